/*
 * Wires the update-login screen's views into the activity's fields and routes taps on seven of
 * them to the activity's handler methods. The constructor looks up each view by id in the given
 * root and casts it to the field's type. For each clickable view it also keeps the view here and
 * sets a listener that calls back into the activity. unbind may run once: afterwards the
 * activity's fields are null and the seven listeners are removed, and a second call throws. The
 * update and submit buttons both lead to onClickUpdateButton.
 */
package com.pelrerex.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.pelrerex.R;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.widget.CustomTextViewMedium;

public class UpdateLoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UpdateLoginActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach the listener it set;
   * the text fields and the timer get no listener and so no such field.
   */
  private View updateButtonView;

  private View submitView;

  private View sendOtpView;

  private View verifyView;

  private View editView;

  private View resendOtpView;

  private View skipView;

  /**
   * For an activity, views are searched from the window's decor view, so the layout must already
   * be set when this runs.
   */
  @UiThread
  public UpdateLoginActivity_ViewBinding(UpdateLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLoginActivity_ViewBinding(final UpdateLoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while the field is cast and its
    // listener is set.
    View view;
    // Each lookup throws an exception containing the quoted description when the id is absent from
    // the layout or the view has another type. A layout change that drops one of these ids
    // therefore fails here, at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
    target.tv_toolbar_name = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tv_toolbar_name'", CustomTextViewBold.class);
    view = Utils.findRequiredView(source, R.id.dx_update_button, "field 'dx_update_button' and method 'onClickUpdateButton'");
    target.dx_update_button = Utils.castView(view, R.id.dx_update_button, "field 'dx_update_button'", LoadingButton.class);
    updateButtonView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap calls onClickUpdateButton once. The anonymous listener holds
    // the activity, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.dx_send_otp, "field 'dx_send_otp' and method 'onClickSendOtp'");
    target.dx_send_otp = Utils.castView(view, R.id.dx_send_otp, "field 'dx_send_otp'", LoadingButton.class);
    sendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendOtp();
      }
    });
    // The submit button shares onClickUpdateButton with the update button, and that method takes
    // no argument, so it cannot tell which of the two was pressed.
    view = Utils.findRequiredView(source, R.id.dx_submit, "field 'dx_submit' and method 'onClickUpdateButton'");
    target.dx_submit = Utils.castView(view, R.id.dx_submit, "field 'dx_submit'", LoadingButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.dx_verify, "field 'dx_verify' and method 'onClickProceedOTP'");
    target.dx_verify = Utils.castView(view, R.id.dx_verify, "field 'dx_verify'", LoadingButton.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceedOTP();
      }
    });
    target.ctv_mobile = Utils.findRequiredViewAsType(source, R.id.ctv_mobile, "field 'ctv_mobile'", CustomEditTextViewMedium.class);
    target.ctv_otp = Utils.findRequiredViewAsType(source, R.id.ctv_otp, "field 'ctv_otp'", CustomEditTextViewMedium.class);
    target.ctv_email = Utils.findRequiredViewAsType(source, R.id.ctv_email, "field 'ctv_email'", CustomEditTextViewMedium.class);
    target.ctv_name = Utils.findRequiredViewAsType(source, R.id.ctv_name, "field 'ctv_name'", CustomEditTextViewMedium.class);
    target.rl_edit_mobile = Utils.findRequiredViewAsType(source, R.id.rl_edit_mobile, "field 'rl_edit_mobile'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickEditMobile'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_resend_otp, "field 'ctv_resend_otp' and method 'onClickResendOtp'");
    target.ctv_resend_otp = Utils.castView(view, R.id.ctv_resend_otp, "field 'ctv_resend_otp'", CustomTextViewMedium.class);
    resendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResendOtp();
      }
    });
    target.ctv_timer = Utils.findRequiredViewAsType(source, R.id.ctv_timer, "field 'ctv_timer'", CustomTextViewMedium.class);
    view = Utils.findRequiredView(source, R.id.ctv_skip, "field 'ctv_skip' and method 'onClickSkip'");
    target.ctv_skip = Utils.castView(view, R.id.ctv_skip, "field 'ctv_skip'", CustomTextViewMedium.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before anything else, so even if a later step throws, the next unbind
    // call throws the already-cleared error instead of running again.
    UpdateLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // itself is still referenced.
    target.toolbar = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_name = null;
    target.dx_update_button = null;
    target.dx_send_otp = null;
    target.dx_submit = null;
    target.dx_verify = null;
    target.ctv_mobile = null;
    target.ctv_otp = null;
    target.ctv_email = null;
    target.ctv_name = null;
    target.rl_edit_mobile = null;
    target.iv_edit = null;
    target.ctv_resend_otp = null;
    target.ctv_timer = null;
    target.ctv_skip = null;

    // Removing each listener drops the reference from the view back to the activity. Every one of
    // these fields was set in the constructor, so none is null on the first unbind.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    sendOtpView.setOnClickListener(null);
    sendOtpView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    editView.setOnClickListener(null);
    editView = null;
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
