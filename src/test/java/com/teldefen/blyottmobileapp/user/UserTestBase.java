package com.teldefen.blyottmobileapp.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldefen.blyottmobileapp.AppTestBase;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.database.SettingData;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Screen, list and server helpers shared by the user-side job tests (search, details, settings). */
public abstract class UserTestBase extends AppTestBase {

    /** The home screen the test signed in to, for the helpers that work on it. */
    protected FragmentActivity home;

    /** The fragment in the given container of the home screen once it is of the given class. */
    protected <T extends Fragment> T shown(int container, Class<T> cls) {
        waitFor(() -> cls.isInstance(home.getSupportFragmentManager().findFragmentById(container)));
        settle();
        return cls.cast(home.getSupportFragmentManager().findFragmentById(container));
    }

    /** Taps the view on the home screen and lets the work it queues finish. */
    protected void click(int id) {
        home.findViewById(id).performClick();
        settle();
    }

    protected static Fragment shown(FragmentActivity a, int container) {
        return a.getSupportFragmentManager().findFragmentById(container);
    }

    protected static void waitForFragment(FragmentActivity a, int container, Class<?> cls) {
        waitFor(() -> cls.isInstance(shown(a, container)) && shown(a, container).isResumed());
    }

    /** The settings row as Room stores it now. */
    protected static SettingData storedSettings() {
        settle();
        return App.instance.mDb.getSettingDao().getAll();
    }

    /** As on a fresh install before its first settings load: no row stored, none loaded. */
    protected static void noSettingsYet() {
        App.instance.mDb.getSettingDao().delete(storedSettings());
        App.instance.roomDatabaseModel = null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at the position, once the list is laid out as the screen would. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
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

    /** The scanner screen returns its reading in the "data" extra. */
    protected static void scanResult(Activity a, Class<?> scanner, String reading) {
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(scanner.getName(), started.getComponent().getClassName());
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("data", reading));
    }
}
