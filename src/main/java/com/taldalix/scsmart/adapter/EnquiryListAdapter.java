/*
 * Binds each entry of an EnquiryListResp's data list into a card. The card shows the follow-up
 * date split into day, month abbreviation and year, the assigned user, the grand total and
 * balance, the client, the status, and the created and last-updated dates. setOrder shows or hides
 * the payments section for rows bound afterwards. setList swaps the whole response and redraws it.
 * Taps on a row's action buttons go to the listener from setItemClickListner with the row
 * position, while a tap on the main layout only toggles that row's sub layout.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Enquiry.EnquiryListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class EnquiryListAdapter extends RecyclerView.Adapter<EnquiryListAdapter.EnquiryListViewHolder> {

    Context mCtx;
    EnquiryListResp enquiryList;
    /**
     * Payments stay hidden until setOrder(true). Changing the flag alone does not rebind rows
     * already shown.
     */
    boolean isOrder = false;
    ItemClickListner itemClickListner;

    public EnquiryListAdapter(Context mCtx, EnquiryListResp orderlists) {
        this.mCtx = mCtx;
        this.enquiryList = orderlists;
    }

  public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    @NonNull
    @Override
    public EnquiryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_enquiry_list, parent, false);
        return new EnquiryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EnquiryListViewHolder holder, int position) {

        // Rows index the response's data list, the same list that getItemCount counts.
        EnquiryListResp.Datum add = enquiryList.data.get(position);
        // Any exception stops binding the rest of the row. Fields not yet reached stay empty, as
        // they are cleared here before binding.
        holder.paymentsLayout.setVisibility(isOrder ? View.VISIBLE : View.GONE);
        holder.deliverydate_year.setText("");
        holder.deliverydate_day.setText("");
        holder.deliverydate_month.setText("");
        holder.assignedusertext.setText("");
        holder.grandtotaltext.setText("");
        holder.orderbalance.setText("");
        holder.clientcompanyname.setText("");
        holder.orderstatus.setText("");
        holder.txtCreatedDate.setText("");
        holder.txtLastUpdatedDate.setText("");
        try {
            // setDate runs first, so a malformed follow-up date leaves every other field of the
            // row blank.
            setDate(add, holder);
            holder.assignedusertext.setText(add.full_name);

            // The totals arrive as strings and are reformatted to two decimals in the device
            // locale. For example, "1500" shows as "1500.00", or "1500,00" where a comma is the
            // decimal mark.
            double grandTotal = Double.parseDouble(add.grand_total);
            String grandTotalTxt = String.format(Locale.getDefault(), "%.2f", grandTotal);
            holder.grandtotaltext.setText(grandTotalTxt);

            double balance = Double.parseDouble(add.balance);
            String balanceTxt = String.format(Locale.getDefault(), "%.2f", balance);
            holder.orderbalance.setText(balanceTxt);

            // A null client name throws here, which leaves status and both dates blank.
            holder.clientcompanyname.setText(add.client_name.trim());

            holder.orderstatus.setText(add.enquiry_status_name.trim());
            holder.txtCreatedDate.setText(reverseDate(add.created_date));
            holder.txtLastUpdatedDate.setText(reverseDate(add.last_updated_date));

        } catch (Exception e) {
            Log.e("EnquiryListAdapter s", e.getMessage());
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into day-month-year and drops the time. Text that
     * cannot be parsed, or null, yields an empty string instead of an exception.
     */
    private String reverseDate(String date) {
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            DateFormat df1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            return df1.format(df.parse(date));
        } catch (ParseException e) {
            Log.e("reverseDate ", e.getMessage());
        } catch (Exception e) {
            Log.e("reverseDate ", e.getMessage());
        }
        return "";
    }

    private void setDate(EnquiryListResp.Datum add, EnquiryListViewHolder holder) {
        // The date is split on "-" into year, month and day. Only the first two characters of the
        // day part are kept, so "05 10:00:00" shows as "05". Fewer than three parts throws, and
        // onBindViewHolder catches it.
        String[] date = add.follow_up_date.trim().split("-");
        String year = date[0];
        // The month is parsed as a number, so "04" becomes 4 and shows "APR". A value outside 1 to
        // 12 keeps "N/A".
        int month = Integer.parseInt(date[1].trim());
        String day = date[2].substring(0, 2);

        String date_mon = "N/A";

        holder.deliverydate_year.setText(year);
        holder.deliverydate_day.setText(day);

        switch (month) {
            case 1:
                date_mon = "JAN";
                break;

            case 2:
                date_mon = "FEB";
                break;

            case 3:
                date_mon = "MAR";
                break;

            case 4:
                date_mon = "APR";
                break;

            case 5:
                date_mon = "MAY";
                break;

            case 6:
                date_mon = "JUN";
                break;

            case 7:
                date_mon = "JUL";
                break;

            case 8:
                date_mon = "AUG";
                break;

            case 9:
                date_mon = "SEP";
                break;

            case 10:
                date_mon = "OCT";
                break;

            case 11:
                date_mon = "NOV";
                break;

            case 12:
                date_mon = "DEC";
                break;


        }

        holder.deliverydate_month.setText(date_mon);

        if (isOrder) {
            holder.paymentsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.paymentsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return enquiryList.data.size();
    }

    /**
     * Replaces the whole response object rather than the data list inside it, then rebinds every
     * row.
     */
    public void setList(EnquiryListResp orderlist) {
        this.enquiryList = orderlist;
        notifyDataSetChanged();
    }

    /**
     * The holder itself is the click listener for all eight click targets, and onClick tells them
     * apart by view id.
     */
    class EnquiryListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView orderid;
        public TextView clientcompanyname;
        public TextView orderstatus;
        public TextView assignedusertext;
        public TextView orderprice;
        TextView grandtotaltext;
        public TextView deliverydate_year;
        public TextView deliverydate_day;
        public TextView deliverydate_month;
        TextView roundicontext;
        RelativeLayout mainLayout;
        LinearLayout subLayout;
        public TextView txtclientid;
        ImageView colorimageview;
        public TextView orderbalance;
        TextView clientid_hiddentext;
        LinearLayout balancelayout;
        TextView txtorderprimarycontactnumber;
        LinearLayout callLayout;
        LinearLayout editLayout;
        LinearLayout quotLayout;
        LinearLayout invLayout;
        LinearLayout historyLayout;
        LinearLayout uploadLayout;
        LinearLayout paymentsLayout;
        TextView txtCreatedDate, txtLastUpdatedDate;

        public EnquiryListViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCreatedDate = itemView.findViewById(R.id.id_created_date);
            txtLastUpdatedDate = itemView.findViewById(R.id.id_last_updated_date);
            grandtotaltext = itemView.findViewById(R.id.ordergrandtotalid);
            assignedusertext = itemView.findViewById(R.id.orderassigneduserid);
            grandtotaltext = itemView.findViewById(R.id.ordergrandtotalid);
            clientid_hiddentext = itemView.findViewById(R.id.clientid_id);
            clientcompanyname = itemView.findViewById(R.id.clientcompanyordersid);
            orderstatus = itemView.findViewById(R.id.orderstatusid);
            orderprice = itemView.findViewById(R.id.orderpriceid);
            deliverydate_year = itemView.findViewById(R.id.deliverydateyearid);
            deliverydate_day = itemView.findViewById(R.id.deliverydatedayid);
            deliverydate_month = itemView.findViewById(R.id.deliverydatemonthid);
            roundicontext = itemView.findViewById(R.id.firstletterid);
            colorimageview = itemView.findViewById(R.id.ordercolorimageview);
            orderbalance = itemView.findViewById(R.id.balance);
            balancelayout = itemView.findViewById(R.id.balancelayout);

            mainLayout = itemView.findViewById(R.id.id_main_layout);
            subLayout = itemView.findViewById(R.id.id_sub_layout);

            callLayout = itemView.findViewById(R.id.id_call_button);
            editLayout = itemView.findViewById(R.id.id_enq_list_edit);
            quotLayout = itemView.findViewById(R.id.id_enq_quot);
            invLayout = itemView.findViewById(R.id.id_enq_invoice);
            historyLayout = itemView.findViewById(R.id.id_enq_history);
            uploadLayout = itemView.findViewById(R.id.id_enq_uploads);
            paymentsLayout = itemView.findViewById(R.id.id_enq_payments);

            mainLayout.setOnClickListener(this);
            callLayout.setOnClickListener(this);
            editLayout.setOnClickListener(this);
            quotLayout.setOnClickListener(this);
            invLayout.setOnClickListener(this);
            historyLayout.setOnClickListener(this);
            uploadLayout.setOnClickListener(this);
            paymentsLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The toggle changes only this view and is not stored per position.
            if (v.getId() == R.id.id_main_layout) {
                if (subLayout.getVisibility() == View.GONE) {
                    subLayout.setVisibility(View.VISIBLE);
                } else {
                    subLayout.setVisibility(View.GONE);
                }
            }else {
                if(itemClickListner!=null){
                    // The tapped view is passed along so the listener can tell which button was
                    // pressed. The position can be NO_POSITION while the row is being removed.
                    itemClickListner.onItemClick(v,getAbsoluteAdapterPosition());
                }
            }
        }
    }
}
