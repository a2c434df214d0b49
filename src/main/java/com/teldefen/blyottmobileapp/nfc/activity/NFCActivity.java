/*
 * Gets one NFC tag id back to the caller, either from the intent that started the screen or from
 * tags delivered while it is in front, with a bottom sheet shown meanwhile. onResume and onPause
 * turn foreground dispatch on and off around the visible period. onNewIntent hands each new tag
 * intent to readTag, which sets the result and finishes on the first id it finds.
 */
package com.teldefen.blyottmobileapp.nfc.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.dialogs.NFCScanDialog;
import com.teldefen.blyottmobileapp.util.Utils;

/**
 * Waits for an NFC tag and returns its id, as upper-case hex, in the "data" extra. The "data"
 * extra it is started with only tells the caller's fields apart and is not read here. Cancel
 * ends it with no result data.
 */
public class NFCActivity extends AppCompatActivity {

    private NfcAdapter nfcAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getApplicationCnxt().getMyComponent().inject(this);
        // Null on a device without NFC; the null checks in onResume and onPause then skip
        // dispatch, and the sheet's cancel button is the only way out.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The tag may already come with the starting intent.
        if (readTag(getIntent())) {
            return;
        }
        NFCScanDialog dialog = new NFCScanDialog(this::finish);
        // The cancel button is the only way out of the sheet, and it ends this screen too.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this screen is in front, every tag is delivered to it through onNewIntent.
        if (nfcAdapter != null) {
            // SINGLE_TOP makes a tag reach this running instance through onNewIntent instead of
            // starting a second copy; FLAG_MUTABLE lets the system add the tag extras to the
            // intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Foreground dispatch may only be active while the activity is resumed, so it is
            // turned off here to pair with onResume.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readTag(intent);
    }

    /**
     * Returns the id of the tag the intent carries and ends the screen; returns false when the
     * intent carries no tag.
     */
    private boolean readTag(Intent intent) {
        String action = intent.getAction();
        if (!NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) && !NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            return false;
        }
        // The raw id extra is preferred; the Tag's own id is the fallback when that extra is
        // absent.
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (id == null && tag != null) {
            id = tag.getId();
        }
        if (id == null) {
            return false;
        }
        setResult(RESULT_OK, new Intent().putExtra("data", Utils.bytesToHex(id)));
        finish();
        return true;
    }
}
