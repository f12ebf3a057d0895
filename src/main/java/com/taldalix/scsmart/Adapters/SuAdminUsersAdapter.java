/*
 * Lists users in a RecyclerView as "name - email", reusing the item_departments row layout.
 * onBindViewHolder builds the text from the SuperUserListResp at each position. A tap on that text
 * goes to the listener set by setItemClickListner, together with the row's position.
 * setUserListRespList swaps the list without notifying the RecyclerView, so the caller must
 * request a redraw.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.SuperUserListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class SuAdminUsersAdapter extends RecyclerView.Adapter<SuAdminUsersAdapter.SuAdminUsersViewHolder> {

    Context mCtx;
    List<SuperUserListResp> userListRespList;
    ItemClickListner itemClickListner;

    public SuAdminUsersAdapter(Context mCtx, List<SuperUserListResp> userListRespList){
        this.mCtx=mCtx;
        this.userListRespList=userListRespList;
    }
    @NonNull
    @Override
    public SuAdminUsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(mCtx).inflate(R.layout.item_departments,parent,false);
        return new SuAdminUsersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SuAdminUsersViewHolder holder, int position) {
        // String concatenation turns a null name or email into the text "null", so an entry with
        // full_name "Admin" and no email shows "Admin - null".
        String user=userListRespList.get(position).full_name+" - "+userListRespList.get(position).email;
        holder.txtName.setText(user);
    }

    @Override
    public int getItemCount() {
        return userListRespList.size();
    }
    public void setItemClickListner(ItemClickListner itemClickListner){
        this.itemClickListner=itemClickListner;
    }
    public void setUserListRespList(List<SuperUserListResp> userListRespList){
        this.userListRespList=userListRespList;
    }

    class SuAdminUsersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtName;
        public SuAdminUsersViewHolder(@NonNull View itemView) {
            super(itemView);

            txtName=(TextView)itemView.findViewById(R.id.id_department_name);
            txtName.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListner!=null)
                itemClickListner.onItemClick(v,getAbsoluteAdapterPosition());
        }
    }
}
