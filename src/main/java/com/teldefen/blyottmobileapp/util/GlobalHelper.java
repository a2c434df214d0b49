/*
 * Static helpers shared by the admin and user dashboard activities: adding and replacing
 * fragments, toolbar styling and visibility, snackbars, toasts, alert and progress dialogs, date
 * formatting, a Bluetooth enable request and an analytics event. Most helpers cast the given
 * Context to HomeAdmin or HomeUser and work on that activity's public views, so callers must pass
 * the matching activity or a ClassCastException follows. The alert and progress dialogs live in
 * static fields, so at most one of each is tracked at a time. Each showProgress must be paired
 * with hideProgress so the tracked dialog is released.
 */
package com.teldefen.blyottmobileapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GlobalHelper {

    /**
     * Reused only while it is still showing; a showAlertDialog call made during that time is
     * ignored and its message never appears.
     */
    private static AlertDialog mAlertDialog;
    /**
     * Null means no progress dialog is tracked; showProgress creates it and hideProgress or a
     * failure sets it back to null.
     */
    public static ProgressDialog mProgress;
    private static ProgressDialog mProgressDialog;

    /**
     * Adds rather than replaces, so the fragment sits on top of whatever viewId already holds;
     * with addBackStack the Back key pops it off again. context must be a HomeAdmin.
     */
    public static void addFragmentAdmin(Context context, int viewId, Fragment fragment,
                                        boolean addBackStack) {
        if (addBackStack) {
            ((HomeAdmin) context).getSupportFragmentManager().beginTransaction().
                    add(viewId, fragment).addToBackStack(null).commit();
        } else {
            ((HomeAdmin) context).getSupportFragmentManager().beginTransaction().
                    add(viewId, fragment).commit();
        }
    }


    /**
     * Same as addFragmentAdmin, except that context must be a HomeUser.
     */
    public static void addFragmentUser(Context context, int viewId, Fragment fragment,
                                       boolean addBackStack) {
        if (addBackStack) {
            ((HomeUser) context).getSupportFragmentManager().beginTransaction().
                    add(viewId, fragment).addToBackStack(null).commit();
        } else {
            ((HomeUser) context).getSupportFragmentManager().beginTransaction().
                    add(viewId, fragment).commit();
        }
    }


    /**
     * Swaps out whatever fragment viewId holds inside a HomeUser; without addBackStack, Back
     * cannot return to the replaced fragment.
     */
    public static void replaceFragment(Context context, int viewId, Fragment fragment,
                                       boolean addBackStack) {
        if (addBackStack) {
            ((HomeUser) context).getSupportFragmentManager().beginTransaction().
                    replace(viewId, fragment).addToBackStack(null).commit();
        } else {
            ((HomeUser) context).getSupportFragmentManager().beginTransaction().
                    replace(viewId, fragment).commit();
        }
    }

    /**
     * Admin counterpart of replaceFragment; context must be a HomeAdmin.
     */
    public static void replaceFragmentAdmin(Context context, int viewId, Fragment fragment,
                                            boolean addBackStack) {
        if (addBackStack) {
            ((HomeAdmin) context).getSupportFragmentManager().beginTransaction().
                    replace(viewId, fragment).addToBackStack(null).commit();
        } else {
            ((HomeAdmin) context).getSupportFragmentManager().beginTransaction().
                    replace(viewId, fragment).commit();
        }
    }

    /**
     * First applies the themed style (theme-colored bar, white title, white back arrow), then
     * shows or hides each of the four toolbar parts. Hidden parts use GONE, so they take no layout
     * space. The title text is set only when showTitle is true, so a hidden title keeps its
     * previous text.
     */
    public static void toolbarActionsUser(Context context, boolean showTitle, boolean showBack, boolean showQuery,
                                          boolean showCross, String titleText) {
        ((HomeUser) context).relTitleHomeUser.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTheme));
        ((HomeUser) context).titleHomeUser.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        ((HomeUser) context).relBackHomeUser.findViewById(R.id.backButtonImage).setBackground(ContextCompat.getDrawable(context, R.drawable.arrow_white));
        if (showTitle) {
            ((HomeUser) context).titleHomeUser.setVisibility(View.VISIBLE);
            ((HomeUser) context).titleHomeUser.setText(titleText);
        } else {
            ((HomeUser) context).titleHomeUser.setVisibility(View.GONE);
        }
        if (showBack) {
            ((HomeUser) context).relBackHomeUser.setVisibility(View.VISIBLE);
        } else {
            ((HomeUser) context).relBackHomeUser.setVisibility(View.GONE);
        }
        if (showQuery) {
            ((HomeUser) context).relQueryUser.setVisibility(View.VISIBLE);
        } else {
            ((HomeUser) context).relQueryUser.setVisibility(View.GONE);
        }
        if (showCross) {
            ((HomeUser) context).relCrossHomeUser.setVisibility(View.VISIBLE);
        } else {
            ((HomeUser) context).relCrossHomeUser.setVisibility(View.GONE);
        }
    }

    /**
     * Same visibility logic as toolbarActionsUser, but with the reversed palette: a white bar, a
     * theme-colored title and a black back arrow.
     */
    public static void toolbarActionsUserWhite(Context context, boolean showTitle, boolean showBack, boolean showQuery,
                                          boolean showCross, String titleText) {
        ((HomeUser) context).relTitleHomeUser.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        ((HomeUser) context).titleHomeUser.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        ((HomeUser) context).relBackHomeUser.findViewById(R.id.backButtonImage).setBackground(ContextCompat.getDrawable(context, R.drawable.arrow_black));
        if (showTitle) {
            ((HomeUser) context).titleHomeUser.setVisibility(View.VISIBLE);
            ((HomeUser) context).titleHomeUser.setText(titleText);
        } else {
            ((HomeUser) context).titleHomeUser.setVisibility(View.GONE);
        }
        if (showBack) {
            ((HomeUser) context).relBackHomeUser.setVisibility(View.VISIBLE);
        } else {
            ((HomeUser) context).relBackHomeUser.setVisibility(View.GONE);
        }
        if (showQuery) {
            ((HomeUser) context).relQueryUser.setVisibility(View.VISIBLE);
        } else {
            ((HomeUser) context).relQueryUser.setVisibility(View.GONE);
        }
        if (showCross) {
            ((HomeUser) context).relCrossHomeUser.setVisibility(View.VISIBLE);
        } else {
            ((HomeUser) context).relCrossHomeUser.setVisibility(View.GONE);
        }
    }

    /**
     * Admin version of the white toolbar; context must be a HomeAdmin.
     */
    public static void toolbarActionsAdminWhite(Context context, boolean showTitle, boolean showBack,
                                           boolean showQuery,
                                           boolean showCross, String titleText) {
        ((HomeAdmin) context).relTitleHomeAdmin.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        ((HomeAdmin) context).relBackHomeAdmin.findViewById(R.id.backButtonImage).setBackground(ContextCompat.getDrawable(context, R.drawable.arrow_black));
        ((HomeAdmin) context).titleHomeAdmin.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));

        if (showTitle) {
            ((HomeAdmin) context).titleHomeAdmin.setVisibility(View.VISIBLE);
            ((HomeAdmin) context).titleHomeAdmin.setText(titleText);
        } else {
            ((HomeAdmin) context).titleHomeAdmin.setVisibility(View.GONE);
        }
        if (showBack) {
            ((HomeAdmin) context).relBackHomeAdmin.setVisibility(View.VISIBLE);
        } else {
            ((HomeAdmin) context).relBackHomeAdmin.setVisibility(View.GONE);
        }
        if (showQuery) {
            ((HomeAdmin) context).relQueryAdmin.setVisibility(View.VISIBLE);
        } else {
            ((HomeAdmin) context).relQueryAdmin.setVisibility(View.GONE);
        }
        if (showCross) {
            ((HomeAdmin) context).relCrossHomeAdmin.setVisibility(View.VISIBLE);
        } else {
            ((HomeAdmin) context).relCrossHomeAdmin.setVisibility(View.GONE);
        }
    }

    /**
     * Admin version of the themed toolbar, matching toolbarActionsUser; context must be a
     * HomeAdmin.
     */
    public static void toolbarActionsAdmin(Context context, boolean showTitle, boolean showBack,
                                           boolean showQuery,
                                           boolean showCross, String titleText) {
        ((HomeAdmin) context).relTitleHomeAdmin.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTheme));
        ((HomeAdmin) context).titleHomeAdmin.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        ((HomeAdmin) context).relBackHomeAdmin.findViewById(R.id.backButtonImage).setBackground(ContextCompat.getDrawable(context, R.drawable.arrow_white));

        if (showTitle) {
            ((HomeAdmin) context).titleHomeAdmin.setVisibility(View.VISIBLE);
            ((HomeAdmin) context).titleHomeAdmin.setText(titleText);
        } else {
            ((HomeAdmin) context).titleHomeAdmin.setVisibility(View.GONE);
        }
        if (showBack) {
            ((HomeAdmin) context).relBackHomeAdmin.setVisibility(View.VISIBLE);
        } else {
            ((HomeAdmin) context).relBackHomeAdmin.setVisibility(View.GONE);
        }
        if (showQuery) {
            ((HomeAdmin) context).relQueryAdmin.setVisibility(View.VISIBLE);
        } else {
            ((HomeAdmin) context).relQueryAdmin.setVisibility(View.GONE);
        }
        if (showCross) {
            ((HomeAdmin) context).relCrossHomeAdmin.setVisibility(View.VISIBLE);
        } else {
            ((HomeAdmin) context).relCrossHomeAdmin.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when parentView is null. The context argument is not read; colors are resolved
     * through parentView's own context.
     */
    public static void showSnackBar(String message,View parentView,Context context) {
        if (parentView!=null) {
            final Snackbar snackBar = Snackbar.make(parentView, message, Constants.sSNACKBAR_DURATION);
            final View sbView = snackBar.getView();
            // snackbar_text is the Material library's id for the message view, looked up here so
            // its text can be recolored.
            TextView textSnackbar = sbView.findViewById(R.id.snackbar_text);
            textSnackbar.setTextColor(ContextCompat.getColor(parentView.getContext(), R.color.textColorWhite));
            sbView.setBackgroundResource(R.drawable.rounded_corners_blue);
            snackBar.show();
        }
    }

    public static void showToast(String message,Context context){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * To Show AlertDialog with Two Buttons
     *
     * @param dialogTitle    Title, If you want to use the default title please pass null
     * @param dialogText     Message
     * @param ctx            Calling Activity Instance
     * @param okButtonText   Custom OK button Text if require if not pass null
     * @param cancelBtnText  Negative button Text, pass null for no negative button
     */

    public static void showAlertDialog(String dialogTitle, String dialogText, Activity ctx, String okButtonText, String cancelBtnText) {
        // Skips the dialog when there is no activity or the activity is finishing, since a window
        // cannot be shown for an activity that is going away.
        if (ctx == null || ctx.isFinishing()) {
            return;
        }
        // While the tracked dialog is on screen, the call is ignored instead of stacking a second
        // dialog.
        if (mAlertDialog == null || !mAlertDialog.isShowing()) {
            mAlertDialog = new AlertDialog.Builder(ctx, R.style.AlertDialogCustom).create();
            if (dialogTitle == null) {
                mAlertDialog.setTitle(ctx.getString(R.string.app_name));
            } else {
                mAlertDialog.setTitle(dialogTitle);
            }
            mAlertDialog.setMessage(dialogText);
            // Not cancelable, so Back or an outside tap does not close it; only a button does.
            mAlertDialog.setCancelable(false);

            String mPositiveText = ctx.getString(R.string.ok);
            if (okButtonText != null) {
                mPositiveText = okButtonText;
            }

            // The listeners are empty, so pressing a button only dismisses the dialog.
            mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, mPositiveText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

            // Without cancelBtnText the dialog has a single button.
            if (cancelBtnText != null)
                mAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            mAlertDialog.show();

        }
    }

    /**
     * To show the progress dialog
     *
     * @param ctx The current instance/Context where the loading is performed
     */

    public static void showProgress(Context ctx) {
        try {
            // Built once and reused until hideProgress clears it, so the Context passed on the
            // first call stays with the dialog for later calls.
            if (mProgress == null) {
                mProgress = new ProgressDialog(ctx);
                mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // setContentView runs after show so the custom layout replaces the default progress
            // content; the transparent window background lets only the layout's own views appear.
            mProgress.show();

            mProgress.setContentView(R.layout.dialog_progress);
            mProgress.setCancelable(false);

            // Glide loads the raw loader resource into the layout's img view on every show.
            ImageView loaderImage = mProgress.findViewById(R.id.img);
            Glide.with(ctx)
                    .load(R.raw.loader)
                    .into(loaderImage);

        } catch (Exception e) {
            e.printStackTrace();
            // Dropping the reference makes the next showProgress build a fresh dialog.
            mProgress = null;
        }
    }

    /**
     * To Hide the Progress dialog which is currently visible
     */

    public static void hideProgress() {

        try {

            if (mProgress != null) {

                // Hides, dismisses, then clears the field so the next showProgress builds a new
                // dialog instead of reusing this one.
                mProgress.hide();

                mProgress.dismiss();

                mProgress = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
            // The reference is cleared even on failure, so a broken dialog is never reused.
            mProgress = null;
        }

    }

    /**
     * Reads the input as a UTC yyyy-MM-ddTHH:mm:ss stamp and prints it in the device time zone.
     * For example, a time of 14:30:00 read on a device at UTC+1 comes out as 15:30 with the day in
     * dd/MM/yyyy. A string that does not parse gives an empty result, and a null input throws
     * NullPointerException, which is not caught.
     */
    public static String formatDate(String sourceDate) {

        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date timestamp = utcFormat.parse(sourceDate);
            utcFormat.setTimeZone(TimeZone.getDefault());
            // DateFormat.format uses the device's default time zone, and that is what turns the
            // UTC instant into local time.
            return DateFormat.format("dd/MM/yyyy HH:mm",
                    timestamp.getTime()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks the user to turn Bluetooth on only when it is off; the answer reaches the activity's
     * onActivityResult with request code 1. context must be an Activity, and the device must have
     * a Bluetooth adapter.
     */
    public static void enableBT(Context context) {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ((Activity)context).startActivityForResult(enableBluetooth, 1);
        }
    }

    /**
     * Logs one select-content analytics event with fixed item parameters each time it is called.
     */
    public static void initFirebase (Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "12333");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Product Name");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

}
