// Stand-in for the support library's AlertDialog and its Builder, over android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the support library's AlertDialog, which extends AppCompatDialog, this one is a framework
 * AlertDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private boolean cancelable = true;
        private View view;
        private CharSequence title;
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemListener;

        public Builder(Context context) { this(context, 0); }
        public Builder(Context context, int themeResId) { this.context = context; this.theme = themeResId; }

        public Builder setCancelable(boolean flag) { cancelable = flag; return this; }

        public Builder setView(View v) { view = v; return this; }

        public Builder setTitle(CharSequence t) { title = t; return this; }

        /** Rows shown in the dialog; a click calls the listener with (dialog, index) and dismisses. */
        public Builder setItems(CharSequence[] rows, DialogInterface.OnClickListener listener) {
            items = rows;
            itemListener = listener;
            return this;
        }

        public AlertDialog create() {
            final AlertDialog dialog = new AlertDialog(context, theme);
            dialog.setCancelable(cancelable);
            if (title != null) dialog.setTitle(title);
            if (items != null) {
                // The rows are plain TextViews in a LinearLayout set as the dialog's view, not the
                // list the library's builder shows.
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

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
