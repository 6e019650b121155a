/*
 * Keeps one alert dialog and one loading dialog in static fields, so the app shows at most one of
 * each at a time. showAlertDialog closes any alert still on screen, dismisses the loading dialog
 * and then builds and shows a new two-button alert, which it stores for dismissAlertDialog. Each
 * call must run on the UI thread that owns the activity.
 */
package com.calbedor.upi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

public class AlertHelper {

  static LoadingDialog progressDialog;

  /**
   * Exceptions from dismiss are swallowed, for example when the dialog's window is already gone,
   * and the field is cleared in every case so the next caller starts fresh.
   */
  public static void dismissProgress() {
      if (progressDialog != null) {
        try {
          progressDialog.dismiss();
        } catch (Exception e) {
        }
      }
      progressDialog = null;
  }

  static AlertDialog alertDialog;

  public static void showAlertDialog(Activity activity, String title, String message, String negativeText, DialogInterface.OnClickListener negativeClick, String positiveText, DialogInterface.OnClickListener positiveClick){

    // Returns before touching either stored dialog, so a previous alert stays as it was.
    if (activity.isFinishing()) {
      return;
    }

    if (alertDialog != null) {
      alertDialog.setCancelable(false);

      // The cast expects the dialog's context to be a ContextWrapper; any other type throws
      // ClassCastException.
      Context baseContext = ((ContextWrapper) alertDialog.getContext()).getBaseContext();
      // By precedence this reads as "not an Activity, or (not finishing and showing)", so a dialog
      // whose base context is not an Activity is dismissed even when hidden.
      if (!(baseContext instanceof Activity) || !((Activity) baseContext).isFinishing() && alertDialog.isShowing()) {
        alertDialog.dismiss();
      }
    }

    // Removes any spinner so it does not stay over the new alert.
    dismissProgress();

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
    alertDialogBuilder.setTitle(title);
    alertDialogBuilder.setMessage(message);
    alertDialogBuilder.setPositiveButton(positiveText, positiveClick);
    alertDialogBuilder.setNegativeButton(negativeText, negativeClick);
    alertDialog = alertDialogBuilder.create();
    alertDialog.show();

  }

  public static void dismissAlertDialog() {
    if (alertDialog != null) {
      Context baseContext = ((ContextWrapper) alertDialog.getContext()).getBaseContext();
      if (!(baseContext instanceof Activity) || !((Activity) baseContext).isFinishing() && alertDialog.isShowing()) {
        alertDialog.dismiss();
      }
    }
  }

}
