/*
 * Shows a list of leave requests in a RecyclerView, one card per LeaveHistoryResp.Datum.
 * onCreateViewHolder inflates item_leave_history, and the holder looks up its views once.
 * onBindViewHolder then fills a card from the entry at that position: it splits from_date into a
 * year, day and month badge and picks "Day" or "Days" from the span between from_date and to_date.
 * Taps on the card or the edit icon go to the listener set by setItemClickListner, and a tap on
 * the card also opens or closes its detail section. setList swaps the list without notifying the
 * RecyclerView, so the caller must trigger a refresh.
 */
package com.taldalix.scsmart.Adapters;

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

import com.taldalix.scsmart.Model.LeaveHistoryResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.session.SessionLite;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LeaveHistoryAdapter extends RecyclerView.Adapter<LeaveHistoryAdapter.LeaveHistoryViewHolder> {

    Context mCtx;
    /**
     * Entries shown, one row each; replaced by setList and read by position in onBindViewHolder
     * and getItemCount.
     */
    List<LeaveHistoryResp.Datum> historyRespList;
    private SessionLite sessionLite;
    /**
     * Receives taps from the holders and may stay null, in which case taps do nothing, not even
     * opening the detail section.
     */
    ItemClickListner itemClickListner;
    String data;
    String Userid;
    private static final String TAG="LeaveHistoryAdapter";


    public LeaveHistoryAdapter(Context mCtx, List<LeaveHistoryResp.Datum> historyRespList) {
        this.mCtx = mCtx;
        this.historyRespList = historyRespList;
        this.sessionLite=new SessionLite(mCtx);
        Utils.getInstance().setErrorLog(true);

    }
    @NonNull
    @Override
    public LeaveHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(mCtx).inflate(R.layout.item_leave_history,parent,false);

        return new LeaveHistoryViewHolder(v);
    }

        @Override
    public void onBindViewHolder(@NonNull LeaveHistoryViewHolder holder, int position) {
        // Any exception while binding is logged and stops the binding at that point. Fields set
        // before the failure keep their new text, and the rest keep what the recycled holder last
        // showed.
        try {
            final LeaveHistoryResp.Datum historyResp = historyRespList.get(position);
            // Rows missing a name, designation or status name are hidden rather than shown half
            // filled; a complete row shows a recycled holder that was hidden again.
            if (historyResp.full_name!=null && historyResp.designation_name!=null && historyResp.leave_request_status_name!=null) {
                holder.layouMain.setVisibility(View.VISIBLE);
                holder.txtFrom.setText(reverseDate(historyResp.from_date));
                holder.txtTo.setText(reverseDate(historyResp.to_date));
                holder.txtStatus.setText(historyResp.leave_request_status_name);
                // from_date is expected as yyyy-MM-dd: "2021-03-07" splits into "2021", "03" and
                // "07", and the month parses to 3. A date with fewer than three parts, or a month
                // that is not a number, throws here and ends in the catch below.
                String [] ar=historyResp.from_date.trim().split("-");
                String year=ar[0];
                int month=Integer.parseInt(ar[1].trim());
                String day=ar[2];
                holder.leave_date_year_tv_id.setText(year);
                holder.leave_date_day_tv_id.setText(day);
                // A month outside 1 to 12 matches no case and leaves "N/A" on the badge.
                String mon="N/A";
                switch (month){
                    case 1:
                        mon="JAN";
                        break;
                    case 2:
                        mon="FEB";
                        break;
                    case 3:
                        mon="MAR";
                        break;
                    case 4:
                        mon="APR";
                        break;
                    case 5:
                        mon="MAY";
                        break;
                    case 6:
                        mon="JUN";
                        break;
                    case 7:
                        mon="JUL";
                        break;
                    case 8:
                        mon="AUG";
                        break;
                    case 9:
                        mon="SEP";
                        break;
                    case 10:
                        mon="OCT";
                        break;
                    case 11:
                        mon="NOV";
                        break;
                    case 12:
                        mon="DEC";
                        break;
                }
                holder.leave_date_month_tv_id.setText(mon);

                String dateStart = historyResp.from_date;
                String dateEnd = historyResp.to_date;
                String days="";
                //"2011-10-20"
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Parsing in UTC keeps both dates at exact multiples of a day apart, so a
                // daylight-saving change between them cannot take an hour off diff and drop a day
                // in the division below.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                // A date not in yyyy-MM-dd form makes parse throw ParseException, which ends the
                // bind in the catch.
                Date d1 = format.parse(dateStart);
                Date d2 = format.parse(dateEnd);

                //in milliseconds
                long diff = d2.getTime() - d1.getTime();

                // whole days between the dates, both ends counted
                long diffDays = diff / (24 * 60 * 60 * 1000);
                // Adds one so both end dates count. From 2021-03-07 to 2021-03-09 the difference
                // is 2 days, so 3 takes "Days". The number shown is the request's
                // Difference_In_Days, which also counts half days.
                diffDays=diffDays+1;
                // diffDays is 0 here only when to_date is one day before from_date, and both 0 and
                // 1 take the singular "Day". Negative values fall through to "Days".
                if (String.valueOf(diffDays).equals("0") || String.valueOf(diffDays).equals("1")) days=days+"Day";
                else days=days+"Days";

                holder.txtDaysCount.setText(historyResp.Difference_In_Days+" "+days);

                holder.txtFromStatus.setText(historyResp.from_date_status_name);
                holder.txtToStatus.setText(historyResp.to_date_status_name);
                holder.txtAppName.setText(historyResp.full_name);
                holder.txtAppDesig.setText(historyResp.designation_name);
                holder.txtType.setText(historyResp.leave_request_type_name);
                holder.txtReason.setText(historyResp.reason);
                holder.txtComments.setText(historyResp.comment);
            }else{
                holder.layouMain.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e(TAG, "onBindViewHolder: "+e.getMessage() );
        }
    }
    /**
     * Turns a yyyy-MM-dd date into the day and short month name in the device locale, so
     * "2021-03-07" becomes "07-Mar" in an English locale. A string that does not parse returns an
     * empty string, so the From or To field shows blank instead of failing the bind.
     */
    private String reverseDate(String dateStr) {
        String reverseDate;
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            reverseDate = new SimpleDateFormat("dd-MMM", Locale.getDefault()).format(inputFormat.parse(dateStr));
        }catch (ParseException e){
            e.printStackTrace();
            reverseDate="";
        }
        return reverseDate;
    }


    @Override
    public int getItemCount() {
        return historyRespList.size();
    }
    /**
     * Replaces the list reference only; the RecyclerView redraws once the caller calls a notify
     * method such as notifyDataSetChanged.
     */
    public void setList(List<LeaveHistoryResp.Datum> historyResps) {
        this.historyRespList = historyResps;
    }
    public void setItemClickListner(ItemClickListner itemClickListner){
        this.itemClickListner=itemClickListner;
    }
    /**
     * Holds the card's views, looked up once per inflated row, and handles taps for both the card
     * and the edit icon.
     */
    class LeaveHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtDaysCount,txtDays,txtType,txtFrom,txtTo,txtStatus,txtAppName,txtFromStatus,txtToStatus,txtAppDesig, txtReason,txtComments;
        TextView txtHead,leave_date_year_tv_id, leave_date_day_tv_id, leave_date_month_tv_id;
        RelativeLayout layouSub,layouMain;
        LinearLayout layoutheading;
        ImageView imgEdit;
        public LeaveHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            txtDaysCount=(TextView)itemView.findViewById(R.id.id_leave_days);
            txtDays=(TextView)itemView.findViewById(R.id.id_leave_type);
            txtType=(TextView)itemView.findViewById(R.id.id_leave_type_b);
            txtFrom=(TextView)itemView.findViewById(R.id.id_leave_from);
            txtTo=(TextView) itemView.findViewById(R.id.id_leave_to);
            txtStatus=(TextView)itemView.findViewById(R.id.id_leave_status);
            txtAppName=(TextView)itemView.findViewById(R.id.id_leave_app_name);
            txtFromStatus=(TextView)itemView.findViewById(R.id.id_leave_from_status);
            txtToStatus=(TextView)itemView.findViewById(R.id.id_leave_to_status);
            txtAppDesig=(TextView)itemView.findViewById(R.id.id_leave_app_desig);
            txtReason=(TextView)itemView.findViewById(R.id.id_leave_reason);
            txtComments=(TextView) itemView.findViewById(R.id.id_leave_comments);
            layouSub=(RelativeLayout)itemView.findViewById(R.id.id_item_leave_sub_layout);
            layoutheading=(LinearLayout)itemView.findViewById(R.id.id_item_call_img);
            layouMain=(RelativeLayout)itemView.findViewById(R.id.id_item_leave_main_layout);
            imgEdit=(ImageView)itemView.findViewById(R.id.id_leave_list_edit);
            // Both clickable views share onClick below, and the listener can tell them apart by
            // the view's id.
            imgEdit.setOnClickListener(this);
            layouMain.setOnClickListener(this);
            leave_date_year_tv_id=(TextView)itemView.findViewById(R.id.leave_date_year_tv_id);
            leave_date_day_tv_id=(TextView)itemView.findViewById(R.id.leave_date_day_tv_id);
            leave_date_month_tv_id=(TextView)itemView.findViewById(R.id.leave_date_month_tv_id);

        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored entirely, including the detail toggle.
            if (itemClickListner!=null) {
                // getAdapterPosition is the row's place in the adapter at tap time. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                itemClickListner.onItemClick(v,getAdapterPosition());
                // Only a tap on the main card toggles layouSub between shown and gone; a tap on
                // the edit icon only reaches the listener. onBindViewHolder never touches
                // layouSub, so a recycled holder keeps the open or closed state of the row it
                // showed before.
                if(v.getId() == R.id.id_item_leave_main_layout){
                    if(layouSub.getVisibility() == View.VISIBLE){
                        layouSub.setVisibility(View.GONE);
                    }else{
                        layouSub.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

}
