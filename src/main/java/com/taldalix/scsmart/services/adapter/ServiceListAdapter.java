/*
 * Feeds a RecyclerView with service records: one row per list entry and, once the list exceeds ten
 * entries, one trailing progress-spinner row. Positions past the list end get the footer view type
 * and become the spinner row. A row click notifies an optional listener and toggles an expandable
 * sub-layout. onBindViewHolder blanks the status, region, type and date views, fills client,
 * assigned-user, status and region text, maps the service type id to a label, and splits the
 * follow-up date into year, day and month boxes. All of this runs in one try block, so the first
 * exception stops the rest of the row and is logged.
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
import com.taldalix.scsmart.services.bean.ServiceListResp;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter{

    /**
     * Type for data rows. getItemViewType returns 0 only for the footer position.
     */
    private final int VIEW_ITEM = 1;
    /**
     * Shared by getItemCount, getItemViewType and onBindViewHolder. A null list throws in
     * getItemCount, which has no guard.
     */
    private List<ServiceListResp.data> serviceListRespList;
    private Context context;
    private ItemClickListner itemClickListner;
    private boolean isFooterEnabled = true;

    public ServiceListAdapter(Context context, List<ServiceListResp.data> serviceListRespList) {
        this.context = context;
        this.serviceListRespList = serviceListRespList;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Replaces the reference without notifying, so the caller must signal the change before the
     * RecyclerView redraws.
     */
    public void setList(List<ServiceListResp.data> serviceListRespList){
        this.serviceListRespList = serviceListRespList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any other type, in practice the footer's 0, gets the progress layout inflated with the
        // parent's context.
        if (viewType == VIEW_ITEM){
            Log.d("jeeee","single_all_lead_row");
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.servivce_displayservicelist, viewGroup, false);
            holder = new ServiceListViewHolder(view);
        }else {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.progressbar_item, viewGroup, false);
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A single try block covers the whole bind, so the first exception skips every later step
        // and is logged. Views already filled keep their new text, and once the blanking has run,
        // the status, region, type and date views stay blank.
        try {
            if (holder instanceof ServiceListViewHolder){
                ((ServiceListViewHolder) holder).txtfullname.setText(serviceListRespList.get(position).client_name);
                ((ServiceListViewHolder) holder).txtdesignation.setText(serviceListRespList.get(position).client_location);
                ((ServiceListViewHolder) holder).txtassigneduser.setText(serviceListRespList.get(position).full_name);
                ((ServiceListViewHolder) holder).txtstatus.setText("");
                ((ServiceListViewHolder) holder).txtregion.setText("");
                ((ServiceListViewHolder) holder).txtservicetype.setText("");
                ((ServiceListViewHolder) holder).txtYear.setText("");
                ((ServiceListViewHolder) holder).txtDay.setText("");
                ((ServiceListViewHolder) holder).txtmonth.setText("");
                // An empty full_name gives an empty letter.
                String fullname = String.valueOf(serviceListRespList.get(position).full_name);
                String letter = fullname.isEmpty() ? "" : String.valueOf(fullname.charAt(0));
                Log.d("letter", letter);
                ((ServiceListViewHolder) holder).txtstatus.setText(serviceListRespList.get(position).enquiry_status_name);
                ((ServiceListViewHolder) holder).txtregion.setText(serviceListRespList.get(position).region_name);

                // The date is handled after this check, so a null id, which throws, also leaves
                // the year, day and month boxes blank.
                String getservicetypeid = serviceListRespList.get(position).service_type_id;
                Log.d("getservicetypeid", getservicetypeid);
                // Only ids "1", "2" and "3" set a label. Any other id leaves the label empty, and
                // a null id throws.
                if (getservicetypeid.equals("1")){
                    ((ServiceListViewHolder) holder).txtservicetype.setText("AMC");
                }else if (getservicetypeid.equals("2")){
                    ((ServiceListViewHolder) holder).txtservicetype.setText("CAMC");
                }else if (getservicetypeid.equals("3")){
                    ((ServiceListViewHolder) holder).txtservicetype.setText("PERCALL");
                }

                String getfollowupdate = serviceListRespList.get(position).follow_up_date;
                Log.d("getfollowupdate", getfollowupdate);
                // For "2024-03-15 10:30:00" the split gives "2024-03-15", then "2024", "03" and
                // "15": year 2024, day 15, month MAR. A date part with fewer than two dashes
                // throws before the year box is set.
                String[] getfolowupdate = getfollowupdate.split(" ");
                String getdateonly = getfolowupdate[0];
                Log.d("getdateonly", getdateonly);
                String[] getonlydate = getdateonly.split("-");
                String getd1 = getonlydate[0];
                Log.d("getd1", getd1);
                String getd2 = getonlydate[1];
                Log.d("getd2", getd2);
                String getd3 = getonlydate[2];
                // The day box keeps two characters, so "15T10" shows "15". A one-character day
                // such as "5" throws at substring, leaving day and month blank while the year
                // stays set.
                Log.d("getd3", getd3);
                ((ServiceListViewHolder) holder).txtYear.setText(getd1);
                ((ServiceListViewHolder) holder).txtDay.setText(getd3.substring(0, 2));
                // The year and day are already shown when this runs. parseInt does not trim, so "
                // 03" or any non-numeric month throws and leaves the month box blank rather than
                // "N/A". Only numeric values outside 1 to 12, such as "13", reach "N/A".
                int getmonth = Integer.parseInt(getd2);
                String setmonth="N/A";
                if (getmonth==1){
                    setmonth="JAN";
                }else if (getmonth==2){
                    setmonth="FEB";
                }else if (getmonth==3){
                    setmonth="MAR";
                }else if (getmonth==4){
                    setmonth="APR";
                }else if (getmonth==5){
                    setmonth="MAY";
                }else if (getmonth==6){
                    setmonth="JUN";
                }else if (getmonth==7){
                    setmonth="JUL";
                }else if (getmonth==8){
                    setmonth="AUG";
                }else if (getmonth==9){
                    setmonth="SEP";
                }else if (getmonth==10){
                    setmonth="OCT";
                }else if (getmonth==11){
                    setmonth="NOV";
                }else if (getmonth==12){
                    setmonth="DEC";
                }
                ((ServiceListViewHolder) holder).txtmonth.setText(setmonth);


            }else
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }catch (Exception e){
            // Logs only the message; the exception type and stack trace are not recorded.
            Log.e("error", e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // 10 entries give 10 rows. 11 give 12, the last being the spinner at position 11. An empty
        // list gives 0.
        if (serviceListRespList.size() <= 10){
            return serviceListRespList.size();
        }
        else {
            return (serviceListRespList.size() + 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position from the list size upward is the footer, type 0.
        return position >= serviceListRespList.size() ? 0 : VIEW_ITEM;
    }

    /**
     * Inner class, so onClick reads the adapter's listener as it is at click time.
     */
    class ServiceListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtfullname, txtassigneduser, txtcontact,txtstatus,txtdesignation,txtfollowup,imgusertext,txtregion,txtservicetype,txtamcdate;
        RelativeLayout expandeduserlist,layoutuserlist;
        ImageView imgedituserlist;
        TextView txtYear,txtDay,txtmonth;

        public ServiceListViewHolder(View v) {
            super(v);
            // The two views given click listeners below must exist in the layout, or the
            // constructor throws NullPointerException.
            imgusertext = (TextView)v.findViewById(R.id.id_user_txt);
            txtfullname = (TextView)v.findViewById(R.id.id_txt_fullname);
            txtdesignation = (TextView)v.findViewById(R.id.id_txt_designation);
            txtassigneduser = (TextView)v.findViewById(R.id.id_txt_assigneduser);
            txtstatus = (TextView)v.findViewById(R.id.id_txt_status);
            txtregion = (TextView)v.findViewById(R.id.id_txt_region);
            txtservicetype = (TextView)v.findViewById(R.id.id_txt_servicetype);
            expandeduserlist = (RelativeLayout)v.findViewById(R.id.id_item_user_sub_layout);
            layoutuserlist = (RelativeLayout)v.findViewById(R.id.id_layout_userlist);
            imgedituserlist = (ImageView)v.findViewById(R.id.img_edit_userlist);
            txtYear = (TextView)v.findViewById(R.id.id_date_year);
            txtDay = (TextView)v.findViewById(R.id.id_date_day);
            txtmonth = (TextView)v.findViewById(R.id.id_date_month);


            //onclick listeners
            layoutuserlist.setOnClickListener(this);
            imgedituserlist.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener runs first for both clickable views. The position comes from
            // getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) when the row is no
            // longer bound to a position.
            if(itemClickListner != null)
                itemClickListner.onItemClick(view, getAdapterPosition());
            switch (view.getId()){
                // Only the row layout toggles the sub-layout. Its visibility is kept on the view
                // and not reset during binding, so a recycled view keeps its expanded state.
                case R.id.id_layout_userlist:
                    if (expandeduserlist.getVisibility()==View.VISIBLE){
                        expandeduserlist.setVisibility(View.GONE);
                    }else {
                        expandeduserlist.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Spinner footer. The flag is read once at construction, and while it is true the bar stays
     * visible.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBarRecycler);
            if (!isFooterEnabled){
                progressBar.setVisibility(View.GONE);
            }
        }
    }

}
