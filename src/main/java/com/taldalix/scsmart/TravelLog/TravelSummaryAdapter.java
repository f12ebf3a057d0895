package com.taldalix.scsmart.TravelLog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

/**
 * One row per check-in/check-out pair; each half's edit icon goes to the listener.
 */
public class TravelSummaryAdapter extends RecyclerView.Adapter<TravelSummaryAdapter.SummaryViewholder> {
    List<TraverSummary> list;
    ItemClickListner itemClickListner;

    public TravelSummaryAdapter(Context context, List<TraverSummary> list) {
        this.list = list;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    @Override
    public SummaryViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_summary, parent, false);
        return new SummaryViewholder(view);
    }

    @Override
    public void onBindViewHolder(SummaryViewholder holder, int position) {
        TraverSummary summary = list.get(position);
        holder.txtTypeIn.setText(summary.log_type_in);
        holder.txtDateIn.setText(summary.log_date_in);
        holder.txtLocationIn.setText(summary.log_location_in);
        holder.txtDistanceIn.setText(summary.log_distance_in);
        holder.txtTypeOut.setText(summary.log_type_out);
        holder.txtDateOut.setText(summary.log_date_out);
        holder.txtLocationOut.setText(summary.log_location_out);
        holder.txtDistanceOut.setText(summary.log_distance_out);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SummaryViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtTypeIn, txtDateIn, txtLocationIn, txtDistanceIn, txtTypeOut, txtDateOut, txtLocationOut, txtDistanceOut;
        ImageView imgEditIn, imgEditOut;

        public SummaryViewholder(View view) {
            super(view);
            txtTypeIn = view.findViewById(R.id.id_log_type_in_txt);
            txtDateIn = view.findViewById(R.id.id_log_date_in_txt);
            txtLocationIn = view.findViewById(R.id.id_log_location_in_txt);
            txtDistanceIn = view.findViewById(R.id.id_log_distance_in_txt);
            txtTypeOut = view.findViewById(R.id.id_log_type_out_txt);
            txtDateOut = view.findViewById(R.id.id_log_date_out_txt);
            txtLocationOut = view.findViewById(R.id.id_log_location_out_txt);
            txtDistanceOut = view.findViewById(R.id.id_log_distance_out_txt);
            imgEditIn = view.findViewById(R.id.id_distance_edit_in_img);
            imgEditOut = view.findViewById(R.id.id_distance_edit_out_img);
            imgEditIn.setOnClickListener(this);
            imgEditOut.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
