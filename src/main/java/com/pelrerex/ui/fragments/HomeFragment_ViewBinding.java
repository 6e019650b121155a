/*
 * Connects HomeFragment's annotated fields and click methods to its inflated layout, and releases
 * them on unbind. The constructor looks up each required view by id and type and assigns it to the
 * fragment. The search and scan text views and the verify-message container also get debouncing
 * click listeners, which forward to onClickSearchInstitute, onClickScanInstitute and
 * onCLickVerifyMessage. Those three views are kept in fields so that unbind can detach their
 * listeners after nulling the fragment's references.
 */
package com.pelrerex.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerex.R;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.widget.CustomTextViewMedium;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the binding was already released.
     */
    private HomeFragment target;

    /**
     * The three clickable views, held only so that unbind can remove their listeners.
     */
    private View view7f090391;
    private View view7f090390;
    private View view7f0901c1;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each lookup throws with the field's name if the id is absent or the view has a different
        // type, so a layout mismatch fails at bind time rather than on first use.
        target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", CustomTextViewBold.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_search_institute, "field 'tv_search_institute' and method 'onClickSearchInstitute'");
        target.tv_search_institute = Utils.castView(view, R.id.tv_search_institute, "field 'tv_search_institute'", TextView.class);
        view7f090391 = view;
        // ButterKnife's debouncing listener filters rapid repeated taps before calling the
        // fragment's handler.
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

        // ll_verify_message is both a bound field and a click target, so it is looked up once and
        // cast before its listener is attached.
        view = Utils.findRequiredView(source, R.id.ll_verify_message, "field 'll_verify_message' and method 'onCLickVerifyMessage'");
        target.ll_verify_message = Utils.castView(view, R.id.ll_verify_message, "field 'll_verify_message'", LinearLayout.class);
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLickVerifyMessage();
            }
        });

        // The remaining views are bound without listeners; setData, setEventsImages and
        // setSliderList use them.
        target.iv_verify_email = Utils.findRequiredViewAsType(source, R.id.iv_verify_email, "field 'iv_verify_email'", ImageView.class);
        target.iv_verify_mobile = Utils.findRequiredViewAsType(source, R.id.iv_verify_mobile, "field 'iv_verify_mobile'", ImageView.class);
        target.ctv_verify_email = Utils.findRequiredViewAsType(source, R.id.ctv_verify_email, "field 'ctv_verify_email'", CustomTextViewMedium.class);
        target.ctv_verify_mobile = Utils.findRequiredViewAsType(source, R.id.ctv_verify_mobile, "field 'ctv_verify_mobile'", CustomTextViewMedium.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
        target.rl_events = Utils.findRequiredViewAsType(source, R.id.rl_events, "field 'rl_events'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so it keeps no references to the released layout;
        // code that touches them after unbind would find null.
        target.txt_user_name = null;
        target.tv_search_institute = null;
        target.tv_scan_institute = null;
        target.ll_verify_message = null;
        target.iv_verify_email = null;
        target.iv_verify_mobile = null;
        target.ctv_verify_email = null;
        target.ctv_verify_mobile = null;
        target.view_pager = null;
        target.circlePageIndicator = null;
        target.rl_events = null;

        // Removing the listeners drops the references to the fragment that the views hold through
        // the listener closures.
        view7f090391.setOnClickListener(null);
        view7f090391 = null;
        view7f090390.setOnClickListener(null);
        view7f090390 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
    }
}
