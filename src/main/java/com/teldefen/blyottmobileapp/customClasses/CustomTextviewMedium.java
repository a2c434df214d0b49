/*
 * Styles a text view with the book font, white text and 12 sp size; each constructor calls setFont
 * after the superclass has read XML attributes, so these values override the layout's.
 */
package com.teldefen.blyottmobileapp.customClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teldefen.blyottmobileapp.R;

public class CustomTextviewMedium extends AppCompatTextView {
    public CustomTextviewMedium(Context context) {
        super(context);
        setFont(context);
    }

    public CustomTextviewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);

    }

    public CustomTextviewMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);

    }


    private void setFont(Context context) {

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/avenir_book.ttf");
        setTypeface(typeface);
        setTextColor(context.getColor(R.color.colorWhite));
        // 12 is in scaled pixels, the unit setTextSize(float) uses, so it follows the system font
        // scale; CustomTextviewSmall applies identical font, colour and size.
        setTextSize(12);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
