/*
 * Binds the walkthrough page's image and caption views from the page's inflated root view and
 * nulls both in unbind, which throws if called twice.
 */
package com.pelrerex.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerex.R;

public class FirstPageFragment_ViewBinding implements Unbinder {
  private FirstPageFragment target;

  @UiThread
  public FirstPageFragment_ViewBinding(FirstPageFragment target, View source) {
    // Kept so unbind can reach the fragment's fields; it is null after unbind.
    this.target = target;

    target.img_change = Utils.findRequiredViewAsType(source, R.id.img_change, "field 'img_change'", ImageView.class);
    target.text_change = Utils.findRequiredViewAsType(source, R.id.text_change, "field 'text_change'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_change = null;
    target.text_change = null;
  }
}
