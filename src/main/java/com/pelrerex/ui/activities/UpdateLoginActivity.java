/*
 * Drives a screen where a signed-in user confirms a mobile number with a one-time code or, when
 * the stored phoneVerified flag is already true, edits name and email. onCreate reads profile and
 * device values from App preferences into fields, fills the form, then chooses one of two layouts
 * in setData. Sending a code either goes straight to the OTP endpoint or, when the number field
 * was edited, first goes through the mobile-update call, whose success handler then requests the
 * code for the returned number. Each send starts a 60-second countdown that gates resend and, on
 * its second expiry, shows skip. Verifying a code stores the returned profile and token in
 * preferences and opens MainActivity, while back or up clears the session.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.config.Authentication;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.widget.CustomTextViewMedium;
import com.pelrerex.wrapper.RestCallback;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class UpdateLoginActivity extends AppCompatActivity {
    private static final String TAG = UpdateLoginActivity.class.getSimpleName();
    /**
     * Static reference set to the latest instance in onCreate; every connectivity check, progress
     * dialog and alert in this class passes it as the context.
     */
    static Activity activity;
    MenuItem action_settings, action_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @BindView(R.id.tv_toolbar_name)
    CustomTextViewBold tv_toolbar_name;
    @BindView(R.id.ctv_name)
    CustomEditTextViewMedium ctv_name;
    @BindView(R.id.ctv_email)
    CustomEditTextViewMedium ctv_email;
    @BindView(R.id.ctv_otp)
    CustomEditTextViewMedium ctv_otp;
    @BindView(R.id.dx_update_button)
    LoadingButton dx_update_button;
    @BindView(R.id.dx_submit)
    LoadingButton dx_submit;
    @BindView(R.id.rl_edit_mobile)
    RelativeLayout rl_edit_mobile;
    @BindView(R.id.ctv_skip)
    CustomTextViewMedium ctv_skip;
    @BindView(R.id.ctv_resend_otp)
    CustomTextViewMedium ctv_resend_otp;
    @BindView(R.id.ctv_timer)
    CustomTextViewMedium ctv_timer;
    /**
     * Countdown for the current OTP; it is null until the first send and is cancelled by setData,
     * startCountDown and onDestroy.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.ctv_mobile)
    CustomEditTextViewMedium ctv_mobile;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.dx_send_otp)
    LoadingButton dx_send_otp;
    @BindView(R.id.dx_verify)
    LoadingButton dx_verify;
    /**
     * Length of each countdown, 60 000 ms, paired with the one-second tick interval in SECONDS.
     */
    private static final long TIME_INTERVAL = 60 * 1000;
    private static final long SECONDS = 1000;
    /**
     * Last value read from the mobile field by a click handler; the parameter of jsonUpdateMobile
     * and the OTP helpers shadows it.
     */
    private String mobile;
    private String mobileVersion;
    private String mobileTime;
    private String mobileId;
    private String userId;
    private String userStatus;
    private String phone;
    private String userName;
    private String userType;
    /**
     * The TextWatcher sets this on any edit of the mobile field and nothing resets it, so after
     * one edit every send goes through jsonUpdateMobile instead of straight to the OTP endpoint.
     */
    boolean isTextChanged = false;
    private String userEmail;
    /**
     * Parsed from a stored string; a missing preference reads as "" and parseBoolean gives false,
     * so the mobile-entry layout shows.
     */
    private boolean phoneVerified;
    private boolean emailVerified;
    /**
     * Counts countdown expiries, starting at 1. The first onFinish raises it to 2 and enables
     * resend; any later one hides resend and the timer and shows skip. It is never reset.
     */
    private int skipValue = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_login);
        // Binding must come before the helpers below, since each of them touches the bound views.
        ButterKnife.bind(this);
        activity = this;
        setupToolbar();
        // getData must run before setText and setData, which read phone and phoneVerified from the
        // fields it fills.
        getData();
        setText();
        setData();
        // The watcher is attached last so the programmatic setText(phone) above does not count as
        // an edit; attached earlier, it would route the first send through the mobile-update path.
        init();
    }

    private void init() {
        // Only afterTextChanged has an effect; the other two callbacks just log.
        ctv_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged: ");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "afterTextChanged: ");
                isTextChanged = true;
            }
        });
    }

    private void setupToolbar() {
        iv_toolbar_logo.setVisibility(View.GONE);
        tv_toolbar_name.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar on the line
        // above; the up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setText() {
        tv_toolbar_name.setText("Mobile Update");
        ctv_mobile.setText(phone);
    }

    private void getData() {
        // Every value falls back to "" when absent. The device values mobileId, mobileTime and
        // mobileVersion go into the update and OTP request bodies.
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
        userId = App.getAppPreference().getSavedString("_id", "");
        phone = App.getAppPreference().getSavedString("phone", "");
        userName = App.getAppPreference().getSavedString("userName", "");
        userEmail = App.getAppPreference().getSavedString("email", "");
        userType = App.getAppPreference().getSavedString("userType", "");
        userStatus = App.getAppPreference().getSavedString("status", "");
        // Booleans are stored as strings; parseBoolean yields true only for "true" in any letter
        // case, so "", "1" or "yes" give false.
        phoneVerified = Boolean.parseBoolean(App.getAppPreference().getSavedString("phoneVerified", ""));
        emailVerified = Boolean.parseBoolean(App.getAppPreference().getSavedString("emailVerified", ""));
    }

    private void setData() {
        // The layout depends on the phoneVerified field alone, which only getData loads; a
        // successful verification finishes the activity rather than re-running this.
        if (!phoneVerified) {
            // The unverified branch resets to mobile entry: it cancels any running countdown,
            // hides the OTP, timer, resend and edit controls, and re-enables the number field in
            // black.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            ctv_resend_otp.setVisibility(View.GONE);
            ctv_timer.setVisibility(View.GONE);
            ctv_name.setVisibility(View.GONE);
            ctv_email.setVisibility(View.GONE);
            ctv_otp.setVisibility(View.GONE);
            dx_update_button.setVisibility(View.GONE);
            dx_verify.setVisibility(View.GONE);
            dx_submit.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            rl_edit_mobile.setVisibility(View.VISIBLE);
            dx_send_otp.setVisibility(View.VISIBLE);
            ctv_mobile.setEnabled(true);
            ctv_mobile.setTextColor(getResources().getColor(R.color.black));
        } else {
            ctv_name.setVisibility(View.VISIBLE);
            ctv_email.setVisibility(View.VISIBLE);
            ctv_skip.setVisibility(View.VISIBLE);
            dx_submit.setVisibility(View.VISIBLE);
            rl_edit_mobile.setVisibility(View.GONE);
            ctv_otp.setVisibility(View.GONE);
            dx_update_button.setVisibility(View.GONE);
            dx_verify.setVisibility(View.GONE);
            dx_send_otp.setVisibility(View.GONE);
            tv_toolbar_name.setText("Email Update");
            dx_send_otp.setText("Submit");
            ctv_skip.setText("Skip for now");
        }
    }

    @OnClick(R.id.iv_edit)
    public void onClickEditMobile() {
        // With phoneVerified false, re-running setData from the edit icon cancels the timer and
        // returns the code-entry layout to editable number entry.
        setData();
    }

    @OnClick({R.id.dx_update_button, R.id.dx_submit})
    public void onClickUpdateButton() {
        // Shared by both update buttons. The typed name and email overwrite the values loaded in
        // getData so jsonUpdateMobile sends them; here the number is only checked for emptiness,
        // not for the 10-character minimum used by the OTP handlers.
        if (Utils.checkInternetConnection(activity)) {
            mobile = ctv_mobile.getText().toString();
            userEmail = ctv_email.getText().toString();
            userName = ctv_name.getText().toString();
            if (Utils.isEmpty(mobile)) {
                ctv_mobile.setError("Please enter the mobile number");
            } else {
                jsonUpdateMobile(mobile);
            }
        } else {
            Utils.showAlert(activity, "The internet seems unhealthy! check connections");
        }
    }

    @OnClick(R.id.dx_send_otp)
    public void onClickSendOtp() {
        // The number is read before the connectivity check, so both branches validate the same
        // text.
        mobile = ctv_mobile.getText().toString();
        if (Utils.checkInternetConnection(activity)) {
            // An edited number is first saved to the profile through jsonUpdateMobile, whose
            // success handler then requests the code. An unchanged number requests the code
            // directly.
            if (isTextChanged) {
                if (!Utils.isEmpty(mobile)) {
                    // At least 10 characters are required: a 9-character entry is rejected, while
                    // 10 or 12 characters pass. Only the length is compared.
                    if (mobile.length() < 10) {
                        ctv_mobile.setError("Please enter the correct mobile number");
                    } else {
                        jsonUpdateMobile(mobile);
                    }
                } else {
                    ctv_mobile.setError("Please enter the mobile number");
                }
            } else {
                // The unchanged case defers validation, the OTP request and the countdown to a
                // later message on the current thread's looper.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!Utils.isEmpty(mobile)) {
                            if (mobile.length() < 10) {
                                ctv_mobile.setError("Please enter the correct mobile number");
                            } else {
                                jsonSendOtp(mobile);
                                // The countdown starts as soon as the request is queued, whatever
                                // the response turns out to be.
                                startCountDown();
                            }
                        } else {
                            ctv_mobile.setError("Please enter the mobile number");
                        }

                    }
                });
            }
        } else {
            Utils.showAlert(activity, "The internet seems unhealthy! check connections");
        }
    }

    /**
     * Posts the user fields and device values with the stored token under the label "Mobile
     * Update". On success it stores the returned profile values and chains into jsonSendOtp.
     */
    private void jsonUpdateMobile(String mobile) {
        Utils.showProgressDilaog(activity);
        // The token is read from preferences at call time; it is "" when none is saved.
        String token = App.getAppPreference().getSavedString("token", "");
        JsonObject request = JSONUtilObject.setRequestData(userId,
                userName, userEmail, mobile, null, null, mobileId,
                mobileTime, mobileVersion, null, "Mobile Update", userType,
                userStatus, null);
        App.getApiHelper().getRestApiService(false).updateMobileResponse(token, request).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response<Map> response) {
                Utils.dismissProgressDilaog();
                // The number sent, unless the response body holds data.phone, which then decides
                // what number the following OTP request uses.
                String phone = mobile;
                try {
                    // The response Map is re-serialized with Gson and re-parsed with org.json.
                    // getString("data") returns the nested object's JSON text, which is parsed
                    // again, and a missing data key throws into the catch.
                    String json = new Gson().toJson(response.body());
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("data");
                    JSONObject js = new JSONObject(data);
                    String value;
                    if (js.has("name")) {
                        value = js.getString("name");
                        App.getAppPreference().saveString("userName", value);
                    }
                    if (js.has("email")) {
                        value = js.getString("email");
                        App.getAppPreference().saveString("email", value);
                    }

                    if (js.has("phone")) {
                        phone = js.getString("phone");
                        App.getAppPreference().saveString("phone", phone);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This line follows the catch, so the logged-in flag is saved even when parsing
                // failed.
                App.getAppPreference().saveString("is_logged_in", "true");
                // Captured copy for the Runnable; it is the number sent when the response has no
                // data.phone or parsing failed.
                String finalPhone = phone;
                // The code request and the countdown run as a posted message after this success
                // callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        jsonSendOtp(finalPhone);
                        startCountDown();
                    }
                });

            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                Utils.dismissProgressDilaog();
                // msg stays null when the error body has no message key, and showAlert then
                // receives null.
                String msg = null;
                try {
                    // errorBody.string() reads the error body once; non-JSON bodies land in the
                    // catch and show the generic server error.
                    JSONObject responseObject = new JSONObject(errorBody.string());
                    if (responseObject.has("message")) {
                        msg = responseObject.getString("message");
                    }
                    Utils.showAlert(activity, msg);
                } catch (Exception e) {
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });
    }

    private void startCountDown() {
        // 60000 ms total with a tick each second; each call cancels the earlier timer and
        // replaces the field.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(TIME_INTERVAL, SECONDS) {
            @Override
            public void onTick(long l) {
                // Formats the remaining time as mm:ss by subtracting whole minutes from total
                // seconds: l = 45500 gives 0 minutes and 45 seconds, "00:45"; l = 75000 would give
                // "01:15".
                ctv_timer.setText("" + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(l),
                        TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));
            }

            @Override
            public void onFinish() {
                // onFinish runs only when a timer counts down fully. A timer cancelled by a
                // restart or by setData does not advance skipValue. First expiry: 1 < 2, so resend
                // is enabled and skipValue becomes 2. Second expiry: resend and timer are hidden
                // and skip is shown.
                if (skipValue < 2) {
                    ctv_timer.setText("00:00");
                    ctv_timer.setTextColor(getResources().getColor(R.color.light_grey));
                    ctv_resend_otp.setEnabled(true);
                    ctv_resend_otp.setTextColor(getResources().getColor(R.color.black));
                    skipValue++;
                } else {
                    ctv_resend_otp.setVisibility(View.GONE);
                    ctv_timer.setVisibility(View.GONE);
                    ctv_skip.setVisibility(View.VISIBLE);
                }
                // These lines run after either branch, so after the second expiry resend is
                // enabled while hidden.
                ctv_timer.setText("00:00");
                ctv_timer.setTextColor(getResources().getColor(R.color.light_grey));
                ctv_resend_otp.setEnabled(true);
                ctv_resend_otp.setTextColor(getResources().getColor(R.color.black));
            }
        };
        countDownTimer.start();

    }

    @OnClick(R.id.ctv_skip)
    public void onClickSkip() {
        // Skip marks the session logged in without changing phone or email and replaces this
        // screen with MainActivity.
        App.getAppPreference().saveString("is_logged_in", "true");
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }


    @OnClick(R.id.ctv_resend_otp)
    public void onClickResendOtp() {
        // Resend reads the field again but has no connectivity check and always uses the resend
        // endpoint, whatever isTextChanged holds.
        mobile = ctv_mobile.getText().toString();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isEmpty(mobile)) {
                    if (mobile.length() < 10) {
                        ctv_mobile.setError("Please enter the correct mobile number");
                    } else {
                        jsonReSendOtp(mobile);
                        startCountDown();
                    }
                } else {
                    ctv_mobile.setError("Please enter the mobile number");
                }

            }
        });


    }

    /**
     * Sends the same request body as jsonSendOtp to a different endpoint. Success only shows an
     * alert, so the layout, timer colour and resend state stay as they are.
     */
    private void jsonReSendOtp(String mobile) {
        Utils.showProgressDilaog(activity);
        JsonObject request = JSONUtilObject.requestOtp(mobile, mobileId, mobileTime, mobileVersion);
        App.getApiHelper().getRestApiService(false).requestToReSendOTP(request).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response<Map> response) {
                Utils.dismissProgressDilaog();
                Log.i(TAG, "onSuccess: ");
                Utils.showAlert(activity, "Otp sent on your mobile");
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                Utils.dismissProgressDilaog();
                Log.i(TAG, "onFailure: ");
                String msg = null;
                try {
                    JSONObject responseObject = new JSONObject(errorBody.string());
                    if (responseObject.has("message")) {
                        msg = responseObject.getString("message");
                    }
                    Utils.showAlert(activity, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });
    }

    private void jsonSendOtp(String mobile) {
        Utils.showProgressDilaog(activity);
        JsonObject request = JSONUtilObject.requestOtp(mobile, mobileId, mobileTime, mobileVersion);
        App.getApiHelper().getRestApiService(false).requestToSendOTP(request).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response<Map> response) {
                // Success switches to code entry. The number field is locked and greyed, the edit
                // icon leads back through setData, the timer shows in black, and resend shows but
                // stays disabled until the countdown's onFinish enables it.
                Utils.dismissProgressDilaog();
                iv_edit.setVisibility(View.VISIBLE);
                dx_send_otp.setVisibility(View.GONE);
                ctv_otp.setVisibility(View.VISIBLE);
                dx_verify.setVisibility(View.VISIBLE);
                ctv_mobile.setEnabled(false);
                ctv_mobile.setTextColor(getResources().getColor(R.color.light_grey));
                Log.i(TAG, "onSuccess: ");
                Utils.showAlert(activity, "Otp sent on your mobile");
                ctv_timer.setVisibility(View.VISIBLE);
                ctv_timer.setTextColor(getResources().getColor(R.color.black));
                ctv_resend_otp.setVisibility(View.VISIBLE);
                ctv_resend_otp.setEnabled(false);
                ctv_resend_otp.setTextColor(getResources().getColor(R.color.light_grey));
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                Utils.dismissProgressDilaog();
                Log.i(TAG, "onFailure: ");
                String msg = null;
                try {
                    JSONObject responseObject = new JSONObject(errorBody.string());
                    if (responseObject.has("message")) {
                        msg = responseObject.getString("message");
                    }
                    Utils.showAlert(activity, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });
    }

    @OnClick(R.id.dx_verify)
    public void onClickProceedOTP() {
        // The number comes from the field that jsonSendOtp locked. Number and code are sent as
        // typed.
        mobile = ctv_mobile.getText().toString();
        String otp = ctv_otp.getText().toString();
        if (Utils.checkInternetConnection(activity)) {
            jsonVerifyOtp(mobile, otp);
        } else {
            Utils.showAlert(activity, "The internet seems unhealthy! check connections");
        }
    }

    private void jsonVerifyOtp(String mobile, String otp) {
        JsonObject request = JSONUtilObject.requestVerifyOtp(mobile, otp);
        Utils.showProgressDilaog(activity);
        App.getApiHelper().getRestApiService(false).requestForMobileVerification(request).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response<Map> response) {
                Utils.dismissProgressDilaog();
                Log.i(TAG, "onSuccess: ");

                try {
                    // Each key present in data is copied into preferences. status and
                    // phoneVerified pass through parseBoolean, so "TRUE" is stored as "true" and
                    // any other value as "false", matching how getData reads them back.
                    String json = new Gson().toJson(response.body());
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("data");
                    JSONObject js = new JSONObject(data);
                    String value;
                    if (js.has("_id")) {
                        value = js.getString("_id");
                        App.getAppPreference().saveString("_id", value);
                    }
                    if (js.has("name")) {
                        value = js.getString("name");
                        App.getAppPreference().saveString("userName", value);
                    }
                    if (js.has("email")) {
                        value = js.getString("email");
                        App.getAppPreference().saveString("email", value);
                    }
                    if (js.has("token")) {
                        value = js.getString("token");
                        App.getAppPreference().saveString("token", value);
                    }
                    if (js.has("phone")) {
                        value = js.getString("phone");
                        App.getAppPreference().saveString("phone", value);
                    }
                    if (js.has("userType")) {
                        value = js.getString("userType");
                        App.getAppPreference().saveString("userType", value);
                    }
                    if (js.has("status")) {
                        boolean userStatus = Boolean.parseBoolean(js.getString("status"));
                        App.getAppPreference().saveString("status", userStatus + "");
                    }
                    if (js.has("phoneVerified")) {
                        boolean phoneVerified = Boolean.parseBoolean(js.getString("phoneVerified"));
                        App.getAppPreference().saveString("phoneVerified", phoneVerified + "");
                    }

                } catch (Exception e) {
                    // Parse errors stop at this catch, and the flow still logs in and opens
                    // MainActivity.
                    e.getStackTrace();
                }
                // Like the update path, this sets the logged-in flag whether or not the profile
                // fields were stored.
                App.getAppPreference().saveString("is_logged_in", "true");
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                Utils.dismissProgressDilaog();
                String msg = null;
                try {
                    JSONObject responseObject = new JSONObject(errorBody.string());
                    if (responseObject.has("message")) {
                        msg = responseObject.getString("message");
                    }
                    Utils.showAlert(activity, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both menu items are hidden on every menu preparation, leaving only the up arrow in the
        // toolbar.
        super.onPrepareOptionsMenu(menu);
        action_settings = menu.findItem(R.id.action_settings);
        action_search = menu.findItem(R.id.action_search);
        action_settings.setVisible(false);
        action_search.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Up acts like back: the session is cleared before this screen closes.
                logoutAndBack();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void logoutAndBack() {
        // Signs out of Facebook and of Authentication and runs deleteDB on the preference store;
        // the is_logged_in false flag is written last, after that call.
        LoginManager.getInstance().logOut();
        Authentication.signOut();
        App.getAppPreference().deleteDB();
        App.getAppPreference().saveString("is_logged_in", "false");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Logout runs first. super.onBackPressed then also finishes the activity, after finish has
        // already been requested.
        logoutAndBack();
        finish();
        super.onBackPressed();
    }
}
