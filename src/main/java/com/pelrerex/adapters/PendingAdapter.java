/*
 * Binds pending payment records into list rows showing the student, the paid amount, a short name
 * and a logo, and forwards row taps to the OnClickJobListener supplied at construction.
 * onBindViewHolder fills each row from the list by position, while the holder wires its click
 * handler once and reads the item at tap time.
 */
package com.pelrerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerex.R;
import com.pelrerex.models.PendingList;
import com.pelrerex.widget.CustomTextView;
import com.pelrerex.widget.CustomTextViewMedium;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<PendingList> pendingLists;
    private OnClickJobListener onClickJobListener;

    public PendingAdapter(Context context, ArrayList<PendingList> pendingLists, OnClickJobListener onClickJobListener) {
        this.context = context;
        this.pendingLists = pendingLists;
        this.onClickJobListener = onClickJobListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pending, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        GetAdapterHolder getAdapterHolder = (GetAdapterHolder) holder;

        // Without an enrollment number only the student name is shown; otherwise both are joined,
        // so student X with number 42 gives "X, 42".
        if (pendingLists.get(position).getStudentEnrollmentNumber() == null) {
            getAdapterHolder.txt_view_date.setText(pendingLists.get(position).getStudentName());
        } else {
            getAdapterHolder.txt_view_date.setText(pendingLists.get(position).getStudentName() +
                    ", " + pendingLists.get(position).getStudentEnrollmentNumber());
        }
        // The amount is prefixed with the rupee sign and a space, so 500 displays as "₹ 500".
        getAdapterHolder.txt_view_money.setText("₹ " + pendingLists.get(position).getPaidAmount());

        String name = pendingLists.get(position).getName();
        // getName must be non-null here; only the text before the first comma is displayed, so
        // "Tuition, Term 1" shows "Tuition" and a name without commas shows in full.
        String[] split = name.split(",");
        if (split.length > 1) {
            getAdapterHolder.txt_view_name.setText("" + split[0]);
        } else {
            getAdapterHolder.txt_view_name.setText("" + split[0]);
        }

        // A logo URL is fetched with the nav_logo image as placeholder while loading and scaled to
        // 60 by 60 pixels; with no URL the nav_logo image is set directly.
        if (pendingLists.get(position).getLogo() != null) {
            Picasso.get().load(pendingLists.get(position).getLogo()).placeholder(R.mipmap.nav_logo)
                    .resize(60, 60).into(getAdapterHolder.image_item);
        } else {
            getAdapterHolder.image_item.setImageDrawable(context.getResources().getDrawable(R.mipmap.nav_logo));
        }
    }

    @Override
    public int getItemCount() {
        return pendingLists.size();
    }

    class GetAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CustomTextView txt_view_date;
        CustomTextView txt_view_money;
        CustomTextViewMedium txt_view_name;
        ImageView image_item;
        LinearLayout ll_pending_entry;

        public GetAdapterHolder(View itemView) {
            super(itemView);

            txt_view_date = itemView.findViewById(R.id.txt_view_date);
            txt_view_money = itemView.findViewById(R.id.txt_view_money);
            txt_view_name = itemView.findViewById(R.id.txt_view_name);
            image_item = itemView.findViewById(R.id.image_item);
            ll_pending_entry = itemView.findViewById(R.id.ll_pending_entry);
            ll_pending_entry.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's position at tap time rather than at bind time; the
            // listener from the constructor must be non-null, and the view id passed is that of
            // ll_pending_entry.
            onClickJobListener.onClickJob(getLayoutPosition(), view.getId(), pendingLists.get(getLayoutPosition()));
        }
    }

    public interface OnClickJobListener {
        void onClickJob(int position, int viewId, PendingList pendingList);
    }
}
