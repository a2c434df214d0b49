package com.teldefen.blyottmobileapp.user;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.userFragments.HomeFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the user's settings, saved to Room on Submit and read back by the next screen. The phone-as-beacon
 * switch's advertising is checked in device.PhoneAsBeaconTest.
 */
public class UserSettingsTest extends UserTestBase {

    @Test
    public void submitSavesTheSettingsRowAndTheScreenReadsItBack() throws Exception {
        HomeUser home = signIn(USER, USER_PASS, HomeUser.class);
        View screen = openSettings(home);

        // signal strength: a drag to 70 shows -70
        SeekBar bar = screen.findViewById(R.id.bubbleSeekBar_setting);
        SeekBar.OnSeekBarChangeListener finger = shadowOf(bar).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(bar);
        bar.setProgress(70);
        finger.onStopTrackingTouch(bar);
        assertEquals("-70", text(screen, R.id.tvSignalValue));

        ((SwitchCompat) screen.findViewById(R.id.toggleActivateBle)).performClick();
        ((EditText) screen.findViewById(R.id.tagId_setting)).setText("AC233FA0B104");
        screen.findViewById(R.id.imgScanTagId_setting).performClick();
        scanResult(home, BarCodeActivity.class, "AC:23:3F:A0:B1:05");
        assertEquals("AC:23:3F:A0:B1:05", text(screen, R.id.bluetoothAddress_setting));
        screen.findViewById(R.id.imgNfcTagId_setting).performClick();
        scanResult(home, NFCActivity.class, "AC:23:3F:A0:B1:04");
        assertEquals("AC:23:3F:A0:B1:04", text(screen, R.id.bluetoothAddress_setting));
        screen.findViewById(R.id.tvRequiredAssetCode).performClick();
        screen.findViewById(R.id.tvRequiredAssetType).performClick();
        // the defaults are: asset code required, asset type not
        assertEquals(R.drawable.settings_off, endIcon(screen, R.id.tvRequiredAssetCode));
        assertEquals(R.drawable.settings_on, endIcon(screen, R.id.tvRequiredAssetType));

        Thread.sleep(200); // a person's pause before Submit: the earlier saves have been read back
        idleFor(0);
        screen.findViewById(R.id.submit_settingsUser).performClick();
        waitForFragment(home, R.id.container, HomeFragUser.class);
        waitFor(() -> {
            SettingData row = App.instance.mDb.getSettingDao().getAll();
            return row.isBleActivate() && row.getBluetoothAddress().equals("AC:23:3F:A0:B1:04");
        });
        SettingData row = App.instance.mDb.getSettingDao().getAll();
        assertEquals(-70f, row.getBleStrength(), 0f);
        assertEquals("AC233FA0B104", row.getTagId());
        assertFalse(row.isAssetCodeValue());
        assertTrue(row.isAssetTypeValue());

        // the settings screen opened again shows what was saved
        View again = openSettings(home);
        assertEquals("-70", text(again, R.id.tvSignalValue));
        assertEquals(70, ((SeekBar) again.findViewById(R.id.bubbleSeekBar_setting)).getProgress());
        assertTrue(((SwitchCompat) again.findViewById(R.id.toggleActivateBle)).isChecked());
        assertEquals("AC233FA0B104", text(again, R.id.tagId_setting));
        assertEquals("AC:23:3F:A0:B1:04", text(again, R.id.bluetoothAddress_setting));
        assertEquals(R.drawable.settings_off, endIcon(again, R.id.tvRequiredAssetCode));
        assertEquals(R.drawable.settings_on, endIcon(again, R.id.tvRequiredAssetType));
    }

    static View openSettings(HomeUser home) {
        home.findViewById(R.id.llSettings).performClick();
        waitForFragment(home, R.id.container, SettingsFragUser.class);
        return shown(home, R.id.container).requireView();
    }

    static int endIcon(View root, int id) {
        return shadowOf(((TextView) root.findViewById(id)).getCompoundDrawablesRelative()[2]).getCreatedFromResId();
    }
}
