/*
 * Shows and edits the locator input settings: how a locator MAC is entered (camera or manual), how
 * a location code is entered (OCR scan or manual), the two flash toggles, the locator type, the
 * hardware model and whether the locator appears in the main menu. onCreateView binds the views
 * and creates the presenter. onViewCreated then copies the shared settings row from
 * App.instance.roomDatabaseModel into the fields and, when online, asks the presenter for the
 * hardware list, which onSuccess puts into the second spinner. Each user change updates one field,
 * then saveToDatabase writes all of them back.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.database.AppDatabase;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.hardwareList.HardwareList;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.Constants.LocatorType;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.util.ArrayList;
import java.util.List;

public class LocatorSettingsFrag extends BaseFragment implements View.OnClickListener {

    /**
     * The two MAC entry-mode buttons and the flash toggle; setUIForLocatorMacMode marks the chosen
     * button with a blue background and blue text.
     */
    @BindView(R.id.tvCameraLocatorMac) TextView tvCameraLocatorMac;
    @BindView(R.id.tvManuallyLocatorMac) TextView tvManuallyLocatorMac;
    @BindView(R.id.tvFlashLocatorMac) TextView tvFlashLocatorMac;

    @BindView(R.id.tvOCRScan) TextView tvOCRScan;
    @BindView(R.id.tvManuallyLocatorCode) TextView tvManuallyLocatorCode;
    @BindView(R.id.tvFlashLocationCode) TextView tvFlashLocationCode;

    @BindView(R.id.locator_type_settings) PowerSpinnerView locator_type_settings;
    @BindView(R.id.locator_hardware_settings) PowerSpinnerView locator_hardware_settings;

    @BindView(R.id.toggleShowInMenuLocator) SwitchCompat toggleShowInMenuLocator;

    /**
     * setUIForLocatorMacMode also handles 1, showing neither button as selected and hiding the
     * flash toggle, though no click here sets 1.
     */
    private int locatorMacDefaultValue = 0;//0 - camera, 2 - manually
    private int locationCodeDefaultValue = 0;//0 - ocr scan, 1 - manually
    private boolean locatorMacFlashValue = true;//true - flash on, false - flash off
    private boolean locationCodeFlashValue = true;//true - flash on, false - flash off
    /**
     * These defaults hold until setData overwrites them, and they go into a new row if
     * saveToDatabase finds none stored.
     */
    private boolean showInMainMenu = false;
    private String locator_type = LocatorType.Fixed.name();
    private String locator_hardware_type = "Teldefen | BT-L0";

    /**
     * Built in initialize with this fragment passed in; the hardware list it fetches is handled in
     * onSuccess.
     */
    HomeUserPresenterImp presenterImp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locator_settings, container, false);
        // Binding must come first, since initialize and setClickListeners use the bound views.
        ButterKnife.bind(this, view);

        initialize(view);
        setClickListeners();
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no stored row, the fields keep their defaults and the mode buttons are not painted.
        if (App.instance.roomDatabaseModel != null)
            setData(App.instance.roomDatabaseModel);
        // The hardware spinner is only filled when this request succeeds; offline it stays hidden
        // after setData.
        if (App.hasNetwork())
            presenterImp.locatorHardwareDetail(Constants.Api.LocatorHARDWARELIST_METHOD, HardwareList.class,false);
    }

    private void setData(SettingData roomDatabaseModel) {
        // Hidden until setLocatorHardwareList receives a list.
        locator_hardware_settings.setVisibility(View.GONE);

        this.locatorMacDefaultValue = roomDatabaseModel.getLocatorMacCode();
        this.locationCodeDefaultValue = roomDatabaseModel.getLocationCodeMode();
        this.locatorMacFlashValue = roomDatabaseModel.isFlashLocatorMacStatus();
        this.locationCodeFlashValue = roomDatabaseModel.isFlashLocatorCodeStatus();
        this.locator_type = roomDatabaseModel.getLocatorType();
        this.locator_hardware_type = roomDatabaseModel.getLocatorHardwareType();

        this.showInMainMenu = roomDatabaseModel.isShowLocatorInMain();
        // setChecked does not fire the click listener, so loading the value does not trigger a
        // save.
        toggleShowInMenuLocator.setChecked(showInMainMenu);

        // Only when not logged in are the buttons painted and the type spinner filled; pageLoad
        // true applies the stored flash icons without saving.
        Boolean is_user_login = (Boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean");
        if(!is_user_login){
            setUIForLocatorMacMode(true);
            setUIForLocationCodeMode(true);
            setLocatorTypeList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Boolean is_user_login = (Boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean");
        if (is_user_login)
            GlobalHelper.toolbarActionsUser(getActivity(), true, true, false, false, getString(R.string.locator_settings));
        else
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.locator_settings));
    }

    private void initialize(View view) {
        // The presenter has to exist before onViewCreated calls locatorHardwareDetail.
        presenterImp = new HomeUserPresenterImp(this);
        App.getApplicationCnxt().getMyComponent().inject(this);
    }

    private void setClickListeners() {
        // All seven views share onClick, which switches on the view id.
        tvCameraLocatorMac.setOnClickListener(this);
        tvManuallyLocatorMac.setOnClickListener(this);
        tvFlashLocatorMac.setOnClickListener(this);

        tvOCRScan.setOnClickListener(this);
        tvManuallyLocatorCode.setOnClickListener(this);
        tvFlashLocationCode.setOnClickListener(this);
        toggleShowInMenuLocator.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggleShowInMenuLocator:
                // The field is flipped rather than read from the switch, which relies on setData
                // having synced the two.
                showInMainMenu = !showInMainMenu;
                saveToDatabase();
                break;
            case R.id.tvCameraLocatorMac:
                // The mode buttons do not save here; setUIForLocatorMacMode(false) saves after
                // repainting.
                locatorMacDefaultValue = 0;
                setUIForLocatorMacMode(false);
                break;
            case R.id.tvManuallyLocatorMac:
                locatorMacDefaultValue = 2;
                setUIForLocatorMacMode(false);
                break;
            case R.id.tvFlashLocatorMac:
                // Each flash toggle flips its field, swaps the end drawable between flash_off and
                // flash_on, then saves.
                if (locatorMacFlashValue) {
                    locatorMacFlashValue = false;
                    tvFlashLocatorMac.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_off, 0);
                } else {
                    locatorMacFlashValue = true;
                    tvFlashLocatorMac.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_on, 0);
                }
                saveToDatabase();
                break;
            case R.id.tvOCRScan:
                locationCodeDefaultValue = 0;
                setUIForLocationCodeMode(false);
                break;
            case R.id.tvManuallyLocatorCode:
                locationCodeDefaultValue = 1;
                setUIForLocationCodeMode(false);
                break;
            case R.id.tvFlashLocationCode:
                if (locationCodeFlashValue) {
                    locationCodeFlashValue = false;
                    tvFlashLocationCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_off, 0);
                } else {
                    locationCodeFlashValue = true;
                    tvFlashLocationCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_on, 0);
                }
                saveToDatabase();
                break;
            default:

        }
    }

    /**
     * Paints the MAC mode buttons from locatorMacDefaultValue. For example, 2 falls to the else
     * branch: manual gets the blue background, camera is unselected, and the flash toggle is
     * hidden. With pageLoad true, only the flash icon is set from the stored value; with false,
     * the settings are saved instead.
     */
    private void setUIForLocatorMacMode(boolean pageLoad) {
        if (locatorMacDefaultValue == 0) {
            tvManuallyLocatorMac.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvCameraLocatorMac.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_rounded_blue_selected));

            tvCameraLocatorMac.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            tvManuallyLocatorMac.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvFlashLocatorMac.setVisibility(View.VISIBLE);
        } else if (locatorMacDefaultValue == 1) {
            tvCameraLocatorMac.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvManuallyLocatorMac.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvCameraLocatorMac.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvManuallyLocatorMac.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvFlashLocatorMac.setVisibility(View.GONE);
        } else {
            tvCameraLocatorMac.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvManuallyLocatorMac.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_rounded_blue_selected));
            tvCameraLocatorMac.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvManuallyLocatorMac.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));

            tvFlashLocatorMac.setVisibility(View.GONE);
        }
        if (pageLoad) {
            if (!locatorMacFlashValue) {
                tvFlashLocatorMac.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_off, 0);
            } else {
                tvFlashLocatorMac.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_on, 0);
            }
        } else {
            saveToDatabase();
        }
    }

    /**
     * Works like setUIForLocatorMacMode. A value other than 0 or 1 leaves both buttons as they
     * are, but the flash icon or the save step still runs.
     */
    private void setUIForLocationCodeMode(boolean pageLoad) {
        if (locationCodeDefaultValue == 0) {//ocr scan selected
            tvManuallyLocatorCode.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));
            tvOCRScan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_rounded_blue_selected));

            tvOCRScan.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            tvManuallyLocatorCode.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvFlashLocationCode.setVisibility(View.VISIBLE);
        } else if (locationCodeDefaultValue == 1) {
            tvManuallyLocatorCode.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_rounded_blue_selected));
            tvOCRScan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_corners_black_unselected));

            tvManuallyLocatorCode.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
            tvOCRScan.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
            tvFlashLocationCode.setVisibility(View.GONE);
        }
        if (pageLoad) {
            if (!locationCodeFlashValue) {
                tvFlashLocationCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_off, 0);
            } else {
                tvFlashLocationCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.flash_on, 0);
            }
        } else {
            saveToDatabase();
        }
    }

    /**
     * With no stored row, a default row holding the values edited here is inserted. With a row,
     * the shared model is changed in place and then updated on the disk executor.
     */
    private void saveToDatabase() {
        // The insert path builds a full row with fixed values for every setting not edited here,
        // and puts this fragment's fields into their slots.
        if (App.instance.roomDatabaseModel == null) {
            SettingData roomDatabaseModel = new SettingData(-120, 500, "", "", Constants.Api.API_URL, false,
                    "Teldefen | BT-T1b", locator_type, "", locator_hardware_type, new ArrayList<>(), new ArrayList<>(),
                    0, locatorMacDefaultValue, locationCodeDefaultValue, 0, false, locatorMacFlashValue, locationCodeFlashValue, false, false, showInMainMenu, false, false, false, false, 30, 120, 80, true, false);
            // The insert runs on the disk executor. The new row is not assigned to
            // App.instance.roomDatabaseModel here, so until that field is set, later saves take
            // this insert path again.
            AppExecutors.getInstance().diskIO().execute(() -> App.instance.mDb.getSettingDao().insert(roomDatabaseModel));
        } else {
            // The shared object is changed in place, so other readers see the new values before
            // the disk write has run.
            App.instance.roomDatabaseModel.setLocatorMacCode(locatorMacDefaultValue);
            App.instance.roomDatabaseModel.setLocationCodeMode(locationCodeDefaultValue);
            App.instance.roomDatabaseModel.setFlashLocatorMacStatus(locatorMacFlashValue);
            App.instance.roomDatabaseModel.setFlashLocatorCodeStatus(locationCodeFlashValue);
            App.instance.roomDatabaseModel.setLocatorType(locator_type);
            App.instance.roomDatabaseModel.setLocatorHardwareType(locator_hardware_type);
            App.instance.roomDatabaseModel.setShowLocatorInMain(showInMainMenu);

            AppExecutors.getInstance().diskIO().execute(() -> App.instance.mDb.getSettingDao().update(App.instance.roomDatabaseModel));
        }
        // Called right after the write is queued, not after it finishes.
        App.instance.retrieveDatabase();
    }

    @Override
    public void onSuccess(Object responseObject, Class tClass) {
        super.onSuccess(responseObject, tClass);
        // Only the hardware list response is handled; other responses go to the base class only.
        if (tClass == HardwareList.class) {
            // The spinner is not touched once the activity is gone or finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                // A JSON round trip turns whatever object the presenter delivered into a typed
                // List<HardwareList>.
                String json = new Gson().toJson(responseObject);
                setLocatorHardwareList(new Gson().fromJson(json, new TypeToken<List<HardwareList>>() {
                }.getType()));
            }
        }
    }

    @Override
    public void onError(String error, Constants.ErrorType errorType, Class tClass) {
        super.onError(error, errorType, tClass);
    }

    @Override
    public void onFailure(String failureMsg, Constants.ErrorType errorType) {
        super.onFailure(failureMsg, errorType);
    }

    private void setLocatorTypeList(){

        // Kept as a separate list so the listener can map a selected index back to its text.
        List<String> response = new ArrayList<>();
        response.addAll(AppDatabase.getLocatorTypeDefaultList());

        ArrayList items = new ArrayList<>();
        items.addAll(response);
        locator_type_settings.setItems(items);

        if (!items.isEmpty()) {
            // A stored type not in the list gives index -1 from indexOf. Wifi is stored by its
            // enum name but listed by its text.
            locator_type_settings.selectItemByIndex(items.indexOf(locator_type.equals(LocatorType.Wifi.name()) ? LocatorType.Wifi.text() : locator_type));
        }
        setSpinner(locator_type_settings);
        locator_type_settings.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, @Nullable String o, int newIndex, String t1) {
                // For example, picking the item equal to LocatorType.Wifi.text() stores
                // LocatorType.Wifi.name(); any other item is stored as its text.
                String locator_type_selected = response.get(newIndex);
                String locator_type_selected_id = locator_type_selected;
                if(locator_type_selected.equals(LocatorType.Wifi.text()))
                    locator_type_selected_id = LocatorType.Wifi.name();
                locator_type = locator_type_selected_id;
                saveToDatabase();
            }
        });
    }

    /**
     * Items are the model names in response order, so a spinner index is also an index into
     * response.
     */
    private void setLocatorHardwareList(List<HardwareList> response) {
        locator_hardware_settings.setVisibility(View.VISIBLE);
        ArrayList items = new ArrayList<>();
        for(int i =0;i<response.size();i++){
            items.add(response.get(i).getHardwareModel());
        }

        locator_hardware_settings.setItems(items);

        if (!items.isEmpty()) {
            // The stored choice is matched by model name. Example: "Teldefen | BT-L0" selects the
            // entry whose getHardwareModel() equals that string.
            locator_hardware_settings.selectItemByIndex(items.indexOf(locator_hardware_type));
        }
        setSpinner(locator_hardware_settings);
        locator_hardware_settings.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, @Nullable String o, int newIndex, String t1) {
                // newIndex indexes response directly, because items were built in the same order.
                locator_hardware_type = response.get(newIndex).getHardwareModel();
                saveToDatabase();
            }
        });
    }

    /**
     * Styles both spinners alike: the spinner is tied to the fragment's lifecycle, and its list
     * always shows a 15 px scrollbar.
     */
    private void setSpinner(PowerSpinnerView powerSpinnerView) {
        powerSpinnerView.setLifecycleOwner(this);
        powerSpinnerView.setIsFocusable(true);
        powerSpinnerView.getSpinnerRecyclerView().setScrollbarFadingEnabled(false);
        powerSpinnerView.getSpinnerRecyclerView().setScrollBarSize(15);
        // The thumb-drawable setter exists only from API 29 (Q), so older devices keep the default
        // thumb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            powerSpinnerView.getSpinnerRecyclerView().setVerticalScrollbarThumbDrawable(ContextCompat.getDrawable(App.getApplicationCnxt(), R.drawable.scrollbar));
        }
    }
}
