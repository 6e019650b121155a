/*
 * Tests the registration screen: email sign-up with a referral code, the form checks in the order
 * the screen runs them, and the password eye. It also covers mobile-OTP login with its countdown,
 * resend and number editing, and the code read from an incoming SMS. A fresh screen is built
 * before each test, after the providers have started. Helpers type into fields, tap and run the
 * main looper, and read the next started activity. OTPs are taken from the backend's server, so
 * the tests type whatever code it issued.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Register with email (J6), log in with a mobile OTP (J7) and the OTP read from the SMS (J8).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public Backend backend = new Backend();

    private RegisterActivity register;

    @Before
    public void openRegister() {
        Screens.startProviders();
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void type(int field, String text) {
        ((EditText) register.findViewById(field)).setText(text);
    }

    private String error(int field) {
        // String.valueOf turns a field with no error into the text "null" rather than throwing, so
        // a missed check fails on the comparison.
        return String.valueOf(((EditText) register.findViewById(field)).getError());
    }

    /** Taps the view and lets the main thread run what the tap posted (ButterKnife takes the next tap then). */
    private void click(int view) {
        register.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String nextScreen() {
        // getNextStartedActivity removes the intent it returns, so a second call reads the start
        // after it.
        return shadowOf(register).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The mobile number is fixed, and the tap happens at the end, so callers choose only the email
     * and password.
     */
    private void fillForm(String email, String password) {
        type(R.id.ctv_your_name, "Meera Iyer");
        type(R.id.ctv_email, email);
        type(R.id.ctv_mobile, "9988776655");
        type(R.id.ctv_password, password);
        click(R.id.dx_register_button);
    }

    /** Opens the phone layout, types the number and asks for the OTP. */
    private void askOtp(String phone) {
        click(R.id.btn_phone_number);
        type(R.id.ctv_mobile_number, phone);
        click(R.id.dx_login_otp);
        // Waits for the sent alert, so the OTP field and the timer are in place before the caller
        // goes on.
        Screens.waitFor(() -> "Otp sent on your mobile".equals(Screens.alertText()));
    }

    @Test
    public void registerWithEmailOpensMain() {
        click(R.id.sign_up_email_btn);
        // The email button reveals the register layout, and the referral button opens the field
        // whose code must reach the new user record on the server.
        assertEquals(View.VISIBLE, register.findViewById(R.id.layout_register).getVisibility());
        click(R.id.btn_enter_referral);
        assertEquals(View.VISIBLE, register.findViewById(R.id.layout_referral).getVisibility());
        type(R.id.ctv_referral_code, "ASHA10");
        fillForm("meera.iyer@example.com", "meera@123");
        Screens.waitFor(register::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals("true", App.getAppPreference().getSavedString("is_logged_in", ""));
        assertEquals("meera.iyer@example.com", App.getAppPreference().getSavedString("email", ""));
        JsonArray users = backend.server().records("users");
        assertEquals("ASHA10", users.get(users.size() - 1).getAsJsonObject().get("referral").getAsString());
    }

    @Test
    public void registerChecksShowTheirMessages() {
        // Each tap reports only the first failing check, so the test fixes one field at a time.
        // The order is name, empty email, email format, mobile, empty password, then a password
        // under six characters. The last form is valid but uses an email the server already holds.
        click(R.id.sign_up_email_btn);
        type(R.id.ctv_your_name, "");
        click(R.id.dx_register_button);
        assertEquals("Please enter the name", error(R.id.ctv_your_name));
        type(R.id.ctv_your_name, "Meera Iyer");
        click(R.id.dx_register_button);
        assertEquals("Please enter the email", error(R.id.ctv_email));
        type(R.id.ctv_email, "meera");
        click(R.id.dx_register_button);
        assertEquals("Please enter correct email id.", error(R.id.ctv_email));
        type(R.id.ctv_email, "meera.iyer@example.com");
        click(R.id.dx_register_button);
        assertEquals("Please enter the mobile number", error(R.id.ctv_mobile));
        type(R.id.ctv_mobile, "9988776655");
        click(R.id.dx_register_button);
        assertEquals("Please enter the password", error(R.id.ctv_password));
        type(R.id.ctv_password, "meera");
        click(R.id.dx_register_button);
        assertEquals("Password should have at least 6 characters", error(R.id.ctv_password));
        fillForm("asha.rao@example.com", "meera@123");
        Screens.waitFor(() -> "An account with this email already exists.".equals(Screens.alertText()));
    }

    @Test
    public void touchingThePasswordTypesAndItsEyeShowsIt() {
        click(R.id.sign_up_email_btn);
        EditText password = register.findViewById(R.id.ctv_password);
        password.setText("meera@123");
        // The eye is drawn at the field's right edge, so touching one pixel inside that edge at
        // height 5 hits it. A down and an up toggle the input to plain text.
        int eye = password.getRight() - 1;
        password.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, eye, 5, 0));
        password.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, eye, 5, 0));
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
    }

    @Test
    public void otpLoginOfANewNumberGoesOnToUpdateLogin() {
        askOtp("9000000001");
        assertEquals(View.VISIBLE, register.findViewById(R.id.ctv_enter_otp).getVisibility());
        // Fifteen seconds into the countdown the pattern accepts 00:40 to 00:49, which leaves
        // slack for when the timer started.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        String timer = ((TextView) register.findViewById(R.id.ctv_timer)).getText().toString();
        assertTrue(timer, timer.matches("00:4\\d"));
        type(R.id.ctv_enter_otp, backend.server().otpFor("9000000001"));
        click(R.id.dx_proceed_otp);
        Screens.waitFor(register::isFinishing);
        assertEquals(UpdateLoginActivity.class.getName(), nextScreen());
        assertEquals("true", App.getAppPreference().getSavedString("is_logged_in", ""));
        // A number the server has not seen gets a generated guest email and goes to UpdateLogin
        // rather than Main.
        assertEquals("guest.9000000001@guest.feeportal.example", App.getAppPreference().getSavedString("email", ""));
    }

    @Test
    public void otpResendsAfterTheTimerAndTheNumberCanBeEdited() {
        askOtp("9000000001");
        // Holding the first alert lets the wait below tell the resend's alert apart from it.
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(register.findViewById(R.id.ctv_resend_otp).isEnabled());
        // Resend stays disabled until a full minute has passed.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(register.findViewById(R.id.ctv_resend_otp).isEnabled());
        click(R.id.ctv_resend_otp);
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != sent && "Otp sent on your mobile".equals(Screens.alertText()));
        // The edit icon returns to the number step: the send button shows again, the OTP field
        // hides and the number becomes editable.
        click(R.id.iv_edit);
        assertEquals(View.VISIBLE, register.findViewById(R.id.dx_login_otp).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.ctv_enter_otp).getVisibility());
        assertTrue(register.findViewById(R.id.ctv_mobile_number).isEnabled());
    }

    @Test
    public void otpChecksShowTheirMessages() {
        click(R.id.btn_phone_number);
        click(R.id.dx_login_otp);
        assertEquals("Enter mobile number", error(R.id.ctv_mobile_number));
        type(R.id.ctv_mobile_number, "98765");
        click(R.id.dx_login_otp);
        assertEquals("Enter 10 digits mobile number", error(R.id.ctv_mobile_number));
        askOtp("9876543210");
        // An empty OTP is refused at once, before any server call; after that, a 1 is put in front
        // of the real code to make it wrong.
        click(R.id.dx_proceed_otp);
        assertEquals("Please Enter OTP", Screens.alertText());
        type(R.id.ctv_enter_otp, "1" + backend.server().otpFor("9876543210"));
        click(R.id.dx_proceed_otp);
        Screens.waitFor(() -> "Invalid OTP.".equals(Screens.alertText()));
    }

    @Test
    public void otpSmsFillsTheFieldAndLogsIn() {
        askOtp("9876543210");
        // Asking for an OTP also requests permission to receive SMS.
        assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(register).getLastRequestedPermission().requestedPermissions[0]);
        String otp = backend.server().otpFor("9876543210");
        // Sent as the system delivers a text message, with PDUs and the 3gpp format. The screen's
        // receiver pulls the code out and fills the field.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu("Your OTP for verification is " + otp)})
                .putExtra("format", "3gpp"));
        ShadowLooper.idleMainLooper();
        assertEquals(otp, ((EditText) register.findViewById(R.id.ctv_enter_otp)).getText().toString());
        click(R.id.dx_proceed_otp);
        Screens.waitFor(register::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals("usr-1", App.getAppPreference().getSavedString("_id", ""));
    }

    /**
     * A GSM SMS-DELIVER PDU as the radio hands it over: no SMSC, sender 5556, UCS-2 text.
     */
    private static byte[] smsPdu(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The fifteen header bytes stop right before the user-data length, which is written next.
        pdu.write(new byte[]{0x00, 0x04, 0x04, (byte) 0x81, 0x55, 0x65, 0x00, 0x08, 0x42, 0x10, 0x10, 0, 0, 0, 0}, 0, 15);
        // Big-endian UTF-16 gives two bytes per character of the message.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // write(int) keeps only the low eight bits, so the body must stay under 256 bytes for this
        // length to be right.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
