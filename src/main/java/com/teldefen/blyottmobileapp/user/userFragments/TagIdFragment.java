/*
 * Shows a list of fingerprint tag ids loaded from the app's settings row, lets the user add tags
 * by typing or scanning and delete them, and in selection mode returns a chosen tag to the
 * fragment that opened it. The tags live in tagList, which the adapter displays and which
 * saveToDatabase copies into the settings record and writes on the disk executor. Adding a tag
 * sends a search through the presenter, and only its success saves the list. Selecting a tag first
 * fetches the current fingerprint sessions, and a tag already in a session must be ended before it
 * is handed back through onTagSelected.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseActivity;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.EndFingerPrintResponse;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.FingerPrintData;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.FingerPrintListResponse;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.StartDeleteEndFingerPrintRequest;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchItem;
import com.teldefen.blyottmobileapp.dialogs.CustomOptionDialogue;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.user.adapters.FavouritesItemAdapter;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

public class TagIdFragment extends BaseFragment {


    @Inject
    Constants constants;

    @BindView(R.id.rvFingerPrintTags)
    RecyclerView rvFingerPrintTags;
    @BindView(R.id.etEnterTag)
    EditText etEnterTag;
    @BindView(R.id.tvScanTag)
    TextView tvScanTag;
    @BindView(R.id.tvAddTag)
    TextView tvAddTag;
    @BindView(R.id.rlSearch)
    View rlSearch;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private boolean mIsSelection = false;

    /**
     * Backing list for the adapter, shared by reference. Typed tags are inserted at index 0, and
     * the add button caps the list at 30 entries.
     */
    private ArrayList<String> tagList = new ArrayList<>();

    /**
     * Tag the user tapped in selection mode. It is kept so the fingerprint-list and
     * end-fingerprint responses, which arrive later, know which tag they concern.
     */
    private String mSelctedTag;

    /**
     * Created at the end of onViewCreated. The click handlers that call it only run after that
     * point.
     */
    private HomeUserPresenterImp presenterImp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tag_id, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is filled from the database before the adapter is built, so the first layout
        // already shows the saved tags. The adapter must be set before getBundeleData, which casts
        // the RecyclerView's adapter to switch it into selection mode.
        initialize(view);
        clickListener(view);
        getListDataFromDB();
        setRecyclerViewAdapter();
        getBundeleData();
        presenterImp = new HomeUserPresenterImp(this);
    }

    /**
     * In selection mode (TAG_SELECTION true in the arguments), the add/scan bar is hidden and a
     * tap on a row picks that tag instead of deleting it.
     */
    private void getBundeleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getBoolean(Constants.TAG_SELECTION)) {
                rlSearch.setVisibility(View.GONE);
                ((FavouritesItemAdapter) rvFingerPrintTags.getAdapter()).setIsSelction(true);
            }
        }
    }

    /**
     * Replaces the contents of tagList rather than the reference, because the adapter keeps the
     * same list. When no settings are loaded, the list stays as it was and the empty label
     * reflects that.
     */
    private void getListDataFromDB() {
        if (App.instance.roomDatabaseModel != null) {
            ArrayList<String> savedTags = App.instance.roomDatabaseModel.getFingerprintTagList();
            tagList.clear();
            tagList.addAll(savedTags);
        }
        checkForNoDataInList();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            if (getArguments().getBoolean(Constants.TAG_SELECTION)) {
                GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.select_tag_caps));
            } else {
                GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.fingerprint_tag_id));
            }
        } else {
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.fingerprint_tag_id));
        }

    }

    /**
     * Called after each change to tagList so that the empty-list label tracks the list.
     */
    private void checkForNoDataInList() {
        if (tagList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
    }

    private void setRecyclerViewAdapter() {
        rvFingerPrintTags.setLayoutManager(new LinearLayoutManager(getContext()));

        FavouritesItemAdapter favouritesItemAdapter = new FavouritesItemAdapter(getContext(), tagList, new FavouritesItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String tagId, int position) {
                if (((FavouritesItemAdapter) rvFingerPrintTags.getAdapter()).isSelction()) {
                    mSelctedTag = tagId;
                    presenterImp.getFingerPrints(true);
                } else {
                    deleteTheItem(tagId, position);
                }
            }
        });
        rvFingerPrintTags.setAdapter(favouritesItemAdapter);
    }

    /**
     * Hands the tag back to the target fragment as a RESULT_OK intent under TAG_ID_FINGERPRINT,
     * then pops this fragment off the back stack. It relies on whoever opened this screen having
     * set a target fragment.
     */
    private void onTagSelected(String tagId) {
        Intent intent = new Intent();
        intent.putExtra(Constants.TAG_ID_FINGERPRINT, tagId);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        getFragmentManager().popBackStack();
    }

    /**
     * The stored key is removed using the list entry before that entry is removed. The adapter is
     * then told about that single position, and the shortened list is persisted.
     */
    private void deleteTheItem(String tagId, int position) {
        SharedPrefUtils.deleteTagKey(tagList.get(position));
        tagList.remove(position);
        rvFingerPrintTags.getAdapter().notifyItemRemoved(position);
        checkForNoDataInList();
        saveToDatabase();
    }

    private void clickListener(View view) {
        tvScanTag.setOnClickListener(v -> {
            navigateToBarCode(Constants.TAGID_BARSCAN, Constants.TAGID, "Scan Tag Id");
        });

        // Checks run in order: empty input first, then the size limit, then duplicates. For
        // example, with 29 tags a new unique entry is accepted and makes 30, after which every
        // further add shows the 30-tag limit message.
        tvAddTag.setOnClickListener(v -> {
            String tag = etEnterTag.getText().toString().trim();
            if (!tag.isEmpty()) {
                if (tagList.size() < 30) {
                    if (!tagList.contains(tag)) {
                        tagList.add(0, etEnterTag.getText().toString().trim());
                        rvFingerPrintTags.getAdapter().notifyDataSetChanged();
                        checkForNoDataInList();
                        hideKeyboard(etEnterTag.getContext());
                        // The tag appears at the top at once, but it is written to the database,
                        // and the field is cleared, only when the search succeeds in onSuccess.
                        presenterImp.searchTag(getSearchTag(tag, Constants.TAGID), true);
                    } else
                        Toast.makeText(getContext(), getString(R.string.fingerprint_tag_already_exist), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), getString(R.string.tag_cant_be_more_than_30), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.please_enter_tag_id), Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void navigateToBarCode(int requestQrCodeScanner, String tagid,
                                   String toastMessage) {
        // The request code is sent both as the "data" extra and as the result code.
        // onActivityResult recognises TAGID_BARSCAN for barcode.
        Intent mIntent = new Intent(getActivity(), BarCodeActivity.class);
        mIntent.putExtra("data", requestQrCodeScanner);
        mIntent.putExtra("dataFrom", tagid);
        startActivityForResult(mIntent, requestQrCodeScanner);
        GlobalHelper.showToast(toastMessage, requireContext());
    }

    private void navigateToNfc(int requestCode, String tagid,
                               String toastMessage) {
        // NFC scans use request code TAGID_NFC, which onActivityResult also accepts.
        Intent mIntent = new Intent(getActivity(), NFCActivity.class);
        mIntent.putExtra("data", requestCode);
        mIntent.putExtra("dataFrom", tagid);
        startActivityForResult(mIntent, requestCode);
        GlobalHelper.showToast(toastMessage, requireContext());
    }

    @Override
    public void onSuccess(Object response, Class responseClass) {
        super.onSuccess(response, responseClass);

        // After a successful tag search, the list is persisted and the typed tag is stored as a
        // key with a fixed device label. The field is read again here, so it must still hold the
        // added tag when the response arrives.
        if (responseClass == SearchAssetResponse.class) {
            String responseStr = new Gson().toJson(response);
            SearchAssetResponse resp = new Gson().fromJson(responseStr, SearchAssetResponse.class);
            for (SearchItem item :
                    resp.getItems()) {
                if (item.getId().equals(etEnterTag.getText().toString().trim())) {
                    break;
                }
            }
            saveToDatabase();
            SharedPrefUtils.saveTagKey(etEnterTag.getText().toString().trim(), "Teldefen | BT-T1b");
            etEnterTag.setText("");
        } else if (responseClass == FingerPrintListResponse.class) {
            // Looks for a fingerprint record whose tagId equals mSelctedTag; only the first match
            // matters.
            ArrayList<FingerPrintData> fingerPrintData = Utils.getListResponse(response, FingerPrintData.class);
            FingerPrintData selectedTag = null;
            for (FingerPrintData data :
                    fingerPrintData) {
                if (data.getTagId().equals(mSelctedTag)) {
                    selectedTag = data;
                    break;
                }
            }
            // a tag already being fingerprinted must be ended before it can be selected
            if (selectedTag != null) {
                CustomOptionDialogue.showCustomDialogueYesNoAction(new CustomOptionDialogue.OnActionYesNo() {
                                                                       @Override
                                                                       public void onYesClick() {
                                                                           presenterImp.endFingerPrinting(new StartDeleteEndFingerPrintRequest(mSelctedTag), true);
                                                                       }

                                                                       @Override
                                                                       public void onNoClick() {

                                                                       }
                                                                   }
                        , (BaseActivity) getActivity(), getString(R.string.tag_already_in_process_for_fingerPrint, mSelctedTag),
                        getString(R.string.yes), getString(R.string.no), false);
            }
            else {
                onTagSelected(mSelctedTag);
            }
        } else if (responseClass == EndFingerPrintResponse.class) {
            // The end-fingerprint response is a plain string. Exactly "OK" completes the
            // selection; anything else is shown as a toast.
            String msg = (String) response;
            if (msg.equals("OK")) {
                onTagSelected(mSelctedTag);
            } else {
                Toast.makeText(App.getApplicationCnxt(), msg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Routes errors without a type to the three-argument overload as ErrorType.OTHER.
     */
    public void onError(String errorMessage, Class responseClass) {
        onError(errorMessage, Constants.ErrorType.OTHER, responseClass);
    }

    /**
     * Both branches store a copy of tagList, never the list itself. The write is queued on the
     * disk executor, and retrieveDatabase is then called from the current thread without waiting
     * for that write.
     */
    private void saveToDatabase() {

        // save it in database
        if (App.instance.roomDatabaseModel == null) {
            // Initially database is empty: a default row holding the tag list is inserted
            SettingData mSettingsData = new SettingData(-120, 500, "",
                    "", Constants.Api.API_URL, false, "Teldefen | BT-T1b", Constants.LocatorType.Fixed.name()
                    , "","Teldefen | BT-L0", new ArrayList<String>(),
                    new ArrayList<String>(tagList), 0, 0, 0, 0, false, false, false,
                    false, false, false, false, false, false
                    , false, 30, 120, 80, true, false);
            AppExecutors.getInstance().diskIO().execute(() -> {
                App.instance.mDb.getSettingDao().insert(mSettingsData);
            });
        } else {
            // savedData is a copy, so the write on the disk executor never reads the list this
            // screen changes.
            ArrayList<String> savedData = new ArrayList<>(tagList);
            App.instance.roomDatabaseModel.setFingerprintTagList(savedData);
            AppExecutors.getInstance().diskIO().execute(() -> {
                App.instance.mDb.getSettingDao().update(App.instance.roomDatabaseModel);
            });
        }

        App.instance.retrieveDatabase();
    }

    private void initialize(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only barcode (TAGID_BARSCAN) and NFC (TAGID_NFC) results that carry data are handled.
        // The scanned text is run through getTagOrCodeText and uppercased.
        if (data != null) {
            if (requestCode == Constants.TAGID_BARSCAN ||  requestCode == Constants.TAGID_NFC) {
                // The field is overwritten with the normalised, uppercased scan result before the
                // emptiness checks below read it back.
                etEnterTag.setText(Utils.getTagOrCodeText(data.getStringExtra("data")).toUpperCase());
                if (data.getStringExtra("data") != null && !data.getStringExtra("data").isEmpty()) {
                    // If the raw result was non-empty but yields no text, the scan is relaunched
                    // in the configured mode. Modes other than 0 and 1 do nothing, and so does a
                    // scan while no settings are loaded.
                    if (etEnterTag.getText().toString().trim().isEmpty() && App.getApplicationCnxt().roomDatabaseModel != null) {
                        int tagIdMode = App.getApplicationCnxt().roomDatabaseModel.getTadIdMode();
                        if (tagIdMode == 0) { // 0 scanning 1 nfc
                            navigateToBarCode(Constants.TAGID_BARSCAN,
                                    Constants.TAGID, "Scan Tag id");
                        } else if (tagIdMode == 1) {
                            navigateToNfc(Constants.TAGID_NFC, Constants.TAGID,
                                    "NFC with Tag id");
                        }
                    }

                }
            }
        }
    }
}
