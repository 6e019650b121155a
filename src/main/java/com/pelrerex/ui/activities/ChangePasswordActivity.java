/*
 * Lets a signed-in user change their password. Three fields collect the old, new and confirmation
 * values, and each has a tap-to-reveal icon at its end. onCreate binds the views first, then sets
 * up the toolbar, loads the saved id, token and device values, sets the title and attaches the
 * touch listeners, so every later step can use bound views and loaded values. The update button
 * checks the fields and sends them with those saved values. A successful reply clears the fields,
 * marks the user as logged out and restarts at the login screen; a failure shows the server's
 * message or a fallback alert.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.wrapper.RestCallback;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnTouchListener {

    private static final String TAG = ChangePasswordActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the most recently created instance, set in onCreate and never cleared; the click
     * handler and the network callbacks pass it as the context for the connectivity check and for
     * alerts.
     */
    static Activity activity;
    @BindView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @BindView(R.id.tv_toolbar_name)
    CustomTextViewBold tv_toolbar_name;
    @BindView(R.id.ctv_old_password)
    CustomEditTextViewMedium ctv_old_password;
    @BindView(R.id.ctv_new_password)
    CustomEditTextViewMedium ctv_new_password;
    @BindView(R.id.ctv_confirm_password)
    CustomEditTextViewMedium ctv_confirm_password;
    @BindView(R.id.dx_updated_button)
    LoadingButton dx_updated_button;
    /**
     * Session and device values read once in getData; each falls back to an empty string when
     * nothing was saved under its key.
     */
    String _Id, token, mobileId, mobileTime, mobileVersion;

    /**
     * Per-field reveal flags, false meaning masked; a flag flips only when its field has text and
     * its end icon is tapped.
     */
    private boolean showOldPwd = false;
    private boolean showNewPwd = false;
    private boolean showConfirmPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come before the setup calls below, since each of them touches bound views.
        ButterKnife.bind(this);
        activity = this;

        setupToolbar();
        getData();
        setText();
        init();
    }

    /**
     * Sends touches on all three password fields to onTouch, which the activity implements itself.
     */
    private void init() {
        ctv_old_password.setOnTouchListener(this);
        ctv_new_password.setOnTouchListener(this);
        ctv_confirm_password.setOnTouchListener(this);
    }

    // Toggles password visibility when the drawable at the end of a field is tapped
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each branch acts only on ACTION_UP, so down and move events return false and still reach
        // the field for focus and cursor placement. A tap on the end icon returns true and
        // consumes the event; any other touch falls through to false.
        int id = v.getId();
        if (id == R.id.ctv_old_password) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables is the end (right) drawable. A tap counts as on
                // the icon when its X within the field is at least the field's width minus the icon
                // width; for example, with width 1000 and a 60-wide icon, taps at 940 or more count.
                if (event.getX() >= (ctv_old_password.getWidth() - ctv_old_password.getCompoundDrawables()[2].getBounds().width())) {
                    String pwdText = ctv_old_password.getText().toString();
                    int length = pwdText.length();
                    // On an empty field nothing toggles, but the icon tap is still consumed by the
                    // return below.
                    if (length > 0) {
                        if (!showOldPwd) {
                            showOldPwd = true;
                            // Plain TYPE_CLASS_TEXT shows the characters. Size and caret are set
                            // again right after the type change, so the field keeps size 18 and
                            // the caret stays after the last character.
                            ctv_old_password.setInputType(InputType.TYPE_CLASS_TEXT);
                            ctv_old_password.setTextSize(18);
                            ctv_old_password.setSelection(ctv_old_password.getText().length());
                            // The show_password icon marks the revealed state; the else branch
                            // puts hide_password back.
                            ctv_old_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.show_password, 0);
                        } else {
                            showOldPwd = false;
                            // Adding TYPE_TEXT_VARIATION_PASSWORD to the text class masks the
                            // characters again.
                            ctv_old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            ctv_old_password.setSelection(ctv_old_password.getText().length());
                            ctv_old_password.setTextSize(18);
                            ctv_old_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.hide_password, 0);
                        }

                    }
                    return true;
                }
            }

        } else if (id == R.id.ctv_new_password) {
            // Same toggle as the old-password branch, driven by showNewPwd.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (ctv_new_password.getWidth() - ctv_new_password.getCompoundDrawables()[2].getBounds().width())) {
                    String pwdText = ctv_new_password.getText().toString();
                    int length = pwdText.length();
                    if (length > 0) {
                        if (!showNewPwd) {
                            showNewPwd = true;
                            ctv_new_password.setInputType(InputType.TYPE_CLASS_TEXT);
                            ctv_new_password.setTextSize(18);
                            ctv_new_password.setSelection(ctv_new_password.getText().length());
                            ctv_new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.show_password, 0);
                        } else {
                            showNewPwd = false;
                            ctv_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            ctv_new_password.setSelection(ctv_new_password.getText().length());
                            ctv_new_password.setTextSize(18);
                            ctv_new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.hide_password, 0);
                        }
                    }
                    return true;
                }
            }

        } else if (id == R.id.ctv_confirm_password) {
            // Same toggle again, driven by showConfirmPwd.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (ctv_confirm_password.getWidth() - ctv_confirm_password.getCompoundDrawables()[2].getBounds().width())) {
                    String pwdText = ctv_confirm_password.getText().toString();
                    int length = pwdText.length();
                    if (length > 0) {
                        if (!showConfirmPwd) {
                            showConfirmPwd = true;
                            ctv_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT);
                            ctv_confirm_password.setTextSize(18);
                            ctv_confirm_password.setSelection(ctv_confirm_password.getText().length());
                            ctv_confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.show_password, 0);
                        } else {
                            showConfirmPwd = false;
                            ctv_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            ctv_confirm_password.setSelection(ctv_confirm_password.getText().length());
                            ctv_confirm_password.setTextSize(18);
                            ctv_confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.hide_password, 0);
                        }
                    }
                    return true;
                }
            }
        }
        // Touches on other views, and non-UP events, are left to the default handling.
        return false;
    }

    /**
     * Hides the logo and shows the text title instead. The toolbar's own title is disabled so only
     * tv_toolbar_name shows, and the up arrow is enabled; onOptionsItemSelected handles that
     * arrow.
     */
    private void setupToolbar() {
        iv_toolbar_logo.setVisibility(View.GONE);
        tv_toolbar_name.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getData() {
        // These values are read only here, so preference changes made while the screen is open are
        // not picked up until the activity is recreated.
        _Id = App.getAppPreference().getSavedString("_id", "");
        token = App.getAppPreference().getSavedString("token", "");
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
    }

    private void setText() {
        tv_toolbar_name.setText("Change Password");
    }

    /**
     * Checks connectivity first. It then checks old, new and confirm in that order, stops at the
     * first empty field and puts the error on that field. jsonChangePassword is called only when
     * all three are non-empty.
     */
    @OnClick(R.id.dx_updated_button)
    public void onClickUpdateButton() {
        if (Utils.checkInternetConnection(activity)) {
            String oldPassword = ctv_old_password.getText().toString();
            String newPassword = ctv_new_password.getText().toString();
            String confirmPassword = ctv_confirm_password.getText().toString();
            if (Utils.isEmpty(oldPassword)) {
                ctv_old_password.setError("Old Password not match");
            } else if (Utils.isEmpty(newPassword)) {
                ctv_new_password.setError("Please enter the password");
            } else if (Utils.isEmpty(confirmPassword)) {
                ctv_confirm_password.setError("Password not match");
            } else {
                jsonChangePassword(oldPassword, newPassword, confirmPassword);
            }
        } else {
            Utils.showAlert(activity, "The internet seems unhealthy! check connections");
        }
    }

    /**
     * Starts the button's loading state, builds the request body from the saved id, the three
     * passwords and the device values, and sends it asynchronously with the saved token.
     * RestCallback then calls exactly one of the two overrides below.
     */
    private void jsonChangePassword(String oldPassword, String newPassword, String confirmPassword) {
        dx_updated_button.startLoading();
        JsonObject jsonObject = JSONUtilObject.toChangePassword(_Id, oldPassword, newPassword, confirmPassword,
                mobileId, mobileTime, mobileVersion);
        App.getApiHelper().getRestApiService(false).getPasswordResponse(token, jsonObject)
                .enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map map, Response response) {
                dx_updated_button.loadingSuccessful();
                ctv_old_password.setText("");
                ctv_new_password.setText("");
                ctv_confirm_password.setText("");
                Utils.showAlert(activity, "Password changed successfully.");
                // Stores "false" under is_logged_in. The CLEAR_TASK and NEW_TASK flags then empty
                // the back stack, so Back after the login screen cannot return to this screen or
                // to earlier ones.
                App.getAppPreference().saveString("is_logged_in", "false");
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(ResponseBody error) {
                dx_updated_button.loadingFailed();
                // Reads the error body as text and parses it as JSON; a "message" key, if present,
                // supplies the alert text. Any exception from reading or parsing, for example a
                // body that is not JSON, shows the generic alert instead.
                String messageString = null;
                try {
                    String errorText = error.string();
                    JSONObject jsonObject = new JSONObject(errorText);
                    if (jsonObject.has("message")) {
                        messageString = jsonObject.getString("message");
                    } else {
                        messageString = null;
                    }
                    Utils.showAlert(activity, messageString);
                } catch (Exception e) {
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });
    }

    /**
     * Captured in onPrepareOptionsMenu only so they can be hidden.
     */
    MenuItem action_settings, action_search;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The shared menu resource carries settings and search items. Both are hidden here, and
        // because onPrepareOptionsMenu runs each time the menu is shown, they stay hidden.
        action_settings = menu.findItem(R.id.action_settings);
        action_search = menu.findItem(R.id.action_search);
        action_settings.setVisible(false);
        action_search.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
