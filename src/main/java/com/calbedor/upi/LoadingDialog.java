/*
 * A ProgressDialog whose content is replaced by the custom_progress_bar layout. The window is
 * stretched to full size over a transparent background. cancel, dismiss and show only delegate to
 * the parent.
 */
package com.calbedor.upi;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import com.olivelib.upi.R;

public class LoadingDialog extends ProgressDialog {

  protected LoadingDialog(Context context) {
    super(context);
  }

  @Override
  public void cancel() {
    super.cancel();
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.custom_progress_bar);
    // A full-window, transparent window leaves only the layout's own views drawn over the
    // activity.
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
  }

  @Override
  public void show() {
    super.show();
  }

}
