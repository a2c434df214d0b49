/*
 * Exercises the Login screen end to end. It types into the email and password fields, clicks the
 * controls and checks three things: the toast or snackbar shown, the intent Login starts, and the
 * preferences stored through SharedPrefUtils. Tests that sign in more than once call
 * SharedPrefUtils.Logout between rounds, so each round starts without a session.
 */
package com.teldefen.blyottmobileapp;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in on the Login screen: validation, role routing, refusals, no network, remember me, show/hide, forgot password. */
public class SignInTest extends SignInBase {

    /**
     * Each test starts online; noNetworkShowsNoInternet turns connectivity off inside the test
     * itself.
     */
    @Before
    public void networkUp() {
        network(true);
    }

    @Test
    public void emptyFieldIsRefusedWithoutARequest() {
        Login login = openLogin();
        // An empty email with a valid password has to be refused on the email alone, before any
        // request is made.
        typeLogin(login, "", USER_PASS);
        login.findViewById(R.id.login).performClick();
        assertEquals(app().getString(R.string.invalid_username), ShadowToast.getTextOfLatestToast());
        // The same check is then made for an empty password with a valid email, each with its own
        // message.
        typeLogin(login, USER, "");
        login.findViewById(R.id.login).performClick();
        assertEquals(app().getString(R.string.invalid_pass), ShadowToast.getTextOfLatestToast());
        // One idle second gives any request the clicks had started time to show its loader dialog,
        // so a null dialog means no request was made.
        idleFor(1000);
        Dialog loader = ShadowDialog.getLatestDialog();
        assertNull("no request, so no loader", loader);
        assertNull(shadowOf(app()).getNextStartedActivity());
        // No token was stored, so pref returns an empty string for it.
        assertEquals("", pref("token", "string"));
    }

    @Test
    public void roleRoutesToItsHomeScreen() {
        // Each row holds the credentials, the home activity Login must start, and the role string
        // stored for that account. For example, PLUS stores UserPlus and still goes to HomeAdmin.
        Object[][] cases = {
                {ADMIN, ADMIN_PASS, HomeAdmin.class, "Administrator"},
                {PLUS, PLUS_PASS, HomeAdmin.class, "UserPlus"},
                {USER, USER_PASS, HomeUser.class, "USER"},
        };
        for (Object[] c : cases) {
            Intent next = signIn((String) c[0], (String) c[1]);
            assertEquals(((Class<?>) c[2]).getName(), next.getComponent().getClassName());
            assertEquals(c[3], pref("role", "string"));
            assertTrue((boolean) pref("is_login", "boolean"));
            assertFalse(((String) pref("token", "string")).isEmpty());
            // The stored profile must be the signed-in account's: its JSON text contains the
            // email.
            assertTrue(((String) pref("profile_data", "string")).contains((String) c[0]));
            // Logout clears the session so the next row signs in from scratch.
            SharedPrefUtils.Logout(app());
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        Login login = openLogin();
        typeLogin(login, USER, "wrong-password");
        login.findViewById(R.id.login).performClick();
        // The server's own text is expected as-is, and waitFor is used because the reply arrives
        // asynchronously.
        waitFor(() -> "Invalid username or password".equals(shownMessage(login)));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse((boolean) pref("is_login", "boolean"));
    }

    @Test
    public void noNetworkShowsNoInternet() {
        // Connectivity is off before Login opens, so the first check the click makes already sees
        // no network.
        network(false);
        Login login = openLogin();
        typeLogin(login, USER, USER_PASS);
        login.findViewById(R.id.login).performClick();
        idleFor(500);
        // The message is read through shownMessage, so a snackbar or a toast is accepted.
        assertEquals(app().getString(R.string.no_internet), shownMessage(login));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void rememberMeFillsTheFieldsNextTime() {
        // The second pass, without remember, runs after the first pass saved the fields. Its empty
        // fields therefore also show that unchecking forgets what was saved.
        for (boolean remember : new boolean[]{true, false}) {
            Login login = openLogin();
            typeLogin(login, USER, USER_PASS);
            ((android.widget.CheckBox) login.findViewById(R.id.checkbox_remember_me)).setChecked(remember);
            login.findViewById(R.id.login).performClick();
            // nextActivity is called for the home intent the sign-in starts, so the sign-in is
            // complete before Logout runs.
            nextActivity();
            // Logout ends the session; in the remember pass, the saved email and password must
            // survive it.
            SharedPrefUtils.Logout(app());

            Login again = openLogin();
            assertEquals(remember ? USER : "", ((EditText) again.findViewById(R.id.emailLogin)).getText().toString());
            assertEquals(remember ? USER_PASS : "", ((EditText) again.findViewById(R.id.passLogin)).getText().toString());
            assertEquals(remember, ((android.widget.CheckBox) again.findViewById(R.id.checkbox_remember_me)).isChecked());
        }
    }

    @Test
    public void showHideTogglesThePassword() {
        Login login = openLogin();
        EditText pass = login.findViewById(R.id.passLogin);
        ImageView icon = login.findViewById(R.id.img_hidePass);
        // The password field starts masked.
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.relShowHidePass).performClick();
        // A null transformation method shows the password as plain text, and the icon changes to
        // ic_show.
        assertNull(pass.getTransformationMethod());
        assertEquals(R.drawable.ic_show, shadowOf(icon.getDrawable()).getCreatedFromResId());
        login.findViewById(R.id.relShowHidePass).performClick();
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_hide, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void forgotPasswordOpensTheBrowser() {
        Login login = openLogin();
        login.findViewById(R.id.forgotPass).performClick();
        // The link is handed to another app through an ACTION_VIEW intent, so the test only
        // inspects the intent Robolectric recorded.
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://portal.assettracker.example/forgot-password", browser.getDataString());
    }
}
