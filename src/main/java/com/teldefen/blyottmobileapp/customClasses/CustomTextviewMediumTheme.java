/*
 * Styles a text view as a regular body label in the theme text colour: each constructor calls
 * setFont after the superclass reads XML attributes, so the book font, textColor and 15 sp size
 * win over layout values.
 */
package com.teldefen.blyottmobileapp.customClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teldefen.blyottmobileapp.R;

public class CustomTextviewMediumTheme extends AppCompatTextView {
    public CustomTextviewMediumTheme(Context context) {
        super(context);
        setFont(context);
    }

    public CustomTextviewMediumTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);

    }

    public CustomTextviewMediumTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);

    }


    private void setFont(Context context) {

        // createFromAsset resolves the path inside the app's assets folder and throws if the file
        // is missing, which fails inflation.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/avenir_book.ttf");
        setTypeface(typeface);
        setTextColor(context.getColor(R.color.textColor));
        setTextSize(15);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
