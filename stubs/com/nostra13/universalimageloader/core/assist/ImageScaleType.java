// Stand-in for Universal Image Loader's ImageScaleType.
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
    EXACTLY
}
