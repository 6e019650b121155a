package com.pelrerex.support;

import android.app.Activity;
import android.widget.EditText;

import com.pelrerex.R;
import com.pelrerex.ui.activities.MainActivity;
import com.pelrerex.ui.activities.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (see README): starts the fee-portal stand-in, points the app at it, launches the
 * launcher under Robolectric and prints each screen shown (activity and visible texts). With
 * -Dlogin=email:password it goes on from the walkthrough through the login screen as a user would,
 * then starts the app again, now logged in. Not a test: run it by name with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        Screens.startProviders();
        Activity screen = show(Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        String login = System.getProperty("login", "");
        if (login.contains(":")) {
            screen.findViewById(R.id.btn_login).performClick();
            Activity loginScreen = show(Screens.follow(screen));
            ((EditText) loginScreen.findViewById(R.id.ctv_email)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) loginScreen.findViewById(R.id.ctv_password)).setText(login.substring(login.indexOf(':') + 1));
            loginScreen.findViewById(R.id.dx_login_button).performClick();
            Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(loginScreen).peekNextStartedActivity() != null);
            show(Screens.follow(loginScreen));
            System.out.println("-- started again --");
            show(Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        }
    }

    private static Activity show(Activity screen) {
        if (screen instanceof MainActivity) {
            Screens.waitFor(() -> true);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(Screens.visibleTexts(screen.getWindow().getDecorView()));
        return screen;
    }
}
