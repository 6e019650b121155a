/*
 * Builds FeeDetailsActivity from a real student search, whose reply
 * StudentResponse.getJsonResponse turns into StudentRequests passed as the entityArrayList extra.
 * It checks the filled fields, picks the second course from the course list screen, and follows
 * the proceed button to AppPaymentActivity, where the chosen course's Annual installment is
 * priced.
 */
package com.pelrerex.ui.activities;

import static com.pelrerex.ui.activities.FeePayment.pickInstallment;
import static com.pelrerex.ui.activities.FeePayment.tapAndFollow;
import static com.pelrerex.ui.activities.FeePayment.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.models.StudentResponse;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;
import com.pelrerex.utils.JSONUtilObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Editing the student's details, which nothing in the app opens yet: started with the student list a
 * search gives, it picks another course of the institute and goes on to the fee screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FeeDetailsActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void anotherCourseChosenGoesOnToItsFees() throws Exception {
        Screens.startProviders();
        backend.logIn("asha.rao@example.com", "asha@123");
        // The search call runs synchronously through execute() with the token logIn saved, so the
        // list is ready before the activity is built.
        Map<?, ?> found = App.getApiHelper().getRestApiService(false).getStudentResponse(App.getAppPreference().getSavedString("token", ""),
                JSONUtilObject.toStudent("ent-greenfield", "GPS1001", "", "", "")).execute().body();
        Intent extras = new Intent().putExtra("entityArrayList", StudentResponse.getJsonResponse(found));
        FeeDetailsActivity details = Robolectric.buildActivity(FeeDetailsActivity.class, extras).setup().get();
        assertEquals("Greenfield Public School", text(details, R.id.input_institue_name));
        assertEquals("Baner Road,Pune", text(details, R.id.input_location));
        assertEquals("Riya Rao", text(details, R.id.input_student));
        assertEquals("Class 5", text(details, R.id.input_course_name));

        Activity courses = tapAndFollow(details, R.id.input_course_name);
        ListView list = courses.findViewById(R.id.lv_course);
        // The course list fills after a reply from the server, so the test waits until both of the
        // institute's courses are in the adapter before reading the second.
        Screens.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Class 8", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        // Choosing a row finishes the list screen, and, as the next assertion shows, the chosen
        // name is already in the details field without further idling.
        assertTrue(courses.isFinishing());
        assertEquals("Class 8", text(details, R.id.input_course_name));

        AppPaymentActivity fees = (AppPaymentActivity) tapAndFollow(details, R.id.dx_proceed_btn);
        // Half a second of looper time runs what the fee screen has posted since it started,
        // before its fields are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Riya Rao", text(fees, R.id.text_name));
        assertEquals(View.VISIBLE, fees.findViewById(R.id.dx_proceed_to_pay).getVisibility());
        pickInstallment(fees, "Annual");
        assertEquals("₹ 39900", text(fees, R.id.txt_installment_info));
    }
}
