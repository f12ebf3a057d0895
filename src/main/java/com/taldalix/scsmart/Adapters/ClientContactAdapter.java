package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ClientData;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

/**
 * Shows a client's extra contacts as name and mobile number; only the call icon reports clicks.
 */
public class ClientContactAdapter extends RecyclerView.Adapter<ClientContactAdapter.ClientContactViewHolder> {

    Context mCtx;
    List<ClientData.MultipleContact> clientDataList;
    ItemClickListner itemClickListner;

    public ClientContactAdapter(Context mCtx, List<ClientData.MultipleContact> clientDataList) {
        this.mCtx = mCtx;
        this.clientDataList = clientDataList;
    }

    @NonNull
    @Override
    public ClientContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mCtx).inflate(R.layout.item_phone_no_list,parent,false);
        return new ClientContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientContactViewHolder holder, int position) {

        // The item is fetched once and both fields read from it; a null entry would throw here.
        ClientData.MultipleContact multipleContact=clientDataList.get(position);

        holder.txtName.setText(multipleContact.mulclient_name);
        holder.txtNumber.setText(multipleContact.mulclient_mobile);
    }

    @Override
    public int getItemCount() {
        return clientDataList.size();
    }


    public void setItemClickListner(ItemClickListner itemClickListner)
    {
        this.itemClickListner=itemClickListner;
    }

    /**
     * Only the reference is replaced; the caller must notify the adapter for the change to appear.
     */
    public void setDataList(List<ClientData.MultipleContact> clientDataList)
    {
        this.clientDataList=clientDataList;
    }


    class ClientContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtNumber,txtName;
        ImageView imgCall;


        /**
         * The holder is private and built only by onCreateViewHolder.
         */
        private ClientContactViewHolder(View itemView) {
            super(itemView);

            txtName=itemView.findViewById(R.id.id_item_client_name);
            txtNumber=itemView.findViewById(R.id.id_item_client_no);
            imgCall=itemView.findViewById(R.id.id_item_client_call_img);

            // Only the call icon is wired, so tapping the name or number does nothing.
            imgCall.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The listener receives the icon view and the position, which may be -1 if the row is
            // being removed.
            if (itemClickListner!=null)
            {
                itemClickListner.onItemClick(view,getAdapterPosition());
            }
        }
    }
}
