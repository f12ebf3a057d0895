/*
 * Shows each Servicetypelistresp as one RecyclerView row holding its service_type_name, and passes
 * taps on that text to an optional ItemClickListner along with the row's adapter position. The
 * list is kept by reference from the constructor or setList and is read on every bind and count.
 * The listener is read when a tap happens, so it can be set or replaced after rows already exist.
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
import com.taldalix.scsmart.services.bean.Servicetypelistresp;

import java.util.List;

public class ServicetypeAdapter extends RecyclerView.Adapter<ServicetypeAdapter.AssignedViewholder> {
    private Context context;
    private List<Servicetypelistresp> servicelist;
    private ItemClickListner itemClickListner;

    public ServicetypeAdapter(Context mContext, List<Servicetypelistresp> list){
        this.context=mContext;
        this.servicelist=list;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Only swaps the reference, so rows already on screen keep their old text until the caller
     * notifies the adapter; a null list makes getItemCount throw when it calls size().
     */
    public void setList(List<Servicetypelistresp> list) {
        this.servicelist = list;
    }


    @NonNull
    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assigned_users_list,parent,false);
        return new AssignedViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {

        holder.txtfullname.setText(servicelist.get(position).service_type_name);

    }

    @Override
    public int getItemCount() {
        return servicelist.size();
    }

    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtfullname;
        public AssignedViewholder(@NonNull View itemView) {
            super(itemView);
            txtfullname=itemView.findViewById(R.id.id_assigned_user);
            // Only the name text view listens, so taps elsewhere in the row are not reported; the
            // position passed on can be RecyclerView.NO_POSITION (-1) while the layout is pending
            // or after the row was removed.
            txtfullname.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListner != null){
                itemClickListner.onItemClick(v,getAdapterPosition());
            }

        }
    }

}
