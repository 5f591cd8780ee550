// Stand-in for the support library's FragmentTransaction (short name w); its manager r does the work.
package android.support.v4.b;

import java.util.ArrayList;
import java.util.List;

public class w {
    final r fm;
    /** Requested ops: {Boolean replace, Integer containerId, m fragment}. */
    final List<Object[]> ops = new ArrayList<>();
    /** Executed ops, for popping: {Boolean added, Integer containerId, m fragment}. */
    final List<Object[]> done = new ArrayList<>();
    boolean toBackStack;

    protected w(r manager) { fm = manager; }

    /** replace: removes every fragment in that container, then adds this one. */
    public w b(int containerId, m fragment) { ops.add(new Object[]{true, containerId, fragment}); return this; }
    public w replace(int containerId, m fragment) { return b(containerId, fragment); }

    public w a(int containerId, m fragment) { ops.add(new Object[]{false, containerId, fragment}); return this; }
    public w add(int containerId, m fragment) { return a(containerId, fragment); }

    public w a(String name) { toBackStack = true; return this; }
    public w addToBackStack(String name) { return a(name); }

    /** Runs the transaction on the main looper; returns -1 (back-stack ids are not kept). */
    public int a() { fm.enqueue(this); return -1; }
    public int commit() { return a(); }
}
