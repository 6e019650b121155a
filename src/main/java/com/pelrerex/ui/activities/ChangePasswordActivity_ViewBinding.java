/*
 * Connects ChangePasswordActivity's annotated fields to the matching views in its layout and
 * routes clicks on the update button to onClickUpdateButton. The one-argument constructor searches
 * the activity window's decor view, so the layout must already be set when binding happens, as
 * onCreate does by calling setContentView before ButterKnife.bind. unbind reverses all of this: it
 * nulls every field, removes the click listener, and can be called only once.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept separately so unbind can remove the listener after the target's field has been nulled.
   */
  private View dxUpdatedButtonView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    // Throws an exception naming the quoted field if the id is missing or the view is not of the
    // given type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
    target.tv_toolbar_name = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tv_toolbar_name'", CustomTextViewBold.class);
    target.ctv_old_password = Utils.findRequiredViewAsType(source, R.id.ctv_old_password, "field 'ctv_old_password'", CustomEditTextViewMedium.class);
    target.ctv_new_password = Utils.findRequiredViewAsType(source, R.id.ctv_new_password, "field 'ctv_new_password'", CustomEditTextViewMedium.class);
    target.ctv_confirm_password = Utils.findRequiredViewAsType(source, R.id.ctv_confirm_password, "field 'ctv_confirm_password'", CustomEditTextViewMedium.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dx_updated_button, "field 'dx_updated_button' and method 'onClickUpdateButton'");
    target.dx_updated_button = Utils.castView(view, R.id.dx_updated_button, "field 'dx_updated_button'", LoadingButton.class);
    dxUpdatedButtonView = view;
    // The debouncing listener collapses rapid repeated taps, so one press sends one password
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateButton();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_name = null;
    target.ctv_old_password = null;
    target.ctv_new_password = null;
    target.ctv_confirm_password = null;
    target.dx_updated_button = null;

    dxUpdatedButtonView.setOnClickListener(null);
    dxUpdatedButtonView = null;
  }
}
