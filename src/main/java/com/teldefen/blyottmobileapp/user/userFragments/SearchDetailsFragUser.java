/*
 * Shows the details of one asset and, if it has one, its linked tag, and lets an admin unlink the
 * tag or open the radar for it. initialize reads the fragment arguments and sends a tag search
 * (only when a tag id was passed) and a global asset search through HomeUserPresenterImp. The
 * answers come back to onSuccess, which picks a branch by response class and fills the views
 * through the two setData overloads and setOtherInfo. The shared-preference flag "is_user_login"
 * separates user from admin sessions and decides the toolbar, whether unlink shows, which
 * container the next screen goes into and whether the hardware list is requested. Unlinking needs
 * three things first: assetCode from a search answer, assetDetailRes from the tag search, and
 * TagHardwareId from the hardware list.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetItem;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetModelResponse;
import com.teldefen.blyottmobileapp.data.model.globalSearch.CustomField;
import com.teldefen.blyottmobileapp.data.model.globalSearch.GlobalSearchResponse;
import com.teldefen.blyottmobileapp.data.model.globalSearch.Item;
import com.teldefen.blyottmobileapp.data.model.hardwareList.HardwareList;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchItem;
import com.teldefen.blyottmobileapp.data.model.settings.ActiveCustomField;
import com.teldefen.blyottmobileapp.data.model.unLinkTagModel.UnLinkTagRequest;
import com.teldefen.blyottmobileapp.dialogs.UnlinkAssetDialog;
import com.teldefen.blyottmobileapp.user.adapters.CustomFieldAdapter;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Listens for taps on the radar and unlink tiles and overrides the presenter callbacks from
 * BaseFragment. Every callback stops the pull-to-refresh spinner.
 */
public class SearchDetailsFragUser extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.signalStrength)
    TextView signalStrength;

    @BindView(R.id.radar_seachDetailsUser)
    LinearLayout radar_seachDetailsUser;

    @BindView(R.id.unlink_seachDetailsUser)
    LinearLayout unlink_seachDetailsUser;

    @BindView(R.id.txt_bedNo_searchAssetUser)
    TextView txt_bedNo_searchAssetUser;

    @BindView(R.id.lastSeenTag)
    TextView lastSeenTag;

    @BindView(R.id.area_searchDetail)
    TextView area_searchDetail;

    @BindView(R.id.areaLoc_searchDetail)
    TextView areaLoc_searchDetail;

    @BindView(R.id.permission_searchDetail)
    TextView permission_searchDetail;

    @BindView(R.id.rvTempBattery)
    RecyclerView rvTempBattery;

    @BindView(R.id.rvCustomField)
    RecyclerView rvCustomField;

    @BindView(R.id.tagId_searchDetail)
    TextView tagId_searchDetail;

    @BindView(R.id.assetId_searchDetail)
    TextView assetId_searchDetail;

    @BindView(R.id.locName_searchDetail)
    TextView locName_searchDetail;

    /**
     * Shows the location code taken from search responses, even though it is bound to the location
     * id view.
     */
    @BindView(R.id.locationId_searchDetail)
    TextView locCode_searchDetail;

    @BindView(R.id.llTagAssigned)
    LinearLayout llTagAssigned;

    @BindView(R.id.llSerialNo)
    LinearLayout llSerialNo;

    @BindView(R.id.assetType_searchDetail)
    TextView assetType_searchDetail;

    @BindView(R.id.type_searchDetail)
    TextView type_searchDetail;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    @BindView(R.id.serialno_searchDetail)
    TextView serialno_searchDetail;

    @BindView(R.id.ivAssetStatus)
    ImageView ivAssetStatus;

    /**
     * Injected in initialize. The instance supplies DATA_KEY and the "passed from" marker values
     * that are compared against the arguments.
     */
    @Inject
    Constants constants;

    /**
     * The hardware id whose hardware model matches the tagged item's model. It stays 0 until
     * setHardwareList finds a match, and whatever value it holds goes into the unlink request.
     */
    private int TagHardwareId;

    private HomeUserPresenterImp presenter;
    /**
     * Set when the screen was opened from the radar. In that case onStart and onResume hide both
     * the radar and unlink tiles.
     */
    private boolean radarDetails = false;
    /**
     * Null means the asset has no linked tag. This decides which searches run and which setData
     * overload fills the header views.
     */
    private String tagId;
    /**
     * Starts as an empty SearchItem so its getters can be called before the tag search answers.
     * setData(SearchItem) replaces it.
     */
    private SearchItem assetDetailRes=new SearchItem();
    private UnLinkTagRequest unLinkTagModel;
    /**
     * The asset code passed in the arguments. Global search items are matched against it.
     */
    private String assetCodeFromBundle;
    /**
     * Stays empty until a search answer sets it. While it is empty, a tap on unlink opens no
     * dialog.
     */
    private String assetCode="";
    /**
     * The global search item whose code matched. It stays null until that answer arrives, and its
     * access level is passed on after a successful unlink.
     */
    Item globalSearchObject;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_details_frag_user, container, false);
        // Binding must come before initialize, because initialize sets the visibility of bound
        // views.
        ButterKnife.bind(this, view);
        initialize();
        clickListener(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getData returns an Object that is cast to Boolean. False means an admin session, which
        // gets the admin toolbar and a visible unlink tile.
        if(!(Boolean)SharedPrefUtils.getData(getActivity(),"is_user_login","boolean")){
        unlink_seachDetailsUser.setVisibility(View.VISIBLE);                                  //make unlink asset visible
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.asset_detail));  //make toolbar Admin side
        }else{
            GlobalHelper.toolbarActionsUser(getActivity(), true, true, false, false, getString(R.string.asset_detail));
        }
        // Without a tag there is nothing to unlink, and a screen opened from the radar offers no
        // unlink, so this overrides the admin visibility set just above.
        if(tagId==null || radarDetails){
            unlink_seachDetailsUser.setVisibility(View.GONE);
        }
    }
    @Override
    public void onStart() {
        // onStart runs before onResume, so when the screen comes from the radar both tiles are
        // already hidden before onResume adjusts unlink.
        super.onStart();
        if (radarDetails) {
            radar_seachDetailsUser.setVisibility(View.GONE);
            unlink_seachDetailsUser.setVisibility(View.GONE);
        }
    }
    private void initialize() {
        // Injection must run first, because constants is read a few lines below.
        App.getApplicationCnxt().getMyComponent().inject(this);
        presenter = new HomeUserPresenterImp(this);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(constants.DATA_KEY)) {
            if (bundle.getString(constants.DATA_KEY).equals(constants.PASS_FROM_RADAR_FRAG))
                radarDetails = true;
            else if (bundle.getString(constants.DATA_KEY).equals(constants.PASS_FROM_SEARCH_FRAG)) {
            }
            // The tag id and asset code are read only when the arguments contain DATA_KEY. Without
            // it both stay null and no search is sent.
            tagId = bundle.getString(Constants.TAG_ID);
            Log.e("ISTAGCOME", "initialize: "+tagId );
            assetCodeFromBundle=bundle.getString(Constants.ASSET_CODE);
            if(tagId!=null){
                // The two requests are in flight together and can answer in either order. That is
                // why setOtherInfo falls back to assetDetailRes only if the tag search has already
                // filled it.
                presenter.searchTag(getSearchTag(tagId,Constants.TAGID),true);              //used for unlinkDialog (serialno,type,model)
                presenter.searchGlobalAsset(getGlobalSearchTag(assetCodeFromBundle,Constants.ASSETCODE),false,false);   //for accesslevel and asset data
            }else{
                presenter.searchGlobalAsset(getGlobalSearchTag(assetCodeFromBundle,Constants.ASSETCODE),false,false);   //no tag linked, search by asset code only
            }
        }
        setViewVisibilityAccordingToUserPreference();
        // Applies the same admin-and-tag rule that onResume applies again on every resume.
        if(this.tagId!=null&&!(Boolean)SharedPrefUtils.getData(getActivity(),"is_user_login","boolean")){
            unlink_seachDetailsUser.setVisibility(View.VISIBLE);                                   //make unlink asset visible on admin side
        }else{
            unlink_seachDetailsUser.setVisibility(View.GONE);                                   //make unlink asset invisible from user side
        }
    }

    private void setViewVisibilityAccordingToUserPreference() {
        if(App.instance.roomDatabaseModel!=null){
            SettingData settingData= App.instance.roomDatabaseModel;
        }
    }

    private void clickListener(View view) {
        radar_seachDetailsUser.setOnClickListener(this);
        unlink_seachDetailsUser.setOnClickListener(this);
        // Pulling down repeats the searches that initialize made. With no network no request is
        // sent, so the spinner is stopped here because no callback would stop it.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (App.hasNetwork()) {
                    if(tagId!=null) {
                        presenter.searchTag(getSearchTag(tagId,Constants.TAGID),false);
                        presenter.searchGlobalAsset(getGlobalSearchTag(assetCodeFromBundle,Constants.ASSET_CODE),false,false);
                    }else{
                        presenter.searchGlobalAsset(getGlobalSearchTag(assetCodeFromBundle,Constants.ASSET_CODE),false,false);
                    }
                } else {
                    swipeToRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The two tiles are told apart by view id, and both were registered in clickListener.
        switch (view.getId()) {
            case R.id.unlink_seachDetailsUser:
                // The dialog opens only after a search response has set assetCode and the tag
                // search has filled assetDetailRes. Until then a tap does nothing.
                // assetDetailRes starts as an empty SearchItem with no id.
                if (!assetCode.isEmpty() && assetDetailRes.getId()!=null)
                    new UnlinkAssetDialog(assetCode,assetDetailRes, () -> {
                        // The request is built from the tag search result. Its id serves as both
                        // the tag id and the NFC id, the asset and fixed location are null, and
                        // the hardware id is the value setHardwareList last matched. onSuccess has
                        // a branch for UnlinkAssetDialog.class answers.
                        unLinkTagModel = new UnLinkTagRequest();
                        unLinkTagModel.setTagId(assetDetailRes.getId());
                        unLinkTagModel.setAssetId(null);
                        unLinkTagModel.setTagType(assetDetailRes.getType());
                        unLinkTagModel.setNFCId(assetDetailRes.getId());
                        unLinkTagModel.setTagHardwareId(TagHardwareId);
                        unLinkTagModel.setFixedLocationId(null);
                        presenter.unlinkTagFromAsset(unLinkTagModel, true);
                    }).show(getActivity().getSupportFragmentManager(), "unlinkDialog");
                break;
            case R.id.radar_seachDetailsUser:
                // The radar receives assetDetailRes's id, which is still null if the tag search
                // has not answered yet. The container depends on whether this is a user or admin
                // session.
                Bundle bundle = new Bundle();
                bundle.putString(constants.DATA_KEY,constants.PASS_FROM_SEARCH_DETAIL_FRAG);
                bundle.putString(Constants.TAG_ID,assetDetailRes.getId());
                RadarFragUser radarFragUser = new RadarFragUser();
                radarFragUser.setArguments(bundle);
                if((Boolean)SharedPrefUtils.getData(getActivity(),"is_user_login","boolean")){
                    GlobalHelper.replaceFragment(getActivity(),R.id.container,radarFragUser,true);
                }else{
                    GlobalHelper.replaceFragmentAdmin(getActivity(),R.id.container_admin,radarFragUser,true);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object success, Class classType) {
        // The spinner stops on any successful answer before the branching on response class.
        super.onSuccess(success, classType);
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
        try {
            if (classType == SearchAssetResponse.class) {
                // success is an untyped Object. Turning it into JSON and parsing it back converts
                // whatever the presenter delivered into the typed response model.
                String dataStr = new Gson().toJson(success);
                SearchAssetResponse data = new Gson().fromJson(dataStr, SearchAssetResponse.class);
                // Only the first item whose id equals tagId, ignoring case, is shown. If none
                // matches, assetDetailRes keeps its old value and unlink stays blocked.
                if (data.getItems().size() > 0) {
                    for(int check=0;check<data.getItems().size();check++){
                        if(data.getItems().get(check).getId().equalsIgnoreCase(tagId)){
                            setData(data.getItems().get(check));
                            break;
                        }
                    }
                }
             }else if(classType ==AssetModelResponse.class){
                 String dataStr = new Gson().toJson(success);
                 AssetModelResponse data = new Gson().fromJson(dataStr, AssetModelResponse.class);
                  // Items whose id equals tagId give their code to assetCode and the asset id
                  // view. The loop does not break, so the last match wins.
                  if(data.getTotalItems()>0){
                      for(int check=0;check<data.getTotalItems();check++){
                          if(data.getItems().get(check).getId().toString().equalsIgnoreCase(tagId)){
                              String code=data.getItems().get(check).getCode();
                              assetCode=code;
                              setDataWithNullCheck(assetId_searchDetail,code);
                          }
                      }
                 }
            }else if(classType ==UnlinkAssetDialog.class){
                Type type = new TypeToken<String>() {
                }.getType();
                // Only the reply is upper-cased before the comparison, so a lower-case reply still
                // matches when the OK string resource is upper case.
                String data = new Gson().fromJson(success.toString(), type);
                if (data.toString().toUpperCase().equals(getString(R.string.OK))) {
                    // The success screen gets the tag's name, the asset code and the tag id. It
                    // also gets the location name and access level, but only when those are known
                    // at this point.
                    UnLinkAssetUserFragment unLinkSuccess = new UnLinkAssetUserFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.TAGNAME,assetDetailRes.getAssetName());
                    bundle.putString(Constants.ASSETCODE,assetCode);
                    bundle.putString(Constants.TAGID,tagId);
                    if (assetDetailRes.getLocationName() != null){bundle.putString(Constants.LOC_NAME,assetDetailRes.getLocationName().toString());}
                    if (globalSearchObject != null){bundle.putString(Constants.PERMISSION,globalSearchObject.getAccessLevel());}
                    unLinkSuccess.setArguments(bundle);
                    if((Boolean)SharedPrefUtils.getData(getActivity(),"is_user_login","boolean")){
                        GlobalHelper.replaceFragment(getContext(),R.id.container,unLinkSuccess,false);
                    }else{
                        GlobalHelper.replaceFragmentAdmin(getContext(),R.id.container_admin,unLinkSuccess,false);
                    }
                }

            }
            else {
                // Gson needs the TypeToken to rebuild a generic List<HardwareList> rather than a
                // list of raw maps.
                if (classType == HardwareList.class) {
                    String dataStr = new Gson().toJson(success);
                    Type listType = new TypeToken<List<HardwareList>>(){}.getType();
                    List<HardwareList> data = new Gson().fromJson(dataStr, listType);
                    setHardwareList(data);
                } else if (classType == GlobalSearchResponse.class) {
            String dataStr = new Gson().toJson(success);
            GlobalSearchResponse data = new Gson().fromJson(dataStr, GlobalSearchResponse.class);
                    // Items without a code are skipped. Every item whose code equals the passed
                    // asset code, ignoring case, sets assetCode and globalSearchObject and fills
                    // the detail sections.
                    for(int check=0;check<data.getItems().size();check++){
                        if(data.getItems().get(check).getCode()!=null){
                          if(  data.getItems().get(check).getCode().toString().equalsIgnoreCase(assetCodeFromBundle)){
                              assetCode=data.getItems().get(check).getCode();
                              globalSearchObject = data.getItems().get(check);    //used for accesslevel
                              // When no tag is linked, this item is the only source for the header
                              // views.
                              if(tagId==null) setData(data.getItems().get(check));
                              setDataWithNullCheck(assetId_searchDetail,assetCode);
                              setOtherInfo(data.getItems().get(check));
                          }
                        }
                    }
                    }else {
                    // Any other response class is read as a plain string. An OK reply restarts the
                    // admin home screen and clears this task with finishAffinity.
                    Type type = new TypeToken<String>() {
                    }.getType();
                    String data = new Gson().fromJson(success.toString(), type);
                    if (data.equals(getString(R.string.OK))) {
                        startActivity(new Intent(getActivity(), HomeAdmin.class));
                        getActivity().finishAffinity();
                    }
                }
            }

        } catch (Exception e) {
            // Any exception thrown while parsing or filling views is printed and swallowed, so a
            // response that cannot be handled leaves the screen as it was.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String error, Constants.ErrorType errorType, Class classType) {
        super.onError(error, errorType, classType);
        // Stops the spinner so an error does not leave the refresh indicator running.
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);

    }

    @Override
    public void onFailure(String error, Constants.ErrorType errorType) {
        super.onFailure(error, errorType);
        // Stops the spinner on a failed request too, for the same reason as onError.
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
    }

    /**
     * Shows a tag search result. The result is stored before the hardware list is requested,
     * because setHardwareList compares against the stored item's hardware model.
     */
    private void setData(SearchItem responseData) {
        this.assetDetailRes=responseData;
        if(!(Boolean)SharedPrefUtils.getData(getActivity(),"is_user_login","boolean")){
            presenter.assetDetail(Constants.Api.HARDWARELIST_METHOD, HardwareList.class, false);
        }
        setDataWithNullCheck(tagId_searchDetail,responseData.getId());
        setDataWithNullCheck(txt_bedNo_searchAssetUser,responseData.getAssetName());
        // The live location comes first, then the fixed location, then "unknown" for both name and
        // code.
        if (responseData.getLocationCode()!=null){
            setDataWithNullCheck(locName_searchDetail,responseData.getLocationName().toString());
            setDataWithNullCheck(locCode_searchDetail,responseData.getLocationCode().toString());
        }else if (responseData.getFixedLocationName()!=null){
            setDataWithNullCheck(locName_searchDetail,responseData.getFixedLocationName());
            setDataWithNullCheck(locCode_searchDetail,responseData.getFixedLocationCode());
        }else{
            setDataWithNullCheck(locName_searchDetail,getString(R.string.unknown));
            setDataWithNullCheck(locCode_searchDetail,getString(R.string.unknown));
        }

        // The type is compared as text. For example, 1 gives "mobile", and 2 or any other value
        // gives "fixed".
        if(responseData.getType().toString().equals("1")){
            assetType_searchDetail.setText(getString(R.string.mobile));
        }else{
            assetType_searchDetail.setText(getString(R.string.fixed));
        }
        // Signal strength shows the RSSI only for an active tag. Otherwise it shows the not-active
        // text.
        if(responseData.getIsActive()){
            setDataWithNullCheck(signalStrength,responseData.getRssi().toString());}
        else{
            setDataWithNullCheck(signalStrength,getString(R.string.no_active));
        }

    }

    /**
     * Fills the header for an asset with no linked tag. Tag id, type and signal strength show
     * "unknown" because there is no tag data.
     */
    private void setData(Item responseData){
        if(!(Boolean)SharedPrefUtils.getData(getActivity(),"is_user_login","boolean")){
            presenter.assetDetail(Constants.Api.HARDWARELIST_METHOD, HardwareList.class, false);
        }

        setDataWithNullCheck(tagId_searchDetail,getString(R.string.unknown));
        setDataWithNullCheck(txt_bedNo_searchAssetUser,responseData.getName());
        // Unlike the tag version, a fixed location gets an "unknown" code, and the no-location
        // case uses the separate unknown_loc text.
        if (responseData.getLocationCode()!=null){
            setDataWithNullCheck(locName_searchDetail,responseData.getLocationName().toString());
            setDataWithNullCheck(locCode_searchDetail,responseData.getLocationCode().toString());
        }else if (responseData.getFixedLocationName()!=null){
            setDataWithNullCheck(locName_searchDetail,responseData.getFixedLocationName().toString());
            setDataWithNullCheck(locCode_searchDetail,getString(R.string.unknown));

        }else{
            setDataWithNullCheck(locName_searchDetail,getString(R.string.unknown_loc));
            setDataWithNullCheck(locCode_searchDetail,getString(R.string.unknown));
        }

        assetType_searchDetail.setText(getString(R.string.unknown));
            setDataWithNullCheck(signalStrength,getString(R.string.unknown));


    }

    /**
     * Null and empty values are skipped, so a later or partial response never blanks text that an
     * earlier one set.
     */
    private void setDataWithNullCheck(TextView textView, String searchResponseDataVal){
        if(searchResponseDataVal != null && !searchResponseDataVal.isEmpty()){
            textView.setText(searchResponseDataVal);
        }
    }

    /**
     * Fills the custom fields, sensor readings, last-seen status, location and permission from a
     * global search item.
     */
    private void setOtherInfo(Item responseData) {
        /*-----custom fields------*/
        List<CustomField> filteredList = new ArrayList<>();
        List<CustomField> customFieldData = responseData.getCustomFields();
        // The filter and the fixed rows run only when the item has custom fields. With none, the
        // custom field list stays empty.
        if(customFieldData.size()>0){
            // The locally saved list of active fields is stored as JSON. When it is missing or
            // empty, every field of the item is shown unfiltered.
            String token=(String)SharedPrefUtils.getData(requireContext(),"customFieldToken","string");
            ArrayList<ActiveCustomField> activeCustomFields= new Gson().fromJson(token, new TypeToken<ArrayList<ActiveCustomField>>(){}.getType());   //this is list of saved fields on local device

            if (activeCustomFields!=null&& !activeCustomFields.isEmpty()){
                // Add default custom field manually
              if(responseData.getMlLocation()!=null) customFieldData.add(new CustomField(getString(R.string.ml_location),responseData.getMlLocation()));
                // A field is kept when an enabled active field has the same name, ignoring case,
                // and the item's order is kept. The break stops duplicate active names from adding
                // a field twice. For example, item fields [Type, Color] with active
                // [{color,true},{type,false}] give [Color].
                for(int i=0 ;i<customFieldData.size();i++){
                  for(int j=0 ; j<activeCustomFields.size(); j++){
                      if(customFieldData.get(i).getName().equalsIgnoreCase(activeCustomFields.get(j).getName())  && activeCustomFields.get(j).isStatus()){
                          filteredList.add(customFieldData.get(i));
                          break;
                      }
                  }

                }
            }else{
                filteredList.clear();
                filteredList.addAll(customFieldData);
            }


              // These rows match names exactly, case included, against string resources. They are
              // filled whether or not the filter kept the field.
              for (int i=0;i<responseData.getCustomFields().size();i++){
                  if(responseData.getCustomFields().get(i).getName().equals(requireActivity().getString(R.string.type))){
                      setDataWithNullCheck(type_searchDetail,responseData.getCustomFields().get(i).getValue());
                  }else if(responseData.getCustomFields().get(i).getName().equals(requireActivity().getString(R.string.serial_number))){
                      setDataWithNullCheck(serialno_searchDetail,responseData.getCustomFields().get(i).getValue());
                  }else if(responseData.getCustomFields().get(i).getName().equals(requireActivity().getString(R.string.area))){
                      setDataWithNullCheck(area_searchDetail,responseData.getCustomFields().get(i).getValue());
                  }else if(responseData.getCustomFields().get(i).getName().equals(requireActivity().getString(R.string.area_loc))){
                      setDataWithNullCheck(areaLoc_searchDetail,responseData.getCustomFields().get(i).getValue());
                  }
              }
          }

        // A new layout manager and adapter are set on every call, replacing the earlier list.
        setCustomFieldRecylerviewAdapter(filteredList);

        /*-----tag capabilities like temperature and battery------*/
        List<CustomField> tagCapabilityList = responseData.getTagCapabilities();
        // The name is lower-cased and checked for the resource text, and only non-null values get
        // a unit. For example, "23" becomes "23 °C" and "80" becomes "80 %". Each response brings
        // new objects, so a unit is added only once.
        for(int i=0; i<tagCapabilityList.size(); i++) {
            if(tagCapabilityList.get(i).getName().toLowerCase().contains(requireActivity().getString(R.string.temperature)) && tagCapabilityList.get(i).getValue() != null) {
                tagCapabilityList.get(i).setValue(tagCapabilityList.get(i).getValue() + " °C");
            } else if(tagCapabilityList.get(i).getName().toLowerCase().contains(requireActivity().getString(R.string.battery)) && tagCapabilityList.get(i).getValue() != null) {
                tagCapabilityList.get(i).setValue(tagCapabilityList.get(i).getValue() + " %");
            }
        }
        setTempBatteryRecylerviewAdapter(tagCapabilityList);

        /*-----last seen of tag------*/
        try {
            if(responseData.getTimeLastSeen()!=null){
                // Dates not after 2017 count as never seen and get the grey icon. For later dates,
                // getTimeAgo returns a number as text: 5 or less gives green, 6 to 120 gives
                // yellow and above 120 gives red, so "45" gives yellow.
                if(Utils.isDateAfter2017(responseData.getTimeLastSeen())){
                    setDataWithNullCheck(lastSeenTag,GlobalHelper.formatDate(responseData.getTimeLastSeen()));
                    String data = Utils.getTimeAgo(responseData.getTimeLastSeen());
                    if (Integer.parseInt(data) <= 5) {
                        ivAssetStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_green));
                    } else if (Integer.parseInt(data) > 5 && Integer.parseInt(data) <= 120) {
                        ivAssetStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_yellow));
                    } else if (Integer.parseInt(data) > 120) {
                        ivAssetStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_red));
                    }
                }else{
                    setDataWithNullCheck(lastSeenTag,requireContext().getString(R.string.never_seen));
                    ivAssetStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_gry));
                }

            }else{
                ivAssetStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_gry));
                setDataWithNullCheck(lastSeenTag, getString(R.string.never_seen));
            }
        }catch (Exception e){
            // A date that cannot be parsed, or a non-numeric time-ago value, ends up here and
            // leaves the icon and last-seen text unchanged.
            e.printStackTrace();
        }

/*------asset location details--------*/
        if(responseData.getLocationCode()!=null){
            // The item's own location wins. Otherwise the tag search result is used. While that
            // result is still the empty starting SearchItem, both fields fall through to
            // "unknown".
            setDataWithNullCheck(locName_searchDetail,responseData.getLocationName().toString());
            setDataWithNullCheck(locCode_searchDetail,responseData.getLocationCode().toString());
        }else{
            if(assetDetailRes!=null){
                if (assetDetailRes.getLocationCode()!=null){
                    setDataWithNullCheck(locName_searchDetail,assetDetailRes.getLocationName().toString());
                    setDataWithNullCheck(locCode_searchDetail,assetDetailRes.getLocationCode().toString());
                }else if (assetDetailRes.getFixedLocationName()!=null){
                    setDataWithNullCheck(locName_searchDetail,assetDetailRes.getFixedLocationName());
                    setDataWithNullCheck(locCode_searchDetail,assetDetailRes.getFixedLocationCode());
                }else{
                    setDataWithNullCheck(locName_searchDetail,getString(R.string.unknown));
                    setDataWithNullCheck(locCode_searchDetail,getString(R.string.unknown));
                }
            }else{
            setDataWithNullCheck(locName_searchDetail,getString(R.string.unknown));
            setDataWithNullCheck(locCode_searchDetail,getString(R.string.unknown));
        }
        }
        /*----- permission of asset------*/
        if(responseData.getAccessLevel()!=null){
            // Access level is shown only when the item carries one.
            setDataWithNullCheck(permission_searchDetail,responseData.getAccessLevel());
         }
    }

    private void setCustomFieldRecylerviewAdapter(List<CustomField> responseData) {
        // The list is cast to ArrayList for the adapter. filteredList is created as one.
        rvCustomField.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvCustomField.setAdapter(new CustomFieldAdapter(requireContext(),(ArrayList<CustomField>) responseData));

    }

    private void setTempBatteryRecylerviewAdapter(List<CustomField> responseData) {
        // Receives the tag capability list after units have been added to temperature and battery
        // values.
        rvTempBattery.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvTempBattery.setAdapter(new CustomFieldAdapter(requireContext(),(ArrayList<CustomField>) responseData));
    }

    private void setHardwareList(List<HardwareList> responseData) {
        // Takes the first entry whose hardware model equals the tag's model. If none matches,
        // TagHardwareId keeps its previous value.
        for (int i=0;i<responseData.size();i++){
            if(responseData.get(i).getHardwareModel().equals(assetDetailRes.getHardwareModel())){
               TagHardwareId =  responseData.get(i).getHardwareId();
               break;
            }
        }

    }
}
