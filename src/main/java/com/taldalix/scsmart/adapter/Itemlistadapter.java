/*
 * Shows a list of ListBean rows and, once more than ten rows are held, adds one extra footer
 * position that shows an indeterminate progress bar. getItemCount decides whether that footer
 * exists, and getItemViewType treats any position at or past the list size as the footer.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder either fills in the
 * name, lead id and location or starts the spinner. The adapter keeps the caller's list object, so
 * later changes to it show after the caller sends a notify call.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.ListBean;

import java.util.List;

public class Itemlistadapter extends RecyclerView.Adapter {
    private List<ListBean> list;
    /**
     * Row count above which the footer is added: 10 rows show 10 positions, 11 rows show 12.
     */
    private final int PACKET_SIZE = 10;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    Context context;
    //check for footer
    private boolean isFooterEnabled = true;


    public Itemlistadapter(List<ListBean> list) {
        Log.d("-------------------", " Itemlistadapter");
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("-------------------", " onCreateViewHolder");
        // Any view type other than VIEW_ITEM gets the progress layout, so the footer needs no
        // value of its own here.
        if (viewType == VIEW_ITEM) {
            return new ClientViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itemlist_single_row, parent, false));
        } else {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d("-------------------", " onBindViewHolder");
        // The holder's class picks the branch, so list.get is reached only for data positions; the
        // footer position equals list.size() and would be out of range.
        if (holder instanceof ClientViewHolder) {
            ListBean listBean = list.get(position);
            ((ClientViewHolder) holder).name.setText(listBean.getName());
            ((ClientViewHolder) holder).leadid.setText(listBean.getLeadid());
            Log.d("locationwegot", listBean.getName() + listBean.getLocation());
            // Empty, blank, null and the literal text "null" all show "Not available"; the null
            // case is checked first.
            if (listBean.getLocation() == null || listBean.getLocation().equals("") || listBean.getLocation().equals("null") || listBean.getLocation().equals(" ") || listBean.getLocation().equals(null)) {
                ((ClientViewHolder) holder).location.setText("Not available");
            } else {
                ((ClientViewHolder) holder).location.setText(listBean.getLocation());
            }

        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 11 rows give 11 + 1 = 12 positions, and position 11 is the footer.
        if (list.size() <= PACKET_SIZE) {
            return list.size();
        } else {
            return list.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Check if it's the last item
        if (position >= list.size()) {
            // It's the footer
            return VIEW_PROG;

        } else {
            // It's one of the items
            return VIEW_ITEM;
        }
    }

    /**
     * Looks up the three row TextViews once per inflated row, so binding a recycled row only sets
     * their text.
     */
    public class ClientViewHolder extends RecyclerView.ViewHolder {
        TextView name, leadid, location;

        ClientViewHolder(View View) {
            super(View);
            Log.d("-------------------", " ViewHolder");
            name = (TextView) View.findViewById(R.id.name);
            leadid = (TextView) View.findViewById(R.id.leadid);
            location = (TextView) View.findViewById(R.id.location);
        }
    }

    /**
     * An inner class, not a static one, so it can read the adapter's isFooterEnabled field.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View View) {
            super(View);
            progressBar = View.findViewById(R.id.progressBarRecycler);

            // The flag is read only when a holder is created, so changing it later does not affect
            // spinners that already exist.
            if (!isFooterEnabled) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

}
