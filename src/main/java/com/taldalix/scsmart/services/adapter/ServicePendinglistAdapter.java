/*
 * Shows follow-up records in a RecyclerView, one row per record plus a progress row after the last
 * record when there are more than ten. getItemCount adds the extra position, getItemViewType tags
 * it as type 0, and onCreateViewHolder picks the record or progress layout from that type.
 * onBindViewHolder copies text fields from the matching entry and builds a date badge by splitting
 * created_date. Taps on a row or its icons go to the ItemClickListner, and taps on the row body
 * also show or hide its sub-layout.
 */
package com.taldalix.scsmart.services.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.services.bean.ServiceFollowuplistresp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServicePendinglistAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ServiceFollowuplistresp.Data> pmsListRespList;
    private ItemClickListner itemClickListner;
    /**
     * Record rows use this type; the footer position is reported as 0 and falls to the progress
     * layout.
     */
    private final int VIEW_ITEM = 1;
    /**
     * Checked only in ProgressViewHolder's constructor to hide the spinner.
     */
    private boolean isFooterEnabled = true;


    /**
     * Stores the given list itself, so getItemCount and onBindViewHolder always read the caller's
     * current contents.
     */
    public ServicePendinglistAdapter(Context mCtx, List<ServiceFollowuplistresp.Data> pmsListRespArrayList) {
        this.context = mCtx;
        this.pmsListRespList = pmsListRespArrayList;

    }

    public void setItemClickListner(ItemClickListner ic) {
        this.itemClickListner = ic;
    }

    /**
     * Only the reference changes here; nothing is notified, so the RecyclerView keeps its old rows
     * until the caller notifies the adapter.
     */
    public void setList(List<ServiceFollowuplistresp.Data> lst) {
        this.pmsListRespList = lst;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // Every type except VIEW_ITEM, in practice the footer's 0, inflates the progress
            // layout.
            if (viewType == VIEW_ITEM) {
                Log.d("jeeee", "single_all_lead_row");
                View view = LayoutInflater.from(context).inflate(R.layout.service_displaypmslist, viewGroup, false);
                return new PMSListViewholder(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progressbar_item, viewGroup, false);
                return new ProgressViewHolder(view);
            }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Any exception in the bind stops it silently with nothing logged, so fields not yet set
        // keep the values from the row this holder showed before.
        try {
            if (viewholder instanceof PMSListViewholder) {
            ((PMSListViewholder) viewholder).txtfullname.setText(pmsListRespList.get(position).client_name);

            ((PMSListViewholder) viewholder).txtdesignation.setText(pmsListRespList.get(position).client_location);
            ((PMSListViewholder) viewholder).txtcomment.setText(pmsListRespList.get(position).comments);
            ((PMSListViewholder) viewholder).txtstatus.setText(pmsListRespList.get(position).pms_status);
            // An empty full_name logs an empty letter.
            String fullName = String.valueOf(pmsListRespList.get(position).full_name);
            Log.d("letter", fullName.isEmpty() ? "" : String.valueOf(fullName.charAt(0)));

            //convert date
            String createdDateTime = pmsListRespList.get(position).follow_up_date;
            Log.d("createddate", createdDateTime);
            // The time part after the space is only logged and may be absent.
            String date = createdDateTime.split(" ")[0];
            Log.d("getdate", date);
            Log.d("gettime", createdDateTime.substring(date.length()).trim());
            //parse the date part as yyyy-MM-dd and reformat it as dd-MM-yyyy
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
            String dateString = date;
            // A date part not in yyyy-MM-dd form makes parse throw, ending the bind; the view
            // below receives the unformatted follow_up_date, time and all.
            Date date1 = sdf1.parse(dateString);
            dateString = sdf2.format(date1);
            ((PMSListViewholder) viewholder).txtcreateddate.setText(createdDateTime);

            //convert date
            String updateddate = pmsListRespList.get(position).updated_date;
            Log.d("createddate", updateddate);
            // Everything before the first space is taken as the date and the trimmed rest as the
            // time; a value with no space gives an empty time.
            String updateddate1 = updateddate.split(" ")[0];
            Log.d("getdate", updateddate1);
            String updatedtime = updateddate.substring(updateddate1.length()).trim();
            Log.d("gettime", updatedtime);
            //parse the date part as yyyy-MM-dd and reformat it as dd-MM-yyyy
            SimpleDateFormat upasdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat upasdf2 = new SimpleDateFormat("dd-MM-yyyy");
            String updatedString = updateddate1;
            // The parsed result is not used for display; the view is set to the whole updated_date
            // string.
            Date updateddate2 = upasdf1.parse(updatedString);
            updatedString = upasdf2.format(updateddate2);
            ((PMSListViewholder) viewholder).txtupdateddate.setText(updateddate);


            //get date
            String followuptime = pmsListRespList.get(position).created_date;
            Log.d("getfollowupdate", followuptime);
            // The badge comes from created_date; split on dashes, a yyyy-MM-dd part yields year,
            // month and day, and fewer than three pieces throws out of the bind.
            String getdate = followuptime.split(" ")[0];
            Log.d("getdateonly", getdate);
            String getd1 = getdate.split("-")[0];
            Log.d("getd1", getd1);
            String getd2 = getdate.split("-")[1];
            Log.d("getd2", getd2);
            String getd3 = getdate.split("-")[2];
            Log.d("getd3", getd3);


            ((PMSListViewholder) viewholder).txtYear.setText(getd1);
            String str = getd3;
            // substring(0, 2) needs at least two characters, so a one-digit day throws
            // StringIndexOutOfBoundsException and both the day and the month keep their earlier
            // text.
            String substring = str.substring(0, 2);
            ((PMSListViewholder) viewholder).txtDay.setText(substring);

            String str1 = "N/A";
            // Integer.parseInt drops the leading zero, so "11" and "011" both map to "NOV";
            // numbers outside 1 to 12 leave "N/A".
            switch (Integer.parseInt(getd2)) {
                case 1:
                    str1 = "JAN";
                    break;
                case 2:
                    str1 = "FEB";
                    break;
                case 3:
                    str1 = "MAR";
                    break;
                case 4:
                    str1 = "APR";
                    break;
                case 5:
                    str1 = "MAY";
                    break;
                case 6:
                    str1 = "JUN";
                    break;
                case 7:
                    str1 = "JUL";
                    break;
                case 8:
                    str1 = "AUG";
                    break;
                case 9:
                    str1 = "SEP";
                    break;
                case 10:
                    str1 = "OCT";
                    break;
                case 11:
                    str1 = "NOV";
                    break;
                case 12:
                    str1 = "DEC";
                    break;
            }
            ((PMSListViewholder) viewholder).txtmonth.setText(str1);
            }
        
        else{
                ((ServicePendinglistAdapter.ProgressViewHolder) viewholder).progressBar.setIndeterminate(true);

            }
        }
        catch (Exception e){

        }

    }


    @Override
    public int getItemCount() {

        // Example: 10 records give 10 rows and no footer, while 25 records give 26 rows with the
        // footer at position 25.
        if(pmsListRespList.size()<=10) {
            return pmsListRespList.size();
        }else{
            return pmsListRespList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the single footer position can reach or pass the list size, given how getItemCount
        // counts.
        return position >= pmsListRespList.size() ? 0 : VIEW_ITEM;
    }

    /**
     * Looks up all row views once; onBindViewHolder fills the name, location, comment, status,
     * date and badge views only.
     */
    class PMSListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtfullname, txtstatus, txtemail, txtdesignation, txtbranch, txtregion, txtcomment, txtcreateddate, txtupdateddate;
        TextView txtYear, txtDay, txtmonth;
        TextView imgusertext;
        RelativeLayout expandeduserlist, layoutuserlist;
        ImageView imgquickedit, imgedituserlist;

        public PMSListViewholder(View itemView) {
            super(itemView);
            imgusertext = (TextView) itemView.findViewById(R.id.id_user_txt);
            imgquickedit = (ImageView) itemView.findViewById(R.id.img_quickedit_userlist);
            txtfullname = (TextView) itemView.findViewById(R.id.id_txt_fullname);

            txtemail = (TextView) itemView.findViewById(R.id.id_txt_email);
            txtstatus = (TextView) itemView.findViewById(R.id.id_txt_status);
            txtdesignation = (TextView) itemView.findViewById(R.id.id_txt_designation);
            txtbranch = (TextView) itemView.findViewById(R.id.id_txt_branch);
            txtregion = (TextView) itemView.findViewById(R.id.id_txt_region);
            txtcomment = (TextView) itemView.findViewById(R.id.id_txt_comment);
            txtcreateddate = (TextView) itemView.findViewById(R.id.id_txt_createddate);
            txtupdateddate = (TextView) itemView.findViewById(R.id.id_txt_updateddate);
            expandeduserlist = (RelativeLayout) itemView.findViewById(R.id.id_item_user_sub_layout);
            layoutuserlist = (RelativeLayout) itemView.findViewById(R.id.id_layout_userlist);
            imgedituserlist = (ImageView) itemView.findViewById(R.id.img_edit_userlist);

            txtYear = (TextView) itemView.findViewById(R.id.id_date_year);
            txtDay = (TextView) itemView.findViewById(R.id.id_date_day);
            txtmonth = (TextView) itemView.findViewById(R.id.id_date_month);
            // The row body and both icons report to this one handler.
            layoutuserlist.setOnClickListener(this);
            imgedituserlist.setOnClickListener(this);
            imgquickedit.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is called before any toggle, with the adapter position, which may be
            // RecyclerView.NO_POSITION when the row is no longer in the adapter.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
            switch (view.getId()) {
                // Tapping the row body flips the sub-layout between VISIBLE and GONE; icon taps
                // fall to default and only reach the listener.
                case R.id.id_layout_userlist:
                    if (expandeduserlist.getVisibility() == View.VISIBLE) {
                        expandeduserlist.setVisibility(View.GONE);
                    } else {
                        expandeduserlist.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBarRecycler);
            // When the footer is turned off the row remains but shows no spinner.
            if (!isFooterEnabled) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
