/*
 * Home screen that greets the user, prompts for an unverified phone or email, and shows a paging
 * slider of items loaded from the server. After the activity is created, it reads saved user and
 * device values, sets the greeting and the verification prompts, then requests the slider list
 * with the saved token. Each parsed item becomes an ImageSlider. setEventsImages hides the section
 * when the list is empty; otherwise it builds the pager, its indicator and a timer that advances
 * pages every three seconds. Taps open the selected item, the institute list or the scanner, and
 * onDestroyView cancels the timer.
 */
package com.pelrerex.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrerex.R;
import com.pelrerex.adapters.SlidingImageAdapter;
import com.pelrerex.config.App;
import com.pelrerex.models.ImageSlider;
import com.pelrerex.ui.activities.InstituteListActivity;
import com.pelrerex.ui.activities.ScanActivity;
import com.pelrerex.ui.activities.SelectEventActivity;
import com.pelrerex.utils.HandlePermission;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.widget.CustomTextViewMedium;
import com.pelrerex.wrapper.RestCallback;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class HomeFragment extends Fragment {
    private static final String TAG = HomeFragment.class.getName();
    private View rootView;



    /**
     * These are static, so the slider position and page count are shared by every HomeFragment
     * instance and survive view re-creation; the timer and the page listener both write
     * currentPage.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    @BindView(R.id.circlePageIndicator)
    CirclePageIndicator circlePageIndicator;
    @BindView(R.id.txt_user_name)
    CustomTextViewBold txt_user_name;
    @BindView(R.id.tv_search_institute)
    TextView tv_search_institute;
    @BindView(R.id.tv_scan_institute)
    TextView tv_scan_institute;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.rl_events)
    RelativeLayout rl_events;
    @BindView(R.id.ll_verify_message)
    LinearLayout ll_verify_message;
    @BindView(R.id.iv_verify_email)
    ImageView iv_verify_email;
    @BindView(R.id.iv_verify_mobile)
    ImageView iv_verify_mobile;
    @BindView(R.id.ctv_verify_email)
    CustomTextViewMedium ctv_verify_email;
    @BindView(R.id.ctv_verify_mobile)
    CustomTextViewMedium ctv_verify_mobile;

    /**
     * getData sets these from saved preferences, each defaulting to an empty string.
     */
    String userName, userMobile, mobileId, mobileTime, mobileVersion, token, deviceName, deviceVersion, location, userId;

    /**
     * These hold the slider item being parsed; the optional ones are reset for each item.
     */
    public String entity = "", nameID = "", url = "", imageUrl = "",
            eventName = "", description = "";

    /**
     * Only the slider request's success callback fills this list; setEventsImages and the pager
     * adapter read it. A failed request leaves the items of an earlier load in place.
     */
    private ArrayList<ImageSlider> imageSliderArrayList = new ArrayList<>();

    /** Advances the slider; cancelled with the view in onDestroyView. */
    private Timer swipeTimer;

    /**
     * Each stays false unless its saved string parses as true, which keeps the matching prompt
     * visible.
     */
    private boolean phoneVerified=false,emailVerified=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The layout is inflated through a copy of the inflater themed with R.style.NoResize, so
        // that style applies to this layout rather than to the whole activity.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.NoResize);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        rootView = localInflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
        setData();
        init();
    }

    private void getData() {
        userName = App.getAppPreference().getSavedString("userName", "");
        userMobile = App.getAppPreference().getSavedString("phone", "");
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
        token = App.getAppPreference().getSavedString("token", "");
        deviceName = App.getAppPreference().getSavedString("deviceName", "");
        deviceVersion = App.getAppPreference().getSavedString("deviceVersion", "");
        userId = App.getAppPreference().getSavedString("_id", "");
        // Boolean.parseBoolean ignores case and returns false for anything but "true", so "TRUE"
        // counts as verified while an unsaved key ("") does not.
        phoneVerified=Boolean.parseBoolean(App.getAppPreference().getSavedString("phoneVerified",""));
        emailVerified=Boolean.parseBoolean(App.getAppPreference().getSavedString("emailVerified",""));
    }

    private void setData() {
        // A saved name X shows as " X,"; with no saved name, the text is " ,".
        txt_user_name.setText(" " + userName + ",");

        // Prompts are only ever made visible here; when both flags are true, the views keep
        // whatever visibility the layout gives them. The shared container is shown if either check
        // fails.
        if(!phoneVerified){
            ll_verify_message.setVisibility(View.VISIBLE);
            iv_verify_mobile.setVisibility(View.VISIBLE);
            ctv_verify_mobile.setVisibility(View.VISIBLE);
            ctv_verify_mobile.setText("Please verify your mobile to receive transactions alerts");
        }
        if(!emailVerified){
            ll_verify_message.setVisibility(View.VISIBLE);
            iv_verify_email.setVisibility(View.VISIBLE);
            ctv_verify_email.setVisibility(View.VISIBLE);
            ctv_verify_email.setText("Please verify your email to receive fee receipts on email");
        }

    }

    @OnClick(R.id.ll_verify_message)
    public void onCLickVerifyMessage() {
        // Delegates to the main activity held by App's context; this tap does nothing else in the
        // fragment.
        App.getAppContext().getMainActivity().selectedProfile();
    }


    private void init() {
        getEventsList();
    }

    private void getEventsList() {
        // Without a connection, no request is made, and the empty list hides the slider section.
        if (Utils.checkInternetConnection(getActivity())) {
            App.getApiHelper().getRestApiService(false).getMobileSliderList(token).enqueue(new RestCallback<Map>() {
                @Override
                public void onSuccess(Map map, Response response) {
                    // A recreated view loads the list again, so the slides of the last load go.
                    imageSliderArrayList.clear();
                    try {
                        // The Map body is serialised back to JSON text so that org.json can read
                        // the "data" array; a missing "data" key throws and goes to the catch.
                        String myResponse = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(myResponse);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            String id = jsonObject2.getString("_id");
                            // The parse state is kept in fields rather than locals, so after the
                            // loop they hold only the last item's values.
                            eventName = jsonObject2.getString("name");
                            // A missing optional key leaves its field empty (no image: the name
                            // is shown), not the value of the item before.
                            description = "";
                            imageUrl = null;
                            url = "";
                            if (jsonObject2.has("text")) {
                                description = jsonObject2.getString("text");
                            }
                            if (jsonObject2.has("imageUrl")) {
                                imageUrl = jsonObject2.getString("imageUrl");
                            }
                            if (jsonObject2.has("url")) {
                                url = jsonObject2.getString("url");
                            }
                            userId = jsonObject2.get("_id").toString();
                            imageSliderArrayList.add(new ImageSlider(id, imageUrl, eventName, description, url));
                        }
                        // With no connection, the empty list just hides the section.
                        setEventsImages();

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A missing "name" or "_id" stops parsing: the items parsed so far are
                        // shown, or the section is hidden.
                        setEventsImages();
                    }
                }

                @Override
                public void onFailure(ResponseBody error) {
                    // A failed request hides the section, unless an earlier load in this instance
                    // left items in the list.
                    setEventsImages();
                }
            });
        } else {
            setEventsImages();
        }
    }

    /**
     * Shows the section and builds the pager when at least one item was parsed, otherwise hides
     * it; every path of getEventsList ends here.
     */
    private void setEventsImages() {
        // A reply that comes after the view is gone has no slider to fill; a new view loads the
        // list again.
        if (getView() == null) {
            return;
        }
        if (imageSliderArrayList.size() == 0) {
            rl_events.setVisibility(View.GONE);
        } else {
            rl_events.setVisibility(View.VISIBLE);
            setSliderList();
        }
    }

    private void setSliderList() {

        // The click listener passes the tapped item's position, view id and ImageSlider on to
        // getViewSelectedEvent.
        view_pager.setAdapter(new SlidingImageAdapter(getActivity(), imageSliderArrayList, new SlidingImageAdapter.OnClickJobListener() {
            @Override
            public void onClickImage(int position, int viewId, ImageSlider item) {
                getViewSelectedEvent(position, viewId, item);
            }
        }));

        // The 90 is in raw pixels, unlike the indicator radius, which is scaled by density: at
        // density 2.0 the radius becomes 6 px.
        view_pager.setPadding(90, 0, 90, 0);
        circlePageIndicator.setViewPager(view_pager);
        final float density = getResources().getDisplayMetrics().density;

        circlePageIndicator.setRadius(3 * density);
        // Page count for the wrap check below; it is set before the timer starts.
        NUM_PAGES = imageSliderArrayList.size();

        // Auto-advance the slider every 3 seconds, wrapping back to the first page
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // When currentPage equals the page count, it wraps to 0 first; currentPage++ then
                // passes the value from before the increment and stores the next one.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                view_pager.setCurrentItem(currentPage++, true);
            }
        };
        // The timer fires on a background thread, so the page change is posted to the handler's
        // main-thread looper. onDestroyView cancels the timer.
        swipeTimer = new Timer();
        // The first run comes after 3000 ms, then one every 3000 ms until the timer is cancelled.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);

        // Pager listener over indicator
        circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // A manual swipe moves currentPage to the page now shown, so the timer continues
                // from there.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer posts to this view's pager; the next view starts its own.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    /**
     * Opens SelectEventActivity with the item's fields as extras; the position is sent as a
     * string, so position 2 arrives as "2".
     */
    private void getViewSelectedEvent(int position, int viewId, ImageSlider item) {

        Intent intent = new Intent(getActivity(), SelectEventActivity.class);
        intent.putExtra("event_id", item.getId());
        intent.putExtra("position", "" + position);
        intent.putExtra("name", item.getEventName());
        intent.putExtra("description", item.getDescription());
        intent.putExtra("poster", item.getPoster());
        intent.putExtra("image_url", item.getUrl());
        startActivity(intent);
    }

    @OnClick(R.id.tv_search_institute)
    public void onClickSearchInstitute() {
        // The institute list opens only when a connection is present; otherwise an alert is shown
        // and nothing starts.
        if (Utils.checkInternetConnection(App.getAppContext())) {
            Intent intent = new Intent(App.getAppContext(), InstituteListActivity.class);
            intent.putExtra("context", "home_fragment");
            startActivity(intent);
        } else {
            Utils.showAlert(getActivity(), "The internet seems unhealthy! check connections");
        }
    }

    @OnClick(R.id.tv_scan_institute)
    public void onClickScanInstitute() {
        // Starts the scanner only when checkPermissionCamera returns true; otherwise this tap does
        // nothing further here.
        if (HandlePermission.checkPermissionCamera(getActivity()))
            startActivity(new Intent(getActivity(), ScanActivity.class));
    }

}
