/*
 * Shows allowance names as a list using the assigned-users row layout. Taps on a name are
 * forwarded to an optional ItemClickListner with the tapped view and its adapter position.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.bean.AllowancelistResp;

import java.util.List;

public class AllowanceAdapter extends RecyclerView.Adapter<AllowanceAdapter.AssignedViewholder> {


    private List<AllowancelistResp> allowancelist;
    private Context context;
    private ItemClickListner itemClickListner;

    public AllowanceAdapter(Context context, List<AllowancelistResp> allowancelist) {
        this.context = context;
        this.allowancelist = allowancelist;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Replaces the backing list without notifying the RecyclerView, so the caller must trigger a
     * refresh for the new items to appear.
     */
    public void setList(List<AllowancelistResp> list) {
        this.allowancelist = list;
    }

    @NonNull
    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list, parent, false);
        return new AssignedViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {
        // Only allowance_name is shown; the row's text view is the one the assigned-users layout
        // provides.
        holder.txtfullname.setText(allowancelist.get(position).allowance_name);
    }

    @Override
    public int getItemCount() {
        return allowancelist.size();
    }

    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtfullname;

        public AssignedViewholder(View view) {
            super(view);
            txtfullname = view.findViewById(R.id.id_assigned_user);
            // Only the name text view is clickable, not the whole row.
            txtfullname.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps do nothing; the position comes from getAdapterPosition at
            // tap time.
            if (itemClickListner != null)
                itemClickListner.onItemClick(view, getAdapterPosition());
        }
    }
}
