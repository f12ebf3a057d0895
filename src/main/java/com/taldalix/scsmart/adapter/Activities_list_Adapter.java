/*
 * Binds a list of activity records into a RecyclerView, one row per ActivitiesBean. When the list
 * holds more than ten items, it adds a progress-bar footer after them. getItemCount decides
 * whether the footer slot exists, and getItemViewType marks any position past the data as the
 * footer. onCreateViewHolder and onBindViewHolder then branch on that type. Each row reformats the
 * record's 24-hour time into 12-hour form with AM/PM.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.ActivitiesBean;

import java.util.List;

public class Activities_list_Adapter extends RecyclerView.Adapter {

    private Context context;
    List<ActivitiesBean> aclist;
    ActivitiesBean acb;

    /**
     * View type for data rows; the footer uses 0.
     */
    private final int VIEW_ITEM = 1;
    /**
     * Nothing in this class sets it to false, so the footer progress bar stays visible.
     */
    private boolean isFooterEnabled = true;

    public Activities_list_Adapter(Context context, List<ActivitiesBean> aclist) {
        this.context = context;
        this.aclist = aclist;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_ITEM)
        {
            Log.d("jeeee", "single_all_lead_row");
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.single_activitieslist_row, parent, false);
            return new MyViewHolder(itemView);
        }
        else
        {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false));
        }

    }






    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof MyViewHolder)
        {
            // acb is a field shared by all binds, so it only ever holds the most recently bound
            // item.
            acb = aclist.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            myViewHolder.txtactivitytype.setText(acb.getActivitytype());
            myViewHolder.txtupdatedusername.setText(acb.getUpdateduserfullname());
            String dataandtime = acb.getDateandtime();

            // Expects "date time" separated by a space, with the time starting "HH:mm"; without
            // the space or the colon, the array access throws ArrayIndexOutOfBoundsException.
            String[] datatypeArry = dataandtime.split(" ");
            String date = datatypeArry[0];
            String time = datatypeArry[1];

            // convert 24-hour time to 12-hour time with AM/PM
            String[] timetypeArry = time.split(":");
            String hh = timetypeArry[0];
            String mm = timetypeArry[1];
            String ss = "AM";
            // "15:07" becomes "3:07 PM", "12:30" stays "12:30 PM", "00:30" becomes "12:30 AM", and
            // "09:05" stays "09:05 AM" with its leading zero kept.
            if(Integer.parseInt(hh) > 12 ){
                int reducehh = Integer.parseInt(hh)-12;
                hh = String.valueOf(reducehh);
                ss = "PM";
            }else if(Integer.parseInt(hh) == 12 ){
                ss = "PM";
            }else if(Integer.parseInt(hh) == 0){
                hh = "12";
            }

            dataandtime = date+" "+hh+":"+mm+" "+ss;

            myViewHolder.txttime.setText(dataandtime);
            myViewHolder.txtcustomername.setText(acb.getCustomername());
            myViewHolder.txthtmldata.setText(acb.getHtmldata());
            myViewHolder.txtcomments.setText(acb.getComments());

        }
        else
        {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {

        // With ten or fewer items there is no footer. Eleven items report twelve positions, and
        // the last one is the footer.
        if (aclist.size() <= 10){
            return aclist.size();
        }
        else
        {
            return aclist.size()+1;
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Any position at or past the data size is the footer type 0.
        return position >= aclist.size() ? 0 : VIEW_ITEM;
    }




    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView txtactivitytype, txtupdatedusername,txttime, txtcustomername, txthtmldata, txtcomments;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtactivitytype = itemView.findViewById(R.id.activitytypetextid);
            txtupdatedusername = itemView.findViewById(R.id.usernametextid);
            txttime = itemView.findViewById(R.id.timetextid);
            txtcustomername = itemView.findViewById(R.id.customernametextid);
            txthtmldata = itemView.findViewById(R.id.htmldataid);
            txtcomments = itemView.findViewById(R.id.commenttextid);


        }

    }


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
