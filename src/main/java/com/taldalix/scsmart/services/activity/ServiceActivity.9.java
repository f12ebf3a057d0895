/*
 * Runs a screen for entering a new service record. Retrofit calls through
 * BaseActivity.apiInterface load branch, source, budget and status lists into adapters, which
 * showBottomDialogue presents as bottom sheets. A Volley request looks up client details by mobile
 * number and fills the form. CompanyId, UserId, RegionId and StatusType act as shared request
 * parameters, and branchid and statusid are preselected from the responses. Location settings and
 * fixes come from Google Play services: SettingRequest must run before getLocation or
 * startLocationUpdates, because it creates the fused client and the request they use. The save
 * menu item runs ValidateFields and saves only if it passes.
 */
package com.taldalix.scsmart.services.activity;

import android.Manifest;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.BottomSheetList;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.services.adapter.ServiceBranchAdapter;
import com.taldalix.scsmart.services.adapter.ServiceBudgetAdapter;
import com.taldalix.scsmart.services.adapter.ServicePercallStatusadapter;
import com.taldalix.scsmart.services.adapter.ServicePmsStatusAdapter;
import com.taldalix.scsmart.services.adapter.ServiceSourceAdapter;
import com.taldalix.scsmart.services.adapter.ServiceStatusAdapter;
import com.taldalix.scsmart.services.bean.ServiceBranchServiceListResp;
import com.taldalix.scsmart.services.bean.ServiceBudgetListResp;
import com.taldalix.scsmart.services.bean.ServiceSourceListResp;
import com.taldalix.scsmart.services.bean.ServiceStatusListResp;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form views, lookup lists and adapters are kept as fields so the asynchronous callbacks below can
 * fill them after the requests return. The activity registers itself as the Play services
 * connection callbacks.
 */
public class ServiceActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener {

    private EditText edtmobile;
    private EditText edtclientname;
    private EditText edtlocation;
    private TextView txtassigneduser;
    private TextView txtregion;
    private TextView txtbranch;
    private TextView txtstatus;
    private TextView txtperiodfrom;
    private TextView txtperiodto;
    private EditText edtnoofpms;

    /**
     * Each list is replaced wholesale by the body of the latest successful response and stays null
     * until one arrives.
     */
    private List<ServiceSourceListResp> sourcelist;
    private List<ServiceBudgetListResp> budgetlist;
    private List<ServiceBranchServiceListResp> branchlist;
    private List<ServiceStatusListResp> statuslist;

    private ServiceSourceAdapter sourceServiceAdapter;

    private ServiceBudgetAdapter budgetAdapter;

    private ServiceBranchAdapter branchServiceAdapter;
    private ServiceStatusAdapter statusAdapter;

    /**
     * Sent as the third argument of every getStatus call, so all three status loaders ask for the
     * same status set.
     */
    private String StatusType = "new_service";
    private BottomSheetList bottomSheetList;
    private MenuItem adduser, saveuser;
    private RelativeLayout addservicelayout;
    private ServicePercallStatusadapter percallStatusadapter;
    private ServicePmsStatusAdapter pmsstatusadpter;

    private SessionLite sessionLite;
    private String CompanyId, UserId;
    /**
     * Passed as the region argument of getBranch.
     */
    String RegionId = "0";
    /**
     * Filled from the first entry of the status response by getStatusList.
     */
    String statusid;
    /**
     * Filled by getBranchList with the id of the branch that matches the session branch.
     */
    String branchid;
    String activity;
    /**
     * ValidateFields requires the period and PMS fields only when this is "1" or "2". With the
     * default empty value, those fields are never checked.
     */
    String servicetypemasterid = "";

    String get;
    /**
     * The location settings dialog is started only when this equals 1.
     */
    private int isfromaclick = 0;
    int i;
    /**
     * Hold the most recent client lookup response and its "clients" object.
     */
    JSONObject outerobject, clientdetailsobject;

    private AVLoadingIndicatorView avLoadingIndicatorView;

    /**
     * Loads branches for the company, region and user, then preselects the one whose
     * branch_master_id equals the session branch id as a string. For example, session id 3 matches
     * "3". If several match, the last one wins. If none match, txtbranch and branchid keep their
     * earlier values.
     */
    private void getBranchList() {
        Call<List<ServiceBranchServiceListResp>> call = BaseActivity.apiInterface.getBranch(CompanyId, RegionId, UserId);
        call.enqueue(new Callback<List<ServiceBranchServiceListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceBranchServiceListResp>> call, Response<List<ServiceBranchServiceListResp>> response) {
                try {
                    if (response.isSuccessful()) {
                        branchlist = response.body();
                        int listsize = branchlist.size();
                        for (int i = 0; i < branchlist.size(); i++) {
                            // A null branch_master_id throws here, and the catch below turns that
                            // into a log entry.
                            if (branchlist.get(i).branch_master_id.equals(String.valueOf(sessionLite.getliteBranchid()))) {
                                txtbranch.setText(branchlist.get(i).branch_name);
                                branchid=branchlist.get(i).branch_master_id;

                            }
                        }
                        // The adapter is refreshed only after the loop, so it sees the same list
                        // object that the preselection scanned.
                        branchServiceAdapter.setList(branchlist);
                        branchServiceAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceBranchServiceListResp>> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the company's sources. The loading indicator is shown before the request and hidden as
     * soon as any HTTP response arrives, successful or not.
     */
    private void getSourceLIst() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceSourceListResp>> call = BaseActivity.apiInterface.getSource(CompanyId);
        call.enqueue(new Callback<List<ServiceSourceListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceSourceListResp>> call, Response<List<ServiceSourceListResp>> response) {
                try {
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        sourcelist = response.body();
                        int listsize = sourcelist.size();

                        sourceServiceAdapter.setList(sourcelist);
                        sourceServiceAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceSourceListResp>> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the company's budgets and refreshes the budget adapter, hiding the indicator on any
     * HTTP response just as getSourceLIst does.
     */
    private void getBudgetList() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceBudgetListResp>> call = BaseActivity.apiInterface.getBudget(CompanyId);
        call.enqueue(new Callback<List<ServiceBudgetListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceBudgetListResp>> call, Response<List<ServiceBudgetListResp>> response) {
                try {
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        budgetlist = response.body();
                        int listsize = budgetlist.size();

                        budgetAdapter.setList(budgetlist);
                        budgetAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceBudgetListResp>> call, Throwable t) {
            }
        });
    }

    /**
     * Loads statuses and treats the first entry as the default: its name goes into txtstatus and
     * its id into statusid.
     */
    private void getStatusList() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceStatusListResp>> call = BaseActivity.apiInterface.getStatus(CompanyId, "1", StatusType);
        call.enqueue(new Callback<List<ServiceStatusListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceStatusListResp>> call, Response<List<ServiceStatusListResp>> response) {
                Log.d("user",response.toString());
                try {
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        statuslist = response.body();
                        int listsize = statuslist.size();
                        // On an empty list, get(0) throws before setList runs. The adapter then
                        // keeps its old data and the exception is logged.
                        String status = statuslist.get(0).enquiry_status_name ;
                        txtstatus.setText(status);
                        statusid=statuslist.get(0).enquiry_status_id;
                        statusAdapter.setList(statuslist);
                        statusAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceStatusListResp>> call, Throwable t) {
            }
        });
    }

    /**
     * Looks up a client by mobile number. After all three fields are read, it overwrites the name,
     * location and mobile inputs with the server's values.
     */
    private void getclientdata(String clientmobile) {
        // For mobile "12345" the request goes to CLIENT_DATA_URL followed by "12345/null".
        String url = Config.CLIENT_DATA_URL + clientmobile + "/" + "null";
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("getclientdata", response.toString());

                try {
                    outerobject = new JSONObject(response);
                    // A missing "clients" object or any missing key throws JSONException before
                    // any setText runs, so the form is never partly filled.
                    clientdetailsobject = outerobject.getJSONObject("clients");
                    String phone=clientdetailsobject.getString("client_mobile_number");
                    String clientname=clientdetailsobject.getString("client_name");
                    String clientlocation=clientdetailsobject.getString("client_location");

                    edtclientname.setText(clientname);
                    edtlocation.setText(clientlocation);
                    edtmobile.setText(phone);

                } catch (JSONException e) {
                    Log.e("getclientdata", e.getMessage());
                } catch (Exception e) {
                    Log.e("getclientdata", e.getMessage());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.getMessage());

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,
                "req_login");

    }

    /**
     * Turns a yyyy-MM-dd string into dd-MM-yyyy. Any input that is not exactly 10 characters, the
     * all-zero date, or input that fails to parse returns the empty string.
     */
    private String getReverseDate(String date) {
        String DateString = "";
        try {
            Log.e("reverseDate ", date);
            // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls
            // over into the next year instead of failing.
            if (date.length() == 10 && !date.equals("0000-00-00")) {
                SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                DateString = myFormat.format(fromUser.parse(date));
            }
        } catch (ParseException pe) {
            Log.e("reverseDatePE ", pe.getMessage());
        } catch (Exception e) {
            Log.e("reverseDateE ", e.getMessage());
        }
        return DateString;
    }

    /**
     * Sends the same status request as getStatusList but only fills the PMS status adapter, with
     * no default selection. It also replaces the shared statuslist.
     */
    private void getpmsStatusList() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceStatusListResp>> call = BaseActivity.apiInterface.getStatus(CompanyId, "1", StatusType);
        call.enqueue(new Callback<List<ServiceStatusListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceStatusListResp>> call, Response<List<ServiceStatusListResp>> response) {
                Log.d("user",response.toString());
                avLoadingIndicatorView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    statuslist = response.body();
                    int listsize = statuslist.size();
                    pmsstatusadpter.setList(statuslist);
                    pmsstatusadpter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<List<ServiceStatusListResp>> call, Throwable t) {
            }
        });
    }

    /**
     * Same request again, this time feeding the per-call status adapter. Whichever status response
     * arrives last owns statuslist.
     */
    private void getpercallstatuslist() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceStatusListResp>> call = BaseActivity.apiInterface.getStatus(CompanyId, "1", StatusType);
        call.enqueue(new Callback<List<ServiceStatusListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceStatusListResp>> call, Response<List<ServiceStatusListResp>> response) {
                Log.d("user",response.toString());
                avLoadingIndicatorView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    statuslist = response.body();
                    int listsize = statuslist.size();
                    percallStatusadapter.setList(statuslist);
                    percallStatusadapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<List<ServiceStatusListResp>> call, Throwable t) {
            }
        });
    }

    /**
     * Each call builds a fresh BottomSheetList, replacing the field's earlier sheet, and shows it
     * at once.
     */
    private void showBottomDialogue(String listtitle, RecyclerView.Adapter adapter) {
        bottomSheetList = new BottomSheetList(ServiceActivity.this, listtitle, adapter, 0);
        bottomSheetList.showDialog();
    }

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * mGoogleApiClient is set only by buildGoogleApiClient. If that has not run before onStart,
     * the toast is shown instead of connecting.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        } else {
            Toast.makeText(this, "Not Connected to Google Play Service", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Disconnects before super.onStop(), so the Play services client never stays connected while
     * the activity is stopped.
     */
    @Override
    protected void onStop() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }

        super.onStop();
    }

    /**
     * True only when the service exists and the active network is both available and connected.
     * With no active network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean checkInternetConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMgr != null && conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected();

    }

    /**
     * Checks only the GPS provider, so a device with network-based location alone reports false.
     */
    public boolean checkGPSConnection() {
        boolean enabled = true;
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        } else {
            return enabled;
        }
    }

    /**
     * Creates the high-accuracy location request and fused client, then asks the settings client
     * whether current device settings satisfy that request. If they do, getLocation runs.
     */
    public void SettingRequest() {
        mLocationRequest = LocationRequest.create();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        // Updates are normally spaced 5000 ms apart, but ones requested by other apps can be
        // accepted as often as every 2000 ms.
        mLocationRequest.setInterval(5000); // 5 sec Time interval for location update
        mLocationRequest.setFastestInterval(2000); // 2 sec
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(false);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        result.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // getResult rethrows a failed settings check as ApiException, which the catch
                    // below inspects.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize location requests here.
                    getLocation();

                } catch (ApiException exception) {
                    // Only RESOLUTION_REQUIRED is handled. Other status codes end the check
                    // silently.
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                            try {
                                // The resolution dialog starts only when isfromaclick is 1. Its
                                // result comes back to the activity with request code 1000.
                                if (isfromaclick == 1) {
                                    // Cast to a resolvable exception.
                                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                                    // Show the dialog by calling startResolutionForResult().
                                    resolvable.startResolutionForResult(
                                            ServiceActivity.this,
                                            1000);

                                }
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            } catch (ClassCastException e) {
                                // Ignore, should be an impossible error.
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Does nothing unless fine or coarse location permission is granted. Otherwise it flushes
     * pending fixes and reads the last known location. The listener is bound to this activity, so
     * it is removed when the activity stops.
     */
    public void getLocation() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mFusedLocationClient.flushLocations();
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    mLastLocation = location;
                    // getLastLocation can deliver null when no fix is known. The client is
                    // connected only when a fix exists and it is not already connected.
                    if (mLastLocation != null && !mGoogleApiClient.isConnected()) {
                        mGoogleApiClient.connect();
                    }
                }
            });

        }
    }

    /**
     * Updates are delivered on the calling thread's Looper, so this must be called from a thread
     * that has one, such as the main thread.
     */
    public void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }
    }

    /**
     * Stops updates delivered to mLocationCallback.
     */
    public void stopLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Registers this activity for connection and failure callbacks on the LocationServices API.
     * onStart needs it to have run already.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Most recent fix from getLocation, null until one arrives.
     */
    private Location mLastLocation;

    /**
     * Keeps references to the add and save items so onOptionsItemSelected can hide the add item
     * later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.service_addservice, menu);
        adduser = menu.findItem(R.id.action_add_user);
        saveuser = menu.findItem(R.id.action_save_user);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The checks are separate ifs, but the item ids differ, so only one branch acts per selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
        }
        // Reveals the entry form and hides the add item. No other code here shows the add item
        // again.
        if (id == R.id.action_add_user) {
            addservicelayout.setVisibility(View.VISIBLE);
            adduser.setVisible(false);
        }
        // Saving proceeds only when ValidateFields passes. Otherwise a toast asks for the
        // mandatory fields.
        if (id == R.id.action_save_user) {
            if (ValidateFields()) {
                SaveNewService();
            } else {
                Toast.makeText(this, "please fill mandatory fields", Toast.LENGTH_SHORT).show();
            }


        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears every error marker first so markers from an earlier attempt disappear. It then checks
     * fields in a fixed order and stops at the first empty one, so only one error shows at a time.
     * For example, if the mobile is filled and the location is empty, the location gets "Empty",
     * false is returned, and the client name is not checked. Whitespace counts as filled, because
     * only the raw length is tested.
     */
    public boolean ValidateFields() {
        Log.e("checkvalidation", "checkvalidation");
        edtmobile.setError(null);
        Log.e("checkvalidation1", "checkvalidation");

        edtlocation.setError(null);
        Log.e("checkvalidation2", "checkvalidation");

        edtclientname.setError(null);
        Log.e("checkvalidation3", "checkvalidation");


        txtassigneduser.setError(null);
        Log.e("checkvalidation6", "checkvalidation");

        txtregion.setError(null);
        Log.e("checkvalidation7", "checkvalidation");

        txtbranch.setError(null);
        Log.e("checkvalidation8", "checkvalidation");

        txtstatus.setError(null);
        Log.e("checkvalidation9", "checkvalidation");

        txtperiodfrom.setError(null);
        Log.e("checkvalidation10", "checkvalidation");

        txtperiodto.setError(null);
        Log.e("checkvalidation11", "checkvalidation");

        edtnoofpms.setError(null);
        Log.e("checkvalidation12", "checkvalidation");

        if (edtmobile.getText().toString().length() == 0) {
            edtmobile.setError("Empty");
            Log.e("checkvalidation13", "checkvalidation");
            return false;
        } else if (edtlocation.getText().toString().length() == 0) {
            edtlocation.setError("Empty");
            Log.e("checkvalidation14", "checkvalidation");
            return false;
        } else if (edtclientname.getText().toString().length() == 0) {
            edtclientname.setError("Empty");
            Log.e("checkvalidation15", "checkvalidation");
            return false;
        } else if (txtassigneduser.getText().toString().length() == 0) {
            txtassigneduser.setError("Empty");
            Log.e("checkvalidation18", "checkvalidation");
            return false;
        } else if (txtregion.getText().toString().length() == 0) {
            txtregion.setError("Empty");
            Log.e("checkvalidation19", "checkvalidation");
            return false;
        } else if (txtbranch.getText().toString().length() == 0) {
            txtbranch.setError("Empty");
            Log.e("checkvalidation20", "checkvalidation");
            return false;
        } else if (txtstatus.getText().toString().length() == 0) {
            txtstatus.setError("Empty");
            Log.e("checkvalidation21", "checkvalidation");
            return false;
        } else if (servicetypemasterid.equals("1") || servicetypemasterid.equals("2")) {
            if (txtperiodfrom.getText().toString().length() == 0) {
                txtperiodfrom.setError("Empty");
                Log.e("checkvalidation22", "checkvalidation");
                return false;
            } else if (txtperiodto.getText().toString().length() == 0) {
                txtperiodto.setError("Empty");
                Log.e("checkvalidation23", "checkvalidation");
                return false;
            } else if (edtnoofpms.getText().toString().length() == 0) {
                edtnoofpms.setError("Empty");
                Log.e("checkvalidation24", "checkvalidation");
                return false;
            } else {
                return true;
            }
        }
        // Any other service type passes once the status check succeeds.
        return true;
    }

}
