/*
 * Connects a DialogTransportation to its views. The constructor finds the cancel image and the
 * transport RecyclerView under a source view, assigns them to the dialog's fields and sends cancel
 * taps to onClickCancel through a debouncing listener. unbind clears the fields and the listener,
 * and throws IllegalStateException if the binding was already cleared.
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

public class DialogTransportation_ViewBinding implements Unbinder {
  private DialogTransportation target;

  private View view2131296510;

  @UiThread
  public DialogTransportation_ViewBinding(DialogTransportation target) {
    // Defaults the search root to the dialog window's decor view; a missing required view makes
    // the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogTransportation_ViewBinding(final DialogTransportation target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialog_cancel' and method 'onClickCancel'");
    target.dialog_cancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialog_cancel'", ImageView.class);
    // Remembered so unbind can remove the listener set below.
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.rv_transport = Utils.findRequiredViewAsType(source, R.id.rv_transport, "field 'rv_transport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTransportation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_cancel = null;
    target.rv_transport = null;

    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
