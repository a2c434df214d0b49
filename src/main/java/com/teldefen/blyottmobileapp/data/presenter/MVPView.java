package com.teldefen.blyottmobileapp.data.presenter;

import com.teldefen.blyottmobileapp.util.Constants;

/**
 * Callbacks a presenter uses to report progress, results, errors and a new sign-in token back to
 * its view.
 */
public interface MVPView {
    void showProgress();
    void hideProgress();
    void onError(String message,Constants.ErrorType errorType,Class responseClass);
    void onSuccess(Object result,Class responseClass);
    void onFailure(String appErrorMessage, Constants.ErrorType errorType);
    void OnTokenRefresh(String token);
}
