/*
 * Connects FeeDetailsActivity's annotated fields to views in its layout and wires two click
 * handlers: the course field runs onClickCourseName and the proceed button runs
 * onClickProceedButton. The one-argument constructor searches the activity window's decor view, so
 * setContentView must come before binding, as it does in onCreate. Every required lookup throws if
 * its id is missing or has the wrong type, so a layout change that drops or retypes one of these
 * views fails at bind time, not later. unbind nulls every bound field and detaches both click
 * listeners, and a second call throws.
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

public class FeeDetailsActivity_ViewBinding implements Unbinder {
  private FeeDetailsActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View inputCourseNameView;

  private View dxProceedBtnView;

  public FeeDetailsActivity_ViewBinding(FeeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeeDetailsActivity_ViewBinding(final FeeDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
    target.tv_toolbar_name = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tv_toolbar_name'", CustomTextViewBold.class);
    target.input_institue_name = Utils.findRequiredViewAsType(source, R.id.input_institue_name, "field 'input_institue_name'", CustomEditTextViewMedium.class);
    target.input_location = Utils.findRequiredViewAsType(source, R.id.input_location, "field 'input_location'", CustomEditTextViewMedium.class);
    target.input_register = Utils.findRequiredViewAsType(source, R.id.input_register, "field 'input_register'", CustomEditTextViewMedium.class);
    target.input_student = Utils.findRequiredViewAsType(source, R.id.input_student, "field 'input_student'", CustomEditTextViewMedium.class);
    target.input_father = Utils.findRequiredViewAsType(source, R.id.input_father, "field 'input_father'", CustomEditTextViewMedium.class);
    View view;
    // The course field is both bound as a field and given a listener, so tapping it opens course
    // selection.
    view = Utils.findRequiredView(source, R.id.input_course_name, "field 'input_course_name' and method 'onClickCourseName'");
    target.input_course_name = Utils.castView(view, R.id.input_course_name, "field 'input_course_name'", CustomEditTextViewMedium.class);
    inputCourseNameView = view;
    // Debouncing collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCourseName();
      }
    });
    // The same lookup, cast and debounced listener for the proceed button, which launches the
    // payment screen.
    view = Utils.findRequiredView(source, R.id.dx_proceed_btn, "field 'dx_proceed_btn' and method 'onClickProceedButton'");
    target.dx_proceed_btn = Utils.castView(view, R.id.dx_proceed_btn, "field 'dx_proceed_btn'", LoadingButton.class);
    dxProceedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceedButton();
      }
    });
  }

  @Override
  public void unbind() {
    FeeDetailsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_name = null;
    target.input_institue_name = null;
    target.input_location = null;
    target.input_register = null;
    target.input_student = null;
    target.input_father = null;
    target.input_course_name = null;
    target.dx_proceed_btn = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call back
    // into the activity.
    inputCourseNameView.setOnClickListener(null);
    inputCourseNameView = null;
    dxProceedBtnView.setOnClickListener(null);
    dxProceedBtnView = null;
  }
}
