/*
 * Runs the sign-in screen. On launch it either jumps straight to a home screen for a stored
 * session or pre-fills remembered credentials. The login button sends email and password to
 * LoginPresenterImp, whose result comes back through onSuccess. onSuccess parses the token, stores
 * its payload and routes by role to one of three navigate methods. Each of those methods stores
 * the remember flag, ensures default settings exist, writes the session preferences, starts the
 * home screen and clears the task.
 */
package com.teldefen.blyottmobileapp.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseActivity;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.loginModel.LoginRequestModel;
import com.teldefen.blyottmobileapp.data.model.loginModel.LoginResponseModel;
import com.teldefen.blyottmobileapp.login.presenter.LoginPresenterImp;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.JWTParser;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Validations;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

public class Login extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.forgotPass)
    TextView forgotPass;
    @BindView(R.id.checkbox_remember_me)
    AppCompatCheckBox checkbox_remember_me;
    @BindView(R.id.emailLogin)
    EditText emailLogin;
    @BindView(R.id.passLogin)
    EditText passLogin;
    @BindView(R.id.img_hidePass)
    ImageView img_hidePass;
    @BindView(R.id.rootLogin)
    RelativeLayout rootLogin;
    @BindView(R.id.relShowHidePass)
    RelativeLayout relShowHidePass;

    @Inject
    Validations validate;
    @Inject
    Constants constants;
    /**
     * Tracks whether the password currently shows as plain text; the show/hide toggle in onClick
     * flips it.
     */
    boolean isPassVisible = false;
    LoginPresenterImp loginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Android P, the layout extends into the display cutout area so the full-screen
        // window has no empty band.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        // ButterKnife.bind must come after setContentView, because the bound views are looked up
        // in that layout.
        ButterKnife.bind(this);
        // initialize also performs the injection that fills constants, which onSuccess reads when
        // routing by role.
        initialize();
        clickListener();
    }

    private void navigateToAdmin() {
        hideProgress();

        // is_remember is written on every login, so unchecking the box clears a flag set by an
        // earlier login.
        if (checkbox_remember_me.isChecked()) {
            SharedPrefUtils.saveData(this, "is_remember", true);
        } else {
            SharedPrefUtils.saveData(this, "is_remember", false);
        }

        // Settings are prepared before the session flags are written and the home screen starts.
        saveNewToDatabase();
        SharedPrefUtils.saveData(this, "email", emailLogin.getText().toString().trim());
        SharedPrefUtils.saveData(this, "pass", passLogin.getText().toString().trim());
        // is_user_login false makes initialize send the next launch to HomeAdmin instead of
        // HomeUser.
        SharedPrefUtils.saveData(this, "is_user_login", false);
        SharedPrefUtils.saveData(this, "is_login", true);
        SharedPrefUtils.saveData(this, "role", constants.ADMINISTRATOR);
        SharedPrefUtils.saveData(this, "firstOrNot", "first");

        Intent homeAdmin = new Intent(Login.this, HomeAdmin.class);
        // The stored role and this extra ("user" here, "userPlus" in navigateToUserPlusScreen) are
        // the only differences between the admin and user-plus paths.
        homeAdmin.putExtra("isUserPlus","user");
        startActivity(homeAdmin);
        // finishAffinity removes this screen and everything below it in the task, so Back from the
        // home screen does not return to login.
        finishAffinity();
    }

    private void saveNewToDatabase() {

        // The log line shows whether a settings model was already loaded before this login.
        Log.d("CheckData", "retrieveDatabase: Login " + (App.instance.roomDatabaseModel == null ? "null" : "exist"));

        // First login on this device: store default settings
        if (App.instance.roomDatabaseModel == null) {
            final SettingData settingData = new SettingData(-120.0F, 500.0F, "", "", Constants.Api.API_URL, false,"Vendor | BT-T1b", Constants.LocatorType.Fixed.name(),"","Vendor | BT-L0", new ArrayList<>(),new ArrayList<>(),0, 0,0,0,false, false,false, false, false,false,false, false,false, false,30, 120,80, true, false);

            // The insert runs on the disk executor so the database write stays off the main
            // thread.
            AppExecutors.getInstance().diskIO().execute(() -> App.instance.mDb.getSettingDao().insert(settingData));

        }

        // The settings are reloaded on every login, whether or not defaults were just inserted.
        App.instance.retrieveDatabase();

    }

    private void navigateToUserPlusScreen() {
        hideProgress();

        if (checkbox_remember_me.isChecked()) {
            SharedPrefUtils.saveData(this, "is_remember", true);
        } else {
            SharedPrefUtils.saveData(this, "is_remember", false);
        }

        saveNewToDatabase();

        SharedPrefUtils.saveData(this, "email", emailLogin.getText().toString().trim());
        SharedPrefUtils.saveData(this, "pass", passLogin.getText().toString().trim());
        SharedPrefUtils.saveData(this, "is_user_login", false);
        SharedPrefUtils.saveData(this, "is_login", true);
        SharedPrefUtils.saveData(this, "role", constants.ROLE_USER_PLUS);
        SharedPrefUtils.saveData(this, "firstOrNot", "first");

        Intent homeAdmin = new Intent(Login.this, HomeAdmin.class);
        homeAdmin.putExtra("isUserPlus","userPlus");

        startActivity(homeAdmin);
        finishAffinity();
    }

    private void navigateToUser() {
        hideProgress();

        if (checkbox_remember_me.isChecked()) {
            SharedPrefUtils.saveData(this, "is_remember", true);
        } else {
            SharedPrefUtils.saveData(this, "is_remember", false);
        }

        saveNewToDatabase();
        SharedPrefUtils.saveData(this, "email", getTextFromView(emailLogin));
        SharedPrefUtils.saveData(this, "pass", getTextFromView(passLogin));
        // is_user_login true is what sends later launches straight to HomeUser.
        SharedPrefUtils.saveData(this, "is_user_login", true);
        SharedPrefUtils.saveData(this, "is_login", true);
        SharedPrefUtils.saveData(this, "role", constants.ROLE_USER);
        SharedPrefUtils.saveData(this, "firstOrNot", "first");
        startActivity(new Intent(Login.this, HomeUser.class));
        finishAffinity();
    }

    private void initialize() {
        loginPresenter = new LoginPresenterImp(this);
        App.getApplicationCnxt().getMyComponent().inject(this);

        // getData is asked for a "boolean", and the result is cast to match. A stored is_login of
        // true skips the form entirely.
        if ((boolean) SharedPrefUtils.getData(this, "is_login", "boolean")) {

            if ((boolean) SharedPrefUtils.getData(this, "is_user_login", "boolean"))
                startActivity(new Intent(this, HomeUser.class));
            else
                startActivity(new Intent(this, HomeAdmin.class));

            // finish removes the login screen, so Back from the home screen it just opened does
            // not return to it.
            finish();
        } else {
            // The fields are pre-filled only when no session exists and the user chose to be
            // remembered.
            if ((boolean) SharedPrefUtils.getData(this, "is_remember", "boolean")) {
                checkbox_remember_me.setChecked(true);

                emailLogin.setText((String) SharedPrefUtils.getData(this, "email", "string"));
                passLogin.setText((String) SharedPrefUtils.getData(this, "pass", "string"));
            }
        }
    }

    private void clickListener() {
        login.setOnClickListener(this);
        relShowHidePass.setOnClickListener(this);
        forgotPass.setOnClickListener(this);
        App.getApplicationCnxt().getMyComponent().inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Without a network the request is never sent; a short snackbar tells the user
                // instead.
                if (App.hasNetwork()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("method", "method");
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                    // Each login attempt is logged as a "login" analytics event before the request
                    // goes out.
                    firebaseAnalytics.logEvent("login",bundle);
                    LoginRequestModel loginRequestModel = new LoginRequestModel(getTextFromView(emailLogin), getTextFromView(passLogin));
                    // The outcome arrives later through onSuccess, so nothing after this call
                    // waits for it.
                    loginPresenter.doLoginIn(loginRequestModel,true);
                } else {
                    Snackbar.make(rootLogin, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }

                break;

            case R.id.forgotPass:
                // Opening the reset page in a browser can fail, for example when no app handles
                // the view intent. The failure is caught and only printed.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://portal.assettracker.example/forgot-password"));
                    startActivity(browserIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.relShowHidePass:

                // A PasswordTransformationMethod masks the characters, while a null method shows
                // them as typed. The icon changes in step with the flag.
                if (isPassVisible) {
                    passLogin.setTransformationMethod(new PasswordTransformationMethod());
                    isPassVisible = false;
                    img_hidePass.setImageDrawable(getDrawable(R.drawable.ic_hide));
                } else {
                    passLogin.setTransformationMethod(null);
                    isPassVisible = true;
                    img_hidePass.setImageDrawable(getDrawable(R.drawable.ic_show));
                }
                break;
        }
    }

    /**
     * obj.toString() is parsed as JSON into LoginResponseModel. With no model or no token nothing
     * happens, and the user stays on this screen.
     */
    @Override
    public void onSuccess(Object obj, Class classType) {

        try {

            Type type = new TypeToken<LoginResponseModel>() {
            }.getType();
            LoginResponseModel loginModel = new Gson().fromJson(obj.toString(), type);

            if (loginModel != null && loginModel.getToken() != null) {
                // The new token goes to OnTokenRefresh before its payload is decoded and routed
                // on.
                OnTokenRefresh(loginModel.getToken());

                JSONObject jsonObject = JWTParser.getPayload(loginModel.getToken());

                Log.i("profileDatais", jsonObject.toString());
                // The decoded token payload is kept under profile_data for later screens.
                SharedPrefUtils.saveData(this, "profile_data", jsonObject.toString());


                // Any role other than administrator or user plus falls through to the plain-user
                // path. A missing role key makes JSONObject.get throw, and the catch below then
                // leaves the user here.
                if (jsonObject.get(constants.ROLE).equals(constants.ADMINISTRATOR)) {
                    navigateToAdmin();
                } else if (jsonObject.get(constants.ROLE).equals(constants.ROLE_USER_PLUS)) {
                    navigateToUserPlusScreen();
                } else {
                    navigateToUser();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
