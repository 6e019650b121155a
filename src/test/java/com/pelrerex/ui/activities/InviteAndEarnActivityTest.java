/*
 * Tests the invite screen and the about screen, both opened from cards on the profile tab.
 * tapProfileCard logs in, builds Main, switches to the profile tab, waits for the card and taps
 * it. It returns the controller so tests can drive Main's lifecycle. Without a refer code the
 * invite button requests one and leads to the help tab; with a code in the intent extra, the
 * button starts a send intent carrying it.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;
import com.pelrerex.ui.fragments.HelpFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Inviting friends from the profile tab, and the about screen beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAndEarnActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Logs in, opens the profile tab and taps its card.
     */
    private ActivityController<MainActivity> tapProfileCard(int card) throws Exception {
        Screens.startProviders();
        backend.logIn("asha.rao@example.com", "asha@123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.menu_profile).performClick();
        // The card is looked up until it appears, since the profile tab's views may attach after
        // the tab tap.
        Screens.waitFor(() -> main.findViewById(card) != null);
        main.findViewById(card).performClick();
        return controller;
    }

    @Test
    public void withoutACodeRequestingOneOpensHelp() throws Exception {
        ActivityController<MainActivity> controller = tapProfileCard(R.id.cv_invite);
        MainActivity main = controller.get();
        // As on a device, Main is paused, stopped and its state saved while the invite screen covers it.
        controller.pause();
        Activity invite = Screens.follow(main);
        controller.stop().saveInstanceState(new Bundle());
        // With no code, the code field shows a question mark between two spaces.
        assertEquals(" ? ", ((TextView) invite.findViewById(R.id.ctv_refer_code)).getText().toString());
        TextView request = invite.findViewById(R.id.dx_invite_btn);
        assertEquals("Request Code", request.getText().toString());
        request.performClick();
        assertTrue(invite.isFinishing());
        // Main is restarted and resumed after the invite screen finishes; the test then waits for
        // Help in the frame and checks that it is resumed, not just attached.
        controller.restart().resume();
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_parent) instanceof HelpFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_parent).isResumed());
    }

    @Test
    public void codeIsShared() {
        // This test builds the invite screen directly with the referCode extra, with no login and
        // no Main.
        Intent withCode = new Intent(App.getAppContext(), InviteAndEarnActivity.class).putExtra("referCode", "ASHA50");
        Activity invite = Robolectric.buildActivity(InviteAndEarnActivity.class, withCode).setup().get();
        assertEquals("ASHA50", ((TextView) invite.findViewById(R.id.ctv_refer_code)).getText().toString());
        invite.findViewById(R.id.dx_invite_btn).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked: the code sits on its own last line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nUse refer code - ASHA50 to sign up."));
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() throws Exception {
        Activity about = Screens.follow(tapProfileCard(R.id.cv_profile).get());
        assertEquals("FeePortal\nVersion 1.0\n", Screens.visibleTexts(about.findViewById(android.R.id.content)));
    }
}
