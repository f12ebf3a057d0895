/*
 * Shows one row per ServicePrecallBean, with dates, status, assigned user, comments and an
 * optional file name. onBindViewHolder hides the row's layout when the record's status is "-1" and
 * shows or hides the file views depending on the file name's length. The whole item view is
 * registered for clicks, which go to the ItemClickListner with the row's adapter position.
 */
package com.taldalix.scsmart.services.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.services.bean.ServicePrecallBean;

import java.util.List;
import java.util.Map;

public class ServicePercallAdapter extends RecyclerView.Adapter<ServicePercallAdapter.AssignedViewholder> {
    private Context context;
    private List<ServicePrecallBean> list;
    private ItemClickListner itemClickListner;
    /**
     * deleteditems and items are declared here but nothing in this class reads or writes them.
     */
    Map<Integer, Object> deleteditems;
    List<Object> items;
    /**
     * Set on every bind to the entry at that position, so it holds the most recently bound record.
     */
    ServicePrecallBean add;


    public ServicePercallAdapter(Context ctx, List<ServicePrecallBean> lst) {
        this.context = ctx;
        this.list = lst;
    }

    public void setItemClickListner(ItemClickListner ic) {
        this.itemClickListner = ic;
    }

    /**
     * Replaces the list reference without notifying, so the caller has to notify the adapter for
     * the change to show.
     */
    public void setList(List<ServicePrecallBean> lst) {
        this.list = lst;
    }


    @Override
    public ServicePercallAdapter.AssignedViewholder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        // A single layout serves every row, since the adapter declares no view types.
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.service_activitydisplayperiod, viewGroup, false);
        return new ServicePercallAdapter.AssignedViewholder(v);
    }

    @Override
    public void onBindViewHolder(ServicePercallAdapter.AssignedViewholder viewholder, int position) {
        // An exception here is logged and ends the bind early, leaving the rest of this holder's
        // views as they were.
        try {
            add = list.get(position);

            // A recycled holder is shown again for rows whose status is not "-1".
            if(list.get(position).getdetstatus.equals("-1")){
                viewholder.relativeLayout.setVisibility(View.GONE);
            } else {
                viewholder.relativeLayout.setVisibility(View.VISIBLE);
            }
            // txtfullname is bound to the view with id txtperiodfrom and shows the PMS date.
            viewholder.txtfullname.setText(list.get(position).getPmsdate());


            //for action date
            viewholder.txtactiondate.setText(list.get(position).getActiondate());

            //for Closure date
            if (list.get(position).getClosuredate().equals("")) {
                // An empty closure date is shown as a single space, so the view still has text and
                // is not empty.
                viewholder.txtclosuredate.setText(" ");
            } else {
                viewholder.txtclosuredate.setText(list.get(position).getClosuredate());
            }


            viewholder.txtstatus.setText(list.get(position).status);
            viewholder.txtassigneduser.setText(list.get(position).getAssigneduser());
            viewholder.txtcomments.setText(list.get(position).getComments());

            //text visibility
            if (list.get(position).getfilename.length() > 1) {
                viewholder.txtfileslash.setVisibility(View.VISIBLE);
                viewholder.txtfilename.setVisibility(View.VISIBLE);
                viewholder.tvupload.setVisibility(View.VISIBLE);
                viewholder.txtfilename.setText(list.get(position).getfilename);
            }
            else {
                // The file views are hidden only when both the slash and the name are currently
                // visible; otherwise their visibility is left as it is.
                if (viewholder.txtfileslash.getVisibility() == View.VISIBLE && viewholder.txtfilename.getVisibility() == View.VISIBLE) {
                    viewholder.txtfileslash.setVisibility(View.GONE);
                    viewholder.txtfilename.setVisibility(View.GONE);
                    viewholder.tvupload.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e){
            Log.e("error",e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The item view is registered with this holder, so taps reach the item click listener.
     */
    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtfullname, txtpercalldate, txtstatus, txtassigneduser, txtcomments;
        TextView txtactiondate, txtclosuredate, txtfileslash, txtfilename, tvupload;
        RelativeLayout relativeLayout;

        public AssignedViewholder(View itemView) {
            super(itemView);
            txtfullname = itemView.findViewById(R.id.txtperiodfrom);
            txtpercalldate = itemView.findViewById(R.id.id_txtpmsdate);
            txtactiondate = itemView.findViewById(R.id.id_txtactiondate);
            txtclosuredate = itemView.findViewById(R.id.id_txtclosuredate);
            txtstatus = itemView.findViewById(R.id.id_txtstatus);
            txtassigneduser = itemView.findViewById(R.id.id_txtassigneduser);
            txtcomments = itemView.findViewById(R.id.id_txtcomments);
            txtfilename = itemView.findViewById(R.id.id_txtfilename);
            txtfileslash = itemView.findViewById(R.id.txtfileslash);
            tvupload = itemView.findViewById(R.id.tvupload);
            relativeLayout = itemView.findViewById(R.id.id_layout_userlist);
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
