package com.pelrerex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrerex.config.AppConstant;

/**
 * Text view in the bold weight of the app font.
 * Its constructor is the one layouts inflate with.
 */
public class CustomTextViewBold extends AppCompatTextView {

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(AppConstant.getGothamBold(context));
    }
}
