package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taldalix.scsmart.Model.UpdateCheckInBody;
import com.taldalix.scsmart.Model.UpdateCheckInResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.LocSuccessListener;
import com.taldalix.scsmart.Utility.GpsLocation;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Check-out of a general check-in ("4", UpdateCheckInAdvanced) or of a client visit ("6", UpdateCheckIn). */
public class Checkout_summary_Activity extends BaseActivity {

    private SessionLite sessionLite;
    private String clientid;
    private boolean isClient;
    private EditText edComments;
    private Button btnCheckout;
    private AVLoadingIndicatorView avlProgress;
    private GpsLocation gpsLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_summary);
        sessionLite = new SessionLite(this);
        isClient = "client".equals(getIntent().getStringExtra("checkouttype"));
        clientid = getIntent().getStringExtra("clientidiscoming");
        getSupportActionBar().setTitle("Check Out");
        TextView txtName = findViewById(R.id.id_checkout_name_txt);
        txtName.setText(isClient ? getIntent().getStringExtra("clientnameiscoming") : "General");
        edComments = findViewById(R.id.id_checkout_comments);
        avlProgress = findViewById(R.id.id_avi_progressbar);
        btnCheckout = findViewById(R.id.id_checkout_btn);
        gpsLocation = new GpsLocation(this);
        gpsLocation.requestLocation();
        gpsLocation.setLocSuccessListener(new LocSuccessListener() {
            @Override
            public void onSuccess(String lat, String lng, String address) {
                sendCheckout(lat, lng, address);
            }
        });
        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCheckout.setEnabled(false);
                avlProgress.setVisibility(View.VISIBLE);
                if (Utils.getInstance().isGpsEnabled()) {
                    gpsLocation.getCurrentLocation();
                } else {
                    sendCheckout("0.0", "0.0", "");
                }
            }
        });
    }

    private void sendCheckout(String lat, String lng, String location) {
        UpdateCheckInBody body = new UpdateCheckInBody();
        body.company_id = sessionLite.getliteCompanyid();
        body.client_id = isClient ? clientid : "0";
        body.user_id = sessionLite.getliteUserid();
        body.visit_type_id = "0";
        body.system_date_time = "";
        body.visit_mode_id = "0";
        body.actual_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().getTime());
        body.comments = edComments.getText().toString();
        body.check_type_id = isClient ? "6" : "4";
        body.lat = lat;
        body.lng = lng;
        body.status_id = 1;
        body.location = location;
        body.checkinout_uid = "0";
        Call<UpdateCheckInResp> call = isClient ? apiInterface.updateCheckIn(body) : apiInterface.updateCheckInAdvanced(body);
        call.enqueue(new Callback<UpdateCheckInResp>() {
            @Override
            public void onResponse(Call<UpdateCheckInResp> call, Response<UpdateCheckInResp> response) {
                avlProgress.setVisibility(View.GONE);
                btnCheckout.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().credencial)) {
                    Toast.makeText(Checkout_summary_Activity.this, isClient ? "Checked Out" : "Checked Out (General)", Toast.LENGTH_SHORT).show();
                    sessionLite.setClientcheckedin(false);
                    sessionLite.setgeneralcheckin(false);
                    sessionLite.setCheckInFromToDo(false);
                    startActivity(new Intent(Checkout_summary_Activity.this, HomeActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<UpdateCheckInResp> call, Throwable t) {
                avlProgress.setVisibility(View.GONE);
                btnCheckout.setEnabled(true);
                Log.e("checkout", "onFailure " + t.getMessage());
            }
        });
    }

    /** The caller finished; Home sends an open client visit back to its dashboard. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
