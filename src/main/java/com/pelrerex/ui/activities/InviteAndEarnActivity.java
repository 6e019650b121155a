/*
 * Shows the user's referral code and lets them share it, or sends them to help when no code is
 * known. onCreate binds the views, then getData loads saved values from preferences and the
 * "referCode" extra. setText picks the screen text from whether that code is empty. The button
 * click makes the same empty check to choose between leaving for help and starting a share intent.
 * The options menu is inflated only so that both of its items can be hidden, which leaves just the
 * up arrow.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.widget.CustomTextViewMedium;

public class InviteAndEarnActivity extends AppCompatActivity {

    private static final String TAG = InviteAndEarnActivity.class.getSimpleName();
    /**
     * Loaded from preferences in getData, with an empty string as the default for a missing key.
     */
    String _Id, mobileId, token, mobileTime, mobileVersion;
    static Activity activity;
    MenuItem action_search;
    MenuItem action_settings;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @BindView(R.id.ctv_refer_code) CustomTextViewMedium ctv_refer_code;
    @BindView(R.id.dx_invite_btn) LoadingButton dx_invite_btn;
    @BindView(R.id.tv_toolbar_name) CustomTextViewBold tv_toolbar_name;
    /**
     * Comes from the "referCode" extra; an empty string means the user has no code yet.
     */
    String referralCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_and_earn);
        ButterKnife.bind(this);
        activity = this;

        setupToolbar();
        getData();
        setText();
    }

    private void setupToolbar(){
        // The toolbar shows the text title in place of the logo.
        iv_toolbar_logo.setVisibility(View.GONE);
        tv_toolbar_name.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getData() {
        _Id = App.getAppPreference().getSavedString("_id", "");
        token = App.getAppPreference().getSavedString("token", "");
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
        referralCode = getIntent().getStringExtra("referCode");
    }

    private void setText() {
        tv_toolbar_name.setText("Invite & Earn");
        // An empty code changes the button label to "Request Code" and shows " ? " where the code
        // would be; otherwise the button keeps its layout label.
        if (referralCode.equalsIgnoreCase(""))
        {
            dx_invite_btn.setText("Request Code");
            ctv_refer_code.setText(" ? ");
        }
        else{
            ctv_refer_code.setText(referralCode);
        }
    }

    @OnClick(R.id.dx_invite_btn)
    public void onClickInviteButton() {
        // Both branches end the loading animation at once with loadingFailed, so the button does
        // not stay in a loading state.
        dx_invite_btn.startLoading();
        if (referralCode.equalsIgnoreCase("")){
            dx_invite_btn.loadingFailed();
            // With no code, this screen finishes and the main activity is asked to show its help
            // section.
            finish();
            App.getAppContext().getMainActivity().selectedHelp();
        }else{
            dx_invite_btn.loadingFailed();
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // The share text is a store link and then a line naming the code; for example, the
            // code ABC12 gives "Use refer code - ABC12 to sign up.".
            String shareBody = "https://play.google.com/store/apps/details?id=com.pelrerex\n"+"Use refer code - "+referralCode+" to sign up.";
            sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
            sharingIntent.setType("text/plain");
            // The plain-text ACTION_SEND intent is started directly, without a chooser.
            startActivity(sharingIntent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        action_settings = menu.findItem(R.id.action_settings);
        action_search = menu.findItem(R.id.action_search);
        // Both menu items are hidden every time the menu is prepared, so only the home arrow acts.
        action_settings.setVisible(false);
        action_search.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
