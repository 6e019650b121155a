/*
 * Shows a list of installment entries as rows that display each entry's name, and reports a tapped
 * row to an ILinearInstallment callback. The adapter keeps the list object the caller passes in
 * rather than a copy, so that list's size and contents decide what is bound. The callback is set
 * separately through setOnSelectList and is looked up only when a row is tapped.
 */
package com.pelrerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerex.R;
import com.pelrerex.interfaces.ILinearInstallment;
import com.pelrerex.models.InstallmentEntity;
import com.pelrerex.widget.CustomTextViewMedium;

import java.util.ArrayList;

public class LinearInstallmentDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setOnSelectList is called; the click handler reads it at tap time, so a callback
     * set after rows are bound still takes effect.
     */
    private ILinearInstallment linearInstallment;
    private Context context;
    private ArrayList<InstallmentEntity> entityArrayList;
    private OnClickJobListener onClickJobListener;

    public LinearInstallmentDetailsAdapter(Context context, ArrayList<InstallmentEntity> entityArrayList) {
        this.context = context;
        this.entityArrayList = entityArrayList;
        this.onClickJobListener = onClickJobListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_installment_details, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        GetAdapterHolder getAdapterHolder = (GetAdapterHolder) holder;

        getAdapterHolder.txt_view_name.setText("" + entityArrayList.get(position).getName());
        // Marks the name view selected on every bind, since recycled holders come back through
        // this same path; any visible effect depends on the layout's attributes.
        getAdapterHolder.txt_view_name.setSelected(true);
        getAdapterHolder.linear_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linearInstallment != null) {
                    // Passes the id, the name, the total fee as text produced by String.valueOf,
                    // and the position captured when this row was last bound.
                    linearInstallment.linearInstallment(entityArrayList.get(position).get_id(),
                            entityArrayList.get(position).getName(),
                            String.valueOf(entityArrayList.get(position).getTotalFee()),
                            position);
                }
            }
        });
    }

    public void setOnSelectList(ILinearInstallment linearInstallment) {
        this.linearInstallment = linearInstallment;
    }

    @Override
    public int getItemCount() {
        // Row count follows the size of the list handed to the constructor, which the adapter
        // holds as the same object.
        return entityArrayList.size();
    }

    class GetAdapterHolder extends RecyclerView.ViewHolder {
        public CustomTextViewMedium txt_view_name;
        public LinearLayout linear_bg;

        public GetAdapterHolder(View itemView) {
            super(itemView);
            txt_view_name = itemView.findViewById(R.id.txt_view_name);
            linear_bg = itemView.findViewById(R.id.linear_bg);
        }
    }

    public interface OnClickJobListener {
        void onClickJob(int position, int viewId, InstallmentEntity installmentEntity);
    }
}
