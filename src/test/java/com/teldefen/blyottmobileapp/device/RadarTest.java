/*
 * Tests the radar screen fed by the phone's LE scan. Each test writes a setting to
 * App.instance.roomDatabaseModel, opens the radar, captures the single LE scan callback from the
 * shadow adapter and feeds it sightings with chosen RSSI values. The list is then laid out with
 * rows, and RadarScanView is drawn onto a bitmap whose legacy shadow canvas records text and
 * drawables. Legacy graphics mode is what lets ShadowLegacyCanvas keep that history. The last test
 * reaches the radar through search and details, so it follows one tag.
 */
package com.teldefen.blyottmobileapp.device;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.beacon.locator.ui.view.RadarScanView;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchDetailsFragUser;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The radar screen (RadarFragUser on RadarScanView) fed by the phone's LE scan. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class RadarTest extends DeviceTestBase {

    /**
     * The bitmap is at least 1x1, because createBitmap rejects a zero width or height and the view
     * may not have been laid out.
     */
    private static ShadowLegacyCanvas drawRadar(HomeUser home) {
        RadarScanView radar = home.findViewById(R.id.radar);
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(radar.getWidth(), 1), Math.max(radar.getHeight(), 1), Bitmap.Config.ARGB_8888));
        radar.draw(canvas);
        return Shadow.extract(canvas);
    }

    /**
     * Collects every drawn text string in draw order, such as the numbers beside the blips.
     */
    private static List<String> texts(ShadowLegacyCanvas canvas) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) out.add(canvas.getDrawnTextEvent(i).text);
        return out;
    }

    @Test
    public void radarListsScannedAssetsAtOrAboveTheSignalSettingNumberedOnListAndRadar() throws Exception {
        BluetoothAdapter bt = bluetoothOn();
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        // The strength setting is written before the radar opens; the sightings below straddle it
        // at -80 and -81.
        App.instance.roomDatabaseModel.setBleStrength(-80f);

        home.findViewById(R.id.llRadarUser).performClick();
        idle();
        // Expects exactly one registered LE scan callback: the one the radar started.
        BluetoothAdapter.LeScanCallback scan = shadowOf(bt).getSingleLeScanCallback();
        // Each sighting has an empty scan record, so only the address and RSSI are supplied.
        scan.onLeScan(bt.getRemoteDevice("AC:23:3F:A0:B1:01"), -60, new byte[0]);
        scan.onLeScan(bt.getRemoteDevice("AC:23:3F:A0:B1:02"), -80, new byte[0]);
        scan.onLeScan(bt.getRemoteDevice("AC:23:3F:A0:B1:03"), -81, new byte[0]); // below the setting
        scan.onLeScan(bt.getRemoteDevice("AC:23:3F:A0:B1:04"), -70, new byte[0]); // a tag with no asset
        // Advances the clock so delayed list and radar updates can run before the list is polled.
        idleFor(600);
        RecyclerView list = home.findViewById(R.id.recyclerview_radarUser);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(home.getString(R.string.asset_list), ((TextView) home.findViewById(R.id.txt_assetList)).getText().toString());
        // Maps each row's asset name to its number. Map equality ignores order, so the check is on
        // which assets appear with which number: B1:01 at -60 and B1:02 at exactly -80 are kept,
        // B1:03 at -81 is dropped and B1:04 has no asset.
        Map<String, String> shown = new LinkedHashMap<>();
        for (ViewGroup row : rows(list)) {
            shown.put(((TextView) row.findViewById(R.id.asssetName)).getText().toString(),
                    ((TextView) row.findViewById(R.id.bleDeviceCount)).getText().toString());
        }
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Infusion pump 1", "1");
        expected.put("Infusion pump 2", "2");
        assertEquals(expected, shown);
        List<String> onRadar = texts(drawRadar(home));
        // The same numbers must be drawn as text on the radar; the message prints everything drawn
        // if they are not.
        assertTrue(onRadar.toString(), onRadar.contains("1") && onRadar.contains("2"));

        // Tapping the second row must open details for Infusion pump 2, whose name fills in after
        // the fragment appears.
        rows(list)[1].findViewById(R.id.relSearcAssetAdpt).performClick();
        idle();
        Fragment shownNow = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shownNow instanceof SearchDetailsFragUser);
        waitFor(() -> "Infusion pump 2".contentEquals(((TextView) shownNow.getView().findViewById(R.id.txt_bedNo_searchAssetUser)).getText()));
    }

    @Test
    public void tagIdSettingKeepsOnlyMatchingTagsWhateverTheCase() throws Exception {
        BluetoothAdapter bt = bluetoothOn();
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        // Lower-case b102 matches AC:23:3F:A0:B1:02 only when colons and case are set aside, so
        // B1:01 must be dropped.
        App.instance.roomDatabaseModel.setTagId("b102");

        home.findViewById(R.id.llRadarUser).performClick();
        idle();
        BluetoothAdapter.LeScanCallback scan = shadowOf(bt).getSingleLeScanCallback();
        scan.onLeScan(bt.getRemoteDevice("AC:23:3F:A0:B1:01"), -60, new byte[0]);
        scan.onLeScan(bt.getRemoteDevice("AC:23:3F:A0:B1:02"), -60, new byte[0]);
        idleFor(600);
        RecyclerView list = home.findViewById(R.id.recyclerview_radarUser);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        ViewGroup[] shown = rows(list);
        assertEquals(1, shown.length);
        assertEquals("Infusion pump 2", ((TextView) shown[0].findViewById(R.id.asssetName)).getText().toString());
    }

    @Test
    public void radarOpenedFromTheDetailsScreenFollowsThatOneTag() throws Exception {
        BluetoothAdapter bt = bluetoothOn();
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        home.findViewById(R.id.llSearch).performClick();
        idle();
        ((EditText) home.findViewById(R.id.searchAssetUser)).setText("Infusion pump 1");
        // 1600 ms of clock lets the typed search's delayed query run.
        idleFor(1600);
        RecyclerView found = home.findViewById(R.id.recyclerview_searchAssetUser);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        rows(found)[0].findViewById(R.id.relSearcAssetAdpt).performClick();
        idle();
        // Details are ready once the tag id shows B1:01 without colons.
        waitFor(() -> "AC233FA0B101".contentEquals(((TextView) home.findViewById(R.id.tagId_searchDetail)).getText()));

        home.findViewById(R.id.radar_seachDetailsUser).performClick();
        idle();
        BluetoothAdapter.LeScanCallback scan = shadowOf(bt).getSingleLeScanCallback();
        // Both tags are heard at the same strength, so only the followed-tag rule can keep B1:02
        // off the radar.
        scan.onLeScan(bt.getRemoteDevice("AC:23:3F:A0:B1:01"), -60, new byte[0]);
        scan.onLeScan(bt.getRemoteDevice("AC:23:3F:A0:B1:02"), -60, new byte[0]);
        // The asset id appearing on the radar's detail panel shows that the followed tag's
        // sighting was handled.
        waitFor(() -> "PMP-0001".contentEquals(((TextView) home.findViewById(R.id.assetId_searchDetail)).getText()));

        assertEquals("AC233FA0B101", ((TextView) home.findViewById(R.id.tagId_searchDetail)).getText().toString());
        assertEquals("Infusion pump 1", ((TextView) home.findViewById(R.id.txt_bedNo_searchAssetUser)).getText().toString());
        assertEquals("Operating Room 1", ((TextView) home.findViewById(R.id.locName_searchDetail)).getText().toString());
        // Only the followed tag is drawn: one blip, red for a near signal.
        String radar = drawRadar(home).getDescription();
        // Counting drawable/ in the canvas description counts drawn images; split with limit -1
        // keeps trailing empty pieces, so one occurrence gives two pieces and 2 - 1 = 1.
        assertEquals(radar, 1, radar.split("drawable/", -1).length - 1);
        // -60 dBm counts as near, so the single blip is red_large.
        assertTrue(radar, radar.contains("drawable/red_large"));
    }
}
