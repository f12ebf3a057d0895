/*
 * Displays a list of users with a per-user count and highlights one row as the selected one.
 * onBindViewHolder sets each row's background by comparing its position with mPos, and a tap on a
 * row's layout reports the position and then stores it in mPos. The new highlight shows only when
 * rows are bound again, so the listener or caller has to trigger that rebind.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ToDoListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class ToDoUsersAdapter extends RecyclerView.Adapter<ToDoUsersAdapter.ToDoUsersViewHolder> {

    private Context mCtx;

    /**
     * mPos is the highlighted row index; it starts at 0, so the first row is highlighted before
     * any tap.
     */
    private int mPos;
    private  ItemClickListner itemClickListner;

    private List<ToDoListResp.Group_wise_user> userList;

    public ToDoUsersAdapter(Context mCtx, List<ToDoListResp.Group_wise_user> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    public void setList(List<ToDoListResp.Group_wise_user> userList) {
        this.userList = userList;
    }

    public void setItemClickListener(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public ToDoUsersViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_todo_user_list,viewGroup,false);
        return new ToDoUsersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ToDoUsersViewHolder toDoUsersViewHolder, int i) {
        String name = userList.get(i).full_name;
        toDoUsersViewHolder.txtUsersName.setText(name);
        // The count is passed straight to setText as the grp_count field holds it.
        toDoUsersViewHolder.txtCount.setText(userList.get(i).grp_count);
        if (i==mPos){
            toDoUsersViewHolder.layout.setBackgroundResource(R.color.ToDoRed);
        }else{
            toDoUsersViewHolder.layout.setBackgroundResource(R.color.crm);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so the list must not be null.
        return userList.size();
    }

    class ToDoUsersViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        private TextView txtUsersName;
        private TextView txtCount;

        LinearLayout layout;

        public ToDoUsersViewHolder(@NonNull View itemView) {
            super(itemView);
            layout=itemView.findViewById(R.id.id_item_todo_users_layout);
            txtUsersName=itemView.findViewById(R.id.id_item_todo_users);
            txtCount=itemView.findViewById(R.id.id_item_todo_count);
            // The whole row layout is the click target here, not just the name text.
            layout.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            if (itemClickListner != null){
                // The listener runs before mPos is updated, so during the callback mPos still
                // holds the earlier selection.
                itemClickListner.onItemClick(v,getAdapterPosition());
                // mPos only changes while a listener is set; without one, taps neither report nor
                // move the highlight.
                mPos=getAdapterPosition();
            }
        }
    }
}
