/*
 * Wraps two private SharedPreferences files. The first holds app state such as login, role and
 * remembered credentials, read and written by key through typed helpers. The second, reached
 * through the application context, holds tag keys. getData picks its getter from a type-tag
 * string, while saveData picks from the runtime type of the value, so a key must be read with the
 * same type it was saved with. Logout clears the app file but carries the remembered email,
 * password and remember flag across the clear.
 */
package com.teldefen.blyottmobileapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldefen.blyottmobileapp.baseClasses.App;

/**
 * Class for Util
 */
public class SharedPrefUtils {

    /**
     * Type tags passed as dataType to getData; they choose which getter runs, not what is stored.
     */
    public static final String IS_BOOLEAN_VALUE = "boolean";
    public static final String IS_INT_VALUE = "int";
    public static final String IS_STRING_VALUE = "string";

    private SharedPrefUtils() {
        // Prevent instantiation
        throw new UnsupportedOperationException(
                "Should not create instance of Util class. " +
                        "Please use as static");
    }

    public static final String CHECK_SERVICE_ON_OFF = "checkServiceOnOff";
    /**
     * File names. clearData and Logout touch only PREF_APP, so tag keys survive a logout.
     */
    private static final String PREF_APP = "pref_app";
    private static final String PREF_DATA = "pref_data";
    public static final String TOKEN = "token";
    public static final String USERNAME = "user_name";
    public static final String PROFILE_DATA = "profile_data";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "pass";
    public static final String ISREMEMBER = "is_remember";
    public static final String ROLE = "role";
    public static final String ROLE_USER_PLUS = "UserPlus";
    public static final String ISLOGIN = "is_login";
    public static final String ISUSERLOGIN = "is_user_login";
    public static final String CUSTOM_FIELD_LIST = "customFieldToken";
    public static final String FIRST_OR_NOT = "firstOrNot";
    public static final String FIRST_BACKGROUND_DATA = "first_background_data";

    /**
     * Absent keys give false, 0 or the empty string; any other dataType returns null. Reading a
     * key with a type other than the one it was saved with throws ClassCastException inside
     * SharedPreferences.
     */
    public static Object getData(Context context, String key, Object dataType) {
        if (dataType.equals(IS_BOOLEAN_VALUE)) {
            return context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).
                    getBoolean(key, false);

        } else if (dataType.equals(IS_INT_VALUE)) {
            return context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).getInt(key, 0);

        } else if (dataType.equals(IS_STRING_VALUE)) {
            return context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).
                    getString(key, "");
        }
        return null;

    }

    /**
     * Values of any other type, including null, are skipped, so passing null never removes a key.
     */
    public static void saveData(Context context, String key, Object value) {

        if (value instanceof String) {
            context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().
                    putString(key, (String) value).apply();
        } else if (value instanceof Integer) {
            context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().
                    putInt(key, (int) value).apply();
        } else if (value instanceof Boolean) {
            context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().
                    putBoolean(key, (boolean) value).apply();
        }

    }


    /**
     * Returns the empty string when the tag key is absent.
     */
    public static String getTagKey(String key) {
        return App.getApplicationCnxt().getSharedPreferences(PREF_DATA, Context.MODE_PRIVATE).
                getString(key, "");
    }

    public static void deleteTagKey(String key) {
        SharedPreferences.Editor editor = SharedPrefUtils.
                getSharedPrefEditor(App.getApplicationCnxt(), PREF_DATA);
        editor.remove(key).apply();
    }

    public static void saveTagKey(String key, String value) {
        App.getApplicationCnxt().getSharedPreferences(PREF_DATA,
                Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }


    /**
     * Changes made through the returned editor are written only once saveData(editor), apply or
     * commit is called.
     */
    public static SharedPreferences.Editor getSharedPrefEditor(Context context, String prefKey) {
        return context.getSharedPreferences(prefKey, Context.MODE_PRIVATE).edit();
    }

    public static void saveData(SharedPreferences.Editor editor) {

        editor.apply();

    }

    public static void clearData(Context context) {

        context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().clear().apply();

    }

    /**
     * Reads the three remembered values before the clear and writes them back after it, so a
     * logged-out user keeps the remember-me fields. remenberMe is never null, because getData
     * returns a boxed default. Every write here uses apply, so the writes reach disk
     * asynchronously.
     */
    public static void Logout(Context context){
        String email    = (String) getData(context, SharedPrefUtils.EMAIL, SharedPrefUtils.IS_STRING_VALUE);
        String pass     = (String) getData(context, SharedPrefUtils.PASSWORD, SharedPrefUtils.IS_STRING_VALUE);
        Boolean remenberMe = (Boolean) getData(context,SharedPrefUtils.ISREMEMBER,SharedPrefUtils.IS_BOOLEAN_VALUE);

        SharedPrefUtils.clearData(context);
        SharedPrefUtils.saveData(context, SharedPrefUtils.EMAIL, email);
        SharedPrefUtils.saveData(context, SharedPrefUtils.PASSWORD, pass);
        SharedPrefUtils.saveData(context, SharedPrefUtils.ISREMEMBER, remenberMe);


        // Stores ISLOGIN as an explicit false after the clear.
        context.getSharedPreferences( SharedPrefUtils.PREF_APP,Context.MODE_PRIVATE).
                edit().putBoolean(SharedPrefUtils.ISLOGIN, false).apply();
    }
}
