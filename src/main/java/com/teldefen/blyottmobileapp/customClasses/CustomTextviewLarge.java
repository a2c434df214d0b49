/*
 * Applies a large heading style to a text view: each constructor runs setFont after the superclass
 * has applied XML attributes, so the heavy font, white colour and 24 sp size override any layout
 * values for them.
 */
package com.teldefen.blyottmobileapp.customClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teldefen.blyottmobileapp.R;

public class CustomTextviewLarge extends AppCompatTextView {
    public CustomTextviewLarge(Context context) {
        super(context);
        setFont(context);
    }

    public CustomTextviewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);

    }

    public CustomTextviewLarge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);

    }


    private void setFont(Context context) {

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/avenir_heavy.ttf");
        setTypeface(typeface);
        setTextColor(context.getColor(R.color.colorWhite));
        // setTextSize(float) reads 24 as scaled pixels, so the text grows with the user's
        // font-size setting.
        setTextSize(24);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
