/*
 * Lets an admin register a locator by its tag id and attach it to a location, or move an existing
 * locator to another location. Input comes from typing or from barcode, NFC and OCR screens that
 * return their results here. The location field searches after a pause and is resolved to a code,
 * name and id only when a suggestion or fuzzy match is picked. Submit starts a chain of requests:
 * search the locators at the location, look up the tag id, then move the found locator or create a
 * new one. Shared flags pass state between the steps.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.adapter.AutoCompleteCustom;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.database.AppDatabase;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetItem;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetModelResponse;
import com.teldefen.blyottmobileapp.data.model.createAssetModel.CreateAssetResponse;
import com.teldefen.blyottmobileapp.data.model.hardwareList.HardwareList;
import com.teldefen.blyottmobileapp.data.model.linkAssetModel.LinkAssetRequestModel;
import com.teldefen.blyottmobileapp.data.model.locationModel.Item;
import com.teldefen.blyottmobileapp.data.model.locationModel.LocationModelResponse;
import com.teldefen.blyottmobileapp.data.model.locatorModel.LocatorItem;
import com.teldefen.blyottmobileapp.data.model.locatorModel.LocatorModelResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchItem;
import com.teldefen.blyottmobileapp.data.model.unAssignedTags.UnAssignedTags;
import com.teldefen.blyottmobileapp.data.model.unLinkTagModel.UnLinkTagRequest;
import com.teldefen.blyottmobileapp.dialogs.AssetAlreadyAssignedDialog;
import com.teldefen.blyottmobileapp.dialogs.CreateLocationDialog;
import com.teldefen.blyottmobileapp.dialogs.CreateLocatorDialog;
import com.teldefen.blyottmobileapp.dialogs.UnlinkAssetDialog;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.ocr.OcrCaptureActivity;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.Utils;
import com.teldefen.blyottmobileapp.util.Validations;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.xdrop.fuzzywuzzy.FuzzySearch;

public class LinkLocatorAdmin extends BaseFragment implements View.OnClickListener, CreateLocatorDialog.OnCreateLocatorListener, AssetAlreadyAssignedDialog.OnAssetAlreadyAssignedListener {
    @BindView(R.id.submit_linkLocatorAdmin)
    LinearLayout submit_linkLocatorAdmin;
    @BindView(R.id.layoutLocationCode)
    LinearLayout layoutLocationCode;
    @BindView(R.id.imgNfcTagId_linkLocator_admin)
    TextView imgNfcTagId_linkLocator_admin;
    @BindView(R.id.imgScanTagId_linkLocator_admin)
    TextView imgScanTagId_linkLocator_admin;
    @BindView(R.id.ocrScanLocCode_linkLocator)
    TextView ocrScanLocCode_linkLocator;
    @BindView(R.id.rootLinkLocator)
    LinearLayout rootLinkLocator;
    @BindView(R.id.tvsubmit_linkLocatorAdmin)
    TextView tvsubmit_linkLocatorAdmin;
    @BindView(R.id.hardware_linkLocator)
    PowerSpinnerView hardware_linkLocator;
    @BindView(R.id.linkLocatorType)
    PowerSpinnerView linkLocatorType;
    @BindView(R.id.link_locator_admin)
    AutoCompleteTextView et_linkLocator_admin;
    @BindView(R.id.tagId_linkLocatorAdmin)
    AppCompatAutoCompleteTextView tagId_linkLocatorAdmin;
    @BindView(R.id.locatorNameAdmin)
    EditText locatorNameAdmin;
    @BindView(R.id.locCode_txt)
    TextView locCode_txt;
    @BindView(R.id.lin_locName)
    LinearLayout lin_locName;
    /**
     * Created in initialize and used for every request this screen sends; the replies are handled
     * in onSuccess, onError and onFailure below.
     */
    HomeUserPresenterImp presenterImp;
    ArrayAdapter mAdapter;
    @Inject
    Validations assetValidate;
    /**
     * Hardware models from the hardware-list reply. It stays null until that reply arrives, and in
     * that case hitUnlinkApi sends hardware id -1.
     */
    List<HardwareList> hardwareList;
    String asset_type = "", asset_id = "", fixedLoc_type = "", locationName = "";
    /**
     * Stays -1 until the hardware list loads and a model is preselected or picked. It is copied
     * into every locator sent, both by linkLocator and by the relink in checkLocator.
     */
    long hardware_id = -1;
    String hardware_name = "";
    /**
     * Locator type code sent to the server: 1 Mobile, 2 Fixed (the default and the fallback), 3
     * Wifi. Type 1 needs no location, which changes allFieldsFilled, linkLocator and the relink
     * fields in checkLocator.
     */
    int locator_type = 2;
    LinkAssetRequestModel linkAssetStoreModel;
    private AssetItem assetItemObject;
    CreateLocatorDialog createLocatorDialog;
    @Inject
    Constants constants;

    /**
     * Set after a create-asset reply. The next asset-search reply then links the new asset, and
     * the flag is cleared before that reply's loop, so it applies to one reply only.
     */
    private Boolean isAssetIdNew = false;
    /**
     * isApiHit blocks submit while a request is running. isSubmitButtonClick marks a locator
     * lookup that submit started, as opposed to one started from the keyboard; the relink and
     * create dialogs open only when it is set.
     */
    Boolean isApiHit = false, isSubmitButtonClick = false, isSearchAssetApiHit = false;
    /**
     * Holds the locator from the id lookup, or the one built by linkLocator. It is dropped
     * whenever the tag id text stops matching it, and it is handed to LinkedAssetAdmin after a
     * successful link.
     */
    private LocatorItem locatorItem;
    /**
     * Id of the picked location; -1 means none is picked, and Mobile resets it to -1.
     */
    private long fixedLocationId = -1;
    /**
     * Code of the picked location. It is empty until a suggestion or a fuzzy match resolves it and
     * is cleared again by locationNameGet. Submit therefore refuses location text that was typed
     * but never resolved.
     */
    private String locationCode = "";
    /**
     * Code sent with the last locator-by-location search. checkValidLocation compares it with
     * locationCode to tell whether that reply still belongs to the current selection.
     */
    private String searchedLocationCode = "";
    List<String> unAssignedTagsList = new ArrayList<>();
    boolean isTagUnAssigned = false;
    ArrayList<AssetItem> assetItemsList = new ArrayList<>();
    /**
     * When true, a location reply fills allLocationsList and runs fuzzyFilter instead of showing
     * suggestions. locationNameGet sets it to false before each search.
     */
    private Boolean isGetAllLocations = false;
    /**
     * Maps location code to location name and supplies the candidates for fuzzyFilter.
     */
    private HashMap<String, String> allLocationsList = new HashMap<>();
    private AutoCompleteCustom autoSuggestAdapter;
    private Handler handler;
    /**
     * Raw text returned by the OCR screen; fuzzyFilter matches it against the known codes.
     */
    private String ocrScannedData = "";
    /**
     * Set when the tag id is confirmed by a scan or by the keyboard action, and cleared by any
     * edit of the tag id or name field. While it is set, an asset reply with both fields filled
     * presses submit automatically.
     */
    private boolean isTagIdEntered = false;
    AssetAlreadyAssignedDialog assetAlreadyAssignedDialog;
    /**
     * Stops a second create-locator dialog from opening while one is showing; both dialog
     * callbacks clear it.
     */
    private boolean isLocatorCodeDialogVisible = false;

    public LinkLocatorAdmin() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link_locator_admin, container, false);
        // Inflate the layout for this fragment
        ButterKnife.bind(this, view);
        initialize(view);
        clickListener(view);
        Log.i("linkLocator", "linkLocatorScreen");
        // The location watcher and locationNameGet post their delayed searches through this
        // handler. It is bound to the main looper, so the delayed work runs where the views are
        // touched.
        handler = new Handler(getActivity().getMainLooper());
        return view;
    }

    private void initialize(View view) {
        isApiHit = false;
        presenterImp = new HomeUserPresenterImp(this);
        // The hardware list is requested at once, and its reply fills the hardware spinner through
        // setHardwareList.
        presenterImp.locatorHardwareDetail(Constants.Api.LocatorHARDWARELIST_METHOD, HardwareList.class, false);
        // Fills the @Inject fields (assetValidate, constants) from the application's component.
        App.getApplicationCnxt().getMyComponent().inject(this);
        setUIAccordingToUserPreference();
    }

    /**
     * Sets up the input from the saved settings. The OCR button appears only in location-code mode
     * 0. Locator MAC mode 0 opens the barcode scanner as soon as the screen is built; any other
     * mode opens the keyboard on the tag id field. With no stored settings, nothing beyond hiding
     * the hardware spinner runs, so the type spinner stays empty.
     */
    private void setUIAccordingToUserPreference() {
        // Stays hidden until setHardwareList makes it visible with the loaded models.
        hardware_linkLocator.setVisibility(View.GONE);
        final SettingData roomDatabaseModel = App.getApplicationCnxt().roomDatabaseModel;
        if (roomDatabaseModel != null) {
            if (roomDatabaseModel.getLocationCodeMode() == 0) {
                ocrScanLocCode_linkLocator.setVisibility(View.VISIBLE);
            } else {
                ocrScanLocCode_linkLocator.setVisibility(View.GONE);
            }
            if (roomDatabaseModel.getLocatorMacCode() == 0) {
                //open Barcode Screen
                imgScanTagId_linkLocator_admin.setVisibility(View.VISIBLE);
                imgNfcTagId_linkLocator_admin.setVisibility(View.GONE);
                navigateToBarCode(Constants.TAGID_BARSCAN, Constants.LocatorMacId, "Scan Locator MAC");
            } else {
                //open keyboard
                showKeyboard(tagId_linkLocatorAdmin, requireContext());
                imgNfcTagId_linkLocator_admin.setVisibility(View.GONE);
                imgScanTagId_linkLocator_admin.setVisibility(View.GONE);
            }
            setLocatorTypeList();
        }
    }


    /**
     * Wires the clicks, the location suggestions and the text watchers. The listeners set here
     * drive the debounced location search, the tag id lookup and the state of the submit button.
     */
    private void clickListener(View view) {
        submit_linkLocatorAdmin.setOnClickListener(this);
        imgNfcTagId_linkLocator_admin.setOnClickListener(this);
        imgScanTagId_linkLocator_admin.setOnClickListener(this);
        ocrScanLocCode_linkLocator.setOnClickListener(this);
        if (getActivity() != null) {
            ((HomeAdmin) getActivity()).relBackHomeAdmin.setOnClickListener(v -> getActivity().onBackPressed());
        }
        // Picking a suggestion is the only way in this method that a location gets resolved. It
        // stores the id and code, writes the code without starting another search, shows the name
        // in locCode_txt, rechecks the submit button and requests getFingerPrint for the picked
        // id.
        autoSuggestAdapter = new AutoCompleteCustom(getActivity(), (position, selected) -> {
            Item selectedItem = (Item) selected;
            presenterImp.getFingerPrint(selectedItem.getId() + "", true);
            fixedLocationId = selectedItem.getId().intValue();
            locationCode = selectedItem.getCode();
            setLinkLocatorText(selectedItem.getCode());
            locCode_txt.setText(selectedItem.getName());
            et_linkLocator_admin.dismissDropDown();
            enableLinkButton(allFieldsFilled());
        });

        // A threshold of 1 lets a single typed character open the suggestion list.
        et_linkLocator_admin.setThreshold(1);
        et_linkLocator_admin.setAdapter(autoSuggestAdapter);
        et_linkLocator_admin.addTextChangedListener(watcher);
        // Gaining focus shows the current suggestions at once instead of waiting for typing.
        et_linkLocator_admin.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                et_linkLocator_admin.showDropDown();
                autoSuggestAdapter.notifyDataSetChanged();
            }
        });
        et_linkLocator_admin.setOnClickListener(v -> et_linkLocator_admin.showDropDown());
        tagId_linkLocatorAdmin.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tagId_linkLocatorAdmin.showDropDown();
            }
        });
        tagId_linkLocatorAdmin.setOnClickListener(v -> tagId_linkLocatorAdmin.showDropDown());

        // Every edit of the tag id copies it into the name field, so the locator name defaults to
        // the tag id. Each edit also drops a cached locatorItem whose id no longer matches, so the
        // confirm in checkValidLocation calls searchLocator instead of reusing the old one.
        tagId_linkLocatorAdmin.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isTagIdEntered = false;
                //set Tag Id to text View
                locatorNameAdmin.setText(s);
                enableLinkButton(allFieldsFilled());
                // The comparison is exact and case-sensitive, so changing only the letter case of
                // the id also drops the cached locator.
                if (locatorItem != null && !s.toString().equals(locatorItem.getLocatorId())) {
                    locatorItem = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //To enable disable Background while locatorName Entered
        locatorNameAdmin.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit here also withdraws the confirmed-tag state used for auto submit. That
                // includes the copy made by the tag watcher and the name that checkLocator writes.
                isTagIdEntered = false;
                enableLinkButton(allFieldsFilled());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Enter, Done or Next starts a lookup that is not a submit. isSubmitButtonClick is
        // cleared, so a found locator only fills the name or warns that it is already linked, and
        // a missing locator opens no create dialog.
        tagId_linkLocatorAdmin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT) {
                    hideKeyboard(tagId_linkLocatorAdmin.getContext());
                    tagId_linkLocatorAdmin.clearFocus();
                    isSubmitButtonClick = false;
                    searchLocator();
                }
                // Returning true for every action, not only these three, consumes it, so the
                // editor's default action does not run.
                return true;
            }
        });
    }

    /**
     * Looks up the trimmed tag id; the reply goes to the LocatorItem branch of onSuccess or to
     * onError. An empty tag id sends nothing, but still clears the cached locator and marks the
     * tag as entered.
     */
    private void searchLocator() {
        isTagIdEntered = true;
        locatorItem = null;
        if (!tagId_linkLocatorAdmin.getText().toString().trim().isEmpty())
            locatorCodeByIdGet(tagId_linkLocatorAdmin.getText().toString().trim());
    }

    /**
     * For Mobile only the name is needed. For Fixed or Wifi with "A1" typed but not picked,
     * locationCode is "" and the result is false. After "A1" is picked, with the name "Tag1", the
     * result is true.
     */
    private boolean allFieldsFilled() {
        if (locator_type == 1) {
            return !getTextFromView(locatorNameAdmin).isEmpty();
        } else {
            return !locationCode.isEmpty()
                    && !getTextFromView(et_linkLocator_admin).isEmpty()
                    && !getTextFromView(locatorNameAdmin).isEmpty();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the toolbar gets this screen's title back after returning from
        // the scanner, NFC or OCR activities.
        GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.link_locator));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_linkLocatorAdmin:
                // Clicks while a request is running are ignored; the matching reply, error or
                // dialog cancel clears isApiHit.
                if (!isApiHit) {
                    isSubmitButtonClick = true;
                    linkLocatorCall();
                }
                break;
            case R.id.imgNfcTagId_linkLocator_admin:
                // The request code doubles as the data extra, and LocatorMacId tells the reader
                // which field it fills.
                navigateToNfc(Constants.TAGID_NFC, Constants.LocatorMacId, "NFC with Tag Id");
                break;
            case R.id.imgScanTagId_linkLocator_admin:
                navigateToBarCode(Constants.TAGID_BARSCAN, Constants.LocatorMacId, "Scan Locator MAC");
                break;
            case R.id.ocrScanLocCode_linkLocator:
                navigateToOCR();
                break;
        }
    }

    private void navigateToOCR() {
        // The OCR result returns to onActivityResult under LOC_CODE_OCR, which is also sent as the
        // data extra.
        Intent orcIntent = new Intent(getActivity(), OcrCaptureActivity.class);
        orcIntent.putExtra("data", Constants.LOC_CODE_OCR);
        startActivityForResult(orcIntent, Constants.LOC_CODE_OCR);
    }

    /**
     * Starts the NFC screen for a result and shows the message as a toast right after launching
     * it.
     */
    private void navigateToNfc(int requestCode, String dataFrom, String meassage) {
        Intent nfcIntent = new Intent(getActivity(), NFCActivity.class);
        nfcIntent.putExtra("data", requestCode);
        nfcIntent.putExtra("dataFrom", dataFrom);
        startActivityForResult(nfcIntent, requestCode);
        GlobalHelper.showToast(meassage, requireContext());
    }


    /**
     * Same as navigateToNfc, but for the barcode screen.
     */
    private void navigateToBarCode(int requestCode, String dataFrom, String meassage) {
        Intent barcodeIntent = new Intent(getActivity(), BarCodeActivity.class);
        barcodeIntent.putExtra("data", requestCode);
        barcodeIntent.putExtra("dataFrom", dataFrom);
        startActivityForResult(barcodeIntent, requestCode);
        GlobalHelper.showToast(meassage, requireContext());
    }


    /**
     * Request codes: 2001 barcode for the tag id, 2002 barcode and 2004 NFC for the location
     * code, 2003 NFC for the tag id, 2005 OCR of the location code. After one scan, the scanner
     * for the other field opens when that field is still empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only data is checked and resultCode is not read, so any returned intent is handled as a
        // scan.
        if (data != null) {
            if (requestCode == Constants.TAGID_NFC) {
                // The scanned text is uppercased and passed through Utils.getTagOrCodeText before
                // it becomes the tag id. This setText fires the tag watcher, which copies the
                // value into the name field.
                tagId_linkLocatorAdmin.setText(Utils.getTagOrCodeText(data.getStringExtra("data").toUpperCase()));
                //if barcode/ nfc code scanned than focus to asset code
                if (data.getStringExtra("data") != null && !data.getStringExtra("data").isEmpty()
                        && et_linkLocator_admin.getText().toString().trim().isEmpty()) {
                    // In location-code mode 1 the NFC reader opens next, in mode 0 the barcode
                    // scanner; any other mode opens nothing.
                    if (App.getApplicationCnxt().roomDatabaseModel.getLocationCodeMode() == 1) {
                        //open NFC
                        navigateToNfc(Constants.ASSETID_NFC, Constants.ASSETCODE, "NFC with  Asset code");
                    } else if (App.getApplicationCnxt().roomDatabaseModel.getLocationCodeMode() == 0) {
                        //open Barcode Screen
                        navigateToBarCode(Constants.ASSETID_BARSCAN, Constants.ASSETCODE, "Scan Asset code");
                    }
                }
            } else if (requestCode == Constants.ASSETID_NFC || requestCode == Constants.ASSETID_BARSCAN) {
                // A scanned location goes in with a plain setText. Unlike setLinkLocatorText, this
                // fires the watcher and starts a debounced location search; the code resolves only
                // when a suggestion is picked.
                et_linkLocator_admin.setText(data.getStringExtra("data").toUpperCase());
                if (data.getStringExtra("data") != null && !data.getStringExtra("data").isEmpty()
                        && tagId_linkLocatorAdmin.getText().toString().trim().isEmpty()) {
                    // The next reader follows the tag-id mode here: 1 opens NFC, 0 opens barcode.
                    if (App.getApplicationCnxt().roomDatabaseModel.getTadIdMode() == 1) {
                        //open NFC
                        navigateToNfc(Constants.TAGID_NFC, Constants.LocatorMacId, "NFC with Tag Id");
                    } else if (App.getApplicationCnxt().roomDatabaseModel.getTadIdMode() == 0) {
                        //open Barcode Screen
                        navigateToBarCode(Constants.TAGID_BARSCAN, Constants.LocatorMacId, "Scan Locator MAC");
                    }
                }
            } else if (requestCode == Constants.TAGID_BARSCAN) {
                // The tag id gets the same uppercase and getTagOrCodeText processing as an NFC
                // read.
                tagId_linkLocatorAdmin.setText(Utils.getTagOrCodeText(data.getStringExtra("data").toUpperCase()));
                if (data.getStringExtra("data") != null && !data.getStringExtra("data").isEmpty()) {
                    // The tag field is checked right after being set, so this branch runs only
                    // when processing left it empty; the location reader is then offered.
                    if (tagId_linkLocatorAdmin.getText().toString().trim().isEmpty()) {
                        if (App.getApplicationCnxt().roomDatabaseModel.getLocationCodeMode() == 0) {
                            //open Barcode Screen
                            navigateToBarCode(Constants.ASSETID_BARSCAN, Constants.ASSETCODE, "Scan Locator code");
                        } else if (App.getApplicationCnxt().roomDatabaseModel.getAssetCodeMode() == 1) {
                            //open NFC
                            navigateToNfc(Constants.ASSETID_NFC, Constants.ASSETCODE, "NFC with  Locator code");
                        }
                    } else {
                        //if tag id is not empty
                        isTagIdEntered = true;
                        locatorItem = null;
                        // In location-code mode 0 the OCR screen opens next to read the location
                        // code.
                        if (App.getApplicationCnxt().roomDatabaseModel.getLocationCodeMode() == 0) {
                            navigateToOCR();
                        }
                        //On barcode Scan API will get hit
                        if (!tagId_linkLocatorAdmin.getText().toString().trim().isEmpty() && !et_linkLocator_admin.getText().toString().trim().isEmpty()) {
                            locatorCodeByIdGet(tagId_linkLocatorAdmin.getText().toString().trim());
                        }
                    }
                }
            } else if (requestCode == Constants.LOC_CODE_OCR) {
                // OCR text is written without firing the watcher and is searched directly by
                // locationNameGet. It therefore waits only that method's 500 ms, not the typing
                // delay as well.
                setLinkLocatorText(data.getStringExtra("data"));
                ocrScannedData = data.getStringExtra("data");
                locationNameGet(ocrScannedData);
            }
        }
    }


    /**
     * Chooses a branch by the class the presenter was asked to bind. Most branches turn the reply
     * into JSON and back with Gson to get a typed value. An exception in any branch is caught and
     * only printed, so a branch that fails midway leaves the flags as they were at that point.
     */
    @Override
    public void onSuccess(Object responsePojo, Class classToBind) {
        super.onSuccess(responsePojo, classToBind);
        try {
            if (classToBind == HardwareList.class) {
                String jsonData = new Gson().toJson(responsePojo);
                // The TypeToken keeps the generic List<HardwareList> type, which a plain class
                // literal would lose to erasure.
                hardwareList = new Gson().fromJson(jsonData, new TypeToken<List<HardwareList>>() {
                }.getType());
                setHardwareList(hardwareList);

            } else if (classToBind == UnAssignedTags.class) {
                String jsonData = new Gson().toJson(responsePojo);
                List<String> resultArr = new Gson().fromJson(jsonData, new TypeToken<List<String>>() {
                }.getType());
                // The cached list is replaced, not appended to.
                unAssignedTagsList.clear();
                unAssignedTagsList.addAll(resultArr);
            } else if (classToBind == AssetModelResponse.class) {
                isApiHit = false;
                isSearchAssetApiHit = true;
                String jsonData = new Gson().toJson(responsePojo);
                AssetModelResponse assetModelResponse = new Gson().fromJson(jsonData, AssetModelResponse.class);
                // After a create-asset reply, the new asset is found by comparing its code,
                // ignoring case, with the processed location text. It is then linked at once
                // through linkAsset.
                if (isAssetIdNew) {
                    isAssetIdNew = false;
                    for (int i = 0; i < assetModelResponse.getTotalItems(); i++) {
                        if (assetModelResponse.getItems().get(i).getCode().equalsIgnoreCase(Utils.getTagOrCodeText(et_linkLocator_admin.getText().toString().trim().toUpperCase()))) {
                            linkAssetStoreModel.setAssetId(assetModelResponse.getItems().get(i).getId().toString());
                            // For tag type "1" the fixed location id is sent empty.
                            if (linkAssetStoreModel.getTagType().equals("1")) {
                                linkAssetStoreModel.setFixedLocationId("");
                            }
                            // isTagUnAssigned only chooses the second argument passed to
                            // linkAsset.
                            if (isTagUnAssigned) {
                                presenterImp.linkAsset(linkAssetStoreModel, true);
                            } else {
                                presenterImp.linkAsset(linkAssetStoreModel, false);
                            }
                            break;
                        }
                    }
                }
                // An empty reply keeps the previous asset list.
                if (assetModelResponse.getTotalItems() > 0) {
                    assetItemsList.clear();
                    assetItemsList.addAll(assetModelResponse.getItems());
                }
                // With both fields filled the button is enabled. If the tag id was confirmed by a
                // scan or by the keyboard, submit is also pressed for the user.
                if (!tagId_linkLocatorAdmin.getText().toString().trim().isEmpty() && !et_linkLocator_admin.getText().toString().trim().isEmpty()) {
                    enableLinkButton(true);
                    if (isTagIdEntered) submit_linkLocatorAdmin.callOnClick();

                } else {
                    enableLinkButton(false);
                }
            } else if (classToBind == LocationModelResponse.class) {
                String jsonData = new Gson().toJson(responsePojo);
                LocationModelResponse locationModelResponse = new Gson().fromJson(jsonData, LocationModelResponse.class);
                // The suggestions are refreshed for every location reply, including one used for
                // fuzzy matching.
                autoSuggestAdapter.setData(locationModelResponse.getItems());
                autoSuggestAdapter.notifyDataSetInvalidated();
                autoSuggestAdapter.notifyDataSetChanged();
                if (isGetAllLocations) {
                    allLocationsList.clear();
                    for (Item locItem : locationModelResponse.getItems()) {
                        allLocationsList.put(locItem.getCode(), locItem.getName());
                    }
                    fuzzyFilter();
                } else {
                    // A normal search reply ends the request and shows the suggestions. An empty
                    // result or empty text clears locationCode. For example, "ZZ" with no match
                    // shows "invalid Location", while an empty field shows nothing.
                    isApiHit = false;
                    et_linkLocator_admin.showDropDown();
                    if (locationModelResponse.getItems().isEmpty()) {
                        locationCode = "";
                        locCode_txt.setText((et_linkLocator_admin.getText().toString().trim().isEmpty()) ? "" : "invalid Location");
                    }
                    if (et_linkLocator_admin.getText().toString().trim().isEmpty()) {
                        locationCode = "";
                        locCode_txt.setText((!et_linkLocator_admin.getText().toString().trim().isEmpty()) ? "invalid Location" : "");
                    }
                    enableLinkButton(allFieldsFilled());
                }
            } else if (classToBind == LocatorModelResponse.class) {
                // Locator-by-location reply. If a locator with this tag id already sits at the
                // chosen code, the flow stops with a toast; that check runs only while a location
                // name is shown. Every other case, including a reply with no locators, goes on to
                // checkValidLocation.
                isApiHit = false;
                enableLinkButton(allFieldsFilled());
                String jsonData = new Gson().toJson(responsePojo);
                boolean checkFlag = false;
                LocatorModelResponse locatorModelResponse = new Gson().fromJson(jsonData, LocatorModelResponse.class);
                if (locatorModelResponse != null && locatorModelResponse.getTotalItems() > 0) {
                    if (!locCode_txt.getText().toString().trim().isEmpty()) {
                        for (int i = 0; i < locatorModelResponse.getItems().size(); i++) {
                            if (getTextFromView(tagId_linkLocatorAdmin).equalsIgnoreCase(locatorModelResponse.getItems().get(i).getId()) &&
                                    locationCode.equals(locatorModelResponse.getItems().get(i).getLocationCode())) {
                                checkFlag = true;
                                break;
                            }
                        }
                    }
                    if (checkFlag) {
                        Toast.makeText(getContext(), getString(R.string.loc_locator_already_linked), Toast.LENGTH_SHORT).show();
                    } else {
                        checkValidLocation();
                    }
                } else {
                    checkValidLocation();
                }

            } else if (classToBind == CreateAssetResponse.class) {
                // The reply is parsed as a bare JSON string and compared with the OK text.
                Type listType = new TypeToken<String>() {
                }.getType();
                String result = new Gson().fromJson(responsePojo.toString(), listType);
                if (result.equals(getString(R.string.OK))) {
                    GlobalHelper.showSnackBar(getString(R.string.new_asset_created), getActivity().getCurrentFocus(), getActivity());
                    isAssetIdNew = true;
                    // Searches by the location text as an asset code. Its reply reaches the asset
                    // branch above with isAssetIdNew set.
                    presenterImp.searchAsset(getSearchTag(Utils.getTagOrCodeText(et_linkLocator_admin.getText().toString().trim().toUpperCase()), Constants.ASSETCODE), true);
                }
            } else if (classToBind == SearchAssetResponse.class) {
                String jsonData = new Gson().toJson(responsePojo);
                SearchAssetResponse assetResponse = new Gson().fromJson(jsonData, SearchAssetResponse.class);
                if (assetResponse.getItems().size() > 0) {
                    for (int i = 0; i < assetResponse.getItems().size(); i++) {
                        // The matching result is the one whose id equals the tag id of
                        // assetItemObject; that item is then unlinked.
                        if (assetResponse.getItems().get(i).getId().equalsIgnoreCase(assetItemObject.getTagId().toString())) {
                            hitUnlinkApi(assetResponse.getItems().get(i), assetItemObject);
                            break;
                        }
                    }
                }
            } else if (classToBind == UnlinkAssetDialog.class) {
                // Replies bound to UnlinkAssetDialog: an OK string links the id of assetItemObject
                // through linkAsset.
                Type listType = new TypeToken<String>() {
                }.getType();
                String result = new Gson().fromJson(responsePojo.toString(), listType);
                if (result.equals(getString(R.string.OK))) {
                    linkAssetStoreModel.setAssetId(assetItemObject.getId().toString());
                    if (isTagUnAssigned) {
                        presenterImp.linkAsset(linkAssetStoreModel, true);
                    } else {
                        presenterImp.linkAsset(linkAssetStoreModel, false);
                    }
                }
            } else if (classToBind == LocatorItem.class) {
                // Locator found by id. The request ends, the locator is cached, and checkLocator
                // compares its current location with the chosen one.
                enableLinkButton(true);
                isApiHit = false;
                String jsonData = new Gson().toJson(responsePojo);
                LocatorItem locatorItem1 = new Gson().fromJson(jsonData, LocatorItem.class);
                if (locatorItem1 != null) {
                    locatorItem = locatorItem1;
                    checkLocator();
                }
            } else {
                // Any other class falls through to here. An OK string, ignoring case, removes this
                // screen and opens LinkedAssetAdmin with locatorItem under LOCATOR_OBJECT; any
                // other reply is only logged.
                Type listType = new TypeToken<String>() {
                }.getType();
                String result = new Gson().fromJson(responsePojo.toString(), listType);
                if (result.equalsIgnoreCase(getString(R.string.OK))) {
                    removeFrag(new LinkLocatorAdmin());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.LOCATOR_OBJECT, locatorItem);
                    LinkedAssetAdmin linkedAssetAdmin = new LinkedAssetAdmin();
                    linkedAssetAdmin.setArguments(bundle);
                    GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, linkedAssetAdmin, true);
                } else {
                    Log.i("hereIsCondition", "else");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds toasts only for three exact server messages; any other text is logged here and not
     * shown.
     */
    @Override
    public void onFailure(String pErrorMessage, Constants.ErrorType pErrorEnum) {
        super.onFailure(pErrorMessage, pErrorEnum);
        Log.e("pErrorMessage", pErrorMessage);
        try {
            Log.e("pErrorMessage", pErrorMessage);
            // The string is compared with its {0} placeholder exactly as written, so a message
            // with the id filled in does not match.
            if (pErrorMessage.equals("Location with Id: {0} does not exist")) {
                GlobalHelper.showToast(pErrorMessage, requireActivity());
            } else if (pErrorMessage.equals("Mobile Locator can not have Location")) {
                GlobalHelper.showToast(pErrorMessage, requireActivity());
            } else if (pErrorMessage.equals("Locator with provided Id already exists")) {
                GlobalHelper.showToast(pErrorMessage, requireActivity());
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Runs once the locator-by-location search has found nothing that blocks the link. Mobile, or
     * a reply for the current code while a name is shown, asks for confirmation. Confirming reuses
     * a cached locator through checkLocator, or looks the tag id up through searchLocator. If the
     * search was for "A1" but "B2" is now picked, the codes differ and a toast asks for a valid
     * code.
     */
    private void checkValidLocation() {
        if (locator_type == 1) {
            CreateLocationDialog createLocationDialog = new CreateLocationDialog(new CreateLocationDialog.OnCreateLocationListener() {
                @Override
                public void onCreateLocationClick() {
                    if (locatorItem != null) {
                        checkLocator();
                    } else
                        searchLocator();
                }

                @Override
                public void onCreateCancelClick() {

                }
            }, getActivity(), Utils.setHtmlContent(getString(R.string.already_linked_location, locationCode.toUpperCase())));
            // Not cancelable, so the dialog closes only through one of its two buttons.
            createLocationDialog.setCancelable(false);
            if (getActivity() != null)
                createLocationDialog.show(getActivity().getSupportFragmentManager(), "");
        } else if (locationCode.equals(searchedLocationCode) && !locCode_txt.getText().toString().isEmpty()) {
            CreateLocationDialog createLocationDialog = new CreateLocationDialog(new CreateLocationDialog.OnCreateLocationListener() {
                @Override
                public void onCreateLocationClick() {
                    if (locatorItem != null) {
                        checkLocator();
                    } else
                        searchLocator();
                }

                @Override
                public void onCreateCancelClick() {

                }
            }, getActivity(), Utils.setHtmlContent(getString(R.string.already_linked_location, locationCode.toUpperCase())));
            // Same dialog and handling as the Mobile case above.
            createLocationDialog.setCancelable(false);
            if (getActivity() != null)
                createLocationDialog.show(getActivity().getSupportFragmentManager(), "");
        } else {
            Toast.makeText(getContext(), getString(R.string.enter_valid_loc_code), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String pErrorMessage, Constants.ErrorType pErrorEnum, Class classToBind) {
        // An API error on the locator-by-id lookup re-enables the button and ends the request. The
        // create dialog opens only when submit started the lookup, the name field has text and no
        // dialog is showing.
        if (classToBind == LocatorItem.class && pErrorEnum.equals(Constants.ErrorType.API)) {
            enableLinkButton(allFieldsFilled());
            isApiHit = false;
            if (!isLocatorCodeDialogVisible && !getTextFromView(locatorNameAdmin).isEmpty() && isSubmitButtonClick) {
                // Clearing the flag here means one submit opens at most one create dialog.
                isSubmitButtonClick = false;
                createLocatorDialog = new CreateLocatorDialog(this, getActivity());
                createLocatorDialog.setCancelable(false);
                isLocatorCodeDialogVisible = true;
                if (getActivity() != null)
                    createLocatorDialog.show(getActivity().getSupportFragmentManager(), "");
            }
        } else {
            // Any other error drops the cached locator, so the next step looks it up again, and
            // ends the running request, so submit works again.
            locatorItem = null;
            isApiHit = false;
            enableLinkButton(allFieldsFilled());
        }
    }

    /**
     * Builds an unlink request for the tag found by the tag search. The hardware id comes from
     * matching the result's hardware model against the loaded list, and stays -1 with no list or
     * no match. Asset and fixed location are sent as null. The tag id comes from assetItemObject,
     * and its id is sent as the NFC id.
     */
    private void hitUnlinkApi(SearchItem searchAssetItem, AssetItem assetObjectUnlink) {
        int id = -1;
        if (hardwareList != null) {
            for (int i = 0; i < hardwareList.size(); i++) {
                if (hardwareList.get(i).getHardwareModel().equals(searchAssetItem.getHardwareModel())) {
                    id = hardwareList.get(i).getHardwareId();
                    break;
                }
            }
        }
        UnLinkTagRequest unLinkTagRequest = new UnLinkTagRequest();
        unLinkTagRequest.setTagId(assetObjectUnlink.getTagId().toString());
        unLinkTagRequest.setAssetId(null);
        unLinkTagRequest.setTagType(searchAssetItem.getType());
        unLinkTagRequest.setNFCId(assetObjectUnlink.getId().toString());
        unLinkTagRequest.setTagHardwareId(id);
        unLinkTagRequest.setFixedLocationId(null);

        presenterImp.unlinkTagFromAsset(unLinkTagRequest, true);
    }


    /**
     * The stored hardware type is preselected, or the first model when it is not listed (as on
     * Link Asset), and the listener keeps hardware_id and hardware_name in step with the spinner
     * by index into the same response list.
     */
    private void setHardwareList(List<HardwareList> response) {
        hardware_linkLocator.setVisibility(View.VISIBLE);
        List<String> names = new ArrayList<>();
        // The names keep the reply's order, so a spinner index points at the same element of
        // response when reading ids.
        for (int i = 0; i < response.size(); i++) {
            names.add(response.get(i).getHardwareModel());
        }

        hardware_linkLocator.setItems(names);
        if (!names.isEmpty()) {
            int selectedIdx = Math.max(0, names.indexOf(App.getApplicationCnxt().roomDatabaseModel.getLocatorHardwareType()));
            hardware_linkLocator.selectItemByIndex(selectedIdx);
            hardware_id = response.get(selectedIdx).getHardwareId();
            hardware_name = response.get(selectedIdx).getHardwareModel();
        }

        setSpinner(hardware_linkLocator);

        hardware_linkLocator.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int newIndex, String newItem) {
                // The listener reads from the reply list it was given, by the index the spinner
                // reports.
                hardware_id = response.get(newIndex).getHardwareId();
                hardware_name = response.get(newIndex).getHardwareModel();
            }
        });
    }

    /**
     * Fills the type spinner from the default list and preselects the saved type. The stored
     * string must be an enum name, except Wifi, which is stored by its display text and mapped
     * back to its name because valueOf accepts only names. Mobile sets code 1, hides the location
     * rows and clears any location; Wifi sets 3; Fixed and anything else set 2.
     */
    private void setLocatorTypeList() {
        List<String> response = new ArrayList<>();
        response.addAll(AppDatabase.getLocatorTypeDefaultList());
        List<String> enumNames = new ArrayList<>();
        enumNames.addAll(response);
        //Get Selected value From Settings
        String locatorTypeStr = App.getApplicationCnxt().roomDatabaseModel.getLocatorType();
        Log.d("enumNames", locatorTypeStr);
        String mType = locatorTypeStr.equals(Constants.LocatorType.Wifi.text()) ?
                Constants.LocatorType.Wifi.name() : locatorTypeStr;
        Constants.LocatorType locatorType = Constants.LocatorType.valueOf(mType);
        Log.i("locatorNameIs", locatorType.toString());
        if (locatorType.toString().equalsIgnoreCase("Mobile")) {
            locator_type = 1;
            layoutLocationCode.setVisibility(View.GONE);
            lin_locName.setVisibility(View.GONE);
            enableLinkButton(allFieldsFilled());
            locationCode = "";
            locationName = "";
            et_linkLocator_admin.setText("");
            locCode_txt.setText("");
            fixedLocationId = -1;
        } else if (locatorType.toString().equalsIgnoreCase("Wifi")) {
            locator_type = 3;
        } else if (locatorType.toString().equalsIgnoreCase("Fixed")) {
            locator_type = 2;
        } else {
            locator_type = 2;
        }
        Log.i("locatorFirstTime", locator_type + "");

        linkLocatorType.setItems(enumNames);
        if (!enumNames.isEmpty()) {
            // The saved type is found in the list by its display text.
            int selectedIdx = enumNames.indexOf(locatorType.text());
            linkLocatorType.selectItemByIndex(selectedIdx);
        }
        setSpinner(linkLocatorType);
        // Maps by position: index 0 to 1, index 1 to 3, index 2 to 2. This agrees with the name
        // checks above only while the default list is ordered Mobile, Wifi, Fixed; an index above
        // 2 leaves locator_type unchanged. Choosing a type other than Mobile shows the location
        // rows again without restoring the cleared location.
        linkLocatorType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int newIndex, String newItem) {
                String mType = response.get(newIndex).equals(Constants.LocatorType.Wifi.text()) ?
                        Constants.LocatorType.Wifi.name() : response.get(newIndex);
                Constants.LocatorType locatorType = Constants.LocatorType.valueOf(mType);
                Log.d("onSelect", locatorType.toString());
                if (newIndex == 0) {
                    locator_type = 1;
                } else if (newIndex == 1) {
                    locator_type = 3;
                } else if (newIndex == 2) {
                    locator_type = 2;
                }
                if (newIndex == 0) {
                    layoutLocationCode.setVisibility(View.GONE);
                    lin_locName.setVisibility(View.GONE);
                    enableLinkButton(allFieldsFilled());
                    locationCode = "";
                    locationName = "";
                    et_linkLocator_admin.setText("");
                    locCode_txt.setText("");
                    fixedLocationId = -1;
                } else {
                    layoutLocationCode.setVisibility(View.VISIBLE);
                    lin_locName.setVisibility(View.VISIBLE);
                    enableLinkButton(allFieldsFilled());
                }
                Log.i("lacatorTypeIs", newIndex + "  :" + locator_type);
            }
        });
    }

    /**
     * Ties the popup to this fragment's lifecycle and keeps its 15-pixel scrollbar from fading.
     */
    private void setSpinner(PowerSpinnerView spinner) {
        spinner.setLifecycleOwner(this);
        spinner.setIsFocusable(true);
        spinner.getSpinnerRecyclerView().setScrollbarFadingEnabled(false);
        spinner.getSpinnerRecyclerView().setScrollBarSize(15);
        // The custom thumb drawable is set only on API 29 and later, where
        // setVerticalScrollbarThumbDrawable exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            spinner.getSpinnerRecyclerView().setVerticalScrollbarThumbDrawable(ContextCompat.getDrawable(App.getApplicationCnxt(), R.drawable.scrollbar));
        }
    }

    /**
     * Debounces the location search. Any pending search or watcher runnable is cancelled, the
     * resolved code is cleared and submit is disabled until the reply clears isApiHit. Typing "A"
     * and then "1" quickly: the watcher waits 500 ms after "1", then this method waits 500 ms
     * more, so the search goes out about one second after the last key.
     */
    private void locationNameGet(String locationCode) {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        isApiHit = true;
        this.locationCode = "";
        enableLinkButton(false);
        // From now on the watcher posts through this replacement handler; the cancel call above
        // covered work queued on the old one.
        handler = new Handler();
        handler.postDelayed(() -> {
            isGetAllLocations = false;
            presenterImp.searchLocation(getSearchTag(locationCode.trim(), Constants.LOCATIONCODE), true);
        }, 500);

    }

    /**
     * Fetches one locator, with the trimmed id appended as the last path segment of the LOCATOR
     * path.
     */
    private void locatorCodeByIdGet(String locatorId) {
        isApiHit = true;
        enableLinkButton(false);
        String url = Constants.Api.LOCATOR + Constants.SLASH + locatorId.trim();
        presenterImp.getLocatorById(url, LocatorItem.class, false);
    }

    /**
     * Records the code being searched, so checkValidLocation can tell whether the reply still
     * matches the picked location.
     */
    private void locatorCodeGet(String locationCode) {
        isApiHit = true;
        enableLinkButton(false);
        this.searchedLocationCode = locationCode;
        presenterImp.searchLocatorByLocation(getSearchTag(locationCode.trim(), Constants.LOCATIONCODE), true);
    }

    /**
     * An empty name from the dialog falls back to the name field before the new locator is built
     * and sent.
     */
    @Override
    public void onCreateLocatorClick(String locatorName) {
        isLocatorCodeDialogVisible = false;
        if (locatorName.isEmpty()) {
            locatorName = locatorNameAdmin.getText().toString().trim();
        }
        linkLocator(locatorName);
    }

    /**
     * Cancel frees the submit button again, which the lookup left blocked.
     */
    @Override
    public void onCreateLocatorCancelClick() {
        isApiHit = false;
        enableLinkButton(allFieldsFilled());
        isLocatorCodeDialogVisible = false;
    }

    /**
     * The name field takes the server's name, which also fires the name watcher. If the locator is
     * already at the chosen code with the same shown name, a toast says so. Otherwise, for lookups
     * started by submit only, a dialog names the locator, its current code and the new one. Both
     * callers check that locatorItem is not null.
     */
    private void checkLocator() {
        locatorNameAdmin.setText(locatorItem.getLocatorName());
        if (locatorItem.getLocationCode().equals(locationCode) && locatorItem.getLocationName().equals(locCode_txt.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.loc_locator_already_linked), Toast.LENGTH_SHORT).show();
        } else if (isSubmitButtonClick) {
            CreateLocationDialog createLocationDialog = new CreateLocationDialog(new CreateLocationDialog.OnCreateLocationListener() {
                @Override
                public void onCreateLocationClick() {
                    // relink the existing locator to the currently selected location
                    locatorItem.setLocationId(fixedLocationId);
                    if (locator_type == 1) {
                        locatorItem.setLocationName("");
                    } else {
                        locatorItem.setLocationName(locCode_txt.getText().toString().trim());
                    }
                    if (locator_type == 1) {
                        locatorItem.setLocationCode("");
                    } else {
                        locatorItem.setLocationCode(locationCode);
                    }
                    // The relinked locator takes the hardware model currently selected on this
                    // screen.
                    locatorItem.setLocatorHardwareId(hardware_id);
                    // Custom fields are sent as null in the relink.
                    locatorItem.setCustomFields(null);
                    presenterImp.linkLocator(locatorItem, true);
                }

                @Override
                public void onCreateCancelClick() {

                }
            }, getActivity(), Utils.setHtmlContent(getString(R.string.already_linked_locator_loc, locatorItem.getLocatorId().toUpperCase(), locatorItem.getLocationCode().toUpperCase(), locationCode.toUpperCase())));
            createLocationDialog.setCancelable(false);
            if (getActivity() != null)
                createLocationDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }


    /**
     * Builds a new locator from the screen: the given name, the id from the tag field and the
     * picked location's code, id and name. For Mobile these are empty, null and empty. It also
     * carries the type code, an empty serial and the current hardware. It is stored in locatorItem
     * before sending, so the OK branch can pass it to LinkedAssetAdmin.
     */
    private void linkLocator(String locatorName) {
        LocatorItem linkLocatorItem = new LocatorItem();
        linkLocatorItem.setLocatorName(locatorName);
        linkLocatorItem.setLocatorId(tagId_linkLocatorAdmin.getText().toString().trim());

        if (locator_type == 1) {
            linkLocatorItem.setLocationCode("");
        } else {
            linkLocatorItem.setLocationCode(locationCode);
        }

        if (locator_type == 1) {
            linkLocatorItem.setLocationId(null);
        } else {
            linkLocatorItem.setLocationId(fixedLocationId);
        }
        if (locator_type == 1) {
            linkLocatorItem.setLocationName("");
        } else {
            linkLocatorItem.setLocationName(locCode_txt.getText().toString().trim());
        }
        linkLocatorItem.setLocatorType((long) locator_type);
        linkLocatorItem.setLocatorSerialNumber("");
        linkLocatorItem.setLocatorHardwareId(hardware_id);
        linkLocatorItem.setLocatorHardwareModel(hardware_name);
        locatorItem = linkLocatorItem;
        Log.i("createLocatorData", "DataIs>>" +
                "\nLocatorName : " + locatorName +
                "\nLocatorId :" + tagId_linkLocatorAdmin.getText().toString().trim() +
                "\nLocationCode :" + locationCode +
                "\nfixedLocationId :" + fixedLocationId +
                "\nLocationName :" + locCode_txt.getText().toString().trim() +
                "\nLocatorType :" + locator_type +
                "\nLocatorHardWareId :" + hardware_id +
                "\nLocatorHardwareModel :" + hardware_name
        );
        Log.i("locatorTypeValIs", " :" + locator_type);
        // Sent with false, while the relink in checkLocator passes true.
        presenterImp.linkLocator(linkLocatorItem, false);
    }


    /**
     * Without a network nothing is sent and no message is shown. Typed location text that is not
     * the resolved code (picked from the suggestions) is refused with a toast; Mobile has neither.
     */
    private void linkLocatorCall() {
        if (App.hasNetwork()) {
            // The comparison is exact and untrimmed. With the code "A1" resolved, the text "a1" or
            // "A1 " is refused; for Mobile both values are empty, so it passes.
            if (!locationCode.equals(et_linkLocator_admin.getText().toString())) {
                Toast.makeText(getContext(), getString(R.string.enter_correct_loc_code), Toast.LENGTH_SHORT).show();
            } else {
                // For Mobile this searches with the empty code.
                locatorCodeGet(locationCode);
            }
        }
    }

    /**
     * When validation fails, the button is disabled and drawn at half opacity; otherwise it is
     * fully opaque and enabled.
     */
    private void enableLinkButton(Boolean pValidations) {
        if (pValidations) {
            submit_linkLocatorAdmin.setAlpha(1f);
            submit_linkLocatorAdmin.setEnabled(true);
        } else {
            submit_linkLocatorAdmin.setAlpha(0.5f);
            submit_linkLocatorAdmin.setEnabled(false);
        }
    }

    private void fuzzyFilter() {
        locationName = "";
        ArrayList<String> codes = new ArrayList<>(allLocationsList.keySet());
        // pick the known location code closest to the OCR-scanned text
        String result = FuzzySearch.extractOne(ocrScannedData, codes, type -> type.toString()).getReferent();
        // On a match, the suggestions are emptied and closed, the name is shown and the code is
        // resolved. fixedLocationId is not set here and keeps its earlier value.
        if (result != null) {
            et_linkLocator_admin.dismissDropDown();
            autoSuggestAdapter.setData(new ArrayList<>());
            locCode_txt.setText(allLocationsList.get(result));
            locationCode = result;
        }
    }

    /**
     * The watcher is detached around setText, so a value written by code does not start a
     * debounced search that would clear locationCode again. The cursor moves to the end, and data
     * must not be null because its length is read.
     */
    public void setLinkLocatorText(String data) {
        et_linkLocator_admin.removeTextChangedListener(watcher);
        et_linkLocator_admin.setText(data);
        et_linkLocator_admin.setSelection(data.length());
        et_linkLocator_admin.addTextChangedListener(watcher);
    }


    /**
     * Each change pushes r 500 ms further ahead, so locationNameGet runs only after a pause in
     * typing.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            handler.removeCallbacks(r);
            handler.postDelayed(r, 500);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Reads the field when it runs, not when the key was pressed, so it searches the latest text.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            locationNameGet(et_linkLocator_admin.getText().toString());
        }
    };

    /**
     * Searches the tag as a locator MAC; the SearchAssetResponse reply then leads to hitUnlinkApi.
     */
    @Override
    public void onAssetAlreadyAssignedClick(String tagId) {
        presenterImp.searchTag(getSearchTag(tagId, Constants.LocatorMacId), true);

    }

    @Override
    public void linkTagIdWithFreeAsset(String assetId) {

    }
}
