/*
 * Connects ForgotActivity's view fields to the views in its layout by id and routes taps on the
 * reset button to onClickForgotButton. The constructor taking a source view does the lookups; the
 * single-argument form searches the activity's window. unbind clears the fields and the click
 * listener and may run only once.
 */
package com.pelrerex.ui.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.pelrerex.R;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewBold;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  /**
   * Kept so unbind can still remove the listener after the target's button field is set to null.
   */
  private View dxForgotPasswordView;

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    // Uses the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
    target.tv_toolbar_name = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tv_toolbar_name'", CustomTextViewBold.class);
    view = Utils.findRequiredView(source, R.id.dx_forgot_password, "field 'dx_forgot_password' and method 'onClickForgotButton'");
    target.dx_forgot_password = Utils.castView(view, R.id.dx_forgot_password, "field 'dx_forgot_password'", LoadingButton.class);
    dxForgotPasswordView = view;
    // The debouncing listener drops further taps that arrive before the first one has been
    // handled, so a quick double tap sends one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotButton();
      }
    });
    target.ctv_email = Utils.findRequiredViewAsType(source, R.id.ctv_email, "field 'ctv_email'", CustomEditTextViewMedium.class);
  }

  @Override
  public void unbind() {
    ForgotActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_name = null;
    target.dx_forgot_password = null;
    target.ctv_email = null;

    // Removing the listener stops the button from holding a reference to the activity.
    dxForgotPasswordView.setOnClickListener(null);
    dxForgotPasswordView = null;
  }
}
