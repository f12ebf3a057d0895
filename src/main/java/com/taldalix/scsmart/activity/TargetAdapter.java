/*
 * Adapts a list of TargetResp to a RecyclerView, inflating the targetlist layout for each row.
 * Taps on a row go to an optional ItemClickListner together with the row's adapter position. The
 * list is held by reference, replaced through setList, and read by getItemCount, so it must not be
 * null.
 */
package com.taldalix.scsmart.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.TargetResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class TargetAdapter  extends RecyclerView.Adapter<TargetAdapter.TargetViewHolder> {
    ItemClickListner itemClickListner;
    List<TargetResp> TargetRespList;

    Context context;
    public TargetAdapter(Context context,List<TargetResp> TargetRespList) {
        this.context = context;
        this. TargetRespList  =  TargetRespList;
    }
    public void SetItemclicklistener(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }
    /**
     * Only the reference is swapped; a caller must notify the adapter afterwards for the
     * RecyclerView to redraw.
     */
    public void setList(List<TargetResp> TargetRespList){
        this.TargetRespList=TargetRespList;
    }
    @Override
    public TargetAdapter.TargetViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with the parent but false for attachToRoot gives the row its parent's layout
        // params, while leaving attachment to RecyclerView.
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.targetlist, parent, false);
        return new TargetViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final TargetAdapter.TargetViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {

        // A null list passed to the constructor or setList makes this throw a
        // NullPointerException.
        return TargetRespList.size();
    }

    public class TargetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TargetViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * This holder registers itself as the click listener on itemView, so this method runs when
         * a row is tapped.
         */
        @Override
        public void onClick(View v) {
            // Without a registered listener, taps are ignored. getAdapterPosition can be
            // NO_POSITION (-1) while a row is being removed.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }

    }
}
