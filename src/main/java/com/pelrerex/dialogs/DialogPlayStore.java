/*
 * Builds a full-screen prompt saying a newer app version exists. It shows the installed version
 * name, opens the app's store page when update is tapped, and lets the user postpone when the
 * later option is visible. The constructor sets up the window, reads the version, finds the views
 * and then applies the update type. Those steps stay after setContentView because they look up
 * views in that layout.
 */
package com.pelrerex.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.facebook.FacebookSdk;
import com.pelrerex.R;

import java.util.Objects;

/**
 * Full-screen update prompt; "forceUpdate" hides the later option and back does not close it,
 * "notifyUpdate" shows it.
 */
public class DialogPlayStore extends Dialog {

    private TextView versionCodeTv, laterTv;
    private String version;
    private Context context;
    private LoadingButton updateBtn;
    private onLaterButtonClickedListener callback;

    public DialogPlayStore(@NonNull Context context, String status, String updateType, onLaterButtonClickedListener callback) {
        // The system full-screen theme is chosen, but FLAG_FULLSCREEN is cleared below, so the
        // status bar stays visible.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        setCancelable(true);
        setContentView(R.layout.dialog_play_store);
        Objects.requireNonNull(getWindow()).getDecorView().setBackgroundResource(R.color.white);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo("com.pelrerex", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = String.valueOf(pInfo.versionName);
        versionCodeTv = findViewById(R.id.version_code);
        versionCodeTv.setText("Version " + version);

        this.callback = callback;
        // Must run before the update type is applied and the listeners are attached, since both
        // use updateBtn and laterTv.
        initViews();

        // handle views for forceUpdate & notifyUpdate
        if (updateType.equalsIgnoreCase("notifyUpdate")) {
            // Comparison ignores case; a type that is neither value leaves the later view as the
            // layout sets it and keeps the dialog cancelable.
            laterTv.setVisibility(View.VISIBLE);
        } else if (updateType.equalsIgnoreCase("forceUpdate")) {
            laterTv.setVisibility(View.GONE);
            setCancelable(false);
        }

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Redirect to google play store
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pelrerex"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    // The toast uses the Facebook SDK's application context rather than the
                    // dialog's context.
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                // Runs whether or not the store page opened, so tapping update always closes the
                // dialog.
                dismiss();
            }
        });

        laterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss the dialog box
                dismiss();
                // Runs after dismiss; the listener is called only from this later option, and only
                // with false.
                callback.onDialogClicked(false);
            }
        });
    }

    private void initViews() {
        updateBtn = findViewById(R.id.update_btn);
        laterTv = findViewById(R.id.later_tv);
    }

    public interface onLaterButtonClickedListener {
        void onDialogClicked(boolean choice);
    }
}
