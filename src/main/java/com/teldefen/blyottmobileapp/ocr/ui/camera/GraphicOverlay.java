/*
 * Keeps a locked list of graphics that the detection thread changes and the UI thread draws and
 * hit-tests. Each change calls postInvalidate, which works from any thread. Before drawing, onDraw
 * recomputes the preview-to-view scale that the graphics' translateX and translateY read.
 */
package com.teldefen.blyottmobileapp.ocr.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn over the camera preview that shows graphics for detected items. Graphics are
 * given in camera preview coordinates and scaled to this view by setCameraInfo's preview size.
 * Graphics are added from the detector's thread, so the list is guarded by a lock.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    private final Object mLock = new Object();
    private int mPreviewWidth;
    /**
     * Stays 1.0 until the first draw after setCameraInfo, so graphics drawn or hit-tested before
     * then use preview coordinates unscaled.
     */
    private float mWidthScaleFactor = 1.0f;
    private int mPreviewHeight;
    private float mHeightScaleFactor = 1.0f;
    private final List<T> mGraphics = new ArrayList<>();

    /**
     * Something drawn on the overlay, such as the box around a detected text block.
     */
    public static abstract class Graphic {
        private GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Returns true when the view point (x, y) lies on this graphic.
         */
        public abstract boolean contains(float x, float y);

        /**
         * Maps a horizontal preview coordinate to the view.
         */
        public float translateX(float x) {
            return x * mOverlay.mWidthScaleFactor;
        }

        /**
         * Maps a vertical preview coordinate to the view.
         */
        public float translateY(float y) {
            return y * mOverlay.mHeightScaleFactor;
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (mLock) {
            mGraphics.add(graphic);
        }
        postInvalidate();
    }

    /**
     * Returns the first graphic under the view point (x, y), or null.
     */
    public T getGraphicAtLocation(float x, float y) {
        synchronized (mLock) {
            for (T graphic : mGraphics) {
                if (graphic.contains(x, y)) {
                    // Graphics are searched in the order they were added, so where boxes overlap,
                    // the earliest added wins.
                    return graphic;
                }
            }
            return null;
        }
    }

    /**
     * Sets the size of the frames the detector sees, in the orientation they are drawn.
     */
    public void setCameraInfo(int previewWidth, int previewHeight) {
        synchronized (mLock) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock) {
            // Skipped until setCameraInfo gives a non-zero size, which avoids division by zero;
            // the factors otherwise keep their last values.
            if (mPreviewWidth != 0 && mPreviewHeight != 0) {
                mWidthScaleFactor = (float) getWidth() / mPreviewWidth;
                // Example: a 1080 by 1350 view over a 1024 by 1280 preview gives a factor of about
                // 1.055 on both axes.
                mHeightScaleFactor = (float) getHeight() / mPreviewHeight;
            }
            for (T graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }
}
