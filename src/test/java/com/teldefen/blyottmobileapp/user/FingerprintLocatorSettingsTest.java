/*
 * Tests the admin host's fingerprint settings, tag picker and locator settings, each started by
 * openSettings after an administrator signs in. The seek bar test drags the bar with synthetic
 * touch events, then checks the value in the bar, in the text box and in the stored row. The tag
 * tests add a tag through the tag screen and then pick it on the fingerprint screen while the
 * server holds an open session for it; that session must end after a confirmation dialog. The
 * locator test picks spinner entries through pick and checks that each choice is stored.
 */
package com.teldefen.blyottmobileapp.user;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerprintAdminNew;
import com.teldefen.blyottmobileapp.dialogs.CustomOptionDialogue;
import com.teldefen.blyottmobileapp.user.userFragments.FingerPrintSettingsFrag;
import com.teldefen.blyottmobileapp.user.userFragments.LocatorSettingsFrag;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.TagIdFragment;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 7: fingerprint settings (seek bar), the fingerprint tag picker and the locator settings. The
 * settings screen offers the fingerprint and locator menus on the admin host only, so these start from
 * HomeAdmin after an administrator's sign-in.
 */
public class FingerprintLocatorSettingsTest extends UserTestBase {

    /**
     * Shorthand for the admin host's fragment container, where every screen in these tests is
     * shown.
     */
    private static final int C = R.id.container_admin;

    private void openSettings() {
        home = signIn(ADMIN, ADMIN_PASS, HomeAdmin.class);
        click(R.id.llSettings);
        shown(C, SettingsFragUser.class);
    }

    @Test
    public void draggingBroadcastSeekBarShowsAndSavesValue() {
        openSettings();
        click(R.id.tvFingerPrintMenu);
        shown(C, FingerPrintSettingsFrag.class);

        IndicatorSeekBar bar = home.findViewById(R.id.broad_cast_bar);
        EditText value = home.findViewById(R.id.tvBroadCastValue);
        // Before the drag, the box shows the stored broadcast value as a whole number without its
        // sign. For example, a stored -900.5 would read "900".
        assertEquals(String.valueOf((int) Math.abs(storedSettings().getBroadCastValue())), value.getText().toString());
        assertTrue("seek bar laid out", bar.getWidth() > 0);
        // The drag starts one pixel inside the left padding and ends 10 pixels past the right
        // edge. Because the thumb is pushed beyond the track, the bar clamps at its maximum, 2500.
        float y = bar.getHeight() / 2f, x0 = bar.getPaddingLeft() + 1, x1 = bar.getWidth() + 10; // past the end: the maximum
        // All three events share the down time t and are 50 ms apart, so they form one gesture:
        // down, a move to the midpoint, then up past the end.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
        settle();

        assertEquals(2500, bar.getProgress());
        assertEquals("2500", value.getText().toString());
        assertEquals(2500f, storedSettings().getBroadCastValue(), 0f);
    }

    @Test
    public void pickingTagInSessionEndsItsSessionAndReturnsTag() throws Exception {
        openSettings();
        click(R.id.tvFingerPrintMenu);
        shown(C, FingerPrintSettingsFrag.class);
        click(R.id.tvFingerPrintTag);
        shown(C, TagIdFragment.class);
        ((EditText) home.findViewById(R.id.etEnterTag)).setText("AC233FA0B104");
        // The box empties only once the add has finished, which is what waitFor polls for; only
        // then is the stored tag list checked.
        click(R.id.tvAddTag);
        waitFor(() -> ((EditText) home.findViewById(R.id.etEnterTag)).getText().length() == 0);
        assertTrue(storedSettings().getFingerprintTagList().contains("AC233FA0B104"));

        // A fingerprinting session is opened on the server for this tag, so the picker below meets
        // a running session that it must end.
        assertTrue(serverCall("POST", "startFingerprinting", "{\"TagId\":\"AC233FA0B104\",\"LocationId\":2,\"HardwareId\":1}").contains("\"OK\""));
        // Three backs lead from the tag screen through fingerprint settings and settings to the
        // admin home.
        click(R.id.relBackHomeAdmin);
        click(R.id.relBackHomeAdmin);
        click(R.id.relBackHomeAdmin);
        click(R.id.llFingerPrint);
        shown(C, FingerprintAdminNew.class);
        click(R.id.select_tag_button);
        TagIdFragment picker = shown(C, TagIdFragment.class);
        RecyclerView tags = home.findViewById(R.id.rvFingerPrintTags);
        assertEquals("AC233FA0B104", ((TextView) row(tags, 0).findViewById(R.id.tvName)).getText().toString());
        row(tags, 0).performClick();

        // A one-element array lets the polling lambda hand out the dialog it finds, because a
        // captured local must stay effectively final. The wait ends only once the dialog fragment
        // exists and its Dialog has been created.
        DialogFragment[] ask = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof CustomOptionDialogue) ask[0] = (DialogFragment) f;
            return ask[0] != null && ask[0].getDialog() != null;
        });
        // The question must name the tag. Answering yes returns to the fingerprint screen with the
        // tag on its button.
        assertTrue(((TextView) ask[0].getDialog().findViewById(R.id.assetInfo_create)).getText().toString().contains("AC233FA0B104"));
        ask[0].getDialog().findViewById(R.id.yes_createAsset).performClick();

        shown(C, FingerprintAdminNew.class);
        assertEquals("AC233FA0B104", ((TextView) home.findViewById(R.id.select_tag_button)).getText().toString());
        // Every session the server holds for this tag must have End set; a session still open
        // would hold a JSON null there.
        for (JsonElement f : server.fingerprintings())
            if (f.getAsJsonObject().get("TagId").getAsString().equals("AC233FA0B104"))
                assertFalse(f.getAsJsonObject().get("End").isJsonNull());
    }

    @Test
    public void withNoSettingsRowAnUnreadableScanIsLeftAndTheFirstTagIsStored() {
        openSettings();
        click(R.id.tvFingerPrintMenu);
        shown(C, FingerPrintSettingsFrag.class);
        click(R.id.tvFingerPrintTag);
        shown(C, TagIdFragment.class);
        // noSettingsYet runs after the tag screen is open, so the scan and the add below meet no
        // stored settings row.
        noSettingsYet();
        EditText tag = home.findViewById(R.id.etEnterTag);

        click(R.id.tvScanTag);
        // An unreadable scan result, here "--", is not taken: the box stays empty.
        scanResult(home, BarCodeActivity.class, "--");
        settle();
        assertEquals("", tag.getText().toString());

        tag.setText("AC233FA0B104");
        click(R.id.tvAddTag);
        waitFor(() -> tag.getText().length() == 0);
        assertEquals(Collections.singletonList("AC233FA0B104"), storedSettings().getFingerprintTagList());
    }

    @Test
    public void locatorSettingsListHardwareFromServerAndSaveChoices() {
        openSettings();
        click(R.id.tvLocatorMenu);
        shown(C, LocatorSettingsFrag.class);

        PowerSpinnerView hardware = home.findViewById(R.id.locator_hardware_settings);
        // The hardware spinner becomes visible only once the server's list has arrived, and its
        // first entry is then shown.
        waitFor(() -> hardware.getVisibility() == android.view.View.VISIBLE);
        assertEquals("Teldefen | BT-L0", hardware.getText().toString());
        pick(hardware, 1);
        assertEquals("Teldefen | WL-L1", hardware.getText().toString());
        assertEquals("Teldefen | WL-L1", storedSettings().getLocatorHardwareType());

        PowerSpinnerView type = home.findViewById(R.id.locator_type_settings);
        // The type spinner starts at "Fixed"; index 0 is "Mobile", and that choice is stored as
        // soon as it is tapped.
        assertEquals("Fixed", type.getText().toString());
        pick(type, 0);
        assertEquals("Mobile", storedSettings().getLocatorType());
    }

    /** Opens the spinner and taps the item at the position, as a finger would. */
    private void pick(PowerSpinnerView spinner, int position) {
        // settle runs after each step so that the popup's rows exist before row looks one up, and
        // so that the selection has landed before callers read the spinner or storage.
        spinner.performClick();
        settle();
        RecyclerView items = spinner.getSpinnerRecyclerView();
        row(items, position).performClick();
        settle();
        assertNotEquals(null, spinner.getText());
    }
}
