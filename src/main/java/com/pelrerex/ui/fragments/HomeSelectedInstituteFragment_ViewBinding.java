/*
 * Connects the fragment's view fields and click handlers to views found in the layout passed as
 * source, and undoes that wiring in unbind. The constructor looks up each view by id and expected
 * type and stores it in the fragment. For the pay, search and scan views, it also installs a
 * debouncing click listener that calls the matching fragment method. unbind nulls the fragment's
 * fields, removes those three listeners, and can succeed only once per binding.
 */
package com.pelrerex.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.pelrerex.R;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewMedium;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeSelectedInstituteFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a non-null value means the bindings are still live.
     */
    private HomeSelectedInstituteFragment target;

    /**
     * Keeps the three clickable views so that unbind can remove their listeners after the
     * fragment's own fields have been cleared.
     */
    private View view7f09010b;
    private View view7f090391;
    private View view7f090390;

    /**
     * Each findRequiredView call throws if the id is absent from source. The AsType and castView
     * forms also throw if the view has a different type. The quoted text names the field in that
     * error.
     */
    public HomeSelectedInstituteFragment_ViewBinding(final HomeSelectedInstituteFragment target, View source) {
        this.target = target;

        View view;
        target.ctv_select_institute = Utils.findRequiredViewAsType(source, R.id.ctv_select_institute, "field 'ctv_select_institute'", CustomTextViewMedium.class);
        target.ctv_location = Utils.findRequiredViewAsType(source, R.id.ctv_location, "field 'ctv_location'", CustomTextViewMedium.class);
        target.ctv_school_number = Utils.findRequiredViewAsType(source, R.id.ctv_school_number, "field 'ctv_school_number'", CustomEditTextViewMedium.class);
        view = Utils.findRequiredView(source, R.id.dx_pay_fees, "field 'dx_pay_fees' and method 'onClickPayFees'");
        target.dx_pay_fees = Utils.castView(view, R.id.dx_pay_fees, "field 'dx_pay_fees'", LoadingButton.class);
        view7f09010b = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on pay
        // fees starts a single student request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPayFees();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_institute, "field 'tv_search_institute' and method 'onClickSearchInstitute'");
        target.tv_search_institute = Utils.castView(view, R.id.tv_search_institute, "field 'tv_search_institute'", TextView.class);
        view7f090391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchInstitute();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_institute, "field 'tv_scan_institute' and method 'onClickScanInstitute'");
        target.tv_scan_institute = Utils.castView(view, R.id.tv_scan_institute, "field 'tv_scan_institute'", TextView.class);
        view7f090390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScanInstitute();
            }
        });
        target.ctv_events = Utils.findRequiredViewAsType(source, R.id.ctv_events, "field 'ctv_events'", CustomTextViewMedium.class);
        target.rl_events = Utils.findRequiredViewAsType(source, R.id.rl_events, "field 'rl_events'", RelativeLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        HomeSelectedInstituteFragment target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctv_select_institute = null;
        target.ctv_location = null;
        target.ctv_school_number = null;
        target.dx_pay_fees = null;
        target.tv_search_institute = null;
        target.tv_scan_institute = null;
        target.ctv_events = null;
        target.rl_events = null;
        target.view_pager = null;
        target.circlePageIndicator = null;

        // Removing the listeners stops these views from holding references back to the fragment
        // through the click callbacks.
        view7f09010b.setOnClickListener(null);
        view7f09010b = null;
        view7f090391.setOnClickListener(null);
        view7f090391 = null;
        view7f090390.setOnClickListener(null);
        view7f090390 = null;
    }
}
