/*
 * An EditText that keeps the cocon.ttf asset font. Each constructor applies the font, and both
 * setTypeface overrides replace whatever typeface is passed with a fresh load of that asset. Calls
 * to either overload, from code or from styling, therefore cannot change the face.
 */
package app.braretra.CustomLayouts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText {
    private Context context;
    private AttributeSet attributeSet;
    private int defStyle;
    public CustomEditText(Context context) {
        super(context);
        this.context = context;
        applyFont();
    }

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.attributeSet = attributeSet;
        applyFont();
    }

    public CustomEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attributeSet = attrs;
        this.defStyle = defStyle;
        applyFont();
    }

    private void applyFont() {
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "cocon.ttf");

        setTypeface(myTypeface);
    }


    @Override
    public void setTypeface(Typeface typeface, int style) {
        // The style argument is still passed on, so a bold or italic request applies to the asset
        // font.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "cocon.ttf"), style);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // applyFont's own setTypeface call also goes through this override.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "cocon.ttf"));
    }
}
