/*
 * Checks the walkthrough screen. It must start exactly one new timer thread that turns its three
 * pages, and that thread must end once the screen is destroyed. Its login and register buttons
 * must start the matching screens. Screens.timers is taken before and after setup, so only threads
 * started by the screen are counted.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.pelrerex.R;
import com.pelrerex.support.Screens;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

/**
 * The walkthrough (J2): its pages turn by themselves, and its buttons open the login and registration screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkThroughScreensTest {

    /**
     * Taps the button, checks which screen it starts, and starts that screen from the intent.
     */
    private void tapOpens(int buttonId, Class<? extends Activity> screen) {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelrerex.com.squareup.picasso");
        Activity walkthrough = Robolectric.buildActivity(WalkThroughScreens.class).setup().get();
        walkthrough.findViewById(buttonId).performClick();
        Intent started = shadowOf(walkthrough).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building the started screen from the very intent checks that it opens with the extras
        // given and does not finish itself at once.
        assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing());
    }

    @Test
    public void threePagesAdvanceByThemselvesUntilTheScreenCloses() {
        Screens.startProviders();
        // The set taken before setup is removed from the one taken after, so threads left from
        // earlier work are not counted.
        Set<Thread> before = Screens.timers();
        ActivityController<WalkThroughScreens> controller = Robolectric.buildActivity(WalkThroughScreens.class).setup();
        Set<Thread> timers = Screens.timers();
        timers.removeAll(before);
        assertEquals(1, timers.size());
        ViewPager pager = controller.get().findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Any page other than the first shows the pager moved without a swipe.
        Screens.waitFor(() -> pager.getCurrentItem() != 0);
        controller.get().findViewById(R.id.btn_login).performClick();
        // After pause, stop and destroy, the test waits for every thread counted above to end.
        controller.pause().stop().destroy();
        Screens.waitFor(() -> timers.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void loginButtonOpensLogin() {
        tapOpens(R.id.btn_login, LoginActivity.class);
    }

    @Test
    public void registerButtonOpensRegister() {
        tapOpens(R.id.btn_register, RegisterActivity.class);
    }
}
