/*
 * Base for admin tests that drive HomeAdmin's fragments. signInAndOpenHome signs in through Login
 * and applies a settings change to the stored settings row. It then reloads that row into App and
 * only afterwards creates HomeAdmin from the intent Login started, so the screen opens with the
 * changed settings. The remaining helpers read and click views in the fragment inside
 * container_admin and find showing dialog fragments on home. rotate replaces home with a recreated
 * instance, so helpers always read the field rather than a kept reference.
 */
package com.teldefen.blyottmobileapp.admin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.teldefen.blyottmobileapp.AppTestBase;
import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Signs in through Login, writes the settings row and opens HomeAdmin as Login starts it. */
public abstract class AdminTestBase extends AppTestBase {

    /**
     * The HomeAdmin currently under test. Every helper reads its fragments through this field, and
     * rotate reassigns it.
     */
    protected HomeAdmin home;

    /** Signs in with the seeded user, then applies the settings change to the stored row and opens the home screen. */
    protected HomeAdmin signInAndOpenHome(String email, String password, Consumer<SettingData> settings) {
        // signIn returns the intent Login started, not a running activity, which lets settings
        // change before the home screen exists.
        Intent next = signIn(email, password);
        assertEquals(HomeAdmin.class.getName(), next.getComponent().getClassName());
        // Settings are written and reloaded before openHome, so the home screen's creation reads
        // the changed values.
        updateSettings(settings);
        home = openHome(next, HomeAdmin.class);
        idleFor(100);
        return home;
    }

    protected HomeAdmin signInAsAdmin(Consumer<SettingData> settings) {
        return signInAndOpenHome(ADMIN, ADMIN_PASS, settings);
    }

    /** Writes the stored settings row (as the settings screen does) and reloads it into App. */
    protected static void updateSettings(Consumer<SettingData> change) {
        // The latch is counted down on the disk thread, so the test thread can wait for the write
        // without touching the database itself.
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getInstance().diskIO().execute(() -> {
            SettingData row = App.instance.mDb.getSettingDao().getAll();
            // When no settings row exists yet, the change is skipped, but the latch is still
            // counted down so the wait below ends.
            if (row != null) {
                change.accept(row);
                App.instance.mDb.getSettingDao().update(row);
            }
            done.countDown();
        });
        waitFor(() -> done.getCount() == 0);
        // Reloads the written row into App.instance after the write has finished.
        App.instance.retrieveDatabase();
        CountDownLatch loaded = new CountDownLatch(1);
        // A no-op task queued after retrieveDatabase. Waiting for it, together with a non-null
        // roomDatabaseModel, covers disk-executor work that retrieveDatabase may have queued.
        AppExecutors.getInstance().diskIO().execute(loaded::countDown);
        waitFor(() -> loaded.getCount() == 0 && App.instance.roomDatabaseModel != null);
    }

    /** Settings with every scanner off (keyboard entry) and a Mobile tag type. */
    protected static void keyboardModes(SettingData s) {
        s.setAssetCodeMode(2);
        s.setTadIdMode(2);
        s.setLocationCodeMode(2);
        s.setLocatorMacCode(2);
        s.setAssetCodeValue(true);
        s.setTagType("Mobile");
    }

    protected Fragment shown() {
        // The fragment in container_admin is what these tests treat as the current screen.
        return home.getSupportFragmentManager().findFragmentById(R.id.container_admin);
    }

    protected void waitForScreen(Class<? extends Fragment> cls) {
        // Both the class and a created view are required, because the view helpers call
        // requireView on the shown fragment.
        waitFor(() -> cls.isInstance(shown()) && shown().getView() != null);
    }

    protected <T extends View> T view(int id) {
        // Only the shown fragment's view is searched, so ids that live in dialogs or the
        // activity's own layout are not found here.
        return shown().requireView().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idleFor(100);
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The dialog fragment of the given class shown on the home activity, or null. */
    protected <T extends DialogFragment> T dialog(Class<T> cls) {
        // Only fragments whose dialog exists and is showing count, so a dismissed dialog fragment
        // still held by the manager is skipped.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                return cls.cast(f);
        return null;
    }

    protected <T extends DialogFragment> T waitForDialog(Class<T> cls) {
        waitFor(() -> dialog(cls) != null);
        // Looked up again after the wait, because the wait only confirms that a dialog is showing
        // and does not hand it back.
        return dialog(cls);
    }

    /** The showing dialog of the class whose message (assetInfo_create) contains the text. */
    protected <T extends DialogFragment> T waitForDialog(Class<T> cls, String message) {
        // A one-element array lets the lambda hand back the fragment it matched, since a lambda
        // cannot assign a local variable.
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                        && ((TextView) f.requireView().findViewById(R.id.assetInfo_create)).getText().toString().contains(message))
                    return (found[0] = f) != null;
            return false;
        });
        return cls.cast(found[0]);
    }

    /** Types into an AutoCompleteTextView, waits for the debounced search and clicks the suggestion row at index. */
    protected void pickSuggestion(int id, String typed, int index) {
        android.widget.AutoCompleteTextView field = view(id);
        field.setText(typed);
        // 1100 ms of idling carries the scheduler past the field's debounce before the search
        // reply is awaited.
        idleFor(1100);
        // The wait is for a row at the index itself, not just a non-empty list: index 0 needs a
        // count of at least 1 and a non-null item.
        waitFor(() -> field.getAdapter().getCount() > index && field.getAdapter().getItem(index) != null);
        // The row view is built from the adapter with a throwaway parent and clicked, so the pick
        // goes through the row's own click listener.
        field.getAdapter().getView(index, null, new android.widget.FrameLayout(home)).performClick();
        idleFor(100);
    }

    protected static void dialogClick(DialogFragment d, int id) {
        d.requireView().findViewById(id).performClick();
        idleFor(100);
    }

    /** Turns the device: the system destroys HomeAdmin and creates it again from its saved state. */
    @SuppressWarnings("unchecked")
    protected void rotate() throws Exception {
        // The ActivityController that built home is kept in ShadowActivity's private controller
        // field, so it is read by reflection to call recreate.
        Field controller = ShadowActivity.class.getDeclaredField("controller");
        controller.setAccessible(true);
        // recreate destroys the activity and creates it again from saved state; home then points
        // at the new instance.
        home = ((ActivityController<HomeAdmin>) controller.get(shadowOf(home))).recreate().get();
        idleFor(100);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
