/*
 * Sends a user's typed feedback to the server, along with a rating and nameID taken from the
 * launching intent and user and device values read from the app preferences. onCreate binds the
 * views, sets up the toolbar, loads the preference values and then reads the intent extras. A tap
 * on submit checks connectivity and non-empty text before jsonTalkToUs posts the request. A
 * successful reply opens FullTransactionListHistoryActivity for the same nameID and closes this
 * screen; a failed one shows the server's message or a generic alert.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class FeedbackActivity extends AppCompatActivity {

    private final static String TAG = FeedbackActivity.class.getSimpleName();

    Activity activity;
    /**
     * Saved "_id" preference, loaded by getData and passed into the feedback body.
     */
    String _id;

    @BindView(R.id.dx_submit_btn)
    LoadingButton dx_submit_btn;
    @BindView(R.id.input_tell_us)
    CustomEditTextViewMedium input_tell_us;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @BindView(R.id.tv_toolbar_name)
    CustomTextViewBold tv_toolbar_name;

    /**
     * Filled once by getData from preferences, each falling back to an empty string, and read
     * later when the request is built; token goes as a separate argument rather than inside the
     * JSON body.
     */
    String userName, userMobile, mobileId, mobileTime, mobileVersion, token, deviceName, deviceVersion;
    /**
     * nameID stays empty when the activity starts without extras.
     */
    private String ID = "", nameID = "";
    /**
     * Stays 0 when the activity starts without extras.
     */
    private int rating = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before setupToolbar and setText, which touch the bound toolbar views
        // and would otherwise find them null.
        ButterKnife.bind(this);
        activity = this;
        setupToolbar();
        setText();
        getData();
        init();
    }

    private void setupToolbar() {
        iv_toolbar_logo.setVisibility(View.GONE);
        tv_toolbar_name.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        // The support action bar exists only after setSupportActionBar on the previous line.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getData() {
        userName = App.getAppPreference().getSavedString("userName", "");
        userMobile = App.getAppPreference().getSavedString("phone", "");
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
        token = App.getAppPreference().getSavedString("token", "");
        deviceName = App.getAppPreference().getSavedString("deviceName", "");
        deviceVersion = App.getAppPreference().getSavedString("deviceVersion", "");
        _id = App.getAppPreference().getSavedString("_id", "");
    }

    private void setText() {
        tv_toolbar_name.setText("feedback");
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Concatenation turns a missing "nameID" extra into the four-letter text "null", which
            // is then sent in the request and passed on to the next screen.
            nameID = "" + bundle.getString("nameID");
            // Bundle.getInt yields 0 when "rating" is absent.
            rating = bundle.getInt("rating");
        }
    }

    @OnClick({R.id.dx_submit_btn})
    public void onClickSubmitBUtton() {
        // Connectivity is checked first, so with no connection the field is not read and only the
        // alert is shown.
        if (Utils.checkInternetConnection(activity)) {
            String talk_to_us_text = input_tell_us.getText().toString();
            // An empty entry marks the field with an error and sends nothing.
            if (Utils.isEmpty(talk_to_us_text)) {
                input_tell_us.setError("Filed cannot be left blank.");
            } else
                jsonTalkToUs(talk_to_us_text);
        } else {
            Utils.showAlert(activity, "The internet seems unhealthy! check connections");
        }
    }

    private void jsonTalkToUs(String talk_to_us_text) {
        // rating and nameID come from the intent extras; the device fields, _id and the mobile
        // values come from preferences.
        JsonObject jsonObject = JSONUtilObject.toFeedBack(talk_to_us_text, rating, nameID, deviceName, deviceVersion,
                this._id, mobileId, mobileTime, mobileVersion);
        // The call is queued and returns at once; the screen changes only from inside the
        // callbacks below.
        App.getApiHelper().getRestApiService(false).feedBackRequest(token, jsonObject).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map map, Response response) {
                Log.e("resonse", " " + response.toString());
                // The history screen gets the same nameID plus fixed "paid" and "main" extras, and
                // finish removes the feedback screen so Back does not return to it.
                Intent intent = new Intent(activity, FullTransactionListHistoryActivity.class);
                intent.putExtra("nameID", "" + nameID);
                intent.putExtra("status", "paid");
                intent.putExtra("class", "main");
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(ResponseBody body) {
                try {
                    JSONObject jsonObject = new JSONObject(body.string());
                    // A body with no "message" key, and unreadable or non-JSON bodies, show the
                    // generic alert.
                    String message = jsonObject.has("message") ? jsonObject.getString("message") : "Internal server error. Please try after some time.";
                    Utils.showAlert(activity, message);
                } catch (Exception e) {
                    // Also reached when the body cannot be read or is not JSON.
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });

    }


}
