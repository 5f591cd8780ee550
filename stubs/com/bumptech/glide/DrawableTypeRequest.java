// Stand-in for Glide's DrawableTypeRequest for a resource id: into(target) shows the decoded image.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class DrawableTypeRequest {
    private final int resId;

    DrawableTypeRequest(int resId) {
        this.resId = resId;
    }

    public GlideDrawableImageViewTarget into(GlideDrawableImageViewTarget target) {
        ImageView view = target.getView();
        // Decoded at once on the calling thread; Glide loads asynchronously.
        Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
        if (bitmap != null) view.setImageBitmap(bitmap);
        return target;
    }
}
