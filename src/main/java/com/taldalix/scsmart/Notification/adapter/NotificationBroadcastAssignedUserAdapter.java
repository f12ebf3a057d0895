/*
 * Binds a list of NotificationBroadcastAssignedUser entries to rows of the
 * notification_assignedlist layout, filling each row's text with full_name and showing its
 * checkbox when type is above zero. Name and checkbox clicks both reach the registered
 * ItemClickListner together with the clicked view and the holder's adapter position. The caller
 * swaps data through setList and refreshes the view on its own.
 */
package com.taldalix.scsmart.Notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Notification.bean.NotificationBroadcastAssignedUser;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class NotificationBroadcastAssignedUserAdapter extends RecyclerView.Adapter<NotificationBroadcastAssignedUserAdapter.AssignedViewholder> {
    Context context;
    List<NotificationBroadcastAssignedUser> AssignedUserRespList;
    ItemClickListner itemClickListner;
    /**
     * Set once in the constructor; a value above zero shows the checkbox on every bound row, and
     * zero or less leaves the layout's default.
     */
    int type;

    public NotificationBroadcastAssignedUserAdapter(Context context, List<NotificationBroadcastAssignedUser> AssignedUserRespList, int type) {
        this.context = context;
        this.AssignedUserRespList = AssignedUserRespList;
        this.type = type;
    }
    public void setItemClickListner(ItemClickListner customItemClickListner) {
        this.itemClickListner = customItemClickListner;
    }
    /**
     * Replaces the list reference only; nothing is redrawn until the caller notifies the adapter.
     */
    public void setList(List<NotificationBroadcastAssignedUser> AssignedUserRespList) {
        this.AssignedUserRespList = AssignedUserRespList;
    }
    @Override
    public AssignedViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_assignedlist, parent, false);
        return new AssignedViewholder(view);
    }
    @Override
    public void onBindViewHolder(AssignedViewholder holder, int position) {
        holder.txtfullname.setText(AssignedUserRespList.get(position).full_name);

        if (type > 0) {
            holder.chkItem.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int getItemCount() {
        // Counts the current list, which therefore must be non-null when the RecyclerView asks.
        return AssignedUserRespList.size();
    }

    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtfullname;
        CheckBox chkItem;

        public AssignedViewholder(View view) {
            super(view);
            txtfullname = (TextView) view.findViewById(R.id.id_item_list_txt);
            // The name text and the checkbox share one handler, so the clicked view's id tells
            // them apart.
            txtfullname.setOnClickListener(this::onClick);
            chkItem = (CheckBox) itemView.findViewById(R.id.id_item_list_chk);
            chkItem.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // Nothing happens until a listener is registered; the position may be NO_POSITION (-1)
            // during removal or layout and is forwarded as it is.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
