/*
 * Lists client types, one type_name per row in the item_comon_list layout. A tap on a row's text
 * is passed, with the row's position, to the listener set through setItemClickListner.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ClientTypeResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class ClientTypeAdapter extends RecyclerView.Adapter<ClientTypeAdapter.ClientTypeViewHolder> {
    private Context mCtx;
    /**
     * Held by reference and must not be null, since getItemCount reads its size.
     */
    private List<ClientTypeResp> clientTypeRespList;
    private ItemClickListner itemClickListner;

    public ClientTypeAdapter(Context mCtx, List<ClientTypeResp> clientTypeRespList) {
        this.mCtx = mCtx;
        this.clientTypeRespList = clientTypeRespList;
    }

    @NonNull
    @Override
    public ClientTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_comon_list, parent, false);
        return new ClientTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientTypeViewHolder holder, int position) {
        ClientTypeResp datum = clientTypeRespList.get(position);
        holder.txtItemName.setText(datum.type_name);
    }

    @Override
    public int getItemCount() {
        return clientTypeRespList.size();
    }

    class ClientTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtItemName;

        public ClientTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.id_item_list_txt);
            // Only the text view forwards clicks, so taps on parts of the row outside it do
            // nothing.
            txtItemName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListner != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                // pending removal or a data change, so the listener should check for it before
                // indexing the list.
                itemClickListner.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Replaces the reference without notifying, so the caller must call a notify method for the
     * rows to redraw.
     */
    public void setList(List<ClientTypeResp> list) {
        this.clientTypeRespList = list;
    }
}
