/*
 * Follows the fixed tags that are saved as a JSON string in shared preferences under
 * "first_background_data" after a user's sign-in. The test reaches the fixed tags list through
 * settings and background scanning, then checks its single row. It deletes that row and checks
 * that the stored string is emptied. Finally it asks the server again and checks that both the row
 * and the stored string are back.
 */
package com.teldefen.blyottmobileapp.user;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.userFragments.BackgroundScanningFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.FragmentFixedTags;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the fixed tags stored at first sign-in are listed, deleted one by one and refreshed from the server. */
public class FixedTagsTest extends UserTestBase {

    @Test
    public void storedFixedTagsListedDeletedAndRefreshed() {
        // Fine-location permission is granted before sign-in. The test then waits until the stored
        // fixed-tag string names the tag, and only then opens any screen.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home = signIn(USER, USER_PASS, HomeUser.class);
        waitFor(() -> ((String) SharedPrefUtils.getData(home, "first_background_data", "string")).contains("AC233FA0F201"));
        click(R.id.llSettings);
        shown(R.id.container, SettingsFragUser.class);
        click(R.id.tvBackgroundScanning);
        shown(R.id.container, BackgroundScanningFragUser.class);
        click(R.id.tvBackgroundScanning); // switch background scanning on: its options, Fixed tags among them, appear
        click(R.id.tvFixedTags);
        shown(R.id.container, FragmentFixedTags.class);

        RecyclerView list = home.findViewById(R.id.rvFixedTags);
        // One stored tag gives one row, and each field is prefixed by its label.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tag Id : AC233FA0F201", ((TextView) row(list, 0).findViewById(R.id.tvTagId)).getText().toString());
        assertEquals("Hardware Model : Teldefen | BT-T1b", ((TextView) row(list, 0).findViewById(R.id.tvHardwareModel)).getText().toString());
        assertEquals("Asset Name : Reference OR-01", ((TextView) row(list, 0).findViewById(R.id.tvAssetName)).getText().toString());

        // Deleting the only row also rewrites the stored list, which becomes the empty JSON array
        // "[]".
        row(list, 0).findViewById(R.id.ivCross).performClick();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("[]", SharedPrefUtils.getData(home, "first_background_data", "string"));

        // Update asks the server again; the row comes back, and the stored string again carries
        // the asset name.
        click(R.id.tvUpdateTags);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Tag Id : AC233FA0F201", ((TextView) row(list, 0).findViewById(R.id.tvTagId)).getText().toString());
        assertTrue(((String) SharedPrefUtils.getData(home, "first_background_data", "string")).contains("Reference OR-01"));
    }
}
