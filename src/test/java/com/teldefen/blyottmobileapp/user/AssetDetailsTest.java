/*
 * Follows a User from the home screen to one asset's details. The test first visits the asset
 * settings screen so that the server's field choices are stored under customFieldToken.
 * openDetails then searches the asset code and taps its row. The details view is checked field by
 * field, refreshed after the server unlinks the tag, and used to open the radar. openDetails picks
 * the fragment container from the activity type, so it serves both the User and the Admin home.
 */
package com.teldefen.blyottmobileapp.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.userFragments.AssetSettingsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.HomeFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.RadarFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchDetailsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: an asset's details, opened from a search result. */
public class AssetDetailsTest extends UserTestBase {

    @Test
    public void detailsShowTagAndAssetRefreshAndOpenTheRadar() throws Exception {
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        // the asset settings keep the server's field choices (Area location and Supplier off)
        home.findViewById(R.id.llSettings).performClick();
        waitForFragment(home, R.id.container, SettingsFragUser.class);
        home.findViewById(R.id.tvAssetSettings).performClick();
        waitForFragment(home, R.id.container, AssetSettingsFragUser.class);
        // Waits until the field choices are stored before going back.
        waitFor(() -> !((String) SharedPrefUtils.getData(home, "customFieldToken", "string")).isEmpty());
        // Two backs: asset settings to Settings, then Settings to home.
        home.onBackPressed();
        home.onBackPressed();
        waitForFragment(home, R.id.container, HomeFragUser.class);

        View details = openDetails(home, "PMP-0001");
        // The remaining assertions run only once signalStrength reads -61 and the permission field
        // reads Ward A.
        waitFor(() -> text(details, R.id.signalStrength).equals("-61") && text(details, R.id.permission_searchDetail).equals("Ward A"));
        assertEquals("AC233FA0B101", text(details, R.id.tagId_searchDetail));
        assertEquals("Infusion pump 1", text(details, R.id.txt_bedNo_searchAssetUser));
        assertEquals("PMP-0001", text(details, R.id.assetId_searchDetail));
        assertEquals("Operating Room 1", text(details, R.id.locName_searchDetail));
        assertEquals("OR-01", text(details, R.id.locationId_searchDetail));
        assertEquals("Mobile", text(details, R.id.assetType_searchDetail));
        // An asset with a linked tag has no unlink button.
        assertEquals(View.GONE, details.findViewById(R.id.unlink_seachDetailsUser).getVisibility());
        assertEquals("Volumetric", text(details, R.id.type_searchDetail));
        assertEquals("SN-1001", text(details, R.id.serialno_searchDetail));
        assertEquals("Surgery", text(details, R.id.area_searchDetail));
        RecyclerView fields = details.findViewById(R.id.rvCustomField);
        RecyclerView tempBattery = details.findViewById(R.id.rvTempBattery);
        // Three custom field rows and two reading rows; Supplier stays off, as the stored choices
        // have it.
        waitFor(() -> rows(fields).size() == 3 && rows(tempBattery).size() == 2);
        assertEquals(List.of("Type", "Serial number", "Area"), labels(fields, R.id.tvFieldLabel));
        // The values column holds the temperature and then the battery, with their units.
        assertEquals(List.of("21.5 °C", "87 %"), labels(tempBattery, R.id.tvFieldValue));
        // Only the first ten characters, the date, are compared; the time after them is not
        // checked.
        assertEquals("15/01/2025", text(details, R.id.lastSeenTag).substring(0, 10));
        // The status icon is compared by the resource it was created from.
        assertEquals(R.drawable.ic_red, shadowOf(((ImageView) details.findViewById(R.id.ivAssetStatus)).getDrawable()).getCreatedFromResId());

        // another client unlinks the tag: a pull shows the asset without the tag's readings
        serverCall("PUT", "tag", "{\"TagId\":\"AC233FA0B101\"}");
        // The wait needs both the refresh to have ended and the readings list to be empty, so a
        // stale list seen before the reply cannot pass.
        SwipeRefreshLayout swipe = details.findViewById(R.id.swipeToRefresh);
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing() && rows(tempBattery).isEmpty());

        // the radar opens for this tag
        details.findViewById(R.id.radar_seachDetailsUser).performClick();
        waitForFragment(home, R.id.container, RadarFragUser.class);
        View radar = shown(home, R.id.container).requireView();
        // The radar shows its asset panel, which fills in this tag's id.
        assertEquals(View.VISIBLE, radar.findViewById(R.id.lin_assetDetail_radar).getVisibility());
        waitFor(() -> text(radar, R.id.tagId_searchDetail).equals("AC233FA0B101"));
    }

    /** From the home screen: search the code and tap its result. */
    static View openDetails(androidx.fragment.app.FragmentActivity home, String code) {
        // HomeUser hosts fragments in R.id.container; any other activity is taken to use
        // R.id.container_admin.
        int container = home instanceof HomeUser ? R.id.container : R.id.container_admin;
        home.findViewById(R.id.llSearch).performClick();
        waitForFragment(home, container, SearchFragUser.class);
        View search = shown(home, container).requireView();
        ((EditText) search.findViewById(R.id.searchAssetUser)).setText(code);
        // 1.5 s of clock lets the typed search's delayed query run.
        idleFor(1500);
        RecyclerView results = search.findViewById(R.id.recyclerview_searchAssetUser);
        // rowWith is polled until a row shows exactly this code, then called again for the click,
        // because the row found by the wait is not kept.
        waitFor(() -> rowWith(results, R.id.txt_assetCode_searchAssetUser, code) != null);
        rowWith(results, R.id.txt_assetCode_searchAssetUser, code).findViewById(R.id.relSearcAssetAdpt).performClick();
        waitForFragment(home, container, SearchDetailsFragUser.class);
        return shown(home, container).requireView();
    }

    /**
     * Reads one view id's text from every laid-out row, in row order; rows off the 1920-pixel
     * screen are left out.
     */
    private static List<String> labels(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) out.add(text(row, id));
        return out;
    }
}
