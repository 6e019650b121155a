/*
 * Tests the home tab shown when no institute is chosen. An unverified account gets a greeting and
 * two verification prompts, and a tap on them replaces home with the profile fragment. A verified
 * account gets a slider of featured events, and a tap on a slide starts the event screen with that
 * slide's own extras. The last test checks that leaving the tab ends the slider's timer thread,
 * and that popping back rebuilds the slider with three pages and exactly one new timer.
 */
package com.pelrerex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelrerex.R;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;
import com.pelrerex.ui.activities.MainActivity;
import com.pelrerex.ui.activities.SelectEventActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

/**
 * The home tab with no institute chosen: the greeting, the verification prompts and the event slider.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void startProviders() {
        Screens.startProviders();
    }

    /**
     * Logs the given account in on the backend, then builds the main screen, which opens on the
     * home tab.
     */
    private MainActivity home(String email, String password) throws Exception {
        backend.logIn(email, password);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void unverifiedUserIsGreetedAndPromptedAndTheTapOpensProfile() throws Exception {
        MainActivity main = home("vikram.shah@example.com", "vikram@123");
        // The collected text also serves as the failure message, so a mismatch shows what was on
        // screen.
        String texts = Screens.visibleTexts(main.findViewById(R.id.frame_parent));
        assertTrue(texts, texts.contains(" Vikram Shah,"));
        assertTrue(texts, texts.contains("Please verify your mobile to receive transactions alerts"));
        assertTrue(texts, texts.contains("Please verify your email to receive fee receipts on email"));
        main.findViewById(R.id.ll_verify_message).performClick();
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_parent) instanceof ProfileFragment);
    }

    @Test
    public void verifiedUserSeesFeaturedEventsAndOpensOne() throws Exception {
        MainActivity main = home("asha.rao@example.com", "asha@123");
        assertEquals(View.GONE, main.findViewById(R.id.ll_verify_message).getVisibility());
        ViewPager slider = main.findViewById(R.id.view_pager);
        // The adapter and an inflated slide image appear only once the events have loaded, so the
        // test waits for both.
        Screens.waitFor(() -> slider.getAdapter() != null && slider.findViewById(R.id.image) != null);
        assertEquals(3, slider.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.circlePageIndicator).getVisibility());

        // Pages are added in front, so the second child is the middle page: Commerce Fest.
        slider.getChildAt(1).findViewById(R.id.image).performClick();
        // peek leaves the intent queued, so Screens.follow can still start that same screen
        // afterwards.
        Intent event = shadowOf(main).peekNextStartedActivity();
        assertEquals("evt-3", event.getStringExtra("event_id"));
        // The position travels as a string; "1" is the middle of the three pages.
        assertEquals("1", event.getStringExtra("position"));
        assertEquals("https://feeportal.example/posters/commerce-fest.png", event.getStringExtra("poster"));
        assertEquals("https://feeportal.example/events/evt-3", event.getStringExtra("image_url"));
        Activity shown = Screens.follow(main);
        assertTrue(shown instanceof SelectEventActivity);
        String texts = Screens.visibleTexts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Commerce Fest\nQuiz, stock game and business plan contest."));
    }

    @Test
    public void slidesKeepTheirOwnLinksAndComeBackOnceWithTheirView() throws Exception {
        Set<Thread> before = Screens.timers();
        MainActivity main = home("asha.rao@example.com", "asha@123");
        ViewPager slider = main.findViewById(R.id.view_pager);
        Screens.waitFor(() -> slider.getAdapter() != null);
        // The last page, Robotics Expo, has no link; it opens with none, not with the link of the
        // slide before.
        slider.findViewById(R.id.image).performClick();
        Intent event = shadowOf(main).getNextStartedActivity();
        assertEquals("evt-4", event.getStringExtra("event_id"));
        // A slide without a link sends an empty string, not null.
        assertEquals("", event.getStringExtra("image_url"));

        // The profile tab goes over home on the back stack: the slider's view goes, and its timer.
        main.findViewById(R.id.menu_profile).performClick();
        // The wait ends once no thread outside the starting set is left, which shows the slider's
        // timer ended along with its view.
        Screens.waitFor(() -> before.containsAll(Screens.timers()));
        // Back (as the activity passes it on) brings the view again: each slide once, one timer.
        main.getSupportFragmentManager().popBackStackImmediate();
        ViewPager again = main.findViewById(R.id.view_pager);
        Screens.waitFor(() -> again.getAdapter() != null);
        assertEquals(3, again.getAdapter().getCount());
        Set<Thread> started = Screens.timers();
        started.removeAll(before);
        // Exactly one new timer after the return: the view came back once, without a second timer
        // beside the new one.
        assertEquals(1, started.size());
    }
}
