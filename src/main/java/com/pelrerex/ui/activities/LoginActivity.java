/*
 * Drives the login screen: it checks email and password locally and posts them to the server, or
 * signs in through Google or Facebook and posts the returned profile and token to a provider-named
 * endpoint. Both server paths copy the reply's user fields into app preferences. They then open
 * either MainActivity or UpdateLoginActivity, depending on the reply's phoneVerified flag. The
 * device id, time and version are read from preferences once in onCreate and sent with every
 * request. Taps on the password field's trailing icon toggle masking, and the toolbar's up arrow
 * closes the screen.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.api.ApiEndPoints;
import com.pelrerex.config.App;
import com.pelrerex.config.Authentication;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.widget.CustomTextViewMedium;
import com.pelrerex.wrapper.RestCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Listens for touches itself so that onTouch can catch taps on the password field's icon;
 * ButterKnife fills the annotated view fields and wires the click handlers when onCreate binds.
 */
public class LoginActivity extends AppCompatActivity implements View.OnTouchListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @BindView(R.id.tv_toolbar_name)
    CustomTextViewBold tv_toolbar_name;
    @BindView(R.id.btn_fb_login)
    CustomTextViewMedium btn_fb_login;
    @BindView(R.id.btn_google_login)
    CustomTextViewMedium btn_google_login;
    @BindView(R.id.dx_login_button)
    LoadingButton dx_login_button;
    @BindView(R.id.ctv_email)
    CustomEditTextViewMedium ctv_email;
    @BindView(R.id.ctv_password)
    CustomEditTextViewMedium ctv_password;
    @BindView(R.id.ctv_forgot_password)
    CustomTextViewMedium ctv_forgot_password;
    @BindView(R.id.btn_register)
    CustomTextViewMedium btn_register;
    @BindView(R.id.image_chat)
    ImageView image_chat;
    @BindView(R.id.iv_whatsapp)
    CircleImageView iv_whatsapp;

    /**
     * Looked up again each time the menu is prepared, so they hold values only after
     * onPrepareOptionsMenu has run.
     */
    MenuItem action_settings, action_search;

    /**
     * Static and reassigned in each onCreate; used as the context for progress dialogs, alerts and
     * the Authentication helper, including from inside network callbacks.
     */
    static Activity activity;

    /**
     * Filled by getData; a key never saved leaves its field as an empty string, which is still
     * sent with every login request.
     */
    String mobileId, mobileVersion, mobileTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        activity = this;
        Authentication authentication = new Authentication(activity);
        authentication.initGoogle();
        authentication.initFb();
        setupToolbar();
        getData();
        setText();
        init();
    }

    /**
     * Tracks whether the password is currently shown as plain text; starts false, so the first
     * icon tap reveals it.
     */
    private boolean showPwd = false;

    /**
     * Routes touches on the password field to onTouch for the icon toggle.
     */
    private void init() {
        ctv_password.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of the compound drawables is the right-hand icon, so the hit area is a strip of
        // icon width at the field's right edge: with a 600 px field and a 48 px icon, a lift at x
        // 552 or more counts and one at x 551 does not.
        if (v.getId() == R.id.ctv_password && event.getAction() == MotionEvent.ACTION_UP) {
            // Touch released on the trailing drawable toggles password visibility
            if (event.getX() >= (ctv_password.getWidth() - ctv_password.getCompoundDrawables()[2]
                    .getBounds().width())) {
                // An empty field is never toggled, yet the tap is still consumed below, so tapping
                // the icon of an empty field does nothing.
                if (ctv_password.getText().toString().length() > 0) {
                    if (!showPwd) {
                        showPwd = true;
                        // The plain text class without the password variation shows the
                        // characters.
                        ctv_password.setInputType(InputType.TYPE_CLASS_TEXT);
                        ctv_password.setTextSize(18);
                        // Puts the cursor back at the end after the input type change so typing
                        // continues after the last character.
                        ctv_password.setSelection(ctv_password.getText().length());
                        // The icon mirrors the state: show_password while the text is visible,
                        // hide_password once it is masked again.
                        ctv_password.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, R.mipmap.show_password, 0);
                    } else {
                        showPwd = false;
                        ctv_password.setInputType(InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        ctv_password.setSelection(ctv_password.getText().length());
                        ctv_password.setTextSize(18);
                        ctv_password.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, R.mipmap.hide_password, 0);
                    }
                }
                // Consuming the lift on the icon keeps the field's own touch handling from also
                // acting on it.
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the logo in favour of the text title and enables the up arrow that
     * onOptionsItemSelected answers by finishing.
     */
    private void setupToolbar() {
        iv_toolbar_logo.setVisibility(View.GONE);
        tv_toolbar_name.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setText() {
        // Builds a spanned string so only the word Register takes the given colour while the rest
        // keeps the view's own text colour.
        btn_register.setText(Html.fromHtml("New to Acme Wallet? " +
                        "<font color='#283593'>Register</font>.")
                , TextView.BufferType.SPANNABLE);

        tv_toolbar_name.setText("Login");
    }

    private void getData() {
        // An empty string is returned for any key not saved yet.
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Authentication.callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Authentication.RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * Shows the progress dialog that jsonSocialLogin's callbacks dismiss; getResult throws
     * ApiException when sign-in did not succeed, which skips the server call.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        Utils.showProgressDilaog(activity);
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully, show authenticated UI.
            String name = account.getDisplayName();
            String email = account.getEmail();
            String id = account.getId();
            String token = account.getIdToken();
            Authentication.updateUI(account);
            // The provider string doubles as the server endpoint path in jsonSocialLogin.
            jsonSocialLogin(name,email,id,token,"mobileGoogle");
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Authentication.updateUI(null);
        }
    }

    /**
     * Asks the Graph API for the signed-in user's profile asynchronously; its callback hands the
     * profile on to jsonSocialLogin.
     */
    private void getFacebookData(LoginResult loginResult) {
        Utils.showProgressDilaog(activity);
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            final String id, fullName, email, token;
                            // Any field missing from the reply becomes null and is passed on as
                            // null.
                            id = object.has("id") ? object.getString("id") : null;
                            fullName = object.has("name") ? object.getString("name") : null;
                            email = object.has("email") ? object.getString("email") : null;
                            // The access token from this login goes to the server together with
                            // the profile.
                            token = loginResult.getAccessToken().getToken();
                            jsonSocialLogin(fullName,email,id,token,"mobileFacebook");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Requests more fields than the callback reads; only id, name and email are used.
        parameters.putString("fields", "id, first_name, last_name, name ,email, picture, locale");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @OnClick(R.id.btn_google_login)
    public void onClickGoogle() {
        Intent signInIntent = Authentication.mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, Authentication.RC_SIGN_IN);
    }

    @OnClick(R.id.btn_fb_login)
    public void onClickFacebook() {

        LoginManager.getInstance().registerCallback(Authentication.callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        getFacebookData(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "onCancel: ");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.i(TAG, "onError: ");
                    }
                });
        // Asks for the basic profile and the email address, the fields getFacebookData reads.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.dx_login_button)
    public void onClickLoginButton() {
        if (Utils.checkInternetConnection(activity)) {
            String email = ctv_email.getText().toString();
            String password = ctv_password.getText().toString();

            if (Utils.isEmpty(email))
                ctv_email.setError("Please enter the email");
            else if (!Utils.isValidEmail(email))
                ctv_email.setError("Please enter correct email id.");
            else if (Utils.isEmpty(password))
                ctv_password.setError("Please enter the password");
            else if (ctv_password.getText().toString().length() < 6) {
                ctv_password.setError("Password should have at least 6 characters");
            } else
                jsonLogin(email, password);
        } else {
            Utils.showAlert(activity, "The internet seems unhealthy! check connections");
        }
    }

    /**
     * Starts the button's loading animation, which each callback ends, and posts the credentials
     * plus device details to the login endpoint tagged Login.
     */
    private void jsonLogin(String email, String password) {
        dx_login_button.startLoading();
        JsonObject jsonObject = JSONUtilObject.setRequestData(null, null, email, null,
                password, null, mobileId, mobileTime, mobileVersion, null, "Login", null, null, null);
        App.getApiHelper().getRestApiService(false).getResponse("login", jsonObject).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map model, Response response) {
                dx_login_button.loadingSuccessful();
                boolean phoneVerified = false;
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(json);

                    if (jsonObject.has("_id")) {
                        String _id = jsonObject.getString("_id");
                        App.getAppPreference().saveString("_id", _id);
                    }
                    if (jsonObject.has("name")) {
                        String userName = jsonObject.getString("name");
                        App.getAppPreference().saveString("userName", userName);
                    }

                    if (jsonObject.has("email")) {
                        String emailId = jsonObject.getString("email");
                        App.getAppPreference().saveString("email", emailId);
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
                        // Flags are read as strings and parsed: only true, in any letter case,
                        // gives true, and any other text gives false.
                        Boolean whatsapp = Boolean.parseBoolean(jsonObject.getString("whatsapp"));
                        App.getAppPreference().saveString("whatsapp_notification", String.valueOf(whatsapp));
                    }

                    if (jsonObject.has("userType")) {
                        String userType = jsonObject.getString("userType");
                        App.getAppPreference().saveString("userType", userType);
                    }
                    if (jsonObject.has("status")) {
                        Boolean status = Boolean.parseBoolean(jsonObject.getString("status"));
                        App.getAppPreference().saveString("status", status + "");
                    }

                    if (jsonObject.has("phoneVerified")) {
                        phoneVerified = Boolean.parseBoolean(jsonObject.getString("phoneVerified"));
                        App.getAppPreference().saveString("phoneVerified", phoneVerified + "");
                    }
                    if (jsonObject.has("emailVerified")) {
                        boolean emailVerified = Boolean.parseBoolean(jsonObject.getString("emailVerified"));
                        App.getAppPreference().saveString("emailVerified", emailVerified + "");
                    }

                } catch (Exception e) {
                    // Any parsing error shows the server error alert and returns before the
                    // logged-in flag is saved or another screen is opened.
                    e.getMessage();
                    dx_login_button.loadingFailed();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                    return;
                }

                App.getAppPreference().saveString("is_logged_in", "true");
                // phoneVerified stays false when the reply lacks the key, so such a user goes to
                // UpdateLoginActivity without this screen finishing, and back returns here; a
                // verified user goes to MainActivity and this screen closes.
                if (!phoneVerified) {
                    dx_login_button.loadingSuccessful();
                    Intent i = new Intent(getApplicationContext(), UpdateLoginActivity.class);
                    startActivity(i);
                } else {
                    dx_login_button.loadingSuccessful();
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onFailure(ResponseBody responseBody) {
                dx_login_button.loadingFailed();
                JSONObject jsonObject = null;
                String errorMessage = null;
                try {
                    jsonObject = new JSONObject(responseBody.string());
                    errorMessage =
                            jsonObject.has("message") ? jsonObject.getString("message") : null;
                    Utils.showAlert(activity, errorMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });


    }

    /**
     * Posts the social profile to the endpoint named by provider, mobileGoogle or mobileFacebook
     * as called here, with the provider token added on top of the built data; both callbacks
     * dismiss the progress dialog the caller opened.
     */
    private void jsonSocialLogin(String name, String email, String id, String token,String provider) {
        JsonObject jsonObject = JSONUtilObject.registerSocialData(name, email, id, mobileId,
                mobileTime, mobileVersion,provider);
        jsonObject.addProperty("token", token);

        App.getApiHelper().getRestApiService(false).getResponse(provider, jsonObject).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map model, Response response) {
                Utils.dismissProgressDilaog();
                boolean phoneVerified = false;
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(json);

                    if (jsonObject.has("_id")) {
                        String _id = jsonObject.getString("_id");
                        App.getAppPreference().saveString("_id", _id);
                    }
                    if (jsonObject.has("name")) {
                        String userName = jsonObject.getString("name");
                        App.getAppPreference().saveString("userName", userName);
                    }
                    if (jsonObject.has("email")) {
                        String emailId = jsonObject.getString("email");
                        App.getAppPreference().saveString("email", emailId);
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
                        Boolean whatsapp = Boolean.parseBoolean(jsonObject.getString("whatsapp"));
                        App.getAppPreference().saveString("whatsapp_notification", String.valueOf(whatsapp));
                    }
                    if (jsonObject.has("userType")) {
                        String userType = jsonObject.getString("userType");
                        App.getAppPreference().saveString("userType", userType);
                    }
                    if (jsonObject.has("status")) {
                        Boolean status = Boolean.parseBoolean(jsonObject.getString("status"));
                        App.getAppPreference().saveString("status", status + "");
                    }
                    if (jsonObject.has("phoneVerified")) {
                        phoneVerified = Boolean.parseBoolean(jsonObject.getString("phoneVerified"));
                        App.getAppPreference().saveString("phoneVerified", phoneVerified + "");
                    }
                    if (jsonObject.has("emailVerified")) {
                        boolean emailVerified = Boolean.parseBoolean(jsonObject.getString("emailVerified"));
                        App.getAppPreference().saveString("emailVerified", emailVerified + "");
                    }

                } catch (Exception e) {
                    e.getStackTrace();
                }

                // Unlike jsonLogin, the logged-in flag is saved only on the verified branch; an
                // unverified user reaches UpdateLoginActivity with the flag unchanged.
                if (!phoneVerified) {
                    dx_login_button.loadingSuccessful();
                    Intent i = new Intent(getApplicationContext(), UpdateLoginActivity.class);
                    startActivity(i);
                } else {
                    dx_login_button.loadingSuccessful();
                    App.getAppPreference().saveString("is_logged_in", "true");
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onFailure(ResponseBody responseBody) {
                Utils.dismissProgressDilaog();
                dx_login_button.loadingFailed();
                JSONObject jsonObject = null;
                String errorMessage = null;
                try {
                    jsonObject = new JSONObject(responseBody.string());
                    errorMessage =
                            jsonObject.has("message") ? jsonObject.getString("message") : null;
                    Utils.showAlert(activity, errorMessage);
                } catch (Exception e) {
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });

    }

    @OnClick(R.id.ctv_forgot_password)
    public void onClickForgotPassword() {
        Intent i = new Intent(getApplicationContext(), ForgotActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_register)
    public void onClickRegister() {
        Intent i = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.image_chat)
    public void onClickImageChat() {
    }

    @OnClick(R.id.iv_whatsapp)
    public void OnClickWhatsapp() {
        PackageManager packageManager = getPackageManager();
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(ApiEndPoints.WHATSAPP_URL));
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            } else {
                Toast.makeText(getApplicationContext(), "Please install Whatsapp to chat with us.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        action_settings = menu.findItem(R.id.action_settings);
        action_search = menu.findItem(R.id.action_search);

        action_settings.setVisible(false);
        action_search.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
