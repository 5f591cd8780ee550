// Stand-in for Universal Image Loader's DisplayImageOptions (short name c_2) and its Builder (a_2).
// Caching, scaling and display effects do not apply to the stand-in loader: accepted only.
package com.b.a.b;

public class c_2 {
    private c_2() {
    }

    public static class a_2 {
        /** cacheInMemory(boolean) */
        public a_2 b(boolean value) {
            return this;
        }

        /** cacheOnDisk(boolean) */
        public a_2 c(boolean value) {
            return this;
        }

        /** an on/off display option (e.g. considerExifParams) */
        public a_2 a(boolean value) {
            return this;
        }

        /** imageScaleType(type) */
        public a_2 a(com.b.a.b.a.d_2 scaleType) {
            return this;
        }

        /** displayer(displayer) */
        public a_2 a(com.b.a.b.c.b_2 displayer) {
            return this;
        }

        /** build() */
        public c_2 a() {
            return new c_2();
        }
    }
}
