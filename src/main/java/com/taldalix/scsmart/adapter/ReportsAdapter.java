/*
 * Shows per-user activity reports from a list of ReportsListResp, one expandable card per user.
 * onBindViewHolder copies the name, its first letter and a set of counts and totals into the
 * card's text views. ReportsViewHolder handles taps on the card body: a tap is forwarded to the
 * ItemClickListner set through setItemclicklistener and then toggles the card's sub layout open or
 * closed. With no listener set, taps do nothing at all.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ReportsListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportsViewHolder> {

    Context context;
    List<ReportsListResp> ReportsResplist;

    ItemClickListner itemClickListner;

    public ReportsAdapter(Context context,List<ReportsListResp> list)
    {
        this.context = context;
        this.ReportsResplist = list;
    }
    /**
     * Must be called before taps have any effect, because onClick checks this listener before
     * doing anything else.
     */
    public void setItemclicklistener(ItemClickListner itemclicklistener)
    {
        this.itemClickListner = itemclicklistener;
    }

    /**
     * Swaps the backing list only; the adapter must be notified before the rows change.
     */
    public void setList(List<ReportsListResp> list)
    {
        this.ReportsResplist = list;
    }
    @Override
    public ReportsAdapter.ReportsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_list,parent,false);

        return new ReportsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportsAdapter.ReportsViewHolder holder, int position) {

        holder.txtreportername.setText(ReportsResplist.get(position).full_name);

        String fullName = ReportsResplist.get(position).full_name;

        // The avatar text is the first character of full_name, so a name starting with K shows K.
        // A null or empty name shows an empty string instead of throwing.
        holder.txtusertext.setText(fullName == null || fullName.isEmpty() ? "" : String.valueOf(fullName.charAt(0)));

        // The count and total fields are handed to setText as they are, with no formatting
        // applied.
        holder.txtclientcount.setText(ReportsResplist.get(position).clientCount);

        holder.txtenquirycount.setText(ReportsResplist.get(position).EnquiryCount);

        holder.txtnewordercount.setText(ReportsResplist.get(position).NewOrderCount);

        holder.txtpaymentsum.setText(ReportsResplist.get(position).Payment_sum);

        holder.txtuservisit.setText(ReportsResplist.get(position).UserVisit);

        holder.txttodocloses.setText(ReportsResplist.get(position).todoCloses);

        holder.txtpendingtodo.setText(ReportsResplist.get(position).PendingTodo);

        holder.txttotaldistance.setText(ReportsResplist.get(position).total_distance);

        holder.txttotalfare.setText(ReportsResplist.get(position). total_fare);

        holder.txtcalllogtoday.setText(ReportsResplist.get(position).CallLogToday);


    }

    @Override
    public int getItemCount() {
        // Rows correspond one-to-one with the entries of the current list.
        return ReportsResplist.size();
    }

    public class ReportsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtreportername,txtusertext,txtclientcount,txtenquirycount,txtnewordercount,
                txtpaymentsum,txtuservisit,txttodocloses,txtpendingtodo,txttotaldistance,txttotalfare,txtcalllogtoday;
        /**
         * sub_layout holds the details that a tap on layout_reportslist expands or collapses.
         */
        RelativeLayout layoutreportlist,sublayout;


        public ReportsViewHolder(View itemView) {
            super(itemView);

            txtreportername = itemView.findViewById(R.id.reporter_name);
            txtusertext = itemView.findViewById(R.id.id_user_txt);
            sublayout = itemView.findViewById(R.id.sub_layout);
            layoutreportlist = itemView.findViewById(R.id.layout_reportslist);
            txtclientcount = itemView.findViewById(R.id.txt_clientcount);
            txtenquirycount = itemView.findViewById(R.id.txtenquiry_count);
            txtnewordercount = itemView.findViewById(R.id.txtnewordercount);
            txtpaymentsum = itemView.findViewById(R.id.txtpaymentsum);
            txtuservisit = itemView.findViewById(R.id.txtuservisit);
            txttodocloses = itemView.findViewById(R.id.txttodocloses);
            txtpendingtodo = itemView.findViewById(R.id.txtpendingtodo);
            txttotaldistance = itemView.findViewById(R.id.txttotaldistance);
            txttotalfare = itemView.findViewById(R.id.txttotalfare);
            txtcalllogtoday = itemView.findViewById(R.id.txtcalllogtoday);


            // Only the outer card layout is wired to onClick; the text views inside register no
            // listener of their own.
            layoutreportlist.setOnClickListener(this::onClick);
        }


        @Override
        public void onClick(View view) {
            // Both the callback and the expand toggle sit inside this check, so without a listener
            // a tap neither notifies anyone nor expands the card.
            if (itemClickListner != null)
            {
                // The listener receives the tapped view and the holder's adapter position before
                // the toggle runs, so it sees the sub layout in its state from before the tap.
                itemClickListner.onItemClick(view, getAdapterPosition());
                if(view.getId() == R.id.layout_reportslist)
                {
                    // GONE becomes VISIBLE, and any other state, including INVISIBLE, becomes
                    // GONE.
                    if (sublayout.getVisibility() == View.GONE)
                    {
                        sublayout.setVisibility(View.VISIBLE);
                    }else {
                        sublayout.setVisibility(View.GONE);
                    }
                }

            }
        }
    }
}
