/*
 * Application object that holds app-wide state reached through the static instance: the Room
 * database, the current settings row, the network flag and two Dagger components. onCreate stores
 * the instance, builds the components, starts network tracking on API 24 and later, opens the
 * database and starts loading settings on the disk executor. Until that load ends,
 * roomDatabaseModel holds the defaults set in the instance initializer. Local broadcast receivers
 * for beacon region, location and alert actions can be registered and unregistered as a group.
 */
package com.teldefen.blyottmobileapp.baseClasses;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.teldefen.blyottmobileapp.beacon.locator.data.DataManager;
import com.teldefen.blyottmobileapp.beacon.locator.injection.component.ApplicationComponent;
import com.teldefen.blyottmobileapp.beacon.locator.injection.component.DaggerApplicationComponent;
import com.teldefen.blyottmobileapp.beacon.locator.injection.module.ApplicationModule;
import com.teldefen.blyottmobileapp.beacon.locator.model.TrackedBeacon;
import com.teldefen.blyottmobileapp.beacon.locator.receiver.BeaconAlertReceiver;
import com.teldefen.blyottmobileapp.beacon.locator.receiver.BeaconRegionReceiver;
import com.teldefen.blyottmobileapp.beacon.locator.receiver.LocationReceiver;
import com.teldefen.blyottmobileapp.beacon.locator.util.BackgroundSwitchWatcher;
import com.teldefen.blyottmobileapp.data.database.AppDatabase;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.dependency.DaggerMyComponent;
import com.teldefen.blyottmobileapp.dependency.MyComponent;
import com.teldefen.blyottmobileapp.dependency.MyModule;
import com.teldefen.blyottmobileapp.util.Constants;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.RegionBootstrap;

public class App extends Application {
    /**
     * Set in onCreate and null before that, so static helpers such as hasNetwork and
     * getApplicationCnxt must not run earlier.
     */
    public static App instance = null;
    public AppDatabase mDb;
    private BeaconManager mBeaconManager;
    BeaconRegionReceiver mRegionReceiver;
    LocationReceiver mLocationReceiver;
    BeaconAlertReceiver mAlertReceiver;
    BackgroundSwitchWatcher mBackgroundSwitchWatcher;
    List<TrackedBeacon> mBeacons;
    List<Region> mRegions = new ArrayList<>();
    private RegionBootstrap mRegionBootstrap;
    private DataManager mDataManager;
    /**
     * Written by the network callback on API 24 and later, and read by checkIfHasNetwork. It stays
     * false until the first onAvailable arrives.
     */
    public static boolean isNetworkConnected;
    /**
     * Replaced from the disk thread by retrieveDatabase, and null for a moment when no row is
     * stored yet, so readers check it for null.
     */
    public SettingData roomDatabaseModel;
    private MyComponent mMyComponent;
    ApplicationComponent applicationComponent;

    public static App from(Context context) {
        return (App) context.getApplicationContext();
    }

    public ApplicationComponent getComponent() {
        return applicationComponent;
    }

    {
        // Runs before onCreate, so callers see these defaults until the stored settings are
        // loaded.
        roomDatabaseModel = new SettingData(-120, 500, "",
                "", Constants.Api.API_URL, false, "Teldefen | BT-T1b",
                Constants.LocatorType.Fixed.name(), "",
                "Teldefen | BT-L0", getFavouriteDefaultList(), new ArrayList<>(), 0, 0, 0, 0,
                false, false, false, false, false, false, false, false, false, false, 30, 50, 80, false, false);
        mBeacons = new ArrayList<>();
    }

    void registerReceivers() {
        mRegionReceiver = new BeaconRegionReceiver();
        mLocationReceiver = new LocationReceiver();
        mAlertReceiver = new BeaconAlertReceiver();
        // mRegionReceiver is registered for three actions; the single unregister call for it in
        // unregisterReceivers removes all three.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegionReceiver, new IntentFilter("com.samebits.beacon.locator.action.NOTIFY_BEACON_ENTERS_REGION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegionReceiver, new IntentFilter("com.samebits.beacon.locator.action.NOTIFY_BEACON_LEAVES_REGION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegionReceiver, new IntentFilter("com.samebits.beacon.locator.action.NOTIFY_BEACON_NEAR_YOU_REGION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocationReceiver, new IntentFilter("com.samebits.beacon.locator.action.GET_CURRENT_LOCATION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mAlertReceiver, new IntentFilter("com.samebits.beacon.locator.action.ALARM_NOTIFICATION_SHOW"));
    }

    void unregisterReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegionReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAlertReceiver);
    }

    FirebaseAnalytics mFirebaseAnalytics;

    // The secondary dex files must be installed before any class in them is loaded.
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mMyComponent = createMyComponent();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Below API 24 no callback is registered; checkIfHasNetwork then asks ConnectivityManager
        // on every call.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerNetworkCallback();
        }
        mDb = AppDatabase.getInstance(getApplicationContext());
        // Returns at once; the settings arrive later from the disk executor.
        retrieveDatabase();
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

    }

    public MyComponent getMyComponent() {
        return mMyComponent;
    }

    private MyComponent createMyComponent() {
        return DaggerMyComponent.builder()
                .myModule(new MyModule())
                .build();
    }

    public static Boolean hasNetwork() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.checkIfHasNetwork();
    }

    public Boolean checkIfHasNetwork() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Gives the last onAvailable or onLost result for the default network, not a fresh
            // query.
            return isNetworkConnected;
        }
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static App getApplicationCnxt() {
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void registerNetworkCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Follows only the system default network, and the callback is never unregistered, so it
        // stays for the life of the process.
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                isNetworkConnected = true;
            }

            @Override
            public void onLost(@NonNull Network network) {
                isNetworkConnected = false;
            }
        });
    }

    // Loads the settings; when none are stored yet, defaults are inserted and the load is repeated
    public void retrieveDatabase() {
        AppExecutors.getInstance().diskIO().execute(() -> {
            // getAll gives null when the table has no row, which leads to the default insert
            // below.
            roomDatabaseModel = mDb.getSettingDao().getAll();
            if (roomDatabaseModel == null) {
                // These stored defaults differ from the instance-initializer defaults in two
                // values: 120 in place of 50, and true in place of false in the second-to-last
                // boolean.
                SettingData settingData = new SettingData(-120, 500, "", "", Constants.Api.API_URL,
                        false, "Teldefen | BT-T1b", Constants.LocatorType.Fixed.name(), "",
                        "Teldefen | BT-L0", getFavouriteDefaultList(), new ArrayList<>(), 0, 0, 0, 0,
                        false, false, false, false, false, false, false, false, false, false, 30, 120, 80, true, false);
                // The insert and the repeated load are separate tasks on the disk executor. The
                // repeat calls retrieveDatabase again until getAll finds a row.
                AppExecutors.getInstance().diskIO().execute(() -> App.getApplicationCnxt().mDb.getSettingDao().insert(settingData));
                retrieveDatabase();
            }
        });
    }

    /**
     * Builds a new list on each call, so each settings object gets its own list of favourites.
     */
    private ArrayList<String> getFavouriteDefaultList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Pumps");
        arrayList.add("Infusion");
        arrayList.add("Beds");
        return arrayList;
    }
}
