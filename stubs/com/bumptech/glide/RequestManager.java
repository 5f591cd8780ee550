// Stand-in for Glide's RequestManager: load(resource id) starts a request.
package com.bumptech.glide;

public class RequestManager {
    RequestManager() {
    }

    /** load(resId) */
    public ResourceRequest a(int resId) {
        return new ResourceRequest(resId);
    }

    public ResourceRequest load(Integer resId) {
        return a(resId);
    }
}
