package com.pelrerex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelrerex.config.AppConstant;

/**
 * Edit field in the medium weight of the app font.
 * Its constructor is the one layouts inflate with.
 */
public class CustomEditTextViewMedium extends AppCompatEditText {

    public CustomEditTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(AppConstant.getGothamMedium(context));
    }
}
