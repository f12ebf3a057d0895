package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

/**
 * Shows assigned users' full names; clicks on the name are forwarded with the row position.
 */
public class AssignedUsersListAdapter extends RecyclerView.Adapter<AssignedUsersListAdapter.AssigneduserViewholder> {
    Context context;
    List<AssignedUsers> AssignedUsersList;
    ItemClickListner itemClickListner;


    public void Setitemclicklistener(ItemClickListner itemClickListner)
    {
        this.itemClickListner=itemClickListner;
    }

    /**
     * The context argument is not stored; inflation uses the parent's context instead.
     */
    public AssignedUsersListAdapter(Context context, List<AssignedUsers> AssignedUsersList) {

        this.AssignedUsersList = AssignedUsersList;
    }

    /**
     * Replaces the list reference only; no notify call is made, so the caller must refresh the
     * adapter.
     */
    public void Setlist(List<AssignedUsers> AssignedUsersList)
    {
        this.AssignedUsersList=AssignedUsersList;
    }

    @NonNull
    @Override
    public AssigneduserViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the item's layout params are kept and
        // RecyclerView adds the view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list,parent,false);
        return new AssigneduserViewholder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull AssigneduserViewholder holder, int position) {
        holder.txtassigneduser.setText(AssignedUsersList.get(position).full_name);
    }

    @Override
    public int getItemCount() {
        return AssignedUsersList.size();
    }

    class AssigneduserViewholder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView txtassigneduser;


        public AssigneduserViewholder(@NonNull final View itemView) {
            super(itemView);
            txtassigneduser=itemView.findViewById(R.id.id_assigned_user);


            txtassigneduser.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {

            // Clicks before a listener is set are dropped; the position can be NO_POSITION during
            // removal animations.
            if (itemClickListner!=null)
            {
                itemClickListner.onItemClick(v,getAdapterPosition());
            }

        }
    }
}
