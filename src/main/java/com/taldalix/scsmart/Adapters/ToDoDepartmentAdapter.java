/*
 * Shows department names in a RecyclerView, one item_departments row per DepartmentRespList entry,
 * and reports a tap on a name to an optional listener with that row's adapter position. The list
 * is held by reference. setDepartmentListResp only swaps that reference, so the caller must notify
 * the adapter before the new list shows.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.DepartmentRespList;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class ToDoDepartmentAdapter extends RecyclerView.Adapter<ToDoDepartmentAdapter.ToDoDepartmentViewHolder> {
    Context mCtx;
    ItemClickListner itemClickListner;
    /**
     * Both getItemCount and onBindViewHolder read this list by position, so it must stay non-null
     * while the adapter is attached.
     */
    List<DepartmentRespList> DepartmentListResp;


    public ToDoDepartmentAdapter(Context mCtx, List<DepartmentRespList> departmentListResp) {
        this.mCtx = mCtx;
        DepartmentListResp = departmentListResp;
    }

    @Override
    public ToDoDepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_departments,parent,false);
        return new ToDoDepartmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToDoDepartmentViewHolder holder, int position) {
              holder.txtName.setText(DepartmentListResp.get(position).dprt_name);
    }

    @Override
    public int getItemCount() {
        return DepartmentListResp.size();
    }

    class ToDoDepartmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtName;
        public ToDoDepartmentViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.id_department_name);
            // Only the name text view listens for clicks, so taps elsewhere in the row are not
            // reported.
            txtName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The inner holder reads the adapter's listener at tap time, so a listener set after
            // rows exist still gets taps. getAdapterPosition can return NO_POSITION (-1) if the
            // row is no longer bound to data.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setDepartmentListResp(List<DepartmentRespList> departmentListResp) {
        DepartmentListResp = departmentListResp;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }
}
