/*
 * Wires InviteAndEarnActivity's fields to its views, sends clicks on the invite button to
 * onClickInviteButton, and can undo both. The one-argument constructor searches from the window's
 * decor view, so the layout must already be set. Each lookup throws if its id is missing or the
 * view has an unexpected type, and the error names the field involved.
 */
package com.pelrerex.ui.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.pelrerex.R;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.widget.CustomTextViewMedium;

public class InviteAndEarnActivity_ViewBinding implements Unbinder {
  private InviteAndEarnActivity target;

  /**
   * Keeps the invite button so unbind can still remove its listener after the target's field has
   * been nulled.
   */
  private View view7f090108;

  @UiThread
  public InviteAndEarnActivity_ViewBinding(InviteAndEarnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteAndEarnActivity_ViewBinding(final InviteAndEarnActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
    target.tv_toolbar_name = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tv_toolbar_name'", CustomTextViewBold.class);
    target.ctv_refer_code = Utils.findRequiredViewAsType(source, R.id.ctv_refer_code, "field 'ctv_refer_code'", CustomTextViewMedium.class);
    // The button is found once and then cast, so the same view fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.dx_invite_btn, "field 'dx_invite_btn' and method 'onClickInviteButton'");
    target.dx_invite_btn = Utils.castView(view, R.id.dx_invite_btn, "field 'dx_invite_btn'", LoadingButton.class);
    view7f090108 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
    // reaches onClickInviteButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInviteButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteAndEarnActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_name = null;
    target.ctv_refer_code = null;
    target.dx_invite_btn = null;

    // Removing the listener drops the button's reference back to the activity.
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
  }
}
