package com.taldalix.scsmart.Notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Notification.bean.NotificationBroadcastsendusers;
import com.taldalix.scsmart.R;

import java.util.List;

/**
 * Lists broadcasts already sent: title, content and date.
 */
public class NotificationBroadcastsendAdapter extends RecyclerView.Adapter<NotificationBroadcastsendAdapter.SendViewholder> {
    List<NotificationBroadcastsendusers> list;

    public NotificationBroadcastsendAdapter(Context context, List<NotificationBroadcastsendusers> list) {
        this.list = list;
    }

    public void setList(List<NotificationBroadcastsendusers> list) {
        this.list = list;
    }

    @Override
    public SendViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_broadcast_sent, parent, false);
        return new SendViewholder(view);
    }

    @Override
    public void onBindViewHolder(SendViewholder holder, int position) {
        holder.txtTitle.setText(list.get(position).title);
        holder.txtContent.setText(list.get(position).content);
        holder.txtDate.setText(list.get(position).created_date);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SendViewholder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtContent, txtDate;

        public SendViewholder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.notification_title);
            txtContent = view.findViewById(R.id.notification_message);
            txtDate = view.findViewById(R.id.notification_date);
        }
    }
}
