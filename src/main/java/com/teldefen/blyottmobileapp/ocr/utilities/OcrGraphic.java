/*
 * Wraps one TextBlock for the overlay. Drawing and hit-testing use the same rectangle, the block's
 * box scaled into view coordinates, so a tap lands on what the user sees boxed.
 */
package com.teldefen.blyottmobileapp.ocr.utilities;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.teldefen.blyottmobileapp.ocr.ui.camera.GraphicOverlay;
import com.google.android.gms.vision.text.TextBlock;

/**
 * Draws one detected text block on the overlay: a box around it and its text.
 */
public class OcrGraphic extends GraphicOverlay.Graphic {

    private static final int TEXT_COLOR = Color.WHITE;

    private static Paint sRectPaint;
    private static Paint sTextPaint;
    private final TextBlock mText;

    OcrGraphic(GraphicOverlay<OcrGraphic> overlay, TextBlock text) {
        super(overlay);
        mText = text;

        // The paints are static, so the first instance creates them and every later instance
        // shares them.
        if (sRectPaint == null) {
            sRectPaint = new Paint();
            sRectPaint.setColor(TEXT_COLOR);
            sRectPaint.setStyle(Paint.Style.STROKE);
            sRectPaint.setStrokeWidth(4.0f);
        }
        if (sTextPaint == null) {
            sTextPaint = new Paint();
            sTextPaint.setColor(TEXT_COLOR);
            sTextPaint.setTextSize(54.0f);
        }
    }

    public TextBlock getTextBlock() {
        return mText;
    }

    /**
     * The block's bounding box in view coordinates.
     */
    private RectF getRect() {
        // A new RectF on each call, so scaling never alters the block's own bounding box.
        RectF rect = new RectF(mText.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        return rect;
    }

    @Override
    public boolean contains(float x, float y) {
        return getRect().contains(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = getRect();
        canvas.drawRect(rect, sRectPaint);
        // The text is drawn with its baseline on the box's bottom edge, starting at the box's left
        // edge.
        canvas.drawText(mText.getValue(), rect.left, rect.bottom, sTextPaint);
    }
}
