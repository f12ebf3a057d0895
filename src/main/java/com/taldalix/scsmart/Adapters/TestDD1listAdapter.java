/*
 * Lists names from TestDD1ListResp entries in a RecyclerView and reports taps. Each row, inflated
 * from dd1layout, shows the entry's name. A tap on the name calls the listener given to
 * Setitemclicklistener with the view and the row's position. setList replaces the list without
 * notifying, so the caller must request a redraw.
 */
package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.TestDD1ListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

public class TestDD1listAdapter extends RecyclerView.Adapter<TestDD1listAdapter.Testdd1Viewholder>{

    Context context;
    List<TestDD1ListResp> Testdd1RespList;
    /**
     * Null until Setitemclicklistener runs, and taps are ignored while it is null.
     */
    ItemClickListner itemClickListner;

    public TestDD1listAdapter(Context context, List<TestDD1ListResp> dd1ListRespList)
    {
        this.context=context;
        this.Testdd1RespList=dd1ListRespList;
    }
    public void Setitemclicklistener(ItemClickListner itemClickListner)
    {
        this.itemClickListner=itemClickListner;
    }
    public void setList(List<TestDD1ListResp> testDD1ListResps){
        this.Testdd1RespList=testDD1ListResps;
    }
    @Override
    public Testdd1Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.dd1layout,parent,false);
        return new Testdd1Viewholder(v);
    }

    @Override
    public void onBindViewHolder(Testdd1Viewholder viewholder, int position) {
        viewholder.txtdd1.setText(Testdd1RespList.get(position).name);
    }

    @Override
    public int getItemCount() {
        return Testdd1RespList.size();
    }

    class Testdd1Viewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtdd1;

        public Testdd1Viewholder(@NonNull View itemView) {
            super(itemView);
            txtdd1=(TextView)itemView.findViewById(R.id.dd1_name);
            // The method reference routes clicks to this holder's onClick, as passing this would.
            txtdd1.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View view) {

            if (itemClickListner!=null){
                // Sends the adapter position at tap time, which is RecyclerView.NO_POSITION (-1)
                // if the row is being removed.
                itemClickListner.onItemClick(view,getAdapterPosition());
            }

        }
    }
}
