/*
 * Displays service report rows from Servicelistreportresp.Data and, for lists longer than ten,
 * adds one trailing progress row. getItemCount and getItemViewType work as a pair: positions below
 * the list size get VIEW_ITEM and the row layout, and the one extra position gets type 0 and the
 * progress layout. Binding fills client, location, assignee, status and region text, maps the
 * service type code to a label, and splits follow_up_date into year, month abbreviation and day.
 * Taps on a row or its edit icon go to the listener, and row taps also show or hide a sub layout.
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
import com.taldalix.scsmart.services.bean.Servicelistreportresp;

import java.util.List;

public class Serviceslistadapter extends RecyclerView.Adapter {
    private List<Servicelistreportresp.Data> serviceListRespList;
    private Context context;
    /**
     * onCreateViewHolder treats any type other than this one as the progress footer, and
     * getItemViewType returns 0 for that footer.
     */
    private final int VIEW_ITEM = 1;
    /**
     * Read only when a progress holder is created: while it is true, the footer's progress bar
     * stays visible.
     */
    private boolean isFooterEnabled = true;
    private ItemClickListner itemClickListner;

    public Serviceslistadapter(Context context, List<Servicelistreportresp.Data> datas) {
        this.context=context;
        this.serviceListRespList=datas;
    }

    public void setItemClickListner(ItemClickListner listner){
        this.itemClickListner = listner;
    }

    /**
     * Swaps only the reference; the footer count and row types follow the new list at the next
     * layout, once the RecyclerView is notified.
     */
    public void setList(List<Servicelistreportresp.Data> datalist){
        this.serviceListRespList=datalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Data rows are inflated with the context given to the constructor, so it must be
        // non-null; the footer uses the parent's context.
        if(viewType== VIEW_ITEM){
            Log.d("jeeee","single_all_lead_row");
            return new Serviceslistadapter.ServiceListViewHolder(LayoutInflater.from(context).inflate(R.layout.servivce_displayservicelist, parent, false));
        }else {
            return new Serviceslistadapter.ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false));
        }
    }

    /**
     * Data rows index serviceListRespList directly by position, while the footer position always
     * arrives with a ProgressViewHolder and takes the else branch.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any failure while binding, such as a missing field or a malformed date, is only logged,
        // so the row shows a blank service type and date.
        try {
            // The type and date labels are cleared first because holders are recycled, so an
            // exception later in binding leaves them blank instead of showing the previous row's
            // values.
            if(holder instanceof Serviceslistadapter.ServiceListViewHolder) {
                ((Serviceslistadapter.ServiceListViewHolder) holder).txtservicetype.setText("");
                ((Serviceslistadapter.ServiceListViewHolder) holder).txtYear.setText("");
                ((Serviceslistadapter.ServiceListViewHolder) holder).txtDay.setText("");
                ((Serviceslistadapter.ServiceListViewHolder) holder).txtmonth.setText("");
                ((Serviceslistadapter.ServiceListViewHolder) holder).txtfullname.setText(serviceListRespList.get(position).client_name);
                ((Serviceslistadapter.ServiceListViewHolder) holder).txtdesignation.setText(serviceListRespList.get(position).client_location);
                ((Serviceslistadapter.ServiceListViewHolder) holder).txtassigneduser.setText(serviceListRespList.get(position).full_name);
                ((Serviceslistadapter.ServiceListViewHolder) holder).txtstatus.setText(serviceListRespList.get(position).enquiry_status_name);
                ((Serviceslistadapter.ServiceListViewHolder) holder).txtregion.setText(serviceListRespList.get(position).region_name);

                // Logs the first letter of full_name, or nothing when it is empty.
                String fullname = String.valueOf(serviceListRespList.get(position).full_name);
                Log.d("letter", fullname.isEmpty() ? "" : String.valueOf(fullname.charAt(0)));

                String service_type_id=serviceListRespList.get(position).service_type_id;
                Log.d("getservicetypeid",service_type_id);
                // Codes other than "1", "2" and "3" leave the label blank; a null code throws and
                // is caught.
                if(service_type_id.equals("1")){
                    ((Serviceslistadapter.ServiceListViewHolder) holder).txtservicetype.setText("AMC");
                }else if(service_type_id.equals("2")){
                    ((Serviceslistadapter.ServiceListViewHolder) holder).txtservicetype.setText("CAMC");
                }else if (service_type_id.equals("3")){
                    ((Serviceslistadapter.ServiceListViewHolder) holder).txtservicetype.setText("PERCALL");
                }

                // follow_up_date is expected as "yyyy-MM-dd ..."
                String getfollowupdate = serviceListRespList.get(position).follow_up_date;
                Log.d("getfollowupdate",getfollowupdate);
                // Keeps the text before the first space as the date part; with no space, the whole
                // string is used.
                String getdateonly = getfollowupdate.split(" ")[0];
                Log.d("getdateonly",getdateonly);

                // The date part needs at least three dash-separated fields; with fewer,
                // followupdate[1] or [2] throws before any date label is set.
                String[] followupdate = getdateonly.split("-");
                String getd1 = followupdate[0];
                Log.d("getd1",getd1);
                String getd2 = followupdate[1];
                Log.d("getd2",getd2);
                // Below, only the first two characters of the third field are kept as the day; a
                // one-character day makes substring throw after the year is already shown, so day
                // and month stay blank.
                String getd3 = followupdate[2];
                Log.d("getd3",getd3);

                ((Serviceslistadapter.ServiceListViewHolder) holder).txtYear.setText(getd1);
                ((Serviceslistadapter.ServiceListViewHolder) holder).txtDay.setText(getd3.substring(0,2));

                // The month field is parsed as an integer, so "07" gives 7 and then JUL; 0 or
                // values above 12 keep N/A, and non-digits throw NumberFormatException, leaving
                // the month blank.
                int month = Integer.parseInt(getd2);
                String monthvalue = "N/A";
                if(month==1){
                    monthvalue = "JAN";
                }else if(month==2){
                    monthvalue = "FEB";
                }else if(month==3){
                    monthvalue = "MAR";
                }else if(month==4){
                    monthvalue = "APR";
                }else if(month==5){
                    monthvalue = "MAY";
                }else if(month==6){
                    monthvalue = "JUN";
                }else if(month==7){
                    monthvalue = "JUL";
                }else if(month==8){
                    monthvalue = "AUG";
                }else if(month==9){
                    monthvalue = "SEP";
                }else if(month==10){
                    monthvalue = "OCT";
                }else if(month==11){
                    monthvalue = "NOV";
                }else if(month==12){
                    monthvalue = "DEC";
                }

                ((Serviceslistadapter.ServiceListViewHolder) holder).txtmonth.setText(monthvalue);
            }else {
                ((Serviceslistadapter.ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }catch (Exception e){
            Log.e("error",e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Ten or fewer items get no footer; with 11 items the count is 12 and position 11 is the
        // footer.
        if (serviceListRespList.size() <= 10) return serviceListRespList.size();
        else {
            return serviceListRespList.size() + 1;
        }
    }


    public int getItemViewType(int position) {
        // Any position at or past the list size is the footer; with ten or fewer items
        // getItemCount never reaches such a position.
        return position >= serviceListRespList.size() ? 0 : VIEW_ITEM;
    }

    /**
     * Views are looked up once per holder and reused while rows scroll; only the row layout and
     * the edit icon take clicks.
     */
    class ServiceListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtcontact,txtfollowup;
        TextView txtfullname,txtdesignation,txtassigneduser,txtstatus,txtregion,txtservicetype,imgusertext;
        RelativeLayout layoutuserlist,expandeduserlist;

        TextView txtYear, txtDay, txtmonth;

        ImageView imgedituserlist;

        public ServiceListViewHolder(@NonNull View itemView) {
            super(itemView);
            imgusertext=itemView.findViewById(R.id.id_user_txt);
            txtfullname=itemView.findViewById(R.id.id_txt_fullname);
            txtdesignation=itemView.findViewById(R.id.id_txt_designation);
            txtassigneduser=itemView.findViewById(R.id.id_txt_assigneduser);
            txtstatus=itemView.findViewById(R.id.id_txt_status);
            txtregion=itemView.findViewById(R.id.id_txt_region);
            txtservicetype=itemView.findViewById(R.id.id_txt_servicetype);
            expandeduserlist=itemView.findViewById(R.id.id_item_user_sub_layout);
            layoutuserlist=itemView.findViewById(R.id.id_layout_userlist);
            imgedituserlist=itemView.findViewById(R.id.img_edit_userlist);

            txtYear = itemView.findViewById(R.id.id_date_year);
            txtDay = itemView.findViewById(R.id.id_date_day);
            txtmonth = itemView.findViewById(R.id.id_date_month);

            layoutuserlist.setOnClickListener(this);
            imgedituserlist.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called first for both the row layout and the edit icon, so it must
            // tell them apart by view id; the position can be RecyclerView.NO_POSITION (-1) during
            // an update.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
            // Only row taps toggle the sub layout; edit icon taps leave it as it is.
            if (v.getId() == R.id.id_layout_userlist) {

                if (expandeduserlist.getVisibility() == View.VISIBLE) {
                    expandeduserlist.setVisibility(View.GONE);
                } else {
                    expandeduserlist.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Holds the footer's bar, which onBindViewHolder sets to indeterminate; no list data is bound
     * to it.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBarRecycler);
            if (!isFooterEnabled) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
