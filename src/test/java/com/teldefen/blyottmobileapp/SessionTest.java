/*
 * Covers the session paths around sign-in: Splash signing in again from stored credentials and
 * routing by role, logout through a confirmation dialog on both home screens, and a home screen's
 * first run after sign-in. Each case writes preferences through SharedPrefUtils and starts an
 * activity with Robolectric. It then checks the intent that activity started and the preferences
 * it left. Cases in one test share the same preferences, so each row overwrites email and pass or
 * calls Logout before the next row runs.
 */
package com.teldefen.blyottmobileapp;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.service.ForegroundService;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auto-login from Splash, sign out from the home screens, and the home screens' first run after sign-in. */
public class SessionTest extends SignInBase {

    /**
     * Every test here needs the sign-in request to reach the server, so connectivity is switched
     * on before each one.
     */
    @Before
    public void networkUp() {
        network(true);
    }

    @Test
    public void splashSignsInAgainByRoleAndLogsOutOnFailure() {
        // Each row holds the stored email, the stored password and the activity Splash must start
        // next. PLUS is routed to HomeAdmin like ADMIN. The last row pairs a real user with a
        // password the server refuses, so Splash has to fall back to Login.
        Object[][] cases = {
                {ADMIN, ADMIN_PASS, HomeAdmin.class},
                {PLUS, PLUS_PASS, HomeAdmin.class},
                {USER, USER_PASS, HomeUser.class},
                {USER, "changed-password", Login.class},
        };
        for (Object[] c : cases) {
            // is_login set to true is what sends Splash down the stored-credential path; StartTest
            // covers Splash with nothing stored.
            SharedPrefUtils.saveData(app(), "is_login", true);
            SharedPrefUtils.saveData(app(), "email", c[0]);
            SharedPrefUtils.saveData(app(), "pass", c[1]);
            Robolectric.buildActivity(Splash.class).setup();
            // Classes are compared by name because the started intent only carries a component
            // name, not a Class.
            assertEquals(((Class<?>) c[2]).getName(), nextActivity().getComponent().getClassName());
        }
        // This is checked once, after the loop, so it reflects only the last, refused row: the
        // failed sign-in must have cleared is_login.
        assertFalse((boolean) pref("is_login", "boolean"));
    }

    @Test
    public void splashGoesToLoginWhenTheTokenCarriesNoRole() throws Exception {
        // Another backend signs the stored login in with a token whose payload has no role claim.
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"sub\":\"user@teldefen.example\"}".getBytes(StandardCharsets.UTF_8));
        // The reply has statusCode 200 and a Token of three dot-separated parts with the role-less
        // payload in the middle. The request therefore succeeds, and only the missing role can
        // send Splash to Login.
        byte[] reply = ("{\"statusCode\":200,\"message\":\"Success\",\"data\":{\"Token\":\"eyJhbGciOiJIUzI1NiJ9." + payload + ".c2lnbg\"}}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free loopback port; it is read back through getAddress
        // to build the base URL.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same reply: headers declaring the exact byte length, then the body,
        // then close, which ends the exchange.
        other.createContext("/", ex -> { ex.sendResponseHeaders(200, reply.length); ex.getResponseBody().write(reply); ex.close(); });
        other.start();
        try {
            // Pointing Constants.Api.BASE_URL at this server sends Splash's sign-in request here
            // instead of to the server the test base provides.
            Constants.Api.BASE_URL = "http://localhost:" + other.getAddress().getPort() + "/";
            SharedPrefUtils.saveData(app(), "is_login", true);
            SharedPrefUtils.saveData(app(), "email", USER);
            SharedPrefUtils.saveData(app(), "pass", USER_PASS);
            Robolectric.buildActivity(Splash.class).setup();
            assertEquals(Login.class.getName(), nextActivity().getComponent().getClassName());
        } finally {
            // stop(0) shuts the server down without a grace period. Because it sits in finally,
            // the port is released even when the assertion fails.
            other.stop(0);
        }
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndOpensLogin() {
        // Each row holds the credentials, the home activity signIn must open, and the id of that
        // screen's logout view; the admin and user layouts use different ids.
        Object[][] cases = {
                {ADMIN, ADMIN_PASS, HomeAdmin.class, R.id.txt_logout_admin},
                {USER, USER_PASS, HomeUser.class, R.id.txt_logout},
        };
        for (Object[] c : cases) {
            Activity home = signIn((String) c[0], (String) c[1], (Class<? extends Activity>) c[2]);
            home.findViewById((int) c[3]).performClick();
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app().getString(R.string.logout_message), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
            // The click must only ask. Until the positive button is pressed, the session flag must
            // still read true.
            assertTrue("nothing cleared before the answer", (boolean) pref("is_login", "boolean"));
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(Login.class.getName(), nextActivity().getComponent().getClassName());
            assertFalse((boolean) pref("is_login", "boolean"));
            // After logout the token must read back as an empty string, the same value SignInTest
            // expects when no sign-in has happened.
            assertEquals("", pref("token", "string"));
            // The home activity must be finishing, so it does not stay under Login after the
            // session ends.
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void firstRunStoresFixedTagsAndStartsBackgroundScanning() {
        // The device has Bluetooth LE, switched on; background scanning is on in the stored settings.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The adapter is taken from BluetoothManager, as the app would take it, so that setEnabled
        // on its shadow affects the same object.
        BluetoothAdapter adapter = ((BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // roomDatabaseModel may still be null when the test starts, so the test waits for it
        // before changing the background-scan flag.
        waitFor(() -> App.instance.roomDatabaseModel != null);
        App.instance.roomDatabaseModel.setBackgroundScanStatus(true);
        // The changed model is written back on the disk executor, because Room does not allow
        // queries on the main thread by default.
        AppExecutors.getInstance().diskIO().execute(() -> App.instance.mDb.getSettingDao().update(App.instance.roomDatabaseModel));

        Object[][] logins = {{ADMIN, ADMIN_PASS, HomeAdmin.class}, {USER, USER_PASS, HomeUser.class}};
        for (Object[] login : logins) {
            signIn((String) login[0], (String) login[1], (Class<? extends Activity>) login[2]);
            // first_background_data is filled some time after the home screen opens, so the test
            // waits for it to be non-empty before reading it.
            waitFor(() -> !((String) pref("first_background_data", "string")).isEmpty());
            String stored = (String) pref("first_background_data", "string");
            assertTrue(stored, stored.contains("AC233FA0F201"));   // the fixed tag linked to an asset
            assertFalse(stored, stored.contains("AC233FA0B101"));  // a mobile tag
            // The next service started after this sign-in must be ForegroundService, which the
            // enabled background-scan setting calls for.
            Intent service = shadowOf(app()).getNextStartedService();
            assertNotNull("scan service started", service);
            assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
            // firstOrNot must read firstNot once the home screen's first run has happened.
            assertEquals("firstNot", pref("firstOrNot", "string"));
            // Ends the admin session before the user row signs in on the same preferences.
            SharedPrefUtils.Logout(app());
        }
    }

}
