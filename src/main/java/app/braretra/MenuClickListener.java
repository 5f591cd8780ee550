package app.braretra;

import android.view.View;

/** A tap on a list row, with the row's position. */
public interface MenuClickListener {
    void onMenuItemClick(View view, int position);
}
