/*
 * Tests the user's asset search screen. It covers the type chips loaded from the server, a search
 * on typed text after a pause, empty results, a chip's type search, pull-to-refresh, and text
 * filled in by the NFC reader or the barcode scanner. Each search starts with a change to the box
 * text and is finished by idling the scheduler and polling for the rows, since results come after
 * a delay and a server round trip. Rows are checked by their texts and by the drawable behind
 * their status dot.
 */
package com.teldefen.blyottmobileapp.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchFragUser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: searching assets from the user's home screen. */
public class SearchAssetsTest extends UserTestBase {

    @Test
    public void searchListsAssetsFromTextChipsAndScans() throws Exception {
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        View screen = openSearch(home);
        RecyclerView chips = screen.findViewById(R.id.rvShortcutTerms);
        RecyclerView results = screen.findViewById(R.id.recyclerview_searchAssetUser);
        EditText box = screen.findViewById(R.id.searchAssetUser);

        // the asset types come as chips
        waitFor(() -> rows(chips).size() == 4);
        // The chips follow the asset types: index 0 is "Pumps" and index 3 is "Wheelchairs".
        assertEquals("Pumps", text(rows(chips).get(0), R.id.tvName));

        // typing searches once the typing pauses
        box.setText("pump");
        // The search waits for typing to pause. After 1400 ms of scheduler time, 300 ms of real
        // time and a drain of due tasks, there are still no results; only after another 100 ms do
        // the two pumps arrive. So the pause lasts longer than 1400 ms.
        idleFor(1400);
        Thread.sleep(300);
        idleFor(0);
        assertEquals(0, rows(results).size());
        idleFor(100);
        waitFor(() -> rows(results).size() == 2);
        View pump1 = rowWith(results, R.id.txt_assetCode_searchAssetUser, "PMP-0001");
        assertEquals("Infusion pump 1", text(pump1, R.id.txt_bedNo_searchAssetUser));
        assertEquals("Code: PMP-0001", text(pump1, R.id.txt_assetCode_searchAssetUser));
        assertEquals("Location: OR-01 - Operating Room 1", text(pump1, R.id.txt_assetID_searchAssetUser));
        // The dot is compared by the drawable resource it was made from: red for this pump, grey
        // for an asset never seen.
        assertEquals(R.drawable.ic_red, dot(pump1));

        // nothing found
        box.setText("nothing-like-this");
        idleFor(1500);
        waitFor(() -> screen.findViewById(R.id.txt_noResultFound).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(results).size());

        // a chip searches its type name; an asset never seen is grey
        rows(chips).get(3).performClick();
        assertEquals("Wheelchairs", box.getText().toString());
        idleFor(1500);
        waitFor(() -> rows(results).size() == 1);
        assertEquals("Code: WCH-0003", text(rows(results).get(0), R.id.txt_assetCode_searchAssetUser));
        assertEquals(R.drawable.ic_gry, dot(rows(results).get(0)));

        // pull-to-refresh asks again and shows what the server holds now
        serverCall("POST", "asset", "{\"AssetCode\":\"WCH-0009\",\"AssetName\":\"Wheelchair 9\",\"assetTypes\":[4]}");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeToRefresh);
        pull(swipe);
        idleFor(1500);
        waitFor(() -> rows(results).size() == 2 && !swipe.isRefreshing());
        assertNotNull(rowWith(results, R.id.txt_assetCode_searchAssetUser, "WCH-0009"));

        // the NFC reader fills the box without colons
        screen.findViewById(R.id.imgNfcAssetId_searchAsset).performClick();
        // The NFC id arrives with colons, which are stripped: "AC:23:3F:A0:B1:03" becomes
        // "AC233FA0B103", and that tag id finds BED-0101.
        scanResult(home, NFCActivity.class, "AC:23:3F:A0:B1:03");
        assertEquals("AC233FA0B103", box.getText().toString());
        idleFor(1500);
        waitFor(() -> rows(results).size() == 1 && text(rows(results).get(0), R.id.txt_assetCode_searchAssetUser).equals("Code: BED-0101"));

        // the barcode scanner's text is cleaned and upper-cased
        screen.findViewById(R.id.imgScanAssetId_searchAsset).performClick();
        // "inf-0007" loses its hyphen and is upper-cased to "INF0007". The stored code keeps its
        // hyphen, so nothing matches and no result is shown.
        scanResult(home, BarCodeActivity.class, "inf-0007");
        assertEquals("INF0007", box.getText().toString());
        idleFor(1500);
        waitFor(() -> screen.findViewById(R.id.txt_noResultFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chipListsTheAssetsOfItsTypeOnly() {
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        View screen = openSearch(home);
        RecyclerView chips = screen.findViewById(R.id.rvShortcutTerms);
        RecyclerView results = screen.findViewById(R.id.recyclerview_searchAssetUser);
        waitFor(() -> rows(chips).size() == 4);

        // "Infusion" is a type, and also in the names of two pumps of type "Pumps"
        rows(chips).get(1).performClick();
        // Exactly two rows, INF-0007 and REF-OR01, and no pumps: a chip searches by asset type,
        // not by the text of names.
        idleFor(1500);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(2, results.getAdapter().getItemCount());
        assertNotNull(rowWith(results, R.id.txt_assetCode_searchAssetUser, "INF-0007"));
        assertNotNull(rowWith(results, R.id.txt_assetCode_searchAssetUser, "REF-OR01"));
    }

    /** Opens the search screen from the user's home tile. */
    private View openSearch(HomeUser home) {
        home.findViewById(R.id.llSearch).performClick();
        // The fragment is awaited before its view is taken, since requireView fails on a fragment
        // that has no view.
        waitForFragment(home, R.id.container, SearchFragUser.class);
        return shown(home, R.id.container).requireView();
    }

    private static int dot(View row) {
        // Robolectric's shadow reports the resource id the drawable was created from, so colours
        // are compared as resource ids.
        return shadowOf(((ImageView) row.findViewById(R.id.img_dot)).getDrawable()).getCreatedFromResId();
    }
}
