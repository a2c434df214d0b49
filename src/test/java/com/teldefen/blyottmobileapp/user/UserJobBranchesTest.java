/*
 * Covers two branches on the admin host: the details screen of an asset that has no tag, and the
 * settings screen's tag hardware and tag type spinners. The second test waits for each choice to
 * be saved and read back from the database before it makes the next one.
 */
package com.teldefen.blyottmobileapp.user;

import android.view.View;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The admin-host branches of the details and settings jobs. */
public class UserJobBranchesTest extends UserTestBase {

    @Test
    public void detailsOfAnAssetWithoutATagShowUnknownTagAndNoUnlink() {
        HomeAdmin home = signIn(ADMIN, ADMIN_PASS, HomeAdmin.class);
        // WCH-0003 has no tag. So tag, location and signal must all read "Unknown", last seen must
        // read "Never seen", and the unlink button must be gone.
        View details = AssetDetailsTest.openDetails(home, "WCH-0003");
        waitFor(() -> text(details, R.id.assetId_searchDetail).equals("WCH-0003"));
        assertEquals("Wheelchair 3", text(details, R.id.txt_bedNo_searchAssetUser));
        assertEquals("Unknown", text(details, R.id.tagId_searchDetail));
        assertEquals("Unknown", text(details, R.id.locName_searchDetail));
        assertEquals("Unknown", text(details, R.id.signalStrength));
        assertEquals("SN-4003", text(details, R.id.serialno_searchDetail));
        assertEquals("Never seen", text(details, R.id.lastSeenTag));
        assertEquals(View.GONE, details.findViewById(R.id.unlink_seachDetailsUser).getVisibility());
    }

    @Test
    public void adminSettingsSaveTheChosenTagHardwareAndTagType() {
        HomeAdmin home = signIn(ADMIN, ADMIN_PASS, HomeAdmin.class);
        home.findViewById(R.id.llSettings).performClick();
        waitForFragment(home, R.id.container_admin, SettingsFragUser.class);
        View screen = shown(home, R.id.container_admin).requireView();
        PowerSpinnerView hardware = screen.findViewById(R.id.hardware_settings);
        // The hardware spinner is visible only once its list has loaded, and it then shows the
        // stored choice.
        waitFor(() -> hardware.getVisibility() == View.VISIBLE);
        assertEquals("Teldefen | BT-T1b", hardware.getText().toString());

        // The current in-memory settings object is kept so the wait below can tell when the row
        // has been reloaded: it needs a new object and the database's hardware type reading back
        // the choice.
        Object cached = App.instance.roomDatabaseModel;
        hardware.selectItemByIndex(1);
        // the row is saved and read back before the next choice (two changes within the reload race)
        waitFor(() -> App.instance.roomDatabaseModel != cached
                && App.instance.mDb.getSettingDao().getAll().getHardwareType().equals("Teldefen | BT-T2"));
        ((PowerSpinnerView) screen.findViewById(R.id.tag_type)).selectItemByIndex(1);
        // Tag type index 1 is stored as "Fixed".
        waitFor(() -> App.instance.mDb.getSettingDao().getAll().getTagType().equals("Fixed"));
    }
}
