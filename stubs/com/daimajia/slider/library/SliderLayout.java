// Stand-in for the image slider's SliderLayout: holds the added slides' views and shows the first
// one; transformers, indicators and animations are accepted and not drawn; auto-cycling is only
// recorded as on (from the start, as in the library) or stopped.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


public class SliderLayout extends LinearLayout {
    /** Preset indicator positions. */
    public enum PresetIndicators {
        Center_Bottom
    }

    /** Preset page transformers. */
    public enum Transformer {
        Accordion
    }

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The slide's view is added; only the first slide is shown. */
    public void addSlider(com.daimajia.slider.library.SliderTypes.BaseSliderView slide) {
        View view = slide.getView();
        view.setVisibility(getChildCount() == 0 ? VISIBLE : GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** This stand-in never pages, so no page change is reported. */
    public void addOnPageChangeListener(com.daimajia.slider.library.Tricks.ViewPagerEx.OnPageChangeListener listener) {
    }

    public boolean cycling = true;

    public void stopAutoCycle() {
        cycling = false;
    }

    public void setIndicatorVisibility(com.daimajia.slider.library.Indicators.PagerIndicator.IndicatorVisibility visibility) {
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators indicator) {
    }

    public void setCustomAnimation(com.daimajia.slider.library.Animations.DescriptionAnimation animation) {
    }

    public void setDuration(long millis) {
    }
}
