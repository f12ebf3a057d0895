/*
 * Shows summary rows in a RecyclerView, each with a heading, a count and an amount taken from a
 * MainSummary entry. onCreateViewHolder inflates item_main_summary, the holder finds the three
 * text views, and onBindViewHolder fills them by position.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.MainSummary;
import com.taldalix.scsmart.R;

import java.text.DecimalFormat;
import java.util.List;

public class MainSummaryAdapter extends RecyclerView.Adapter<MainSummaryAdapter.MainSummaryViewHolder> {

    private Context mCtx;
    private List<MainSummary> summaryList;
    public MainSummaryAdapter(Context mCtx, List<MainSummary> summaryList) {
        this.mCtx = mCtx;
        this.summaryList = summaryList;
    }

    @NonNull
    @Override
    public MainSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(mCtx).inflate(R.layout.item_main_summary,parent,false);
        return new MainSummaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MainSummaryViewHolder holder, int position) {

            holder.txtHeading.setText(summaryList.get(position).HEADING);
            holder.txtCount.setText(summaryList.get(position).COUNT);

            // When a pattern has several grouping separators, DecimalFormat uses only the last
            // interval, so this groups by three. For example, 1234567 shows as "1,234,567" and 0
            // shows as "0".
            DecimalFormat formatter = new DecimalFormat("##,##,##0");

            String yourFormattedString = formatter.format(Long.valueOf(summaryList.get(position).AMOUNT));
        holder.txtAmount.setText(yourFormattedString);

    }

    @Override
    public int getItemCount() {
        return summaryList.size();
    }

    class MainSummaryViewHolder extends RecyclerView.ViewHolder{
        TextView txtHeading,txtCount,txtAmount;
        public MainSummaryViewHolder(@NonNull View itemView) {
            super(itemView);

            txtHeading=(TextView)itemView.findViewById(R.id.id_item_main_sum_h);
            txtCount=(TextView)itemView.findViewById(R.id.id_item_main_sum_c);
            txtAmount=(TextView) itemView.findViewById(R.id.id_item_main_sum_a);

        }
    }
}
