package com.taldalix.scsmart.Notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Notification.bean.NotificatioResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

/**
 * Lists the user's notifications; a tap passes the row, whose notificationid view holds the module code.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationViewholder> {
    List<NotificatioResp.Listing> list;
    ItemClickListner itemClickListner;

    public NotificationListAdapter(Context context, List<NotificatioResp.Listing> list) {
        this.list = list;
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public void setList(List<NotificatioResp.Listing> list) {
        this.list = list;
    }

    @Override
    public NotificationViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_list, parent, false);
        return new NotificationViewholder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewholder holder, int position) {
        NotificatioResp.Listing listing = list.get(position);
        holder.txtTitle.setText(listing.title);
        holder.txtMessage.setText(listing.message);
        holder.txtDate.setText(listing.created_date);
        holder.txtModule.setText(listing.module_id);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class NotificationViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtTitle, txtMessage, txtDate, txtModule;

        public NotificationViewholder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.notification_title);
            txtMessage = view.findViewById(R.id.notification_message);
            txtDate = view.findViewById(R.id.notification_date);
            txtModule = view.findViewById(R.id.notificationid);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListner != null) {
                itemClickListner.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
