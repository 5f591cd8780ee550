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
    public enum a_2 {
        Center_Bottom
    }

    /** Preset page transformers. */
    public enum b_2 {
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

    /** addSlider(slide): the slide's view is added; only the first slide is shown. */
    public void a(com.daimajia.slider.library.b.a_2 slide) {
        View view = slide.getView();
        view.setVisibility(getChildCount() == 0 ? VISIBLE : GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** addOnPageChangeListener(listener): this stand-in never pages, so no page change is reported. */
    public void a(com.daimajia.slider.library.Tricks.c_2.f listener) {
    }

    public boolean cycling = true;

    /** stopAutoCycle() */
    public void b() {
        cycling = false;
    }

    public void setIndicatorVisibility(com.daimajia.slider.library.Indicators.PagerIndicator.a_2 visibility) {
    }

    public void setPresetTransformer(b_2 transformer) {
    }

    public void setPresetIndicator(a_2 indicator) {
    }

    public void setCustomAnimation(com.daimajia.slider.library.a.b_2 animation) {
    }

    public void setDuration(long millis) {
    }
}
