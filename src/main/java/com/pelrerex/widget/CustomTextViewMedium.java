package com.pelrerex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrerex.config.AppConstant;

/**
 * Text view in the medium weight of the app font.
 * Its constructor is the one layouts inflate with.
 */
public class CustomTextViewMedium extends AppCompatTextView {

    public CustomTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(AppConstant.getGothamMedium(context));
    }
}
