// Stand-in for the image slider's BaseSliderView: a slide with a description, an image URL, a
// scale type, a click listener and a bundle. Its view is an ImageView loaded from the URL through
// the image loader; a tap calls the click listener with this slide.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class BaseSliderView {
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType {
        Fit(ImageView.ScaleType.FIT_XY);

        final ImageView.ScaleType type;

        ScaleType(ImageView.ScaleType type) {
            this.type = type;
        }
    }

    private final Context context;
    private String description;
    private String url;
    private ScaleType scaleType = ScaleType.Fit;
    private OnSliderClickListener clickListener;
    private Bundle bundle;

    public BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getUrl() {
        return url;
    }

    /** The slide's view, as the slider shows it. */
    public View getView() {
        ImageView view = new ImageView(context);
        view.setScaleType(scaleType.type);
        view.setContentDescription(description);
        view.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onSliderClick(this);
        });
        if (url != null) com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, null);
        return view;
    }
}
