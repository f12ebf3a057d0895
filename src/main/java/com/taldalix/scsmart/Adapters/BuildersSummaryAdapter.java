package com.taldalix.scsmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.BuildersSummary;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;

import java.util.List;

/**
 * Shows each builder's company_full_name using the department item layout.
 */
public class BuildersSummaryAdapter extends RecyclerView.Adapter<BuildersSummaryAdapter.BuildersSummaryViewHolder>{

    Context mCtx;
    List<BuildersSummary> buildersSummaryList;
    ItemClickListner itemClickListner;

    public BuildersSummaryAdapter(Context mCtx, List<BuildersSummary> buildersSummaryList) {
        this.mCtx = mCtx;
        this.buildersSummaryList = buildersSummaryList;
    }

    @NonNull
    @Override
    public BuildersSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mCtx).inflate(R.layout.item_departments,parent,false);
        return new BuildersSummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuildersSummaryViewHolder holder, int position) {

        holder.txtName.setText(buildersSummaryList.get(position).company_full_name);

    }

    @Override
    public int getItemCount() {
        return buildersSummaryList.size();
    }

    public void setItemClickListner(ItemClickListner itemClickListner)
    {
        this.itemClickListner=itemClickListner;
    }

    /**
     * Only the field changes; call notifyDataSetChanged or similar afterwards or the display will
     * not update.
     */
    public void setBuildersSummaryList(List<BuildersSummary> buildersSummaryList)
    {
        this.buildersSummaryList=buildersSummaryList;
    }



    /**
     * Only the name text is clickable; taps elsewhere in the row are not reported.
     */
    class BuildersSummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtName;
        public BuildersSummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName=itemView.findViewById(R.id.id_department_name);
            txtName.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Clicks are ignored until a listener is set; the position passed may be NO_POSITION.
            if (itemClickListner!=null)
            {
                itemClickListner.onItemClick(view,getAdapterPosition());
            }
        }
    }
}
