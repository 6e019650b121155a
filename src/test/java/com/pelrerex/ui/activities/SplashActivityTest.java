/*
 * Launches the splash screen under Robolectric and checks which screen it starts next. With no
 * saved login flag it opens the walkthrough and stores the device's Android ID under the mobileID
 * preference. With the flag saved as the string "true" it opens the main screen.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.pelrerex.config.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher saves the device values and routes by the saved login flag.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Builds and fully sets up the splash activity, then reads the class name of the first intent
     * it started; if nothing was started this throws, which fails the test.
     */
    private String launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensWalkthroughAndSavesDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        assertEquals(WalkThroughScreens.class.getName(), launch());
        assertEquals("device-1", App.getAppPreference().getSavedString("mobileID", ""));
    }

    @Test
    public void loggedInUserOpensMain() {
        App.getAppPreference().saveString("is_logged_in", "true");
        assertEquals(MainActivity.class.getName(), launch());
    }
}
