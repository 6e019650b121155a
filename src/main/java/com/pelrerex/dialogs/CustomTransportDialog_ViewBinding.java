/*
 * Connects a CustomTransportDialog to its views. The constructor finds the value, name, title and
 * OK text views under a source view and writes them into the dialog's fields. It sends OK taps to
 * onClickOk through a debouncing listener. unbind nulls those fields and removes the listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.pelrerex.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerex.R;
import com.pelrerex.widget.CustomTextViewMedium;

public class CustomTransportDialog_ViewBinding implements Unbinder {
  private CustomTransportDialog target;

  private View view2131297197;

  @UiThread
  public CustomTransportDialog_ViewBinding(CustomTransportDialog target) {
    // Searches from the window's decor view; a missing required view makes the lookup throw rather
    // than leave a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomTransportDialog_ViewBinding(final CustomTransportDialog target, View source) {
    this.target = target;

    View view;
    target.txt_view_value = Utils.findRequiredViewAsType(source, R.id.txt_view_value, "field 'txt_view_value'", CustomTextViewMedium.class);
    target.txt_view_name = Utils.findRequiredViewAsType(source, R.id.txt_view_name, "field 'txt_view_name'", CustomTextViewMedium.class);
    target.ctv_name = Utils.findRequiredViewAsType(source, R.id.ctv_name, "field 'ctv_name'", CustomTextViewMedium.class);
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'txt_ok' and method 'onClickOk'");
    target.txt_ok = Utils.castView(view, R.id.txt_ok, "field 'txt_ok'", CustomTextViewMedium.class);
    // Held so unbind can clear the listener set just below.
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTransportDialog target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_view_value = null;
    target.txt_view_name = null;
    target.ctv_name = null;
    target.txt_ok = null;

    view2131297197.setOnClickListener(null);
    view2131297197 = null;
  }
}
