/*
 * Shows a list of status entries as one-line text rows, each showing the entry's
 * enquiry_status_name. The host passes the list in, may replace it with setList, and registers an
 * ItemClickListner. A tap on a row's text is passed on with the row's adapter position, so the
 * host can look up the chosen entry in its own list.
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

public class ServicePmsStatusAdapter extends RecyclerView.Adapter<ServicePmsStatusAdapter.AssignedViewholder> {

    private Context context;
    private List<ServiceStatusListResp> statuslist;

    private ItemClickListner itemClickListner;

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public ServicePmsStatusAdapter(Context context, List<ServiceStatusListResp> statuslist) {
        this.context = context;
        this.statuslist = statuslist;
    }

    /**
     * Only swaps the reference; the RecyclerView keeps showing the old rows until one of this
     * adapter's notify methods is called.
     */
    public void setList(List<ServiceStatusListResp> statuslist) {
        this.statuslist = statuslist;
    }

    @NonNull
    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list, parent, false);
        return new AssignedViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {
        holder.txtfullname.setText(statuslist.get(position).enquiry_status_name);

    }

    @Override
    public int getItemCount() {
        // A null list throws here, so the constructor and setList need a non-null list; an empty
        // list simply shows no rows.
        return statuslist.size();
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
            // With no listener set, taps are ignored; getAdapterPosition gives -1 (NO_POSITION) if
            // the row was removed before the tap was handled.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }


        }
    }

}
