/*
 * Declares the requests a screen can ask its presenter to send to the server: linking and
 * unlinking tags, assets and locators, searching tags, locations, assets and locators, reading
 * details and custom fields, creating and deleting assets, and starting, ending, deleting and
 * listing fingerprint sessions. HomeUserPresenterImp turns each method into one call on its base
 * presenter, and the reply reaches the view through its success, error and failure callbacks. Most
 * methods take a showLoader flag. Those with a Class parameter let the caller choose the type the
 * reply is read as, and the view compares that class to tell replies apart.
 */
package com.teldefen.blyottmobileapp.user.presenter;

import com.teldefen.blyottmobileapp.data.model.createAssetModel.CreateAssetRequest;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.StartDeleteEndFingerPrintRequest;
import com.teldefen.blyottmobileapp.data.model.fingerprintingModel.FingerprintingRequest;
import com.teldefen.blyottmobileapp.data.model.globalSearch.GlobalSearchRequest;
import com.teldefen.blyottmobileapp.data.model.linkAssetModel.LinkAssetRequestModel;
import com.teldefen.blyottmobileapp.data.model.locatorModel.LocatorItem;
import com.teldefen.blyottmobileapp.data.model.searchTag.request.SearchTagRequest;
import com.teldefen.blyottmobileapp.data.model.unLinkTagModel.UnLinkTagRequest;

public interface HomeUserPresenter {
    /**
     * isPutMethod true updates an existing link with PUT; false sends the body through the base
     * presenter's general request call.
     */
    void linkAsset(LinkAssetRequestModel model,boolean isPutMethod);
    /**
     * url is the complete request path, built by the caller.
     */
    void unLinkAsset(String url);
    void searchTag(SearchTagRequest searchTagRequest,boolean showLoader);

    void searchLocation(SearchTagRequest searchTagRequest,boolean showLoader);
    void searchAsset(SearchTagRequest searchTagRequest,boolean showLoader);
    void searchGlobalAsset(GlobalSearchRequest request, boolean showLoader,boolean showMessage);

    void getUnAssignedTags(String url, Class responseClass, boolean showLoader);

    void assetDetail(String url, Class responseClass, boolean showLoader);

    void locatorHardwareDetail(String url, Class responseClass, boolean showLoader);

    void createAsset(CreateAssetRequest request, Class responseClass, boolean showLoader);

    void fingerprinting(FingerprintingRequest request, Class responseClass, boolean showLoader);

    void getCustomFields(String url, Class responseClass, boolean showLoader);

    void getLocatorById(String url, Class responseClass, boolean showLoader);

    void searchLocatorByLocation(SearchTagRequest searchTagRequest,boolean showLoader);

    void linkLocator(LocatorItem locatorItem,boolean isPutMethod);

    /**
     * The id is appended as one path segment to the fingerprintings endpoint.
     */
    void getFingerPrint(String id, boolean showLoader);

    void startFingerPrinting(StartDeleteEndFingerPrintRequest requestBody, boolean showLoader);

    void endFingerPrinting(StartDeleteEndFingerPrintRequest requestBody, boolean showLoader);

    void deleteFingerPrinting(StartDeleteEndFingerPrintRequest requestBody, boolean showLoader);

    void getFingerPrints(boolean showLoader);

    void getAllAssetsTypes(boolean showLoader);

    void unlinkTagFromAsset(UnLinkTagRequest request,boolean showLoader);

    void saveTags(SearchTagRequest searchTagRequest,boolean showLoader);

    void deleteAsset(int assetId,boolean showLoader);
}
