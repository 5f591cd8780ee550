// Stand-in for the image slider's PagerIndicator: only its visibility values are used.
package com.daimajia.slider.library.Indicators;

public class PagerIndicator {
    public enum IndicatorVisibility {
        Visible, Invisible
    }
}
