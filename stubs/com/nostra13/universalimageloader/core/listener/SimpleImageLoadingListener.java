// Stand-in for Universal Image Loader's SimpleImageLoadingListener.
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * This stub lacks the library's onLoadingStarted callback.
 */
public class SimpleImageLoadingListener {
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
