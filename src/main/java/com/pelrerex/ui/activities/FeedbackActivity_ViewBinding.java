/*
 * Connects FeedbackActivity's view fields to the views in its layout by id and routes taps on the
 * submit button to onClickSubmitBUtton. The constructor taking a source view does the lookups; the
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Held separately so unbind can still remove the listener after the target's field is nulled.
   */
  private View dxSubmitBtnView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
    target.tv_toolbar_name = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tv_toolbar_name'", CustomTextViewBold.class);
    target.input_tell_us = Utils.findRequiredViewAsType(source, R.id.input_tell_us, "field 'input_tell_us'", CustomEditTextViewMedium.class);
    view = Utils.findRequiredView(source, R.id.dx_submit_btn, "field 'dx_submit_btn' and method 'onClickSubmitBUtton'");
    target.dx_submit_btn = Utils.castView(view, R.id.dx_submit_btn, "field 'dx_submit_btn'", LoadingButton.class);
    dxSubmitBtnView = view;
    // The debouncing listener drops further taps that arrive before the first one has been
    // handled, so one quick double tap triggers a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBUtton();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_name = null;
    target.input_tell_us = null;
    target.dx_submit_btn = null;

    // Removing the listener stops the button from holding a reference to the activity.
    dxSubmitBtnView.setOnClickListener(null);
    dxSubmitBtnView = null;
  }
}
