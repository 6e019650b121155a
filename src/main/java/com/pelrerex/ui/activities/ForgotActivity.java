/*
 * Lets a user ask for a password reset by email. onCreate binds the views, sets up the toolbar and
 * loads three device values from preferences. The button checks connectivity, then that the email
 * is present and well formed, before jsonForgot posts a "Forgot Password" request with "forgot" as
 * the first argument. On success the field is cleared, instructions are shown and the screen
 * closes two seconds later; on failure the button shows a failed state and the server's message is
 * displayed. The options menu hides its settings and search items, and the Up arrow closes the
 * screen.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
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

public class ForgotActivity extends AppCompatActivity {
    private static final String TAG = ForgotActivity.class.getSimpleName();

    @BindView(R.id.ctv_email)
    CustomEditTextViewMedium ctv_email;
    @BindView(R.id.dx_forgot_password)
    LoadingButton dx_forgot_password;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Assigned in onPrepareOptionsMenu, which runs again each time the menu is prepared.
     */
    MenuItem action_settings, action_search;
    @BindView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @BindView(R.id.tv_toolbar_name)
    CustomTextViewBold tv_toolbar_name;
    /**
     * This instance; the callbacks and the click handler all report through this reference.
     */
    Activity activity;

    /**
     * Empty strings when the preference keys are missing.
     */
    String mobileId, mobileTime, mobileVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        ButterKnife.bind(this);
        activity = this;
        setupToolbar();
        getData();
        setText();
    }

    private void setupToolbar() {
        iv_toolbar_logo.setVisibility(View.GONE);
        tv_toolbar_name.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void getData() {
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
    }

    private void setText() {
        tv_toolbar_name.setText("Forgot Password");
    }

    @OnClick({R.id.dx_forgot_password})
    public void onClickForgotButton() {
        // Checks run in order: connectivity, then empty, then format, so an empty field gets the
        // "enter the email" error rather than the format error.
        if (Utils.checkInternetConnection(activity)) {
            String email = ctv_email.getText().toString();
            if (Utils.isEmpty(email)) {
                ctv_email.setError("Please enter the email");
            } else if (!Utils.isValidEmail(email)) {
                ctv_email.setError("Please enter correct email id.");
            } else
                jsonForgot(email);
        } else
            Utils.showAlert(activity, "The internet seems unhealthy! check connections");
    }

    private void jsonForgot(String email) {
        // The button spins from here until one of the callbacks sets it to a success or failed
        // state.
        dx_forgot_password.startLoading();
        // Arguments are positional; only the email, the three device values and the "Forgot
        // Password" title are set, and every other slot is null.
        JsonObject jsonObject = JSONUtilObject.setRequestData(null, null, email, null, null,
                null, mobileId, mobileTime, mobileVersion, null, "Forgot Password",
                null, null, null);

        App.getApiHelper().getRestApiService(false).getResponse("forgot", jsonObject).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map map, Response response) {
                dx_forgot_password.loadingSuccessful();
                ctv_email.setText("");
                Utils.showAlert(activity, "Please follow instructions sent on your email to reset password.");
                // finish runs 2000 ms after the alert is shown, so the screen closes on its own
                // after success.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void onFailure(ResponseBody body) {
                dx_forgot_password.loadingFailed();
                try {
                    JSONObject jsonObject = new JSONObject(body.string());
                    String message = jsonObject.has("message") ? jsonObject.getString("message") : null;
                    Utils.showAlert(activity, message);
                } catch (Exception e) {
                    // Reached when the body cannot be read or is not JSON.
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
        // The superclass runs first, then both items are looked up and hidden, so this screen
        // shows neither.
        super.onPrepareOptionsMenu(menu);
        action_settings = menu.findItem(R.id.action_settings);
        action_search = menu.findItem(R.id.action_search);
        action_settings.setVisible(false);
        action_search.setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home id is the Up arrow enabled in setupToolbar; it just finishes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
