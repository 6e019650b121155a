/*
 * Lists transport entries as rows showing each entry's route, and forwards a tap on a row's
 * background layout, with its position and entry, to the OnClickJobListener given at construction.
 */
package com.pelrerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerex.R;
import com.pelrerex.models.TransportEntity;
import com.pelrerex.widget.CustomTextViewBold;

import java.util.ArrayList;

public class TransportationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<TransportEntity> transportEntities;
    private OnClickJobListener onClickJobListener;

    public TransportationAdapter(Context context, ArrayList<TransportEntity> transportEntities, OnClickJobListener onClickJobListener) {
        this.context = context;
        this.transportEntities = transportEntities;
        this.onClickJobListener = onClickJobListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_transportation, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        GetAdapterHolder getAdapterHolder = (GetAdapterHolder) holder;

        // Concatenating with an empty string turns the route into text whatever its type.
        getAdapterHolder.txt_view_name.setText("" + transportEntities.get(position).getRoute());
    }

    @Override
    public int getItemCount() {
        // Row count follows the size of the list handed in, which the adapter keeps as the same
        // object.
        return transportEntities.size();
    }

    class GetAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CustomTextViewBold txt_view_name;
        public LinearLayout liner_bg;

        public GetAdapterHolder(View itemView) {
            super(itemView);

            txt_view_name = itemView.findViewById(R.id.txt_view_name);
            liner_bg = itemView.findViewById(R.id.liner_bg);
            // The listener is set once when the holder is created, so recycled holders keep it and
            // the handler works out the row itself.
            liner_bg.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition yields the row's position when tapped; the listener must be
            // non-null, and viewId is that of liner_bg.
            onClickJobListener.onClickJob(getLayoutPosition(), view.getId(), transportEntities.get(getLayoutPosition()));
        }
    }

    public interface OnClickJobListener {
        void onClickJob(int position, int viewId, TransportEntity transportEntity);
    }
}
