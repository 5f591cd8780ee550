// Stand-in for the support library's AlertDialog under its long name; everything lives in b_2 / b_2.a_2.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends b_2 {
    protected AlertDialog(Context context, int themeResId) { super(context, themeResId); }

    public static class Builder extends b_2.a_2 {
        public Builder(Context context) { super(context); }
        public Builder(Context context, int themeResId) { super(context, themeResId); }
    }
}
