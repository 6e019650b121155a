/*
 * Tests the home tab once an institute is chosen. The session, the entity id and the college name
 * are saved as preferences before the main screen is built. Events from the institute start the
 * event screen with form, entity and FAQ extras, and leaving the tab must end the slider's timer
 * thread. The pay-fees search either starts the payment screen with the student and the
 * institute's gateways, or shows an alert for missing or unknown input.
 */
package com.pelrerex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.models.FAQ;
import com.pelrerex.models.GatewayNamesMode;
import com.pelrerex.models.StudentRequest;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;
import com.pelrerex.ui.activities.AppPaymentActivity;
import com.pelrerex.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Set;

/**
 * The home tab of a chosen institute: its events and the search for a student to pay fees.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSelectedInstituteFragmentTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        Screens.startProviders();
        backend.logIn("asha.rao@example.com", "asha@123");
        // The entity id is saved once for every test; each test then picks the college name
        // through home.
        App.getAppPreference().saveString("entity", "ent-greenfield");
    }

    /**
     * The college name is saved before the screen is built; an empty name makes the screen act as
     * if no institute is chosen, which the last test relies on.
     */
    private MainActivity home(String collegeName) {
        App.getAppPreference().saveString("college_name", collegeName);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String alertAfterPay(MainActivity main, String number) {
        ((TextView) main.findViewById(R.id.ctv_school_number)).setText(number);
        // Resetting first makes latestAlert return the dialog this click opens, not one left from
        // an earlier call.
        ShadowAlertDialog.reset();
        main.findViewById(R.id.dx_pay_fees).performClick();
        return shadowOf(Screens.latestAlert()).getMessage().toString();
    }

    @Test
    public void eventOpensWithItsQuestions() throws Exception {
        MainActivity main = home("Greenfield Public School, Baner Road, Pune");
        ViewPager slider = main.findViewById(R.id.view_pager);
        Screens.waitFor(() -> slider.getAdapter() != null && slider.findViewById(R.id.image) != null);
        // Two events for this institute, against three featured ones when no institute is chosen.
        assertEquals(2, slider.getAdapter().getCount());

        // Pages are added in front, so the first image found is the last page: Science Fair.
        slider.findViewById(R.id.image).performClick();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent event = shadowOf(main).peekNextStartedActivity();
        assertEquals("evt-2", event.getStringExtra("event_id"));
        assertEquals("frm-2", event.getStringExtra("form_id"));
        assertEquals("ent-greenfield", event.getStringExtra("entity_id"));
        assertEquals("1", event.getStringExtra("position"));
        // The FAQ list travels as one serializable extra; the event screen then shows each
        // question and its answer after the title and description.
        assertEquals(1, ((ArrayList<FAQ>) event.getSerializableExtra("faqArrayList")).size());
        Activity shown = Screens.follow(main);
        String texts = Screens.visibleTexts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Science Fair\nProjects and models by classes 5 to 8.\n"
                + "Can two students share a project?\nYes, teams of up to two."));
    }

    @Test
    public void leavingTheTabStopsTheSlider() {
        Set<Thread> before = Screens.timers();
        MainActivity main = home("Greenfield Public School, Baner Road, Pune");
        ViewPager slider = main.findViewById(R.id.view_pager);
        // Both conditions are needed. The adapter shows the events loaded, and a thread outside
        // the starting set shows the timer started. Without the second, the later wait could pass
        // just because no timer ever ran.
        Screens.waitFor(() -> slider.getAdapter() != null && !before.containsAll(Screens.timers()));
        main.findViewById(R.id.menu_help).performClick();
        Screens.waitFor(() -> before.containsAll(Screens.timers()));
    }

    @Test
    public void foundStudentOpensPaymentWithTheInstituteGateways() {
        MainActivity main = home("Greenfield Public School, Baner Road, Pune");
        String texts = Screens.visibleTexts(main.findViewById(R.id.frame_parent));
        // Here the saved name shows its part before the first comma on one line, and the rest on
        // the next without the space after its comma.
        assertTrue(texts, texts.contains("Change Institute\nScan QR Code\nGreenfield Public School\nBaner Road,Pune\n"));
        ((TextView) main.findViewById(R.id.ctv_school_number)).setText("GPS1001");
        main.findViewById(R.id.dx_pay_fees).performClick();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent payment = shadowOf(main).getNextStartedActivity();
        assertEquals(AppPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("true", payment.getStringExtra("chargeCategory"));
        assertEquals("fromMain", payment.getStringExtra("message"));
        ArrayList<StudentRequest> students = (ArrayList<StudentRequest>) payment.getSerializableExtra("entityArrayList");
        assertEquals("Riya Rao", students.get(0).getName());
        // Each gateway and mode pair is joined as gateway, space, mode and semicolon, so both
        // order and content are checked in one comparison.
        StringBuilder gateways = new StringBuilder();
        for (GatewayNamesMode mode : (ArrayList<GatewayNamesMode>) payment.getSerializableExtra("gatewayName")) {
            gateways.append(mode.getGateway()).append(' ').append(mode.getPaymentModeName()).append(';');
        }
        assertEquals("razorpay netbanking;razorpay upi;phonepe DEBIT_CARD;", gateways.toString());
        // A found student also leaves the charges bearer and the searched enrollment number in
        // preferences.
        assertEquals("1", App.getAppPreference().getSavedString("chargesBearer", ""));
        assertEquals("GPS1001", App.getAppPreference().getSavedString("enrollment_number", ""));
    }

    @Test
    public void payFeesChecksTheFieldsAndTheStudent() {
        MainActivity main = home("Greenfield Public School, Baner Road, Pune");
        assertEquals("Please Type Registration/Admission No.", alertAfterPay(main, ""));
        assertEquals("Student not found", alertAfterPay(main, "GPS9999"));
        // A failed search clears the number field.
        assertEquals("", ((TextView) main.findViewById(R.id.ctv_school_number)).getText().toString());

        // A second main screen with an empty college name: even a number that was found above gets
        // the select-institute alert, so the institute is checked first.
        MainActivity noInstitute = home("");
        assertEquals("Please Select Institute", alertAfterPay(noInstitute, "GPS1001"));
    }
}
