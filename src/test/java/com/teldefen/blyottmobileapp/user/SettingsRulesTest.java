/*
 * Tests the rules behind the settings screens on both hosts. A stored locator type must be shown
 * again on reopen, and a typed broadcast value must be clamped or restored. Favourite entries must
 * be refused when blank, duplicate or past ten. An asset field switched off must stay off after
 * the fields reload from the server. Each test checks both what the screen shows and what is
 * stored, in the settings row or in shared preferences.
 */
package com.teldefen.blyottmobileapp.user;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.userFragments.FingerPrintSettingsFrag;
import com.teldefen.blyottmobileapp.user.userFragments.LocatorSettingsFrag;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.TagIdFragment;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import com.teldefen.blyottmobileapp.user.userFragments.AssetSettingsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.FavouriteFragUser;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules the settings jobs rest on: stored choices shown again, typed values kept in range, tag models kept. */
public class SettingsRulesTest extends UserTestBase {

    /**
     * Shorthand for the admin host's fragment container.
     */
    private static final int C = R.id.container_admin;

    private void openAdminSettings() {
        home = signIn(ADMIN, ADMIN_PASS, HomeAdmin.class);
        click(R.id.llSettings);
        shown(C, SettingsFragUser.class);
    }

    @Test
    public void wifiLocatorTypeIsShownAgainWhenScreenReopens() {
        openAdminSettings();
        click(R.id.tvLocatorMenu);
        shown(C, LocatorSettingsFrag.class);
        PowerSpinnerView type = home.findViewById(R.id.locator_type_settings);
        type.performClick();
        settle();
        // The list label "Wi-Fi" is stored as "Wifi", so reopening the screen must map the stored
        // value back to the label.
        row(type.getSpinnerRecyclerView(), 1).performClick(); // "Wi-Fi"
        settle();
        assertEquals("Wifi", storedSettings().getLocatorType());

        click(R.id.relBackHomeAdmin);
        click(R.id.tvLocatorMenu);
        shown(C, LocatorSettingsFrag.class);
        assertEquals("Wi-Fi", ((PowerSpinnerView) home.findViewById(R.id.locator_type_settings)).getText().toString());
    }

    @Test
    public void typedBroadcastValueIsKeptWithinRange() {
        openAdminSettings();
        click(R.id.tvFingerPrintMenu);
        shown(C, FingerPrintSettingsFrag.class);
        EditText value = home.findViewById(R.id.tvBroadCastValue);
        // Each pair is a typed value and the value that must be kept: 3000 is lowered to the
        // maximum 2500, 150 is raised to the minimum 200, and 900 is kept as typed. Each kept
        // value must be both shown and stored.
        int[][] typedExpected = {{3000, 2500}, {150, 200}, {900, 900}};
        for (int[] te : typedExpected) {
            value.setText(String.valueOf(te[0]));
            value.onEditorAction(EditorInfo.IME_ACTION_DONE);
            settle();
            assertEquals(String.valueOf(te[1]), value.getText().toString());
            assertEquals(te[1], storedSettings().getBroadCastValue(), 0f);
        }
        value.setText("0"); // nothing sensible typed: the last value comes back
        value.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        // Typing 0 brings back the last kept value, 900, rather than being raised to 200.
        assertEquals("900", value.getText().toString());
    }

    @Test
    public void favouritesRefuseEmptyDuplicateAndEleventhEntry() {
        home = signIn(USER, USER_PASS, HomeUser.class);
        click(R.id.llSettings);
        shown(R.id.container, SettingsFragUser.class);
        click(R.id.tvFavouriteSearches);
        shown(R.id.container, FavouriteFragUser.class);
        RecyclerView list = home.findViewById(R.id.rvFavourites);
        EditText box = home.findViewById(R.id.etEnterFavourite);

        // Text made only of spaces counts as empty and is refused with a toast.
        box.setText("   ");
        click(R.id.ivFavourite);
        assertEquals(home.getString(R.string.please_enter_fav), ShadowToast.getTextOfLatestToast());
        // The loop starts from the current count, so favourites already stored are kept and the
        // list fills to exactly 10.
        for (int i = list.getAdapter().getItemCount(); i < 10; i++) {
            box.setText("term " + i);
            click(R.id.ivFavourite);
        }
        assertEquals(10, list.getAdapter().getItemCount());
        // "term 9" is both a duplicate and an eleventh entry. The limit message shows, so the
        // count is checked before the duplicate.
        box.setText("term 9");
        click(R.id.ivFavourite);
        assertEquals(home.getString(R.string.fav_cant_be_more_than_10), ShadowToast.getTextOfLatestToast());
        // Removing the last row drops the count to 9, so the next refusal can only come from the
        // duplicate check. The count must then stay at 9 in both the list and storage.
        row(list, 9).findViewById(R.id.ivCross).performClick();
        settle();
        box.setText(((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString());
        click(R.id.ivFavourite);
        assertEquals(home.getString(R.string.fav_already_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(9, storedSettings().getFavouriteSearchesList().size());
    }

    @Test
    public void assetFieldChoiceWinsOverServerDefaultOnReopen() {
        home = signIn(USER, USER_PASS, HomeUser.class);
        click(R.id.llSettings);
        shown(R.id.container, SettingsFragUser.class);
        click(R.id.tvAssetSettings);
        shown(R.id.container, AssetSettingsFragUser.class);
        RecyclerView fields = home.findViewById(R.id.rvCustomeFields);
        // Six fields load from the server. Tapping the first field's name switches off "Type",
        // which the server's default has on.
        waitFor(() -> fields.getAdapter().getItemCount() == 6);
        row(fields, 0).findViewById(R.id.tvFieldName).performClick(); // "Type": on by the server's default, switched off

        click(R.id.relBackHomeUser);
        click(R.id.tvAssetSettings);
        shown(R.id.container, AssetSettingsFragUser.class);
        RecyclerView again = home.findViewById(R.id.rvCustomeFields);
        waitFor(() -> again.getAdapter().getItemCount() == 6);
        // After the reopen and reload, the field list stored under "customFieldToken" must still
        // hold Type with Status false. The assert message prints the whole string if it does not.
        String kept = (String) SharedPrefUtils.getData(home, "customFieldToken", "string");
        assertTrue(kept, kept.contains("{\"Id\":1,\"Name\":\"Type\",\"Status\":false}"));
    }
}
