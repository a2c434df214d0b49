/*
 * Styles a text view as a button: each constructor calls setFont after the superclass has applied
 * any XML attributes, so the light font, white rounded background, white text and 20 sp size
 * replace whatever the layout set for those properties.
 */
package com.teldefen.blyottmobileapp.customClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teldefen.blyottmobileapp.R;

public class CustomButtonWhiteCorners extends AppCompatTextView {
    public CustomButtonWhiteCorners(Context context) {
        super(context);
        setFont(context);
    }

    public CustomButtonWhiteCorners(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);

    }

    public CustomButtonWhiteCorners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);

    }


    private void setFont(Context context) {

        // Typeface.createFromAsset throws a RuntimeException if the font asset is absent, so a
        // missing file makes inflation of this view fail.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/avenir_light.ttf");
        setTypeface(typeface);
        setBackgroundDrawable(context.getDrawable(R.drawable.rounded_corners_white));
        setTextColor(context.getColor(R.color.colorWhite));
        setTextSize(20);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
