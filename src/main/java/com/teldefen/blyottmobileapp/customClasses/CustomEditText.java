/*
 * Builds a single-line input field on a white rounded background: each constructor calls setFont
 * after the superclass has read XML attributes, so the font, background, text and hint colours, 16
 * sp size and padding set here override the layout's values for them.
 */
package com.teldefen.blyottmobileapp.customClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.teldefen.blyottmobileapp.R;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);
        setFont(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);

    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);

    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        setFont(context);

    }

    private void setFont(Context context) {

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/avenir_medium.ttf");
        setTypeface(typeface);
        setBackgroundDrawable(context.getDrawable(R.drawable.rounded_full_white));
        setTextColor(context.getColor(R.color.textColor));
        setHintTextColor(context.getColor(R.color.colorVeryLightBrown));
        setTextSize(16);
        // setSingleLine keeps the entry on one horizontally scrolling line instead of wrapping.
        setSingleLine();
        // Padding is in raw pixels, not dp: 40 px left and right and none top and bottom, so the
        // inset looks narrower on denser screens.
        setPadding(40, 0, 40, 0);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
