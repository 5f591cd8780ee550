/*
 * A RelativeLayout whose three constructors each call setColor. That method's body is empty and
 * onDraw only calls the parent, so the layout behaves as a plain RelativeLayout. An override of
 * setColor would run during construction.
 */
package app.braretra.CustomLayouts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelative extends RelativeLayout {
    public CustomRelative(Context context){
        super(context);
        setColor(context);
    }

    public CustomRelative(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        setColor(context);
    }

    public CustomRelative(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        setColor(context);
    }

    @Override
    protected void onDraw(Canvas w) {
        super.onDraw(w);
    }
    public void setColor(Context context){

    }
}
