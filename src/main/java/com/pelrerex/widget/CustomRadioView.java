package com.pelrerex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.pelrerex.config.AppConstant;

/**
 * Radio button in the book weight of the app font.
 * Its constructor is the one layouts inflate with.
 */
public class CustomRadioView extends AppCompatRadioButton {

    public CustomRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(AppConstant.getGothamBook(context));
    }
}
