/*
 * Shows the name of each Dropdownlistresp.DD1 entry as a one-line text row. The host supplies the
 * list at construction or via setList and registers an ItemClickListner. Tapping the text reports
 * the view and adapter position, which the host uses to find the chosen entry in its own list.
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

public class Servicedd1adapter extends RecyclerView.Adapter<Servicedd1adapter.AssignedViewholder> {

    private Context context;
    private List<Dropdownlistresp.DD1> dd1List;

    private ItemClickListner itemClickListner;

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public Servicedd1adapter(Context context, List<Dropdownlistresp.DD1> dd1List) {
        this.context = context;
        this.dd1List = dd1List;
    }

    /**
     * Replaces the reference only; the RecyclerView picks up the new entries after a notify call
     * on this adapter.
     */
    public void setList(List<Dropdownlistresp.DD1> dd1List) {
        this.dd1List = dd1List;
    }

    @NonNull
    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list, parent, false);
        return new AssignedViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {
        holder.txtfullname.setText(dd1List.get(position).name);

    }

    @Override
    public int getItemCount() {
        // The list must be non-null when this is called; an empty list shows no rows.
        return dd1List.size();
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
            // No listener means taps are dropped; the reported position is -1 (NO_POSITION) if the
            // row was removed before the tap arrived.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }


        }
    }

}
