// Stand-in for the support library's FragmentTransaction; its FragmentManager does the work.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    final FragmentManager fm;
    /** Requested ops: {Boolean replace, Integer containerId, Fragment fragment}. */
    final List<Object[]> ops = new ArrayList<>();
    /** Executed ops, for popping: {Boolean added, Integer containerId, Fragment fragment}. */
    final List<Object[]> done = new ArrayList<>();
    boolean toBackStack;

    protected FragmentTransaction(FragmentManager manager) { fm = manager; }

    /** replace: removes every fragment in that container, then adds this one. */
    public FragmentTransaction replace(int containerId, Fragment fragment) { ops.add(new Object[]{true, containerId, fragment}); return this; }

    public FragmentTransaction add(int containerId, Fragment fragment) { ops.add(new Object[]{false, containerId, fragment}); return this; }

    public FragmentTransaction addToBackStack(String name) { toBackStack = true; return this; }

    /** Runs the transaction on the main looper; returns -1 (back-stack ids are not kept). */
    public int commit() { fm.enqueue(this); return -1; }
}
