/*
 * Shows the signed-in user's name, email, phone and verification state. It lets the user edit name
 * and email, start phone verification, open related screens and sign out. On creation it reads
 * saved preferences and then requests the profile from the server; the reply is copied into
 * preferences, and setData reloads the views from there, so the views are filled only from
 * preferences. The edit action arrives through showEditButton, with this fragment registered on
 * the app object until onDestroyView. It opens an email dialog whose update callback sends a
 * profile update, followed by a verification email when the email changed.
 */
package com.pelrerex.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.config.Authentication;
import com.pelrerex.dialogs.CustomEmailDialog;
import com.pelrerex.interfaces.IShowProfileEdit;
import com.pelrerex.ui.activities.AboutAppActivity;
import com.pelrerex.ui.activities.ChangePasswordActivity;
import com.pelrerex.ui.activities.InviteAndEarnActivity;
import com.pelrerex.ui.activities.RegisterActivity;
import com.pelrerex.ui.activities.UpdateLoginActivity;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.wrapper.RestCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class ProfileFragment extends Fragment implements CustomEmailDialog.YesNoDialogListener, SwipeRefreshLayout.OnRefreshListener, IShowProfileEdit {


    @BindView(R.id.ctv_email)
    CustomEditTextViewMedium ctv_email;

    @BindView(R.id.ctv_mobile)
    CustomEditTextViewMedium ctv_mobile;

    @BindView(R.id.ctv_name)
    CustomEditTextViewMedium ctv_name;



    @BindView(R.id.iv_email_verified)
    ImageView iv_email_verified;

    @BindView(R.id.iv_phone_verified)
    ImageView iv_phone_verified;

    @BindView(R.id.tv_email_verified)
    TextView tv_email_verified;



    @BindView(R.id.cv_change_password)
    CardView cv_change_password;

    @BindView(R.id.cv_invite)
    CardView cv_invite;

    @BindView(R.id.cv_logout)
    CardView cv_logout;

    @BindView(R.id.cv_profile)
    CardView cv_profile;

    @BindView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;

    @BindView(R.id.tv_toolbar_name)
    CustomTextViewBold tv_toolbar_name;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    MenuItem action_edit;

    /**
     * Holds the most recent dialog opened by showEmailDialog. The dialog callback writes
     * validation errors into it, so it must be set before that callback runs.
     */
    CustomEmailDialog emailDialog;

    private View viewRoot;

    private String mobileId, mobileVersion, mobileTime;
    String userName, userEmail, mobileNumber;

    /**
     * Sent as the referCode extra when the invite screen opens.
     */
    private String code = "";

    /**
     * Parsed from saved text with Boolean.parseBoolean, so only a case-insensitive "true" gives
     * true. A missing key is read as an empty string and gives false.
     */
    private boolean phoneVerified=false, emailVerified=false;

    String id;
    private String userStatus, userType, userId, token, phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewRoot = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, viewRoot);

        // Without this call the host would not ask this fragment to build its options menu, and
        // the edit action would not appear.
        setHasOptionsMenu(true);
        return  viewRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        setupToolbar();
        // getData must run before init, because the profile request in init reads the id and token
        // that getData loads.
        getData();
        init();



    }

    private void setupToolbar() {

        iv_toolbar_logo.setVisibility(View.GONE);
        tv_toolbar_name.setVisibility(View.GONE);

    }

    private void init() {

        App.getAppContext().setiShowProfileEdit(this);

        App.getAppPreference().saveString("receipt_feedback","false");
        App.getAppPreference().saveString("is_highlighted","true");

        new Authentication(getActivity());
        Authentication.initGoogle();

        // setData is called only on the success path, so the fields stay unfilled if this first
        // request fails.
        updateProfile();

    }

    private void updateProfile() {

        Map<String, String> params = new HashMap<>();
        // id comes from the saved _id preference; it is an empty string when none is saved.
        params.put("id", id);
        Utils.showProgressDilaog(getActivity());


        App.getApiHelper().getRestApiService(true).profileUpdatedRequest(token, params).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map response, retrofit2.Response response1) {
                // The dialog and spinner are stopped before parsing, so they end even when the
                // reply cannot be read.
                Utils.dismissProgressDilaog();
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                try {
                    // The body is written back to JSON text with Gson so that org.json can read
                    // it. Its data member is then read as text and parsed again as the profile
                    // object.
                    String json = new Gson().toJson(response1.body());
                    JSONObject jsonObject = new JSONObject(json);
                    String strdata = jsonObject.getString("data");
                    JSONObject jsonObject2 = new JSONObject(strdata);


                    // Each key is copied only when present, so a field missing from the reply
                    // keeps its previously saved value.
                    if (jsonObject2.has("_id")) {
                        String string = jsonObject2.getString("_id");
                        App.getAppPreference().saveString("_id", string);
                    }
                    if (jsonObject2.has("name")) {
                        String string = jsonObject2.getString("name");
                        App.getAppPreference().saveString("userName", string);
                    }
                    if (jsonObject2.has("email")) {
                        String string = jsonObject2.getString("email");
                        App.getAppPreference().saveString("email", string);
                    }
                    if (jsonObject2.has("phone")) {
                        String string = jsonObject2.getString("phone");
                        App.getAppPreference().saveString("phone", string);
                    }
                    if (jsonObject2.has("userType")) {
                        String string = jsonObject2.getString("userType");
                        App.getAppPreference().saveString("userType", string);
                    }
                    if (jsonObject2.has("status")) {
                        String string = jsonObject2.getString("status");
                        // Normalised through parseBoolean: a reply value of "TRUE" is saved as
                        // "true", and anything else, such as "yes", is saved as "false". The same
                        // holds for both verified flags below.
                        boolean status = Boolean.parseBoolean(string);
                        App.getAppPreference().saveString("status",  ""+status);

                    }
                    if (jsonObject2.has("phoneVerified")) {
                        String string = jsonObject2.getString("phoneVerified");
                        boolean mobile = Boolean.parseBoolean(string);
                        App.getAppPreference().saveString("phoneVerified", ""+mobile);
                    }

                    if (jsonObject2.has("emailVerified")) {
                        String string = jsonObject2.getString("emailVerified");
                        boolean email = Boolean.parseBoolean(string);
                        App.getAppPreference().saveString("emailVerified", ""+email);
                    }

                  // Reached only if every step above succeeded. Any exception, for example a reply
                  // with no data member, skips this call and leaves the views as they were.
                  setData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                Utils.dismissProgressDilaog();
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                try {
                    // Reads the message member of the error body; when it is absent, the alert
                    // gets null. A body that is not JSON goes to the generic alert below.
                    JSONObject jObjError = new JSONObject(errorBody.string());
                    String message = null;
                    if (jObjError.has("message"))
                        message = jObjError.getString("message");
                    Utils.showAlert(getActivity(), message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(getActivity(), "Internal server error. Please try after some time.");
                }
            }
        });
    }

    private void getData() {

        // id and userId both come from _id, and mobileNumber and phone both from phone. Missing
        // keys read as empty strings.
        userName = App.getAppPreference().getSavedString("userName", "");
        id =  App.getAppPreference().getSavedString("_id", "");
        userEmail =  App.getAppPreference().getSavedString("email", "");
        mobileNumber =  App.getAppPreference().getSavedString("phone", "");
        phoneVerified = Boolean.parseBoolean(App.getAppPreference().getSavedString("phoneVerified", ""));
        emailVerified =  Boolean.parseBoolean(App.getAppPreference().getSavedString("emailVerified", ""));
        token = App.getAppPreference().getSavedString("token", "");
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
        userId = App.getAppPreference().getSavedString("_id", "");
        phone = App.getAppPreference().getSavedString("phone", "");
        userType = App.getAppPreference().getSavedString("userType", "");
        userStatus = App.getAppPreference().getSavedString("status", "");
    }

    private void setData() {
        // Reloads from preferences first, so the views show the values updateProfile has just
        // saved.
        getData();
        ctv_name.setText(userName);
        ctv_email.setText(userEmail);
        ctv_mobile.setText(mobileNumber);


        // Visibilities are reset before the checks. The phone icon is always shown, with an image
        // chosen by its state. The email "Verify" text appears only in the unverified branch, and
        // the email icon only in the verified one.
        iv_phone_verified.setVisibility(View.VISIBLE);
        iv_email_verified.setVisibility(View.GONE);
        tv_email_verified.setVisibility(View.GONE);

        if (!phoneVerified) {
            iv_phone_verified.setImageDrawable(getResources().getDrawable(R.drawable.ic_info_yellow));
        } else {
            iv_phone_verified.setImageDrawable(getResources().getDrawable(R.drawable.ic_security_check));
        }
        if (!emailVerified){
            tv_email_verified.setText("Verify");
            tv_email_verified.setVisibility(View.VISIBLE);
            iv_email_verified.setVisibility(View.GONE);
        } else {
            iv_email_verified.setImageDrawable(getResources().getDrawable(R.drawable.ic_security_check));
            iv_email_verified.setVisibility(View.VISIBLE);
        }


    }



    private void showEmailDialog() {

        // A new dialog is created on each call and replaces the field; the current emailVerified
        // state is handed to it.
        emailDialog = new CustomEmailDialog(getActivity());
        emailDialog.setCanceledOnTouchOutside(true);
        emailDialog.setCancelable(true);
        emailDialog.setUpdateListener(this, emailVerified);
        emailDialog.show();
    }

    @Override
    public void onFinishYesNoDialog(boolean isDialogClick, int id, String email, String userName, int requestCode, boolean isNameEdit, boolean isEmailEdit) {

        // Only the update button is handled. With no connection nothing happens, and the dialog
        // stays open.
        switch (id) {
            case R.id.dx_update_button:
                if (Utils.checkInternetConnection(getActivity())) {
                    // An empty or malformed email sets an error on the dialog's field and keeps
                    // the dialog open. The three remaining branches all send the update and close
                    // the dialog, passing isEmailEdit through unchanged.
                    if (Utils.isEmpty(email)) {
                        emailDialog.ctv_check_email.setError("Please enter the email");
                    } else if (!Utils.isValidEmail(email)) {
                        emailDialog.ctv_check_email.setError("Please enter correct email id.");
                    } else if (isNameEdit) {
                        updateNameAndEmail(email, userName, isEmailEdit);
                        emailDialog.dismiss();
                    } else if (isEmailEdit) {
                        updateNameAndEmail(email, userName, isEmailEdit);
                        emailDialog.dismiss();
                    } else {
                        updateNameAndEmail(email, userName, isEmailEdit);
                        emailDialog.dismiss();
                    }
                }


                break;


        }


    }

    private void updateNameAndEmail(String email, String user_name, boolean isEmailEdit) {

        Utils.showProgressDilaog(getActivity());
        // The token is read again from preferences here, instead of using the field that getData
        // loaded.
        String token = App.getAppPreference().getSavedString("token","");

        // The request combines the new name and email with userId, phone, user type, status and
        // the device values last loaded by getData, under the label "Mobile Update".
        JsonObject jsonObject = JSONUtilObject.setRequestData(userId, user_name, email, phone, null, null, mobileId, mobileTime, mobileVersion, null, "Mobile Update", userType, userStatus,null );

        App.getApiHelper().getRestApiService(false).updateMobileResponse( token, jsonObject).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map response, Response response1) {

                Utils.dismissProgressDilaog();
                // The new email and name are saved locally only after the server accepts them. The
                // views are not refreshed here, so the notice below asks the user to refresh.
                App.getAppPreference().saveString("email", email);
                App.getAppPreference().saveString("userName", user_name);

                // An email change chains a second request that sends the verification link; a
                // name-only change just shows a notice.
                if (isEmailEdit) {
                    sendVerificationEmail(email, user_name);
                }  else {
                    Utils.showAlert(getActivity(),"Your name has updated. Please refresh your page!");
                }

            }

            @Override
            public void onFailure(ResponseBody errorBody) {

                Utils.dismissProgressDilaog();

                try {

                    JSONObject jObjError = new JSONObject(errorBody.string());
                    String message = null;
                    if (jObjError.has("message"))
                        message = jObjError.getString("message");


                    Utils.showAlert(getActivity(), message);

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(getActivity(), "Internal server error. Please try after some time.");

                }
            }

        });
    }

    private void sendVerificationEmail(String email, String user_name) {

        Utils.showProgressDilaog(getActivity());

        // Uses the id and token fields loaded by getData rather than fresh reads from preferences.
        JsonObject jsonObject = JSONUtilObject.sendVerificationData(id, user_name, email);


        App.getApiHelper().getRestApiService(true).sendVerificationEmail(token, jsonObject).enqueue(new RestCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, Response response1) {
                Utils.dismissProgressDilaog();

                Utils.generalOkAlert("Verification link has been sent on your email","Alert!",getActivity());
            }

            @Override
            public void onFailure(ResponseBody errorBody) {

                Utils.dismissProgressDilaog();
                try {
                    JSONObject jObjError = new JSONObject(errorBody.string());
                    String message = null;
                    if (jObjError.has("message"))
                        message = jObjError.getString("message");
                    Utils.showAlert(getActivity(), message);

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(getActivity(), "Internal server error. Please try after some time.");

                }
            }
        });
    }

    @OnClick(R.id.rl_mobile)
    public void onClickMobileVerification() {
        // Opens phone verification only while the phone is unverified, as last loaded; a tap on a
        // verified phone does nothing.
        if(!phoneVerified){
            Intent intent = new Intent(getActivity(), UpdateLoginActivity.class);
            startActivity(intent);
        }


    }

    @OnClick(R.id.cv_invite)
    public void onClickInvite() {

        Intent inviteIntent = new Intent(App.getAppContext(), InviteAndEarnActivity.class);
        inviteIntent.putExtra("referCode", code);
        startActivity(inviteIntent);
    }

    @OnClick(R.id.cv_change_password)
    public void onClickChangePassword() {

        startActivity(new Intent(App.getAppContext(), ChangePasswordActivity.class));
    }

    @OnClick(R.id.cv_profile)
    public void onClickProfile() {

        startActivity(new Intent(App.getAppContext(), AboutAppActivity.class));

    }

    @OnClick(R.id.cv_logout)
    public void onClickLogout() {

        // Signs out of the Facebook and Google sessions, then clears stored data before recording
        // the logged-out flag.
        LoginManager.getInstance().logOut();
        Authentication.signOut();
        App.getAppPreference().deleteDB();
        // Saved after deleteDB, so whatever that call clears, the flag ends as "false".
        App.getAppPreference().saveString("is_logged_in", "false");

        Intent loginView = new Intent(getActivity(), RegisterActivity.class);
        startActivity(loginView);
        // Finishing the host activity means the back button does not return to it after sign-out.
        getActivity().finish();
    }

    @Override
    public void onRefresh() {

        // A pull reruns the same profile request as startup; both its success and failure paths
        // stop this spinner.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorGoogle,
                R.color.green);
        updateProfile();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        menuInflater.inflate(R.menu.profile_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The edit action is made visible each time the menu is prepared.
        action_edit = menu.findItem(R.id.action_edit);
        action_edit.setVisible(true);
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The edit action must not reach this fragment's old views; a new view registers again.
        App.getAppContext().release(this);
    }

    @Override
    public void showEditButton(boolean isView) {
        // The flag is not read; every call opens the email dialog.
        showEmailDialog();
    }
}
