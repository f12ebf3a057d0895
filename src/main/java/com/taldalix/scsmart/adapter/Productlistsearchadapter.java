/*
 * Feeds a RecyclerView with product search results held in a list of ProductlistsearchBean. Each
 * row is inflated from one single-row layout, and its ClientViewHolder caches the text views.
 * onBindViewHolder copies the bean at that position into those views, including price, tax and
 * description fields. The list is held by reference, so after setList swaps the data the
 * RecyclerView redraws only once a notify call is made.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.ProductlistsearchBean;

import java.util.List;

public class Productlistsearchadapter extends RecyclerView.Adapter{
    private List<ProductlistsearchBean> list;
    Context mcontext;

    private final int PACKET_SIZE = 10;
    /**
     * View-type codes returned by getItemViewType: 1 for a product row, 0 for the progress footer.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Read when a ProgressViewHolder is built; false hides that holder's progress bar.
     */
    private boolean isFooterEnabled = true;


    public Productlistsearchadapter(Context context, List<ProductlistsearchBean> list) {
        this.mcontext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the product row layout, so the holder returned is always a
        // ClientViewHolder, which the casts in onBindViewHolder depend on.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.productlistsearch_singlerow, parent, false);

        return new ClientViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while reading the bean or setting text is logged and swallowed. Binding
        // then stops at that field, and the remaining views keep whatever text the recycled holder
        // last showed.
        try {
            ProductlistsearchBean pojo = list.get(position);
            ((ClientViewHolder)holder).productid.setText(pojo.getProductid());
            ((ClientViewHolder)holder).productname.setText(pojo.getProductname());
            ((ClientViewHolder)holder).unitprize.setText(pojo.getUnitprize());
            ((ClientViewHolder)holder).path.setText(pojo.sku);
            ((ClientViewHolder)holder).tax.setText(pojo.getTaxid());
            ((ClientViewHolder)holder).taxincluded_excluded.setText(pojo.getTaxinclude_excluded());
            ((ClientViewHolder)holder).productuuid.setText(pojo.getProduct_uuid());
            ((ClientViewHolder)holder).taxpercentage.setText(pojo.getTaxpercentage());
            ((ClientViewHolder)holder).taxamount.setText(pojo.getTaxamount());
            ((ClientViewHolder)holder).taxexclusiveamount.setText(pojo.getTaxexclusiveamount());
            ((ClientViewHolder)holder).tvshortdescription.setText(pojo.getShortdescription());
            ((ClientViewHolder)holder).tvlongdescription.setText(pojo.getLongdescription());
        } catch (Exception t) {
            Log.e("ClientViewHolder", t.getMessage());
        }


    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size, with no extra slot for a footer row.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position inside the list maps to VIEW_ITEM (1); a position at or past the end, such as
        // 10 in a list of 10, maps to VIEW_PROG (0).
        return position >= list.size() ? VIEW_PROG : VIEW_ITEM;
    }

    public void setList(List<ProductlistsearchBean> data)
    {
        // Only replaces the reference; call notifyDataSetChanged afterwards so the RecyclerView
        // rebinds its rows.
        this.list = data;
    }

    //The ViewHolder class
    public class ClientViewHolder extends RecyclerView.ViewHolder {
        TextView productname;
        TextView productid;
        TextView unitprize;
        TextView path;
        TextView tax;
        TextView taxincluded_excluded;
        TextView mrp;
        TextView productuuid;
        TextView taxpercentage;
        TextView taxamount;
        TextView taxexclusiveamount;
        TextView tvshortdescription;
        TextView tvlongdescription;

        /**
         * Looks up each text view once per inflated row, so onBindViewHolder can write to the
         * cached fields without searching the view tree again.
         */
        ClientViewHolder(View itemView) {
            super(itemView);
            Log.d("-------------------"," ViewHolder");

            productname = itemView.findViewById(R.id.productname);
            productid = itemView.findViewById(R.id.productid);
            unitprize = itemView.findViewById(R.id.unitprize);
            path = itemView.findViewById(R.id.tvpath);
            tax = itemView.findViewById(R.id.tvtax);
            taxincluded_excluded = itemView.findViewById(R.id.tvtaxincluded_excluded);
            productuuid = itemView.findViewById(R.id.tvproductuuid);
            mrp = itemView.findViewById(R.id.tvmrp);
            taxpercentage = itemView.findViewById(R.id.tvtaxpercentage);
            taxamount = itemView.findViewById(R.id.tvtaxamount);
            taxexclusiveamount = itemView.findViewById(R.id.tvtaxexclusiveamount);
            tvshortdescription = itemView.findViewById(R.id.tvshortdescription);
            tvlongdescription = itemView.findViewById(R.id.tvlongdescription);

        }


    }
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        ProgressViewHolder(View v) {
            super(v);
            // The bar is hidden only if isFooterEnabled is false at the moment the holder is
            // created; changing the flag later does not affect holders that already exist.
            progressBar = (ProgressBar) v.findViewById(R.id.progressBarRecycler);
            if (!isFooterEnabled) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }


}
