package com.pelrerex.slidingPanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The payment screen's sliding panel: the served library's layout under the app's own name,
 * with its PanelState and PanelSlideListener.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
