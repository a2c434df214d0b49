/*
 * Base for activities acting as MVPView: it starts Firebase on creation, shows and hides the
 * shared progress indicator, reports errors according to their type and saves refreshed tokens to
 * shared preferences. onFailure hands an error to onError only while a network is available.
 */
package com.teldefen.blyottmobileapp.baseClasses;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.teldefen.blyottmobileapp.data.presenter.MVPView;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.firebase.FirebaseApp;

public class BaseActivity extends AppCompatActivity implements MVPView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every activity that extends this class, each time one is created.
        FirebaseApp.initializeApp(this);
    }

    @Override
    public void showProgress() {
        GlobalHelper.showProgress(this);
    }

    @Override
    public void hideProgress() {
        GlobalHelper.hideProgress();
    }

    @Override
    public void onSuccess(Object successObj, Class callerName) {

    }

    @Override
    public void onError(String error, Constants.ErrorType errorType, Class callerName) {
        // API and VALIDATION errors show a snackbar on the focused view, or a toast when no view
        // has focus. OTHER opens an alert dialog titled "Error" with no listeners.
        switch (errorType) {
            case API:
            case VALIDATION:
                if (null != getCurrentFocus()) {
                    GlobalHelper.showSnackBar(error, getCurrentFocus(), getApplicationContext());
                } else {
                    GlobalHelper.showToast(error, getApplicationContext());
                }
                break;
            case OTHER:
                GlobalHelper.showAlertDialog("Error", error, this, null, null);
        }
    }

    @Override
    public void onFailure(String error, Constants.ErrorType errorType) {
        // While offline the failure is dropped with no message; when online it is reported through
        // onError with a null callerName.
        if (App.getApplicationCnxt().checkIfHasNetwork()) {
            onError(error, errorType, null);
        }
    }

    @Override
    public void OnTokenRefresh(String token) {
        // Saved under the key "token", replacing any earlier value.
        SharedPrefUtils.saveData(BaseActivity.this, "token", token);
    }

    /**
     * Leading and trailing spaces are removed, so input made only of spaces returns an empty
     * string.
     */
    public String getTextFromView(EditText editText) {
        return editText.getText().toString().trim();
    }
}
