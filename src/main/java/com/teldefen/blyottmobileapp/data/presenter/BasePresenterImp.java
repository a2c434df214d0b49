/*
 * Shared request pipeline for presenters. Each doRequest variant builds a call through a new
 * BaseService, attaches the stored bearer token and passes the call to enqueue. enqueue drives the
 * progress indicator and decodes the envelope. A non-empty token in any successful reply is saved
 * and reported before the status code chooses between onSuccess and onError. mvpView is called
 * without checks, so the view must still be usable when the callbacks arrive.
 */
package com.teldefen.blyottmobileapp.data.presenter;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.networkApis.BaseService;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a request and reports the answer to the view. The view gets only the envelope's data:
 * a String when data is a JSON string (e.g. "OK"), else the JsonElement. The Class argument is
 * handed back unchanged so the view can tell the requests apart.
 * statusCode other than 200 -> onError(message, API); HTTP 401 -> onError(unauthorised, API);
 * other HTTP errors -> onFailure(message of the error body, API); no answer -> onFailure(OTHER).
 */
public class BasePresenterImp {

    /**
     * Set once in the constructor and used by every callback of every request this presenter
     * sends.
     */
    protected MVPView mvpView;

    public BasePresenterImp(MVPView mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * POST. With showMsg the envelope's message is shown on success.
     */
    protected void doRequest(String method, Object body, Class responseClass, boolean showLoader, boolean showMsg) {
        // POST is the only verb whose success message can be shown; PUT, GET and DELETE always
        // pass false.
        enqueue(new BaseService().getApi().requestPost(method, getAuthorization(), body), responseClass, showLoader, showMsg);
    }

    protected void doRequestPut(String method, Object body, Class responseClass, boolean showLoader) {
        enqueue(new BaseService().getApi().requestPut(method, getAuthorization(), body), responseClass, showLoader, false);
    }

    protected void doRequestGet(String url, Class responseClass, boolean showLoader) {
        enqueue(new BaseService().getApi().requestGet(url, getAuthorization()), responseClass, showLoader, false);
    }

    protected void doRequestDelete(String url, Class responseClass, boolean showLoader) {
        enqueue(new BaseService().getApi().requestDelete(url, getAuthorization()), responseClass, showLoader, false);
    }

    private String getAuthorization() {
        String token = (String) SharedPrefUtils.getData(App.getApplicationCnxt(), "token", "string");
        // An empty stored token gives null and so no header; otherwise a token abc is sent as
        // Bearer abc.
        return token.isEmpty() ? null : "Bearer " + token;
    }

    private void enqueue(Call<JsonElement> call, Class responseClass, boolean showLoader, boolean showMsg) {
        // Shown before enqueue and hidden first in both callbacks, so each call made with
        // showLoader pairs one show with one hide.
        if (showLoader) mvpView.showProgress();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (showLoader) mvpView.hideProgress();
                if (response.isSuccessful()) {
                    // A missing or non-object body counts as an empty envelope, which has no code
                    // and so ends in onError with an empty message.
                    JsonObject envelope = response.body() != null && response.body().isJsonObject()
                            ? response.body().getAsJsonObject() : new JsonObject();
                    String message = getString(envelope, Constants.ResponseCodes.sMESSAGE);
                    String token = getString(envelope, Constants.ResponseCodes.Token);
                    // The token is saved for any successful HTTP reply, even one whose envelope
                    // code is not 200, and before onSuccess or onError runs.
                    if (!token.isEmpty()) {
                        SharedPrefUtils.saveData(App.getApplicationCnxt(), "token", token);
                        mvpView.OnTokenRefresh(token);
                    }
                    JsonElement code = envelope.get(Constants.ResponseCodes.sSUCCESS_CODE);
                    // The code is compared as text, so both 200 and "200" match, while 201 goes to
                    // onError.
                    if (code != null && code.isJsonPrimitive() && "200".equals(code.getAsString())) {
                        JsonElement data = envelope.get(Constants.ResponseCodes.sDATA);
                        Object result;
                        if (data == null) {
                            // A missing data key gives JsonNull rather than null, so onSuccess
                            // always receives a non-null result.
                            result = JsonNull.INSTANCE;
                        } else if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
                            // Example: data "OK" arrives as the String OK, while data 5 or an
                            // object arrives as the JsonElement itself.
                            result = data.getAsString();
                        } else {
                            result = data;
                        }
                        if (showMsg && !message.isEmpty()) {
                            GlobalHelper.showToast(message, App.getApplicationCnxt());
                        }
                        mvpView.onSuccess(result, responseClass);
                    } else {
                        mvpView.onError(message, Constants.ErrorType.API, responseClass);
                    }
                } else if (response.code() == 401) {
                    // The error body is not read here; the view always gets the unauthorised
                    // string resource as an API error.
                    mvpView.onError(App.getApplicationCnxt().getString(R.string.unauthorised), Constants.ErrorType.API, responseClass);
                } else {
                    // onFailure carries no responseClass, unlike onError, so these errors reach
                    // the view without the request's class.
                    mvpView.onFailure(getErrorMessage(response), Constants.ErrorType.API);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (showLoader) mvpView.hideProgress();
                // Network and conversion errors arrive here; a Throwable without a message falls
                // back to its toString.
                mvpView.onFailure(t.getMessage() != null ? t.getMessage() : t.toString(), Constants.ErrorType.OTHER);
            }
        });
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // Returns an empty string for a missing key, a JSON null, an object or an array, so
        // callers test isEmpty rather than null; numbers come back as their text.
        return element != null && element.isJsonPrimitive() ? element.getAsString() : "";
    }

    /**
     * The "message" of a JSON error body, else the body text, else the HTTP status line.
     */
    private static String getErrorMessage(Response<JsonElement> response) {
        String body = "";
        try {
            // Reading the error body may throw; any failure leaves body empty, and the status line
            // is used instead.
            if (response.errorBody() != null) body = response.errorBody().string();
        } catch (Exception ignored) {
        }
        try {
            // Example: a JSON body whose message field is Bad id returns Bad id; plain text that
            // fails to parse is returned as it is; an empty body gives something like HTTP 500
            // plus the reason phrase.
            JsonElement json = new JsonParser().parse(body);
            if (json.isJsonObject()) {
                String message = getString(json.getAsJsonObject(), Constants.ResponseCodes.sMESSAGE);
                if (!message.isEmpty()) return message;
            }
        } catch (Exception ignored) {
        }
        return !body.isEmpty() ? body : "HTTP " + response.code() + " " + response.message();
    }
}
