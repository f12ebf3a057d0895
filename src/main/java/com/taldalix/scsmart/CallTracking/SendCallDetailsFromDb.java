package com.taldalix.scsmart.CallTracking;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.taldalix.scsmart.Model.SendCallBody;
import com.taldalix.scsmart.Model.SendCallResp;
import com.taldalix.scsmart.Retrofit.ApiClient;
import com.taldalix.scsmart.Retrofit.ApiInterface;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.bean.CallInfo;
import com.taldalix.scsmart.db.SQLiteHandler_Smart;
import com.taldalix.scsmart.session.SessionLite;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the calls kept in the local call table to the server and clears the table once it took them.
 */
public class SendCallDetailsFromDb {
    private Context context;

    public SendCallDetailsFromDb(Context context) {
        this.context = context;
    }

    public void sendDetails() {
        try {
            final SQLiteHandler_Smart sqLiteHandler = new SQLiteHandler_Smart(context);
            JSONArray calls = new JSONArray(sqLiteHandler.getCalldetailsinasc());
            if (calls.length() == 0) {
                return;
            }
            SessionLite sessionLite = new SessionLite(context);
            SendCallBody sendCallBody = new SendCallBody();
            sendCallBody.company_id = String.valueOf(sessionLite.getliteCompanyid());
            sendCallBody.user_id = String.valueOf(sessionLite.getliteUserid());
            sendCallBody.call_log = new ArrayList<>();
            for (int i = 0; i < calls.length(); i++) {
                JSONObject call = calls.getJSONObject(i);
                CallInfo callInfo = new CallInfo();
                callInfo.call_date_time = call.optString("call_datetime");
                callInfo.call_number = call.optString("callnumber");
                callInfo.call_type_id = call.optString("call_typeid");
                callInfo.call_status_id = call.optString("call_statusid");
                callInfo.call_duration = call.optString("call_duration");
                sendCallBody.call_log.add(callInfo);
            }
            ApiInterface apiInterface = BaseActivity.apiInterface != null ? BaseActivity.apiInterface
                    : ApiClient.getClient().create(ApiInterface.class);
            apiInterface.sendCallLog(sendCallBody).enqueue(new Callback<SendCallResp>() {
                @Override
                public void onResponse(@NonNull Call<SendCallResp> call, @NonNull Response<SendCallResp> response) {
                    if (response.isSuccessful()) {
                        sqLiteHandler.deleteentriesofadatabase();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SendCallResp> call, @NonNull Throwable t) {
                    Log.e("SendCallDetailsFromDb", "sendDetails: " + t);
                }
            });
        } catch (Exception e) {
            Log.e("SendCallDetailsFromDb", "sendDetails: " + e);
        }
    }
}
