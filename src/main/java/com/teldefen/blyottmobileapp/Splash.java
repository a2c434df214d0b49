/*
 * Shows the launch screen and decides where the user goes next. If the stored preferences say a
 * login happened, onCreate injects dependencies and logs in again with the saved email and
 * password, and the presenter reports back through onSuccess, onError or onFailure. onSuccess
 * reads the role claim from the returned token and opens the admin or user home. Errors and
 * failures call logout and go to Login. With no stored login, Login opens after
 * Constants.SPLASH_TIME.
 */
package com.teldefen.blyottmobileapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseActivity;
import com.teldefen.blyottmobileapp.data.model.globalSearch.GlobalSearchRequest;
import com.teldefen.blyottmobileapp.data.model.loginModel.LoginRequestModel;
import com.teldefen.blyottmobileapp.data.model.loginModel.LoginResponseModel;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.login.presenter.LoginPresenterImp;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.JWTParser;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

import org.json.JSONObject;

public class Splash extends BaseActivity {

    @Inject
    Constants constants;

    LoginPresenterImp loginPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Use to fullscreen the activity
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // The cast unboxes the stored value, so if getData returns null here a
        // NullPointerException is thrown.
        if ((boolean) SharedPrefUtils.getData(this, "is_login", "boolean")) {

            // The constants field is set only on this branch, so it stays null when no login was
            // stored.
            App.getApplicationCnxt().getMyComponent().inject(this);
            loginPresenter = new LoginPresenterImp(this);

            String username = (String) SharedPrefUtils.getData(this, "email", "string");
            String password = (String) SharedPrefUtils.getData(this, "pass", "string");
            LoginRequestModel loginRequestModel = new LoginRequestModel(username, password);


            loginPresenter.doLoginIn(loginRequestModel, false);

        } else {
            // Only the no-login path waits; on the login path the splash stays up until a callback
            // navigates away.
            new Handler().postDelayed(() -> {

                Intent myIntent = new Intent(Splash.this, Login.class);
                startActivity(myIntent);
                finish();
            }, Constants.SPLASH_TIME);

        }
    }


    private GlobalSearchRequest getGlobalSearchTag(String screenTag, String tagSearchKey) {
        GlobalSearchRequest globalSearchRequest = new GlobalSearchRequest();

        globalSearchRequest.setGlobalSearch(screenTag);

        return globalSearchRequest;
    }

    @Override
    public void onSuccess(Object result, Class modelToIdentify) {
        super.onSuccess(result, modelToIdentify);

        try {
            Type listType = new TypeToken<LoginResponseModel>() {
            }.getType();
            // The result is turned back into a string and parsed as JSON, so its toString must
            // give the response body.
            LoginResponseModel loginResponseModel = new Gson().fromJson(result.toString(), listType);

            if (loginResponseModel != null) {
                if (loginResponseModel.getToken() != null) {

                    OnTokenRefresh(loginResponseModel.getToken());

                    // JSONObject.get throws JSONException when the role key is missing, which
                    // sends control to the catch below.
                    JSONObject jsonObject = JWTParser.getPayload(loginResponseModel.getToken());


                    // Both administrators and ROLE_USER_PLUS go to the admin home; every other
                    // role value goes to the user home.
                    if (jsonObject.get(constants.ROLE).equals(constants.ADMINISTRATOR)) {

                        navigateToAdmin();
                    } else if (jsonObject.get(constants.ROLE).equals(constants.ROLE_USER_PLUS)) {
                        navigateToAdmin();
                    } else {
                        navigateToUser();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // An answer that cannot be read, or a token without a role, ends like a refusal.
            logout();
        }

    }

    @Override
    public void onError(String error, Constants.ErrorType errorType, Class modelToIdentify) {

        // A rejected saved login and a failed request end the same way, by calling logout.
        logout();


    }

    @Override
    public void onFailure(String failureMessage, Constants.ErrorType errorType) {


        logout();
    }

    /**
     * Unlike the navigate methods, this finishes only the splash activity.
     */
    private void moveToNext() {
        Intent myIntent = new Intent(Splash.this, Login.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Calls SharedPrefUtils.Logout first, then opens Login through moveToNext; every error path of
     * the saved login ends here.
     */
    private void logout() {
        SharedPrefUtils.Logout(this);
        moveToNext();

    }

    private void navigateToAdmin() {
        Intent intent = new Intent(this, HomeAdmin.class);
        startActivity(intent);
        // finishAffinity also closes the activities below this one in the task, so Back from the
        // home screen does not return to the splash.
        finishAffinity();
    }

    private void navigateToUser() {
        Intent intent = new Intent(this, HomeUser.class);
        startActivity(intent);
        finishAffinity();
    }
}
