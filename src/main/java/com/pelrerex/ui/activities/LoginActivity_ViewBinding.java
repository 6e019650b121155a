/*
 * Connects LoginActivity to its layout: the constructor looks up each annotated view under a root
 * view, stores it in the activity's field and gives the clickable ones a debounced listener that
 * calls the matching handler. unbind undoes this once, clearing the fields and listeners so the
 * views stop referring to the activity. A missing or wrongly typed view makes construction fail,
 * with the description passed to each lookup naming the field and handler involved.
 */
package com.pelrerex.ui.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.pelrerex.R;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.widget.CustomTextViewMedium;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private LoginActivity target;

    /**
     * Each of these keeps one clicked view, assigned just after its lookup, so unbind can remove
     * that view's listener.
     */
    private View view7f09006e;
    private View view7f090070;
    private View view7f090109;
    private View view7f0900c9;
    private View view7f090075;
    private View view7f090164;
    private View view7f090195;

    /**
     * Uses the window's decor view as the root, so any view in the activity's content can be
     * found.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws when the id is absent, and each typed lookup also when the view
     * is not of the stated class.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
        target.tv_toolbar_name = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tv_toolbar_name'", CustomTextViewBold.class);
        // Views with a click handler are found once as plain views, cast for the field, and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.btn_fb_login, "field 'btn_fb_login' and method 'onClickFacebook'");
        target.btn_fb_login = Utils.castView(view, R.id.btn_fb_login, "field 'btn_fb_login'", CustomTextViewMedium.class);
        view7f09006e = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFacebook();
            }

        });
        view = Utils.findRequiredView(source, R.id.btn_google_login, "field 'btn_google_login' and method 'onClickGoogle'");
        target.btn_google_login = Utils.castView(view, R.id.btn_google_login, "field 'btn_google_login'", CustomTextViewMedium.class);
        view7f090070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoogle();
            }

        });
        view = Utils.findRequiredView(source, R.id.dx_login_button, "field 'dx_login_button' and method 'onClickLoginButton'");
        target.dx_login_button = Utils.castView(view, R.id.dx_login_button, "field 'dx_login_button'", LoadingButton.class);
        view7f090109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoginButton();
            }

        });
        // The text fields have no click handler, so they are looked up by type only and not kept.
        target.ctv_email = Utils.findRequiredViewAsType(source, R.id.ctv_email, "field 'ctv_email'", CustomEditTextViewMedium.class);
        target.ctv_password = Utils.findRequiredViewAsType(source, R.id.ctv_password, "field 'ctv_password'", CustomEditTextViewMedium.class);
        view = Utils.findRequiredView(source, R.id.ctv_forgot_password, "field 'ctv_forgot_password' and method 'onClickForgotPassword'");
        target.ctv_forgot_password = Utils.castView(view, R.id.ctv_forgot_password, "field 'ctv_forgot_password'", CustomTextViewMedium.class);
        view7f0900c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForgotPassword();
            }

        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClickRegister'");
        target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", CustomTextViewMedium.class);
        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegister();
            }

        });
        view = Utils.findRequiredView(source, R.id.image_chat, "field 'image_chat' and method 'onClickImageChat'");
        target.image_chat = Utils.castView(view, R.id.image_chat, "field 'image_chat'", ImageView.class);
        view7f090164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImageChat();
            }

        });
        view = Utils.findRequiredView(source, R.id.iv_whatsapp, "field 'iv_whatsapp' and method 'OnClickWhatsapp'");
        target.iv_whatsapp = Utils.castView(view, R.id.iv_whatsapp, "field 'iv_whatsapp'", CircleImageView.class);
        view7f090195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickWhatsapp();
            }

        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields and detaching each listener drops the references between
        // the views and the activity.
        target.toolbar = null;
        target.iv_toolbar_logo = null;
        target.tv_toolbar_name = null;
        target.btn_fb_login = null;
        target.btn_google_login = null;
        target.dx_login_button = null;
        target.ctv_email = null;
        target.ctv_password = null;
        target.ctv_forgot_password = null;
        target.btn_register = null;
        target.image_chat = null;
        target.iv_whatsapp = null;

        view7f09006e.setOnClickListener(null);
        view7f09006e = null;
        view7f090070.setOnClickListener(null);
        view7f090070 = null;
        view7f090109.setOnClickListener(null);
        view7f090109 = null;
        view7f0900c9.setOnClickListener(null);
        view7f0900c9 = null;
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
        view7f090164.setOnClickListener(null);
        view7f090164 = null;
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
    }
}
