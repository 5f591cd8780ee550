// Stand-in for Universal Image Loader's ImageScaleType (short name d_2).
package com.b.a.b.a;

public enum d_2 {
    EXACTLY
}
