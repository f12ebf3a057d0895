package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.TodolistBean;

import java.util.List;

public class Todolistadapter extends RecyclerView.Adapter<Todolistadapter.ProductViewHolder>{

    String shortcode;
    LinearLayout layout;
    String timeString;
    String hourstring;
    String minutestring;
    int hr;
    String datestring;
    String daystring;
    String monthstring;
    String[] splitstring;
    String[] splitstringyear;
    String[] splitstringtime;
    int monthno;
    String monthname;
    String yearstring;
    char c;
    String timestatus="AM";

    private Context context;
    private List<TodolistBean> todolist;
    /**
     * Holds whichever entry was bound last; each call to onBindViewHolder overwrites it.
     */
    private TodolistBean todobean;

    public Todolistadapter(Context context, List<TodolistBean> todolist) {
        this.context = context;
        this.todolist = todolist;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todolist_singlerow,parent,false);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        todobean = todolist.get(position);
        holder.title.setText(todobean.getTodotitle());

        holder.assigneduser.setText(todobean.getAsssigneduser());

        holder.status.setText(todobean. getTodostatus());

        holder.todoid.setText(todobean.getTodoid());

        holder.statusid.setText(todobean.getStatusid());

        holder.assigneduserid.setText(todobean.getAssigneduserid());

        // Status ids 2 and 3 hide the done checkbox and any other value shows it. Both branches
        // set visibility, so a recycled row never keeps the previous row's checkbox state.
        if (todobean.getStatusid().equals("3") || todobean.getStatusid().equals("2")) {
            holder.done.setVisibility(View.GONE);
        }else {
            holder.done.setVisibility(View.VISIBLE);
        }

        // created date is "yyyy-MM-dd"
        String[] strcreateddate=todobean.getCreateddate().trim().split("-");

        String year = strcreateddate[0];
        // Only the month is parsed as a number, so a part like "07" becomes 7; a non-numeric month
        // throws NumberFormatException.
        int month = Integer.parseInt(strcreateddate[1].trim());
        String day = strcreateddate[2];

        // Year and day are shown as raw text, so a day part of "05" keeps its leading zero.
        holder.year.setText(year);
        holder.day.setText(day);

        // Maps 1 to JAN through 12 to DEC; any other number, such as 0 or 13, shows N/A.
        String monthstr = month==1?"JAN":month==2?"FEB":month==3?"MAR":month==4?"APR":month==5?"MAY":month==6?"JUN":month==7?"JUL":month==8?"AUG":month==9?"SEP":month==10?"OCT":month==11?"NOV":month==12?"DEC":"N/A";

        holder.month.setText(monthstr);
    }

    @Override
    public int getItemCount() {
        return todolist.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{

        TextView title,status,assigneduser,day,month,year,todoid,statusid,
                assigneduserid;
        CheckBox done;
        LinearLayout linearlayoutforedit;

        public ProductViewHolder( View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tvtitle);
            status = itemView.findViewById(R.id.tvstatus);
            assigneduser = itemView.findViewById(R.id.tvassigneduser);
            day = itemView.findViewById(R.id.tvday);
            month=	itemView.findViewById(R.id.tvmonth);
            year = itemView.findViewById(R.id.tvyear);
            done = itemView.findViewById(R.id.done);
            todoid = itemView.findViewById(R.id.tvtodoid);
            statusid = itemView.findViewById(R.id.tvstatusid);
            assigneduserid = itemView.findViewById(R.id.tvassigneduserid);
            linearlayoutforedit = itemView.findViewById(R.id.linearlayoutforedit);
        }
    }
}
