/*
 * Connects a CustomLinearInstallmentDialog to its views. The constructor looks up the cancel image
 * and the installment RecyclerView under a source view and stores them in the dialog's fields. It
 * also sends taps on the cancel image to onClickCancel through a debouncing listener. unbind
 * reverses this by nulling the fields and detaching the listener, and a second call throws
 * IllegalStateException.
 */
package com.pelrerex.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerex.R;

public class CustomLinearInstallmentDialog_ViewBinding implements Unbinder {
  private CustomLinearInstallmentDialog target;

  private View view2131296510;

  @UiThread
  public CustomLinearInstallmentDialog_ViewBinding(CustomLinearInstallmentDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the layout must already be set; a
    // missing required view makes the lookup throw instead of leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomLinearInstallmentDialog_ViewBinding(final CustomLinearInstallmentDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialog_cancel' and method 'onClickCancel'");
    target.dialog_cancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialog_cancel'", ImageView.class);
    // Kept so unbind can detach the click listener it sets here.
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.rv_installment_info = Utils.findRequiredViewAsType(source, R.id.rv_installment_info, "field 'rv_installment_info'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomLinearInstallmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_cancel = null;
    target.rv_installment_info = null;

    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
