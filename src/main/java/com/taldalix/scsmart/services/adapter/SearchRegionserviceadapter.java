/*
 * Shows each ServiceRegionListResp's region_name as one text row and passes taps on that text to
 * an ItemClickListner with the row's adapter position. The list is held by reference, and setList
 * swaps it without notifying the RecyclerView, so new rows appear only after the adapter is
 * notified.
 */
package com.taldalix.scsmart.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.services.bean.ServiceRegionListResp;

import java.util.List;

public class SearchRegionserviceadapter extends RecyclerView.Adapter<SearchRegionserviceadapter.AssignedViewholder> {


    private List<ServiceRegionListResp> regionlist;
    private Context context;

    private ItemClickListner itemClickListner;

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public void setList(List<ServiceRegionListResp> list) {
        this.regionlist = list;
    }

    public SearchRegionserviceadapter(Context context, List<ServiceRegionListResp> list) {
        this.context = context;
        this.regionlist = list;

    }


    @NonNull
    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list, parent, false);
        return new AssignedViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {

        holder.txtfullname.setText(regionlist.get(position).region_name);
    }

    @Override
    public int getItemCount() {
        return regionlist.size();
    }


    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtfullname;

        public AssignedViewholder(@NonNull View itemView) {
            super(itemView);

            txtfullname = itemView.findViewById(R.id.id_assigned_user);
            // Only the name text is clickable; taps elsewhere in the row report nothing.
            txtfullname.setOnClickListener(this::onClick);


        }


        @Override
        public void onClick(View v) {

            // With no listener set, taps are dropped; the position can be NO_POSITION (-1) while
            // the adapter has pending changes.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }

        }

    }
}
