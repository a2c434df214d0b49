/*
 * Fragment base for the scan screens that adds a location-provider check and a one-argument
 * search-request helper to BaseFragment. locStatusCheck reads the GPS provider state from the
 * activity's LocationManager. When the provider is off, it shows a dialog whose button opens the
 * system location settings. Call it only while the fragment is attached, because requireActivity
 * throws otherwise.
 */
package com.teldefen.blyottmobileapp.beacon.locator.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.model.globalSearch.GlobalSearchRequest;

/**
 * Base of the scanning screens. BLE scans need location turned on, so the GPS check lives here.
 */
public class ScanFragment extends BaseFragment {

    /**
     * Shows the blocking GPS dialog whenever the GPS provider is off.
     */
    public void locStatusCheck() {
        final LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The dialog cannot be cancelled, so its only exit is opening the location settings
            // screen.
            final AlertDialog alert = new AlertDialog.Builder(requireActivity())
                    .setMessage(getString(R.string.enable_gps))
                    .setCancelable(false)
                    .setPositiveButton("Yes", (dialog, id) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .create();
            alert.show();
        }
    }

    /**
     * Delegates to the two-argument overload from BaseFragment, passing null as the second
     * argument.
     */
    public GlobalSearchRequest getGlobalSearchTag(String query) {
        return getGlobalSearchTag(query, null);
    }
}
