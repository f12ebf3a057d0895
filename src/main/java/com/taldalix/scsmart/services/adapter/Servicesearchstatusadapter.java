/*
 * Lists ServiceStatusListResp entries, showing each one's enquiry_status_name as a one-line row,
 * and reports taps to a listener set by the caller. It uses the same row layout and text id as the
 * assigned-user lists. The list passed to the constructor or setList is indexed by position when
 * binding, and its size is the row count, so it must be non-null. The holder's onClick hands the
 * tapped view and adapter position to the listener.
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
import com.taldalix.scsmart.services.bean.ServiceStatusListResp;

import java.util.List;

public class Servicesearchstatusadapter extends RecyclerView.Adapter<Servicesearchstatusadapter.AssignedViewholder> {
    private List<ServiceStatusListResp> statuslist;
    private Context context;
    private ItemClickListner itemClickListner;

    public Servicesearchstatusadapter(Context context,List<ServiceStatusListResp> lists){
        this.context=context;
        this.statuslist=lists;
    }

    public void setItemClickListner(ItemClickListner listner){
        this.itemClickListner = listner;
    }

    /**
     * Only the reference changes and no notify call is made, so the RecyclerView keeps showing the
     * old statuses until it is refreshed.
     */
    public void setList(List<ServiceStatusListResp> lists){
        this.statuslist=lists;
    }


    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list,parent,false);
        return new AssignedViewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {
        holder.txtfullname.setText(statuslist.get(position).enquiry_status_name);
    }

    @Override
    public int getItemCount() {
        return statuslist.size();
    }


    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtfullname;

        public AssignedViewholder(@NonNull View itemView) {
            super(itemView);
            txtfullname = itemView.findViewById(R.id.id_assigned_user);

            // Taps register on the status text only.
            txtfullname.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap with no listener does nothing, and getAdapterPosition may be
            // RecyclerView.NO_POSITION (-1) while the list is changing.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
