// Stand-in for Universal Image Loader's DisplayImageOptions and its Builder.
// Caching, scaling and display effects do not apply to the stand-in loader: accepted only.
package com.nostra13.universalimageloader.core;

public class DisplayImageOptions {
    private DisplayImageOptions() {
    }

    public static class Builder {
        public Builder cacheInMemory(boolean value) {
            return this;
        }

        public Builder cacheOnDisk(boolean value) {
            return this;
        }

        public Builder resetViewBeforeLoading(boolean value) {
            return this;
        }

        public Builder imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType scaleType) {
            return this;
        }

        public Builder displayer(com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer displayer) {
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions();
        }
    }
}
