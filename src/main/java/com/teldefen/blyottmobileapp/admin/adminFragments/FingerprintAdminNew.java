/*
 * Lets an admin pick a location and a tag, then checks whether the server already holds a
 * fingerprinting session for that location and starts one, deleting the old session first if
 * needed. A location is chosen from a debounced server search on typed text, or from an OCR scan
 * fuzzy-matched against a cached list of all location codes. A tag comes back from the
 * tag-selection screen, and its stored model is matched against the hardware list fetched at
 * start-up to find a hardware id. Every server reply arrives in onSuccess, keyed by response
 * class. These replies update the shared fields mSelctedLocationData, mSelectedTag, mHardWareId
 * and dataLastSession. allFieldsFilled reads those fields to gate the start.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.adapter.AutoCompleteCustom;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseActivity;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.DeleteFingerPrintResponse;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.FingerPrintData;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.FingerPrintListResponse;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.StartDeleteEndFingerPrintRequest;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.StartFingerPrintResponse;
import com.teldefen.blyottmobileapp.data.model.hardwareList.HardwareList;
import com.teldefen.blyottmobileapp.data.model.locationModel.Item;
import com.teldefen.blyottmobileapp.data.model.locationModel.LocationModelResponse;
import com.teldefen.blyottmobileapp.dialogs.CustomOptionDialogue;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.ocr.OcrCaptureActivity;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.user.userFragments.TagIdFragment;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Utils;
import com.teldefen.blyottmobileapp.util.Validations;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.xdrop.fuzzywuzzy.FuzzySearch;
import me.xdrop.fuzzywuzzy.model.BoundExtractedResult;

public class FingerprintAdminNew extends BaseFragment implements View.OnClickListener {



    @BindView(R.id.edittext_location_code)
    AutoCompleteTextView edittext_location_code;
    @BindView(R.id.txt_fingrprinting_msg)
    TextView txt_fingrprinting_msg;
    @BindView(R.id.txt_no_of_broadcast)
    TextView txt_no_of_broadcast;
    @BindView(R.id.txt_no_of_locators)
    TextView txt_no_of_locators;
    @BindView(R.id.txt_location_name)
    TextView txt_location_name;
    @BindView(R.id.txt_last_fingerprinting)
    TextView txt_last_fingerprinting;
    @BindView(R.id.txt_ocr_scan)
    TextView txt_ocr_scan;
    @BindView(R.id.llFingerPrint)
    LinearLayout llFingerPrint;
    @BindView(R.id.txt_start_fingerprint)
    TextView txt_start_fingerprint;
    /**
     * Filled by the app component's inject call in clickListener, not at construction.
     */
    @Inject
    Validations fingerPrintingValidate;

    @BindView(R.id.select_tag_button)
    TextView select_tag_button;


    /**
     * mSelectedTag comes only from the tag-selection result. locationCode comes from the picked
     * drop-down item or from the fuzzy OCR match.
     */
    private String mSelectedTag, locationCode;
    /**
     * Last OCR text, starting empty. fuzzyFilter scores the cached location codes against it.
     */
    private String ocrScannedData = "";
    private View mView;
    private AutoCompleteCustom autoSuggestAdapter;
    private Item mSelctedLocationData;
    /**
     * Non-null means the selected location has a session on the server. checkSessionAvilable then
     * takes the delete-first path instead of starting directly.
     */
    FingerPrintData dataLastSession;
    private HomeUserPresenterImp presenterImp;
    /**
     * Replaced wholesale by saveHardwareList. Until the hardware list reply arrives it is empty,
     * so a tag picked before then leaves mHardWareId at -1.
     */
    ArrayList<HardwareList> hardwareList = new ArrayList<>();
    /**
     * -1 means no hardware model matched the selected tag, and allFieldsFilled treats it as
     * missing.
     */
    private int mHardWareId = -1;
    private int fixedLocationId = -1;

    /*
     * Runnable implementation to delay search with in a particular time span
     * */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            locNameLocCode(edittext_location_code.getText().toString());
        }
    };
    /**
     * Starts on the main looper in clickListener and is replaced by locNameLocCode.
     * removeCallbacksAndMessages(null) drops every pending post on it, including searchRunnable
     * and queued searches.
     */
    private Handler handler;

    /**
     * The request code onRequestPermissionsResult reacts to.
     */
    private final int MULTIPLE_PERMISSIONS = 1003;

    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Keyed by location code, so a later item with a duplicate code overwrites the earlier one. It
     * is filled only by a full-list search (isGetAllLocations) and read by fuzzyFilter.
     */
    private final HashMap<String, Item> allLocationsList = new HashMap<>();

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Debounce: each keystroke cancels the pending search, also one locNameLocCode has
            // queued, and schedules a new one. With locNameLocCode adding its own 500 ms, a search
            // fires about 1 s after the last keystroke.
            handler.removeCallbacksAndMessages(null);
            // isStart swallows exactly one text change, such as text set again when the kept view
            // is reused. Without it, that change would start a search that clears the current
            // location selection.
            if (isStart) {
                isStart = false;
                return;
            }
            handler.postDelayed(searchRunnable, Constants.HALF_SEC);
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    /**
     * isGetAllLocations decides whether a LocationModelResponse refills the OCR cache or feeds the
     * typed-search drop-down.
     */
    private Boolean isApiHit = false, isStart = false, isGetAllLocations = false;

    public FingerprintAdminNew() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in mView, so it is inflated, bound and initialised only once. When the
        // user comes back, the same view and the same selections are returned.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_fingerprint_new, container, false);
            ButterKnife.bind(this, mView);
            initialize();
            clickListener(mView);
        } else {
            isStart = true;
        }
        return mView;
    }

    private void checkForSession() {
        if (mSelctedLocationData != null) {
            presenterImp.getFingerPrint("" + mSelctedLocationData.getId(), true);
        }
    }

    private void initialize() {
        // The presenter reports back through this fragment's onSuccess and onError. The hardware
        // list is requested first so later tag results can be resolved to a hardware id.
        presenterImp = new HomeUserPresenterImp(this);
        presenterImp.assetDetail(Constants.Api.HARDWARELIST_METHOD, HardwareList.class, false);
    }

    private void clickListener(View view) {
        handler = new Handler(getActivity().getMainLooper());
        // Injection runs here, after binding, so fingerPrintingValidate is null before the first
        // onCreateView.
        App.getApplicationCnxt().getMyComponent().inject(this);
        ((HomeAdmin)getActivity()).relBackHomeAdmin.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        txt_ocr_scan.setOnClickListener(this);
        select_tag_button.setOnClickListener(this);
        txt_start_fingerprint.setOnClickListener(this);
        autoSuggestAdapter = new AutoCompleteCustom(getActivity(), (pos, item) -> {
            // Cancels any pending search so it cannot clear this pick. The session lookup for the
            // picked location is sent before the fields are stored.
            handler.removeCallbacksAndMessages(null);
            presenterImp.getFingerPrint("" + ((Item) item).getId(), true);
            mSelctedLocationData = (Item) item;
            fixedLocationId = ((Item) item).getId();
            locationCode = ((Item) item).getCode();
            setEdittextLocationCodetext(((Item) item).getCode());
            edittext_location_code.dismissDropDown();
            txt_location_name.setText(((Item) item).getName());
        });
        // A threshold of 0 lets the drop-down open on empty text, on focus or on click.
        edittext_location_code.setThreshold(0);
        edittext_location_code.setAdapter(autoSuggestAdapter);
        edittext_location_code.addTextChangedListener(watcher);
        edittext_location_code.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edittext_location_code.showDropDown();
            }
        });
        edittext_location_code.setOnClickListener(v -> {
            edittext_location_code.showDropDown();
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgNfcTagId_fingerprint:
                navigateToNfc(Constants.TAGID_NFC);
                break;
            case R.id.imgScanTagId_fingerprint:
                navigateToBarCode(Constants.TAGID_BARSCAN);
                break;
            case R.id.select_tag_button:
                // isStart is set so the text change that may follow the return from tag selection
                // does not re-run a search and drop the chosen location.
                navigateToTagId();
                isStart = true;
                break;
            case R.id.txt_ocr_scan:
                Intent intent = new Intent(getActivity(), OcrCaptureActivity.class);
                // The extra and the request code are the same constant. onActivityResult uses the
                // request code to send the scanned text through fuzzy matching.
                intent.putExtra("data", Constants.LOC_CODE_OCR);
                startActivityForResult(intent, Constants.LOC_CODE_OCR);
                break;
            case R.id.txt_start_fingerprint:
                checkSessionAvilable();
                break;
        }
    }

    /*
     * Function to check if session available on the server and then call the API according to that
     * */
    private void checkSessionAvilable() {

        if (allFieldsFilled()) {

            // here if dataLastSession is not null then show the custom alert

            if (dataLastSession != null) {// if this var is not null then there is a session on the server

                // Two dialogs must both be confirmed: the first asks to delete, the second warns.
                // Only the second Yes sends the delete, and the new session is started later from
                // the DeleteFingerPrintResponse branch of onSuccess.
                CustomOptionDialogue.showCustomDialogueYesNoAction(new CustomOptionDialogue.OnActionYesNo() {
                    @Override
                    public void onYesClick() {


                        CustomOptionDialogue.showCustomDialogueYesNoAction(new CustomOptionDialogue.OnActionYesNo() {
                            @Override
                            public void onYesClick() {

                                presenterImp.deleteFingerPrinting(new StartDeleteEndFingerPrintRequest(
                                        mSelctedLocationData.getId()), true);
                            }

                            @Override
                            public void onNoClick() {

                            }
                        }, (BaseActivity) getActivity(), getString(R.string.delete_previous_session_warning), getString(R.string.yes), getString(R.string.no), false);

                    }
                    @Override
                    public void onNoClick() {

                    }
                }, (BaseActivity) getActivity(), getString(R.string.delete_previous_session_message), getString(R.string.yes), getString(R.string.no), false);

            } else {// no session on the server, start a new session for this location
                // The server must answer "OK" to this request before onSuccess opens the
                // fingerprinting screen.
                presenterImp.startFingerPrinting(new StartDeleteEndFingerPrintRequest(
                        mSelectedTag, mSelctedLocationData.getId(), mHardWareId), true);
            }

        } else {
            hideKeyboard(getActivity());
            // Only the first missing field is reported, checked in this order: location, then tag,
            // then hardware. Empty text gives "Fill location first."; text with no matched
            // location gives "Invalid Location".
            if (mSelctedLocationData == null) {
                Toast.makeText(getActivity(), edittext_location_code.getText().toString().trim().isEmpty() ? "Fill location first." : "Invalid Location", Toast.LENGTH_SHORT).show();
            } else if (mSelectedTag == null || mSelectedTag.isEmpty()) {
                Toast.makeText(getActivity(), "Select a valid tag.", Toast.LENGTH_SHORT).show();
            } else if (mHardWareId == -1) {
                Toast.makeText(getActivity(), "Hardware id not found.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void navigateToFingerPrinting() {
        // The bundle carries the tag, location name, code, id, hardware id and the location item,
        // everything the next screen receives from here.
        Bundle bundle = new Bundle();
        bundle.putString(Constants.TAG_SELECTED, mSelectedTag);
        bundle.putString(Constants.LOC_NAME, txt_location_name.getText().toString());
        bundle.putString(Constants.LOC_CODE, locationCode);
        bundle.putInt(Constants.LOCATION_ID, fixedLocationId);
        bundle.putInt(Constants.HARDWARE_ID, mHardWareId);
        bundle.putParcelable("data", mSelctedLocationData);
        FingerPrintFragment fingerPrintFragment = new FingerPrintFragment();
        fingerPrintFragment.setArguments(bundle);
        GlobalHelper.addFragmentAdmin(getContext(), R.id.container_admin, fingerPrintFragment, true);
    }

    private void navigateToTagId() {
        // Only the admin path registers this fragment as target with sSELECTED_TAG, the request
        // code onActivityResult checks to read the chosen tag.
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.replaceFragment(getContext(), R.id.container, new TagIdFragment(), true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(Constants.TAG_SELECTION, true);
            TagIdFragment tagIdFragment = new TagIdFragment();
            tagIdFragment.setArguments(bundle);
            tagIdFragment.setTargetFragment(this, Constants.sSELECTED_TAG);
            GlobalHelper.replaceFragmentAdmin(getContext(), R.id.container_admin, tagIdFragment, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.finger_printing_title));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check guards only the OCR branch.
        if (data != null) {
            if (requestCode == Constants.LOC_CODE_OCR) {
                ocrScannedData = data.getStringExtra("data");
                setEdittextLocationCodetext(ocrScannedData);


                // Selection and display are cleared before matching. If the code cache is empty, a
                // full list is fetched first and fuzzyFilter runs from onSuccess; otherwise it
                // runs at once.
                mSelctedLocationData = null;
                setEmptyDataToList();
                edittext_location_code.dismissDropDown();
                if (allLocationsList.size() == 0) {
                    isGetAllLocations = true;
                    presenterImp.searchLocation(getSearchTag("", Constants.LOCATIONCODE), false);
                } else {
                    fuzzyFilter();
                }
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.sSELECTED_TAG) {

            mSelectedTag = data.getStringExtra(Constants.TAG_ID_FINGERPRINT);
            select_tag_button.setText(mSelectedTag);
            // look up the hardware id matching the model of the selected tag
            String model = SharedPrefUtils.getTagKey(mSelectedTag);
            // The hardware id comes from the stored model of the tag. If several entries share the
            // model, the last one wins. With no match, it is -1 and the start is refused.
            mHardWareId = -1;
            for (HardwareList hardwareList : hardwareList) {
                if (hardwareList.getHardwareModel().equals(model)) {
                    mHardWareId = hardwareList.getHardwareId();
                }
            }
            // Refreshes the start button's look now that the tag and hardware id may be complete.
            enableLinkButton(allFieldsFilled());
        }
    }

    @Override
    public void onSuccess(Object dataObject, Class myClass) {
        super.onSuccess(dataObject, myClass);

        if (myClass == LocationModelResponse.class) {
            // The untyped reply is turned into a LocationModelResponse by serialising it to JSON
            // and parsing it again.
            String jsonString = new Gson().toJson(dataObject);
            LocationModelResponse locationModelResponse = new Gson().fromJson(jsonString, LocationModelResponse.class);
            autoSuggestAdapter.setData(locationModelResponse.getItems());
            autoSuggestAdapter.notifyDataSetChanged();
            // A full-list reply rebuilds the code cache and resolves the OCR text. A typed-search
            // reply opens the drop-down and marks the text invalid when nothing matched.
            if (isGetAllLocations) {
                allLocationsList.clear();
                for (Item item : locationModelResponse.getItems()) {
                    allLocationsList.put(item.getCode(), item);
                }
                fuzzyFilter();

            } else {
                isApiHit = false;
                edittext_location_code.showDropDown();

                if (locationModelResponse.getItems().isEmpty()) {
                    txt_location_name.setText("Invalid Location");
                }
            }
            enableLinkButton(allFieldsFilled());
        } else if (myClass == FingerPrintListResponse.class) {
            // getDataFromList picks the session shown and sets dataLastSession.
            getDataFromList(dataObject);

        } else if (myClass == HardwareList.class) {
            saveHardwareList(dataObject);
        } else if (myClass == StartFingerPrintResponse.class) {
            // The reply arrives as a plain String. Anything other than "OK" goes to onError.
            String data = (String) dataObject;
            if (data.equals("OK")) {
                navigateToFingerPrinting();
            } else {
                onError(data, myClass);
            }
        } else if (myClass == DeleteFingerPrintResponse.class) {

            String data = (String) dataObject;
            if (data.equals("OK")) {
                // After a successful delete the no-session message is shown. Pressing OK then
                // starts a new session with the same tag, location and hardware id.
                llFingerPrint.setVisibility(View.GONE);
                txt_fingrprinting_msg.setVisibility(View.VISIBLE);
                CustomOptionDialogue.showCustomDialogueOkAction(() -> {
                    // on ok session delete and now start new session
                    presenterImp.startFingerPrinting(new StartDeleteEndFingerPrintRequest(
                            mSelectedTag, mSelctedLocationData.getId(), mHardWareId), true);
                }, (BaseActivity) getActivity(), getString(R.string.previous_session_delete_message), getString(R.string.okay), false);

            } else {
                onError(data, myClass);
            }

        }
    }

    /*
     * Function to set text on edittext without triggering the search watcher
     * */
    public void setEdittextLocationCodetext(String data) {
        // Detaching the watcher keeps this programmatic text from starting a debounced search that
        // would clear the selection. setSelection moves the cursor to the end.
        edittext_location_code.removeTextChangedListener(watcher);
        edittext_location_code.setText(data);
        edittext_location_code.setSelection(data.length());
        enableLinkButton(allFieldsFilled());
        edittext_location_code.addTextChangedListener(watcher);
    }

    public void onError(String data, Class myClass) {
        // All errors routed here are reported with ErrorType.OTHER.
        super.onError(data, Constants.ErrorType.OTHER, myClass);
    }

    public void saveHardwareList(Object dataObject) {
        // A JSON round trip turns the untyped reply into a typed List<HardwareList>, which
        // replaces the old list.
        String jsonString = new Gson().toJson(dataObject);
        hardwareList = new Gson().fromJson(jsonString, new TypeToken<List<HardwareList>>() {
        }.getType());
    }

    public void setDataToList(FingerPrintData data) {
        llFingerPrint.setVisibility(View.VISIBLE);
        txt_fingrprinting_msg.setVisibility(View.GONE);
        txt_no_of_broadcast.setText(String.valueOf(data.getReceivedBroadcasts()));
        txt_no_of_locators.setText(data.getLocatorCount() + "");
        // A missing start is shown as an empty string.
        txt_last_fingerprinting.setText(data.getStart() != null ? data.getStart() : "");
    }

    public void setEmptyDataToList() {
        // Both the session panel and the no-session message are hidden while a new location is
        // unresolved.
        llFingerPrint.setVisibility(View.GONE);
        txt_fingrprinting_msg.setVisibility(View.GONE);
        txt_location_name.setText("");
    }


    public void getDataFromList(Object dataObject) {
        ArrayList<FingerPrintData> fingerPrintDataList = Utils.getListResponse(dataObject, FingerPrintData.class);

        if (fingerPrintDataList.size() > 0) {

            // The first item is the default. For example, three ended sessions starting at 10:00,
            // 12:00 and 11:00 yield the 12:00 one. If a start fails to parse, the catch keeps
            // whichever session was chosen so far and still shows it. parse(String) ignores
            // trailing text after the seconds.
            dataLastSession = fingerPrintDataList.get(0);
            try {
                // take the first session that has no end, otherwise the one with the latest start
                Date mostRecentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(fingerPrintDataList.get(0).getStart());

                for (FingerPrintData d : fingerPrintDataList) {

                    if (d.getEnd() == null) {
                        dataLastSession = d;
                        break;
                    }
                    Date CurrentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(d.getStart());
                    if (mostRecentDate.getTime() < CurrentDate.getTime()) {
                        dataLastSession = d;
                        mostRecentDate = CurrentDate;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            setDataToList(dataLastSession);
        } else {
            // With no sessions, start goes straight to startFingerPrinting.
            dataLastSession = null;
            llFingerPrint.setVisibility(View.GONE);
            txt_fingrprinting_msg.setVisibility(View.VISIBLE);
        }

    }


    private void navigateToNfc(int requestCode) {
        Intent intent = new Intent(getActivity(), NFCActivity.class);
        intent.putExtra("data", requestCode);
        startActivityForResult(intent, requestCode);
    }

    private void navigateToBarCode(int requestCode) {

        Intent intent = new Intent(getActivity(), BarCodeActivity.class);
        intent.putExtra("data", requestCode);
        startActivityForResult(intent, requestCode);
    }


    /*
     * this function is to search locations dynamically
     * */

    private void locNameLocCode(String locCode) {
        // Clears anything pending on the old handler, then posts on a new Handler bound to the
        // calling thread's looper, which becomes the field the watcher cancels next.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        isApiHit = true;

        handler = new Handler();
        handler.postDelayed(() -> {
            isGetAllLocations = false;
            // The selection is cleared before the request is sent, so a stale location cannot be
            // started while results load.
            mSelctedLocationData = null;
            setEmptyDataToList();
            presenterImp.searchLocation(getSearchTag(locCode, Constants.LOCATIONCODE), true);

        }, Constants.HALF_SEC);
    }


    /*
     * this function is to set the enable and disable state of start FingerPrinting button
     * */
    private void enableLinkButton(Boolean isEnable) {

        // Server replies can arrive after the fragment is detached, and requireActivity below
        // would throw then.
        if (getActivity() == null) {
            Log.e("error", "activity not found");
            return;
        }
        // Both states use the same text colour; only the background drawable differs.
        if (isEnable) {
            txt_start_fingerprint.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite));
            txt_start_fingerprint.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_button_enabled));
        } else {
            txt_start_fingerprint.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite));
            txt_start_fingerprint.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_button_disabled));
        }
    }


    /*
     * this function is for fuzzy algrithm here
     * */
    private void fuzzyFilter() {

        List<String> filterList = new ArrayList<>(allLocationsList.keySet());
        // extractOne is given no score cutoff, so any non-empty cache yields its best-scoring
        // code, however weak. Only an empty cache gives null.
        BoundExtractedResult<String> result = filterList.isEmpty() ? null : FuzzySearch.extractOne(ocrScannedData, filterList, fuzzy -> fuzzy);
        String ocrData = result != null ? result.getReferent() : null;
        if (ocrData != null) {
            edittext_location_code.dismissDropDown();
        }
        // Suggestions are emptied so the drop-down shows nothing after an OCR match.
        autoSuggestAdapter.setData(new ArrayList<>());
        mSelctedLocationData = allLocationsList.get(ocrData);
        if (mSelctedLocationData != null) {
            presenterImp.getFingerPrint("" + mSelctedLocationData.getId(), true);
        }
        // With no match, the location reads "Invalid Location" and the id and code are reset to -1
        // and null, so allFieldsFilled fails.
        txt_location_name.setText(mSelctedLocationData != null ? mSelctedLocationData.getName() : "Invalid Location");
        fixedLocationId = mSelctedLocationData != null ? mSelctedLocationData.getId() : -1;
        locationCode = mSelctedLocationData != null ? mSelctedLocationData.getCode() : null;
    }

    private void moveToBroadcast(){
        GlobalHelper.replaceFragmentAdmin(getActivity(),R.id.container_admin,new BroadcastAdmin(),true);
    }



    private boolean allFieldsFilled(){
        return mSelectedTag != null && mSelctedLocationData != null && mHardWareId != -1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // Both the granted and the denied outcome lead to the broadcast screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permissions granted.
                    moveToBroadcast();
                } else {
                    // no permissions granted.
                moveToBroadcast();
                }
            }
        }

    }


}
