/*
 * Supplies pages to a ViewPager, one per ImageSlider item, each showing the item's poster or,
 * without a poster, a colored background with the event name sized to its length. instantiateItem
 * inflates a page, adds it to the container and returns the page view itself as its key, which
 * isViewFromObject compares and destroyItem removes. Taps on a page's image go to the
 * OnClickJobListener given at construction.
 */
package com.pelrerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelrerex.R;
import com.pelrerex.models.ImageSlider;
import com.pelrerex.widget.CustomTextViewMedium;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter with methods implementations for the ViewPager.
 */

public class SlidingImageAdapter extends PagerAdapter {

    private ArrayList<ImageSlider> imageSliderArrayList;
    private LayoutInflater inflater;
    private Context context;
    private OnClickJobListener onClickJobListener;
    /**
     * Holds the page most recently inflated; each instantiateItem call overwrites it, and the
     * click handler reads it when a tap happens.
     */
    private View layoutView;

    public SlidingImageAdapter(Context context, ArrayList<ImageSlider> imageSliderArrayList, OnClickJobListener onClickJobListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.imageSliderArrayList = imageSliderArrayList;
        this.onClickJobListener = onClickJobListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageSliderArrayList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        layoutView = inflater.inflate(R.layout.adapter_sliding_images, container, false);
        ImageView imageView = layoutView.findViewById(R.id.image);
        CustomTextViewMedium tv_event_name = layoutView.findViewById(R.id.tv_event_name);
        // Only pages without a poster show the name; a missing name counts as empty.
        String eventName = imageSliderArrayList.get(position).getEventName();
        int length = eventName == null ? 0 : eventName.length();
        if (imageSliderArrayList.size() == 0) {
            imageView.setVisibility(View.GONE);
        }
        // Spaces in the poster URL are encoded as %20 before loading, so "a b.jpg" becomes
        // "a%20b.jpg"; the colorFacebook color shows while loading and if the load fails.
        if (imageSliderArrayList.get(position).getPoster() != null) {
            Picasso.get().load(imageSliderArrayList.get(position).getPoster().replace(" ", "%20"))
                    .error(R.color.colorFacebook)
                    .placeholder(R.color.colorFacebook)
                    .into(imageView);
            container.addView(layoutView, 0);
        } else {
            imageView.setImageResource(R.color.colorFacebook);
            container.addView(layoutView, 0);
            tv_event_name.setText(imageSliderArrayList.get(position).getEventName());
            setTextSize(length, position, tv_event_name);

        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickJobListener.onClickImage(position, layoutView.getId(), imageSliderArrayList.get(position));
            }
        });
        return layoutView;
    }

    /**
     * Longer names get smaller text: over 25 characters gets size 20, 16 to 25 gets 25, and 15 or
     * fewer, including a missing name counted as 0, gets 30, so a 20-character name gets 25. Sizes
     * given to setTextSize(float) are in scaled pixels.
     */
    private void setTextSize(int length, final int position, CustomTextViewMedium tv_event_name) {
        if (length > 25) {
            tv_event_name.setText(imageSliderArrayList.get(position).getEventName());
            tv_event_name.setTextSize(20);
        } else if (length > 15 && length <= 25) {
            tv_event_name.setText(imageSliderArrayList.get(position).getEventName());
            tv_event_name.setTextSize(25);
        } else {
            tv_event_name.setText(imageSliderArrayList.get(position).getEventName());
            tv_event_name.setTextSize(30);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A view belongs to a page only when it is the very object instantiateItem returned for
        // it.
        return view.equals(object);
    }

    public interface OnClickJobListener {
        void onClickImage(int position, int viewId, ImageSlider imageSlider);
    }
}
