/*
 * Runs a location-based check-in. It reads the device position from the network and GPS providers
 * and turns it into an address line in a result dialog. When the user continues, it sends a PUT
 * request with the coordinates and a check type. The constructor builds that dialog once. checkIn,
 * or the yes button of the start-duty prompt, calls findCurrentLocation, which fills the shared
 * latitude, longitude and dialog text through showLocationMap. sendActivitySummary reads those
 * fields later, when the request body is built, so the body carries whatever the last fix stored.
 */
package com.taldalix.scsmart.Utility;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.session.SessionLite;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInCheckOut implements LocationListener, OnMapReadyCallback {
    public static final int LOCATION_PERMISSION_CALLBACK_CONSTANT=100;
    /**
     * Passed as the minDistance argument in metres, widened to float, so an update needs a move of
     * at least 10 m.
     */
    private static final long MIN_DISTANCE_CHANGE = 10;
    /**
     * 1000 * 60 * 1 = 60000 ms, so updates come at most about once a minute per provider.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
    /**
     * Built by intLocDialog in the constructor and shown only through showDialog; null if that
     * setup failed.
     */
    private Dialog locationdialog;
    private SessionLite sessionLite;
    private Context mCtx;
    /**
     * Written by showLocationMap from the last fix and read by getBody when a request is sent;
     * null until a fix has been read.
     */
    private String latitude, longitude;
    private Location mLocation;
    /**
     * Refreshed on each findCurrentLocation call; they decide which providers are queried, network
     * first, then GPS.
     */
    private Boolean isGPS, isNetwork;
    private LocationManager mLocationManager;
    /**
     * mAlertStartDialog is created on first use and then reused, with its listeners set again on
     * each call.
     */
    private Dialog mAlertStartDialog,mAlertStopDialog;
    private String actualaddress;
    private Geocoder geocoder;
    private List<Address> addresses;
    private TextView txtlocation,txtaccuracy;
    private FragmentManager fragmentManager;
    private Activity activity;
    /**
     * Rebuilt from scratch every time Volley asks for the body, so it never holds fields from an
     * earlier request.
     */
    private JSONObject summarybodyobject;
    private SupportMapFragment mapFragment;
    /**
     * The fragmentManager and activity are taken from the context when it is an activity, and stay
     * null otherwise. Because intLocDialog runs here, a null activity makes it fail, and its try
     * block catches the failure before the dialog is built.
     */
    public CheckInCheckOut(Context context) {
        mCtx = context;
        this.fragmentManager = (context instanceof FragmentActivity) ? ((FragmentActivity) context).getSupportFragmentManager() : null;
        this.activity = (context instanceof Activity) ? (Activity) context : null;
        sessionLite = new SessionLite(context);
        intLocDialog();
    }

    /**
     * If dialog setup failed in the constructor, locationdialog is null and this call throws.
     */
    public void showDialog(){
        locationdialog.show();
    }

    /**
     * The boolean from findCurrentLocation is discarded. Any exception, for example from
     * requesting permissions without an activity, is shown as a toast prefixed with "checkIn".
     */
    public void checkIn() {
        try{
            findCurrentLocation();

        }
        catch (Exception e)
        {
            Toast.makeText(mCtx,"checkIn"+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Reuses the stop-duty layout for the start prompt: it replaces the title text, hides the
     * comments view, and asks for confirmation before reading the location.
     */
    public void alertStartDialog() {
        try{
            if (mAlertStartDialog == null) {
                mAlertStartDialog = new Dialog(mCtx);
                mAlertStartDialog.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
                mAlertStartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mAlertStartDialog.setContentView(R.layout.dlg_stop_duty_msg);
            }
            TextView txt_start = (TextView) mAlertStartDialog.findViewById(R.id.id_stop_duty_txt);
            txt_start.setText("Start Duty");
            TextView txt_no_comment = (TextView) mAlertStartDialog.findViewById(R.id.id_stop_duty_comments);
            txt_no_comment.setVisibility(View.GONE);
            Button yesButton = (Button)mAlertStartDialog.findViewById(R.id.id_stop_duty_yes);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the location before dismissing, so the fix and address are stored
                    // before the prompt closes.
                    findCurrentLocation();
                    mAlertStartDialog.dismiss();

                }
            });
            Button noButton = ((Button) mAlertStartDialog.findViewById(R.id.id_stop_duty_no));
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Back presses and outside taps do not close this dialog.
            mAlertStartDialog.setCancelable(false);
            mAlertStartDialog.show();

        }
        catch (Exception e)
        {
            Log.e("alertStartDialog",e.getMessage());
        }
}

    public boolean checkInternetConnection() {
        ConnectivityManager conn = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three must hold: an active network exists, it is available, and it is connected. A
        // missing service or no active network yields false.
        if (conn != null && conn.getActiveNetworkInfo() != null
                && conn.getActiveNetworkInfo().isAvailable()
                && conn.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Reports only whether the GPS provider is enabled in settings, not whether a fix exists. The
     * network provider is not checked here.
     */
    public boolean checkGPSConnection() {
        LocationManager lm = (LocationManager)mCtx.getSystemService(Context.LOCATION_SERVICE);
        boolean net_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (net_enabled == false) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Either fine or coarse permission is enough to read locations. It returns true when GPS is
     * enabled or when a permission request was just launched, and false when GPS is off, even if a
     * network fix was shown.
     */
    private boolean findCurrentLocation() {

        if (ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mCtx,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationManager = (LocationManager) mCtx.getSystemService(Context.LOCATION_SERVICE);
            isGPS = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Opening settings does not stop this method: it goes on at once with whatever
            // providers are enabled now, since the user's change comes later.
            if(!isGPS){
                Intent intent= new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mCtx.startActivity(intent);
            }
            // If the network provider is disabled, its fix is skipped and GPS is still read when
            // it is enabled.
            isNetwork = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if(isNetwork){
                // The third and fourth arguments are minTime in milliseconds and minDistance in
                // metres.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE,this);
                // mLocationManager was just assigned above, so this check passes whenever
                // getSystemService returned a manager.
                if(mLocationManager!=null){
                    mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                // getLastKnownLocation gives null when the provider has no cached fix; then the
                // coordinates and dialog text keep their earlier values.
                if (mLocation != null) {
                    showLocationMap();
                }
            }

            // Runs after the network step, so when both providers have cached fixes the GPS one
            // overwrites mLocation and showLocationMap runs a second time with it.
            if(isGPS){
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE,this);
                if(mLocationManager!=null){
                    mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (mLocation != null) {
                    showLocationMap();
                }

                return true;
            }

            return false;

        } else {
            // Request code 2 sends the user's answer to the activity's permission callback; no
            // location is read on this call, yet true is returned.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
            return true;
        }
    }

    /**
     * Stores latitude and longitude as strings for sendActivitySummary, then asks the geocoder for
     * one address. If there is no result, or geocoding fails, actualaddress is left empty.
     */
    private void showLocationMap() {
        try {
            latitude = String.valueOf(mLocation.getLatitude());
            longitude = String.valueOf(mLocation.getLongitude());
            geocoder = new Geocoder(mCtx, Locale.getDefault());
            // Reset first so that a failed lookup shows an empty text rather than the address from
            // an earlier fix.
            actualaddress = "";
            try {
                addresses = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
                // An empty result list makes get(0) throw, and the generic catch below handles it,
                // leaving actualaddress empty. A found address gets one trailing space.
                actualaddress = addresses.get(0).getAddressLine(0) + " ";
            }
            catch (IOException e)
            {Log.e("mLocationCallbackie",e.getMessage());
            }
            catch (Exception e)
            {
                Log.e("mLocationCallback",e.getMessage());
            }
            Log.e("showLocationMap",actualaddress);
            // If the dialog was never built, txtlocation is null and the outer catch logs the
            // failure.
            txtlocation.setText(actualaddress);
        } catch (Exception e) {
            Log.e("showLocationMap",e.getMessage());
        }
    }


    private void intLocDialog(){
                Log.e("intLocDialog","intLocDialog");
        try {
            // Depends on activity being set. If it is null, the exception goes to the
            // catch, and txtlocation and txtaccuracy stay null.
            locationdialog = new Dialog(activity.getBaseContext());
            locationdialog.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            locationdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            locationdialog.setContentView(R.layout.dialog_location_result);
            locationdialog.setCancelable(false);
            Button retrybutton = (Button) locationdialog.findViewById(R.id.btnretryid);
            retrybutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats the whole lookup, including registering this object again for
                    // updates from both enabled providers.
                    findCurrentLocation();
                }
            });
            Button continuebutton = (Button) locationdialog.findViewById(R.id.btncontinueid);
            continuebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue closes the dialog, removes this listener from every provider it was
                    // registered with, and then sends a general check-in (type "3").
                    locationdialog.dismiss();
                    // mLocationManager is set only after findCurrentLocation ran with permission
                    // granted, so it may still be null here.
                    if (mLocationManager != null) {
                        mLocationManager.removeUpdates(CheckInCheckOut.this);
                    }
                    sendActivitySummary("3");
                }
            });
            txtaccuracy = (TextView) locationdialog.findViewById(R.id.txtgpsaccuracyid);
            txtlocation = (TextView) locationdialog.findViewById(R.id.txtlocationresultid);
        }
        catch (Exception e)
        {
            Log.e("intLocDialog",e.getMessage());
        }


    }

    /**
     * Sends a PUT request with a JSON body. It changes session state only when the response field
     * "credencial" equals "success". Types 1 and 2 turn duty on and off, 3 marks a general
     * check-in, and 4 only shows a toast. Network errors are logged and shown as a toast.
     */
    public void sendActivitySummary(final String check_type_id) {
        Date currentTime = Calendar.getInstance().getTime();
        // Default locale and time zone, 24-hour clock. The value is final so that getBody, which
        // runs later on Volley's side, can capture it.
        final String formatteddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);
        // UPDATECHECKIN is a bare path, so the endpoint is the api root followed directly by
        // "UpdateCheckIn".
        String endpoint = Config.LITE_URL_DEFAULT + Config.UPDATECHECKIN;
        Log.e("UPDATECHECKIN", endpoint);
        StringRequest customrequest = new StringRequest(Request.Method.PUT, endpoint, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject job = new JSONObject(response);
                    // getString throws when "credencial" is missing; the JSONException catch below
                    // logs it, and no state changes.
                    String creden = job.getString("credencial");

                    // Any other value, and any type id outside 1 to 4, is ignored without a
                    // message.
                    if (creden.equals("success")){
                        if (check_type_id.equals("1")){
                            sessionLite.setDuty(true);
                        }
                        else  if (check_type_id.equals("2")){
                            sessionLite.setDuty(false);
                        }
                        else  if (check_type_id.equals("3")){
                            sessionLite.setgeneralcheckin(true);
                        Toast.makeText(mCtx, "Checked In (General)", Toast.LENGTH_SHORT).show();
                        }
                        else  if (check_type_id.equals("4")){
                        Toast.makeText(mCtx, "Checked Out (General)", Toast.LENGTH_SHORT).show();
                    }
                    }
                    } catch (JSONException e) {
                    Log.e("JSONException?", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("onErrorResponse?", "onErrorResponse");
                Toast.makeText(mCtx, "Request failed, not recorded", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                return null;
            }

            // Called by Volley when the request is sent, so latitude and longitude are read at
            // that time, not when sendActivitySummary was called.
            @Override
            public byte[] getBody() {
                summarybodyobject = new JSONObject();
                try {
                    summarybodyobject.put("company_id",sessionLite.getliteCompanyid());
                    summarybodyobject.put("client_id","0");
                    summarybodyobject.put("user_id",sessionLite.getliteUserid());
                    summarybodyobject.put("visit_type_id","0");
                    // system_date_time is always sent empty; only actual_date_time carries the
                    // device time.
                    summarybodyobject.put("system_date_time","");
                    summarybodyobject.put("visit_mode_id","0");
                    summarybodyobject.put("actual_date_time",formatteddate);
                    summarybodyobject.put("comments","");
                    summarybodyobject.put("check_type_id",check_type_id);
                    summarybodyobject.put("lat", latitude);
                    summarybodyobject.put("lng", longitude);
                    // status_id is the integer 1, while the other ids are sent as strings such as
                    // "0".
                    summarybodyobject.put("status_id", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                byte[] body = null;
                try {
                    // If the encoding step throws, body stays null and Volley sends no body.
                    body = summarybodyobject.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return body;
            }
        };
        // Volley runs the request off the main thread and delivers onResponse and onErrorResponse
        // on the main thread, where the toasts and session writes happen.
        AppController.getInstance().addToRequestQueue(customrequest);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }


    @Override
    public void onProviderDisabled(String arg0) {

    }

    @Override
    public void onProviderEnabled(String arg0) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

}
