/*
 * Full-screen barcode scanner that hands the first decoded value back to the caller. Each onResume
 * builds a new detector and camera source, and the camera starts once the preview surface exists
 * and camera permission is held. The first detection batch with any barcode is returned under
 * "data" before the activity finishes. The dataFrom extra sets the title and picks which stored
 * setting in App's roomDatabaseModel turns the torch on at start. The torch is switched through
 * the Camera read from CameraSource by reflection, and flashmode tracks the state the icon shows.
 */
package com.teldefen.blyottmobileapp.barcode.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.util.Constants;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.lang.reflect.Field;

public class BarCodeActivity extends AppCompatActivity {

    /**
     * Rebuilt on every onResume and released on every onPause, so it is usable only between those
     * two calls.
     */
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    SurfaceView surfaceView;
    String intentData = "";
    /**
     * Request code checked in onRequestPermissionsResult to recognise this camera request.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private ImageView ivFlash;
    private Camera camera = null;
    /**
     * True while the icon shows the torch on. flashOnButton reads it before it is flipped, so it
     * holds the state being left, not the one being entered.
     */
    boolean flashmode = false;
    private TextView mTitle;

    /**
     * Stays empty when the caller sends no dataFrom extra; the layout's title then stays, and no
     * stored flash setting applies.
     */
    String dataFrom = "";
    private View relBackOCR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        initComponents();
        setListener();
    }

    private void setListener() {
        relBackOCR.setOnClickListener(view -> onBackPressed());

        ivFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with flashmode false, flashOnButton sees false and picks
                // FLASH_MODE_TORCH, then flashmode becomes true; the next tap sees true and picks
                // FLASH_MODE_OFF.
                if (!flashmode) {
                    ivFlash.setImageDrawable(ContextCompat.getDrawable(BarCodeActivity.this, R.drawable.ic_flash_on));
                    flashOnButton();
                    flashmode = true;
                } else {
                    ivFlash.setImageDrawable(ContextCompat.getDrawable(BarCodeActivity.this, R.drawable.ic_flash_off));
                    flashOnButton();
                    flashmode = false;
                }
            }
        });
    }

    private void initComponents() {
        surfaceView = findViewById(R.id.surfaceView);
        ivFlash = findViewById(R.id.ivFlash);
        relBackOCR = findViewById(R.id.relBackOCR);
        mTitle = findViewById(R.id.title);
        if (getIntent().hasExtra("dataFrom")) {
            dataFrom = getIntent().getStringExtra("dataFrom");
            setTitle();
        }
    }

    private void initialiseDetectorsAndSources() {
        barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        // Asks for a 1920x1080 preview with autofocus; CameraSource uses the nearest size the
        // camera supports.
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(1920, 1080).setAutoFocusEnabled(true).build();
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The camera can start only after the surface exists, because CameraSource.start
                // draws the preview into this holder.
                openCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only stops the preview; the camera source itself is released in onPause.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @SuppressLint("MissingPermission")
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Batches with no barcode are ignored so scanning goes on; the first non-empty
                // batch ends the activity.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() > 0) {
                    setBarCode(barcodes);
                }
            }

        });
    }

    private void setTitle() {
        // A dataFrom value that matches none of the three constants leaves the title text
        // unchanged.
        if (dataFrom.equals(Constants.ASSETCODE)) {
            mTitle.setText(getString(R.string.scan_asset_code));
        } else if (dataFrom.equals(Constants.TAGID)) {
            mTitle.setText(getString(R.string.scan_tag_id));
        } else if (dataFrom.equals(Constants.LocatorMacId)) {
            mTitle.setText(getString(R.string.scan_locator_mac_code));
        }
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // An IOException from start is only printed; the torch logic below is skipped in
                // that case.
                cameraSource.start(surfaceView.getHolder());
                // The torch starts on only if the stored setting for the current scan type is
                // enabled. The null check is needed because App reloads roomDatabaseModel on a
                // background thread.
                if (App.getApplicationCnxt().roomDatabaseModel != null && ((App.getApplicationCnxt().roomDatabaseModel.isFlashAssetCodeStatus() && dataFrom.equals(Constants.ASSETCODE)) || (App.getApplicationCnxt().roomDatabaseModel.isFlashTagIDStatus() && dataFrom.equals(Constants.TAGID)) || (App.getApplicationCnxt().roomDatabaseModel.isFlashLocatorMacStatus() && dataFrom.equals(Constants.LocatorMacId)))) {
                    ivFlash.setImageDrawable(ContextCompat.getDrawable(BarCodeActivity.this, R.drawable.ic_flash_on));
                    flashOnButton();
                    flashmode = true;
                } else {
                    flashmode = false;
                    ivFlash.setImageDrawable(ContextCompat.getDrawable(BarCodeActivity.this, R.drawable.ic_flash_off));
                }
            } else {
                // The camera is not started here; onRequestPermissionsResult calls openCamera
                // again once access is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setBarCode(SparseArray<Barcode> barCode) {
        // When one frame holds several barcodes, only the entry at index 0 is used.
        intentData = barCode.valueAt(0).displayValue;
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", intentData);
        // The caller gets RESULT_OK, with the decoded text under the extra key "data".
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera while the screen is paused, which is why onResume has to build a new
        // detector and source.
        cameraSource.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, since onResume follows onCreate.
        initialiseDetectorsAndSources();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array (an interrupted request) or any other request code also closes the
        // scanner.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                finish();
            } else {
                openCamera();
            }
        } else {
            finish();
        }
    }

    private void flashOnButton() {
        // The Camera is looked up again on each call, because the camera source behind it is
        // replaced on every resume.
        camera = getCamera(cameraSource);
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                // Picks the opposite of the current flashmode: true turns the torch off, false
                // turns it on.
                parameters.setFlashMode(flashmode ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            } catch (Exception e) {
                Log.e("printFlash", e.getMessage());
                e.printStackTrace();
            }
        } else {
            Log.e("printFlash", "camera is null");
        }
    }

    // CameraSource does not expose its Camera, so it is read from the private field by reflection
    private static Camera getCamera(@NonNull CameraSource cameraSource) {
        // Returns the value of the first field of type Camera on CameraSource. That field is null
        // before start or after release, and then null is returned.
        Field[] declaredFields = CameraSource.class.getDeclaredFields();

        for (Field field : declaredFields) {
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                try {
                    Camera camera = (Camera) field.get(cameraSource);
                    if (camera != null) {
                        return camera;
                    }
                    return null;
                } catch (IllegalAccessException e) {
                    Log.e("printFlash", e.getMessage());
                    e.printStackTrace();
                }
                // After an access failure the search stops and null is returned, without trying
                // later fields.
                break;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Setting flashmode to true before calling flashOnButton picks FLASH_MODE_OFF. This
        // switches off the torch that openCamera turned on for this scan type before the screen
        // closes.
        if (App.getApplicationCnxt().roomDatabaseModel != null && ((App.getApplicationCnxt().roomDatabaseModel.isFlashAssetCodeStatus() && dataFrom.equals(Constants.ASSETCODE)) || (App.getApplicationCnxt().roomDatabaseModel.isFlashTagIDStatus() && dataFrom.equals(Constants.TAG_ID)) || (App.getApplicationCnxt().roomDatabaseModel.isFlashLocatorMacStatus() && dataFrom.equals(Constants.LocatorMacId)))) {
            flashmode = true;
            flashOnButton();
        }
        super.onDestroy();
    }
}
