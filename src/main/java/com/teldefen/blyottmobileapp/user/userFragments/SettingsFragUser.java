/*
 * Settings screen that loads the cached SettingData held by App.instance into fragment fields and
 * widgets, then writes the whole settings record back each time the user changes a control.
 * onCreateView binds the views, then initialize fills them and clickListener wires the listeners
 * and runs the injection. Each change builds a complete SettingData from the fragment fields and
 * hands it to saveDatabase. saveDatabase inserts a new row when no cached model exists; otherwise
 * it copies selected fields onto the cached model, queues the write on the disk executor and asks
 * App to reload. The "is_user_login" flag from SharedPrefUtils decides which controls show, which
 * toolbar and back button are wired, and which container navigation uses. The hardware list
 * arrives through onSuccess, scanned tag IDs return through onActivityResult, and one toggle
 * advertises the phone as a BLE beacon through AltBeacon's BeaconTransmitter.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.database.AppDatabase;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.hardwareList.HardwareList;
import com.teldefen.blyottmobileapp.dialogs.BluetoothInfoDialog;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Validations;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.xw.repo.BubbleSeekBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;

public class SettingsFragUser extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tvPhoneAsTag)
    TextView tvPhoneAsTag;
    @BindView(R.id.bubbleSeekBar_setting)
    BubbleSeekBar bubbleSeekBar_setting;
    @BindView(R.id.tagId_setting)
    EditText tagId_setting;
    @BindView(R.id.rel_bleInfo)
    RelativeLayout rel_bleInfo;
    @BindView(R.id.bluetoothAddress_setting)
    EditText bluetoothAddress_setting;
    @BindView(R.id.apiEndPoint_setting)
    EditText apiEndPoint_setting;
    @BindView(R.id.toggleActivateBle)
    SwitchCompat toggleActivateBle;
    @BindView(R.id.imgNfcTagId_setting)
    ImageView imgNfcTagId_setting;
    @BindView(R.id.imgScanTagId_setting)
    ImageView imgScanTagId_setting;
    @BindView(R.id.submit_settingsUser)
    TextView submit_settingsUser;
    @BindView(R.id.tvSignalValue)
    TextView tvSignalValue;
    @BindView(R.id.versionName_setting)
    TextView versionName_setting;
    @BindView(R.id.hardware_settings)
    PowerSpinnerView hardware_settings;
    @BindView(R.id.tag_type)
    PowerSpinnerView tag_type;
    @BindView(R.id.parentView)
    NestedScrollView scrollView;
    @BindView(R.id.relActivateLocator)
    RelativeLayout relActivateLocator;
    @BindView(R.id.tvAssetSettings)
    TextView tvAssetSettings;
    @BindView(R.id.tvFavouriteSearches)
    TextView tvFavouriteSearches;
    @BindView(R.id.tvBackgroundScanning)
    TextView tvBackgroundScanning;
    @BindView(R.id.tvFingerPrintMenu)
    TextView tvFingerPrintMenu;
    @BindView(R.id.tvLocatorMenu)
    TextView tvLocatorMenu;
    @BindView(R.id.tvNFCScan)
    TextView tvNFCScan;
    @BindView(R.id.tvManuallyAssetCode)
    TextView tvManuallyAssetCode;
    @BindView(R.id.tvNFCTagId)
    TextView tvNFCTagId;
    @BindView(R.id.tvManuallyTagID)
    TextView tvManuallyTagID;
    @BindView(R.id.tvCameraScan)
    TextView tvCameraScan;
    @BindView(R.id.tvCameraTagId)
    TextView tvCameraTagId;
    @BindView(R.id.llAssetCode)
    LinearLayout llAssetCode;
    @BindView(R.id.tvBLELabel)
    TextView tvBLELabel;
    @BindView(R.id.tvTagId)
    TextView tvTagId;
    @BindView(R.id.llTagId)
    LinearLayout llTagId;
    @BindView(R.id.tvFlashAssetCode)
    TextView tvFlashAssetCode;
    @BindView(R.id.tvFlashTagId)
    TextView tvFlashTagId;
    @BindView(R.id.tvAssetCode)
    TextView tvAssetCode;
    @BindView(R.id.llHardware)
    LinearLayout llHardware;
    @BindView(R.id.tvRequiredAssetCode)
    TextView tvRequiredAssetCode;
    @BindView(R.id.tvRequiredAssetType)
    TextView tvRequiredAssetType;
    /**
     * Size of the BLE strength threshold as the seek bar reports it, kept without a sign. The
     * minus sign is added only for display and when saving. Example: a slider at 65 shows "-65"
     * and is stored as -65; at 0 it shows "0" and stores 0.
     */
    private float seekBarVal = 0.0f;
    /**
     * Set only in setData, from the absolute value of the stored broadcast value, and passed
     * unchanged into every SettingData built here; no control on this screen edits it.
     */
    private float seekBroadcastBarVal = 0.0f;
    /**
     * Asset-code input mode. onClick sets 0 for the camera button, 1 for NFC and 2 for manual
     * entry, and setUIforAssetCodeMode paints any other value the same way as 2.
     */
    private int assetCodeDefaultValue = 0;
    /**
     * The flash flags start true and are overwritten by setData when a cached model exists. The
     * two flash rows in onClick flip them.
     */
    private boolean assetCodeFlashValue = true;
    private boolean tagIdFlashValue = true;
    /**
     * Tag-ID input mode, using the same 0/1/2 codes as assetCodeDefaultValue. The tag-ID buttons
     * in onClick set it, and setUIforTagIDMode paints it.
     */
    private int tagIdDefaultValue = 0;
    /**
     * The locator, location and fingerprint values from here to fingerprintShowInMainMenu are only
     * loaded in setData and copied into each new SettingData, so their stored values survive every
     * save made here.
     */
    private int locatorMacDefaultValue = 0;
    private boolean locatorMacFlashValue = true;
    private int locationCodeDefaultValue = 0;
    private boolean locationCodeFlashValue = true;
    private boolean fingerprintAutoValue = false;
    private boolean locatorShowInMainMenu = false;
    private boolean fingerprintShowInMainMenu = false;
    /**
     * Flipped by the required asset code and required asset type rows in onClick; setData loads
     * them and sets their on/off icons.
     */
    private boolean assetCodeValue = true;
    private boolean assetTypeValue = true;


    /**
     * Holds the most recently built SettingData; every change replaces it with a fresh instance
     * before it is saved.
     */
    private SettingData dataModel;
    private String wifiMacAddress = "";
    /**
     * Default hardware and locator hardware models, used only until setData copies the stored
     * values or the hardware spinner picks a new one.
     */
    private String hardware_type = "Teldefen | BT-T1b";
    private String locator_hardware_type = "Teldefen | BT-L0";
    private String locator_type = "";
    /**
     * Filled by the inject call at the end of clickListener, so it is unset during initialize.
     */
    @Inject
    Validations settingValidate;
    /**
     * Created in initialize with this fragment as its target, so its responses come back through
     * onSuccess and onError below.
     */
    HomeUserPresenterImp presenterImp;
    /**
     * Tag type chosen in the tag_type spinner; it is loaded in setData and written both into each
     * SettingData and directly onto the cached model in saveDatabase.
     */
    private String tagString = "";

    AdvertiseCallback advertisingCallback;
    static BeaconTransmitter beaconTransmitter;

    private static boolean phoneAsTagStatus = false;


    /**
     * Binding must come before initialize and clickListener because both read bound views right
     * away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_frag_user, container, false);
        ButterKnife.bind(this, view);
        initialize(view);
        clickListener(view);
        Log.i("hereISS","settingFrag");
        return view;
    }

    /**
     * Shows or hides the controls for the current login, starts the hardware list request for
     * non-user logins, loads any cached settings and shows the version name.
     */
    private void initialize(View view) {
        presenterImp = new HomeUserPresenterImp(this);
        // A user login hides the hardware, tag ID, asset code, flash, fingerprint and locator
        // controls. Every other login shows them and then checks the role.
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            llHardware.setVisibility(View.GONE);
            tvTagId.setVisibility(View.GONE);
            tvAssetCode.setVisibility(View.GONE);
            llAssetCode.setVisibility(View.GONE);
            llTagId.setVisibility(View.GONE);
            tvFlashTagId.setVisibility(View.GONE);
            tvFlashAssetCode.setVisibility(View.GONE);
            tvFingerPrintMenu.setVisibility(View.GONE);
            tvLocatorMenu.setVisibility(View.GONE);
        } else {
            llHardware.setVisibility(View.VISIBLE);
            tvTagId.setVisibility(View.VISIBLE);
            tvAssetCode.setVisibility(View.VISIBLE);
            llAssetCode.setVisibility(View.VISIBLE);
            llTagId.setVisibility(View.VISIBLE);
            tvFlashTagId.setVisibility(View.VISIBLE);
            tvFlashAssetCode.setVisibility(View.VISIBLE);
            tvFingerPrintMenu.setVisibility(View.VISIBLE);
            // A missing role is replaced with the literal "role", so the equals check below is
            // false and the locator menu and required asset code row stay visible.
            String role = (String) SharedPrefUtils.getData(requireContext(), "role", "string");
            if (role == null) {
                role = "role";
            }
            Log.e("CheckingTag", "initialize: " + role + "UserPlus" + role.equals("UserPlus"));
            if (role.equals("UserPlus")) {
                tvLocatorMenu.setVisibility(View.GONE);
                tvRequiredAssetCode.setVisibility(View.GONE);
            } else {
                tvLocatorMenu.setVisibility(View.VISIBLE);
                tvRequiredAssetCode.setVisibility(View.VISIBLE);
            }

            // The reply comes back asynchronously through onSuccess, which fills and shows the
            // hardware spinner; setData just below hides that spinner in the meantime.
            presenterImp.assetDetail(Constants.Api.HARDWARELIST_METHOD, HardwareList.class, false);
        }
        Log.d("CheckData", "retrieveDatabase: start " + ((App.instance.roomDatabaseModel == null) ? "null" : "exist"));
        // Without a cached model, the widgets keep their layout defaults and the fields keep the
        // initial values declared above.
        if (App.instance.roomDatabaseModel != null) {
            setData(App.instance.roomDatabaseModel);
        }

        // Any failure while reading the package info is swallowed, which leaves the version label
        // at its layout text.
        try {
            if (getActivity() != null) {
                String versionNameStr = getActivity()
                        .getPackageManager()
                        .getPackageInfo(getActivity().getPackageName(), 0).versionName;
                versionName_setting.setText( "V " + versionNameStr);
            }
        } catch (Exception e) {
        }
        // phoneAsTagStatus outlives the screen, so the switch shows whether the phone still advertises.
        if(phoneAsTagStatus){
            tvPhoneAsTag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
        }else {
            tvPhoneAsTag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
        }

    }

    /**
     * Routes every clickable row to onClick, injects dependencies, wires the seek bar and hooks
     * the host activity's back control.
     */
    private void clickListener(View view) {
        submit_settingsUser.setOnClickListener(this);
        imgNfcTagId_setting.setOnClickListener(this);
        imgScanTagId_setting.setOnClickListener(this);
        rel_bleInfo.setOnClickListener(this);
        tvAssetSettings.setOnClickListener(this);
        tvFavouriteSearches.setOnClickListener(this);
        tvBackgroundScanning.setOnClickListener(this);
        tvNFCScan.setOnClickListener(this);
        tvNFCTagId.setOnClickListener(this);
        tvManuallyAssetCode.setOnClickListener(this);
        tvManuallyTagID.setOnClickListener(this);
        tvFlashAssetCode.setOnClickListener(this);
        tvCameraScan.setOnClickListener(this);
        tvCameraTagId.setOnClickListener(this);
        tvFlashTagId.setOnClickListener(this);
        tvFingerPrintMenu.setOnClickListener(this);
        tvLocatorMenu.setOnClickListener(this);
        tvRequiredAssetCode.setOnClickListener(this);
        tvRequiredAssetType.setOnClickListener(this);
        tvPhoneAsTag.setOnClickListener(this);
        // Injection happens here rather than in initialize, so nothing in initialize may use
        // settingValidate.
        App.getApplicationCnxt().getMyComponent().inject(this);


        // Dragging only updates the label; the setting is saved once, when the finger lifts, in
        // getProgressOnActionUp.
        bubbleSeekBar_setting.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                // Example: v = 42.0 gives "-42", and v = 0 gives "0" with no sign.
                seekBarVal = v;
                if (seekBarVal == 0f) {
                    tvSignalValue.setText("" + (int) seekBarVal);
                } else {
                    tvSignalValue.setText("-" + (int) seekBarVal);
                }
                Log.i(this.getClass().getName(), "onProgressChanged");
            }

            // Saves the whole record built from the current fields, so a drag also stores any
            // pending text in the tag ID and Bluetooth address boxes.
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
                Log.i(this.getClass().getName(), "getProgressOnActionUp");
                // Like every SettingData built in this class, it takes the endpoint from
                // Constants.Api.API_URL rather than the apiEndPoint_setting box, passes two empty
                // lists, and uses the same fixed literal arguments.
                dataModel = new SettingData(seekBarVal,seekBroadcastBarVal, getTextFromView(tagId_setting), getTextFromView(bluetoothAddress_setting),
                        Constants.Api.API_URL, toggleActivateBle.isChecked(), hardware_type,
                        locator_type, tagString, locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                        assetCodeDefaultValue, locatorMacDefaultValue, locationCodeDefaultValue, tagIdDefaultValue,
                        assetCodeFlashValue, locatorMacFlashValue, locationCodeFlashValue, tagIdFlashValue, fingerprintAutoValue,locatorShowInMainMenu,fingerprintShowInMainMenu,false,false,false,30,50,80,assetCodeValue,assetTypeValue);
                saveDatabase(dataModel);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                Log.i(this.getClass().getName(), "onFinally");
            }
        });
        // The host activity is cast to HomeUser for user logins and to HomeAdmin otherwise, so
        // this fragment has to sit inside the matching activity. Both back controls just forward
        // to onBackPressed.
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            if (getActivity() != null)
                ((HomeUser) getActivity()).relBackHomeUser.setOnClickListener(v -> {
                    getActivity().onBackPressed();
                });
        } else {
            ((HomeAdmin) getActivity()).relBackHomeAdmin.setOnClickListener(v -> {
                getActivity().onBackPressed();
            });
        }
    }

    /**
     * The toolbar is reset on every start so that it reads Settings again after a child screen
     * opened from here is popped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.toolbarActionsUser(getActivity(), true, true, false, false, getString(R.string.settings));
        } else {
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.settings));
        }


    }

    /**
     * Each mode button, flash button and required-field row changes a field and saves at once. The
     * navigation rows replace this fragment, and the submit row saves and then leaves.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The request code is both sent as the "data" extra and used by onActivityResult to
            // recognise the reply.
            case R.id.imgNfcTagId_setting:
                navigateToNfc(Constants.TAGID_NFC);
                break;
            case R.id.imgScanTagId_setting:
                navigateToBarCode(Constants.TAGID_BARSCAN);
                break;

            // The dialog is shown with an empty tag, so it cannot be looked up again by tag later.
            case R.id.rel_bleInfo:
                final BluetoothInfoDialog bluetoothInfoDialog = new BluetoothInfoDialog();
                bluetoothInfoDialog.show(requireActivity().getSupportFragmentManager(), "");
                break;
            case R.id.submit_settingsUser:
                // These guards stop a save and a back press on an activity that is gone or
                // closing.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                // This is the only save that then leaves the screen; the other saves in onClick
                // stay on it.
                dataModel = new SettingData( seekBarVal,seekBroadcastBarVal, getTextFromView(tagId_setting), getTextFromView(bluetoothAddress_setting),
                        Constants.Api.API_URL, toggleActivateBle.isChecked(), hardware_type,
                        locator_type, tagString, locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                        assetCodeDefaultValue, locatorMacDefaultValue, locationCodeDefaultValue, tagIdDefaultValue,
                        assetCodeFlashValue, locatorMacFlashValue, locationCodeFlashValue, tagIdFlashValue, fingerprintAutoValue,locatorShowInMainMenu,fingerprintShowInMainMenu,false,false,false,30,50,80,assetCodeValue,assetTypeValue);

                saveDatabase(dataModel);
                if (getActivity() != null)
                    getActivity().onBackPressed();

                break;
            case R.id.tvAssetSettings:
                navigateToAssetSettings();
                break;
            case R.id.tvBackgroundScanning:
                navigateToBackgroundScanningSettings();
                break;
            // A mode button only sets the code; calling setUIfor...Mode with false both repaints
            // the three buttons and saves the new mode.
            case R.id.tvNFCScan:
                assetCodeDefaultValue = 1;
                setUIforAssetCodeMode(false);
                break;
            case R.id.tvNFCTagId:
                tagIdDefaultValue = 1;
                setUIforTagIDMode(false);
                break;
            case R.id.tvCameraScan:
                assetCodeDefaultValue = 0;
                setUIforAssetCodeMode(false);

                break;
            case R.id.tvCameraTagId:
                tagIdDefaultValue = 0;
                setUIforTagIDMode(false);
                break;
            case R.id.tvManuallyAssetCode:
                assetCodeDefaultValue = 2;
                setUIforAssetCodeMode(false);
                break;
            case R.id.tvManuallyTagID:
                tagIdDefaultValue = 2;
                setUIforTagIDMode(false);
                break;
            // Flips the flag, swaps the icon to match, then saves. Example: true becomes false,
            // shows flash_off and stores false.
            case R.id.tvFlashAssetCode:
                if (assetCodeFlashValue) {
                    assetCodeFlashValue = false;
                    tvFlashAssetCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_off, 0);
                } else {
                    assetCodeFlashValue = true;
                    tvFlashAssetCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_on, 0);
                }

                dataModel = new SettingData( seekBarVal,seekBroadcastBarVal, getTextFromView(tagId_setting), getTextFromView(bluetoothAddress_setting),
                        Constants.Api.API_URL, toggleActivateBle.isChecked(), hardware_type,
                        locator_type, tagString, locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                        assetCodeDefaultValue, locatorMacDefaultValue, locationCodeDefaultValue, tagIdDefaultValue,
                        assetCodeFlashValue, locatorMacFlashValue, locationCodeFlashValue, tagIdFlashValue, fingerprintAutoValue,locatorShowInMainMenu,fingerprintShowInMainMenu,false,false,false,30,50,80,assetCodeValue,assetTypeValue);

                saveDatabase(dataModel);
                break;
            // Same flip, icon swap and save as the asset-code flash row, applied to the tag-ID
            // flag.
            case R.id.tvFlashTagId:
                if (tagIdFlashValue) {
                    tagIdFlashValue = false;
                    tvFlashTagId.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_off, 0);
                } else {
                    tagIdFlashValue = true;
                    tvFlashTagId.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_on, 0);
                }

                dataModel = new SettingData( seekBarVal,seekBroadcastBarVal, getTextFromView(tagId_setting), getTextFromView(bluetoothAddress_setting),
                        Constants.Api.API_URL, toggleActivateBle.isChecked(), hardware_type,
                        locator_type, tagString, locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                        assetCodeDefaultValue, locatorMacDefaultValue, locationCodeDefaultValue, tagIdDefaultValue,
                        assetCodeFlashValue, locatorMacFlashValue, locationCodeFlashValue, tagIdFlashValue, fingerprintAutoValue,locatorShowInMainMenu,fingerprintShowInMainMenu,false,false,false,30,50,80,assetCodeValue,assetTypeValue);

                saveDatabase(dataModel);
                break;
            case R.id.tvFavouriteSearches:
                navigateToFavourite();
                break;
            case R.id.tvLocatorMenu:
                navigateToLocatorSettings();
                break;
            case R.id.tvFingerPrintMenu:
                navigateToFingerPrintSettings();
                break;
            // The switch icon follows the new value, and the value is saved at once. The required
            // asset type row below works the same way.
            case R.id.tvRequiredAssetCode:
                if (assetCodeValue) {
                    assetCodeValue = false;
                    tvRequiredAssetCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
                } else {
                    assetCodeValue = true;
                    tvRequiredAssetCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
                }


                Log.i("assetTypeAfterChange",""+assetCodeValue);
                dataModel = new SettingData( seekBarVal,seekBroadcastBarVal, getTextFromView(tagId_setting), getTextFromView(bluetoothAddress_setting),
                        Constants.Api.API_URL, toggleActivateBle.isChecked(), hardware_type,
                        locator_type, tagString, locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                        assetCodeDefaultValue, locatorMacDefaultValue, locationCodeDefaultValue, tagIdDefaultValue,
                        assetCodeFlashValue, locatorMacFlashValue, locationCodeFlashValue, tagIdFlashValue, fingerprintAutoValue,locatorShowInMainMenu,fingerprintShowInMainMenu,false,false,false,30,50,80,assetCodeValue,assetTypeValue);

                saveDatabase(dataModel);
                break;
            case R.id.tvRequiredAssetType:

                if (assetTypeValue) {
                    assetTypeValue = false;
                    tvRequiredAssetType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
                } else {
                    assetTypeValue = true;
                    tvRequiredAssetType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
                }

                dataModel = new SettingData( seekBarVal,seekBroadcastBarVal, getTextFromView(tagId_setting), getTextFromView(bluetoothAddress_setting),
                        Constants.Api.API_URL, toggleActivateBle.isChecked(), hardware_type,
                        locator_type, tagString, locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                        assetCodeDefaultValue, locatorMacDefaultValue, locationCodeDefaultValue, tagIdDefaultValue,
                        assetCodeFlashValue, locatorMacFlashValue, locationCodeFlashValue, tagIdFlashValue, fingerprintAutoValue,locatorShowInMainMenu,fingerprintShowInMainMenu,false,false,false,30,50,80,assetCodeValue,assetTypeValue);

                saveDatabase(dataModel);
                break;
            // phoneAsTagStatus lasts while the app runs and is never saved.
            // Toggling it starts or stops advertising.
            case R.id.tvPhoneAsTag:
                if(phoneAsTagStatus){
                    phoneAsTagStatus=false;
                    tvPhoneAsTag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
                    stopBroadCast();
                }
                else {
                    // The status turns true before advertising reports back. A failed start is
                    // only logged by the callback, so the switch still shows on.
                    phoneAsTagStatus=true;
                    tvPhoneAsTag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
                    startBroadCast();
                }


                break;
        }

    }


    /**
     * Uses the transmitter stored by the latest startBroadCast. onClick only reaches here while
     * phoneAsTagStatus is true, which follows a start in the same process.
     */
    private void stopBroadCast() {
        beaconTransmitter.stopAdvertising();
    }

    /**
     * Builds a beacon with fixed identifiers and one data field of 0, then starts advertising it
     * through a new transmitter bound to the host activity.
     */
    private void startBroadCast() {
        Beacon beacon = new Beacon.Builder()
                .setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa7") // UUID
                .setId2("1") // Major
                .setId3("5") // Minor
                .setManufacturer(0x004c) // 0x004C for iPhone
                .setTxPower(-56) // Power in dB
                .setDataFields(Arrays.asList(0L))
                .build();

        // Change the layout below for other beacon types
        BeaconParser beaconParser = new BeaconParser()
                .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
        // Each start creates a new transmitter and replaces the field, which outlives the screen
        // so that stopBroadCast stops it.
        beaconTransmitter = new BeaconTransmitter(requireActivity(), beaconParser);
        // Both outcomes are only logged; nothing here changes phoneAsTagStatus or the switch icon.
        beaconTransmitter.startAdvertising(beacon, new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                Log.e("hereISFrag", "Advertisement start failed with code: " + errorCode);
            }

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                Log.i("hereISFrag", "Advertisement start succeeded.");
            }
        });
    }

    /**
     * Persists a settings record. Without a cached model it inserts the given record; with one it
     * updates the cached row. In both cases it then asks App to reload.
     */
    private void saveDatabase(SettingData dataModel) {
        // The strength is negated on dataModel itself before the insert is queued, so the caller's
        // object holds the negative value afterwards. Example: seekBarVal 70 stores -70, while 0
        // stays 0.
        if (App.instance.roomDatabaseModel == null) {
            // The strength is stored negated, as the update below stores it.
            if (seekBarVal != 0f) dataModel.setBleStrength(-seekBarVal);
            AppExecutors.getInstance().diskIO().execute(() -> {
                App.instance.mDb.getSettingDao().insert(dataModel);
            });
        } else {
            App.instance.roomDatabaseModel.setTagId(dataModel.getTagId());
            App.instance.roomDatabaseModel.setBluetoothAddress(dataModel.getBluetoothAddress());
            App.instance.roomDatabaseModel.setApiEndPoint(dataModel.getApiEndPoint());
            // The switch state and tagString are read directly here rather than from dataModel;
            // every caller built dataModel from those same values.
            App.instance.roomDatabaseModel.setBleActivate(toggleActivateBle.isChecked());
            App.instance.roomDatabaseModel.setTagType(tagString);
            if(seekBarVal==0f){
                App.instance.roomDatabaseModel.setBleStrength(seekBarVal);
            }else {
                App.instance.roomDatabaseModel.setBleStrength(-seekBarVal);
            }
            App.instance.roomDatabaseModel.setHardwareType(dataModel.getHardwareType());
            App.instance.roomDatabaseModel.setAssetCodeMode(dataModel.getAssetCodeMode());
            App.instance.roomDatabaseModel.setTadIdMode(dataModel.getTadIdMode());
            App.instance.roomDatabaseModel.setFlashAssetCodeStatus(dataModel.isFlashAssetCodeStatus());
            App.instance.roomDatabaseModel.setFlashTagIDStatus(dataModel.isFlashTagIDStatus());
            App.instance.roomDatabaseModel.setAssetCodeValue(dataModel.isAssetCodeValue());
            App.instance.roomDatabaseModel.setAssetTypeValue(dataModel.isAssetTypeValue());

            // The update and the insert above both run on the disk IO executor, so saveDatabase
            // returns before the row is written.
            AppExecutors.getInstance().diskIO().execute(() -> {
                App.instance.mDb.getSettingDao().update(App.instance.roomDatabaseModel);
            });
        }
        // Called right after the write is queued, without waiting for it to finish.
        App.instance.retrieveDatabase();
    }

    /**
     * Copies a stored record into the fields and widgets without saving anything; the true
     * arguments below keep the mode painters from writing back.
     */
    private void setData(SettingData model) {

        // Hidden until setHardwareList gets the hardware list and shows it again.
        hardware_settings.setVisibility(View.GONE);
        setDataWithTextColor(tagId_setting, model.getTagId());
        setDataWithTextColor(bluetoothAddress_setting, model.getBluetoothAddress());
        // Empty stored strings leave their boxes as the layout set them, because
        // setDataWithTextColor skips empty text.
        setDataWithTextColor(apiEndPoint_setting, model.getApiEndPoint());

        toggleActivateBle.setChecked(model.isBleActivate());
        assetCodeDefaultValue = model.getAssetCodeMode();
        locatorMacDefaultValue = model.getLocatorMacCode();
        locationCodeDefaultValue = model.getLocationCodeMode();
        tagIdDefaultValue = model.getTadIdMode();
        assetCodeFlashValue = model.isFlashAssetCodeStatus();
        locatorMacFlashValue = model.isFlashLocatorMacStatus();
        locationCodeFlashValue = model.isFlashLocatorCodeStatus();
        tagIdFlashValue = model.isFlashTagIDStatus();

        hardware_type = model.getHardwareType();
        locator_type = model.getLocatorType();
        tagString = model.getTagType();
        locator_hardware_type = model.getLocatorHardwareType();
        fingerprintAutoValue=model.isFingerPrintAutoStatus();
        locatorShowInMainMenu=model.isShowLocatorInMain();
        fingerprintShowInMainMenu=model.isShowFingerPrintInMain();
        // The absolute value gives a magnitude without a sign. Example: a stored -12 becomes 12.
        seekBroadcastBarVal=Math.abs(model.getBroadCastValue());
        locatorShowInMainMenu=model.isShowLocatorInMain();
        fingerprintShowInMainMenu=model.isShowFingerPrintInMain();

        assetCodeValue=model.isAssetCodeValue();
        assetTypeValue=model.isAssetTypeValue();

        if(assetCodeValue){
            tvRequiredAssetCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
        }else {
            tvRequiredAssetCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
        }

        if(assetTypeValue){
            tvRequiredAssetType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
        }else {
            tvRequiredAssetType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
        }

        Log.i("assetTypeIs",""+model.isAssetTypeValue());

        // Mode buttons, flash icons and the tag type spinner appear only for non-user logins, so
        // they are painted only then.
        if (!(boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            setUIforAssetCodeMode(true);
            setUIforTagIDMode(true);
            setTagType();


        }

        // A stored 0 shows "0" and leaves the seek bar where the layout put it. Any other value
        // sets the bar to its size. Example: a stored -70 sets the bar to 70 and shows "-70".
        // Errors here are ignored.
        try {
            if (model.getBleStrength() == 0) {
                seekBarVal = model.getBleStrength();
                tvSignalValue.setText("" + (int)seekBarVal);
            } else {
                seekBarVal = Math.abs(model.getBleStrength());
                bubbleSeekBar_setting.setProgress(seekBarVal);
                tvSignalValue.setText("-" + (int)seekBarVal);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Highlights the tag-ID button for the current mode: 0 camera, 1 NFC, and anything else
     * manual. The flash button is shown only for the camera mode.
     */
    private void setUIforTagIDMode(boolean isFragmentStart) {
        if (tagIdDefaultValue == 0) {
            tvNFCTagId.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvManuallyTagID.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvCameraTagId.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_rounded_blue_selected));
            tvCameraTagId.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            tvNFCTagId.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvManuallyTagID.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));

            tvFlashTagId.setVisibility(View.VISIBLE);

        } else if (tagIdDefaultValue == 1) {
            tvNFCTagId.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_rounded_blue_selected));
            tvCameraTagId.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvManuallyTagID.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvNFCTagId.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            tvCameraTagId.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvManuallyTagID.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvFlashTagId.setVisibility(View.GONE);

        } else {
            tvNFCTagId.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvCameraTagId.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvManuallyTagID.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_rounded_blue_selected));
            tvNFCTagId.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvCameraTagId.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvManuallyTagID.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            tvFlashTagId.setVisibility(View.GONE);

        }
        // With true, the call only syncs the flash icon to the saved flag. With false, it comes
        // from a user click and saves the full record.
        if(isFragmentStart){
            if(!tagIdFlashValue){
                tvFlashTagId.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_off, 0);
            }else {
                tvFlashTagId.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_on, 0);

            }
        }else {
            dataModel = new SettingData( seekBarVal,seekBroadcastBarVal, getTextFromView(tagId_setting), getTextFromView(bluetoothAddress_setting),
                    Constants.Api.API_URL, toggleActivateBle.isChecked(), hardware_type,
                    locator_type, tagString, locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                    assetCodeDefaultValue, locatorMacDefaultValue, locationCodeDefaultValue, tagIdDefaultValue,
                    assetCodeFlashValue, locatorMacFlashValue, locationCodeFlashValue, tagIdFlashValue, fingerprintAutoValue,locatorShowInMainMenu,fingerprintShowInMainMenu,false,false,false,30,50,80,assetCodeValue,assetTypeValue);

            saveDatabase(dataModel);
        }

    }

    /**
     * Works like setUIforTagIDMode for the asset-code buttons: it highlights the chosen mode,
     * shows flash only for camera, and either syncs the icon or saves.
     */
    private void setUIforAssetCodeMode(boolean isFragmentStart) {
        if (assetCodeDefaultValue == 0) {
            tvNFCScan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvManuallyAssetCode.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvCameraScan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_rounded_blue_selected));
            tvCameraScan.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            tvNFCScan.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvManuallyAssetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvFlashAssetCode.setVisibility(View.VISIBLE);

        } else if (assetCodeDefaultValue == 1) {
            tvNFCScan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_rounded_blue_selected));
            tvCameraScan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvManuallyAssetCode.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvNFCScan.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            tvCameraScan.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvManuallyAssetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvFlashAssetCode.setVisibility(View.GONE);

        } else {
            tvNFCScan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvCameraScan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvManuallyAssetCode.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_rounded_blue_selected));
            tvNFCScan.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvCameraScan.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvManuallyAssetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            tvFlashAssetCode.setVisibility(View.GONE);

        }

       if (isFragmentStart){
           if(!assetCodeFlashValue){
               tvFlashAssetCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_off, 0);
           }else {
               tvFlashAssetCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_on, 0);

           }
       }else {
           dataModel = new SettingData( seekBarVal,seekBroadcastBarVal, getTextFromView(tagId_setting), getTextFromView(bluetoothAddress_setting),
                   Constants.Api.API_URL, toggleActivateBle.isChecked(), hardware_type,
                   locator_type, tagString, locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                   assetCodeDefaultValue, locatorMacDefaultValue, locationCodeDefaultValue, tagIdDefaultValue,
                   assetCodeFlashValue, locatorMacFlashValue, locationCodeFlashValue, tagIdFlashValue, fingerprintAutoValue,locatorShowInMainMenu,fingerprintShowInMainMenu,false,false,false,30,50,80,assetCodeValue,assetTypeValue);

           saveDatabase(dataModel);
       }




    }


    /**
     * Empty text leaves the box unchanged, so its hint and default colour stay. Non-empty text is
     * set and drawn in colorDBrown.
     */
    private void setDataWithTextColor(EditText textEdit, String str) {
        if (!str.isEmpty()) {
            textEdit.setText(str);
            textEdit.setTextColor(ContextCompat.getColor(App.getApplicationCnxt(), R.color.colorDBrown));
        }

    }


    /**
     * The reply is handled in onActivityResult under the same request code.
     */
    private void navigateToNfc(int requestCode) {
        Intent intent = new Intent(getActivity(), NFCActivity.class);
        intent.putExtra("data", requestCode);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Each navigate method uses the same rule: user logins replace into R.id.container through
     * replaceFragment, and all others into R.id.container_admin through replaceFragmentAdmin. Each
     * call adds to the back stack through the true argument.
     */
    private void navigateToFavourite() {
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.replaceFragment(getContext(), R.id.container, new FavouriteFragUser(), true);

        } else {
            GlobalHelper.replaceFragmentAdmin(getContext(), R.id.container_admin, new FavouriteFragUser(), true);

        }
    }
    private void navigateToAssetSettings() {
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.replaceFragment(getContext(), R.id.container, new AssetSettingsFragUser(), true);

        } else {
            GlobalHelper.replaceFragmentAdmin(getContext(), R.id.container_admin, new AssetSettingsFragUser(), true);

        }
    }
    private void navigateToBackgroundScanningSettings() {
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.replaceFragment(getContext(), R.id.container, new BackgroundScanningFragUser(), true);

        } else {
            GlobalHelper.replaceFragmentAdmin(getContext(), R.id.container_admin, new BackgroundScanningFragUser(), true);

        }
    }
    private void navigateToLocatorSettings() {
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.replaceFragment(getContext(), R.id.container, new LocatorSettingsFrag(), true);

        } else {
            GlobalHelper.replaceFragmentAdmin(getContext(), R.id.container_admin, new LocatorSettingsFrag(), true);

        }
    }
    private void navigateToFingerPrintSettings() {
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.replaceFragment(getContext(), R.id.container, new FingerPrintSettingsFrag(), true);

        } else {
            GlobalHelper.replaceFragmentAdmin(getContext(), R.id.container_admin, new FingerPrintSettingsFrag(), true);

        }
    }

    /**
     * Works like navigateToNfc with BarCodeActivity; its result also lands in onActivityResult.
     */
    private void navigateToBarCode(int requestCode) {
        Intent intent = new Intent(getActivity(), BarCodeActivity.class);
        intent.putExtra("data", requestCode);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Handles only the hardware list reply, and drops it once the activity is gone or closing.
     */
    @Override
    public void onSuccess(Object response, Class cls) {
        super.onSuccess(response, cls);
        if (cls == HardwareList.class) {
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;
            // The response is typed only as Object, so it goes out to JSON and back through Gson
            // with a TypeToken that carries the List<HardwareList> element type.
            Gson gson = new Gson();
            String json = gson.toJson(response);
            Type listType = new TypeToken<List<HardwareList>>() {

            }.getType();
            List<HardwareList> response1 = new Gson().fromJson(json, listType);
            setHardwareList(response1);
        }
    }

    @Override
    public void onError(String response, Constants.ErrorType errorType, Class cls) {
        // Errors are left to BaseFragment's handling; this screen adds nothing.
        super.onError(response, errorType, cls);
    }

    /**
     * Fills the hardware spinner with each model name, in response order, and selects the saved
     * hardware_type.
     */
    private void setHardwareList(List<HardwareList> response1) {
        hardware_settings.setVisibility(View.VISIBLE);
        List<String> hardwareTypeList = new ArrayList<>();
        for (int i = 0; i < response1.size(); i++) {
            hardwareTypeList.add(response1.get(i).getHardwareModel());
        }
        hardware_settings.setItems(hardwareTypeList);
        // indexOf gives the saved model's position, or -1 when the list does not contain it.
        if (!hardwareTypeList.isEmpty())
            hardware_settings.selectItemByIndex(hardwareTypeList.indexOf(hardware_type));
        setSpinner(hardware_settings);
        // newIndex maps back into response1, which works because hardwareTypeList was built from
        // it in the same order; each pick is saved at once.
        hardware_settings.setOnSpinnerItemSelectedListener((OnSpinnerItemSelectedListener<String>) (oldIndex, oldItem, newIndex, newItem) -> {
            hardware_type = response1.get(newIndex).getHardwareModel();
            dataModel = new SettingData( seekBarVal,seekBroadcastBarVal, getTextFromView(tagId_setting), getTextFromView(bluetoothAddress_setting),
                    Constants.Api.API_URL, toggleActivateBle.isChecked(), hardware_type,
                    locator_type, tagString, locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                    assetCodeDefaultValue, locatorMacDefaultValue, locationCodeDefaultValue, tagIdDefaultValue,
                    assetCodeFlashValue, locatorMacFlashValue, locationCodeFlashValue, tagIdFlashValue, fingerprintAutoValue,locatorShowInMainMenu,fingerprintShowInMainMenu,false,false,false,30,50,80,assetCodeValue,assetTypeValue);
            saveDatabase(dataModel);
        });
    }

    /**
     * Fills the tag type spinner from AppDatabase's default list, selects the saved tagString, and
     * saves each new pick.
     */
    private void setTagType() {
        List<String> tagTypes = new ArrayList<>();
        tagTypes.addAll(AppDatabase.getTagTypeDefaultList());

        List<String> tagTypesPower = new ArrayList<>();
        tagTypesPower.addAll(tagTypes);
        tag_type.setItems(tagTypesPower);
        if (!tagTypesPower.isEmpty())
            tag_type.selectItemByIndex(tagTypesPower.indexOf(tagString));
        setSpinner(tag_type);
        // The spinner shows a copy of tagTypes in the same order, so newIndex picks the matching
        // entry from tagTypes.
        tag_type.setOnSpinnerItemSelectedListener((OnSpinnerItemSelectedListener<String>) (oldIndex, oldItem, newIndex, newItem) -> {
            tagString = tagTypes.get(newIndex);
            dataModel = new SettingData( seekBarVal,seekBroadcastBarVal, getTextFromView(tagId_setting), getTextFromView(bluetoothAddress_setting),
                    Constants.Api.API_URL, toggleActivateBle.isChecked(), hardware_type,
                    locator_type, tagString, locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                    assetCodeDefaultValue, locatorMacDefaultValue, locationCodeDefaultValue, tagIdDefaultValue,
                    assetCodeFlashValue, locatorMacFlashValue, locationCodeFlashValue, tagIdFlashValue, fingerprintAutoValue,locatorShowInMainMenu,fingerprintShowInMainMenu,false,false,false,30,50,80,assetCodeValue,assetTypeValue);
            saveDatabase(dataModel);

        });
    }

    /**
     * Ties the spinner popup to this fragment's lifecycle and keeps its scrollbar visible at a
     * fixed size.
     */
    private void setSpinner(PowerSpinnerView spinnerView) {
        spinnerView.setLifecycleOwner(this);
        spinnerView.setIsFocusable(true);
        spinnerView.getSpinnerRecyclerView().setScrollbarFadingEnabled(false);
        spinnerView.getSpinnerRecyclerView().setScrollBarSize(15);
        // The scrollbar thumb drawable setter only exists from Android Q (API 29) on, so older
        // devices keep the default thumb.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            spinnerView.getSpinnerRecyclerView().setVerticalScrollbarThumbDrawable(ContextCompat
                    .getDrawable(App.getApplicationCnxt(), R.drawable.scrollbar));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent changes nothing. The NFC (TAGID_NFC) and barcode (TAGID_BARSCAN) results
        // both write their "data" extra into bluetoothAddress_setting. resultCode is not checked.
        if (data == null) return;
        if (requestCode == Constants.TAGID_NFC) {
            bluetoothAddress_setting.setText(data.getStringExtra("data"));
        } else if (requestCode == Constants.TAGID_BARSCAN) {
            bluetoothAddress_setting.setText(data.getStringExtra("data"));

        }
    }



}
