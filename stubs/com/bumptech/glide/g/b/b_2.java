// Stand-in for Glide's ImageViewTarget (short name b_2).
package com.bumptech.glide.g.b;

import android.widget.ImageView;

public class b_2 {
    private final ImageView view;

    public b_2(ImageView view) {
        this.view = view;
    }

    public ImageView getView() {
        return view;
    }
}
