package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.SubToDo;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubToDoAdapter extends RecyclerView.Adapter<SubToDoAdapter.SubToDoViewHolder> {

    Context mCtx;
    List<SubToDo> subToDoList;
    ItemClickListner itemClickListner;

    public SubToDoAdapter(Context mCtx, List<SubToDo> subToDoList) {
        this.mCtx = mCtx;
        this.subToDoList = subToDoList;
    }

    @NonNull
    @Override
    public SubToDoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(mCtx).inflate(R.layout.item_sub_todo,parent,false);

        return new SubToDoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SubToDoViewHolder holder, int position) {

        holder.txtTitle.setText(subToDoList.get(position).title);
        // The date string is shown unchanged, in whatever form the entry holds it.
        holder.txtDate.setText(subToDoList.get(position).todo_datetime);

    }

    @Override
    public int getItemCount() {
        return subToDoList.size();
    }

    public void setList(List<SubToDo> subToDoList) {
        this.subToDoList = subToDoList;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    private String getDate(String dateStr){
        String mDate="";
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

            Date date = inputFormat.parse(dateStr);
             mDate = outputFormat.format(date);

        }catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

    class SubToDoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtTitle,txtDate;
        RelativeLayout layout;
        public SubToDoViewHolder(@NonNull View v) {
            super(v);
            txtTitle=(TextView)v.findViewById(R.id.id_item_title_txt);
            txtDate=(TextView)v.findViewById(R.id.id_item_date_txt);
            layout=(RelativeLayout)v.findViewById(R.id.id_item_sub_todo_layout);
            // The whole row layout takes the click, so a tap on either text also counts.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListner!=null){
                // The absolute position counts across any adapters this one is combined with, such
                // as in a ConcatAdapter. It is RecyclerView.NO_POSITION (-1) if the row is being
                // removed.
                itemClickListner.onItemClick(v,getAbsoluteAdapterPosition());
            }
        }
    }
}
