/*
 * Binds each InstituteList entry's name to an adapter_transportation row and passes taps to the
 * OnClickJobListener. The list is held by reference, so getItemCount and onBindViewHolder follow
 * the caller's changes once the adapter is notified. Each holder registers itself as the click
 * listener of its row's liner_bg view.
 */
package com.pelrerex.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerex.R;
import com.pelrerex.models.InstituteList;
import com.pelrerex.widget.CustomTextViewBold;

import java.util.ArrayList;

/**
 * Lists institutes by name in the transport-route row; a tap on a row reports its position, the
 * row's id (liner_bg) and the institute.
 */
public class InstituteListAdapter extends RecyclerView.Adapter<InstituteListAdapter.GetAdapterHolder> {

    private ArrayList<InstituteList> instituteLists;
    private OnClickJobListener onClickJobListener;

    public InstituteListAdapter(Activity activity, ArrayList<InstituteList> instituteLists, OnClickJobListener onClickJobListener) {
        // Kept by reference; the adapter never copies or changes it.
        this.instituteLists = instituteLists;
        this.onClickJobListener = onClickJobListener;
    }

    @Override
    public GetAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_transportation, parent, false));
    }

    @Override
    public void onBindViewHolder(GetAdapterHolder holder, int position) {
        holder.txt_view_name.setText(instituteLists.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return instituteLists.size();
    }

    class GetAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CustomTextViewBold txt_view_name;

        GetAdapterHolder(View itemView) {
            super(itemView);
            txt_view_name = itemView.findViewById(R.id.txt_view_name);
            // Only liner_bg is clickable, so the viewId reported is always that id.
            itemView.findViewById(R.id.liner_bg).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The institute is read from the list at the row's current layout position.
            onClickJobListener.onClickJob(getLayoutPosition(), view.getId(), instituteLists.get(getLayoutPosition()));
        }
    }

    public interface OnClickJobListener {
        void onClickJob(int position, int viewId, InstituteList instituteList);
    }
}
