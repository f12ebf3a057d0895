/*
 * Displays a list of orders in a RecyclerView, with a progress footer appended once the list holds
 * more than ten orders. getItemCount adds the extra slot, getItemViewType marks any position at or
 * past the end of the list as type 0, and onCreateViewHolder turns that type into a
 * ProgressViewHolder while type VIEW_ITEM gets an order row. onBindViewHolder fills each order row
 * from its OrderlistBean: formatted total, client and status text, an optional balance, a delivery
 * date split into day, month abbreviation and year, and a round colored badge.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.taldalix.scsmart.bean.OrderlistBean;

import java.util.List;

public class Order_list_Adapter extends RecyclerView.Adapter {
    Context context;
    private List<OrderlistBean> orderList;
    /**
     * Read only when a footer holder is created; when false that footer's progress bar is hidden.
     * Changing it later does not affect footers already built.
     */
    private boolean isFooterEnabled = true;
    /**
     * View type of an order row; the footer uses type 0, so the two values must stay distinct.
     */
    private final int VIEW_ITEM = 1;


    public Order_list_Adapter(Context context, List<OrderlistBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    /**
     * Chooses the layout by the type from getItemViewType: VIEW_ITEM inflates an order row and any
     * other value inflates the progress footer. Inflating with attachToRoot false leaves attaching
     * the view to the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == VIEW_ITEM) {
            Log.d("jeeee", "single_all_lead_row");
            View v = LayoutInflater.from(context).inflate(R.layout.single_orderlist_row, parent, false);
            viewHolder = new ProductViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            viewHolder = new ProgressViewHolder(v);
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's class rather than on the position, so the footer position never
     * reaches orderList.get, where it would be out of range.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductViewHolder) {
            OrderlistBean ldb = orderList.get(position);
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;

            productViewHolder.assignedusertext.setText(ldb.getAssigneduser());

            // The grand total arrives as text. A non-numeric value is logged and the field is
            // cleared, so a recycled row does not display an earlier order's total.
            // For example, "1234.5" is shown as "1234.50".
            try {
                double grandtotal = Double.valueOf(ldb.getGrandtotal());
                String strWage = String.format("%.2f", grandtotal);
                productViewHolder.grandtotaltext.setText(strWage);
            } catch (Exception e) {
                productViewHolder.grandtotaltext.setText("");
                Log.e("onBindViewHolder", e.getMessage());
            }


            productViewHolder.orderid.setText(ldb.getorderid());

            productViewHolder.clientcompanyname.setText(ldb.getclientname().trim());

              /*Set Order Status*/
            productViewHolder.orderstatus.setText(ldb.getstatus().trim());
            productViewHolder.txtorderprimarycontactnumber.setText(ldb.getPrimarycontactnumber().trim());
            productViewHolder.txtclientid.setText(ldb.getClientidofenquiry());

            // The balance block appears only for enquiry status id "3"; the else branch hides it
            // again because a recycled row may still show it from an earlier order.
            if (ldb.getEnquirystatusmasterid().equals("3")) {
                productViewHolder.balancelayout.setVisibility(View.VISIBLE);
                String balance = String.valueOf(ldb.getOrderbalance());
                productViewHolder.orderbalance.setText(balance);
            } else {
                productViewHolder.balancelayout.setVisibility(View.GONE);
            }
            int month = 0;
            // Fallback label kept when the month number falls outside 1 to 12.
            String Monthname = "N/A";
              /*Set Order Delivery Date*/
            String deliverydate = ldb.getFollowupdate().trim();
            // The follow-up date must be year-month-day text joined by hyphens: fewer than two
            // hyphens makes the index access below throw, and a non-numeric month makes parseInt
            // throw, since neither is caught.
            String[] items = deliverydate.split("-");
            String year = items[0];
            // Only the month part is trimmed again before parsing; for example a month part "07"
            // parses to 7 and is shown as "JUL".
            String strmonth = items[1].trim();
            month = Integer.parseInt(strmonth);
            String day = items[2];
            productViewHolder.deliverydate_year.setText(year);
            productViewHolder.deliverydate_day.setText(day);

            // Maps month numbers 1 to 12 to three-letter English abbreviations; a value such as 0
            // or 13 leaves "N/A" in place.
            if (month == 1) {
                Monthname = "JAN";
            } else if (month == 2) {
                Monthname = "FEB";
            } else if (month == 3) {
                Monthname = "MAR";
            } else if (month == 4) {
                Monthname = "APR";
            } else if (month == 5) {
                Monthname = "MAY";
            } else if (month == 6) {
                Monthname = "JUN";
            } else if (month == 7) {
                Monthname = "JUL";
            } else if (month == 8) {
                Monthname = "AUG";
            } else if (month == 9) {
                Monthname = "SEP";
            } else if (month == 10) {
                Monthname = "OCT";
            } else if (month == 11) {
                Monthname = "NOV";
            } else if (month == 12) {
                Monthname = "DEC";
            }
            productViewHolder.deliverydate_month.setText(Monthname);

              /*Set a colored circle as the image background*/
            GradientDrawable gd = new GradientDrawable();
            // A new oval drawable with one fixed color is built on each bind, so every order row
            // gets the same badge color.
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(Color.parseColor("#FF8A65"));

            productViewHolder.colorimageview.setBackgroundDrawable(gd);

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }


    /**
     * Up to ten orders there is no footer; above ten one extra position is reserved for it. For
     * example, 10 orders give 10 positions, while 11 orders give 12 and position 11 is the footer.
     * An empty list gives 0.
     */
    @Override
    public int getItemCount() {

        if (orderList.size() <= 10) {
            return orderList.size();
        } else {
            return orderList.size() + 1;

        }
    }


    /**
     * With 11 orders, position 11 returns 0 (footer) and positions 0 to 10 return VIEW_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        return position >= orderList.size() ? 0 : VIEW_ITEM;
    }

    /**
     * Caches the row's child views, looked up once per inflated row so binding does not repeat
     * findViewById.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private TextView grandtotaltext;
        private TextView assignedusertext;
        public TextView orderid, clientcompanyname, orderstatus, orderprice, deliverydate_year, deliverydate_day, deliverydate_month;
        private TextView clientid_hiddentext;
        private TextView roundicontext;
        public TextView orderbalance;
        LinearLayout balancelayout;
        ImageView colorimageview;
        TextView txtorderprimarycontactnumber;
        public TextView txtclientid;

        public ProductViewHolder(View v) {
            super(v);
            txtorderprimarycontactnumber=(TextView)v.findViewById(R.id.txtorderprimarycontactnumberid);
            grandtotaltext=(TextView)v.findViewById(R.id.ordergrandtotalid);
            assignedusertext=(TextView)v.findViewById(R.id.orderassigneduserid);
            orderid = (TextView) v.findViewById(R.id.orderid);
            clientid_hiddentext=(TextView)v.findViewById(R.id.clientid_id);
            clientcompanyname = (TextView) v.findViewById(R.id.clientcompanyordersid);
            orderstatus = (TextView) v.findViewById(R.id.orderstatusid);
            orderprice = (TextView) v.findViewById(R.id.orderpriceid);
            deliverydate_year = (TextView) v.findViewById(R.id.deliverydateyearid);
            deliverydate_day = (TextView) v.findViewById(R.id.deliverydatedayid);
            deliverydate_month = (TextView) v.findViewById(R.id.deliverydatemonthid);
            roundicontext = (TextView) v.findViewById(R.id.firstletterid);

            colorimageview = (ImageView) v.findViewById(R.id.ordercolorimageview);
            orderbalance = (TextView) v.findViewById(R.id.balance);
            balancelayout= (LinearLayout)v.findViewById(R.id.balancelayout);
            txtclientid=(TextView)v.findViewById(R.id.txtclientid);


        }
    }

    /**
     * Holds the footer's progress bar; onBindViewHolder only switches it to indeterminate.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBarRecycler);

            if (!isFooterEnabled)
                progressBar.setVisibility(View.GONE);
        }
    }
}
