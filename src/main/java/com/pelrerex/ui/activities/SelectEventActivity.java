/*
 * Reads every value from the launching Intent's extras: name, description, an optional poster URL
 * and a serialized FAQ list. It fills the layout from them and makes no network call apart from
 * the Picasso image load.
 */
package com.pelrerex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrerex.R;
import com.pelrerex.models.FAQ;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows an event from the home slider or the institute's event list: its poster when the caller
 * has one, name, description and questions with answers.
 */
public class SelectEventActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_event);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.ctv_event_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.ctv_description)).setText(intent.getStringExtra("description"));
        ImageView iv_poster = findViewById(R.id.iv_poster);
        String poster = intent.getStringExtra("poster");
        if (poster != null) {
            // Spaces in the poster URL are percent-encoded before loading; the placeholder colour
            // shows until the image arrives.
            Picasso.get().load(poster.replace(" ", "%20")).placeholder(R.color.colorFacebook).into(iv_poster);
        } else {
            // Without a poster the image view is removed from the layout, so it leaves no gap.
            iv_poster.setVisibility(View.GONE);
        }
        // Null when the caller sent no list under this key, which leaves the FAQ text empty.
        ArrayList<FAQ> faqArrayList = (ArrayList<FAQ>) intent.getSerializableExtra("faqArrayList");
        StringBuilder faqText = new StringBuilder();
        if (faqArrayList != null) {
            for (FAQ faq : faqArrayList) {
                // Question and answer sit on separate lines with a blank line between pairs, so
                // two entries give "Q1\nA1\n\nQ2\nA2" once trim drops the trailing newlines.
                faqText.append(faq.getQuestion()).append("\n").append(faq.getAnswer()).append("\n\n");
            }
        }
        ((TextView) findViewById(R.id.ctv_faq)).setText(faqText.toString().trim());
    }
}
