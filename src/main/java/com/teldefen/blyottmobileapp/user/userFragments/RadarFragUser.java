/*
 * Scans for nearby Bluetooth LE devices, plots them on a radar view and shows a searchable list of
 * the assets the backend links to their addresses. It runs in one of two modes, chosen once from
 * the fragment arguments: list mode, where devices pass a stored signal threshold and optional tag
 * filter, and tag mode, where only the one device whose address equals tagId is tracked and its
 * asset details are polled every fifteen seconds. Control runs onResume, then location and
 * Bluetooth permission checks, then scanLeDevice, then the scan callback, then updateBLEList, then
 * parseBeacon or passTagList, which update the shared device lists and the radar. Presenter
 * results come back through onSuccess and fill either the list or the detail panel.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.beacon.locator.model.DetectedBeacon;
import com.teldefen.blyottmobileapp.beacon.locator.ui.fragment.ScanFragment;
import com.teldefen.blyottmobileapp.beacon.locator.ui.view.RadarScanView;
import com.teldefen.blyottmobileapp.data.model.bleList.BleList;
import com.teldefen.blyottmobileapp.data.model.globalSearch.GlobalSearchResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.request.Filter;
import com.teldefen.blyottmobileapp.data.model.searchTag.request.SearchTagRequest;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchItem;
import com.teldefen.blyottmobileapp.dialogs.ActivityLegendDialog;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.user.adapters.RadarAdapterUser;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenter;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.gson.Gson;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.logging.LogManager;

/**
 * Must be hosted by HomeUser when the stored is_user_login flag is true and by HomeAdmin
 * otherwise, because clickListener casts getActivity() to one of them on that flag.
 */
public class RadarFragUser extends ScanFragment implements View.OnClickListener {

    @BindView(R.id.search_radarFrag)
    EditText search_radarFrag;
    @BindView(R.id.img_cross_radarFrag)
    ImageView img_cross_radarFrag;
    @BindView(R.id.img_search_radarFrag)
    ImageView img_search_radarFrag;
    @BindView(R.id.recyclerview_radarUser)
    RecyclerView recyclerview_radarUser;
    @BindView(R.id.imgScanAssetId_radar)
    ImageView imgScanAssetId_radar;
    @BindView(R.id.imgNfcAssetId_radar)
    RelativeLayout imgNfcAssetId_radar;

    @BindView(R.id.assetId_searchDetail)
    TextView assetId_searchDetail;
    @BindView(R.id.locName_searchDetail)
    TextView locName_searchDetail;
    @BindView(R.id.locCode_searchDetail)
    TextView locCode_searchDetail;
    @BindView(R.id.tagId_searchDetail)
    TextView tagId_searchDetail;
    @BindView(R.id.assetType_searchDetail)
    TextView assetType_searchDetail;
    @BindView(R.id.txt_assetList)
    TextView txt_assetList;
    @BindView(R.id.lin_assetDetail_radar)
    LinearLayout lin_assetDetail_radar;
    @BindView(R.id.relSearch_radarFrag)
    RelativeLayout relSearch_radarFrag;
    @BindView(R.id.relSearchRadar)
    RelativeLayout relSearchRadar;
    @BindView(R.id.linAssetList_radar)
    LinearLayout linAssetList_radar;
    @BindView(R.id.lastSeenTag)
    TextView lastSeenTag;
    @BindView(R.id.signalStrength)
    TextView signalStrength;

    RadarAdapterUser radarAdapterUser;
    @BindView(R.id.radar)
    RadarScanView mRadar;
    @BindView(R.id.distance)
    TextView mDistView;
    @BindView(R.id.ripple_radar)
    RippleBackground rippleBackground;
    /**
     * Request code passed to requestPermissions for the Bluetooth permissions, so
     * onRequestPermissionsResult can tell that request apart from others.
     */
    private int MULTIPLE_PERMISSIONS = 1002;
    ArrayList listBLENew = new ArrayList();
    ArrayList listBLEInfo = new ArrayList();
    List<SearchItem> searchItem = new ArrayList<>();
    List<SearchItem> filteredSearchItem = new ArrayList<>();
    private boolean apiHitGetBeacon = false;
    /**
     * Empty means list mode; a value set from the arguments in initialize switches updateBLEList,
     * onSuccess and the radar to tracking that one tag.
     */
    String tagId = "";
    /**
     * Lets setData start the global asset search only once per tag-mode session; setData clears it
     * after the first call.
     */
    Boolean isHitGlobalApi=true;
    /**
     * Device ids sent in the last beacon search request, kept so getAgainSearchedBeacon can skip a
     * request when the set of ids has not changed.
     */
    List<String> tempBeacon = new ArrayList<>();
    String[] permissions = new String[]{
            Manifest.permission.BLUETOOTH,
    };
    /**
     * Used when the SDK is above R; older devices check only the legacy BLUETOOTH permission in
     * the permissions array.
     */
    String[] permissionsAndroid12 = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE
    };

    String[] permissionsAndroid13 = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE
    };


    @Inject
    Constants constants;
    /**
     * Debounces the device search in getSearchedBLE: each new discovery cancels the pending
     * request and posts a fresh one.
     */
    Handler handler;
    /**
     * Drives the fifteen-second polling in tag mode; created only in initialize when the arguments
     * select that mode, so it stays null in list mode.
     */
    Handler handler2;
    HomeUserPresenter presenter;

    SensorManager mSensorManager;
    Sensor accSensor;
    Sensor magnetSensor;
    @BindView(R.id.txt_bedNo_searchAssetUser)
    TextView txt_bedNo_searchAssetUser;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind the views before any of the setup calls below touch them.
        View view = inflater.inflate(R.layout.fragment_radar_frag_user, container, false);
        ButterKnife.bind(this, view);
        // The fragment instance can outlive its view on the back stack, so the field lists still
        // hold devices from the previous view and are emptied before scanning starts again.
        allBleModelList.clear();
        allBleList.clear();
        listBLENew.clear();
        bluetoothBLE();
        initialize(view);
        clickListener(view);
        mRadar.setUseMetric(true);
        mRadar.setDistanceView(mDistView);
        Log.i("radarFrag", "RadarFragm");

        return view;
    }

    /**
     * Builds the list adapter, injects dependencies and, if the arguments came from the search
     * detail screen, switches to tag mode.
     */
    private void initialize(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview_radarUser.setLayoutManager(linearLayoutManager);
        // The adapter shares filteredSearchItem by reference; tapping a row opens
        // SearchDetailsFragUser for that row's tag id, in the container of whichever home activity
        // the login flag points to.
        radarAdapterUser = new RadarAdapterUser(getActivity(), filteredSearchItem, data -> {
            SearchDetailsFragUser searchDetailsFrag = new SearchDetailsFragUser();
            Bundle bundle = new Bundle();
            bundle.putString(constants.DATA_KEY, constants.PASS_FROM_RADAR_FRAG);
            bundle.putString(Constants.TAG_ID, data);
            searchDetailsFrag.setArguments(bundle);
            if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
                requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, searchDetailsFrag).addToBackStack(null).commit();
            } else {
                requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_admin, searchDetailsFrag).addToBackStack(null).commit();
            }

        });
        recyclerview_radarUser.setAdapter(radarAdapterUser);

        // Injection must run before the argument check below reads the constants field.
        App.getApplicationCnxt().getMyComponent().inject(this);
        presenter = new HomeUserPresenterImp(this);
        // Tag mode: the search bar and list are hidden, the detail panel is shown and polling
        // starts at once with a request for tagId.
        if (getArguments() != null && getArguments().containsKey(constants.DATA_KEY) && getArguments().getString(constants.DATA_KEY).equals(constants.PASS_FROM_SEARCH_DETAIL_FRAG)) {
            tagId = getArguments().getString(Constants.TAG_ID);
            relSearchRadar.setVisibility(View.GONE);
            linAssetList_radar.setVisibility(View.GONE);
            lin_assetDetail_radar.setVisibility(View.VISIBLE);
            isHitGlobalApi=true;
            handler2 = new Handler();
            updatePeriodically();
        }
    }


    private void clickListener(View view) {
        relSearch_radarFrag.setOnClickListener(this);
        imgScanAssetId_radar.setOnClickListener(this);
        imgNfcAssetId_radar.setOnClickListener(this);
        // The back button lives on the host activity, so the listener is attached to HomeUser or
        // HomeAdmin depending on the login flag, matching the cast.
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            ((HomeUser) getActivity()).relBackHomeUser.setOnClickListener(v -> {
                getActivity().onBackPressed();
            });
        } else {
            ((HomeAdmin) getActivity()).relBackHomeAdmin.setOnClickListener(v -> {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
            });
        }


        search_radarFrag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon while the field has text and the search icon when it is
                // empty; onClick relies on this visibility to decide between clearing and opening
                // the keyboard.
                if (charSequence.length() > 0) {
                    img_cross_radarFrag.setVisibility(View.VISIBLE);
                    img_search_radarFrag.setVisibility(View.GONE);
                } else {
                    img_cross_radarFrag.setVisibility(View.GONE);
                    img_search_radarFrag.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit reruns filter with the trimmed text, so a text of only spaces behaves
                // like an empty query and restores the full list.
                String filterQuery = editable.toString().trim();
                filter(filterQuery);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        rippleBackground.startRippleAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the sweep, the ripple and the BLE scan so no scan results arrive while the
        // fragment is not visible; onResume restarts scanning through the permission checks.
        mRadar.stopSweep();
        rippleBackground.stopRippleAnimation();
        scanLeDevice(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imgScanAssetId_radar:
                navigateToBarCode(Constants.TAGID_BARSCAN);
                break;

            case R.id.imgNfcAssetId_radar:
                navigateToNfc(Constants.TAGID_NFC);
                break;

            case R.id.relSearch_radarFrag:
                // The clear icon is visible only while the field has text, so this clears the
                // text, which through the TextWatcher restores the full list.
                if (img_cross_radarFrag.getVisibility() == View.VISIBLE) {
                    search_radarFrag.setText("");
                } else {
                    showKeyboard(search_radarFrag);
                }
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Location permission is checked first; only once it is held does callCheckPermission go
        // on to the Bluetooth permissions and the scan.
        int permissionType = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        Log.d("tagRadar","In Resume");
        if (permissionType != PackageManager.PERMISSION_GRANTED) {
            Log.d("tagRadar","In Resume inside");
           // Shows an explanation dialog whose Yes button launches locationPermissionRequest,
           // which calls callCheckPermission if fine or coarse location is granted.
           methodAllowLocPermission();
        } else {
            Log.d("tagRadar","In Resume callCheckPermission");
            callCheckPermission();
        }

        mRadar.startAnimation();

        // The toolbar styling call depends on the login flag, matching the host activity type.
        if (!(boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.toolbarActionsAdminWhite(getActivity(), true, true, false, false, getString(R.string.radar));
        } else {
            GlobalHelper.toolbarActionsUserWhite(getActivity(), true, true, false, false, getString(R.string.radar));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRadar.stopAnimation();
    }

    /**
     * Called from the scan callback for every advertisement. In tag mode a device passes only if
     * its address equals tagId with or without colons, ignoring case. In list mode the stored
     * model must exist; rssi must be at least its bleStrength, and if it holds a tag id the
     * address must contain it. Example: bleStrength -80 lets a reading of -75 through and drops
     * -90. If roomDatabaseModel is null in list mode, no device passes.
     */
    public void updateBLEList(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        Log.e("printAllList", device.toString() + " RSSI: " + rssi);

        if (tagId != null && !tagId.isEmpty()) {
            if (tagId.equalsIgnoreCase("" + device.getAddress()) || tagId.equalsIgnoreCase(device.getAddress().replace(":", ""))) {
                passTagList(device, rssi);
            }
        } else {
            if (App.getApplicationCnxt().roomDatabaseModel != null) {
                if (App.getApplicationCnxt().roomDatabaseModel.getTagId().isEmpty()) {
                    if (App.getApplicationCnxt().roomDatabaseModel.getBleStrength() <= rssi) {
                        passList(device, rssi);
                    }
                } else {
                    // Match the configured tag id with or without colons, in either case
                    if (App.getApplicationCnxt().roomDatabaseModel.getBleStrength() <= rssi &&(device.getAddress().contains(App.getApplicationCnxt().roomDatabaseModel.getTagId())   ||
                            device.getAddress().replace(":","").contains(App.getApplicationCnxt().roomDatabaseModel.getTagId())   ||
                            device.getAddress().contains(App.getApplicationCnxt().roomDatabaseModel.getTagId().toUpperCase())   ||
                            device.getAddress().replace(":","").contains(App.getApplicationCnxt().roomDatabaseModel.getTagId().toUpperCase())

                    )) {
                        passList(device, rssi);
                    }
                }
            }
        }
    }

    private void passList(BluetoothDevice device, int rssi) {
        parseBeacon(device, rssi);
    }

    /**
     * Collects every Bluetooth permission not yet granted and requests them together with
     * MULTIPLE_PERMISSIONS. Above SDK R it starts scanning only when the whole
     * permissionsAndroid12 set is already granted; below, it calls permissionGranted for each
     * granted entry of the legacy array, which holds one permission, so at most once.
     */
    private void callCheckPermission() {
        Log.d("tagRadar","In checkPermissions");
        List<String> permissionList = new ArrayList<>();
        String[] permissionArray = Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? permissionsAndroid12 : permissions;

        boolean isAllGranted = true;
        for (String perm : permissionArray) {
            int hasPermission = ContextCompat.checkSelfPermission(requireActivity(), perm);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(perm);
                    isAllGranted = false;
                }
            } else {
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(perm);
                } else {
                    permissionGranted();
                }
            }
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && isAllGranted) {
            permissionGranted();
        }
        if (!permissionList.isEmpty()) {
            Log.d("tagRadar","In checkPermissions end");

            String[] permReqArray = new String[permissionList.size()];
            permReqArray = permissionList.toArray(permReqArray);
            Log.d("permissionList", permissionList.toString());
            requestPermissions(permReqArray, MULTIPLE_PERMISSIONS);

        }

    }

    /**
     * Starts the scan only if the adapter is on, then runs the location status check; otherwise
     * asks GlobalHelper to have Bluetooth enabled.
     */
    void permissionGranted() {
        if (mBluetoothAdapter.isEnabled()) {
            scanLeDevice(true);
            locStatusCheck();
        } else
            GlobalHelper.enableBT(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,int grantResults[]) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MULTIPLE_PERMISSIONS) {
            Log.d("tagRadar","In onRequestPermissionsResult");
            if (grantResults.length > 0) {
                int permission = grantResults[0];
            }
        }
    }

    /**
     * Shows a non-cancelable dialog with No and Yes buttons; No only dismisses it, so the dialog
     * appears again on the next onResume while the permission is still missing.
     */
    private void methodAllowLocPermission() {
        Log.d("tagRadar","In methodAllowLocPermission");
        int permissionType =
                android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) :
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionType != PackageManager.PERMISSION_GRANTED) {
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_location_permission);
            dialog.show();
            // The window size is set after show, when the dialog window is laid out, so the dialog
            // spans the screen width.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            TextView noTV = dialog.findViewById(R.id.tvNo);
            TextView yesTV = dialog.findViewById(R.id.tvYes);
            TextView txtTV = dialog.findViewById(R.id.textTV);
            txtTV.setMovementMethod(new ScrollingMovementMethod());
            noTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Log.d("tagRadar","In methodAllowLocPermission no click");
                }
            });
            yesTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Log.d("tagRadar","In methodAllowLocPermission yes click");
                    locationPermissionRequest.launch(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    });
                }
            });
        }
    }

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created.
     */
    ActivityResultLauncher<String[]> locationPermissionRequest =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissionResults -> {
                Log.d("tagRadar","inside Contract");
                Boolean fineLocationGranted = null;
                // Map.getOrDefault exists only from API 24 (N), so on older releases both results
                // stay null and neither branch below runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fineLocationGranted = permissionResults.getOrDefault(
                            Manifest.permission.ACCESS_FINE_LOCATION, false);
                }
                Boolean coarseLocationGranted = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    coarseLocationGranted = permissionResults.getOrDefault(
                            Manifest.permission.ACCESS_COARSE_LOCATION, false);
                }

                // Either fine or coarse location is enough to continue to the Bluetooth permission
                // check; if both are denied nothing further happens until onResume runs again.
                if (fineLocationGranted != null && fineLocationGranted) {
                    callCheckPermission();
                    Log.d("tagRadar","inside Contract one");

                } else if (coarseLocationGranted != null && coarseLocationGranted) {
                    callCheckPermission();
                    Log.d("tagRadar","inside Contract two");

                }

            });

    private void moveToActivityLegend() {
        ActivityLegendDialog dialog = new ActivityLegendDialog();
        dialog.show(getActivity().getSupportFragmentManager(), "");

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(Object response, Class className) {
        super.onSuccess(response, className);

         // In tag mode a SearchAssetResponse fills the detail panel for the item whose id equals
         // tagId, and a GlobalSearchResponse supplies the asset code for it.
         if (tagId != null && !tagId.isEmpty()) {
            if (className == SearchAssetResponse.class) {
                // The response arrives as a generic Object, so it is turned into JSON and read
                // back with Gson as the expected typed class.
                String responceJson = new Gson().toJson(response);
                SearchAssetResponse data = new Gson().fromJson(responceJson, SearchAssetResponse.class);
                if (data.getItems().size() > 0) {
                    for (int i = 0; i < data.getItems().size(); i++) {
                        if (data.getItems().get(i).getId().equalsIgnoreCase(tagId)) {
                            setData(data.getItems().get(i));
                        }
                    }
                }
            }
            if (className == GlobalSearchResponse.class) {
                String responceJson = new Gson().toJson(response);
                GlobalSearchResponse data = new Gson().fromJson(responceJson, GlobalSearchResponse.class);
                if (data.getItems().size() > 0) {
                    for (int i = 0; i < data.getItems().size(); i++) {
                        if (data.getItems().get(i).getTagId() != null && data.getItems().get(i).getTagId().toString().equalsIgnoreCase(tagId)) {
                            setDataWithNullCheck(assetId_searchDetail, data.getItems().get(i).getCode());
                        }
                    }
                }
            }
        } else {
            // In list mode every successful response is read as a SearchAssetResponse and used to
            // rebuild the asset list.
            String responceJson = new Gson().toJson(response);
            setRecyclerview(new Gson().fromJson(responceJson, SearchAssetResponse.class));
        }
    }

    /**
     * Links backend items to scanned devices and rebuilds the list. Every device's display number
     * is cleared first, then for each item with a name the first device whose address equals its
     * id, with or without colons, is marked, and both get the number i + 1. Example: a matching
     * item at index 2 is labeled "3" in the list and on its radar device. Only named, matched
     * items are kept; an empty result shows the empty-list label.
     */
    private void setRecyclerview(SearchAssetResponse data) {
        try {
            for (int j = 0; j < allBleModelList.size(); j++) {
                allBleModelList.get(j).setCreatedOnSHP(allBleModelList.get(j).getCreatedOnSHP());
                allBleModelList.get(j).setBleCountDisplay("");
            }
            for (int i = 0; i < data.getItems().size(); i++) {
                for (int j = 0; j < allBleModelList.size(); j++) {
                    if (data.getItems().get(i).getAssetName() != null && (data.getItems().get(i).getId().equalsIgnoreCase(allBleModelList.get(j).getBluetoothAddress()) || data.getItems().get(i).getId().equalsIgnoreCase(allBleModelList.get(j).getBluetoothAddress().replace(":","")))) {
                        allBleModelList.get(j).setCreatedOnSHP(true);
                        data.getItems().get(i).setTagValid(true);
                        data.getItems().get(i).setBleCountDisplay((i + 1) +"" );
                        allBleModelList.get(j).setBleCountDisplay((i + 1) + "");
                        break;
                    }
                }
            }
            if (data.getItems().size() > 0) {
                List<SearchItem> tempData = new ArrayList<>();
                for (int i = 0; i < data.getItems().size(); i++) {
                    if (data.getItems().get(i).getAssetName() != null && data.getItems().get(i).isTagValid()) {
                        tempData.add(data.getItems().get(i));
                    }
                }
                if (tempData.size() > 0) {
                    txt_assetList.setText(getString(R.string.asset_list));
                } else {
                    txt_assetList.setText(getString(R.string.asset_list_empty));
                }
                // searchItem is replaced in place rather than reassigned, because filter reads
                // from this same list.
                searchItem.clear();
                searchItem.addAll(tempData);
                radarAdapterUser.filterList(searchItem);
            } else {
                txt_assetList.setText(getString(R.string.asset_list_empty));
            }

        } catch (Exception e) {

        }

    }

    /**
     * Matches the query as a case-insensitive substring of the asset name or the id. getAssetName
     * is not null-checked here because setRecyclerview admits only items with a name into
     * searchItem. An empty query puts the whole searchItem list back into filteredSearchItem.
     */
    private void filter(String query) {
        filteredSearchItem.clear();
        // loop for search
        for (SearchItem item : searchItem) {
            if (item.getAssetName().toLowerCase().contains(query.toLowerCase()) || item.getId().toLowerCase().contains(query.toLowerCase())) {
                filteredSearchItem.add(item);
            }
        }
        if (query.equals("")) {
            filteredSearchItem.clear();
            filteredSearchItem.addAll(searchItem);
            radarAdapterUser.filterList(searchItem);

        } else {
            radarAdapterUser.filterList(filteredSearchItem);
        }
        // The label follows the filtered result, so a query that matches nothing shows the
        // empty-list text even when searchItem has items.
        if (filteredSearchItem.size() > 0) {
            txt_assetList.setText(getString(R.string.asset_list));
        } else {
            txt_assetList.setText(getString(R.string.asset_list_empty));
        }
    }

    /**
     * Builds a tag search from a set of beacons using the same threshold and tag id rules as
     * updateBLEList, except the tag id is matched only as a plain substring of the address. A
     * non-empty result is sent and remembered in tempBeacon; if roomDatabaseModel is null or
     * nothing passes, no request is made.
     */
    private void getSearchedBeacon(Collection<Beacon> beacons) {
        SearchTagRequest searchTagRequest = new SearchTagRequest();
        List<String> bleIdList = new ArrayList<>();
        for (Beacon beacon : beacons) {
            DetectedBeacon detectedBeacon = new DetectedBeacon(beacon);
            if (App.getApplicationCnxt().roomDatabaseModel != null)
                if (App.getApplicationCnxt().roomDatabaseModel.getTagId().isEmpty()) {
                    if (App.getApplicationCnxt().roomDatabaseModel.getBleStrength() <= detectedBeacon.getRssi()) {
                        bleIdList.add(detectedBeacon.getBluetoothAddress());
                    }
                } else {
                    if (App.getApplicationCnxt().roomDatabaseModel.getBleStrength() <= detectedBeacon.getRssi() && detectedBeacon.getBluetoothAddress().contains(App.getApplicationCnxt().roomDatabaseModel.getTagId())) {
                        bleIdList.add(detectedBeacon.getBluetoothAddress());
                    }
                }

        }
        if (bleIdList.size() > 0) {
            apiHitGetBeacon = true;
            Filter filter = new Filter();
            filter.setFilterContent(bleIdList);
            List<Filter> filterList = new ArrayList<>();
            filterList.add(filter);
            searchTagRequest.setFilters(filterList);
            tempBeacon.clear();
            tempBeacon.addAll(bleIdList);
            presenter.searchTag(searchTagRequest, false);
        }

    }

    /**
     * Same filtering as getSearchedBeacon, but the request is sent only when the set of ids
     * differs from tempBeacon. Example: after a request for [A, B], a scan giving [B, A] sends
     * nothing, while [A, B, C] sends a new request and becomes the new tempBeacon.
     */
    private void getAgainSearchedBeacon(Collection<Beacon> beacons) {
        SearchTagRequest searchTagRequest = new SearchTagRequest();
        List<String> bleIdList = new ArrayList<>();
        for (Beacon beacon : beacons) {
            DetectedBeacon detectedBeacon = new DetectedBeacon(beacon);
            if (App.getApplicationCnxt().roomDatabaseModel != null)
                if (App.getApplicationCnxt().roomDatabaseModel.getTagId().isEmpty()) {
                    if (App.getApplicationCnxt().roomDatabaseModel.getBleStrength() <= detectedBeacon.getRssi()) {
                        bleIdList.add(detectedBeacon.getBluetoothAddress());
                    }
                } else {
                    if (App.getApplicationCnxt().roomDatabaseModel.getBleStrength() <= detectedBeacon.getRssi() && detectedBeacon.getBluetoothAddress().contains(App.getApplicationCnxt().roomDatabaseModel.getTagId())) {
                        bleIdList.add(detectedBeacon.getBluetoothAddress());
                    }
                }
        }
        if (!listEqualsIgnoreOrder(tempBeacon,bleIdList)) {
            if (bleIdList.size() > 0) {
                Filter filter = new Filter();
                filter.setFilterContent(bleIdList);
                List<Filter> filterList = new ArrayList<>();
                filterList.add(filter);
                searchTagRequest.setFilters(filterList);
                tempBeacon.clear();
                tempBeacon.addAll(bleIdList);
                presenter.searchTag(searchTagRequest, false);
            }
        }

    }

    /**
     * Strips colons from every known address and posts one search request half a second later.
     * Cancelling the pending request first means a burst of new discoveries results in a single
     * request carrying the full address list.
     */
    private void getSearchedBLE(ArrayList<String> listBLENew) {
        ArrayList<String> bleIdList = new ArrayList<>();
        for (int i = 0; i < listBLENew.size(); i++) {
            bleIdList.add(listBLENew.get(i).replace(":", ""));
        }
        SearchTagRequest searchTagRequest = new SearchTagRequest();
        if (bleIdList.size() > 0) {
            Filter filter = new Filter();
            filter.setFilterContent(bleIdList);
            List<Filter> filterList = new ArrayList<>();
            filterList.add(filter);
            searchTagRequest.setFilters(filterList);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = new Handler();
            handler.postDelayed(() -> presenter.searchTag(searchTagRequest, false), Constants.HALF_SEC);
        }

    }

    /**
     * Compares the lists as sets, so order and duplicates are ignored: [A, A, B] equals [B, A].
     */
    public static <T> boolean listEqualsIgnoreOrder(List<T> list1, List<T> list2) {
        return new HashSet<>(list1).equals(new HashSet<>(list2));
    }

    @SuppressLint("SetTextI18n")
    private void setData(SearchItem searchItem) {
        // The global asset search, which returns the asset code shown in the panel, is requested
        // only on the first result of a tag-mode session; the fifteen-second polling does not
        // repeat it.
        if (isHitGlobalApi){
            presenter.searchGlobalAsset(getGlobalSearchTag(searchItem.getId()), false, false);
            isHitGlobalApi=false;
        }
        try {
             setDataWithNullCheck(tagId_searchDetail, searchItem.getId());
             setDataWithNullCheck(txt_bedNo_searchAssetUser, searchItem.getAssetName());

                // Items without a current location code fall back to their fixed location name and
                // code.
                if (searchItem.getLocationCode() == null) {
                    setDataWithNullCheck(locName_searchDetail, searchItem.getFixedLocationName());
                    setDataWithNullCheck(locCode_searchDetail, searchItem.getFixedLocationCode());
                } else {
                setDataWithNullCheck(locName_searchDetail, searchItem.getLocationName().toString());
                setDataWithNullCheck(locCode_searchDetail, searchItem.getLocationCode().toString());
                }

                // A type of "1" is labeled mobile; any other value is labeled fixed.
                if (searchItem.getType().toString().equals("1")) {
                assetType_searchDetail.setText(getString(R.string.mobile));
                } else {
                assetType_searchDetail.setText(getString(R.string.fixed));
                }


                if (searchItem.getRssi() != null) {
                setDataWithNullCheck(signalStrength,searchItem.getRssi().toString());
                } else {
                setDataWithNullCheck(signalStrength, getString(R.string.no_active));
                }

                // A missing or empty last-seen value shows the no-activity text instead of a
                // formatted date.
                if (searchItem.getLastSeen() != null && !searchItem.getLastSeen().isEmpty()) {
                setDataWithNullCheck(lastSeenTag,GlobalHelper.formatDate(searchItem.getLastSeen()));
                } else {
                setDataWithNullCheck(lastSeenTag, getString(R.string.no_active));
                }

        } catch (Exception e) {


        }

    }

    /**
     * Null or empty data leaves the view's previous text unchanged instead of clearing it.
     */
    private void setDataWithNullCheck(TextView textview, String data) {
        if (data != null && !data.isEmpty()) {
            textview.setText(data);
        }
    }

    private Map<String, DetectedBeacon> mBeacons = new LinkedHashMap();

    /**
     * allBleList and allBleModelList stay parallel: each address is added to both at the same
     * time, once. A known address only gets its rssi refreshed; a new one is added and triggers a
     * fresh, debounced backend search for all known addresses. The radar is redrawn with the full
     * list and no tag filter after every reading.
     */
    private void parseBeacon(BluetoothDevice result, int rssi) {
        if (result != null) {
            if (allBleList.contains(result.getAddress())) {

                for(int i = 0; i < allBleModelList.size(); i++) {
                    if (allBleModelList.get(i).getBluetoothAddress().equalsIgnoreCase(result.getAddress())) {
                        allBleModelList.get(i).setRssi(rssi);
                        break;
                    }
                }
            } else {
                allBleList.add(result.getAddress());
                BleList bleList = new BleList();
                bleList.setBluetoothAddress(result.getAddress());
                bleList.setRssi(rssi);
                allBleModelList.add(bleList);
                getSearchedBLE(allBleList);
            }
            mRadar.onDetectedBeacons(allBleModelList,"");
        }

    }

    /**
     * Returns -1 when rssi is 0. A txPower of 127 is replaced by -59 before the ratio rssi /
     * txPower is taken. Example: rssi -50 with txPower -59 gives ratio 0.847 and 0.847^10 ≈ 0.19;
     * rssi -70 gives ratio 1.186 and 0.89976 × 1.186^7.7095 + 0.111 ≈ 3.46.
     */
    double calculateDistance(int txPower, double rssi) {
        if (rssi == 0) {
            return -1.0; // if we cannot determine distance, return -1.
        }

        double ratio = rssi * 1.0 / (txPower == 127 ? -59 : txPower);
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        } else {
            double A = 0.89976;
            double B = 7.7095;
            double C = 0.111;
            double distance = (A) * Math.pow(ratio, B) + C;
            return distance;
        }
    }

    /**
     * Delegates to the AltBeacon library's static distance calculator and returns -1 with a log
     * entry when none is set.
     */
    double calculateDistances(int txPower, double rssi) {
        if (Beacon.getDistanceCalculator() != null) {
            double distance = Beacon.getDistanceCalculator().calculateDistance(txPower, rssi);
            return distance;
        } else {
            LogManager.e("Beacon", "Distance calculator not set.  Distance will bet set to -1");
            return -1.0;
        }
    }

    ArrayList<String> allBleList = new ArrayList();
    ArrayList<BleList> allBleModelList = new ArrayList();
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Fills mBluetoothAdapter, which permissionGranted and scanLeDevice use later. A device
     * without BLE gets a toast and a finish request but the method still goes on to look up the
     * adapter; a null adapter also finishes the activity.
     */
    private void bluetoothBLE() {
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(getActivity(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }

        final BluetoothManager mBluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(getActivity(), R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
    }

    /**
     * Starts or stops the BLE scan.
     */
    public void scanLeDevice(final boolean enable) {
        // From Android 12 (S) the scan needs BLUETOOTH_SCAN; without it the method returns without
        // starting or stopping anything.
        if (enable) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mBluetoothAdapter.startLeScan(mBLeScanCallback);
            } else {
                mBluetoothAdapter.startLeScan(mBLeScanCallback);
            }

        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // stopLeScan has to be given the same callback instance that started the scan,
                // which is why mBLeScanCallback is a single field.
                mBluetoothAdapter.stopLeScan(mBLeScanCallback);
            } else {
                mBluetoothAdapter.stopLeScan(mBLeScanCallback);
            }
        }
    }

    private BluetoothAdapter.LeScanCallback mBLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            // Readings with a null device are dropped before any list or filter code sees them.
            if (device != null) {
                updateBLEList(device, rssi, scanRecord);
            }
        }
    };

    /**
     * In tag mode only the device matching tagId ever reaches here, so the lists hold at most that
     * one entry and index 0 is it. The radar is redrawn with tagId so it shows only that tag.
     */
    private void passTagList(final BluetoothDevice device, final int rssi) {
        if (device != null) {
            if (allBleList.contains(device.getAddress())) {
                if(allBleModelList.size()>0){
                    allBleModelList.get(0).setRssi(rssi);
                }
            } else {
                allBleList.add(device.getAddress());
                BleList bleList = new BleList();
                bleList.setBluetoothAddress(device.getAddress());
                bleList.setRssi(rssi);
                allBleModelList.add(bleList);
            }
            mRadar.onDetectedBeacons(allBleModelList,tagId);
        }
    }

    /**
     * The request code is also passed as the "data" extra; onActivityResult uses the same code to
     * route the returned text.
     */
    private void navigateToNfc(int nfcAssetRequest) {
        Intent intent = new Intent(getActivity(), NFCActivity.class);
        intent.putExtra("data", nfcAssetRequest);
        startActivityForResult(intent, nfcAssetRequest);
    }

    private void navigateToBarCode(int requestCode) {
        Intent intent = new Intent(getActivity(), BarCodeActivity.class);
        intent.putExtra("data", requestCode);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Barcode (TAGID_BARSCAN) and NFC (TAGID_NFC) results are handled the same way: the
            // returned text goes into the search field, which refilters the list.
            if (requestCode == Constants.TAGID_NFC) {
                search_radarFrag.setText(data.getStringExtra("data"));
            } else if (requestCode == Constants.TAGID_BARSCAN) {
                search_radarFrag.setText(data.getStringExtra("data"));
            }
        }

    }

    /**
     * Requests the asset data for tagId, then schedules itself again after fifteen seconds; the
     * loop keeps going until onDestroy removes the pending callbacks from handler2.
     */
    public void updatePeriodically() {
        presenter.searchTag(getSearchTag(tagId, Constants.TAGID), false);
        handler2.postDelayed(this::updatePeriodically, Constants.FIFTEEN_SEC);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler2 exists only in tag mode, so list-mode fragments have no polling to stop.
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
    }
}
