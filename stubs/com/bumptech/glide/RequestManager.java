// Stand-in for Glide's RequestManager: load(resource id) starts a request.
package com.bumptech.glide;

public class RequestManager {
    RequestManager() {
    }

    public DrawableTypeRequest load(Integer resId) {
        return new DrawableTypeRequest(resId);
    }
}
