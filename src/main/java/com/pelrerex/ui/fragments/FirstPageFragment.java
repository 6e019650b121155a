/*
 * Fills one walkthrough page with a top padding, an image loaded by Picasso and a caption, once
 * its view has been inflated and bound.
 */
package com.pelrerex.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrerex.R;
import com.pelrerex.config.AppConstant;
import com.squareup.picasso.Picasso;

/**
 * Walkthrough page: it shows a fixed image and the caption passed as argument "message", by
 * default the first page's.
 */
public class FirstPageFragment extends Fragment {

    private View rootView;

    @BindView(R.id.text_change)TextView text_change;
    @BindView(R.id.img_change)ImageView img_change;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(
                R.layout.fragment_walkthrough, container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }
    private void init (){
        // getDimension returns pixels as a float, and the cast drops the fraction; for example,
        // 106.5 becomes 106.
        img_change.setPadding(0, (int) getResources().getDimension(R.dimen._53sdp), 0, 0);
        Picasso.get().load(R.mipmap.walk1).into(img_change);
        text_change.setText("Select your institute and enter enrollment number");
        // When arguments are present, the default caption is replaced even if the bundle lacks the
        // key. In that case getString returns null and the text shows empty.
        if (getArguments() != null) text_change.setText(getArguments().getString(AppConstant.MESSAGE));
    }
}
