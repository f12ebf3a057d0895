/*
 * Shows each Expensebean's mode, expense and file extension name in a row, and reports taps on the
 * row layout to an optional ItemClickListner along with the adapter position.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.bean.Expensebean;

import java.util.List;

public class Extraexpenseadapter extends RecyclerView.Adapter<Extraexpenseadapter.ViewHolder> {
    private Context context;
    private List<Expensebean> lists;
    /**
     * Holds only the row being bound.
     */
    private Expensebean add;
    private ItemClickListner itemClickListner;
    int PERMISSION_ALL = 1;

    public Extraexpenseadapter(Context mContext, List<Expensebean> listss) {
        this.context = mContext;
        this.lists = listss;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Extraexpenseadapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.expenselistdisplay, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Extraexpenseadapter.ViewHolder holder, int position) {
        add = lists.get(position);

        holder.txtmode.setText(add.getMode());
        holder.txtexpense.setText(add.getExpense());
        holder.txtfilename.setText(add.getFileextensionname());

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtmode;
        public TextView txtexpense;
        public TextView txtfilename;
        public RadioButton radiobuttonon;
        public RadioButton radiobuttonoff;
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            txtmode = itemView.findViewById(R.id.id_txt_mode);
            txtexpense = itemView.findViewById(R.id.id_txt_expense);
            txtfilename= itemView.findViewById(R.id.id_txt_filename);

            relativeLayout = itemView.findViewById(R.id.id_layout_userlist);
            // The method reference has the same effect as passing the holder itself as the
            // listener.
            relativeLayout.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored. The position can be NO_POSITION (-1) while
            // the adapter is updating.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
