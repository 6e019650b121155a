/*
 * Shows the merchant checkout layout and nothing else; it binds no views and handles no input.
 */
package com.pelrerex.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrerex.R;

public class CheckoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity_checkout);

    }
}
