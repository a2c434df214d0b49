package com.teldefen.blyottmobileapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Sign-in steps shared by the start, sign-in and session tests: the device's network and the Login screen. */
public abstract class SignInBase extends AppTestBase {

    static final String ADMIN = "admin@teldefen.example", ADMIN_PASS = "admin123";
    static final String PLUS = "plus@teldefen.example", PLUS_PASS = "plus1234";
    static final String USER = "user@teldefen.example", USER_PASS = "user1234";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device reports its default network coming up or going away (Robolectric keeps App's callback but never calls it). */
    static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            if (up) callback.onAvailable(cm.getActiveNetwork());
            else callback.onLost(cm.getActiveNetwork());
        }
    }

    static Login openLogin() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    /** Types the login, taps Login and returns the activity the app starts next. */
    static Intent signIn(String email, String pass) {
        Login login = openLogin();
        type(login, email, pass);
        login.findViewById(R.id.login).performClick();
        return nextActivity();
    }

    static void type(Login login, String email, String pass) {
        ((EditText) login.findViewById(R.id.emailLogin)).setText(email);
        ((EditText) login.findViewById(R.id.passLogin)).setText(pass);
    }

    static Intent nextActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    static Object pref(String key, String type) {
        return SharedPrefUtils.getData(app(), key, type);
    }

    /** The message the activity shows: its snackbar's text, else the latest toast. */
    static String shownMessage(Activity activity) {
        TextView snackbar = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return snackbar != null ? snackbar.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
