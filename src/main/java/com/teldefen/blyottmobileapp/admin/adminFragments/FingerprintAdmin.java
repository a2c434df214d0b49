/*
 * Screen that links a scanned tag to a location code for fingerprinting. Typing in the MAC, tag ID
 * or location code field starts a delayed search through the presenter. The replies come back in
 * onSuccess, which fills the matching name field and shows or hides its row. The tag ID can also
 * come from the barcode or NFC activities, and the location code from OCR text matched fuzzily
 * against every known location code. Submit validates the fields, sends a fingerprinting request,
 * and an "OK" reply opens the broadcast screen. The flags isApiHit, isTagIdApi and
 * isGetAllLocations are set by the lookup starters and read in onSuccess.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetModelResponse;
import com.teldefen.blyottmobileapp.data.model.fingerprintingModel.FingerprintingRequest;
import com.teldefen.blyottmobileapp.data.model.locationModel.LocationModelResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.ocr.OcrCaptureActivity;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.Validations;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import me.xdrop.fuzzywuzzy.FuzzySearch;
import me.xdrop.fuzzywuzzy.model.BoundExtractedResult;

/**
 * Views are bound in onCreateView before initialize runs, because initialize reads and writes the
 * MAC field.
 */
public class FingerprintAdmin extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.imgScanTagId_fingerprint)
    ImageView imgScanTagId_fingerprint;
    @BindView(R.id.imgNfcTagId_fingerprint)
    ImageView imgNfcTagId_fingerprint;

    @BindView(R.id.edt_macAddress_fingerPrinting)
    EditText edt_macAddress_fingerPrinting;
    @BindView(R.id.edt_tagId_fingerPrinting)
    EditText edt_tagId_fingerPrinting;
    @BindView(R.id.edt_locCode_fingerPrinting)
    EditText edt_locCode_fingerPrinting;
    @BindView(R.id.edt_macAddressAsset_fingerPrinting)
    EditText edt_macAddressAsset_fingerPrinting;
    @BindView(R.id.edt_tagIdAsset_fingerPrinting)
    EditText edt_tagIdAsset_fingerPrinting;
    @BindView(R.id.edt_locCodeAsset_fingerPrinting)
    EditText edt_locCodeAsset_fingerPrinting;

    @BindView(R.id.ocrScan_LocCode__fingerPrint)
    ImageView ocrScan_LocCode__fingerPrint;

    @BindView(R.id.submit_fingerPrintAdmin)
    TextView submit_fingerPrintAdmin;

    @BindView(R.id.lin_tagId_assetName)
    LinearLayout lin_tagId_assetName;
    @BindView(R.id.lin_locCode_locName)
    LinearLayout lin_locCode_locName;

    /**
     * Permissions checked by checkPermissions; any that are not granted are requested together
     * under MULTIPLE_PERMISSIONS.
     */
    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * onRequestPermissionsResult compares against this value.
     */
    private int MULTIPLE_PERMISSIONS = 1003;
    /**
     * Filled by the component injection in clickListener, so it is still null while initialize
     * runs; only onClick uses it.
     */
    @Inject
    Validations fingerPrintingValidate;

    /**
     * Built in initialize with this fragment as its view; every search and fingerprinting reply
     * reaches onSuccess with the reply class used to tell them apart.
     */
    private HomeUserPresenterImp presenterImp;
    /**
     * A single handler is shared by all three lookup starters, and each starter drops everything
     * pending on it, so typing in one field also cancels a pending lookup for another field.
     */
    private Handler handler;

    /**
     * True from the moment a lookup is scheduled until a location, asset or tag search reply
     * arrives; submit does nothing while it is true.
     */
    private Boolean isApiHit = false;
    private Boolean isFingerprintingTagHit = false;
    /**
     * Chooses which field a tag search reply is matched against and which name field it fills.
     * True after tag ID edits, false after MAC edits, and false by default for the lookup started
     * in initialize.
     */
    private Boolean isTagIdApi = false;
    /**
     * Tells onSuccess whether a location reply is the full list fetched for OCR matching or a
     * lookup of one typed code.
     */
    private Boolean isGetAllLocations = false;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Cache of every location code, fetched on the first OCR result; later OCR results reuse it
     * without another request.
     */
    private List<String> allLocationsList = new ArrayList<>();
    private String ocrScannedData = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound first, initialize fills data into the bound views, and
        // clickListener then attaches listeners and runs injection.
        View view = inflater.inflate(R.layout.fragment_fingerprint_admin, container, false);
        ButterKnife.bind(this, view);
        initialize();
        clickListener(view);
        return view;
    }

    private void initialize() {
        // Throws if the fragment is not attached to an activity.
        final BluetoothManager bluetoothManager = (BluetoothManager) Objects.requireNonNull(getActivity()).getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        presenterImp = new HomeUserPresenterImp(this);
        // Prefills the MAC field from the stored Bluetooth address when a stored model exists and
        // its address is not empty.
        if (App.instance.roomDatabaseModel != null) {
            if (!App.instance.roomDatabaseModel.getBluetoothAddress().isEmpty())
                edt_macAddress_fingerPrinting.setText(App.instance.roomDatabaseModel.getBluetoothAddress());
        }
        // The text watchers are attached only later in clickListener, so the setText above starts
        // no lookup; this call starts it directly.
        if (!edt_macAddress_fingerPrinting.getText().toString().trim().isEmpty())
            assetNameTagId(edt_macAddress_fingerPrinting.getText().toString().trim());
    }

    private void clickListener(View view) {
        submit_fingerPrintAdmin.setOnClickListener(this);
        ocrScan_LocCode__fingerPrint.setOnClickListener(this);
        imgNfcTagId_fingerprint.setOnClickListener(this);
        imgScanTagId_fingerprint.setOnClickListener(this);
        // Dependency injection runs here, which is what makes fingerPrintingValidate usable by the
        // time submit can be pressed.
        App
                .getApplicationCnxt()
                .getMyComponent()
                .inject(this);
        ((HomeAdmin) Objects.requireNonNull(getActivity())).relBackHomeAdmin.setOnClickListener(v -> Objects.requireNonNull(getActivity()).onBackPressed());
        edt_macAddress_fingerPrinting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag is set when typing happens, not when the reply arrives, so a later edit
                // to the tag ID field redirects a pending MAC reply to the tag ID matching.
                isTagIdApi = false;
                assetNameTagId(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_locCode_fingerPrinting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit restarts the delayed location name lookup; text set by fuzzyFilter
                // also arrives here.
                locNameLocCode(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_tagId_fingerPrinting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires when NFC or barcode results are written into this field in
                // onActivityResult.
                isTagIdApi = true;
                assetNameTagId(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgScanTagId_fingerprint:
                navigateToBarCode(Constants.TAGID_BARSCAN);
                break;
            case R.id.imgNfcTagId_fingerprint:
                navigateToNfc(Constants.TAGID_NFC);
                break;
            case R.id.submit_fingerPrintAdmin:
                // Ignored while a lookup is pending so the request is not sent with stale names.
                if (!isApiHit) {
                    // The validator receives the three name fields first, then the MAC and tag ID
                    // texts; the location code text is not passed to it.
                    if (fingerPrintingValidate.fingerPrintingValidate(getTextFromView(edt_macAddressAsset_fingerPrinting),
                            getTextFromView(edt_tagIdAsset_fingerPrinting),
                            getTextFromView(edt_locCodeAsset_fingerPrinting),
                            getTextFromView(edt_macAddress_fingerPrinting),
                            getTextFromView(edt_tagId_fingerPrinting))) {
                        isFingerprintingTagHit = true;
                        // The MAC text is sent as the tag ID together with the typed location
                        // code; the reply is handled in the FingerprintingRequest branch of
                        // onSuccess.
                        presenterImp.fingerprinting(getFingerprintModel(getTextFromView(edt_macAddress_fingerPrinting), getTextFromView(edt_locCode_fingerPrinting)), FingerprintingRequest.class, true);
                    }
                }
                break;
            case R.id.ocrScan_LocCode__fingerPrint:
                // The same constant is sent as the "data" extra and used as the request code, so
                // the result returns to the OCR branch of onActivityResult.
                Intent intent = new Intent(getActivity(), OcrCaptureActivity.class);
                intent.putExtra("data", Constants.LOC_CODE_OCR);
                startActivityForResult(intent, Constants.LOC_CODE_OCR);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the admin toolbar each time the fragment becomes visible.
        GlobalHelper.toolbarActionsAdmin(getActivity(), true, true,
                false, false, getString(R.string.teldefen_mobile_client));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are skipped for the OCR, NFC and barcode request codes.
        if (data != null) {
            if (requestCode == Constants.LOC_CODE_OCR) {
                ocrScannedData = data.getStringExtra("data");
                // On the first OCR result the full location list is fetched with an empty search
                // text, and fuzzyFilter runs only when that reply arrives; after that the cached
                // list is matched at once.
                if (allLocationsList.size() == 0) {
                    isGetAllLocations = true;
                    presenterImp.searchLocation(getSearchTag("", Constants.LOCATIONCODE), false);
                } else {
                    fuzzyFilter();
                }
            } else if (requestCode == Constants.TAGID_NFC) {
                // Setting the text fires the tag ID watcher, which schedules the asset name
                // lookup.
                edt_tagId_fingerPrinting.setText(data.getStringExtra("data"));
            } else if (requestCode == Constants.TAGID_BARSCAN) {
                edt_tagId_fingerPrinting.setText(data.getStringExtra("data"));
            }
        }
        // With request code 1 and RESULT_OK, a fingerprinting request is sent that uses the tag ID
        // when one is filled, or falls back to the MAC text when the tag ID is empty.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (getTextFromView(edt_tagId_fingerPrinting).isEmpty()) {
                isFingerprintingTagHit = true;
                presenterImp.fingerprinting(getFingerprintModel(getTextFromView(edt_macAddress_fingerPrinting),
                        getTextFromView(edt_locCode_fingerPrinting)), FingerprintingRequest.class, true);
            } else {
                presenterImp.fingerprinting(getFingerprintModel(getTextFromView(edt_tagId_fingerPrinting),
                        getTextFromView(edt_locCode_fingerPrinting)), FingerprintingRequest.class, true);
            }
        }
    }

    @Override
    public void onSuccess(Object data, Class aClass) {
        super.onSuccess(data, aClass);
        try {
            // The branch is chosen by the reply class the presenter reports; any class not listed
            // below is treated as a tag search reply.
            if (aClass == LocationModelResponse.class) {
                if (isGetAllLocations) {
                    // The reply object is turned into JSON and parsed back so it can be read as
                    // the typed model.
                    String response = new Gson().toJson(data);
                    LocationModelResponse response12 = new Gson().fromJson(response, LocationModelResponse.class);
                    // Cleared before filling so a repeated full fetch does not duplicate codes.
                    allLocationsList.clear();
                    for (int i = 0; i < response12.getItems().size(); i++) {
                        allLocationsList.add(response12.getItems().get(i).getCode());
                    }
                    fuzzyFilter();
                } else {
                    // A single-code reply ends the pending lookup and makes the submit button look
                    // active again.
                    isApiHit = false;
                    enableLinkButton(true);
                    String locName = "";
                    String response = new Gson().toJson(data);
                    LocationModelResponse response1 = new Gson().fromJson(response, LocationModelResponse.class);
                    // Only an item whose code equals the typed text, ignoring case, gives the
                    // name. For example, typed "lob1" matches an item coded "LOB1", while no exact
                    // match leaves the name empty.
                    if (response1.getTotalItems() > 0) {
                        for (int i = 0; i < response1.getItems().size(); i++) {
                            if (response1.getItems().get(i).getCode().equalsIgnoreCase(getTextFromView(edt_locCode_fingerPrinting))) {
                                locName = response1.getItems().get(i).getName();
                                break;
                            }
                        }
                    }
                    edt_locCodeAsset_fingerPrinting.setText(locName);
                    // An empty name hides the location name row; any found name shows it.
                    if (locName.isEmpty()) {
                        lin_locCode_locName.setVisibility(View.GONE);
                    } else {
                        lin_locCode_locName.setVisibility(View.VISIBLE);
                    }
                }
            } else if (aClass == AssetModelResponse.class) {
                isApiHit = false;
                enableLinkButton(true);
                String assetName = "";
                String response = new Gson().toJson(data);
                AssetModelResponse response1 = new Gson().fromJson(response, AssetModelResponse.class);
                if (response1.getTotalItems() > 0) {
                    for (int i = 0; i < response1.getItems().size(); i++) {
                        // Asset replies are always matched against the MAC field, regardless of
                        // isTagIdApi.
                        if (response1.getItems().get(i).getCode().equalsIgnoreCase(getTextFromView(edt_macAddress_fingerPrinting))) {
                            assetName = response1.getItems().get(i).getName();
                            break;
                        }
                    }
                }
                edt_macAddressAsset_fingerPrinting.setText(assetName);
            } else if (aClass == FingerprintingRequest.class) {
                // The reply text is parsed as a JSON string, and only a value equal to the OK
                // string resource moves on to the broadcast screen.
                Type type = new TypeToken<String>() {
                }.getType();
                String str = new Gson().fromJson(data.toString(), type);
                if (str.equals(getString(R.string.OK))) {
                    moveToBroadcast();
                }
            } else {
                isApiHit = false;
                enableLinkButton(true);
                String assetName = "";
                String response = new Gson().toJson(data);
                SearchAssetResponse response1 = new Gson().fromJson(response, SearchAssetResponse.class);
                if (response1.getItems().size() > 0) {
                    for (int i = 0; i < response1.getItems().size(); i++) {
                        // Items without an asset name are skipped even if their id matches.
                        if (response1.getItems().get(i).getAssetName() != null) {
                            if (isTagIdApi) {
                                if (response1.getItems().get(i).getId().equalsIgnoreCase(getTextFromView(edt_tagId_fingerPrinting))) {
                                    assetName = response1.getItems().get(i).getAssetName();
                                    break;
                                }
                            } else {
                                if (response1.getItems().get(i).getId().equalsIgnoreCase(getTextFromView(edt_macAddress_fingerPrinting))) {
                                    assetName = response1.getItems().get(i).getAssetName();
                                    break;
                                }
                            }
                        }
                    }
                }
                // Tag ID replies fill the tag's asset name and toggle its row, while MAC replies
                // fill only the MAC asset name field with no row toggle.
                if (isTagIdApi) {
                    edt_tagIdAsset_fingerPrinting.setText(assetName);
                    if (assetName.isEmpty()) {
                        lin_tagId_assetName.setVisibility(View.GONE);
                    } else {
                        lin_tagId_assetName.setVisibility(View.VISIBLE);
                    }
                } else {
                    edt_macAddressAsset_fingerPrinting.setText(assetName);
                }
            }
        } catch (Exception ex) {
        }
    }

    private void navigateToNfc(int requestCode) {
        // The request code travels as the "data" extra and as the request code, which lets
        // onActivityResult route the scanned value.
        Intent intent = new Intent(getActivity(), NFCActivity.class);
        intent.putExtra("data", requestCode);
        startActivityForResult(intent, requestCode);
    }

    private void navigateToBarCode(int requestCode) {
        Intent intent = new Intent(getActivity(), BarCodeActivity.class);
        intent.putExtra("data", requestCode);
        startActivityForResult(intent, requestCode);
    }

    // Lookups are debounced: a pending search is dropped when a new one comes in within 500 ms.
    private void assetNameBLE(String assetCode) {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // The button greys out and isApiHit is set before the delay, and both are reset only when
        // a reply reaches onSuccess.
        enableLinkButton(false);
        isApiHit = true;
        handler = new Handler();
        handler.postDelayed(() -> presenterImp.searchAsset(getSearchTag(assetCode, Constants.ASSETCODE), false), Constants.HALF_SEC);
    }

    private void locNameLocCode(String locCode) {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        enableLinkButton(false);
        isApiHit = true;
        handler = new Handler();
        handler.postDelayed(() -> {
            // Reset inside the delayed action so that this reply is read as a single-code lookup,
            // even if an OCR full fetch set the flag earlier.
            isGetAllLocations = false;
            presenterImp.searchLocation(getSearchTag(locCode, Constants.LOCATIONCODE), false);
        }, Constants.HALF_SEC);
    }

    private void assetNameTagId(String tagId) {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        enableLinkButton(false);
        isApiHit = true;
        handler = new Handler();
        // Searches by tag ID for both the MAC and tag ID fields; isTagIdApi decides later which
        // field the reply is compared with.
        handler.postDelayed(() -> presenterImp.searchTag(getSearchTag(tagId, Constants.TAGID), false), Constants.HALF_SEC);
    }

    private FingerprintingRequest getFingerprintModel(String tagId, String locationCode) {
        FingerprintingRequest fingerprintModel = new FingerprintingRequest();
        fingerprintModel.setTagId(tagId);
        fingerprintModel.setLocationCode(locationCode);
        // The timestamp is the current wall clock time in milliseconds, while payload and RSSI are
        // sent as empty strings.
        fingerprintModel.setTimestamp(System.currentTimeMillis());
        fingerprintModel.setTagPayload("");
        fingerprintModel.setRssi("");
        return fingerprintModel;
    }

    /**
     * This changes only the button's look; submit is blocked by the isApiHit check in onClick, not
     * here.
     */
    private void enableLinkButton(Boolean isActive) {
        if (isActive) {
            submit_fingerPrintAdmin.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorWhite));
            submit_fingerPrintAdmin.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_corners_white));
        } else {
            submit_fingerPrintAdmin.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorVeryLightBrown));
            submit_fingerPrintAdmin.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_corners_verylightbrown));
        }
    }

    // Picks the known location code closest to the OCR text.
    private void fuzzyFilter() {
        // extractOne scores the OCR text against each cached code and returns the best-scoring
        // one. For example, OCR text "L0B-12" would pick "LOB-12" over "HALL-3", and setting the
        // text then triggers the location name lookup.
        BoundExtractedResult<String> extractedResult = FuzzySearch.extractOne(ocrScannedData, allLocationsList, s -> s.toString());
        String filtered = extractedResult.getReferent();
        edt_locCode_fingerPrinting.setText(filtered);
    }

    private void bluetoothDiscover() {
        Intent discoverableIntent =
                new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        // Requests that the device be discoverable for 30 seconds, with the result returned under
        // Constants.BLUETOOTH_DISCOVER.
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 30);
        startActivityForResult(discoverableIntent, Constants.BLUETOOTH_DISCOVER);
    }

    private void moveToBroadcast() {
        // Puts a new BroadcastAdmin into the admin container.
        GlobalHelper.addFragmentAdmin(getActivity(), R.id.container_admin,
                new BroadcastAdmin(), true);
    }

    private void checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Each permission that is already granted opens the broadcast screen right away, while
        // missing ones are collected for a single request.
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(getActivity(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            } else {
                moveToBroadcast();
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MULTIPLE_PERMISSIONS) {
            // Both a grant and a denial open the broadcast screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                moveToBroadcast();
            } else {
                moveToBroadcast();
            }
        }
    }
}
