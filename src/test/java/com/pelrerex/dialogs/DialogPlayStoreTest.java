/*
 * Shows DialogPlayStore on a bare Robolectric activity in its two update modes and checks what
 * each one offers. In the notify mode it shows a version line, and its later button closes the
 * dialog and reports false to the callback. In the force mode that button is hidden, and the
 * update button opens the store page with a view intent and closes the dialog.
 */
package com.pelrerex.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrerex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The update prompt, shown as a caller would show it: nothing in the app starts it yet.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogPlayStoreTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects each Boolean the dialog hands to its callback, in order, so a test sees both what
     * was reported and how many times. JUnit makes a new instance for each test, so the list
     * always starts empty.
     */
    private final List<Boolean> answers = new ArrayList<>();

    private DialogPlayStore show(String updateType) {
        DialogPlayStore dialog = new DialogPlayStore(activity, "", updateType, answers::add);
        dialog.show();
        return dialog;
    }

    @Test
    public void notifyUpdateOffersLater() {
        DialogPlayStore dialog = show("notifyUpdate");
        assertEquals("Version 1.0", ((TextView) dialog.findViewById(R.id.version_code)).getText().toString());
        dialog.findViewById(R.id.later_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(false), answers);
    }

    @Test
    public void forceUpdateOnlyOpensTheStore() {
        DialogPlayStore dialog = show("forceUpdate");
        assertEquals(View.GONE, dialog.findViewById(R.id.later_tv).getVisibility());
        dialog.findViewById(R.id.update_btn).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelrerex", store.getDataString());
        assertFalse(dialog.isShowing());
    }
}
