/*
 * Binds a list of service records into a RecyclerView with a data row per record and, once the
 * list holds more than ten records, a trailing progress row. getItemCount decides whether the
 * extra row exists, getItemViewType marks it with type 0, and onCreateViewHolder inflates either
 * the record layout or the progress layout to match. onBindViewHolder fills each record row from
 * its list entry and builds a year, day and month badge from created_date. Clicks on a row go to
 * the registered ItemClickListner, and tapping the row body also expands or collapses a
 * sub-layout.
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
import com.taldalix.scsmart.services.bean.ServicePMSListResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServicePMSListAdapter extends RecyclerView.Adapter {

    private Context context;
    ServicePMSListResp.Data add;
    private List<ServicePMSListResp.Data> pmsListRespList;
    private ItemClickListner itemClickListner;
    /**
     * View type for record rows; getItemViewType returns 0 for the position past the last record,
     * and onCreateViewHolder maps every type other than this one to the progress layout.
     */
    private final int VIEW_ITEM = 1;
    /**
     * Read only when a progress holder is created, so changing it later does not affect footer
     * holders that already exist.
     */
    private boolean isFooterEnabled = true;


    /**
     * Keeps the caller's list reference, so later edits to that list show up on the next bind or
     * count.
     */
    public ServicePMSListAdapter(Context mCtx, List<ServicePMSListResp.Data> pmsListRespArrayList) {
        this.context = mCtx;
        this.pmsListRespList = pmsListRespArrayList;

    }

    public void setItemClickListner(ItemClickListner ic) {
        this.itemClickListner = ic;
    }

    /**
     * Replaces the list without any notify call, so the caller has to notify the adapter before
     * rows are redrawn.
     */
    public void setList(List<ServicePMSListResp.Data> lst) {
        this.pmsListRespList = lst;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // Any type other than VIEW_ITEM, which here means the footer's 0, gets the progress
            // bar layout.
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
        // A single try wraps the whole bind, so the first exception skips every later setText and
        // the fields after it keep whatever this recycled holder showed before; the failure is
        // logged with the row position.
        try {
            if (viewholder instanceof PMSListViewholder) {
            ((PMSListViewholder) viewholder).txtfullname.setText(pmsListRespList.get(position).client_name);

            ((PMSListViewholder) viewholder).txtdesignation.setText(pmsListRespList.get(position).client_location);
            ((PMSListViewholder) viewholder).txtcomment.setText(pmsListRespList.get(position).comments);
            ((PMSListViewholder) viewholder).txtstatus.setText(pmsListRespList.get(position).pms_status);
            // An empty full_name gives a blank letter; the letter itself is only logged.
            String fullName = String.valueOf(pmsListRespList.get(position).full_name);
            char letter = fullName.isEmpty() ? ' ' : fullName.charAt(0);
            Log.d("letter", String.valueOf(letter));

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
            // parse throws ParseException when the text before the first space is not in
            // yyyy-MM-dd form, which ends this row's binding here; the view below is given the
            // whole follow_up_date string, time included.
            Date date1 = sdf1.parse(dateString);
            dateString = sdf2.format(date1);
            ((PMSListViewholder) viewholder).txtcreateddate.setText(createdDateTime);

            //convert date
            String updateddate = pmsListRespList.get(position).updated_date;
            Log.d("updateddate", updateddate);
            // For a value shaped like yyyy-MM-dd HH:mm:ss, the date part is the first ten
            // characters and the time is what remains after trimming; with no space the whole
            // value is the date part and the time is empty.
            String updateddate1 = updateddate.split(" ")[0];
            Log.d("getdate", updateddate1);
            String updatedtime = updateddate.substring(updateddate1.length()).trim();
            Log.d("gettime", updatedtime);
            //parse the date part as yyyy-MM-dd and reformat it as dd-MM-yyyy
            SimpleDateFormat upasdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat upasdf2 = new SimpleDateFormat("dd-MM-yyyy");
            String updatedString = updateddate1;
            // A malformed date part throws here and leaves the badge below unbound; the view then
            // gets the full updated_date text.
            Date updateddate2 = upasdf1.parse(updatedString);
            updatedString = upasdf2.format(updateddate2);
            ((PMSListViewholder) viewholder).txtupdateddate.setText(updateddate);


            //get date
            String followuptime = pmsListRespList.get(position).created_date;
            Log.d("getfollowupdate", followuptime);
            // created_date, not follow_up_date, feeds the year, day and month badge.
            String getdate = followuptime.split(" ")[0];
            Log.d("getdateonly", getdate);
            // Splitting yyyy-MM-dd on dashes gives year, month and day at indexes 0, 1 and 2;
            // fewer than three parts throws ArrayIndexOutOfBoundsException, which the catch below
            // handles.
            String getd1 = getdate.split("-")[0];
            Log.d("getd1", getd1);
            String getd2 = getdate.split("-")[1];
            Log.d("getd2", getd2);
            String getd3 = getdate.split("-")[2];
            Log.d("getd3", getd3);


            ((PMSListViewholder) viewholder).txtYear.setText(getd1);
            String str = getd3;
            // Takes at most two characters after the second dash; a single-digit day is kept as is.
            String substring = str.substring(0, Math.min(2, str.length()));
            ((PMSListViewholder) viewholder).txtDay.setText(substring);

            String str1 = "N/A";
            // The month text is parsed as a number, so "07" becomes 7 and shows "JUL"; a number
            // outside 1 to 12 keeps "N/A", and non-digits throw NumberFormatException.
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
                ((ServicePMSListAdapter.ProgressViewHolder) viewholder).progressBar.setIndeterminate(true);

            }
        }
        catch (Exception e){
            Log.e("ServicePMSListAdapter", "Failed to bind row " + position, e);
        }

    }


    @Override
    public int getItemCount() {

        // Up to ten records give exactly that many rows; from eleven on, one more row is added, so
        // 11 records give 12 rows and position 11 is the progress footer.
        if(pmsListRespList.size()<=10) {
            return pmsListRespList.size();
        }else{
            return pmsListRespList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the list size can only be the footer position that getItemCount
        // added.
        return position >= pmsListRespList.size() ? 0 : VIEW_ITEM;
    }

    /**
     * Holds the views of one record row; some looked-up views, such as email, branch and region,
     * are not set by onBindViewHolder.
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
            imgquickedit = (ImageView) itemView.findViewById(R.id.img_quickedit_userlist);
            imgedituserlist = (ImageView) itemView.findViewById(R.id.img_edit_userlist);

            txtYear = (TextView) itemView.findViewById(R.id.id_date_year);
            txtDay = (TextView) itemView.findViewById(R.id.id_date_day);
            txtmonth = (TextView) itemView.findViewById(R.id.id_date_month);
            // Three views share this holder as their click handler, so onClick tells them apart by
            // view id.
            layoutuserlist.setOnClickListener(this);
            imgedituserlist.setOnClickListener(this);
            imgquickedit.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is told first, for any of the three views, using the adapter position,
            // which is RecyclerView.NO_POSITION when the row is no longer in the adapter.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
            switch (view.getId()) {
                // Only a tap on the row body toggles the sub-layout; the two icons just reach the
                // listener.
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
            // With the footer disabled the row is still created and takes space, but its spinner
            // is hidden.
            if (!isFooterEnabled) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
