/*
 * The constructor assigns each bound field of the target from the source view and attaches
 * debouncing click listeners that call the fragment's methods. unbind reverses it: it clears the
 * target reference, nulls every field it set and removes the five listeners, so the fragment holds
 * no views once its own view is gone. unbind may run at most once, after the constructor.
 */
package com.pelrerex.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerex.R;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewBold;

/**
 * Binds ProfileFragment's fields and its five click handlers to the inflated layout, and undoes
 * that in unbind.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    private ProfileFragment target;

    /**
     * These hold the clickable views so unbind can remove their listeners.
     */
    private View view7f090228;
    private View view7f090227;
    private View view7f090229;
    private View view7f090226;
    private View view7f090224;

    /**
     * Must run on the main thread, as view lookups and listener changes do.
     */
    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the description string names the field in that error.
        target.ctv_email = Utils.findRequiredViewAsType(source, R.id.ctv_email, "field 'ctv_email'", CustomEditTextViewMedium.class);
        target.ctv_mobile = Utils.findRequiredViewAsType(source, R.id.ctv_mobile, "field 'ctv_mobile'", CustomEditTextViewMedium.class);
        target.ctv_name = Utils.findRequiredViewAsType(source, R.id.ctv_name, "field 'ctv_name'", CustomEditTextViewMedium.class);
        target.iv_email_verified = Utils.findRequiredViewAsType(source, R.id.iv_email_verified, "field 'iv_email_verified'", ImageView.class);
        target.iv_phone_verified = Utils.findRequiredViewAsType(source, R.id.iv_phone_verified, "field 'iv_phone_verified'", ImageView.class);
        target.tv_email_verified = Utils.findRequiredViewAsType(source, R.id.tv_email_verified, "field 'tv_email_verified'", TextView.class);
        // Views that have both a field and a click method are looked up once, cast to the field's
        // type, then given a listener.
        view = Utils.findRequiredView(source, R.id.cv_change_password, "field 'cv_change_password' and method 'onClickChangePassword'");
        target.cv_change_password = Utils.castView(view, R.id.cv_change_password, "field 'cv_change_password'", CardView.class);
        view7f090228 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been handled, so a double tap calls onClickChangePassword once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the final parameter, not this.target, so the handler would still
                // reach the fragment after unbind nulled the field; unbind removes the listener
                // for that reason.
                target.onClickChangePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_invite, "field 'cv_invite' and method 'onClickInvite'");
        target.cv_invite = Utils.castView(view, R.id.cv_invite, "field 'cv_invite'", CardView.class);
        view7f090227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInvite();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_logout, "field 'cv_logout' and method 'onClickLogout'");
        target.cv_logout = Utils.castView(view, R.id.cv_logout, "field 'cv_logout'", CardView.class);
        view7f090229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLogout();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_profile, "field 'cv_profile' and method 'onClickProfile'");
        target.cv_profile = Utils.castView(view, R.id.cv_profile, "field 'cv_profile'", CardView.class);
        view7f090226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickProfile();
            }
        });
        // Plain fields resume after the click views; the order does not matter, as each lookup is
        // independent.
        target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
        target.tv_toolbar_name = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tv_toolbar_name'", CustomTextViewBold.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The mobile row has a click method but no field.
        view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onClickMobileVerification'");
        view7f090224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMobileVerification();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the null check above rejects any later call.
        this.target = null;

        // Nulls the same fields the constructor set, the four card fields included; the rl_mobile
        // row had no field to clear.
        target.ctv_email = null;
        target.ctv_mobile = null;
        target.ctv_name = null;
        target.iv_email_verified = null;
        target.iv_phone_verified = null;
        target.tv_email_verified = null;
        target.cv_change_password = null;
        target.cv_invite = null;
        target.cv_logout = null;
        target.cv_profile = null;
        target.iv_toolbar_logo = null;
        target.tv_toolbar_name = null;
        target.swipeRefreshLayout = null;
        target.toolbar = null;

        // Removing the listeners lets the views drop the anonymous classes that refer to the
        // fragment; every view field is used without a check, so the constructor must have
        // completed.
        view7f090228.setOnClickListener(null);
        view7f090228 = null;
        view7f090227.setOnClickListener(null);
        view7f090227 = null;
        view7f090229.setOnClickListener(null);
        view7f090229 = null;
        view7f090226.setOnClickListener(null);
        view7f090226 = null;
        view7f090224.setOnClickListener(null);
        view7f090224 = null;
    }
}
