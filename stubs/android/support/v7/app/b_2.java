// Stand-in for the support library's AlertDialog (short name b_2) and its Builder (b_2.a_2), over android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class b_2 extends android.app.AlertDialog {
    protected b_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertDialog.Builder */
    public static class a_2 {
        private final Context context;
        private final int theme;
        private boolean cancelable = true;
        private View view;
        private CharSequence title;
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemListener;

        public a_2(Context context) { this(context, 0); }
        public a_2(Context context, int themeResId) { this.context = context; this.theme = themeResId; }

        public a_2 a(boolean flag) { cancelable = flag; return this; }
        public a_2 setCancelable(boolean flag) { return a(flag); }

        public a_2 b(View v) { view = v; return this; }
        public a_2 setView(View v) { return b(v); }

        public a_2 setTitle(CharSequence t) { title = t; return this; }

        /** Rows shown in the dialog; a click calls the listener with (dialog, index) and dismisses. */
        public a_2 setItems(CharSequence[] rows, DialogInterface.OnClickListener listener) {
            items = rows;
            itemListener = listener;
            return this;
        }

        /** create */
        public b_2 b() {
            final b_2 dialog = new b_2(context, theme);
            dialog.setCancelable(cancelable);
            if (title != null) dialog.setTitle(title);
            if (items != null) {
                LinearLayout list = new LinearLayout(context);
                list.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < items.length; i++) {
                    final int index = i;
                    TextView row = new TextView(context);
                    row.setText(items[i]);
                    int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
                    row.setPadding(pad, pad, pad, pad);
                    row.setOnClickListener(v -> {
                        if (itemListener != null) itemListener.onClick(dialog, index);
                        dialog.dismiss();
                    });
                    list.addView(row);
                }
                dialog.setView(list);
            } else if (view != null) {
                dialog.setView(view);
            }
            return dialog;
        }
        public b_2 create() { return b(); }

        public b_2 show() {
            b_2 dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
