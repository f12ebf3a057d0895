/*
 * Shows to-do priorities by priority_name in the shared item_comon_list row. Tapping a name
 * reports its adapter position to an optional listener set through setItemClickListner. setList
 * only replaces the list reference and leaves refreshing to the caller.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ToDoPriority;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class ToDoPriorityAdapter extends RecyclerView.Adapter<ToDoPriorityAdapter.ToDoPriorityViewHolder> {

    Context mCtx;
    /**
     * Stored unchanged from the constructor argument and read by position in onBindViewHolder. It
     * must stay non-null for getItemCount.
     */
    List<ToDoPriority> toDoPriorityList;
    ItemClickListner itemClickListner;

    public ToDoPriorityAdapter(Context mCtx, List<ToDoPriority> toDoProrityList) {
        this.mCtx = mCtx;
        this.toDoPriorityList = toDoProrityList;
    }

    @Override
    public ToDoPriorityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_comon_list,viewGroup,false);
        return new ToDoPriorityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToDoPriorityViewHolder holder, int position) {
        holder.txtItemName.setText(toDoPriorityList.get(position).priority_name);
    }

    @Override
    public int getItemCount() {
        return toDoPriorityList.size();
    }


    class ToDoPriorityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtItemName;
        public ToDoPriorityViewHolder(View itemView) {
            super(itemView);
            txtItemName = (TextView) itemView.findViewById(R.id.id_item_list_txt);
            // The holder is the click listener and reads the adapter's current itemClickListner at
            // tap time, so a listener set after rows exist still gets taps.
            txtItemName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListner != null) {
                // getAdapterPosition returns NO_POSITION (-1) if the row is no longer bound to
                // data, so a listener should check it before indexing the list.
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setItemClickListner(ItemClickListner listner) {
        itemClickListner = listner;
    }

    public void setList(List<ToDoPriority> toDoPriorityList) {
        this.toDoPriorityList = toDoPriorityList;
    }

}
