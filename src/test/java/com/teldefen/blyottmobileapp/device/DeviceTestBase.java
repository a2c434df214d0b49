/*
 * Gives the device tests a phone under Robolectric shadows. bluetoothOn grants the LE feature,
 * location and runtime permissions and returns the switched-on adapter that tests later feed scans
 * through. rows forces a fixed-size layout of a RecyclerView so its child rows can be read. idle
 * drains the main looper so that work posted by a click or a fragment change has run before the
 * next assertion.
 */
package com.teldefen.blyottmobileapp.device;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/** The device stand-ins the Bluetooth, background and scanner tests share. */
public abstract class DeviceTestBase extends AppTestBase {

    /** A phone with Bluetooth LE switched on, location on and the runtime permissions granted. */
    protected static BluetoothAdapter bluetoothOn() {
        Application app = app();
        // Feature, permissions and location are all set on the shadows before any screen opens, so
        // the code under test sees them from its first check.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This is the adapter instance that tests pass to shadowOf, to switch it off or to read
        // its LE scan callbacks.
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** Lays the list out as the screen would and returns its rows. */
    protected static ViewGroup[] rows(RecyclerView list) {
        // Measuring with EXACTLY specs at 1080 by 1920 and laying out at that size makes the
        // RecyclerView create child views for the items that fit. Without it getChildCount stays
        // zero in a test that never draws, and rows past the first screen are never returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ViewGroup[] rows = new ViewGroup[list.getChildCount()];
        // Each child is cast to ViewGroup, so an item layout whose root is a plain View would
        // throw ClassCastException here.
        for (int i = 0; i < rows.length; i++) rows[i] = (ViewGroup) list.getChildAt(i);
        return rows;
    }

    protected static void idle() {
        // Runs the tasks now due on the main looper without moving the clock, so delayed tasks
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
