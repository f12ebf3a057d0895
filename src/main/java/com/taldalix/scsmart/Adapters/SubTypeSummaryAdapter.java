/*
 * Supplies a RecyclerView with one row per SubTypeSummary, each inflated from item_comon_list. The
 * row count follows the list given to the constructor or to setSubTypeSummaryList, and the holder
 * keeps only the inflated view.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.SubTypeSummary;
import com.taldalix.scsmart.R;

import java.util.List;

public class SubTypeSummaryAdapter extends RecyclerView.Adapter<SubTypeSummaryAdapter.SubTypeSummaryViewHolder> {

    Context mCtx;
    List<SubTypeSummary> subTypeSummaryList;

    public SubTypeSummaryAdapter(Context mCtx, List<SubTypeSummary> subTypeSummaryList) {
        this.mCtx = mCtx;
        this.subTypeSummaryList = subTypeSummaryList;
    }

    @NonNull
    @Override
    public SubTypeSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(mCtx).inflate(R.layout.item_comon_list,parent,false);
        return new SubTypeSummaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SubTypeSummaryViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return subTypeSummaryList.size();
    }

    /**
     * Replaces the list only; the RecyclerView picks up the new count after the caller calls a
     * notify method such as notifyDataSetChanged.
     */
    public void setSubTypeSummaryList(List<SubTypeSummary> subTypeSummaryList) {
        this.subTypeSummaryList = subTypeSummaryList;
    }

    class SubTypeSummaryViewHolder extends RecyclerView.ViewHolder{

        public SubTypeSummaryViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
