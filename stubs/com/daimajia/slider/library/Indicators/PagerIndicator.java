// Stand-in for the image slider's PagerIndicator: only its visibility values are used.
package com.daimajia.slider.library.Indicators;

public class PagerIndicator {
    /** IndicatorVisibility */
    public enum a_2 {
        Visible, Invisible
    }
}
