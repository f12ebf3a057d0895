package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

/**
 * Lists assigned users by full name with a checkbox that mirrors each item's isChecked flag; type
 * decides whether the checkbox is forced visible.
 */
public class AssignedUserAdapter extends RecyclerView.Adapter<AssignedUserAdapter.AssignedUserViewHolder> {

    Context mCtx;
    List<AssignedUsers> assignedUsersList;
    ItemClickListner itemClickListner;
    int type;

    public AssignedUserAdapter(Context mCtx, List<AssignedUsers> assignedUsersList, int type) {
        this.mCtx = mCtx;
        this.assignedUsersList = assignedUsersList;
        this.type = type;
    }

    public void setItemClickListner(ItemClickListner itemClickListner)
    {
        this.itemClickListner=itemClickListner;
    }

    /**
     * Only swaps the reference; the caller must call a notify method afterwards or the
     * RecyclerView keeps showing stale rows.
     */
    public void setList(List<AssignedUsers> assignedUsersList)
    {
        this.assignedUsersList=assignedUsersList;
    }


    @NonNull
    @Override
    public AssignedUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mCtx).inflate(R.layout.item_assigned_user_list,parent,false);
        return new AssignedUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedUserViewHolder holder, int position) {

        holder.txtItemName.setText(assignedUsersList.get(position).full_name);
        // Both branches are needed because holders are recycled; setting only true would leave a
        // reused row checked.
        if (assignedUsersList.get(position).isChecked)
        {
            holder.chkItem.setChecked(true);
        }
        else
            holder.chkItem.setChecked(false);

        // Visibility is never reset here, so a recycled holder stays visible once set; with type
        // zero or less the layout's own visibility applies.
        if (type>0)
            holder.chkItem.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return assignedUsersList.size();
    }

    class AssignedUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtItemName;
        CheckBox chkItem;
        public AssignedUserViewHolder(@NonNull View itemView) {
            super(itemView);

            txtItemName=itemView.findViewById(R.id.id_item_list_txt);
            chkItem=itemView.findViewById(R.id.id_item_list_chk);

            txtItemName.setOnClickListener(this);
            chkItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition may be NO_POSITION (-1) if the row is being removed, and that
            // value is passed on unchanged.
            if (itemClickListner!=null)
            {
                itemClickListner.onItemClick(view,getAdapterPosition());
            }
        }
    }
}
