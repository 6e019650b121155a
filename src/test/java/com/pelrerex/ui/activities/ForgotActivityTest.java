/*
 * Drives the forgot-password screen the way a user reaches it: setup opens the login screen, taps
 * its link and follows the activity that starts, then each test types an email and taps send. One
 * test checks the success alert, the cleared field, and that the screen finishes only after two
 * seconds of looper time. The other walks through the empty, malformed and unknown-email checks.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.pelrerex.R;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Forgot password (J9), opened from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotActivityTest {

    @Rule
    public Backend backend = new Backend();

    private Activity forgot;
    private EditText email;

    @Before
    public void openFromLogin() throws ClassNotFoundException {
        Screens.startProviders();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ctv_forgot_password).performClick();
        // Runs whatever the click posted to the main thread before the started activity is
        // followed.
        ShadowLooper.idleMainLooper();
        forgot = Screens.follow(login);
        email = forgot.findViewById(R.id.ctv_email);
    }

    private void send(String text) {
        email.setText(text);
        forgot.findViewById(R.id.dx_forgot_password).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void resetIsSentAndTheScreenCloses() {
        send("asha.rao@example.com");
        Screens.waitFor(() -> "Please follow instructions sent on your email to reset password.".equals(Screens.alertText()));
        // Success clears the typed email. The screen is still open right after, and it is only
        // finishing after the two-second idle, so the close comes after a delay.
        assertEquals("", email.getText().toString());
        assertFalse(forgot.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void checksShowTheirMessages() {
        send("");
        assertEquals("Please enter the email", String.valueOf(email.getError()));
        send("asha.rao@example");
        assertEquals("Please enter correct email id.", String.valueOf(email.getError()));
        send("nobody@example.com");
        Screens.waitFor(() -> "No account found with this email.".equals(Screens.alertText()));
    }
}
