/*
 * Shows call-report rows from CallInfo entries, each with caller, number, time, duration, a
 * call-type icon and an option bar. Binding offers a check-in option for calls with a known client
 * name and an add-client option for the rest. Tapping the row body toggles the option bar inside
 * the holder itself. Tapping add client, check in or add enquiry passes the tapped view and row
 * position to the listener set through setOnItemClickListner. That listener is read at tap time,
 * so it may be set after rows are bound.
 */
package com.taldalix.scsmart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.bean.CallInfo;

import java.util.Collection;
import java.util.List;

public class CallReportAdapter extends RecyclerView.Adapter<CallReportAdapter.CallReportViewHolder> {

    private List<CallInfo> callInfoList;
    private Context mCtx;
    /**
     * May stay null; taps on the option views are then ignored.
     */
    ItemClickListner itemClickListner;

    public CallReportAdapter( Context mCtx,List<CallInfo> callInfoList) {
        this.mCtx = mCtx;
        this.callInfoList = callInfoList;
    }

    @NonNull
    @Override
    public CallReportViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflates with the adapter's stored context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflated against the parent without attaching, so the item layout's own layout params are kept.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_call_report, viewGroup, false);
        return new CallReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CallReportViewHolder callReportViewHolder, int i) {
        // Any exception while binding is caught and dropped. A row whose entry fails partway keeps
        // the values set before the failure and any left from its earlier binding.
        try {
            callReportViewHolder.optLayout.setVisibility(View.GONE);
            CallInfo callInfo = callInfoList.get(i);

            callReportViewHolder.txtName.setText(callInfo.user_name);
            // A client name marks a known client, so its name and the check-in option are shown.
            // Without one, the name view and check-in are hidden and add client is shown. Both
            // branches set all of these views because holders are reused.
            if (callInfo.client_name != null) {
                callReportViewHolder.txtClientName.setVisibility(View.VISIBLE);
                callReportViewHolder.txtClientName.setText(callInfo.client_name);
                callReportViewHolder.txtNo.setText(callInfo.call_number);
                callReportViewHolder.checkInLayout.setVisibility(View.VISIBLE);
                callReportViewHolder.addClientLayout.setVisibility(View.GONE);
            } else {
                callReportViewHolder.txtNo.setText(callInfo.call_number);
                callReportViewHolder.txtClientName.setVisibility(View.GONE);

                callReportViewHolder.checkInLayout.setVisibility(View.GONE);
                callReportViewHolder.addClientLayout.setVisibility(View.VISIBLE);

            }
            callReportViewHolder.txtTime.setText(callInfo.call_date_time);
            callReportViewHolder.txtDuration.setText(callInfo.call_duration);

            // The type id is logged as text, so a null id is logged as "null".
            Log.e("call", String.valueOf(callInfo.call_type_id));

            // "1" is incoming (green) and "2" outgoing (yellow); other ids show no icon.
            if ("1".equals(callInfo.call_type_id)) {
                callReportViewHolder.imgCallType.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_incomming));
                callReportViewHolder.imgLayout.setBackgroundResource(R.drawable.shape_todo_round_green);
            } else if ("2".equals(callInfo.call_type_id)) {
                callReportViewHolder.imgCallType.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_outgoing));
                callReportViewHolder.imgLayout.setBackgroundResource(R.drawable.shape_todo_round_yellow);
            } else {
                // Null ids land here too, since the literal-first equals calls cannot throw on
                // null; clearing both the image and the background removes the previous row's
                // icon.
                callReportViewHolder.imgCallType.setImageDrawable(null);
                callReportViewHolder.imgLayout.setBackground(null);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return callInfoList.size();
    }

    /**
     * Replaces the list reference with the given collection cast to List, so callers must pass a
     * List; the adapter is not notified, so the caller must trigger a refresh.
     */
    public void addAll(Collection<CallInfo> callInfo) {
        callInfoList = (List) callInfo;
    }


    /**
     * Inner so its clicks read the adapter's current itemClickListner; one OnClickListener serves
     * the row body and its three option views.
     */
    class CallReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtName, txtNo, txtTime, txtDuration, txtClientName;
        ImageView imgCallType, imgAddEdit;
        RelativeLayout layout;
        LinearLayout imgLayout, optLayout, addClientLayout, checkInLayout, addEnqLayout;

        public CallReportViewHolder(@NonNull View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.id_item_name_txt);
            txtNo = itemView.findViewById(R.id.id_item_no_txt);
            txtClientName = itemView.findViewById(R.id.id_item_client_name_txt);
            txtTime = itemView.findViewById(R.id.id_item_time_txt);
            txtDuration = itemView.findViewById(R.id.id_item_duration_txt);
            imgCallType = itemView.findViewById(R.id.id_item_call_img_ico);
            imgAddEdit = itemView.findViewById(R.id.id_item_add_img);
            imgLayout = itemView.findViewById(R.id.id_item_call_img);
            optLayout = itemView.findViewById(R.id.id_bottom_opt);
            addClientLayout = itemView.findViewById(R.id.id_item_add_client_layout);
            checkInLayout = itemView.findViewById(R.id.id_item_check_in_layout);
            addEnqLayout = itemView.findViewById(R.id.id_item_add_enquiry_layout);

            layout = itemView.findViewById(R.id.id_call_report_layout);
            layout.setOnClickListener(this);

            addClientLayout.setOnClickListener(this);
            checkInLayout.setOnClickListener(this);
            addEnqLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The option bar's open or closed state lives in the recycled view; bind resets it
            // to closed.
            if (view.getId() == R.id.id_call_report_layout) {
                if (optLayout.getVisibility() == View.VISIBLE) {
                    optLayout.setVisibility(View.GONE);
                } else {
                    optLayout.setVisibility(View.VISIBLE);
                }

            } else {
                // getAdapterPosition gives the row's current position, which can be
                // RecyclerView.NO_POSITION if the row is no longer bound.
                if (itemClickListner != null)
                    itemClickListner.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }
}
