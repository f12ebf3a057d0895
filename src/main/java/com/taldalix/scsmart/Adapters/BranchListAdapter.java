package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.BranchListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

/**
 * Lists branches by branch_name and reports clicks on the name with the adapter position.
 */
public class BranchListAdapter extends RecyclerView.Adapter<BranchListAdapter.BranchListViewholder> {
    Context context;
    List<BranchListResp> BranchListRespList;
    ItemClickListner itemClickListner;




    public void setItemClickListner(ItemClickListner itemClickListner)
    {
        this.itemClickListner=itemClickListner;
    }

    public BranchListAdapter(Context context, List<BranchListResp> BranchListRespList) {

        this.context=context;
        this.BranchListRespList = BranchListRespList;
    }

    /**
     * Reference swap only; the adapter is not notified here, so the caller must do so.
     */
    public void setList(List<BranchListResp> BranchListRespList)
    {
        this.BranchListRespList=BranchListRespList;
    }

    @NonNull
    @Override
    public BranchListViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Attaching is left to RecyclerView; passing the parent keeps the row's layout params.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.branch_list,parent,false);
        return new BranchListViewholder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull BranchListViewholder holder, int position) {
        // A null list entry or null branch_name is not guarded; setText with null shows an empty
        // text.
        holder.txtbranchname.setText(BranchListRespList.get(position).branch_name);
    }

    @Override
    public int getItemCount() {
        return BranchListRespList.size();
    }

    class BranchListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView txtbranchname;

        public BranchListViewholder(@NonNull View itemView) {
            super(itemView);
            txtbranchname=itemView.findViewById(R.id.branch_name);


            txtbranchname.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {

            // Without a listener the click does nothing; the reported position may be -1 if the
            // row is mid-removal.
            if (itemClickListner!=null)
            {
                itemClickListner.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
