/*
 * Backs a RecyclerView of EnqProduct entries, inflating an item_enq_selected_product row per entry
 * and looking up its name, price, quantity and total text views. A tap anywhere on a row is passed
 * to the listener set through setItemClickListner, together with the row's position.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.EnqProduct;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class EnqSelectedProductAdapter extends RecyclerView.Adapter<EnqSelectedProductAdapter.EnqSelectedProductViewHolder> {
    private Context mCtx;
    /**
     * Only its size is read here, through getItemCount, so it must not be null.
     */
    private List<EnqProduct> enqProductList;
    /**
     * Null until setItemClickListner runs, so taps before then do nothing.
     */
    private ItemClickListner itemClickListner;

    public EnqSelectedProductAdapter(Context mCtx, List<EnqProduct> enqProductList) {
        this.mCtx = mCtx;
        this.enqProductList = enqProductList;
    }

    @NonNull
    @Override
    public EnqSelectedProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_enq_selected_product, parent, false);
        return new EnqSelectedProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EnqSelectedProductViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return enqProductList.size();
    }

    class EnqSelectedProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtProductName, txtPrice, txtQty, txtTotal;

        /**
         * The row view registers this holder as its click listener, so onClick is triggered from
         * these rows.
         */
        public EnqSelectedProductViewHolder(@NonNull View itemView) {
            super(itemView);
            txtProductName = itemView.findViewById(R.id.id_enq_product_name);
            txtPrice = itemView.findViewById(R.id.id_enq_product_price);
            txtQty = itemView.findViewById(R.id.id_enq_product_qty);
            txtTotal = itemView.findViewById(R.id.id_enq_product_total);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListner != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                // pending, so the listener should check for it before indexing the list.
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Replaces the list reference without a notify call, so the caller must notify the adapter
     * before the row count changes on screen.
     */
    public void setEnqProductList(List<EnqProduct> enqProductList) {
        this.enqProductList = enqProductList;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }
}
