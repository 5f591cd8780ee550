// Stand-in for the support library's Fragment (short name m; android.support.v4.app.Fragment extends it).
package android.support.v4.b;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m {
    n act;
    r fm, childFm;
    View view;
    boolean added, started, resumed;
    int containerId;
    private Bundle args;

    /** onCreateView under its short name; by default the long one. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Bundle g() { return args; }
    public void g(Bundle bundle) { args = bundle; }

    public FragmentActivity h() { return (FragmentActivity) act; }
    public FragmentActivity getActivity() { return h(); }

    public Resources i() { return host().getResources(); }
    public Resources getResources() { return i(); }

    public r j() { return fm; }
    public r getFragmentManager() { return j(); }

    /** Manager of fragments whose containers live inside this fragment's view. */
    public r k() {
        if (childFm == null) childFm = new r(null, this);
        return childFm;
    }

    public boolean l() { return added; }
    public boolean isAdded() { return l(); }

    public void a(Intent intent) { host().startActivity(intent); }
    public void startActivity(Intent intent) { a(intent); }

    /** The result comes back to this fragment's onActivityResult (the activity routes it). */
    public void startActivityForResult(Intent intent, int requestCode) { host().startFromFragment(this, intent, requestCode); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void a(String[] permissions, int requestCode) { host().requestPermissions(permissions, requestCode); }
    public void requestPermissions(String[] permissions, int requestCode) { a(permissions, requestCode); }

    /** onResume */
    public void o() { }
    /** onStart */
    public void e() { }
    /** onStop */
    public void d() { }

    private n host() {
        if (act == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        return act;
    }
}
