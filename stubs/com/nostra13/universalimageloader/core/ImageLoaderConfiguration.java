// Stand-in for Universal Image Loader's ImageLoaderConfiguration and its Builder.
// The stand-in loader has no cache or thread tuning, so the settings are accepted only.
package com.nostra13.universalimageloader.core;

import android.content.Context;

public class ImageLoaderConfiguration {
    private ImageLoaderConfiguration() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder threadPriority(int priority) {
            return this;
        }

        public Builder denyCacheImageMultipleSizesInMemory() {
            return this;
        }

        public Builder diskCacheFileNameGenerator(com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator generator) {
            return this;
        }

        public Builder tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType order) {
            return this;
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration();
        }
    }
}
