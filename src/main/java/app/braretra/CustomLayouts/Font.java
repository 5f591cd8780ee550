/*
 * A TextView whose three constructors each set its typeface to the cocon.ttf asset through
 * setFont.
 */
package app.braretra.CustomLayouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

// used to set text with this custom font...
public class Font extends TextView {
    String locale = "ar";
    public Font(Context context) {
        super(context);
        setFont(context);
    }

    public Font(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public Font(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont(context);
    }

    @Override
    protected void onDraw(Canvas w) {
        super.onDraw(w);

    }

    /**
     * Public, so it can be called again to reapply the asset font after another typeface was set.
     * Each call creates a new Typeface from the assets.
     */
    public void setFont(Context context) {
        Typeface myTypeface;
        myTypeface = Typeface.createFromAsset(context.getAssets(),"cocon.ttf");
        setTypeface(myTypeface);
    }

}
