package com.teldefen.blyottmobileapp.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.AppTestBase;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Signs in through the app's Login screen and opens the home screen the app starts next. */
public abstract class HomeTestBase extends AppTestBase {

    protected FragmentActivity home;

    /**
     * Room's database object is a static of the app, so it outlives a test; empty it so each test
     * starts as a fresh install does (the app then stores its default settings row).
     */
    @Before
    public void freshSettings() {
        settle();
        AppExecutors.getInstance().diskIO().execute(() -> App.instance.mDb.clearAllTables());
        App.instance.retrieveDatabase();
        settle();
        settle();
    }

    /** Types the credentials into Login, taps Login, and starts the home activity Login asked for. */
    protected FragmentActivity signIn(String email, String password) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(ShadowNetwork.newInstance(1));
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.emailLogin)).setText(email);
        ((EditText) login.findViewById(R.id.passLogin)).setText(password);
        login.findViewById(R.id.login).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> cls;
        try {
            cls = (Class<? extends FragmentActivity>) Class.forName(next[0].getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        home = Robolectric.buildActivity(cls, next[0]).setup().get();
        settle();
        return home;
    }

    /** The fragment in the given container once it is of the given class. */
    protected <T extends Fragment> T shown(int container, Class<T> cls) {
        waitFor(() -> cls.isInstance(home.getSupportFragmentManager().findFragmentById(container)));
        settle();
        return cls.cast(home.getSupportFragmentManager().findFragmentById(container));
    }

    protected void click(int id) {
        View v = home.findViewById(id);
        v.performClick();
        settle();
    }

    /** Lets queued disk work finish and the main looper run. */
    protected static void settle() {
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getInstance().diskIO().execute(done::countDown);
        try {
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idleFor(50);
    }

    /** The settings row as Room stores it now. */
    protected static SettingData storedSettings() {
        settle();
        return App.instance.mDb.getSettingDao().getAll();
    }

    /** Posts JSON to the replacement server with the token the app's sign-in stored; returns the reply. */
    protected String post(String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection(java.net.Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + SharedPrefUtils.getData(home, "token", "string"));
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
