/*
 * Lists users with their call counts from CallListUserResp entries and reports row taps to a
 * ClickListener. Each row's holder reads the adapter's clickListener field at tap time. A listener
 * passed later through setList therefore also reaches rows already on screen.
 */
package com.taldalix.scsmart.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.CallListUserResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.recyclerview.ClickListener;

import java.util.List;

public class CallListUserAdapter extends RecyclerView.Adapter<CallListUserAdapter.CallListUserViewHolder> {
    private List<CallListUserResp> mUserRespList;
    ClickListener clickListener;

    public CallListUserAdapter(List<CallListUserResp> dataset, ClickListener clickListener1) {
        mUserRespList = dataset;
        this.clickListener = clickListener1;
        // Logging the size dereferences the list, so the dataset must not be null.
        Log.i("respp: ", String.valueOf(mUserRespList.size()));
    }

    @Override
    public CallListUserViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_call_list_user, parent, false);
        return new CallListUserViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CallListUserViewHolder holder, int position) {

        holder.user_name_text_box_id.setText(mUserRespList.get(position).user_name);
        holder.user_count_text_box_id.setText(mUserRespList.get(position).call_count);
    }


    @Override
    public int getItemCount() {
        return mUserRespList.size();
    }


    /**
     * Swaps in a new list and listener without notifying the RecyclerView; the caller must trigger
     * a refresh for the new rows to appear.
     */
    public void setList(List<CallListUserResp> responseArrayList, ClickListener clickListener) {
        this.mUserRespList = responseArrayList;
        this.clickListener = clickListener;
    }


    public class CallListUserViewHolder extends RecyclerView.ViewHolder  {
        TextView user_name_text_box_id;
        TextView user_count_text_box_id;
        CardView cardview_id;

        public CallListUserViewHolder(View itemView) {
            super(itemView);
            user_name_text_box_id = itemView.findViewById(R.id.user_name_text_box_id);
            user_count_text_box_id = itemView.findViewById(R.id.user_count_text_box_id);
            cardview_id = itemView.findViewById(R.id.cardview_id);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is the row's current adapter position, or
                    // RecyclerView.NO_POSITION if the row is no longer bound, and it is passed on
                    // unchanged.
                    clickListener.onClick(v, getAdapterPosition());
                }
            });

        }

    }

}
