/*
 * Fills the failed-list fragment's recycler, refresh layout and no-data panel from the inflated
 * root view, and nulls them in unbind. There is only a constructor that takes a source view,
 * because a fragment's views come from the view it inflates, not from a window.
 */
package com.pelrerex.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerex.R;

public class FailedFragment_ViewBinding implements Unbinder {
  private FailedFragment target;

  @UiThread
  public FailedFragment_ViewBinding(FailedFragment target, View source) {
    this.target = target;

    target.rv_institution = Utils.findRequiredViewAsType(source, R.id.rv_institution, "field 'rv_institution'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FailedFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_institution = null;
    target.swipe_refresh_layout = null;
    target.ll_no_data_found = null;
  }
}
