/*
 * Stand-in for the device's location services that Robolectric lacks: Google Play services location (under
 * Robolectric a GoogleApiClient never connects) and the geocoder's backend. Robolectric shadows, registered in
 * robolectric.properties, for the members the app calls. A GoogleApiClient connects 100 ms later; the fused location
 * client and the settings client hand on to the device's LocationManager (Robolectric's, which tests and the
 * tour's gps: step give fixes and switch providers on); the geocoder answers with the nearest place that was
 * made known with place() (the tour's gps:LAT,LNG=PLACE).
 */
package device;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

public final class DeviceLocation {
    private DeviceLocation() { }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** GoogleApiClient.Builder: build() gives a client that connects to the (present) Play services. */
    @Implements(GoogleApiClient.Builder.class)
    public static class ShadowBuilder {
        @RealObject GoogleApiClient.Builder real;
        GoogleApiClient.ConnectionCallbacks callbacks;

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks c) {
            callbacks = c;
            return real;
        }

        @Implementation
        protected GoogleApiClient build() {
            return new Client(callbacks);
        }
    }

    /** Connects on the main thread 100 ms later, as Play services answers a connect once it is bound. */
    static class Client extends GoogleApiClient {
        final ConnectionCallbacks callbacks;
        boolean connected;

        Client(ConnectionCallbacks callbacks) { this.callbacks = callbacks; }

        @Override public void connect() {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (connected) return;
                connected = true;
                callbacks.onConnected(null);
            }, 100);
        }
        @Override public void disconnect() { connected = false; }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { throw new UnsupportedOperationException(); }
        @Override public void reconnect() { throw new UnsupportedOperationException(); }
        @Override public ConnectionResult blockingConnect() { throw new UnsupportedOperationException(); }
        @Override public ConnectionResult blockingConnect(long t, TimeUnit u) { throw new UnsupportedOperationException(); }
        @Override public boolean hasConnectedApi(Api<?> api) { throw new UnsupportedOperationException(); }
        @Override public ConnectionResult getConnectionResult(Api<?> api) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { throw new UnsupportedOperationException(); }
        @Override public void stopAutoManage(androidx.fragment.app.FragmentActivity a) { throw new UnsupportedOperationException(); }
        @Override public void registerConnectionCallbacks(ConnectionCallbacks c) { throw new UnsupportedOperationException(); }
        @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks c) { throw new UnsupportedOperationException(); }
        @Override public void unregisterConnectionCallbacks(ConnectionCallbacks c) { throw new UnsupportedOperationException(); }
        @Override public void registerConnectionFailedListener(OnConnectionFailedListener l) { throw new UnsupportedOperationException(); }
        @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener l) { throw new UnsupportedOperationException(); }
        @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener l) { throw new UnsupportedOperationException(); }
        @Override public void dump(String p, FileDescriptor fd, PrintWriter w, String[] a) { throw new UnsupportedOperationException(); }
    }

    /** The fused provider, from the device's GPS provider. */
    @Implements(FusedLocationProviderClient.class)
    public static class ShadowFusedLocationProviderClient {
        final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

        @Implementation
        protected Task<Void> flushLocations() {
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Location> getLastLocation() {
            return Tasks.forResult(locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            LocationListener l = fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
            listeners.put(callback, l);
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, l,
                looper != null ? looper : Looper.getMainLooper());
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            LocationListener l = listeners.remove(callback);
            if (l != null) locationManager().removeUpdates(l);
            return Tasks.forResult(null);
        }
    }

    /** The settings check: met while the GPS provider is on, else resolvable by opening location settings. */
    @Implements(SettingsClient.class)
    public static class ShadowSettingsClient {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            if (locationManager().isProviderEnabled(LocationManager.GPS_PROVIDER)) return Tasks.forResult(new LocationSettingsResponse());
            Context c = RuntimeEnvironment.getApplication();
            PendingIntent settings = PendingIntent.getActivity(c, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                PendingIntent.FLAG_IMMUTABLE);
            return Tasks.forException(new ResolvableApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                "location is off", settings)));
        }
    }

    /** The device's provider, on, gives this fix. */
    public static void fix(String provider, double latitude, double longitude) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        org.robolectric.shadows.ShadowLocationManager lm = org.robolectric.Shadows.shadowOf(locationManager());
        lm.setProviderEnabled(provider, true);
        lm.simulateLocation(fix);
    }

    static final List<Address> places = new ArrayList<>();

    /** Makes a place known to the geocoder's backend. */
    public static void place(double latitude, double longitude, String addressLine) {
        Address a = new Address(Locale.getDefault());
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setAddressLine(0, addressLine);
        places.add(a);
    }

    /** Reverse geocoding: the known places within a kilometre of the point, nearest first. */
    @Implements(Geocoder.class)
    public static class ShadowGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> near = new ArrayList<>();
            for (Address a : places) if (metres(a, latitude, longitude) <= 1000) near.add(a);
            near.sort((x, y) -> Float.compare(metres(x, latitude, longitude), metres(y, latitude, longitude)));
            return near.subList(0, Math.min(maxResults, near.size()));
        }

        static float metres(Address a, double latitude, double longitude) {
            float[] d = new float[1];
            Location.distanceBetween(a.getLatitude(), a.getLongitude(), latitude, longitude, d);
            return d[0];
        }
    }
}
