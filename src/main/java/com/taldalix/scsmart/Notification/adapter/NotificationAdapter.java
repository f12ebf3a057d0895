/*
 * Adapts a list of NotificationBean objects to a RecyclerView, drawing each as a row with a
 * coloured letter icon and a date or time, and adds one progress-bar footer once the list holds
 * more than ten entries. getItemCount and getItemViewType together decide where that footer sits:
 * every position past the last bean is a progress row. Row dates arrive as yyyy-MM-dd strings, and
 * checkIsCurrentDate and parseDateToddMMyyyy choose between the bean's time for today and a
 * reformatted date otherwise. The footer flag is read only when a progress holder is built.
 */
package com.taldalix.scsmart.Notification.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Notification.bean.NotificationBean;
import com.taldalix.scsmart.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Footer threshold: a list of up to this many beans shows no progress row.
     */
    private final int PACKET_SIZE = 10;
    /**
     * getItemViewType returns VIEW_PROG for any position at or past the end of nBean, and
     * onCreateViewHolder treats every type other than VIEW_ITEM as progress.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Read only by the ProgressViewHolder constructor, so changing it affects footers built
     * afterwards and not one already created.
     */
    private boolean isFooterEnabled = true;
    /**
     * Held by reference, not copied, so the adapter sees later changes the caller makes to the
     * list.
     */
    private List<NotificationBean> nBean;

    public NotificationAdapter(List<NotificationBean> notificationBean) {
        this.nBean = notificationBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != VIEW_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progressbar_item, viewGroup, false);
            return new ProgressViewHolder(view);
        } else {
            View holder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_notification_row, viewGroup, false);
            Log.d("-------------------"," on create View holder");
            return new NotificationViewHolder(holder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer positions fall through to the else branch, which only makes the bar
        // indeterminate.
        if (viewHolder instanceof NotificationViewHolder) {
            NotificationBean notificationBean = nBean.get(position);
            TextView notificationTitleTextView = ((NotificationViewHolder) viewHolder).notificationTitleTextView;
            TextView notificationMessageTextView = ((NotificationViewHolder) viewHolder).notificationMessageTextView;
            TextView notificationDateTextView = ((NotificationViewHolder) viewHolder).notificationDateTextView;
            TextView notificationTypeTextView = ((NotificationViewHolder) viewHolder).notificationTypeTextView;
            TextView iconText = ((NotificationViewHolder) viewHolder).iconText;

            ((NotificationViewHolder) viewHolder).notificationTitleTextView.setText(notificationBean.getTitle());
            ((NotificationViewHolder) viewHolder).notificationMessageTextView.setText(notificationBean.getMessage());
            ((NotificationViewHolder) viewHolder).notificationDateTextView.setText(notificationBean.getDate());
            // The numeric type picks the tint and letter below; types 1 to 5 each have one, and
            // types 2 and 4 share the same blue.
            int type = notificationBean.getType();
            ((NotificationViewHolder) viewHolder).notificationTypeTextView.setText(type+"");

            ((NotificationViewHolder) viewHolder).imgProfile.setImageResource(R.drawable.bg_circle);

            if (type==1){
                ((NotificationViewHolder) viewHolder).imgProfile.setColorFilter(Color.rgb(97, 155, 107));
                iconText.setText("S");
            }else if (type==2){
                ((NotificationViewHolder) viewHolder).imgProfile.setColorFilter(Color.rgb(50, 84, 255));
                iconText.setText("A");
            }else if (type==3){
                ((NotificationViewHolder) viewHolder).imgProfile.setColorFilter(Color.rgb(244, 137, 66));
                iconText.setText("U");
            }else if (type==4){
                ((NotificationViewHolder) viewHolder).imgProfile.setColorFilter(Color.rgb(50, 84, 255));
                iconText.setText("E");
            }else if (type==5){
                ((NotificationViewHolder) viewHolder).imgProfile.setColorFilter(Color.rgb(247, 59, 59));
                iconText.setText("P");
            }

            // The raw date set above is overwritten here with either the time or the reformatted
            // date.
            String date = notificationBean.getDate();
            // Computed for every row, even when today's time is shown; returns null when the text
            // is not yyyy-MM-dd, and the date view then shows nothing.
            String newDate = parseDateToddMMyyyy(date);

            // Today's notifications show the time, older ones the date
            if (checkIsCurrentDate(date)) {
                notificationDateTextView.setText(notificationBean.getTime());
            } else {
                notificationDateTextView.setText(newDate);
            }
        } else {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 beans give 10 positions and no footer, while 11 beans give 12 positions,
        // the last (index 11) being the progress row.
        if (nBean.size()<=PACKET_SIZE){
            return nBean.size();
        }else {
            return nBean.size()+1;
        }
    }
    /**
     * Same effect as enableFooter; both change only progress holders created later.
     */
    public void setFooter(boolean enableFooter){
        this.isFooterEnabled = enableFooter;
    }
    @Override
    public int getItemViewType(int position) {
        return position >= nBean.size() ? VIEW_PROG : VIEW_ITEM;
    }
    public void enableFooter(boolean enabled) {
        this.isFooterEnabled = enabled;
    }
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBarRecycler);
            if (!isFooterEnabled){
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView notificationTitleTextView;
        TextView notificationMessageTextView;
        TextView notificationDateTextView;
        TextView notificationTypeTextView;
        TextView iconText;

        ImageView imgProfile;
        NotificationViewHolder(View itemView) {
            super(itemView);
            Log.d("-------------------"," view holder");
            this.notificationTitleTextView = itemView.findViewById(R.id.notification_title);
            this.notificationMessageTextView = itemView.findViewById(R.id.notification_message);
            this.notificationDateTextView = itemView.findViewById(R.id.notification_date);
            this.notificationTypeTextView = itemView.findViewById(R.id.notification_type);
            this.iconText = itemView.findViewById(R.id.icon_text);
            this.imgProfile = itemView.findViewById(R.id.icon_profile1);
        }
    }

    private Boolean checkIsCurrentDate(String date) {
        // Today's date in the device's default time zone. Only an exact string match counts, so a
        // value that carries a time part is never treated as today.
        String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        if (currentDateTimeString.equals(date)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Converts 24-hour text to 12-hour text with an AM/PM marker, so "14:30" becomes "02:30 PM";
     * on any parse error it prints the stack trace and returns an empty string.
     */
    public String timeNew(String oldTime) {
        String newTime = "";
        try {
            //12 hour format
            SimpleDateFormat format1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            //24 hour format
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            Date date3 = format2.parse(oldTime);
            newTime = format1.format(date3);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newTime;
    }

    /**
     * Turns yyyy-MM-dd into day, short English month name and two-digit year separated by slashes;
     * returns null when parsing fails.
     */
    private String parseDateToddMMyyyy(String time) {
        String outputPattern = "dd/MMM/yy";
        String inputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
