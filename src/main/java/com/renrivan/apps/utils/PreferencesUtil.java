package com.renrivan.apps.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one SharedPreferences file: the answer stats (correct answers and questions
 * answered, -1 until first saved) and the logged-in account (null when nobody is logged in).
 */
public class PreferencesUtil {

    private static final String FILE_NAME = "renrivan_apps";
    private static final String KEY_DADUI = "dadui";
    private static final String KEY_DADUI_SIZE = "dadui_size";
    private static final String KEY_ACCOUNT = "account";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Number of correct answers so far, -1 when never saved.
     */
    public static int getDaDui(Context context) {
        return getPreferences(context).getInt(KEY_DADUI, -1);
    }

    public static void saveDaDui(Context context, int number) {
        getPreferences(context).edit().putInt(KEY_DADUI, number).apply();
    }

    /**
     * Number of questions answered so far, -1 when never saved.
     */
    public static int getDaDuiSize(Context context) {
        return getPreferences(context).getInt(KEY_DADUI_SIZE, -1);
    }

    public static void saveDaDuiSize(Context context, int size) {
        getPreferences(context).edit().putInt(KEY_DADUI_SIZE, size).apply();
    }

    public static void saveAccount(Context context, String account) {
        getPreferences(context).edit().putString(KEY_ACCOUNT, account).apply();
    }

    /**
     * The stored login account, null when none.
     */
    public static String getAccount(Context context) {
        return getPreferences(context).getString(KEY_ACCOUNT, null);
    }

    /**
     * Removes only the stored login; the answer stats stay.
     */
    public static void logout(Context context) {
        getPreferences(context).edit().remove(KEY_ACCOUNT).apply();
    }
}
