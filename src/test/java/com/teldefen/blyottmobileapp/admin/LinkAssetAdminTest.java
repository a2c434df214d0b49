/*
 * Robolectric tests of the Link Asset screen against the test server held in the server field.
 * Each test checks both what the screen shows and what the server then holds. The usual path is
 * openLinkAsset, then enter, then submit and waitForResult. The tests cover linking a free asset,
 * creating an unknown asset through CreateAssetDialog, relinking an asset that is already linked
 * through AssetAlreadyAssignedDialog, and taking the location of a fixed tag. They also cover the
 * UserPlus role, the validation messages, server refusals made while another client (simulated by
 * serverCall) changes the server, and a rotation or back press made while work is pending.
 */
package com.teldefen.blyottmobileapp.admin;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.adminFragments.HomeFragAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkAssetAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkedAssetAdmin;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetItem;
import com.teldefen.blyottmobileapp.dialogs.AssetAlreadyAssignedDialog;
import com.teldefen.blyottmobileapp.dialogs.CreateAssetDialog;

import org.junit.Test;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LinkAssetAdminTest extends AdminTestBase {

    /** Signs in, opens Link Asset from the home tile and waits for hardware/0, unassigned tags and asset types. */
    private void openLinkAsset(String email, String password, Consumer<SettingData> settings) {
        // The settings are applied in order: keyboard modes, asset type value on, then the test's
        // own consumer, so the consumer can override the first two.
        signInAndOpenHome(email, password, s -> { keyboardModes(s); s.setAssetTypeValue(true); settings.accept(s); });
        waitForScreen(HomeFragAdmin.class);
        click(R.id.llLinkAsset);
        waitForScreen(LinkAssetAdmin.class);
        // The hardware model and the asset type come from server lookups; input is typed only
        // after both texts have loaded.
        waitFor(() -> text(R.id.hardware_linkAsset).equals("Teldefen | BT-T1b") && text(R.id.assetTypeLinkAsset).equals("Pumps"));
    }

    /** Types the tag, then the asset code, and waits for the asset-code lookup to answer. */
    private void enter(String tag, String assetCode) {
        // The tag lookup runs about a second after typing, so the idle of 1100 ms lets it fire
        // before the wait for the progress overlay to close.
        type(R.id.tagId_linkAssetAdmin, tag);
        idleFor(1100);
        waitFor(() -> view(R.id.progress_container).getVisibility() == View.GONE);
        // Typing the asset code starts its own lookup; the wait ends only when the overlay is gone
        // and submit is enabled again.
        type(R.id.assetId_linkAsset_admin, assetCode);
        idleFor(400);
        waitFor(() -> view(R.id.progress_container).getVisibility() == View.GONE && view(R.id.submit_linkAssetAdmin).isEnabled());
    }

    private void submitAndWaitForResult(String tag) {
        click(R.id.submit_linkAssetAdmin);
        // Clicks submit and then waits for the result screen.
        waitForResult(tag);
    }

    private void waitForResult(String tag) {
        waitForScreen(LinkedAssetAdmin.class);
        // matches("\\d*") is true for "" or a purely numeric text such as "3", so the wait goes on
        // until the asset field shows a code like "WCH-0003".
        waitFor(() -> text(R.id.tagId).equals(tag) && !text(R.id.assetId).matches("\\d*"));
    }

    @Test
    public void submitLinksFreeAssetToTagAndShowsTheLinkReadBack() {
        openLinkAsset(ADMIN, ADMIN_PASS, s -> {});
        // The tag is typed in lower case and read back in upper case, which shows the screen
        // normalises it.
        enter("ac233fa0b104", "WCH-0003");
        submitAndWaitForResult("AC233FA0B104");
        assertEquals("Wheelchair 3", text(R.id.assetName));
        assertEquals("WCH-0003", text(R.id.assetId));
        // Checks the link on the server, not only on the screen.
        assertEquals("WCH-0003", server.tagAssetCode("AC233FA0B104"));
    }

    @Test
    public void unknownAssetCodeIsCreatedInTheDialogThenLinked() {
        openLinkAsset(ADMIN, ADMIN_PASS, s -> {});
        enter("AC233FA0B1FF", "NEW-0001");
        click(R.id.submit_linkAssetAdmin);
        CreateAssetDialog d = waitForDialog(CreateAssetDialog.class);
        // The first yes click only opens the name field (see the sheet test below); the second one
        // creates the asset.
        dialogClick(d, R.id.yes_createAsset);
        ((android.widget.EditText) d.requireView().findViewById(R.id.assetName_createAsset)).setText("New: pump");
        dialogClick(d, R.id.yes_createAsset);
        waitForResult("AC233FA0B1FF");
        // "New: pump" was typed and "New pump" is read back, so the colon is removed from the
        // stored name.
        assertEquals("New pump", text(R.id.assetName));
        assertEquals("NEW-0001", server.tagAssetCode("AC233FA0B1FF"));
    }

    @Test
    public void assetLinkedElsewhereIsUnlinkedFromItsOldTagThenLinked() {
        openLinkAsset(ADMIN, ADMIN_PASS, s -> {});
        enter("AC233FA0B104", "PMP-0001");
        click(R.id.submit_linkAssetAdmin);
        AssetAlreadyAssignedDialog d = waitForDialog(AssetAlreadyAssignedDialog.class);
        String info = ((android.widget.TextView) d.requireView().findViewById(R.id.assetInfo_create)).getText().toString();
        // The dialog names the asset, its current tag B101 and the target tag B104; info is passed
        // as the failure message.
        assertTrue(info, info.contains("PMP-0001") && info.contains("AC233FA0B101") && info.contains("AC233FA0B104"));
        dialogClick(d, R.id.yes_createAsset);
        waitForResult("AC233FA0B104");
        assertEquals("PMP-0001", text(R.id.assetId));
        assertEquals("PMP-0001", server.tagAssetCode("AC233FA0B104"));
        // Relinking leaves the old tag with no asset.
        assertNull(server.tagAssetCode("AC233FA0B101"));
    }

    @Test
    public void fixedTagTakesItsLocationFromTheLocationSearch() {
        // With the stored tag type "Fixed", the location row is shown.
        openLinkAsset(ADMIN, ADMIN_PASS, s -> s.setTagType("Fixed"));
        assertEquals(View.VISIBLE, view(R.id.linLocation).getVisibility());
        AutoCompleteTextView location = view(R.id.link_locator_admin);
        location.setText("OR-0");
        idleFor(1100);
        // Waits for the one suggestion for "OR-0" to load after the delayed search.
        waitFor(() -> location.getAdapter().getCount() == 1 && location.getAdapter().getItem(0) != null);
        // The suggestion row is built from the adapter and clicked directly, without opening the
        // drop-down popup.
        location.getAdapter().getView(0, null, new FrameLayout(home)).performClick();
        assertEquals("Operating Room 1", text(R.id.locationCodeTV));
        enter("AC233FA0F202", "WCH-0003");
        submitAndWaitForResult("AC233FA0F202");
        assertEquals("OR-01", text(R.id.locCode_linkAssetDetail));
        assertEquals("WCH-0003", server.tagAssetCode("AC233FA0F202"));
        // The picked location is sent to the server as the tag's FixedLocationCode.
        assertEquals("OR-01", server.tag("AC233FA0F202").get("FixedLocationCode").getAsString());
    }

    @Test
    public void userPlusGetsItsOwnCreateAndLinkDialogForAnUnknownAssetThenIsAskedBeforeARelink() throws Exception {
        // UserPlus compares codes after dropping every character but letters, digits, _()/ : a code without '-'.
        openLinkAsset(PLUS, PLUS_PASS, s -> {});
        // "NEWPUMP7" has no '-', so it survives the UserPlus code comparison unchanged.
        enter("AC233FA0B1EE", "NEWPUMP7");
        click(R.id.submit_linkAssetAdmin);
        CreateAssetDialog d = waitForDialog(CreateAssetDialog.class);
        // UserPlus gets its own create-and-link text in the dialog.
        assertEquals(home.getString(R.string.create_link_new_asset),
                ((android.widget.TextView) d.requireView().findViewById(R.id.assetInfo_create)).getText().toString());
        dialogClick(d, R.id.yes_createAsset);
        ((android.widget.EditText) d.requireView().findViewById(R.id.assetName_createAsset)).setText("Pump seven");
        dialogClick(d, R.id.yes_createAsset);
        waitForResult("AC233FA0B1EE");
        assertEquals("NEWPUMP7", text(R.id.assetId));
        // After a link, UserPlus sees its own text on the add-new button.
        assertEquals(home.getString(R.string.link_asset_plus), text(R.id.addNew_linkedAsset));
        assertEquals("NEWPUMP7", server.tagAssetCode("AC233FA0B1EE"));

        // Add new: a tag linked to another asset, with a free asset that another client created.
        click(R.id.addNew_linkedAsset);
        waitForScreen(LinkAssetAdmin.class);
        // Creates SCALE8 directly on the server, outside the app.
        serverCall("POST", "asset", "{\"AssetCode\":\"SCALE8\",\"AssetName\":\"Scale 8\",\"assetTypes\":[1]}");
        enter("AC233FA0B101", "SCALE8");
        click(R.id.submit_linkAssetAdmin);
        // Declining the relink must leave both the tag and SCALE8 unchanged on the server.
        dialogClick(waitForDialog(AssetAlreadyAssignedDialog.class), R.id.no_createAsset);
        idleFor(1000);
        assertEquals("PMP-0001", server.tagAssetCode("AC233FA0B101"));
        assertFalse(server.asset("SCALE8").has("TagId"));
    }

    @Test
    public void missingAssetCodeOrTagIdIsRefusedWithTheValidationMessage() {
        // An empty tag type leaves the spinner without a preset, so the test picks it by index.
        openLinkAsset(ADMIN, ADMIN_PASS, s -> s.setTagType(""));
        PowerSpinnerView tagType = view(R.id.tag_type);
        tagType.selectItemByIndex(0);                       // the user picks "Mobile"
        // With both fields empty, the asset code message comes first.
        click(R.id.submit_linkAssetAdmin);
        assertEquals(home.getString(R.string.enter_asset_id), lastToast());

        // With the asset code filled and the tag still empty, the next message is about the tag.
        type(R.id.assetId_linkAsset_admin, "WCH-0003");
        idleFor(400);
        waitFor(() -> view(R.id.progress_container).getVisibility() == View.GONE);
        tagType.selectItemByIndex(0);
        click(R.id.submit_linkAssetAdmin);
        assertEquals(home.getString(R.string.enter_tag_id), lastToast());
        assertTrue(shown() instanceof LinkAssetAdmin);
        // Nothing was sent: the asset still has no TagId on the server.
        assertFalse(server.asset("WCH-0003").has("TagId"));
    }

    @Test
    public void aServerRefusalShowsItsMessage() throws Exception {
        openLinkAsset(ADMIN, ADMIN_PASS, s -> {});
        // A free tag is first refused for its missing asset code; the next submit judges its own tag.
        type(R.id.tagId_linkAssetAdmin, "AC233FA0B104");
        click(R.id.submit_linkAssetAdmin);
        assertEquals(home.getString(R.string.enter_asset_id), lastToast());
        // AC233FA0B101 exists but is linked, so the app creates it (POST tag) and the server refuses.
        enter("AC233FA0B101", "WCH-0003");
        click(R.id.submit_linkAssetAdmin);
        // The refusal may appear as a toast or as a snackbar; either one ends the wait.
        waitFor(() -> "Tag with provided Id already exists".equals(lastToast()) || snackbarShows("Tag with provided Id already exists"));
        assertTrue(shown() instanceof LinkAssetAdmin);
        assertEquals("PMP-0001", server.tagAssetCode("AC233FA0B101"));
        idleFor(1000);
        // The app must not delete the existing asset WCH-0003 after the tag is refused.
        assertNotNull("the existing asset stays", server.asset("WCH-0003"));

        // A new asset is created for an unknown tag, which another client creates before the link: the
        // refused link deletes the asset it created.
        enter("AC233FA0B1FD", "NEW-0002");
        click(R.id.submit_linkAssetAdmin);
        CreateAssetDialog d = waitForDialog(CreateAssetDialog.class);
        dialogClick(d, R.id.yes_createAsset);
        ((android.widget.EditText) d.requireView().findViewById(R.id.assetName_createAsset)).setText("New pump");
        // A bare performClick instead of dialogClick, so the looper is only driven by the loop
        // below.
        d.requireView().findViewById(R.id.yes_createAsset).performClick();
        // one main-thread task at a time: the tag goes in once the asset exists, before the app links
        for (int i = 0; server.asset("NEW-0002") == null; i++) {
            assertTrue(i < 1000);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        // The tag now exists, so the app's link is refused and the asset it just created must be
        // deleted.
        serverCall("POST", "tag", "{\"TagId\":\"AC233FA0B1FD\",\"TagHardwareId\":1,\"TagType\":1}");
        waitFor(() -> server.asset("NEW-0002") == null);
        assertNull(server.tagAssetCode("AC233FA0B1FD"));
    }

    @Test
    public void aTurnOfTheDeviceClosesTheCreateSheetThatLostItsScreen() throws Exception {
        openLinkAsset(ADMIN, ADMIN_PASS, s -> {});
        enter("AC233FA0B1FF", "NEW-0001");
        click(R.id.submit_linkAssetAdmin);
        waitForDialog(CreateAssetDialog.class);
        // Rotating recreates the activity; the create dialog must not survive it, and the screen
        // falls back to the home fragment.
        rotate();
        assertNull(dialog(CreateAssetDialog.class));
        waitForScreen(HomeFragAdmin.class);
    }

    @Test
    public void userPlusSheetsForAFreeAssetOpenAndAskForTheNewAssetName() {
        openLinkAsset(PLUS, PLUS_PASS, s -> {});
        LinkAssetAdmin screen = (LinkAssetAdmin) shown();
        // A free asset built from JSON, with Id 3, code WCH0003 and name Wheelchair 3.
        AssetItem free = new Gson().fromJson("{\"Id\":3,\"Code\":\"WCH0003\",\"Name\":\"Wheelchair 3\"}", AssetItem.class);
        new AssetAlreadyAssignedDialog(screen, home, free, "AC233FA0B1FF", "WCH0003", false, null, false)
                .show(home.getSupportFragmentManager(), "");
        // The "no" button must close the sheet for UserPlus without an error.
        dialogClick(waitForDialog(AssetAlreadyAssignedDialog.class), R.id.no_createAsset);

        // A tag that exists goes with the free asset: the sheet asks for a name before it creates one.
        new CreateAssetDialog(screen, home, true, true, false, false).show(home.getSupportFragmentManager(), "");
        CreateAssetDialog d = waitForDialog(CreateAssetDialog.class);
        dialogClick(d, R.id.yes_createAsset);
        // A yes click on this sheet shows the name section instead of creating right away.
        assertEquals(View.VISIBLE, d.requireView().findViewById(R.id.lin_asset_createAsset).getVisibility());
    }

    @Test
    public void aKnownFreeTagWaitsForItsNewAssetBeforeTheLink() throws Exception {
        openLinkAsset(ADMIN, ADMIN_PASS, s -> {});
        // B105 is known and free; the asset code NEW-0003 is taken on the server just below.
        enter("AC233FA0B105", "NEW-0003");
        // another client takes the code first, so the asset the dialog creates is refused
        serverCall("POST", "asset", "{\"AssetCode\":\"NEW-0003\",\"AssetName\":\"Scale 9\",\"assetTypes\":[1]}");
        click(R.id.submit_linkAssetAdmin);
        CreateAssetDialog d = waitForDialog(CreateAssetDialog.class);
        dialogClick(d, R.id.yes_createAsset);
        ((android.widget.EditText) d.requireView().findViewById(R.id.assetName_createAsset)).setText("Wheelchair 3");
        dialogClick(d, R.id.yes_createAsset);
        // The server refuses the duplicate asset code, and the message is shown as a toast or a
        // snackbar.
        waitFor(() -> "Asset with provided Code already exists".equals(lastToast()) || snackbarShows("Asset with provided Code already exists"));
        idleFor(1000);
        assertTrue(shown() instanceof LinkAssetAdmin);
        // No link is made when the asset could not be created.
        assertNull(server.tagAssetCode("AC233FA0B105"));
    }

    @Test
    public void userPlusMayLeaveWithinASecondOfTypingATag() {
        openLinkAsset(PLUS, PLUS_PASS, s -> {});
        type(R.id.tagId_linkAssetAdmin, "AC233FA0B104");
        // Leaves the screen before the delayed tag lookup has run.
        home.relBackHomeAdmin.performClick();
        waitForScreen(HomeFragAdmin.class);
        idleFor(1100);                                      // the tag lookup was due a second after the typing
        // The lookup that falls due after the screen was left must not take the app away from
        // home.
        assertTrue(shown() instanceof HomeFragAdmin);
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT collects views whose text contains the message,
     * ignoring case. It searches the whole window, so a snackbar anywhere counts.
     */
    private boolean snackbarShows(String message) {
        View root = home.getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
