/*
 * Runs as a foreground service that, while the stored background-scan setting is on, listens for
 * BLE advertisements in repeated timed windows and uploads what it heard with the phone's
 * position. onStartCommand posts the ongoing notification and calls startScanning, which loads the
 * stored fixed-tag ids and hands off to bluetoothBLE to start the scan, the per-window sending
 * timer, a 15-minute scan restart timer and the GPS and GNSS listeners. Each scan result passes
 * through mBLeScanCallback into updateBLEList, which files the device as a fixed tag or as another
 * tag in two lists shared with the timers. When a window ends with anything heard, the sending
 * timer freezes the lists, fetches a position and calls apiCallBackgroundSendData, which builds
 * the payload, then a second later clears the lists, opens the next window and sends. Turning
 * Bluetooth or the setting off during a window stops the service and saves the setting as off.
 */
package com.teldefen.blyottmobileapp.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.teldefen.blyottmobileapp.ApiHitAsyncTask;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.backgroundData.BackgroundFixedModel;
import com.teldefen.blyottmobileapp.data.model.bleBackgroundList.BackgroundSendData;
import com.teldefen.blyottmobileapp.data.model.bleBackgroundList.BleBackgroundList;
import com.teldefen.blyottmobileapp.data.model.bleBackgroundList.BleNotFixedTagsList;
import com.teldefen.blyottmobileapp.data.model.bleBackgroundList.Ed;
import com.teldefen.blyottmobileapp.data.model.bleBackgroundList.Loc;
import com.teldefen.blyottmobileapp.data.model.bleBackgroundList.Pos;
import com.teldefen.blyottmobileapp.data.model.bleBackgroundList.Tag;
import com.teldefen.blyottmobileapp.data.presenter.MVPView;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenter;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements MVPView so it can be passed to HomeUserPresenterImp as the view; of those callbacks
 * only onSuccess does anything, and it only logs.
 */
public class ForegroundService extends Service implements MVPView {

    /**
     * The same id is used to create the channel and to build the notification, so both must keep
     * this value.
     */
    public static final String CHANNEL_ID = "ForegroundServiceChannel";

    /**
     * Fixed tags heard in the current window, at most one entry per matching stored id, keyed by
     * the device address without colons; each entry becomes one Loc in the upload.
     */
    ArrayList<BleBackgroundList> bleBackgroundList=new ArrayList<>();
    /**
     * Other devices heard in the current window that passed the RSSI filter; every entry is copied
     * as a Tag into every Loc of the upload.
     */
    ArrayList<BleNotFixedTagsList> bleNotFixedTagsLists=new ArrayList<>();
    /**
     * Fixed tags parsed from the stored "first_background_data" JSON; their ids are what
     * updateBLEList compares colon-free addresses against.
     */
    private ArrayList<BackgroundFixedModel> backgroundFixedModel=new ArrayList<>();

    boolean noti_val = true;
    /**
     * Gate between scan results: mBLeScanCallback sets it false before calling updateBLEList, and
     * every path through updateBLEList sets it back to true, so one result is handled at a time
     * and results arriving in between are dropped.
     */
    boolean scanning_update = true;
    /**
     * While false, updateBLEList ignores results; it is false from the end of a window until the
     * lists are cleared for the next one, so the lists stay fixed while the payload is built.
     */
    boolean addIntoList = true;
    /**
     * Fifteen-minute timer from startScanTimer that stops and restarts the scan, then schedules
     * itself again.
     */
    private CountDownTimer scanTimer = null;
    /**
     * Timer for the current sending window; scanLeDevice(true) replaces it with a new one for
     * every window.
     */
    private CountDownTimer scanTimerSendingData = null;
    private BluetoothAdapter mBluetoothAdapter;
    BluetoothLeScanner bluetoothLeScanner;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * One token shared by both getCurrentLocation calls in this class.
     */
    private final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();

    /**
     * True from scan start until the first result. While it is true, the sending timer restarts
     * the scan every ten seconds.
     */
    boolean startCallback = false;
    /**
     * Last fix from the fused client, kept so the next fix can derive a speed when it carries
     * none.
     */
    Location previousLocation = null;
    private static final String TAG = "ForegroundService";
    private static final long MAX_AGE_TIME = 10000;

    private LocationManager locationManager;
    LocationListener mlocListener;
    private static final long MIN_TIME_BW_UPDATES = 60000; // 1 minute
    /**
     * Distance in metres: GPS fixes reach mlocListener no more than once a minute and only after
     * the device has moved at least this far.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    HomeUserPresenter presenter;
    String deviceIDList = "";

    /**
     * Filled by startScanning with one empty filter per stored fixed tag and passed to every
     * startScan call in this class.
     */
    List<ScanFilter> filters = new ArrayList<ScanFilter>();

    /**
     * Position for the next upload, written by the fused location completion in the sending timer
     * and read by apiCallBackgroundSendData; a failed, missing or unpermitted fix sets latitude,
     * longitude, speed and altitude to 0.0.
     */
    private double lat;
    private double longitude;
    private double spd;
    private double alt;
    /**
     * Satellite count from the latest GNSS status, sent as ns in the position; it stays 0 until
     * the first status arrives.
     */
    private int ns = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once here because both location requests in bluetoothBLE and in the sending
        // timer use this client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

    }

    private GnssStatus.Callback gnssCallback;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The text given with the start intent becomes the notification text.
        String input = intent.getStringExtra("inputExtra");
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, HomeAdmin.class);
        // Tapping the notification opens HomeAdmin; Android 12 and later require the immutability
        // flag on a PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Background Scanning")
                .setContentText(input)
                .setSmallIcon(R.drawable.launcher_icon)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .build();
        // Posting the notification with a non-zero id keeps the service in the foreground while it
        // scans.
        startForeground(1, notification);
        noti_val = true;
        // Resetting the gate lets the first result of a new start be handled even if a previous
        // run left it false.
        scanning_update = true;
        // With no settings loaded or the setting off, the service stays in the foreground with its
        // notification but starts no scan.
        if (App.instance.roomDatabaseModel != null) {
            if (App.instance.roomDatabaseModel.isBackgroundScanStatus()) {
                startScanning();
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("background_service_started", new Bundle());
            }
        }
        // The system will not recreate the service on its own after killing it; a new start
        // command is needed.
        return START_NOT_STICKY;
    }

    private void startScanning() {
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("joining", new Bundle());
        // Each start begins with empty lists and collection turned on.
        bleBackgroundList.clear();
        bleNotFixedTagsLists.clear();
        addIntoList = true;
        String first_background_data = (String) SharedPrefUtils.getData(getApplicationContext(), "first_background_data", "string");
        // With nothing stored under this key no scan starts, so a stored list of fixed tags is a
        // precondition for scanning.
        if (first_background_data != null && !first_background_data.isEmpty()) {
            Type type = new TypeToken<ArrayList<BackgroundFixedModel>>() {
            }.getType();
            // Gson needs the TypeToken to build an ArrayList of BackgroundFixedModel rather than a
            // list of generic maps.
            backgroundFixedModel = new Gson().fromJson(first_background_data, type);
            // The filters are rebuilt from scratch on each start, one for each stored id.
            filters.clear();
            ScanFilter filter;
            for (int i = 0; i < backgroundFixedModel.size(); i++) {
                Log.d("CheckingScanFilters", "startScanning: ScannFilters device name" + backgroundFixedModel.get(i).getId());
                // The stored ids are device addresses, which updateBLEList matches itself, and the
                // other tags heard are reported too, so each filter is empty and lets every device
                // through.
                filter = new ScanFilter.Builder().build();
                filters.add(filter);
            }
            bluetoothBLE();
        }
    }
    /**
     * Keeps the characters at even indexes, e.g. "abcdef" gives "ace"; an empty string gives an
     * empty string.
     */
    private static String createStringFromEvenPositions(String appName)
    {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < appName.length(); i = i + 2)
        {
            char charAtCurrentPosition = appName.charAt(i);
            stringBuilder.append(charAtCurrentPosition);
        }
        return stringBuilder.toString();
    }

    /**
     * Low-latency mode scans continuously, the highest duty cycle Android offers, so short windows
     * still hear tags.
     */
    ScanSettings settings = new ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build();


    private void bluetoothBLE() {
        // On a device without BLE the method returns before any timer, scan or listener is set up.
        if (!(getApplicationContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))) {
            Log.d(TAG, "bluetoothBLE: "+R.string.app_not_support_bluetooth_text);                  return;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.d(TAG, "bluetoothBLE: mBluetoothAdapter : "+R.string.app_not_support_bluetooth_text);
        } else {

            if (mBluetoothAdapter.isEnabled()) {

                // Stores that the service is running; the shutdown paths in the sending timer
                // store "false" under the same key.
                SharedPrefUtils.saveData(getApplicationContext(), "checkServiceOnOff", "true");
                // The sending window starts before the scan and before startCallback is set, so
                // its first tick already sees startCallback as true.
                scanLeDevice(true);
                startCallback = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    // On Android 12 and later without scan permission the method returns here,
                    // after the sending timer has started, skipping the scan, the 15-minute timer,
                    // the location setup and the presenter.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, mBLeScanCallback);
                } else {
                    mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, mBLeScanCallback);
                }
                // Starts the 15-minute restart cycle that runs alongside the sending windows.
                startScanTimer();
                locationManager = (LocationManager) getApplicationContext()
                        .getSystemService(LOCATION_SERVICE);

                // Only the satellite count is used, stored in ns for the next upload.
                gnssCallback = new GnssStatus.Callback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSatelliteStatusChanged(GnssStatus status) {
                        //each time status of satellites changes, this method is executed
                        int size = status.getSatelliteCount();
                        ns = size;
                        Log.i("gnnsCallback", "satellites count = " + size);
                    }

                    @Override
                    public void onStarted() {
                        //executed when calling method registerGnssStatusCallback
                        Log.i("gnnsCallback", "started");
                    }

                    @Override
                    public void onStopped() {
                        //executed when calling method unregisterGnssStatusCallback
                    }
                };

                // Fixes delivered here are only logged; the uploaded position comes from the fused
                // client request at the end of each window.
                mlocListener = new LocationListener() {
                    public void onLocationChanged(Location location) {
                        Log.i("speeedISHERE", "speed" + location.getSpeed()+"altitude"+location.getAltitude());
                    }

                    public void onProviderEnabled(String provider) {
                        System.out.println("DEBUG 2");
                        Toast.makeText(getApplicationContext(), "onProviderEnabled", Toast.LENGTH_LONG).show();
                    }

                    public void onProviderDisabled(String provider) {
                        System.out.println("DEBUG 3");
                        Toast.makeText(getApplicationContext(), "onProviderDisabled", Toast.LENGTH_LONG).show();
                    }

                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        System.out.println("DEBUG 4");
                        Toast.makeText(getApplicationContext(), "onStatusChanged", Toast.LENGTH_LONG).show();
                    }
                };
                // Every location call below needs fine location; without it they are all skipped.
                if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES,
                            mlocListener);
                    // The handler uses the looper of the calling thread, so satellite status
                    // callbacks run on the thread that started the scan.
                    locationManager.registerGnssStatusCallback(gnssCallback, new Handler(Looper.myLooper()));

                    // This first fix seeds previousLocation so the first upload can derive a speed
                    // if its fix has none.
                    fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.getToken())
                            .addOnCompleteListener(new OnCompleteListener<Location>() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onComplete(Task<Location> task) {

                                    if (task.isSuccessful()) {
                                        try {
                                            Location location = task.getResult();

                                            // The result can be null; the log line then throws,
                                            // the catch logs it, and previousLocation stays null
                                            // until a later fix.
                                            previousLocation = location;
                                            Log.i("latLongPrevious", "LatitudeIs" + previousLocation.getLatitude() + "  LongitudeIs" + previousLocation.getLongitude());

                                        } catch (Exception e) {

                                            Log.i("latLongAre", "catch" + e.toString());
                                        }

                                    }

                                }
                            });
                }

            }
            // Created whenever an adapter exists, even with Bluetooth off, with this service as
            // its view.
            presenter = new HomeUserPresenterImp(this);
        }


    }

    public void scanLeDevice(final boolean enable) {
        if (enable) {
            if (App.instance.roomDatabaseModel != null) {
                // The sending interval is in seconds: a value of 30 gives a 30000 ms window with a
                // tick every second; onFinish ends the window.
                scanTimerSendingData = new CountDownTimer(1000L * App.instance.roomDatabaseModel.getSendingUpdates(), 1000) {

                    public void onTick(long millisUntilFinished) {
                        Log.d("sendingUpdatesTimer", "Interval: " + millisUntilFinished / 1000);
                        try {
                            Log.i("backgroundScanValIS", "" + App.instance.roomDatabaseModel.isBackgroundScanStatus());
                            // The setting is read again on every tick, so switching it off
                            // elsewhere ends the service within about a second.
                            if (App.instance.roomDatabaseModel.isBackgroundScanStatus()) {
                                if (mBluetoothAdapter.isEnabled()) {
                                    // startCallback stays true from scan start until the first
                                    // scan result; while it is, the tick at every tenth second
                                    // stops and restarts the scan. Android refuses an app's sixth
                                    // scan start within 30 s, so restarting every second would
                                    // soon leave it with no scan at all.
                                    if (startCallback && millisUntilFinished / 1000 % 10 == 0) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                                            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                                                // This returns only from the current tick; later
                                                // ticks check the permission again.
                                                return;
                                            }
                                            mBluetoothAdapter.getBluetoothLeScanner().stopScan(mBLeScanCallback);
                                            mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, mBLeScanCallback);
                                        } else {
                                            mBluetoothAdapter.getBluetoothLeScanner().stopScan(mBLeScanCallback);
                                            mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, mBLeScanCallback);

                                        }
                                    }


                                } else {
                                    // Shutdown path for Bluetooth turned off: both timers stop,
                                    // the service stops, the setting is saved as off, and the
                                    // "updateData" broadcast tells listeners to refresh.
                                    scanTimer.cancel();
                                    scanTimerSendingData.cancel();
                                    stopSelf();
                                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("bluetooth_disable", new Bundle());
                                    SharedPrefUtils.saveData(getApplicationContext(), "checkServiceOnOff", "false");
                                    App.instance.roomDatabaseModel.setBackgroundScanStatus(false);
                                    getApplicationContext().sendBroadcast(new Intent().setAction("updateData"));
                                    // The settings row is written on the disk executor rather than
                                    // on the timer's thread.
                                    AppExecutors.getInstance().diskIO().execute(() -> App.instance.mDb.getSettingDao().update(App.instance.roomDatabaseModel));
                                }
                            } else {
                                scanTimer.cancel();
                                scanTimerSendingData.cancel();
                                stopSelf();
                                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("bluetooth_disable", new Bundle());
                                FirebaseCrashlytics.getInstance().log("Service Stopped as Service is ended");
                                SharedPrefUtils.saveData(getApplicationContext(), "checkServiceOnOff", "false");
                                App.instance.roomDatabaseModel.setBackgroundScanStatus(false);
                                getApplicationContext().sendBroadcast(new Intent().setAction("updateData"));
                                AppExecutors.getInstance().diskIO().execute(() -> App.instance.mDb.getSettingDao().update(App.instance.roomDatabaseModel));
                            }

                        } catch (Exception e) {
                            // Any exception in a tick is reported to Crashlytics and swallowed, so
                            // the timer keeps ticking.
                            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("exception_occurs", new Bundle());
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Log.i("exception_occurs", "" + e.toString());
                        }
                    }

                    public void onFinish() {
                        Log.d("sendingUpdatesTimer", "Updates: Done");
                        // From here until the next window starts, updateBLEList ignores results,
                        // so the lists cannot change while the payload is built.
                        addIntoList=false;
                        Log.i("NonFixedTagsListIS", "" + bleNotFixedTagsLists.size());
                        Log.i("NonFixedTagsListIS", new Gson().toJson(bleNotFixedTagsLists));
                        ArrayList<String> arrayList = new ArrayList<>();
                        // The ids are collected only for the log line on the last one.
                        for (int i = 0; i < bleNotFixedTagsLists.size(); i++) {
                            arrayList.add(bleNotFixedTagsLists.get(i).getTagId());
                            if (i + 1 == bleNotFixedTagsLists.size()) {
                                Log.i("arrayLISTDATA", arrayList.toString());
                            }
                        }
                        // A window counts as having data if either list has an entry.
                        if (bleBackgroundList.size() > 0 || bleNotFixedTagsLists.size() > 0) {
                            if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                // This request completes asynchronously, and apiCallBackgroundSendData
                                // is called once it has, so the upload carries the position it
                                // brought.
                                fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.getToken())
                                        .addOnCompleteListener(new OnCompleteListener<Location>() {
                                            @SuppressLint("MissingPermission")
                                            @Override
                                            public void onComplete(Task<Location> task) {

                                                if (task.isSuccessful()) {
                                                    try {
                                                        Location location = task.getResult();
                                                        // These fields are read later by
                                                        // apiCallBackgroundSendData, so they must be set
                                                        // before it is called below.
                                                        longitude = location.getLongitude();
                                                        lat = location.getLatitude();
                                                        alt = location.getAltitude();
                                                        if (location.hasSpeed()) {
                                                            spd = location.getSpeed();
                                                            Log.i("speedISHERE", "speedIf:" + spd);
                                                        } else {
                                                            // Fallback speed in metres per second. The time gap
                                                            // is cut to whole seconds, so 100 m over 20500 ms
                                                            // gives 100 / 20 = 5, and a gap under a second
                                                            // gives 0 (not Infinity or NaN, which the upload's
                                                            // JSON cannot carry). With no earlier fix
                                                            // previousLocation is null and the catch zeroes
                                                            // everything.
                                                            long timeDifference = (location.getTime() - previousLocation.getTime())/1000;
                                                            double distance = previousLocation.distanceTo(location);
                                                            spd = timeDifference > 0 ? distance / timeDifference : 0;
                                                            Log.i("speedISHERE", "speedElse:" + spd);
                                                        }

                                                        // Each successful fix becomes the base for the next
                                                        // speed fallback.
                                                        previousLocation = location;
                                                        Log.i("latLongAreData", "LatitudeIs" + lat + "  LongitudeIs" + longitude+" Speed: "+spd+" Altitude: "+alt+"Satellites: "+ns);

                                                    } catch (Exception e) {

                                                        Log.i("latLongAre", "catch" + e.toString());
                                                        longitude = 0.0;
                                                        lat = 0.0;
                                                        spd = 0.0;
                                                        alt = 0.0;
                                                    }

                                                } else {
                                                    Log.i("latLongAre", "failed");
                                                    longitude = 0.0;
                                                    lat = 0.0;
                                                    spd = 0.0;
                                                    alt = 0.0;
                                                }
                                                // The upload runs after every outcome of the
                                                // request: success, exception or failure.
                                                apiCallBackgroundSendData();

                                            }
                                        });
                            } else {
                                Log.i("latLongAre", "NoPermission");
                                longitude = 0.0;
                                lat = 0.0;
                                spd = 0.0;
                                alt = 0.0;
                                // Without location permission the upload runs at once, with a zero
                                // position.
                                apiCallBackgroundSendData();
                            }
                            Log.d("issueCheckingTeldefen", "onFinish: tags found for upload");
                        }else {
                            // Nothing heard: the lists are cleared and the next window starts at
                            // once, with no location request and no upload.
                            bleBackgroundList.clear();
                            bleNotFixedTagsLists.clear();
                            addIntoList = true;
                            scanLeDevice(true);
                            Log.i("addIntoCheck", "" + addIntoList);
                            Log.d("issueCheckingTeldefen", "onFinish: tags not found for upload");
                        }
                    }
                }.start();
            }
        } else {
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("bluetooth_disable", new Bundle());
            FirebaseCrashlytics.getInstance().log("Service Stopped as bluthooth is disabled");
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, mBLeScanCallback);
            }
        }
    }

    /**
     * Below Android 11 it always shows a toast with the transparent layout and ignores show; from
     * Android 11 it shows a short text toast chosen by show.
     */
    private void methodShowDataToast(boolean show) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.transparent_layout, null);
            toast.setView(view);
            toast.show();
        } else {
            if (show) {
                Toast.makeText(getApplicationContext(), "Reference Tags found", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "No Reference Tags found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void apiCallBackgroundSendData() {
        BackgroundSendData modal = new BackgroundSendData();
        // Each upload gets a fresh random id, fixed values 0 and 1 for t and v, and the time the
        // payload was built.
        modal.setId(UUID.randomUUID().toString());
        modal.setT(0);
        modal.setV(1);
        modal.setTs(System.currentTimeMillis());


        // One Pos object is shared by every Loc of this upload.
        Pos pos = new Pos();

        pos.setLong(longitude);
        pos.setLat(lat);
        pos.setSpd(spd);
        pos.setAlt(alt);
        pos.setNs(ns);


        List<Loc> locs = new ArrayList<>();


        // One Loc per fixed tag heard; if only other tags were heard the upload carries an empty
        // locs list.
        for (int i = 0; i < bleBackgroundList.size(); i++) {
            Loc loc = new Loc();
            loc.setId(bleBackgroundList.get(i).getTagId());
            loc.setPos(pos);

            List<Tag> arrayList_tags = new ArrayList<>();
            // Every Loc gets its own new Tag objects holding the same entries, so clearing the
            // lists later does not change the payload.
            for (int j = 0; j < bleNotFixedTagsLists.size(); j++) {
                Tag tag = new Tag();
                tag.setId(bleNotFixedTagsLists.get(j).getTagId());
                tag.setTs(bleNotFixedTagsLists.get(j).getTs());
                tag.setRssi(bleNotFixedTagsLists.get(j).getRssi());
                // updateBLEList always sets the extra data, to hex text or to "", and Ed is
                // attached only when it holds hex text.
                if (!bleNotFixedTagsLists.get(j).getExtraData().trim().equals("")) {
                    Ed ed = new Ed();
                    ed.setP(bleNotFixedTagsLists.get(j).getExtraData());
                    tag.setEd(ed);
                }
                arrayList_tags.add(tag);
            }
            loc.setTags(arrayList_tags);
            locs.add(loc);
        }
        // A one-shot timer delays the send and the start of the next window by about one second.
        new CountDownTimer(1000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("onFinishMethodonFinish", new Bundle());
                // The locs list was built above from copies, so attaching it after the lists are
                // cleared below still sends this window's data.
                modal.setLocs(locs);
                bleBackgroundList.clear();
                bleNotFixedTagsLists.clear();
                addIntoList = true;
                // The next window opens before the upload is sent, so scanning resumes without
                // waiting for the network.
                scanLeDevice(true);
                // The payload is sent through ApiHitAsyncTask.
                new ApiHitAsyncTask(getApplicationContext(),modal).execute();
            }
        }.start();


    }

    /**
     * Files one scan result into the window's lists: after the RSSI filter, an address already in
     * bleBackgroundList gets its timestamp refreshed; otherwise one matching a stored fixed id is
     * added there; anything else is added to bleNotFixedTagsLists or has its timestamp refreshed
     * there. A repeat sighting only updates ts, so rssi and extra data keep the values from the
     * first sighting in the window. With no stored fixed ids nothing is recorded at all.
     */
    public void updateBLEList(SettingData data, BluetoothDevice device,int rssi,byte[] scanRecord,String favDeviceName) {
        //This method update the devices list
        Log.d("CheckingCallComeHEre", "updateBLEList: Call come here also");
        if (addIntoList) {
            // The stored filter is taken as a magnitude and negated, e.g. 80 becomes -80; a result
            // at -75 dBm passes and one at -85 dBm is dropped.
            int rssiFilter = Integer.parseInt("-" + data.getRssiFilter());
            Log.d("printAllList", device.toString() + " RSSI: " + rssi + "rssiFilter" + rssiFilter);
            // The device address with its colons removed is the matching key, e.g.
            // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". It has to equal an id in
            // backgroundFixedModel to count as a fixed tag.
            String deviceID = device.getAddress().replace(":", "");
            Log.d("CheckingIssue", "updateBLEList: lower else in first if " + (rssi >= rssiFilter) + rssi + rssiFilter + deviceID);


            if (rssi >= rssiFilter) {

                // The whole raw advertisement is kept as lower-case hex and becomes the extra data
                // of a new other tag.
                String extraData = encodeHexString(scanRecord);
                Log.d("CheckingIssue", "updateBLEList: lower else in first inner if " + (rssi >= rssiFilter));
                // This branch runs once at least one fixed tag has been heard in the window.
                if (bleBackgroundList.size() > 0) {
                    boolean deviceFoundFixed = false;
                    boolean deviceFoundNonFixed = false;
                    boolean notFoundFixed = false;
                    // Checks only run on the last pass of this loop; a fixed tag added there grows
                    // the list, so the loop visits the new entry, matches it, and ends through the
                    // deviceFoundFixed branch.
                    for (int i = 0; i < bleBackgroundList.size(); i++) {
                        Log.d("CheckingIssue", "updateBLEList: lower else in first if  bleBackgroundList.size() > 0" + bleBackgroundList.get(i).getTagId() + deviceID + deviceID.equals(bleBackgroundList.get(i).getTagId()));
                        if (deviceID.equals(bleBackgroundList.get(i).getTagId())) {
                            // A fixed tag heard again keeps its first rssi; only its timestamp
                            // moves forward.
                            bleBackgroundList.get(i).setTs(System.currentTimeMillis());
                            deviceFoundFixed = true;
                        }
                        if (i + 1 == bleBackgroundList.size()) {
                            if (!deviceFoundFixed) {
                                // The address is looked up among the stored fixed ids only after
                                // the loop has confirmed it is not yet in bleBackgroundList.
                                for (int j = 0; j < backgroundFixedModel.size(); j++) {
                                    if (deviceID.equals(backgroundFixedModel.get(j).getId())) {
                                        BleBackgroundList fixedTag = new BleBackgroundList();
                                        fixedTag.setTagId(deviceID);
                                        fixedTag.setRssi(rssi);
                                        fixedTag.setTs(System.currentTimeMillis());
                                        bleBackgroundList.add(fixedTag);
                                        notFoundFixed = true;
                                    }
                                    if (j + 1 == backgroundFixedModel.size()) {
                                        if (!notFoundFixed) {
                                            // Not a fixed tag: the same check-then-add pattern
                                            // runs over the other-tags list, acting on the last
                                            // pass only.
                                            if (bleNotFixedTagsLists.size() > 0) {
                                                for (int h = 0; h < bleNotFixedTagsLists.size(); h++) {
                                                    if (deviceID.equals(bleNotFixedTagsLists.get(h).getTagId())) {
                                                        bleNotFixedTagsLists.get(h).setTs(System.currentTimeMillis());
                                                        deviceFoundNonFixed = true;
                                                    }
                                                    if (h + 1 == bleNotFixedTagsLists.size()) {
                                                        if (!deviceFoundNonFixed) {
                                                            BleNotFixedTagsList notFixedTag = new BleNotFixedTagsList();
                                                            notFixedTag.setTagId(deviceID);
                                                            notFixedTag.setRssi(rssi);
                                                            notFixedTag.setTs(System.currentTimeMillis());
                                                            if (!extraData.trim().equals("")) {
                                                                notFixedTag.setExtraData(extraData);
                                                            } else {
                                                                notFixedTag.setExtraData("");
                                                            }
                                                            bleNotFixedTagsLists.add(notFixedTag);
                                                            scanning_update = true;
                                                            Log.d("bleBackgroundListIs", "here" + bleNotFixedTagsLists.get(0).getTagId());
                                                        } else scanning_update = true;
                                                    }
                                                }
                                            } else {
                                                // First other tag of the window, added without a
                                                // search because the list is empty.
                                                BleNotFixedTagsList notFixedTag = new BleNotFixedTagsList();
                                                notFixedTag.setTagId(deviceID);
                                                notFixedTag.setRssi(rssi);
                                                notFixedTag.setTs(System.currentTimeMillis());
                                                if (!extraData.trim().equals("")) {
                                                    notFixedTag.setExtraData(extraData);
                                                } else {
                                                    notFixedTag.setExtraData("");
                                                }
                                                bleNotFixedTagsLists.add(notFixedTag);
                                                scanning_update = true;
                                            }
                                        } else scanning_update = true;
                                    }
                                }
                            } else scanning_update = true;
                        }
                    }

                } else {
                    Log.d("CheckingIssue", "updateBLEList:  backgroundFixedModel.size() " + backgroundFixedModel.size());
                    // Same rules as the branch above, but with no fixed tag heard yet, so the
                    // stored ids are checked directly.
                    boolean deviceFoundFixed = false;
                    boolean deviceFoundNonFixed = false;
                    for (int k = 0; k < backgroundFixedModel.size(); k++) {
                        Log.d("CheckingIssue", "updateBLEList: lower else in first if else " + backgroundFixedModel.get(k).getId() + deviceID + deviceID.equals(backgroundFixedModel.get(k).getId()));
                        if (deviceID.equals(backgroundFixedModel.get(k).getId())) {

                            BleBackgroundList fixedTag = new BleBackgroundList();
                            fixedTag.setTagId(deviceID);
                            fixedTag.setRssi(rssi);
                            fixedTag.setTs(System.currentTimeMillis());
                            bleBackgroundList.add(fixedTag);
                            deviceFoundFixed = true;
                        }
                        if (k + 1 == backgroundFixedModel.size()) {
                            if (!deviceFoundFixed) {

                                if (bleNotFixedTagsLists.size() > 0) {
                                    for (int i = 0; i < bleNotFixedTagsLists.size(); i++) {
                                        if (deviceID.equals(bleNotFixedTagsLists.get(i).getTagId())) {
                                            bleNotFixedTagsLists.get(i).setTs(System.currentTimeMillis());
                                            deviceFoundNonFixed = true;
                                        }
                                        if (i + 1 == bleNotFixedTagsLists.size()) {
                                            if (!deviceFoundNonFixed) {
                                                BleNotFixedTagsList notFixedTag = new BleNotFixedTagsList();
                                                notFixedTag.setTagId(deviceID);
                                                notFixedTag.setRssi(rssi);
                                                notFixedTag.setTs(System.currentTimeMillis());
                                                if (!extraData.trim().equals("")) {
                                                    notFixedTag.setExtraData(extraData);
                                                } else {
                                                    notFixedTag.setExtraData("");
                                                }
                                                bleNotFixedTagsLists.add(notFixedTag);
                                                scanning_update = true;
                                            } else scanning_update = true;
                                        }
                                    }
                                } else {
                                    BleNotFixedTagsList notFixedTag = new BleNotFixedTagsList();
                                    notFixedTag.setTagId(deviceID);
                                    notFixedTag.setRssi(rssi);
                                    notFixedTag.setTs(System.currentTimeMillis());
                                    if (!extraData.trim().equals("")) {
                                        notFixedTag.setExtraData(extraData);
                                    } else {
                                        notFixedTag.setExtraData("");
                                    }
                                    bleNotFixedTagsLists.add(notFixedTag);
                                    scanning_update = true;
                                }
                            } else scanning_update = true;
                        }
                    }
                    // An empty list of fixed tags never enters the loop above.
                    if (backgroundFixedModel.size() == 0) scanning_update = true;
                }

            } else scanning_update = true;
        } else scanning_update = true;
    }

    /**
     * Two lower-case hex characters per byte, in order, e.g. the bytes 0x1A and 0xF0 give "1af0";
     * an empty array gives "".
     */
    public String encodeHexString(byte[] byteArray) {
        StringBuffer hexStringBuffer = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            hexStringBuffer.append(byteToHex(byteArray[i]));
        }
        return hexStringBuffer.toString();
    }

    public String byteToHex(byte num) {
        char[] hexDigits = new char[2];
        // The mask drops the sign bits a negative byte gains when shifted, e.g. 0xF0 (-16) shifted
        // right 4 is -1, and -1 & 0xF is 15, giving 'f'.
        hexDigits[0] = Character.forDigit((num >> 4) & 0xF, 16);
        hexDigits[1] = Character.forDigit((num & 0xF), 16);
        return new String(hexDigits);
    }

    /**
     * The only callback passed to the scanner in this class; every start and stop uses it, so
     * stopScan finds the running scan.
     */
    private ScanCallback mBLeScanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            int rssi = result.getRssi();
            // The raw advertisement bytes are what updateBLEList turns into hex extra data.
            byte[] scanRecord = result.getScanRecord().getBytes();
            // The first result clears startCallback, which ends the ten-second scan restarts in
            // the sending timer.
            startCallback = false;
            Log.i("devicesISSHERE", "hereISDevice " + result.getDevice()+result.isConnectable()+result.getScanRecord().getDeviceName()+result.getScanRecord());
            if (App.instance.roomDatabaseModel != null) {
                if (App.instance.roomDatabaseModel.isBackgroundScanStatus()) {
                    // Results that arrive while the setting is off or the gate is closed are
                    // dropped without being recorded.
                    if (scanning_update) {
                        scanning_update = false;
                        updateBLEList(App.instance.roomDatabaseModel,device, rssi, scanRecord, result.getScanRecord().getDeviceName());
                    }
                }
            }

        }
    };


    /**
     * Only logs the results and failures it receives.
     */
    private static ScanCallback bleScanCallback = new ScanCallback() {
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            Log.i("ScanCallback", "onScanResult" + result.getDevice());
        }

        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.i("ScanCallback", "onScanFailed" + errorCode);
        }
    };

    @Override
    public void onDestroy() {
        // One try wraps all the cleanup, so an exception at any step, such as a timer that was
        // never created, skips the remaining steps. With Bluetooth off there is no scanner and no
        // scan left to stop.
        try {
            // Both timers are stopped first so no window or restart runs after the service is
            // gone.
            scanTimerSendingData.cancel();
            scanTimer.cancel();
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                        mBluetoothAdapter.getBluetoothLeScanner().stopScan(mBLeScanCallback);
                    }
                } else {
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mBLeScanCallback);

                }
            }
            // All three lists are emptied so nothing from this run remains in the service.
            bleBackgroundList.clear();
            bleNotFixedTagsLists.clear();
            backgroundFixedModel.clear();
            // Removing the listener and the satellite callback ends the GPS updates that
            // bluetoothBLE requested.
            locationManager.removeUpdates(mlocListener);
            locationManager.unregisterGnssStatusCallback(gnssCallback);
        } catch (Exception e) {
            Log.d("exception occurs", "yes");
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Minimum importance keeps the ongoing notification low in the shade; creating a
            // channel whose id already exists does not change its importance, so calling this on
            // every start has no further effect.
            NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_MIN);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        } else {
            Log.i("hereISDATA", "hereIS");
        }
    }

    @Override
    public void OnTokenRefresh(String refresh_token) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onSuccess(Object response, Class responseClass) {
        // Only logs the response as JSON; a failure to serialize it is ignored.
        try {
            Log.d(TAG, "onSuccess: "+new Gson().toJson(response));
        } catch (Exception e) {
        }

    }

    @Override
    public void onError(String meassage, Constants.ErrorType errorType, Class responseClass) {

    }

    @Override
    public void onFailure(String reason, Constants.ErrorType errorType) {

    }

    // Restarts the BLE scan every 15 minutes
    private void startScanTimer() {
        // 900000 ms is 15 minutes, with a tick every second that does nothing.
        scanTimer = new CountDownTimer(900000, 1000) {

            public void onTick(long millisUntilFinished) {}

            public void onFinish() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        // Returning here also skips the call that schedules the next timer, so the
                        // 15-minute restarts stop for this run.
                        return;
                    }
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mBLeScanCallback);
                    mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, mBLeScanCallback);
                } else {
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mBLeScanCallback);
                    mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, mBLeScanCallback);

                }
                // Each finish schedules a new timer, so the restart repeats until onDestroy
                // cancels the current one.
                startScanTimer();
            }
        }.start();
    }
}
