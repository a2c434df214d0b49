/*
 * Tests adding and removing favourite search terms on the user's favourites screen, which is
 * reached from home through the settings screen. Each test compares the list's rows with the
 * favourites in the settings row that storedSettings reads, so every change must reach both. Typed
 * text is trimmed before it is added and the box is cleared afterwards. A row's cross removes that
 * term, and a first term is stored even when no settings row exists yet.
 */
package com.teldefen.blyottmobileapp.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.userFragments.FavouriteFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6: favourite search terms are added and removed, and the settings row keeps the list. */
public class FavouritesTest extends UserTestBase {

    /**
     * The favourites screen can only be reached through the settings screen, so both shown checks
     * must pass before the list is read.
     */
    private void openFavourites() {
        home = signIn(USER, USER_PASS, HomeUser.class);
        click(R.id.llSettings);
        shown(R.id.container, SettingsFragUser.class);
        click(R.id.tvFavouriteSearches);
        shown(R.id.container, FavouriteFragUser.class);
    }

    @Test
    public void addAndRemoveFavouriteIsSavedInSettingsRow() {
        openFavourites();

        RecyclerView list = home.findViewById(R.id.rvFavourites);
        // Counts are taken relative to this value, so the test holds for any number of favourites
        // the account starts with. The new row lands at index before, which is the end of the
        // list.
        int before = list.getAdapter().getItemCount();
        ((EditText) home.findViewById(R.id.etEnterFavourite)).setText("  Wheelchairs ");
        click(R.id.ivFavourite);

        assertEquals(before + 1, list.getAdapter().getItemCount());
        // The typed text "  Wheelchairs " comes back trimmed to "Wheelchairs", both in the row and
        // in storage.
        assertEquals("Wheelchairs", ((TextView) row(list, before).findViewById(R.id.tvName)).getText().toString());
        assertEquals("", ((EditText) home.findViewById(R.id.etEnterFavourite)).getText().toString());
        assertTrue(storedSettings().getFavouriteSearchesList().contains("Wheelchairs"));

        row(list, before).findViewById(R.id.ivCross).performClick();
        settle();
        assertEquals(before, list.getAdapter().getItemCount());
        assertFalse(storedSettings().getFavouriteSearchesList().contains("Wheelchairs"));
        assertEquals(before, storedSettings().getFavouriteSearchesList().size());
    }

    @Test
    public void secondTapOnRemovedRowsCrossRemovesNothingMore() {
        openFavourites();
        RecyclerView list = home.findViewById(R.id.rvFavourites);
        int before = list.getAdapter().getItemCount();
        // The same cross view is kept for both taps, so the second tap hits a row that is already
        // removed. The count must drop by exactly one, for example from 5 to 4, in the list and in
        // storage.
        View cross = row(list, 0).findViewById(R.id.ivCross);
        cross.performClick();
        cross.performClick();
        settle();
        assertEquals(before - 1, list.getAdapter().getItemCount());
        assertEquals(before - 1, storedSettings().getFavouriteSearchesList().size());
    }

    @Test
    public void firstFavouriteWithNoSettingsRowIsStored() {
        home = signIn(USER, USER_PASS, HomeUser.class);
        click(R.id.llSettings);
        shown(R.id.container, SettingsFragUser.class);
        // noSettingsYet runs after the settings screen is up and before the favourites screen
        // opens, so the add below must create the stored list itself. The result must be exactly a
        // one-element list.
        noSettingsYet();
        click(R.id.tvFavouriteSearches);
        shown(R.id.container, FavouriteFragUser.class);
        ((EditText) home.findViewById(R.id.etEnterFavourite)).setText("Wheelchairs");
        click(R.id.ivFavourite);
        assertEquals(Collections.singletonList("Wheelchairs"), storedSettings().getFavouriteSearchesList());
    }
}
