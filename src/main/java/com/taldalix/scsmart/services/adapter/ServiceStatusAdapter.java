/*
 * Lists status entries as one-line text rows, each showing enquiry_status_name. The host gives the
 * list through the constructor or setList and registers an ItemClickListner. A tap on a row's text
 * is passed on with the row's adapter position, so the host can find the chosen status in its own
 * list.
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

public class ServiceStatusAdapter extends RecyclerView.Adapter<ServiceStatusAdapter.AssignedViewholder> {

    private Context context;
    private List<ServiceStatusListResp> statuslist;

    private ItemClickListner itemClickListner;

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public ServiceStatusAdapter(Context context, List<ServiceStatusListResp> statuslist) {
        this.context = context;
        this.statuslist = statuslist;
    }

    /**
     * Sets only the new reference; the visible rows change once one of this adapter's notify
     * methods is called.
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
        // A null list throws here, so a non-null list is needed before the RecyclerView lays out;
        // an empty one shows nothing.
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
            // Taps are ignored until a listener is set; getAdapterPosition returns -1
            // (NO_POSITION) for a row already removed from the adapter.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }


        }
    }

}
