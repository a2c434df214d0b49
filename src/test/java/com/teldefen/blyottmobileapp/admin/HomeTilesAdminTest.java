/*
 * Robolectric tests of the admin home screen: each tile must open its own screen and come back,
 * and the Link Locator and Fingerprint tiles must be shown or hidden by the stored settings. The
 * shared helper opens() does one round trip and always ends on the home fragment, so the calls can
 * be chained. The other two tests start home on a first run. One starts it with no settings row
 * and checks that defaults are written. The other starts it with the server unreachable and checks
 * that the fixed-tag request is made again once home is rebuilt.
 */
package com.teldefen.blyottmobileapp.admin;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerprintAdminNew;
import com.teldefen.blyottmobileapp.admin.adminFragments.HomeFragAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkAssetAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkLocatorAdmin;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.user.userFragments.RadarFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTilesAdminTest extends AdminTestBase {

    /**
     * Precondition: home is showing. Clicks the tile, waits for the target fragment, then goes
     * back through the screen's own back control and waits for home again, so the next call starts
     * from the same state.
     */
    private void opens(int tile, Class<? extends Fragment> screen) {
        waitForScreen(HomeFragAdmin.class);
        click(tile);
        waitForScreen(screen);
        home.relBackHomeAdmin.performClick();
        // Gives the back navigation a short idle before polling for the home fragment.
        idleFor(100);
        waitForScreen(HomeFragAdmin.class);
    }

    @Test
    public void tilesOpenTheirScreensAndLocatorAndFingerprintFollowTheSettings() {
        // Both flags are cleared before sign-in, so the first home layout is built with the two
        // tiles hidden.
        signInAsAdmin(s -> { s.setShowLocatorInMain(false); s.setShowFingerPrintInMain(false); });
        waitForScreen(HomeFragAdmin.class);
        assertEquals(View.GONE, view(R.id.llLinkLocator).getVisibility());
        assertEquals(View.GONE, view(R.id.llFingerPrint).getVisibility());
        opens(R.id.llSearch, SearchFragUser.class);
        opens(R.id.llLinkAsset, LinkAssetAdmin.class);

        // Changing the settings does not touch the home view already built; the visibility checks
        // below only pass after the rebuild on the way back from Settings.
        updateSettings(s -> { s.setShowLocatorInMain(true); s.setShowFingerPrintInMain(true); });
        opens(R.id.llSettings, SettingsFragUser.class);   // home is built again on the way back
        assertEquals(View.VISIBLE, view(R.id.llLinkLocator).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.llFingerPrint).getVisibility());
        opens(R.id.llLinkLocator, LinkLocatorAdmin.class);
        opens(R.id.llFingerPrint, FingerprintAdminNew.class);

        // The radar's ripple animation never lets the looper go idle: run only the transaction.
        view(R.id.llRadarAdmin).performClick();
        // Commits the fragment change on the spot, so the assertion sees the radar fragment
        // without waiting for the looper.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown() instanceof RadarFragUser);
    }

    @Test
    public void aFirstRunBeforeAnySettingsAreStoredOpensHomeAndStoresTheDefaults() {
        // signIn hands back the Intent for the next activity instead of starting it, so the
        // database can be emptied before HomeAdmin exists.
        Intent next = signIn(ADMIN, ADMIN_PASS);
        // A fresh install: the settings table is empty and its disk thread is still busy.
        CountDownLatch busy = new CountDownLatch(1);
        // Runs on the disk executor: it deletes the settings row and caches getAll(), which gives
        // null on an empty table. It then holds the thread, so HomeAdmin is created while that
        // disk task is still running.
        AppExecutors.getInstance().diskIO().execute(() -> {
            App.instance.mDb.getSettingDao().delete(App.instance.mDb.getSettingDao().getAll());
            App.instance.roomDatabaseModel = App.instance.mDb.getSettingDao().getAll();
            try {
                // The 10-second bound keeps the executor thread from being held for good if the
                // test stops before countDown.
                busy.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Puts the interrupt flag back so the executor can see the interruption.
                Thread.currentThread().interrupt();
            }
        });
        // Home is only built once the cache is null, which proves the delete ran.
        waitFor(() -> App.instance.roomDatabaseModel == null);
        home = Robolectric.buildActivity(HomeAdmin.class, next).setup().get();
        // The latch is released only after setup(), so home's own settings load meets the empty
        // table.
        busy.countDown();
        settle();
        // A non-null cache means a settings row was written after the empty load.
        waitFor(() -> App.instance.roomDatabaseModel != null);
        waitForScreen(HomeFragAdmin.class);
        // The stored default locator hardware type is the value the Link Locator tests also
        // expect.
        assertEquals("Teldefen | BT-L0", App.instance.roomDatabaseModel.getLocatorHardwareType());
    }

    @Test
    public void theFixedTagsOfAFirstRunAreAskedForAgainAfterTheRequestFailed() {
        Intent next = signIn(ADMIN, ADMIN_PASS);
        String backend = Constants.Api.BASE_URL;
        Constants.Api.BASE_URL = "http://localhost:1/";      // the server cannot be reached
        home = openHome(next, HomeAdmin.class);
        waitForScreen(HomeFragAdmin.class);
        // Waits for the error dialog from the failed request, then dismisses it so later clicks
        // reach the activity.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Restored before home is rebuilt, so the repeated request reaches the test server.
        Constants.Api.BASE_URL = backend;
        opens(R.id.llSettings, SettingsFragUser.class);      // home is built again on the way back
        // The stored "first_background_data" string only comes to hold the fixed tag AC233FA0F201
        // after a successful second request.
        waitFor(() -> ((String) SharedPrefUtils.getData(home, "first_background_data", "string")).contains("AC233FA0F201"));
    }
}
