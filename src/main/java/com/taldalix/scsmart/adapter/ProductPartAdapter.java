/*
 * Shows the category and group of each ProductBean in a RecyclerView and lets the caller remove,
 * read or replace entries by position. The adapter works directly on the list passed to its
 * constructor, so removeAt and updateProduct change that list and then notify the view.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.ProductBean;

import java.util.List;

public class ProductPartAdapter extends RecyclerView.Adapter {
    Context context;
    private List<ProductBean> pLeads;

    public ProductPartAdapter(List<ProductBean> pLeads) {
        Log.d("-------------------", " ProductPartAdapter");
        this.pLeads = pLeads;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("-------------------", " onCreateViewHolder");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_of_lead_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            Log.d("-------------------", " onBindViewHolder");
            ProductBean ldb = pLeads.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.category_editText.setText(ldb.getCategory());
            viewHolder.group_editText.setText(ldb.getGroup());

    }

    @Override
    public int getItemCount() {
        return pLeads.size();
    }

    /**
     * A position past the end makes List.remove throw before any notification. Removing position 0
     * refreshes everything; otherwise the removal is animated and the rows from that position on
     * are rebound, e.g. removing position 2 of 5 leaves 4 items and rebinds positions 2 onward.
     */
    public void removeAt(int position) {
        pLeads.remove(position);
        if (position == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
        }
    }

    public ProductBean getDetails(int position) {
        return pLeads.get(position);
    }

    /**
     * Replaces the entry in place without changing the count, then redraws every row.
     */
    public void updateProduct(int position, ProductBean ldb) {
        pLeads.set(position, ldb);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's two text views and two buttons, looked up once per inflated view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_editText, group_editText;
        Button edit, delete;

        ViewHolder(View v) {
            super(v);
            category_editText = (TextView) v.findViewById(R.id.category_editText);
            group_editText = (TextView) v.findViewById(R.id.group_editText);
            edit = (Button) v.findViewById(R.id.edit_button);
            delete = (Button) v.findViewById(R.id.add_button);

        }
    }
}
