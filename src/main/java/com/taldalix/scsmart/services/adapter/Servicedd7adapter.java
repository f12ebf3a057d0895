/*
 * Renders Dropdownlistresp.DD7 entries as rows holding their name and relays taps to a listener
 * the caller registers. The list comes from the constructor or setList and is read directly, with
 * no copy made here. Binding fetches name by position and the count is the list size, so a null
 * list breaks layout. A tap on the row text goes through the holder, which passes the view and
 * adapter position to the listener.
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
import com.taldalix.scsmart.services.bean.Dropdownlistresp;

import java.util.List;

public class Servicedd7adapter  extends RecyclerView.Adapter<Servicedd7adapter.AssignedViewholder>{
    private List<Dropdownlistresp.DD7> dd7List;
    private Context context;
    private ItemClickListner itemClickListner;

    public Servicedd7adapter(Context context, List<Dropdownlistresp.DD7>dd7s){
        this.context=context;
        this.dd7List=dd7s;
    }

    public void setItemClickListner(ItemClickListner listner){
        this.itemClickListner = listner;
    }

    /**
     * Only the stored reference changes; the RecyclerView is not notified from here, so a refresh
     * must follow before new rows appear.
     */
    public void setList(List<Dropdownlistresp.DD7> dd7s){
        this.dd7List=dd7s;
    }


    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list,parent,false);
        return new AssignedViewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {
        holder.txtfullname.setText(dd7List.get(position).name);
    }

    @Override
    public int getItemCount() {
        return dd7List.size();
    }


    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtfullname;

        public AssignedViewholder(@NonNull View itemView) {
            super(itemView);
            txtfullname = itemView.findViewById(R.id.id_assigned_user);

            // Clicks are caught on the name text, not on the whole row view.
            txtfullname.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored; the position can be RecyclerView.NO_POSITION
            // (-1) while an adapter update is in progress.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
