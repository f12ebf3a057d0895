/*
 * Shows NewClientContactBean contacts with name, number and designation, and hides rows whose
 * status id is negative. A tap on a row's layout is passed to the listener set through
 * setItemClickListner. removeItem and restoreItem change the shared list and send the matching
 * notify call, so a removed contact can be put back at the index it came from. getNclist and
 * getItembyPosition give callers access to the same list object the adapter draws from.
 */
package com.taldalix.scsmart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.bean.NewClientContactBean;

import java.util.List;

public class Newclientcontact_adapter extends RecyclerView.Adapter<Newclientcontact_adapter.Contactlistviewholder> {
    Context mycontext;
    List<NewClientContactBean> nclist;
    ItemClickListner itemClickListner;

    public Newclientcontact_adapter(Context mycontext, List<NewClientContactBean> nclist) {
        this.mycontext = mycontext;
        this.nclist = nclist;
    }


    @NonNull
    @Override
    public Contactlistviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_newclientcontactitem, parent, false);
        return new Newclientcontact_adapter.Contactlistviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Newclientcontact_adapter.Contactlistviewholder contactlistviewholder, int i) {
        // Binding reads from the same list that removeItem and restoreItem change.
        NewClientContactBean currentNewClientContactBean = nclist.get(i);
        contactlistviewholder.newclientcontactname.setText(currentNewClientContactBean.getContactname());
        // Logs the TextView object itself, not the name set on it.
        Log.d("textset", " " + contactlistviewholder.newclientcontactname);
        contactlistviewholder.newclientcontactnumber.setText(currentNewClientContactBean.getContactnumber());
        // A null designation, the text "null" and empty strings all show blank.
        if (currentNewClientContactBean.getContactdesignation() == null || currentNewClientContactBean.getContactdesignation().equals("null") || currentNewClientContactBean.getContactdesignation().equals("")) {
            contactlistviewholder.newclientcontactdesignation.setText("");
        } else {
            contactlistviewholder.newclientcontactdesignation.setText(currentNewClientContactBean.getContactdesignation());
        }
        // A negative status hides the row; a null status (short constructor) is skipped. Other
        // rows are made visible again so recycled holders do not keep hidden state.
        if (currentNewClientContactBean.getStatus_id() != null && Integer.parseInt(currentNewClientContactBean.getStatus_id()) < 0) {
            contactlistviewholder.layout.setVisibility(View.GONE);
        } else {
            contactlistviewholder.layout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Returns the bean at that index; an index outside 0 to size - 1 makes List.get throw.
     */
    public NewClientContactBean getItembyPosition(int i) {
        return nclist.get(i);
    }

    /**
     * Returns the list object itself, so changes made through it reach the adapter without any
     * notify call.
     */
    public List<NewClientContactBean> getNclist() {
        return nclist;
    }

    @Override
    public int getItemCount() {
        // Hidden rows still count here, because visibility is set per view and the list itself is
        // not filtered.
        return nclist.size();
    }

    public class Contactlistviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView newclientcontactname, newclientcontactnumber, newclientcontactdesignation;
        /**
         * Public so that code outside the adapter can reach the row's background, foreground and
         * main layout.
         */
        public RelativeLayout viewBackground1, viewForeground1,layout;

        public Contactlistviewholder(@NonNull View itemView) {
            super(itemView);

            newclientcontactname = itemView.findViewById(R.id.txtnewclientcontactnameid);
            newclientcontactnumber = itemView.findViewById(R.id.txtnewclientcontactnumberid);
            newclientcontactdesignation = itemView.findViewById(R.id.txtcontactdesignationid);
            viewBackground1 = itemView.findViewById(R.id.view_background);
            viewForeground1 = itemView.findViewById(R.id.view_foreground);
            layout=itemView.findViewById(R.id.id_item_contact_layout);
            // Clicks are taken on the same layout that is hidden for a negative status, so hidden
            // rows cannot be tapped.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reflects removals and insertions made through notify calls, so
            // the reported index matches the list.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setItemClickListner(ItemClickListner itemClickListner1) {
        this.itemClickListner = itemClickListner1;
    }

    /**
     * The position must be within 0 to size - 1; notifyItemRemoved shifts the positions of the
     * rows that follow.
     */
    public void removeItem(int position) {
        nclist.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The position may be 0 to size, so removing at 2 and then restoring the same bean at 2 puts
     * it back in place.
     */
    public void restoreItem(NewClientContactBean item, int position) {
        nclist.add(position, item);
        notifyItemInserted(position);
    }
}
