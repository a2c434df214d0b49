/*
 * Lets a signed-in user or admin find assets by typing, by picking an asset-type chip, or by
 * scanning an NFC tag or barcode, and lists the matches; tapping one opens a detail screen.
 * onCreateView binds the views, creates the presenter and asks for asset types, and onViewCreated
 * then reads the saved custom-field setting and builds both adapters. Each text change reaches
 * apiHit, which waits for typing to pause before calling presenter.searchGlobalAsset, and the
 * presenter answers through onSuccess, onError or onFailure. The result adapter holds the
 * filteredSearchItem list, which is cleared and refilled in place, and isApiMethodCall decides
 * whether a search reply is still wanted. The saved "is_user_login" flag picks the user or admin
 * toolbar, back button and fragment container.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.model.assetType.AssetTypeModel;
import com.teldefen.blyottmobileapp.data.model.globalSearch.GlobalSearchResponse;
import com.teldefen.blyottmobileapp.data.model.globalSearch.Item;
import com.teldefen.blyottmobileapp.data.model.settings.ActiveCustomField;
import com.teldefen.blyottmobileapp.data.model.shortcut.ShortcutData;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.user.adapters.SearchAssetAdapterUser;
import com.teldefen.blyottmobileapp.user.adapters.ShortcutTermsAdapter;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchFragUser extends BaseFragment implements SearchAssetAdapterUser.OnSearchItemUser, View.OnClickListener {
    /**
     * Read from the saved custom-field settings and handed to the result adapter once, when the
     * adapter is built; a later change here does not reach an adapter that already exists.
     */
    private boolean isShowMLLocationField = false;

    /**
     * Full item list from the latest search reply. onSuccess replaces the reference rather than
     * filling it, and filter() reads it as its source.
     */
    List<Item> searchItem = new ArrayList<>();
    /**
     * This same list instance is given to the result adapter and passed again to filterList. Code
     * clears and refills it in place instead of assigning a new list.
     */
    List<Item> filteredSearchItem = new ArrayList<>();
    @Inject
    Constants constants;


    @BindView(R.id.searchAssetUser)
    EditText searchAssetUser;

    /**
     * True while the box holds text or a chip is selected. onSuccess shows a search reply only
     * while this is true, so a reply that arrives after the box was cleared is dropped.
     */
    private boolean isApiMethodCall = false;
    @BindView(R.id.rvShortcutTerms)
    RecyclerView rvShortcutTerms;

    @BindView(R.id.img_cross_searchFrag)
    ImageView img_cross_searchFrag;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    @BindView(R.id.recyclerview_searchAssetUser)
    RecyclerView recyclerview_searchAssetUser;

    @BindView(R.id.imgNfcAssetId_searchAsset)
    TextView imgNfcAssetId_searchAsset;

    @BindView(R.id.imgScanAssetId_searchAsset)
    TextView imgScanAssetId_searchAsset;

    @BindView(R.id.txt_noResultFound)
    TextView txt_noResultFound;

    @BindView(R.id.imgLoader)
    ImageView imgLoader;

    @BindView(R.id.rlShortcutsTerms)
    RelativeLayout rlShortcutsTerms;

    ShortcutTermsAdapter shortcutTermsAdapter;
    SearchAssetAdapterUser searchAssetAdptUser;
    HomeUserPresenterImp presenter;
    /**
     * The chip that is currently selected, or null. apiHit runs an asset-type search only while
     * the box text equals this chip's name.
     */
    ShortcutData mSelctedFilterData;
    /**
     * Holds the one pending delayed search. apiHit cancels and replaces it, and onDestroyView
     * cancels it.
     */
    Handler handler;

    /*** Shortcut Terms List ****/
    private List<ShortcutData> shortCutTermList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_frag_user, container, false);
        // Binding must come first, because initialize and clickListener use the bound view fields.
        ButterKnife.bind(this, view);
        initialize(view);
        clickListener(view);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A false login flag means the host is the admin screen, so the admin toolbar gets the
        // title. Otherwise the user toolbar does.
        if (!(Boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false,
                    false, getString(R.string.search_asset));
        } else {
            GlobalHelper.toolbarActionsUser(getActivity(), true, true, false,
                    false, getString(R.string.search_asset));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListDataFromDB();
        setShortCutTermsAdapter();
        // Must run before searchRecyclerviewAdapter, which copies isShowMLLocationField into the
        // new adapter.
        getSavedAssetSettingDetail();
        searchRecyclerviewAdapter();
    }

    private void getSavedAssetSettingDetail() {

        String savedCustomField = (String) SharedPrefUtils.getData(requireContext(), "customFieldToken", "string");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ActiveCustomField>>() {
        }.getType();

        // Gson gives null when nothing was saved, and that case leaves the ML location column off.
        ArrayList<ActiveCustomField> fieldTokenPersistence = gson.fromJson(savedCustomField, type);
        if (fieldTokenPersistence == null) {
            isShowMLLocationField = false;
        } else {
            // Each entry whose name matches the ml_location string overwrites the flag, so when
            // two entries match, the status of the later one wins.
            for (int i = 0; i < fieldTokenPersistence.size(); i++) {
                if (fieldTokenPersistence.get(i).getName().equals(getString(R.string.ml_location))) {
                    isShowMLLocationField = fieldTokenPersistence.get(i).isStatus();
                }
            }
        }
    }

    private void getListDataFromDB() {
        // Only empties the chip list here. The list is filled again when the asset-type reply
        // reaches onSuccess.
        if (App.instance.roomDatabaseModel != null) {
            shortCutTermList.clear();
        }
    }

    /*** initialize all params here ****/
    private void initialize(View view) {
        // The fragment is the presenter's callback, so the asset-type request started on the next
        // line answers in onSuccess with AssetTypeModel.
        presenter = new HomeUserPresenterImp(this);
        presenter.getAllAssetsTypes(true);
        // Fills the constants field, which OnSearchItemClick reads to build the detail arguments.
        App.getApplicationCnxt().getMyComponent().inject(this);

    }

    private void searchRecyclerviewAdapter() {
        Log.e("filtered_list",filteredSearchItem.toString());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter starts on the shared filteredSearchItem list, which is empty until the first
        // search reply.
        searchAssetAdptUser = new SearchAssetAdapterUser(getActivity(), this, filteredSearchItem, isShowMLLocationField);
        recyclerview_searchAssetUser.setLayoutManager(linearLayoutManager);
        recyclerview_searchAssetUser.setAdapter(searchAssetAdptUser);
    }

    /*** Set Assets/shortCutTermsAdapter insider rvShortcutTerm ****/
    private void setShortCutTermsAdapter() {
        rvShortcutTerms.setClipToPadding(true);
        // Start and end padding of 24 pixels each. With clipping to padding, chips are not drawn
        // inside that margin.
        rvShortcutTerms.setPaddingRelative(24, 0, 24, 0);
        // Selecting a chip keeps it as the asset-type filter and puts its name into the search
        // box, and the text watcher then starts the search. Deselecting drops the filter, empties
        // the box and resets the results.
        shortcutTermsAdapter = new ShortcutTermsAdapter(getContext(), shortCutTermList, data -> {
            if (data.getSelected()) {
                mSelctedFilterData = data;
                isApiMethodCall = true;
                // Setting the text fires the text watcher, which calls apiHit. Because the text
                // equals this chip's name, apiHit runs the asset-type search.
                searchAssetUser.setText(data.getName());
                img_cross_searchFrag.setVisibility(View.VISIBLE);

            } else {
                mSelctedFilterData = null;
                isApiMethodCall = false;
                img_cross_searchFrag.setVisibility(View.GONE);
                // Clearing the text also fires the watcher's empty branch, which clears the list a
                // second time.
                searchAssetUser.setText("");
                filteredSearchItem.clear();
                searchAssetAdptUser.filterList(filteredSearchItem);
                if (txt_noResultFound.getVisibility() == View.VISIBLE) {
                    txt_noResultFound.setVisibility(View.GONE);
                }

            }
        });
        rvShortcutTerms.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvShortcutTerms.setAdapter(shortcutTermsAdapter);
    }


    /*** clickListener setup here ***/
    private void clickListener(View view) {
        // The fragment's onClick handles all three views and tells them apart by id.
        img_cross_searchFrag.setOnClickListener(this);
        imgNfcAssetId_searchAsset.setOnClickListener(this);
        imgScanAssetId_searchAsset.setOnClickListener(this);
        // The host activity's class follows the login flag, and each branch casts to the matching
        // class to reach its back button.
        if ((Boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            ((HomeUser) getActivity()).relBackHomeUser.setOnClickListener(view1 -> {
                getActivity().onBackPressed();
            });
        } else {
            ((HomeAdmin) getActivity()).relBackHomeAdmin.setOnClickListener(view1 -> {
                getActivity().onBackPressed();
            });
        }

        /*** searchAssetUser editBox text changed work here ***/
        searchAssetUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes text of only spaces count as empty. For example, "  " clears the
                // results and starts no search.
                if (editable.toString().trim().length() > 0) {
                    isApiMethodCall = true;
                    apiHit();

                    img_cross_searchFrag.setVisibility(View.VISIBLE);

                } else {
                    isApiMethodCall = false;
                    img_cross_searchFrag.setVisibility(View.GONE);
                    filteredSearchItem.clear();
                    searchAssetAdptUser.filterList(filteredSearchItem);
                    if (txt_noResultFound.getVisibility() == View.VISIBLE) {
                        txt_noResultFound.setVisibility(View.GONE);
                    }
                }
                /*** check adapter is not null here.... ****/
                if (searchAssetAdptUser != null) {
                    // Passes the untrimmed text, so the adapter gets exactly what is in the box.
                    searchAssetAdptUser.setSearchText(editable.toString());
                }
            }
        });

        /*** use action we define for keyboard search button... ****/
        searchAssetUser.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard, because the text watcher has already started
            // the search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(getActivity());
                return true;
            }
            return false;
        });

        /*** Refresh the screen here for fresh data... ****/
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the search for the current text. Without a network, only
                // the spinner is stopped.
                if (App.hasNetwork()) {
                    isApiMethodCall=true;
                    apiHit();
                } else {
                    swipeToRefresh.setRefreshing(false);
                }

            }
        });
    }

    /* Search assets and changes work here... */
    private void filter(String text) {
        // Keeps each item whose name contains the text, ignoring case. For example, "pump" keeps
        // "Water PUMP 2".
        filteredSearchItem.clear();

        for (Item item : searchItem) {
            if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                filteredSearchItem.add(item);
            }
        }
        // Every name contains the empty string, so the loop first copies all items. This branch
        // then empties the list again, and the check below shows the no-result text.
        if (text.equals("")) {
            filteredSearchItem.clear();
            searchAssetAdptUser.filterList(filteredSearchItem);

        } else {
            searchAssetAdptUser.filterList(filteredSearchItem);
        }
        if (filteredSearchItem.size() > 0) {
            txt_noResultFound.setVisibility(View.GONE);
        } else {
            txt_noResultFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnSearchItemClick(Item item) {
        Bundle args = new Bundle();
        // Tells the detail screen that it was opened from this search screen.
        args.putString(constants.DATA_KEY, constants.PASS_FROM_SEARCH_FRAG);
        // Adds only values that are present. The tag id goes through toString to become a string
        // argument.
        if (item.getTagId() != null) {
            args.putString(Constants.TAG_ID, item.getTagId().toString());
        }
        if (item.getCode() != null) {
            args.putString(Constants.ASSET_CODE, item.getCode());
        }

        SearchDetailsFragUser searchDetailsFrag = new SearchDetailsFragUser();
        searchDetailsFrag.setArguments(args);
        if ((Boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.replaceFragment(getActivity(), R.id.container, searchDetailsFrag, true);
        } else {
            // Only the admin path clears the result list before navigating, and tells the
            // adapter so.
            filteredSearchItem.clear();
            searchAssetAdptUser.filterList(filteredSearchItem);
            GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, searchDetailsFrag, true);
        }

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cross_searchFrag:
                // When the cross is shown it clears the search. Otherwise a click on it only opens
                // the keyboard on the search box.
                if (img_cross_searchFrag.getVisibility() == View.VISIBLE) {
                    searchAssetUser.setText("");
                    hideKeyboard(searchAssetUser.getContext());
                    isApiMethodCall = false;
                    img_cross_searchFrag.setVisibility(View.GONE);
                    filteredSearchItem.clear();
                    searchAssetAdptUser.filterList(filteredSearchItem);
                    if (txt_noResultFound.getVisibility() == View.VISIBLE) {
                        txt_noResultFound.setVisibility(View.GONE);
                    }
                } else {
                    showKeyboard(searchAssetUser);
                }
                break;

            case R.id.imgNfcAssetId_searchAsset:
                // The request codes TAGID_NFC and TAGID_BARSCAN are also sent as the "data"
                // extra, and onActivityResult branches on them, so both places must agree.
                navigateToNfc(Constants.TAGID_NFC);
                break;

            case R.id.imgScanAssetId_searchAsset:
                navigateToBarCode(Constants.TAGID_BARSCAN);
                break;

        }
    }

    @Override
    public void onSuccess(Object response, Class c) {
        super.onSuccess(response, c);
        hideKeyboard(searchAssetUser.getContext());

        // Dismisses whichever indicator started the request: the pull-to-refresh spinner or the
        // loader image.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);

        } else {
            hideProgressBar();
        }
        if (c == GlobalSearchResponse.class) {
            if (isApiMethodCall) {
                // Writing the response to JSON and reading it back as GlobalSearchResponse turns
                // the untyped response object into the typed model.
                String jsonString = new Gson().toJson(response);
                searchItem = new Gson().fromJson(jsonString, GlobalSearchResponse.class).getItems();
                /*** Initialize filter_list... ***/
                filteredSearchItem.clear();
                try {
                    // If the reply has no items list, addAll throws, and the outer catch resets
                    // the screen to an empty result.
                    filteredSearchItem.addAll(searchItem);
                    if (filteredSearchItem.size() > 0) {
                        // If the adapter throws while taking the new list, the screen is reset the
                        // same way as in the outer catch.
                        try {
                            searchAssetAdptUser.filterList(filteredSearchItem);
                        } catch (Exception e) {
                            isApiMethodCall = false;
                            img_cross_searchFrag.setVisibility(View.GONE);
                            filteredSearchItem.clear();
                            searchAssetAdptUser.filterList(filteredSearchItem);
                            if (txt_noResultFound.getVisibility() == View.VISIBLE) {
                                txt_noResultFound.setVisibility(View.GONE);
                            }
                            hideProgressBar();
                        }
                        // This runs after the inner catch as well, so the no-result text stays
                        // hidden in that case too.
                        txt_noResultFound.setVisibility(View.GONE);
                    } else {
                        searchAssetAdptUser.filterList(filteredSearchItem);
                        txt_noResultFound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    isApiMethodCall = false;
                    img_cross_searchFrag.setVisibility(View.GONE);
                    filteredSearchItem.clear();
                    searchAssetAdptUser.filterList(filteredSearchItem);
                    if (txt_noResultFound.getVisibility() == View.VISIBLE) {
                        txt_noResultFound.setVisibility(View.GONE);
                    }
                    hideProgressBar();
                }

            } else {
                // A reply that comes after the search was cancelled is not shown. Only the
                // no-result text is hidden.
                txt_noResultFound.setVisibility(View.GONE);

            }
        } else if (c == AssetTypeModel.class) {
            // Each asset type becomes one chip with that type's id and name. For example, three
            // types give three chips and a visible chip row, and zero types hide the row.
            List<AssetTypeModel> responses = Utils.getListResponse(response, AssetTypeModel.class);
            shortCutTermList.clear();
            for (AssetTypeModel data : responses) {
                ShortcutData shortcutData = new ShortcutData();
                shortcutData.setId(data.getAssetTypeId());
                shortcutData.setName(data.getAssetTypeName());
                shortCutTermList.add(shortcutData);
            }
            rlShortcutsTerms.setVisibility(responses.size() > 0 ? View.VISIBLE : View.GONE);
            shortcutTermsAdapter.notifyDataSetChanged();
            hideProgressBar();
        }


    }

    private void apiHit() {
        // When there is no text, no request is made. The keyboard is opened so the user can type.
        if (getTextFromView(searchAssetUser).isEmpty()) {
            showKeyboard(searchAssetUser);
            if (swipeToRefresh.isRefreshing()) {
                swipeToRefresh.setRefreshing(false);
            } else {
                hideProgressBar();
            }
        } else {
            // Cancelling the earlier pending search means a quick burst of typing, such as "a",
            // "ab", "abc", sends only one request, for "abc".
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            /*** debounce typing: search only after input pauses ***/
            handler = new Handler();
            handler.postDelayed(() -> {
                // The text is checked again when the delay ends, because it may have been cleared
                // while waiting.
                if (searchAssetUser.getText().toString().trim().isEmpty()) {
                    if (swipeToRefresh.isRefreshing()) {
                        swipeToRefresh.setRefreshing(false);
                    } else {
                        hideProgressBar();
                    }
                    img_cross_searchFrag.setVisibility(View.GONE);
                    filteredSearchItem.clear();
                    searchAssetAdptUser.filterList(filteredSearchItem);
                } else {
                    // During pull-to-refresh the spinner is already showing, so the loader image
                    // is not shown as well.
                    if (!swipeToRefresh.isRefreshing()) {
                        showProgressBar();
                    }
                    if (txt_noResultFound.getVisibility() == View.VISIBLE) {
                        txt_noResultFound.setVisibility(View.GONE);
                    }

                    // The selected chip's own name is searched within its asset type; any other
                    // text, typed or scanned, is searched as a tag name.
                    if (mSelctedFilterData == null || !getTextFromView(searchAssetUser).equals(mSelctedFilterData.getName())) {
                        presenter.searchGlobalAsset(getGlobalSearchTag(getTextFromView(searchAssetUser), Constants.TAGNAME), false, true);
                    } else {
                        presenter.searchGlobalAsset(getGlobalSearchTagByType(getTextFromView(searchAssetUser), Constants.ASSETTYPES, mSelctedFilterData.getName()), false, true);
                    }

                }
            }, Constants.ONE_And_HalfSecond);


        }
    }


    private void hideProgressBar() {
        imgLoader.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        // Skips the loader once the fragment has no activity or the activity is finishing, because
        // Glide needs a live context.
        if ((getActivity() == null) || getActivity().isFinishing()) return;
        imgLoader.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(R.raw.loader).into(imgLoader);
    }

    private void navigateToNfc(int data) {
        Intent intent = new Intent(getActivity(), NFCActivity.class);
        intent.putExtra("data", data);

        // The result arrives in onActivityResult under this same request code.
        startActivityForResult(intent, data);
    }

    private void navigateToBarCode(int data) {

        Intent intent = new Intent(getActivity(), BarCodeActivity.class);
        intent.putExtra("data", data);

        startActivityForResult(intent, data);
    }

    /*** Receive the scanned NFC or barcode data and start searching with it. ****/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no intent, such as a cancelled scan, changes nothing.
        if (intent != null) {
            String getData = intent.getStringExtra("data");

            if (requestCode == Constants.TAGID_NFC) {
                // The NFC value has its colons removed; for example, "04:A1:B2" becomes "04A1B2".
                // Setting the text then starts a search through the text watcher.
                searchAssetUser.setText(replaceColonFromSearchText(getData));

            } else if (requestCode == Constants.TAGID_BARSCAN) {
                // The barcode value has its colons removed, is passed through
                // Utils.getTagOrCodeText, and is upper-cased before it is searched.
                searchAssetUser.setText(Utils.getTagOrCodeText(replaceColonFromSearchText(getData)).toUpperCase());

            }
        }

    }

    private String replaceColonFromSearchText(String text) {
        if (text.contains(":")) {
            // String.replace removes every colon, not only the first.
            text = text.replace(":", "");
        }
        return text;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search still waiting out the typing pause goes with the view. A view restored from
        // the back stack gets its text back, which searches again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onError(String error, Constants.ErrorType type, Class c) {
        super.onError(error, type, c);
        // In both branches the loader is hidden. A running refresh spinner is stopped as well, so
        // a failed request leaves no indicator on screen.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
            hideProgressBar();
        } else {
            hideProgressBar();
        }
    }

    @Override
    public void onFailure(String failureReason, Constants.ErrorType type) {
        super.onFailure(failureReason, type);
        // Same clean-up as onError, so a failure does not leave a spinner or loader running.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
            hideProgressBar();
        } else {
            hideProgressBar();
        }
    }

}
