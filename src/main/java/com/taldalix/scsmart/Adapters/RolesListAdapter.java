/*
 * Lists user roles by name in a RecyclerView and reports taps. Each row, inflated from
 * item_userrole_list, shows the role_name of the RolesListResp at its position. A tap on the name
 * calls the listener given to Setitemclicklistener with the view and the position. Setlist
 * replaces the list without notifying, so the caller must request a redraw.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.RolesListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class RolesListAdapter extends RecyclerView.Adapter<RolesListAdapter.RolesListViewholder>{

    Context context;
    List<RolesListResp> RolesListRespList;
    /**
     * Null until Setitemclicklistener is called, and taps before that are ignored.
     */
    ItemClickListner itemClickListner;
    public RolesListAdapter(Context context, List<RolesListResp> rolesListRespList){

        this.context=context;
        this.RolesListRespList=rolesListRespList;
    }
    public void Setitemclicklistener(ItemClickListner itemClickListner)
    {
        this.itemClickListner=itemClickListner;
    }
    public void Setlist(List<RolesListResp> rolesListRespList){
        this.RolesListRespList=rolesListRespList;
    }
    @Override
    public RolesListViewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userrole_list,parent,false);
        return new RolesListViewholder(v);
    }

    @Override
    public void onBindViewHolder(RolesListViewholder viewholder, int position) {
        viewholder.txtrolename.setText(RolesListRespList.get(position).role_name);
    }

    @Override
    public int getItemCount() {
        return RolesListRespList.size();
    }
    class RolesListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtrolename;
        public RolesListViewholder(@NonNull View itemView) {
            super(itemView);
            txtrolename=(TextView) itemView.findViewById(R.id.role_name);
            // The method reference sends clicks to this holder's onClick, the same as passing
            // this.
            txtrolename.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {

            if (itemClickListner!=null){

                // The position is the row's place in the adapter at tap time and can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                itemClickListner.onItemClick(view,getAdapterPosition());
            }

        }
    }
}
