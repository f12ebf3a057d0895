/*
 * Shows call-log entries from CallLogBean objects, one row per call, and lets a row start client
 * creation. onBindViewHolder fills in the number, name, type icon, duration and date. The
 * add-client icon's listener is set once per holder and reads the number and contact name back
 * from the row's text views at tap time. It therefore sends the values of whichever call is
 * currently bound. Both the holder and the listener use the one Context held by the adapter.
 */
package com.taldalix.scsmart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.activity.ClientEditActivity;
import com.taldalix.scsmart.bean.CallLogBean;

import java.util.List;

public class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.MyViewHolder> {
    private final Context context;
    private List<CallLogBean> callLogList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView display;
        public TextView number, type, call_duration, call_date, logcontactname;
        public Button messageButton;
        ImageView imgcalltype,imgaddnewclient;

        public MyViewHolder(View view) {
            super(view);
            display = (TextView) view.findViewById(R.id.display);
            type = (TextView) view.findViewById(R.id.call_type);
            number = (TextView) view.findViewById(R.id.call_number);
            call_duration = (TextView) view.findViewById(R.id.call_duration);
            call_date = (TextView) view.findViewById(R.id.call_date);
            messageButton = (Button) view.findViewById(R.id.message_button);
            imgcalltype =  view.findViewById(R.id.imgcalltypeid);
            imgaddnewclient =  view.findViewById(R.id.imgaddnewclientid);
            logcontactname = view.findViewById(R.id.txtlogcontactnameid);

            messageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            imgaddnewclient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that is not an
                    // Activity, such as an application context.
                    Intent in = new Intent(context, ClientEditActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The extras carry the source key "call_log", an empty function value, and the
                    // row's number and contact name; the name is empty for calls with no display
                    // name.
                    in.putExtra("activity","call_log");
                    in.putExtra("function","");
                    in.putExtra("client_no",number.getText().toString());
                    in.putExtra("contact_name",logcontactname.getText().toString());
                    context.startActivity(in);
                }
            });
        }
    }

    public CallLogAdapter(Context context) {
        this.context = context;
    }

    public CallLogAdapter(Context context, List<CallLogBean> callLogList) {
        this.context = context;
        this.callLogList = callLogList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_log_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        CallLogBean call = callLogList.get(position);
            // Calls with no display name show their number in the name slot instead.
            if (call.getDispaly_name()==null){
                holder.display.setText(call.getNumber());
            }else {
                holder.display.setText(call.getDispaly_name());
            }
        holder.number.setText(call.getNumber());
        // Clearing first is needed because holders are reused; without it, a row with an unmatched
        // or null type would keep the previous row's arrow.
        holder.imgcalltype.setBackgroundResource(0);
        if (call.getType()!=null){
            if(call.getType().equals("Incoming")) {
                holder.imgcalltype.setBackgroundResource(R.drawable.arrow_slanted_bottomleft_vector);
            }
            else if(call.getType().equals("Outgoing")) {
                holder.imgcalltype.setBackgroundResource(R.drawable.arrow_slanted_topright_vector);
            }
            else if(call.getType().equals("Missed")) {
                // Missed calls reuse the incoming arrow; other types show no icon.
                holder.imgcalltype.setBackgroundResource(R.drawable.arrow_slanted_bottomleft_vector);
            }
        }

        holder.type.setText(call.getType());
        holder.call_duration.setText(call.getDuration());
        holder.call_date.setText(call.getDate());

        holder.messageButton.setText("+ Client");
        // Blanking the name for nameless calls keeps the add-client extras from carrying a name
        // left over from an earlier row.
        if (call.getDispaly_name()==null){
            holder.logcontactname.setText("");
        }else {
            holder.logcontactname.setText(call.getDispaly_name());
        }

    }

    @Override
    public int getItemCount() {
        return callLogList.size();
    }
}
