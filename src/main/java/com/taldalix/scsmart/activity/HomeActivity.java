/*
 * Runs the signed-in home screen of a client, enquiry and order app. It logs in again with the
 * stored credentials and rebuilds everything that depends on permissions from the first
 * LoginResponse. onCreate and iniParams build the views and two tile grids. onCreateOptionsMenu
 * inflates the duty switch and starts the token-then-login chain, so each re-creation of the menu
 * refreshes the login when a connection is present. The login callback sets the global flags, the
 * tile grid, the drawer lists, the version prompts, the duty state and call tracking, in an order
 * the later steps rely on. Starting duty, stopping duty and a general check-in each set
 * check_type_id, get a position through GpsLocation and post one record in sendActivitySummary;
 * its reply updates the session and the switch.
 */
package com.taldalix.scsmart.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonElement;
import com.taldalix.scsmart.Adapters.MainSummaryAdapter;
import com.taldalix.scsmart.CallTracking.Callreceiversmart;
import com.taldalix.scsmart.CallTracking.SendCallDetailsFromDb;
import com.taldalix.scsmart.Charts.Activities.ChartsMainActivity;
import com.taldalix.scsmart.Fragment.EnquiryFr;
import com.taldalix.scsmart.Fragment.SuperAdminFr;
import com.taldalix.scsmart.Model.LogErrorBody;
import com.taldalix.scsmart.Model.LoginResponse;
import com.taldalix.scsmart.Model.MainMenuItems;
import com.taldalix.scsmart.Model.MainSummary;
import com.taldalix.scsmart.Model.MainSummaryResp;
import com.taldalix.scsmart.Model.UpdateCheckInBody;
import com.taldalix.scsmart.Model.UpdateCheckInResp;
import com.taldalix.scsmart.Notification.activity.NotificationbroadcastActivity;
import com.taldalix.scsmart.Notification.activity.NotificationsActivity;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Retrofit.LocSuccessListener;
import com.taldalix.scsmart.SalesDashBoard.Activities.SalesDashBoardListActivity;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.Utility.GpsLocation;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.adapter.ExpandableDrawerAdapter;
import com.taldalix.scsmart.adapter.MainMenuAdapter;
import com.taldalix.scsmart.db.SQLiteHandler_Smart;
import com.taldalix.scsmart.recyclerview.ClickListenerExpandableListView;
import com.taldalix.scsmart.services.activity.PMSListActivity;
import com.taldalix.scsmart.services.activity.ServiceActivity;
import com.taldalix.scsmart.services.activity.ServiceListActivity;
import com.taldalix.scsmart.services.activity.UserReportActivity;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity {

    private static final long MIN_DISTANCE_CHANGE = 10;
    /**
     * Worked out as 1000 × 60 × 1 = 60,000 milliseconds, which is one minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

    private NavigationView navigationView;
    private AVLoadingIndicatorView mProgressBar;
    private SwipeRefreshLayout swipe_main_page_id;
    private DrawerLayout drawer;
    private LocationManager mLocationManager;
    private boolean isGPS, isNetwork;
    private Location mLocation;
    /**
     * Kind of record sendActivitySummary will post: "1" starts duty, "2" stops duty, "3" is a
     * general check-in, and "0" is the value before any action. It is set before
     * findCurrentLocation and read again in the reply callback, so a second action started before
     * the reply arrives changes how that reply is handled.
     */
    private String check_type_id = "0";
    /**
     * Remark typed in the stop-duty dialog. sendActivitySummary puts it in the body only when
     * check_type_id is "2" and sends an empty string otherwise.
     */
    private String comments = "";
    private Switch ondutySwitch;
    private String fbToken;
    private SessionLite sessionLite;
    /**
     * strSummaryType picks the summary period: the quarter, month, week and day buttons set "4",
     * "3", "2" and "1", and the default "4" matches the quarter tab. iniParams fills currentdate
     * as year-month-day, padding the day to two digits but not the month, so the fifth day of the
     * third month gives a month part of 3 and a day part of 05.
     */
    private String Loggeduserid,currentdate = "",strSummaryType="4";
    private ImageView mImgNoDataFound;
    /**
     * isLogin holds the duty state the server last confirmed, and every reset of the switch goes
     * back to it. setGlobalVariables copies gps_track and call_track from the login reply; both
     * stay false until that reply arrives.
     */
    private boolean isLogin = false, isOndutyClicked = false, gps_track = false,call_track = false;
    /**
     * Because it starts as true, the first switch callback after start-up is treated as a change
     * made in code and only clears the flag.
     */
    private boolean isButtonToggled = true;
    private TextView txtlocation,txtaccuracy,txtNoInternet,txtDateTime;
    private BroadcastReceiver smartcallreceiver;
    /**
     * Copied from the APP_UPDATE field of the login reply. When it is true and Play Core reports
     * an update, appAutoUpdate opens AboutUsActivity.
     */
    private boolean isAppUpdate = true;
    private TextView dutystatustext;
    /**
     * Each dialog is built on first use and kept, so later shows reuse the same views and only
     * attach the button listeners again.
     */
    private Dialog  mAlertStopDialog,mAlertStartDialog;
    private String strLocation,strDistance = "0";
    /**
     * Set to 1 when the check-in menu finds GPS off, and back to 0 when the user chooses to open
     * the location settings.
     */
    private int isfromaclick = 0;
    /**
     * The check-in/out action item. onCreateOptionsMenu hides it at each inflate, and
     * initOnDutyOffDuty shows it only when gps_track is on.
     */
    private MenuItem cMenuItem;

    /**
     * mainMenuAdapter drives the two-column grid that initHomeMenu rebuilds from the login
     * permissions. mainMenuSAdapter drives the three-column grid that iniParams fills once with
     * nine fixed tiles. The third constructor argument is 0 for the first adapter and 1 for the
     * second.
     */
    private MainMenuAdapter mainMenuAdapter,mainMenuSAdapter;
    private List<MainMenuItems> mainMenuItemList,mainMenuSItemList;

    // Menu positions used by the home grids
    private final static int MENU_ADD_CLIENT = 0;
    /**
     * Each tile stores one of these codes in MainMenuItems.menuPos. The click listeners switch on
     * that code rather than on the adapter position, because initHomeMenu leaves tiles out by
     * permission and the positions shift. For example, with add_client false the tile at position
     * 0 carries MENU_ADD_ENQUIRY when new_enquiry is on.
     */
    private final static int MENU_ADD_ENQUIRY = 1;
    private final static int MENU_ADD_ORDER = 2;
    private final static int MENU_CLIENT_LIST = 3;
    private final static int MENU_ENQUIRY_LIST = 4;
    private final static int MENU_ORDER_LIST = 5;
    private final static int MENU_TODO_LIST = 6;
    private final static int MENU_TRAVEL_LOG = 7;
    private final static int MENU_ATTENDANCE = 8;
    private final static int MENU_LEAVES = 9;
    private final static int MENU_SERVICES = 10;
    private final static int MENU_PMS_LIST = 11;
    private final static int MENU_ADD_SERVICE = 12;
    private final static int MENU_SERVICE_REPORT = 13;

    /*
     * Creating expandable list view for drawer
     * */
    private ExpandableDrawerAdapter expandableDrawerAdapter;
    private ExpandableListView expandable_list_view;
    private ClickListenerExpandableListView clickListenerExpandableListView;
    /**
     * Drawer headings in display order. expandableSubListMap maps each heading string to its child
     * list. The child list fields below are the same objects that are put in the map, so clearing
     * them or adding to them changes the map's values.
     */
    private List<String> expandableMainList;
    private HashMap<String,List<String>> expandableSubListMap;
    private List<String> clientSubList,enquirySubList,orderSubList,
            callsSubList,ReportSubList,serviceSubList,settingsSubList,notificationSubList,visitSubList;

    /**
     * Request codes that come back to onRequestPermissionsResult. Only
     * LOCATION_PERMISSION_CALLBACK_CONSTANT is handled there; the call-tracking code falls through
     * to the superclass.
     */
    public static final int CALLTRACK_PERMISSION_CALLBACK_CONSTANT = 562, LOCATION_PERMISSION_CALLBACK_CONSTANT = 100;
    private static final String TAG = "HomeActivity";
    /**
     * Request code that checkCallTrackPermission uses for the phone-state request.
     * onRequestPermissionsResult passes it on to the superclass.
     */
    public static final int PERMISSION_READ_STATE = 570;
    private static final int RC_APP_UPDATE = 110;
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;

    /*check In and out*/
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * latitude and longitude hold the current position as strings. The GpsLocation listener writes
     * them, or they are set to "0.0" when GPS tracking is off. sendActivitySummary and
     * findDistance read them.
     */
    private String latitude,longitude,accuracy,speed,bearing,actualaddress;
    private Geocoder geocoder;
    private List<Address> addresses;
    private GpsLocation gpsLocation;
    private AlarmManager alarmManager;
    private JSONObject summarybodyobject;

    /**
     * Index 0 is coarse location and index 1 is fine location. checkLocPermission,
     * checkAppPermission and onRequestPermissionsResult all rely on this order, because
     * grantResults follows the order of the request array.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Reads a per-permission flag from a private preferences file. A permission that was never
     * written reads as true, so the first call on a fresh install reports a first time.
     */
    public static boolean isPermissionFirstTime(Context context,String permission){
        return context.getSharedPreferences("locationpermissionfirsttime",Context.MODE_PRIVATE).
                getBoolean(permission,true);
    }

    /**
     * Stores the flag for one permission in the same preferences file. apply() writes in the
     * background, so the call returns before the disk write finishes.
     */
    public static void permissionFirstTime(Context context, String permission, boolean isFirstTime){
        SharedPreferences sharedPreferences = context.getSharedPreferences("locationpermissionfirsttime",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(permission,isFirstTime).apply();
    }

    /**
     * Both entries are requested together, but askCalltrackingpermissions checks only index 0, the
     * call-log permission, to decide whether to ask.
     */
    String[] calllogpermisions = new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE};

    /**
     * The layout is set first because every findViewById below depends on it. sessionLite is
     * created before iniParams, which reads the user and company from it, and the child lists are
     * created before any code adds to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        try {
            mProgressBar = (AVLoadingIndicatorView) findViewById(R.id.id_avi_progressbar);
            swipe_main_page_id = (SwipeRefreshLayout) findViewById(R.id.swipe_main_page_id);

            expandable_list_view = (ExpandableListView) findViewById(R.id.expandable_list_view);
            sessionLite = new SessionLite(HomeActivity.this);
            expandableMainList = new ArrayList<>();
            expandableSubListMap = new HashMap<>();

            clientSubList = new ArrayList<>();
            enquirySubList = new ArrayList<>();
            orderSubList = new ArrayList<>();
            callsSubList = new ArrayList<>();
            ReportSubList = new ArrayList<>();
            serviceSubList = new ArrayList<>();
            settingsSubList = new ArrayList<>();
            notificationSubList = new ArrayList<>();
            visitSubList = new ArrayList<>();

            // Runs before the views are wired. Any dialog or system prompt it raises does not
            // block, so setup continues while it is shown.
            checkAppPermission();
            iniParams();

            // The listener receives each position GpsLocation reports, after requestLocation here
            // and in onResume or after getCurrentLocation in findCurrentLocation. It forwards a
            // usable one to sendActivitySummary with whatever check_type_id is set at that moment.
            gpsLocation = new GpsLocation(HomeActivity.this);
            gpsLocation.requestLocation();
            gpsLocation.setLocSuccessListener(new LocSuccessListener() {
                @Override
                public void onSuccess(String lati, String longi, String location) {
                    Log.e("lalo", "lati :" + lati + " - logi :" + longi);
                    try{
                        // A 0.0, 0.0 position is taken as "no usable fix".
                        // The switch goes back to the server-known duty state and nothing is sent.
                        if (Double.parseDouble(lati)==0.0 && Double.parseDouble(longi)==0.0){
                            ondutySwitch.setChecked(isLogin);
                            isButtonToggled = false;
                        }else{
                            // The fields are filled before sendActivitySummary runs, because it
                            // reads latitude, longitude and strLocation instead of taking them as
                            // arguments.
                            latitude = lati;
                            longitude = longi;
                            strLocation = location;
                            sendActivitySummary();
                        }
                    }catch (Exception e){
                        // A non-numeric coordinate ends up here. It is only logged, and the switch
                        // is not reset.
                        Log.e("GpsLocation","Error onSuccess " + e.getMessage());
                    }

                }
            });

            // Drawer child clicks are routed by the visible label text. Each string here must
            // match, character for character, a string added to a child list in
            // loadExpandableListData, initNavMenu, initHomeMenu or enableCallTrack. A label with
            // no branch only closes the drawer.
            clickListenerExpandableListView = new ClickListenerExpandableListView() {
                @Override
                public void onClick(View v, int parent, int child, String text) {

                    if (text.equals("Add Client")){
                        addNewClient();
                    }else if (text.equals("List Clients")){
                        clientList();
                    }else if (text.equals("Add Enquiry")){
                        newEnquiry();
                    }else if (text.equals("Add Order")){
                        newOrder();
                    }else if (text.equals("Call Log")){
                        callLog();
                    }else if (text.equals("List Enquiries")){
                        enquiryList();
                    }else if (text.equals("List Orders")){
                        orderList();
                    }else if (text.equals("Call List")){
                        callReport();
                    }else if (text.equals("Charts")){
                        Intent intent = new Intent(HomeActivity.this, ChartsMainActivity.class);
                        startActivity(intent);
                    }
                    else if (text.equals("Permissions")){
                        Permission();
                    }
                    else if (text.equals("User Management")){
                        userManagement();
                    }
                    else if (text.equals("Add Service")){
                        AddService();
                    }
                    else if (text.equals("User Report")){
                        Report();
                    }

                    else if (text.equals("Service List")){
                        ServiceList();
                    }
                    else if (text.equals("Service User Report")){
                        UserReport();
                    }

                    else if (text.equals("Stock")){
                        stockList();
                    }

                    else if (text.equals("PMS List")){
                        PMSList();
                    }

                    else if (text.equals("Broadcast Notification")){
                        BroadcastNotification();
                    }

                    else if (text.equals("Notifications")){
                        notifications();
                    }

                    else if (text.equals("Mails")){
                        startActivity(new Intent(HomeActivity.this, MailListActivity.class));
                    }

                    else if (text.equals("Sales DashBoard")){
                        Intent intent = new Intent(HomeActivity.this, SalesDashBoardListActivity.class);
                        startActivity(intent);
                    }

                    // Runs after every branch, matched or not, so the drawer closes on each child
                    // click.
                    DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.id_home_drawer_layout);
                    mDrawerLayout.closeDrawer(Gravity.START);
                }
            };

            // A long press on the duty area opens the super-admin fragment only for two fixed
            // login names. The fragment is added over the drawer layout and put on the back stack,
            // so Back removes it. Returning false reports the long press as not consumed.
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.onofflinearLayout);
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (sessionLite.getliteloginusername().equals("admin@vendor.example") ||
                            sessionLite.getliteloginusername().equals("owner@mail.example")){
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.id_home_drawer_layout, SuperAdminFr.newInstance("", ""))
                                .addToBackStack(null)
                                .commit();
                    }
                    return false;
                }
            });

            // The swipe spinner stops at once because getMobileUserLogin shows its own progress
            // indicator. The login call then rebuilds the menus and duty state from a fresh reply,
            // reusing the current fbToken instead of fetching a new one.
            swipe_main_page_id.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipe_main_page_id.setRefreshing(false);
                    mImgNoDataFound.setVisibility(View.GONE);
                    getMobileUserLogin();
                }
            });
            // Error logging is switched on before the first errorLog call so the start-up report
            // is sent. setGlobalVariables later replaces this with the server's ERROR_LOG value.
            Utils.getInstance().setErrorLog(true);
            errorLog("onCreate",TAG);
        }catch (Exception e){
            // A failure anywhere above is reported and swallowed, so the activity stays open with
            // whatever part of the screen was already set up.
            errorLog("onCreate",e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Rebuilds the eight headings and binds each one to its child list in the map. The keys come
     * from the list itself, so keys and headings cannot differ. The four seed items are added
     * without clearing first; initNavMenu clears and refills the settings, notification and report
     * lists right after this call. "Visit" is put in the map but is not added as a heading.
     */
    public void loadExpandableListData()
    {
        expandableMainList.clear();
        expandableMainList.add("Client");
        expandableMainList.add("Enquiry");
        expandableMainList.add("Order");
        expandableMainList.add("Calls");
        expandableMainList.add("Report");
        expandableMainList.add("Service");
        expandableMainList.add("Settings");
        expandableMainList.add("Notifications");

        notificationSubList.add("Broadcast Notification");
        visitSubList.add("Visit");
        settingsSubList.add("Permissions");
        ReportSubList.add("Charts");

        expandableSubListMap.put(expandableMainList.get(0),clientSubList);
        expandableSubListMap.put(expandableMainList.get(1),enquirySubList);
        expandableSubListMap.put(expandableMainList.get(2),orderSubList);
        expandableSubListMap.put(expandableMainList.get(3),callsSubList);
        expandableSubListMap.put(expandableMainList.get(4),ReportSubList);
        expandableSubListMap.put(expandableMainList.get(5),serviceSubList);
        expandableSubListMap.put(expandableMainList.get(6),settingsSubList);
        expandableSubListMap.put(expandableMainList.get(7),notificationSubList);
        expandableSubListMap.put("Visit",visitSubList);
    }



    /**
     * Returns true only when both location permissions are granted. Otherwise it starts the system
     * request and shows the askPermission dialog at the same time, then returns false. The outcome
     * arrives later in onRequestPermissionsResult, not in this return value.
     */
    public boolean checkLocPermission() {
        boolean retVal = false;
        if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,permissionsRequired[1]) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(HomeActivity.this,permissionsRequired, LOCATION_PERMISSION_CALLBACK_CONSTANT);
            askPermission();
        }else{
            return true;
        }
        return retVal;
    }

    /**
     * Takes one of three paths. With both permissions granted it does nothing. When the system
     * says a rationale is due, it explains first, and Cancel opens the login screen without
     * finishing this one. Otherwise it requests directly, but only on the first run, and records
     * that run in preferences. After that first run, with no rationale due, nothing is asked here.
     */
    public void checkAppPermission(){
        if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, permissionsRequired[1]) != PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,permissionsRequired[0])||
                    ActivityCompat.shouldShowRequestPermissionRationale(this,permissionsRequired[1])){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Permissions Required");
                builder.setMessage("We need these permissions to continue," +
                        "Please allow them");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(HomeActivity.this,permissionsRequired
                                ,LOCATION_PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        startActivity(new Intent(HomeActivity.this,LoginActivity.class));
                    }
                });
                builder.create().show();
            }else if (isPermissionFirstTime(HomeActivity.this,permissionsRequired[0])){
                ActivityCompat.requestPermissions(HomeActivity.this,permissionsRequired
                        ,LOCATION_PERMISSION_CALLBACK_CONSTANT);
                // The flag is marked after the request, so later launches take the rationale path
                // or skip the request.
                permissionFirstTime(HomeActivity.this,permissionsRequired[0],false);
            }
        }
    }

    /**
     * The same dialog as the rationale path of checkAppPermission: Ok runs the location request
     * again, and Cancel opens the login screen.
     */
    private void askPermission(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permissions Required");
        builder.setMessage("We need these permissions to continue," +
                "Please allow them");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(HomeActivity.this,permissionsRequired
                        ,LOCATION_PERMISSION_CALLBACK_CONSTANT);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                startActivity(new Intent(HomeActivity.this,LoginActivity.class));
            }
        });
        builder.create().show();
    }

    /**
     * The receiver is unregistered only when the shared flag says one is registered, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {

        if (Utils.getInstance().isCallServiceRegister()){
            unregisterReceiver(smartcallreceiver);
        }
        super.onDestroy();
    }

    /**
     * Wires the toolbar, drawer toggle, navigation header, period buttons and logout, and builds
     * today's date string. It then creates both tile grids and fetches the first summary. It must
     * run after sessionLite exists, and the grids it creates must exist before any login reply
     * reaches initHomeMenu.
     */
    private void iniParams() {
        try {
            summarybodyobject = new JSONObject();
            mImgNoDataFound = (ImageView) findViewById(R.id.id_no_data_found_img);
            drawer = (DrawerLayout) findViewById(R.id.id_home_drawer_layout);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // syncState makes the toolbar icon match the drawer's current open or closed state
            // after the listener is added.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            /*
             * navigation menu header
             * */
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            View nav_header = navigationView.getHeaderView(0);
            TextView txtNavFullName = (TextView) nav_header.findViewById(R.id.txtFullName);
            TextView txtNavEmail = (TextView) nav_header.findViewById(R.id.txtEmail);
            TextView txtNavCompanyName = (TextView) nav_header.findViewById(R.id.id_nav_company_name);
            TextView txtNavLogout = (TextView) nav_header.findViewById(R.id.nav_header_logout_text_box);

            txtNavFullName.setText(sessionLite.getliteuserfullname());
            txtNavEmail.setText(sessionLite.getliteuseremail());
            txtNavCompanyName.setText(sessionLite.getliteCompanyName());

            txtNoInternet = (TextView) findViewById(R.id.id_no_internet);
            txtDateTime = (TextView) findViewById(R.id.id_date_time_txt);


            ImageView imgLogo = (ImageView) nav_header.findViewById(R.id.id_nav_header_img);
            imgLogo.setBackgroundResource(R.drawable.scientific_logo);

            LinearLayout linearLayout = findViewById(R.id.id_dwmq_layout);
            linearLayout.setVisibility(View.VISIBLE);

            final Button btrDwmqQtr = (Button) findViewById(R.id.id_dwmq_quarter_btn);
            final Button btrDwmqMonth = (Button) findViewById(R.id.id_dwmq_month_btn);
            final Button btrDwmqWeek = (Button) findViewById(R.id.id_dwmq_week_btn);
            final Button btrDwmqDay = (Button) findViewById(R.id.id_dwmq_day_btn);

            // Each period button sets strSummaryType before calling getMainSummary, which reads
            // the field when it builds the request. The button then marks itself as selected;
            // changeDwmqColor takes the selected button as its first argument.
            btrDwmqQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    strSummaryType = "4";
                    getMainSummary();
                    changeDwmqColor(btrDwmqQtr, btrDwmqMonth, btrDwmqWeek, btrDwmqDay);
                }
            });

            btrDwmqMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    strSummaryType = "3";
                    getMainSummary();
                    changeDwmqColor(btrDwmqMonth, btrDwmqQtr, btrDwmqWeek, btrDwmqDay);
                }
            });

            btrDwmqWeek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    strSummaryType = "2";
                    getMainSummary();
                    changeDwmqColor(btrDwmqWeek, btrDwmqQtr, btrDwmqMonth, btrDwmqDay);
                }
            });

            btrDwmqDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    strSummaryType = "1";
                    getMainSummary();
                    changeDwmqColor(btrDwmqDay, btrDwmqWeek, btrDwmqQtr, btrDwmqMonth);
                }
            });

            txtNavLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logOut();
                }
            });

            Loggeduserid = String.valueOf(sessionLite.getliteUserid());

            dutystatustext = (TextView) findViewById(R.id.dutyStatusTextView);
            TextView txtUsername = (TextView) findViewById(R.id.id_user_name);
            // Appends the full name to the text already in the layout. getSuMobileUserLogin later
            // replaces the whole text instead.
            txtUsername.setText(txtUsername.getText().toString() + sessionLite.getliteuserfullname());

            /*get todays date*/
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            String strYear = String.valueOf(year);
            String strMonth = String.valueOf(month + 1);
            String strDay = String.valueOf(day);

            if (strDay.length() == 1) {
                strDay = "0" + strDay;
            }
            // travellog uses this as both the from date and the to date, so the travel log opens
            // on today.
            currentdate = strYear + "-" + strMonth + "-" + strDay;

            /*end of todays date*/
            Utils.getInstance().setCallServiceRegister(false);
            // initDynamicMenu and initSDynamicMenu create the item lists that addSMenu here and
            // initHomeMenu later append to, so they must run first.
            initDynamicMenu();
            initSDynamicMenu();
            getMainSummary();

            // The small grid gets these nine fixed tiles in this order, whatever the login
            // permissions are.
            addSMenu(MENU_ADD_CLIENT);
            addSMenu(MENU_ADD_ENQUIRY);
            addSMenu(MENU_ADD_ORDER);
            addSMenu(MENU_CLIENT_LIST);
            addSMenu(MENU_ENQUIRY_LIST);
            addSMenu(MENU_ORDER_LIST);
            addSMenu(MENU_TODO_LIST);
            addSMenu(MENU_TRAVEL_LOG);
            addSMenu(MENU_ATTENDANCE);

            mainMenuSAdapter.notifyDataSetChanged();
        }catch (Exception e){
            // Any failure is logged with a fixed message instead of the exception text.
            errorLog("iniParams","else - ");
        }
    }

    //Set dwmq Button color
    private void changeDwmqColor(Button button, Button onButton1, Button onButton2, Button onButton3) {
        // Highlights the first button with white text and the rounded fill, and resets the other
        // three to the plain background and the theme text colour.
        button.setTextColor(getResources().getColor(R.color.white));
        button.setBackground(getResources().getDrawable(R.drawable.shape_round_crm));
        onButton1.setTextColor(getResources().getColor(R.color.crm));
        onButton1.setBackground(getResources().getDrawable(R.drawable.icon_background));
        onButton2.setTextColor(getResources().getColor(R.color.crm));
        onButton2.setBackground(getResources().getDrawable(R.drawable.icon_background));
        onButton3.setTextColor(getResources().getColor(R.color.crm));
        onButton3.setBackground(getResources().getDrawable(R.drawable.icon_background));
    }

    //Helper function to init menu items
    private void addMenu(int menuPos){
        // Builds one tile for the large grid, choosing title, circle background and icon by code,
        // and appends it to mainMenuItemList. A code with no case still appends a tile that
        // carries only menuPos. The caller must call notifyDataSetChanged afterwards.
        MainMenuItems items = new MainMenuItems();
        items.menuPos = menuPos;
        switch (menuPos){
            case MENU_ADD_CLIENT:
                items.link_title = "New Client";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundyellow);
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_quick_client_24);
                break;
            case MENU_ADD_ENQUIRY:
                items.link_title = "New Enquiry";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundgreen);
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_enquiry_24dp);
                break;
            case MENU_ADD_ORDER:
                items.link_title = "New Order";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundpurple);
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_summary_black_40dp);
                break;
            case MENU_CLIENT_LIST:
                items.link_title = "Clients";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundblue);
                items.img= AppCompatResources.getDrawable(this,R.drawable.clients_icon);
                break;
            case MENU_ENQUIRY_LIST:
                items.link_title = "Enquiries";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundyellow);
                items.img= AppCompatResources.getDrawable(this,R.drawable.enquiry_icon);
                break;
            case MENU_ORDER_LIST:
                items.link_title = "Orders";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundpurple);
                items.img= AppCompatResources.getDrawable(this,R.drawable.orders_icon);
                break;
            case MENU_TODO_LIST:
                items.link_title = "ToDo";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.shape_round_white);
                items.img= AppCompatResources.getDrawable(this, R.drawable.logo_todo_tra);
                break;
            case MENU_TRAVEL_LOG:
                items.link_title = "Travel Log";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundgreen);
                items.img= AppCompatResources.getDrawable(this,R.drawable.travellog_vector_icon_white);
                break;
            case MENU_ATTENDANCE:
                items.link_title = "Attendance";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundpink);
                items.img= AppCompatResources.getDrawable(this,R.drawable.attendance_vector_icon_white);
                break;
            case MENU_LEAVES:
                items.link_title = "Leaves";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundblue);
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_pending_black_40dp);
                break;

            case MENU_SERVICES:
                items.link_title = "Services";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundyellow);
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_upcoming_black_24dp);
                break;

            case MENU_PMS_LIST:
                items.link_title = "Service PMS";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundgreen);
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_upcoming_black_24dp);
                break;

            case MENU_ADD_SERVICE:
                items.link_title = "New Service";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundpurple);
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_upcoming_black_24dp);
                break;

            case MENU_SERVICE_REPORT:
                items.link_title = "Service Report";
                items.bg= AppCompatResources.getDrawable(this,R.drawable.cerclebackgroundpink);
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_upcoming_black_24dp);
                break;
        }
        mainMenuItemList.add(items);
    }

    private void addSMenu(int menuPos){
        // Builds a tile for the small grid with a title and icon but no background. Only the first
        // nine codes have cases; any other code adds a tile with neither title nor icon.
        MainMenuItems items = new MainMenuItems();
        items.menuPos = menuPos;
        switch (menuPos){
            case MENU_ADD_CLIENT:
                items.link_title = "New Client";
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_quick_client_24);
                break;
            case MENU_ADD_ENQUIRY:
                items.link_title = "New Enquiry";
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_enquiry_24dp);
                break;
            case MENU_ADD_ORDER:
                items.link_title = "New Order";
                items.img= AppCompatResources.getDrawable(this,R.drawable.ic_summary_black_40dp);
                break;
            case MENU_CLIENT_LIST:
                items.link_title = "Clients";
                items.img= AppCompatResources.getDrawable(this,R.drawable.clients_icon);
                break;
            case MENU_ENQUIRY_LIST:
                items.link_title = "Enquiries";
                items.img= AppCompatResources.getDrawable(this,R.drawable.enquiry_icon);
                break;
            case MENU_ORDER_LIST:
                items.link_title = "Orders";
                items.img= AppCompatResources.getDrawable(this,R.drawable.orders_icon);
                break;
            case MENU_TODO_LIST:
                items.link_title = "ToDo";
                items.img= AppCompatResources.getDrawable(this, R.drawable.todo_vector_icon);
                break;
            case MENU_TRAVEL_LOG:
                items.link_title = "Travel Log";
                items.img= AppCompatResources.getDrawable(this,R.drawable.travellog_vector_icon_white);
                break;
            case MENU_ATTENDANCE:
                items.link_title = "Attendance";
                items.img= AppCompatResources.getDrawable(this,R.drawable.attendance_vector_icon_white);
                break;
        }
        mainMenuSItemList.add(items);
    }


    //init main recyclerview menu with items
    private void initDynamicMenu(){
        // Two-column grid for the tiles that depend on permissions. The click handler refuses to
        // navigate without a connection, then reads menuPos from the tapped item and maps it to
        // the same helper methods the drawer uses.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        mainMenuItemList = new ArrayList<>();
        mainMenuAdapter = new MainMenuAdapter(this,mainMenuItemList,0);
        recyclerView.setAdapter(mainMenuAdapter);
        mainMenuAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int pos) {
                if (!checkInternetConnection()){
                    showSnackBar(drawer,"Please check your internet.");
                    return;
                }
                switch (mainMenuItemList.get(pos).menuPos){
                    case MENU_ADD_CLIENT:
                        addNewClient();
                        break;
                    case MENU_ADD_ENQUIRY:
                        newEnquiry();
                        break;
                    case MENU_ADD_ORDER:
                        newOrder();
                        break;
                    case MENU_CLIENT_LIST:
                        clientList();
                        break;
                    case MENU_ENQUIRY_LIST:
                        enquiryList();
                        break;
                    case MENU_ORDER_LIST:
                        orderList();
                        break;
                    case MENU_TODO_LIST:
                        toDoList();
                        break;
                    case MENU_TRAVEL_LOG:
                        travellog();
                        break;
                    case MENU_ATTENDANCE:
                        attendance();
                        break;
                    case MENU_LEAVES:
                        pendingEnq();
                        break;
                    case MENU_SERVICES:
                       ServiceList();
                        break;
                    case MENU_PMS_LIST:
                        PMSList();
                        break;
                    case MENU_ADD_SERVICE:
                        AddService();
                        break;
                    case MENU_SERVICE_REPORT:
                        UserReport();
                        break;
                }
            }
        });

    }

    //init small recyclerview menu with items
    private void initSDynamicMenu(){
        // Three-column grid for the fixed tiles. Its switch has no service cases, so a service
        // code reaching it would do nothing.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_recycler_view_m);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        mainMenuSItemList = new ArrayList<>();
        mainMenuSAdapter = new MainMenuAdapter(this,mainMenuSItemList,1);
        recyclerView.setAdapter(mainMenuSAdapter);
        mainMenuSAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int pos) {
                if (!checkInternetConnection()){
                    showSnackBar(drawer,"Please check your internet.");
                    return;
                }
                switch (mainMenuSItemList.get(pos).menuPos){
                    case MENU_ADD_CLIENT:
                        addNewClient();
                        break;
                    case MENU_ADD_ENQUIRY:
                        newEnquiry();
                        break;
                    case MENU_ADD_ORDER:
                        newOrder();
                        break;
                    case MENU_CLIENT_LIST:
                        clientList();
                        break;
                    case MENU_ENQUIRY_LIST:
                        enquiryList();
                        break;
                    case MENU_ORDER_LIST:
                        orderList();
                        break;
                    case MENU_TODO_LIST:
                        toDoList();
                        break;
                    case MENU_TRAVEL_LOG:
                        travellog();
                        break;
                    case MENU_ATTENDANCE:
                        attendance();
                        break;
                    case MENU_LEAVES:
                        pendingEnq();
                        break;
                }
            }
        });
    }



    /**
     * The extras tell ClientEditActivity that it was opened from the home screen to create a
     * client rather than edit one. The keys and values must stay in step with that screen.
     */
    private void addNewClient(){
        Intent intent = new Intent(HomeActivity.this, ClientEditActivity.class);
        intent.putExtra("activity","main");
        intent.putExtra("function","");
        intent.putExtra("is_edit",false);
        startActivity(intent);
    }

    /**
     * The Leaves tile opens AddleaveActivity with no extras.
     */
    private void pendingEnq(){
        Intent intent = new Intent(HomeActivity.this, AddleaveActivity.class);
        startActivity(intent);
    }

    /**
     * Shows EnquiryFr over the drawer layout and puts it on the back stack, so Back returns to the
     * home screen.
     */
    private void upcomingEnq(){
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.id_home_drawer_layout, new EnquiryFr())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the travel log for today only: both date extras carry currentdate, and the user id
     * extra is empty.
     */
    private void travellog(){
        Intent intent = new Intent(HomeActivity.this,Travellogactivity.class);
        intent.putExtra("fromwhere","main");
        intent.putExtra("fromdate",currentdate);
        intent.putExtra("todate",currentdate);
        intent.putExtra("loggeduserid","");
        startActivity(intent);
    }

    private void toDoList() {
        Intent intent = new Intent(HomeActivity.this, TodoDetActivity.class);
        intent.putExtra("pagename", "main");
        intent.putExtra("function", "");
        intent.putExtra("Clientid", "");
        startActivity(intent);
    }

    /**
     * The enquiry list and the order list share OrderadvancedsearchActivity. Only the "activity"
     * extra, "enquirylist" or "orderlist", tells them apart.
     */
    private void enquiryList() {
        Intent intent = new Intent(HomeActivity.this, OrderadvancedsearchActivity.class);
        intent.putExtra("activity","enquirylist");
        intent.putExtra("function","");
        startActivity(intent);
    }

    private void orderList() {
        Intent intent = new Intent(HomeActivity.this, OrderadvancedsearchActivity.class);
        intent.putExtra("activity", "orderlist");
        intent.putExtra("function","");
        startActivity(intent);
    }

    private void attendance(){
        Intent intent = new Intent(HomeActivity.this, AttendanceActivity.class);
        intent.putExtra("function","");
        startActivity(intent);
    }

    /**
     * newEnquiry and newOrder open the same add screen with Enquiryid "0". The shared Utils flag
     * is set to false or true before the screen starts, and the "activity" extra also names which
     * one is wanted.
     */
    private void newEnquiry() {
        Utils.getInstance().setOrderSelected(false);
        Intent intent = new Intent(HomeActivity.this, OrderEnquiryAddActivity.class);
        intent.putExtra("Enquiryid", "0");
        intent.putExtra("activity", "enquiry");
        intent.putExtra("function","");
        startActivity(intent);
    }

    private void newOrder() {
        Utils.getInstance().setOrderSelected(true);
        Intent intent = new Intent(HomeActivity.this, OrderEnquiryAddActivity.class);
        intent.putExtra("Enquiryid", "0");
        intent.putExtra("activity", "order");
        intent.putExtra("function","");
        startActivity(intent);
    }


    private void clientList() {
        Intent intent = new Intent(HomeActivity.this, ClientsListActivity.class);
        intent.putExtra("fromwhere", "clientscard");
        intent.putExtra("function","");
        startActivity(intent);
    }

    private void callLog() {
        Intent intent = new Intent(HomeActivity.this, CallLogActivity.class);
        startActivity(intent);
    }

    private void stockList() {
        Intent intent = new Intent(HomeActivity.this, StockActivity.class);
        intent.putExtra("activity", "Stock");
        startActivity(intent);
    }

    /**
     * Company and branch ids are read from the session and passed as strings.
     */
    private void callReport() {
        Intent intent = new Intent(HomeActivity.this, CallListUsersActivity.class);
        intent.putExtra("activity", "Call Report");
        intent.putExtra("company_id", String.valueOf(sessionLite.getliteCompanyid()));
        intent.putExtra("branch_id", String.valueOf(sessionLite.getliteBranchid()));
        startActivity(intent);
    }

    private void notifications() {
        Intent intent = new Intent(HomeActivity.this, NotificationsActivity.class);
        intent.putExtra("activity", "Notifications");
        startActivity(intent);
    }

    private void userManagement() {
        Intent intent = new Intent(HomeActivity.this, UserManagementActivity.class);
        startActivity(intent);
    }

    private void Report() {
        Intent intent = new Intent(HomeActivity.this, ReportActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the service form with enquiry id "0", the signed-in user's id, "2" in activities, and
     * empty date and type filters.
     */
    private void AddService() {
        Intent intent = new Intent(HomeActivity.this, ServiceActivity.class);
        intent.putExtra("enquiryid", "0");
        intent.putExtra("activity", "Homeactivity");
        intent.putExtra("userid", String.valueOf(sessionLite.getliteUserid()));
        intent.putExtra("activities", "2");
        intent.putExtra("fromdate", "");
        intent.putExtra("todate", "");
        intent.putExtra("servicetype", "");
        startActivity(intent);
    }

    /**
     * Both service lists open with empty date filters. ServiceList passes the signed-in user's id
     * with "2" in activities; PMSList passes "1" with empty user and list-type extras.
     */
    private void ServiceList() {
        Intent intent = new Intent(HomeActivity.this, ServiceListActivity.class);
        intent.putExtra("userid", String.valueOf(sessionLite.getliteUserid()));
        intent.putExtra("activities", "2");
        intent.putExtra("fromdate", "");
        intent.putExtra("todate", "");
        startActivity(intent);
    }

    private void PMSList() {
        Intent intent = new Intent(HomeActivity.this, PMSListActivity.class);
        intent.putExtra("activities", "1");
        intent.putExtra("fromdate", "");
        intent.putExtra("todate", "");
        intent.putExtra("userid", "");
        intent.putExtra("listtype", "");
        startActivity(intent);
    }

    private void UserReport() {
        Intent intent = new Intent(HomeActivity.this, UserReportActivity.class);
        startActivity(intent);
    }

    private void Permission() {
        Intent intent = new Intent(HomeActivity.this, Permissionactivity.class);
        startActivity(intent);
    }

    private void BroadcastNotification() {
        Intent intent = new Intent(HomeActivity.this, NotificationbroadcastActivity.class);
        startActivity(intent);
    }

    /**
     * Clears fbToken, then asks Firebase for the instance ID asynchronously. Only on success does
     * it store the token and start getMobileUserLogin. On failure it only logs, so the menus stay
     * as iniParams built them. Because onCreateOptionsMenu calls this method, every
     * invalidateOptionsMenu also repeats the whole login.
     */
    public void getFireBaseLogin(){

        fbToken = "";
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.e(TAG, "getModUserLogin" + task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        fbToken = task.getResult().getToken();
                        Log.e(TAG, "getModUserLogin token received");
                        getMobileUserLogin();
                    }
                });
    }

    /**
     * Logs in again with the user name and password kept in the session and applies the first
     * LoginResponse. A null token is sent as the fixed placeholder "ABY", and the version sent is
     * the fixed string "6.0.0". A non-2xx reply only hides the progress bar. An empty list, or an
     * exception while applying the reply, sends the user to the login screen.
     */
    private void getMobileUserLogin(){
        mProgressBar.setVisibility(View.VISIBLE);
        String loginuser = sessionLite.getliteloginusername();
        String loginpass = sessionLite.getliteloginpassword();
        String deviceToken = fbToken == null ? "ABY" : fbToken;
        String appVersion = "6.0.0";
        Call<List<LoginResponse>> liteResponseCall = apiInterface.getMobileUserLoginTest(loginuser,loginpass,deviceToken,appVersion);
        liteResponseCall.enqueue(new Callback<List<LoginResponse>>() {
            @Override
            public void onResponse(Call<List<LoginResponse>> call, Response<List<LoginResponse>> response) {
                mProgressBar.setVisibility(View.GONE);
                try{
                    if (response.isSuccessful()){
                        if (response.body().size()>0){
                            // The order matters. setGlobalVariables sets gps_track and call_track
                            // before initOnDutyOffDuty and enableCallTrack read them. initNavMenu
                            // fills the drawer lists before enableCallTrack adds the call items.
                            // hideExpandableListViewHeading runs last because it drops headings
                            // whose lists are still empty.
                            LoginResponse loginResponse = response.body().get(0);
                            setGlobalVariables(loginResponse);
                            initHomeMenu(loginResponse);
                            initNavMenu(loginResponse);
                            checkAppVersion(loginResponse);
                            initOnDutyOffDuty(loginResponse);
                            enableCallTrack();
                            hideExpandableListViewHeading();
                        }else {
                            Log.e("getMobileLoginAdvanced", "else - ");
                            errorLog("getMobileLoginAdvanced", "Response empty ");
                            goToLogin();
                        }
                    }

                }catch (Exception e){
                    Log.e("getMobileLoginAdvanced", e.getMessage());
                    errorLog("getMobileLoginAdvanced", "Exception - " + e.getMessage());
                    goToLogin();
                }
            }

            @Override
            public void onFailure(Call<List<LoginResponse>> call, Throwable t) {
                // On a network failure the session is kept, the no-data image and a snackbar are
                // shown, and pull-to-refresh can try again.
                mImgNoDataFound.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                showSnackBar(drawer,"You are not Connected to server");
                errorLog("getMobileLoginAdvanced", "onFailure - " + t.getMessage());
            }
        });

    }



    /**
     * Applies the server's duty state. It shows the check-in item only when GPS tracking is on,
     * then sets the text, isLogin, the session and the switch. If the server says off duty while
     * the session still holds a general check-in, that check-in is cleared and the menu is
     * inflated again as the plain one. The flag is cleared last so the next user toggle is
     * handled.
     */
    private void initOnDutyOffDuty(LoginResponse loginResponse) {
        try {
            Log.e("initOnDutyOffDuty", String.valueOf(loginResponse.on_off_duty));
            cMenuItem.setVisible(gps_track);
            if (loginResponse.on_off_duty){
                dutystatustext.setText(R.string.on_duty_msg);
            }else {
                dutystatustext.setText(R.string.off_duty_msg);
            }
            isLogin = loginResponse.on_off_duty;
            sessionLite.setDuty(isLogin);
            ondutySwitch.setChecked(isLogin);
            if (!isLogin && sessionLite.getGeneralcheckin()){
                sessionLite.setgeneralcheckin(false);
                invalidateOptionsMenu();
            }
            isButtonToggled = false;
        }catch (Exception e){
            Log.e("initOnDutyOffDuty", e.getMessage());
            errorLog("initOnDutyOffDuty", e.getMessage());
        }
    }

    /**
     * Runs only when call tracking is on and no receiver is registered yet. It asks for the call
     * permissions, registers a Callreceiversmart for phone-state broadcasts, marks it as
     * registered and adds the two call entries to the drawer. Because of the flag, these entries
     * are added once per registration, not on every login.
     */
    private void enableCallTrack(){
        try{
            Menu nMenu = navigationView.getMenu();
            if (call_track){
                if (!Utils.getInstance().isCallServiceRegister()) {
                    askCalltrackingpermissions();
                    smartcallreceiver = new Callreceiversmart();
                    IntentFilter intentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
                    registerReceiver(smartcallreceiver, intentFilter);
                    Utils.getInstance().setCallServiceRegister(true);

                    // These two labels must match the "Call List" and "Call Log" branches of the
                    // drawer click listener.
                    callsSubList.add("Call List");
                    callsSubList.add("Call Log");
                }
            }
        }catch (Exception e){
            Log.e("enableCallTrack", e.getMessage());
            errorLog("enableCallTrack", e.getMessage());
        }

    }

    /**
     * Compares fixed build numbers with the server's values. 224 is checked against the store
     * version, which shows the update snackbar, and 24 against the drive version, which shows an
     * update dialog that cannot be cancelled. For example, a store version of "225" gives 224 <
     * 225 and the snackbar. A non-numeric value throws and ends the method, skipping any check
     * after it.
     */
    private void checkAppVersion(LoginResponse loginResponse) {
        try {
            int appVersion = 224;
            int appPlayVersion = Integer.parseInt(loginResponse.todo_app_version_playstore);
            Log.e("TODO_APP_VERSIONP", loginResponse.todo_app_version_playstore);

            Utils.getInstance().setTodoAppVersionPlayStore(appPlayVersion);

            if (appVersion < appPlayVersion) {
                showSnackBarNewVersion(drawer, "New Version Available");
            }

            int appDriveVersion = Integer.parseInt(loginResponse.todo_app_version_drive);
            Log.e("TODO_APP_VERSION_DRIVE", loginResponse.todo_app_version_drive);
            int newVersion = 24;
            if (newVersion<appDriveVersion){
                alertMessage("Update available", "Update your app to the latest version", "Update");
            }
        }catch (Exception e){
            Log.e("checkAppVersion","Exception - " + e.getMessage());
            errorLog("checkAppVersion", e.getMessage());
        }

    }

    /**
     * Rebuilds the large grid and the client, enquiry and order drawer lists from the permission
     * flags, clearing them first so a repeated login does not duplicate entries. Each create or
     * view permission adds a tile and the matching drawer label, and the Utils flags are kept for
     * other screens. For example, with add_client false and vw_client true, the grid starts with
     * Clients and the Client heading holds only List Clients.
     */
    private void initHomeMenu(LoginResponse loginResponse) {
        try {
            clientSubList.clear();
            enquirySubList.clear();
            orderSubList.clear();
            mainMenuItemList.clear();
            Utils.getInstance().setNewClient(loginResponse.add_client);
            if (loginResponse.add_client) {
                addMenu(MENU_ADD_CLIENT);
            }
            if (loginResponse.add_client) {
                clientSubList.add("Add Client");
            }

            Utils.getInstance().setNewEnquiry(loginResponse.new_enquiry);

            if (loginResponse.new_enquiry) {
                addMenu(MENU_ADD_ENQUIRY);
            }
            if (loginResponse.new_enquiry) {
                enquirySubList.add("Add Enquiry");
            }
            Utils.getInstance().setNewOrder(loginResponse.new_order);

            if (loginResponse.new_order) {
                addMenu(MENU_ADD_ORDER);
            }
            if (loginResponse.new_order) {
                orderSubList.add("Add Order");
            }
            if (loginResponse.vw_client) {
                addMenu(MENU_CLIENT_LIST);
            }
            if (loginResponse.vw_client) {
                clientSubList.add("List Clients");
            }
            Utils.getInstance().setViewEnquiry(loginResponse.vw_enquiry);

            if (loginResponse.vw_enquiry) {
                addMenu(MENU_ENQUIRY_LIST);
            }
            if (loginResponse.vw_enquiry) {
                enquirySubList.add("List Enquiries");
            }
            Utils.getInstance().setViewOrder(loginResponse.vw_order);
            if (loginResponse.vw_order) {
                addMenu(MENU_ORDER_LIST);
            }
            if (loginResponse.vw_order) {
                orderSubList.add("List Orders");
            }

            // These four tiles are added for every user, after the permission tiles. The four
            // service tiles follow only when vw_service is set.
            addMenu(MENU_TODO_LIST);
            addMenu(MENU_TRAVEL_LOG);
            addMenu(MENU_ATTENDANCE);
            addMenu(MENU_LEAVES);

            if (loginResponse.vw_service) {
            addMenu(MENU_ADD_SERVICE);
            addMenu(MENU_SERVICES);
            addMenu(MENU_PMS_LIST);
            addMenu(MENU_SERVICE_REPORT);
            }
            mainMenuAdapter.notifyDataSetChanged();
        }catch (Exception e){
            Log.e("initHomeMenu",e.getMessage());
            errorLog("initHomeMenu", e.getMessage());
        }
    }

    /**
     * Rebuilds the headings and installs a new drawer adapter, then refills the settings,
     * notification, report and service lists. Permissions, Broadcast Notification, Mails, Charts
     * and Sales DashBoard are added for everyone. User Report appears when either
     * target_module_status or view_report is set, and the service labels appear only with
     * vw_service.
     */
    private void initNavMenu(LoginResponse loginResponse) {
        try {
            //init drop down list
            loadExpandableListData();
            expandableDrawerAdapter = new ExpandableDrawerAdapter(expandableMainList, expandableSubListMap, HomeActivity.this, clickListenerExpandableListView);
            expandable_list_view.setDivider(getResources().getDrawable(R.color.white));
            expandable_list_view.setAdapter(expandableDrawerAdapter);

            settingsSubList.clear();
            notificationSubList.clear();
            settingsSubList.add("Permissions");
            notificationSubList.add("Broadcast Notification");
            notificationSubList.add("Mails");
            ReportSubList.clear();
            ReportSubList.add("Charts");
            ReportSubList.add("Sales DashBoard");
            serviceSubList.clear();
            if (loginResponse.view_user_manag_status) {
                settingsSubList.add("User Management");
            }
            if (loginResponse.target_module_status) {
                ReportSubList.add("User Report");
            }
            else{
                if (loginResponse.view_report) {
                    ReportSubList.add("User Report");
                }
            }

            if (loginResponse.notification_status) {
                notificationSubList.add("Notifications");
            }

            if (loginResponse.stock_status) {
                ReportSubList.add("Stock");
            }

            if (loginResponse.vw_service) {
                serviceSubList.add("Add Service");
                serviceSubList.add("Service User Report");
                serviceSubList.add("Service List");
                serviceSubList.add("PMS List");

            }
        }catch (Exception e){
            Log.e("initNavMenu",e.getMessage());
            errorLog("initNavMenu", e.getMessage());
        }
    }

    /**
     * Copies the login reply into fields, the Utils singleton and the session so other screens can
     * read them. appAutoUpdate is called last, so isAppUpdate already holds the server value when
     * the update check reports back.
     */
    private void setGlobalVariables(LoginResponse loginResponse) {
        try{
            sessionLite.setbusinessnatureid(loginResponse.business_nature_id);
            gps_track = loginResponse.gps_track;
            call_track = loginResponse.call_track;
            Utils.getInstance().setGpsEnabled(loginResponse.gps_track);
            Utils.getInstance().setCallTrack(loginResponse.call_track);
            Utils.getInstance().setSubToDo(loginResponse.sub_todo);
            Utils.getInstance().setViewClient(loginResponse.vw_client);
            Utils.getInstance().setToDoGeneral(loginResponse.TODO_TYPE_GENERAL);
            Utils.getInstance().setToDoTarget(loginResponse.TODO_TYPE_TARGET);
            Utils.getInstance().setLeaveApprove(loginResponse.LEAVE_APPROVE);
            // The server's ERROR_LOG replaces the value set in onCreate. From here on, errorLog
            // sends only if the server allows it.
            Utils.getInstance().setErrorLog(loginResponse.ERROR_LOG);
            Utils.getInstance().setLoginResponse(loginResponse);
            sessionLite.setlitegeneratequotedescription(loginResponse.GEN_QUOT_description);
            sessionLite.setlitegeneratequotestatus(loginResponse.GEN_QUOT_status);
            sessionLite.setbusinessnatureid(loginResponse.business_nature_id);
            sessionLite.setliteRegionid(loginResponse.region_id);
            sessionLite.setliteBranchid(loginResponse.branch_id);
            sessionLite.setliteuserroleid(loginResponse.role);
            Utils.getInstance().setEditClient(loginResponse.edit_client);
            Utils.getInstance().setEditEnq(loginResponse.edit_enquiry);
            Utils.getInstance().setEditOrder(loginResponse.edit_order);
            Utils.getInstance().setCheckInDistance(loginResponse.CHECKIN_OUT);
            isAppUpdate = loginResponse.APP_UPDATE;
            appAutoUpdate();

        }catch (Exception e){
            Log.e("setGlobalVariables",e.getMessage());
            errorLog("initNavMenu", e.getMessage());
        }
    }

    /**
     * Clears login, check-in and duty in the session before opening the login screen, and finishes
     * so Back cannot return here.
     */
    private void goToLogin(){
        sessionLite.setLogin(false);
        sessionLite.setgeneralcheckin(false);
        sessionLite.setDuty(false);
        Intent intent = new Intent(HomeActivity.this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Dialog that cannot be cancelled, whose button opens this package's store page with a view
     * intent. Only the button closes it.
     */
    private void alertMessage(String title, String msg, String btn){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = getPackageName();
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Like alertMessage, but the button opens a fixed shared-file link in a viewer.
     */
    private void alertMessageToDoGDrive(String title, String msg, String btn){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://drive.google.com/file/d/16CAC91WGea59O72s6uLwth5ufUhya10-/view?usp=sharing")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://drive.google.com/file/d/16CAC91WGea59O72s6uLwth5ufUhya10-/view?usp=sharing")));
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The same as alertMessageToDoGDrive, with a different fixed file link.
     */
    private void alertMessageLiteGDrive(String title, String msg, String btn){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://drive.google.com/file/d/1Mk4QsCEIP72NeOLImgl3aKbGnsWLbQKm/view?usp=sharing")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://drive.google.com/file/d/1Mk4QsCEIP72NeOLImgl3aKbGnsWLbQKm/view?usp=sharing")));
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Returns true when GPS tracking is off, because then no location is needed. Otherwise it
     * reports whether the GPS provider is enabled; the network provider is not checked.
     */
    public boolean checkGPSConnection() {
        boolean isGPSEnabled = false;
        if (gps_track){
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                isGPSEnabled = false;
            }else {
                isGPSEnabled = true;
            }
        }else {
            isGPSEnabled = true;
        }
        return isGPSEnabled;
    }

    /**
     * Logout is refused while the session says on duty. Otherwise, after confirmation, it clears
     * the login flag, wipes the local database when Utils says one is used, opens the login screen
     * and finishes. It then enqueues the server logout call and ignores both its reply and any
     * failure.
     */
    private void logOut(){
        if (!sessionLite.getDuty()){
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(HomeActivity.this);
            builder.setTitle("Warning");
            builder.setMessage("Do you want to logout ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sessionLite.setLogin(false);
                    if (Utils.getInstance().isLocalDb()) {
                        SQLiteHandler_Smart db = new SQLiteHandler_Smart(HomeActivity.this);
                        db.deleteallentries();
                    }
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    getLogoutMethod();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(HomeActivity.this);
            builder.setMessage("You can't logout when you are on duty");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    /**
     * Returns true only when the phone-state permission is already granted. Otherwise it starts
     * the request with PERMISSION_READ_STATE and returns false, and the answer goes to the
     * superclass in onRequestPermissionsResult.
     */
    private boolean checkCallTrackPermission(){
        boolean isOk = false;
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE},PERMISSION_READ_STATE);
        }else{
            isOk = true;
        }
        return isOk;
    }

    private void getLogoutMethod(){
        // The value named username is the numeric user id as a string.
        String username = String.valueOf(sessionLite.getliteUserid());
        String companyId = String.valueOf(sessionLite.getliteCompanyid());
        Call<Integer> call = apiInterface.getLogoutLIst(username,companyId);
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
            }
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location request is handled. Index 0 is coarse and index 1 fine location,
        // following permissionsRequired. A coarse denial is only logged; a fine denial sends the
        // user to the login screen and finishes this one.
        switch (requestCode){
            case LOCATION_PERMISSION_CALLBACK_CONSTANT:
                if (grantResults.length>0){
                    if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
                        errorLog("LOCATION_PERMISSION_CALLBACK_CONSTANT","permission denied");
                    }
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED){
                        errorLog("PERMISSION_READ_STATE","permission denied");
                        Intent intent = new Intent(HomeActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Acts only when the call-log permission is missing. When a rationale is due, it shows a
     * dialog that cannot be cancelled, whose ok button requests again. The system request below is
     * made in either case, so the dialog and the system prompt can both appear.
     */
    public void askCalltrackingpermissions(){

        if (ContextCompat.checkSelfPermission(this,calllogpermisions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    calllogpermisions[0])) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("Allow permissions");
                builder.setMessage("We need the following permissions to enable call tracking");
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ActivityCompat.requestPermissions(HomeActivity.this, calllogpermisions,
                                CALLTRACK_PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.create().show();
            }
            Log.e("requestPermissions", "requestPermissions");
            ActivityCompat.requestPermissions(this,calllogpermisions,CALLTRACK_PERMISSION_CALLBACK_CONSTANT);
        }

    }

    /**
     * Entry point for a user toggle. Without internet, or while a general check-in is open, the
     * switch goes back to isLogin and the flag is cleared. Otherwise the confirmed state picks the
     * next action: off duty opens the start dialog with type "1", and on duty opens the stop
     * dialog with type "2".
     */
    private void setOnDutyOffDuty(){
        if (!checkInternetConnection()){
            showSnackBar(drawer, "Please check your internet.");
            ondutySwitch.setChecked(isLogin);
            isButtonToggled = false;
            return;
        }
        if (sessionLite.getGeneralcheckin()){
            showSnackBar(drawer, "Please check out to continue ..");
            ondutySwitch.setChecked(isLogin);
            isButtonToggled = false;
        }else {
            if (!isLogin){
                check_type_id = "1";
                alertStartDialog();
            }else{
                check_type_id = "2";
                alertStopDialog();
            }
        }
    }

    /**
     * Handles the duty item, about, the server address editor and check-in/out. Every path ends in
     * the superclass call except the two that return true early.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try{
            int id = item.getItemId();
            if (id == R.id.id_finger_print){
                setOnDutyOffDuty();
                return true;
            }

            if(id == R.id.aboutusmenuid){
                Intent aboutusintent = new Intent(HomeActivity.this,AboutUsActivity.class);
                startActivity(aboutusintent);

                return true;
            }

            if (id == R.id.devoptionsmenuid){
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(HomeActivity.this);
                alertDialogBuilder.setTitle("Reset");
                final EditText input = new EditText(HomeActivity.this);
                // The editor starts with the current Config.LITE_URL_DEFAULT, and Change writes
                // the typed text back to that static field. Nothing here stores it anywhere else.
                input.setText(Config.LITE_URL_DEFAULT);
                alertDialogBuilder.setView(input);
                alertDialogBuilder.setMessage("change the address");
                alertDialogBuilder.setPositiveButton("Change", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Config.LITE_URL_DEFAULT = input.getText().toString();
                    }
                });

                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.create().show();
            }else if (id == R.id.chckinouticonid){

                // Check-in needs internet and, when GPS tracking is on, an enabled GPS provider;
                // then it needs an on-duty session. An open general check-in leads to the
                // check-out summary. Otherwise the user picks General, which posts type "3" after
                // getting a position, or Client, which opens the client list in check-in mode.
                askgpspermissions();
                if (checkInternetConnection() && checkGPSConnection()){
                    if (sessionLite.getDuty()){
                        if (sessionLite.getGeneralcheckin()){
                            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle("Check Out?");
                            builder.setMessage("Do you want to check-out?");
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(HomeActivity.this,Checkout_summary_Activity.class);
                                    intent.putExtra("checkouttype","general");
                                    intent.putExtra("clientidiscoming","0");
                                    startActivity(intent);
                                    // The home screen finishes when it hands over to the check-out
                                    // screen or the client list screen.
                                    finish();
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.create().show();
                        }else{
                            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                            builder.setCancelable(true);
                            builder.setTitle("Check-In ?");
                            builder.setMessage("Please select the type of check-in");
                            builder.setPositiveButton("General", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    check_type_id = "3";
                                    findCurrentLocation();
                                    dialog.dismiss();
                                }
                            });

                            builder.setNegativeButton("Client", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (checkInternetConnection()){
                                        Intent intent1 = new Intent(HomeActivity.this,ClientsListActivity.class);
                                        intent1.putExtra("fromwhere","checkinmenu");
                                        startActivity(intent1);
                                        finish();
                                    }else{
                                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                                        builder.setTitle("Oops !");
                                        builder.setMessage("Please connect to the internet");
                                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.create().show();
                                    }

                                }
                            });

                            builder.create().show();
                        }
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle("Oops !");
                        builder.setMessage("You can't check in while you are off duty");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }else {
                    // isfromaclick is set only when the GPS check is one of the checks that
                    // failed.
                    Toast.makeText(HomeActivity.this,"Please enable GPS and Internet",Toast.LENGTH_SHORT).show();
                    if (!checkGPSConnection()){
                        isfromaclick = 1;
                    }
                }

            }
        }catch (Exception e){
            Toast.makeText(HomeActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
            errorLog("onOptionsItemSelected", e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        try {
            // The menu resource depends on whether a general check-in is open, so
            // invalidateOptionsMenu after a check-in change swaps the menus.
            if (sessionLite.getGeneralcheckin()){
                getMenuInflater().inflate(R.menu.checkedinmenu, menu);
            }else{
                getMenuInflater().inflate(R.menu.lite_main_menu, menu);
            }
            // The check-in item starts hidden at each inflate. initOnDutyOffDuty reveals it when
            // GPS tracking is on.
            cMenuItem = menu.findItem(R.id.chckinouticonid);
            cMenuItem.setVisible(false);
            // Each menu creation restarts the token fetch and the login, so the whole
            // permission-driven screen is rebuilt whenever the menu is.
            if (checkInternetConnection()){
                getFireBaseLogin();
            }else{
                mImgNoDataFound.setVisibility(View.VISIBLE);
                showSnackBar(drawer,"Please check your internet");
            }
            // A new switch view is inflated at each menu creation, so its state and listener are
            // set again below. The state is set before the listener is attached, so these calls
            // fire no callback. When isLogin is false but the session says on duty, neither branch
            // runs and the switch keeps its default state.
            menu.findItem(R.id.dutyswitchmenuitemid).setActionView(R.layout.layout_switch);
            ondutySwitch = (Switch)menu.findItem(R.id.dutyswitchmenuitemid).getActionView().
                    findViewById(R.id.switchForActionBar);
            if (isLogin){
                ondutySwitch.setChecked(true);
                dutystatustext.setText("On duty");
            }else if (!sessionLite.getDuty()){
                ondutySwitch.setChecked(false);
                dutystatustext.setText("Off Duty");
            }

            ondutySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Calling setChecked() from code also fires this listener, so isButtonToggled
                    // tells a user toggle from a reset done in code. When it is false, the change
                    // is taken as a user action and handled. It is set to true first, so the next
                    // callback, often a dialog's reset to the confirmed state, is swallowed and the
                    // flag is set back to false. Every path that resets the switch in code sets
                    // the flag to false first, to keep this pairing in step.
                    if (!isButtonToggled){
                        isButtonToggled = true;
                        if (checkLocPermission()){
                            setOnDutyOffDuty();
                        }else {
                            // Without location permission the switch is put back to its earlier
                            // state. A setChecked() made inside this listener fires no callback, so
                            // the flag is cleared here for the next user toggle.
                            ondutySwitch.setChecked(!isChecked);
                            isButtonToggled = false;
                        }
                    }else {
                        isButtonToggled = false;
                    }
                }
            });
        }catch (Exception e){
            Toast.makeText(HomeActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
            errorLog("onCreateOptionsMenu", e.getMessage());
        }
        return true;
    }

    /*alert dialog start duty*/
    public void alertStartDialog() {
        // Shows the start-duty confirmation, reusing the stop-duty layout with its title changed
        // and its comment box hidden. Yes sets type "1" and asks for a position. No puts the
        // switch back and clears the flag. The dialog cannot be dismissed any other way.
        try {
            if (mAlertStartDialog == null) {
                mAlertStartDialog = new Dialog(HomeActivity.this);
                mAlertStartDialog.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
                mAlertStartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mAlertStartDialog.setContentView(R.layout.dlg_stop_duty_msg);
            }
            TextView txtAlertMsg = (TextView) mAlertStartDialog.findViewById(R.id.id_stop_duty_txt);
            txtAlertMsg.setText("Start Duty");
            TextView txtMsg = (TextView) mAlertStartDialog.findViewById(R.id.id_stop_duty_comments);
            txtMsg.setVisibility(View.GONE);
            Button btnYes = (Button) mAlertStartDialog.findViewById(R.id.id_stop_duty_yes);
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check_type_id = "1";
                    findCurrentLocation();
                    mAlertStartDialog.dismiss();
                }
            });
            Button btnNo = (Button) mAlertStartDialog.findViewById(R.id.id_stop_duty_no);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertStartDialog.dismiss();
                    ondutySwitch.setChecked(isLogin);
                    isButtonToggled = false;
                }
            });
            mAlertStartDialog.setCancelable(false);
            mAlertStartDialog.show();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            errorLog("alertStartDialog", e.getMessage());
        }
    }

    /**
     * Makes the same choice as the start of findCurrentLocation: with GPS tracking on it gets a
     * position first; otherwise it sends zero coordinates straight away.
     */
    private void sendSummary() {

        if (gps_track) {
            findCurrentLocation();
        }else {
            latitude = "0.0";
            longitude = "0.0";
            sendActivitySummary();
        }
    }

    /*alert dialog stop duty*/
    public void alertStopDialog() {
        // Shows the stop-duty confirmation with its comment box. Yes reads and clears the comment
        // before asking for a position with type "2". No clears the comment, puts the switch back
        // and clears the flag, so no text carries over to the next time.
        try {
            if (mAlertStopDialog == null) {
                mAlertStopDialog = new Dialog(HomeActivity.this);
                mAlertStopDialog.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
                mAlertStopDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mAlertStopDialog.setContentView(R.layout.dlg_stop_duty_msg);
            }
            final TextView txtAlertMsg = (TextView) mAlertStopDialog.findViewById(R.id.id_stop_duty_comments);
            Button btnYes = (Button) mAlertStopDialog.findViewById(R.id.id_stop_duty_yes);
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comments = txtAlertMsg.getText().toString();
                    txtAlertMsg.setText("");
                    check_type_id = "2";
                    findCurrentLocation();
                    mAlertStopDialog.dismiss();
                }
            });
            Button btnNo = (Button) mAlertStopDialog.findViewById(R.id.id_stop_duty_no);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtAlertMsg.setText("");
                    mAlertStopDialog.dismiss();
                    ondutySwitch.setChecked(isLogin);
                    isButtonToggled = false;
                }
            });
            mAlertStopDialog.setCancelable(false);
            mAlertStopDialog.show();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            errorLog("alertStopDialog", e.getMessage());
        }
    }

    /*send activity summary*/
    public void sendActivitySummary() {
        // Builds and posts one check-in/out record from the current fields. The body is created
        // outside the try, so the request is still sent if filling it throws. The switch is reset
        // to isLogin first, so it shows the confirmed state until the server answers. If the user
        // has just toggled it, the flag is still true, and the callback from that reset is
        // swallowed.
        UpdateCheckInBody body = new UpdateCheckInBody();
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            Date currentDate = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String actualcheckouttime = dateFormat1.format(currentDate).toString();

            ondutySwitch.setChecked(isLogin);

            body.company_id = sessionLite.getliteCompanyid();
            body.client_id = "0";
            body.user_id = sessionLite.getliteUserid();
            body.visit_type_id = "0";
            body.system_date_time = "";
            body.visit_mode_id = "0";
            body.actual_date_time = actualcheckouttime;
            body.comments = check_type_id.equals("2") ? comments : "";
            body.check_type_id = check_type_id;

            body.lat = latitude;
            body.lng = longitude;
            body.status_id = 1;
            body.location = strLocation;
            body.checkinout_uid = "0";

            // A general check-in sends a distance unless the Utils check-in-distance flag is set,
            // in which case "0" is sent. Stopping duty sends findDistance's result in every case.
            // The same value goes into both extra_expense and actual_distance.
            if (check_type_id.equals("3")){
                String distance = "0";
                if (!Utils.getInstance().isCheckInDistance()){
                    distance = findDistance();
                }
                body.extra_expense = distance;
                body.actual_distance = distance;
            }else if (check_type_id.equals("2")){
                String distance = findDistance();
                body.extra_expense = distance;
                body.actual_distance = distance;
            }

        }catch (Exception e){
            errorLog("sendActivitySummaryA",e.getMessage());
        }

        Call<UpdateCheckInResp> liteResponseCall = apiInterface.updateCheckInAdvanced(body);
        liteResponseCall.enqueue(new Callback<UpdateCheckInResp>() {
            @Override
            public void onResponse(Call<UpdateCheckInResp> call, Response<UpdateCheckInResp> response) {
                mProgressBar.setVisibility(View.GONE);
                try{
                    if (response.isSuccessful()){
                        // Only a reply whose credencial is "success" changes state. The flag is
                        // set to true before the setChecked calls below so their callbacks are
                        // swallowed. Starting duty saves the current position as the check-in
                        // point that findDistance measures from. Stopping duty clears the on-duty
                        // uid. A general check-in inflates the menu again and saves the point
                        // unless the distance flag is set.
                        if (response.body().credencial.equals("success")){
                            isButtonToggled = true;
                            if (check_type_id.equals("1")){
                                showSnackBar(drawer, "You are now On duty ..");
                                sessionLite.setDuty(true);
                                dutystatustext.setText(R.string.on_duty_msg);
                                ondutySwitch.setChecked(true);
                                isLogin = true;
                                sessionLite.setCheckInLatitude(latitude);
                                sessionLite.setCheckInLongitude(longitude);
                                sessionLite.setCheckInLocation(strLocation);
                            }else if (check_type_id.equals("2")){
                                showSnackBar(drawer, "You are now Off duty ..");

                                sessionLite.setDuty(false);
                                dutystatustext.setText("Off duty");
                                ondutySwitch.setChecked(false);
                                isLogin = false;
                                sessionLite.setOnDutyUid("0");
                            }else if (check_type_id.equals("3")) {
                                sessionLite.setgeneralcheckin(true);
                                invalidateOptionsMenu();
                                if (!Utils.getInstance().isCheckInDistance()){
                                    sessionLite.setCheckInLatitude(latitude);
                                    sessionLite.setCheckInLongitude(longitude);
                                    sessionLite.setCheckInLocation(strLocation);
                                }
                                showSnackBar(drawer, "Checked In (General)");
                            }
                        }
                    }

                }catch (Exception e){
                    Toast.makeText(HomeActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    errorLog("sendActivitySummary",e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<UpdateCheckInResp> call, Throwable t) {
                // On failure the switch already shows isLogin from the reset above, and the flag
                // is cleared so the next toggle is handled.
                mProgressBar.setVisibility(View.GONE);
                isButtonToggled = false;
                Log.e("updateCheckIn", "onFailure " + t.getMessage());
                errorLog("sendActivitySummary", "onFailure " + t.getMessage());
            }
        });

    }

    /**
     * Puts the switch back to the confirmed state and offers to open the system location settings.
     * No thanks only closes the dialog.
     */
    private void onGpsMsg() {
        ondutySwitch.setChecked(isLogin);
        isButtonToggled = false;

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(HomeActivity.this);
        builder.setTitle("Location services are off!");
        builder.setMessage("To chick in it is advised to turn on location services");

        builder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("Turn on", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isfromaclick = 0;
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivityForResult(intent, 0);
            }
        });
        builder.create().show();
    }

    /**
     * With GPS tracking off, it posts zero coordinates at once, which skips the listener's zero
     * check. With tracking on but GPS disabled, it shows the settings prompt and sends nothing.
     * Otherwise it asks GpsLocation for a position, and the sending happens in the listener set in
     * onCreate. Every path returns true.
     */
    private boolean findCurrentLocation() {
        try {
            Log.e("gps_track", String.valueOf(gps_track));
            if (!gps_track) {
                latitude = "0.0";
                longitude = "0.0";
                sendActivitySummary();
                return true;
            }
            if (!checkGPSConnection()) {
                onGpsMsg();
            }else {
                gpsLocation.getCurrentLocation();
            }
        }catch (Exception e){
            Toast.makeText(HomeActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
            errorLog("findCurrentLocation",e.getMessage());
        }
        return true;
    }

    /**
     * setDuration(10000) overrides LENGTH_LONG, so the bar stays for ten seconds unless OK is
     * tapped. The empty action still closes it, because tapping a Snackbar action dismisses the
     * bar.
     */
    private void showSnackBar(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        snackbar.setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });snackbar.setActionTextColor(Color.YELLOW);

        snackbar.setDuration(10000);
        snackbar.show();
    }

    /**
     * Red update bar whose action opens this package's store page. It also stays for ten seconds.
     */
    private void showSnackBarNewVersion(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.ToDoRed));
        snackbar.setAction("Update", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });snackbar.setActionTextColor(Color.WHITE);

        snackbar.setDuration(10000);
        snackbar.show();
    }

    @Override
    protected void onResume() {
        // While the session holds a client check-in, the home screen redirects to the checked-in
        // screen and finishes, so it is not shown while that check-in is open. Otherwise each
        // resume requests a position, stamps the current time on the date label as day-month-year
        // with 12-hour time, and sends the stored call details.
        super.onResume();
        if (sessionLite.getClientcheckedin()){
            Intent intent = new Intent(HomeActivity.this,Client_checkedin_Activity.class);
            intent.putExtra("checkouttype","client");
            intent.putExtra("clientidiscoming",sessionLite.getCheckedinclientid());
            intent.putExtra("clientnameiscoming",sessionLite.getCheckedinclientname());
            intent.putExtra("clientnameiscoming",sessionLite.getCheckedinclientname());
            intent.putExtra("function","");
            startActivity(intent);
            finish();
        }else {
            gpsLocation.requestLocation();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.getDefault());
            String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
            txtDateTime.setText(currentDateandTime);
            SendCallDetailsFromDb sendCallDetailsFromDb = new SendCallDetailsFromDb(this);
            sendCallDetailsFromDb.sendDetails();
        }
    }

    /**
     * Switches the signed-in identity to the named user. The reply's id, company, email, password
     * and names overwrite the session and the header, and then the same steps as the normal login
     * follow. The summary is fetched first so it uses the new ids just stored. The call entries
     * are cleared when the new user has no call tracking, because enableCallTrack only adds them.
     */
    public void getSuMobileUserLogin(String username){
        mProgressBar.setVisibility(View.VISIBLE);
        Log.e("getSuMobileUserLogin", username);
        Call<List<LoginResponse>> liteResponseCall = apiInterface.getSuMobileUserLogin(username);
        liteResponseCall.enqueue(new Callback<List<LoginResponse>>() {
            @Override
            public void onResponse(Call<List<LoginResponse>> call, Response<List<LoginResponse>> response) {
                mProgressBar.setVisibility(View.GONE);
                try{
                    if (response.isSuccessful()){
                        if (response.body().size()>0){
                            LoginResponse loginResponse = response.body().get(0);
                            sessionLite.setliteUserid(loginResponse.user_id);
                            sessionLite.setliteCompanyid(loginResponse.company_id);
                            sessionLite.setliteloginusername(loginResponse.email);
                            sessionLite.setliteloginpassword(loginResponse.password);
                            sessionLite.setliteCompanyName(loginResponse.company_full_name);
                            sessionLite.setliteuserfullname(loginResponse.full_name);
                            sessionLite.setliteuseremail(loginResponse.email);
                            View nav_header = navigationView.getHeaderView(0);
                            ((TextView) nav_header.findViewById(R.id.txtFullName)).setText(loginResponse.full_name);
                            ((TextView) nav_header.findViewById(R.id.txtEmail)).setText(loginResponse.email);
                            ((TextView) nav_header.findViewById(R.id.id_nav_company_name)).setText(loginResponse.company_full_name);
                            ((TextView) findViewById(R.id.id_user_name)).setText("Hi, " + loginResponse.full_name);
                            getMainSummary();
                            setGlobalVariables(loginResponse);
                            initHomeMenu(loginResponse);
                            initNavMenu(loginResponse);
                            checkAppVersion(loginResponse);
                            initOnDutyOffDuty(loginResponse);
                            if (!call_track) callsSubList.clear();
                            enableCallTrack();
                            hideExpandableListViewHeading();
                        }else {
                            Log.e("getSuMobileUserLogin", "else - ");
                            goToLogin();
                        }
                    }

                }catch (Exception e){
                    Log.e("getSuMobileUserLogin", e.getMessage());
                    goToLogin();
                }
            }

            @Override
            public void onFailure(Call<List<LoginResponse>> call, Throwable t) {
                Log.e(TAG, "getSuMobileUserLogin " + t.getMessage());
                mImgNoDataFound.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                showSnackBar(drawer,"You are not Connected to server");
            }
        });

    }

    /**
     * Sends a report to the server only when the Utils error-log flag is on. The user field
     * carries the full name plus the fixed build and version labels used elsewhere in this class,
     * and the module field is this class's tag plus the method name. The call is fire-and-forget;
     * both outcomes are only logged.
     */
    private void errorLog(String method, String msg){

        if (!Utils.getInstance().isErrorLog()){
            return;
        }
        LogErrorBody body = new LogErrorBody();
        body.company = sessionLite.getliteCompanyName();
        body.username = sessionLite.getliteuserfullname() + " - 224 - 6.0.0";
        body.module = TAG + " " + method;
        body.message = msg;
        body.company_id = String.valueOf(sessionLite.getliteCompanyid());
        body.user_id = String.valueOf(sessionLite.getliteUserid());

        Call<JsonElement> call = apiInterface.logError(body);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e(TAG,"errorLog onResponse  ");
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG,"errorLog onFailure " + t.getMessage());
            }
        });

    }

    //To check for an app update and complete a downloaded one
    private void appAutoUpdate() {
        // Clears the shared version-changed flag, then asks Play Core for update info. When an
        // update is available, it sets the flag and, if the server enabled it through isAppUpdate,
        // opens AboutUsActivity. When an update has already been downloaded, it calls
        // completeUpdate to install it.
        try{
            Utils.getInstance().setVersionChanged(false);
            mAppUpdateManager = AppUpdateManagerFactory.create(this);
            com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();

            appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        try {
                            Utils.getInstance().setVersionChanged(true);

                            if (isAppUpdate){
                                Intent intent = new Intent(HomeActivity.this,AboutUsActivity.class);
                                startActivity(intent);
                            }
                            if (!isDownloading){
                                isDownloading = true;
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "checkForAppUpdateAvailability:" + e.getMessage());
                        }
                    } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        mAppUpdateManager.completeUpdate();
                        Log.e(TAG, "checkForAppUpdateAvailability: DOWNLOADED");
                    } else {
                        Log.e(TAG, "checkForAppUpdateAvailability: something else");
                    }
                }
            });
        }catch (Exception e){
            errorLog("appAutoUpdate","Exception " + e.getMessage());
        }
    }

    private boolean isDownloading = false;

    private AppUpdateManager mAppUpdateManager;

    private InstallStateUpdatedListener listener;

    /**
     * Returns, as text, the distance in kilometres from the stored check-in point to the current
     * position. Both points must have positive latitude and longitude; otherwise "0" is returned,
     * and a parse error also gives "0". The distance in metres is turned into kilometres with two
     * decimals, 0.4 is added, and the result is formatted to one decimal, rounding up when the
     * distance is over 0.5 km.
     */
    private String findDistance() {
        String distance = "0";
        try {
            mProgressBar.setVisibility(View.GONE);
            double sourceLatitudeDouble = Double.parseDouble(sessionLite.getCheckInLatitude());
            double sourceLongitudeDouble = Double.parseDouble(sessionLite.getCheckInLongitude());

            if (sourceLatitudeDouble>0.0 && sourceLongitudeDouble>0.0){
                Location locationA = new Location("point A");

                locationA.setLatitude(sourceLatitudeDouble);
                locationA.setLongitude(sourceLongitudeDouble);

                if (Double.parseDouble(latitude)>0.0 && Double.parseDouble(longitude)>0.0){
                    Location locationB = new Location("point B");

                    locationB.setLatitude(Double.parseDouble(latitude));
                    locationB.setLongitude(Double.parseDouble(longitude));

                    float distanceInMeters = locationA.distanceTo(locationB);
                    // Metres are turned into kilometres with two decimals, using a fixed
                    // locale. For example, 1234 m becomes "1.23".
                    distance = String.format(Locale.US, "%.2f", distanceInMeters / 1000);

                    float distanceFloat = Float.parseFloat(distance);
                    DecimalFormat dfs = new DecimalFormat("0.0");
                    double distanceKm = distanceFloat;
                    // Worked examples: 1.23 km plus 0.4 is 1.63, and because 1.23 > 0.5 the
                    // rounding is UP, which gives "1.7". 0.2 km gives 0.6 under the default
                    // half-even rounding, so "0.6". This format follows the device locale, unlike
                    // the fixed US format above.
                    double roundOff = .4 + distanceKm;
                    if (distanceKm > 0.5) {
                        dfs.setRoundingMode(RoundingMode.UP);
                    }
                    distance = dfs.format(roundOff);
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            Log.e("findDistance",e.getMessage());
            errorLog("findDistance","Exception " + e.getMessage());
        }
        mProgressBar.setVisibility(View.VISIBLE);
        return distance;
    }

    /**
     * The worker thread in getDistance writes these fields, and they are read after the join.
     * parsedDistance keeps its last value between calls.
     */
    String response;
    String parsedDistance;

    /**
     * Runs the directions request on a new thread and joins it at once, so the caller waits for
     * the whole request. It reads the distance text of the first leg of the first route. Any
     * caught error leaves parsedDistance unchanged, so the method returns the previous call's
     * value, or null if there was none.
     */
    public String getDistance(final double lat1, final double lon1, final double lat2, final double lon2) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    Log.e("parsedDistance", "parsedDistance");
                    URL url = new URL("https://maps.googleapis.com/maps/api/directions/json?key=YOUR_API_KEY" +
                            "&origin=" + lat1 +
                            "," + lon1 + "&destination=" + lat2 + "," + lon2 + "&sensor=false&units=metric&mode=driving");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    InputStream in = new BufferedInputStream(conn.getInputStream());
                    response = IOUtils.toString(in, "UTF-8");

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("routes");
                    JSONObject routes = array.getJSONObject(0);
                    JSONArray lags  = routes.getJSONArray("legs");
                    JSONObject legs = lags.getJSONObject(0);
                    JSONObject distElements = legs.getJSONObject("distance");
                    parsedDistance = distElements.getString("text");
                    Log.e("parsedDistance", parsedDistance);
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return parsedDistance;
    }

    /**
     * Computes the haversine distance between two fixed points with an Earth radius of 6371 km: a
     * combines the squared half-angle sines, c = 2·asin(√a), and the distance is 6371·c km. The
     * results are formatted with no decimals and only logged; nothing is returned.
     */
    public void CalculationByDistance() {

        double dLat = Math.toRadians(10.0265139 - (10.0362325));
        double dLong = Math.toRadians(-0.006394400000004907);
        int Radius = 6371;// radius of earth in Km
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(10.0362325))
                * Math.cos(Math.toRadians(10.0265139)) * Math.sin(dLong / 2)
                * Math.sin(dLong / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult = Radius * c;
        double km = valueResult / 1;
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec = Integer.valueOf(newFormat.format(km));
        double meter = valueResult % 1000;
        int meterInDec = Integer.valueOf(newFormat.format(meter));
        Log.e("Radius Value", "" + valueResult + "   KM  " + kmInDec
                + " Meter   " + meterInDec);
        Log.e("CalculationByDistance", String.valueOf(valueResult));
    }

    /**
     * Requests the period chosen by strSummaryType for the session's company and user, and shows
     * six cards in a fixed order, each built from the first element of one reply list. A new
     * adapter and a three-column layout are set on every reply. A non-2xx reply is only logged and
     * a failure is ignored, so the previous cards stay.
     */
    private void getMainSummary() {
        String compId = String.valueOf(sessionLite.getliteCompanyid());
        String user_id = String.valueOf(sessionLite.getliteUserid());
        Log.e("getMainSummary", compId + " - " + user_id + " - " + strSummaryType);

        Call<MainSummaryResp> call = apiInterface.getMainSummary(compId,user_id,strSummaryType);

        call.enqueue(new Callback<MainSummaryResp>() {
            @Override
            public void onResponse(Call<MainSummaryResp> call, Response<MainSummaryResp> response) {
                if (response.isSuccessful()) {
                    MainSummaryResp mainSummaryResp = response.body();
                    List<MainSummary> mainSummaryList = new ArrayList<>();
                    DecimalFormat format = new DecimalFormat("##,##,##0");

                    MainSummary mainSummary = new MainSummary();
                    mainSummary.HEADING = "Orders";
                    mainSummary.COUNT = mainSummaryResp.count.get(0).open;
                    mainSummary.AMOUNT = mainSummaryResp.count.get(0).open_sum;
                    mainSummaryList.add(mainSummary);

                    mainSummary = new MainSummary();
                    mainSummary.HEADING = "Pending";
                    mainSummary.COUNT = mainSummaryResp.pending_enqs.get(0).pending;
                    mainSummary.AMOUNT = mainSummaryResp.pending_enqs.get(0).pending_sum;
                    mainSummaryList.add(mainSummary);

                    mainSummary = new MainSummary();
                    mainSummary.HEADING = "Closed";
                    mainSummary.COUNT = mainSummaryResp.closed_order.get(0).order_closed;
                    mainSummary.AMOUNT = mainSummaryResp.closed_order.get(0).closed_order_count;
                    mainSummaryList.add(mainSummary);

                    mainSummary = new MainSummary();
                    mainSummary.HEADING = "New Clients";
                    mainSummary.COUNT = mainSummaryResp.news_clents.get(0).client_new;
                    mainSummary.AMOUNT = mainSummaryResp.news_clents.get(0).news_clents_count;
                    mainSummaryList.add(mainSummary);

                    mainSummary = new MainSummary();
                    mainSummary.HEADING = "Enquiries";
                    mainSummary.COUNT = mainSummaryResp.news_order.get(0).order_new;
                    mainSummary.AMOUNT = mainSummaryResp.news_order.get(0).news_order_count;
                    mainSummaryList.add(mainSummary);

                    mainSummary = new MainSummary();
                    mainSummary.HEADING = "Total Payments";
                    mainSummary.COUNT = mainSummaryResp.payment_collected.get(0).payment_count;
                    mainSummary.AMOUNT = mainSummaryResp.payment_collected.get(0).paid_amount;
                    mainSummaryList.add(mainSummary);

                    MainSummaryAdapter mainSummaryAdapter = new MainSummaryAdapter(HomeActivity.this, mainSummaryList);
                    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_recycler_view_s);
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(HomeActivity.this, 3);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(mainSummaryAdapter);
                } else {
                    Log.i("onRespondse: ", "Not succ");
                }

            }

            @Override
            public void onFailure(Call<MainSummaryResp> call, Throwable t) {

            }
        });
    }


    /**
     * Removes each heading whose child list is empty, by its string, so it must run after every
     * list is filled. loadExpandableListData adds all eight headings back on the next login, so a
     * heading returns once the permissions give it items.
     */
    public void hideExpandableListViewHeading()
    {
        if (clientSubList.size()==0)
            expandableMainList.remove("Client");
        if (enquirySubList.size()==0)
            expandableMainList.remove("Enquiry");
        if (orderSubList.size()==0)
            expandableMainList.remove("Order");
        if (callsSubList.size()==0)
            expandableMainList.remove("Calls");
        if (ReportSubList.size()==0)
            expandableMainList.remove("Report");
        if (serviceSubList.size() == 0)
            expandableMainList.remove("Service");
        if (settingsSubList.size() == 0)
            expandableMainList.remove("Settings");
        if (notificationSubList.size() == 0)
            expandableMainList.remove("Notifications");
    }
}
