/*
 * Drives HomeAdmin's fingerprint screen against the server's fingerprinting records.
 * openFingerprint sets the settings and tag models and opens the screen from its home tile. Tests
 * then pick a location, select a tag through TagIdFragment and start a session. They follow the
 * confirmation dialogs and inspect the server's sessions by location id. Broadcast polling is
 * advanced by sleeping real time, then idling the scheduler by the poll interval.
 */
package com.teldefen.blyottmobileapp.admin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerPrintFragment;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerprintAdminNew;
import com.teldefen.blyottmobileapp.admin.adminFragments.HomeFragAdmin;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.dialogs.BroadcastCompletedDialog;
import com.teldefen.blyottmobileapp.dialogs.CustomOptionDialogue;
import com.teldefen.blyottmobileapp.user.userFragments.TagIdFragment;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FingerprintAdminTest extends AdminTestBase {

    /**
     * The two tags are stored in this order, so in the selection list TAG is row 0 and OTHER is
     * row 1.
     */
    private static final String TAG = "AC233FA0B105", OTHER = "AC233FA0B104";

    /**
     * Opens Fingerprint from its home tile, with TAG and OTHER in the fingerprint tag list as the tag
     * screen stores them; OTHER's model is not in the hardware list.
     */
    private void openFingerprint() {
        openFingerprint(s -> {});
    }

    private void openFingerprint(Consumer<SettingData> settings) {
        // The test's own change is applied last, so it can override the tile and tag-list settings
        // set before it.
        signInAsAdmin(s -> { s.setShowFingerPrintInMain(true); s.setFingerprintTagList(new ArrayList<>(Arrays.asList(TAG, OTHER))); settings.accept(s); });
        // Tag models are saved before the screen opens, so they are already in place when a
        // selected tag's hardware id is looked up at start.
        SharedPrefUtils.saveTagKey(TAG, "Teldefen | BT-T1b");
        SharedPrefUtils.saveTagKey(OTHER, "Teldefen | BT-T9");
        waitForScreen(HomeFragAdmin.class);
        click(R.id.llFingerPrint);
        waitForScreen(FingerprintAdminNew.class);
    }

    /** Select tag opens TagIdFragment in selection mode; picking the tag's row returns the tag. */
    private void selectTag(String tag) {
        // Idles first so the screen's pending work, such as the location lookup, has finished
        // before leaving for the tag list.
        idleFor(200);
        click(R.id.select_tag_button);
        waitForScreen(TagIdFragment.class);
        RecyclerView list = view(R.id.rvFingerPrintTags);
        // Exactly two rows are expected, matching the two tags in the fingerprint tag list.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(tag.equals(TAG) ? 0 : 1).performClick();
        waitForScreen(FingerprintAdminNew.class);
        // Coming back from the list, the select button shows the chosen tag, which confirms the
        // selection was returned.
        assertEquals(tag, text(R.id.select_tag_button));
    }

    /** Starts a session for TAG at ICU-02, which has one locator and no earlier session. */
    private void startAtIcu02() {
        pickSuggestion(R.id.edittext_location_code, "ICU", 0);
        // The no-session message appears when the location has no earlier session, so start can
        // proceed without any delete dialogs.
        waitFor(() -> view(R.id.txt_fingrprinting_msg).getVisibility() == View.VISIBLE);
        selectTag(TAG);
        click(R.id.txt_start_fingerprint);
        startedOn("ICU-02");
    }

    /** The stand-in counts broadcasts by the wall clock: a second of them, then the next 20 s poll. */
    private void nextPoll() throws InterruptedException {
        // Broadcasts are counted by the wall clock, so a real second passes before 20 s of
        // scheduler time triggers the next poll.
        Thread.sleep(1100);
        idleFor(20_000);
    }

    /**
     * Filters the server's fingerprintings by LocationId. These tests use 1 for OR-01, 2 for
     * ICU-02 and 4 for the STORE location.
     */
    private List<JsonElement> sessionsAt(int locationId) {
        List<JsonElement> at = new ArrayList<>();
        for (JsonElement e : server.fingerprintings())
            if (e.getAsJsonObject().get("LocationId").getAsInt() == locationId) at.add(e);
        return at;
    }

    private void startedOn(String code) {
        waitFor(() -> shown() instanceof FingerPrintFragment && shown().getView() != null);
        assertEquals(code, text(R.id.txt_location_code));
        // Waits until the polled locator count is non-zero; for STORE-B the condition is true at
        // once, since no locators are expected there. For example, OR-01 later reads "2".
        waitFor(() -> !text(R.id.actual_locators).equals("0") || code.equals("STORE-B"));
    }

    @Test
    public void typedLocationReplacesItsPreviousSessionAfterTwoConfirmationsAndIsEnded() {
        openFingerprint();
        pickSuggestion(R.id.edittext_location_code, "OR-0", 0);
        assertEquals("Operating Room 1", text(R.id.txt_location_name));
        // At OR-01, a visible llFingerPrint section means an earlier session exists, so its
        // broadcast count can be read.
        waitFor(() -> view(R.id.llFingerPrint).getVisibility() == View.VISIBLE);
        assertEquals("500", text(R.id.txt_no_of_broadcast));               // the earlier session at OR-01
        selectTag(TAG);

        click(R.id.txt_start_fingerprint);
        // Replacing an earlier session takes two yes answers, then an OK on the notice that it was
        // deleted.
        dialogClick(waitForDialog(CustomOptionDialogue.class, home.getString(R.string.delete_previous_session_message)), R.id.yes_createAsset);
        dialogClick(waitForDialog(CustomOptionDialogue.class, home.getString(R.string.delete_previous_session_warning)), R.id.yes_createAsset);
        dialogClick(waitForDialog(CustomOptionDialogue.class, home.getString(R.string.previous_session_delete_message)), R.id.okButton);
        startedOn("OR-01");
        assertEquals("2", text(R.id.actual_locators));                    // polled from fingerprintings
        List<JsonElement> sessions = sessionsAt(1);
        // The earlier session is gone: location 1 holds a single session, for TAG, still open
        // because End is null.
        assertEquals(1, sessions.size());
        assertEquals(TAG, sessions.get(0).getAsJsonObject().get("TagId").getAsString());
        assertTrue(sessions.get(0).getAsJsonObject().get("End").isJsonNull());

        click(R.id.stop_session);
        dialogClick(waitForDialog(CustomOptionDialogue.class, home.getString(R.string.fingerprint_complete)), R.id.okButton);
        waitForScreen(HomeFragAdmin.class);
        // Stopping through the complete dialog sets End on that same session.
        assertFalse(sessionsAt(1).get(0).getAsJsonObject().get("End").isJsonNull());
    }

    @Test
    public void aTurnOfTheDeviceClosesTheBroadcastCompletedSheet() throws Exception {
        signInAsAdmin(s -> {});
        // The sheet is shown directly on home, with an empty callback, so only its behaviour
        // across recreation is tested.
        new BroadcastCompletedDialog(() -> {}).show(home.getSupportFragmentManager(), "BroadcastCompletedDialog");
        waitForDialog(BroadcastCompletedDialog.class);
        rotate();
        assertNull(dialog(BroadcastCompletedDialog.class));
    }

    @Test
    public void ocrLocationIsMatchedFuzzilyAndTheSessionCanBeCancelled() {
        openFingerprint();
        pickSuggestion(R.id.edittext_location_code, "OR-0", 0);        // a location with a session first
        waitFor(() -> view(R.id.llFingerPrint).getVisibility() == View.VISIBLE);
        click(R.id.txt_ocr_scan);
        Intent ocr = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(ocr, Activity.RESULT_OK, new Intent().putExtra("data", "lCU 02"));
        waitFor(() -> text(R.id.txt_location_name).equals("Intensive Care 2"));
        waitFor(() -> view(R.id.txt_fingrprinting_msg).getVisibility() == View.VISIBLE);   // no session there yet
        selectTag(TAG);

        click(R.id.txt_start_fingerprint);
        startedOn("ICU-02");
        assertEquals(1, sessionsAt(2).size());

        click(R.id.cancel_session);
        // Cancelling takes one confirmation and an OK, and it deletes the session on the server
        // instead of ending it.
        dialogClick(waitForDialog(CustomOptionDialogue.class, home.getString(R.string.delete_warning_in_session)), R.id.yes_createAsset);
        dialogClick(waitForDialog(CustomOptionDialogue.class, home.getString(R.string.fingerprint_deleted)), R.id.okButton);
        waitForScreen(HomeFragAdmin.class);
        assertTrue(sessionsAt(2).isEmpty());
    }

    @Test
    public void aTagWhoseModelIsNotListedKeepsNoHardwareIdFromTheTagBefore() {
        openFingerprint();
        pickSuggestion(R.id.edittext_location_code, "STORE", 0);
        waitFor(() -> view(R.id.txt_fingrprinting_msg).getVisibility() == View.VISIBLE);
        selectTag(TAG);
        // OTHER is selected after TAG. Start must then refuse with a toast rather than reuse the
        // hardware id found for TAG.
        selectTag(OTHER);
        click(R.id.txt_start_fingerprint);
        assertEquals("Hardware id not found.", lastToast());
        idleFor(500);
        // After half a second of idling, no session may exist at location 4, proving the refusal
        // sent nothing.
        assertTrue(sessionsAt(4).isEmpty());
    }

    @Test
    public void risingBroadcastsKeepThePollingGoingWithoutTheNotUpdatingDialog() throws Exception {
        openFingerprint();
        startAtIcu02();
        // Ten polls in a row must each change the broadcast count; before is captured again on
        // every pass.
        for (int i = 0; i < 10; i++) {
            String before = text(R.id.actual_broadcast);
            nextPoll();
            waitFor(() -> !text(R.id.actual_broadcast).equals(before));
        }
        // A rising count must never raise a CustomOptionDialogue, including the one shown when
        // broadcasts stop updating.
        assertNull(dialog(CustomOptionDialogue.class));
    }

    @Test
    public void aReachedLimitIsShownOnceAndItsStopEndsTheSession() throws Exception {
        // With a broadcast limit of 1, the first poll after the start already reaches the limit.
        openFingerprint(s -> s.setBroadCastValue(1));
        startAtIcu02();
        nextPoll();
        CustomOptionDialogue limit = waitForDialog(CustomOptionDialogue.class, home.getString(R.string.limit_reach));
        // A further poll with the limit dialog open must not raise a second dialog, which the
        // final null check confirms.
        nextPoll();                                                      // polling stops at the limit
        dialogClick(limit, R.id.okButton);
        dialogClick(waitForDialog(CustomOptionDialogue.class, home.getString(R.string.fingerprint_complete)), R.id.okButton);
        waitForScreen(HomeFragAdmin.class);
        assertNull(dialog(CustomOptionDialogue.class));
        // Closing the limit dialog leads to the complete dialog and ends the ICU-02 session on the
        // server.
        assertFalse(sessionsAt(2).get(0).getAsJsonObject().get("End").isJsonNull());
    }
}
