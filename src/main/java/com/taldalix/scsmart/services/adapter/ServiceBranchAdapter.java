/*
 * Shows the branch_name of each ServiceBranchServiceListResp in the shared assigned_users_list row
 * layout, and reports a tap on that name to the listener set through setItemClickListner together
 * with the row's adapter position. Counting and binding both read the list from the constructor or
 * setList, so it must be non-null.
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
import com.taldalix.scsmart.services.bean.ServiceBranchServiceListResp;

import java.util.List;

public class ServiceBranchAdapter extends RecyclerView.Adapter<ServiceBranchAdapter.AssignedViewholder> {

    private Context context;
    private List<ServiceBranchServiceListResp> branchlist;

    private ItemClickListner itemClickListner;

    public ServiceBranchAdapter(Context context, List<ServiceBranchServiceListResp> branchlist) {
        this.context = context;
        this.branchlist = branchlist;
    }

    public void setItemClickListner(ItemClickListner itemClickListner){
        this.itemClickListner=itemClickListner;
    }

    /**
     * Changes the reference only; the caller must notify the adapter for the RecyclerView to show
     * the new branches.
     */
    public void setList(List<ServiceBranchServiceListResp> branchlist){
        this.branchlist =branchlist;
    }

    @NonNull
    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list,parent,false);
        return new AssignedViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {
        holder.txtfullname.setText(branchlist.get(position).branch_name);
    }

    @Override
    public int getItemCount() {
        return branchlist.size();
    }

    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtfullname;
        public AssignedViewholder(@NonNull View itemView) {
            super(itemView);
            txtfullname =itemView.findViewById(R.id.id_assigned_user);

            // Clicks are taken on the name text alone, so the rest of the row does not react.
            txtfullname.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View v) {
            // Without a listener a tap does nothing; the reported position is
            // RecyclerView.NO_POSITION (-1) once the holder no longer maps to an item.
            if (itemClickListner !=null){
                itemClickListner.onItemClick(v,getAdapterPosition());
            }

        }
    }

}
