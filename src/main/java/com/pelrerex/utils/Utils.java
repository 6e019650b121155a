package com.pelrerex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Patterns;

import com.pelrerex.config.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared helpers for input checks, the connection check, the one progress dialog and the alerts.
 */
public class Utils {

    /**
     * The one progress dialog on screen; showing another first closes this one.
     */
    private static ProgressDialog progressDialog;

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showProgressDilaog(Context context) {
        dismissProgressDilaog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog is showing.
     */
    public static void dismissProgressDilaog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * A null message shows an empty alert with its OK button.
     */
    public static void showAlert(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("OK", null).show();
    }

    public static void generalOkAlert(String msg, String title, Context context) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("OK", null).show();
    }

    /**
     * Yes/No alert whose answer goes to the listener registered with App.setiAlertDialog, with
     * flag handed back as given.
     */
    public static void showAlertDialog(Activity activity, String title, String msg, final boolean flag) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.getAppContext().getiAlertDialog().alertDialog(true, flag);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.getAppContext().getiAlertDialog().alertDialog(false, flag);
                    }
                }).show();
    }

    /**
     * Turns a month number such as "3" into its short name, "Mar". Text that is no month number
     * throws ParseException.
     */
    public static String formatMonth(String monthNumber) throws ParseException {
        return new SimpleDateFormat("MMM", Locale.ENGLISH).format(new SimpleDateFormat("M", Locale.ENGLISH).parse(monthNumber));
    }

    /**
     * Manufacturer and model, for example "Samsung SM-G960F"; the model alone when it already
     * names the maker.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase(Locale.ENGLISH).startsWith(manufacturer.toLowerCase(Locale.ENGLISH))) {
            return model;
        }
        return manufacturer.substring(0, 1).toUpperCase(Locale.ENGLISH) + manufacturer.substring(1) + " " + model;
    }
}
