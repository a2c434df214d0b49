/*
 * Runs a settings screen for background scanning. It holds three on/off switches (scanning, BLE,
 * GPS) and three numbers (scanning interval, sending updates, RSSI filter); each number has a text
 * field and a BubbleSeekBar that feed each other. The screen fills its fields from the cached
 * settings row in App.instance.roomDatabaseModel. Every accepted edit goes through saveToDatabase,
 * which writes the fields back to that shared row on the disk executor. Switching scanning on
 * starts ForegroundService if Bluetooth is enabled, and otherwise leaves the start to onResume.
 * Each resume also checks the GPS provider and the location permission.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.databinding.FragmentBackgroundScanningFragUserBinding;
import com.teldefen.blyottmobileapp.service.ForegroundService;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;

public class BackgroundScanningFragUser extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "BackgroundScanningFragUser";

    /**
     * Assigned in onCreateView. The broadcast receiver and setData both dereference it, so they
     * need the view to exist first.
     */
    FragmentBackgroundScanningFragUserBinding binding;
    /**
     * Shared by all three seek bar listeners. It holds the float progress of whichever bar
     * reported last.
     */
    private float seekBarVal = 0;
    /**
     * Working copies of the three numbers. saveToDatabase copies them into the settings row when a
     * row exists; the RSSI value is held as a positive magnitude.
     */
    private int scanningInterval, sendingUpdates, rssiFilter;
    /**
     * The three background flags mirror the row's switches. checkBlutoothOnOff gates the service
     * start in onResume. Each bool* flag marks a number accepted from its text field, so the
     * matching seek bar callback saves instead of writing back into the field. Only
     * saveToDatabase's update branch clears those flags.
     */
    private boolean backgroundScanStatus = false, backgroundBLEStatus = false, backgroundGPSStatus = false,
            checkBlutoothOnOff = false, boolScanningInterval = false, boolSendingUpdates = false, boolRSSIFilter = false;
    /**
     * Fetched again from BluetoothManager in both bluetoothBLE and onResume; no other member reads
     * it.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Permissions checked by checkPermissions on SDK levels up to R.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,
    };
    /**
     * Permissions checked by checkPermissions on SDK levels above R.
     */
    String[] permissionsAndroid12 = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.POST_NOTIFICATIONS
    };
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches it by the
     * literal 1002.
     */
    private int MULTIPLE_PERMISSIONS = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives for the fragment's
        // whole lifetime, not just its view's.
        getActivity().registerReceiver(broadCastNewMessage, new IntentFilter("updateData"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_background_scanning_frag_user, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seek bar listeners are attached before setData sets progress. The text watchers are
        // added inside setData, after the bars are set.
        ClickListener();
        setDataFromDb();
    }

    private void setDataFromDb() {
        // Without a cached row the fields keep 0/false, and setData never runs, so no text
        // watchers are attached on this view.
        if (App.instance.roomDatabaseModel != null) {
            setData(App.instance.roomDatabaseModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the activity must still be attached at this
        // point.
        getActivity().unregisterReceiver(broadCastNewMessage);
    }

    /**
     * On an "updateData" broadcast only the scanning row's display is reset to off.
     * backgroundScanStatus is left as it is and nothing is saved.
     */
    BroadcastReceiver broadCastNewMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            binding.tvBackgroundScanning.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
            binding.layoutInternalData.setVisibility(View.GONE);
        }
    };

    /**
     * Copies the row's switches and numbers into the fields, pushes the numbers into the seek
     * bars, and sets each switch drawable. It then attaches one text watcher per number field;
     * every call adds another set of watchers.
     */
    private void setData(SettingData roomDatabaseModel) {
        backgroundScanStatus = roomDatabaseModel.isBackgroundScanStatus();
        backgroundBLEStatus = roomDatabaseModel.isBackgroundBLEStatus();
        backgroundGPSStatus = roomDatabaseModel.isBackgroundGPSStatus();
        scanningInterval = roomDatabaseModel.getScanningInterval();
        sendingUpdates = roomDatabaseModel.getSendingUpdates();
        Log.i("sendingUpdatesIs", "" + sendingUpdates);
        rssiFilter = roomDatabaseModel.getRssiFilter();
        binding.bubbleSeekBarScanningInterval.setProgress(scanningInterval);
        binding.bubbleSeekBarSendingUpdates.setProgress(sendingUpdates);
        binding.bubbleSeekBarRSSIFilter.setProgress(rssiFilter);
        if (backgroundScanStatus) {
            binding.tvBackgroundScanning.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
            binding.layoutInternalData.setVisibility(View.VISIBLE);
        } else {
            binding.tvBackgroundScanning.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
            binding.layoutInternalData.setVisibility(View.GONE);
        }
        if (backgroundBLEStatus) {
            binding.tvBLELabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
        } else {
            binding.tvBLELabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
        }
        if (backgroundGPSStatus) {
            binding.tvGPSCordinate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
        } else {
            binding.tvGPSCordinate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
        }
        binding.tvScanningIntervalValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // An empty field is ignored, so clearing it leaves scanningInterval unchanged.
                // Validation runs per keystroke: typing "45" first sees "4" and shows the minimum
                // toast, then "45" is accepted.
                if (charSequence.length() > 0) {
                    if (Integer.parseInt(String.valueOf(charSequence)) < 13) {
                        Toast.makeText(getActivity(), "minimum value should be 13 !", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(String.valueOf(charSequence)) > 60) {
                        Toast.makeText(getActivity(), "maximum value should be 60 !", Toast.LENGTH_SHORT).show();
                    } else {
                        scanningInterval = Integer.parseInt(String.valueOf(charSequence));
                        Log.i("ScanValIs", "" + scanningInterval);
                        // The flag is set before setProgress so a progress callback from the bar
                        // goes to saveToDatabase rather than back into this field.
                        boolScanningInterval = true;
                        binding.bubbleSeekBarScanningInterval.setProgress(scanningInterval);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.tvSendingUpdatesValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same pattern with a range of 30 to 300. For "120", the partial entries "1" and
                // "12" show the minimum toast before "120" is accepted.
                if (charSequence.length() > 0) {
                    if (Integer.parseInt(String.valueOf(charSequence)) < 30) {
                        Toast.makeText(getActivity(), "minimum value should be 30 !", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(String.valueOf(charSequence)) > 300) {
                        Toast.makeText(getActivity(), "maximum value should be 300 !", Toast.LENGTH_SHORT).show();
                    } else {
                        sendingUpdates = Integer.parseInt(String.valueOf(charSequence));
                        Log.i("SendingValIs", "" + sendingUpdates);
                        boolSendingUpdates = true;
                        binding.bubbleSeekBarSendingUpdates.setProgress(sendingUpdates);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.tvRSSIFilterValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The field holds a negative number, but rssiFilter stores its magnitude. For
                // example, "-85" strips to "85", passes the 100 limit, and sets rssiFilter and the
                // bar to 85.
                Log.i("sDataISHERE", charSequence.toString());
                // keep the leading minus sign when the field is cleared
                if (charSequence.length() == 0) {
                    // The field is empty here, so stringRSSI is just "-". setText runs this
                    // watcher again with "-", which strips to an empty string and shows the "not
                    // empty" toast.
                    String stringRSSI = "-" + binding.tvRSSIFilterValue.getText().toString().trim();
                    binding.tvRSSIFilterValue.setText(stringRSSI);
                    // Places the cursor after the minus so typed digits land behind it.
                    binding.tvRSSIFilterValue.setSelection(1);
                }
                if (charSequence.length() > 0) {
                    // Removes every minus sign, so "--5" becomes "5". The sign check below looks
                    // at the raw field text instead.
                    String s = charSequence.toString().replace("-", "");
                    Log.i("stringIshere", s);
                    if (!s.equals("")) {
                        // Passes if a minus appears anywhere in the field. A seek bar value of 0
                        // is written as "0" without a sign, so it lands in this toast.
                        if (!binding.tvRSSIFilterValue.getText().toString().trim().contains("-")) {
                            Toast.makeText(getActivity(), "value should start with - sign !", Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(s) > 100) {
                            Toast.makeText(getActivity(), "value should not exceed from 100 !", Toast.LENGTH_SHORT).show();
                        } else {
                            rssiFilter = Integer.parseInt(s);
                            Log.i("RSSIValIs", "" + rssiFilter);
                            boolRSSIFilter = true;
                            binding.bubbleSeekBarRSSIFilter.setProgress(rssiFilter);
                        }
                    } else {
                        Toast.makeText(getActivity(), "value should not be empty !", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sends taps on the four rows to onClick and gives each seek bar its own listener. All three
     * listeners follow the same pattern.
     */
    private void ClickListener() {
        binding.tvBackgroundScanning.setOnClickListener(this);
        binding.tvBLELabel.setOnClickListener(this);
        binding.tvGPSCordinate.setOnClickListener(this);
        binding.tvFixedTags.setOnClickListener(this);
        binding.bubbleSeekBarScanningInterval.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean b) {

                seekBarVal = progressFloat;
                // Progress goes straight into the working field, so a later save uses the bar's
                // value even if the text field was never updated.
                scanningInterval = progress;
                Log.i("progressIs", "" + progress);
                // With the flag clear, the bar's value is written into the text field, whose
                // watcher then validates it as if it were typed. With the flag set, the change
                // came from the text field and is saved instead.
                if (!boolScanningInterval) {
                    // The cast truncates the float, so a progress of 24.7 shows as "24".
                    binding.tvScanningIntervalValue.setText("" + (int) seekBarVal);
                } else {
                    saveToDatabase();
                }
                Log.i(getClass().getName(), "onProgressChanged");
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                Log.i(getClass().getName(), "getProgressOnActionUp");
                // Releasing the bar always saves, whichever branch onProgressChanged took.
                saveToDatabase();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean b) {
                Log.i(getClass().getName(), "onFinally");
            }
        });
        binding.bubbleSeekBarSendingUpdates.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean b) {

                // Same flow as the scanning interval bar, for sendingUpdates and its text field.
                seekBarVal = progressFloat;
                sendingUpdates = progress;
                if (!boolSendingUpdates) {
                    binding.tvSendingUpdatesValue.setText("" + (int) seekBarVal);
                } else {
                    saveToDatabase();
                }
                Log.i(getClass().getName(), "onProgressChanged");
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                Log.i(getClass().getName(), "getProgressOnActionUp");
                saveToDatabase();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean b) {
                Log.i(getClass().getName(), "onFinally");
            }
        });
        binding.bubbleSeekBarRSSIFilter.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean b) {

                seekBarVal = progressFloat;
                rssiFilter = progress;
                if (!boolRSSIFilter) {
                    // A zero is shown without a sign; any other progress gets a leading minus, so
                    // 70 shows as "-70".
                    if (seekBarVal == 0) {
                        binding.tvRSSIFilterValue.setText("" + (int) seekBarVal);
                    } else {
                        binding.tvRSSIFilterValue.setText("-" + (int) seekBarVal);
                    }
                } else {
                    saveToDatabase();
                }
                Log.i(getClass().getName(), "onProgressChanged");
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                Log.i(getClass().getName(), "getProgressOnActionUp");
                saveToDatabase();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean b) {
                Log.i(getClass().getName(), "onFinally");
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i("methodsCalled", "onAttachCalled");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("methodsCalled", "onStartCalled");
        // The cast unboxes the stored value, so the login flag must be stored as a Boolean. It
        // chooses between the user and admin toolbar setup.
        if (((Boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean"))) {
            GlobalHelper.toolbarActionsUser(getActivity(), true, true, false, false, getString(R.string.background_scanning_settings));
        } else {
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.background_scanning_settings));
        }
    }

    @Override
    public void onClick(View view) {
        // The BLE and GPS rows flip their flag, swap the drawable and save. The scanning row also
        // needs fine location permission and starts or stops the service. The fixed tags row only
        // navigates.
        switch (view.getId()) {
            case R.id.tvBLELabel:
                if (backgroundBLEStatus) {
                    backgroundBLEStatus = false;
                    binding.tvBLELabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
                } else {
                    backgroundBLEStatus = true;
                    binding.tvBLELabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
                }
                saveToDatabase();
                break;
            case R.id.tvBackgroundScanning:
                // Without fine location permission, the permission dialog is shown and the
                // scanning switch is left unchanged.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    methodAllowLocPermission();
                } else {
                    // Blocks a second tap while the service is being started or stopped. The off
                    // branch re-enables the row directly, and every return path of bluetoothBLE
                    // re-enables it on the way on.
                    binding.tvBackgroundScanning.setClickable(false);
                    if (backgroundScanStatus) {
                        backgroundScanStatus = false;
                        binding.tvBackgroundScanning.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
                        binding.layoutInternalData.setVisibility(View.GONE);
                        Intent serviceIntent = new Intent(requireActivity(), ForegroundService.class);
                        requireActivity().stopService(serviceIntent);
                        binding.tvBackgroundScanning.setClickable(true);
                    } else {
                        backgroundScanStatus = true;
                        binding.tvBackgroundScanning.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
                        binding.layoutInternalData.setVisibility(View.VISIBLE);
                        if (backgroundScanStatus) {
                            bluetoothBLE();
                        }
                    }
                    // Saves in both branches, so the row records scanning as on even when
                    // Bluetooth is off or BLE is missing and the service did not start.
                    saveToDatabase();
                }
                break;
            case R.id.tvFixedTags:

                // The same FragmentFixedTags screen is opened in the user or the admin container,
                // chosen by the stored login flag.
                if (((Boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean"))) {
                    GlobalHelper.replaceFragment(getContext(), R.id.container, new FragmentFixedTags(), true);

                } else {
                    GlobalHelper.replaceFragmentAdmin(getContext(), R.id.container_admin, new FragmentFixedTags(), true);
                }


                break;
            case R.id.tvGPSCordinate:
                if (backgroundGPSStatus) {
                    backgroundGPSStatus = false;
                    binding.tvGPSCordinate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
                } else {
                    backgroundGPSStatus = true;
                    binding.tvGPSCordinate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
                }
                saveToDatabase();
                break;
        }
    }

    private void bluetoothBLE() {
        // Without the BLE system feature the service is never started, but backgroundScanStatus
        // stays true and onClick still saves it.
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e(TAG, "bluetoothBLE: 2131820641");
            binding.tvBackgroundScanning.setClickable(true);
            return;
        }
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on a device with no Bluetooth adapter. That case only logs and
        // falls through to re-enable the row.
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "bluetoothBLE: mBluetoothAdapter : 2131820641");
        } else if (mBluetoothAdapter.isEnabled()) {
            // ContextCompat starts a plain service below API 26.
            Intent serviceIntent = new Intent(requireActivity(), ForegroundService.class);
            // Puts a text extra under "inputExtra" on the start intent; onResume uses the same
            // extra.
            serviceIntent.putExtra("inputExtra", "Foreground Service is running");
            ContextCompat.startForegroundService(requireActivity(), serviceIntent);
        } else {
            // With Bluetooth off, only an enable request is made here. The service is started
            // later by onResume, once the adapter reports enabled, so its check runs again.
            checkBlutoothOnOff = false;
            GlobalHelper.enableBT(getActivity());
        }
        binding.tvBackgroundScanning.setClickable(true);
    }

    /**
     * Writes the current toggles and values to the settings row, or creates a default row with the
     * toggles if none is loaded yet.
     */
    private void saveToDatabase() {
        // With no cached row, the insert keeps the bool* flags set and does not clear them.
        if (App.instance.roomDatabaseModel == null) {
            // With no settings row yet, a row of defaults holding this screen's three switches is
            // inserted. The interval, update and RSSI values keep their defaults on this call.
            SettingData roomDatabaseModel = new SettingData(-120, 500, "", "", Constants.Api.API_URL,
                    false, "Teldefen | BT-T1b", Constants.LocatorType.Fixed.name(), "", "Teldefen | BT-L0", new ArrayList<String>(),
                    new ArrayList<String>(), 0, 0, 0, 0, false, false, false,
                    false, false, false, false, backgroundScanStatus, backgroundBLEStatus, backgroundGPSStatus, 30, 120, 80, true, false);
            // The insert is queued on the disk I/O executor and runs off the calling thread.
            AppExecutors.getInstance().diskIO().execute(() -> App.instance.mDb.getSettingDao().insert(roomDatabaseModel));
        } else {
            boolScanningInterval = false;
            boolSendingUpdates = false;
            boolRSSIFilter = false;
            // The cached row object is changed in place, then that same object is passed to update
            // on the executor.
            App.instance.roomDatabaseModel.setBackgroundScanStatus(backgroundScanStatus);
            App.instance.roomDatabaseModel.setBackgroundBLEStatus(backgroundBLEStatus);
            App.instance.roomDatabaseModel.setBackgroundGPSStatus(backgroundGPSStatus);
            App.instance.roomDatabaseModel.setScanningInterval(scanningInterval);
            App.instance.roomDatabaseModel.setSendingUpdates(sendingUpdates);
            App.instance.roomDatabaseModel.setRssiFilter(rssiFilter);
            AppExecutors.getInstance().diskIO().execute(() -> App.instance.mDb.getSettingDao().update(App.instance.roomDatabaseModel));
        }
        // Runs on both branches right after the write is queued, not after the write finishes.
        App.instance.retrieveDatabase();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume checks the GPS provider and the location permission, and each can open a
        // dialog.
        locStatusCheck();
        methodAllowLocPermission();
        // checkBlutoothOnOff turns true once Bluetooth is seen enabled here, and false again when
        // switching scanning on asks to enable Bluetooth, so this start check then runs again.
        if (!checkBlutoothOnOff) {
            if (backgroundScanStatus) {
                Log.i("onBluetoothOnOff", "IfCalledOnBLEOnOFF");
                // This return leaves onResume early; only the final log line is skipped.
                if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    Log.e(TAG, "bluetoothBLE: 2131820641");
                    return;
                }
                final BluetoothManager bluetoothManager =
                        (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
                mBluetoothAdapter = bluetoothManager.getAdapter();
                if (mBluetoothAdapter == null) {
                    Log.e(TAG, "bluetoothBLE: mBluetoothAdapter : 2131820641");
                } else if (mBluetoothAdapter.isEnabled()) {
                    // Set before the start so later resumes skip this block. Only bluetoothBLE's
                    // enable-request branch sets it false again.
                    checkBlutoothOnOff = true;
                    // A second GPS check in the same resume; with GPS off, a second alert is built
                    // and shown on top of the first.
                    locStatusCheck();
                    // The stored value must be a non-null String. The service is started only when
                    // it equals "false"; any other value is logged as already running.
                    String serviceData = ((String) SharedPrefUtils.getData(requireContext(), "checkServiceOnOff", "string"));
                    Log.i("checkServiceONOFF", "outsideIF" + serviceData);
                    if (serviceData.equals("false")) {
                        Log.i("checkforService", "alreadyNotRunning");
                        Log.i("checkServiceONOFF", "insideIF" + serviceData);
                        Intent serviceIntent = new Intent(requireActivity(), ForegroundService.class);
                        serviceIntent.putExtra("inputExtra", "Foreground Service is running");
                        ContextCompat.startForegroundService(requireActivity(), serviceIntent);
                    } else {
                        Log.i("checkforService", "alreadyRunning");
                    }
                }
            }
        }
        Log.i("hereIsCalledMethod", "hereIsData");
    }

    private void checkPermissions() {
        List<String> permissionsList = new ArrayList<>();
        // SDK levels above R use the Android 12 list, which swaps the BLUETOOTH permission for the
        // scan, connect and advertise permissions and adds notifications.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            for (String p : permissionsAndroid12) {
                int result = ContextCompat.checkSelfPermission(getActivity(), p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(p);
                }
            }
        } else {
            for (String p : permissions) {
                int result = ContextCompat.checkSelfPermission(getActivity(), p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(p);
                }
            }
        }
        // A request goes out only for permissions not yet granted. If all are granted, nothing is
        // requested and no result callback follows.
        if (!permissionsList.isEmpty()) {
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1002:
                // grantResults can be empty when the request is interrupted, hence the length
                // check before indexing.
                if (grantResults.length > 0) {
                    int accessFineLocation = grantResults[0];
                }
        }
    }

    private void locStatusCheck() {
        final LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so GPS being off triggers the alert even when other
        // location providers are on.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }

    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The dialog cannot be cancelled and has only a "Yes" button, so the only way out opens
        // the system location settings. The next resume checks again.
        builder.setMessage(getString(R.string.enable_gps))
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        final AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
    }

    private void methodAllowLocPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e("permission is granted", "yesss");
            // A custom dialog is shown only while fine location is missing. "No" just closes it.
            // "Yes" closes it and calls checkPermissions, which requests every missing permission
            // in the active list, not only location.
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_location_permission);
            dialog.show();
            // The layout is set after show so the full-width size applies to the dialog's window
            // once it exists.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            final TextView no = dialog.findViewById(R.id.tvNo);
            TextView yes = dialog.findViewById(R.id.tvYes);
            TextView textView = dialog.findViewById(R.id.textTV);
            // Lets the dialog's body text scroll when it is longer than the view.
            textView.setMovementMethod(new ScrollingMovementMethod());
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    checkPermissions();
                }
            });
        }
    }
}
