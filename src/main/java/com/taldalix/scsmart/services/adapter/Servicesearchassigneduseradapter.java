/*
 * Lists ServiceAssignedUsesPmsResp entries, showing each one's full_name in a single-text row, and
 * forwards taps to a listener registered through Setitemclicklistener. The list comes from the
 * constructor or Setlist and is indexed by position when binding. The item count is its size, so a
 * null list fails when the RecyclerView asks for the count. Each holder sends the clicked view and
 * its adapter position to the listener.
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

public class Servicesearchassigneduseradapter extends RecyclerView.Adapter<Servicesearchassigneduseradapter.AssigneduserViewholder> {
    private Context context;
    private List<ServiceAssignedUsesPmsResp> AssignedUsersList;
    private ItemClickListner itemClickListner;

    public Servicesearchassigneduseradapter(Context context,List<ServiceAssignedUsesPmsResp> list){
        this.AssignedUsersList=list;
    }

    public void Setitemclicklistener(ItemClickListner listner){
        this.itemClickListner=listner;
    }

    /**
     * Swaps only the reference; no notify call is made here, so a refresh is needed before the new
     * users are shown.
     */
    public void Setlist(List<ServiceAssignedUsesPmsResp> list){
        this.AssignedUsersList=list;
    }



    @Override
    public AssigneduserViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list,parent,false);

        return new AssigneduserViewholder(v);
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
            txtassigneduser=itemView.findViewById(R.id.id_assigned_user);

            // The click handler sits on the full_name text, not the whole row.
            txtassigneduser.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set; the position given can be
            // RecyclerView.NO_POSITION (-1) during adapter updates.
            if(itemClickListner!=null){
                itemClickListner.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
