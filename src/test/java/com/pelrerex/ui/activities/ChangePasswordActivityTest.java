/*
 * Logs in, opens the change-password screen from the profile tab of MainActivity, and drives its
 * three fields and button. A good change closes the screen, shows a success alert, starts
 * LoginActivity with a cleared task, stores is_logged_in as false and changes the password the
 * server holds. The local checks put an error on the field at fault, while a wrong old password is
 * caught only by the server, whose message comes back as an alert.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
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
 * Change password (J11), opened from the profile tab; the stand-in checks the old password.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Rule
    public Backend backend = new Backend();

    private Activity change;

    @Before
    public void openFromProfile() throws Exception {
        Screens.startProviders();
        backend.logIn("asha.rao@example.com", "asha@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_profile);
        // Idling lets the tab switch show its fragment before its card is looked up; the second
        // idle runs any work the click posted before the started intent is followed.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.cv_change_password).performClick();
        ShadowLooper.idleMainLooper();
        change = Screens.follow(main);
    }

    private void change(String old, String password, String confirm) {
        ((EditText) change.findViewById(R.id.ctv_old_password)).setText(old);
        ((EditText) change.findViewById(R.id.ctv_new_password)).setText(password);
        ((EditText) change.findViewById(R.id.ctv_confirm_password)).setText(confirm);
        change.findViewById(R.id.dx_updated_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String error(int field) {
        // String.valueOf turns a field without an error into the text "null", so an assertion
        // fails with a readable value instead of throwing.
        return String.valueOf(((EditText) change.findViewById(field)).getError());
    }

    @Test
    public void passwordIsChangedAndLoginOpens() {
        change("asha@123", "asha@456", "asha@456");
        Screens.waitFor(change::isFinishing);
        assertEquals("Password changed successfully.", Screens.alertText());
        Intent login = shadowOf(change).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking with the flag checks only that CLEAR_TASK is set, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("false", App.getAppPreference().getSavedString("is_logged_in", ""));
        assertEquals("asha@456", backend.server().records("users").get(0).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void checksShowTheirMessages() {
        change("", "", "");
        assertEquals("Old Password not match", error(R.id.ctv_old_password));
        change("asha@123", "", "");
        assertEquals("Please enter the password", error(R.id.ctv_new_password));
        change("asha@123", "asha@456", "");
        assertEquals("Password not match", error(R.id.ctv_confirm_password));
        change("asha@000", "asha@456", "asha@456");
        Screens.waitFor(() -> "Old password does not match.".equals(Screens.alertText()));
    }
}
