/*
 * Asks the user to rate the app with a seek bar. The position where the bar is released picks one
 * of five levels, each with its own label and image, and the choice is reported through an ISmile
 * callback. The constructor wires the views and starts at level four ("Like it"), matching the
 * initial progress of 75. The seek bar listener records progress while the bar moves and turns it
 * into a rating only on release. The update and cancel buttons then read that rating and close the
 * dialog. setiSmile must be called before either button is tapped, since both call iSmile
 * directly.
 */
package com.pelrerex.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrerex.R;
import com.pelrerex.interfaces.ISmile;

public class DialogFeedbackSmiles extends Dialog {


    private Context context;
    private View view = null;
    private ISmile iSmile;
    private TextView btn_update, btn_cancel, btn_love;
    SeekBar simpleSeekBar;
    /**
     * Last progress reported while dragging; onStopTrackingTouch reads it to choose the band.
     */
    int progressChangedValue = 0;
    private ImageView image_item;
    /**
     * True for ratings 1 to 3; decides which status string the update button reports.
     */
    private boolean lowRating = false;
    private int rating = 0;

    public DialogFeedbackSmiles(@NonNull Context context) {
        super(context);
        this.context = context;

        setCancelable(true);
        setContentView(R.layout.dialog_feedback);
        view = getWindow().getDecorView();
        view.setBackgroundResource(android.R.color.transparent);
        btn_cancel=findViewById(R.id.btn_cancel);
        btn_love=findViewById(R.id.btn_love);

        btn_update=findViewById(R.id.btn_update);
        image_item=findViewById(R.id.image_item);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating of 1 to 3 reports "feedback" and a rating of 4 or 5 reports "Success";
                // in both cases the current rating is passed along.
                if (lowRating){
                    iSmile.feedbackSmile("feedback",rating);
                }else {
                    iSmile.feedbackSmile("Success",rating);
                }
                dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports "Success" with whatever rating is current, even a low one.
                iSmile.feedbackSmile("Success",rating);
                dismiss();
            }
        });

        simpleSeekBar=findViewById(R.id.simpleSeekBar);
        // Progress 75 falls in the 60 to 80 band, so rating 4 and "Like it" are set by hand to
        // match it before any touch.
        simpleSeekBar.setProgress(75);
        rating=4;
        btn_love.setText("Like it");
        simpleSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser){
                        // Only stored here; the label, image and rating change when the bar is
                        // released.
                        progressChangedValue = progress;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {
                    }

                    // Maps the released position to a rating, label and image.
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar){
                        // Each band starts at its lower bound, so a release at exactly 20, 40,
                        // 60 or 80 takes the band above.
                        if (progressChangedValue < 20) {
                            btn_love.setText("Terrible");
                            image_item.setImageResource(R.mipmap.first);
                            lowRating=true;
                            rating=1;
                        } else if (progressChangedValue >= 20 & progressChangedValue<40) {
                            image_item.setImageResource(R.mipmap.second);
                            btn_love.setText("Bad");
                            lowRating=true;
                            rating=2;
                        } else if (progressChangedValue >= 40 & progressChangedValue<60) {
                            image_item.setImageResource(R.mipmap.third);
                            btn_love.setText("Good");
                            lowRating=true;
                            rating=3;
                        } else if (progressChangedValue >= 60 & progressChangedValue<80) {
                            image_item.setImageResource(R.mipmap.fourth);
                            btn_love.setText("Like it");
                            lowRating=false;
                            rating=4;
                        } else if (progressChangedValue >= 80 & progressChangedValue<105) {
                            image_item.setImageResource(R.mipmap.fifth);
                            btn_love.setText("Love it");
                            lowRating=false;
                            rating=5;
                        }
                    }
                });
    }

    public void setiSmile(ISmile iSmile) {
        this.iSmile = iSmile;
    }
}
