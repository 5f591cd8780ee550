// Stand-in for the support library's FragmentActivity: hosts fragments, routes back presses and activity results to them.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class FragmentActivity extends Activity {
    private FragmentManager fm;
    /** 0 created/stopped, 1 started, 2 resumed: added fragments follow it. */
    int state;
    private final Map<Integer, Fragment> resultTargets = new HashMap<>();

    public FragmentManager getSupportFragmentManager() {
        if (fm == null) fm = new FragmentManager(this, null);
        return fm;
    }

    @Override
    protected void onStart() { super.onStart(); moveTo(1); }

    @Override
    protected void onResume() { super.onResume(); moveTo(2); }

    @Override
    protected void onPause() { super.onPause(); moveTo(1); }

    @Override
    protected void onStop() { super.onStop(); moveTo(0); }

    private void moveTo(int s) {
        state = s;
        if (fm != null) fm.sync();
    }

    /** Pops the fragment back stack when it has entries, else the activity's own back. */
    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }

    void startFromFragment(Fragment fragment, Intent intent, int requestCode) {
        resultTargets.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment target = resultTargets.remove(requestCode);
        if (target != null) target.onActivityResult(requestCode, resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }
}
