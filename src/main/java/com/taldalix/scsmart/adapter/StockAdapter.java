/*
 * Lists stock items from a StockList wrapper, one row for each entry of its inner list field. Each
 * row shows the product name, default price and stock count next to a fixed product image. setList
 * replaces the whole wrapper, after which the adapter needs a notify call before the rows change.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.StockList;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.StockViewHolder> {

    Context mCtx;
    StockList stockList;

    public StockAdapter(Context mCtx,StockList stockList){
        this.mCtx = mCtx;
        this.stockList = stockList;
    }
    @Override
    public StockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's context.
        final View view = LayoutInflater.from(mCtx).inflate(R.layout.item_stock_list,parent,false);
        return new StockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StockViewHolder holder, int position) {
        StockList.SList obj = stockList.list.get(position);
        // Every row gets the same drawable; no per-product image is loaded.
        holder.imgstock.setImageResource(R.drawable.product);
        holder.txtProductName.setText(obj.product_name);
        holder.txtProductPrice.setText(obj.default_price);
        holder.txtProductQty.setText(obj.stock);

    }

    @Override
    public int getItemCount() {
        // Counts the entries of the wrapper's inner list, so that list has to be set before the
        // RecyclerView asks for the count.
        return stockList.list.size() ;
    }

    public void setList(StockList list)
    {
        this.stockList = list;
    }

    class StockViewHolder extends RecyclerView.ViewHolder{

        TextView txtProductName;
        TextView txtProductPrice;
        TextView txtProductQty,txtstocktext;
        ImageView imgstock;

        LinearLayout imgProduct;

        public StockViewHolder(View itemView)
        {
            super(itemView);

            txtProductName = itemView.findViewById(R.id.id_item_product_name_txt);
            txtProductPrice = itemView.findViewById(R.id.id_item_product_price_txt);
            txtProductQty = itemView.findViewById(R.id.id_item_product_qty_txt);
            // imgProduct is a LinearLayout container, while the ImageView filled in
            // onBindViewHolder is the one looked up from id_stock_txt.
            imgProduct = itemView.findViewById(R.id.id_item_product_img);
            imgstock = itemView.findViewById(R.id.id_stock_txt);

        }


    }
}
