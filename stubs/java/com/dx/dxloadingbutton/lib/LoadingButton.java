/*
 * Stand-in for the DxLoadingButton library (com.dx.dxloadingbutton), which no registry serves: a
 * plain button whose text and enabled state show that it is loading, has succeeded or has failed.
 */
package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that reads "Loading…" while its job runs, then shows the outcome. As in the library,
 * loading leaves the enabled state (setEnabled) to the app. Its own text (from android:text or
 * setText) comes back on cancelLoading and reset.
 */
public class LoadingButton extends AppCompatButton {

    /**
     * The button's own text while another one is shown, else null.
     */
    private CharSequence label;
    private boolean loading;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the button's own text; while loading it shows once the loading ends.
     */
    public void setText(String text) {
        if (loading) {
            label = text;
        } else {
            label = null;
            setText((CharSequence) text);
        }
    }

    public void startLoading() {
        show("Loading…");
        loading = true;
    }

    public void loadingSuccessful() {
        show("Done");
    }

    /**
     * Shows the failure, so the job can be retried.
     */
    public void loadingFailed() {
        show("Failed");
    }

    public void cancelLoading() {
        reset();
    }

    /**
     * Back to the normal state with the button's own text.
     */
    public void reset() {
        loading = false;
        if (label != null) {
            setText(label);
            label = null;
        }
    }

    private void show(CharSequence text) {
        if (label == null) {
            label = getText();
        }
        loading = false;
        setText(text);
    }
}
