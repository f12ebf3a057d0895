/*
 * Binds a list of service entries to a RecyclerView: each row shows the created date split into
 * year, month abbreviation and day, the follow-up and updated date strings, the client name,
 * location, comment and status, and an initial taken from full_name. getItemCount and
 * getItemViewType together add one footer position past the data once the list holds more than 10
 * entries, and onCreateViewHolder builds a ProgressViewHolder for it. Taps on a row's main layout
 * and its two edit icons go to the shared ItemClickListner, and the main layout also expands or
 * collapses the row's sub-layout. setList only swaps the backing list, so callers refresh the
 * adapter themselves.
 */
package com.taldalix.scsmart.services.adapter;

import android.annotation.SuppressLint;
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
import com.taldalix.scsmart.services.bean.ServiceAdvancedlistresp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServiceAdvancedlistadapter extends RecyclerView.Adapter {
    /**
     * View type for a data row; getItemViewType returns 0 for the footer position, and
     * onCreateViewHolder builds a ProgressViewHolder for any type other than this one.
     */
    private final int VIEW_ITEM = 1;

    private Context context;
    /**
     * Read by position on every bind and by size() in getItemCount and getItemViewType, so it must
     * be non-null whenever the RecyclerView queries the adapter.
     */
    private List<ServiceAdvancedlistresp.Data> pmsListRespList;

    /**
     * Shared by every PMSListViewholder; while it is null, taps only toggle the expandable
     * section.
     */
    private ItemClickListner itemClickListner;


    public ServiceAdvancedlistadapter(Context context, List<ServiceAdvancedlistresp.Data> pmsListRespList) {
        this.context = context;
        this.pmsListRespList = pmsListRespList;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Only the reference changes; the RecyclerView shows the new entries after the caller calls
     * one of the adapter's notify methods.
     */
    public void setList(List<ServiceAdvancedlistresp.Data> pmsListRespList) {
        this.pmsListRespList = pmsListRespList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Data rows use the service_displaypmslist layout; the footer type 0 falls through to the
        // else branch and gets the progress bar layout.
        if (viewType == VIEW_ITEM) {
            Log.d("jeeee", "single_all_lead_row");

            return new PMSListViewholder(LayoutInflater.from(context).inflate(R.layout.service_displaypmslist, parent, false));
        }
        else {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception here, from a short or malformed date string, a null field or an unknown
        // month, is swallowed; the row's texts are cleared first so a recycled holder does not
        // keep showing another entry's text.
        try {
            if (holder instanceof PMSListViewholder) {
                clearRow((PMSListViewholder) holder);

                // created_date is expected as a date, a space and a time; only the part before the
                // first space is kept, and splitting it on dashes gives year d1, month number d2
                // and day d3.
                String createddate = (pmsListRespList.get(position).created_date);
                Log.d("datef", createddate);
                String getdateandtime3[] = createddate.split(" ");
                String dateonly = getdateandtime3[0];
                Log.d("getdateonly", dateonly);

                String date1[] =((dateonly).split("-"));
                String d1 = date1[0];
                Log.d("getd1", d1);
                String d2 = date1[1];
                Log.d("getd2", d2);
                String d3 = date1[2];
                Log.d("getd3", d3);


                String getcreateddate = (pmsListRespList.get(position).follow_up_date);
                Log.d("createddate", getcreateddate);

                String getupdateddate = (pmsListRespList.get(position).updated_date);
                Log.d("updateddate", getupdateddate);


                ((PMSListViewholder) holder).txtYear.setText(d1);
                ((PMSListViewholder) holder).txtDay.setText(d3.substring(0,2));
                ((PMSListViewholder) holder).txtcreateddate.setText(getcreateddate);
                ((PMSListViewholder) holder).txtupdateddate.setText(getupdateddate);
                ((PMSListViewholder) holder).txtfullname.setText(pmsListRespList.get(position).client_name);
                ((PMSListViewholder) holder).txtdesignation.setText(pmsListRespList.get(position).client_location);
                ((PMSListViewholder) holder).txtcomment.setText(pmsListRespList.get(position).comments);
                ((PMSListViewholder) holder).txtstatus.setText(pmsListRespList.get(position).pms_status);

                // String.valueOf turns a null full_name into "null", so the initial shown is 'n'
                // rather than an exception; an empty name shows no initial.
                String fullName = String.valueOf(pmsListRespList.get(position).full_name);

                ((PMSListViewholder) holder).imgusertext.setText(fullName.isEmpty() ? "" : fullName.substring(0, 1));


                // follow_up_date may omit the time part, in which case gettime1 is empty.
                String getdatetime1[] =getcreateddate.split(" ");
                String getdate1 =getdatetime1[0];
                Log.d("getdate",getdate1);
                String gettime1 =getdatetime1.length > 1 ? getdatetime1[1] : "";
                Log.d("gettime",gettime1);
                // Parsing follow_up_date as yyyy-MM-dd throws ParseException for any other shape,
                // and so does updated_date below; either lands in the catch before txtmonth is
                // set, so the month stays blank while the views filled above keep their text.
                SimpleDateFormat inputdate=new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat selecteddate=new SimpleDateFormat("dd-MM-yyyy");
                Date datecall=inputdate.parse(getdate1);
                String follow_update =selecteddate.format(datecall);

                // updated_date is split and reparsed the same way, and a missing time part leaves
                // gettime empty just as above.
                String getdatetime[] =getupdateddate.split(" ");
                String getdate =getdatetime[0];
                Log.d("getdate",getdate);
                String gettime =getdatetime.length > 1 ? getdatetime[1] : "";
                Log.d("gettime",gettime);
                SimpleDateFormat inputdate1=new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat selecteddate1=new SimpleDateFormat("dd-MM-yyyy");
                Date datecall1=inputdate1.parse(getdate);
                String updated_date =selecteddate1.format(datecall1);



                // parseInt accepts a leading zero, so a month part of "04" gives 4 and then "APR";
                // a non-numeric part throws and is swallowed, leaving the month blank.
                int d2value= Integer.parseInt(d2);
                // Any number outside 1 to 12 keeps this "N/A" label.
                String month = "N/A";

                if (d2value== 1) {
                    month = "JAN";
                }
                else if (d2value== 2) {
                    month = "FEB";
                } else if (d2value== 3) {
                    month = "MAR";
                } else if (d2value== 4) {
                    month = "APR";
                } else if (d2value== 5) {
                    month = "MAY";
                } else if (d2value== 6) {
                    month = "JUN";
                } else if (d2value== 7) {
                    month = "JUL";
                } else if (d2value== 8) {
                    month = "AUG";
                } else if (d2value== 9) {
                    month = "SEP";
                } else if (d2value== 10) {
                    month = "OCT";
                } else if (d2value== 11) {
                    month = "NOV";
                } else if (d2value== 12) {
                    month = "DEC";
                }
                ((PMSListViewholder) holder).txtmonth.setText(month);


            } else {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }
        catch (Exception ignored) {
        }
    }

    /**
     * Blanks every text view that onBindViewHolder fills, so a bind that fails partway shows only
     * the fields set before the failure, never a previous entry's values.
     */
    private void clearRow(PMSListViewholder h) {
        h.txtYear.setText("");
        h.txtDay.setText("");
        h.txtmonth.setText("");
        h.txtcreateddate.setText("");
        h.txtupdateddate.setText("");
        h.txtfullname.setText("");
        h.txtdesignation.setText("");
        h.txtcomment.setText("");
        h.txtstatus.setText("");
        h.imgusertext.setText("");
    }


    /**
     * Example: 10 entries give 10 positions with no footer, while 11 entries give 12 positions,
     * the last one being the progress footer.
     */
    @Override
    public int getItemCount() {
        // lists longer than 10 get an extra footer row for the progress bar
        if (pmsListRespList.size() <= 10) {
            return pmsListRespList.size();
        } else {
            return pmsListRespList.size() + 1;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Any position at or past the list size is the footer; with 11 entries, position 11 gets
        // type 0.
        return (position >= pmsListRespList.size()) ? 0 : VIEW_ITEM;
    }

    /**
     * Looks up the row views once per inflated layout; as an inner class it reads the adapter's
     * current itemClickListner at tap time, so a listener set later also reaches holders that
     * already exist.
     */
    class PMSListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtfullname,txtemail,txtdesignation,txtbranch,txtregion,txtcomment,txtstatus,txtcreateddate,txtupdateddate;
        RelativeLayout expandeduserlist,layoutuserlist;
        TextView imgusertext;
        TextView txtYear,txtmonth,txtDay;

        ImageView imgedituserlist,imgquickedit;

        @SuppressLint("WrongViewCast")
        public PMSListViewholder(View itemView) {
            super(itemView);

            imgusertext=itemView.findViewById(R.id.id_user_txt);
            txtfullname = itemView.findViewById(R.id.id_txt_fullname);
            txtemail = itemView.findViewById(R.id.id_txt_email);
            txtstatus = itemView.findViewById(R.id.id_txt_status);
            txtdesignation = itemView.findViewById(R.id.id_txt_designation);
            txtbranch = itemView.findViewById(R.id.id_txt_branch);
            txtregion = itemView.findViewById(R.id.id_txt_region);
            txtcomment = itemView.findViewById(R.id.id_txt_comment);

            txtcreateddate = itemView.findViewById(R.id.id_txt_createddate);
            txtupdateddate = itemView.findViewById(R.id.id_txt_updateddate);

            expandeduserlist= itemView.findViewById(R.id.id_item_user_sub_layout);
            layoutuserlist= itemView.findViewById(R.id.id_layout_userlist);
            imgquickedit=itemView.findViewById(R.id.img_quickedit_userlist);
            imgedituserlist=itemView.findViewById(R.id.img_edit_userlist);

            txtYear=itemView.findViewById(R.id.id_date_year);
            txtDay=itemView.findViewById(R.id.id_date_day);
            txtmonth=itemView.findViewById(R.id.id_date_month);

            // All three clickable views share onClick, which tells them apart by view id.
            layoutuserlist.setOnClickListener(this);
            imgedituserlist.setOnClickListener(this);
            imgquickedit.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // The listener runs before the expand toggle and receives getAdapterPosition(), which
            // is RecyclerView.NO_POSITION (-1) if the holder no longer maps to an item.
            if (itemClickListner !=null){
                itemClickListner.onItemClick(view,getAdapterPosition());
            }

            // Only the main row layout switches the sub-layout between VISIBLE and GONE; the two
            // edit icons reach the listener alone.
            if (view.getId()==R.id.id_layout_userlist){
                if (expandeduserlist.getVisibility()==View.VISIBLE){
                    expandeduserlist.setVisibility(View.GONE);
                }
                else {
                    expandeduserlist.setVisibility(View.VISIBLE);

                }

            }
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBarRecycler);
            // The flag is read only when the footer holder is constructed, so changing it later
            // does not hide or show a footer that already exists.
            if (!isFooterEnabled) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Initialised along with the adapter, before any footer holder can read it.
     */
    private boolean isFooterEnabled = true;


}
