/*
 * Shows the asset custom fields as a list with on/off statuses. The list is loaded from the layout
 * builder endpoint when the view is created and again on pull to refresh. The fragment builds its
 * own HomeUserPresenterImp with itself as the view, so replies come back to onSuccess, onError and
 * onFailure, and onSuccess acts only on CustomFieldData. Each reply refills the list in place,
 * appends a fixed location entry, copies saved statuses onto matching names from shared
 * preferences, writes the result back under customFieldToken and refreshes the adapter. The
 * adapter holds this same list object, so it is cleared and refilled rather than replaced.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.model.settings.ActiveCustomField;
import com.teldefen.blyottmobileapp.data.model.settings.AssetSettingData;
import com.teldefen.blyottmobileapp.data.model.settings.CustomFieldData;
import com.teldefen.blyottmobileapp.user.adapters.AssetSettingAdapter;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AssetSettingsFragUser extends BaseFragment implements View.OnClickListener {

    HomeUserPresenterImp presenterImp;

    @BindView(R.id.submit_settingsUser)
    TextView submit_settingsUser;
    @BindView(R.id.rvCustomeFields)
    RecyclerView rvCustomeFields;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private AssetSettingAdapter assetSettingAdapter;
    private AssetSettingData data;
    private ArrayList<ActiveCustomField> activeCustomList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_asset_settings_frag_user, container, false);
        // clickListener uses the bound views, so binding must come first.
        ButterKnife.bind(this, view);
        initialize(view);
        clickListener(view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRecyclerView();
        // Without a network the first load is skipped, and the list stays empty until a refresh
        // succeeds.
        if (App.hasNetwork()){
            // The full-screen loader is shown only on this first load; the refresh path passes
            // false and relies on the swipe indicator instead.
            presenterImp.getCustomFields(Constants.Api.LAYOUT_BUILDER_ASSETS,CustomFieldData.class,true);
        }

    }

    private void setRecyclerView() {
        rvCustomeFields.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives activeCustomList itself, so the clear and addAll calls in onSuccess
        // change what it shows once notifyDataSetChanged runs.
        assetSettingAdapter = new AssetSettingAdapter(getContext(), activeCustomList, new AssetSettingAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ActiveCustomField activeCustomField, int position) {

            }
        });
        rvCustomeFields.setAdapter(assetSettingAdapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The stored flag only picks which toolbar setup runs; both setups show the same title.
        boolean isUser= (boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean");
        if (isUser){
            GlobalHelper.toolbarActionsUser(getActivity(), true, true, false,
                    false, getString(R.string.asset_settings));

        }else {
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false,
                    false, getString(R.string.asset_settings));

        }
    }

    private void clickListener(View view) {
        submit_settingsUser.setOnClickListener(this);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (App.hasNetwork()){
                    presenterImp.getCustomFields(Constants.Api.LAYOUT_BUILDER_ASSETS,CustomFieldData.class,false);
                }else {
                    // No request is sent, so no callback will stop the indicator; it is stopped
                    // here instead.
                    swipeToRefresh.setRefreshing(false);
                }
            }
        });

    }

    private void initialize(View view) {
        data = new AssetSettingData();
        // Passing this as the view sends every reply from this presenter back to this fragment's
        // callbacks.
        presenterImp = new HomeUserPresenterImp(this);
        App.getApplicationCnxt().getMyComponent().inject(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onSuccess(Object response, Class responseClass) {
        super.onSuccess(response, responseClass);
        // An identity check against the class given to getCustomFields; this is how the screen
        // recognises its own reply.
        if (responseClass == CustomFieldData.class) {
            // The reply is written to JSON and read back as CustomFieldData, so any object whose
            // JSON fields match is accepted.
            String json = new Gson().toJson(response);
            CustomFieldData customFieldData = new Gson().fromJson(json, CustomFieldData.class);
            activeCustomList.clear();
            if (!customFieldData.activeCustomFields.isEmpty()){
                activeCustomList.addAll(customFieldData.activeCustomFields);
            }
            // An extra entry with id -1 and status false is always added last, after the server
            // fields; for example, two server fields give a list of three.
            ActiveCustomField customField= new ActiveCustomField();
            customField.setId(-1);
            // The application's resources are read, so a reply that arrives after the user has
            // left this screen still names the entry.
            try {
                customField.setName(App.getApplicationCnxt().getString(R.string.ml_location));
            }catch (Exception e){}
            customField.setStatus(false);
            activeCustomList.add(customField);
            // Must run before notifyDataSetChanged. It overwrites statuses in activeCustomList
            // from the saved copy, so the adapter shows the restored values.
            saveDataToSharePref();
            assetSettingAdapter.notifyDataSetChanged();

            if (swipeToRefresh.isRefreshing()){
                swipeToRefresh.setRefreshing(false);
            }
    }

    }
    @Override
    public void onError(String error, Constants.ErrorType errorType, Class responseClass) {
        super.onError(error, errorType, responseClass);
        // Errors and failures also end the refresh, so the indicator stops whichever callback the
        // reply arrives in.
        if (swipeToRefresh.isRefreshing()){
            swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String error, Constants.ErrorType errorType) {
        super.onFailure(error, errorType);
        if (swipeToRefresh.isRefreshing()){
            swipeToRefresh.setRefreshing(false);
        }
    }

    /**
     * Merges by name, ignoring case: for each saved entry, the first current entry with the same
     * name takes its status, and the merged list then replaces what was stored. For example, saved
     * [Color:on, Size:on] and current [color:off, Weight:off, location entry:off] give color:on
     * with the others off, and Size is dropped from storage.
     */
    private void saveDataToSharePref() {
        String savedCustomField= (String) SharedPrefUtils.getData(App.getApplicationCnxt(),"customFieldToken","string");
        // An empty stored string means nothing has been saved yet, so the statuses stay as
        // received.
        if (!savedCustomField.isEmpty()){
            ArrayList<ActiveCustomField> savedCustomList= new Gson().fromJson(savedCustomField,
                    new TypeToken<ArrayList<ActiveCustomField>>(){}.getType());
            for (int i=0;i<savedCustomList.size();i++){
                for (int j=0;j<activeCustomList.size();j++){
                    if (savedCustomList.get(i).getName().equalsIgnoreCase(activeCustomList.get(j).getName())){
                        activeCustomList.get(j).setStatus(savedCustomList.get(i).isStatus());
                        // Only the first matching current entry is updated for each saved entry.
                        break;
                    }
                }
            }
        }
        String str= new Gson().toJson(activeCustomList);
        SharedPrefUtils.saveData(App.getApplicationCnxt(),"customFieldToken",str);
    }
}
