// Stand-in for Glide's GlideDrawableImageViewTarget: the ImageView a request shows its image in.
package com.bumptech.glide.request.target;

import android.widget.ImageView;

public class GlideDrawableImageViewTarget {
    private final ImageView view;

    public GlideDrawableImageViewTarget(ImageView view) {
        this.view = view;
    }

    public ImageView getView() {
        return view;
    }
}
