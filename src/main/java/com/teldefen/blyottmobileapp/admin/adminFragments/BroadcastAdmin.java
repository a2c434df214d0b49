/*
 * Shows a countdown screen for an admin fingerprinting run. When the view is created it registers
 * a receiver for timer ticks and starts the foreground TimerService, unless the shared
 * isTimerRunning flag says the service is already running. Each tick's numeric string sets the
 * progress bar and the remaining-seconds text against a 30-second span. A tick of "0" fades out
 * the timer block and opens a completion dialog that cannot be dismissed, and its action launches
 * HomeAdmin and finishes the task's activities. Destroying the view stops the service, unregisters
 * the receiver and stops any BLE advertising started by advertise.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.dialogs.BroadcastCompletedDialog;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.TimerService;

import java.util.UUID;

public class BroadcastAdmin extends BaseFragment {

    @BindView(R.id.txtProgress)
    TextView txtProgress;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.lin_time_broadcast)
    LinearLayout lin_time_broadcast;

    @BindView(R.id.rel_time_broadcast)
    RelativeLayout rel_time_broadcast;

    /**
     * Kept so that stopTimer can stop the advertisement begun in advertise; it stays null if
     * advertise never ran.
     */
    BluetoothLeAdvertiser advertiser;

    /**
     * The same callback instance is handed to startAdvertising, and stopAdvertising needs it to
     * identify which advertisement to stop.
     */
    AdvertiseCallback advertisingCallback;

    /**
     * Handles broadcasts with the BROADCAST_TIMER_TRACK action; the TIMER_TRACK extra carries the
     * tick as a string.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String logTime = intent.getStringExtra(Constants.TIMER_TRACK);
            setBroadcastData(logTime);
        }
    };

    public BroadcastAdmin() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast_admin, container, false);
        ButterKnife.bind(this, view);
        // The receiver is registered and the service started here, so each view creation is
        // matched by the stopTimer call in onDestroyView.
        clickListener(view);
        startTimer();
        return view;
    }

    /**
     * The back control belongs to the host's toolbar and the activity is cast to HomeAdmin, so
     * this fragment must be hosted by HomeAdmin.
     */
    private void clickListener(View view) {
        ((HomeAdmin) requireActivity()).relBackHomeAdmin.setOnClickListener((view1)
                -> ((AppCompatActivity) mCnxt).getSupportFragmentManager().popBackStack());
    }

    @Override
    public void onStart() {
        super.onStart();
        GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.teldefen_mobile_client));
    }

    private void startService() {
        Intent serviceIntent = new Intent(getActivity(), TimerService.class);
        String input = "Fingerprinting Time tracker is ON";
        serviceIntent.putExtra(Constants.TIMER_SERVICE_DATA, input);
        // startForegroundService is the start path Android requires for a service meant to run in
        // the foreground; the input text travels as the TIMER_SERVICE_DATA extra.
        ContextCompat.startForegroundService(requireActivity(), serviceIntent);
    }

    private void startTimer() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.BROADCAST_TIMER_TRACK);
        requireActivity().registerReceiver(broadcastReceiver, filter);
        // The static flag stops a second service start when the view is recreated while the timer
        // is still running.
        if (!TimerService.isTimerRunning) {
            startService();
            TimerService.isTimerRunning = true;
        }
    }

    private void stopTimer() {
        TimerService timerService = new TimerService();
        timerService.stopServices();
        // unregisterReceiver throws if the receiver is not registered; the catch absorbs that and
        // any advertiser error, so a repeated stop does not crash.
        try {
            requireActivity().unregisterReceiver(broadcastReceiver);
            if (advertiser != null) {
                advertiser.stopAdvertising(advertisingCallback);
            }
        } catch (Exception e) {
        }
    }

    private void setBroadcastData(String logTime) {
        try {
            // A tick of "0" marks completion and resets both displays to zero.
            if (logTime.equalsIgnoreCase("0")) {
                txtProgress.setText("0");
                progressBar.setProgress(0);
                Animation animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                lin_time_broadcast.startAnimation(animFadeOut);

                // The dialog action starts HomeAdmin, and finishAffinity closes this activity and
                // the ones below it in the task, so back cannot return to the countdown.
                BroadcastCompletedDialog fragment = new BroadcastCompletedDialog(
                        () -> {
                            startActivity(new Intent(getActivity(), HomeAdmin.class));
                            requireActivity().finishAffinity();
                        }
                );
                fragment.show(requireActivity().getSupportFragmentManager(), "BroadcastCompletedDialog");
                // Because the dialog cannot be cancelled, the user can leave the run only through
                // the dialog's action.
                fragment.setCancelable(false);
            } else {
                // Integer division over a 30-second span: a tick of "12" gives 12*100/30 = 40, so
                // the bar shows 60 and the text shows 18.
                int progress = Integer.parseInt(logTime) * 100 / 30;
                progressBar.setProgress(100 - progress);
                txtProgress.setText(String.valueOf(30 - Integer.parseInt(logTime)));
            }
        } catch (Exception e) {
            //Ignore
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every teardown of the view runs stopTimer, which undoes what startTimer set up in
        // onCreateView.
        stopTimer();
    }

    private void advertise() {
        boolean hasFeature = requireActivity().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        // Without BLE support a toast is shown and nothing is advertised, which leaves advertiser
        // null.
        if (!hasFeature) {
            Toast.makeText(getActivity(), "Bluetooth LE feature is not available", Toast.LENGTH_SHORT).show();
            return;
        }
        advertiser = BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser();
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();
        // The stored Bluetooth address becomes the last group of the UUID; for example,
        // 001122334455 gives 00000000-0000-0000-0000-001122334455, so the stored value must be hex
        // that UUID.fromString can parse.
        ParcelUuid parcelUuid = new ParcelUuid(UUID.fromString("00000000-0000-0000-0000-"
                + App.instance.roomDatabaseModel.getBluetoothAddress()));
        AdvertiseData data = new AdvertiseData.Builder()
                .setIncludeDeviceName(true)
                .setIncludeTxPowerLevel(true)
                .addServiceUuid(parcelUuid)
                .build();

        // Both callbacks only defer to the base class, so a start success or failure has no
        // visible effect on this screen.
        AdvertiseCallback advertisingCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
            }

            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
            }
        };

        this.advertisingCallback = advertisingCallback;

        advertiser.startAdvertising(settings, data, advertisingCallback);
    }
}
