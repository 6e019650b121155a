/*
 * Builds the feedback screen directly with an enrollment extra and a rating of 2, then submits
 * with the comment left empty. It checks the field's error text and that the backend stored no
 * feedback record.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.pelrerex.R;
import com.pelrerex.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feedback form asked for after a low rating refuses an empty comment.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so this field gives each test its own
     * Backend, and the feedback count starts from this test alone.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        backend.logIn("asha.rao@example.com", "asha@123");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, new Intent()
                .putExtra("nameID", "FP10001").putExtra("rating", 2)).setup().get();
        feedback.findViewById(R.id.dx_submit_btn).performClick();
        assertEquals("Filed cannot be left blank.", ((EditText) feedback.findViewById(R.id.input_tell_us)).getError().toString());
        assertEquals(0, backend.server().records("feedback").size());
    }
}
