/*
 * Shows client search results with name, id, mobile number, email and location. When the list
 * exceeds PACKET_SIZE entries, one extra trailing position is rendered as an indeterminate
 * progress bar. getItemCount and getItemViewType agree that the only position at or past
 * list.size() is that footer, so onBindViewHolder calls list.get only for real rows.
 * onCreateViewHolder builds holders by view type, and onBindViewHolder tells them apart by
 * instanceof.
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
import com.taldalix.scsmart.bean.ClientlistsearchBean;

import java.util.List;

public class Clintlistsearchadapter extends RecyclerView.Adapter{
    Context mcontext;

    /**
     * A footer is added only when the list size is above this value: 10 results give 10 positions,
     * and 11 results give 12.
     */
    private final int PACKET_SIZE = 10;
    private final int VIEW_ITEM = 1;
    /**
     * This type is returned for the footer position, and its layout holds only a progress bar.
     */
    private final int VIEW_PROG = 0;
    private boolean isFooterEnabled=true;

    private List<ClientlistsearchBean> list;

    public Clintlistsearchadapter(Context con, List<ClientlistsearchBean> clientlist) {
        Log.d("-------------------"," Clintlistsearchadapter");
        this.mcontext = con;
        this.list = clientlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        Log.d("-------------------"," onCreateViewHolder");
        if (viewType == VIEW_ITEM) {
            vh = new ClientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clientlistsearch_singlerow, parent, false));
        } else {
            vh = new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false));
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d("-------------------"," onBindViewHolder");

        if (holder instanceof ClientViewHolder){
            ClientlistsearchBean titlistmodel = list.get(position);
            ClientViewHolder holder1 = ((ClientViewHolder) holder);
            holder1.name.setText(titlistmodel.getClientname());
            holder1.clientid.setText(titlistmodel.getClientid());
            holder1.mobilenumber.setText(titlistmodel.getClientnumber());
            holder1.emailid.setText(titlistmodel.getClientemail());

            // The location is treated as missing when it is empty, a single space, or the string
            // "null". A null value is also treated as missing.
            if(titlistmodel.getClientlocation()!=null&&!titlistmodel.getClientlocation().equals("")&&!titlistmodel.getClientlocation().equals("null")&&!titlistmodel.getClientlocation().equals(" ")&&!titlistmodel.getClientlocation().equals(null)) {
                holder1.location.setText(titlistmodel.getClientlocation());
            }else{
                // The placeholder is always written for a missing location, so a recycled row
                // never keeps the previous client's location.
                holder1.location.setText("Not available");
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // The extra position beyond the list size is the progress footer.
        return (list.size() <= PACKET_SIZE) ? list.size() : list.size()+1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only the extra footer position reaches list.size(), so any position at or past it is the
        // progress row.
        return (position >= list.size()) ? VIEW_PROG : VIEW_ITEM;
    }


    public class ClientViewHolder extends RecyclerView.ViewHolder
    {
        TextView name,clientid,location,mobilenumber,emailid;

        ClientViewHolder(View v)
        {
            super(v);

            Log.d("-------------------"," ViewHolder");

            name = (TextView) v.findViewById(R.id.name);
            clientid = (TextView) v.findViewById(R.id.clientid);
            location = (TextView) v.findViewById(R.id.location);
            mobilenumber = (TextView) v.findViewById(R.id.phonenumber);
            emailid = (TextView) v.findViewById(R.id.emailid);

        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder
    {
        public ProgressBar progressBar;
        ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBarRecycler);
            // The bar is hidden only when isFooterEnabled is false; it starts as true.
            if(!isFooterEnabled){
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
