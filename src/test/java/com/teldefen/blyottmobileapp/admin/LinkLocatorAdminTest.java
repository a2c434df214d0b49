/*
 * Robolectric tests of the Link Locator screen. fillForm signs in with a fixed locator type and
 * the tile shown, opens the screen, types a locator id and picks the WARD-A3 location. It then
 * submits and confirms the location dialog. Each test answers the next step: a known locator is
 * moved from its old location, and an unknown one is created through CreateLocatorDialog. Each
 * result is checked on the result screen and in the server's stored locator.
 */
package com.teldefen.blyottmobileapp.admin;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.adminFragments.HomeFragAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkLocatorAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkedAssetAdmin;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.dialogs.CreateLocationDialog;
import com.teldefen.blyottmobileapp.dialogs.CreateLocatorDialog;

import org.junit.Test;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LinkLocatorAdminTest extends AdminTestBase {

    private void fillForm(String locatorId) {
        // The same form with no extra settings.
        fillForm(locatorId, s -> {});
    }

    /** Opens Link Locator from its home tile, types the locator id and picks WARD-A3 from the location search. */
    private void fillForm(String locatorId, Consumer<SettingData> settings) {
        // The test's consumer runs last, so it can override the fixed type and the tile flag.
        signInAsAdmin(s -> { keyboardModes(s); s.setLocatorType("Fixed"); s.setShowLocatorInMain(true); settings.accept(s); });
        waitForScreen(HomeFragAdmin.class);
        click(R.id.llLinkLocator);
        waitForScreen(LinkLocatorAdmin.class);
        // The hardware model arrives from a lookup; the form is filled only after it has loaded.
        waitFor(() -> text(R.id.hardware_linkLocator).equals("Teldefen | BT-L0"));
        type(R.id.tagId_linkLocatorAdmin, locatorId);
        // Takes the first suggestion for "WARD", which the next line checks is Ward A Room 3.
        pickSuggestion(R.id.link_locator_admin, "WARD", 0);
        assertEquals("Ward A Room 3", text(R.id.locCode_txt));
        click(R.id.submit_linkLocatorAdmin);
        // The first dialog to confirm is the one naming WARD-A3.
        dialogClick(waitForDialog(CreateLocationDialog.class, "WARD-A3"), R.id.yes_createAsset);
    }

    private void waitForResult(String locatorId) {
        waitForScreen(LinkedAssetAdmin.class);
        // The result screen carries the locator title, not the asset one.
        assertEquals(home.getString(R.string.locator_has_linked), text(R.id.tvLinkedTitle));
        assertEquals(locatorId, text(R.id.tagId));
    }

    @Test
    public void knownLocatorIsFoundByIdAndRelinkedToTheLocation() {
        fillForm("C1A2B3C4D503");
        // GET locator/{id} answers: the screen asks to move it from ICU-02 to WARD-A3.
        dialogClick(waitForDialog(CreateLocationDialog.class, "ICU-02"), R.id.yes_createAsset);
        waitForResult("C1A2B3C4D503");
        assertEquals("ICU-02 wall", text(R.id.assetName));
        // The server now holds the new location code for the locator.
        assertEquals("WARD-A3", server.locator("C1A2B3C4D503").get("LocationCode").getAsString());
    }

    @Test
    public void unknownLocatorIsCreatedThroughTheDialog() {
        // Precondition: the server does not know this locator yet.
        assertNull(server.locator("C1A2B3C4D5FF"));
        fillForm("C1A2B3C4D5FF");
        dialogClick(waitForDialog(CreateLocatorDialog.class), R.id.yes_createAsset);
        waitForResult("C1A2B3C4D5FF");
        assertEquals(home.getString(R.string.fixed), text(R.id.assetType));
        assertEquals("WARD-A3", server.locator("C1A2B3C4D5FF").get("LocationCode").getAsString());
        // The new locator gets the stored default model.
        assertEquals("Teldefen | BT-L0", server.locator("C1A2B3C4D5FF").get("LocatorHardwareModel").getAsString());
    }

    @Test
    public void aStoredLocatorModelMissingFromTheListStillGivesTheNewLocatorAHardwareModel() {
        // Login's own defaults name the locator model "Vendor | BT-L0", which hardware/1 does not list.
        fillForm("C1A2B3C4D5FE", s -> s.setLocatorHardwareType("Vendor | BT-L0"));
        dialogClick(waitForDialog(CreateLocatorDialog.class), R.id.yes_createAsset);
        waitForResult("C1A2B3C4D5FE");
        // Even with a stored model that is not in the list, the model sent is the listed one.
        assertEquals("Teldefen | BT-L0", server.locator("C1A2B3C4D5FE").get("LocatorHardwareModel").getAsString());
    }
}
