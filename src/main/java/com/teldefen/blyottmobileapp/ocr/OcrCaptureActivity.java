/*
 * Runs a camera preview whose frames go to a text recognizer. The recognizer's processor places a
 * graphic for each detected block on the overlay, and a tap on the overlay is matched against
 * those graphics. The camera starts only once the preview surface exists and camera permission is
 * held, which may need a round trip through the permission dialog. It stops when the surface goes
 * and is released with the screen.
 */
package com.teldefen.blyottmobileapp.ocr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.ocr.ui.camera.GraphicOverlay;
import com.teldefen.blyottmobileapp.ocr.utilities.OcrDetectorProcessor;
import com.teldefen.blyottmobileapp.ocr.utilities.OcrGraphic;
import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.IOException;

/**
 * Reads text with the camera and shows a box over each detected block. The block the user taps
 * is returned in the "data" extra; leaving without a tap returns no data.
 */
public class OcrCaptureActivity extends AppCompatActivity {

    /**
     * Ties the permission request in openCamera to its answer in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 202;
    private CameraSource cameraSource;
    private SurfaceView preview;
    private GraphicOverlay<OcrGraphic> graphicOverlay;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_capture);
        preview = findViewById(R.id.preview);
        graphicOverlay = findViewById(R.id.graphicOverlay);

        TextRecognizer textRecognizer = new TextRecognizer.Builder(this).build();
        textRecognizer.setProcessor(new OcrDetectorProcessor(graphicOverlay));
        // The size actually used may differ from the one requested, so openCamera reads it back
        // with getPreviewSize after starting.
        cameraSource = new CameraSource.Builder(this, textRecognizer).setRequestedPreviewSize(1280, 1024).setAutoFocusEnabled(true).build();

        preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The camera needs an existing surface to draw into, so it is opened here rather
                // than in onCreate.
                openCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stopping here keeps the camera from writing to a surface that no longer exists;
                // the next surfaceCreated starts it again.
                cameraSource.stop();
            }
        });

        graphicOverlay.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onTap(event.getX(), event.getY());
            }
            // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
            // coming to this listener, so the ACTION_UP that triggers onTap arrives.
            return true;
        });
    }

    /**
     * Without camera permission a request is made; onRequestPermissionsResult opens the camera
     * when it is granted.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        try {
            cameraSource.start(preview.getHolder());
            // Frames reach the detector turned upright, so in portrait the preview's sides swap.
            Size size = cameraSource.getPreviewSize();
            if (size != null) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Example: a 1280 by 1024 preview held in portrait is given to the overlay as
                    // 1024 wide and 1280 high.
                    graphicOverlay.setCameraInfo(size.getHeight(), size.getWidth());
                } else {
                    graphicOverlay.setCameraInfo(size.getWidth(), size.getHeight());
                }
            }
        } catch (IOException e) {
            // A failed start is only logged, and the screen stays open with no preview.
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the block under the tap, if any.
     */
    private void onTap(float x, float y) {
        OcrGraphic graphic = graphicOverlay.getGraphicAtLocation(x, y);
        // A tap on empty space or on a block without text does nothing, leaving the screen open
        // for another tap.
        if (graphic != null && graphic.getTextBlock() != null && graphic.getTextBlock().getValue() != null) {
            setResult(RESULT_OK, new Intent().putExtra("data", graphic.getTextBlock().getValue()));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denial or a cancelled request closes the scanner.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // Also taken for any other request code, so every answer that is not a camera grant
            // closes the screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also releases the text recognizer and its processor.
        cameraSource.release();
    }
}
