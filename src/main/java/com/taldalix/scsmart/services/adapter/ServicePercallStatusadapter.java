/*
 * Lists status names in a RecyclerView, one text row per ServiceStatusListResp, and reports taps
 * on the name view to the ItemClickListner with the tapped row's adapter position.
 */
package com.taldalix.scsmart.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.services.bean.ServiceStatusListResp;

import java.util.List;

public class ServicePercallStatusadapter extends RecyclerView.Adapter<ServicePercallStatusadapter.AssignedViewholder> {

    private Context context;
    private List<ServiceStatusListResp> statuslist;
    private ItemClickListner itemClickListner;

    public ServicePercallStatusadapter(Context ctx, List<ServiceStatusListResp> lst) {
        this.context = ctx;
        this.statuslist = lst;
    }

    public void setItemClickListner(ItemClickListner ic) {
        this.itemClickListner = ic;
    }

    /**
     * Swaps in a new list without notifying the adapter, so the caller must notify it before rows
     * refresh.
     */
    public void setList(List<ServiceStatusListResp> lst) {
        this.statuslist = lst;
    }


    @Override
    public ServicePercallStatusadapter.AssignedViewholder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.assigned_users_list, viewGroup, false);
        return new ServicePercallStatusadapter.AssignedViewholder(v);
    }

    @Override
    public void onBindViewHolder(ServicePercallStatusadapter.AssignedViewholder viewholder, int position) {
        // Only enquiry_status_name is shown; each row reads its entry from the current list by
        // position.
        viewholder.txtfullname.setText(statuslist.get(position).enquiry_status_name);
    }

    @Override
    public int getItemCount() {
        return statuslist.size();
    }

    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtfullname;

        public AssignedViewholder(View itemView) {
            super(itemView);
            txtfullname = (TextView) itemView.findViewById(R.id.id_assigned_user);
            // Only the name text is clickable, so taps elsewhere in the row's layout do not reach
            // the listener.
            txtfullname.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Nothing happens on a tap until a listener is set; the position passed is the row's
            // current adapter position.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
