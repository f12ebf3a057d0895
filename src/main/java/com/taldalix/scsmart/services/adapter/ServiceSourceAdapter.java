/*
 * Shows each source entry's source_name as a one-line text row. The host hands in the list at
 * construction or through setList and registers an ItemClickListner. A tap on the row's text
 * reports the view and the row's adapter position, so the host can pick the chosen source out of
 * its own list.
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
import com.taldalix.scsmart.services.bean.ServiceSourceListResp;

import java.util.List;

public class ServiceSourceAdapter extends RecyclerView.Adapter<ServiceSourceAdapter.AssignedViewholder> {

    private Context context;
    private List<ServiceSourceListResp> sourcelist;

    private ItemClickListner itemClickListner;

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public ServiceSourceAdapter(Context context, List<ServiceSourceListResp> sourcelist) {
        this.context = context;
        this.sourcelist = sourcelist;
    }

    /**
     * Swaps only the reference; nothing is redrawn until the host calls one of this adapter's
     * notify methods.
     */
    public void setList(List<ServiceSourceListResp> sourcelist) {
        this.sourcelist = sourcelist;
    }

    @NonNull
    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list, parent, false);
        return new AssignedViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {
        holder.txtfullname.setText(sourcelist.get(position).source_name);

    }

    @Override
    public int getItemCount() {
        // Needs a non-null list whenever the RecyclerView queries it; an empty list yields no
        // rows.
        return sourcelist.size();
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
            // Without a registered listener, taps do nothing; the position reported is -1
            // (NO_POSITION) if the row was removed before the tap was handled.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }


        }
    }

}
