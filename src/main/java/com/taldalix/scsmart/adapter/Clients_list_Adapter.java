/*
 * Lists clients with their name, location, id, region, contact number, grand total, outstanding
 * balance and an initial-letter badge. Once the list holds more than 10 entries, getItemCount
 * reports one extra position past the end. getItemViewType gives that position type 0, so
 * onCreateViewHolder builds a ProgressViewHolder for it and onBindViewHolder makes its bar
 * indeterminate, which makes it act as a loading footer. The bean being bound is kept in cbean,
 * which holds only the last bound entry.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.ClientslistBean;

import java.util.List;

public class Clients_list_Adapter extends RecyclerView.Adapter
{
    ClientslistBean cbean;
    private Context context;
    private List<ClientslistBean> clientslist;
    private String checkin_location, checkout_location, checkout_time, total_time_diff;
    private boolean isFooterEnabled = true;
    /**
     * Real rows use this type; any other value, which is 0 for positions past the list, gets the
     * progress footer layout.
     */
    private final int VIEW_ITEM = 1;

    public Clients_list_Adapter(Context context, List<ClientslistBean> clientslist)
    {
        this.context = context;
        this.clientslist = clientslist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM)
        {
            Log.d("jeeee","single_all_lead_row");
            View contactView = LayoutInflater.from(context).inflate(R.layout.single_clientslist_row, parent, false);
            vh = new ClientsViewHolder(contactView);
        } else {
            vh = new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false));
        }
        return vh;

    }

    @Override
    public int getItemViewType(int position) {
        // With 15 clients, positions 0 to 14 are VIEW_ITEM and position 15, the footer slot, is 0.
        return (position >= clientslist.size()) ? 0 : VIEW_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof ClientsViewHolder){

            cbean=clientslist.get(position);
            ClientsViewHolder holder1=(ClientsViewHolder)holder;
            holder1.txtclientname.setText(cbean.getClientname().trim());

            String location=cbean.getClientlocation();

            // An empty location shows "Location not updated".
            if(cbean.getClientlocation().length()>0) {
                location = cbean.getClientlocation();
            }else{
                location="Location not updated";
            }

            holder1.txtclientlocation.setText(location);
            holder1.txtclientid.setText(cbean.getClientid());

            // The region is reset to "" before the check so that a recycled row does not keep the
            // previous client's region.
            String clientregion="";
            if(!cbean.getRegionname().equals("null")) {
                clientregion = cbean.getRegionname();
            }

            // The region view shows the region name, or nothing when it is "null".
            holder1.txtregion.setText(clientregion);
            holder1.txtclientcontactnumber.setText(cbean.getClientcontactnumber());

            // A grand total of "null" is displayed as "0".
            if(cbean.getGrand_total().equals("null")){
                holder1.grandtotaltext.setText("0");
            }else{
                holder1.grandtotaltext.setText(cbean.getGrand_total()+"");
            }
            float balance;

            String total=cbean.getGrand_total();
            String paidamount=cbean.getPaidamount();
            // The balance layout is hidden first, so every path that does not show a balance
            // leaves it hidden even on a recycled row.
            holder1.balancelayout.setVisibility(View.GONE);
            if(!total.equals("null")&&!paidamount.equals("null")) {
                Log.d("hhhhhhhhh", "+" + cbean.getClientname());

                // When the total is "0" or the values are "null", balancelayout stays hidden.
                if (!total.equals("0") ) {

                    // A paid amount of "0" or "0.0" shows the full total as the balance without
                    // parsing it, so total "1500" gives "1500". Otherwise the balance is total
                    // minus paid as floats and is shown only when nonzero. Total "1500" with paid
                    // "1200.5" shows "299.5", paid "1500" gives 0 and stays hidden, and paid
                    // "1550" shows "-50.0".
                    if(!paidamount.equals("0")&&!paidamount.equals("0.0")) {
                        balance = Float.valueOf(total) - Float.valueOf(paidamount);

                        if (balance != 0) {

                            holder1.balancelayout.setVisibility(View.VISIBLE);
                            holder1.orderbalance.setText(balance + "");
                        } else {
                            holder1.balancelayout.setVisibility(View.GONE);

                        }
                    }else{

                        Log.d("hhhhhhhhh","+"+cbean.getClientname());
                        holder1.balancelayout.setVisibility(View.VISIBLE);
                        holder1.orderbalance.setText(total+"");
                    }
                }
            }

            String getFirstLetter="";
            if(!cbean.getClientname().equals("")){
                // The badge takes the first character of the untrimmed name and uppercases it, so
                // a name starting with a space gives a blank badge, and an empty name gives an
                // empty badge.
                getFirstLetter= String.valueOf(cbean.getClientname().charAt(0));

            }
            holder1.textfirstletter.setText(getFirstLetter.toUpperCase());

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount()
    {
        // With exactly 10 clients the count is 10 and there is no footer; with 11 clients the
        // count is 12, the last position being the footer.
        return (clientslist.size() <= 10) ? clientslist.size() : clientslist.size()+1;
    }

    public class ClientsViewHolder extends RecyclerView.ViewHolder
    {
        ImageView clientimage;
        TextView txtclientname,txtclientlocation,txtclientid,txtclientcontactnumber,textfirstletter,txtregion,orderbalance,grandtotaltext;
        LinearLayout balancelayout;

        public ClientsViewHolder(View itemView) {
            super(itemView);
            clientimage=itemView.findViewById(R.id.circleimageviewid);
            txtclientname=itemView.findViewById(R.id.txtclientnameid);
            txtclientlocation=itemView.findViewById(R.id.txtclientlocationid);
            txtclientid=itemView.findViewById(R.id.clientidfieldid);
            textfirstletter=itemView.findViewById(R.id.textView37);
            txtregion=itemView.findViewById(R.id.tvregion);
            balancelayout=itemView.findViewById(R.id.balancelayout);
            orderbalance=itemView.findViewById(R.id.balance);
            grandtotaltext=itemView.findViewById(R.id.ordergrandtotalid);
            txtclientcontactnumber=itemView.findViewById(R.id.txtclientcontactnumberid);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBarRecycler);
            // The footer bar is hidden only when isFooterEnabled is false; it starts as true.
            if (!isFooterEnabled) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }


}
