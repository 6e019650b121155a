/*
 * Runs the onboarding walkthrough: a three-page pager with a dot indicator that advances by itself
 * every three seconds and wraps back to the first page. Login and register buttons each open their
 * screen and finish this one. A background timer posts to a main-thread handler, and the
 * page-change listener writes the shared page counter that the posted task reads.
 */
package com.pelrerex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrerex.R;
import com.pelrerex.adapters.WalkThroughPagerAdapter;
import com.pelrerex.utils.HandlePermission;
import com.pelrerex.widget.CustomTextView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Timer;
import java.util.TimerTask;

public class WalkThroughScreens extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.pager) ViewPager mPager;
    @BindView(R.id.indicator) CirclePageIndicator circleIndicator;
    @BindView(R.id.btn_login)CustomTextView btn_login;
    @BindView(R.id.btn_register)TextView btn_register;
    /**
     * Index of the next page the auto-scroll shows. Being static, it is shared by every instance
     * of this activity and keeps its value between them.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through_screens);
        ButterKnife.bind(this);
        init();
        clickListeners();
    }

    private void init(){

        /*Initializing ViewPager and CirclePageIndicator*/
        WalkThroughPagerAdapter adapter = new WalkThroughPagerAdapter(getSupportFragmentManager(), 3);
        mPager.setAdapter(adapter);
        circleIndicator.setViewPager(mPager);
        // The radius is given in pixels, so 5 is scaled by the screen density: at density 2.0 the
        // dots get a radius of 10 pixels.
        final float density = getResources().getDisplayMetrics().density;
        circleIndicator.setRadius(5 * density);
        NUM_PAGES = 3;
        /*Setup auto scrolling*/
        final Handler handler = new Handler();
        final Runnable showNextPage = new Runnable() {
            public void run() {
                // Example: once the third page (index 2) is shown the counter is 3, so the next
                // tick resets it to 0 and scrolls back to the first page with animation.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        // The timer first fires after 3 seconds and then every 3 seconds; onDestroy cancels it.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(showNextPage);
            }
        }, 3000, 3000);

        /*Pager listener over indicator*/
        circleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the auto-scroll in step with manual swipes and its own page changes, so
                // the next tick moves on from the page shown.
                currentPage = position + 1;
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void handlePermissions() {
        HandlePermission.checkPermissionReadPhoneState(this);
    }

    private void clickListeners() {
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            loadLogin();
        } else if (v.getId() == R.id.btn_register) {
            loadRegister();
        }
    }

    private void loadLogin() {
        // Finishing right after the start keeps the walkthrough out of the back stack, so Back
        // from login does not return here.
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        finish();
    }

    private void loadRegister() {
        startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    protected void onDestroy() {
        swipeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        System.exit(0);
        finish();
        super.onBackPressed();
    }


}
