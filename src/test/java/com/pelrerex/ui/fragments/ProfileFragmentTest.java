/*
 * Tests the profile tab of the main screen against the server of the Backend rule. profile logs
 * in, opens the tab and waits for the name to fill. The tests check how verification shows for an
 * unverified account, and that refresh reloads the account over a changed preference. They also
 * check which screen each card starts, and that the toolbar's edit dialog updates name and email
 * on the server and in preferences. The last test checks that the app context's profile-edit hook
 * is cleared when the tab is left and set again on return.
 */
package com.pelrerex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;
import com.pelrerex.ui.activities.AboutAppActivity;
import com.pelrerex.ui.activities.ChangePasswordActivity;
import com.pelrerex.ui.activities.InviteAndEarnActivity;
import com.pelrerex.ui.activities.MainActivity;
import com.pelrerex.ui.activities.UpdateLoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The profile tab: the account as the backend has it, its cards, and editing name and email.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void startProviders() {
        Screens.startProviders();
    }

    /**
     * Logs in, taps the profile tab and waits until the account has loaded.
     */
    private MainActivity profile(String email, String password) throws Exception {
        backend.logIn(email, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_profile).performClick();
        // Requiring a non-empty name, not just the view, waits for the account to come from the
        // server rather than only for the layout.
        Screens.waitFor(() -> main.findViewById(R.id.ctv_name) != null && text(main, R.id.ctv_name).length() > 0);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calls in a row each see only the
     * screen their own card started.
     */
    private static String opened(MainActivity main, int card) {
        // ButterKnife takes the next click once the looper has run.
        ShadowLooper.idleMainLooper();
        main.findViewById(card).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Opens the toolbar's edit dialog, types the name and email and taps update.
     */
    private static Dialog edit(MainActivity main, String name, String email) {
        // The edit action sits in the activity's toolbar menu, so it is clicked through the
        // activity's shadow.
        shadowOf(main).clickMenuItem(R.id.action_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ctv_check_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.ctv_check_email)).setText(email);
        // Reset before the click, so alert() returns only a dialog that this update opens.
        ShadowAlertDialog.reset();
        dialog.findViewById(R.id.dx_update_button).performClick();
        return dialog;
    }

    private static AlertDialog alert() {
        return Screens.latestAlert();
    }

    /**
     * Looks a user up by server id and returns null when none matches.
     */
    private JsonObject user(String id) {
        for (Object user : backend.server().records("users")) {
            if (((JsonObject) user).get("_id").getAsString().equals(id)) {
                return (JsonObject) user;
            }
        }
        return null;
    }

    @Test
    public void unverifiedAccountShowsMarksRefreshesAndCardsOpenTheirScreens() throws Exception {
        MainActivity main = profile("vikram.shah@example.com", "vikram@123");
        assertEquals("Vikram Shah", text(main, R.id.ctv_name));
        assertEquals("vikram.shah@example.com", text(main, R.id.ctv_email));
        assertEquals("9123456780", text(main, R.id.ctv_mobile));
        // An unverified email shows a visible Verify label; the unverified phone shows the yellow
        // info icon, checked by the resource id its drawable came from.
        assertEquals("Verify", text(main, R.id.tv_email_verified));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_email_verified).getVisibility());
        assertEquals(R.drawable.ic_info_yellow,
                shadowOf(((ImageView) main.findViewById(R.id.iv_phone_verified)).getDrawable()).getCreatedFromResId());

        // Overwriting the saved name before refresh means the wait passes only once the refresh
        // has fetched and saved the server's name again.
        App.getAppPreference().saveString("userName", "Someone Else");
        ((ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_parent)).onRefresh();
        Screens.waitFor(() -> App.getAppPreference().getSavedString("userName", "").equals("Vikram Shah"));
        assertEquals("Vikram Shah", text(main, R.id.ctv_name));

        // For an unverified phone the mobile row starts the update-login screen; for a verified
        // one, as the next test shows, it starts nothing.
        assertEquals(UpdateLoginActivity.class.getName(), opened(main, R.id.rl_mobile));
        assertEquals(InviteAndEarnActivity.class.getName(), opened(main, R.id.cv_invite));
        assertEquals(ChangePasswordActivity.class.getName(), opened(main, R.id.cv_change_password));
        assertEquals(AboutAppActivity.class.getName(), opened(main, R.id.cv_profile));
    }

    @Test
    public void editedNameIsSavedAndEditedEmailGetsAVerificationMail() throws Exception {
        MainActivity main = profile("asha.rao@example.com", "asha@123");
        assertEquals(View.GONE, main.findViewById(R.id.tv_email_verified).getVisibility());
        main.findViewById(R.id.rl_mobile).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // Changing only the name closes the dialog, asks for a refresh and writes the name to the
        // server record.
        assertFalse(edit(main, "Asha R Rao", "asha.rao@example.com").isShowing());
        assertEquals("Your name has updated. Please refresh your page!", shadowOf(alert()).getMessage().toString());
        assertEquals("Asha R Rao", user("usr-1").get("name").getAsString());

        // A new email instead brings a verification alert, and the email is saved on the server
        // and in preferences at once.
        edit(main, "Asha R Rao", "asha.new@example.com");
        assertEquals("Alert!", shadowOf(alert()).getTitle().toString());
        assertEquals("Verification link has been sent on your email", shadowOf(alert()).getMessage().toString());
        assertEquals("asha.new@example.com", user("usr-1").get("email").getAsString());
        assertEquals("asha.new@example.com", App.getAppPreference().getSavedString("email", ""));
    }

    @Test
    public void editChecksTheEmail() throws Exception {
        MainActivity main = profile("asha.rao@example.com", "asha@123");
        // Both failures leave the dialog open with an error on the email field: first for an empty
        // value, then for an address with no dot after the @.
        Dialog dialog = edit(main, "Asha Rao", "");
        assertEquals("Please enter the email", ((EditText) dialog.findViewById(R.id.ctv_check_email)).getError().toString());
        ((EditText) dialog.findViewById(R.id.ctv_check_email)).setText("asha.rao@example");
        dialog.findViewById(R.id.dx_update_button).performClick();
        assertEquals("Please enter correct email id.", ((EditText) dialog.findViewById(R.id.ctv_check_email)).getError().toString());
        assertTrue(dialog.isShowing());

        // Leaving the tab lets the app drop the profile; coming back registers it again.
        dialog.dismiss();
        main.findViewById(R.id.menu_help).performClick();
        // A null hook shows the fragment dropped its registration after the switch to the help
        // tab.
        Screens.waitFor(() -> App.getAppContext().getiShowProfileEdit() == null);
        main.findViewById(R.id.menu_profile).performClick();
        Screens.waitFor(() -> App.getAppContext().getiShowProfileEdit() != null);
    }
}
