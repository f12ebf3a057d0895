/*
 * Binds ServiceListClass records into PMS period rows showing dates, status, assigned user,
 * comments and an optional file name. For each row it derives a period-start date by dividing the
 * day span between the period-from and period-to dates by the PMS count, then stepping that
 * interval forward once per row up to the row's position; if that fails, the row's PMS date is
 * shown instead. Empty text fields are hidden, and the shared count layout stays shown while at
 * least one field has text. The interval and the derived date are instance fields rewritten by
 * each bind, and row taps go to an ItemClickListner with the position.
 */
package com.taldalix.scsmart.services.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.services.bean.ServiceListClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {

    private List<ServiceListClass> list;
    private Context context;
    private List<AssignedUsers> assigneduserslist;
    private ItemClickListner itemClickListner;

    String getassignedusername, getgetfromdate, getgettodate;
    int dayCount;
    /**
     * Days between successive PMS, rewritten by each bind before the stepping loop reads it; it is
     * 0 when the count is not below the span.
     */
    double test;

    public ServiceAdapter(Context context, List<ServiceListClass> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemclicklistener(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }


    public void setList(List<ServiceListClass> list) {
        this.list = list;
    }


    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_activitydisplayperiods, parent, false);
        return new ServiceViewHolder(view);

    }

    /**
     * Derived period-start text for the row being bound; the loop or the fallback always sets it
     * before it is shown, so no value carries over from an earlier bind.
     */
    private String dateInString;

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {

        try {
            // The whole bind sits in one try, so a null field reaching equals or length ends it,
            // and the views not yet set keep what the recycled holder last showed.
            ServiceListClass sc = list.get(position);
            String gettingname = list.get(position).getFilename();
            String getpmsdetired = list.get(position).getPmsdate();
            String getpmsactiondate = list.get(position).getPmsactiondate();
            String getpmsclosuredate = list.get(position).getPmsclosuredate();
            String getpmssatus = list.get(position).getPmsstatus();
            String getassigneduserid = list.get(position).getPmsassigneduser();
            String getcomments = list.get(position).getPmscomments();
            String getpmsserviceslaveid = list.get(position).getServiceslaveid();

            String getpmsperiodfrom = list.get(position).getPeriodfrom();
            Log.d("getdate", getpmsperiodfrom);
            String getpmsperiodto = list.get(position).getPeriodto();
            String getpmsnopms = list.get(position).getNopms();


            // Rows with no period data show their own PMS dates; execution then continues into the
            // period logic, where the failed parse keeps the PMS date as the period start.
            if (getpmsperiodfrom.equals("") && getpmsperiodto.equals("") && getpmsnopms.equals("")) {
                holder.txtperiodfrompms.setText(list.get(position).getPmsdate());
                holder.txtpmsdate.setText(list.get(position).getPmsdate());
                holder.txtactiondate.setText(list.get(position).getPmsactiondate());
                holder.txtclosuredate.setText(list.get(position).getPmsclosuredate());
                holder.txtstatus.setText(list.get(position).getPmsstatus());
                Log.d("getassign", list.get(position).getPmassigneduserid());
                holder.txtcomments.setText(list.get(position).getPmscomments());

                holder.txtassigneduser.setText(list.get(position).getPmsassigneduser());

                Log.d("nnnn", list.get(position).getFilename());

                if (list.get(position).getFilename().length() > 0) {
                    holder.txtfileslash.setVisibility(View.VISIBLE);
                    holder.txtfilename.setVisibility(View.VISIBLE);
                    holder.tvfilename.setVisibility(View.VISIBLE);
                    holder.txtfilename.setText(list.get(position).getFilename());

                } else if (holder.txtfileslash.getVisibility() == View.VISIBLE && holder.txtfilename.getVisibility() == View.VISIBLE) {
                    holder.txtfileslash.setVisibility(View.GONE);
                    holder.txtfilename.setVisibility(View.GONE);
                    holder.tvfilename.setVisibility(View.GONE);
                }

                if (list.get(position).getDetstatus() == -1)
                {
                    holder.relativeLayout.setVisibility(View.GONE);
                }

            }

            // The same period values are read again from sc, and the calculation below runs for
            // every row, including rows handled in the block above.
            String gettingfrom = sc.getPeriodfrom();
            Log.d("getting", gettingfrom);
            String gettingto = sc.getPeriodto();
            Log.d("get", gettingto);
            String getnopms = sc.getNopms();
            Log.d("getn", getnopms);

            try {
                // Parsed as double for the interval division.
                double n1 = Double.parseDouble(getnopms);
                Log.d("n1", String.valueOf(n1));

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                // If only the to-date fails to parse, getDateDiff returns 0, so the interval is 0
                // and the row shows the from-date; a bad from-date instead throws in the loop and
                // falls back to the PMS date.
                long datediff = getDateDiff(sdf, gettingfrom, gettingto);
                int date1 = (int) datediff;
                double s1 = date1;
                // When there are at least as many PMS as days, the interval is 0.
                if (n1 >= s1) {
                    test = 0;
                } else {
                    // For example, a 10-day span with a count of 4 gives an interval of 2.5 days.
                    test = s1 / n1;
                    Log.d("test", String.valueOf(test));
                }

                Log.d("datedifference", String.valueOf(date1));
                // Uses the holder's adapter position rather than the bound position; at -1 the
                // loop never runs and the from text is shown as given.
                int s = holder.getAdapterPosition();
                Log.d("s1", String.valueOf(s));
                dateInString = gettingfrom;


                // step the period start forward by the PMS interval once per row up to this one
                for (int i = 0; i <= s; i++) {
                    sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar c = Calendar.getInstance();
                    // Each pass restarts from the period-from date, so only the last pass counts:
                    // the row shows from plus (int)(test × (s + 1)) days. With test 2.5, rows 0, 1
                    // and 2 get 2, 5 and 7 days.
                    c.setTime(sdf.parse(gettingfrom));

                    // The interval is scaled by the step count before truncating to whole days, so
                    // fractional intervals do not drift over many rows.
                    c.add(Calendar.DATE, (int) (test * (i + 1)));
                    sdf = new SimpleDateFormat("dd-MM-yyyy");
                    dateInString = sdf.format(new Date(c.getTimeInMillis()));
                    Log.d("dateInstrig", dateInString);
                }
            } catch (Exception e) {
                Log.d("exception", e.getMessage());
                // Any failure lands here, including an empty or non-numeric PMS count, which makes
                // parseDouble throw.
                dateInString = getpmsdetired;
            }

            holder.txtperiodfrompms.setText(dateInString);
            holder.txtpmsdate.setText(list.get(position).getPmsdate());
            Log.d("listlll", list.get(position).getPmsdate());
            holder.txtactiondate.setText(list.get(position).getPmsactiondate());
            Log.d("listlll", list.get(position).getPmsactiondate());

            // An empty closure date becomes a single space, so the length check below counts it as
            // text, and the closure field and count layout stay visible.
            if (list.get(position).getPmsclosuredate().equals("")) {
                holder.txtclosuredate.setText(" ");
            } else {
                holder.txtclosuredate.setText(list.get(position).getPmsclosuredate());
                Log.d("listlll", list.get(position).getPmsclosuredate());
            }


            holder.txtstatus.setText(list.get(position).getPmsstatus());
            Log.d("listlll", list.get(position).getPmsstatus());

            holder.txtassigneduser.setText(list.get(position).getPmsassigneduser());
            Log.d("listlll", list.get(position).getPmsassigneduser());

            holder.txtcomments.setText(list.get(position).getPmscomments());
            Log.d("listlll", list.get(position).getPmscomments());

            // Here a name must be longer than one character to be shown; otherwise the file views
            // are hidden only when slash and name are both visible, which resets a recycled
            // holder.
            if (list.get(position).getFilename().length() > 1) {
                holder.txtfileslash.setVisibility(View.VISIBLE);
                holder.txtfilename.setVisibility(View.VISIBLE);
                holder.tvfilename.setVisibility(View.VISIBLE);
                holder.txtfilename.setText(list.get(position).getFilename());

            } else if (holder.txtfileslash.getVisibility() == View.VISIBLE && holder.txtfilename.getVisibility() == View.VISIBLE) {
                holder.txtfileslash.setVisibility(View.GONE);
                holder.txtfilename.setVisibility(View.GONE);
                holder.tvfilename.setVisibility(View.GONE);
            }
            // Both branches set visibility because holders are recycled; a row hidden for status
            // -1 must be shown again when the holder binds another record.
            if (list.get(position).getDetstatus() == -1)
            {
                holder.relativeLayout.setVisibility(View.GONE);
            } else {
                holder.relativeLayout.setVisibility(View.VISIBLE);
            }


            // Each check overwrites clientcountlayout's visibility; the last check, comments,
            // keeps it shown if any other field is shown.
            if (holder.txtpmsdate.getText().toString().length() == 0) {
                holder.txtpmsdate.setVisibility(View.GONE);
                holder.clientcountlayout.setVisibility(View.GONE);
            } else {

                holder.txtpmsdate.setVisibility(View.VISIBLE);
                holder.clientcountlayout.setVisibility(View.VISIBLE);
            }
            if (holder.txtactiondate.getText().toString().length() == 0) {
                holder.txtactiondate.setVisibility(View.GONE);
                holder.clientcountlayout.setVisibility(View.GONE);
            } else {
                holder.txtactiondate.setVisibility(View.VISIBLE);
                holder.clientcountlayout.setVisibility(View.VISIBLE);
            }
            if (holder.txtclosuredate.getText().toString().length() == 0) {
                holder.txtclosuredate.setVisibility(View.GONE);
                holder.clientcountlayout.setVisibility(View.GONE);
            } else {
                holder.txtclosuredate.setVisibility(View.VISIBLE);
                holder.clientcountlayout.setVisibility(View.VISIBLE);
            }
            if (holder.txtstatus.getText().toString().length() == 0) {
                holder.txtstatus.setVisibility(View.GONE);
                holder.clientcountlayout.setVisibility(View.GONE);
            } else {
                holder.txtstatus.setVisibility(View.VISIBLE);
                holder.clientcountlayout.setVisibility(View.VISIBLE);
            }
            if (holder.txtassigneduser.getText().toString().length() == 0) {
                holder.txtassigneduser.setVisibility(View.GONE);
                holder.clientcountlayout.setVisibility(View.GONE);
            } else {
                holder.txtassigneduser.setVisibility(View.VISIBLE);
                holder.clientcountlayout.setVisibility(View.VISIBLE);
            }
            if (holder.txtcomments.getText().toString().length() == 0) {
                holder.txtcomments.setVisibility(View.GONE);
                holder.clientcountlayout.setVisibility(holder.txtpmsdate.getVisibility() == View.VISIBLE
                        || holder.txtactiondate.getVisibility() == View.VISIBLE
                        || holder.txtclosuredate.getVisibility() == View.VISIBLE
                        || holder.txtstatus.getVisibility() == View.VISIBLE
                        || holder.txtassigneduser.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            } else {
                holder.txtcomments.setVisibility(View.VISIBLE);
                holder.clientcountlayout.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {

            // Failures are only logged, and the views set before the failure keep their new
            // values.
            Log.d("exception", e.getMessage());
        }
    }

    /**
     * Returns whole days between the two dates, rounded to the nearest day; negative if newDate is
     * earlier; 0 on parse failure.
     */
    public static long getDateDiff(SimpleDateFormat simpleDateFormat, String oldDate, String newDate) {
        try {
            Date dateStart = simpleDateFormat.parse(oldDate);
            Date dateStop = simpleDateFormat.parse(newDate);

            //milliseconds
            long diff = dateStop.getTime() - dateStart.getTime();
            // Rounding to whole days absorbs a daylight-saving shift in the millisecond
            // difference.
            long diffDays = Math.round((double) diff / TimeUnit.DAYS.toMillis(1));
            // For example, two dates exactly 30 days apart give 30, and a difference one hour
            // short, as across a daylight-saving change, still rounds to 30.
            return diffDays;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    /**
     * Finds its views once per holder; relativeLayout and userlayout are looked up by the same id,
     * so both refer to one view.
     */
    class ServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout relativeLayout;
        RelativeLayout userlayout;
        LinearLayout fullnamelayout;
        LinearLayout clientcountlayout;
        TextView txtperiodfrompms;
        TextView txtactiondate;
        TextView txtclosuredate;
        TextView txtpmsdate;
        TextView txtstatus;
        TextView txtassigneduser;
        TextView txtcomments;
        TextView txtfilename;
        TextView tvfilename, txtfileslash;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);


            txtperiodfrompms = itemView.findViewById(R.id.id_txtperiodfrom);
            txtactiondate = itemView.findViewById(R.id.id_txtactiondate);
            txtclosuredate = itemView.findViewById(R.id.id_txtclosuredate);
            txtpmsdate = itemView.findViewById(R.id.id_txtpmsdate);
            txtstatus = itemView.findViewById(R.id.id_txtstatus);
            txtassigneduser = itemView.findViewById(R.id.id_txtassigneduser);
            txtcomments = itemView.findViewById(R.id.id_txtcomments);
            userlayout = itemView.findViewById(R.id.id_layout_userlist);
            fullnamelayout = itemView.findViewById(R.id.fullnamelayout);
            clientcountlayout = itemView.findViewById(R.id.client_count_layout);


            txtfilename = itemView.findViewById(R.id.id_txtfilename);
            tvfilename = itemView.findViewById(R.id.tvupload);
            txtfileslash = itemView.findViewById(R.id.txtfileslash);

            relativeLayout = itemView.findViewById(R.id.id_layout_userlist);

            // Only the row view is registered, so every tap arrives with v as the row view.
            itemView.setOnClickListener(this);
        }

        /**
         * Registered on the row view, so this method is reached from taps on the row.
         */
        @Override
        public void onClick(View v) {
            // The position may be NO_POSITION (-1) while the row is being removed or the adapter
            // has pending changes.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
            switch (v.getId()) {
                case R.id.fullnamelayout:

                    String getpmstartdate = txtperiodfrompms.getText().toString();

                    break;
            }
        }
    }
}
