/*
 * Displays CommonClass items as single text rows and passes taps on a row's text to an optional
 * ItemClickListner, together with that row's adapter position. The listener and the list are
 * supplied after construction through setters, and a tap made before a listener is set is ignored.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.bean.CommonClass;

import java.util.List;

public class CommonListAdapter extends RecyclerView.Adapter<CommonListAdapter.CommonListViewHolder> {

    Context mCtx;
    List<CommonClass> objectList;
    ItemClickListner itemClickListner;

    public CommonListAdapter(Context mCtx, List<CommonClass> objectList) {
        this.mCtx = mCtx;
        this.objectList = objectList;
    }

    @NonNull
    @Override
    public CommonListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout params from the row's root XML, so the
        // root's width and height attributes are applied.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_comon_list,parent,false);
        return new CommonListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonListViewHolder holder, int position) {
        final CommonClass cc = objectList.get(position);
        holder.txtItemName.setText(cc.getItemName());
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    class CommonListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtItemName;
        public CommonListViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.id_item_list_txt);
            // Only the text view receives the click listener, so a tap on another part of the row
            // never reaches onClick.
            txtItemName.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if(itemClickListner!=null){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder's
                // position is unavailable, for example during a pending layout after a removal,
                // and the listener receives that value unchanged.
                itemClickListner.onItemClick(view,getAdapterPosition());
            }
        }
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Only the reference is swapped; the caller must call a notify method before the view shows
     * the new list.
     */
    public void setList(List<CommonClass> objectList) {
        this.objectList = objectList;
    }
}
