package com.taldalix.scsmart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

/**
 * Shows one row per assigned user with only the full name; the list is held by reference, so edits
 * to it by the caller show up on the next bind.
 */
public class TravelogassignedAdapter extends RecyclerView.Adapter<TravelogassignedAdapter.AssignedViewholder> {
    List<AssignedUsers> AssignedUserRespList;
    Context context;
    ItemClickListner itemClickListner;

    public TravelogassignedAdapter(Context context,List<AssignedUsers> arrayList) {
        this.context = context;
        this.AssignedUserRespList = arrayList;
    }

    public void setItemClickListner(ItemClickListner itemClickListner)
    {
        this.itemClickListner = itemClickListner;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must call a
     * notify method afterwards or rows stay stale.
     */
    public void setList(List<AssignedUsers> responseArrayList) {
           this.AssignedUserRespList = responseArrayList;
    }

    @NonNull
    @Override
    public AssignedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_user, parent, false);
        return new AssignedViewholder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AssignedViewholder holder, int position) {

        // A null full_name leaves the row blank rather than failing.
        holder.txtfullname.setText(AssignedUserRespList.get(position).full_name);
    }

    @Override
    public int getItemCount() {
        return AssignedUserRespList == null ? 0 : AssignedUserRespList.size();
    }

    public class AssignedViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtfullname;

        public AssignedViewholder(@NonNull View itemView) {
            super(itemView);
            txtfullname = (TextView) itemView.findViewById(R.id.txtfullname);

            // Only the name text is clickable, not the whole row.
            txtfullname.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {
            // Clicks before a listener is set are dropped silently.
            if(itemClickListner !=null)
            {
                // getAdapterPosition can be NO_POSITION (-1) if the row is being removed, so the
                // listener must check for it.
                itemClickListner.onItemClick(view,getAdapterPosition());
            }
        }
    }
}
