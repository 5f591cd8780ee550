// Stand-in for the support library's FragmentTransaction under its long name; everything lives in android.support.v4.b.w.
package android.support.v4.app;

public class FragmentTransaction extends android.support.v4.b.w {
    public FragmentTransaction(android.support.v4.b.r manager) { super(manager); }
}
