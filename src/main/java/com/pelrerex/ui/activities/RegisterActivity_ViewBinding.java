/*
 * Binds the registration screen's views to fields of a RegisterActivity and routes their click and
 * touch events to its handler methods, then undoes all of it in unbind. The constructor looks up
 * each view under a root view, casts it to the field's declared type and stores it on the target.
 * Views that receive listeners are also kept in this object's own fields, so unbind can detach
 * exactly the listeners that were attached. Construct once after the activity's layout is in
 * place, then call unbind at most once; a second call throws.
 */
package com.pelrerex.ui.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.android.material.textfield.TextInputLayout;
import com.pelrerex.R;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextView;
import com.pelrerex.widget.CustomTextViewMedium;

/**
 * Unbinder implementation whose lifetime is tied to one target: the target field doubles as the
 * "still bound" flag that unbind checks and clears.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads it into a local, then nulls it before
     * touching any views.
     */
    private RegisterActivity target;

    /**
     * Each of these holds a view that got at least one listener, so unbind can reach it even when
     * the target has no field for it. The last six (view7f090068 onward) are listener-only views
     * that are never stored on the target. Views bound without listeners are not kept here at all.
     */
    private View view7f09006e;
    private View view7f090070;
    private View view7f09030c;
    private View view7f0900cb;
    private View view7f090113;
    private View view7f0900d4;
    private View view7f09006d;
    private View view7f09010a;
    private View view7f09010f;
    private View view7f090188;
    private View view7f0900db;
    private View view7f090068;
    private View view7f09006f;
    private View view7f090073;
    private View view7f090069;
    private View view7f090074;
    private View view7f09006a;

    /**
     * Searches from the window's decor view, so the activity must already have set its content
     * view; otherwise the first required lookup throws IllegalStateException naming the missing
     * field or method.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below is relative to source, so any subtree that holds all the listed ids works
     * as a root. Binding stops at the first id that is missing or has the wrong type.
     */
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Reused for each listener-bearing view: it is cast into the target field, copied into the
        // matching private field, then given its listeners.
        View view;
        // The quoted description only shapes the exception message when the id is absent; it has
        // no effect on the binding itself.
        view = Utils.findRequiredView(source, R.id.btn_fb_login, "field 'btn_fb_login', method 'onClickFacebook', and method 'onTouch'");
        target.btn_fb_login = Utils.castView(view, R.id.btn_fb_login, "field 'btn_fb_login'", ImageView.class);
        view7f09006e = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the main thread
        // has finished with the previous one, which keeps a double tap from calling
        // onClickFacebook twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFacebook();
            }
        });
        // The return value of target.onTouch is passed straight back to Android. If it returns
        // true for a gesture, the view's own touch handling is skipped, so the click listener set
        // above does not fire for that gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // onClickGoogle receives the clicked view because three different views call it (this one,
        // btnFirstSignin and btn_google_fb). The handler can tell them apart only through that
        // argument.
        view = Utils.findRequiredView(source, R.id.btn_google_login, "field 'btn_google_login', method 'onClickGoogle', and method 'onTouch'");
        target.btn_google_login = Utils.castView(view, R.id.btn_google_login, "field 'btn_google_login'", ImageView.class);
        view7f090070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoogle(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Click-only binding: no touch listener, so unbind clears only the click listener on
        // view7f09030c.
        view = Utils.findRequiredView(source, R.id.sign_up_email_btn, "field 'sign_up_email_btn' and method 'onClickSignUpEmailButton'");
        target.sign_up_email_btn = Utils.castView(view, R.id.sign_up_email_btn, "field 'sign_up_email_btn'", Button.class);
        view7f09030c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSignUpEmailButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_login, "field 'ctv_login' and method 'onClickLoginText'");
        target.ctv_login = Utils.castView(view, R.id.ctv_login, "field 'ctv_login'", CustomTextView.class);
        view7f0900cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLoginText();
            }
        });
        // Stored as a LoadingButton rather than a plain Button; castView throws if the layout
        // declares this id with an incompatible class.
        view = Utils.findRequiredView(source, R.id.dx_register_button, "field 'dx_register_button' and method 'onClickRegisterButton'");
        target.dx_register_button = Utils.castView(view, R.id.dx_register_button, "field 'dx_register_button'", LoadingButton.class);
        view7f090113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRegisterButton();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step. It is used for fields
        // with no listeners, which is why these views get no private copy and unbind only nulls
        // the target field.
        target.ctv_your_name = Utils.findRequiredViewAsType(source, R.id.ctv_your_name, "field 'ctv_your_name'", CustomEditTextViewMedium.class);
        target.ctv_email = Utils.findRequiredViewAsType(source, R.id.ctv_email, "field 'ctv_email'", CustomEditTextViewMedium.class);
        target.ctv_mobile = Utils.findRequiredViewAsType(source, R.id.ctv_mobile, "field 'ctv_mobile'", CustomEditTextViewMedium.class);
        // The password field gets a touch listener but no click listener. Returning true from
        // target.onTouch here consumes the touch before the text field handles it.
        view = Utils.findRequiredView(source, R.id.ctv_password, "field 'ctv_password' and method 'onTouch'");
        target.ctv_password = Utils.castView(view, R.id.ctv_password, "field 'ctv_password'", CustomEditTextViewMedium.class);
        view7f0900d4 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.ctv_referral_code = Utils.findRequiredViewAsType(source, R.id.ctv_referral_code, "field 'ctv_referral_code'", CustomEditTextViewMedium.class);
        // onEnterClicked gets the view itself, unlike most handlers here, which take no arguments.
        view = Utils.findRequiredView(source, R.id.btn_enter_referral, "field 'btn_enter_referral' and method 'onEnterClicked'");
        target.btn_enter_referral = Utils.castView(view, R.id.btn_enter_referral, "field 'btn_enter_referral'", CustomTextView.class);
        view7f09006d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnterClicked(v);
            }
        });
        target.layout_referral = Utils.findRequiredViewAsType(source, R.id.layout_referral, "field 'layout_referral'", TextInputLayout.class);
        target.ctv_mobile_number = Utils.findRequiredViewAsType(source, R.id.ctv_mobile_number, "field 'ctv_mobile_number'", CustomEditTextViewMedium.class);
        // Bound as a plain Button, while dx_proceed_otp below is a LoadingButton; each cast must
        // match the layout's class for its id.
        view = Utils.findRequiredView(source, R.id.dx_login_otp, "field 'dx_login_otp' and method 'onClickLoginOtp'");
        target.dx_login_otp = Utils.castView(view, R.id.dx_login_otp, "field 'dx_login_otp'", Button.class);
        view7f09010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLoginOtp();
            }
        });
        // The OTP entry field and its container are bound without listeners; only the buttons
        // around them react to input.
        target.ctv_enter_otp = Utils.findRequiredViewAsType(source, R.id.ctv_enter_otp, "field 'ctv_enter_otp'", CustomEditTextViewMedium.class);
        target.rl_enter_otp = Utils.findRequiredViewAsType(source, R.id.rl_enter_otp, "field 'rl_enter_otp'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.dx_proceed_otp, "field 'dx_proceed_otp' and method 'onClickProceedOTP'");
        target.dx_proceed_otp = Utils.castView(view, R.id.dx_proceed_otp, "field 'dx_proceed_otp'", LoadingButton.class);
        view7f09010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickProceedOTP();
            }
        });
        target.ll_login_otp = Utils.findRequiredViewAsType(source, R.id.ll_login_otp, "field 'll_login_otp'", ConstraintLayout.class);
        // An ImageView used as a tap target. Its click reaches onClickEditMobile through the same
        // debouncing wrapper as the buttons.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickEditMobile'");
        target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        view7f090188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditMobile();
            }
        });
        target.layout_register = Utils.findRequiredViewAsType(source, R.id.layout_register, "field 'layout_register'", NestedScrollView.class);
        // Only ctv_resend_otp among the OTP text views is clickable; ctv_timer and ctv_skip below
        // get no listeners.
        view = Utils.findRequiredView(source, R.id.ctv_resend_otp, "field 'ctv_resend_otp' and method 'onClickResendOtp'");
        target.ctv_resend_otp = Utils.castView(view, R.id.ctv_resend_otp, "field 'ctv_resend_otp'", CustomTextViewMedium.class);
        view7f0900db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickResendOtp();
            }
        });
        target.ctv_timer = Utils.findRequiredViewAsType(source, R.id.ctv_timer, "field 'ctv_timer'", CustomTextViewMedium.class);
        target.ctv_skip = Utils.findRequiredViewAsType(source, R.id.ctv_skip, "field 'ctv_skip'", CustomTextViewMedium.class);
        target.otpDescription = Utils.findRequiredViewAsType(source, R.id.otpDescription, "field 'otpDescription'", TextView.class);
        // No target field for btnFirstSignin: it exists only to forward clicks to onClickGoogle
        // and touches to onTouch, the same pair btn_google_login uses.
        view = Utils.findRequiredView(source, R.id.btnFirstSignin, "method 'onClickGoogle' and method 'onTouch'");
        view7f090068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoogle(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // btn_google_fb shares onClickGoogle but gets no touch listener, so touches on it never
        // reach target.onTouch.
        view = Utils.findRequiredView(source, R.id.btn_google_fb, "method 'onClickGoogle'");
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoogle(v);
            }
        });
        // onClickPhone is shared by four views (this one, btnHidePhoneLayout, btn_phone_number and
        // btnSecondSignin). Only this one also forwards touches.
        view = Utils.findRequiredView(source, R.id.btn_phone_login, "method 'onClickPhone' and method 'onTouch'");
        view7f090073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPhone(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHidePhoneLayout, "method 'onClickPhone'");
        view7f090069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPhone(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone_number, "method 'onClickPhone'");
        view7f090074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPhone(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSecondSignin, "method 'onClickPhone'");
        view7f09006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPhone(v);
            }
        });
    }

    /**
     * Releases every reference the constructor created: first the target's fields, then the
     * listeners on each kept view, then the kept views themselves.
     */
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind, or one after a failed bind cleared target, ends here instead of hitting
        // null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining work so the guard above trips on any later call, even if
        // something below throws.
        this.target = null;

        // Only fields that the constructor assigned are nulled. Listener-only views like
        // btnFirstSignin have no field on the target to clear.
        target.btn_fb_login = null;
        target.btn_google_login = null;
        target.sign_up_email_btn = null;
        target.ctv_login = null;
        target.dx_register_button = null;
        target.ctv_your_name = null;
        target.ctv_email = null;
        target.ctv_mobile = null;
        target.ctv_password = null;
        target.ctv_referral_code = null;
        target.btn_enter_referral = null;
        target.layout_referral = null;
        target.ctv_mobile_number = null;
        target.dx_login_otp = null;
        target.ctv_enter_otp = null;
        target.rl_enter_otp = null;
        target.dx_proceed_otp = null;
        target.ll_login_otp = null;
        target.iv_edit = null;
        target.layout_register = null;
        target.ctv_resend_otp = null;
        target.ctv_timer = null;
        target.ctv_skip = null;
        target.otpDescription = null;

        // Each view has exactly the listener kinds the constructor attached removed from it. A
        // view that got both click and touch has both nulled here.
        view7f09006e.setOnClickListener(null);
        view7f09006e.setOnTouchListener(null);
        view7f09006e = null;
        view7f090070.setOnClickListener(null);
        view7f090070.setOnTouchListener(null);
        view7f090070 = null;
        view7f09030c.setOnClickListener(null);
        view7f09030c = null;
        view7f0900cb.setOnClickListener(null);
        view7f0900cb = null;
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
        // The password view only ever had a touch listener, so there is no click listener to
        // clear.
        view7f0900d4.setOnTouchListener(null);
        view7f0900d4 = null;
        view7f09006d.setOnClickListener(null);
        view7f09006d = null;
        view7f09010a.setOnClickListener(null);
        view7f09010a = null;
        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;
        // The six listener-only views are detached last. After this the binding holds no views and
        // cannot be reused.
        view7f090068.setOnClickListener(null);
        view7f090068.setOnTouchListener(null);
        view7f090068 = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f090073.setOnClickListener(null);
        view7f090073.setOnTouchListener(null);
        view7f090073 = null;
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f090074.setOnClickListener(null);
        view7f090074 = null;
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
    }
}
