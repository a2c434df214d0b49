/*
 * Links a tag, read by camera, NFC or typing, to an asset code, optionally tied to a fixed
 * location, by driving a presenter whose server answers come back through onSuccess, onFailure and
 * onError. Startup loads hardware models, unassigned tags and asset types, applies stored settings
 * to show fields and may open a scanner, and the stored role decides between the UserPlus and
 * admin paths. Field edits run debounced searches on Handlers, and onSuccess routes each answer by
 * its class token to a handler that updates lists and flags. Submit builds the shared
 * linkAssetStoreModel and either links at once, asks through a dialog, creates an asset or unlinks
 * first; later steps are chained through static and instance flags that handlers read and reset,
 * so each flag must be set before the request whose answer reads it. A successful link opens
 * LinkedAssetAdmin.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetItem;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetModelResponse;
import com.teldefen.blyottmobileapp.data.model.assetModel.DeleteAssetRequest;
import com.teldefen.blyottmobileapp.data.model.assetType.AssetTypeModel;
import com.teldefen.blyottmobileapp.data.model.createAssetModel.CreateAssetRequest;
import com.teldefen.blyottmobileapp.data.model.createAssetModel.CreateAssetResponse;
import com.teldefen.blyottmobileapp.data.model.hardwareList.HardwareList;
import com.teldefen.blyottmobileapp.data.model.linkAssetModel.LinkAssetRequestModel;
import com.teldefen.blyottmobileapp.data.model.locationModel.Item;
import com.teldefen.blyottmobileapp.data.model.locationModel.LocationModelResponse;
import com.teldefen.blyottmobileapp.data.model.locatorModel.LocatorItem;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchItem;
import com.teldefen.blyottmobileapp.data.model.shortcut.ShortcutData;
import com.teldefen.blyottmobileapp.data.model.unAssignedTags.UnAssignedTags;
import com.teldefen.blyottmobileapp.data.model.unLinkTagModel.UnLinkTagRequest;
import com.teldefen.blyottmobileapp.dialogs.AssetAlreadyAssignedDialog;
import com.teldefen.blyottmobileapp.dialogs.CreateAssetDialog;
import com.teldefen.blyottmobileapp.dialogs.CreateLocationDialog;
import com.teldefen.blyottmobileapp.dialogs.CreateLocatorDialog;
import com.teldefen.blyottmobileapp.dialogs.UnlinkAssetDialog;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Utils;
import com.teldefen.blyottmobileapp.util.Validations;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.xdrop.fuzzywuzzy.FuzzySearch;

/**
 * Registered as the listener of CreateAssetDialog, AssetAlreadyAssignedDialog and
 * CreateLocatorDialog, so their choices call back into the overrides below; the presenter is built
 * with this fragment, and its answers reach the onSuccess, onFailure and onError overrides.
 */
public class LinkAssetAdmin extends BaseFragment implements View.OnClickListener, CreateAssetDialog.OnCreateAssetListener, AssetAlreadyAssignedDialog.OnAssetAlreadyAssignedListener, CreateLocatorDialog.OnCreateLocatorListener {

    /**
     * Submit control; enableLinkButton sets both its enabled state and its alpha (1 or 0.5), and
     * the tag field's Done key may fire it through callOnClick once the asset search has answered.
     */
    @BindView(R.id.submit_linkAssetAdmin)
    LinearLayout submit_linkAssetAdmin;
    @BindView(R.id.imgScanTagId_linkAsset_admin)
    TextView imgScanTagId_linkAsset_admin;
    @BindView(R.id.imgNfcTagId_linkAsset_admin)
    TextView imgNfcTagId_linkAsset_admin;
    @BindView(R.id.imgScanAssetId_linkAsset_admin)
    TextView imgScanAssetId_linkAsset_admin;
    @BindView(R.id.imgNfcAssetId_linkAsset_admin)
    TextView imgNfcAssetId_linkAsset_admin;
    @BindView(R.id.locCode_txt)
    TextView locCode_txt;
    /**
     * Inline progress overlay, shown only once a debounced asset or tag search is sent and hidden
     * by showProgressInLayout(false) on each new edit, click or asset answer.
     */
    @BindView(R.id.progress_container)
    RelativeLayout progressBar;
    @BindView(R.id.linLocation)
    LinearLayout linLocation;
    /**
     * Asset code field. Each edit restarts the 300 ms asset search in assetIdGet; when the asset
     * code row is hidden, the tag watcher copies the tag text here, so the tag then doubles as the
     * asset code.
     */
    @BindView(R.id.assetId_linkAsset_admin)
    EditText assetId_linkAsset_admin;
    @BindView(R.id.locName_linkAsset)
    EditText locName_linkAsset;
    /**
     * Location code field for non-Fixed tags; OCR results and typing both land here, and each
     * change restarts the 1000 ms exact-code search in locationCodeGet.
     */
    @BindView(R.id.ocrScan_locCode_linkAsset)
    EditText ocrScan_locCode_linkAsset;
    @BindView(R.id.tagId_linkAssetAdmin)
    EditText tagId_linkAssetAdmin;
    @BindView(R.id.tvsubmit_linkAssetAdmin)
    TextView tvsubmit_linkAssetAdmin;
    /**
     * Fixed-location search box with suggestions; typing goes through watcher and r, while picks
     * from the list are written back with setLinkLocatorText so they do not start another search.
     */
    @BindView(R.id.link_locator_admin)
    AutoCompleteTextView et_linkLocator_admin;
    /**
     * Hardware model picker filled by setHardwareList; its selection sets mHardwareName and
     * hardware_type, the id string later parsed with Integer.valueOf for unlink requests.
     */
    @BindView(R.id.hardware_linkAsset)
    PowerSpinnerView hardware_linkAsset;
    @BindView(R.id.assetTypeLinkAsset)
    PowerSpinnerView assetTypeLinkAsset;
    @BindView(R.id.AssetCode)
    LinearLayout layoutAssetCode;
    @BindView(R.id.AssetType)
    LinearLayout layoutAssetType;

    /**
     * Tag type picker; while its text is empty, enableLinkButton never enables the button and the
     * submit case of onClick does nothing.
     */
    @BindView(R.id.tag_type)
    PowerSpinnerView tag_type;
    @BindView(R.id.layoutLocationCode)
    LinearLayout layoutLocationCode;
    @BindView(R.id.locationCodeTV)
    TextView locationCodeTV;

    @BindView(R.id.rootLinkAsset)
    LinearLayout rootLinkAsset;

    /**
     * Handler for the location searches run by locationCodeGet, watcher and locationNameGet;
     * locationNameGet swaps in a new instance each time it runs.
     */
    private Handler handler;

    @Inject
    Constants constants;

    @Inject
    Validations assetValidate;

    /**
     * Null until the hardware list answer arrives; getHardwareId iterates it directly, while
     * hitUnlinkApi checks it for null first.
     */
    List<HardwareList> hardwareList;

    AssetAlreadyAssignedDialog assetAlreadyAssignedDialog;
    CreateAssetDialog createAssetDialog;
    private AutoCompleteCustom autoSuggestAdapter;

    /**
     * asset_type is set to "1" on each submit and gates the location code passed to
     * LinkedAssetAdmin; asset_type_new holds the chosen asset type id read by createAsset, empty
     * meaning none chosen.
     */
    String asset_type="";
    String asset_type_new="";
    /**
     * Per submit, holds the matched asset's numeric id, or one of the two marker strings
     * R.string.asset_already_assigned and R.string.asset_not_exist that later branches compare
     * against; empty when the asset field is empty.
     */
    String asset_id = "";

    public static Object checkingLatestResponse;

    /**
     * tagTypeString is the current choice, compared with "Mobile" and
     * Constants.LocatorType.Fixed.name() to pick tag type "1" or "2" and the location id in the
     * requests built here; tagTypeStringSave keeps the value stored at startup, and only when that
     * was blank does a spinner pick get saved back to the settings.
     */
    String tagTypeString = "";
    String tagTypeStringSave = "";

    String fixedLoc_type = "";
    String hardware_type = "";
    /**
     * Id of the asset created during the current link attempt, set by responseForAdmin; onFailure
     * deletes that asset and resets this to 0, and 0 means there is nothing to delete.
     */
    int asset_Id;
    /**
     * isApiHit is true while a debounced search is scheduled or awaiting its answer, and the
     * submit case ignores clicks meanwhile. isSearchAssetApiHit turns true when an asset-model
     * answer arrives and is cleared by each asset edit, so the tag watcher and the Done key only
     * enable or submit after a fresh search.
     */
    Boolean isApiHit = false,isSearchAssetApiHit=false;

    private String fixedLocationId = "";
    /**
     * Holds -1 until a location suggestion is picked; Fixed-type requests send it as a string
     * through String.valueOf.
     */
    private long fixedLoc = -1;
    /**
     * isUserPlusUser comes from the stored role in onViewCreated and picks the UserPlus or admin
     * branch throughout; isAssetIdNew is set by createAssetResponse so the next asset-model answer
     * links the new asset; isFromUnlinkApi makes the next unassigned-tags answer finish the link.
     */
    private Boolean isUserPlusUser=false,isAssetIdNew=false,isFromUnlinkApi=false;
    /**
     * Code of the location currently chosen; cleared at the start of each locator-field search and
     * by some location answers, and filled again only on an exact or picked match.
     */
    private String locationCode = "";
    /**
     * Built in handleForUserPlus or handleForAdmin on submit. Most response handlers read or change
     * it, so they assume a submit has already happened in this process.
     */
    private static LinkAssetRequestModel linkAssetStoreModel;
    /**
     * Fixed at 2 here; in checkLocator a value of 1 would send a blank location name and code
     * instead of the current ones.
     */
    int locator_type = 2;

    private final int MULTIPLE_PERMISSIONS = 1002;
    String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Marks the next location answer as a full fetch with an empty search term, used for OCR fuzzy
     * matching rather than a user search; the delayed searches reset it to false before they fire.
     */
    private Boolean isGetAllLocations= false;
    /**
     * Tag ids with no asset, replaced on each unassigned-tags answer; compared ignoring case on
     * submit and exactly, after trimming, in assetIdGetTAG.
     */
    List<String> unAssignedTagsList = new ArrayList<>();
    /**
     * Recomputed on each submit; also passed as the second argument of several linkAsset calls.
     */
    boolean isTagUnAssigned = false;
    HomeUserPresenterImp presenterImp;

    /**
     * Results of the latest asset search; the submit handlers look up the typed code here,
     * ignoring case, to learn whether the asset exists and already carries a tag.
     */
    ArrayList<AssetItem> assetItemsList = new ArrayList<>();
    String mHardwareName = "";

    String selectedAssetType = "";
    /**
     * Index of the stored hardware model in the latest list; stays 0 when no model is stored or
     * none matches, so the first model is preselected.
     */
    int hardwareTypeIndex = 0;

    /**
     * Set by onCreateAssetClick; makes the next tag-search answer look for the entered tag and
     * decide between creating the asset and refusing it, then cleared.
     */
    boolean checkTagExistence = false;

    /**
     * Asset from an asset-model answer that already carries the entered tag; passed to
     * AssetAlreadyAssignedDialog.
     */
    public static AssetItem tagData;
    String assetNameIs = "";
    /**
     * Tag items of the last non-empty UserPlus tag-search answer, read by unlinkTheTagFromAsset
     * for the hardware model; the next field holds the last asset-model answer, read by
     * linkTheAssetWithTagLatest.
     */
    private static List<SearchItem> assignedTagResponseData;
    private static AssetModelResponse assignedAssetResponseData;

    /**
     * These static flags carry the UserPlus chain across requests: isTagExist and
     * isTagAssignedOrUnassigned come from the tag lookup, isAssetExist from the asset search, and
     * the create flags mark which dialog choice started the current chain. Being static, they keep
     * their values into a later instance of this screen until something resets them.
     */
    public static Boolean isTagExist = false;
    private static Boolean isTagAssignedOrUnassigned = false, createTagAndLinkAsset = false, createTagAndUnlinkAsset = false, isAssetLinked = false;
    public static Boolean isDoubleUnlinkCall = false,createAssetAndLinkAssignedTag = false,isUserEnteredTagExist = false;

    /**
     * isAssetSearchHit and isTagSearchHit tell responseForUserPlus which search an asset-model
     * answer belongs to; doYouHitTheAssetUnlink marks that the pending unlink frees a tag from its
     * old asset, which steers unlinkAssetResponse.
     */
    public static Boolean isAssetSearchHit = false, isTagSearchHit = false,doYouHitTheAssetUnlink = false;

    /**
     * Id of the free asset matched at submit; unAssignedTagResponse puts it on the model when
     * isFromUnlinkApi finishes the link.
     */
    private static String assetIdAfterUnlinking = "";
    /**
     * unlinkTagFromAsset is set by linkTagIdWithFreeAsset and read by unAssignedTagResponse, which
     * then links the current field values.
     */
    public static Boolean isAssetExist = false, unlinkTagFromAsset = false;

    /**
     * True once an asset-model answer showed the entered tag on some asset; each tag edit clears
     * it for UserPlus users.
     */
    private static Boolean isTagAlreadyAssigned = false;

    /**
     * allLocationsList holds location codes for OCR fuzzy matching and is filled on the non-Fixed
     * full fetch; allLocationsSearch maps code to name and is filled on the Fixed full fetch.
     */
    private final List<String> allLocationsList = new ArrayList<>();
    private final HashMap<String, String> allLocationsSearch = new HashMap<>();

    /**
     * Raw text returned by the OCR scan, matched against allLocationsList by fuzzyFilter.
     */
    private String ocrScannedData = "";
    /**
     * Set when the user presses Done or Enter in the tag field, cleared by the next tag edit.
     */
    private boolean isTagIdEntered = false;
    /**
     * Guards the create-asset dialog: cleared on cancel, on submit and when a create chain ends;
     * while set, the admin path shows a snackbar instead of a second dialog and the UserPlus path
     * opens a fresh one through showCreateAssetDialog.
     */
    private boolean isAssetCodeDialogVisible = false;

    public LinkAssetAdmin() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode lets the layout shrink above the keyboard so the lower fields and the submit
        // button stay reachable while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link_asset_admin, container, false);
        // Binding must come before initialize, which reads and configures the bound views and may
        // already launch a scanner.
        ButterKnife.bind(this, view);
        initialize(view);
        clickListener(view);
        // The handlers are created here, and the watchers registered in clickListener use them
        // only on later edits.
        handler = new Handler();
        TAGhandler = new Handler();
        ASSEThandler = new Handler();
        return view;
    }

    private AssetItem assetItemObject;
    /**
     * isCreateAssetForUserPlusRole is set by onCreateAssetClick and routes the next asset-model
     * answer to responseForAdmin, which clears it, and the next unlink answer to
     * linkTheAssetWithTag; doesUserEnteredTagExists records that the entered tag is known, either
     * as unassigned or found on an asset.
     */
    private Boolean isCreateAssetForUserPlusRole = false,doesUserEnteredTagExists = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Getting the role from the shared pref.
        Object roleObject = SharedPrefUtils.getData(requireContext(), "role", "string");
        // A missing role becomes the placeholder "role", which is not UserPlus, so such users take
        // the admin path.
        if (roleObject == null){
            roleObject = "role";
        }

        // This runs after onCreateView, so the startup requests in initialize go out before the
        // role is known; the watchers and response handlers read it later, at event time.
        isUserPlusUser = roleObject.toString().equals("UserPlus");
    }

    /**
     * Fires the hardware list, unassigned tags and asset type requests; the first two answers come
     * back with the HardwareList and UnAssignedTags tokens passed here and fill the hardware
     * spinner and the unassigned list. Injection supplies constants and assetValidate, which
     * submit needs.
     */
    private void initialize(View view) {
        isApiHit = false;
        presenterImp = new HomeUserPresenterImp(this);
        presenterImp.assetDetail(Constants.Api.HARDWARELIST_METHOD, HardwareList.class, false);
        presenterImp.getUnAssignedTags(Constants.Api.UNASSIGNEDTAGS_METHOD, UnAssignedTags.class, false);
        App.getApplicationCnxt().getMyComponent().inject(LinkAssetAdmin.this);
        presenterImp.getAllAssetsTypes(false);
        setUIAccordingToUserPreference();
    }

    /**
     * Does nothing when no settings row is loaded, leaving all rows at their layout defaults and
     * the suggestion adapter unset. Because the asset code row is hidden exactly when
     * isAssetCodeValue is false, at most one scanner is launched here: the asset one when the row
     * is shown, the tag one when it is hidden; onActivityResult then opens the other.
     */
    private void setUIAccordingToUserPreference() {

        SettingData roomDatabaseModel = App.getApplicationCnxt().roomDatabaseModel;
        if(roomDatabaseModel != null){

            if (!App.getApplicationCnxt().roomDatabaseModel.isAssetCodeValue()) {
                layoutAssetCode.setVisibility(View.GONE);
            }
            if (!App.getApplicationCnxt().roomDatabaseModel.isAssetTypeValue()) {
                layoutAssetType.setVisibility(View.GONE);
            }

            // Only a stored Fixed type shows the location rows at startup; the tag type spinner
            // listener toggles them later.
            if (!App.getApplicationCnxt().roomDatabaseModel.getTagType().isEmpty() && App.getApplicationCnxt().roomDatabaseModel.getTagType().equals(Constants.LocatorType.Fixed.name())) {
                linLocation.setVisibility(View.VISIBLE);
                layoutLocationCode.setVisibility(View.VISIBLE);
            }

            tagTypeString = App.getApplicationCnxt().roomDatabaseModel.getTagType();
            tagTypeStringSave = App.getApplicationCnxt().roomDatabaseModel.getTagType();
            Log.e("tagTypeString >>", "tagType:"+tagTypeStringSave);

            // mode 0 is camera, mode 1 is NFC
            if (App.getApplicationCnxt().roomDatabaseModel.getAssetCodeMode() == 0) {
                imgScanAssetId_linkAsset_admin.setVisibility(View.VISIBLE);
                imgNfcAssetId_linkAsset_admin.setVisibility(View.GONE);
                if(App.getApplicationCnxt().roomDatabaseModel.isAssetCodeValue()){
                    if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions();
                    } else
                        navigateToBarCode(Constants.ASSETID_BARSCAN, Constants.ASSETCODE, "Scan Asset code");
                }
            } else if (roomDatabaseModel.getAssetCodeMode() == 1) {
                imgScanAssetId_linkAsset_admin.setVisibility(View.GONE);
                imgNfcAssetId_linkAsset_admin.setVisibility(View.VISIBLE);
                if(App.getApplicationCnxt().roomDatabaseModel.isAssetCodeValue()) {
                    navigateToNfc(Constants.ASSETID_NFC, Constants.ASSETCODE, "NFC with Asset code");
                }
            } else {
                // Any other asset mode means typing: the keyboard opens on the asset field and
                // both asset scan icons hide.
                showKeyboard(assetId_linkAsset_admin, requireContext());
                imgScanAssetId_linkAsset_admin.setVisibility(View.GONE);
                imgNfcAssetId_linkAsset_admin.setVisibility(View.GONE);
            }

            // The tag id mode uses the same 0 and 1 scheme, but its scanner only starts here when
            // there is no asset code row to fill first.
            if (roomDatabaseModel.getTadIdMode() == 0) {
                imgScanTagId_linkAsset_admin.setVisibility(View.VISIBLE);
                imgNfcTagId_linkAsset_admin.setVisibility(View.GONE);
                if (layoutAssetCode.getVisibility() == View.GONE) {
                    navigateToBarCode(Constants.TAGID_BARSCAN, Constants.TAGID, "Scan Tag Id");
                }
            } else if (roomDatabaseModel.getTadIdMode() == 1) {
                imgScanTagId_linkAsset_admin.setVisibility(View.GONE);
                imgNfcTagId_linkAsset_admin.setVisibility(View.VISIBLE);
                if (layoutAssetCode.getVisibility() == View.GONE) {
                    navigateToNfc(Constants.TAGID_NFC, Constants.TAGID, "NFC with Tag Id");
                }
            } else {
                imgScanTagId_linkAsset_admin.setVisibility(View.GONE);
                imgNfcTagId_linkAsset_admin.setVisibility(View.GONE);
            }

            // Runs after tagTypeString is loaded because it preselects the spinner entry matching
            // it.
            setTagType();

            // Picking a suggestion stores its id in fixedLoc and its code in locationCode, writes
            // the code back without triggering a new search, shows the name in both labels and
            // sends getFingerPrint with the location id.
            autoSuggestAdapter = new AutoCompleteCustom(getActivity(), (position, selected) -> {
                Item item = (Item) selected;
                presenterImp.getFingerPrint("" + item.getId(), true);
                fixedLoc = item.getId().intValue();
                locationCode = item.getCode();
                setLinkLocatorText(item.getCode());
                locCode_txt.setText(item.getName());
                locationCodeTV.setText(item.getName());
                et_linkLocator_admin.dismissDropDown();
                hideKeyboard(getActivity());
            });
            // Threshold 1 starts suggestions after one character; focus or a tap reopens the
            // drop-down with the current data.
            et_linkLocator_admin.setThreshold(1);
            et_linkLocator_admin.setAdapter(autoSuggestAdapter);
            et_linkLocator_admin.addTextChangedListener(watcher);
            et_linkLocator_admin.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    et_linkLocator_admin.showDropDown();
                    autoSuggestAdapter.notifyDataSetChanged();
                }
            });
            et_linkLocator_admin.setOnClickListener(v -> {
                et_linkLocator_admin.showDropDown();
            });
        }
    }

    /**
     * Detaching the watcher around setText matters: otherwise the programmatic text would schedule
     * locationNameGet, which clears locationCode and searches again. Example: picking code A1 sets
     * locationCode to A1 and it stays set.
     */
    public void setLinkLocatorText(String locationCode) {
        et_linkLocator_admin.removeTextChangedListener(watcher);
        et_linkLocator_admin.setText(locationCode);
        et_linkLocator_admin.setSelection(locationCode.length());
        et_linkLocator_admin.addTextChangedListener(watcher);
    }

    private void clickListener(View view) {
        submit_linkAssetAdmin.setOnClickListener(this);
        imgNfcTagId_linkAsset_admin.setOnClickListener(this);
        imgNfcAssetId_linkAsset_admin.setOnClickListener(this);
        imgScanTagId_linkAsset_admin.setOnClickListener(this);
        imgScanAssetId_linkAsset_admin.setOnClickListener(this);

        try {
            // The back control lives on the host activity; the cast to HomeAdmin is tried first,
            // and a failed cast falls back to HomeUser.
            HomeAdmin homeAdmin = (HomeAdmin) requireActivity();
            homeAdmin.relBackHomeAdmin.setOnClickListener(view1 -> getActivity().onBackPressed());
        } catch (Exception e0) {
            try {
                HomeUser homeUser = (HomeUser) requireActivity();
                homeUser.relBackHomeUser.setOnClickListener(view1 -> getActivity().onBackPressed());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        ocrScan_locCode_linkAsset.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // locationCodeGet disables the button first, and the next call re-enables it at
                // once when the field has text, so only an empty field keeps it disabled here.
                locationCodeGet(s.toString());
                enableLinkButton(!s.toString().isEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        assetId_linkAsset_admin.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit hides the progress view, clears the search-done flag and restarts the
                // 300 ms asset search; its answer sets isSearchAssetApiHit again.
                isSearchAssetApiHit = false;
                showProgressInLayout(false);
                assetIdGet(s.toString(), true);
            }
        });

        tagId_linkAssetAdmin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A fresh edit cancels the Done state. The button needs both fields filled and an
                // asset search already answered; tag T1 with asset A1 but a search still pending
                // stays disabled.
                isTagIdEntered  = false;
                if (layoutAssetCode.getVisibility() == View.VISIBLE) {
                    enableLinkButton(!s.toString().trim().isEmpty() && !assetId_linkAsset_admin.getText().toString().trim().isEmpty() && isSearchAssetApiHit);
                }
                else {
                    // With the asset row hidden, the tag text is copied into the asset field,
                    // whose watcher then searches assets by that same text.
                    assetId_linkAsset_admin.setText(s.toString().trim());
                    Log.i("assetTestISHEREE", assetId_linkAsset_admin.getText().toString().trim());
                    enableLinkButton(!s.toString().trim().isEmpty() && !assetId_linkAsset_admin.getText().toString().trim().isEmpty() && isSearchAssetApiHit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only UserPlus users run the tag lookup; it resets the per-tag flags first so
                // results from the previous tag do not decide the next submit.
                if(isUserPlusUser){
                    isSearchAssetApiHit = false;
                    doesUserEnteredTagExists = false;
                    showProgressInLayout(false);
                    isTagAlreadyAssigned = false;
                    assetIdGetTAG(s.toString());
                }
            }
        });

        tagId_linkAssetAdmin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME Done action or a hardware Enter key; both close the keyboard and
                // mark the tag as entered.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                    hideKeyboard(tagId_linkAssetAdmin.getContext());
                    tagId_linkAssetAdmin.clearFocus();
                    isTagIdEntered = true;
                    // check if any data is entered by the user or not !!!!
                    if(tagId_linkAssetAdmin.getText().toString().trim().isEmpty() || assetId_linkAsset_admin.getText().toString().trim().isEmpty()){
                        return true;
                    }

                    // Without an answered asset search nothing is submitted, and non-UserPlus
                    // users see showProgress meanwhile; once the search has answered, Done acts
                    // like tapping submit.
                    if(!isSearchAssetApiHit)
                    {
                        // only users other than UserPlus get the progress here
                        if(!isUserPlusUser){
                            showProgress();
                        }
                    }
                    else {
                        Log.d("createAssetLogger","inside the search method call");
                        submit_linkAssetAdmin.callOnClick();
                    }
                }

                return true;
            }
        });
    }

    /**
     * Enables the button only when both trimmed fields are non-empty; enableLinkButton still
     * requires a tag type.
     */
    void enableButton(){
        if(!tagId_linkAssetAdmin.getText().toString().trim().isEmpty() && !assetId_linkAsset_admin.getText().toString().trim().isEmpty()){
            enableLinkButton(true);
        }else {
            enableLinkButton(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try{
            // The toolbar helper for the admin host is tried first; if it throws, the user-host
            // variant is used.
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.link_asset));
        }catch (Exception e0){
            try{
                GlobalHelper.toolbarActionsUser(getActivity(), true, true, false, false, getString(R.string.link_asset));
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delayed tag lookup needs this screen's context, so it goes with the view.
        TAGhandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Any click hides the inline progress view first.
        showProgressInLayout(false);
        switch (v.getId()) {

            case R.id.imgNfcAssetId_linkAsset_admin:
                navigateToNfc(Constants.ASSETID_NFC, Constants.ASSETCODE, "NFC with  Asset code");
                break;

            case R.id.imgNfcTagId_linkAsset_admin:
                navigateToNfc(Constants.TAGID_NFC, Constants.TAGID, "NFC with Tag Id");
                break;

            case R.id.imgScanAssetId_linkAsset_admin:
                // Scanning the asset code asks for the camera permission first when it is missing;
                // after a grant, onRequestPermissionsResult opens the asset scanner.
                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions();
                } else
                    navigateToBarCode(Constants.ASSETID_BARSCAN, Constants.ASSETCODE, "Scan Asset code");
                break;

            case R.id.imgScanTagId_linkAsset_admin:
                navigateToBarCode(Constants.TAGID_BARSCAN, Constants.TAGID, "Scan Tag Id");
                break;

            case R.id.submit_linkAssetAdmin:
            {
                showProgressInLayout(false);
                Log.i("hereClicked",selectedAssetType);
                // Submit is ignored while a debounced search is pending or when no tag type is
                // shown; a real submit also clears the dialog guard so the create dialog may open
                // again.
                if(!isApiHit){
                    if(!tag_type.getText().toString().trim().equals("")){
                        Log.i("hereClicked",selectedAssetType);

                        isAssetCodeDialogVisible = false;
                        showProgressInLayout(false);
                        Log.d("createAssetLogger","call from the submit button hanlde  one plus");
                        linkAssetCall();
                    }
                }
                break;
            }
        }
    }

    private void navigateToNfc(int nfcCode, String keyTagId, String toastTag) {
        Intent intent = new Intent(getActivity(), NFCActivity.class);
        // The request code also goes out as the "data" extra and "dataFrom" names the field;
        // onActivityResult branches on the same code.
        intent.putExtra("data", nfcCode);
        intent.putExtra("dataFrom", keyTagId);
        startActivityForResult(intent, nfcCode);
        GlobalHelper.showToast(toastTag, requireContext());
    }

    private void navigateToBarCode(int barCodeKey, String keyTagId, String toastTag) {
        Intent intent = new Intent(getActivity(), BarCodeActivity.class);
        intent.putExtra("data", barCodeKey);
        intent.putExtra("dataFrom", keyTagId);
        startActivityForResult(intent, barCodeKey);
        GlobalHelper.showToast(toastTag, requireContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Each scan writes the uppercased value, passed through
        // Utils.getTagOrCodeText, into its field, and when the other of the tag and asset fields
        // is still empty it opens the scanner that field's stored mode asks for, so scanning runs
        // tag then asset or asset then tag without extra taps; after an asset barcode scan, any
        // other tag mode opens the keyboard instead.
        if (data != null) {
            if (requestCode == Constants.TAGID_NFC) {
                tagId_linkAssetAdmin.setText(Utils.getTagOrCodeText(data.getStringExtra("data").toUpperCase()));
                if (data.getStringExtra("data") != null && !data.getStringExtra("data").isEmpty()) {
                    if (assetId_linkAsset_admin.getText().toString().trim().isEmpty()) {
                        if (App.getApplicationCnxt().roomDatabaseModel.getAssetCodeMode() == 1) {
                            // we should open the asset nfc scanner
                            navigateToNfc(Constants.ASSETID_NFC, Constants.ASSETCODE, "NFC with  Asset code");
                        } else if(App.getApplicationCnxt().roomDatabaseModel.getAssetCodeMode() == 0) {
                            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                                checkPermissions();
                            } else
                                navigateToBarCode(Constants.ASSETID_BARSCAN, Constants.ASSETCODE, "Scan Asset code");
                        }
                    }
                }
            } else if (requestCode == Constants.ASSETID_NFC) {
                assetId_linkAsset_admin.setText(Utils.getTagOrCodeText(data.getStringExtra("data").toUpperCase()));
                if (data.getStringExtra("data") != null && !data.getStringExtra("data").isEmpty()) {
                    if (tagId_linkAssetAdmin.getText().toString().trim().isEmpty()) {
                        if (App.getApplicationCnxt().roomDatabaseModel.getTadIdMode() == 1) {
                            // we should open the tag id scanner through NFC
                            navigateToNfc(Constants.TAGID_NFC, Constants.TAGID, "NFC with Tag Id");
                        } else if (App.getApplicationCnxt().roomDatabaseModel.getTadIdMode() == 0) {
                            // we should open the tag id scanner through camera.
                            navigateToBarCode(Constants.TAGID_BARSCAN, Constants.TAGID, "Scan Tag Id");
                        }
                    }
                }
            } else if (requestCode == Constants.TAGID_BARSCAN) {
                tagId_linkAssetAdmin.setText(Utils.getTagOrCodeText(data.getStringExtra("data").toUpperCase()));
                if (data.getStringExtra("data") != null && !data.getStringExtra("data").isEmpty()) {
                    if (assetId_linkAsset_admin.getText().toString().trim().isEmpty()) {
                        if (App.getApplicationCnxt().roomDatabaseModel.getAssetCodeMode() == 0) {
                            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                                checkPermissions();
                            } else
                                navigateToBarCode(Constants.ASSETID_BARSCAN, Constants.ASSETCODE, "Scan Asset code");
                        } else if (App.getApplicationCnxt().roomDatabaseModel.getAssetCodeMode() == 1) {
                            navigateToNfc(Constants.ASSETID_NFC, Constants.ASSETCODE, "NFC with  Asset code");
                        }
                    }
                }
            } else if (requestCode == Constants.ASSETID_BARSCAN) {
                assetId_linkAsset_admin.setText(Utils.getTagOrCodeText(data.getStringExtra("data").toUpperCase()));
                if (data.getStringExtra("data") != null && !data.getStringExtra("data").isEmpty()) {
                    if (tagId_linkAssetAdmin.getText().toString().trim().isEmpty()) {
                        if (App.getApplicationCnxt().roomDatabaseModel.getTadIdMode() == 0) {
                            navigateToBarCode(Constants.TAGID_BARSCAN, Constants.TAGID, "Scan Tag Id");
                        } else if (App.getApplicationCnxt().roomDatabaseModel.getTadIdMode() == 1) {
                            navigateToNfc(Constants.TAGID_NFC, Constants.TAGID, "NFC with Tag Id");
                        } else {
                            showKeyboard(tagId_linkAssetAdmin, requireContext());
                        }
                    }
                }
            }
            else if (requestCode == Constants.LOC_CODE_OCR){
                ocrScannedData = data.getStringExtra("data");

                // We will search the all locations for updating the new searched text. If list is not available then we will fetch the locations by hitting the api !
                if(allLocationsList.size() == 0){
                    isGetAllLocations = true;
                    presenterImp.searchLocation(getSearchTag("", Constants.LOCATIONCODE), false);
                }else {
                    fuzzyFilter();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object response, Class api) {
        super.onSuccess(response, api);
        try {
            // Routes each answer by the class token of its request; any token not listed falls to
            // linkedApiResponse, which only acts on an OK string. An exception in a handler is
            // logged and swallowed, so flags set before the throw keep their values.
            if (api == HardwareList.class) {
                hardWareListResponse(response);
            } else if (api == UnAssignedTags.class) {
                unAssignedTagResponse(response);
            } else if (api == AssetModelResponse.class) {
                assetModelResponse(response);
            } else if (api == LocatorItem.class) {
                locatorItemResponse(response);
            } else if (api == LocationModelResponse.class) {
                locationModalResponse(response);
            } else if (api == CreateAssetResponse.class) {
                createAssetResponse(response);
            }else if(api == SearchAssetResponse.class){
                searchAssetResponse(response);
            } else if (api == UnlinkAssetDialog.class) {
                unlinkAssetResponse(response);
            } else if(api == AssetTypeModel.class){
                assettypeModelResponse(response);
            }
            else if(api == DeleteAssetRequest.class){
                Log.i("assetDeleted", "deleted");
            }else {
                linkedApiResponse(response);
            }
        } catch (Exception e) {
            Log.i("errorIS", "error:" + e);
            e.printStackTrace();
        }
    }

    private Object unlinkAssetResponse(Object response) {

        // Decides what an unlink answer leads to, in this order: the create-tag-and-unlink chain
        // links the old asset with the new tag; the create-asset-and-link chain links the asset
        // found in the stored asset answer; UserPlus without an old-asset unlink, or the
        // create-dialog flow, either links the new asset or refreshes the unassigned tags to
        // finish the link; otherwise a double unlink searches the tag again and a single one links
        // assetItemObject.
        if(isUserPlusUser && createTagAndUnlinkAsset){
            Log.d("linkAssetLogger","inside the unlink asset response call");
            createTagAndUnlinkAsset = false;
            linkTheAssignedAssetWithNewTag();

            return null;
        }


        Log.d("linkAssetLogger","inside the unlink asset response call else case "+isUserPlusUser+" "+createTagAndUnlinkAsset);

        Log.e("Values", "unlinkAssetResponse: checking" + isUserPlusUser+isTagExist+isTagAssignedOrUnassigned+isAssetExist);

        if (isUserPlusUser && createAssetAndLinkAssignedTag) {
            createAssetAndLinkAssignedTag = false;
            Log.e("Values", "unlinkAssetResponse: inside checking");
            linkTheAssetWithTagLatest(checkingLatestResponse, true);
        }

        else {
            Log.e("AssetNotCreated", "unlinkAssetResponse: unlink asset is called " + isUserPlusUser+doesUserEnteredTagExists+isCreateAssetForUserPlusRole);

            if ((isUserPlusUser && !doYouHitTheAssetUnlink) || isCreateAssetForUserPlusRole) {

                if(isUserPlusUser && isCreateAssetForUserPlusRole){
                    Log.e("AssetNotCreated", "unlinkAssetResponse: else if block");
                    isCreateAssetForUserPlusRole = false;
                    linkTheAssetWithTag(response);

                }else {
                    Log.e("AssetNotCreated", "unlinkAssetResponse: else block");
                    updateTheTagsAndAssets();
                }

            } else {
                Log.e("AssetNotCreated", "unlinkAssetResponse: if block");
                // Double unlink: the repeated tag search lets searchAssetResponse send the next
                // unlink, and that unlink's answer reaches the final link once isDoubleUnlinkCall
                // has been cleared.
                if (isDoubleUnlinkCall) {
                    presenterImp.searchTag(getSearchTag(tagId_linkAssetAdmin.getText().toString(), Constants.TAGID), true);
                } else {
                    doYouHitTheAssetUnlink = false;
                    linkTheAssetWithTagNew(checkingLatestResponse, true);
                }
            }
        }
        return null;
    }

    private Object createAssetResponse(Object response) {

        Log.e("AssetNotCreated", "createAssetResponse: Create asset is called");
        Type type = new TypeToken<String>() {
        }.getType();
        // The body is read as a JSON string; only an OK match, ignoring case, continues. It marks
        // isAssetIdNew and searches assets by the raw asset field text so the asset-model answer
        // can carry the new asset's id into the link; any other message is only returned.
        String message = new Gson().fromJson(response.toString(), type);

        Log.e("Values", "createAssetResponse: checking "+isAssetExist+isTagExist+isTagAssignedOrUnassigned);

        if (message.equalsIgnoreCase(getString(R.string.OK))) {
            Log.i("assetCreatedResponseIS", response.toString());
            // Asset Successfully created.
            // so now we need to link the tag with it to complete the assigning !
            GlobalHelper.showSnackBar(getString(R.string.new_asset_created), getActivity().getCurrentFocus(), getActivity());
            isAssetIdNew = true;
            Log.i("assetDATAAA", assetId_linkAsset_admin.getText().toString());
            presenterImp.searchAsset(getSearchTag(assetId_linkAsset_admin.getText().toString(), Constants.ASSETCODE), true);
        }
        return message;
    }

    private void searchAssetResponse(Object response){
        // Tag search answers split by role; both halves share the create-asset and unlink
        // branches, and the UserPlus half adds the chain flags.
        if(isUserPlusUser){
            searchAssetResponseForUserPlus(response);
        }else {
            searchAssetResponseForAdmin(response);
        }
    }

    private void searchAssetResponseForAdmin(Object response) {
        // Items are tags. With checkTagExistence set it looks for the entered tag: if it is
        // unassigned the asset is created and the model prepared for the link that follows the
        // create answer, otherwise a snackbar reports the tag exists. Without that flag, a tag
        // equal to assetItemObject's tag is unlinked from its old asset, or, in a double unlink,
        // the entered tag is unlinked using the first non-matching item's hardware model and type.
        // An empty answer creates the asset.
        String responseData = new Gson().toJson(response);
        SearchAssetResponse responseModel = new Gson().fromJson(responseData, SearchAssetResponse.class);
        if(!responseModel.getItems().isEmpty()){
            for (int i = 0; i < responseModel.getItems().size(); i++) {

                Log.e("CheckingIssue", "onSuccess: "+checkTagExistence +isDoubleUnlinkCall);

                if(checkTagExistence){
                    if(responseModel.getItems().get(i).getId().equalsIgnoreCase(getTagOrAssetCodeText(tagId_linkAssetAdmin))){
                        checkTagExistence = false;
                        if(isTagUnAssigned){

                            createAsset(assetNameIs);

                            linkAssetStoreModel.setName(assetNameIs);
                            // The link waits for the created asset: createAssetResponse searches it
                            // and responseForAdmin links it with its id.
                            linkAssetStoreModel.setAssetId(null);
                            if (tagTypeString.equals("Mobile")) {
                                linkAssetStoreModel.setFixedLocationId("");
                                linkAssetStoreModel.setTagType("1");
                            } else {
                                linkAssetStoreModel.setFixedLocationId(String.valueOf(fixedLoc));
                                linkAssetStoreModel.setTagType("2");
                            }
                            Log.i("JsonDataIsLINKAsset", "jsonDataIS" + new Gson().toJson(linkAssetStoreModel));

                        }
                        else {
                            GlobalHelper.showSnackBar(getString(R.string.tag_id_exists), getActivity().getCurrentFocus(), getActivity());
                        }

                        break;
                    }else if(checkTagExistence && i+1 == responseModel.getItems().size()){
                        checkTagExistence = false;
                        isAssetCodeDialogVisible = false;
                    }
                }
                else {
                    if(responseModel.getItems().get(i).getId().equalsIgnoreCase(assetItemObject.getTagId().toString())){
                        doYouHitTheAssetUnlink = true;
                        hitUnlinkApi(responseModel.getItems().get(i),assetItemObject);
                        break;
                    }else {
                        if(isDoubleUnlinkCall){
                            isDoubleUnlinkCall = false;
                            doYouHitTheAssetUnlink = true;
                            UnLinkTagRequest unlinkData = new UnLinkTagRequest();
                            unlinkData.setTagId(tagId_linkAssetAdmin.getText().toString());
                            unlinkData.setAssetId(null);
                            unlinkData.setNFCId(tagId_linkAssetAdmin.getText().toString());
                            unlinkData.setTagHardwareId(getHardwareId(responseModel.getItems().get(i).getHardwareModel()));
                            unlinkData.setTagType(responseModel.getItems().get(i).getType());
                            presenterImp.unlinkTagFromAsset(unlinkData, true);
                            break;
                        }
                    }
                }
            }
        }else {

            Log.e("AssetNotCreated", "searchAssetResponse: Create asset is called");

            // create asset !!
            checkTagExistence = false;
            isAssetCodeDialogVisible = false;
            createAsset(assetNameIs);
        }
    }

    private void searchAssetResponseForUserPlus(Object response) {

        Log.e("TAGNOT","searchAssetResponseForUserPlus: search asset for user plus is called+ "+createAssetAndLinkAssignedTag);

        Log.e("linkAssetLogger","searchAssetResponseForUserPlus: search asset for user plus is called+ "+createTagAndUnlinkAsset);

        String responseData = new Gson().toJson(response);
        SearchAssetResponse responseModel = new Gson().fromJson(responseData, SearchAssetResponse.class);

        Log.e("Values", "searchAssetResponseForUserPlus: Checking values "+isTagExist+isTagAssignedOrUnassigned+isAssetExist);

        if(createTagAndUnlinkAsset){
            unlinkAssetAndLinkWithTag(responseModel);
        }
        else if(!responseModel.getItems().isEmpty()){
            // Kept so unlinkTheTagFromAsset can read the entered tag's hardware model later in the
            // same chain.
            assignedTagResponseData = responseModel.getItems();

            Log.e("TAGNOT","createAssetResponse: checking inside unlink iscalled unlink Api Start + "+createAssetAndLinkAssignedTag);

            if(createAssetAndLinkAssignedTag){
                Log.e("TAGNOT","createAssetResponse: checking inside unlink iscalled unlink Api Start ");

                createAsset(getTagOrAssetCodeText(assetId_linkAsset_admin));
            }else {
                for (int i = 0; i < responseModel.getItems().size(); i++) {

                    Log.e("CheckingIssue", "onSuccess: "+checkTagExistence +isDoubleUnlinkCall);

                    if(checkTagExistence){
                        if(responseModel.getItems().get(i).getId().equalsIgnoreCase(getTagOrAssetCodeText(tagId_linkAssetAdmin))){
                            checkTagExistence = false;
                            SearchItem data = responseModel.getItems().get(i);
                            if(isTagUnAssigned){

                                createAsset(assetNameIs);

                                linkAssetStoreModel.setName(assetNameIs);
                                linkAssetStoreModel.setAssetId(null);
                                if (tagTypeString.equals("Mobile")) {
                                    linkAssetStoreModel.setFixedLocationId("");
                                    linkAssetStoreModel.setTagType("1");
                                } else {
                                    linkAssetStoreModel.setFixedLocationId(String.valueOf(fixedLoc));
                                    linkAssetStoreModel.setTagType("2");
                                }
                                Log.i("JsonDataIsLINKAsset", "jsonDataIS" + new Gson().toJson(linkAssetStoreModel));

                            }
                            else {
                                UnLinkTagRequest unlinkData = new UnLinkTagRequest();
                                unlinkData.setTagId(data.getId());
                                unlinkData.setAssetId(null);
                                unlinkData.setNFCId(data.getId());
                                unlinkData.setTagHardwareId(getHardwareId(data.getHardwareModel()));
                                if(data.getType() != 1){
                                    unlinkData.setTagType(2);
                                    unlinkData.setFixedLocationId(String.valueOf(fixedLoc));
                                }else {
                                    unlinkData.setTagType(1);
                                    unlinkData.setFixedLocationId(null);
                                }
                                presenterImp.unlinkTagFromAsset(unlinkData, true);
                            }

                            break;
                        }else if(checkTagExistence && i+1 == responseModel.getItems().size()){
                            checkTagExistence = false;
                            isAssetCodeDialogVisible = false;
                        }
                    }
                    else {
                        if(responseModel.getItems().get(i).getId().equalsIgnoreCase(assetItemObject.getTagId().toString())){
                            doYouHitTheAssetUnlink = true;
                            hitUnlinkApi(responseModel.getItems().get(i),assetItemObject);
                            break;
                        }else {
                            if(isDoubleUnlinkCall){
                                isDoubleUnlinkCall = false;
                                doYouHitTheAssetUnlink = true;
                                UnLinkTagRequest unlinkData = new UnLinkTagRequest();
                                unlinkData.setTagId(tagId_linkAssetAdmin.getText().toString());
                                unlinkData.setAssetId(null);
                                unlinkData.setNFCId(tagId_linkAssetAdmin.getText().toString());
                                unlinkData.setTagHardwareId(getHardwareId(responseModel.getItems().get(i).getHardwareModel()));
                                unlinkData.setTagType(responseModel.getItems().get(i).getType());
                                presenterImp.unlinkTagFromAsset(unlinkData, true);
                                break;
                            }
                        }
                    }
                }
            }
        }else {

            Log.e("AssetNotCreated", "searchAssetResponse: Create asset is called");

            // create asset !!
            checkTagExistence = false;
            isAssetCodeDialogVisible = false;
            createAsset(assetNameIs);
        }
    }

    private void unAssignedTagResponse(Object response) {
        // Replaces the unassigned list on every answer, then may finish a pending link: after an
        // unlink started through updateTheTagsAndAssets it links the free asset matched at submit;
        // after linkTagIdWithFreeAsset it links the cleaned field values. With neither flag set
        // only the list is refreshed.
        String responseData = new Gson().toJson(response);
        List<String> responseModel = new Gson().fromJson(responseData, new TypeToken<List<String>>() {
        }.getType());
        unAssignedTagsList.clear();
        unAssignedTagsList.addAll(responseModel);
        if (isFromUnlinkApi) {
            isFromUnlinkApi = false;
            linkAssetStoreModel.setAssetId(assetIdAfterUnlinking);
            presenterImp.linkAsset(linkAssetStoreModel, true);
        }
        else if(unlinkTagFromAsset){
            unlinkTagFromAsset = false;
            linkAssetStoreModel.setAssetId(getTagOrAssetCodeText(assetId_linkAsset_admin));
            linkAssetStoreModel.setTagId(getTagOrAssetCodeText(tagId_linkAssetAdmin));
            presenterImp.linkAsset(linkAssetStoreModel, true);
        }
    }

    private void locationModalResponse(Object response) {

        // In Fixed mode the suggestions are replaced; a user search then re-enables the button
        // unless nothing matched or the field is empty. Example: text B9 with no items shows
        // "invalid Location", clears locationCode and disables the button; an empty field shows no
        // label.
        if (tagTypeString.equals(Constants.LocatorType.Fixed.name())) {
            String data = new Gson().toJson(response);
            LocationModelResponse locationModelResponse = new Gson().fromJson(data, LocationModelResponse.class);
            autoSuggestAdapter.setData(locationModelResponse.getItems());
            autoSuggestAdapter.notifyDataSetInvalidated();
            autoSuggestAdapter.notifyDataSetChanged();
            if(isGetAllLocations){
                allLocationsList.clear();
                for (Item item : locationModelResponse.getItems()) {
                    allLocationsSearch.put(item.getCode(),item.getName());
                }
                fuzzyFilter();
            }else {
                isApiHit = false;
                et_linkLocator_admin.showDropDown();
                enableLinkButton(true);
                if (locationModelResponse.getItems().isEmpty()) {
                    locationCodeTV.setText(et_linkLocator_admin.getText().toString().trim().isEmpty() ? "" : "invalid Location");
                    locationCode = "";
                    enableLinkButton(false);
                }
                if (et_linkLocator_admin.getText().toString().trim().isEmpty()) {
                    locationCode = "";
                    locationCodeTV.setText(!et_linkLocator_admin.getText().toString().trim().isEmpty() ? "invalid Location" : "");
                    enableLinkButton(false);
                }
            }
        }else {
            if(isGetAllLocations){
                String data = new Gson().toJson(response);
                LocationModelResponse locationModelResponse = new Gson().fromJson(data, LocationModelResponse.class);
                allLocationsList.clear();
                for (int i = 0; i < locationModelResponse.getItems().size(); i++) {
                    allLocationsList.add(locationModelResponse.getItems().get(i).getCode());
                }
                fuzzyFilter();
            }else {
                // Only an exact code match, ignoring case, with the OCR field fills name, id and
                // code; otherwise all three stay empty. Example: field a12 matches code A12.
                isApiHit = false;
                enableLinkButton(true);
                String data = new Gson().toJson(response);
                LocationModelResponse locationModelResponse = new Gson().fromJson(data, LocationModelResponse.class);
                locName_linkAsset.setText("");
                fixedLocationId = "";
                locationCode = "";
                if (locationModelResponse.getTotalItems() > 0) {
                    for (int i = 0; i < locationModelResponse.getItems().size(); i++) {
                        if (getTextFromView(ocrScan_locCode_linkAsset).equalsIgnoreCase(locationModelResponse.getItems().get(i).getCode())) {
                            locName_linkAsset.setText(locationModelResponse.getItems().get(i).getName());
                            fixedLocationId = "" + locationModelResponse.getItems().get(i).getId();
                            locationCode = locationModelResponse.getItems().get(i).getCode();
                            break;
                        }
                    }
                }
            }
        }
    }

    private void linkedApiResponse(Object response) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Only an OK string advances: this screen is removed and LinkedAssetAdmin shows the stored
        // model, its tag id and the hardware name; the location code is added only when one was
        // found and asset_type is "1", which each submit sets.
        String resposeData = new Gson().fromJson(response.toString(), type).toString().toUpperCase();
        if (resposeData.equalsIgnoreCase(getString(R.string.OK))) {
            removeFrag(new LinkAssetAdmin());
            Bundle bundle = new Bundle();
            bundle.putString(Constants.TAG_ID, linkAssetStoreModel.getTagId());
            if (null != linkAssetStoreModel) {
                linkAssetStoreModel.setHardwareTypeName(mHardwareName);
            }
            bundle.putParcelable("data", linkAssetStoreModel);
            if (!locationCode.isEmpty() && asset_type.equals("1")) {
                bundle.putString(Constants.LOC_CODE, locationCode);
            }
            LinkedAssetAdmin linkedAssetAdmin = new LinkedAssetAdmin();
            linkedAssetAdmin.setArguments(bundle);
            GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, linkedAssetAdmin, true);
        }
    }

    private void assettypeModelResponse(Object response) {
        // Asset types become ShortcutData id and name pairs; the spinner is filled only for a
        // non-empty list because setAssetTypeList preselects entry 0.
        ArrayList<AssetTypeModel> data = Utils.getListResponse(response, AssetTypeModel.class);
        shortCutTermList.clear();
        for (AssetTypeModel assetTypeModel : data) {
            ShortcutData shortcutData = new ShortcutData();
            shortcutData.setId(assetTypeModel.getAssetTypeId());
            shortcutData.setName(assetTypeModel.getAssetTypeName());
            shortCutTermList.add(shortcutData);
        }
        // setting the short terms.
        if (shortCutTermList.size() > 0) {
            setAssetTypeList();
        }
    }

    private void unlinkTheTagFromAsset() {

        Log.e("TAGNOT","createAssetResponse: checking inside unlink iscalled  ");

        // Finds the entered tag's hardware model in the stored tag answer, comparing the trimmed
        // text exactly; the id stays -1 when no item matches and becomes 0 when the model is
        // missing from hardwareList. The unlink then uses Fixed or mobile settings from
        // tagTypeString.
        Integer hardwareID = -1;

        for (int i = 0; i < assignedTagResponseData.size(); i++) {
            SearchItem responseData = assignedTagResponseData.get(i);
            if(tagId_linkAssetAdmin.getText().toString().trim().equals(responseData.getId())){
                hardwareID = getHardwareId(responseData.getHardwareModel());
            }
        }

        UnLinkTagRequest unlinkData = new UnLinkTagRequest();
        unlinkData.setTagId(getTagOrAssetCodeText(tagId_linkAssetAdmin));
        unlinkData.setAssetId(null);
        unlinkData.setNFCId(getTagOrAssetCodeText(tagId_linkAssetAdmin));
        unlinkData.setTagHardwareId(hardwareID);
        if (tagTypeString.equals(Constants.LocatorType.Fixed.name())) {
            unlinkData.setTagType(2);
            unlinkData.setFixedLocationId(String.valueOf(fixedLoc));
        }else {
            unlinkData.setTagType(1);
            unlinkData.setFixedLocationId(null);
        }

        Log.e("TAGNOT","createAssetResponse: checking inside unlink iscalled bottom api is called   ");

        presenterImp.unlinkTagFromAsset(unlinkData,true);
    }

    private void hardWareListResponse(Object response) {
        // Keeps the models for getHardwareId and hitUnlinkApi, then fills the hardware spinner.
        String responseData = new Gson().toJson(response);
        hardwareList = new Gson().fromJson(responseData, new TypeToken<List<HardwareList>>() {
        }.getType());
        setHardwareList(hardwareList);
    }

    private void locatorItemResponse(Object response) {
        // Re-enables the button and clears the pending-search flag, then stores the locator
        // details and compares them with the chosen location in checkLocator.
        enableLinkButton(true);
        isApiHit = false;
        String resposeData = new Gson().toJson(response);
        LocatorItem locatorItem = new Gson().fromJson(resposeData, LocatorItem.class);
        if (locatorItem != null) {
            this.locatorItem = locatorItem;
            checkLocator();
        }
    }


    private void assetModelResponse(Object response) {
        // Every asset-model answer ends the pending search, marks the asset search as answered and
        // enables the button, then is stored for linkTheAssetWithTagLatest. UserPlus answers go to
        // responseForUserPlus unless the create-dialog flow is running.
        isApiHit = false;
        isSearchAssetApiHit = true;
        showProgressInLayout(false);
        enableLinkButton(true);
        String resposeData = new Gson().toJson(response);
        AssetModelResponse assetModelResponse= new Gson().fromJson(resposeData, AssetModelResponse.class);
        assignedAssetResponseData = assetModelResponse;
        if(isUserPlusUser && !isCreateAssetForUserPlusRole){
            responseForUserPlus(assetModelResponse);
        }else {
            responseForAdmin(assetModelResponse);
        }
    }

    private Integer getHardwareId(String model) {
        // Returns the id of the first model with an exactly equal name, or 0 when none matches;
        // model X2 listed with id 7 gives 7.
        int hardwareId = 0;
        for (int i = 0; i < hardwareList.size(); i++) {
            if (hardwareList.get(i).getHardwareModel().equals(model)) {
                hardwareId = hardwareList.get(i).getHardwareId();
                break;
            }
        }
        return hardwareId;
    }

    private void responseForUserPlus(AssetModelResponse assetModelResponse) {

        // Dialog chains come first: create-tag-and-link links the existing asset,
        // create-tag-and-unlink searches the asset's current tag. Otherwise the answer belongs to
        // a tag lookup, setting isTagExist and isTagAssignedOrUnassigned, or to an asset search,
        // setting isAssetExist; then the create-asset-and-link chain unlinks the tag, or the items
        // are stored or scanned as the inner comment says.
        if(createTagAndLinkAsset){
            createTagAndLinkAsset = false;
            linkTagWhenAssetIsThere(assetModelResponse);
        }

        else if(createTagAndUnlinkAsset){
            searchtagWithId(assetModelResponse);
        }

        else {
            // check for the tag id here !!

            Log.e("CheckingIssueINApp", "responseForUserPlus: is "+isTagExist+" isAssetExist "+isAssetExist+" isTagSearchHit "+isTagSearchHit+" response size "+assetModelResponse.getTotalItems());

            if (isTagSearchHit){
                Log.d("createAssetLogger","inside the tag search api called ");
                isTagExist = isTagExist(assetModelResponse);
                isTagAssignedOrUnassigned = isTagAssigned(assetModelResponse);
                isTagSearchHit = false;
            }
            else {
                isAssetExist = isAssetExists(assetModelResponse);
                Log.d("createAssetLogger","inside the tag search api is not called "+isAssetExist);
            }

            Log.e("TAGNOT","responseForUserPlus: CheckingIssue in the flow "+createAssetAndLinkAssignedTag);

            if(createAssetAndLinkAssignedTag){
                unlinkTheTagFromAsset();
            }
            else {
                // An asset-code search, with or without items, replaces assetItemsList. Any other
                // answer is scanned for the entered tag, and a hit marks it as already assigned to
                // another asset.
                if (isAssetSearchHit) {
                    isAssetSearchHit = false;
                    assetItemsList.clear();
                    assetItemsList.addAll(assetModelResponse.getItems());
                } else {
                    List<AssetItem> assetTagModelResponses = assetModelResponse.getItems();
                    for (int i = 0; i < assetTagModelResponses.size(); i++) {
                        if (assetTagModelResponses.get(i).getTagId().equals(tagId_linkAssetAdmin.getText().toString().trim())) {
                            isTagAlreadyAssigned = true;
                            tagData = assetTagModelResponses.get(i);
                            doesUserEnteredTagExists = true;
                        }
                    }
                }
            }
        }
    }

    private Boolean isTagAssigned(AssetModelResponse response) {
        // True when the first asset carrying the entered cleaned tag has a non-blank id; tag T5 on
        // asset id 12 gives true, T5 on no asset gives false.
        if (response != null) {
            String TAGID = getTagOrAssetCodeText(tagId_linkAssetAdmin);
            for (int i = 0; i < response.getTotalItems(); i++) {
                AssetItem model = response.getItems().get(i);
                if (model.getTagId().equals(TAGID)) {
                    return !model.getId().toString().trim().isEmpty();
                }
            }
        }
        return false;
    }

    private Boolean isAssetExists(AssetModelResponse response) {
        // Compares each code exactly with the cleaned, uppercased field, so a stored code in
        // lowercase does not count as a match.
        if (response != null) {
            String ASSETID = getTagOrAssetCodeText(assetId_linkAsset_admin);
            for (int i = 0; i < response.getTotalItems(); i++) {
                AssetItem model = response.getItems().get(i);
                if (model.getCode().equals(ASSETID)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Boolean isTagExist(AssetModelResponse response) {
        // Same scan as isTagAssigned but returns true on any match, whatever the asset id.
        if (response != null) {
            String TAGID = getTagOrAssetCodeText(tagId_linkAssetAdmin);
            for (int i = 0; i < response.getTotalItems(); i++) {
                AssetItem model = response.getItems().get(i);
                if (model.getTagId().equals(TAGID)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void searchtagWithId(AssetModelResponse assetModelResponse) {

        // Takes the first asset of the answer and searches for its tag; while
        // createTagAndUnlinkAsset is set, that tag answer goes to unlinkAssetAndLinkWithTag. An
        // empty answer ends the chain here.
        if (assetModelResponse!= null && assetModelResponse.getTotalItems() > 0) {
            AssetItem item = assetModelResponse.getItems().get(0);
            presenterImp.searchTag(getSearchTag(item.getTagId().toString(), Constants.TAGID), true);
        }
    }

    private void unlinkAssetAndLinkWithTag(SearchAssetResponse response) {

        Log.d("linkAssetLogger","inside unlink asset and link with tag call");

        // Finds the tag whose asset code equals the cleaned asset field and unlinks it using that
        // tag's own id, NFC id, hardware and type; the flag stays set, so the unlink answer links
        // assetItemObject with the new tag and clears it. No match sends nothing.
        if(response != null){
            Log.d("linkAssetLogger","inside unlink asset and link with tag call asset model response is not null "+getTagOrAssetCodeText(assetId_linkAsset_admin)+" ");

            for (int i = 0; i < response.getTotalItems(); i++) {
                SearchItem model = response.getItems().get(i);
                if (model.getAssetCode().equals(getTagOrAssetCodeText(assetId_linkAsset_admin))) {
                    // call the unlink asset api
                    UnLinkTagRequest unlinkData = new UnLinkTagRequest();
                    unlinkData.setTagId(model.getId().toString());
                    unlinkData.setAssetId(null);
                    unlinkData.setNFCId(model.getNFCId().toString());
                    unlinkData.setTagHardwareId(getHardwareId(model.getHardwareModel()));
                    unlinkData.setTagType(model.getType());

                    Log.d("linkAssetLogger","inside unlink asset and link with tag call inside the api call case");
                    presenterImp.unlinkTagFromAsset(unlinkData, true);
                    break;
                }
            }
        }else {
            Log.d("linkAssetLogger","inside unlink asset and link with tag call asset model response is null");
        }
    }

    /**
     * While isAssetIdNew is set, the newly created asset is found by code, ignoring case, kept in
     * asset_Id for onFailure to delete, and linked.
     */
    private void responseForAdmin(AssetModelResponse assetModelResponse) {
        // Cleared first so the next asset-model answer for a UserPlus user returns to
        // responseForUserPlus.
        isCreateAssetForUserPlusRole = false;
        Log.e("AssetNotCreated", "AssetModelResponse: response for admin is called  asset is called");

        if (isAssetIdNew) {
            isAssetIdNew = false;
            for (int i = 0; i < assetModelResponse.getTotalItems(); i++) {
                if (assetModelResponse.getItems().get(i).getCode().equalsIgnoreCase(assetId_linkAsset_admin.getText().toString())) {
                    linkAssetStoreModel.setAssetId(assetModelResponse.getItems().get(i).getId().toString());
                    asset_Id = assetModelResponse.getItems().get(i).getId();

                    if (tagTypeString.equals("Mobile")) {
                        linkAssetStoreModel.setFixedLocationId("");
                        linkAssetStoreModel.setTagType("1");
                    } else {
                        linkAssetStoreModel.setFixedLocationId(String.valueOf(fixedLoc));
                        linkAssetStoreModel.setTagType("2");
                    }

                    Log.e("AssetNotCreated", "AssetModelResponse: link asset is called response for admin is called  asset is called");

                    presenterImp.linkAsset(linkAssetStoreModel, isTagUnAssigned);
                    break;
                }
            }
        }

        // Unlike the UserPlus path, an empty answer leaves the previous asset list in place.
        if (assetModelResponse.getTotalItems() > 0) {
            assetItemsList.clear();
            assetItemsList.addAll(assetModelResponse.getItems());
        }

        // Button state here depends only on both fields being filled.
        if(tagId_linkAssetAdmin.getText().toString().trim().isEmpty() || assetId_linkAsset_admin.getText().toString().trim().isEmpty()){
            enableLinkButton(false);
        }else {
            enableLinkButton(true);
            if(isTagIdEntered){
                Log.d("createAssetLogger","inside the tag  method call");
            }
        }
    }

    private void updateTheTagsAndAssets() {
        // isFromUnlinkApi must be set before the request so unAssignedTagResponse finishes the
        // link with assetIdAfterUnlinking; asset types are requested again as well.
        isFromUnlinkApi = true;
        presenterImp.getUnAssignedTags(Constants.Api.UNASSIGNEDTAGS_METHOD, UnAssignedTags.class, false);
        presenterImp.getAllAssetsTypes(false);
    }

    private void linkTagWhenAssetIsThere(AssetModelResponse assetModelResponse) {

        Log.e("Values", "linkTheAssetWithTagNew: inside checking outlise");
        // Rebuilds the model from the current fields and links it for each asset whose code equals
        // the cleaned asset field; no match sends nothing.
        if(assetModelResponse != null){
            for (int i = 0; i < assetModelResponse.getTotalItems(); i++) {
                if(assetModelResponse.getItems().get(i).getCode().equals(getTagOrAssetCodeText(assetId_linkAsset_admin))){
                    linkAssetStoreModel = new LinkAssetRequestModel(getTagOrAssetCodeText(tagId_linkAssetAdmin),
                            asset_id.toUpperCase(), asset_type, getTagOrAssetCodeText(tagId_linkAssetAdmin), hardware_type, fixedLocationId);
                    if (tagTypeString.equals("Mobile")) {
                        linkAssetStoreModel.setTagType("1");
                    } else {
                        linkAssetStoreModel.setTagType("2");
                        linkAssetStoreModel.setFixedLocationId(String.valueOf(fixedLoc));
                    }

                    presenterImp.linkAsset(linkAssetStoreModel, false);
                }
            }
        }
    }

    private void linkTheAssetWithTagLatest(Object response, Boolean aBoolean) {

        Log.e("Values", "linkTheAssetWithTagNew: inside checking outlise");

        // Uses the asset answer stored by assetModelResponse rather than a fresh search; a code
        // match gets its id and tag type set on the existing model before the link.
        if(assignedAssetResponseData != null){
            for (int j = 0; j < assignedAssetResponseData.getItems().size(); j++) {
                AssetItem data = assignedAssetResponseData.getItems().get(j);
                if(data.getCode().equals(getTagOrAssetCodeText(assetId_linkAsset_admin))){

                    Log.e("Values", "linkTheAssetWithTagNew: inside checking");

                    linkAssetStoreModel.setAssetId(data.getId().toString());
                    if (tagTypeString.equals("Mobile")) {
                        linkAssetStoreModel.setTagType("1");
                    } else {
                        linkAssetStoreModel.setTagType("2");
                        linkAssetStoreModel.setFixedLocationId(String.valueOf(fixedLoc));
                    }

                    Log.e("Values", "linkTheAssetWithTagNew: inside checking link asset is called ");

                    presenterImp.linkAsset(linkAssetStoreModel, true);

                }
            }
        }
    }

    private void linkTheAssignedAssetWithNewTag() {
        Log.e("Values", "linkTheAssetWithTagNew: inside checking");
        // Links the asset matched at submit with the model's new tag once its old tag has been
        // unlinked.
        linkAssetStoreModel.setAssetId(assetItemObject.getId().toString());
        if (tagTypeString.equals("Mobile")) {
            linkAssetStoreModel.setTagType("1");
        } else {
            linkAssetStoreModel.setTagType("2");
            linkAssetStoreModel.setFixedLocationId(String.valueOf(fixedLoc));
        }
        Log.e("Values", "linkTheAssetWithTagNew: inside checking link asset is called ");
        Log.d("linkAssetLogger","inside the link asset response call ");
        presenterImp.linkAsset(linkAssetStoreModel, false);
    }

    private void linkTheAssetWithTagNew(Object response, Boolean isPutMethod) {

        Log.e("Values", "linkTheAssetWithTagNew: inside checking");

        // Same link as linkTheAssignedAssetWithNewTag, with the second linkAsset argument chosen
        // by the caller.
        linkAssetStoreModel.setAssetId(assetItemObject.getId().toString());
        if (tagTypeString.equals("Mobile")) {
            linkAssetStoreModel.setTagType("1");
        } else {
            linkAssetStoreModel.setTagType("2");
            linkAssetStoreModel.setFixedLocationId(String.valueOf(fixedLoc));
        }

        Log.e("Values", "linkTheAssetWithTagNew: inside checking link asset is called ");

        presenterImp.linkAsset(linkAssetStoreModel, isPutMethod);
    }

    private void linkTheAssetWithTag(Object response) {

        Log.e("AssetNotCreated", "linkTheAssetWithTag: link asset call ");

        // Continues the create-dialog flow after the unlink: only an OK string links
        // assetItemObject; any other answer stops the chain.
        Type type = new TypeToken<String>() {}.getType();
        String resposeData = new Gson().fromJson(response.toString(), type).toString().toUpperCase();

        Log.e("AssetNotCreated", "linkTheAssetWithTag: link asset call "+resposeData+resposeData.equalsIgnoreCase("OK"));

        if (resposeData.equalsIgnoreCase(getString(R.string.OK))) {
            Log.e("AssetNotCreated", "linkTheAssetWithTag: link asset call ok is called  ");
            linkAssetStoreModel.setAssetId(assetItemObject.getId().toString());
            if (tagTypeString.equals("Mobile")) {
                linkAssetStoreModel.setTagType("1");
            } else {
                linkAssetStoreModel.setTagType("2");
                linkAssetStoreModel.setFixedLocationId(String.valueOf(fixedLoc));
            }
            presenterImp.linkAsset(linkAssetStoreModel, isTagUnAssigned);
        }
    }

    /**
     * Only for non-UserPlus users and only for this exact server message, compared ignoring case.
     * The asset created for this link (asset_Id, set by responseForAdmin) is then deleted; an
     * asset that existed before is never touched.
     */
    @Override
    public void onFailure(String errorBody, Constants.ErrorType ErrorType) {
        super.onFailure(errorBody, ErrorType);
        Log.i("failData", "fail" + errorBody + asset_Id);
        if (errorBody.equalsIgnoreCase("Tag with provided Id already exists") && !isUserPlusUser && asset_Id != 0) {
            presenterImp.deleteAsset(asset_Id, true);
            // Reset so a later failure cannot delete the same asset twice.
            asset_Id = 0;
        }
    }

    @Override
    public void onError(String error, Constants.ErrorType ErrorType, Class apiClass) {
        super.onError(error, ErrorType, apiClass);
    }


    /**
     * Asset types in server order; the spinner index equals the list index.
     */
    private final List<ShortcutData> shortCutTermList = new ArrayList<>();
    /**
     * Entry 0 is preselected, so selectedAssetType holds an id as soon as the list loads. The
     * listener reads the new index, newIndex.
     */
    private void setAssetTypeList() {
        ArrayList<String> category = new ArrayList<>();
        for (int i = 0; i < shortCutTermList.size(); i++) {
            category.add(shortCutTermList.get(i).getName());
        }
        assetTypeLinkAsset.setItems(category);
        setSpinner(assetTypeLinkAsset);
        assetTypeLinkAsset.selectItemByIndex(0);
        selectedAssetType = ""+shortCutTermList.get(0).getId();
        Log.i("assetTYPEISSSS", selectedAssetType);

        assetTypeLinkAsset.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, @Nullable String oldItem, int newIndex, String newItem) {
                selectedAssetType = ""+shortCutTermList.get(newIndex).getId();
                Log.i("assetTYPEISSSS", selectedAssetType);
            }
        });
    }

    private void hitUnlinkApi(SearchItem respponse, AssetItem assetItem) {

        // Unlinks the tag currently on assetItem, taking the hardware id from the matching model
        // in hardwareList, or -1 when the list is missing or has no such model; the location
        // settings follow the current tag type.
        int hardwareID = -1;

        if(hardwareList != null){
            for (int i = 0; i < hardwareList.size(); i++) {
                if (hardwareList.get(i).getHardwareModel().equals(respponse.getHardwareModel())) {
                    hardwareID = hardwareList.get(i).getHardwareId();
                    break;
                }
            }
        }

        UnLinkTagRequest unlinkData = new UnLinkTagRequest();
        unlinkData.setTagId(assetItem.getTagId().toString());
        unlinkData.setAssetId(null);
        unlinkData.setNFCId(assetItem.getTagId().toString());
        unlinkData.setTagHardwareId(hardwareID);
        if (tagTypeString.equals(Constants.LocatorType.Fixed.name())) {
            unlinkData.setTagType(2);
            unlinkData.setFixedLocationId(String.valueOf(fixedLoc));
        }else {
            unlinkData.setTagType(1);
            unlinkData.setFixedLocationId(null);
        }
        presenterImp.unlinkTagFromAsset(unlinkData,true);
    }

    private void setHardwareList(List<HardwareList> response) {
        // Preselects the stored hardware model; the last matching index wins and a blank stored
        // value keeps the current index. Example: stored B with models A, B, C selects index 1 and
        // sets hardware_type to B's id. The listener keeps name and id in step with the user's
        // choice.
        ArrayList<String> category = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            category.add(response.get(i).getHardwareModel());

            if(!App.getApplicationCnxt().roomDatabaseModel.getHardwareType().equals(""))
            {
                if(App.getApplicationCnxt().roomDatabaseModel.getHardwareType().equals(response.get(i).getHardwareModel()))
                {
                    Log.i("indexIsHere", "index"+i);
                    hardwareTypeIndex = i;
                }
            }
        }
        hardware_linkAsset.setItems(category);
        if (!category.isEmpty() && response.size() > 0) {
            hardware_linkAsset.selectItemByIndex(hardwareTypeIndex);
            mHardwareName = response.get(hardwareTypeIndex).getHardwareModel();
            hardware_type = response.get(hardwareTypeIndex).getHardwareId().toString();
        }

        setSpinner(hardware_linkAsset);

        hardware_linkAsset.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, @Nullable String oldItem, int newIndex, String newItem) {
                mHardwareName = response.get(newIndex).getHardwareModel();
                hardware_type = response.get(newIndex).getHardwareId().toString();
                Log.i("hardWareTypeAndName", hardware_type + "\n" + mHardwareName);
            }
        });
    }

    private void setTagType() {

        // Fills the picker from the default tag type list and preselects the stored type.
        List<String> tagTypes = new ArrayList<>();
        tagTypes.addAll(AppDatabase.getTagTypeDefaultList());

        ArrayList<String> category = new ArrayList<>();
        category.addAll(tagTypes);

        tag_type.setItems(category);
        if (!category.isEmpty()) {
            tag_type.selectItemByIndex(category.indexOf(tagTypeString));
        }

        setSpinner(tag_type);

        tag_type.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, @Nullable String oldItem, int newIndex, String newItem) {
                // A pick changes the current type at once; it is saved as the default only when no
                // type was stored at startup, with the database write run on the disk executor.
                tagTypeString = tagTypes.get(newIndex);
                Log.e("tagTypeString >>", "tagType:"+tagTypeString);

                if (tagTypeStringSave.trim().equals("")) {
                    App.instance.roomDatabaseModel.setTagType(tagTypeString);
                    AppExecutors.getInstance().diskIO().execute(() -> {
                        App.instance.mDb.getSettingDao().update(App.instance.roomDatabaseModel);
                    });
                }

                // Fixed shows the location rows and disables the button while no locator text is
                // entered; other types hide them and enable it in that case.
                if (tagTypeString.equals(Constants.LocatorType.Fixed.name())) {
                    linLocation.setVisibility(View.VISIBLE);
                    layoutLocationCode.setVisibility(View.VISIBLE);
                    if (et_linkLocator_admin.getText().toString().isEmpty()) {
                        enableLinkButton(false);
                    }
                } else {
                    linLocation.setVisibility(View.GONE);
                    layoutLocationCode.setVisibility(View.GONE);
                    if (et_linkLocator_admin.getText().toString().isEmpty()) {
                        enableLinkButton(true);
                    }
                }
            }
        });
    }

    private void setSpinner(PowerSpinnerView powerSpinnerView) {
        // Shared styling: binds the popup to this fragment's lifecycle, keeps scrollbars visible
        // at 15 px and, on API 29 and up where setVerticalScrollbarThumbDrawable exists, uses the
        // app thumb drawable.
        powerSpinnerView.setLifecycleOwner(this);
        powerSpinnerView.setIsFocusable(true);
        powerSpinnerView.getSpinnerRecyclerView().setScrollbarFadingEnabled(false);
        powerSpinnerView.getSpinnerRecyclerView().setScrollBarSize(15);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            powerSpinnerView.getSpinnerRecyclerView().setVerticalScrollbarThumbDrawable(ContextCompat.getDrawable(App.getApplicationCnxt(), R.drawable.scrollbar));
        }
    }

    /**
     * Clears every pending location search on `handler`; the asset-code search has its own
     * handler. The location search runs 1000 ms after the last change to the OCR location field.
     */
    private void locationCodeGet(String locationCode) {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        isApiHit = true;
        enableLinkButton(false);
        handler.postDelayed(() -> {
            isGetAllLocations = false;
            presenterImp.searchLocation(getSearchTag(locationCode.trim(), Constants.LOCATIONCODE), false);
        }, 1000);
    }

    private void assetIdGet(String assetId, Boolean aggressiveSearch) {
        // Restarts a 300 ms timer per edit; isAssetSearchHit makes the UserPlus handler store the
        // answer as the asset list. The progress view shows only once the search is sent.
        if (ASSEThandler != null) ASSEThandler.removeCallbacksAndMessages(null);
        isApiHit = true;
        isAssetSearchHit = true;
        enableLinkButton(false);
        ASSEThandler.postDelayed(() -> {
            presenterImp.searchAsset(getSearchTag(assetId.trim(), Constants.ASSETCODE), false);
            showProgressInLayout(true);
        }, 300);
    }

    private Handler TAGhandler, ASSEThandler;

    private void assetIdGetTAG(String tagId) {
        // Waits 1000 ms after the last tag edit. A tag in the unassigned list is settled locally
        // with a toast and no request; any other tag is searched among assets by tag id with
        // isTagSearchHit set, so responseForUserPlus computes the tag flags. The local check reads
        // the field as it is when the timer fires.
        if (TAGhandler != null) TAGhandler.removeCallbacksAndMessages(null);
        isApiHit = true;
        enableLinkButton(false);
        TAGhandler.postDelayed(() -> {
            if (unAssignedTagsList.contains(tagId_linkAssetAdmin.getText().toString().trim())) {
                isApiHit = false;
                doesUserEnteredTagExists = true;
                enableLinkButton(true);
                showProgressInLayout(false);
                isTagExist = true;
                isTagAssignedOrUnassigned = false;
                Toast.makeText(requireContext(), "This tag is unassigned", Toast.LENGTH_SHORT).show();
            } else {
                presenterImp.searchAsset(getSearchTag(tagId.trim(), Constants.TAGID), false);
                isTagSearchHit = true;
                showProgressInLayout(true);
            }
        }, 1000);
    }

    private void showProgressInLayout(boolean hitSearchApi) {
        // Visible only for true; every caller except the timers passes false.
        progressBar.setVisibility(hitSearchApi ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateAssetClick(String assetName) {

        Log.e("AssetNotCreated", "onCreateAssetClick: Creare Asset Click is called ");

        // Starts the create chain from the dialog: the name is kept and the tag searched, and with
        // checkTagExistence set the search answer creates the asset if the tag is free;
        // isCreateAssetForUserPlusRole then routes the later asset answer to responseForAdmin.
        assetNameIs = assetName;
        checkTagExistence = true;
        isCreateAssetForUserPlusRole = true;
        presenterImp.searchTag(getSearchTag(getTagOrAssetCodeText(tagId_linkAssetAdmin), Constants.TAGID), true);
    }

    @Override
    public void onCreateAssetCancelClick() {
        // Cleared so the next submit may open the create dialog again.
        isAssetCodeDialogVisible = false;
    }

    @Override
    public void createTagAndLinkAsset() {
        // Sets the flag before searching so responseForUserPlus sends the answer to
        // linkTagWhenAssetIsThere; handleForUserPlus also calls this directly.
        createTagAndLinkAsset = true;
        presenterImp.searchAsset(getSearchTag(assetId_linkAsset_admin.getText().toString(), Constants.ASSETCODE), true);
    }

    @Override
    public void createTagAndUnlinkAsset() {

        Log.d("linkAssetLogger","inside the create tag and unlink asset call");

        // Chain: the asset search answer goes to searchtagWithId, its tag search answer to
        // unlinkAssetAndLinkWithTag, and the unlink answer links the asset with the new tag and
        // clears the flag.
        createTagAndUnlinkAsset = true;

        Log.d("linkAssetLogger","inside the create tag and unlink asset call "+createTagAndUnlinkAsset);

        presenterImp.searchAsset(getSearchTag(assetId_linkAsset_admin.getText().toString(), Constants.ASSETCODE), true);
    }

    @Override
    public void createAssetAndLinkAssignedTag(String assetData) {
        // Chain: the tag search answer creates the asset, createAssetResponse searches it, and on
        // the UserPlus route responseForUserPlus unlinks the entered tag while the flag is set;
        // the unlink answer then links the asset found in that stored answer and clears the flag.
        createAssetAndLinkAssignedTag = true;
        presenterImp.searchTag(getSearchTag(getTagOrAssetCodeText(tagId_linkAssetAdmin), Constants.TAGID), true);
    }

    private void createAsset(String assetName) {
        CreateAssetRequest createAssetRequest = new CreateAssetRequest();
        // Sends the raw asset field as the code with the given name and mirrors the name into the
        // link model. Access settings come from the stored profile JSON, where accessLevels is
        // itself a JSON array string; Gson reads its numbers as doubles, so "[1,3]" becomes 1.0
        // and 3.0 and then 1 and 3.
        createAssetRequest.setAssetCode(assetId_linkAsset_admin.getText().toString());
        createAssetRequest.setAssetName(assetName);

        linkAssetStoreModel.setName(assetName);

        // read the access settings of the logged-in user from the stored profile
        try {
            Gson gson = new Gson();
            Object profileData = SharedPrefUtils.getData(getActivity(),"profile_data","string");
            JsonObject profileObject = gson.fromJson(profileData.toString(), JsonObject.class);
            Boolean allUser = profileObject.get("totalAccess").getAsBoolean();

            createAssetRequest.setAllUsers(allUser);
            ArrayList<Double> data = gson.fromJson(profileObject.get("accessLevels").getAsString(), ArrayList.class);

            Log.i("itemISHERE", profileObject.get("accessLevels").getAsString());

            ArrayList<Integer> accessLabel = new ArrayList<>();

            for(Object item : data){
                Log.i("itemISHERE", item.toString());
                accessLabel.add(((Double) item).intValue());
            }

            createAssetRequest.setAccessLevels(accessLabel);

            // Asset types: full access with no type chosen sends the access levels again; full
            // access with a type chosen sends just that id, so "4" gives [4]; limited access sends
            // an empty list.
            if (allUser) {
                ArrayList<Double> AccessMappingsData = gson.fromJson(profileObject.get("accessLevels").getAsString(), ArrayList.class);
                ArrayList<Integer> accessArray = new ArrayList<>();

                if(asset_type_new.trim().equals("")){
                    for (Double item : AccessMappingsData)
                        accessArray.add(item.intValue());
                    createAssetRequest.setAssetTypes(accessLabel);
                }else {
                    // send the selected asset type in the body.
                    accessArray.add(Integer.parseInt(asset_type_new));
                    createAssetRequest.setAssetTypes(accessArray);
                }
            } else {
                // if user has limited access then send the empty array.
                createAssetRequest.setAssetTypes(new ArrayList<>());
            }

        } catch (Exception e){

        }

        Log.i("tagIDISHERE",getTagOrAssetCodeText(tagId_linkAssetAdmin));

        Log.i("linkAssetData","Sending Data is\n"+createAssetRequest.getAssetCode()+" AssetCode Is\n"+
                createAssetRequest.getAssetName()+" Asset Name Is\n"+
                createAssetRequest.getAccessLevels()+" AccessLevel Is\n"+
                createAssetRequest.getTagId()+" TagID Is\n"+
                createAssetRequest.getCustomFields()+" CustomFields\n"+
                createAssetRequest.getAllUsers()+" getAllUsers\n"+
                createAssetRequest.getAssetTypes()+" getAssetTypes"
        );
        // The request goes out even when reading the profile failed part way, carrying only the
        // settings set before the failure.
        presenterImp.createAsset(createAssetRequest, CreateAssetResponse.class, true);
    }

    private String getTagOrAssetCodeText(TextView et) {
        // Normalizes scanned or typed ids: trims, uppercases, then drops everything but letters,
        // digits, underscore, parentheses and slash. Example: " ab-12 (x)" becomes "AB12(X)".
        return et.getText().toString().trim().toUpperCase().replaceAll("[^a-zA-Z0-9_()/]", "");
    }

    private void linkAssetCall() {
        Log.d("createAssetLogger","call from the link asset one plus");
        // Submit dispatch by role; both handlers rebuild linkAssetStoreModel from the current
        // fields, and later response handlers keep changing it.
        if(isUserPlusUser){
            handleForUserPlus();
        }else {
            handleForAdmin();
        }
    }

    private void handleForUserPlus() {

        Log.d("createAssetLogger","call frokm the handle one plus");

        // Does nothing offline. Derives isTagUnAssigned, assetItemObject, isAssetLinked and
        // asset_id from the cached lists and builds the model; when validation passes and the tag
        // is known and not on another asset, it opens the create dialog for a missing asset, links
        // a free tag directly or unlinks an assigned one first, and otherwise picks a dialog from
        // the asset and tag flags.
        if (App.hasNetwork()) {

            isTagUnAssigned = false;
            // Case-insensitive match of the cleaned tag against the unassigned list.
            for (int i = 0; i < unAssignedTagsList.size(); i++) {
                if (unAssignedTagsList.get(i).equalsIgnoreCase(getTagOrAssetCodeText(tagId_linkAssetAdmin))) {
                    isTagUnAssigned = true;
                    break;
                }
            }

            asset_type = "1";

            if (layoutAssetType.getVisibility() == View.VISIBLE) {
                asset_type_new = selectedAssetType;
            }

            fixedLoc_type = null;
            asset_id = "";

            if (assetId_linkAsset_admin.getText().toString().isEmpty()) {
                Log.d("assetItemObjectLogger","inside if case ");
                asset_id = "";
            } else {
                // Example: asset field a7 with a cached asset A7 that has no tag gives asset_id
                // equal to its id; with a tag it gives the already-assigned marker; no cached
                // match gives the not-exist marker.
                if (assetItemsList.size() > 0) {
                    Log.d("assetItemObjectLogger","inside else if case "+tagId_linkAssetAdmin.getText().toString());
                    for (int i = 0; i < assetItemsList.size(); i++) {
                        if (assetItemsList.get(i).getCode().equalsIgnoreCase(assetId_linkAsset_admin.getText().toString())) {
                            Log.d("assetItemObjectLogger","inside the first case");
                            assetItemObject = assetItemsList.get(i);
                            if (assetItemsList.get(i).getTagId() == null) {                              // In this case we know that the asset is available for the linkage.
                                isAssetLinked = false;
                                asset_id = assetItemsList.get(i).getId().toString();
                                assetIdAfterUnlinking = assetItemsList.get(i).getId().toString();
                            } else {
                                // else the asset is already assigned with another Tag id.
                                isAssetLinked = true;
                                asset_id = getString(R.string.asset_already_assigned);
                            }
                            break;
                        }
                    }
                    if (asset_id.isEmpty()) {
                        // No asset assigned with this code so we will create a new asset by hitting the create asset api.
                        asset_id = getString(R.string.asset_not_exist);
                    }
                } else {
                    Log.d("assetItemObjectLogger","inside else case ");
                    // no asset found on this id so we need to create a new asset with this id.
                    asset_id = getString(R.string.asset_not_exist);
                }
            }

            // The cleaned tag is used for both the tag and the NFC argument of the model.
            linkAssetStoreModel = new LinkAssetRequestModel(getTagOrAssetCodeText(tagId_linkAssetAdmin),
                    asset_id.toUpperCase(), asset_type, getTagOrAssetCodeText(tagId_linkAssetAdmin), hardware_type, fixedLocationId);

            Log.e("CheckingIssue", "handleForUserPlus: "+linkAssetStoreModel.getAssetId()+linkAssetStoreModel.getTagId());


            if(!isTagAlreadyAssigned && isTagExist && assetValidate.linkAssetValidate(linkAssetStoreModel, getTextFromView(ocrScan_locCode_linkAsset))){    // All the fields are valid

                if (asset_id.equals(getString(R.string.asset_not_exist))) {
                    // call the create asset API

                    if(createAssetDialog != null && createAssetDialog.isVisible()){
                        return;
                    }

                    // A dialog already on screen blocks a second one; when the guard flag is set
                    // without a visible dialog, showCreateAssetDialog opens a fresh one.
                    if(!isAssetCodeDialogVisible){
                        Log.d("createAssetLogger", "inside the case1 ");
                        createAssetDialog = new CreateAssetDialog(LinkAssetAdmin.this, getActivity(), isAssetExist, isTagExist, isTagAssignedOrUnassigned, isAssetLinked);
                        createAssetDialog.setCancelable(false);
                        isAssetCodeDialogVisible = true;
                        createAssetDialog.show(requireActivity().getSupportFragmentManager(), "");                                                  // in this case we want to create the asset simple.
                    }else {
                        Log.d("createAssetLogger", "inside the logger case1 ");
                        showCreateAssetDialog();
                    }
                } else {

                    // Neither the tag nor the asset is known from the searches, so the create
                    // dialog opens even though the asset code matched a cached asset.
                    if(!doesUserEnteredTagExists && !isAssetExist){
                        isUserEnteredTagExist = true;
                        Log.d("createAssetLogger","inside the logger case2 ");
                        showCreateAssetDialog();
                    }else {
                        if (tagTypeString.equals("Mobile")) {
                            linkAssetStoreModel.setFixedLocationId("");
                            linkAssetStoreModel.setTagType("1");
                        } else {
                            linkAssetStoreModel.setFixedLocationId(String.valueOf(fixedLoc));
                            linkAssetStoreModel.setTagType("2");
                        }

                        // A free tag links directly; an assigned one is first unlinked with the
                        // chosen hardware id, and the unlink answer continues in
                        // unlinkAssetResponse.
                        if(isTagUnAssigned){
                            presenterImp.linkAsset(linkAssetStoreModel, true);
                        }else {
                            // call the unlink asset api and then call the other api
                            if(isUserPlusUser){
                                UnLinkTagRequest unlinkData = new UnLinkTagRequest();
                                unlinkData.setTagId(getTagOrAssetCodeText(tagId_linkAssetAdmin));
                                unlinkData.setAssetId(null);
                                unlinkData.setNFCId(getTagOrAssetCodeText(tagId_linkAssetAdmin));
                                unlinkData.setTagHardwareId(Integer.valueOf(hardware_type));
                                if (tagTypeString.equals(Constants.LocatorType.Fixed.name())) {
                                    unlinkData.setTagType(2);
                                    unlinkData.setFixedLocationId(String.valueOf(fixedLoc));
                                }else {
                                    unlinkData.setTagType(1);
                                    unlinkData.setFixedLocationId(null);
                                }
                                presenterImp.unlinkTagFromAsset(unlinkData,true);
                            }
                        }
                    }
                }

            }else {

                // The branches below run from neither known (create dialog), to asset without tag
                // and not linked (link a new tag), to asset without tag (create dialog), to tag or
                // asset already assigned (AssetAlreadyAssignedDialog).
                if(!doesUserEnteredTagExists && !isAssetExist){
                    Log.e("AssetNotCreated", "handleForUserPlus: Checking From where the asset create dialog is called");
                    isUserEnteredTagExist = true;
                    Log.d("createAssetLogger","inside the logger case3 ");
                    showCreateAssetDialog();
                }else {
                    if(isAssetExist && !isTagExist && !isAssetLinked){
                        Log.d("createAssetLogger","inside the asset / tag not linked case ");
                        createTagAndLinkAsset();
                    }
                    else {
                        if(isAssetExist && !isTagExist){
                            Log.d("createAssetLogger","inside the logger case4 "+isAssetExist+" "+!isTagExist);
                            showCreateAssetDialog();
                        }else {
                            if(isTagAlreadyAssigned || asset_id.equals(getString(R.string.asset_already_assigned))){
                                // Both the tag and the asset are taken, so isDoubleUnlinkCall is
                                // set for both old links to be undone; without a matched asset no
                                // dialog is shown.
                                if(isTagAlreadyAssigned && asset_id.equals(getString(R.string.asset_already_assigned))){
                                    isDoubleUnlinkCall = true;
                                    if(assetItemObject == null){
                                        return;
                                    }
                                    Log.d("assetAlreadyAssignedDialogLogger","inside the case 1");
                                    assetAlreadyAssignedDialog = new AssetAlreadyAssignedDialog(LinkAssetAdmin.this, getActivity(), assetItemObject, getTagOrAssetCodeText(tagId_linkAssetAdmin), getTagOrAssetCodeText(assetId_linkAsset_admin), isTagAlreadyAssigned,tagData,true);
                                }else {
                                    if(!isTagAlreadyAssigned && isAssetLinked && isAssetExist){
                                        assetAlreadyAssignedDialog = new AssetAlreadyAssignedDialog(LinkAssetAdmin.this, getActivity(), assetItemObject, getTagOrAssetCodeText(tagId_linkAssetAdmin), getTagOrAssetCodeText(assetId_linkAsset_admin), isTagAlreadyAssigned,tagData,false);
                                    }
                                    else if(isTagAlreadyAssigned && isAssetExist && !isAssetLinked){
                                        Log.d("insideLinkLogger","link logger for the case.");
                                        assetAlreadyAssignedDialog = new AssetAlreadyAssignedDialog(LinkAssetAdmin.this, getActivity(), assetItemObject, getTagOrAssetCodeText(tagId_linkAssetAdmin), getTagOrAssetCodeText(assetId_linkAsset_admin), isTagAlreadyAssigned,tagData,false);
                                    }else if(!isAssetExist && isTagExist && isTagAlreadyAssigned){
                                        showCreateAssetDialog();
                                        return;
                                    }
                                    else {
                                        Log.d("assetAlreadyAssignedDialogLogger","inside the case 2  "+isTagAlreadyAssigned+"  "+isAssetLinked+isAssetExist+" "+new Gson().toJson(assetItemObject));
                                        assetAlreadyAssignedDialog = new AssetAlreadyAssignedDialog(LinkAssetAdmin.this, getActivity(), assetItemObject, getTagOrAssetCodeText(tagId_linkAssetAdmin), getTagOrAssetCodeText(assetId_linkAsset_admin), isTagAlreadyAssigned,tagData,false);
                                    }
                                }
                                assetAlreadyAssignedDialog.setCancelable(false);
                                assetAlreadyAssignedDialog.show(requireActivity().getSupportFragmentManager(), "");
                            }
                        }
                    }
                }
            }
        }
    }

    private void showCreateAssetDialog() {

        Log.d("createAssetLogger","inside the case2 "+isAssetExist+" "+isAssetLinked+" "+isTagExist+ " "+isTagAssignedOrUnassigned);

        // Unlike the guarded submit path, this always opens a new dialog and sets the guard flag.
        createAssetDialog = new CreateAssetDialog(LinkAssetAdmin.this, getActivity(), isAssetExist, isTagExist, isTagAssignedOrUnassigned, isAssetLinked);
        createAssetDialog.setCancelable(false);
        isAssetCodeDialogVisible = true;
        createAssetDialog.show(requireActivity().getSupportFragmentManager(), "");
    }

    // method for handling the admin UI behaviour.
    private void handleForAdmin() {
        // Same cache lookup and model as the UserPlus handler but without the tag-existence
        // checks; validation alone decides between the create dialog, a direct link with
        // isTagUnAssigned as the second argument, and the already-assigned dialog.
        if (App.hasNetwork()) {
            isTagUnAssigned = false;
            for (int i = 0; i < unAssignedTagsList.size(); i++) {
                if (unAssignedTagsList.get(i).equalsIgnoreCase(getTagOrAssetCodeText(tagId_linkAssetAdmin))) {
                    isTagUnAssigned = true;
                    Log.i("tagUnassined", "unassined");
                    break;
                }
            }

            asset_type = "1";

            if (layoutAssetType.getVisibility() == View.VISIBLE) {
                asset_type_new = selectedAssetType;
                Log.i("dataNameIS>>", asset_type);
            }

            fixedLoc_type = null;
            asset_id = "";

            if (assetId_linkAsset_admin.getText().toString().isEmpty()) {
                asset_id = "";
            } else {
                if (assetItemsList.size() > 0) {
                    for (int i = 0; i < assetItemsList.size(); i++) {
                        if (assetItemsList.get(i).getCode().equalsIgnoreCase(assetId_linkAsset_admin.getText().toString())) {
                            Log.d("assetItemObjectLogger","inside the second case");
                            assetItemObject = assetItemsList.get(i);
                            if (assetItemsList.get(i).getTagId() == null) {                              // In this case we know that the asset is available for the linkage.
                                asset_id = assetItemsList.get(i).getId().toString();
                                assetIdAfterUnlinking = assetItemsList.get(i).getId().toString();
                            } else {
                                // else the asset is already assigned with another Tag id.
                                asset_id = getString(R.string.asset_already_assigned);
                            }
                            break;
                        }
                    }

                    if (asset_id.isEmpty()) {
                        // No asset assigned with this code so we will create a new asset by hitting the create asset api.
                        asset_id = getString(R.string.asset_not_exist);
                    }
                } else {
                    // no asset found on this id so we need to create a new asset with this id.
                    asset_id = getString(R.string.asset_not_exist);
                }
            }

            linkAssetStoreModel = new LinkAssetRequestModel(getTagOrAssetCodeText(tagId_linkAssetAdmin),
                    asset_id.toUpperCase(), asset_type, getTagOrAssetCodeText(tagId_linkAssetAdmin),
                    hardware_type, fixedLocationId);

            Log.i("assetTypeDataISHERE", "assetID>>" + asset_id.toUpperCase() + "\n" + "assetType>>" + asset_type + "\n" + "tagID>>" + getTagOrAssetCodeText(tagId_linkAssetAdmin));

            if (assetValidate.linkAssetValidate(linkAssetStoreModel, getTextFromView(ocrScan_locCode_linkAsset))) {
                // will check the chosen data is there or not !!
                if (asset_id.equals(getString(R.string.asset_not_exist))) {
                    // call the create asset API

                    if(createAssetDialog != null && createAssetDialog.isVisible()){
                        return;
                    }

                    // The first submit for an unknown asset opens the dialog; while the guard flag
                    // stays set, the next submit shows the tag-exists snackbar instead.
                    if(!isAssetCodeDialogVisible){
                        Log.d("createAssetLogger", "inside the case3 ");
                        createAssetDialog = new CreateAssetDialog(LinkAssetAdmin.this, getActivity(), isAssetExist, isTagExist, isTagAssignedOrUnassigned, isAssetLinked);
                        createAssetDialog.setCancelable(false);
                        isAssetCodeDialogVisible = true;
                        createAssetDialog.show(requireActivity().getSupportFragmentManager(), "");                                                  // in this case we want to create the asset simple.
                    }else {
                        // show the snackBar for the tag id already assigned !!
                        Log.i("urlISHEREDLT", "elseHERE");
                        GlobalHelper.showSnackBar(getString(R.string.tag_id_exists), getActivity().getCurrentFocus(), getActivity());
                    }
                } else {
                    if (tagTypeString.equals("Mobile")) {
                        linkAssetStoreModel.setFixedLocationId("");
                        linkAssetStoreModel.setTagType("1");
                    } else {
                        linkAssetStoreModel.setFixedLocationId(String.valueOf(fixedLoc));
                        linkAssetStoreModel.setTagType("2");
                    }
                    presenterImp.linkAsset(linkAssetStoreModel, isTagUnAssigned);
                }
            } else {
                // On failed validation only the already-assigned marker is handled; other failures
                // show nothing here.
                if (asset_id.equals(getString(R.string.asset_already_assigned))) {
                    Log.d("assetAlreadyAssignedDialogLogger","inside the case 3");

                    assetAlreadyAssignedDialog = new AssetAlreadyAssignedDialog(LinkAssetAdmin.this, getActivity(), assetItemObject, getTagOrAssetCodeText(tagId_linkAssetAdmin), getTagOrAssetCodeText(assetId_linkAsset_admin), false,tagData,false);
                    assetAlreadyAssignedDialog.setCancelable(false);
                    assetAlreadyAssignedDialog.show(requireActivity().getSupportFragmentManager(), "");
                }
            }
        }
    }

    private void enableLinkButton(Boolean isEnabled) {
        // Enabling also needs a tag type; disabling always applies.
        if (isEnabled) {
            if(!tag_type.getText().toString().trim().equals("")){
                submit_linkAssetAdmin.setAlpha(1);
                submit_linkAssetAdmin.setEnabled(true);
            }
        } else {
            submit_linkAssetAdmin.setAlpha(0.5f);
            submit_linkAssetAdmin.setEnabled(false);
        }
    }

    private void fuzzyFilter() {
       // Picks the code closest to the OCR text by fuzzy score and writes it into the code field,
       // whose watcher then runs the exact search. Example: OCR text LOC12 with codes LOC12 and X9
       // selects LOC12.
       String bestMatch = FuzzySearch.extractOne(ocrScannedData, allLocationsList, item -> item).getReferent();
       ocrScan_locCode_linkAsset.setText(bestMatch);
    }

    @Override
    public void onAssetAlreadyAssignedClick(String tagId) {
        // Starts the unlink chain from the already-assigned dialog by searching the given tag; the
        // search answer then unlinks the tag from its old asset, or the second tag in a double
        // unlink.
        presenterImp.searchTag(getSearchTag(tagId, Constants.TAGID),true);
    }

    @Override
    public void linkTagIdWithFreeAsset(String tagId) {
        // Unlinks the model's tag with the chosen hardware id and location settings; the flag
        // makes unAssignedTagResponse link the current field values once the unassigned list next
        // arrives.
        UnLinkTagRequest unlinkData = new UnLinkTagRequest();
        unlinkData.setTagId(linkAssetStoreModel.getTagId());
        unlinkData.setAssetId(null);
        unlinkData.setNFCId(linkAssetStoreModel.getTagId());
        unlinkData.setTagHardwareId(Integer.valueOf(hardware_type));
        if (tagTypeString.equals(Constants.LocatorType.Fixed.name())) {
            unlinkData.setTagType(2);
            unlinkData.setFixedLocationId(String.valueOf(fixedLoc));
        }else {
            unlinkData.setTagType(1);
            unlinkData.setFixedLocationId(null);
        }
        unlinkTagFromAsset = true;
        presenterImp.unlinkTagFromAsset(unlinkData,false);
    }

    /**
     * Debounce: each keystroke moves r 500 ms later, and r's locationNameGet waits another 500 ms,
     * so a search goes out about 1000 ms after the last keystroke.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            handler.removeCallbacks(r);
            handler.postDelayed(r, 500);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Replaces `handler` with a new instance after clearing the old one. From then on,
     * locationCodeGet and the location watcher post to and clear this new handler.
     */
    private void locationNameGet( String locationText) {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        isApiHit = true;
        locationCode = "";
        enableLinkButton(false);
        handler = new Handler();
        handler.postDelayed(() -> {
            isGetAllLocations = false;
            presenterImp.searchLocation(getSearchTag(locationText.trim(), Constants.LOCATIONCODE), true);
        }, 500);
    }

    /**
     * Reads the field when it runs, so the search uses the text at that moment rather than at the
     * keystroke.
     */
    Runnable r = () -> locationNameGet(et_linkLocator_admin.getText().toString());

    /**
     * Locator details from the last LocatorItem answer, edited in place before linkLocator.
     */
    private LocatorItem locatorItem;

    private void checkLocator() {
        // Shows the locator name, then skips with a toast when the locator's stored code equals
        // the chosen location code and its stored name equals the label just written; otherwise it
        // asks for confirmation, quoting the locator id, its stored code and the new code in upper
        // case. Confirming sets fixedLoc, name and code on the item and sends linkLocator.
        locCode_txt.setText(locatorItem.getLocatorName());
        if (locatorItem.getLocationCode().equals(locationCode) && locatorItem.getLocationName().equals(locCode_txt.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.loc_locator_already_linked), Toast.LENGTH_SHORT).show();
        } else {
            CreateLocationDialog createLocationDialog = new CreateLocationDialog(new CreateLocationDialog.OnCreateLocationListener() {
                @Override
                public void onCreateLocationClick() {
                    locatorItem.setLocationId(fixedLoc);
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
                    locatorItem.setCustomFields(null);
                    presenterImp.linkLocator(locatorItem,true);
                }
                @Override
                public void onCreateCancelClick() {}
            }, getActivity(), Utils.setHtmlContent(getString(R.string.already_linked_locator_loc, locatorItem.getLocatorId().toUpperCase(), locatorItem.getLocationCode().toUpperCase(), locationCode.toUpperCase())));
            createLocationDialog.setCancelable(false);
            if (getActivity() != null) {
                createLocationDialog.show(getActivity().getSupportFragmentManager(), "");
            }
        }
    }

    private void checkPermissions() {
        // Requests only the permissions still missing, here just CAMERA, under
        // MULTIPLE_PERMISSIONS; nothing is requested when all are granted.
        List<String> permissionsList = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(getActivity(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(p);
            }
        }
        if (!permissionsList.isEmpty()) {
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant on the first entry opens the asset scanner, the only scan on this screen that
        // asks for the camera permission first.
        if (requestCode == MULTIPLE_PERMISSIONS && grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            navigateToBarCode(Constants.ASSETID_BARSCAN, Constants.ASSETCODE, "Scan Asset code");
        }
    }

    @Override
    public void onCreateLocatorCancelClick() {}

    @Override
    public void onCreateLocatorClick(String code) {}
}
