// Stand-in for the support library's FragmentManager: runs transactions, keeps the back stack.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    /** Set for a child manager: containers are looked up in this fragment's view. */
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final List<FragmentTransaction> backStack = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean executing;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }

    /** The fragment currently shown in that container (latest added first). */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) return added.get(i);
        }
        return null;
    }

    void enqueue(FragmentTransaction t) {
        pending.add(t);
        handler.post(this::execPending);
    }

    void execPending() {
        // A nested call returns quietly here, whereas the library's FragmentManager throws an
        // IllegalStateException when it is re-entered while executing transactions.
        if (executing) return;
        executing = true;
        try {
            while (!pending.isEmpty()) run(pending.remove(0));
        } finally {
            executing = false;
        }
    }

    /** Runs pending transactions, then pops the last back-stack entry; false when there is none. */
    boolean popBackStackImmediate() {
        execPending();
        if (backStack.isEmpty()) return false;
        FragmentTransaction t = backStack.remove(backStack.size() - 1);
        for (int i = t.done.size() - 1; i >= 0; i--) {
            Object[] op = t.done.get(i);
            if ((Boolean) op[0]) destroy((Fragment) op[2]);
            else attach((Fragment) op[2], (Integer) op[1]);
        }
        return true;
    }

    private void run(FragmentTransaction t) {
        for (Object[] op : t.ops) {
            int id = (Integer) op[1];
            if ((Boolean) op[0]) {
                for (Fragment old : new ArrayList<>(added)) {
                    if (old.containerId == id) {
                        if (t.toBackStack) detach(old);
                        else destroy(old);
                        t.done.add(new Object[]{false, id, old});
                    }
                }
            }
            attach((Fragment) op[2], id);
            t.done.add(new Object[]{true, id, op[2]});
        }
        if (t.toBackStack) backStack.add(t);
    }

    private FragmentActivity host() { return parent != null ? parent.act : activity; }

    private void attach(Fragment f, int id) {
        FragmentActivity act = host();
        View found = parent != null ? (parent.view == null ? null : parent.view.findViewById(id)) : act.findViewById(id);
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for fragment " + f);
        }
        ViewGroup container = (ViewGroup) found;
        f.act = act;
        f.fm = this;
        f.containerId = id;
        f.added = true;
        added.add(f);
        View v = f.onCreateView(LayoutInflater.from(act), container, null);
        f.view = v;
        if (v != null) container.addView(v);
        move(f, state());
    }

    private void detach(Fragment f) {
        move(f, 0);
        if (f.view != null && f.view.getParent() instanceof ViewGroup) ((ViewGroup) f.view.getParent()).removeView(f.view);
        f.view = null;
        f.added = false;
        added.remove(f);
    }

    /** A fragment no back-stack entry keeps: it leaves its host (getActivity() is then null). */
    private void destroy(Fragment f) {
        detach(f);
        f.act = null;
    }

    /** Host state: 0 stopped, 1 started, 2 resumed. */
    private int state() {
        if (parent != null) return parent.resumed ? 2 : parent.started ? 1 : 0;
        return activity.state;
    }

    /** Brings every added fragment to the host's state. */
    void sync() {
        int s = state();
        for (Fragment f : new ArrayList<>(added)) move(f, s);
    }

    /**
     * Fragments get only onStart, onResume and onStop here, whereas the library would also deliver
     * onPause and its other lifecycle callbacks.
     */
    private void move(Fragment f, int s) {
        // The resumed flag is cleared without calling onPause.
        if (s < 2) f.resumed = false;
        if (s < 1 && f.started) { f.started = false; f.onStop(); }
        if (s >= 1 && !f.started) { f.started = true; f.onStart(); }
        if (s >= 2 && !f.resumed) { f.resumed = true; f.onResume(); }
        if (f.childFm != null) f.childFm.sync();
    }
}
