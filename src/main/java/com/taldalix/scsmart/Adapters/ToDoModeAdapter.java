/*
 * Lists to-do modes by mode_name in the shared item_comon_list row and reports a tap on a name to
 * an optional listener with its position. setList swaps the held list without notifying, so the
 * caller must refresh the adapter afterwards.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ToDoMode;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class ToDoModeAdapter extends RecyclerView.Adapter<ToDoModeAdapter.ToDoModeViewHolder> {

    Context mCtx;
    /**
     * Held by reference. getItemCount and onBindViewHolder both read it, so it must be non-null
     * while the adapter is attached.
     */
    List<ToDoMode> toDoModeList;
    ItemClickListner itemClickListner;

    public ToDoModeAdapter(Context mCtx, List<ToDoMode> toDoModeList) {
        this.mCtx = mCtx;
        this.toDoModeList = toDoModeList;
    }

    @Override
    public ToDoModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_comon_list,parent,false);
        return new ToDoModeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToDoModeViewHolder holder, int position) {
        holder.txtItemName.setText(toDoModeList.get(position).mode_name);
    }

    @Override
    public int getItemCount() {
        return toDoModeList.size();
    }


    class ToDoModeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtItemName;
        public ToDoModeViewHolder(View itemView) {
            super(itemView);
            txtItemName = (TextView) itemView.findViewById(R.id.id_item_list_txt);
            // Only the text view is clickable, so the listener receives the text view as the
            // tapped View.
            txtItemName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored. The position can be NO_POSITION (-1) if the
            // row is tapped after its data changed or it was removed.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setItemClickListner(ItemClickListner listner) {
        itemClickListner = listner;
    }

    public void setList(List<ToDoMode> toDoModeList) {
        this.toDoModeList = toDoModeList;
    }

}
