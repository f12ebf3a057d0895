/*
 * Shows to-do status entries as single-text rows in a RecyclerView and reports taps on a row's
 * text to an optional listener. The constructor or setList supplies the list. onCreateViewHolder
 * inflates the shared row layout, onBindViewHolder writes each entry's status name, and the view
 * holder passes clicks on with the row's adapter position.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ToDoStatus;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class ToDoStatusAdapter extends RecyclerView.Adapter <ToDoStatusAdapter.ToDoStatusViewHolder> {
    Context mCtx;

    ItemClickListner itemClickListner;

    List<ToDoStatus> toDoStatusList;

    public ToDoStatusAdapter(Context mCtx, List<ToDoStatus> toDoStatusList) {
        this.mCtx = mCtx;
        this.toDoStatusList = toDoStatusList;


    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Only the list reference is replaced; the rows change once the RecyclerView is next told that
     * the data changed.
     */
    public void setList(List<ToDoStatus> toDoStatusList) {
        this.toDoStatusList = toDoStatusList;
    }

    @NonNull
    @Override
    public ToDoStatusViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mCtx).inflate(R.layout.item_comon_list,viewGroup,false);
        return new ToDoStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ToDoStatusViewHolder toDoStatusViewHolder, int i) {
        // The RecyclerView passes an index below getItemCount, so get(i) stays in range as long as
        // the list is not changed between count and bind.
        toDoStatusViewHolder.txtItemName.setText(toDoStatusList.get(i).status_name);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, either from the constructor or from setList; an empty list
        // shows no rows.
        return toDoStatusList.size();
    }

    class ToDoStatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtItemName;

        public ToDoStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName =itemView.findViewById(R.id.id_item_list_txt);
            // Only the text view listens, so taps on other parts of the row are not reported.
            txtItemName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Until setItemClickListner is called, taps are ignored.
            if (itemClickListner != null  ){
                itemClickListner.onItemClick(v,getAdapterPosition());
            }

        }
    }
}
