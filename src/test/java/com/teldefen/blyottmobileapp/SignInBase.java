/*
 * Shared read-backs for the Login, Splash and session tests. One reads a typed preference through
 * SharedPrefUtils. The other reads the message on screen: it walks the activity's view tree for
 * the snackbar text and otherwise falls back to Robolectric's record of the latest toast.
 */
package com.teldefen.blyottmobileapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import org.robolectric.shadows.ShadowToast;

/** What the start, sign-in and session tests read back: the stored preferences and the message shown. */
public abstract class SignInBase extends AppTestBase {

    /**
     * type names the stored kind, "string" or "boolean" in these tests; callers cast the returned
     * Object to match it.
     */
    static Object pref(String key, String type) {
        return SharedPrefUtils.getData(app(), key, type);
    }

    /** The message the activity shows: its snackbar's text, else the latest toast. */
    static String shownMessage(Activity activity) {
        // The search starts from the decor view because a snackbar is attached inside the window,
        // not inside the activity's content layout.
        TextView snackbar = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return snackbar != null ? snackbar.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A depth-first search that returns the first TextView carrying the id, or null. A null result
     * is how shownMessage tells that no snackbar is showing.
     */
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
