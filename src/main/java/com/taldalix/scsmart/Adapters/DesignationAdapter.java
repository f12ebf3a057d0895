/*
 * Shows designation names in rows of the designation_list layout. Taps on a name are forwarded,
 * with the row position, to the listener set through Setitemclicklistener. A failure while setting
 * a name is logged and shown as a toast on the stored context, and the bind then ends without
 * rethrowing.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.DesignationListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class DesignationAdapter extends RecyclerView.Adapter<DesignationAdapter.DesignationListViewholder> {
    /**
     * Used for the toast only; row views are inflated from the parent's context.
     */
    Context context;
    String statusid;
    List<DesignationListResp> DesignationListRespList;

    public DesignationAdapter(Context context, List<DesignationListResp> designationListRespList) {
        this.context = context;
        this.DesignationListRespList = designationListRespList;
    }

    ItemClickListner itemClickListner;

    /**
     * Until this is called the listener is null and taps on names are ignored.
     */
    public void Setitemclicklistener(ItemClickListner itemClickListner1) {
        itemClickListner = itemClickListner1;

    }

    /**
     * Swaps the list reference only, so the caller must notify the adapter afterwards for the rows
     * to change on screen.
     */
    public void SetList(List<DesignationListResp> list) {
        DesignationListRespList = list;
    }

    @NonNull
    @Override
    public DesignationListViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View papiew = LayoutInflater.from(parent.getContext()).inflate(R.layout.designation_list, parent, false);
        return new DesignationAdapter.DesignationListViewholder(papiew);
    }

    @Override
    public void onBindViewHolder(@NonNull DesignationListViewholder viewholder, int position) {
        String designation_id = DesignationListRespList.get(position).designation_id;
        String status_id = DesignationListRespList.get(position).status_id;

        try {
            viewholder.txtdesignationname.setText(DesignationListRespList.get(position).designation_name);
        } catch (Exception e) {
            Log.e("e", e.getMessage());
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return DesignationListRespList.size();
    }

    class DesignationListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtdesignationid, txtdesignationname;
        RelativeLayout relativelayout;

        public DesignationListViewholder(@NonNull View itemView) {

            super(itemView);
            txtdesignationname = itemView.findViewById(R.id.designation_name);
            relativelayout = itemView.findViewById(R.id.id_designation_list);
            // The method reference behaves like passing this. Only the name text reacts to taps,
            // not the surrounding layout.
            txtdesignationname.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition may be RecyclerView.NO_POSITION (-1) during a pending update, and
            // that value is passed on unchanged.
            if (itemClickListner != null)
                itemClickListner.onItemClick(v, getAdapterPosition());
        }
    }
}
