// Stand-in for Universal Image Loader's FadeInBitmapDisplayer; the stand-in
// loader shows images without the fade.
package com.nostra13.universalimageloader.core.display;

public class FadeInBitmapDisplayer {
    public FadeInBitmapDisplayer(int durationMillis) {
    }
}
