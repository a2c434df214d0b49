/*
 * Turns each HomeUserPresenter operation into a single call on the inherited request helpers:
 * doRequest with a body, doRequestPut, doRequestGet or doRequestDelete. Each call names an
 * endpoint from Constants.Api, or a url built by the caller, together with the class the reply
 * should be read as. The base presenter delivers the result to the MVPView given to the
 * constructor. Views such as AssetSettingsFragUser recognise their reply by comparing that class.
 * Several operations share an endpoint, so the class passed is what separates their replies.
 */
package com.teldefen.blyottmobileapp.user.presenter;

import android.util.Log;

import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetModelResponse;
import com.teldefen.blyottmobileapp.data.model.assetModel.DeleteAssetRequest;
import com.teldefen.blyottmobileapp.data.model.assetType.AssetTypeModel;
import com.teldefen.blyottmobileapp.data.model.createAssetModel.CreateAssetRequest;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.DeleteFingerPrintResponse;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.EndFingerPrintResponse;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.FingerPrintListResponse;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.StartDeleteEndFingerPrintRequest;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.StartFingerPrintResponse;
import com.teldefen.blyottmobileapp.data.model.fingerprintingModel.FingerprintingRequest;
import com.teldefen.blyottmobileapp.data.model.globalSearch.GlobalSearchRequest;
import com.teldefen.blyottmobileapp.data.model.globalSearch.GlobalSearchResponse;
import com.teldefen.blyottmobileapp.data.model.linkAssetModel.LinkAssetRequestModel;
import com.teldefen.blyottmobileapp.data.model.linkAssetModel.LinkAssetResponseModel;
import com.teldefen.blyottmobileapp.data.model.locationModel.LocationModelResponse;
import com.teldefen.blyottmobileapp.data.model.locatorModel.LocatorItem;
import com.teldefen.blyottmobileapp.data.model.locatorModel.LocatorModelResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.request.SearchTagRequest;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.data.model.unLinkTagModel.UnLinkTagRequest;
import com.teldefen.blyottmobileapp.data.presenter.BasePresenterImp;
import com.teldefen.blyottmobileapp.data.presenter.MVPView;
import com.teldefen.blyottmobileapp.dialogs.UnlinkAssetDialog;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.Validations;
import com.google.gson.Gson;

import javax.inject.Inject;

public class HomeUserPresenterImp extends BasePresenterImp implements HomeUserPresenter {

    private String mErrorMessage = Constants.sEMPTY_STRING;
    private MVPView mView;
    /**
     * Filled in by the application component's inject call in the constructor, through
     * HomeUserPresenterImp_MembersInjector.
     */
    @Inject
    Validations assetValidate;

    /**
     * super must come first, as Java requires; the inject call then sets assetValidate before the
     * constructor returns.
     */
    public HomeUserPresenterImp(MVPView mView) {
        super(mView);
        this.mView = mView;
        App.getApplicationCnxt().getMyComponent().inject(this);
    }


    //Link Asset Apis

    @Override
    public void linkAsset(LinkAssetRequestModel requestModel, boolean isPutMethod) {
        // The body is turned into JSON only for the log; the request helpers receive the model
        // object itself.
        String str = new Gson().toJson(requestModel);
        Log.e("printJson for linked asset from my side ",str);

        // isPutMethod picks the call. True updates an existing link with doRequestPut; false goes
        // through doRequest with messages turned off. The loader is shown in both branches.
        if (isPutMethod){
            Boolean showLoader=true;
            doRequestPut(Constants.Api.LINK_ASSET_METHOD, requestModel, LinkAssetResponseModel.class, showLoader);
        }else{
            Boolean showMsg=false;
            Boolean showLoader=true;

            doRequest(Constants.Api.LINK_ASSET_METHOD, requestModel, LinkAssetResponseModel.class, showLoader,showMsg);
        }

    }

    @Override
    public void unlinkTagFromAsset(UnLinkTagRequest unLinkTagRequest,boolean showLoader) {
        String str = new Gson().toJson(unLinkTagRequest);
        Log.e("printJson for un linked",str);
        // Sends the unlink body with PUT to the same endpoint as linkAsset. The loader flag passed
        // here is always true.
        doRequestPut(Constants.Api.LINK_ASSET_METHOD, unLinkTagRequest, UnlinkAssetDialog.class, true);
    }

    @Override
    public void searchTag(SearchTagRequest searchTagRequest,boolean showLoader) {
        Boolean showMsg=false;
            // Sends the body to the asset search endpoint with messages off. saveTags makes the
            // same call with the same reply class.
            doRequest(Constants.Api.SEARCH_ASSET_METHOD, searchTagRequest, SearchAssetResponse.class, showLoader,showMsg);
    }

    @Override
    public void searchLocation(SearchTagRequest searchTagRequest,boolean showLoader) {
        Boolean showMsg=false;
        // Takes the same body type as searchTag, sends it to the location endpoint and reads the
        // reply as LocationModelResponse.
        doRequest(Constants.Api.LOCATION_METHOD, searchTagRequest, LocationModelResponse.class, showLoader,showMsg);
    }

    @Override
    public void searchAsset(SearchTagRequest searchTagRequest,boolean showLoader) {
        // The JSON is built only for the info log.
        String json= new Gson().toJson(searchTagRequest);
        Log.i("printJsonHeree",json);
        doRequest(Constants.Api.ASSET_METHOD, searchTagRequest, AssetModelResponse.class, showLoader,false);
    }

    @Override
    public void searchGlobalAsset(GlobalSearchRequest request, boolean showLoader,boolean showMessage) {
        // Uses the same ASSET_METHOD endpoint as searchAsset but reads the reply as
        // GlobalSearchResponse, so the view can tell the two apart. Unlike the other searches, the
        // caller decides whether messages are shown.
        doRequest(Constants.Api.ASSET_METHOD, request, GlobalSearchResponse.class, showLoader,showMessage);
    }

    // this is for Unlink Asset
    @Override
    public void unLinkAsset(String url) {
        // The caller passes the complete url. No reply class is given and the loader is always
        // shown.
        doRequestDelete(url, null, true);
    }


    @Override
    public void getUnAssignedTags(String url, Class responseClass, boolean showLoader) {
      // Like assetDetail, locatorHardwareDetail, getCustomFields and getLocatorById, this is a
      // plain GET where the caller supplies both the url and the reply class. The view matches
      // that class in onSuccess, for example CustomFieldData in AssetSettingsFragUser.
      doRequestGet(url,responseClass,showLoader);
    }

    @Override
    public void assetDetail(String url, Class responseClass, boolean showLoader) {
        doRequestGet(url, responseClass, showLoader);
    }

    @Override
    public void locatorHardwareDetail(String url, Class responseClass, boolean showLoader) {
        doRequestGet(url, responseClass, showLoader);
    }

    @Override
    public void createAsset(CreateAssetRequest request, Class responseClass, boolean showLoader) {
        // The caller picks the reply class; messages are off.
        doRequest(Constants.Api.CREATE_ASSET_METHOD, request, responseClass, showLoader,false);
    }

    @Override
    public void fingerprinting(FingerprintingRequest request, Class responseClass, boolean showLoader) {
        doRequest(Constants.Api.FINGERPRINTING_METHOD, request, responseClass, showLoader,false);
    }

    @Override
    public void getCustomFields(String url, Class responseClass, boolean showLoader) {
        doRequestGet(url, responseClass, showLoader);
    }

    @Override
    public void getLocatorById(String url, Class responseClass, boolean showLoader) {
        doRequestGet(url, responseClass, showLoader);
    }

    @Override
    public void searchLocatorByLocation(SearchTagRequest searchTagRequest, boolean showLoader) {
        Boolean showMsg=false;
        doRequest(Constants.Api.LOCATOR_METHOD, searchTagRequest, LocatorModelResponse.class, showLoader,showMsg);
    }

    @Override
    public void linkLocator(LocatorItem locatorItem,boolean isPutMethod) {
        // Mirrors linkAsset on the locator endpoint: PUT when isPutMethod is true, otherwise
        // doRequest with messages off, with the loader on in both cases. Replies are read as
        // LinkAssetResponseModel, the same class linkAsset uses.
        if (isPutMethod){
            Boolean showLoader=true;
            doRequestPut(Constants.Api.LOCATOR, locatorItem, LinkAssetResponseModel.class, showLoader);
        }else{
            Boolean showMsg=false;
            Boolean showLoader=true;
            doRequest(Constants.Api.LOCATOR, locatorItem, LinkAssetResponseModel.class, showLoader,showMsg);
        }
    }


    @Override
    public void getFingerPrint(String id, boolean showLoader) {
        // For id "15" the path is FINGERPRINTINGS + "/15". The reply is read as
        // FingerPrintListResponse, the same class getFingerPrints uses.
        doRequestGet(Constants.Api.FINGERPRINTINGS + "/" + id, FingerPrintListResponse.class, showLoader);

    }

    @Override
    public void startFingerPrinting(StartDeleteEndFingerPrintRequest requestBody, boolean showLoader) {
        // Start, end and delete take the same body type. They differ only in endpoint and reply
        // class, and the view tells their replies apart by that class.
        doRequest(Constants.Api.START_FINGERPRINTING, requestBody, StartFingerPrintResponse.class, showLoader,false);
    }

    @Override
    public void endFingerPrinting(StartDeleteEndFingerPrintRequest requestBody, boolean showLoader) {
        doRequest(Constants.Api.END_FINGERPRINTING, requestBody, EndFingerPrintResponse.class, showLoader,false);
    }

    @Override
    public void deleteFingerPrinting(StartDeleteEndFingerPrintRequest requestBody, boolean showLoader) {
        doRequest(Constants.Api.DELETE_FINGERPRINTs, requestBody, DeleteFingerPrintResponse.class, showLoader,false);
    }

    @Override
    public void getFingerPrints(boolean showLoader) {
        doRequestGet(Constants.Api.FINGERPRINTINGS, FingerPrintListResponse.class, showLoader);
    }

    @Override
    public void getAllAssetsTypes(boolean showLoader) {
        doRequestGet(Constants.Api.ALL_ASSETS_TYPES, AssetTypeModel.class, showLoader);

    }

    @Override
    public void saveTags(SearchTagRequest searchTagRequest, boolean showLoader) {
        // Makes exactly the same call as searchTag: same endpoint, body, reply class and message
        // setting.
        doRequest(Constants.Api.SEARCH_ASSET_METHOD, searchTagRequest, SearchAssetResponse.class, showLoader,false);
    }

    @Override
    public void deleteAsset(int assetId, boolean showLoader) {
        // The id is joined directly onto DELETE_ASSET with no separator, so assetId 7 gives
        // DELETE_ASSET followed by "7". DeleteAssetRequest.class goes in the slot where
        // unLinkAsset passes null.
        doRequestDelete(Constants.Api.DELETE_ASSET+assetId, DeleteAssetRequest.class, showLoader);
    }

}
