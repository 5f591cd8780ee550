// Stand-in for Universal Image Loader's ImageLoaderConfiguration (short name e_2) and its Builder
// (a_2). The stand-in loader has no cache or thread tuning, so the settings are accepted only.
package com.b.a.b;

import android.content.Context;

public class e_2 {
    private e_2() {
    }

    public static class a_2 {
        public a_2(Context context) {
        }

        /** threadPriority(int) */
        public a_2 a(int priority) {
            return this;
        }

        /** denyCacheImageMultipleSizesInMemory() */
        public a_2 a() {
            return this;
        }

        /** diskCacheFileNameGenerator(generator) */
        public a_2 a(com.b.a.a.a.b.c_2 generator) {
            return this;
        }

        /** tasksProcessingOrder(order) */
        public a_2 a(com.b.a.b.a.g order) {
            return this;
        }

        /** defaultDisplayImageOptions(options) */
        public a_2 a(c_2 options) {
            return this;
        }

        /** build() */
        public e_2 b() {
            return new e_2();
        }
    }
}
