/*
 * Admin home screen with tiles that swap the admin container to the search, link-asset,
 * link-locator, settings, fingerprint and radar screens, plus a logout prompt. On first run, as
 * flagged in shared preferences, it seeds default settings into the Room database if none are
 * loaded and asks the presenter for tags. When the answer reaches onSuccess, it stores the named
 * fixed tags as JSON and, if background scanning is on, starts the foreground service over
 * Bluetooth LE. Loaded settings in App.instance.roomDatabaseModel decide whether the locator and
 * fingerprint tiles show. While the fragment is started, the host's title bar is hidden.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.backgroundData.BackgroundFixedModel;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.service.ForegroundService;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenter;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.user.userFragments.RadarFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.TimerService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;

public class HomeFragAdmin extends BaseFragment implements View.OnClickListener{

    /**
     * ButterKnife fills these fields in onCreateView. The field names differ from the ids
     * (llSearch becomes relSearchAssetAdmin), and onClick switches on the ids.
     */
    @BindView(R.id.llSearch)
    LinearLayout relSearchAssetAdmin;
    @BindView(R.id.llLinkAsset)
    LinearLayout relLinkAssetAdmin;
    @BindView(R.id.llLinkLocator)
    LinearLayout llLinkLocatorAdmin;
    @BindView(R.id.llSettings)
    LinearLayout relSettingsAdmin;
    @BindView(R.id.llRadarAdmin)
    LinearLayout relRadarAdmin;
    @BindView(R.id.llFingerPrint)
    LinearLayout llFingerPrint;
    @BindView(R.id.txt_logout_admin)
    TextView txt_logout_admin;
    /**
     * Created in initialize; apiCallFixedTags calls it, so initialize must run first.
     */
    HomeUserPresenter presenterImp;
    @Inject
    Constants constants;


    /**
     * Permissions examined by checkPermissions; only fine location is listed.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Holds the flag as read when the view was created, so onSuccess knows the answer is the
     * first-run response.
     */
    private String checkFirstTimeOrNot;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private int MULTIPLE_PERMISSIONS = 1002;
    BluetoothLeAdvertiser advertiser;
    AdvertiseCallback advertisingCallback;
    /**
     * Reused across responses: onSuccess clears it before filling, so the stored JSON holds only
     * the latest answer's tags.
     */
    private ArrayList<BackgroundFixedModel> backgroundFixedModel = new ArrayList<>();
    /**
     * Set by bluetoothBLE. checkPermissions calls isEnabled on it, so it needs bluetoothBLE to
     * have found an adapter first.
     */
    private BluetoothAdapter mBluetoothAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_frag_admin, container, false);
        // Order matters: views must be bound before initialize touches them, and initialize
        // creates the presenterImp that apiCallFixedTags uses.
        ButterKnife.bind(this, view);
        initialize();
        clickListener(view);
        apiCallFixedTags();
        Log.i("hereISFrag","hereISAdmin");
        return  view;
    }

    private void checkForBluetooth() {
        // Both checks must pass, settings loaded and background scanning on; otherwise no service
        // is started.
        if (App.instance.roomDatabaseModel != null) {
            if (App.instance.roomDatabaseModel.isBackgroundScanStatus()) {
                bluetoothBLE();
            }
        }
    }

    //method to execute only when user open first time and get background tag data
    private void apiCallFixedTags() {
        // Only the exact text first triggers the first-run work. Any other stored value, such as
        // firstNot, skips it.
        checkFirstTimeOrNot = (String) SharedPrefUtils.getData(requireContext(), "firstOrNot", "string");
        if (checkFirstTimeOrNot.equals("first")) {
            Log.i("hereIsDataHome","if");
            // Reset to false on every first-run attempt, including retries after a failed request.
            SharedPrefUtils.saveData(requireActivity(),"checkServiceOnOff","false");
            saveNewToDatabase();
            // The stored flag is changed only when the answer arrives (onSuccess), so a request that
            // failed is sent again the next time this screen is built.
            presenterImp.saveTags(getSearchTag("2",Constants.TAG_TYPE),true);
        }else {
            Log.i("hereIsDataHome","else");
        }
    }

    private void saveNewToDatabase() {

        // Defaults are inserted only when no settings are loaded in memory; a loaded model is left
        // untouched.
        if (App.instance.roomDatabaseModel == null) {
            SettingData settingData = new SettingData(
                    -120f,
                    500,
                    "",
                    "",
                    Constants.Api.API_URL,
                    false,
                    "Teldefen | BT-T1b",
                    Constants.LocatorType.Fixed.name(),
                    "",
                    "Teldefen | BT-L0",
                    new ArrayList<>(),
                    new ArrayList<>(), 0, 0, 0, 0, false, false, false, false, false, false, false, false, false, false, 30, 120, 80, true,false);
            // The insert is queued on the disk executor and not awaited, so it may still be
            // pending when retrieveDatabase runs next.
            AppExecutors.getInstance().diskIO().execute(() -> App.instance.mDb.getSettingDao().insert(settingData));

        }
        App.instance.retrieveDatabase();
        // The reload runs on the disk thread, so a model that was null is still null here.
        if (App.instance.roomDatabaseModel != null) {
            Log.i("bg_scanstatusIsFragment", String.valueOf(App.instance.roomDatabaseModel.isBackgroundScanStatus()));
            Log.i("sendingUpdatesIsN", String.valueOf(App.instance.roomDatabaseModel.getSendingUpdates()));
        }
    }


    private void initialize() {
        // Injection comes first so constants is set before onClick can read it.
        App.getApplicationCnxt().getMyComponent().inject(this);
        // Both tiles start hidden and stay hidden when no settings are loaded; setData may then
        // show them.
        llLinkLocatorAdmin.setVisibility(View.GONE);
        llFingerPrint.setVisibility(View.GONE);
        if (App.instance.roomDatabaseModel != null) {
            setData(App.instance.roomDatabaseModel);
        }
        presenterImp = new HomeUserPresenterImp(this);
    }

    private void setData(SettingData roomDatabaseModel) {
        // Each flag maps straight to visibility: true gives VISIBLE, false gives GONE.
        llLinkLocatorAdmin.setVisibility(roomDatabaseModel.isShowLocatorInMain() ? View.VISIBLE : View.GONE);
        llFingerPrint.setVisibility(roomDatabaseModel.isShowFingerPrintInMain() ? View.VISIBLE : View.GONE);
    }

    private void clickListener(View view) {
        // Every tile and the logout text share this fragment as their listener, so onClick
        // dispatches on the view id.
        relSearchAssetAdmin.setOnClickListener(this);
        relLinkAssetAdmin.setOnClickListener(this);
        llLinkLocatorAdmin.setOnClickListener(this);
        relSettingsAdmin.setOnClickListener(this);
        txt_logout_admin.setOnClickListener(this);
        llFingerPrint.setOnClickListener(this);
        relRadarAdmin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tile puts a new fragment instance in place of whatever is in container_admin,
        // passing true to GlobalHelper.
        switch (v.getId()) {
            case R.id.llSearch:
                GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, new SearchFragUser(),true);
                break;
            case R.id.llLinkAsset:
                GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, new LinkAssetAdmin(),true);
                break;
            case R.id.llLinkLocator:
                GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, new LinkLocatorAdmin(),true);
                break;
            case R.id.llSettings:
                GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, new SettingsFragUser(),true);
                break;
            case R.id.txt_logout_admin:
                showAlertDialog();
                break;
            case R.id.llFingerPrint:
                GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, new FingerprintAdminNew(),true);
                break;
            case R.id.llRadarAdmin:
                // Only the radar screen gets arguments: PASS_FROM_HOME under DATA_KEY, both read
                // through the injected constants.
                Bundle bundle = new Bundle();
                bundle.putString(constants.DATA_KEY,constants.PASS_FROM_HOME);
                RadarFragUser radarFragUser = new RadarFragUser();
                radarFragUser.setArguments(bundle);
                GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, radarFragUser,true);
                break;
        }
    }

    private void showAlertDialog() {
        // Both the builder and the built dialog are non-cancelable, so Back and outside taps do
        // nothing; only Yes or No closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setMessage(getString(R.string.logout_message))
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {
                    // The activity can be gone by the time Yes is pressed, and then logout is
                    // skipped.
                    if (getActivity() != null) {
                        // The service is stopped before the session is cleared and Login is
                        // started. finishAffinity then closes this activity and the ones below it
                        // in its task, so Back cannot return to the admin screens.
                        requireActivity().stopService(new Intent(requireActivity(), ForegroundService.class));
                        SharedPrefUtils.Logout(getActivity());
                        startActivity(new Intent(getActivity(), Login.class));
                        getActivity().finishAffinity();
                    }
                })
                .setNegativeButton("No", (dialog, id) -> {
                    dialog.dismiss();
                });
        final AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title bar is hidden while this screen is started, and onStop shows it again. The
        // cast needs the host to be HomeAdmin, or it throws ClassCastException.
        GlobalHelper.toolbarActionsAdmin(getActivity(), false, false, false, false, getString(R.string.teldefen_mobile_client));

        ((HomeAdmin) requireActivity()).relTitleHomeAdmin.setVisibility(View.GONE);

    }

    @Override
    public void onStop() {
        super.onStop();
        ((HomeAdmin) requireActivity()).relTitleHomeAdmin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object responseData, Class classType) {
        try {
            if (checkFirstTimeOrNot.equals("first")) {
                // The flag is switched to firstNot before parsing. As a result, even a response
                // that fails to parse ends first-run handling.
                SharedPrefUtils.saveData(requireContext(), "firstOrNot", "firstNot");
                Log.i("resPonseDataIs",responseData.toString());
                Gson gson = new Gson();
                // The response arrives as a plain Object, and a round trip through JSON turns it
                // into a typed SearchAssetResponse.
                String json = gson.toJson(responseData);
                SearchAssetResponse searchAssetResponse = new Gson().fromJson(json, SearchAssetResponse.class);
                if (searchAssetResponse.getItems().size() > 0) {
                    backgroundFixedModel.clear();
                    // Items with a null asset name are dropped. Example: three items with the
                    // second unnamed give two rows, saved when i reaches 2.
                    for (int i = 0; i < searchAssetResponse.getItems().size(); i++) {
                        if (searchAssetResponse.getItems().get(i).getAssetName() != null) {
                            BackgroundFixedModel row = new BackgroundFixedModel();
                            row.setId(searchAssetResponse.getItems().get(i).getId());
                            row.setHardwareModel(searchAssetResponse.getItems().get(i).getHardwareModel());
                            row.setAssetName(searchAssetResponse.getItems().get(i).getAssetName());
                            backgroundFixedModel.add(row);
                        }
                        // after the last item, store the collected fixed tags
                        if (i + 1 == searchAssetResponse.getItems().size()) {
                            // Runs once per response, even when every item was dropped and the
                            // saved list is empty.
                            SharedPrefUtils.saveData(requireContext(), "first_background_data", new Gson().toJson(backgroundFixedModel));
                            checkForBluetooth();
                        }
                    }
                    Log.i("dataSizeIs", String.valueOf(backgroundFixedModel.size()));
                    Log.i("savedDataIs", backgroundFixedModel.toString());

                }else {
                    // An empty item list shows a toast and saves nothing. The flag is already
                    // firstNot, so no retry follows.
                    Toast.makeText(requireActivity(), "Fixed tags not found", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any failure, such as getItems() returning null, is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    private void checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Missing permissions are collected for one request. For each one already granted, the
        // user is offered Bluetooth if it is off.
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(getActivity(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }else {
                if (!mBluetoothAdapter.isEnabled()) {
                    GlobalHelper.enableBT(getActivity());
                }
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MULTIPLE_PERMISSIONS && grantResults.length > 0) {
            int result = grantResults[0]; // Fine Location Permission
        }
    }


    private void bluetoothBLE() {
        // Returns without telling the user when the device lacks Bluetooth LE or has no adapter.
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e("TAG", "bluetoothBLE: 2131820641");
            return;
        }

        // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
        // BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            Log.e("TAG", "bluetoothBLE: mBluetoothAdapter : 2131820641");
            return;
        }


        // if bluetooth is enabled, start the foreground service

        if (mBluetoothAdapter.isEnabled()) {
            Intent serviceIntent = new Intent(requireActivity(), ForegroundService.class);

            serviceIntent.putExtra("inputExtra", "Foreground Service is running");
            ContextCompat.startForegroundService(requireActivity(), serviceIntent);
        }
    }

    private void advertise() {


        // The beacon's three ids fill the parser's three i: fields in order, and the callback only
        // logs whether advertising began.
        Beacon body = new Beacon.Builder()
                .setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6") // UUID for beacon
                .setId2("1")     // Major for beacon
                .setId3("5")     // Minor for beacon
                .setManufacturer(0x004C)
                .setTxPower(-56) // Power in dB
                .setDataFields(Arrays.asList(new Long[]{0l})) // Remove this for beacon layouts without d: fields
                .build();

// Change the layout below for other beacon types
        BeaconParser parser = new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
        BeaconTransmitter beaconTransmitter = new BeaconTransmitter(requireActivity(), parser);
        beaconTransmitter.startAdvertising(body, new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                Log.e("hereISFrag", "Advertisement start failed with code: "+errorCode);
            }

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                Log.i("hereISFrag", "Advertisement start succeeded.");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("hereISFrag","callBackDestroy");
    }

    private void stopTimer() {
        TimerService timerService = new TimerService();
        timerService.stopServices();
        try {
            // unregisterReceiver throws if the receiver was never registered. The catch logs that,
            // and the advertiser is then left unstopped because the next line is skipped.
            requireActivity().unregisterReceiver(broadcastReceiver);
            // Stopping needs the BLUETOOTH_ADVERTISE runtime permission; without it the call is
            // skipped.
            if (advertiser != null && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED) {
                advertiser.stopAdvertising(advertisingCallback);
            }
            Log.i("hereISFrag","callTry");
        }catch (Exception e){
            Log.i("hereISFrag","callCatch"+e.toString());
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {


            // The extra may be absent and give null; setBroadcastData catches the exception that
            // follows.
            String data = intent.getStringExtra(Constants.TIMER_TRACK);
            setBroadcastData(data);
        }
    };

    private void setBroadcastData(String data) {
        try {
            if(data.equalsIgnoreCase("0")){
            }
        } catch (Exception e) {
        }
    }

    private void startTimer() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.BROADCAST_TIMER_TRACK);

        // Registered on the activity, so the receiver stays tied to the activity until stopTimer
        // unregisters it.
        requireActivity().registerReceiver(broadcastReceiver, intentFilter);
        if (!TimerService.isTimerRunning) {
        }
    }
}
