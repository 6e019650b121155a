/*
 * Tests the help form and the login screen's chat icon, which both open a WhatsApp chat link.
 * Robolectric's package manager starts with no app for that link, so the first submit should only
 * toast an install request. installWhatsApp then registers an activity in the com.whatsapp package
 * with a VIEW filter for https data. After that the same click starts an intent aimed at that
 * package, whose text is checked after URL-decoding the intent data.
 */
package com.pelrerex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;
import com.pelrerex.ui.activities.LoginActivity;
import com.pelrerex.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/**
 * Writing to support through WhatsApp from the help tab and from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void startProviders() {
        Screens.startProviders();
    }

    /**
     * Installs an app that opens WhatsApp's chat links.
     */
    private static void installWhatsApp() {
        // An activity in the com.whatsapp package makes that package count as present on the
        // device.
        ComponentName chat = new ComponentName("com.whatsapp", "com.whatsapp.Chat");
        ShadowPackageManager packages = shadowOf(App.getAppContext().getPackageManager());
        packages.addActivityIfNotPresent(chat);
        // The filter matches the intent the app sends, VIEW with the DEFAULT category and https
        // data, so a query for that intent finds this activity.
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        packages.addIntentFilterForActivity(chat, links);
    }

    @Test
    public void helpFormOpensTheChatWithTheMessageOrAsksToInstallWhatsApp() throws Exception {
        // The verified account is used, so the form is prefilled with its email and its phone
        // appears in the message.
        backend.logIn("asha.rao@example.com", "asha@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_help).performClick();
        // The help fragment's views exist only after the tab switch has been carried out.
        Screens.waitFor(() -> main.findViewById(R.id.ctv_message) != null);
        assertEquals("asha.rao@example.com", ((TextView) main.findViewById(R.id.ctv_email)).getText().toString());
        ((TextView) main.findViewById(R.id.ctv_name)).setText("Asha");
        ((TextView) main.findViewById(R.id.ctv_message)).setText("Receipt FP10002 is pending");

        main.findViewById(R.id.dx_submit_button).performClick();
        assertEquals("Please install Whatsapp to chat with us.", ShadowToast.getTextOfLatestToast());
        // With WhatsApp missing, no activity is started; only the toast appears.
        assertNull(shadowOf(main).getNextStartedActivity());

        installWhatsApp();
        // ButterKnife takes the next click once the looper has run.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.dx_submit_button).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        // The message is built as labelled lines, each ending in a newline: name and message come
        // from the form, phone and email from the account.
        assertEquals("https://api.whatsapp.com/send?phone=910000000000&text=Name: Asha\nPhone: 9876543210\n"
                + "Email: asha.rao@example.com\nMessage: Receipt FP10002 is pending\n", URLDecoder.decode(chat.getDataString(), "UTF-8"));
    }

    @Test
    public void loginScreensIconOpensTheChat() {
        installWhatsApp();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_whatsapp).performClick();
        Intent chat = shadowOf(login).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        // Only the target package and the start of the link are checked here.
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone="));
    }
}
