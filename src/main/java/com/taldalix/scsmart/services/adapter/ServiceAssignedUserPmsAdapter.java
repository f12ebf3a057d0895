/*
 * Shows each ServiceAssignedUsesPmsResp's full_name in one TextView of an inflated
 * assigned_users_list row, and passes taps on that text to the listener set through
 * Setitemclicklistener together with the row's adapter position. getItemCount and onBindViewHolder
 * both read the list held from the constructor or Setlist, so that list must be non-null.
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
import com.taldalix.scsmart.services.bean.ServiceAssignedUsesPmsResp;

import java.util.List;

public class ServiceAssignedUserPmsAdapter extends RecyclerView.Adapter<ServiceAssignedUserPmsAdapter.AssigneduserViewholder> {

    private List<ServiceAssignedUsesPmsResp> AssignedUsersList;

    private Context context;

    private ItemClickListner itemClickListner;

    public ServiceAssignedUserPmsAdapter(Context context, List<ServiceAssignedUsesPmsResp> AssignedUsersList) {
        this.AssignedUsersList = AssignedUsersList;

    }

    public void Setitemclicklistener(ItemClickListner itemClickListner){
        this.itemClickListner =itemClickListner;
    }


    /**
     * Swaps the reference only; the RecyclerView shows the new list once the caller notifies the
     * adapter.
     */
    public void  Setlist(List<ServiceAssignedUsesPmsResp> AssignedUsersList){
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
            // Only the text view is clickable, so taps on the rest of the row reach no listener.
            txtassigneduser.setOnClickListener(this::onClick);


        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing; the position passed is
            // RecyclerView.NO_POSITION (-1) when the holder no longer maps to an item.
            if (itemClickListner !=null){
                itemClickListner.onItemClick(v,getAdapterPosition());
            }

        }
    }
}
