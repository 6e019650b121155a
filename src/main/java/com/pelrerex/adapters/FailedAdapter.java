/*
 * Binds each FailedList entry to an adapter_pending row: a date line from the student's name and
 * enrollment number, the paid amount, a short name and a logo. getItemCount and onBindViewHolder
 * read the same list the caller passed in, so the caller must notify the adapter after changing
 * it. A tap goes from the holder to the OnClickJobListener with the row's current position and its
 * entry.
 */
package com.pelrerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerex.R;
import com.pelrerex.models.FailedList;
import com.pelrerex.widget.CustomTextView;
import com.pelrerex.widget.CustomTextViewMedium;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Failed entries in the pending list's row and with its rules; a tap on a row reports the row's id,
 * ll_pending_entry.
 */
public class FailedAdapter extends RecyclerView.Adapter<FailedAdapter.GetAdapterHolder> {

    /**
     * Used only to load the fallback nav_logo drawable.
     */
    private Context context;
    private ArrayList<FailedList> failedLists;
    private OnClickJobListener onClickJobListener;

    public FailedAdapter(Context context, ArrayList<FailedList> failedLists, OnClickJobListener onClickJobListener) {
        this.context = context;
        this.failedLists = failedLists;
        this.onClickJobListener = onClickJobListener;
    }

    @Override
    public GetAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pending, parent, false));
    }

    @Override
    public void onBindViewHolder(GetAdapterHolder holder, int position) {
        FailedList item = failedLists.get(position);
        // Without an enrollment number the line shows the name alone; otherwise for example "Asha,
        // 1024".
        if (item.getStudentEnrollmentNumber() == null) {
            holder.txt_view_date.setText(item.getStudentName());
        } else {
            holder.txt_view_date.setText(item.getStudentName() + ", " + item.getStudentEnrollmentNumber());
        }
        holder.txt_view_money.setText("₹ " + item.getPaidAmount());
        // The part of the name before the first comma.
        holder.txt_view_name.setText(item.getName().split(",")[0]);
        // With a logo, Picasso shows nav_logo while loading and resizes the image to 60 by 60;
        // without one, nav_logo is set at once.
        if (item.getLogo() != null) {
            Picasso.get().load(item.getLogo()).placeholder(R.mipmap.nav_logo).resize(60, 60).into(holder.image_item);
        } else {
            holder.image_item.setImageDrawable(context.getResources().getDrawable(R.mipmap.nav_logo));
        }
    }

    @Override
    public int getItemCount() {
        return failedLists.size();
    }

    class GetAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CustomTextView txt_view_date;
        CustomTextView txt_view_money;
        CustomTextViewMedium txt_view_name;
        ImageView image_item;

        GetAdapterHolder(View itemView) {
            super(itemView);
            txt_view_date = itemView.findViewById(R.id.txt_view_date);
            txt_view_money = itemView.findViewById(R.id.txt_view_money);
            txt_view_name = itemView.findViewById(R.id.txt_view_name);
            image_item = itemView.findViewById(R.id.image_item);
            // The listener sits on ll_pending_entry, not the whole row, so the viewId passed on is
            // always that id.
            itemView.findViewById(R.id.ll_pending_entry).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition is the row's index as laid out now, and the entry is read from the
            // list at that same index.
            onClickJobListener.onClickJob(getLayoutPosition(), view.getId(), failedLists.get(getLayoutPosition()));
        }
    }

    public interface OnClickJobListener {
        void onClickJob(int position, int viewId, FailedList failedList);
    }
}
