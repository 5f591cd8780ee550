// Stand-in for the image slider's TextSliderView (short name b_2).
package com.daimajia.slider.library.b;

import android.content.Context;

public class b_2 extends a_2 {
    public b_2(Context context) {
        super(context);
    }
}
