/*
 * Shows each region entry's region_name as a one-line text row. The host supplies the list through
 * the constructor or setList and registers an ItemClickListner. Tapping the text reports the
 * tapped view and the row's adapter position, which the host uses to look up the chosen region in
 * its own list.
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

public class ServiceRegionAdapter extends RecyclerView.Adapter<ServiceRegionAdapter.AssignedViewholder> {

    private Context context;
    private List<ServiceRegionListResp> regionlist;

    private ItemClickListner itemClickListner;

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public ServiceRegionAdapter(Context context, List<ServiceRegionListResp> regionlist) {
        this.context = context;
        this.regionlist = regionlist;
    }

    /**
     * Replaces only the reference; the RecyclerView shows the new rows after one of this adapter's
     * notify methods is called.
     */
    public void setList(List<ServiceRegionListResp> regionlist) {
        this.regionlist = regionlist;
    }

    @NonNull
    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list, parent, false);
        return new AssignedViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {
        holder.txtfullname.setText(regionlist.get(position).region_name);

    }

    @Override
    public int getItemCount() {
        // The list must not be null when the RecyclerView asks for the count; an empty list shows
        // no rows.
        return regionlist.size();
    }

    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtfullname;

        public AssignedViewholder(@NonNull View itemView) {
            super(itemView);
            txtfullname = itemView.findViewById(R.id.id_assigned_user);
            txtfullname.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View view) {
            // Taps are dropped while no listener is set; the position is -1 (NO_POSITION) if the
            // row left the adapter before the tap was handled.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }


        }
    }

}
