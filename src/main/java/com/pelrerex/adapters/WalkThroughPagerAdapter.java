/*
 * Gives the walkthrough pager a new FirstPageFragment per page, with its caption passed in the
 * arguments under AppConstant.MESSAGE.
 */
package com.pelrerex.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrerex.config.AppConstant;
import com.pelrerex.ui.fragments.FirstPageFragment;

/**
 * The walkthrough pages: the walkthrough page with each caption in turn.
 */
public class WalkThroughPagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] CAPTIONS = {AppConstant.SELECT_YOUR_INSTITUTE, AppConstant.PAY_FEE, AppConstant.PAY_CONVENIENCE};
    private int pageCount;

    /**
     * pageCount must not exceed the three captions.
     */
    public WalkThroughPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        // Only the page on screen is resumed; the others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        FirstPageFragment fragment = new FirstPageFragment();
        Bundle bundle = new Bundle();
        // Positions run from 0 to pageCount minus 1; for example position 2 gives PAY_CONVENIENCE,
        // and position 3 would be past the array.
        bundle.putString(AppConstant.MESSAGE, CAPTIONS[position]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
