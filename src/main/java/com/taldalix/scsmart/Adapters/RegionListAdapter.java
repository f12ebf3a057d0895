/*
 * Lists regions by name in a RecyclerView and reports which one was tapped. Each row, inflated
 * from region_list, shows the region_name of the RegionListResp at its position. A tap on the name
 * goes to the listener set by setItemClickListener, together with that row's position. SetList
 * swaps the list without notifying, so the caller must request a redraw.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.RegionListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class RegionListAdapter  extends RecyclerView.Adapter<RegionListAdapter.RegionListViewholder> {
    Context context;
    List<RegionListResp> RegionListRepList;
    /**
     * May stay null, and taps are then ignored.
     */
    ItemClickListner itemClickListner;

    public RegionListAdapter(Context context, List<RegionListResp> regionListResps)
    {
        this.context=context;
        this.RegionListRepList=regionListResps;
    }
    public void setItemClickListener(ItemClickListner itemClickListener){

        this.itemClickListner = itemClickListener;
    }
    public void SetList(List<RegionListResp> regionListRespsList){
        this.RegionListRepList=regionListRespsList;
    }
    @NonNull
    @Override
    public RegionListViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.region_list,parent,false);
        return new RegionListViewholder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull RegionListViewholder viewholder, int position) {
        viewholder.txtregionname.setText(RegionListRepList.get(position).region_name);
    }

    @Override
    public int getItemCount() {
        return RegionListRepList.size();
    }

    class RegionListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        TextView txtregionname;
        public RegionListViewholder(@NonNull View itemView) {
            super(itemView);
            txtregionname=(TextView) itemView.findViewById(R.id.region_name);
            // Only the name text is clickable, so a tap elsewhere in the row reaches no listener.
            txtregionname.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListner!=null) {
                // Passes the tapped view and the row's position, which is RecyclerView.NO_POSITION
                // (-1) if the row is being removed.
                itemClickListner.onItemClick(view,getAdapterPosition());
            }
        }
    }
}
