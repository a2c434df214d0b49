package com.teldefen.blyottmobileapp.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldefen.blyottmobileapp.AppTestBase;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and screen helpers shared by the user-side job tests. */
public abstract class UserTestBase extends AppTestBase {

    /** Signs in through Login and starts the home activity Login opens. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T signIn(String email, String password, Class<T> home) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(ShadowNetwork.newInstance(1));
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.emailLogin)).setText(email);
        ((EditText) login.findViewById(R.id.passLogin)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(home.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(home, next).setup().get();
    }

    protected static Fragment shown(FragmentActivity a, int container) {
        return a.getSupportFragmentManager().findFragmentById(container);
    }

    protected static void waitForFragment(FragmentActivity a, int container, Class<?> cls) {
        waitFor(() -> cls.isInstance(shown(a, container)) && shown(a, container).isResumed());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows a list shows on screen. */
    protected static List<View> rows(RecyclerView rv) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    protected static View rowWith(RecyclerView rv, int id, String text) {
        for (View row : rows(rv)) if (text(row, id).contains(text)) return row;
        return null;
    }

    /** A pull-to-refresh: the spinner starts and the layout's refresh listener is told, as a drag does. */
    protected static void pull(SwipeRefreshLayout swipe) throws Exception {
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /** Another client's change on the server, sent with the signed-in user's token. */
    protected void serverCall(Activity a, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + SharedPrefUtils.getData(a, "token", "string"));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** The scanner screen returns its reading in the "data" extra. */
    protected static void scanResult(Activity a, Class<?> scanner, String reading) {
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(scanner.getName(), started.getComponent().getClassName());
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("data", reading));
    }

    static final String USER = "user@teldefen.example", USER_PASS = "user1234";
    static final String ADMIN = "admin@teldefen.example", ADMIN_PASS = "admin123";
    static final String TAG = Constants.TAG_ID;
}
