/*
 * Tests the QR scanner screen by handing a Result to handleResult, as the scanner library would.
 * Every test first logs into the backend. A bare institute id chooses that institute and saves its
 * location. An institute-and-student pair, or a portal link with an info path, opens the payment
 * screen with that student's data. Unknown students, a malformed link and an unreadable server
 * answer raise alerts instead. One test also reaches the scanner through Main's scan button once
 * the camera permission is granted.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.models.StudentRequest;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;

/**
 * Scanning an institute's or a student's QR code; the scanner's reading is handed to the screen as
 * the scanner would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        Screens.startProviders();
        // Logging in before any screen is built lets Main and the scanner act as a signed-in user.
        backend.logIn("asha.rao@example.com", "asha@123");
    }

    private static ScanActivity scanned(ScanActivity scan, String code) {
        // Only the contents and the QR format are set, which is all the screen reads here.
        Result result = new Result();
        result.setContents(code);
        result.setBarcodeFormat(new BarcodeFormat("QRCODE"));
        scan.handleResult(result);
        return scan;
    }

    private static ScanActivity scanner() {
        return Robolectric.buildActivity(ScanActivity.class).setup().get();
    }

    @Test
    public void institutesCodeAfterCameraPermissionChoosesIt() throws Exception {
        // The first tap has no camera permission, so Main only asks for it; after the grant, the
        // second tap starts the scanner.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_scan_institute).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main.get()).getNextStartedActivity().getAction());
        shadowOf(App.getAppContext()).grantPermissions(Manifest.permission.CAMERA);
        // ButterKnife takes the next click once the looper has run.
        ShadowLooper.idleMainLooper();
        main.get().findViewById(R.id.tv_scan_institute).performClick();
        // Main is paused and stopped as it would be behind the scanner, so the later restart makes
        // it reload its home list.
        main.pause().stop();

        ScanActivity scan = scanned((ScanActivity) Screens.follow(main.get()), "ent-sunrise");
        Screens.waitFor(scan::isFinishing);
        assertEquals("Nagpur", App.getAppPreference().getSavedString("location", ""));
        main.restart().start().resume();
        String home = Screens.visibleTexts(main.get().findViewById(R.id.frame_parent));
        // The home list shows the chosen institute's name and address.
        assertTrue(home, home.contains("Sunrise College of Commerce\nCivil Lines,Nagpur\n"));
    }

    @Test
    public void studentsCodeOrPortalLinkOpensPayment() {
        ScanActivity scan = scanned(scanner(), "ent-greenfield,GPS1002");
        Screens.waitFor(scan::isFinishing);
        Intent payment = shadowOf(scan).getNextStartedActivity();
        assertEquals(AppPaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The payment screen gets the charge-category flag, the origin fromMain, the student list
        // and the institute's three gateway entries.
        assertEquals("true", payment.getStringExtra("chargeCategory"));
        assertEquals("fromMain", payment.getStringExtra("message"));
        assertEquals("Arjun Rao", ((ArrayList<StudentRequest>) payment.getSerializableExtra("entityArrayList")).get(0).getName());
        assertEquals(3, ((ArrayList<?>) payment.getSerializableExtra("gatewayName")).size());

        // A portal link names the institute and student after its info path and leads to the same
        // payment screen.
        scan = scanned(scanner(), "https://pay-portal.example/info/ent-sunrise/SCC2301");
        Screens.waitFor(scan::isFinishing);
        payment = shadowOf(scan).getNextStartedActivity();
        assertEquals("Neha Kulkarni", ((ArrayList<StudentRequest>) payment.getSerializableExtra("entityArrayList")).get(0).getName());
    }

    @Test
    public void unknownStudentIsNotFound() {
        ScanActivity scan = scanned(scanner(), "ent-greenfield,GPS9999");
        assertEquals("Student not found", shadowOf(Screens.latestAlert()).getMessage().toString());
        // a portal link without its info path, then an institute's code, on the same screen
        scanned(scan, "https://pay-portal.example/ent-sunrise");
        assertEquals("Institute not found.", shadowOf(Screens.latestAlert()).getMessage().toString());
        scanned(scan, "ent-sunrise");
        Screens.waitFor(scan::isFinishing);
        assertEquals("Nagpur", App.getAppPreference().getSavedString("location", ""));
    }

    @Test
    public void unreadableAnswerIsSaid() throws Exception {
        // Replacing this institute's gateway list with an empty array makes the server's answer
        // one the app can't read; the test then logs in again before scanning.
        backend.reseed(seed -> seed.getAsJsonArray("entities").get(0).getAsJsonObject()
                .getAsJsonObject("chargesCategory").add("gateway", new JsonArray()));
        backend.logIn("asha.rao@example.com", "asha@123");
        ScanActivity scan = scanned(scanner(), "ent-greenfield,GPS1002");
        assertEquals("Internal server error. Please try after some time.", shadowOf(Screens.latestAlert()).getMessage().toString());
        // After the error the scanner stays open for another try.
        assertFalse(scan.isFinishing());
    }
}
