/*
 * Wraps the app's default SharedPreferences behind one shared instance. It offers string save,
 * string read, single-key removal and full clear, and its constants are the key names stored
 * there. init creates the instance on its first call and returns that same object afterward.
 */
package com.pelrerex.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreference {
    public static final String IS_LOGGED_IN = "is_logged_in";
    public static final String _ID = "_id";
    public static final String SHOW = "show";
    public static final String USER_TYPE = "userType";
    public static final String USER_EMAIL = "email";
    public static final String LOCATION = "location";
    public static final String COLLEGE_NAME = "college_name";
    public static final String RECEIPT_FEEDBACK = "receipt_feedback";
    public static final String ENROLLMENT_NUMBER = "enrollment_number";
    public static final String CHARGES_BEARER = "chargesBearer";
    public static final String USER_STATUS = "status";
    public static final String EMAIL_VERIFIED = "emailVerified";
    public static final String PHONE_VERIFIED = "phoneVerified";
    public static final String WHATSAPP_NOTIFICATION = "whatsapp_notification";
    public static final String IS_HIGHLIGHTED = "is_highlighted";
    public static final String USER_NAME = "userName";
    public static final String NAME_ID = "nameID";
    public static final String TOKEN = "token";
    public static final String ENTITY = "entity";
    public static final String MOBILE_ID = "mobileID";
    public static final String PHONE = "phone";
    public static final String PASSWORD = "password";
    public static final String MOBILE_VERSION = "mobileVersion";
    public static final String DEVICE_VERSION = "deviceVersion";
    public static final String MOBILE_TIME = "mobileTime";
    public static final String DEVICE_NAME = "deviceName";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private static AppPreference appPreferences;

    /**
     * The constructor is public, so direct construction yields extra wrappers over the same
     * default preference file.
     */
    public AppPreference(Context context) {
        this.sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
    }
    public static AppPreference init(Context context) {
        if (appPreferences == null) {
            appPreferences = new AppPreference(context);
        }
        return appPreferences;
    }
    /**
     * commit writes to storage synchronously on the calling thread before returning, and its
     * success result is ignored here.
     */
    public void saveString(String key, String value) {
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Returns defaultValue when the key is absent. getString throws ClassCastException if the key
     * holds a non-string value.
     */
    public String getSavedString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }
    /**
     * Removing an absent key changes nothing.
     */
    public void deleteByKey(String key) {
        editor = sharedPreferences.edit();
        editor.remove(key).commit();
    }
    /**
     * This also removes TOKEN and IS_LOGGED_IN, so every later read returns its default value.
     */
    public void deleteDB() {
        // clear all saved preferences
        editor = sharedPreferences.edit();
        editor.clear().commit();
    }
}
