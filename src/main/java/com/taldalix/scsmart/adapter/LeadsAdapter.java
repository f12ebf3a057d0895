/*
 * Shows a list of LeadBean rows, each with a name, lead id, follow-up time or date, status,
 * assignee and a coloured priority badge. When more than ten leads are held, one footer position
 * with an indeterminate progress bar is added. getItemCount and getItemViewType agree that any
 * position at or past the list size is the footer, and onCreateViewHolder and onBindViewHolder
 * branch on that same split. Dates from the bean are read as yyyy-MM-dd: today's follow-ups show
 * only the time, and other days show a reformatted date.
 */
package com.taldalix.scsmart.adapter;

import android.graphics.Color;
import android.net.ParseException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.LeadBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeadsAdapter extends RecyclerView.Adapter {


    private List<LeadBean> mLeads;
    /**
     * Footer threshold: 10 leads show 10 positions, 11 leads show 12, and the last one is the
     * spinner.
     */
    private final int PACKET_SIZE = 10;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    //check for footer
    private boolean isFooterEnabled = true;

    public LeadsAdapter(List<LeadBean> leads ) {
        mLeads = leads;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only VIEW_ITEM returns from the switch; every other type falls through to the progress
        // holder below.
        switch (viewType) {
            case VIEW_ITEM:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_lead_row, parent, false);
                Log.d("-------------------", " on create View holder");
                return new LeadViewHolder(view);
        }
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.progressbar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The footer holder fails this test, so mLeads.get never receives the out-of-range footer
        // position.
        if (holder instanceof LeadViewHolder) {
            LeadBean leadBean = mLeads.get(position);

            LeadViewHolder viewHolder = (LeadViewHolder) holder;
            //R.id.client_company_customer_name
            TextView clientCompanyCustomerTextView = viewHolder.clientCompanyCustomerTextView;

            //R.id.lead_id
            TextView leadIDTextView = viewHolder.leadIDTextView;

            //R.id.follow_up_date_time
            TextView followUpDateTimeTextView = viewHolder.followUpDateTimeTextView;

            //R.id.lead_status
            TextView leadStatusTextView = viewHolder.leadStatusTextView;

            //R.id.assigned_user_name
            TextView assigneUserNameTextView = viewHolder.assigneUserNameTextView;

            TextView iconText = viewHolder.iconText;

            String clientCompanyName = leadBean.getClient_company_name();
            String customerName = leadBean.getCustomer_name();
            // A company name that is empty or the text "null" falls back to the customer name;
            // either name goes through checkLength.
            if (clientCompanyName.equals("") || clientCompanyName.equals("null")) {
                clientCompanyCustomerTextView.setText(checkLength(customerName));
            } else
                clientCompanyCustomerTextView.setText(checkLength(clientCompanyName));
            // Appending an empty string turns the id into text before it reaches setText.
            leadIDTextView.setText(leadBean.getLead_id() + "");
            String date = leadBean.getLead_follow_up_date();
            // Removes all spaces from the time, so "10:30 AM" is shown as "10:30AM".
            String time = leadBean.getLead_follow_up_time().replace(" ", "");
            System.out.printf("%s-------------------------------%n",time);
            String dateTime = parseDateToddMMyyyy(date);
            // The raw yyyy-MM-dd string is compared with today, so a follow-up due today shows
            // only its time and any other day shows the dd/MMM/yy date.
            if (checkIsCurrentDate(date)) {
                followUpDateTimeTextView.setText(time);
            } else
                followUpDateTimeTextView.setText(dateTime);
            assigneUserNameTextView.setText(leadBean.getAssigned_user_name());
            leadStatusTextView.setText(leadBean.getLead_status_name());
            viewHolder.imgProfile.setImageResource(R.drawable.bg_circle);

            String priority = leadBean.getLead_priority_name();
            // The default branch is written first but runs only when neither "Warm" nor "Cold"
            // matches, so any other priority text shows a red "H" badge.
            switch (priority) {
                default:
                    viewHolder.imgProfile.setColorFilter(Color.rgb(247, 59, 59));
                    iconText.setText("H");
                    break;
                case "Warm":
                    viewHolder.imgProfile.setColorFilter(Color.rgb(50, 84, 255));
                    iconText.setText("W");
                    break;
                case "Cold":
                    viewHolder.imgProfile.setColorFilter(Color.rgb(97, 155, 107));
                    iconText.setText("C");
                    break;
            }
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // One extra position is added only when the list is longer than PACKET_SIZE.
        if (mLeads.size() <= PACKET_SIZE) {
            return mLeads.size();
        } else {
            return mLeads.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Check if it's the last item
        if (position >= mLeads.size()) {
            // It's the footer
            return VIEW_PROG;

        } else {
            // It's one of the items
            return VIEW_ITEM;
        }
    }

    /**
     * Parses yyyy-MM-dd and formats the result as day, English short month name and two-digit
     * year. If parsing fails, str stays null and null is returned. New formatters are made on each
     * call, so no SimpleDateFormat instance is shared between calls.
     */
    private String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd/MMM/yy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Formats the current time with the device's default time zone into the same yyyy-MM-dd
     * pattern and compares the two strings exactly, so a value with extra characters or other
     * padding never counts as today.
     */
    private Boolean checkIsCurrentDate(String date) {
        String inputPattern = "yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        String currentDate = dateFormat.format(new java.util.Date());
        return currentDate.equals(date);
    }

    /**
     * Static, so it keeps no link to the adapter; it holds the views that onBindViewHolder fills.
     */
    public static class LeadViewHolder extends RecyclerView.ViewHolder {

        ImageView imgProfile;
        TextView clientCompanyCustomerTextView;
        TextView leadIDTextView;
        TextView followUpDateTimeTextView;
        TextView leadStatusTextView;
        TextView assigneUserNameTextView;
        TextView iconText;

        LeadViewHolder(View itemView) {
            super(itemView);

            clientCompanyCustomerTextView = itemView.findViewById(R.id.client_company_customer_name);
            leadIDTextView = itemView.findViewById(R.id.lead_id);
            followUpDateTimeTextView = itemView.findViewById(R.id.follow_up_date_time);
            leadStatusTextView = itemView.findViewById(R.id.lead_status);
            assigneUserNameTextView = itemView.findViewById(R.id.assigned_user_name);
            iconText = itemView.findViewById(R.id.icon_text);
            imgProfile = itemView.findViewById(R.id.icon_profile);
        }
    }

    /**
     * An inner class so it can read isFooterEnabled when it is created.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View View) {
            super(View);
            progressBar = View.findViewById(R.id.progressBarRecycler);

            if (!isFooterEnabled) {
                // The parameter named View hides the class name here, so the constant is reached
                // through its full name.
                progressBar.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Strings longer than 21 characters are cut to their first 20 and end with "...": a
     * 25-character name becomes 23 characters, and a 21-character name is kept whole.
     */
    private String checkLength(String string){
        if (string.length() > 21){
            Log.d("LENGTHCHECK","---------------------------"+string);
            Log.d("LENGTHCHECK","---------------------------"+string.length());
            string = string.substring(0,20)+"...";
        }
        return string;
    }

}
