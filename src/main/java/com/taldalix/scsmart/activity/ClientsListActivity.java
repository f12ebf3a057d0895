package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.taldalix.scsmart.Adapters.ClientListAdapter;
import com.taldalix.scsmart.History.Activity.NewHistoryActivity;
import com.taldalix.scsmart.Model.ClientListBody;
import com.taldalix.scsmart.Model.ClientListResp;
import com.taldalix.scsmart.Model.UpdateCheckInBody;
import com.taldalix.scsmart.Model.UpdateCheckInResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Retrofit.LocSuccessListener;
import com.taldalix.scsmart.Utility.GpsLocation;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Client list; in check-in mode (fromwhere checkinmenu/advancedsearchcheckin) its check-in action opens a client visit. */
public class ClientsListActivity extends BaseActivity {

    private SessionLite sessionLite;
    private String fromwhere, strSearchQuery = "", latitude, longitude, strLocation = "";
    private boolean checkinMode;
    private int gridSearch = 1, mPos;
    private List<ClientListResp.Datum> clientList = new ArrayList<>();
    private ClientListAdapter clientListAdapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private AVLoadingIndicatorView avlProgress;
    private TextView txtAll, txtToday, txtPending, txtUpcomming;
    private MaterialSearchView materialSearchView;
    private GpsLocation gpsLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients_list);
        sessionLite = new SessionLite(this);
        fromwhere = getIntent().getStringExtra("fromwhere");
        checkinMode = "checkinmenu".equals(fromwhere) || "advancedsearchcheckin".equals(fromwhere);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(checkinMode ? "Check-In Client" : "Clients");
        avlProgress = findViewById(R.id.id_avi_progressbar);
        txtAll = findViewById(R.id.id_h_all_txt);
        txtToday = findViewById(R.id.id_h_today_txt);
        txtPending = findViewById(R.id.id_h_pending_txt);
        txtUpcomming = findViewById(R.id.id_h_upcomming_txt);
        // Tile codes as in the enquiry list: All 1, Today 2, Upcoming 3, Pending 4.
        View.OnClickListener tileListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridSearch = v == txtToday ? 2 : v == txtUpcomming ? 3 : v == txtPending ? 4 : 1;
                reload();
            }
        };
        txtAll.setOnClickListener(tileListener);
        txtToday.setOnClickListener(tileListener);
        txtPending.setOnClickListener(tileListener);
        txtUpcomming.setOnClickListener(tileListener);

        RecyclerView rv = findViewById(R.id.id_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        clientListAdapter = new ClientListAdapter(this, clientList, 0);
        clientListAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                if (pos < 0 || pos >= clientList.size()) {
                    return;
                }
                onAction(v.getId(), clientList.get(pos), pos);
            }
        });
        rv.setAdapter(clientListAdapter);
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getClientList(page);
            }
        };
        rv.addOnScrollListener(scrollListener);

        materialSearchView = findViewById(R.id.clientsearchviewid);
        materialSearchView.closeSearch();
        materialSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                strSearchQuery = query;
                reload();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        gpsLocation = new GpsLocation(this);
        gpsLocation.requestLocation();
        gpsLocation.setLocSuccessListener(new LocSuccessListener() {
            @Override
            public void onSuccess(String lat, String lng, String address) {
                latitude = lat;
                longitude = lng;
                strLocation = address;
                sendCheckIn();
            }
        });

        String flag = getIntent().getStringExtra("flag");
        if ("0".equals(flag)) {
            apiInterface.updateFCM(String.valueOf(sessionLite.getliteUserid()), getIntent().getStringExtra("notificationid")).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    Log.e("updateFCM", "onFailure " + t.getMessage());
                }
            });
        }
        getClientList(0);
    }

    private void onAction(int id, ClientListResp.Datum client, int pos) {
        Intent intent = null;
        if (id == R.id.id_item_call_layout) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + client.client_mobile_number));
        } else if (id == R.id.id_item_edit_layout) {
            intent = new Intent(this, ClientEditActivity.class);
            intent.putExtra("activity", "clientlist");
            intent.putExtra("function", "");
            intent.putExtra("is_edit", true);
            intent.putExtra("clientid_checkin", client.client_id);
            intent.putExtra("clientname_checkin", client.client_name);
            startActivityForResult(intent, 1);
            return;
        } else if (id == R.id.id_item_view_layout) {
            intent = new Intent(this, Client_checkedin_Activity.class);
            intent.putExtra("checkouttype", "client");
            intent.putExtra("clientidiscoming", client.client_id);
            intent.putExtra("clientnameiscoming", client.client_name);
            intent.putExtra("function", "as_clientview");
        } else if (id == R.id.id_item_history_layout) {
            intent = new Intent(this, NewHistoryActivity.class);
            intent.putExtra("pagename", "fromclientlist");
            intent.putExtra("client_id", client.client_id);
            intent.putExtra("enquiry_id", "0");
        } else if (id == R.id.id_item_enquiry_layout || id == R.id.id_item_order_layout) {
            intent = new Intent(this, OrderadvancedsearchActivity.class);
            intent.putExtra("activity", id == R.id.id_item_enquiry_layout ? "enquirylist_fromclient" : "orderlist_fromclient");
            intent.putExtra("function", "");
            intent.putExtra("clientidpassed", client.client_id);
        } else if (id == R.id.id_item_payments_layout) {
            intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("pagename", "C");
            intent.putExtra("Clientid", client.client_id);
            intent.putExtra("function", "");
        } else if (id == R.id.id_item_check_in_layout) {
            if (!sessionLite.getDuty()) {
                Toast.makeText(this, "You can't check in while you are off duty", Toast.LENGTH_SHORT).show();
            } else if (!sessionLite.getGeneralcheckin()) {
                mPos = pos;
                if (Utils.getInstance().isGpsEnabled()) {
                    gpsLocation.getCurrentLocation();
                } else {
                    latitude = "0.0";
                    longitude = "0.0";
                    sendCheckIn();
                }
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void reload() {
        scrollListener.resetState();
        getClientList(0);
    }

    private List<String> listExtra(String key) {
        List<String> list = new Gson().fromJson(getIntent().getStringExtra(key), new TypeToken<List<String>>() {}.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    private void getClientList(final int offset) {
        avlProgress.setVisibility(View.VISIBLE);
        ClientListBody body = new ClientListBody();
        body.S_grid_search = gridSearch;
        body.S_CustromerCompany = strSearchQuery;
        body.S_Client_type = listExtra("clienttypearray");
        body.S_assigned = listExtra("assigneduserarray");
        body.S_region = listExtra("regionarray");
        body.save_search_sort_code = extra("savesearchsortcode");
        body.sort_type = getIntent().hasExtra("order") ? extra("order") : "desc";
        body.S_FromDate = extra("fromdate");
        body.S_ToDate = extra("todate");
        body.company_id = String.valueOf(sessionLite.getliteCompanyid());
        body.login_user_id = String.valueOf(sessionLite.getliteUserid());
        apiInterface.getClientListSearch(body.company_id, String.valueOf(offset), body).enqueue(new Callback<ClientListResp>() {
            @Override
            public void onResponse(Call<ClientListResp> call, Response<ClientListResp> response) {
                avlProgress.setVisibility(View.GONE);
                ClientListResp resp = response.body();
                if (!response.isSuccessful() || resp == null) {
                    return;
                }
                if (offset == 0) {
                    clientList.clear();
                }
                if (resp.data != null) {
                    clientList.addAll(resp.data);
                }
                clientListAdapter.notifyDataSetChanged();
                if (resp.grid_data != null && !resp.grid_data.isEmpty()) {
                    ClientListResp.GridData grid = resp.grid_data.get(0);
                    txtAll.setText("All " + grid.all_count);
                    txtToday.setText("Today " + grid.today_count);
                    txtPending.setText("Pending " + grid.pending_count);
                    txtUpcomming.setText("Upcoming " + grid.upcoming_count);
                }
            }

            @Override
            public void onFailure(Call<ClientListResp> call, Throwable t) {
                avlProgress.setVisibility(View.GONE);
                Log.e("ClientList", "onFailure " + t.getMessage());
            }
        });
    }

    /** Client check-in: PUT UpdateCheckIn with check type "5" for the row at mPos. */
    private void sendCheckIn() {
        final ClientListResp.Datum client = clientList.get(mPos);
        UpdateCheckInBody body = new UpdateCheckInBody();
        body.company_id = sessionLite.getliteCompanyid();
        body.client_id = client.client_id;
        body.user_id = sessionLite.getliteUserid();
        body.visit_type_id = "0";
        body.system_date_time = "";
        body.visit_mode_id = "0";
        body.actual_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().getTime());
        body.comments = "";
        body.check_type_id = "5";
        body.lat = latitude;
        body.lng = longitude;
        body.status_id = 1;
        body.location = strLocation;
        body.checkinout_uid = "0";
        avlProgress.setVisibility(View.VISIBLE);
        apiInterface.updateCheckIn(body).enqueue(new Callback<UpdateCheckInResp>() {
            @Override
            public void onResponse(Call<UpdateCheckInResp> call, Response<UpdateCheckInResp> response) {
                avlProgress.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().credencial)) {
                    Intent intent = new Intent(ClientsListActivity.this, Client_checkedin_Activity.class);
                    intent.putExtra("checkouttype", "client");
                    intent.putExtra("clientidiscoming", client.client_id);
                    intent.putExtra("clientnameiscoming", client.client_name);
                    intent.putExtra("function", "as_clientcheckin_fromclientlistbottom");
                    startActivity(intent);
                    sessionLite.setlitesearchquery("");
                    sessionLite.setCheckInFromToDo(true);
                    sessionLite.setDuty(true);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<UpdateCheckInResp> call, Throwable t) {
                avlProgress.setVisibility(View.GONE);
                Log.e("updateCheckIn", "onFailure " + t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            reload();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lite_orders, menu);
        materialSearchView.setMenuItem(menu.findItem(R.id.ordersearchitem));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.advancedsearchid) {
            Intent intent = new Intent(this, AdvancedsearchActivity.class);
            intent.putExtra("fromwhere", checkinMode ? "checkinmenu" : "clientscard");
            startActivity(intent);
            finish();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Home finishes when it opens the check-in list, and the notification start clears the task.
        if (isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
}
