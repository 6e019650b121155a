/*
 * Drives a sign-up screen with four ways in: an email form, Google sign-in, Facebook login and a
 * phone-number one-time-code flow, each ending in a backend call through App.getApiHelper(). On
 * success the backend reply is copied field by field into App.getAppPreference(), and the user is
 * then sent to MainActivity or UpdateLoginActivity. The phone flow switches between two view
 * states: setData returns it to number entry, while onClickLoginOtp moves to code entry, requests
 * a code and starts a countdown that controls the resend link. A local broadcast receiver,
 * registered only between onResume and onPause, can fill the code field from an "otp" broadcast.
 * The device values read once in getData go into every OTP, register and social request.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.config.Authentication;
import com.pelrerex.utils.HandlePermission;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextView;
import com.pelrerex.widget.CustomTextViewMedium;
import com.pelrerex.wrapper.RestCallback;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class RegisterActivity
        extends AppCompatActivity {
    /**
     * Log tag used by every Log.i call in this class.
     */
    private static final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * Set in onCreate to this instance, then used wherever the code needs a Context or Activity,
     * including inside the network callbacks and the Authentication setup.
     */
    static Activity activity;
    @BindView(R.id.ctv_your_name)
    CustomEditTextViewMedium ctv_your_name;
    @BindView(R.id.ctv_email)
    CustomEditTextViewMedium ctv_email;
    @BindView(R.id.ctv_mobile)
    CustomEditTextViewMedium ctv_mobile;
    @BindView(R.id.ctv_password)
    CustomEditTextViewMedium ctv_password;
    @BindView(R.id.layout_register)
    NestedScrollView layout_register;
    @BindView(R.id.btn_google_login)
    ImageView btn_google_login;
    @BindView(R.id.btn_fb_login)
    ImageView btn_fb_login;
    @BindView(R.id.dx_register_button)
    LoadingButton dx_register_button;
    @BindView(R.id.ctv_referral_code)
    CustomEditTextViewMedium ctv_referral_code;
    @BindView(R.id.btn_enter_referral)
    CustomTextView btn_enter_referral;
    @BindView(R.id.layout_referral)
    TextInputLayout layout_referral;
    @BindView(R.id.dx_proceed_otp)
    LoadingButton dx_proceed_otp;
    @BindView(R.id.dx_login_otp)
    Button dx_login_otp;
    @BindView(R.id.ctv_resend_otp)
    CustomTextViewMedium ctv_resend_otp;
    @BindView(R.id.ctv_mobile_number)
    CustomEditTextViewMedium ctv_mobile_number;
    @BindView(R.id.ll_login_otp)
    ConstraintLayout ll_login_otp;
    @BindView(R.id.otpDescription)
    TextView otpDescription;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.rl_enter_otp)
    RelativeLayout rl_enter_otp;
    @BindView(R.id.ctv_enter_otp)
    CustomEditTextViewMedium ctv_enter_otp;
    @BindView(R.id.sign_up_email_btn)
    Button sign_up_email_btn;
    @BindView(R.id.ctv_timer)
    CustomTextViewMedium ctv_timer;
    @BindView(R.id.ctv_skip)
    CustomTextViewMedium ctv_skip;
    @BindView(R.id.ctv_login)
    CustomTextView ctv_login;
    /**
     * Tick interval of the OTP countdown in milliseconds, so onTick runs about once per second.
     */
    private static final long SECONDS = 1000;
    /**
     * Total length of one OTP countdown in milliseconds, so one minute, after which onFinish
     * decides whether resend or skip is offered.
     */
    private static final long TIME_INTERVAL = 60000;
    /**
     * Both menu items are looked up again in every onPrepareOptionsMenu call and hidden there, so
     * these fields hold the most recent lookup.
     */
    MenuItem action_settings;
    MenuItem action_search;
    /**
     * True while the password field shows plain text. onTouch flips it each time the trailing eye
     * icon is tapped.
     */
    private boolean showPwd = false;
    /**
     * The three mobile* strings are filled from preferences in getData and sent with every OTP,
     * register and social request. If a key was never saved, the value is an empty string.
     */
    String mobileTime;
    String mobileId;
    String mobileVersion;
    /**
     * Set from each OTP broadcast's "otpFlag" extra. The field is filled only when that extra
     * parses as true, and the flag is reset to false right afterwards.
     */
    boolean otpFlag = false;
    /**
     * Last number read from ctv_mobile_number. It is refreshed on each send, resend and verify
     * click, so the value is never carried over from an earlier edit.
     */
    private String mobile = null;
    BroadcastReceiver receiver;
    /**
     * Counts countdown expirations, starting at 1. The first expiry re-enables resend and raises
     * it to 2. Any later expiry takes the other branch in onFinish and shows the skip option.
     */
    private int skipValue = 1;
    /**
     * The most recent timer created by startCountDown. setData and onDestroy cancel it so its
     * callbacks stop updating the views.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: views must be bound before anything touches them, and getData
        // must run before any request reads the mobile* fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Fills every @BindView field and wires the @OnClick and @OnTouch methods against the
        // layout just set. Any view access before this line would find null fields.
        ButterKnife.bind(this);
        // The instance is stored before Authentication is constructed, because that constructor
        // and the later calls all receive this static reference.
        activity = this;

        //Init authentication instance. Used for login through FB and Google
        new Authentication(activity);
        // Both init calls run after the constructor has been given the activity. onClickGoogle and
        // onActivityResult later read Authentication.mGoogleSignInClient and
        // Authentication.callbackManager.
        Authentication.initGoogle();
        Authentication.initFb();

        getData();

        setText();

        init();
    }

    /**
     * Puts the phone panel into its number-entry state, then builds the OTP receiver. The receiver
     * only starts getting broadcasts once onResume registers it.
     */
    private void init() {
        setData();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "onReceive: ");
                otpFlag =
                        Boolean.parseBoolean(intent.getStringExtra("otpFlag"));


                if (otpFlag) {
                    // The filter registered in onResume is for action "otp", so broadcasts
                    // reaching here carry that action. The check compares without regard to case.
                    if (intent.getAction().equalsIgnoreCase("otp")) {
                        final String message = intent.getStringExtra("message");
                        // Puts the broadcast's "message" extra straight into the code field. The
                        // user still has to press proceed to verify it.
                        ctv_enter_otp.setText(message);
                    }
                    otpFlag = false;
                }
            }
        };
    }


    /**
     * One touch handler for the social icons, the phone buttons and the password field. For the
     * password field it runs the show/hide toggle. For all other views it only gives pressed-state
     * feedback on the icon.
     */
    @OnTouch({R.id.btn_google_login, R.id.btn_fb_login, R.id.btn_phone_login, R.id.btnFirstSignin,
            R.id.ctv_password})
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.ctv_password) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, so only touches over
                // the trailing icon count. Example: a field 600 px wide with a 48 px icon reacts
                // to releases at x of 552 or more.
                if (event.getX() >= (ctv_password.getWidth() - ctv_password.getCompoundDrawables()[2].getBounds().width())) {
                    // On an empty field the toggle does nothing, but the touch is still consumed
                    // below.
                    if (ctv_password.getText().toString().length() > 0) {
                        if (!showPwd) {
                            showPwd = true;
                            // Plain text class with no password variation shows the characters.
                            // The cursor is moved to the end because changing the input type can
                            // move the selection.
                            ctv_password.setInputType(InputType.TYPE_CLASS_TEXT);
                            ctv_password.setTextSize(18);
                            ctv_password.setSelection(ctv_password.getText().length());
                            // The icon is swapped to match the new state, and showPwd records it
                            // for the next tap.
                            ctv_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.show_password, 0);
                        } else {
                            showPwd = false;
                            // Adding the password variation masks the text again. The text size is
                            // set again after each type change.
                            ctv_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            ctv_password.setSelection(ctv_password.getText().length());
                            ctv_password.setTextSize(18);
                            ctv_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.hide_password, 0);
                        }
                    }
                    // Returning true consumes the release on the icon, so the field does not treat
                    // the tap as an ordinary touch. Any other touch falls through to false.
                    return true;
                }
            }
            return false;
        }
        // For non-password views the return value is always false, so the view's own click
        // handling, and with it the @OnClick methods, still runs after this feedback.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The cast assumes every other view in the annotation list is an ImageView with a
                // drawable.
                ImageView view = (ImageView) v;
                // The Google icon gets a different overlay color from the other icons. SRC_ATOP
                // draws the color only over the drawable's opaque pixels.
                if (v.getId() == R.id.btn_google_login) {
                    view.getDrawable().setColorFilter(0x77000000,
                            PorterDuff.Mode.SRC_ATOP);
                } else {
                    view.getDrawable().setColorFilter(0x77EEEEEE,
                            PorterDuff.Mode.SRC_ATOP);
                }
                // invalidate makes the view redraw with the new color filter right away.
                view.invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            // Both release and cancel remove the filter, so the icon does not stay tinted when a
            // drag leaves the view.
            case MotionEvent.ACTION_CANCEL: {
                ImageView view = (ImageView) v;
                view.getDrawable().clearColorFilter();
                view.invalidate();
                break;
            }
        }
        return false;
    }


    private void getData() {
        // Reads three device values saved elsewhere in the app. An empty string stands in for any
        // key that was never saved.
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
    }

    private void setText() {
        // The text is parsed as HTML so one part of it gets a different color. SPANNABLE keeps the
        // resulting spans in the view.
        ctv_login.setText(Html.fromHtml("or <font color='#E8480B'>Log In</font> with password"),
                TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the Facebook callback manager, which passes Facebook login
        // results on to the callback registered in onClickFacebook.
        super.onActivityResult(requestCode, resultCode, data);


        // Pass the activity result back to the Facebook SDK
        Authentication.callbackManager.onActivityResult(requestCode, resultCode, data);

        // Only the Google request code is handled here. The progress dialog from onClickGoogle is
        // dismissed before handleSignInResult shows its own.
        if (requestCode == Authentication.RC_SIGN_IN) {
            Utils.dismissProgressDilaog();
            // getSignedInAccountFromIntent builds a Task from the returned Intent.
            // handleSignInResult reads it without waiting, since the result is already present.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

    }

    //Result of Google login
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {


        // This dialog stays up through jsonSocialLogin, whose success and failure callbacks
        // dismiss it. The catch branch dismisses it itself.
        Utils.showProgressDilaog(activity);
        try {
            // getResult with ApiException.class rethrows a sign-in failure as that checked type,
            // which sends control to the catch below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            String name = account.getDisplayName();
            String email = account.getEmail();
            String id = account.getId();
            // The ID token, not the account id, is what jsonSocialLogin sends as the "token"
            // property.
            String token = account.getIdToken();

            // Signed in successfully, show authenticated UI.
            Authentication.updateUI(account);

            // "mobileGoogle" is used both as the provider value in the request body and as the
            // endpoint name in getResponse.
            jsonSocialLogin(name, email, id, token, "mobileGoogle");
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Utils.dismissProgressDilaog();
            // Passing null to updateUI marks the signed-out case.
            Authentication.updateUI(null);
        }

    }

    //Result of Fb login
    private void getFacebookData(final LoginResult loginResult) {


        // The dialog shown here is dismissed by jsonSocialLogin's callbacks once the backend
        // replies.
        Utils.showProgressDilaog(activity);
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {

                        try {
                            String id = null;
                            String name = null;
                            String email = null;
                            String accessToken = null;
                            // Each profile field is optional. A missing one stays null and is
                            // passed to jsonSocialLogin as null.
                            if (object.has("id")) {
                                id = object.getString("id");
                            }
                            if (object.has("name")) {
                                name = object.getString("name");
                            }
                            if (object.has("email")) {
                                email = object.getString("email");
                            }

                            // The Facebook access token is sent as the token, alongside the Graph
                            // id.
                            accessToken = loginResult.getAccessToken().getToken();
                            jsonSocialLogin(name, email, id, accessToken, "mobileFacebook");

                        } catch (JSONException e) {
                            // A JSONException here is only printed, so no backend request is made
                            // for this login.
                            e.printStackTrace();
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // The Graph "me" request asks for these fields, though only id, name and email are read in
        // the callback above.
        parameters.putString("fields", "id, first_name, last_name, name ,email, picture, locale");
        request.setParameters(parameters);
        // executeAsync runs the request in the background and delivers onCompleted later, so this
        // method returns at once.
        request.executeAsync();
    }

    @OnClick(R.id.iv_edit)
    public void onClickEditMobile() {
        // Editing the number returns the panel to number entry: the countdown stops and the code
        // field is cleared and hidden.
        setData();
    }

    private void setData() {
        // Stops any running countdown so a late onTick or onFinish cannot bring the timer and
        // resend views back after this reset.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        otpDescription.setVisibility(View.VISIBLE);
        ctv_resend_otp.setVisibility(View.GONE);
        ctv_timer.setVisibility(View.GONE);
        dx_proceed_otp.setVisibility(View.GONE);
        ctv_enter_otp.setVisibility(View.GONE);
        // Clears any code typed or filled in by the OTP broadcast, so a new number starts with an
        // empty code.
        ctv_enter_otp.setText("");
        rl_enter_otp.setVisibility(View.GONE);
        iv_edit.setVisibility(View.GONE);
        dx_login_otp.setVisibility(View.VISIBLE);
        ctv_skip.setVisibility(View.GONE);

        // Re-enables and re-colors the number field that onClickLoginOtp disabled and greyed out.
        ctv_mobile_number.setEnabled(true);
        ctv_mobile_number.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Three buttons share this entry point. The progress dialog shown here is dismissed in
     * onActivityResult.
     */
    @OnClick({R.id.btn_google_login, R.id.btnFirstSignin, R.id.btn_google_fb})
    public void onClickGoogle(View v) {

        Utils.showProgressDilaog(activity);

        Intent signInIntent = Authentication.mGoogleSignInClient.getSignInIntent();
        // The result comes back through onActivityResult with RC_SIGN_IN as the request code.
        startActivityForResult(signInIntent, Authentication.RC_SIGN_IN);
    }

    @OnClick(R.id.btn_fb_login)
    public void onClickFacebook() {
        // The callback is registered again on each click before login starts. Only onSuccess goes
        // on to the backend; cancel and error are just logged.
        LoginManager.getInstance().registerCallback(Authentication.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getFacebookData(loginResult);
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel: ");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.i(TAG, "onError: ");
            }
        });

        // Asks for the public profile and email permissions. The outcome arrives through
        // onActivityResult and the callback manager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.sign_up_email_btn)
    public void onClickSignUpEmailButton() {
        final Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        // Shows the email sign-up form with a fade-in and hides the phone panel and this button.
        // onBackPressed reverses these same steps.
        layout_register.setVisibility(View.VISIBLE);
        layout_register.setAnimation(myFadeInAnimation);
        // The action bar up arrow is hidden while the form is shown. onBackPressed turns it back
        // on when the form closes.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ll_login_otp.setVisibility(View.INVISIBLE);
        sign_up_email_btn.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_enter_referral)
    public void onEnterClicked(View view) {
        layout_referral.setVisibility(View.VISIBLE);
        // Swaps the promo prompt for the referral input. jsonRegister reads that input whether or
        // not it was shown.
        findViewById(R.id.have_a_promo_view).setVisibility(View.GONE);
    }

    @OnClick(R.id.ctv_login)
    public void onClickLoginText() {
        // Opens the password login screen without finishing this one, so back returns here.
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    }

    @OnClick(R.id.dx_login_otp)
    public void onClickLoginOtp() {
        // The number is stored in the field so the posted runnable below sends the same value that
        // was validated.
        mobile = ctv_mobile_number.getText().toString();
        if (Utils.checkInternetConnection(activity)) {
            if (ctv_mobile_number.getText().toString().isEmpty()) {
                ctv_mobile_number.setError("Enter mobile number");
            } else if (ctv_mobile_number.length() < 10) {
                ctv_mobile_number.setError("Enter 10 digits mobile number");
            } else {
                // The SMS permission check runs before the code is requested.
                HandlePermission.checkPermissionReceiveSms(activity);
                // Posting to a Handler created on the main thread defers the request and countdown
                // until after this click handler returns, so the view changes below are applied
                // first.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        jsonSendOtp(mobile);
                        startCountDown();
                    }
                });
                dx_login_otp.setVisibility(View.GONE);
                ctv_enter_otp.setVisibility(View.VISIBLE);
                rl_enter_otp.setVisibility(View.VISIBLE);
                dx_proceed_otp.setVisibility(View.VISIBLE);
                otpDescription.setVisibility(View.GONE);
                iv_edit.setVisibility(View.VISIBLE);
                // The number is locked and greyed while a code is pending. setData undoes both.
                ctv_mobile_number.setEnabled(false);
                ctv_mobile_number.setTextColor(getResources().getColor(R.color.light_grey));
            }
        } else {
            Utils.showAlert(activity, "The internet seems unhealthy! check connections");
        }
    }

    /**
     * Shows a fresh one-minute countdown with resend disabled. Each call creates a new timer and
     * stores it in countDownTimer.
     */
    private void startCountDown() {
        ctv_timer.setVisibility(View.VISIBLE);
        ctv_timer.setTextColor(getResources().getColor(R.color.black));
        ctv_resend_otp.setVisibility(View.VISIBLE);
        ctv_resend_otp.setEnabled(false);
        ctv_resend_otp.setTextColor(getResources().getColor(R.color.light_grey));

        countDownTimer = new CountDownTimer(TIME_INTERVAL, SECONDS) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as minutes:seconds. Example: 59000 ms gives 0 minutes
                // and 59 - 0 = 59 seconds, shown as "00:59". A first tick near 60000 ms gives 1
                // minute and 60 - 60 = 0 seconds, shown as "01:00".
                ctv_timer.setText("" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            @Override
            public void onFinish() {
                // With skipValue at 1, the first expiry offers resend and raises the count to 2.
                // Any later expiry hides the timer and resend views and shows the skip view.
                if (skipValue < 2) {
                    ctv_timer.setText("00:00");
                    ctv_timer.setTextColor(getResources().getColor(R.color.light_grey));
                    ctv_resend_otp.setEnabled(true);
                    ctv_resend_otp.setTextColor(getResources().getColor(R.color.black));
                    skipValue = skipValue + 1;
                } else {
                    ctv_resend_otp.setVisibility(View.GONE);
                    ctv_timer.setVisibility(View.GONE);
                    ctv_skip.setVisibility(View.VISIBLE);
                }
                // These four steps run after either branch, so the timer text and resend state are
                // set the same way in both cases.
                ctv_timer.setText("00:00");
                ctv_timer.setTextColor(getResources().getColor(R.color.light_grey));
                ctv_resend_otp.setEnabled(true);
                ctv_resend_otp.setTextColor(getResources().getColor(R.color.black));

            }
        }.start();
    }

    @OnClick(R.id.ctv_resend_otp)
    public void onClickResendOtp() {
        // The number is re-read from the field. It is disabled during code entry, so this is the
        // number the first code went to.
        mobile = ctv_mobile_number.getText().toString();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Same deferred pattern as onClickLoginOtp: the resend request and a new countdown
                // run after this click handler returns.
                jsonReSendOtp(mobile);
                startCountDown();
            }
        });
    }

    private void jsonReSendOtp(String mobile) {
        // Builds the same request body as jsonSendOtp but posts it to the resend endpoint, and
        // shows no progress dialog.
        final com.google.gson.JsonObject jsonObject = JSONUtilObject.requestOtp(mobile, mobileId, mobileTime, mobileVersion);

        App.getApiHelper()
                .getRestApiService(false)
                .requestToReSendOTP(jsonObject)
                .enqueue(new RestCallback<Map>() {
                    @Override
                    public void onSuccess(Map body, Response response) {
                        Log.i(TAG, "onSuccess: ");
                        Utils.showAlert(activity, "Otp sent on your mobile");
                    }

                    @Override
                    public void onFailure(ResponseBody errorBody) {
                        //you get error response here
                        Log.i(TAG, "onFailure: ");
                        try {
                            // The error body is read as a JSON string. If it has no "message",
                            // null is passed to showAlert.
                            JSONObject jsonObject = new JSONObject(errorBody.string());

                            String message = null;
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            Utils.showAlert(activity, message);
                        } catch (Exception e) {
                            Utils.showAlert(activity, "Internal server error. Please try after some time.");
                        }
                    }
                });

    }

    private void jsonSendOtp(String mobile) {
        final com.google.gson.JsonObject jsonObject = JSONUtilObject.requestOtp(mobile, mobileId, mobileTime, mobileVersion);

        // This dialog is dismissed first in both callbacks, before any alert is shown.
        Utils.showProgressDilaog(activity);
        App.getApiHelper()
                .getRestApiService(false)
                .requestToSendOTP(jsonObject)
                .enqueue(new RestCallback<Map>() {
                    @Override
                    public void onSuccess(Map body, Response response) {
                        Utils.dismissProgressDilaog();
                        Log.i(TAG, "onSuccess: ");
                        Utils.showAlert(activity, "Otp sent on your mobile");

                    }

                    @Override
                    public void onFailure(ResponseBody errorBody) {
                        //you get error response here
                        Utils.dismissProgressDilaog();
                        Log.i(TAG, "onFailure: ");
                        try {
                            // Same error handling as the resend call: use the server "message" if
                            // the body is JSON, otherwise show the generic alert.
                            JSONObject jsonObject = new JSONObject(errorBody.string());

                            String message = null;
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            Utils.showAlert(activity, message);
                        } catch (Exception e) {
                            Utils.showAlert(activity, "Internal server error. Please try after some time.");
                        }
                    }
                });

    }

    @OnClick(R.id.dx_proceed_otp)
    public void onClickProceedOTP() {
        mobile = ctv_mobile_number.getText().toString();
        // The code is only checked for being non-empty. Its length and content are left to the
        // server.
        String otpNumber = ctv_enter_otp.getText().toString();

        // An empty code shows an alert before the connection check, so no request goes out.
        if (!otpNumber.isEmpty()) {
            if (Utils.checkInternetConnection(activity)) {
                jsonVerifyOtp(mobile, otpNumber);
            } else {
                Utils.showAlert(activity, "The internet seems unhealthy! check connections");
            }
        } else {
            Utils.showAlert(activity, "Please Enter OTP");
        }
    }

    private void jsonVerifyOtp(String mobile, String otpNumber) {
        // The verify body carries only the number and the code, without the device values.
        final com.google.gson.JsonObject jsonObject = JSONUtilObject.requestVerifyOtp(mobile, otpNumber);

        Utils.showProgressDilaog(activity);
        App.getApiHelper()
                .getRestApiService(false)
                .requestForMobileVerification(jsonObject)
                .enqueue(new RestCallback<Map>() {
                    @Override
                    public void onSuccess(Map body, Response response) {
                        Utils.dismissProgressDilaog();
                        Log.i(TAG, "onSuccess: ");
                        String email = null;
                        try {
                            // The parsed Map body is turned back into JSON text with Gson so it
                            // can be read with org.json.
                            String json = new Gson().toJson(response.body());

                            JSONObject jsonObjectData = new JSONObject(json);
                            // The user record is nested under "data". It is read as text and
                            // parsed again into its own object, so every field below comes from
                            // that inner object.
                            String data = jsonObjectData.getString("data");
                            JSONObject jsonObject;
                            jsonObject = new JSONObject(data);
                            if (jsonObject.has("_id")) {
                                String id = jsonObject.getString("_id");
                                // Each field is saved only if present, so a missing key leaves the
                                // earlier stored value in place.
                                App.getAppPreference().saveString("_id", id);
                            }
                            if (jsonObject.has("name")) {
                                String name = jsonObject.getString("name");
                                App.getAppPreference().saveString("userName", name);
                            }
                            if (jsonObject.has("email")) {
                                email = jsonObject.getString("email");
                                App.getAppPreference().saveString("email", email);
                            }
                            if (jsonObject.has("token")) {
                                String token = jsonObject.getString("token");
                                App.getAppPreference().saveString("token", token);
                            }
                            if (jsonObject.has("phone")) {
                                String phone = jsonObject.getString("phone");
                                App.getAppPreference().saveString("phone", phone);
                            }
                            if (jsonObject.has("whatsapp")) {
                                // Boolean fields are read as text and passed through parseBoolean,
                                // so only "true" in any case is stored as "true". Example: a JSON
                                // true reads as "true", while 1 reads as "1" and is stored as
                                // "false".
                                boolean whatsappEnabled =
                                        Boolean.parseBoolean(jsonObject.getString("whatsapp"));
                                App.getAppPreference().saveString("whatsapp_notification", String.valueOf(whatsappEnabled));
                            }
                            if (jsonObject.has("userType")) {
                                String userType = jsonObject.getString("userType");
                                App.getAppPreference().saveString("userType", userType);
                            }
                            if (jsonObject.has("status")) {
                                boolean status =
                                        Boolean.parseBoolean(jsonObject.getString("status"));
                                App.getAppPreference().saveString("status", status + "");
                            }
                            if (jsonObject.has("phoneVerified")) {
                                boolean phoneVerified =
                                        Boolean.parseBoolean(jsonObject.getString("phoneVerified"));
                                App.getAppPreference().saveString("phoneVerified", phoneVerified + "");
                            }
                            if (jsonObject.has("emailVerified")) {
                                boolean emailVerified =
                                        Boolean.parseBoolean(jsonObject.getString("emailVerified"));
                                App.getAppPreference().saveString("emailVerified", emailVerified + "");
                            }


                        } catch (Exception e) {
                            // Any parse error stops the copy at the failing field, but the code
                            // below still marks the user logged in and navigates.
                            e.getStackTrace();
                        }
                        App.getAppPreference().saveString("is_logged_in", "true");
                        // A stored email containing "guest" sends the user to UpdateLoginActivity.
                        // Example: "guest42@…" goes there, while a null email goes to
                        // MainActivity. finish() removes this screen from the back stack in both
                        // branches.
                        if (email != null && email.contains("guest")) {
                            Intent intent =
                                    new Intent(getApplicationContext(), UpdateLoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else
                        {
                            App.getAppPreference().saveString("is_logged_in", "true");
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }


                    }

                    @Override
                    public void onFailure(ResponseBody errorBody) {
                        //you get error response here
                        Utils.dismissProgressDilaog();
                        try {
                            // Same failure handling as the OTP calls: the server message when the
                            // body parses, otherwise the generic alert.
                            JSONObject jsonObject = new JSONObject(errorBody.string());

                            String message = null;
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            Utils.showAlert(activity, message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.showAlert(activity, "Internal server error. Please try after some time.");
                        }
                    }
                });

    }

    @OnClick(R.id.dx_register_button)
    public void onClickRegisterButton() {
        // Fields are checked in order, and only the first failing one gets an error. A complete,
        // valid form calls jsonRegister once.
        if (Utils.checkInternetConnection(activity)) {
            String your_name = ctv_your_name.getText().toString();
            String email = ctv_email.getText().toString();
            String mobile = ctv_mobile.getText().toString();
            String password = ctv_password.getText().toString();
            if (Utils.isEmpty(your_name)) {
                ctv_your_name.setError("Please enter the name");
            } else if (Utils.isEmpty(email)) {
                ctv_email.setError("Please enter the email");
            } else if (!Utils.isValidEmail(email)) {
                ctv_email.setError("Please enter correct email id.");
            } else if (Utils.isEmpty(mobile)) {
                ctv_mobile.setError("Please enter the mobile number");
            } else if (Utils.isEmpty(password)) {
                ctv_password.setError("Please enter the password");
            } else if (ctv_password.getText().toString().length() < 6) {
                ctv_password.setError("Password should have at least 6 characters");
            } else {
                jsonRegister(your_name, email, mobile, password);
            }
        } else {
            Utils.showAlert(activity, "The internet seems unhealthy! check connections");
        }
    }

    private void jsonRegister(String your_name, String email, String mobile, String password) {
        // The button's loading state is finished by loadingSuccessful or loadingFailed in the
        // callbacks below.
        dx_register_button.startLoading();
        // An empty referral field is sent as an empty string, whether or not the referral input
        // was revealed.
        String referralCode = ctv_referral_code.getText().toString();

        // The password is passed in two argument positions, and "Registration" is passed as a
        // fixed label. The remaining slots are null.
        com.google.gson.JsonObject jsonObject = JSONUtilObject.setRequestData(null, your_name, email, mobile, password, password, mobileId, mobileTime, mobileVersion, referralCode, "Registration", null, null, null);

        App.getApiHelper()
                .getRestApiService(false)
                .getResponse("register", jsonObject)
                .enqueue(new RestCallback<Map>() {
                    @Override
                    public void onSuccess(Map body, Response response) {
                        dx_register_button.loadingSuccessful();
                        try {
                            String json = new Gson().toJson(response.body());

                            // Unlike verification, the register reply is read at the top level
                            // with no "data" wrapper, and emailVerified is not stored.
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("_id")) {
                                String id = jsonObject.getString("_id");
                                App.getAppPreference().saveString("_id", id);
                            }
                            if (jsonObject.has("name")) {
                                String name = jsonObject.getString("name");
                                App.getAppPreference().saveString("userName", name);
                            }
                            if (jsonObject.has("email")) {
                                String email = jsonObject.getString("email");
                                App.getAppPreference().saveString("email", email);
                            }
                            if (jsonObject.has("token")) {
                                String token = jsonObject.getString("token");
                                App.getAppPreference().saveString("token", token);
                            }
                            if (jsonObject.has("phone")) {
                                String phone = jsonObject.getString("phone");
                                App.getAppPreference().saveString("phone", phone);
                            }
                            if (jsonObject.has("whatsapp")) {
                                boolean whatsappEnabled =
                                        Boolean.parseBoolean(jsonObject.getString("whatsapp"));
                                App.getAppPreference().saveString("whatsapp_notification", String.valueOf(whatsappEnabled));
                            }
                            if (jsonObject.has("userType")) {
                                String userType = jsonObject.getString("userType");
                                App.getAppPreference().saveString("userType", userType);
                            }
                            if (jsonObject.has("status")) {
                                boolean status =
                                        Boolean.parseBoolean(jsonObject.getString("status"));
                                App.getAppPreference().saveString("status", status + "");
                            }
                            if (jsonObject.has("phoneVerified")) {
                                boolean phoneVerified =
                                        Boolean.parseBoolean(jsonObject.getString("phoneVerified"));
                                App.getAppPreference().saveString("phoneVerified", phoneVerified + "");
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                        // Registration always logs the user in and opens MainActivity, even if
                        // parsing above failed partway.
                        App.getAppPreference().saveString("is_logged_in", "true");
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(ResponseBody errorBody) {
                        //you get error response here
                        dx_register_button.loadingFailed();
                        try {
                            JSONObject jsonObject = new JSONObject(errorBody.string());

                            String message = null;
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            Utils.showAlert(activity, message);
                        } catch (Exception e) {
                            Utils.showAlert(activity, "Internal server error. Please try after some time.");
                        }
                    }
                });

    }

    private void jsonSocialLogin(String name, String email, String id, String accessToken, String provider) {
        // The device values and provider go into the body built by registerSocialData, and the
        // social token is added under "token" afterwards.
        com.google.gson.JsonObject jsonObject = JSONUtilObject.registerSocialData(name, email, id, mobileId, mobileTime, mobileVersion, provider);
        jsonObject.addProperty("token", accessToken);

        App.getApiHelper()
                .getRestApiService(false)
                .getResponse(provider, jsonObject)
                .enqueue(new RestCallback<Map>() {
                    @Override
                    public void onSuccess(Map body, Response response) {
                        Utils.dismissProgressDilaog();
                        // Stays false unless the reply carries "phoneVerified" that parses as
                        // true. A missing field or a parse error therefore takes the unverified
                        // branch.
                        boolean isPhoneVerified = false;
                        try {
                            String json = new Gson().toJson(response.body());

                            // Social replies are read at the top level, like registration, but
                            // this one also stores emailVerified.
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("_id")) {
                                String id = jsonObject.getString("_id");
                                App.getAppPreference().saveString("_id", id);
                            }
                            if (jsonObject.has("name")) {
                                String name = jsonObject.getString("name");
                                App.getAppPreference().saveString("userName", name);
                            }
                            if (jsonObject.has("email")) {
                                String email = jsonObject.getString("email");
                                App.getAppPreference().saveString("email", email);
                            }
                            if (jsonObject.has("token")) {
                                String token = jsonObject.getString("token");
                                App.getAppPreference().saveString("token", token);
                            }
                            if (jsonObject.has("phone")) {
                                String phone = jsonObject.getString("phone");
                                App.getAppPreference().saveString("phone", phone);
                            }
                            if (jsonObject.has("whatsapp")) {
                                boolean whatsappEnabled =
                                        Boolean.parseBoolean(jsonObject.getString("whatsapp"));
                                App.getAppPreference().saveString("whatsapp_notification", String.valueOf(whatsappEnabled));
                            }
                            if (jsonObject.has("userType")) {
                                String userType = jsonObject.getString("userType");
                                App.getAppPreference().saveString("userType", userType);
                            }
                            if (jsonObject.has("status")) {
                                boolean status =
                                        Boolean.parseBoolean(jsonObject.getString("status"));
                                App.getAppPreference().saveString("status", status + "");
                            }
                            if (jsonObject.has("phoneVerified")) {
                                isPhoneVerified =
                                        Boolean.parseBoolean(jsonObject.getString("phoneVerified"));
                                App.getAppPreference().saveString("phoneVerified", isPhoneVerified + "");
                            }
                            if (jsonObject.has("emailVerified")) {
                                boolean emailVerified =
                                        Boolean.parseBoolean(jsonObject.getString("emailVerified"));
                                App.getAppPreference().saveString("emailVerified", emailVerified + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An unverified phone opens UpdateLoginActivity without saving
                        // is_logged_in and without finishing, so back returns here. A verified
                        // phone marks the user logged in, opens MainActivity and finishes this
                        // screen.
                        if (!isPhoneVerified) {
                            dx_register_button.loadingSuccessful();
                            Intent intent = new Intent(getApplicationContext(), UpdateLoginActivity.class);
                            startActivity(intent);
                        } else {
                            dx_register_button.loadingSuccessful();
                            App.getAppPreference().saveString("is_logged_in", "true");
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(ResponseBody errorBody) {
                        //you get error response here
                        Utils.dismissProgressDilaog();
                        try {
                            JSONObject jsonObject = new JSONObject(errorBody.string());

                            String message = null;
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            Utils.showAlert(activity, message);
                        } catch (Exception e) {
                            Utils.showAlert(activity, "Internal server error. Please try after some time.");
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: first the email form, then the phone panel, and only
        // then the activity itself.
        if (layout_register.getVisibility() == View.VISIBLE) {
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
            layout_register.setAnimation(fadeOutAnimation);
            // Restores the up arrow, the phone panel and the email button that
            // onClickSignUpEmailButton hid.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            layout_register.setVisibility(View.GONE);
            ll_login_otp.setVisibility(View.VISIBLE);
            sign_up_email_btn.setVisibility(View.VISIBLE);
        } else if (findViewById(R.id.phone_layout).getVisibility() == View.VISIBLE) {
            // Passing the hide button's view sends onClickPhone down its hide branch, which also
            // resets the OTP state and clears the number.
            onClickPhone(findViewById(R.id.btnHidePhoneLayout));
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

    }

    /**
     * Opens or closes the phone panel. btnSecondSignin is bound here but matches no case, so for
     * it only the window flags change.
     */
    @OnClick({R.id.btn_phone_login, R.id.btnHidePhoneLayout, R.id.btn_phone_number, R.id.btnSecondSignin})
    public void onClickPhone(View view) {
        final View mPhoneLayout = findViewById(R.id.phone_layout);
        Window window = activity.getWindow();
        // The translucent-status flag is cleared and the system-bar-background flag added, which
        // setStatusBarColor needs before the color below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        switch (view.getId()) {
            case R.id.btn_phone_number:
            case R.id.btn_phone_login:
                mPhoneLayout.setVisibility(View.VISIBLE);
                // The panel is made visible before the slide-in starts so the animation is drawn.
                mPhoneLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up));
                window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));

                break;

            case R.id.btnHidePhoneLayout:
                // The slide-out is started and the panel hidden right away, then the status bar
                // color is set back.
                mPhoneLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_down));

                mPhoneLayout.setVisibility(View.GONE);
                window.setStatusBarColor(ContextCompat.getColor(activity, R.color.transparent));
                // Closing the panel resets the OTP state and clears the number, so reopening
                // starts from number entry.
                setData();
                ctv_mobile_number.setText("");
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true shows the inflated menu. onPrepareOptionsMenu then hides both of its
        // items.
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Both items are found and hidden each time the menu is prepared, so neither appears on
        // this screen.
        action_settings = menu.findItem(R.id.action_settings);
        action_search = menu.findItem(R.id.action_search);
        action_settings.setVisible(false);
        action_search.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Register receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp")
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every register in onResume is matched by this unregister.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        // A pending countdown is cancelled before teardown so onTick and onFinish do not touch
        // views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
