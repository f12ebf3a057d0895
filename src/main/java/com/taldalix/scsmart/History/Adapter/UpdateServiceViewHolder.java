package com.taldalix.scsmart.History.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;

/**
 * Row of an "update service" history entry; the key/value pairs are shown only when present.
 */
public class UpdateServiceViewHolder extends RecyclerView.ViewHolder {
    ImageView history_update_service_user_image;
    TextView history_update_service_created_by,
            history_update_service_created_date,
            history_update_service_history_type,
            history_update_service_invoice_id_key,
            history_update_service_invoice_id_value,
            history_update_service_modified_key,
            history_update_service_modified_value,
            update_service_priority_key,
            update_service_priority_value,
            update_service_expected_closure_key,
            update_service_expected_closure_value;

    public UpdateServiceViewHolder(@NonNull View itemView) {
        super(itemView);
        history_update_service_user_image = itemView.findViewById(R.id.history_update_service_user_image);
        history_update_service_created_by = itemView.findViewById(R.id.history_update_service_created_by);
        history_update_service_created_date = itemView.findViewById(R.id.history_update_service_created_date);
        history_update_service_history_type = itemView.findViewById(R.id.history_update_service_history_type);
        history_update_service_invoice_id_key = itemView.findViewById(R.id.history_update_service_invoice_id_key);
        history_update_service_invoice_id_value = itemView.findViewById(R.id.history_update_service_invoice_id_value);
        history_update_service_modified_key = itemView.findViewById(R.id.history_update_service_modified_key);
        history_update_service_modified_value = itemView.findViewById(R.id.history_update_service_modified_value);
        update_service_priority_key = itemView.findViewById(R.id.update_service_priority_key);
        update_service_priority_value = itemView.findViewById(R.id.update_service_priority_value);
        update_service_expected_closure_key = itemView.findViewById(R.id.update_service_expected_closure_key);
        update_service_expected_closure_value = itemView.findViewById(R.id.update_service_expected_closure_value);
    }
}
