/*
 * Drives the screen that verifies or changes the mobile number of a logged-in user, against the
 * server held by the Backend rule. Each test logs in through the rule and builds the activity. It
 * then types into fields and clicks, and idles the main looper so click handlers and posted work
 * run before the asserts. Results are checked in three places: the views, the app preferences read
 * through pref, and the user records on the server. The OTP timer test moves the looper's clock
 * forward rather than waiting real time.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Verify or update the mobile number (J10) of a user whose phone is not verified.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateLoginActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Activity under test; a test or the login helper below sets it before type, click or
     * findViewById are used.
     */
    private Activity update;

    @Before
    public void startProviders() {
        Screens.startProviders();
    }

    private void type(int field, String text) {
        ((EditText) update.findViewById(field)).setText(text);
    }

    /**
     * Idling after the click runs whatever the click posted to the main looper, so the assertions
     * that follow see its result.
     */
    private void click(int view) {
        update.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Missing keys read as the empty string, so an unset preference and one cleared to "" look the
     * same to the assertions.
     */
    private String pref(String key) {
        return App.getAppPreference().getSavedString(key, "");
    }

    /**
     * Logs the unverified test account in on the backend first, so the activity builds with a
     * saved session.
     */
    private void openAsVikram() throws Exception {
        backend.logIn("vikram.shah@example.com", "vikram@123");
        update = Robolectric.buildActivity(UpdateLoginActivity.class).setup().get();
    }

    /**
     * Scans the server's users records for the given email; it returns null when none matches, and
     * a following get on that null throws and fails the test.
     */
    private JsonObject storedUser(String email) {
        for (JsonElement user : backend.server().records("users")) {
            if (email.equals(user.getAsJsonObject().get("email").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void editedNumberIsSavedVerifiedAndOpensMain() throws Exception {
        // Goes through the real login screen: an account whose phone is unverified is sent on to
        // this screen, and the login screen itself stays open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ctv_email)).setText("vikram.shah@example.com");
        ((EditText) login.findViewById(R.id.ctv_password)).setText("vikram@123");
        login.findViewById(R.id.dx_login_button).performClick();
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        update = Screens.follow(login);
        assertFalse(login.isFinishing());
        assertEquals("9123456780", ((EditText) update.findViewById(R.id.ctv_mobile)).getText().toString());

        // Sending the OTP for an edited number stores the new phone on the server before the OTP
        // field appears, as the next assertion checks.
        type(R.id.ctv_mobile, "9000000002");
        click(R.id.dx_send_otp);
        Screens.waitFor(() -> update.findViewById(R.id.ctv_otp).getVisibility() == View.VISIBLE);
        assertEquals("9000000002", storedUser("vikram.shah@example.com").get("phone").getAsString());
        // The code is read from the server for the new number, so verification succeeds only if
        // the OTP was issued for that number.
        type(R.id.ctv_otp, backend.server().otpFor("9000000002"));
        click(R.id.dx_verify);
        Screens.waitFor(update::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", pref("phoneVerified"));
        assertEquals("9000000002", pref("phone"));
        assertTrue(storedUser("vikram.shah@example.com").get("phoneVerified").getAsBoolean());
    }

    @Test
    public void otpIsResentAfterTheTimerThenSkipOpensMain() throws Exception {
        openAsVikram();
        click(R.id.dx_send_otp);
        Screens.waitFor(() -> "Otp sent on your mobile".equals(Screens.alertText()));
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        TextView timer = update.findViewById(R.id.ctv_timer);
        // After 55 seconds the countdown is in its last ten seconds, shown as 00:00 to 00:09, and
        // resend is still disabled; five more seconds let resend be clicked.
        ShadowLooper.idleMainLooper(55, TimeUnit.SECONDS);
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("00:0\\d"));
        assertFalse(update.findViewById(R.id.ctv_resend_otp).isEnabled());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        click(R.id.ctv_resend_otp);
        // Comparing with the first dialog makes sure the matching text comes from a new alert, not
        // the one left from the first send.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != sent && "Otp sent on your mobile".equals(Screens.alertText()));
        // Another 60 seconds after the resend are what make the skip link visible; skipping saves
        // is_logged_in as "true" and opens the main screen.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, update.findViewById(R.id.ctv_skip).getVisibility());
        click(R.id.ctv_skip);
        assertEquals(MainActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", pref("is_logged_in"));
    }

    @Test
    public void verifiedPhoneSubmitsNameAndEmail() throws Exception {
        // An account whose phone is already verified shows the submit button instead; the changed
        // name is then found on the server under the new email, and the new email is saved as a
        // preference.
        backend.logIn("asha.rao@example.com", "asha@123");
        update = Robolectric.buildActivity(UpdateLoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, update.findViewById(R.id.dx_submit).getVisibility());
        type(R.id.ctv_name, "Asha R Rao");
        type(R.id.ctv_email, "asha.r@example.com");
        click(R.id.dx_submit);
        Screens.waitFor(() -> update.findViewById(R.id.ctv_otp).getVisibility() == View.VISIBLE);
        assertEquals("Asha R Rao", storedUser("asha.r@example.com").get("name").getAsString());
        assertEquals("asha.r@example.com", pref("email"));
    }

    @Test
    public void backLogsOut() throws Exception {
        openAsVikram();
        // Back from this screen logs out: the login flag is saved as "false" and the token is
        // cleared.
        update.onBackPressed();
        assertTrue(update.isFinishing());
        assertEquals("false", pref("is_logged_in"));
        assertEquals("", pref("token"));
    }

    @Test
    public void numberChecksShowTheirMessages() throws Exception {
        openAsVikram();
        EditText mobile = update.findViewById(R.id.ctv_mobile);
        // Each case hits a different check: an empty field gives one error and a five-digit number
        // another. A ten-digit number already held by another account gets a server alert instead
        // of a field error.
        type(R.id.ctv_mobile, "");
        click(R.id.dx_send_otp);
        assertEquals("Please enter the mobile number", String.valueOf(mobile.getError()));
        type(R.id.ctv_mobile, "91234");
        click(R.id.dx_send_otp);
        assertEquals("Please enter the correct mobile number", String.valueOf(mobile.getError()));
        type(R.id.ctv_mobile, "9876543210");
        click(R.id.dx_send_otp);
        Screens.waitFor(() -> "An account with this mobile number already exists.".equals(Screens.alertText()));
    }
}
