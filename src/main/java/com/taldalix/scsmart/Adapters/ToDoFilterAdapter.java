package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ToDoListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ToDoFilterAdapter extends RecyclerView.Adapter<ToDoFilterAdapter.ToDoFilterViewHolder>{
    Context mCtx;
    /**
     * Indexed directly by position. setList replaces it without notifying, so the caller must
     * refresh the adapter.
     */
    List<ToDoListResp.CList> cLists;
    ItemClickListner itemClickListner;


    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public ToDoFilterAdapter(Context mCtx, List<ToDoListResp.CList> cList) {
        this.mCtx = mCtx;
        this.cLists = cList;
    }

    @Override
    public ToDoFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_todo_list,parent,false);
        return new ToDoFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToDoFilterAdapter.ToDoFilterViewHolder holder, int position) {
        // Collapsing on every bind means an expanded row comes back collapsed after it scrolls off
        // and is rebound.
        holder.layout.setVisibility(View.GONE);
        holder.txtTitle.setText("");
        holder.txtUser.setText("");
        holder.txtDays.setVisibility(View.GONE);
        holder.txtDaysH.setVisibility(View.GONE);
        holder.txtStatus.setText("");
        holder.txtYear.setText("");
        holder.txtMonth.setText("");
        holder.txtDay.setText("");
        holder.txtComments.setText("");
        holder.txtMode.setText("");
        holder.txtCreated.setText("");
        holder.txtPriority.setText("");
        holder.txtCreatedDate.setText("");
        // Any failure in parsing or missing fields is caught and logged, leaving the row partly
        // bound, with fields not reached before the error left blank.
        try {
            // Status ids 1, 3, 4, 5, 6 and 7 each get a colour; others use the layout's default
            // colour.
            if (cLists.get(position).todo_status_id.equals("1")) {
                holder.txtDay.setTextColor(Color.parseColor("#3970b0"));
            }else if (cLists.get(position).todo_status_id.equals("3")){
                holder.txtDay.setTextColor(Color.parseColor("#36b726"));
            }else if (cLists.get(position).todo_status_id.equals("4")){
                holder.txtDay.setTextColor(Color.parseColor("#b7332f"));
            }else if (cLists.get(position).todo_status_id.equals("5")){
                holder.txtDay.setTextColor(Color.parseColor("#ffbd4d"));
            }else if (cLists.get(position).todo_status_id.equals("6")){
                holder.txtDay.setTextColor(Color.parseColor("#0497de"));
            }else if (cLists.get(position).todo_status_id.equals("7")){
                holder.txtDay.setTextColor(Color.parseColor("#FF4081"));
            }else {
                // dayColors is the layout's own text colour, captured when the holder was built.
                // This returns a recycled row to the default after it was coloured for another
                // status.
                holder.txtDay.setTextColor(holder.dayColors);
            }

            holder.txtTitle.setText(cLists.get(position).title);
            String username = "";

            if (cLists.get(position).client_name != null){
                // With a client the line reads type_name, then " : ", then client_name. Without
                // one it is just type_name.
                username = cLists.get(position).type_name + " : "+ cLists.get(position).client_name;
            }else {
                username = cLists.get(position).type_name;
            }
            holder.txtUser.setText(username);
            /*day*/
            String todo_date = cLists.get(position).todo_datetime.trim();
            String month_name = "";
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
            Date todoDate = date.parse(todo_date);
            Date currentDate = Calendar.getInstance().getTime();
            long diff = currentDate.getTime() -  todoDate.getTime();

            long seconds = diff/1000;
            long minutes = seconds/60;
            long hours = minutes/60;
            // Integer division truncates, so only whole days count: a diff of 36 hours gives 1 and
            // 23 hours gives 0. A date in the future gives a negative diff and so a value below 1.
            long days = hours/24;

            // Less than one full day, which includes future dates, hides both the count and its
            // label.
            if (days < 1){
                holder.txtDays.setVisibility(View.GONE);
                holder.txtDaysH.setVisibility(View.GONE);
            }else {

                String dys = String.valueOf(days);
                holder.txtDays.setText(dys);
                holder.txtDays.setVisibility(View.VISIBLE);
                holder.txtDaysH.setVisibility(View.VISIBLE);
            }

            holder.txtStatus.setText(cLists.get(position).status_name);

            // Splitting on "-" gives three parts. The third starts with the two-digit day and
            // carries the time after it.
            String[] tdArray = todo_date.split("-");
            String year = tdArray[0];
            // The month part is trimmed and parsed, so "03" becomes 3 and maps to "MAR" below. A
            // non-numeric part throws NumberFormatException, which the outer catch handles.
            int month = Integer.parseInt(tdArray[1].trim());
            String day = tdArray[2];

            holder.txtYear.setText(year);
            // Keeps the first two characters, so "07 14:05:00" becomes "07".
            day = day.substring(0,2);
            holder.txtDay.setText(day);

            if(month == 1){
                month_name = "JAN";
            }else if (month == 2){
                month_name = "FEB";
            }else if (month == 3){
                month_name = "MAR";
            }else if (month == 4){
                month_name = "APR";
            }else if (month == 5){
                month_name = "MAY";
            }else if (month == 6){
                month_name = "JUN";
            }else if (month == 7){
                month_name = "JUL";
            }else if (month == 8){
                month_name = "AUG";
            }else if (month == 9){
                month_name = "SEP";
            }else if (month == 10){
                month_name = "OCT";
            }else if (month == 11){
                month_name = "NOV";
            }else if (month == 12){
                month_name = "DEC";
            }else {
                // Values outside 1 to 12 show "N/A" instead of failing.
                month_name = "N/A";
            }

            holder.txtMonth.setText(month_name);
            /* todolist data*/
            holder.txtComments.setText(cLists.get(position).comments);
            holder.txtMode.setText(cLists.get(position).mode_name);
            holder.txtTarget.setText("");
            holder.txtTargetAch.setText("");
            holder.txtCreated.setText(cLists.get(position).cre_full_name);
            holder.txtPriority.setText(cLists.get(position).priority_name);
            /*todo_create-date and time*/
            String created_datetime = cLists.get(position).todo_datetime.trim();
            String created_date = "";
            String time = "";
            String mer_time = "";
            // Splitting on a single space gives the date as part 0 and the time as part 1. A value
            // with no space throws ArrayIndexOutOfBoundsException into the outer catch, which
            // leaves the created date blank.
            String[] crdttm = created_datetime.split(" ");
            // reverseDate returns "" when the date part cannot be parsed, so the line may show
            // only the time.
            created_date = reverseDate(crdttm[0]);
            time = crdttm[1];

            try {
                // Converts 24-hour time to 12-hour with AM/PM, e.g. "14:05:00" becomes "2:05 PM";
                // h gives 12 for noon and midnight.
                SimpleDateFormat inputFormat  = new SimpleDateFormat("H:mm:ss");
                Date newTime = inputFormat.parse(time);
                inputFormat = new SimpleDateFormat("h:mm a");
                mer_time = inputFormat.format(newTime);
            }catch (ParseException ex){
                // Only a bad time is caught here. The date part is still shown, followed by a
                // space and an empty time.
                Log.e("timeparseerror",ex.toString());
            }
            String final_time = created_date + " "+mer_time;
            holder.txtCreatedDate.setText(final_time);
        }catch (Exception ex){
            // toString is used since getMessage can be null, and Log.e with a null message may throw.
            Log.e("ToDoFilterAdapter",ex.toString());
        }
    }

    /**
     * Turns "yyyy-MM-dd" into "dd-MM-yyyy" by parsing and then reformatting, so day and month come
     * out as two digits. Returns "" and prints the stack trace when parsing fails.
     */
    private String reverseDate(String date) {

        String out = "";
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());
        try {
            Date date1 = originalFormat.parse(date);
            out = targetFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return out;
    }

    @Override
    public int getItemCount() {
        return cLists.size();
    }

    class ToDoFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtTitle,txtStatus,txtDays,txtDaysH,txtYear,txtMonth,txtDay,txtUser;
        /**
         * Captured once in the constructor, before any bind applies a status colour, so it holds
         * the layout's own colour.
         */
        ColorStateList dayColors;
        LinearLayout imgEdit;
        ImageView imgArrow;
        RelativeLayout layout,mainLayout;

        /*more*/
        TextView txtComments,txtMode,txtTarget,txtTargetAch,txtCreated,txtPriority,txtCreatedDate;
        LinearLayout datelayout,imgStatus, imgHistory, imgCheckin;
        public ToDoFilterViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.id_title);
            txtStatus = (TextView) itemView.findViewById(R.id.id_filter_status);
            txtDays = (TextView) itemView.findViewById(R.id.id_filter_days);
            txtDaysH = (TextView) itemView.findViewById(R.id.id_filter_days_h);
            txtYear = (TextView) itemView.findViewById(R.id.id_date_year);
            txtMonth = (TextView) itemView.findViewById(R.id.id_date_month);
            txtDay = (TextView) itemView.findViewById(R.id.id_date_day);
            // This must run before any bind changes txtDay's colour; otherwise a status colour
            // would be saved as the default.
            dayColors = txtDay.getTextColors();
            txtUser = (TextView) itemView.findViewById(R.id.id_filter_user);
            imgEdit = itemView.findViewById(R.id.id_list_edit);
            imgArrow = itemView.findViewById(R.id.id_list_arrow);
            layout = itemView.findViewById(R.id.id_item_todo_more_layout);
            mainLayout = itemView.findViewById(R.id.id_item_todo_list_layout);

            txtComments = (TextView) itemView.findViewById(R.id.id_filter_comments);
            txtMode = (TextView) itemView.findViewById(R.id.id_filter_mode_name);
            txtTarget = (TextView) itemView.findViewById(R.id.id_filter_target);
            txtTargetAch = (TextView) itemView.findViewById(R.id.id_filter_target_ach);
            txtCreated = (TextView) itemView.findViewById(R.id.id_filter_cre_full_name);
            txtPriority = (TextView) itemView.findViewById(R.id.id_filter_priority);
            txtCreatedDate = (TextView) itemView.findViewById(R.id.id_filter_created_date);
            imgStatus = itemView.findViewById(R.id.id_list_status);
            imgHistory = itemView.findViewById(R.id.id_list_history);
            imgCheckin = itemView.findViewById(R.id.id_list_check_in);

            // Six views share this holder as their listener. onClick tells them apart by view id.
            imgHistory.setOnClickListener(this);
            imgEdit.setOnClickListener(this);
            mainLayout.setOnClickListener(this);
            layout.setOnClickListener(this);
            imgStatus.setOnClickListener(this);
            imgCheckin.setOnClickListener(this);

            datelayout = itemView.findViewById(R.id.id_date_layout);
        }

        @Override
        public void onClick(View v) {
            // The listener is told about every tapped view, the main row included, before the
            // expand toggle runs.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
            switch (v.getId()) {
                // Only the main row toggles the details. Taps on the details section or the edit,
                // status, history and check-in views are only forwarded.
                case R.id.id_item_todo_list_layout:
                    if (layout.getVisibility() == View.VISIBLE) {
                        layout.setVisibility(View.GONE);
                    }else {
                        layout.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }
    }

    public void setList(List<ToDoListResp.CList> cList) {
        this.cLists = cList;
    }
}
