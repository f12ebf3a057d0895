package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ToDoListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class ToDoListAdapter extends RecyclerView.Adapter<ToDoListAdapter.ProductViewHolder> {

    Context mCtx;
    List<ToDoListResp.CList> cLists;
    ItemClickListner itemClickListner;

    public ToDoListAdapter(Context mCtx, List<ToDoListResp.CList> cList) {
        this.mCtx = mCtx;
        this.cLists = cList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_todolist_singlerow,parent,false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToDoListAdapter.ProductViewHolder holder, int position) {
        try {
            holder.txtTitle.setText(cLists.get(position).title);
            holder.txtStatus.setText(cLists.get(position).status_name);
            holder.txtUser.setText(cLists.get(position).full_name);
            // The value is read as "yyyy-MM-dd…": the first part is the year, the second the
            // month, and the third starts with the two-digit day.
            String[] tdArray = cLists.get(position).todo_datetime.trim().split("-");
            String year = tdArray[0];
            int month = Integer.parseInt(tdArray[1].trim());
            String day = tdArray[2];
            holder.txtYear.setText(year);
            // Keeps the first two characters of the third part and drops any time after it, so "07
            // 09:30:00" becomes "07".
            day = day.substring(0,2);
            holder.txtDay.setText(day);

            // Starts as "N/A", so a month outside 1 to 12 falls through the chain and shows that
            // value.
            String month_name = "N/A";
            if(month == 1){
                month_name = "JAN";
            }else if (month == 2){
                month_name = "FEB";
            }else if (month == 3){
                month_name = "MAR";
            }else if (month == 4){
                month_name = "APR";
            }else if (month == 5){
                month_name = "MAY";
            }else if (month == 6){
                month_name = "JUN";
            }else if (month == 7){
                month_name = "JUL";
            }else if (month == 8){
                month_name = "AUG";
            }else if (month == 9){
                month_name = "SEP";
            }else if (month == 10){
                month_name = "OCT";
            }else if (month == 11){
                month_name = "NOV";
            }else if (month == 12){
                month_name = "DEC";
            }
            holder.txtMonth.setText(month_name);
        }catch (Exception ex){
            // Clears the whole badge, because the exception may come after the year or day was
            // already written.
            holder.txtYear.setText("");
            holder.txtMonth.setText("");
            holder.txtDay.setText("");
            Log.e("ToDoFilterAdapter",ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return cLists.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Field initialisers run after super(itemView) sets itemView, so these lookups see the
         * inflated row before the constructor body runs.
         */
        TextView txtTitle = itemView.findViewById(R.id.id_title);
        TextView txtStatus = itemView.findViewById(R.id.id_filter_status);
        TextView txtYear = itemView.findViewById(R.id.id_date_year);
        TextView txtMonth = itemView.findViewById(R.id.id_date_month);
        TextView txtDay = itemView.findViewById(R.id.id_date_day);
        TextView txtUser = itemView.findViewById(R.id.id_filter_user);

        CheckBox chkStatus = itemView.findViewById(R.id.id_filter_check);

        RelativeLayout layout = itemView.findViewById(R.id.id_item_todo_list_layout);
        /**
         * A private constructor is still reachable from onCreateViewHolder because the holder is
         * an inner class of the adapter.
         */
        private ProductViewHolder(View itemView) {
            super(itemView);

            // Only the checkbox gets this holder as its click listener, so taps elsewhere on the
            // row are not reported.
            chkStatus.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListner != null) {
                // The listener gets the checkbox as the tapped View. The position can be
                // NO_POSITION (-1) if the row is no longer bound to data.
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setItemClickListener(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

}
