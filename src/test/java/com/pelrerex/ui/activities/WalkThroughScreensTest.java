package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelrerex.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The walkthrough's buttons lead to login and registration.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkThroughScreensTest {

    private String tap(int buttonId) {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelrerex.com.squareup.picasso");
        Activity walkthrough = Robolectric.buildActivity(WalkThroughScreens.class).setup().get();
        walkthrough.findViewById(buttonId).performClick();
        return shadowOf(walkthrough).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginButtonOpensLogin() {
        assertEquals(LoginActivity.class.getName(), tap(R.id.btn_login));
    }

    @Test
    public void registerButtonOpensRegister() {
        assertEquals(RegisterActivity.class.getName(), tap(R.id.btn_register));
    }
}
