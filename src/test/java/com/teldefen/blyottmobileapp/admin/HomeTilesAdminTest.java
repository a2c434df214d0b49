package com.teldefen.blyottmobileapp.admin;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerprintAdminNew;
import com.teldefen.blyottmobileapp.admin.adminFragments.HomeFragAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkAssetAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkLocatorAdmin;
import com.teldefen.blyottmobileapp.user.userFragments.RadarFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTilesAdminTest extends AdminTestBase {

    private void opens(int tile, Class<? extends Fragment> screen) {
        waitForScreen(HomeFragAdmin.class);
        click(tile);
        waitForScreen(screen);
        home.relBackHomeAdmin.performClick();
        idleFor(100);
        waitForScreen(HomeFragAdmin.class);
    }

    @Test
    public void tilesOpenTheirScreensAndLocatorAndFingerprintFollowTheSettings() {
        signInAsAdmin(s -> { s.setShowLocatorInMain(false); s.setShowFingerPrintInMain(false); });
        waitForScreen(HomeFragAdmin.class);
        assertEquals(View.GONE, view(R.id.llLinkLocator).getVisibility());
        assertEquals(View.GONE, view(R.id.llFingerPrint).getVisibility());
        opens(R.id.llSearch, SearchFragUser.class);
        opens(R.id.llLinkAsset, LinkAssetAdmin.class);

        updateSettings(s -> { s.setShowLocatorInMain(true); s.setShowFingerPrintInMain(true); });
        opens(R.id.llSettings, SettingsFragUser.class);   // home is built again on the way back
        assertEquals(View.VISIBLE, view(R.id.llLinkLocator).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.llFingerPrint).getVisibility());
        opens(R.id.llLinkLocator, LinkLocatorAdmin.class);
        opens(R.id.llFingerPrint, FingerprintAdminNew.class);

        // The radar's ripple animation never lets the looper go idle: run only the transaction.
        view(R.id.llRadarAdmin).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown() instanceof RadarFragUser);
    }
}
