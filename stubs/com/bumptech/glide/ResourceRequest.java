// Stand-in for Glide's request builder for a resource id: into(target) shows the decoded image.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.g.b.b_2;

public class ResourceRequest {
    private final int resId;

    ResourceRequest(int resId) {
        this.resId = resId;
    }

    /** into(target) */
    public b_2 a(b_2 target) {
        ImageView view = target.getView();
        Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
        if (bitmap != null) view.setImageBitmap(bitmap);
        return target;
    }
}
