package com.taldalix.scsmart.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taldalix.scsmart.Retrofit.LocSuccessListener;

import java.util.List;
import java.util.Locale;

/**
 * Location updates from the enabled GPS/network providers; the listener is called only after
 * getCurrentLocation(), with the last known fix or else the next one.
 */
public class GpsLocation implements LocationListener {

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Activity activity;
    private final LocationManager locationManager;
    private LocSuccessListener locSuccessListener;
    private boolean waiting;

    public GpsLocation(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocSuccessListener(LocSuccessListener locSuccessListener) {
        this.locSuccessListener = locSuccessListener;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(activity, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocation() {
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 101);
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, 10000, 10, this);
            }
        }
    }

    public void getCurrentLocation() {
        Location best = null;
        if (hasPermission()) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best != null) {
            sendLocation(best);
            return;
        }
        waiting = true;
        requestLocation();
        if (!hasPermission() || (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            waiting = false;
            if (locSuccessListener != null) {
                locSuccessListener.onSuccess("0.0", "0.0", "");
            }
        }
    }

    private void sendLocation(Location location) {
        String address = "";
        try {
            List<Address> addresses = new Geocoder(activity, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            address = "";
        }
        if (locSuccessListener != null) {
            locSuccessListener.onSuccess(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), address);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (waiting) {
            waiting = false;
            sendLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
