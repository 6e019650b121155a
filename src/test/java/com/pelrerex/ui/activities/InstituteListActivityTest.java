/*
 * Tests the institute list screen, reached by tapping the home tab's institute link or built
 * directly. openList follows the activity Main starts and polls rows until the list is visible and
 * not empty. The tests cover search filtering and closing the search, a refresh, and picking a
 * row, which saves the entity and finishes the list. They also cover parsing a response whose
 * second entry lacks qac and logo, and clearing the saved enrollment number when the institute
 * changes.
 */
package com.pelrerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.models.InstituteList;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/**
 * Choosing the institute from the list, reached from either home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class InstituteListActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        Screens.startProviders();
        backend.logIn("asha.rao@example.com", "asha@123");
    }

    /**
     * Taps the home tab's institute link and returns the list once it has loaded.
     */
    private static InstituteListActivity openList(ActivityController<MainActivity> main) throws Exception {
        main.get().findViewById(R.id.tv_search_institute).performClick();
        // Main is paused and stopped before following, as on a device when the list covers it, so
        // the tests' later restart brings it back through its normal lifecycle.
        main.pause().stop();
        InstituteListActivity list = (InstituteListActivity) Screens.follow(main.get());
        // rows idles the looper on each check, so the list's load can run between polls.
        Screens.waitFor(() -> rows(list).length() > 0);
        return list;
    }

    private static String rows(InstituteListActivity list) {
        // Running posted work first lets adapter updates from a load or search reach the view
        // before its texts are read; a hidden list counts as no rows.
        ShadowLooper.idleMainLooper();
        return list.findViewById(R.id.rv_institute_list).getVisibility() == View.VISIBLE
                ? Screens.visibleTexts(list.findViewById(R.id.rv_institute_list)) : "";
    }

    private static void pick(InstituteListActivity list, int row) {
        ((RecyclerView) list.findViewById(R.id.rv_institute_list)).getChildAt(row).performClick();
    }

    @Test
    public void searchedInstituteIsSavedAndShownOnHome() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        InstituteListActivity list = openList(main);
        assertEquals("Greenfield Public School, Baner Road, Pune\nSunrise College of Commerce, Civil Lines, Nagpur\n"
                + "Westfield Polytechnic, Shivaji Nagar, Kolhapur\n", rows(list));

        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        TextView query = list.findViewById(R.id.search_field);
        // The filter ignores case: COMMERCE matches only the second name, which reads Commerce.
        query.setText("COMMERCE");
        assertEquals("Sunrise College of Commerce, Civil Lines, Nagpur\n", rows(list));
        query.setText("zzz");
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_data).getVisibility());
        // Closing the search hides the empty message and puts all three entries back in the
        // adapter.
        list.findViewById(R.id.search_close).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rv_institute_list)).getAdapter().getItemCount());

        SwipeRefreshLayout refresh = list.findViewById(R.id.swipe_refresh_layout);
        // onRefresh is called directly rather than through a swipe; the wait ends once the
        // indicator stops refreshing.
        list.onRefresh();
        Screens.waitFor(() -> !refresh.isRefreshing());
        pick(list, 0);
        assertTrue(list.isFinishing());
        assertEquals("ent-greenfield", App.getAppPreference().getSavedString("entity", ""));
        // Main goes through restart, start and resume so its home tab reloads from the saved
        // entity. The name splits at its first comma, and the space after the next comma is
        // dropped: Baner Road, Pune shows as Baner Road,Pune.
        main.restart().start().resume();
        String home = Screens.visibleTexts(main.get().findViewById(R.id.frame_parent));
        assertTrue(home, home.contains("Change Institute\nScan QR Code\nGreenfield Public School\nBaner Road,Pune\n"));
    }

    @Test
    public void searchBeforeTheListLoadsFindsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen loads nothing and shows the connection alert, so the
        // search runs against an empty list.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        InstituteListActivity list = Robolectric.buildActivity(InstituteListActivity.class,
                new Intent().putExtra("context", "home_fragment")).setup().get();
        assertEquals("The internet seems unhealthy! check connections", Screens.alertText());
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        ((TextView) list.findViewById(R.id.search_field)).setText("Green");
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_data).getVisibility());
        list.findViewById(R.id.search_close).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void entryWithoutQacOrLogoKeepsNoneOfTheOneBefore() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        InstituteListActivity list = openList(main);
        Object body = new Gson().fromJson("{\"data\":[{\"_id\":\"a\",\"name\":\"A\",\"qac\":\"AQ\",\"logo\":\"a.png\"},"
                + "{\"_id\":\"b\",\"name\":\"B\"}]}", Map.class);
        // ReflectionHelpers looks up getJsonResponse with Object as its declared parameter type,
        // and the parsed Map is passed as that Object.
        ReflectionHelpers.callInstanceMethod(list, "getJsonResponse", ReflectionHelpers.ClassParameter.from(Object.class, body));
        List<InstituteList> rows = ReflectionHelpers.getField(list, "instituteLists");
        assertEquals("B", rows.get(1).getName());
        // Null qac and logo show that the second row did not carry over the first row's values.
        assertNull(rows.get(1).getQac());
        assertNull(rows.get(1).getLogo());
    }

    @Test
    public void changedInstituteReachesTheInstituteHome() throws Exception {
        App.getAppPreference().saveString("entity", "ent-greenfield");
        App.getAppPreference().saveString("college_name", "Greenfield Public School, Baner Road, Pune");
        App.getAppPreference().saveString("enrollment_number", "GPS1001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        InstituteListActivity list = openList(main);
        pick(list, 1);
        assertTrue(list.isFinishing());
        assertEquals("ent-sunrise", App.getAppPreference().getSavedString("entity", ""));
        // Picking a different institute leaves the enrollment number saved as an empty string; the
        // default - would come back only if the key were gone.
        assertEquals("", App.getAppPreference().getSavedString("enrollment_number", "-"));
        main.restart().start().resume();
        String home = Screens.visibleTexts(main.get().findViewById(R.id.frame_parent));
        assertTrue(home, home.contains("Sunrise College of Commerce\nCivil Lines,Nagpur\n"));
    }
}
