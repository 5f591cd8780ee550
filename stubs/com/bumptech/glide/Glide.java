// Stand-in for Glide: with(activity or fragment) gives a request manager that loads a raw image
// resource into a GlideDrawableImageViewTarget.
package com.bumptech.glide;

import android.app.Activity;

public class Glide {
    private static final RequestManager MANAGER = new RequestManager();

    public static RequestManager with(Activity activity) {
        return MANAGER;
    }

    public static RequestManager with(android.support.v4.app.Fragment fragment) {
        return MANAGER;
    }
}
