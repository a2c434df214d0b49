/*
 * Checks that the asset settings screen lists the server's custom fields plus ML location, and
 * that toggling one rewrites the JSON list stored under customFieldToken. Search results must then
 * follow the toggle. The second test holds the lock on server so that the fields request is
 * answered only after the user has left the screen, and it checks that the answer is stored even
 * then.
 */
package com.teldefen.blyottmobileapp.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.userFragments.AssetSettingsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldefen.blyottmobileapp.data.model.settings.ActiveCustomField;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: the asset settings list the server's custom fields; a toggle is kept and the search follows it. */
public class AssetSettingsTest extends UserTestBase {

    @Test
    public void togglingMlLocationIsKeptAndShownInSearchResults() {
        home = signIn(USER, USER_PASS, HomeUser.class);
        click(R.id.llSettings);
        shown(R.id.container, SettingsFragUser.class);
        click(R.id.tvAssetSettings);
        shown(R.id.container, AssetSettingsFragUser.class);

        RecyclerView fields = home.findViewById(R.id.rvCustomeFields);
        waitFor(() -> fields.getAdapter().getItemCount() == 6); // five from layoutBuilder/asset + ML location
        // Positions are fixed: Supplier at index 4, with ML location last at 5.
        assertEquals("Supplier", ((TextView) row(fields, 4).findViewById(R.id.tvFieldName)).getText().toString());
        TextView ml = row(fields, 5).findViewById(R.id.tvFieldName);
        assertEquals("ML location", ml.getText().toString());
        // The click is stored at once: the list is read back without idling, parsed with Gson, and
        // entry 5 must be ML location with status true.
        ml.performClick();
        String saved = (String) SharedPrefUtils.getData(home, "customFieldToken", "string");
        List<ActiveCustomField> kept = new Gson().fromJson(saved, new TypeToken<List<ActiveCustomField>>() {}.getType());
        assertEquals("ML location", kept.get(5).getName());
        assertTrue(kept.get(5).isStatus());

        // Two back taps go from asset settings to Settings, then to home.
        click(R.id.relBackHomeUser);
        click(R.id.relBackHomeUser);
        click(R.id.llSearch);
        shown(R.id.container, SearchFragUser.class);
        ((EditText) home.findViewById(R.id.searchAssetUser)).setText("PMP-0001");
        // 1.6 s of clock lets the delayed search run.
        idleFor(1600);
        RecyclerView results = home.findViewById(R.id.recyclerview_searchAssetUser);
        // The adapter may still be null before the first results, hence the null check.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        TextView mlRow = row(results, 0).findViewById(R.id.txt_ml_location_searchAssetUser);
        assertEquals(View.VISIBLE, mlRow.getVisibility());
        // The ML location row is visible and contains OR-01; on failure the message shows the
        // row's text.
        assertTrue(mlRow.getText().toString(), mlRow.getText().toString().contains("OR-01"));
    }

    @Test
    public void fieldsAnsweredAfterLeavingTheScreenAreStillKept() {
        home = signIn(USER, USER_PASS, HomeUser.class);
        click(R.id.llSettings);
        shown(R.id.container, SettingsFragUser.class);
        synchronized (server) { // the server answers only once the user is back on Settings
            // Opening and leaving both happen inside the lock, so the fragment is gone before any
            // reply.
            click(R.id.tvAssetSettings);
            shown(R.id.container, AssetSettingsFragUser.class);
            click(R.id.relBackHomeUser);
            shown(R.id.container, SettingsFragUser.class);
        }
        // Once the lock is released, the late reply must still reach customFieldToken, including
        // the ML location entry.
        waitFor(() -> ((String) SharedPrefUtils.getData(home, "customFieldToken", "string")).contains("\"ML location\""));
    }
}
