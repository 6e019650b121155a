/*
 * Logs a seeded user in through the Backend rule, puts a Google account and a Facebook token into
 * those libraries' own stores, then opens MainActivity, selects the profile tab and clicks its
 * logout card. The sessions are seeded before the activity is built, so the screen opens with the
 * backend, Google and Facebook all signed in. Afterwards the activity must be finishing and must
 * have started RegisterActivity. The app preferences must read logged out with an empty token and
 * id, and neither library may still report a signed-in user.
 */
package com.pelrerex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;
import com.pelrerex.ui.activities.MainActivity;
import com.pelrerex.ui.activities.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Log out from the profile tab (J12).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileLogoutTest {

    /**
     * JUnit applies this rule around each test, and the test logs in through it.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void logoutClearsTheSessionAndOpensRegister() throws Exception {
        Screens.startProviders();
        backend.logIn("asha.rao@example.com", "asha@123");
        // Signed in with Google and with Facebook, as their libraries keep it.
        Storage.getInstance(RuntimeEnvironment.getApplication())
                .saveDefaultGoogleSignInAccount(GoogleSignInAccount.createDefault(), GoogleSignInOptions.DEFAULT_SIGN_IN);
        // The app id comes from FacebookSdk so that the token belongs to this app; the remaining
        // constructor arguments are passed as null.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-asha",
                null, null, null, null, null, null, null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_profile);
        // Runs the tasks the tab switch posted, so the profile fragment's views, including the
        // logout card, exist before the lookup.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.cv_logout).performClick();
        // Runs the work the click posted, so the logout has completed and the next activity is
        // recorded before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The flag is stored as the string "false", so the default "" here would show the key was
        // removed instead; the token and id checks pass whether those keys were removed or set
        // empty.
        assertEquals("false", App.getAppPreference().getSavedString("is_logged_in", ""));
        assertEquals("", App.getAppPreference().getSavedString("token", ""));
        assertEquals("", App.getAppPreference().getSavedString("_id", ""));
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(GoogleSignIn.getLastSignedInAccount(main));
    }
}
