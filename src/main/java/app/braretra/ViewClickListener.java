package app.braretra;

import android.view.View;

/** A tap on a button inside a list row, with the row's position. */
public interface ViewClickListener {
    void onItemClick(View view, int position);
}
