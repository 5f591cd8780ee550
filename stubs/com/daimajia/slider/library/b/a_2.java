// Stand-in for the image slider's BaseSliderView (short name a_2): a slide with a description, an
// image URL, a scale type, a click listener and a bundle. Its view is an ImageView loaded from the
// URL through the image loader; a tap calls the click listener with this slide.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class a_2 {
    /** OnSliderClickListener */
    public interface b_2 {
        void a(a_2 slider);
    }

    /** ScaleType */
    public enum c_2 {
        Fit(ImageView.ScaleType.FIT_XY);

        final ImageView.ScaleType type;

        c_2(ImageView.ScaleType type) {
            this.type = type;
        }
    }

    private final Context context;
    private String description;
    private String url;
    private c_2 scaleType = c_2.Fit;
    private b_2 clickListener;
    private Bundle bundle;

    public a_2(Context context) {
        this.context = context;
    }

    /** description(text) */
    public a_2 a(String description) {
        this.description = description;
        return this;
    }

    /** image(url) */
    public a_2 b(String url) {
        this.url = url;
        return this;
    }

    /** setScaleType(type) */
    public a_2 a(c_2 scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** setOnSliderClickListener(listener) */
    public a_2 a(b_2 listener) {
        this.clickListener = listener;
        return this;
    }

    /** bundle(bundle) */
    public a_2 a(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /** getBundle() */
    public Bundle h() {
        return bundle;
    }

    /** getUrl() */
    public String a() {
        return url;
    }

    /** The slide's view, as the slider shows it. */
    public View getView() {
        ImageView view = new ImageView(context);
        view.setScaleType(scaleType.type);
        view.setContentDescription(description);
        view.setOnClickListener(v -> {
            if (clickListener != null) clickListener.a(this);
        });
        if (url != null) com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, null);
        return view;
    }
}
