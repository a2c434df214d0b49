/*
 * Checks the Settings switch that turns the phone into an iBeacon. switchOnInSettings signs in,
 * opens Settings and taps tvPhoneAsTag, leaving the shadow advertiser with exactly one
 * advertisement. The tests then read its manufacturer data field by field, or leave and reopen
 * Settings, and tap again to stop it. The helper stores the activity in home for those later taps,
 * so it must run first in each test.
 */
package com.teldefen.blyottmobileapp.device;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.userFragments.HomeFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;

import java.nio.ByteBuffer;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings switch that makes the phone advertise as an iBeacon through altbeacon's BeaconTransmitter. */
public class PhoneAsBeaconTest extends DeviceTestBase {

    private HomeUser home;

    /** Signs in as a User, opens Settings and taps the switch on; returns the advertiser, now with one advertisement. */
    private ShadowBluetoothLeAdvertiser switchOnInSettings() {
        BluetoothAdapter bt = bluetoothOn();
        home = signIn(USER, USER_PASS, HomeUser.class);
        home.findViewById(R.id.llSettings).performClick();
        idle();

        home.findViewById(R.id.tvPhoneAsTag).performClick();
        idle();
        ShadowBluetoothLeAdvertiser advertiser = shadowOf(bt.getBluetoothLeAdvertiser());
        // Exactly one request; a duplicate or leftover advertisement would count 2.
        assertEquals(1, advertiser.getAdvertisementRequestCount());
        return advertiser;
    }

    @Test
    public void switchStartsAndStopsAdvertisingTheSettingsBeacon() throws Exception {
        ShadowBluetoothLeAdvertiser advertiser = switchOnInSettings();
        // iBeacon layout m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24 under Apple's company id 0x004c.
        ByteBuffer data = ByteBuffer.wrap(advertiser.getLastAdvertisingData().getManufacturerSpecificData().get(0x004c));
        // ByteBuffer reads big-endian by default, matching the layout's byte order. The reads
        // follow the layout: the 0x0215 prefix, the 16-byte id as two longs, the 2-byte ids 1 and
        // 5, and the signed power byte -56.
        assertEquals(0x0215, data.getShort());
        assertEquals(UUID.fromString("2f234454-cf6d-4a0f-adf2-f4911ba9ffa7"), new UUID(data.getLong(), data.getLong()));
        assertEquals(1, data.getShort());
        assertEquals(5, data.getShort());
        assertEquals(-56, data.get());

        home.findViewById(R.id.tvPhoneAsTag).performClick();
        idle();
        // A count of 0 means the advertisement was stopped, not merely hidden.
        assertEquals(0, advertiser.getAdvertisementRequestCount());
    }

    @Test
    public void advertisingOutlivesTheSettingsScreenWhichShowsItAndStopsItWithOneTap() throws Exception {
        ShadowBluetoothLeAdvertiser advertiser = switchOnInSettings();
        // Going back leaves Settings for the home fragment while the same advertiser is kept for
        // the later check.
        home.onBackPressed();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragUser);
        home.findViewById(R.id.llSettings).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragUser);
        TextView phoneAsTag = home.findViewById(R.id.tvPhoneAsTag);
        // Index 2 of the relative compound drawables is the end icon; settings_on shows that the
        // reopened screen knows advertising is still running.
        assertEquals(R.drawable.settings_on, shadowOf(phoneAsTag.getCompoundDrawablesRelative()[2]).getCreatedFromResId());

        // One tap on the new screen stops the advertisement the earlier screen started and flips
        // the icon to settings_off.
        phoneAsTag.performClick();
        idle();
        assertEquals(0, advertiser.getAdvertisementRequestCount());
        assertEquals(R.drawable.settings_off, shadowOf(phoneAsTag.getCompoundDrawablesRelative()[2]).getCreatedFromResId());
    }
}
