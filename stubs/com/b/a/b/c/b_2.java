// Stand-in for Universal Image Loader's FadeInBitmapDisplayer (short name b_2); the stand-in
// loader shows images without the fade.
package com.b.a.b.c;

public class b_2 {
    public b_2(int durationMillis) {
    }
}
