/*
 * Reads versionName from the package manager for this app's own package and writes it into the
 * version label.
 */
package com.pelrerex.ui.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrerex.R;

/**
 * Shows the app's name and version.
 */
public class AboutAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.ctv_version)).setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup names this app's own package; if it still fails, the trace is printed and
            // the label is left as inflated.
            e.printStackTrace();
        }
    }
}
