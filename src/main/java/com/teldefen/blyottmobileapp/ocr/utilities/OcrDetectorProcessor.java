package com.teldefen.blyottmobileapp.ocr.utilities;

import android.util.SparseArray;

import com.teldefen.blyottmobileapp.ocr.ui.camera.GraphicOverlay;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

/**
 * A very simple Processor which gets detected TextBlocks and adds them to the overlay
 * as OcrGraphics.
 */
public class OcrDetectorProcessor implements Detector.Processor<TextBlock> {

    private GraphicOverlay<OcrGraphic> mGraphicOverlay;

    public OcrDetectorProcessor(GraphicOverlay<OcrGraphic> ocrGraphicOverlay) {
        mGraphicOverlay = ocrGraphicOverlay;
    }

    /*
     * @see com.google.android.gms.vision.Detector.Processor#receiveDetections(com.google.android.gms.vision.Detector.Detections)
     */
    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {

        // mGraphicOverlay.clear() method resets our graphic overlay to remove any old overlays.
        mGraphicOverlay.clear();

        // The overlay was cleared just above, so after this loop it holds exactly one graphic per
        // block in this result. An empty result leaves the overlay blank.
        SparseArray<TextBlock> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); ++i) {
            TextBlock item = items.valueAt(i);
            OcrGraphic graphic = new OcrGraphic(mGraphicOverlay, item);

            // Add the graphic to the overlay.
            mGraphicOverlay.add(graphic);
        }
    }

    /*
     * @see com.google.android.gms.vision.Detector.Processor#release()
     */
    @Override
    public void release() {
        // Clearing here stops graphics from the last frame from staying on screen after the
        // detector stops sending results.
        mGraphicOverlay.clear();
    }
}
