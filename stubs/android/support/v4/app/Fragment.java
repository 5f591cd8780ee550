// Stand-in for the support library's Fragment under its long name; everything lives in android.support.v4.b.m.
package android.support.v4.app;

public class Fragment extends android.support.v4.b.m {
}
