/*
 * Shows a paged list of call records for one user and date range: each reply from
 * apiInterface.getCallReport is appended to callInfoList, which the adapter displays. Row clicks
 * open an enquiry form, open the client editor, or start a client check-in. A check-in stores the
 * clicked row and resolves a position through findCurrentLocation and GpsLocation, and then
 * sendActivitySummary posts it; on success it opens the checked-in client screen. Swipe refresh
 * hands stored call details to SendCallDetailsFromDb, clears the list, bumps reportGeneration so
 * replies to older requests are ignored, and reloads from page 0, while the scroll listener loads
 * later pages.
 */
package com.taldalix.scsmart.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.taldalix.scsmart.CallTracking.SendCallDetailsFromDb;
import com.taldalix.scsmart.Model.UpdateCheckInBody;
import com.taldalix.scsmart.Model.UpdateCheckInResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Retrofit.LocSuccessListener;
import com.taldalix.scsmart.Utility.GpsLocation;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.adapter.CallReportAdapter;
import com.taldalix.scsmart.bean.CallInfo;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallReportActivity extends BaseActivity {
    private static final String TAG = "CallReportActivity";

    private List<CallInfo> callInfoList;
    private CallReportAdapter callReportAdapter;
    private ImageView txtNothing;
    private AVLoadingIndicatorView avlProgress;
    /**
     * user_id, from_date and to_date are read from intent extras once in onCreate and sent with
     * every report request; company_id is re-read from the session each time getCallReport runs.
     */
    private String user_name, from_date, to_date, company_id,activity, user_id, clientid, clientname;
    private SessionLite sessionLite;
    /**
     * Page index sent with the report request: 0 on create and on refresh, otherwise the page
     * number handed over by the scroll listener.
     */
    private int mpage;
    private SwipeRefreshLayout call_report_swipe_layout_id;
    private TextView call_report_user_name_txt_box_id;
    /**
     * Check type sent in the summary. It starts as "0" and the check-in click sets it to "5",
     * which selects the branch in sendActivitySummary's success handler that opens the checked-in
     * client screen.
     */
    private String check_type_id="0";

    private GpsLocation gpsLocation;
    /**
     * latitude and longitude are strings taken from the last accepted fix, or "0.0" when
     * findCurrentLocation skips the lookup; strLocation keeps the last fix's address and is empty
     * until one arrives.
     */
    private String latitude;
    private String longitude;
    private String strLocation="";
    /**
     * Row index of the last clicked item. The check-in keeps the clicked row itself in
     * checkInRow, because a refresh can clear callInfoList before the location arrives.
     */
    private int mPos = 0;
    private CallInfo checkInRow;
    /**
     * Counts refreshes; getCallReport captures it when a request starts and discards a reply whose
     * captured value differs. Example: page 2 is in flight with generation 0, and the user
     * refreshes, so the generation becomes 1 and the list is cleared; the page 2 reply then sees 0
     * != 1 and is dropped instead of being added ahead of the new page 0.
     */
    private int reportGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_report);

        txtNothing = findViewById(R.id.id_no_result_img);
        avlProgress = findViewById(R.id.id_avi_progressbar);
        call_report_swipe_layout_id = findViewById(R.id.call_report_swipe_layout_id);
        mpage = 0;
        sessionLite = new SessionLite(CallReportActivity.this);
        getSupportActionBar().setTitle("Call List");
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        callInfoList = new ArrayList<>();
        activity = getIntent().getStringExtra("activity");
        user_id = getIntent().getStringExtra("user_id");
        user_name = getIntent().getStringExtra("user_name");
        from_date = getIntent().getStringExtra("from_date");
        to_date = getIntent().getStringExtra("to_date");
        call_report_user_name_txt_box_id = findViewById(R.id.call_report_user_name_txt_box_id);
        call_report_user_name_txt_box_id.setText(user_name);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        callReportAdapter = new CallReportAdapter(CallReportActivity.this,callInfoList);
        callReportAdapter.setOnItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                mPos = position;
                switch (v.getId()) {
                    case R.id.id_item_add_enquiry_layout:
                        Utils.getInstance().setOrderSelected(false);
                        Intent enquiryintent = new Intent(getApplicationContext(), OrderEnquiryAddActivity.class);
                        enquiryintent.putExtra("Enquiryid", "0");
                        enquiryintent.putExtra("activity", "enquiry");
                        enquiryintent.putExtra("function", "call_report");
                        // client_no is always the row's call_number; when the row has no
                        // client_name, client_id "0" and an empty name are sent instead of the
                        // row's values.
                        enquiryintent.putExtra("client_no", callInfoList.get(position).call_number);
                        if(callInfoList.get(position).client_name != null){
                            enquiryintent.putExtra("client_id", callInfoList.get(position).client_id);
                            enquiryintent.putExtra("client_name", callInfoList.get(position).client_name);
                        }else{
                            enquiryintent.putExtra("client_id", "0");
                            enquiryintent.putExtra("client_name", "");
                        }

                        CallReportActivity.this.startActivity(enquiryintent);
                        break;
                    case R.id.id_item_add_client_layout:
                                //To add Client

                        Intent i = new Intent(CallReportActivity.this, ClientEditActivity.class);
                        i.putExtra("activity", "call_report");
                        i.putExtra("function", "");
                        i.putExtra("client_no", callInfoList.get(position).call_number);
                        startActivity(i);
                        // This list is finished after the editor starts, so it is not on the back
                        // stack behind the editor.
                        CallReportActivity.this.finish();

                        break;
                    case R.id.id_item_check_in_layout:
                        // Rows without a client_name do nothing on the check-in tap; for the
                        // others, check_type_id "5" is set before the location step so the summary
                        // carries it.
                        if(callInfoList.get(position).client_name != null) {
                            checkInRow = callInfoList.get(position);
                            check_type_id = "5";
                            findCurrentLocation();
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(callReportAdapter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        avlProgress.setVisibility(View.VISIBLE);
        getCallReport();
        gpsLocation = new GpsLocation(CallReportActivity.this);
        gpsLocation.setLocSuccessListener(new LocSuccessListener() {
            @Override
            public void onSuccess(String lat, String lng, String address) {
                // A 0.0, 0.0 position is dropped without a message, so no summary is sent for
                // it; parseDouble throws on a non-numeric string.
                if (!(Double.parseDouble(lat) == 0.0
                        && Double.parseDouble(lng) == 0.0)) {
                    latitude = lat;
                    longitude = lng;
                    strLocation = address;
                    sendActivitySummary();
                }
            }
        });

        // The page number comes from the endless scroll listener, and the spinner is shown until
        // getCallReport's reply hides it.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                avlProgress.setVisibility(View.VISIBLE);
                mpage = page;
                getCallReport();
            }
        });

        call_report_swipe_layout_id.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Order matters: the list is cleared and the generation bumped before mpage is
                // reset and the new request is sent, so only the page 0 reply of this generation
                // lands in the emptied list.
                call_report_swipe_layout_id.setRefreshing(false);
                new SendCallDetailsFromDb(CallReportActivity.this).sendDetails();
                callInfoList.clear();
                callReportAdapter.notifyDataSetChanged();
                reportGeneration++;
                mpage = 0;
                getCallReport();
            }
        });
    }

    /**
     * Three outcomes. When Utils reports GPS as disabled, the summary is sent at once with "0.0",
     * "0.0"; this does not go through the zero filter in the location listener, so that summary is
     * sent. When the GPS provider is off, only the settings dialog is shown and nothing is sent.
     * Otherwise a fix is requested and the listener sends the summary. Every path returns true.
     */
    private boolean findCurrentLocation() {
        if (!Utils.getInstance().isGpsEnabled()) {
            latitude = "0.0";
            longitude = "0.0";
            sendActivitySummary();
            return true;
        }
        if (!checkGPSConnection()) {
            onGpsMsg();
            return true;
        }
        gpsLocation.getCurrentLocation();
        return true;
    }
    /**
     * Returns true only when the GPS provider is enabled; other location providers are not
     * checked.
     */
    public boolean checkGPSConnection() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        return true;
    }

    /**
     * "No thanks" just dismisses without sending anything; "Turn on" opens the system location
     * settings screen.
     */
    private void onGpsMsg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CallReportActivity.this);
        builder.setTitle("Location services are off!");
        builder.setMessage("To chick in it is advised to turn on location services");
        builder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        builder.setPositiveButton("Turn on", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent gpsOptionsIntent = new Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Each setFlags call replaces the previous flags, so only
                // FLAG_FROM_BACKGROUND stays set on the intent.
                gpsOptionsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gpsOptionsIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                startActivityForResult(gpsOptionsIntent, 0);
            }
        });
        builder.create().show();
    }

    /**
     * Sends a check record with the client of the row in checkInRow. lat and lng are null if neither GPS
     * branch has set them yet.
     */
    public void sendActivitySummary() {
        // The timestamp is the device's local time in the pattern shown; system_date_time is left
        // empty.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        final String formattedDate = df.format(c);
        UpdateCheckInBody updateCheckInBody = new UpdateCheckInBody();
        updateCheckInBody.company_id = sessionLite.getliteCompanyid();
        // The row is captured in a final local so the callback uses the row this request was built
        // from, even if a later check-in replaces checkInRow while the call is in flight.
        final CallInfo checkInInfo = checkInRow;
        updateCheckInBody.client_id = checkInInfo.client_id;
        updateCheckInBody.user_id = sessionLite.getliteUserid();
        updateCheckInBody.visit_type_id = "0";
        updateCheckInBody.system_date_time = "";
        updateCheckInBody.visit_mode_id = "0";
        updateCheckInBody.actual_date_time = formattedDate;
        updateCheckInBody.comments = "";
        updateCheckInBody.check_type_id = check_type_id;
        updateCheckInBody.lat = latitude;
        updateCheckInBody.lng = longitude;
        updateCheckInBody.status_id = 1;
        updateCheckInBody.location = strLocation;
        updateCheckInBody.checkinout_uid = "0";

        Gson gson = new Gson();

        String updateCheckInBodyStr = gson.toJson(updateCheckInBody);
        // Logs the JSON form of the request body before sending it.
        Log.e("updateCheckInBody", updateCheckInBodyStr);

        Call<UpdateCheckInResp> call = apiInterface.updateCheckIn(updateCheckInBody);
        call.enqueue(new Callback<UpdateCheckInResp>() {
            @Override
            public void onResponse(Call<UpdateCheckInResp> call, Response<UpdateCheckInResp> response) {
                // Only an HTTP success whose credencial equals "success" has any effect; a
                // successful reply with another credencial is ignored silently, and HTTP errors
                // and failures are only logged.
                if (response.isSuccessful()) {
                    if (response.body().credencial.equals("success")) {
                        if (check_type_id.equals("1")) {
                            Toast.makeText(CallReportActivity.this, "On duty", Toast.LENGTH_SHORT).show();
                            CallReportActivity.this.sessionLite.setDuty(true);
                        } else if (check_type_id.equals("2")) {
                            Toast.makeText(CallReportActivity.this, "Off duty", Toast.LENGTH_SHORT).show();
                            CallReportActivity.this.sessionLite.setDuty(false);
                        } else if (check_type_id.equals("3")) {
                            CallReportActivity.this.sessionLite.setgeneralcheckin(true);
                            CallReportActivity.this.invalidateOptionsMenu();
                            Toast.makeText(CallReportActivity.this, "Checked In (General)", Toast.LENGTH_SHORT).show();
                        } else if (check_type_id.equals("4")) {
                            Toast.makeText(CallReportActivity.this, "Checked Out (General)", Toast.LENGTH_SHORT).show();
                        } else if (check_type_id.equals("5")) {
                            Intent intent = new Intent(CallReportActivity.this, Client_checkedin_Activity.class);
                            intent.putExtra("checkouttype", "client");
                            // The client id and name are those of the row the check-in was
                            // sent for.
                            intent.putExtra("clientidiscoming",  checkInInfo.client_id);
                            intent.putExtra("clientnameiscoming", checkInInfo.client_name);
                            intent.putExtra("function","as_clientcheckin_fromclientlistbottom");
                            startActivity(intent);
                            // Before this screen finishes, the saved search query in the session
                            // is cleared.
                            sessionLite.setlitesearchquery("");
                            CallReportActivity.this.finish();
                        }
                        CallReportActivity.this.sessionLite.setDuty(true);
                    }
                } else {
                    Log.i("findCurrentLocation: ", "call not success");
                }
            }

            @Override
            public void onFailure(Call<UpdateCheckInResp> call, Throwable t) {
                Log.i("findCurrentLocation: ", "api call faild");
            }

        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Fetches page mpage for the user and date range. On success the rows are appended, the
     * spinner is hidden and the user name label is shown again. On an HTTP error or a failure the
     * empty image is shown and the name label hidden, even when earlier pages are already on
     * screen.
     */
    private void getCallReport() {
        txtNothing.setVisibility(View.GONE);
        company_id = String.valueOf(sessionLite.getliteCompanyid());
        final int generation = reportGeneration;
        Call<List<CallInfo>> call = apiInterface.getCallReport(company_id,user_id, from_date, to_date, mpage);
        call.enqueue(new Callback<List<CallInfo>>() {
            @Override
            public void onResponse(Call<List<CallInfo>> call, Response<List<CallInfo>> response) {
                if (generation != reportGeneration) {
                    return;
                }
                if (response.isSuccessful()) {
                    callInfoList.addAll(response.body());
                    callReportAdapter.notifyDataSetChanged();
                    avlProgress.setVisibility(View.GONE);
                    if(call_report_user_name_txt_box_id.getVisibility() == View.GONE) {
                        call_report_user_name_txt_box_id.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.i(TAG, "Response not success ");
                    txtNothing.setVisibility(View.VISIBLE);
                    call_report_user_name_txt_box_id.setVisibility(View.GONE);
                    avlProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<CallInfo>> call, Throwable t) {
                Log.i(TAG, "Error " + t.toString());
                txtNothing.setVisibility(View.VISIBLE);
                call_report_user_name_txt_box_id.setVisibility(View.GONE);
                avlProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
