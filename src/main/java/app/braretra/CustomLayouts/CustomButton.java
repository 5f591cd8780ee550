/*
 * A Button whose three constructors each switch its typeface to the cocon.ttf asset.
 */
package app.braretra.CustomLayouts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

// used to style buttons with specific font
public class CustomButton extends Button {
    public CustomButton(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        applyFont(context);
    }

    public CustomButton(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        applyFont(context);
    }

    public CustomButton(Context context){
        super(context);
        applyFont(context);
    }

    private void applyFont(Context context){
        // In the layout editor, where isInEditMode is true, the asset font is skipped and the
        // default typeface is shown.
        if (!isInEditMode()) {
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "cocon.ttf");
            setTypeface(myTypeface);
            // With a null transformation method the text is shown as typed, without any all-caps
            // transformation the theme may apply.
            setTransformationMethod(null);
        }
    }
}
