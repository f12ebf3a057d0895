/*
 * Lists each ServiceAssigneduserpercallResp by its full_name, one assigned_users_list row per
 * entry, and hands a tap on that name to the listener set through Setitemclicklistener along with
 * the row's adapter position. The list from the constructor or Setlist is read directly for the
 * count and for each bind, so it has to be non-null.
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
import com.taldalix.scsmart.services.bean.ServiceAssigneduserpercallResp;

import java.util.List;

public class ServiceAssigneduserpercalladapter extends RecyclerView.Adapter<ServiceAssigneduserpercalladapter.AssigneduserViewholder> {

    private List<ServiceAssigneduserpercallResp> AssignedUsersList;

    private Context context;

    private ItemClickListner itemClickListner;

    public ServiceAssigneduserpercalladapter(Context context, List<ServiceAssigneduserpercallResp> AssignedUsersList) {
        this.AssignedUsersList = AssignedUsersList;

    }

    public void Setitemclicklistener(ItemClickListner itemClickListner){
        this.itemClickListner =itemClickListner;
    }


    /**
     * Replaces the reference only; nothing is redrawn until the caller notifies the adapter of the
     * change.
     */
    public void  Setlist(List<ServiceAssigneduserpercallResp> AssignedUsersList){
        this.AssignedUsersList =AssignedUsersList;
    }

    @NonNull
    @Override
    public AssigneduserViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list,parent,false);
        return new AssigneduserViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssigneduserViewholder holder, int position) {
        holder.txtassigneduser.setText(AssignedUsersList.get(position).full_name);
    }


    @Override
    public int getItemCount() {
        return AssignedUsersList.size();
    }

    class AssigneduserViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtassigneduser;

        public AssigneduserViewholder(@NonNull View itemView) {
            super(itemView);
            txtassigneduser = itemView.findViewById(R.id.id_assigned_user);
            // The name text is the only clickable view in the row, and it routes to the onClick
            // below.
            txtassigneduser.setOnClickListener(this::onClick);


        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set; getAdapterPosition() yields
            // RecyclerView.NO_POSITION (-1) if the holder has been detached from its item.
            if (itemClickListner !=null){
                itemClickListner.onItemClick(v,getAdapterPosition());
            }

        }
    }
}
