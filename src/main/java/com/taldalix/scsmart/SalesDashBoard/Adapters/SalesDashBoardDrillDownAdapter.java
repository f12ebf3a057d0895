package com.taldalix.scsmart.SalesDashBoard.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.SalesDashBoard.Models.SalesDashBoardSearchResp;

import java.util.ArrayList;

/**
 * One row per drill-down entry: its name and one "month: value" line per month with a value.
 */
public class SalesDashBoardDrillDownAdapter extends RecyclerView.Adapter<SalesDashBoardDrillDownAdapter.DrillDownViewholder> {
    ArrayList<SalesDashBoardSearchResp.DrillDownData> list;
    ArrayList<String> months;

    public SalesDashBoardDrillDownAdapter(ArrayList<SalesDashBoardSearchResp.DrillDownData> list, ArrayList<String> months, Context context) {
        this.list = list;
        this.months = months;
    }

    public void setList(ArrayList<SalesDashBoardSearchResp.DrillDownData> list, ArrayList<String> months) {
        this.list = list;
        this.months = months;
    }

    @Override
    public DrillDownViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_drill_down, parent, false);
        return new DrillDownViewholder(view);
    }

    @Override
    public void onBindViewHolder(DrillDownViewholder holder, int position) {
        SalesDashBoardSearchResp.DrillDownData data = list.get(position);
        holder.txtName.setText(data.name);
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < data.data.size(); i++) {
            if (!data.data.get(i).equals("0")) values.append(i < months.size() ? months.get(i) + ": " : "").append(data.data.get(i)).append("\n");
        }
        holder.txtValues.setText(values.toString().trim());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DrillDownViewholder extends RecyclerView.ViewHolder {
        TextView txtName, txtValues;

        public DrillDownViewholder(View view) {
            super(view);
            txtName = view.findViewById(R.id.id_drill_down_name_txt);
            txtValues = view.findViewById(R.id.id_drill_down_values_txt);
        }
    }
}
