/*
 * Stand-in for the TSnackbar library (com.androidadvance.topsnackbar), which no registry serves: a
 * short message bar shown at the top of the screen for a while.
 */
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar holding one line of text, added at the top of the screen's content by show() and removed
 * again after its duration. Its TextView has the app's id snackbar_text.
 */
public class TSnackbar {

    /**
     * Durations in milliseconds.
     */
    public static final int LENGTH_SHORT = 2000;
    public static final int LENGTH_LONG = 3500;

    private final View anchor;
    private final LinearLayout view;
    private final int duration;

    private TSnackbar(View anchor, String text, int duration) {
        this.anchor = anchor;
        this.duration = duration;
        Context context = anchor.getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view = new LinearLayout(context);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(0xFF323232);
        TextView textView = new TextView(context);
        textView.setId(context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName()));
        textView.setTextColor(0xFFFFFFFF);
        textView.setText(text);
        view.addView(textView);
    }

    public static TSnackbar make(View view, String text, int duration) {
        return new TSnackbar(view, text, duration);
    }

    public View getView() {
        return view;
    }

    /**
     * Shows the bar over the content of the anchor's screen, or inside the anchor itself when it is
     * not in a window.
     */
    public void show() {
        View content = anchor.getRootView().findViewById(android.R.id.content);
        ViewGroup parent = content instanceof ViewGroup ? (ViewGroup) content : anchor instanceof ViewGroup ? (ViewGroup) anchor : null;
        if (parent == null) {
            return;
        }
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view.postDelayed(() -> parent.removeView(view), duration);
    }
}
