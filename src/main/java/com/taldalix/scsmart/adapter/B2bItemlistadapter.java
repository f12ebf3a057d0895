/*
 * Shows a paged list of ListBean entries, with a loading-spinner row after them. getItemCount adds
 * one extra position once the list holds more than PACKET_SIZE entries. getItemViewType marks any
 * position past the list's end as the spinner. onCreateViewHolder and onBindViewHolder branch on
 * that type to inflate and fill either an entry row or the spinner row.
 */
package com.taldalix.scsmart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.ListBean;

import java.util.List;

public class B2bItemlistadapter extends RecyclerView.Adapter {
    private List<ListBean> list;
    Context context;

    /**
     * Entry count above which the footer row is added: 10 entries give 10 rows, while 11 entries
     * give 12 rows with the spinner last.
     */
    private final int PACKET_SIZE = 10;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Read by each new ProgressViewHolder; it starts true and no code in this class changes it.
     */
    private boolean isFooterEnabled = true;

    public B2bItemlistadapter(List<ListBean> list) {
        Log.d("-------------------"," b2bItemlistadapter");
        this.list = list;
    }

    @SuppressLint("LongLogTag")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("-------------------"," onCreateViewHolder");
        RecyclerView.ViewHolder vh;
        if(viewType == VIEW_ITEM){
            vh = new ClientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_single_row, parent, false));
        }else{
            vh = new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false));
        }
        return vh;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Log.d("-------------------"," onBindViewHolder");
        // Spinner holders take the else branch, so list.get is called only for positions inside
        // the list.
        if (holder instanceof ClientViewHolder) {
            ListBean listBean = list.get(position);
            ClientViewHolder userViewHolder = (ClientViewHolder) holder;
            userViewHolder.name.setText(listBean.getName());
            userViewHolder.leadid.setText(listBean.getLeadid());
            // The equals(null) check is always false; a real null location is caught by the
            // leading == null test before any equals call.
            if (listBean.getLocation() == null || listBean.getLocation().equals("") || listBean.getLocation().equals("null") || listBean.getLocation().equals(" ") || listBean.getLocation().equals(null)) {
                // Null, empty, a single space and the text "null" all count as no location.
                userViewHolder.location.setText("Not available");
            } else {
                userViewHolder.location.setText(listBean.getLocation());
            }
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size() <= PACKET_SIZE ? list.size() : list.size() + 1;
    }
    public class ClientViewHolder extends RecyclerView.ViewHolder {
        TextView name, leadid,location;

         @SuppressLint("LongLogTag")
         ClientViewHolder(View itemView) {
            super(itemView);
            Log.d("-------------------"," ViewHolder");
            name = (TextView) itemView.findViewById(R.id.name);
            leadid = (TextView) itemView.findViewById(R.id.leadid);
            location = (TextView) itemView.findViewById(R.id.location);
        }
    }

    /**
     * Inner (non-static) so its constructor can read the adapter's isFooterEnabled flag; the flag
     * is applied once, when the holder is created, not on each bind.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBarRecycler);

            if(!isFooterEnabled)
                progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions from list.size() onward are the footer; given getItemCount, that is only the
        // single extra last position.
        return position >= list.size() ? VIEW_PROG : VIEW_ITEM;
    }
}
