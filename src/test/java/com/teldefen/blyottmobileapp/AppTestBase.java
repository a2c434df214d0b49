/*
 * Gives Robolectric tests a backend server that is started before each test and stopped after it,
 * with the app pointed at it. It also provides helpers that run the main looper and the settings
 * disk thread until pending work is done. Order matters: startServer sets the base URL, TLS and
 * proxy properties before any app call, loadSettings lets the application's first settings load
 * finish, and closeSettingsDatabase clears the static database after each test. The sign-in
 * helpers chain openLogin, typeLogin, a click and nextActivity, and openHome then starts the
 * returned home screen.
 */
package com.teldefen.blyottmobileapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.database.AppDatabase;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh replacement backend on this machine: the app's BASE_URL points at it,
 * and the webhook's host is routed to its TLS server through the JVM's https proxy setting. Also holds the steps
 * every job test shares: the seeded logins, the device's network, a sign-in through Login, and a
 * fresh settings database for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seeded logins of stubs/server/seed.json. */
    public static final String ADMIN = "admin@teldefen.example", ADMIN_PASS = "admin123";
    public static final String PLUS = "plus@teldefen.example", PLUS_PASS = "plus1234";
    public static final String USER = "user@teldefen.example", USER_PASS = "user1234";

    /**
     * Replaced for each test by startServer and stopped in stopServer; a test may stop it earlier
     * to cut the connection.
     */
    protected BackendServer server;

    /** The webhook's key and certificate for proxylocator.example, made by the JDK's keytool once per test JVM, which trusts it. */
    private static final File WEBHOOK_KEYS = new File("target/webhook-tls.p12");

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        Constants.Api.BASE_URL = server.baseUrl();
        // The trust store property is set only after the key file is made, so this is true only
        // for the first test in a JVM; later tests reuse the same file.
        if (!WEBHOOK_KEYS.getPath().equals(System.getProperty("javax.net.ssl.trustStore"))) {
            // Removes a file left by an earlier run, because keytool refuses to add an alias that
            // already exists in the keystore.
            WEBHOOK_KEYS.delete();
            // Runs the JDK's own keytool and fails the test unless it exits with 0.
            assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore",
                    WEBHOOK_KEYS.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "webhook", "-keyalg", "EC",
                    "-dname", "CN=proxylocator.example", "-ext", "SAN=dns:proxylocator.example", "-validity", "2")
                    .inheritIO().start().waitFor());
            // Points the JVM's default trust store at the generated keystore, so its certificate
            // is accepted on the webhook's TLS connection.
            System.setProperty("javax.net.ssl.trustStore", WEBHOOK_KEYS.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        }
        server.serveWebhookTls(WEBHOOK_KEYS, "changeit".toCharArray());
        // Https connections that honour these properties now go through the server's tunnel port,
        // which is why serverCall opts out with Proxy.NO_PROXY.
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The application's first settings load finds the fresh database empty, stores the default row and
     * loads it again: let that finish, as it has on a phone long before anyone taps.
     */
    @Before
    public void loadSettings() {
        // Two rounds: the first lets the empty-database check and the default-row insert run, the
        // second the reload that follows.
        settle();
        settle();
    }

    /**
     * AppDatabase keeps its database in a static field, which outlives the test's application: once the
     * settings disk thread is done, close it so the next test's application opens its own, as a fresh
     * install does.
     */
    @After
    public void closeSettingsDatabase() throws Exception {
        // Lets pending disk work finish before the database is closed under it.
        settle();
        settle();
        Field instance = AppDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) database.close();
        // Clearing the field means the next test does not find this closed instance.
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds, giving network calls and disk work time. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, with the condition checked every 20 ms after the main
        // looper has run its due tasks.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    protected static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs what falls due, without waiting in
        // real time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the work queued so far on the settings disk thread (AppExecutors) finish, then runs the main looper. */
    protected static void settle() {
        CountDownLatch done = new CountDownLatch(1);
        // The latch is counted down only when the executor reaches this task, behind the work
        // queued ahead of it.
        AppExecutors.getInstance().diskIO().execute(done::countDown);
        try {
            // A timeout is not reported; the helper carries on after ten seconds either way.
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idleFor(50);
    }

    /** Another client's call to the server, sent with the token the app's sign-in stored; returns the reply. */
    protected String serverCall(String method, String path, String json) throws Exception {
        // NO_PROXY keeps this call off the https proxy set in startServer and sends it straight to
        // the server.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod(method);
        // Reuses the token the app stored, so the server treats this call as coming from the same
        // user.
        c.setRequestProperty("Authorization", "Bearer " + SharedPrefUtils.getData(app(), "token", "string"));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        c.disconnect();
        return reply;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device reports its default network coming up or going away (Robolectric keeps App's callback but never calls it). */
    protected static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Iterates over a copy, so a callback that registers or unregisters callbacks does not
        // disturb the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            if (up) callback.onAvailable(cm.getActiveNetwork());
            else callback.onLost(cm.getActiveNetwork());
        }
    }

    protected static Login openLogin() {
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    protected static void typeLogin(Login login, String email, String password) {
        ((EditText) login.findViewById(R.id.emailLogin)).setText(email);
        ((EditText) login.findViewById(R.id.passLogin)).setText(password);
    }

    /** The next activity the app asked to start, once it has. */
    protected static Intent nextActivity() {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda pass the intent out, since a local captured by a
        // lambda must be effectively final.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** With the network up, types the login into Login, taps Login and returns the intent of the activity the app starts next. */
    protected static Intent signIn(String email, String password) {
        // The device reports a network before Login is opened and used.
        network(true);
        Login login = openLogin();
        typeLogin(login, email, password);
        login.findViewById(R.id.login).performClick();
        return nextActivity();
    }

    /** Signs in through Login and starts the home activity it opens, which must be of the given class. */
    protected static <T extends Activity> T signIn(String email, String password, Class<T> home) {
        return openHome(signIn(email, password), home);
    }

    /** Starts the home activity Login asked for, which must be of the given class, and lets it load its settings. */
    protected static <T extends Activity> T openHome(Intent started, Class<T> home) {
        // Fails straight away when Login chose a different home screen.
        assertEquals(home.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(home, started).setup().get();
        // Lets the home screen's queued settings work finish before waiting for the loaded model.
        settle();
        waitFor(() -> App.instance.roomDatabaseModel != null);
        return activity;
    }
}
