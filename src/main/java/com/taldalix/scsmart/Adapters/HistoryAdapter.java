/*
 * Shows history entries: the creating user, the creation date with its time turned into a 12-hour
 * clock, the history type name, the history text rendered from HTML, and the first attached image
 * when there is one. Date handling has its own catch, so a bad date falls back to the raw string
 * and the rest of the row is still bound. The outer catch logs any other failure and leaves the
 * row partly filled. setList swaps the backing list, and the caller must then notify the adapter.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.HistoryResp;
import com.taldalix.scsmart.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private Context mCtx;
    private List<HistoryResp> historyRespList;

    public HistoryAdapter(Context mCtx, List<HistoryResp> historyRespList) {
        this.mCtx = mCtx;
        this.historyRespList = historyRespList;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.singleclienthistory_row, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        try {
            HistoryResp historyResp = historyRespList.get(position);

            holder.createduser.setText(historyResp.created_user_name);
            // created_date comes as "yyyy-MM-dd H:mm:ss"; reformat the time part
            try {
                // Expects one space between the date and the time; with no space, date_split[1]
                // throws and the raw value is shown instead.
                String[] date_split = historyResp.created_date.split(" ");
                String date_part = date_split[0];
                // Two spaces in a row leave this piece empty, which fails to parse and also falls
                // back to the raw value.
                String time = date_split[1];
                // "hh" with "a" shows a 12-hour hour with an AM/PM marker, e.g. "14:05" is shown
                // as "02:05 PM".
                SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                // A single "H" accepts hours with or without a leading zero, so "9:05:30" becomes
                // "09:05 AM", and the seconds are dropped on display.
                SimpleDateFormat parseFormat = new SimpleDateFormat("H:mm:ss", Locale.getDefault());

                Date date = parseFormat.parse(time);
                String time_part = displayFormat.format(date);
                holder.createddate.setText(date_part + " " + time_part);
            } catch (ParseException | RuntimeException e) {
                // The catch also covers RuntimeException, such as a null created_date failing at
                // split; setText(null) then leaves the date empty.
                holder.createddate.setText(historyResp.created_date);
                Log.e("onBindViewHolder", String.valueOf(e.getMessage()));
            }

            holder.historydatatextview.setText(historyResp.history_json);
            holder.txthistorytype.setText(historyResp.history_type_name);

            // The two-argument Html.fromHtml exists from API 24 (N), and older devices use the
            // one-argument form. Either way the rendered text replaces the raw history_json set
            // just above.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                holder.historydatatextview.setText(Html.fromHtml(historyResp.history_json, Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.historydatatextview.setText(Html.fromHtml(historyResp.history_json));
            }
            // A null or empty images list hides the image view; otherwise it is made visible.
            if (historyResp.images != null && historyResp.images.size() > 0) {
                holder.imgHistory.setVisibility(View.VISIBLE);
                // Only the first image is loaded, by its url, into the row's single image view.
                Picasso.with(mCtx).load(historyResp.images.get(0).url).into(holder.imgHistory);
            } else {
                // Hiding the view on every bind matters because holders are recycled and may still
                // be visible from an earlier row that had an image.
                holder.imgHistory.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("onBindViewHolder", e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return historyRespList.size();
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView createduser, createddate, orderorclient, hiddenhistoryid, historydatatextview, txthistorytype;
        ImageView imgHistory;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            historydatatextview = itemView.findViewById(R.id.txthistorydataid);
            createduser = itemView.findViewById(R.id.createdusernameid);
            createddate = itemView.findViewById(R.id.createduserdateid);
            orderorclient = itemView.findViewById(R.id.orderorclientid);
            hiddenhistoryid = itemView.findViewById(R.id.historyidid);
            txthistorytype = itemView.findViewById(R.id.textView26);
            imgHistory = itemView.findViewById(R.id.id_client_history_img);
        }

    }

    /**
     * Swaps the reference only, so the caller must notify the adapter for the change to show.
     */
    public void setList(List<HistoryResp> historyRespList) {
        this.historyRespList = historyRespList;
    }


}
