// Stand-in for Universal Image Loader's SimpleImageLoadingListener (short name c_2).
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c_2 {
    /** onLoadingComplete */
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    /** onLoadingFailed */
    public void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
    }

    /** onLoadingCancelled */
    public void a(String imageUri, View view) {
    }
}
