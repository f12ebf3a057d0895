package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.taldalix.scsmart.session.SessionLite;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The enquiry/order list; a launch from a notification (flag "0") reports that notification as read. */
public class OrderEnquiryListActivity extends OrderadvancedsearchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String flag = intent.getStringExtra("flag");
        if (flag != null && flag.equals("0")) {
            String userId = String.valueOf(new SessionLite(this).getliteUserid());
            apiInterface.updateFCM(userId, intent.getStringExtra("notificationid")).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    Log.e("getUpdateFCM", "onResponse " + response.body());
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    Log.e("getUpdateFCM", "onFailure " + t.getMessage());
                }
            });
        }
    }
}
