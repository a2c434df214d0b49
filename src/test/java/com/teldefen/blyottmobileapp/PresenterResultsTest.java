/*
 * Drives the real presenters against the test server and checks which MVPView callback each kind
 * of reply reaches, and with what values. RecordingView keeps only the last callback, so each step
 * clears call before a request and waits until it is set again. Setup signs in through
 * LoginPresenterImp and stores the token, so HomeUserPresenterImp's later calls are authorised.
 * The tests then walk success, error, failure, bad-token and no-connection replies, and a
 * filtered, sorted search.
 */
package com.teldefen.blyottmobileapp;

import com.google.gson.Gson;
import com.teldefen.blyottmobileapp.data.model.assetDetailModel.AssetDetailResponse;
import com.teldefen.blyottmobileapp.data.model.assetModel.DeleteAssetRequest;
import com.teldefen.blyottmobileapp.data.model.assetType.AssetTypeModel;
import com.teldefen.blyottmobileapp.data.model.locationModel.Item;
import com.teldefen.blyottmobileapp.data.model.locationModel.LocationModelResponse;
import com.teldefen.blyottmobileapp.data.model.loginModel.LoginRequestModel;
import com.teldefen.blyottmobileapp.data.model.loginModel.LoginResponseModel;
import com.teldefen.blyottmobileapp.data.model.searchTag.request.Filter;
import com.teldefen.blyottmobileapp.data.model.searchTag.request.SearchTagRequest;
import com.teldefen.blyottmobileapp.data.presenter.MVPView;
import com.teldefen.blyottmobileapp.login.presenter.LoginPresenterImp;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Utils;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each kind of answer reaches the view through the presenters in the form the views read it (issue 4). */
public class PresenterResultsTest extends SignInBase {

    /** Keeps the last callback the presenter made. */
    static class RecordingView implements MVPView {
        /**
         * call names the last callback made and stays null until one arrives; await relies on
         * that.
         */
        String call, message;
        Object result;
        Class tag;
        Constants.ErrorType type;
        /**
         * Rises on showProgress and falls on hideProgress, so 0 means every loader shown was
         * hidden again.
         */
        int loaders;

        @Override public void showProgress() { loaders++; }
        @Override public void hideProgress() { loaders--; }
        @Override public void onSuccess(Object result, Class tag) { call = "onSuccess"; this.result = result; this.tag = tag; }
        @Override public void onError(String message, Constants.ErrorType type, Class tag) { call = "onError"; this.message = message; this.type = type; this.tag = tag; }
        @Override public void onFailure(String message, Constants.ErrorType type) { call = "onFailure"; this.message = message; this.type = type; }
        /**
         * Left empty, so a token refresh is not recorded and does not end an await.
         */
        @Override public void OnTokenRefresh(String token) { }
    }

    private RecordingView view;
    private HomeUserPresenterImp presenter;

    @Before
    public void signedIn() {
        view = new RecordingView();
        new LoginPresenterImp(view).doLoginIn(new LoginRequestModel(USER, USER_PASS), true);
        waitFor(() -> view.call != null);
        // An object: Login and Splash re-parse result.toString() as LoginResponseModel.
        assertEquals("onSuccess", view.call);
        assertEquals(LoginResponseModel.class, view.tag);
        // Reading the token from the re-parsed string shows that toString yields valid login JSON.
        String token = new Gson().fromJson(view.result.toString(), LoginResponseModel.class).getToken();
        assertNotNull(token);
        assertEquals("loader shown and hidden", 0, view.loaders);
        SharedPrefUtils.saveData(app(), "token", token); // as BaseActivity.OnTokenRefresh stores it
        // Clears the recorded callback so the first await in a test waits for a new one.
        view.call = null;
        presenter = new HomeUserPresenterImp(view);
    }

    private void await() {
        waitFor(() -> view.call != null);
    }

    @Test
    public void eachKindOfResultReachesTheView() {
        // A list: SearchFragUser / LinkAssetAdmin read it with Utils.getListResponse.
        presenter.getAllAssetsTypes(false);
        await();
        assertEquals("onSuccess", view.call);
        assertEquals(AssetTypeModel.class, view.tag);
        // A non-empty list with a named first type shows the generic result can be turned into
        // typed elements.
        List<AssetTypeModel> types = Utils.getListResponse(view.result, AssetTypeModel.class);
        assertFalse(types.isEmpty());
        assertNotNull(types.get(0).getAssetTypeName());

        // "OK": a String the views compare, also after Gson re-parses it as a JSON string.
        view.call = null;
        // Asset 1 is expected to exist on the server; asset 999, used later, is expected not to.
        presenter.deleteAsset(1, false);
        await();
        assertEquals("onSuccess", view.call);
        assertEquals(DeleteAssetRequest.class, view.tag);
        assertEquals("OK", view.result);
        assertEquals("OK", new Gson().fromJson(view.result.toString(), String.class));

        // A server error (HTTP 200, statusCode != 200): onError with the message and the tag.
        view.call = null;
        // Appends a tag id the server does not know, which gives a reply with HTTP 200 but a
        // failing status code.
        presenter.assetDetail(Constants.Api.LINK_ASSET_DETAIL_METHOD + "NO-SUCH-TAG", AssetDetailResponse.class, false);
        await();
        assertEquals("onError", view.call);
        assertEquals(app().getString(R.string.error_tag_not_exist), view.message);
        assertEquals(Constants.ErrorType.API, view.type);
        assertEquals(AssetDetailResponse.class, view.tag);

        // HTTP 4xx: onFailure with the body's message.
        view.call = null;
        presenter.deleteAsset(999, false);
        await();
        assertEquals("onFailure", view.call);
        assertEquals("Asset with Id: 999 does not exist", view.message);
        assertEquals(Constants.ErrorType.API, view.type);

        // An expired or invalid token (HTTP 401): onError(unauthorised).
        view.call = null;
        // Overwrites the stored token, so the next request carries a token the server rejects.
        SharedPrefUtils.saveData(app(), "token", "expired.token.value");
        presenter.getAllAssetsTypes(false);
        await();
        assertEquals("onError", view.call);
        assertEquals(app().getString(R.string.unauthorised), view.message);
        assertEquals(AssetTypeModel.class, view.tag);

        // No connection: onFailure(OTHER).
        view.call = null;
        // With the server gone, the connection itself fails; showLoader is true here, so the
        // loader count checks that the failure path hides the loader.
        server.stop();
        presenter.getAllAssetsTypes(true);
        await();
        assertEquals("onFailure", view.call);
        assertEquals(Constants.ErrorType.OTHER, view.type);
        assertTrue(view.message != null && !view.message.isEmpty());
        assertEquals("loader hidden after a failure", 0, view.loaders);
    }

    /** A search's filter and sort key decide the server's answer (the request BaseFragment.getSearchTag builds). */
    @Test
    public void searchAppliesItsFilterAndSortKey() {
        // Filtering by "ICU" must leave exactly one location, ICU-02.
        assertEquals(Collections.singletonList("ICU-02"), locationCodes("ICU"));
        // An empty filter value matches every location, four here, and comparing with a sorted
        // copy shows the server ordered them by code.
        List<String> all = locationCodes("");
        List<String> sorted = new ArrayList<>(all);
        Collections.sort(sorted);
        assertEquals(4, all.size());
        assertEquals(sorted, all);
    }

    private List<String> locationCodes(String query) {
        Filter filter = new Filter();
        filter.setFilterBy(Constants.LOCATIONCODE);
        filter.setFilterContent(Collections.singletonList(query));
        SearchTagRequest request = new SearchTagRequest();
        request.setSortBy(Constants.LOCATIONCODE);
        request.setFilters(Collections.singletonList(filter));
        view.call = null;
        presenter.searchLocation(request, false);
        await();
        // Whatever object type the presenter passed, writing it to JSON and reading it back gives
        // a typed LocationModelResponse.
        LocationModelResponse response = new Gson().fromJson(new Gson().toJson(view.result), LocationModelResponse.class);
        List<String> codes = new ArrayList<>();
        for (Item item : response.getItems()) codes.add(item.getCode());
        // The reported total must equal the number of items returned, so the whole result came
        // back in one reply.
        assertEquals(codes.size(), response.getTotalItems());
        return codes;
    }
}
