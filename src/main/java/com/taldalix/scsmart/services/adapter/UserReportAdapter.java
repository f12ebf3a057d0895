/*
 * Lists one expandable row per ReportListResp, showing the user's name, a one-letter initial,
 * service, PMS, pending and closed counts, and a pmsdelay_avg value, all taken as text from the
 * bean. onBindViewHolder collapses the detail section and hides each count's icon when that count
 * is exactly "0". The view holder passes taps on the row, the edit icon and the four count icons
 * to an optional ItemClickListner with the adapter position. A tap on the row itself also toggles
 * the detail section. The list reference comes from the constructor or setList and is read on
 * every bind and count.
 */
package com.taldalix.scsmart.services.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.services.bean.ReportListResp;

import java.util.List;

public class UserReportAdapter extends RecyclerView.Adapter<UserReportAdapter.PMSListViewholder> {
    private Context context;
    private List<ReportListResp> reportListResps;
    private ItemClickListner itemClickListner;

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Replaces the reference only, so visible rows change only after the caller notifies the
     * adapter; a null list makes getItemCount throw.
     */
    public void setList(List<ReportListResp> list) {
        this.reportListResps = list;
    }

    public UserReportAdapter(Context mcontext,List<ReportListResp> reportListResps) {
        this.context=mcontext;
        this.reportListResps=reportListResps;
    }

    @NonNull
    @Override
    public PMSListViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_userreportdisplay, parent, false);
        return new PMSListViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PMSListViewholder holder, int position) {

        // Runs before the try block, so the row starts collapsed even when a later binding step
        // fails.
        holder.expandeduserlist.setVisibility(View.GONE);

        // Any other exception is swallowed, so a row can be left partly bound with values from
        // a recycled item.
        try {
            holder.txtfullname.setText(reportListResps.get(position).full_name);

            // String.valueOf turns a null name into "null", giving the letter 'n'; an empty name
            // gives an empty initial.
            String name = String.valueOf(reportListResps.get(position).full_name);
            String letter = name.isEmpty() ? "" : name.substring(0, 1);
            Log.d("letter", letter);
            holder.imgusertext.setText(letter);

            // These bean fields must stay Strings: an int here would select the setText(int)
            // overload, which looks the number up as a string resource ID instead of showing it.
            holder.txtservice.setText(reportListResps.get(position).serviceCount);
            holder.txtpmscount.setText(reportListResps.get(position).pmscount);
            holder.txtpmspending.setText(reportListResps.get(position).pendingpms);
            holder.txtpmsclosed.setText(reportListResps.get(position).pmsclosed);
            // pmsdelay_avg has no matching icon, so it is shown with no zero check.
            holder.txtavgactiontime.setText(reportListResps.get(position).pmsdelay_avg);

            Log.d("servicecount",String.valueOf(reportListResps.get(position).serviceCount));

            // Only the exact text "0" hides the icon, while null or other text such as "00" leaves
            // it visible. INVISIBLE rather than GONE keeps the icon's space, so the row does not
            // shift between rows with and without counts.
            if ("0".equals(reportListResps.get(position).serviceCount)){
                holder.imgservice.setVisibility(View.INVISIBLE);
            }else {
                holder.imgservice.setVisibility(View.VISIBLE);
            }

            if ("0".equals(reportListResps.get(position).pmscount)){
                holder.imgpmscount.setVisibility(View.INVISIBLE);
            }else {
                holder.imgpmscount.setVisibility(View.VISIBLE);
            }
            if ("0".equals(reportListResps.get(position).pendingpms)){
                holder.imgpmspending.setVisibility(View.INVISIBLE);
            }else {
                holder.imgpmspending.setVisibility(View.VISIBLE);
            }
            if ("0".equals(reportListResps.get(position).pmsclosed)){
                holder.imgpmsclosed.setVisibility(View.INVISIBLE);
            }else {
                holder.imgpmsclosed.setVisibility(View.VISIBLE);
            }


        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called on it directly.
        return reportListResps.size();
    }

    /**
     * Non-static inner class, so it reads the adapter's current itemClickListner at tap time
     * rather than holding its own copy.
     */
    class PMSListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtfullname, txtdesignation, txtavgpmsclosetime;
        TextView txtservice, txtpmscount, txtpmspending, txtpmsclosed, txtavgactiontime, imgusertext;
        ImageView imgedituserlist, imgservice, imgpmscount, imgpmspending, imgpmsclosed;
        RelativeLayout layoutuserlist, expandeduserlist;

        public PMSListViewholder(@NonNull View itemView) {
            super(itemView);
            // Every ID must exist in the inflated layout. A missing one returns null, which throws
            // in the listener setup below for the six clickable views, or inside the bind's try
            // block for the text views.
            imgusertext = itemView.findViewById(R.id.id_user_txt);
            txtfullname = itemView.findViewById(R.id.id_txt_fullname);
            txtservice = itemView.findViewById(R.id.id_txt_service);
            txtpmscount = itemView.findViewById(R.id.id_txt_pmscount);
            txtdesignation = itemView.findViewById(R.id.id_txt_designation);
            txtpmspending = itemView.findViewById(R.id.id_txt_pmspending);
            txtpmsclosed = itemView.findViewById(R.id.id_txt_pmsclosed);
            txtavgactiontime = itemView.findViewById(R.id.id_txt_avgactiontime);
            txtavgpmsclosetime = itemView.findViewById(R.id.id_txt_avgpmsclosetime);
            expandeduserlist = itemView.findViewById(R.id.id_item_user_sub_layout);
            layoutuserlist = itemView.findViewById(R.id.id_layout_userlist);
            imgedituserlist = itemView.findViewById(R.id.img_edit_userlist);
            imgservice = itemView.findViewById(R.id.id_imgservice);
            imgpmscount = itemView.findViewById(R.id.id_imgpmscount);
            imgpmspending = itemView.findViewById(R.id.id_imgpmspending);
            imgpmsclosed = itemView.findViewById(R.id.id_imgpmsclosed);

            // All six views share this holder as their listener, and onClick tells them apart by
            // view ID.
            layoutuserlist.setOnClickListener(this);
            imgedituserlist.setOnClickListener(this);
            imgservice.setOnClickListener(this);
            imgpmscount.setOnClickListener(this);
            imgpmspending.setOnClickListener(this);
            imgpmsclosed.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called first for every tapped view, including the row layout, so it
            // runs before the detail section toggles.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v, getAdapterPosition());
            }

            if (v.getId() == R.id.id_layout_userlist) {
                // The expanded state lives only on the view and is reset to collapsed on bind,
                // so it does not carry over when the holder is reused for another row.
                if (expandeduserlist.getVisibility() == View.VISIBLE) {
                    expandeduserlist.setVisibility(View.GONE);
                } else {
                    expandeduserlist.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
