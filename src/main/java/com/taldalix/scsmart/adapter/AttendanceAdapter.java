/*
 * Binds attendance records to RecyclerView rows, one AttendanceBean per row. Creating a row
 * inflates single_attendance_row, and ProductViewHolder looks up its views once. Binding then
 * formats that record's check-in and check-out stamps, locations and time difference into those
 * views. The string fields on the adapter are scratch values rewritten on every bind, so they hold
 * only the last bound row. Missing values arrive as the literal text "null", and binding tests for
 * it to hide parts of the row.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.AttendanceBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.ProductViewHolder> {


    private Context context;

    private List<AttendanceBean> list;

    /**
     * Scratch values for onBindViewHolder; each bind assigns them before reading them, so nothing
     * carries over from one row to the next.
     */
    private String checkout_time,checkin_loc="",checkout_loc="",timediff;
    int time;

    public AttendanceAdapter(Context context, List<AttendanceBean> productList) {

        this.context = context;
        this.list = productList;

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.single_attendance_row, parent, false);

        return new ProductViewHolder(view);
    }

    /**
     * Turns a yyyy-MM-dd date into dd-MM-yyyy by parsing and reformatting. Text that does not
     * parse logs a stack trace and yields an empty string, as happens for a check-out stamp of
     * "null".
     */
    private String reverseDate(String strDate) {

        DateFormat targetFormat;
        DateFormat originalFormat;
        String result = "";
        try {
            originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            result = targetFormat.format(originalFormat.parse(strDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }



    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        // Each stamp is expected as a date and a time separated by one space. The check-in stamp
        // must have both parts, because its second piece is read without a length check.
        currentAttendance = list.get(position);
        holder.name.setText(currentAttendance.getName());
        holder.designation.setText("("+currentAttendance.getDesignation()+")");

        String[] separated = currentAttendance.getCheckintime().split(" ");
        String ci_date = reverseDate(separated[0]);
        // The date set here is replaced by the 12-hour time below whenever the time parses, so the
        // date stays only when parsing fails.
        holder.checkintime.setText(ci_date);
        String c_time = separated[1];

        String[] separated1 = currentAttendance.getCheckouttime().split(" ");
        String co_date = reverseDate(separated1[0]);
        holder.checkouttime.setText(co_date);
        // A check-out stamp of "null" has no time part, so co_time falls back to empty and
        // reverseDate gives an empty date.
        String co_time=null;
        if(separated1.length>1){
            co_time = separated1[1];
        }
        else {
            co_time = "";
        }

        holder.checkinlocation.setText("("+currentAttendance.getCheckintimeloc()+")");

        holder.checkoutlocation.setText("("+currentAttendance.getCheckouttimeloc()+")");

        try {
            // Converts 24-hour to 12-hour time, e.g. "14:05:00" becomes "2:05 PM" and "12:30:00"
            // becomes "12:30 PM".
            final SimpleDateFormat sdf = new SimpleDateFormat("H:mm:ss");

            final Date dateObj = sdf.parse(c_time);

            String dateStr = new SimpleDateFormat("h:mm a").format(dateObj);
            holder.checkintime.setText(dateStr);
        } catch (final ParseException e) {

            Log.e("timeparseerror",e.toString());
        }

        holder.name.setText(currentAttendance.getName());
        String[] check_in_split = currentAttendance.getCheckintime().split(":");

        checkout_time = currentAttendance.getCheckouttime();
        // INVISIBLE hides the check-out block but keeps its space in the layout; VISIBLE is set
        // again in the else branch because the holder may have been hidden for an earlier row.
        if (checkout_time.equals("null")) {
            holder.checkoutlayout.setVisibility(View.INVISIBLE);
        } else {
            holder.checkoutlayout.setVisibility(View.VISIBLE);

            try {
                final SimpleDateFormat sdf = new SimpleDateFormat("H:mm:ss");

                final Date dateObj = sdf.parse(co_time);

                String dateStr = new SimpleDateFormat("h:mm a").format(dateObj);
                holder.checkouttime.setText(dateStr);
            } catch (final ParseException e) {

                Log.e("timeparseerror",e.toString());
            }
        }
        checkin_loc = currentAttendance.getCheckintimeloc();
        checkout_loc = currentAttendance.getCheckouttimeloc();

        // A location equal to the text "null" is removed with GONE, which also frees its space;
        // the else branch restores visibility for reused holders.
        if (checkin_loc.equals("null")){
            holder.checkinlocation.setVisibility(View.GONE);
        }else{
            holder.checkinlocation.setVisibility(View.VISIBLE);
            holder.checkinlocation.setText("("+ currentAttendance.getCheckintimeloc()+")");
        }
        if (checkout_loc.equals("null")){
            holder.checkoutlocation.setVisibility(View.GONE);
        }else{
            holder.checkoutlocation.setVisibility(View.VISIBLE);
            holder.checkoutlocation.setText("("+ currentAttendance.getCheckouttimeloc()+")");

        }

        timediff = currentAttendance.getTimediff();
        // A single leading minus sign is stripped, so "-135" becomes "135" before it is shown and
        // counted.
        char first = timediff.charAt(0);
        if (first == '-'){
            StringBuilder myNewText = new StringBuilder(timediff);
            myNewText.deleteCharAt(0);
            timediff = myNewText.toString();

        }

        // The time view shows the raw minute text, including the word "null" when there is no
        // difference.
        holder.time.setText(timediff);

        if (timediff.equals("null")){
            time = 0;
        }else{
            time =  Integer.parseInt(timediff);
        }

        // Splits total minutes into whole hours and leftover minutes: 135 gives 2 hours and 15
        // minutes, and 59 gives 0 and 59.
        int hours = time / 60; //since both are ints, you get an int
        int minutes = time % 60;

        holder.hour.setText(hours+"");

        holder.minute.setText(minutes+"");

    }


    @Override
    public int getItemCount() {

        return list.size();
    }
    private String getReverseDate(String strDate) {

        DateFormat targetFormat;
        DateFormat originalFormat;
        String result = "";
        try {
            originalFormat = new SimpleDateFormat("yyyy-MM-dd");
            targetFormat = new SimpleDateFormat("dd-MM-yyyy");
            result = targetFormat.format(originalFormat.parse(strDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Finds the row's views once at creation, so each bind can set them without searching the
     * layout again.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView time,name,checkinlocation,checkoutlocation,designation;
        TextView checkintime,checkouttime,hour,minute;
        CardView cv;
        LinearLayout checkoutlayout;
        public ProductViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.c);


            name = (TextView)itemView.findViewById(R.id.name);

            checkintime = (TextView)itemView.findViewById(R.id.checkintime);

            checkouttime = (TextView)itemView.findViewById(R.id.checkouttime);
            checkinlocation = (TextView)itemView.findViewById(R.id.checkinlocation);
            checkoutlocation = (TextView)itemView.findViewById(R.id.checkoutlocation);
            designation = (TextView)itemView.findViewById(R.id.designation);

            hour = (TextView)itemView.findViewById(R.id.hr);
            minute = (TextView)itemView.findViewById(R.id.min);

            time = (TextView)itemView.findViewById(R.id.t);

            checkoutlayout = (LinearLayout)itemView.findViewById(R.id.checkoutlayout);
        }
    }
    /**
     * The record being bound; it is set at the start of each onBindViewHolder and read only within
     * that call.
     */
    private AttendanceBean currentAttendance;
}
