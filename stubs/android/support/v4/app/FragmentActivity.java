// Stand-in for the support library's FragmentActivity under its long name; everything lives in android.support.v4.b.n.
package android.support.v4.app;

public class FragmentActivity extends android.support.v4.b.n {
}
