/*
 * Exercises the three scanners that return a code to the screen that started them. Each test
 * clicks an icon, takes the started-for-result intent and builds the scanner activity from it. It
 * then feeds the activity input the hardware would give: an NFC tag intent, a barcode detection,
 * or an OCR text block followed by a tap. returnResult delivers the scanner's result code and data
 * back to the caller, and the caller's field is checked. processorOf and textBlock use reflection
 * to reach the Play services vision types the camera pipeline would drive.
 */
package com.teldefen.blyottmobileapp.device;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.vision.zzac;
import com.google.android.gms.internal.vision.zzaj;
import com.google.android.gms.internal.vision.zzw;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.text.TextBlock;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.ocr.OcrCaptureActivity;
import com.teldefen.blyottmobileapp.ocr.ui.camera.GraphicOverlay;
import com.teldefen.blyottmobileapp.ocr.utilities.OcrDetectorProcessor;
import com.teldefen.blyottmobileapp.ocr.utilities.OcrGraphic;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner activities, each started for a result by the screen that offers it. */
public class ScanInputsTest extends DeviceTestBase {

    /** Hands the scanner's result back to the caller, as the system does when the scanner finishes. */
    private static void returnResult(Activity caller, Intent started, Activity scanner) {
        // The scanner must already have called finish. receiveResult then hands its code and
        // intent to the caller as onActivityResult, and idle lets the caller's update run.
        assertTrue(scanner.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    @Test
    public void nfcTagAndBarcodeReadFromTheRadarScreenLandInItsSearchField() throws Exception {
        bluetoothOn();
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        home.findViewById(R.id.llRadarUser).performClick();
        idle();
        home.findViewById(R.id.imgNfcAssetId_radar).performClick();
        // Reads the start request made by this click, so each icon's intent is taken right after
        // its click.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(NFCActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<NFCActivity> nfc = Robolectric.buildActivity(NFCActivity.class, started).setup();
        // The tag's id as six bytes, expected in the field as upper-case hex without separators:
        // AC233FA0B101.
        byte[] id = {(byte) 0xAC, 0x23, 0x3F, (byte) 0xA0, (byte) 0xB1, 0x01};
        // Tag.createMockTag is not part of the public SDK, so it is called by reflection with no
        // technologies and no extras.
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, id, new int[0], new Bundle[0], 0L);
        // The tag reaches the running activity as a new intent carrying both the Tag and its id.
        nfc.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id));
        returnResult(home, started, nfc.get());

        assertEquals("AC233FA0B101", ((EditText) home.findViewById(R.id.search_radarFrag)).getText().toString());

        // The barcode icon: a code the camera's detector reports.
        home.findViewById(R.id.imgScanAssetId_radar).performClick();
        started = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BarCodeActivity.class.getName(), started.getComponent().getClassName());
        BarCodeActivity barcode = Robolectric.buildActivity(BarCodeActivity.class, started).setup().get();
        Barcode code = new Barcode();
        code.displayValue = "AC233FA0B103";
        SparseArray<Barcode> codes = new SparseArray<>();
        codes.append(0, code);
        // One detection of AC233FA0B103 is handed to the processor set on barcodeDetector, as the
        // camera pipeline would; the final true marks the detector as operational.
        ScanInputsTest.<Barcode>processorOf(barcode, "barcodeDetector").receiveDetections(new Detector.Detections<>(codes, new Frame.Metadata(), true));
        returnResult(home, started, barcode);
        // The barcode's value replaces the NFC value in the same search field.
        assertEquals("AC233FA0B103", ((EditText) home.findViewById(R.id.search_radarFrag)).getText().toString());
    }

    @Test
    public void aTurnOfTheDeviceLeavesOneNfcSheetWhoseCancelEndsTheScanner() {
        ActivityController<NFCActivity> nfc = Robolectric.buildActivity(NFCActivity.class).setup();
        // Recreating the activity stands for turning the device, after which the fragment manager
        // may restore the sheet alongside any the activity adds again.
        nfc.recreate();
        idle();
        List<Fragment> sheets = nfc.get().getSupportFragmentManager().getFragments();
        // Cancel is clicked on every sheet before counting, so a duplicate sheet still fails the
        // size check even if cancelling works.
        for (Fragment sheet : sheets) sheet.requireView().findViewById(R.id.cancel_nfcDialog).performClick();
        assertEquals(1, sheets.size());
        assertTrue(nfc.get().isFinishing());
    }

    /** The processor the activity set on its detector, which the camera feeds. */
    @SuppressWarnings("unchecked")
    private static <T> Detector.Processor<T> processorOf(Activity activity, String detectorField) throws Exception {
        // getDeclaredField looks only in the activity's own class, so the detector field must be
        // declared there, not inherited.
        Field f = activity.getClass().getDeclaredField(detectorField);
        f.setAccessible(true);
        Object detector = f.get(activity);
        // Returns the value of Detector's first declared field typed Detector.Processor, which is
        // null if no processor was set; a Detector class without such a field ends in
        // AssertionError.
        for (Field p : Detector.class.getDeclaredFields()) {
            if (p.getType() == Detector.Processor.class) {
                p.setAccessible(true);
                return (Detector.Processor<T>) p.get(detector);
            }
        }
        throw new AssertionError("no processor");
    }

    /** A text block as the recogniser reports it: one line of text in the given box. */
    private static TextBlock textBlock(String text, int left, int top, int width, int height) throws Exception {
        // The box built from left, top, width and height is passed for all three box arguments of
        // the zzac line, along with the text and confidence 1.
        zzw box = new zzw(left, top, width, height, 0f);
        SparseArray<zzac> lines = new SparseArray<>();
        lines.append(0, new zzac(new zzaj[0], box, box, box, text, 1f, "en", 0, false, 0, 0));
        // TextBlock's SparseArray constructor is not accessible, so it is opened with
        // setAccessible before wrapping the one line.
        Constructor<TextBlock> c = TextBlock.class.getDeclaredConstructor(SparseArray.class);
        c.setAccessible(true);
        return c.newInstance(lines);
    }

    @Test
    public void ocrTextTappedOnTheFingerprintScreenLandsInItsLocationCodeField() throws Exception {
        // The fingerprint screen with its OCR button is reached only as an Admin.
        HomeAdmin home = signIn(ADMIN, ADMIN_PASS, HomeAdmin.class);
        // Show the fingerprint tile on the home screen through its settings switch.
        home.findViewById(R.id.llSettings).performClick();
        idle();
        home.findViewById(R.id.tvFingerPrintMenu).performClick();
        idle();
        home.findViewById(R.id.toggleShowInMenuFingerPrint).performClick();
        idle();
        // Two back presses leave the fingerprint settings and then Settings, returning to the home
        // screen, where the tile now shows.
        home.onBackPressed();
        idle();
        home.onBackPressed();
        idle();
        home.findViewById(R.id.llFingerPrint).performClick();
        idle();

        home.findViewById(R.id.txt_ocr_scan).performClick();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(OcrCaptureActivity.class.getName(), started.getComponent().getClassName());
        OcrCaptureActivity ocr = Robolectric.buildActivity(OcrCaptureActivity.class, started).setup().get();
        GraphicOverlay<OcrGraphic> overlay = ocr.findViewById(R.id.graphicOverlay);
        SparseArray<TextBlock> blocks = new SparseArray<>();
        // One block reading OR-01 at (10, 10), 100 wide and 40 high, so it covers x 10 to 110 and
        // y 10 to 50.
        blocks.append(0, textBlock("OR-01", 10, 10, 100, 40));
        // A new processor bound to the activity's overlay puts the block's graphic on that
        // overlay.
        new OcrDetectorProcessor(overlay).receiveDetections(new Detector.Detections<>(blocks, new Frame.Metadata(), true));
        long t = SystemClock.uptimeMillis();
        // ACTION_UP at (50, 30) lies inside that box, so the tap should pick OR-01 and make the
        // activity finish with it.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 30, 0));
        returnResult(home, started, ocr);

        assertEquals("OR-01", ((EditText) home.findViewById(R.id.edittext_location_code)).getText().toString());
    }
}
