/*
 * Feeds a RecyclerView with follow-up records: one row per list entry, plus a trailing
 * loading-spinner row once the list holds more than ten entries. getItemCount decides whether that
 * extra row exists. getItemViewType marks any position past the list end as the footer type, and
 * onCreateViewHolder then builds a progress row instead of a data row. onBindViewHolder copies
 * client, comment and status text into the row and fills three date areas from the follow-up,
 * updated and created date strings. Each date area has its own try block, so one bad date blanks
 * only its own fields. Clicks are passed to an optional listener, and a click on the row layout
 * also toggles an expandable sub-layout.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServiceFollowuplistadapter extends RecyclerView.Adapter{

    /**
     * Type for data rows. getItemViewType returns 0 for the footer position, and any type other
     * than 1 gets a progress row.
     */
    private final int VIEW_ITEM = 1;
    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder. It must not be
     * null, because getItemCount calls size() on it without a check.
     */
    private List<ServiceFollowuplistresp.Data> pmsListRespList;
    private Context context;
    /**
     * Optional. When null, a row click still toggles the expanded area but nothing is notified.
     */
    private ItemClickListner itemClickListner;
    /**
     * Read once per footer, inside the ProgressViewHolder constructor; while it is true the
     * spinner stays visible.
     */
    private boolean isFooterEnabled = true;

    public ServiceFollowuplistadapter(Context context, List<ServiceFollowuplistresp.Data> pmsListRespList) {
        this.context = context;
        this.pmsListRespList = pmsListRespList;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Swaps the list reference only. No notify call is made here, so the RecyclerView shows the
     * new data only after the caller signals a change.
     */
    public void setList(List<ServiceFollowuplistresp.Data> pmsListRespList){
        this.pmsListRespList = pmsListRespList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Data rows inflate with the adapter's context and the footer uses the parent's context.
        // Both pass attachToRoot false because RecyclerView attaches the view itself.
        if (viewType == VIEW_ITEM){
            Log.d("jeeee","single_all_lead_row");
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.service_displaypmslist, viewGroup, false);
            holder = new PMSListViewholder(view);
        }else {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.progressbar_item, viewGroup, false);
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception not caught by an inner block ends binding silently and keeps whatever was
        // already set. For example, a null entry in the list throws on the first get(position)
        // field access, and the recycled row keeps its previous text.
        try {
            // Only the footer position yields a non-data holder, so the else branch casts to
            // ProgressViewHolder.
            if (holder instanceof PMSListViewholder){
                ((PMSListViewholder) holder).txtfullname.setText(pmsListRespList.get(position).client_name);
                ((PMSListViewholder) holder).txtdesignation.setText(pmsListRespList.get(position).client_location);
                ((PMSListViewholder) holder).txtcomment.setText(pmsListRespList.get(position).comments);
                ((PMSListViewholder) holder).txtstatus.setText(pmsListRespList.get(position).pms_status);

                // An empty full_name yields an empty letter. A null full_name
                // becomes the text "null", so it yields 'n' instead.
                String fullname = String.valueOf(pmsListRespList.get(position).full_name);
                String letter = fullname.isEmpty() ? "" : String.valueOf(fullname.charAt(0));
                Log.d("letter", letter);

                ((PMSListViewholder) holder).txtcreateddate.setText("");
                ((PMSListViewholder) holder).txtupdateddate.setText("");
                ((PMSListViewholder) holder).txtYear.setText("");
                ((PMSListViewholder) holder).txtDay.setText("");
                ((PMSListViewholder) holder).txtmonth.setText("");

                //follow-up date and updated date are shown as received; parsing validates the date part
                try {
                // The five date views were just blanked, so when this block or a later one throws,
                // a recycled row shows empty dates instead of another item's values.
                String getcreateddate = pmsListRespList.get(position).follow_up_date;
                Log.d("createddate", getcreateddate);
                // Expects a date, optionally followed by a space and a time.
                String[] parts = getcreateddate.split(" ");
                // For "2024-03-15 10:30:00" the parts are "2024-03-15" and "10:30:00". A value
                // with no space gives one part and an empty time. A null field throws and is
                // caught below, leaving the date blank.
                String getdate = parts[0];
                Log.d("getdate", getdate);
                String gettime = parts.length > 1 ? parts[1] : "";
                Log.d("gettime", gettime);
                // SimpleDateFormat is lenient by default, so a date of the right shape but out of
                // range, such as "2024-13-45", rolls over instead of failing. Only the shape
                // decides whether the text is shown.
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
                // parse throws ParseException unless the date part starts as year-month-day
                // digits, which leaves the follow-up date blank.
                Date date = originalFormat.parse(getdate);
                String formattedDate = targetFormat.format(date);
                ((PMSListViewholder) holder).txtcreateddate.setText(getcreateddate);
                } catch (Exception ignored) {}

                // Same rules as the follow-up date. It needs a
                // parseable date part.
                try {
                // Only the source field and the target view differ from the block above. A failure
                // here blanks just the updated date and does not touch the follow-up date already
                // set.
                String getcreateduserdate = pmsListRespList.get(position).updated_date;
                Log.d("createddate", getcreateduserdate);
                String[] updatedmydate = getcreateduserdate.split(" ");
                String getuserdate = updatedmydate[0];
                Log.d("getdate", getuserdate);
                String getusertime = updatedmydate.length > 1 ? updatedmydate[1] : "";
                Log.d("gettime", getusertime);
                DateFormat originalFormats = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat targetFormats = new SimpleDateFormat("dd-MM-yyyy");
                Date datess = originalFormats.parse(getuserdate);
                String formattedDatess = targetFormats.format(datess);
                ((PMSListViewholder) holder).txtupdateddate.setText(getcreateduserdate);
                } catch (Exception ignored) {}

                // The year, day and month boxes come from created_date, split by hand rather than
                // parsed, so no calendar check is done.
                try {
                String getfollowupdate = pmsListRespList.get(position).created_date;
                Log.d("getfollowupdate", getfollowupdate);
                String[] getfolowupdate = getfollowupdate.split(" ");
                String getdateonly = getfolowupdate[0];
                Log.d("getdateonly", getdateonly);
                // For "2024-03-15 10:30:00" this gives "2024", "03" and "15". A date part with
                // fewer than two dashes throws ArrayIndexOutOfBoundsException before any box is
                // set, so all three stay blank.
                String[] getonlydate = getdateonly.split("-");
                String getd1 = getonlydate[0];
                Log.d("getd1", getd1);
                String getd2 = getonlydate[1];
                Log.d("getd2", getd2);
                // When no space separates date and time, as in "2024-03-15T10:30", this part is
                // "15T10:30", and the day box keeps only its first two characters, "15".
                String getd3 = getonlydate[2];
                Log.d("getd3", getd3);
                ((PMSListViewholder) holder).txtYear.setText(getd1);
                ((PMSListViewholder) holder).txtDay.setText(getd3.length() > 2 ? getd3.substring(0, 2) : getd3);
                // Non-numeric month text shows "N/A". For example,
                // "03" parses to 3 and shows "MAR".
                int getmonth = 0;
                try {
                    // Trimming lets " 03" parse as 3. Numbers outside 1 to 12, such as "00" or
                    // "13", fall through the chain below and also show "N/A".
                    getmonth = Integer.parseInt(getd2.trim());
                } catch (NumberFormatException ignored) {}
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
                ((PMSListViewholder) holder).txtmonth.setText(setmonth);
                } catch (Exception ignored) {}


            }else
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);

        }catch (Exception ignored){}
    }

    @Override
    public int getItemCount() {
        // The footer row is added only above ten entries. 10 entries give 10 rows, 11 entries give
        // 12 rows with the spinner at position 11, and an empty list gives 0.
        if (pmsListRespList.size() <= 10){
            return pmsListRespList.size();
        }
        else {
            return (pmsListRespList.size() + 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the list end map to type 0. Only the footer gets it, because
        // getItemCount adds at most one extra row.
        return position >= pmsListRespList.size() ? 0 : VIEW_ITEM;
    }

    /**
     * Inner class, so onClick reads the adapter's itemClickListner as it is at click time.
     */
    class PMSListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtfullname, txtemail,txtstatus,txtdesignation,imgusertext,txtbranch,txtregion,txtcomment,txtcreateddate,txtupdateddate;
        RelativeLayout expandeduserlist,layoutuserlist;
        ImageView imgedituserlist,imgquickedit;
        TextView txtYear,txtDay,txtmonth;

        public PMSListViewholder(View v) {
            super(v);
            // The three views given click listeners below must exist in the row layout, or the
            // constructor throws NullPointerException.
            imgusertext = (TextView)v.findViewById(R.id.id_user_txt);
            imgquickedit = (ImageView)v.findViewById(R.id.img_quickedit_userlist);
            txtfullname = (TextView)v.findViewById(R.id.id_txt_fullname);
            txtemail = (TextView)v.findViewById(R.id.id_txt_email);
            txtstatus = (TextView)v.findViewById(R.id.id_txt_status);
            txtdesignation = (TextView)v.findViewById(R.id.id_txt_designation);
            txtbranch = (TextView)v.findViewById(R.id.id_txt_branch);
            txtregion = (TextView)v.findViewById(R.id.id_txt_region);
            txtcomment = (TextView)v.findViewById(R.id.id_txt_comment);
            txtcreateddate = (TextView)v.findViewById(R.id.id_txt_createddate);
            txtupdateddate = (TextView)v.findViewById(R.id.id_txt_updateddate);
            expandeduserlist = (RelativeLayout)v.findViewById(R.id.id_item_user_sub_layout);
            layoutuserlist = (RelativeLayout)v.findViewById(R.id.id_layout_userlist);
            imgedituserlist = (ImageView)v.findViewById(R.id.img_edit_userlist);
            txtYear = (TextView)v.findViewById(R.id.id_date_year);
            txtDay = (TextView)v.findViewById(R.id.id_date_day);
            txtmonth = (TextView)v.findViewById(R.id.id_date_month);


            //onclick listeners
            layoutuserlist.setOnClickListener(this);
            imgedituserlist.setOnClickListener(this);
            imgquickedit.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is told first, for each of the three clickable views. The position
            // comes from getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) while the
            // row is no longer bound to a position.
            if(itemClickListner != null)
                itemClickListner.onItemClick(view, getAdapterPosition());
            switch (view.getId()){
                // Only the row layout toggles the sub-layout; the two image views reach just the
                // listener. The visibility lives on the view and onBindViewHolder does not set it,
                // so a recycled view keeps its expanded state.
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
     * Footer row holding a spinner. onBindViewHolder only sets it indeterminate, and it never
     * reads list data.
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
