/*
 * Binds successful payment records into list rows with the student, the paid amount, a short name
 * and a logo, and reports row taps to the OnClickJobListener passed to the constructor.
 * onBindViewHolder fills rows from the list by position; the holder sets its click handler once
 * and reads the current item when tapped.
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
import com.pelrerex.models.SuccessFullList;
import com.pelrerex.widget.CustomTextView;
import com.pelrerex.widget.CustomTextViewMedium;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SuccessFullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<SuccessFullList> successFullLists;
    private OnClickJobListener onClickJobListener;

    public SuccessFullAdapter(Context context, ArrayList<SuccessFullList> successFullLists, OnClickJobListener onClickJobListener) {
        this.context = context;
        this.successFullLists = successFullLists;
        this.onClickJobListener = onClickJobListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_successfull, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        GetAdapterHolder getAdapterHolder = (GetAdapterHolder) holder;

        // The enrollment number is appended after a comma only when present, so student X with
        // number 7 shows "X, 7" and without it just "X".
        if (successFullLists.get(position).getStudentEnrollmentNumber() == null) {
            getAdapterHolder.txt_view_date.setText(successFullLists.get(position).getStudentName());
        } else {
            getAdapterHolder.txt_view_date.setText(successFullLists.get(position).getStudentName() +
                    ", " + successFullLists.get(position).getStudentEnrollmentNumber());
        }
        // Prefixes the amount with the rupee sign and a space; a paid amount of 1200 reads "₹
        // 1200".
        getAdapterHolder.txt_view_money.setText("₹ " + successFullLists.get(position).getPaidAmount());

        String name = successFullLists.get(position).getName();
        // Requires a non-null name; only the part before the first comma is shown, so "Bus Fee,
        // Q1" becomes "Bus Fee".
        String[] split = name.split(",");
        if (split.length > 1) {
            getAdapterHolder.txt_view_name.setText("" + split[0]);
        } else {
            getAdapterHolder.txt_view_name.setText("" + split[0]);
        }

        if (successFullLists.get(position).getLogo() != null) {
            // The nav_logo image is the placeholder during loading and the fallback if the load
            // fails, and the fetched logo is scaled to 60 by 60 pixels.
            Picasso.get().load(successFullLists.get(position).getLogo()).placeholder(R.mipmap.nav_logo).error(R.mipmap.nav_logo)
                    .resize(60, 60).into(getAdapterHolder.image_item);
        } else {
            // With no logo URL the nav_logo image is set without a network request.
            getAdapterHolder.image_item.setImageDrawable(context.getResources().getDrawable(R.mipmap.nav_logo));
        }
    }

    @Override
    public int getItemCount() {
        return successFullLists.size();
    }

    class GetAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CustomTextView txt_view_date;
        CustomTextView txt_view_money;
        CustomTextViewMedium txt_view_name;
        ImageView image_item;
        LinearLayout ll_successfull_entry;

        public GetAdapterHolder(View itemView) {
            super(itemView);

            txt_view_date = itemView.findViewById(R.id.txt_view_date);
            txt_view_money = itemView.findViewById(R.id.txt_view_money);
            txt_view_name = itemView.findViewById(R.id.txt_view_name);
            image_item = itemView.findViewById(R.id.image_item);
            ll_successfull_entry = itemView.findViewById(R.id.ll_successfull_entry);
            ll_successfull_entry.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the position at tap time rather than at bind time; the constructor's listener
            // must be non-null, and viewId is the id of ll_successfull_entry.
            onClickJobListener.onClickJob(getLayoutPosition(), view.getId(), successFullLists.get(getLayoutPosition()));
        }
    }

    public interface OnClickJobListener {
        void onClickJob(int position, int viewId, SuccessFullList successFullList);
    }
}
