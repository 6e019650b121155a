/*
 * Shows a top-anchored snackbar over the given view, with background and text colours passed as
 * colour resource ids and resolved through the context. The two methods differ only in how long
 * the snackbar stays up: long or short.
 */
package com.pelrerex.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.pelrerex.R;

public class SnackbarUtil {
    public static void showSuccessLongSnackbar(View coordinatorLayoutView, String text, int background, int textColor, Context context) {
        TSnackbar snackbar = TSnackbar.make(coordinatorLayoutView, text, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(context.getResources().getColor(background));
        // The message view is found by the snackbar_text id and recoloured, while the background
        // colour is set on the snackbar's root view.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(textColor));
        snackbar.show();
    }

    public static void showWarningShortSnackbar(View coordinatorLayoutView, String text, int background, int textColor, Context context) {
        TSnackbar snackbar = TSnackbar.make(coordinatorLayoutView, text, TSnackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(context.getResources().getColor(background));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(textColor));
        snackbar.show();
    }
}
