/*
 * Shows the details of an asset or a locator linked to a tag, filling its views from the fragment
 * arguments and from presenter replies. initialize reads the arguments: a locator object switches
 * the screen to locator mode and fills it at once in setViews, while a tag id starts a tag search
 * through the presenter. Replies arrive in onSuccess, which turns each reply into its model type
 * and updates the views. A matching tag item goes to setData, which stores the asset name and
 * starts a global search by tag name. The asset code is then filled by matching list items against
 * the stored tag id or asset name. Views must be bound before initialize runs, because setViews
 * writes to them.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetModelResponse;
import com.teldefen.blyottmobileapp.data.model.fingerprintingModel.FingerprintingRequest;
import com.teldefen.blyottmobileapp.data.model.globalSearch.GlobalSearchResponse;
import com.teldefen.blyottmobileapp.data.model.linkAssetModel.LinkAssetRequestModel;
import com.teldefen.blyottmobileapp.data.model.locatorModel.LocatorItem;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchItem;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenter;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

import javax.inject.Inject;

public class LinkedAssetAdmin extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.home_linkedAsset)
    TextView home_linkedAsset;

    @BindView(R.id.addNew_linkedAsset)
    TextView addNew_linkedAsset;

    @BindView(R.id.assetId)
    TextView assetId;

    @BindView(R.id.assetType)
    TextView assetType;

    @BindView(R.id.assetName)
    TextView assetName;

    @BindView(R.id.tagId)
    TextView tagId;

    @BindView(R.id.locName_linkAssetDetail)
    TextView locName_linkAssetDetail;

    @BindView(R.id.locCode_linkAssetDetail)
    TextView locCode_linkAssetDetail;

    @BindView(R.id.lastActive_assetDetail)
    TextView lastActive_assetDetail;

    @BindView(R.id.signalStrength_assetDetail)
    TextView signalStrength_assetDetail;

    @BindView(R.id.hardwareModel)
    TextView hardwareModel;

    @BindView(R.id.ivAssetStatus)
    ImageView ivAssetStatus;

    @BindView(R.id.tvLinkedTitle)
    TextView tvLinkedTitle;

    @BindView(R.id.tvTagId)
    TextView tvTagId;

    @BindView(R.id.tvTagType)
    TextView tvTagType;

    @BindView(R.id.rlLastSeen)
    RelativeLayout rlLastSeen;

    /**
     * Link model passed under the "data" key. When present, its name, hardware type, asset id and
     * tag id are written to the views at the start of every onSuccess call, before the reply
     * itself is applied.
     */
    LinkAssetRequestModel dataModel;
    /**
     * Non-null only when the arguments carry a locator. It switches the title, the toolbar, and
     * the home and add-new targets to locator mode.
     */
    private LocatorItem locatorItem;
    /**
     * Tag id from the arguments, which search replies are matched against case-insensitively. It
     * stays empty when no tag id was passed, and then only an item with an empty id can match.
     */
    private String tag_Id = "";
    /**
     * Set by setData from the matched tag item, then used to pick the matching item out of an
     * AssetModelResponse. While it is empty, no item with a name matches.
     */
    private String asset_Name = "";

    @Inject
    Constants constants;
    /**
     * Built in initialize from this fragment, and used for both the tag search and the global
     * search.
     */
    HomeUserPresenter presenterImp;

    /**
     * Views are bound before initialize because setViews writes to them immediately; binding later
     * would leave those fields null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linked_asset_admin, container, false);
        ButterKnife.bind(this, view);
        initialize(view);
        clickListener(view);
        return view;
    }

    /**
     * Chooses the add button label by the stored role: exactly "UserPlus" gets the link-asset
     * label, and any other role gets the add-new label.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(SharedPrefUtils.getData(requireContext(), "role", "string").equals("UserPlus")){
            addNew_linkedAsset.setText(getString(R.string.link_asset_plus));
        }else{
            addNew_linkedAsset.setText(getString(R.string.add_new_plus));
        }
    }

    /**
     * Resets the toolbar on each start, taking the locator or asset title depending on whether a
     * locator was passed.
     */
    @Override
    public void onStart() {
        super.onStart();
        GlobalHelper.toolbarActionsAdmin(getActivity(), true, false, false, false, locatorItem != null?getString(R.string.link_locator): getString(R.string.link_asset));
    }


    /**
     * Both buttons leave this screen through removeFrag with a fresh link screen of the matching
     * kind. The add-new button then also replaces the admin container with another new instance of
     * that screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_linkedAsset:
                removeFrag(locatorItem != null ? new LinkLocatorAdmin() : new LinkAssetAdmin());
                break;
            case R.id.addNew_linkedAsset:
                removeFrag(locatorItem != null ? new LinkLocatorAdmin() : new LinkAssetAdmin());
                GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, locatorItem != null ? new LinkLocatorAdmin() : new LinkAssetAdmin(), true);
                break;

        }
    }


    /**
     * Injection runs before the presenter is built and the arguments are read. The tag search
     * starts only when a tag id is present, and the "data" model read here is applied later, in
     * onSuccess.
     */
    private void initialize(View view) {
        App.getApplicationCnxt().getMyComponent().inject(this);

        presenterImp = new HomeUserPresenterImp(this);

        if (getArguments() != null) {
            Bundle bundle = getArguments();

            if (bundle.containsKey((Constants.LOCATOR_OBJECT))) {
                locatorItem = (LocatorItem) bundle.getSerializable(Constants.LOCATOR_OBJECT);
            }

            if (bundle.containsKey((Constants.TAG_ID))) {
                tag_Id = bundle.getString((Constants.TAG_ID));
                // Searches by the tag id from the bundle; the reply comes back through onSuccess.
                presenterImp.searchTag(getSearchTag(bundle.getString((Constants.TAG_ID)), Constants.TAGID), true);

            }

            if (bundle.containsKey("data")) {
                dataModel = bundle.getParcelable("data");
            }
        }
        setViews();
    }

    /**
     * Fills the screen only in locator mode: it relabels the tag rows as locator rows and hides
     * the last-seen row. In asset mode the views keep their layout text until replies arrive.
     */
    private void setViews() {
        if (locatorItem != null) {
            assetName.setText(locatorItem.getLocatorName());
            tvLinkedTitle.setText(getString(R.string.locator_has_linked));
            rlLastSeen.setVisibility(View.GONE);
            tvTagId.setText(getString(R.string.locator_id));
            tagId.setText(locatorItem.getLocatorId());
            // Any locator type code other than the three handled below leaves the type view with
            // its layout text.
            tvTagType.setText(getString(R.string.locator_type));

            // locator type: 1 = mobile, 2 = fixed, 3 = wifi
            if(locatorItem.getLocatorType().longValue() == 1L){
                assetType.setText(R.string.mobile);
            }else if(locatorItem.getLocatorType().longValue() == 2L){
                assetType.setText(R.string.fixed);
            }else if(locatorItem.getLocatorType().longValue() == 3L){
                assetType.setText(R.string.wifi);
            }

            hardwareModel.setText(locatorItem.getLocatorHardwareModel());
        }
    }

    /**
     * Casts the host activity to HomeAdmin to wire its back control. requireNonNull throws if the
     * fragment is not attached, and the listener is set only when that control exists.
     */
    private void clickListener(View view) {
        home_linkedAsset.setOnClickListener(this);
        addNew_linkedAsset.setOnClickListener(this);

        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        if (((HomeAdmin) activity).relBackHomeAdmin != null) {
            ((HomeAdmin) getActivity()).relBackHomeAdmin.setOnClickListener(v -> getActivity().onBackPressed());
        }
    }


    /**
     * Each reply is first written to JSON and read back into the model class chosen by type, so a
     * generic parsed object becomes the typed model. In each list, matching uses a
     * case-insensitive comparison and stops at the first hit.
     */
    @Override
    public void onSuccess(Object result, Class type) {
        super.onSuccess(result, type);

        try {
            // The passed link model is re-applied on every reply. setDataWithNullCheck skips its
            // null or empty fields, so earlier text stays.
            if (dataModel != null) {
                setDataWithNullCheck(assetName, dataModel.getName());
                setDataWithNullCheck(hardwareModel, dataModel.getHardwareTypeName());
                setDataWithNullCheck(assetId, dataModel.getAssetId());
                setDataWithNullCheck(tagId, dataModel.getTagId());
            }

            String s = new Gson().toJson(result);

            // Shows the code of the item whose name matches asset_Name as the asset id; a total of
            // zero skips the loop.
            if (AssetModelResponse.class == type) {

                AssetModelResponse res = new Gson().fromJson(s, AssetModelResponse.class);
                if (res.getTotalItems() > 0) {
                    for (int i = 0; i < res.getItems().size(); i++) {
                        if (res.getItems().get(i).getName().equalsIgnoreCase(asset_Name)) {
                            setDataWithNullCheck(assetId, res.getItems().get(i).getCode());
                            break;
                        }
                    }
                }

            } else if (FingerprintingRequest.class == type) { //no-special method is called for fingerprinting
                Type type1 = new TypeToken<String>() {
                }.getType();
                String res = new Gson().fromJson(result.toString(), type1);
                String success = getString(R.string.OK);
                if (res.equals(success)) {

                }
            } else if (GlobalSearchResponse.class == type){

                // Compares each item's tag id, as a string, with the tag id from the arguments,
                // and shows the first match's code as the asset id.
                GlobalSearchResponse res = new Gson().fromJson(s, GlobalSearchResponse.class);

                if(res.getItems().size() > 0){

                    for (int i = 0; i < res.getItems().size(); i++) {
                        if (res.getItems().get(i).getTagId().toString().equalsIgnoreCase(tag_Id)) {
                            setDataWithNullCheck(assetId, res.getItems().get(i).getCode());
                            break;
                        }
                    }
                }


            }else {
                // Any other reply type is read as a tag search result. The first item whose id
                // equals tag_Id fills the detail views through setData.
                SearchAssetResponse res = new Gson().fromJson(s, SearchAssetResponse.class);

                if(res.getItems().size() > 0){

                    for (int i = 0; i < res.getItems().size(); i++) {
                        if (res.getItems().get(i).getId().equalsIgnoreCase(tag_Id)) {
                            setData(res.getItems().get(i));
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Stores the asset name before starting the global search by tag name, so a later
     * AssetModelResponse can be matched against it.
     */
    private void setData(SearchItem item) {
        asset_Name = item.getAssetName();

        presenterImp.searchGlobalAsset(getGlobalSearchTag(tag_Id, Constants.TAGNAME), false, false);

        setDataWithNullCheck(tagId, item.getId());
        setDataWithNullCheck(assetName, item.getAssetName());

        // A null live location code means the fixed location is shown; otherwise the live location
        // name and code are shown.
        if (item.getLocationCode() == null) {
            setDataWithNullCheck(locName_linkAssetDetail, item.getFixedLocationName());
            setDataWithNullCheck(locCode_linkAssetDetail, item.getFixedLocationCode());
        } else {
            setDataWithNullCheck(locName_linkAssetDetail, item.getLocationName().toString());
            setDataWithNullCheck(locCode_linkAssetDetail, item.getLocationCode().toString());
        }

        setDataWithNullCheck(hardwareModel, item.getHardwareModel());

        // The type is compared as text: only "1" means mobile, and any other value is shown as
        // fixed.
        if (item.getType().toString().equals("1")){
            assetType.setText(getString(R.string.mobile));
        }else
            assetType.setText(getString(R.string.fixed));


        // Active items show their signal strength; inactive ones show the no-active text instead.
        if (item.getIsActive()) {
            setDataWithNullCheck(signalStrength_assetDetail, item.getRssi().toString());
        } else {
            setDataWithNullCheck(signalStrength_assetDetail, getString(R.string.no_active));
        }

        try {
            if (item.getLastSeen() != null) {
                setDataWithNullCheck(lastActive_assetDetail, GlobalHelper.formatDate(item.getLastSeen()));

                // The time-ago text is read as a whole number to pick the status colour: 5 or less
                // is green, 6 to 120 is yellow, and above 120 is red. For example, "30" gives
                // yellow. Text that is not a whole number throws and is caught below, leaving the
                // icon as it was.
                String time = Utils.getTimeAgo(item.getLastSeen());
                if (Integer.parseInt(time) <= 5) {
                    ivAssetStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_green));
                } else if (Integer.parseInt(time) > 5 && Integer.parseInt(time) <= 120) {
                    ivAssetStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_yellow));
                } else if (Integer.parseInt(time) > 120) {
                    ivAssetStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_red));
                }
            } else {
                // With no last-seen time, the icon turns grey and the last-active text shows
                // unknown.
                ivAssetStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_gry));
                setDataWithNullCheck(lastActive_assetDetail, getString(R.string.unknown));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Writes only non-empty text, so a null or "" value keeps whatever the view already shows,
     * such as a value set by an earlier reply.
     */
    private void setDataWithNullCheck(TextView textView, String data) {
        if (data != null && !data.isEmpty()) {
            textView.setText(data);
        }
    }

    /**
     * Builds a fingerprinting request for a tag at a location. It is stamped with the current time
     * in milliseconds and has an empty payload and signal strength.
     */
    private FingerprintingRequest getFingerprintModel(String tagId, String locationCode) {
        FingerprintingRequest model = new FingerprintingRequest();
        model.setTagId(tagId);
        model.setLocationCode(locationCode);
        model.setTimestamp(System.currentTimeMillis());
        model.setTagPayload("");
        model.setRssi("");
        return model;
    }
}
