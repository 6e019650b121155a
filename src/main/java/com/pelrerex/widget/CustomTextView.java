package com.pelrerex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrerex.config.AppConstant;

/**
 * Text view in the book weight of the app font.
 * Its constructor is the one layouts inflate with.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(AppConstant.getGothamBook(context));
    }
}
