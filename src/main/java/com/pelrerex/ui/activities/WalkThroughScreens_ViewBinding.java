/*
 * Looks up the walkthrough activity's pager, indicator and two buttons by id and stores them in
 * the activity's fields, then clears them again in unbind. No listeners are set here because the
 * activity attaches its own, so unbind only nulls fields.
 */
package com.pelrerex.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerex.R;
import com.pelrerex.widget.CustomTextView;
import com.viewpagerindicator.CirclePageIndicator;

public class WalkThroughScreens_ViewBinding implements Unbinder {
  private WalkThroughScreens target;

  @UiThread
  public WalkThroughScreens_ViewBinding(WalkThroughScreens target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalkThroughScreens_ViewBinding(WalkThroughScreens target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CirclePageIndicator.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", CustomTextView.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkThroughScreens target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.circleIndicator = null;
    target.btn_login = null;
    target.btn_register = null;
  }
}
