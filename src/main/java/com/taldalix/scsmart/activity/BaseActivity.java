/*
 * Base screen that creates two Retrofit API interfaces in onCreate and stores them in static
 * fields for other screens to use. It adds a connectivity check and a location permission request.
 * A SharedPreferences flag lets askgpspermissions tell a request that has never been made from one
 * the user has blocked.
 */
package com.taldalix.scsmart.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ApiClient;
import com.taldalix.scsmart.Retrofit.ApiClientLog;
import com.taldalix.scsmart.Retrofit.ApiInterface;
import com.taldalix.scsmart.Retrofit.ApiInterfaceLog;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Static, so these stay null until some BaseActivity instance has run onCreate, and each new
     * instance replaces them.
     */
    public static  ApiInterface apiInterface;
    public static ApiInterfaceLog apiInterfaceLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterfaceLog = ApiClientLog.getClient().create(ApiInterfaceLog.class);
    }

    public boolean checkInternetConnection() {
        ConnectivityManager cm =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isAvailable and isConnected.
        return (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected());
    }

    // gps location permission check

    String[] gpspermission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Request code passed with the permission request, used to recognise the result in
     * onRequestPermissionsResult.
     */
    private static final int GPS_PERMISSION_CALLBACK_CONSTANT = 350;

    public void askgpspermissions() {
        if (ContextCompat.checkSelfPermission(this, gpspermission[0]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, gpspermission[1]) != PackageManager.PERMISSION_GRANTED) {
            // The rationale check is false both before the first request and after "don't ask
            // again", so the stored flag below separates those two cases.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, gpspermission[0]) || ActivityCompat.shouldShowRequestPermissionRationale(this, gpspermission[1])) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Please grant these permissions to continue");
                builder.setTitle("Permissions Needed");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(BaseActivity.this, gpspermission, GPS_PERMISSION_CALLBACK_CONSTANT);
                        dialogInterface.dismiss();
                    }
                });

                builder.create().show();
            } else if (isAskinggpspermissionforthefirsttime(this, gpspermission[0])) {
                ActivityCompat.requestPermissions(this, gpspermission, GPS_PERMISSION_CALLBACK_CONSTANT);
                // Stores false right after the first request, so later calls with no rationale
                // fall through to the settings toast.
                firsttimeaskinggpspermission(this, gpspermission[0], false);
            } else {
                Toast.makeText(this, "You have requested to never ask for this permission, Please grant the permission in settings", Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Saves one boolean per permission name in the "isgpsfirsttime" preferences file; apply writes
     * it in the background.
     */
    public static void firsttimeaskinggpspermission(Context context, String permission, boolean isFirstTime) {
        SharedPreferences sharedPreference = context.getSharedPreferences("isgpsfirsttime", Context.MODE_PRIVATE);
        sharedPreference.edit().putBoolean(permission, isFirstTime).apply();
    }

    public static boolean isAskinggpspermissionforthefirsttime(Context context, String permission) {
        SharedPreferences sharedPreference = context.getSharedPreferences("isgpsfirsttime", Context.MODE_PRIVATE);
        // Returns true for any permission never written, so a fresh install counts as a first
        // request.
        return sharedPreference.getBoolean(permission, true);
    }



}
