package com.pelrerex.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrerex.config.App;
import com.pelrerex.config.AppConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Launcher: saves the device values that every request sends (device id, launch time, app
 * version), then opens the main screen for a logged-in user, else the walkthrough.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppPreference().saveString("mobileID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        App.getAppPreference().saveString("mobileTime", new SimpleDateFormat(AppConstant.DATE_FORMAT, Locale.ENGLISH).format(new Date()));
        try {
            App.getAppPreference().saveString("mobileVersion", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean loggedIn = App.getAppPreference().getSavedString("is_logged_in", "").equals("true");
        startActivity(new Intent(this, loggedIn ? MainActivity.class : WalkThroughScreens.class));
        finish();
    }
}
