/*
 * Renders report rows built from ServicePmslistReportresp.Data items: client name, location,
 * comment and status, the raw follow-up and updated date strings, and a year/day/month badge split
 * out of created_date. Lists longer than ten items get one extra trailing row that holds an
 * indeterminate progress bar. getItemCount adds that row and getItemViewType marks it with type 0,
 * so onCreateViewHolder and onBindViewHolder pick the footer holder for it. Tapping a row passes
 * the view and position to the registered ItemClickListner and toggles the row's expanded section.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.services.bean.ServicePmslistReportresp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServicePmsreportlistadapter extends RecyclerView.Adapter {

    private Context context;
    private List<ServicePmslistReportresp.Data> pmsListRespList;

    private ItemClickListner itemClickListner;

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public ServicePmsreportlistadapter(Context context, List<ServicePmslistReportresp.Data> pmsListRespList) {
        this.context = context;
        this.pmsListRespList = pmsListRespList;
    }

    /**
     * Only the reference is replaced; the footer decision in getItemCount follows the new list's
     * size once the RecyclerView is notified.
     */
    public void setList(List<ServicePmslistReportresp.Data> pmsListRespList) {
        this.pmsListRespList = pmsListRespList;
    }

    /**
     * View type for data rows; the footer uses 0, which getItemViewType returns for any position
     * past the end of the list.
     */
    private final int VIEW_ITEM = 1;
    /**
     * Read when a ProgressViewHolder is built; with false the footer row is still counted, but its
     * spinner is hidden.
     */
    private boolean isFooterEnabled = true;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Data rows inflate with the adapter's own context, the footer with the parent's.
        if(viewType==VIEW_ITEM){
            Log.d("jeeee", "single_all_lead_row");
            View view = LayoutInflater.from(context).inflate(R.layout.service_displaypmslist, parent, false);
            return new ServicePmsreportlistadapter.PMSListViewholder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);
            return new ServicePmsreportlistadapter.ProgressViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding, such as a null date string, an unparseable date or a
        // day part shorter than two characters, is caught and dropped, and the row keeps whatever
        // was set before the throw. The five date views are blanked first, so such a row shows
        // empty dates instead of values left from a recycled holder.
        try {
            // Any holder that is not a data row is the footer, which only needs its spinner set to
            // indeterminate.
            if (holder instanceof PMSListViewholder) {

                (( PMSListViewholder) holder).txtfullname.setText(pmsListRespList.get(position).client_name);
                (( PMSListViewholder) holder).txtdesignation.setText(pmsListRespList.get(position).client_location);
                (( PMSListViewholder) holder).txtcomment.setText(pmsListRespList.get(position).comments);
                (( PMSListViewholder) holder).txtstatus.setText(pmsListRespList.get(position).pms_status);
                (( PMSListViewholder) holder).txtcreateddate.setText("");
                (( PMSListViewholder) holder).txtupdateddate.setText("");
                (( PMSListViewholder) holder).txtYear.setText("");
                (( PMSListViewholder) holder).txtDay.setText("");
                (( PMSListViewholder) holder).txtmonth.setText("");

                // An empty full_name logs an empty letter, and a null one becomes "null", giving
                // 'n'; the letter is only logged.
                String FullName = String.valueOf(pmsListRespList.get(position).full_name);
                Log.d("letter", FullName.isEmpty() ? "" : String.valueOf(FullName.charAt(0)));

                // follow_up_date may omit the time part after the space; gettime is then empty.
                String createddate=(pmsListRespList.get(position).follow_up_date);
                Log.d("createddate",createddate);


                // For "2024-03-15 10:20:00" the parts are "2024-03-15" and "10:20:00"; the date
                // part is parsed as yyyy-MM-dd and reformatted to "15-03-2024", while the view
                // below receives the raw follow_up_date unchanged.
                String[] separated = createddate.split(" ");
                String getdate=separated[0];
                String gettime=separated.length > 1 ? separated[1] : "";
                Log.d("getdate",getdate);
                Log.d("gettime",gettime);

                SimpleDateFormat Date = new SimpleDateFormat("yyyy-MM-dd");
                // A string that does not match yyyy-MM-dd throws ParseException here, which skips
                // every later step of this bind and leaves the updated date and the badge blank.
                Date date = Date.parse(getdate);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");
                String finalString = newFormat.format(date);

                (( PMSListViewholder) holder).txtcreateddate.setText(createddate);

                String updateddate=(pmsListRespList.get(position).updated_date);
                Log.d("createddate",updateddate);


                // Same split, parse and reformat as for follow_up_date, applied to updated_date;
                // the view again receives the raw string.
                String[] separatedUPdatedDate = updateddate.split(" ");
                String getdateU=separatedUPdatedDate[0];
                String gettimeU=separatedUPdatedDate.length > 1 ? separatedUPdatedDate[1] : "";
                Log.d("getdate",getdateU);
                Log.d("gettime",gettimeU);

                SimpleDateFormat DateU = new SimpleDateFormat("yyyy-MM-dd");
                Date dateU = DateU.parse(getdateU);
                SimpleDateFormat newFormatU = new SimpleDateFormat("dd-MM-yyyy");
                String finalStringU = newFormatU.format(dateU);

                (( PMSListViewholder) holder).txtupdateddate.setText(updateddate);

                String createddate1=(pmsListRespList.get(position).created_date);
                Log.d("getfollowupdate",createddate1);
                // Only the part before the first space feeds the badge.
                String[] separated1 = createddate1.split(" ");
                String getdate1=separated1[0];
                Log.d("getdateonly",getdate1);

                // created_date is "yyyy-MM-dd ...": year, month, day
                String[] separated2 = getdate1.split("-");
                // For "2024-03-15 10:20:00", city is "2024", state "03" and state1 "15"; fewer
                // than three dash-separated parts throws here and leaves the badge blank.
                String city = separated2[0];
                Log.d("getd1",city);
                String state = separated2[1];
                Log.d("getd2",state);

                String state1 = separated2[2];
                Log.d("getd3",state1);

                (( PMSListViewholder) holder).txtYear.setText(city);
                (( PMSListViewholder) holder).txtDay.setText(state1.substring(0,2));

                // The day view above keeps the first two characters of state1, so a one-digit day
                // such as "5" throws before the month is set. parseInt accepts the leading zero,
                // so "03" becomes 3, while a non-numeric month throws.
                int monthnum=Integer.parseInt(state);
                // Any number outside 1 to 12 matches no branch and keeps this label.
                String month = "N/A";
                if(monthnum==1)

                {
                    month="JAN";

                }
                else if(monthnum==2)
                {

                    month="FEB";

                }
                else if(monthnum==3)
                {

                    month="MAR";

                }
                else if(monthnum==4)
                {

                    month="APR";

                }
                else if(monthnum==5)
                {

                    month="MAY";

                }
                else if(monthnum==6)
                {

                    month="JUN";

                }
                else if(monthnum==7)
                {

                    month="JUL";

                }
                else if(monthnum==8)
                {

                    month="AUG";

                }
                else if(monthnum==9)
                {

                    month="SEP";

                }
                else if(monthnum==10)
                {

                    month="OCT";

                }
                else if(monthnum==11)
                {

                    month="NOV";

                }
                else if(monthnum==12)
                {

                    month="DEC";

                }

                (( PMSListViewholder) holder).txtmonth.setText(month);

            }else {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }

        }catch (Exception e)
        {

        }

    }

    /**
     * Holds the views of one report row; the row body and both edit icons all share the holder's
     * onClick.
     */
    class PMSListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView imgusertext,txtfullname,txtemail,txtstatus,txtdesignation,txtbranch,txtregion,txtcreateddate,txtupdateddate;
        TextView txtcomment,txtYear,txtDay,txtmonth;
        RelativeLayout expandeduserlist,layoutuserlist;
        ImageView imgquickedit,imgedituserlist;

        public PMSListViewholder(@NonNull View itemView) {
            super(itemView);
            imgusertext =itemView.findViewById(R.id.id_user_txt);
            txtfullname = itemView.findViewById(R.id.id_txt_fullname);
            txtemail = itemView.findViewById(R.id.id_txt_email);
            txtstatus = itemView.findViewById(R.id.id_txt_status);
            txtdesignation = itemView.findViewById(R.id.id_txt_designation);
            txtbranch = itemView.findViewById(R.id.id_txt_branch);
            txtregion = itemView.findViewById(R.id.id_txt_region);
            txtcomment=itemView.findViewById(R.id.id_txt_comment);
            txtcreateddate=itemView.findViewById(R.id.id_txt_createddate);
            txtupdateddate=itemView.findViewById(R.id.id_txt_updateddate);
            expandeduserlist = itemView.findViewById(R.id.id_item_user_sub_layout);
            layoutuserlist = itemView.findViewById(R.id.id_layout_userlist);
            imgquickedit=itemView.findViewById(R.id.img_quickedit_userlist);
            imgedituserlist = itemView.findViewById(R.id.img_edit_userlist);
            txtYear = itemView.findViewById(R.id.id_date_year);
            txtDay = itemView.findViewById(R.id.id_date_day);
            txtmonth = itemView.findViewById(R.id.id_date_month);




            // One handler serves all three views; onClick tells them apart by view id.
            layoutuserlist.setOnClickListener(this::onClick);
            imgedituserlist.setOnClickListener(this::onClick);
            imgquickedit.setOnClickListener(this::onClick);


        }

        @Override
        public void onClick(View view) {
            // The listener is called before the expand toggle, for each of the three views, and
            // gets -1 (NO_POSITION) if the row was already removed.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
            // Only a tap on the row body toggles the expanded sub-layout; the edit icons just
            // notify the listener. onBindViewHolder never resets this visibility, so a recycled
            // holder keeps its expanded state for whichever item it shows next.
            if (view.getId() == R.id.id_layout_userlist) {

                if (expandeduserlist.getVisibility() == View.VISIBLE) {
                    expandeduserlist.setVisibility(View.GONE);
                } else {
                    expandeduserlist.setVisibility(View.VISIBLE);
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        // more than 10 items gets an extra footer row for the progress bar
        if(pmsListRespList.size()<=10){
            return pmsListRespList.size();
        }else{
            // For example, 25 items give 26 rows, and the footer sits at position 25; exactly 10
            // items give 10 rows and no footer.
            return (pmsListRespList.size() + 1);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to or past the list size can only be the footer added by getItemCount.
        return position >= pmsListRespList.size() ? 0: VIEW_ITEM;
    }

    /**
     * Footer holder; onBindViewHolder makes its spinner indeterminate.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBarRecycler);
            // isFooterEnabled is checked only at creation, so holders built earlier keep their
            // visibility.
            if (!isFooterEnabled) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
