/*
 * Tests Main's bottom tabs with a logged-in backend: each tab tap should place its fragment in the
 * frame, which shows polls for. Other tests cover the double-back exit and a saved user name with
 * odd spacing. They also cover the receipts tab, opened by the dialog extra, surviving a recreate
 * without a duplicate, and a saved institute choosing the institute home.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.dialogs.CustomEmailDialog;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;
import com.pelrerex.ui.fragments.HelpFragment;
import com.pelrerex.ui.fragments.HomeFragment;
import com.pelrerex.ui.fragments.HomeSelectedInstituteFragment;
import com.pelrerex.ui.fragments.ProfileFragment;
import com.pelrerex.ui.fragments.ReceiptsFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The bottom tabs of the main screen, behind a login.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        Screens.startProviders();
        backend.logIn("asha.rao@example.com", "asha@123");
    }

    private static void shows(MainActivity main, Class<? extends Fragment> tab) {
        // The frame's fragment is checked by type, and waiting lets the fragment transactions
        // started by a tab tap run.
        Screens.waitFor(() -> tab.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.frame_parent)));
    }

    private static void tap(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
    }

    @Test
    public void tabsShowTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shows(main, HomeFragment.class);
        tap(main, R.id.menu_receipts);
        shows(main, ReceiptsFragment.class);
        tap(main, R.id.menu_help);
        shows(main, HelpFragment.class);
        tap(main, R.id.menu_profile);
        shows(main, ProfileFragment.class);
        // The profile tab's edit menu item opens the email dialog.
        shadowOf(main).clickMenuItem(R.id.action_edit);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomEmailDialog);
    }

    @Test
    public void secondBackWithinASecondExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Waiting 1001 ms lets the one-second window after the first back lapse, so the second
        // back starts a new window instead of exiting, and the third, right after it, exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void nameWithOuterAndDoubleSpacesOpensMain() {
        // Leading and doubled spaces in the saved name must not stop Main from showing home.
        App.getAppPreference().saveString("userName", " asha  rao");
        shows(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeFragment.class);
    }

    @Test
    public void receiptsAfterPayingStayOneScreenOverARotation() {
        // The dialog extra set to yes opens Main on receipts, and recreate replays that as a
        // rotation would.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("dialog", "yes")).setup();
        main.recreate();
        shows(main.get(), ReceiptsFragment.class);
        // Exactly one receipts fragment after recreation shows that the restored one is not joined
        // by a second one made from the extra.
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ReceiptsFragment).count());
    }

    @Test
    public void savedInstituteShowsItsHome() {
        // With the entity and college name saved, home is the institute home instead of the search
        // home.
        App.getAppPreference().saveString("entity", "ent-greenfield");
        App.getAppPreference().saveString("college_name", "Greenfield Public School, Baner Road, Pune");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shows(main, HomeSelectedInstituteFragment.class);
    }
}
