/*
 * Drives the background scanning service end to end. A signed-in User turns it on in Settings, and
 * the started ForegroundService is built by hand from the recorded intent. advert builds raw
 * advertisements, and hear pushes them into every active LE scan whose filters accept them. The
 * clock then moves past the 120 s sending window, and the webhook's reports are read. reports
 * polls while advancing the clock, since the upload waits for a position that arrives on another
 * thread.
 */
package com.teldefen.blyottmobileapp.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.service.ForegroundService;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ForegroundService: scans for the stored fixed tags and reports each sending window to the webhook. */
public class ForegroundServiceTest extends DeviceTestBase {

    /** An advertisement as a tag sends it: flags and its complete local name. */
    static ScanResult advert(BluetoothAdapter bt, String address, String name, int rssi) {
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        // The record holds two AD structures: three bytes of flags (length 2, type 0x01, value
        // 0x06) and the name structure, whose length byte counts its type byte plus the name. For
        // the 12-character AC233FA0F201 that length byte is 13 and the record is 3 + 2 + 12 = 17
        // bytes.
        byte[] rec = new byte[3 + 2 + n.length];
        rec[0] = 2; rec[1] = 0x01; rec[2] = 0x06;
        rec[3] = (byte) (n.length + 1); rec[4] = 0x09;
        System.arraycopy(n, 0, rec, 5, n.length);
        // ScanRecord.parseFromBytes is the platform parser, so the result carries a parsed name
        // and flags; the timestamp is 0.
        return new ScanResult(bt.getRemoteDevice(address), ScanRecord.parseFromBytes(rec), rssi, 0);
    }

    /** Each running scan whose filters let the result through reports it, as the radio does while the scan is on. */
    static void hear(BluetoothAdapter bt, ScanResult result) {
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(bt.getBluetoothLeScanner()).getActiveScans()) {
            // A scan with no filters hears everything; otherwise the result is delivered once per
            // scan when any of its filters matches.
            if (scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(result))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    /** The user switches background scanning on in Settings, once the home screen has stored the fixed tags; the service it starts runs. */
    private ServiceController<ForegroundService> scanInTheBackground() {
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        // The home screen's first run fetched the fixed tags (TagType 2) and stored those with an asset.
        waitFor(() -> ((String) SharedPrefUtils.getData(home, "first_background_data", "string")).contains("AC233FA0F201"));

        // Settings is opened and the looper idled so that tvBackgroundScanning exists before it is
        // clicked.
        home.findViewById(R.id.llSettings).performClick();
        idle();
        home.findViewById(R.id.tvBackgroundScanning).performClick();
        idle();
        // The start request is read only after this second click, once the first click's work has
        // run.
        home.findViewById(R.id.tvBackgroundScanning).performClick();
        // Robolectric records startService instead of running it, so the intent is taken from the
        // queue and the service is built from it; startCommand(0, 1) stands for a first start with
        // no flags.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), start.getComponent().getClassName());
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1);
        // Lets anything the service posted while starting run before adverts are pushed.
        idle();
        return service;
    }

    /** Waits for the webhook's n-th report while the clock runs on: the upload follows the phone's position, which comes on another thread. */
    private void reports(int n) {
        // Each poll advances the clock 100 ms and then checks for exactly n reports, so a late
        // upload gets more simulated time on every retry.
        waitFor(() -> {
            idleFor(100);
            return server.webhookReports().size() == n;
        });
    }

    @Test
    public void windowWithAFixedTagPastTheRssiFilterIsPostedToTheWebhookAndAnEmptyWindowSendsNothing() throws Exception {
        // Bluetooth, location and permissions are set up before the service is created.
        BluetoothAdapter bt = bluetoothOn();
        scanInTheBackground();

        // Window 1 (120 s, the stored sending interval): the fixed tag only below the -80 dBm filter.
        hear(bt, advert(bt, "AC:23:3F:A0:F2:01", "AC233FA0F201", -90));
        // 122 s passes the 120 s window with 2 s to spare, so window 1 closes holding only the -90
        // dBm sighting.
        idleFor(122_000);
        for (int i = 0; i < 25; i++) { // time for a position and an upload to come, as they would for a tag heard
            // The real sleep gives the other thread wall time while idleFor moves the test clock:
            // 25 rounds of 20 ms sleep and 200 ms of clock make 0.5 s real and 5 s simulated.
            Thread.sleep(20);
            idleFor(200);
        }
        // No report: -90 dBm is below the -80 dBm filter, so the window counts as empty.
        assertEquals(0, server.webhookReports().size());

        // Window 2: the fixed tag heard at -60 dBm.
        hear(bt, advert(bt, "AC:23:3F:A0:F2:01", "AC233FA0F201", -60));
        // Another 122 s closes window 2, which holds the -60 dBm sighting.
        idleFor(122_000);
        reports(1);
        JsonObject report = server.webhookReports().get(0);
        // One loc for the fixed tag, keyed by its address without colons, with a latitude and no
        // other tags.
        assertEquals(1, report.get("v").getAsInt());
        assertEquals(1, report.getAsJsonArray("locs").size());
        JsonObject loc = report.getAsJsonArray("locs").get(0).getAsJsonObject();
        assertEquals("AC233FA0F201", loc.get("id").getAsString());
        assertNotNull(loc.getAsJsonObject("pos").get("lat"));
        assertTrue(loc.getAsJsonArray("tags").isEmpty());
    }

    @Test
    public void fixedTagIsKnownByItsAddressWhateverItsNameAndTheOtherTagsHeardWithItAreReported() throws Exception {
        BluetoothAdapter bt = bluetoothOn();
        scanInTheBackground();

        // The fixed tag advertises a name unrelated to its address, so it can only be recognised
        // by AC:23:3F:A0:F2:01.
        hear(bt, advert(bt, "AC:23:3F:A0:F2:01", "Beacon", -60));
        // A second tag at -70 dBm, above the filter, which must appear inside the fixed tag's loc.
        hear(bt, advert(bt, "AC:23:3F:A0:B1:01", "Tag", -70));
        idleFor(122_000);
        reports(1);
        JsonObject loc = server.webhookReports().get(0).getAsJsonArray("locs").get(0).getAsJsonObject();
        assertEquals("AC233FA0F201", loc.get("id").getAsString());
        assertEquals(1, loc.getAsJsonArray("tags").size());
        assertEquals("AC233FA0B101", loc.getAsJsonArray("tags").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void serviceStoppedAsBluetoothGoesOffLeavesNoGpsListenerBehind() {
        BluetoothAdapter bt = bluetoothOn();
        ServiceController<ForegroundService> service = scanInTheBackground();
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // A running service holds exactly one GPS listener.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

        // The adapter is switched off and 2 s of clock run, after which the service must have
        // stopped itself.
        shadowOf(bt).setEnabled(false);
        idleFor(2_000);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Robolectric does not destroy a self-stopped service, so destroy is called by hand; after
        // it no GPS listener may remain.
        service.destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
