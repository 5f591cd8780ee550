// Stand-in for the support library's Fragment; g(), h() and i() are the short names the code calls for
// getArguments/setArguments, getActivity and getResources.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity act;
    FragmentManager fm, childFm;
    View view;
    boolean added, started, resumed;
    int containerId;
    private Bundle args;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Bundle g() { return args; }
    public void g(Bundle bundle) { args = bundle; }

    public FragmentActivity h() { return act; }
    public FragmentActivity getActivity() { return h(); }

    public Resources i() { return host().getResources(); }
    public Resources getResources() { return i(); }

    public FragmentManager getFragmentManager() { return fm; }

    /** Manager of fragments whose containers live inside this fragment's view. */
    public FragmentManager getChildFragmentManager() {
        if (childFm == null) childFm = new FragmentManager(null, this);
        return childFm;
    }

    public boolean isAdded() { return added; }

    public void startActivity(Intent intent) { host().startActivity(intent); }

    /** The result comes back to this fragment's onActivityResult (the activity routes it). */
    public void startActivityForResult(Intent intent, int requestCode) { host().startFromFragment(this, intent, requestCode); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void requestPermissions(String[] permissions, int requestCode) { host().requestPermissions(permissions, requestCode); }

    public void onResume() { }
    public void onStart() { }
    public void onStop() { }

    private FragmentActivity host() {
        if (act == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        return act;
    }
}
