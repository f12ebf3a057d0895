/*
 * Gets one device location, turns it into an address in the location field, and switches the
 * form's layouts by the chosen service type. When the Play services client connects it calls
 * SettingRequest, and the location callback stops updates after it handles a fix. The spinner
 * handler reads the service array by position, sets servicetypeid and shows or hides the layouts,
 * or opens the per-call dialog. The callbacks use the coordinate strings, edtlocation, the layouts
 * and the dialog directly, so all of these must be set before any callback runs.
 */
package com.taldalix.scsmart.services.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ServiceActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener {
    AlertDialog.Builder builder;

    /**
     * Coordinates are kept as strings and stay "0" until a fix arrives; "Continue anyway" sets
     * them to "0.0".
     */
    String latitude = "0", longitude = "0";

    private List<Address> addresses;
    private Geocoder geocoder;
    private EditText edtlocation;
    private int isfromaclick = 0;

    String servicetypeid;
    String getenquiryid;
    String activity;
    /**
     * The order must match the spinner's items, because onItemSelected looks up this array by the
     * selected position.
     */
    String[] service = {"AMC", "CAMC", "PERCALL"};
    Spinner spin;
    private int getspinnerposition = 0;

    private LinearLayout periodtimelayout, pmslayout;
    private RecyclerView recyclerviewpms;

    RecyclerView recyclerviewpercall;
    int i;

    private Dialog dialogaddpercall;

    LinearLayout uploadlayoutpercall, addlayout;

    String get;

    String dd3id = "0", dd4id = "0", dd5id = "0", dd6id = "0", dd7id = "0", dd8id = "0";

    String selectedfilename = "";

    String getfilename = "";

    int flag2 = 0;

    /**
     * Handles each location in the result, and every pass ends by stopping updates, so only the
     * first fix fills the field.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            for (Location location : locationResult.getLocations()) {
                Log.i("ExpectedActivity", "Location: " + location.getLatitude() + " " + location.getLongitude());

                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());

                // When latitude is blank, the user can retry, which starts updates again, or
                // continue with zero coordinates.
                if (latitude.equals("") || latitude.equals(" ") || latitude.equals(null)) {
                    androidx.appcompat.app.AlertDialog.Builder builder1 =
                            new androidx.appcompat.app.AlertDialog.Builder(ServiceActivity.this);
                    builder1.setTitle("Warning");
                    builder1.setMessage("Couldn't fetch the location");

                    builder1.setPositiveButton("Retry",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    startLocationUpdates();
                                }
                            });

                    builder1.setNegativeButton(
                            "Continue anyway",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    latitude = "0.0";
                                    longitude = "0.0";
                                }
                            });

                    androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                    alert11.show();

                    // Updates stay stopped while the warning is shown, until Retry restarts them.
                    stopLocationUpdates();
                } else {
                    // A new Geocoder with the device's default locale is made for each fix.
                    Locale locale = Locale.getDefault();
                    geocoder = new Geocoder(ServiceActivity.this, locale);
                    try {
                        // Asks for at most one address and writes its first address line, plus a
                        // trailing space, into the cleared location field.
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                        edtlocation.getText().clear();
                        edtlocation.setText(addresses.get(0).getAddressLine(0) + " ");

                        // Shown only after the field is filled; "Turn off" opens the system
                        // location settings, and "No thanks" only dismisses the dialog.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(ServiceActivity.this);
                        builder1.setTitle("Location services are on!");
                        builder1.setMessage("To reduce battery consumption it is advised to turn location services off" +
                                " after its use");
                        builder1.setPositiveButton("No thanks",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        builder1.setNegativeButton(
                                "Turn off",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // isfromaclick is reset to 0 before leaving for the
                                        // settings screen.
                                        isfromaclick = 0;
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                                        startActivityForResult(intent, 0);
                                    }
                                });

                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    stopLocationUpdates();
                }
            }
        }
    };

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Connecting to Play services is the only shown path that leads to SettingRequest.
        SettingRequest();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, "Connection Failed to Google Play Service",
                Toast.LENGTH_LONG).show();

        // A resolvable failure starts the Play services resolution UI, whose result comes back to
        // this activity with request code 90000; otherwise only the error code is logged.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 90000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("Current Location",
                    "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position picks the service entry; for example, position 2 gives "PERCALL" and
        // servicetypeid "3". AMC and CAMC show the same layouts and differ only in the id, "1" or
        // "2".
        if (service[position].equals("AMC")) {
            getspinnerposition = spin.getSelectedItemPosition();
            servicetypeid = "1";

            periodtimelayout.setVisibility(View.VISIBLE);
            pmslayout.setVisibility(View.VISIBLE);
            recyclerviewpercall.setVisibility(View.GONE);
            recyclerviewpms.setVisibility(View.VISIBLE);
        } else if (service[position].equals("CAMC")) {
            getspinnerposition = spin.getSelectedItemPosition();
            servicetypeid = "2";

            periodtimelayout.setVisibility(View.VISIBLE);
            pmslayout.setVisibility(View.VISIBLE);
            recyclerviewpercall.setVisibility(View.GONE);
            recyclerviewpms.setVisibility(View.VISIBLE);
        } else if (service[position].equals("PERCALL")) {
            getspinnerposition = spin.getSelectedItemPosition();
            servicetypeid = "3";

            // getenquiryid must be a numeric string, or Integer.parseInt throws. A zero id opens
            // the per-call dialog with its upload section hidden and its add section shown. Any
            // other id hides the period and PMS layouts and the PMS list.
            if (Integer.parseInt(getenquiryid) == 0) {
                // Sets the dialog window to full width and content height before it is shown.
                dialogaddpercall.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                uploadlayoutpercall.setVisibility(View.GONE);
                dialogaddpercall.show();
                addlayout.setVisibility(View.VISIBLE);
            } else {
                periodtimelayout.setVisibility(View.GONE);
                pmslayout.setVisibility(View.GONE);
                recyclerviewpms.setVisibility(View.GONE);
            }
        }
    }

}
