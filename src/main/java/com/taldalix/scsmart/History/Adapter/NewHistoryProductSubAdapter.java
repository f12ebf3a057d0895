/*
 * Turns the first inner list of the given data into product rows of six Root entries each, then
 * shows one row per item as a six-column product line. Column headings appear only on the first
 * row. The constructor builds the rows once, and getItemCount and onBindViewHolder only read them.
 * Exceptions in the constructor or while binding are caught, written to logcat and sent through
 * errorLog, which adds company and user name from the session and posts them to the remote
 * error-log call.
 */
package com.taldalix.scsmart.History.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.taldalix.scsmart.History.Model.NewHistoryMainResponse;
import com.taldalix.scsmart.Model.LogErrorBody;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.session.SessionLite;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewHistoryProductSubAdapter extends RecyclerView.Adapter<NewHistoryProductSubAdapter.ProductSubAdapter> {

    private Context mContext;
    /**
     * Rows of up to six entries, built once in the constructor and never changed afterwards.
     */
    List<List<NewHistoryMainResponse.Root>> result =new ArrayList<>();
    /**
     * The row being filled while chunking; the 6 is only an initial capacity, not a limit.
     */
    List<NewHistoryMainResponse.Root> group =new ArrayList<>(6);
    private SessionLite sessionLite;
    private static final String TAG = "NewHistoryProductSubAdapter";

    public NewHistoryProductSubAdapter(List<List<NewHistoryMainResponse.Root>> mCostomerData, Context context) {
        this.mContext = context;
        sessionLite = new SessionLite(mContext);
        // Sets the shared Utils flag that errorLog checks, so error reports are sent from here on,
        // for every reader of that singleton.
        Utils.getInstance().setErrorLog(true);
        try  {
            // Split the first row into chunks of six values, one chunk per product line
            for (NewHistoryMainResponse.Root ed : mCostomerData.get(0)) {
                group.add(ed);
                // A full row is stored and a fresh list is started, so the stored row is not added
                // to again; 14 entries give rows of 6, 6 and 2.
                if (group.size() == 6) {
                    result.add(group);
                    group = new ArrayList<>(6);
                }
            }
            // Keeps the last, shorter row; binding reads indexes 0 to 5, so a short row throws
            // partway through and the catch in onBindViewHolder handles it.
            if (!group.isEmpty()) {
                result.add(group);
            }

        }catch (Exception e){
            // Reached when mCostomerData is empty (get(0) throws) or an entry fails; result keeps
            // only the rows added before the failure, so the list may show nothing.
            errorLog("NewHistoryProductSubAdapter constructor",e.getMessage());
            Log.e(TAG, "NewHistoryProductSubAdapter constructor: ",e );
        }
    }
    @NonNull
    @Override
    public ProductSubAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_new_product_subadapter_resource, parent, false);
        ProductSubAdapter viewHolder = new ProductSubAdapter(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductSubAdapter holder, int position) {
        try {
            // Both branches are needed because holders are recycled; without the VISIBLE branch, a
            // holder reused at position 0 could keep its headings hidden.
            if (position != 0)
                holder.hide_headings_group.setVisibility(View.GONE);
            else
                holder.hide_headings_group.setVisibility(View.VISIBLE);

            // Columns map by position in the row (0 name through 5 sale value), and String.valueOf
            // shows a null value as the text "null".
            holder.new_pro_sub_adapter_product_name_id.setText(String.valueOf(result.get(position).get(0).value));
            holder.new_pro_sub_adapter_product_quantity_id.setText(String.valueOf(result.get(position).get(1).value));
            holder.new_pro_sub_adapter_product_rate_id.setText(String.valueOf(result.get(position).get(2).value));
            holder.new_pro_sub_adapter_product_price_id.setText(String.valueOf(result.get(position).get(3).value));
            holder.new_pro_sub_adapter_product_tax_id.setText(String.valueOf(result.get(position).get(4).value));
            holder.new_pro_sub_adapter_product_sale_value_id.setText(String.valueOf(result.get(position).get(5).value));

        }catch (Exception e){
            errorLog("NewHistoryProductSubAdapter onBindViewHolder",e.getMessage());
            Log.e(TAG, "NewHistoryProductSubAdapter onBindViewHolder: ",e );
        }

    }

    @Override
    public int getItemCount() {
        return result.size();
    }
    /**
     * Does nothing unless the Utils flag is on; otherwise it fills a LogErrorBody, logs it as JSON
     * and enqueues the call asynchronously, and both callbacks only write to logcat.
     */
    private void errorLog(String methodName,String message){
        if (!Utils.getInstance().isErrorLog()) {
            return;
        }
        LogErrorBody logErrorBody = new LogErrorBody();
        logErrorBody.company = sessionLite.getliteCompanyName();
        logErrorBody.username = sessionLite.getliteuserfullname() +" - 224";
        logErrorBody.module = TAG+" "+methodName;
        logErrorBody.message = message;

        Log.e(TAG,"body - "+new Gson().toJson(logErrorBody));
        BaseActivity.apiInterface.logError(logErrorBody).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e(TAG,"getMobileUserLoginXXX ");
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG,"getMobileUserLoginXXX "+t.getMessage());
            }
        });
    }
    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text and
     * visibility.
     */
    public class ProductSubAdapter extends RecyclerView.ViewHolder{

        TextView new_pro_sub_adapter_product_name_id,new_pro_sub_adapter_product_quantity_id,new_pro_sub_adapter_product_rate_id,new_pro_sub_adapter_product_price_id,new_pro_sub_adapter_product_tax_id
                ,new_pro_sub_adapter_product_sale_value_id;
        Group hide_headings_group,bg_colour_change_group;
        public ProductSubAdapter(@NonNull View itemView) {
            super(itemView);

            new_pro_sub_adapter_product_name_id = itemView.findViewById(R.id.new_pro_sub_adapter_product_name_id);
            new_pro_sub_adapter_product_quantity_id = itemView.findViewById(R.id.new_pro_sub_adapter_product_quantity_id);
            new_pro_sub_adapter_product_rate_id = itemView.findViewById(R.id.new_pro_sub_adapter_product_rate_id);
            new_pro_sub_adapter_product_price_id = itemView.findViewById(R.id.new_pro_sub_adapter_product_price_id);
            new_pro_sub_adapter_product_tax_id = itemView.findViewById(R.id.new_pro_sub_adapter_product_tax_id);
            new_pro_sub_adapter_product_sale_value_id = itemView.findViewById(R.id.new_pro_sub_adapter_product_sale_value_id);
            hide_headings_group = itemView.findViewById(R.id.hide_headings_group);

        }
    }
}
