/*
 * Puts the budget_value of each ServiceBudgetListResp into the single text view of the shared
 * assigned_users_list row, and forwards a tap on that text to the listener set through
 * setItemClickListner along with the row's adapter position. The list from the constructor or
 * setList is read directly for the count and each bind, so it must be non-null.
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
import com.taldalix.scsmart.services.bean.ServiceBudgetListResp;

import java.util.List;

public class ServiceBudgetAdapter extends RecyclerView.Adapter<ServiceBudgetAdapter.AssignedViewholder> {

    private Context context;
    private List<ServiceBudgetListResp> budgetlist;

    private ItemClickListner itemClickListner;

    public ServiceBudgetAdapter(Context context, List<ServiceBudgetListResp> budgetlist) {
        this.context = context;
        this.budgetlist = budgetlist;
    }

    public void setItemClickListner(ItemClickListner itemClickListner){
        this.itemClickListner=itemClickListner;
    }

    /**
     * Only the reference changes; the RecyclerView keeps showing old rows until the caller
     * notifies the adapter.
     */
    public void setList(List<ServiceBudgetListResp> budgetlist){
        this.budgetlist =budgetlist;
    }

    @NonNull
    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_users_list,parent,false);
        return new AssignedViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {
        holder.txtfullname.setText(budgetlist.get(position).budget_value);


    }

    @Override
    public int getItemCount() {
        return budgetlist.size();
    }

    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtfullname;
        public AssignedViewholder(@NonNull View itemView) {
            super(itemView);
            txtfullname =itemView.findViewById(R.id.id_assigned_user);

            // The value text is the row's only click target.
            txtfullname.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View v) {
            // A tap does nothing until a listener is set; the position sent is
            // RecyclerView.NO_POSITION (-1) if the holder has been unbound.
            if (itemClickListner !=null){
                itemClickListner.onItemClick(v,getAdapterPosition());
            }

        }
    }

}
