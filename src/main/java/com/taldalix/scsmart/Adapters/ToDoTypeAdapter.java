/*
 * Lists to-do type entries, one text row each, and passes a tap on a row's text to a listener the
 * caller may set. Rows use the same shared list layout and text id as the other simple adapters.
 * onBindViewHolder fills each row from the entry at that position, and the view holder reports the
 * tapped view and its adapter position.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ToDoType;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class ToDoTypeAdapter extends RecyclerView.Adapter<ToDoTypeAdapter.ToDoTypeViewHolder> {

    Context mCtx;

    List<ToDoType> toDoTypeList;

    ItemClickListner itemClickListner;

    public ToDoTypeAdapter(Context mCtx, List<ToDoType> toDoTypeList) {
        this.mCtx = mCtx;
        this.toDoTypeList = toDoTypeList;
    }



    @NonNull
    @Override
    public ToDoTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mCtx).inflate(R.layout.item_comon_list,viewGroup,false);
        return new ToDoTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ToDoTypeViewHolder toDoTypeViewHolder, int i) {
          toDoTypeViewHolder.txtItemName.setText(toDoTypeList.get(i).type_name);
    }

    @Override
    public int getItemCount() {
        return toDoTypeList.size();
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }


    /**
     * Replacing the list does not redraw anything by itself; the caller must signal the
     * RecyclerView afterwards.
     */
    public void setList(List<ToDoType> toDoTypeList) {
        this.toDoTypeList = toDoTypeList;
    }

    class ToDoTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtItemName;
        public ToDoTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName =itemView.findViewById(R.id.id_item_list_txt);
            // The holder is its own click handler, and it is wired to the text view rather than
            // the whole row.
            txtItemName.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
           // A missing listener makes the tap a no-op instead of a failure.
           if (itemClickListner != null){
               itemClickListner.onItemClick(v,getAdapterPosition());
           }
        }
    }
}
