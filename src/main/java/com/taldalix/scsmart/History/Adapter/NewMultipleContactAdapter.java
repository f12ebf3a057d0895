/*
 * Shows one contact per element of the given nested list, reading name, number and type from the
 * first three Root entries of each element by position. Headings appear only on the first row, and
 * the divider view is hidden on the last row. The list is stored as given, not copied, and its
 * size sets the item count. Binding errors are caught, logged and passed to errorLog, which posts
 * company, user and message to the remote error-log call.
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMultipleContactAdapter extends RecyclerView.Adapter<NewMultipleContactAdapter.MultipleContactViewHolder> {
    private List<List<NewHistoryMainResponse.Root>> mContactData;
    private Context mContext;
    private SessionLite sessionLite;
    private static final String TAG = "NewMultipleContactAdapter";

    public NewMultipleContactAdapter(List<List<NewHistoryMainResponse.Root>> mContactData, Context mContext) {
        sessionLite = new SessionLite(mContext);
        this.mContext = mContext;
        this.mContactData = mContactData;
        // Turns on the shared Utils error-log flag that errorLog checks before sending.
        Utils.getInstance().setErrorLog(true);
    }

    @NonNull
    @Override
    public MultipleContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_multiple_contact_resource, parent, false);
        MultipleContactViewHolder vh = new MultipleContactViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MultipleContactViewHolder holder, int position) {
        try {

            // Visibility is set in both branches because recycled holders keep the state from
            // their last position.
            if (position != 0)
                holder.hide_heading_text_group.setVisibility(View.GONE);
            else
                holder.hide_heading_text_group.setVisibility(View.VISIBLE);
            // With a single contact, position 0 both shows the headings and hides the divider.
            if (position == mContactData.size() - 1)
                holder.view_mul_contact_id.setVisibility(View.GONE);
            else
                holder.view_mul_contact_id.setVisibility(View.VISIBLE);


            // Entries 0, 1 and 2 are name, number and type; if there are fewer than three, the
            // exception stops binding and the catch handles it, so fields not yet set keep their
            // recycled text.
            holder.history_contact_name_txt_id.setText(mContactData.get(position).get(0).value);
            holder.history_contact_number_txt_id.setText(mContactData.get(position).get(1).value);
            holder.history_contact_type_txt_id.setText(mContactData.get(position).get(2).value);

        } catch (Exception e) {
            errorLog("NewMultipleContactAdapter onBindViewHolder", e.getMessage());
            Log.e(TAG, "NewMultipleContactAdapter onBindViewHolder: ", e);
        }

    }

    @Override
    public int getItemCount() {
        return mContactData.size();
    }


    /**
     * Returns at once when the Utils flag is off; otherwise it builds the error body, logs its
     * JSON, and enqueues the request without waiting; the callbacks only log.
     */
    private void errorLog(String methodName, String message) {
        if (!Utils.getInstance().isErrorLog()) {
            return;
        }
        LogErrorBody logErrorBody = new LogErrorBody();
        logErrorBody.company = sessionLite.getliteCompanyName();
        logErrorBody.username = sessionLite.getliteuserfullname() + " - 224";
        logErrorBody.module = TAG + " " + methodName;
        logErrorBody.message = message;

        Log.e(TAG, "body - " + new Gson().toJson(logErrorBody));
        BaseActivity.apiInterface.logError(logErrorBody).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e(TAG, "getMobileUserLoginXXX ");
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "getMobileUserLoginXXX " + t.getMessage());
            }
        });
    }

    /**
     * Caches the three text views, the heading group and the divider view for each inflated row.
     */
    public class MultipleContactViewHolder extends RecyclerView.ViewHolder {

        TextView history_contact_name_txt_id, history_contact_number_txt_id, history_contact_type_txt_id;
        Group hide_heading_text_group;
        View view_mul_contact_id;

        public MultipleContactViewHolder(@NonNull View itemView) {
            super(itemView);

            history_contact_name_txt_id = itemView.findViewById(R.id.history_contact_name_txt_id);
            history_contact_number_txt_id = itemView.findViewById(R.id.history_contact_number_txt_id);
            history_contact_type_txt_id = itemView.findViewById(R.id.history_contact_type_txt_id);
            hide_heading_text_group = itemView.findViewById(R.id.hide_heading_text_group);
            view_mul_contact_id = itemView.findViewById(R.id.view_mul_contact_id);

        }
    }
}
