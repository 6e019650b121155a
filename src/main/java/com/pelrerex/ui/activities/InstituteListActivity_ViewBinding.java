/*
 * Connects InstituteListActivity's annotated fields to the views in its layout and can release
 * them again. The one-argument constructor searches from the window's decor view, so it works only
 * after setContentView has installed the layout. The two-argument form looks up each id under the
 * given root and casts the view to the field's type, and fails if the view is missing or has
 * another class. unbind nulls the same fields so the activity no longer holds its views.
 */
package com.pelrerex.ui.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerex.R;
import com.pelrerex.materialSearch.MaterialSearchView;
import com.pelrerex.widget.CustomTextView;
import com.pelrerex.widget.CustomTextViewBold;

public class InstituteListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, so a second unbind call throws.
   */
  private InstituteListActivity target;

  @UiThread
  public InstituteListActivity_ViewBinding(InstituteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstituteListActivity_ViewBinding(InstituteListActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name, which goes into the exception message if the id is absent
    // or the view has the wrong class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
    target.tv_toolbar_name = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tv_toolbar_name'", CustomTextViewBold.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", CustomTextView.class);
    target.rvInstituteList = Utils.findRequiredViewAsType(source, R.id.rv_institute_list, "field 'rvInstituteList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", MaterialSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstituteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding is marked as released even while the
    // fields are still being nulled.
    this.target = null;

    target.toolbar = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_name = null;
    target.tv_no_data = null;
    target.rvInstituteList = null;
    target.swipeRefreshLayout = null;
    target.search_view = null;
  }
}
