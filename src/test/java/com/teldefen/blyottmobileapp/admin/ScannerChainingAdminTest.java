/*
 * Robolectric test of the Link Asset screen opening its scanners one after the other. Asset code
 * mode 1 gives the NFC reader and tag mode 0 gives the camera barcode scanner. scannerOpened takes
 * the activity the screen started last and checks its class and the field named in "dataFrom". The
 * test then feeds a result back to the screen and checks which field it filled and how the text
 * was normalised.
 */
package com.teldefen.blyottmobileapp.admin;

import android.app.Activity;
import android.content.Intent;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.adminFragments.HomeFragAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkAssetAdmin;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScannerChainingAdminTest extends AdminTestBase {

    /** The scanner the screen opened last; checks its class and the field it was opened for. */
    private Intent scannerOpened(Class<?> scanner, String field) {
        // Removes the intent from the queue of started activities, so each call sees the next
        // scanner.
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(scanner.getName(), i.getComponent().getClassName());
        assertEquals(field, i.getStringExtra("dataFrom"));
        return i;
    }

    @Test
    public void nfcAssetCodeFillsTheAssetFieldThenTheTagBarcodeScanFillsTheTag() {
        signInAsAdmin(s -> { keyboardModes(s); s.setAssetCodeMode(1); s.setTadIdMode(0); });
        // The camera permission is granted ahead of time, so opening the barcode scanner does not
        // stop at a permission request.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        waitForScreen(HomeFragAdmin.class);
        click(R.id.llLinkAsset);
        waitForScreen(LinkAssetAdmin.class);

        // On entry the asset code is read by NFC; its result goes to the asset field.
        Intent nfc = scannerOpened(NFCActivity.class, "AssetCode");
        shadowOf(home).receiveResult(nfc, Activity.RESULT_OK, new Intent().putExtra("data", "wch-0003"));
        idleFor(100);
        // "wch-0003" becomes "WCH0003": upper-cased, with the '-' dropped.
        assertEquals("WCH0003", text(R.id.assetId_linkAsset_admin));
        assertEquals("", text(R.id.tagId_linkAssetAdmin));

        // The tag is still empty, so the tag scanner (camera, mode 0) follows.
        Intent camera = scannerOpened(BarCodeActivity.class, "TagId");
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", "ac:23:3f:a0:b1:04"));
        idleFor(100);
        // "ac:23:3f:a0:b1:04" becomes "AC233FA0B104": colons removed and upper-cased. The asset
        // field is left as it was.
        assertEquals("AC233FA0B104", text(R.id.tagId_linkAssetAdmin));
        assertEquals("WCH0003", text(R.id.assetId_linkAsset_admin));
    }
}
