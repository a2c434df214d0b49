/*
 * Robolectric tests of the user's background scanning screen. The switch state and the three seek
 * bars are saved to the one settings row, and the switch starts and stops ForegroundService. row()
 * reads that row straight from the database, so the asserts check what was stored and not what the
 * screen shows. nextService reads Robolectric's queues of started and stopped services. The second
 * test deletes the row first, so the switch must still store its state with no row present.
 */
package com.teldefen.blyottmobileapp.device;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.service.ForegroundService;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background scanning settings screen (BackgroundScanningFragUser, through its databinding class). */
public class BackgroundScanningTest extends DeviceTestBase {

    /** A finger put down and lifted at the given end of a seek bar, as the user taps it. */
    private static void tap(View seekBar, boolean rightEnd) {
        // x is either 0 or the last pixel, so each tap sets the bar to its minimum or its maximum.
        float x = rightEnd ? seekBar.getWidth() - 1 : 0;
        long t = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        // The UP event comes 50 ms after DOWN at the same point, making a tap and not a drag.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
    }

    private static SettingData row() {
        return App.instance.mDb.getSettingDao().getAll();
    }

    private static String nextService(ShadowApplication app, boolean started) {
        Intent i = started ? app.getNextStartedService() : app.getNextStoppedService();
        // Gives null when no service is left in the queue, otherwise the service class name.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void switchAndSeekBarsAreSavedAndTheSwitchStartsAndStopsTheService() throws Exception {
        bluetoothOn();
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        ShadowApplication app = shadowOf(app());
        // Drains the services started by the home screen, so the next check only sees the one the
        // switch starts.
        while (app.getNextStartedService() != null) { } // the home screen's own first-run start

        home.findViewById(R.id.llSettings).performClick();
        idle();
        home.findViewById(R.id.tvBackgroundScanning).performClick();
        idle();

        // The switch starts off (the stored default); on starts the service and shows the seek bars.
        assertFalse(row().isBackgroundScanStatus());
        home.findViewById(R.id.tvBackgroundScanning).performClick();
        waitFor(() -> row().isBackgroundScanStatus());
        assertEquals(ForegroundService.class.getName(), nextService(app, true));
        idleFor(100);

        // One tap at a time, each saved and the settings reloaded before the next, as a user's taps are.
        settle();
        tap(home.findViewById(R.id.bubbleSeekBar_scanning_interval), false);
        settle();
        tap(home.findViewById(R.id.bubbleSeekBar_sending_updates), true);
        settle();
        tap(home.findViewById(R.id.bubbleSeekBar_RSSI_filter), true);
        settle();
        // The stored values after the three taps; the RSSI filter is stored as 100 and shown as
        // "-100".
        assertEquals(100, row().getRssiFilter());
        assertEquals(13, row().getScanningInterval());
        assertEquals(300, row().getSendingUpdates());
        assertEquals("-100", ((TextView) home.findViewById(R.id.tvRSSIFilterValue)).getText().toString());
        assertEquals("300", ((TextView) home.findViewById(R.id.tvSendingUpdatesValue)).getText().toString());

        home.findViewById(R.id.tvBackgroundScanning).performClick();
        waitFor(() -> !row().isBackgroundScanStatus());
        // Turning the switch off stops the same service and hides the section below it.
        assertEquals(ForegroundService.class.getName(), nextService(app, false));
        assertEquals(View.GONE, home.findViewById(R.id.layoutInternalData).getVisibility());
        // The seek bar values stay stored after the switch is turned off.
        assertEquals(100, row().getRssiFilter());
    }

    @Test
    public void switchedOnWithNoSettingsRowYetIsStoredOn() {
        bluetoothOn();
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        home.findViewById(R.id.llSettings).performClick();
        idle();
        // Removes the row and clears the cache, so the screen has no stored settings.
        App.instance.mDb.getSettingDao().delete(row()); // as before a fresh install's first settings load
        App.instance.roomDatabaseModel = null;
        home.findViewById(R.id.tvBackgroundScanning).performClick();
        idle();

        home.findViewById(R.id.tvBackgroundScanning).performClick();
        settle();
        // Two settles let the save and the reload it triggers both finish before the row is read.
        settle();
        assertTrue(row().isBackgroundScanStatus());
    }
}
