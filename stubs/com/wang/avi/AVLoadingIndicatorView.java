// Stand-in for AVLoadingIndicatorView: a loading spinner view; a() hides it, b() shows it.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** hide() */
    public void a() {
        setVisibility(GONE);
    }

    /** show() */
    public void b() {
        setVisibility(VISIBLE);
    }
}
