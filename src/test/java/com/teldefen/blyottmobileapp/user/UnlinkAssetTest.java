/*
 * Tests unlinking a tag from an asset on the admin host. The details screen of PMP-0001 is opened
 * through AssetDetailsTest.openDetails, and its unlink button brings up a confirmation dialog.
 * Answering yes unlinks the tag on the server and shows a result screen, whose fields the test
 * checks along with the server's tag record.
 */
package com.teldefen.blyottmobileapp.user;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.user.userFragments.UnLinkAssetUserFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 3: unlinking a tag from its asset, from the details screen on the admin host. */
public class UnlinkAssetTest extends UserTestBase {

    @Test
    public void unlinkAsksThenUnlinksOnTheServerAndShowsTheResult() throws Exception {
        HomeAdmin home = signIn(ADMIN, ADMIN_PASS, HomeAdmin.class);
        View details = AssetDetailsTest.openDetails(home, "PMP-0001");
        // Waits until both the tag's signal and the permission group are shown before going on.
        waitFor(() -> text(details, R.id.signalStrength).equals("-61") && text(details, R.id.permission_searchDetail).equals("Ward A"));
        idleFor(0);
        Thread.sleep(300); // the tag's hardware list, asked for once the tag is shown
        idleFor(0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.unlink_seachDetailsUser).getVisibility());

        details.findViewById(R.id.unlink_seachDetailsUser).performClick();
        idleFor(0);
        // The confirmation is the fragment added under the tag "unlinkDialog", and its text must
        // name both the tag and the asset code.
        DialogFragment ask = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("unlinkDialog");
        View dialog = ask.requireView();
        assertEquals("Are you sure you want to unlink tag AC233FA0B101\n from asset id PMP-0001?", text(dialog, R.id.assetInfo_UnlinkDialog));
        dialog.findViewById(R.id.yes_unlinkAsset).performClick();

        waitForFragment(home, R.id.container_admin, UnLinkAssetUserFragment.class);
        // On the server the tag no longer has an asset code but keeps its hardware model. The
        // result screen must then show the asset, tag, location and permission.
        assertNull(server.tagAssetCode("AC233FA0B101"));
        assertEquals("Teldefen | BT-T1b", server.tag("AC233FA0B101").get("HardwareModel").getAsString());
        View done = shown(home, R.id.container_admin).requireView();
        assertEquals("Infusion pump 1", text(done, R.id.assetName));
        assertEquals("PMP-0001", text(done, R.id.assetCode));
        assertEquals("AC233FA0B101", text(done, R.id.tagId));
        assertEquals("Operating Room 1", text(done, R.id.tvLocationName));
        assertEquals("Ward A", text(done, R.id.tvPermission));
    }
}
