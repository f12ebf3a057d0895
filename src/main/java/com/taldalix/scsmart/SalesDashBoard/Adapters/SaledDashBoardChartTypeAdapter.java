package com.taldalix.scsmart.SalesDashBoard.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

/**
 * Lists the sales dashboard chart titles; a tap passes the row position to the listener.
 */
public class SaledDashBoardChartTypeAdapter extends RecyclerView.Adapter<SaledDashBoardChartTypeAdapter.ChartTypeViewholder> {
    List<String> titles;
    ItemClickListner itemClickListner;

    public SaledDashBoardChartTypeAdapter(Context context, List<String> titles) {
        this.titles = titles;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    @Override
    public ChartTypeViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_chart_type, parent, false);
        return new ChartTypeViewholder(view);
    }

    @Override
    public void onBindViewHolder(ChartTypeViewholder holder, int position) {
        holder.txtTitle.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public class ChartTypeViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtTitle;

        public ChartTypeViewholder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.id_chart_title_txt);
            txtTitle.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
