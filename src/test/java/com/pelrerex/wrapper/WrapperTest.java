/*
 * Covers three wrapper classes. The first test registers collectors for the app's three list
 * callbacks and empties RequestReceiptList's static lists. It then feeds in a payment response
 * followed by an event response, and each publication is turned into lines by texts. The second
 * test points the API at an unreachable URL and checks that ForgotActivity ends in the generic
 * server-error alert, clearing the property in finally either way. The third registers an empty
 * content provider for "media" and checks that RealPathUtil's two path lookups return null.
 */
package com.pelrerex.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.models.ReceiptEntry;
import com.pelrerex.support.Screens;
import com.pelrerex.ui.activities.ForgotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The wrappers: the receipt lists as RequestReceiptList parses and publishes them, RestCallback's
 * answer to a request that gets no response, and RealPathUtil on a URI that matches no row.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapperTest {

    /** Name, date, status and logo of each entry, as the list shows it. */
    private static String texts(List<? extends ReceiptEntry> entries) {
        // Joins the fields with spaces, one entry per line; a missing field prints as null, as in
        // "FP2 null failed null".
        StringBuilder texts = new StringBuilder();
        for (ReceiptEntry e : entries)
            texts.append(e.getName()).append(' ').append(e.getDate()).append(' ').append(e.getStatus()).append(' ').append(e.getLogo()).append('\n');
        return texts.toString();
    }

    @Test
    public void receiptItemsAreListedWithTheirOwnFields() {
        List<String> published = new ArrayList<>();
        App.getAppContext().setiSuccessfullList(list -> published.add(texts(list)));
        App.getAppContext().setiPendingList(list -> published.add(texts(list)));
        App.getAppContext().setiFailedList(list -> published.add(texts(list)));
        // These lists are static fields and outlive a single test, so they are emptied before the
        // responses are fed in.
        for (String list : new String[]{"successFullLists", "pendingLists", "failedLists"})
            ReflectionHelpers.<List<?>>getStaticField(RequestReceiptList.class, list).clear();

        // Gson accepts these unquoted names and values because fromJson parses leniently. FP3
        // shares FP1's entity _id but has no logo of its own.
        RequestReceiptList.getPaymentListJsonResponse(new Gson().fromJson("{data:["
                + "{name:FP1,date:'2025-01-02',status:paid,entity:{_id:e1,logo:'e1.png'}},"
                + "{name:FP2,status:failed},{name:FP3,date:'2025-01-03',status:paid,entity:{_id:e1}}]}", Object.class));
        // This method is private, so it is called through ReflectionHelpers; note that EV2 has no
        // status.
        ReflectionHelpers.callStaticMethod(RequestReceiptList.class, "getEventFormDataJsonResponse",
                ClassParameter.from(Object.class, new Gson().fromJson("{data:["
                        + "{receipt:EV1,date:'2025-01-04',status:Pending},{receipt:EV2,date:'2025-01-05'}]}", Object.class)));

        // The two responses give three publications, one per list, in the order successful,
        // pending, failed.
        assertEquals(3, published.size());
        // FP3's logo is null even though FP1, with the same entity _id, has one: each entry keeps
        // only its own fields.
        assertEquals("FP1 2025-01-02 paid e1.png\nFP3 2025-01-03 paid null\n", published.get(0));
        // EV2 has no status and reaches no list.
        assertEquals("EV1 2025-01-04 Pending null\n", published.get(1));
        assertEquals("FP2 null failed null\n", published.get(2));
    }

    @Test
    public void unreachableBackendEndsInTheGenericAlert() throws Exception {
        System.setProperty("pelrerex.api.url", Screens.unreachableUrl());
        try {
            // As the Backend rule does: a click of an earlier test may have left ButterKnife's clicks off.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            Screens.startProviders();
            Activity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
            ((EditText) forgot.findViewById(R.id.ctv_email)).setText("asha.rao@example.com");
            forgot.findViewById(R.id.dx_forgot_password).performClick();
            Screens.latestAlert();
            assertEquals("Internal server error. Please try after some time.", Screens.alertText());
        } finally {
            // Clearing the property in finally keeps a failure here from leaving later tests on
            // the unreachable URL.
            System.clearProperty("pelrerex.api.url");
        }
    }

    /** A media store without the asked row: every query answers an empty cursor. */
    public static class EmptyMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * MatrixCursor(projection) has the requested columns and no rows.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new MatrixCursor(projection); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void uriWithoutARowHasNoPath() {
        Robolectric.setupContentProvider(EmptyMedia.class, "media");
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Both lookups return null rather than throwing when the cursor has no row.
        assertNull(RealPathUtil.getRealPathFromURI_API11to18(RuntimeEnvironment.getApplication(), uri));
        assertNull(RealPathUtil.getRealPathFromURI_BelowAPI11(RuntimeEnvironment.getApplication(), uri));
    }
}
