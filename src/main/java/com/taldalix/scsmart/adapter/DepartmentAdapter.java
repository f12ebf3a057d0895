/*
 * Lists departments by their dprt_name in single text rows and reports taps on the text to an
 * ItemClickListner with the tapped position. A listener and a replacement list can be supplied
 * after construction, and the listener is checked for null on each tap.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.DepartmentRespList;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.DepartmentViewholder> {

    Context context;
    List<DepartmentRespList> DepartmentlistResp;
    ItemClickListner itemClickListner;
    public DepartmentAdapter( Context ctx,List<DepartmentRespList> DepartmentlistResp) {
        context = ctx;
        this.DepartmentlistResp=DepartmentlistResp;

    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public void setList(List<DepartmentRespList> DepartmentlistResp) {
        // Only the reference changes; the RecyclerView shows the new list after the adapter is
        // notified.
        this.DepartmentlistResp = DepartmentlistResp;
    }

    @NonNull
    @Override
    public DepartmentViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.department, parent, false);
        return new DepartmentViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentViewholder viewholder, int position) {

        viewholder.txtdepartment.setText(DepartmentlistResp.get(position).dprt_name);
    }

    @Override
    public int getItemCount() {
        return DepartmentlistResp.size();
    }

    public class DepartmentViewholder extends RecyclerView.ViewHolder implements View.OnClickListener{

       TextView txtdepartment;

        public DepartmentViewholder(@NonNull View itemView) {
            super(itemView);
            txtdepartment=itemView.findViewById(R.id.txtdepartmentname);
            // The method reference to the holder's own onClick behaves the same as passing the
            // holder itself as the listener.
            txtdepartment.setOnClickListener(this::onClick);
        }


        @Override
        public void onClick(View view) {
            if(itemClickListner!=null){

              // The position passed is RecyclerView.NO_POSITION (-1) when the holder's adapter
              // position is unavailable at the moment of the tap.
              itemClickListner.onItemClick(view,getAdapterPosition());
            }
        }
    }

}
