/*
 * Shows client records as single text rows and forwards a tap on a row's text to an optional
 * listener. The list comes from the constructor or setList, and rows are inflated from the shared
 * list layout. Each bind writes the client name with surrounding whitespace trimmed, and the view
 * holder reports the tapped view with its adapter position.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.ClientListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class TodoClientAdapter extends RecyclerView.Adapter<TodoClientAdapter.TodoClientViewHolder> {
    Context mCtx;



    ItemClickListner itemClickListner;

    List<ClientListResp.Datum> toDoClientList;

    public TodoClientAdapter(Context mCtx,List<ClientListResp.Datum> toDoClientList ) {
        this.mCtx = mCtx;
        this.toDoClientList = toDoClientList;
    }


    @NonNull
    @Override
    public TodoClientViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mCtx).inflate(R.layout.item_comon_list,viewGroup,false);
        return new TodoClientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TodoClientViewHolder todoClientViewHolder, int i) {
        // trim() strips leading and trailing spaces before display; it needs client_name to be
        // non-null, or the call throws.
        todoClientViewHolder.txtItemName.setText(toDoClientList.get(i).client_name.trim());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list currently held, which must be non-null.
        return toDoClientList.size();
    }

    /**
     * Setting a listener replaces any earlier one, and passing null turns tap reporting off.
     */
    public void setItemClickListener(ItemClickListner itemClickListener) {
        this.itemClickListner = itemClickListener;
    }


    /**
     * Only the reference changes here; the caller must tell the RecyclerView to redraw.
     */
    public void setList(List<ClientListResp.Datum> toDoClientList) {
        this.toDoClientList = toDoClientList;
    }

    class TodoClientViewHolder  extends RecyclerView.ViewHolder implements  View.OnClickListener {

        TextView txtItemName;

        public TodoClientViewHolder(@NonNull View itemView) {
            super(itemView);

            txtItemName =itemView.findViewById(R.id.id_item_list_txt);


            // Clicks are caught on the text view, so only taps on the text reach the listener.
            txtItemName.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // With no listener set, the tap does nothing.
            if (itemClickListner != null) {
                itemClickListner.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
