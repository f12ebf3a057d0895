/*
 * Fills a RecyclerView with client rows from a list of ClientListResp.Datum: name, mobile number,
 * a location with a fallback text, the last-update date split into year, day and a three-letter
 * month, and a grand total and balance shown as whole numbers. Each holder registers itself for
 * clicks on the main row, the heading text and eight action layouts. A tap on the main row also
 * shows or hides the action sub-layout when the adapter was built with type 0. Every click is then
 * passed, with its adapter position, to the listener given to setItemClickListner if one is set.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ClientListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.ClientListViewHolder> {
    private Context mCtx;
    private List<ClientListResp.Datum> mClientList;
    /**
     * Only read in onClick: 0 lets a tap on the main row expand or collapse the action sub-layout,
     * and any other value leaves it hidden as bind sets it.
     */
    private int mType;
    /**
     * Null until setItemClickListner is called; until then, clicks only toggle the sub-layout.
     */
    private ItemClickListner itemClickListner;

    /**
     * Keeps the given list by reference, and it must not be null because getItemCount reads its
     * size.
     */
    public ClientListAdapter(Context mCtx, List<ClientListResp.Datum> productList, int type) {
        this.mCtx = mCtx;
        this.mClientList = productList;
        this.mType = type;
    }

    @NonNull
    @Override
    public ClientListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_client_list, parent, false);
        return new ClientListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientListViewHolder holder, int position) {
        try {
            // Any exception while binding, such as a non-numeric total or a malformed date, is
            // caught below; the date and total views are cleared first so they hold no earlier values.
            ClientListResp.Datum clientListResp = mClientList.get(position);
            // Collapsing on every bind means an expanded row does not stay expanded once its
            // holder is recycled or rebound.
            holder.layoutSub.setVisibility(View.GONE);
            holder.txtClientName.setText(clientListResp.client_name);
            holder.txtClientNo.setText(clientListResp.client_mobile_number);
            // Null and empty locations both get the placeholder, while a location of only spaces
            // is shown as is.
            String location = "Location not updated";
            if (clientListResp.client_location != null && clientListResp.client_location.length() > 0) {
                location = clientListResp.client_location;
            }
            holder.txtClientLoc.setText(location);
            holder.deliverydate_year.setText("");
            holder.deliverydate_day.setText("");
            holder.deliverydate_month.setText("");
            holder.grandtotaltext.setText("");
            holder.orderbalance.setText("");
            setDate(clientListResp, holder);
            // With several grouping separators DecimalFormat uses only the last group size, three
            // digits, and shows no fraction digits, so "1234567.6" is shown as "1,234,568" after
            // half-even rounding.
            DecimalFormat formatter = new DecimalFormat("##,##,##0");
            // The steps run in order inside one try, so if the total fails to parse, the balance
            // is never set and both money views stay blank rather than "0".
            if (clientListResp.grand_total != null) {
                String changedtext = formatter.format(Double.valueOf(clientListResp.grand_total));
                holder.grandtotaltext.setText(changedtext);
            } else {
                holder.grandtotaltext.setText("0");
            }
            if (clientListResp.balance != null) {
                String changedtext1 = formatter.format(Double.valueOf(clientListResp.balance));
                holder.orderbalance.setText(changedtext1);
            } else {
                holder.orderbalance.setText("0");
            }
        } catch (Exception e) {
            Log.e("ClientListAdapter", "Unable to bind client row", e);
        }
    }

    /**
     * Expects lastupdate_date shaped as "yyyy-MM-dd HH:mm:ss". Splitting on '-' gives the year,
     * the month and a third piece that starts with the two-digit day, so "05 10:20:30" gives day
     * "05". A null date, fewer than three dash-separated parts or a third piece shorter than two
     * characters throws into onBindViewHolder's catch. Because this runs before the totals are
     * set, such a failure also leaves both money views blank.
     */
    private void setDate(ClientListResp.Datum groupResp, ClientListViewHolder holder) {
        String deliverydate;
        // An all-zero timestamp means no update yet; show the current date instead
        if (groupResp.lastupdate_date.trim().equals("0000-00-00 00:00:00")) {
            Date c = Calendar.getInstance().getTime();

            // The current time is formatted in the same shape as stored dates, so the splitting
            // below handles both branches.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            deliverydate = df.format(c);
        } else {
            deliverydate = groupResp.lastupdate_date.trim();
        }
        String date_year = deliverydate.split("-")[0];
        String date_month = deliverydate.split("-")[1].trim();
        String date_day = deliverydate.split("-")[2].substring(0, 2);
        holder.deliverydate_year.setText(date_year);
        holder.deliverydate_day.setText(date_day);
        // A non-numeric month throws here, after the year and day are already shown, so only the
        // month and the totals stay blank.
        int mnth = Integer.parseInt(date_month);
        String monthdirstr;
        // parseInt drops the leading zero, so "07" maps to JUL, and any value outside 1 to 12
        // shows "N/A".
        switch (mnth) {
            case 1:
                monthdirstr = "JAN";
                break;
            case 2:
                monthdirstr = "FEB";
                break;
            case 3:
                monthdirstr = "MAR";
                break;
            case 4:
                monthdirstr = "APR";
                break;
            case 5:
                monthdirstr = "MAY";
                break;
            case 6:
                monthdirstr = "JUN";
                break;
            case 7:
                monthdirstr = "JUL";
                break;
            case 8:
                monthdirstr = "AUG";
                break;
            case 9:
                monthdirstr = "SEP";
                break;
            case 10:
                monthdirstr = "OCT";
                break;
            case 11:
                monthdirstr = "NOV";
                break;
            case 12:
                monthdirstr = "DEC";
                break;
            default:
                monthdirstr = "N/A";
        }
        holder.deliverydate_month.setText(monthdirstr);
    }

    @Override
    public int getItemCount() {
        return mClientList.size();
    }

    class ClientListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView orderbalance;
        TextView grandtotaltext;
        TextView txtClientName, txtClientNo, txtClientLoc;
        TextView deliverydate_year, deliverydate_day, deliverydate_month;
        TextView txtHeading;
        RelativeLayout layoutDet;
        LinearLayout layoutSub, callLayout, editLayout, checkInLayout, viewLayout, historyLayout, enquiryLayout, orderLayout, paymentsLayout, layoutHeading;

        public ClientListViewHolder(@NonNull View itemView) {
            super(itemView);
            orderbalance = itemView.findViewById(R.id.id_client_list_bal);
            grandtotaltext = itemView.findViewById(R.id.id_client_list_gt);
            txtClientName = itemView.findViewById(R.id.id_client_name);
            txtClientNo = itemView.findViewById(R.id.id_client_no);
            txtClientLoc = itemView.findViewById(R.id.id_client_loc);
            txtHeading = itemView.findViewById(R.id.id_client_h);
            layoutHeading = itemView.findViewById(R.id.id_client_h_layout);
            layoutDet = itemView.findViewById(R.id.id_main_layout);
            deliverydate_year = itemView.findViewById(R.id.deliverydateyearid);
            deliverydate_day = itemView.findViewById(R.id.deliverydatedayid);
            deliverydate_month = itemView.findViewById(R.id.deliverydatemonthid);
            layoutSub = itemView.findViewById(R.id.id_sub_layout);
            callLayout = itemView.findViewById(R.id.id_item_call_layout);
            editLayout = itemView.findViewById(R.id.id_item_edit_layout);
            checkInLayout = itemView.findViewById(R.id.id_item_check_in_layout);
            viewLayout = itemView.findViewById(R.id.id_item_view_layout);
            historyLayout = itemView.findViewById(R.id.id_item_history_layout);
            enquiryLayout = itemView.findViewById(R.id.id_item_enquiry_layout);
            orderLayout = itemView.findViewById(R.id.id_item_order_layout);
            paymentsLayout = itemView.findViewById(R.id.id_item_payments_layout);

            // The main row and every action layout share one onClick; the view's id picks out the
            // main row for the toggle, and the listener receives the clicked view itself.
            layoutDet.setOnClickListener(this);
            txtHeading.setOnClickListener(this);
            callLayout.setOnClickListener(this);
            editLayout.setOnClickListener(this);
            checkInLayout.setOnClickListener(this);
            viewLayout.setOnClickListener(this);
            historyLayout.setOnClickListener(this);
            enquiryLayout.setOnClickListener(this);
            orderLayout.setOnClickListener(this);
            paymentsLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener below is still called after a main-row toggle.
            if (v.getId() == R.id.id_main_layout) {
                if (mType == 0) {
                    if (layoutSub.getVisibility() == View.VISIBLE) {
                        layoutSub.setVisibility(View.GONE);
                    } else {
                        layoutSub.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (itemClickListner != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while the row is being removed
                // or the data has changed before layout, so a listener that indexes the list
                // should check for it.
                itemClickListner.onItemClick(v, getAbsoluteAdapterPosition());
            }
        }
    }

    /**
     * Only swaps the reference and calls no notify method, so the caller must notify the adapter
     * before the rows redraw.
     */
    public void setList(List<ClientListResp.Datum> list) {
        mClientList = list;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }
}
