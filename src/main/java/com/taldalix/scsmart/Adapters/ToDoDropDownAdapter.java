package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ToDoDynamicDropDown;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

public class ToDoDropDownAdapter extends RecyclerView.Adapter<ToDoDropDownAdapter.ToDoDropDownViewHolder>{
    Context mCtx;
    ToDoDynamicDropDown dropDownList;
    ItemClickListner itemClickListner;
    /**
     * Set only in the constructor. setList replaces the data holder but keeps this selector.
     */
    int type = 0;

    public ToDoDropDownAdapter(Context mCtx, ToDoDynamicDropDown dropDownList, int type) {
        this.mCtx = mCtx;
        this.dropDownList = dropDownList;
        this.type = type;
    }

    public void setItemClickListener(ItemClickListner itemClickListener) {
        this.itemClickListner = itemClickListener;
    }

    @Override
    public ToDoDropDownAdapter.ToDoDropDownViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_comon_list,viewGroup,false);
        return new ToDoDropDownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToDoDropDownAdapter.ToDoDropDownViewHolder holder, int position) {
        switch (type){
            case 1:
                holder.txtItemName.setText(dropDownList.dd1.get(position).name);
                break;
            case 2:
                holder.txtItemName.setText(dropDownList.dd2.get(position).name);
                break;
            case 3:
                holder.txtItemName.setText(dropDownList.dd3.get(position).name);
                break;
        }

    }

    @Override
    public int getItemCount() {
        switch (type){
            case 1:
                return dropDownList.dd1.size();
            case 2:
                return dropDownList.dd2.size();
            case 3:
                return dropDownList.dd3.size();
                // A type other than 1 to 3 gives zero rows, so onBindViewHolder is never asked to
                // bind one and its switch needs no default.
                default:
                    return 0;
        }
    }

    public void setList(ToDoDynamicDropDown dropDownList) {
        // Only the reference changes. The row count follows the new object's selected list at the
        // next getItemCount, which runs after the caller notifies the adapter.
        this.dropDownList = dropDownList;
    }


    class ToDoDropDownViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtItemName;
        public ToDoDropDownViewHolder(View itemView) {
            super(itemView);
            txtItemName = (TextView) itemView.findViewById(R.id.id_item_list_txt);
            txtItemName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListner != null) {
                // The position is an index into whichever of dd1, dd2 or dd3 the type selects, not
                // into a combined list.
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
