// Stand-in for the image slider's ViewPagerEx (short name c_2): only its page-change listener is used.
package com.daimajia.slider.library.Tricks;

public class c_2 {
    /** OnPageChangeListener */
    public interface f {
        /** onPageScrolled */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** onPageSelected */
        void c(int position);

        /** onPageScrollStateChanged */
        void d(int state);
    }
}
