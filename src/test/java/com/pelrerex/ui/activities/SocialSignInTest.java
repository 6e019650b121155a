/*
 * Tests social sign-in from the login and registration screens. signInWithGoogle taps a button,
 * checks that Google's sign-in activity was started for result with the app's request code, and
 * feeds a result back. account builds that result from JSON through the library's own parser. A
 * known email lands in Main with the user id saved. A new account from registration goes to
 * UpdateLogin with the phone marked unverified. A cancelled or id-less sign-in raises an alert and
 * leaves no progress dialog showing. The Facebook buttons are checked only for starting Facebook's
 * login screen.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.config.Authentication;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign in with Google and with Facebook (J4, J5) from the login and the registration screens. Google's
 * sign-in screen answers as the library's does, with the account in the result; Facebook's servers
 * can't be reached, so its test ends where its login screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void startProviders() {
        Screens.startProviders();
    }

    /**
     * Taps the button, checks that Google's sign-in screen starts, and hands its answer back.
     */
    private static void signInWithGoogle(Activity screen, int button, Intent answer) {
        screen.findViewById(button).performClick();
        // The click's work is posted, so the looper must run before the start is recorded.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(Authentication.RC_SIGN_IN, signIn.requestCode);
        // Replying with the very intent that was started makes Robolectric match its request code
        // and deliver it to onActivityResult.
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, answer);
    }

    /** The result of Google's sign-in screen: the account as the library stores it, with its ID token, under its extra. */
    private static Intent account(String id, String email, String name) throws JSONException {
        // The library parses this JSON into an account; the expiration is in epoch seconds, an
        // hour from now, and the ID token is built from the id.
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa("{\"id\":\"" + id + "\",\"tokenId\":\"id-token-" + id + "\",\"email\":\""
                + email + "\",\"displayName\":\"" + name + "\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"" + email + "\",\"grantedScopes\":[\"email\",\"profile\"]}"));
    }

    @Test
    public void googleLoginOfAKnownEmailOpensMain() throws JSONException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInWithGoogle(login, R.id.btn_google_login, account("g-asha", "asha.rao@example.com", "Asha Rao"));
        Screens.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", App.getAppPreference().getSavedString("is_logged_in", ""));
        assertEquals("usr-1", App.getAppPreference().getSavedString("_id", ""));
        // The wait dialog shown during sign-in is dismissed once Main starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void googleSignUpOfANewAccountGoesOnToUpdateLogin() throws JSONException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        signInWithGoogle(register, R.id.btn_google_fb, account("g-kiran", "kiran.das@example.com", "Kiran Das"));
        // Registration is not waited on to finish; the test waits for the next start instead.
        Screens.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(UpdateLoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("kiran.das@example.com", App.getAppPreference().getSavedString("email", ""));
        // A new social account is saved with the phone marked unverified, which leads to
        // UpdateLogin.
        assertEquals("false", App.getAppPreference().getSavedString("phoneVerified", ""));
    }

    @Test
    public void failedGoogleSignInTellsTheUserAndEndsTheWait() throws JSONException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInWithGoogle(login, R.id.btn_google_login,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        assertEquals("Google sign in failed. Please try again.", Screens.alertText());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));

        // An account with an empty id fails with its own message, and again no progress dialog
        // stays up.
        signInWithGoogle(login, R.id.btn_google_login, account("", "asha.rao@example.com", "Asha Rao"));
        Screens.waitFor(() -> "Sign-in failed: no account id.".equals(Screens.alertText()));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    @Test
    public void facebookButtonsStartFacebookLogin() {
        // Both screens use the same Facebook button id, so one loop covers both.
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, RegisterActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.btn_fb_login).performClick();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Only the start of Facebook's screen is checked; the test goes no further.
            assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
