/*
 * Lists follow-up records as expandable rows showing client, comment and status, the raw follow-up
 * and updated date strings, and a year, day and month badge split from the created date. When the
 * list holds more than ten records, one extra footer row of view type 0 is appended and bound as
 * an indeterminate progress bar. Binding clears the date views and then fills them in order, so a
 * date that fails to parse leaves that view and every later date view blank. Taps on the row, edit
 * and quick-edit views go to an ItemClickListner, and a row tap also toggles the row's expanded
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.services.bean.ServiceFollowuplistresp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServiceActivelistadapter extends RecyclerView.Adapter {

    private List<ServiceFollowuplistresp.Data> pmsListRespList;
    private Context context;
    private ItemClickListner itemClickListner;

    /**
     * View type for data rows; any other type, as returned for the footer position, gets the
     * progress layout.
     */
    private final int VIEW_ITEM = 1;

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public void setList(List<ServiceFollowuplistresp.Data> list) {
        this.pmsListRespList = list;
    }

    public ServiceActivelistadapter(Context context, List<ServiceFollowuplistresp.Data> list) {
        this.context = context;
        this.pmsListRespList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        if (viewType == VIEW_ITEM) {
            Log.d("jeeee", "single_all_lead_row");
            // Data rows inflate from the adapter's context, while the footer inflates from the
            // parent's context.
            return new PMSListViewholder(LayoutInflater.from(context).inflate(R.layout.service_displaypmslist, parent, false));
        }
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Any parse or index failure in a row is swallowed; the date fields are cleared first so
        // they stay blank rather than showing what the holder showed when last bound.
        try {
            if (holder instanceof PMSListViewholder) {

                String strsplit;
                String dateformat;
                String month;
                String[] parts1;

                ((PMSListViewholder) holder).txtfullname.setText(pmsListRespList.get(position).client_name);

                ((PMSListViewholder) holder).txtdesignation.setText(pmsListRespList.get(position).client_location);

                ((PMSListViewholder) holder).txtcomment.setText(pmsListRespList.get(position).comments);
                ((PMSListViewholder) holder).txtstatus.setText(pmsListRespList.get(position).pms_status);
                ((PMSListViewholder) holder).txtcreateddate.setText("");
                ((PMSListViewholder) holder).txtupdateddate.setText("");
                ((PMSListViewholder) holder).txtYear.setText("");
                ((PMSListViewholder) holder).txtDay.setText("");
                ((PMSListViewholder) holder).txtmonth.setText("");
                // An empty full_name has no first letter to log.
                String fullName = String.valueOf(pmsListRespList.get(position).full_name);
                if (!fullName.isEmpty()) {
                    Log.d("letter", String.valueOf(fullName.charAt(0)));
                }

                //follow-up date
                String createddate = pmsListRespList.get(position).follow_up_date;
                Log.d("createddate", createddate);
                // Expects "yyyy-MM-dd HH:mm:ss"-style text; with no space strTime is empty.
                String parts[] = createddate.split(" ");
                String strDate = parts[0];
                Log.d("getdate", strDate);
                String strTime = parts.length > 1 ? parts[1] : "";
                Log.d("gettime", strTime);
                SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                // The parse only acts as a check: a follow-up date whose first part is not
                // yyyy-MM-dd throws here, so txtcreateddate stays blank; when it parses, the view
                // shows the whole raw string, time included, not the dd-MM-yyyy text built from
                // it.
                Date d = dateformat1.parse(strDate);
                dateformat = sdf.format(d);

                ((PMSListViewholder) holder).txtcreateddate.setText(createddate);

                //updated date
                String updateddate = pmsListRespList.get(position).updated_date;
                Log.d("createddate", updateddate);
                String parts2[] = updateddate.split(" ");
                String strDate2 = parts2[0];
                Log.d("getdate", strDate2);
                String strTime2 = parts2.length > 1 ? parts2[1] : "";
                Log.d("gettime", strTime2);
                SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                // Same check for updated_date; a failure here also leaves the created-date badge
                // blank, because the badge is filled after this point.
                Date d2 = dateformat2.parse(strDate2);
                dateformat = sdf2.format(d2);

                ((PMSListViewholder) holder).txtupdateddate.setText(updateddate);


                //created date


                String followupdate = pmsListRespList.get(position).created_date;
                Log.d("getfollowupdate", followupdate);
                strsplit = followupdate.split(" ")[0];
                Log.d("getdateonly", strsplit);

                // The text before the first space must be yyyy-MM-dd so the hyphen split gives
                // year, month and day at indexes 0 to 2; fewer parts throw and leave the badge
                // blank.
                parts1 = strsplit.split("-");
                String gety = parts1[0];
                Log.d("getd1", gety);
                String getm = parts1[1];
                Log.d("getd2", getm);
                // Only the first two characters of the day part are shown, so trailing characters
                // are dropped, and a one-character day throws after the year is already set.
                String getd = parts1[2];
                Log.d("getd3", getd);

                ((PMSListViewholder) holder).txtYear.setText(gety);

                ((PMSListViewholder) holder).txtDay.setText(getd.substring(0, 2));


                // The month is parsed as an int, so a zero-padded "03" gives 3 and maps to MAR; a
                // number outside 1 to 12 keeps N/A, and non-digits throw, leaving the month blank
                // after year and day were set.
                int getmon = Integer.parseInt(getm);

                month = "N/A";
                if (getmon == 1) {
                    month = "JAN";
                } else if (getmon == 2) {
                    month = "FEB";
                } else if (getmon == 3) {
                    month = "MAR";
                } else if (getmon == 4) {
                    month = "APR";
                } else if (getmon == 5) {
                    month = "MAY";
                } else if (getmon == 6) {
                    month = "JUN";
                } else if (getmon == 7) {
                    month = "JUL";
                } else if (getmon == 8) {
                    month = "AUG";
                } else if (getmon == 9) {
                    month = "SEP";
                } else if (getmon == 10) {
                    month = "OCT";
                } else if (getmon == 11) {
                    month = "NOV";
                } else if (getmon == 12) {
                    month = "DEC";
                }

                ((PMSListViewholder) holder).txtmonth.setText(month);


            } else {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Read only when a footer holder is created; false hides that holder's bar, so changing it
     * later affects only footers created afterwards.
     */
    private boolean isFooterEnabled = true;


    @Override
    public int getItemCount() {
        // Ten or fewer records get no footer; with 11 records the count is 12 and position 11 is
        // the footer.
        return pmsListRespList.size() <= 10 ? pmsListRespList.size() : pmsListRespList.size() + 1;

    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last record get type 0, which onCreateViewHolder turns into the
        // progress footer.
        return position >= pmsListRespList.size() ? 0 : VIEW_ITEM;
    }

    class PMSListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout expandeduserlist;
        RelativeLayout layoutuserlist;

        TextView imgusertext;
        TextView txtfullname;
        TextView txtemail;
        TextView txtstatus;
        TextView txtdesignation;
        TextView txtbranch;
        TextView txtregion;
        TextView txtcomment, txtcreateddate, txtupdateddate;
        TextView txtYear, txtDay, txtmonth;
        ImageView imgquickedit;
        ImageView imgedituserlist;


        public PMSListViewholder(@NonNull View itemView) {
            super(itemView);
            imgusertext = itemView.findViewById(R.id.id_user_txt);
            imgquickedit = itemView.findViewById(R.id.img_quickedit_userlist);
            txtfullname = itemView.findViewById(R.id.id_txt_fullname);
            txtemail = itemView.findViewById(R.id.id_txt_email);
            txtstatus = itemView.findViewById(R.id.id_txt_status);

            txtdesignation = itemView.findViewById(R.id.id_txt_designation);
            txtbranch = itemView.findViewById(R.id.id_txt_branch);
            txtregion = itemView.findViewById(R.id.id_txt_region);

            txtcomment = itemView.findViewById(R.id.id_txt_comment);
            txtcreateddate = itemView.findViewById(R.id.id_txt_createddate);
            txtupdateddate = itemView.findViewById(R.id.id_txt_updateddate);
            expandeduserlist = itemView.findViewById(R.id.id_item_user_sub_layout);
            layoutuserlist = itemView.findViewById(R.id.id_layout_userlist);
            imgedituserlist = itemView.findViewById(R.id.img_edit_userlist);

            txtYear = itemView.findViewById(R.id.id_date_year);
            txtDay = itemView.findViewById(R.id.id_date_day);
            txtmonth = itemView.findViewById(R.id.id_date_month);

            // These three views share this holder's onClick, where the switch tells them apart by
            // view id.
            layoutuserlist.setOnClickListener(this);
            imgedituserlist.setOnClickListener(this);
            imgquickedit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is told first, for all three views, before the row-layout case toggles
            // the sub-layout.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }

            switch (v.getId()) {
                case R.id.id_layout_userlist:
                    // Expanded state lives only in the view and binding never resets it, so a
                    // recycled holder keeps the expanded or collapsed state of the row it last
                    // showed.
                    if (expandeduserlist.getVisibility() == View.VISIBLE) {
                        expandeduserlist.setVisibility(View.GONE);

                    } else {

                        expandeduserlist.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Footer holder; bind sets its bar indeterminate, and the bar is hidden at creation when
     * isFooterEnabled is false.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBarRecycler);
            if (!isFooterEnabled) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
