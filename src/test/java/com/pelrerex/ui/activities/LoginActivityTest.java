/*
 * Tests the login screen against the backend rule: setup builds the activity and keeps its two
 * fields, and logIn types into both, taps the button and idles the looper. A verified user reaches
 * Main with the id, phone and login flag saved and an empty saved password, while an unverified
 * user still sees the verify prompt on home. One test walks each field check in turn, then the
 * server's rejection and the offline alert. Another touches the password's right edge to toggle
 * whether it is shown.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;

import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Log in with email and password (J3): the checks in their order, the server's answer, the eye icon.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The home prompt that the verified user's test expects to be absent and the unverified user's
     * test expects to be present.
     */
    private static final String VERIFY_EMAIL = "Please verify your email to receive fee receipts on email";

    private LoginActivity login;
    private EditText email;
    private EditText password;

    @Before
    public void openLogin() {
        Screens.startProviders();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        email = login.findViewById(R.id.ctv_email);
        password = login.findViewById(R.id.ctv_password);
    }

    private void logIn(String emailText, String passwordText) {
        email.setText(emailText);
        password.setText(passwordText);
        login.findViewById(R.id.dx_login_button).performClick();
        // ButterKnife takes the next tap once the main thread has run what this one posted.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The texts of the home tab that the login opened.
     */
    private String homeAfterLogin() throws Exception {
        // Login finishes itself once the server answers, so the wait for finishing comes before
        // following the activity it started.
        Screens.waitFor(login::isFinishing);
        Activity main = Screens.follow(login);
        assertEquals(MainActivity.class, main.getClass());
        return Screens.visibleTexts(main.findViewById(R.id.frame_parent));
    }

    @Test
    public void loginSavesTheUserAndOpensMain() throws Exception {
        logIn("asha.rao@example.com", "asha@123");
        String home = homeAfterLogin();
        assertEquals("true", App.getAppPreference().getSavedString("is_logged_in", ""));
        assertEquals("usr-1", App.getAppPreference().getSavedString("_id", ""));
        assertEquals("9876543210", App.getAppPreference().getSavedString("phone", ""));
        // The password is not kept in preferences; the empty default comes back.
        assertEquals("", App.getAppPreference().getSavedString("password", ""));
        assertFalse(home, home.contains(VERIFY_EMAIL));
    }

    @Test
    public void unverifiedEmailIsStillPromptedOnHome() throws Exception {
        logIn("kiran.patil@example.com", "kiran@123");
        String home = homeAfterLogin();
        assertTrue(home, home.contains(VERIFY_EMAIL));
    }

    @Test
    public void checksShowTheirMessagesInOrder() {
        logIn("", "");
        assertEquals("Please enter the email", String.valueOf(email.getError()));
        // Each call fixes only the first failing input, so the next message shows: missing email,
        // no @ in the email, missing password, then fewer than six characters (asha@ has five).
        logIn("asha.rao", "");
        assertEquals("Please enter correct email id.", String.valueOf(email.getError()));
        logIn("asha.rao@example.com", "");
        assertEquals("Please enter the password", String.valueOf(password.getError()));
        logIn("asha.rao@example.com", "asha@");
        assertEquals("Password should have at least 6 characters", String.valueOf(password.getError()));
        logIn("asha.rao@example.com", "wrong-password");
        Screens.waitFor(() -> "Invalid email or password.".equals(Screens.alertText()));

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the next valid login show the connection alert at
        // once, with no wait.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        logIn("asha.rao@example.com", "asha@123");
        assertEquals("The internet seems unhealthy! check connections", Screens.alertText());
    }

    @Test
    public void eyeIconTogglesThePassword() {
        password.setText("asha@123");
        // x is one pixel inside the right edge, where the eye icon sits, and y is 5; only an
        // ACTION_UP event is sent.
        int eye = password.getRight() - 1;
        password.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, eye, 5, 0));
        // The first touch shows the password as plain text; the second puts the password variation
        // back.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        password.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, eye, 5, 0));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }
}
