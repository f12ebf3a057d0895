package com.taldalix.scsmart.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.taldalix.scsmart.Adapters.AssignedUserAdapter;
import com.taldalix.scsmart.Adapters.ToDoFilterAdapter;
import com.taldalix.scsmart.Adapters.ToDoListAdapter;
import com.taldalix.scsmart.Adapters.ToDoModeAdapter;
import com.taldalix.scsmart.Adapters.ToDoPriorityAdapter;
import com.taldalix.scsmart.Adapters.ToDoStatusAdapter;
import com.taldalix.scsmart.Adapters.ToDoTypeAdapter;
import com.taldalix.scsmart.Adapters.ToDoUsersAdapter;
import com.taldalix.scsmart.Fragment.ToDoFilterFr;
import com.taldalix.scsmart.Fragment.WebViewFr;
import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.Model.ToDoListResp;
import com.taldalix.scsmart.Model.ToDoMode;
import com.taldalix.scsmart.Model.ToDoPriority;
import com.taldalix.scsmart.Model.ToDoStatus;
import com.taldalix.scsmart.Model.ToDoType;
import com.taldalix.scsmart.Model.UserListBody;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Retrofit.ItemClicks;
import com.taldalix.scsmart.Utility.BottomSocialMedia;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.bean.TodolistBean;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.session.SessionLite;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * As a LocationListener this activity is registered with LocationManager in findCurrentLocation
 * and removed in onDestroy. As an OnMapReadyCallback it receives the map that showLocationMap asks
 * for asynchronously.
 */
public class TodoDetActivity extends BaseActivity implements LocationListener,OnMapReadyCallback {

    TextView todostatusid_recyclerview,todoid_recyclerview,assigneduserid_recyclerview,createduserid_recyclerview;
    LinearLayout linearlayoutforedit_recyclerview;
    SessionLite sessionLite;
    RecyclerView recyclerView;
    JSONArray jarryStatus;
    CheckBox done_recyclerview;
    /**
     * Companyid and Loggeduserid are the session's company and user ids as strings, read once in
     * onCreate. Loggeduserid is compared with a row's creator to decide between closing a to-do
     * outright and requesting its closing.
     */
    String Companyid, Userid, Loggeduserid;
    AVLoadingIndicatorView avlProgress;
    ArrayList<TodolistBean> todolist;
    JSONObject todolistobject;
    private ToDoListAdapter todolistadapter;
    RecyclerView todorecyclerview;
    ArrayList<String> statusList;
    Spinner status;
    ArrayAdapter<String> statusAdapter;
    ImageView txtNoResult;
    LinearLayout layoutAll,layoutToday,layoutPending,layoutOpen;
    Context context;
    public ToDoListResp toDoListResp;
    TextView txtAll,txtToday,txtPending,txtOpen;
    TextView id_todo_heading_open,id_todo_heading_today,id_todo_heading_pending,id_todo_heading_all;
    Dialog completetododialogue;
    EditText comments;
    Button complete;
    String statusid_spinner = "0";
    String statusname_spinner = "";
    String  strTodoMasterId,function="";
    /**
     * checkinclientid and checkinclientname are filled only when pagename is "Checkin". activity
     * holds the pagename, or "main" for a notification launch, and gotoNewToDo and onBackPressed
     * branch on it.
     */
    String checkinclientid="0",checkinclientname,Comments="",activity;

    RadioButton rbOpen,rbClose;
    private TextView txtAssignedUser,txtAssignedStatus,txtAssignedType,txtDate,txtAssignedPriority,txtAssignedMode;
    TextView countdowntextview;
    private RecyclerView recyclerViewUsers,recyclerViewStatus,recyclerViewType,recyclerViewPriority,recyclerViewMode;
    private BottomSheetDialog bottomAddContacts;
    /**
     * filterDialog is rebuilt in every onResume. recAudioDlg is built once by intRecordAudio.
     */
    Dialog filterDialog, recAudioDlg;


    /**
     * mediaRecorder is non-null only between startRecording and stopRecording. mediaPlayer is null
     * whenever no playback has been prepared.
     */
    MediaRecorder mediaRecorder = null;
    MediaPlayer mediaPlayer = null;
    SeekBar seekbar;
    RelativeLayout playLayout;
    Handler seekHandler = new Handler();
    /**
     * outputFile is the path of the recorded clip, or "" when there is none. voice and duration
     * hold the Base64 clip and its whole seconds as last encoded by updatetodo's body, and are
     * cleared after a successful update.
     */
    String voice = "", duration = "",outputFile="";
    private TextView txtHeading;
    String  strCreatedUserId = "";
    /**
     * Counts 30 000 ms in 1 000 ms ticks and writes the remaining whole seconds to the record
     * dialog, e.g. 29 400 ms left shows "29". Reaching zero does not stop the recorder; only
     * lifting the finger calls stopRecording.
     */
    CountDownTimer mCountDownTimer = new CountDownTimer(30000, 1000) {

        public void onTick(long millisUntilFinished) {
            countdowntextview.setText(String.valueOf(millisUntilFinished / 1000));
        }

        public void onFinish() {
        }
    };

    /**
     * Moves the seek bar to the player position every 50 ms by re-posting itself. It reads
     * mediaPlayer, so it is removed from seekHandler before the player is released in stopPlaying
     * and startPlaying.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            seekbar.setProgress(mediaPlayer.getCurrentPosition());
            seekHandler.postDelayed(runnable, 50);
        }
    };



    /**
     * Endless-scroll listener over the list's layout manager. Whenever a new query starts from
     * intPage 0, resetState must be called with it, or the listener keeps counting pages from the
     * old query.
     */
    private EndlessRecyclerViewScrollListener es;


    private DatePickerDialog.OnDateSetListener dateListener;
    private List<ToDoListResp.Group_wise_user> mUsersList;
    private AssignedUserAdapter assignedUserAdapter;
    private List<AssignedUsers> assignedUsersList;
    private ToDoTypeAdapter toDoTypeAdapter;
    private List<ToDoType> toDoTypeList;
    private ToDoPriorityAdapter toDoPriorityAdapter;
    private List<ToDoPriority> toDoPriorityList;
    private ToDoStatusAdapter toDoStatusAdapter;
    private List<ToDoStatus> toDoStatusList;
    private ToDoModeAdapter toDoModeAdapter;
    private List<ToDoMode> toDoModeList;
    private ToDoUsersAdapter toDoUsersAdapter;
    /**
     * search_grid code sent with each load: "6" for the Open tab, "-1" Today, "-2" Pending and "0"
     * All.
     */
    private String listSelected = "0";
    /**
     * Filter ids use "0" for no filter and strDate "" for no date. strQry is the submitted search
     * text. strClientId comes from the "Clientid" extra and is sent as S_client_id.
     */
    private String strAssignedUserId="0",strToDoStatusId="0",strToDoTypeId = "0",strToDoPriorityId="0",strToDoModeId = "0",strToDoCreatedUser="0",
    strDate ="",strLocation,latitude,longitude,bearing,accuracy,strQry="",speed,strClientId="",Notificationid,flag;
    /**
     * Set from the tapped row when a check-in starts. The location dialog's Continue button later
     * sends them through sendActivitySummary.
     */
    public String mCheckinType, mClentId, mClentName;
    private LocationManager mLocationManager;
    private Boolean isGPS = false;
    private Boolean isNetwork = false;
    /**
     * Last date picked in the filter, reused as the starting date of the next picker.
     */
    private Calendar dateTime = Calendar.getInstance();
    /**
     * Page number for the next getToDoList call: 0 replaces the list and summary, any higher page
     * appends rows.
     */
    private int intPage = 0;
    private Dialog locationdialog;
    private TextView txtlocation, txtaccuracy;
    /**
     * Created once in onCreate and refilled by each check-in body. put overwrites keys, so each
     * send carries the current values.
     */
    private JSONObject summarybodyobject;
    private BottomSocialMedia bottomSocialMedia;
    private LinearLayout layoutFilter, layoutWhatsApp, layoutNewToDo;


    private Location mLocation;
    private Location mLastLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    private List<Address> addresses;
    private String actualaddress;
    private Geocoder geocoder;
    private boolean isFilter = false;
    private RelativeLayout mLayoutMain;
    private TextView txtNoInternet;
    private MaterialSearchView materialSearchView;
    /**
     * Location updates are asked for no more often than every 10 metres and every 60 000 ms (1000
     * * 60 * 1).
     */
    private static final long MIN_DISTANCE_CHANGE = 10; //Metres
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    ToDoFilterAdapter toDoFilterAdapter;
    private View id_bottom_layout_line_h;
    private ImageView imgFilter;
    private List<TodolistBean> todolistbeanList = new ArrayList<>();
    private int poss = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "Clientid" extra may be absent, which leaves strClientId null in every list request
        // body.
        Intent i = getIntent();
        strClientId = i.getStringExtra("Clientid");
        sessionLite = new SessionLite(TodoDetActivity.this);
        Userid = String.valueOf(sessionLite.getliteUserid());
        setContentView(R.layout.activity_tododet);
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_todo_list_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("To Do");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mLayoutMain = (RelativeLayout)findViewById(R.id.id_activity_todo_main);
        imgFilter = (ImageView)findViewById(R.id.id_bottom_layout_filter_img);

        materialSearchView = (MaterialSearchView)findViewById(R.id.id_todo_list_search);
        id_bottom_layout_line_h = (View)findViewById(R.id.id_bottom_layout_line_h);
        // Keeps the search bar hidden at start until the menu item opens it.
        materialSearchView.closeSearch();
        materialSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query restarts paging: intPage 0 and resetState make the next
                // response replace the list, and strQry is sent as S_title_comment.
                strQry = query;
                intPage = 0;
                es.resetState();
                getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does not query; only a submit reloads the list.
                return false;
            }
        });

        layoutFilter = (LinearLayout)findViewById(R.id.id_bottom_layout_filter);
        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFilter();
            }
        });


        layoutNewToDo = (LinearLayout)findViewById(R.id.id_bottom_layout_add_todo);
        layoutNewToDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNewToDo();
            }
        });

        layoutWhatsApp = (LinearLayout)findViewById(R.id.id_bottom_layout_whats_app);
        layoutWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bottomSocialMedia is assigned later in onCreate, before any click can be
                // delivered, so it is set when this runs.
                bottomSocialMedia.showDialog();
            }
        });

        avlProgress = (AVLoadingIndicatorView) findViewById(R.id.id_avi_progressbar);
        sessionLite = new SessionLite(TodoDetActivity.this);

        Companyid = String.valueOf(sessionLite.getliteCompanyid());
        Loggeduserid = String.valueOf(sessionLite.getliteUserid());
        recyclerView = (RecyclerView) findViewById(R.id.id_recycler_view);
        // use a linear layout manager

        recyclerView.setHasFixedSize(true);
        // The same layout manager is given to the endless-scroll listener, which reads its visible
        // positions to decide when to load more.
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // An empty response object with an empty list gives the adapter and the click handlers a
        // non-null list before the first load returns.
        toDoListResp = new ToDoListResp();
        toDoListResp.list = new ArrayList<>();
        toDoFilterAdapter = new ToDoFilterAdapter(TodoDetActivity.this, toDoListResp.list);
        recyclerView.setAdapter(toDoFilterAdapter);

        es = new EndlessRecyclerViewScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                try {
                    // The page number counted by the scroll listener becomes intPage. Because it
                    // is above 0, getToDoList appends the returned rows instead of replacing the
                    // list.
                    intPage = page;
                    getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);
                    toDoFilterAdapter.notifyItemRangeChanged(toDoFilterAdapter.getItemCount(), toDoListResp.list.size() - 1);
                }catch (Exception ex){
                    Log.e("onLoadMore", ex.getMessage());
                }
            }
        };

        recyclerView.addOnScrollListener(es);


        toDoFilterAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                // The row's creator is kept for the open-or-close decision. If created_user_id is
                // null, the previous row's creator stays in strCreatedUserId.
                strTodoMasterId = toDoListResp.list.get(pos).todo_master_id;
                if(toDoListResp.list.get(pos).created_user_id!=null)
                strCreatedUserId = toDoListResp.list.get(pos).created_user_id;

                poss = pos;
                // The completion dialog is shared by all rows. Its width is set after show,
                // because the window layout would otherwise be replaced when the dialog attaches.
                if(v.getId() == R.id.id_list_status){
                    completetododialogue.show();
                    completetododialogue.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }

                if(v.getId() == R.id.id_list_edit){
                    Intent intent = new Intent(TodoDetActivity.this, TodoAddActivity.class);
                    intent.putExtra("master_id", strTodoMasterId);
                    intent.putExtra("is_editable", "1");
                    intent.putExtra("pagename", "ToDoList");
                    intent.putExtra("function", function);
                    startActivity(intent);

                }

                if(v.getId() == R.id.id_list_history){
                    // Loads the row's history page into WebViewFr, added over the list on the back
                    // stack so that Back removes it.
                    Utils.getInstance().setWebViewUrl(Config.API_URL_MAIN + "ajax/mobile_todo_history.php?todo_id=" + toDoListResp.list.get(pos).todo_master_id);
                    getSupportFragmentManager().beginTransaction().add(R.id.id_activity_todo_list, new WebViewFr()).addToBackStack(null).commit();

                }


                if(v.getId() == R.id.id_list_check_in){
                    // Check-in from a row goes ahead only when duty is on, no general check-in is
                    // open, and no check-in from a to-do is already recorded in the session.
                    if(!sessionLite.getDuty())
                        return;

                    if(sessionLite.getGeneralcheckin()){
                        return;
                    }

                    if(!sessionLite.isCheckInFromToDo()) {
                        // Only rows whose client_id parses above 0 can check in; for example "0"
                        // does nothing. The row is handed to Utils before location lookup.
                        if (Integer.parseInt(toDoListResp.list.get(pos).client_id) > 0) {
                            mCheckinType = "5";
                            Utils.getInstance().setToDoListResp(toDoListResp.list.get(pos));
                            mClentId = toDoListResp.list.get(pos).client_id;
                            mClentName = toDoListResp.list.get(pos).client_name;
                            // If location permission is missing, findCurrentLocation only requests
                            // it and returns, so the user taps again after granting.
                            findCurrentLocation();
                        }
                    }

                }
            }
        });


        // Horizontal strip of user chips. mUsersList is replaced by the Group_wise users of each
        // page-0 response.
        RecyclerView usersRecyclerView = (RecyclerView)findViewById(R.id.id_recycler_view_users);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        usersRecyclerView.setHasFixedSize(true);
        mUsersList = new ArrayList<>();
        toDoUsersAdapter = new ToDoUsersAdapter(TodoDetActivity.this, mUsersList);
        toDoUsersAdapter.setItemClickListener(new ItemClickListner() {
            @Override
            public void onItemClick(View v, final int position) {


                                // Picking a chip restarts paging for that user's to-dos and keeps
                                // the other filter ids as they are.
                                intPage = 0;
                                es.resetState();
                                strAssignedUserId = mUsersList.get(position).assigned_user_id;
                                getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);

            }
        });
        usersRecyclerView.setAdapter(toDoUsersAdapter);



        // Built once and reused for every row. updateToDo and updatetodo read its radio buttons,
        // comment box and play area.
        completetododialogue=new Dialog(TodoDetActivity.this);
        completetododialogue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        completetododialogue.setContentView(R.layout.completetodo_dialogue_n);

        status = (Spinner)completetododialogue.findViewById(R.id.dstatusspinner);
        complete = (Button)completetododialogue.findViewById(R.id.dbtcomplete);
        comments = (EditText) completetododialogue.findViewById(R.id.tvcomments);
        rbOpen = (RadioButton)completetododialogue.findViewById(R.id.id_open_chk);
        rbClose = (RadioButton)completetododialogue.findViewById(R.id.id_close_chk);

        layoutOpen  = (LinearLayout)findViewById(R.id.id_todo_layout_open);
        layoutPending = (LinearLayout)findViewById(R.id.id_todo_layout_pending);
        layoutToday = (LinearLayout)findViewById(R.id.id_todo_layout_today);
        layoutAll = (LinearLayout)findViewById(R.id.id_todo_layout_all);

        txtOpen = (TextView)findViewById(R.id.id_todo_count_open);
        txtToday = (TextView)findViewById(R.id.id_todo_count_today);
        txtPending = (TextView)findViewById(R.id.id_todo_count_pending);
        txtAll = (TextView)findViewById(R.id.id_todo_count_all);

        id_todo_heading_open = (TextView)findViewById(R.id.id_todo_heading_open);
        id_todo_heading_today = (TextView)findViewById(R.id.id_todo_heading_today);
        id_todo_heading_pending = (TextView)findViewById(R.id.id_todo_heading_pending);
        id_todo_heading_all = (TextView)findViewById(R.id.id_todo_heading_all);


        // Highlights the Open tab at start, matching the "6" code that onResume loads.
        setHeadingColor(layoutOpen, txtOpen, id_todo_heading_open);

        layoutOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tab empties the shown list at once, sets its search_grid code, clears every
                // filter id, restarts paging and reloads, then highlights itself.
                toDoListResp.list.clear();
                toDoFilterAdapter.setList(toDoListResp.list);
                toDoFilterAdapter.notifyDataSetChanged();

                listSelected = "6";
                clearFilter();
                intPage = 0;
                es.resetState();
                mUsersList.clear();
                getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);
                setHeadingColor(layoutOpen, txtOpen, id_todo_heading_open);
            }
        });

        layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toDoListResp.list.clear();
                toDoFilterAdapter.setList(toDoListResp.list);
                toDoFilterAdapter.notifyDataSetChanged();

                listSelected = "0";
                clearFilter();
                intPage = 0;
                es.resetState();
                mUsersList.clear();
                getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);
                setHeadingColor(layoutAll, txtAll, id_todo_heading_all);
            }
        });

        layoutToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toDoListResp.list.clear();
                toDoFilterAdapter.setList(toDoListResp.list);
                toDoFilterAdapter.notifyDataSetChanged();

                listSelected = "-1";
                clearFilter();
                intPage = 0;
                es.resetState();
                mUsersList.clear();
                getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);
                setHeadingColor(layoutToday, txtToday, id_todo_heading_today);
            }
        });

        layoutPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toDoListResp.list.clear();
                toDoFilterAdapter.notifyDataSetChanged();
                toDoFilterAdapter.setList(toDoListResp.list);
                listSelected = "-2";
                clearFilter();
                intPage = 0;
                es.resetState();
                mUsersList.clear();
                getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);
                setHeadingColor(layoutPending, txtPending, id_todo_heading_pending);
            }
        });

        txtNoResult = (ImageView) findViewById(R.id.id_no_result_img);
        // Hidden until a clip has been recorded, and hidden again after a successful update or a
        // deletion.
        playLayout = completetododialogue.findViewById(R.id.id_play_voice);
        playLayout.setVisibility(View.GONE);

        ImageView play = completetododialogue.findViewById(R.id.id_play_start);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // seekbar is shared by both dialogs' play controls. Pointing it at this bar makes
                // the runnable and stopPlaying drive the completion dialog's bar.
                seekbar = completetododialogue.findViewById(R.id.id_play_seek_bar);
                startPlaying();
            }
        });

        ImageView stop = completetododialogue.findViewById(R.id.id_play_stop);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
            }
        });

        // Builds the record dialog before the voice icon can open it. It also points seekbar at
        // the record dialog's bar.
        intRecordAudio();

        ImageView voice = completetododialogue.findViewById(R.id.id_voice_record_img);
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recAudioDlg.show();
            }
        });

        // Without a notification launch, the intent must carry "pagename", or equals throws. A
        // launch from a notification (no pagename, or a flag) is treated as coming from main.
        if(!Utils.getInstance().isNotification() || getIntent().hasExtra("pagename") && !getIntent().hasExtra("flag")){

            Intent intent = getIntent();
            // This path requires a "pagename" extra, since equals is called on it below.
            activity = intent.getStringExtra("pagename");
            function = intent.getStringExtra("function");

            // Only a "Checkin" launch carries client details, which gotoNewToDo and onBackPressed
            // pass on.
            if(activity.equals("Checkin"))
            {
                checkinclientid = intent.getStringExtra("Clientid");
                checkinclientname = intent.getStringExtra("clientname_checkin");
            }
        }else{
            activity = "main";
            function = "";
        }


        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the update for the row saved in poss, using the radio choice, the comment
                // and any recorded clip.
                updateToDo();

            }
        });

        bottomSocialMedia = new BottomSocialMedia(this);
        bottomSocialMedia.setItemClickListner(new ItemClicks() {
            @Override
            public void onItemClicks(View v, String method) {
                // Whichever sheet item is chosen, goToWhatsApp runs and the sheet is hidden.
                goToWhatsApp();
                bottomSocialMedia.hideDialog();
            }
        });


        summarybodyobject = new JSONObject();

        // Builds the location dialog once. showLocationMap later fills its text views and shows
        // it.
        intLocDialog();

    }




    /**
     * Resets all four tabs to their own colours with white text, then gives the chosen tab a white
     * background and black text, so exactly one tab looks selected.
     */
    private void setHeadingColor(LinearLayout layout, TextView txt, TextView txtHeading){
        layoutAll.setBackgroundColor(getResources().getColor(R.color.ToDoYellow));
        layoutToday.setBackgroundColor(getResources().getColor(R.color.ToDoGreen));
        layoutOpen.setBackgroundColor(getResources().getColor(R.color.ToDoBlue));
        layoutPending.setBackgroundColor(getResources().getColor(R.color.ToDoRed));


        txtAll.setTextColor(getResources().getColor(R.color.White));
        txtToday.setTextColor(getResources().getColor(R.color.White));
        txtOpen.setTextColor(getResources().getColor(R.color.White));
        txtPending.setTextColor(getResources().getColor(R.color.White));

        id_todo_heading_open.setTextColor(getResources().getColor(R.color.White));
        id_todo_heading_today.setTextColor(getResources().getColor(R.color.White));
        id_todo_heading_pending.setTextColor(getResources().getColor(R.color.White));
        id_todo_heading_all.setTextColor(getResources().getColor(R.color.White));

        txt.setTextColor(getResources().getColor(R.color.Black));
        txtHeading.setTextColor(getResources().getColor(R.color.Black));
        layout.setBackgroundColor(getResources().getColor(R.color.White));



    }


    /**
     * Resets every filter id to "0" and the date to "". The search text and listSelected are left
     * as they are.
     */
    private void clearFilter(){
        strAssignedUserId="0";
        strToDoStatusId="0";
        strToDoTypeId = "0";
        strToDoPriorityId="0";
        strToDoModeId = "0";
        strToDoCreatedUser="0";
        strDate = "";

    }

    void filter(String text){
        ToDoListResp toDoListResp1 = new ToDoListResp();
        toDoListResp1.list = new ArrayList<>();
        for(ToDoListResp.CList list : toDoListResp.list){
            if(list.title.toLowerCase().contains(text.toLowerCase()))

                toDoListResp1.list.add(list);

        }
        toDoFilterAdapter.setList(toDoListResp1.list);
        toDoFilterAdapter.notifyDataSetChanged();

        if(toDoListResp1.list.size() <= 0){
            Toast.makeText(this, "No item found", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds an update from the row at poss in the current list, plus the radio choice and the
     * comment box. Any exception, such as poss falling outside a reloaded list, is logged and no
     * request is sent.
     */
    private void updateToDo(){

        try {
            // The default is "3"/"Close". Open ("1") takes effect only when rbOpen is checked;
            // otherwise (Close ticked or nothing ticked) only the creator closes outright.
            String statusIdString = "3";
            String statusNameString = "Close";

            if (rbOpen.isChecked()) {
                statusIdString = "1";
                statusNameString = "Open";
            }


            // Example: Close ticked, strCreatedUserId "12" and Loggeduserid "7" give "2",
            // "Requesting for Closing". The same tick with both ids "7" keeps "3", "Close".
            if (!rbOpen.isChecked()) {

                if (!strCreatedUserId.equals(Loggeduserid)) {
                    statusIdString = "2";
                    statusNameString = "Requesting for Closing";
                }

            }


            // The values go to updatetodo by position, and its body assigns keys by parameter
            // order; for example dateString is sent as prority_id and createdidString as
            // client_id.
            String idString = toDoListResp.list.get(poss).todo_type_id;
            String typestring = toDoListResp.list.get(poss).type_name;
            String createdidString = toDoListResp.list.get(poss).client_id;
            String createduserString = toDoListResp.list.get(poss).client_name;
            String dateString = toDoListResp.list.get(poss).prority_id;
            String titleString = toDoListResp.list.get(poss).title;
            String datetimeString = toDoListResp.list.get(poss).todo_datetime;
            String modeidString = toDoListResp.list.get(poss).todo_mode_id;
            String modeString = toDoListResp.list.get(poss).mode_name;
            String assignedidString = toDoListResp.list.get(poss).assigned_user_id;
            String assignedString = toDoListResp.list.get(poss).full_name;
            String commentsString = comments.getText().toString();
            String companyidString = toDoListResp.list.get(poss).company_id;
            String statusidString = toDoListResp.list.get(poss).status_id;
            String createdidvalueString = toDoListResp.list.get(poss).created_user_id;
            String createddatevalueString = toDoListResp.list.get(poss).created_date;
            String updatedidString = toDoListResp.list.get(poss).updated_user_id;
            String updateddateString = toDoListResp.list.get(poss).updated_date;


            updatetodo(strTodoMasterId,
                    idString,
                    typestring,
                    createdidString,
                    createduserString,
                    dateString,
                    titleString,
                    datetimeString,
                    modeidString,
                    modeString,
                    assignedidString,
                    assignedString,
                    statusIdString,
                    statusNameString,
                    commentsString,
                    companyidString,
                    statusidString,
                    createdidvalueString,
                    createddatevalueString,
                    updatedidString,
                    updateddateString
            );

        } catch (Exception ex){
            Log.e("updateToDo", ex.getMessage());
        }


    }



    /**
     * Builds the record dialog once. It cannot be cancelled by touching outside or Back; the close
     * icon, Cancel and Upload dismiss it.
     */
    private void intRecordAudio() {

        recAudioDlg = new Dialog(this);
        recAudioDlg.setContentView(R.layout.dlg_rec_audio);
        recAudioDlg.setCancelable(false);
        recAudioDlg.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);




        countdowntextview = recAudioDlg.findViewById(R.id.countDownTV);
        ImageView recordButton = recAudioDlg.findViewById(R.id.mainRoundButton);
        final LinearLayout recordlinearlayout = recAudioDlg.findViewById(R.id.recordLinearLayout);
        final LinearLayout playaudiolinearlayout = recAudioDlg.findViewById(R.id.myVoiceLinearLayout);

        ImageView id_start_play = recAudioDlg.findViewById(R.id.playImageViewid);
        ImageView id_stop_play = recAudioDlg.findViewById(R.id.stopImageViewid);
        ImageView id_delete_voice = recAudioDlg.findViewById(R.id.deleteImageViewid);
        seekbar = recAudioDlg.findViewById(R.id.audioclipseekbarid);
        Button cancel = recAudioDlg.findViewById(R.id.cancelvoiceclipbuttonid);
        Button upload = recAudioDlg.findViewById(R.id.uploadvoiceclipbuttonid);
        

        ImageView closeDlg = recAudioDlg.findViewById(R.id.id_rec_close_img);
        closeDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recAudioDlg.dismiss();
            }
        });

        // Hold-to-record: ACTION_DOWN starts the countdown and the recorder once RECORD_AUDIO is
        // granted, ACTION_UP stops both and shows the play controls. Returning true consumes every
        // event, so the ACTION_UP reaches this listener.
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    playaudiolinearlayout.setVisibility(View.GONE);
                    recordlinearlayout.setVisibility(View.VISIBLE);
                    Date date = Calendar.getInstance().getTime();


                    String audioName = "recordinga";
                    // The file name is fixed, so each new recording overwrites the previous clip
                    // at the same path.
                    outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() +"/" +audioName + ".mp4";

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // On API 23 and higher a missing storage permission triggers a request for
                        // both permissions. This does not block; the RECORD_AUDIO check below
                        // alone decides whether this press records.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 12);
                            }
                        }
                        int permissionCheck = ActivityCompat.checkSelfPermission(TodoDetActivity.this,
                                Manifest.permission.RECORD_AUDIO);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            // Without RECORD_AUDIO the press only asks for it. Recording starts on
                            // a later press after the permission is granted.
                            ActivityCompat.requestPermissions(TodoDetActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 11);
                        } else {

                            mCountDownTimer.start();
                            startRecording();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Puts the countdown label back to "30" for the next recording before
                        // stopping the timer and recorder.
                        countdowntextview.setText("30");
                        mCountDownTimer.cancel();
                        stopRecording();
                        recAudioDlg.setCancelable(false);
                        recordlinearlayout.setVisibility(View.GONE);
                        playaudiolinearlayout.setVisibility(View.VISIBLE);
                        playLayout.setVisibility(View.VISIBLE);
                    }
                }catch (Exception ex){
                    Log.e("intRecordAudio", ex.getMessage());
                }
                return true;
            }
        });

        id_start_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlaying();
            }
        });

        id_stop_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
            }
        });

        id_delete_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback stops and the record dialog closes before the confirmation appears.
                // Choosing cancel there keeps the file, but the record dialog stays closed.
                stopPlaying();
                recAudioDlg.dismiss();

                final AlertDialog.Builder builder = new AlertDialog.Builder(TodoDetActivity.this);
                builder.setMessage("Delete voice clip ?");
                builder.setPositiveButton("delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            File imageFile = new File(outputFile);
                            if (imageFile.exists()) {
                                imageFile.delete();
                                Toast.makeText(TodoDetActivity.this, "Audio deleted", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TodoDetActivity.this, "file doesn't exist", Toast.LENGTH_SHORT).show();
                            }


                            // Clearing outputFile stops updatetodo from encoding and sending a
                            // clip.
                            outputFile = "";
                            recordlinearlayout.setVisibility(View.VISIBLE);
                            playaudiolinearlayout.setVisibility(View.GONE);
                            playLayout.setVisibility(View.GONE);

                        }catch (Exception ex){
                            Log.e("imgDelete", ex.getMessage());
                        }
                    }
                });

                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
        });


        // Dragging the bar does not seek the player; these callbacks do nothing.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recAudioDlg.dismiss();
            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload only closes the dialog. The clip at outputFile is encoded and sent with
                // the next Complete, in updatetodo's body.
                recAudioDlg.dismiss();



            }
        });



    }

    public void startPlaying() {
        // A new player is made per play press. An earlier player that was not stopped is
        // released first, and its runnable loop is removed.
        seekHandler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            // prepare is synchronous, so the duration is known before the bar is set. The bar's
            // max is the clip length in ms, matching the runnable's ms position: for a 75 400 ms
            // clip, 37 700 ms puts the bar at half.
            mediaPlayer.setDataSource(outputFile);
            mediaPlayer.prepare();
            mediaPlayer.start();
            seekHandler.postDelayed(runnable, 0);
            seekbar.setMax(mediaPlayer.getDuration());
            Toast.makeText(TodoDetActivity.this, "media play started", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.e("voiceaudiovoice", "prepare() failed" + e.toString());
            // A missing or unreadable file, including outputFile "", fails here; the player is
            // released and nulled so the next press starts clean.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void stopPlaying() {
        // The runnable is removed first so it never reads the player after it is nulled. If
        // nothing is playing, the null player throws and the exception is only printed.
        try {
            seekHandler.removeCallbacks(runnable);
            seekbar.setProgress(0);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(TodoDetActivity.this, "Media play stopped", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaRecorder needs its setters in this order (source, format, encoder, output file) before
     * prepare. The clip is microphone audio, AMR-NB encoded in an MPEG-4 container, written to
     * outputFile.
     */
    private void startRecording() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(outputFile);

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            // If prepare or start fails, the error is logged and the recorder is left unstarted.
            Log.e("voiceRecordinglog", "start Recording failed" + e.toString());
        }

    }

    private void stopRecording() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example after a very short press. Catching it lets release still run.
            mediaRecorder.stop();
        }catch(RuntimeException e){
            Log.e("voiceRecordinglog", "stop recording failed" + e.toString());

        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    /**
     * Reads the clip's duration metadata and returns it as whole seconds in a string. A null
     * metadata value makes parseLong throw, and updatetodo's body catches that.
     */
    private String getDuration(String dataSource) {

        String duration ;

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

        mediaMetadataRetriever.setDataSource(dataSource);
        long seconds = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        // METADATA_KEY_DURATION is in milliseconds. "/ 1000" gives whole seconds: 75 400 ms gives
        // "75".
        duration = String.valueOf(seconds / 1000);

        // On newer platform levels release declares IOException; a failure there is ignored and
        // the duration is still returned.
        try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
        return duration;

    }
    /**
     * Reads the whole file into memory and returns it as Base64 with DEFAULT flags, which add line
     * breaks. For example 3 bytes become 4 characters. If reading fails, "" is returned and the
     * error logged.
     */
    private String voicetoString(File voice){

        byte[] bytes = new byte[0];
        String encoded = "";

        try {

            bytes = FileUtils.readFileToByteArray(voice);
            encoded = Base64.encodeToString(bytes, Base64.DEFAULT);

        } catch (IOException e) {
            Log.e("Encoded String: ",e.getMessage());

        }


        return encoded;
    }




    /**
     * Fetches one to-do by id from GetTodoEdit and puts the first element's "comments" into the
     * comment box. An empty array leaves the box unchanged, and a request error only hides the
     * spinner.
     */
    private void getcomments(String value)
                {
                    avlProgress.setVisibility(View.VISIBLE);

                    String url = Config.LITE_URL_DEFAULT + "GetTodoEdit/" + Companyid +"/" + value;
                    StringRequest strReq = new StringRequest(Request.Method.GET,
                            url, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String Response) {
                            avlProgress.setVisibility(View.GONE);

                            try {
                                JSONArray jsonarray = new JSONArray(Response);
                                if(jsonarray.length() != 0){
                                    JSONObject jobj = jsonarray.getJSONObject(0);
                                    Comments = jobj.getString("comments");
                                    comments.setText(Comments);

                                }



                            } catch (JSONException e) {
                                avlProgress.setVisibility(View.GONE);
                                Log.e("getcomments", e.getMessage());
                            }

                        }

                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            avlProgress.setVisibility(View.GONE);
                        }

                    });

                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(strReq, "req_login");
                }


    /**
     * Fetches the full to-do by id, then sends an update built from the server's fields with the
     * given comment. A missing key throws JSONException, which is logged, and no update is sent.
     */
    private void gettododetailsbyid(String value,final String comment){
        avlProgress.setVisibility(View.VISIBLE);

    String url = Config.LITE_URL_DEFAULT + "GetTodoEdit/" + Companyid +"/" + value;
    StringRequest strReq = new StringRequest(Request.Method.GET,
            url, new Response.Listener<String>() {

        @Override
        public void onResponse(String Response) {
            avlProgress.setVisibility(View.GONE);

            try {
                JSONArray jsonarray = new JSONArray(Response);
              if(jsonarray.length()!=0){
                  JSONObject jobj = jsonarray.getJSONObject(0);
                  String todo_master_id = jobj.getString("todo_master_id");
                  String todo_type_id = jobj.getString("todo_type_id");
                  String type_name = jobj.getString("type_name");
                  String client_id = jobj.getString("client_id");
                  String client_name = jobj.getString("client_name");
                  String prority_id = jobj.getString("prority_id");
                  String todo_datetime = jobj.getString("todo_datetime");
                  String todo_mode_id = jobj.getString("todo_mode_id");
                  String mode_name = jobj.getString("mode_name");
                  String assigned_user_id = jobj.getString("assigned_user_id");
                  String todo_status_id = jobj.getString("todo_status_id");
                  String full_name = jobj.getString("full_name");
                  String status_name = jobj.getString("status_name");
                  String company_id = jobj.getString("company_id");
                  String title = jobj.getString("title");
                  String status_id = jobj.getString("status_id");
                  String created_user_id = jobj.getString("created_user_id");
                  String created_date = jobj.getString("created_date");
                  String updated_date = jobj.getString("updated_date");
                  String updated_user_id = jobj.getString("updated_user_id");





                  // Unlike updateToDo, the server's current status is kept when neither radio is
                  // ticked. Open ticked gives "1". Close ticked gives "3" for the creator and "2"
                  // for anyone else.
                  String statusIdString = todo_status_id;
                  String statusNameString = status_name;

                  if (rbOpen.isChecked()) {
                      statusIdString = "1";
                      statusNameString = "Open";
                  }


                  if (rbClose.isChecked()) {

                      if (strCreatedUserId.equals(Loggeduserid)) {
                          statusIdString = "3";
                          statusNameString = "Close";
                      }else {
                          statusIdString = "2";
                          statusNameString = "Requesting for Closing";
                      }

                  }






              updatetodo(todo_master_id,
                      todo_type_id,
                      type_name,
                      client_id,
                      client_name,
                      prority_id,
                      title,
                      todo_datetime,
                      todo_mode_id,
                      mode_name,
                      assigned_user_id,
                      full_name,
                      statusIdString,
                      statusNameString,
                      comment,
                      company_id,
                      status_id,
                      created_user_id,
                      created_date,
                      updated_user_id,
                      updated_date
              );



              }
                

            } catch (JSONException e) {
                avlProgress.setVisibility(View.GONE);
                Log.e("gettododetailsbyid", e.getMessage());
            }

        }

    }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            avlProgress.setVisibility(View.GONE);
        }

    });

    // Adding request to request queue
    AppController.getInstance().addToRequestQueue(strReq, "req_login");
}


    private void updatetodo(final String master_id,
                            final String id ,
                            final String typestring,
                            final String createid,
                            final String createdvalue,
                            final String master_id_value,
                            final String title,
                            final String datetime,
                            final String modeid,
                            final String mode,
                            final String assignedid,
                            final String assigned,
                            final String statusid,
                            final String statuss,
                            final String commentsvalues,
                            final String companyid,
                            final String statusidvalue,
                            final String createduserid,
                            final String createdatevalue,
                            final String updateuserid,
                            final String updatedate)
    {
        avlProgress.setVisibility(View.VISIBLE);
        final String url = Config.LITE_URL_DEFAULT + "TodoUpdate/" + sessionLite.getliteCompanyid() + "/" + sessionLite.getliteUserid();
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                avlProgress.setVisibility(View.GONE);
                try {

                    // Success needs a non-empty response that parses as JSON. An empty response
                    // only hides the spinner and leaves the dialog open with the clip state kept.
                    if(!response.isEmpty()){
                        new JSONObject(response);
                        Toast.makeText(TodoDetActivity.this, "Todo Updated", Toast.LENGTH_SHORT).show();
                       completetododialogue.dismiss();
                        // Clears the clip state so the next update sends no voice unless a new
                        // clip is recorded.
                        outputFile = "";
                        voice = "";
                        duration = "";
                        playLayout.setVisibility(View.GONE);

                        // Reloads from page 0.
                        intPage = 0;
                        es.resetState();
                        getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);

                    }
                } catch (JSONException e) {
                    avlProgress.setVisibility(View.GONE);
                    e.printStackTrace();
                    // A response that is not JSON shows its parse error in a toast; the dialog and
                    // the clip state are left as they are.
                    Toast.makeText(getApplicationContext(), "jsonError: " + e.getMessage(), Toast.LENGTH_LONG).show();

                }catch (Exception ex){
                    avlProgress.setVisibility(View.GONE);
                    Log.e("updatetodo", ex.getMessage());
                }



            }

        };
        final Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network or server error the dialog closes. outputFile is kept, so the next
                // Complete encodes the same clip again.
                completetododialogue.dismiss();
                avlProgress.setVisibility(View.GONE);


            }
        };
        final StringRequest postRequest = new StringRequest(Request.Method.PUT, url, responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();


                return null;
            }
            @Override
            public byte[] getBody() {

                try {
                    JSONArray jsonArray = new JSONArray();
                    todolistobject = new JSONObject();


                    todolistobject.put("todo_master_id", master_id);
                    todolistobject.put("todo_type_id",id);
                    todolistobject.put("type_name",typestring);
                    todolistobject.put("client_id",createid);
                    todolistobject.put("client_name",createdvalue);
                    todolistobject.put("prority_id", master_id_value);
                    todolistobject.put("title",title);
                    todolistobject.put("todo_datetime",datetime);
                    todolistobject.put("todo_mode_id",modeid);
                    todolistobject.put("mode_name",mode);
                    todolistobject.put("assigned_user_id",assignedid);
                    todolistobject.put("full_name",assigned);
                    todolistobject.put("todo_status_id",statusid);
                    todolistobject.put("status_name",statuss);
                    todolistobject.put("comments",commentsvalues);
                    todolistobject.put("company_id",companyid);
                    todolistobject.put("status_id",statusidvalue);
                    todolistobject.put("created_user_id",createduserid);
                    todolistobject.put("created_date",createdatevalue);
                    todolistobject.put("updated_user_id",updateuserid);
                    todolistobject.put("updated_date",updatedate);
                    todolistobject.put("updated_user_id",updateuserid);
                    // assigned_users is always sent as an empty array.
                    todolistobject.put("assigned_users", jsonArray);

                    try {
                        // An empty outputFile means there is no clip, so voice and duration keep
                        // their previous values. They start as "" and are cleared after a
                        // successful send.
                        if(outputFile.length()>0){
                            File voicefile = new File(outputFile);
                            voice =voicetoString(voicefile);
                            duration = getDuration(outputFile);
                        }

                    }catch (Exception ex){
                        Log.e("vDuration", ex.getMessage());
                    }

                    // duration and record_1 are always present, as "" when no clip was ever
                    // encoded.
                    todolistobject.put("duration",duration);
                    todolistobject.put("record_1",voice);

                } catch (final JSONException e) {
                    Log.e("JsonException", e.toString());
                }catch (Exception ex){
                    Log.e("updatetodo", ex.getMessage());
                }

                byte[] body = null;
                try {
                    // UTF-8 is always supported on Android, so body is normally set. If an earlier
                    // exception left the object partly filled, the partial JSON is still sent.
                    body = todolistobject.toString().getBytes("UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return body;

            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
        // Timeout 60 000 ms with one retry. With a backoff multiplier of 1 the timeout doubles for
        // the retry, to 120 000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
    }


    private void getToDoList(String assignedUserId, String statusId, String typeId, String selected){
        Log.e("strAssignedUserId", strAssignedUserId);
        // no assigned user chosen: list the logged in user's todos
        if(strAssignedUserId.equals("0"))
            strAssignedUserId = String.valueOf(sessionLite.getliteUserid());
        Log.e("strAssignedUserId", strAssignedUserId);

        // The no-result image is hidden while loading; the response or a failure decides whether
        // it comes back.
        avlProgress.setVisibility(View.VISIBLE);
        txtNoResult.setVisibility(View.GONE);

        // The request body is built from the activity's filter fields. The Gson string is only
        // logged; Retrofit serialises body itself.
        UserListBody body = new UserListBody();
        body.search_grid = listSelected;
        body.S_FromDate = strDate;
        body.S_ToDate = strDate;
        body.S_user_id = strAssignedUserId;
        body.todo_status_id = strToDoStatusId;
        body.todo_type_id = strToDoTypeId;
        body.S_todo_priority_id = strToDoPriorityId;
        body.S_todo_mode_id = strToDoModeId;
        body.S_created_user_id = strToDoCreatedUser;
        body.S_client_id = strClientId;
        body.S_title_comment = strQry;
        body.login_user_id = String.valueOf(sessionLite.getliteUserid());

        String companyid = String.valueOf(sessionLite.getliteCompanyid());
        String json = new Gson().toJson(body);
        Log.e("companyId", companyid);
        Log.e("getUserList body", json);

        // Copied into a final local so the callback can use it.
        final int page = intPage;
        apiInterface.getTodoLists(companyid, String.valueOf(page), body).enqueue(new Callback<ToDoListResp>() {
            @Override
            public void onResponse(Call<ToDoListResp> call, retrofit2.Response<ToDoListResp> response) {
                avlProgress.setVisibility(View.GONE);
                if(response.isSuccessful()){
                    try {
                        // Page 0 replaces the whole response, including the summary counts and
                        // groups. Later pages only append list rows and keep the counts and groups
                        // from the earlier response. The page this request asked for decides, so
                        // intPage must be reset to 0 before any new query.
                        if(page > 0){
                            toDoListResp.list.addAll(toDoListResp.list.size(), response.body().list);
                        }else{
                            toDoListResp = response.body();
                        }
                        toDoFilterAdapter.setList(toDoListResp.list);
                        toDoFilterAdapter.notifyDataSetChanged();

                        // The no-result image appears only when the merged list is empty.
                        if(toDoListResp.list.size() == 0){
                            txtNoResult.setVisibility(View.VISIBLE);
                        }

                        if(toDoListResp.todo_type_summery.size() > 0){
                            txtOpen.setText(toDoListResp.todo_type_summery.get(0).open_count);
                            txtToday.setText(toDoListResp.todo_type_summery.get(0).Todays_count);
                            txtPending.setText(toDoListResp.todo_type_summery.get(0).pending_count);
                            txtAll.setText(toDoListResp.todo_type_summery.get(0).All_count);
                        }

                        // An empty Group_wise list makes get(0) throw; the catch then logs it and
                        // shows the no-result image.
                        mUsersList = toDoListResp.Group_wise.get(0).Group_wise_user;
                        if(!mUsersList.isEmpty()){
                            // move the logged in user to the front of the list
                            ToDoListResp.Group_wise_user first = mUsersList.get(0);
                            String userid = String.valueOf(sessionLite.getliteUserid());
                            // Example: assigned ids [5, 7, 9] with logged-in user 9 swap positions
                            // 0 and 2 to give [9, 7, 5]. If the user is already first, the swap
                            // leaves the list unchanged.
                            for(int i = 0; i < mUsersList.size(); i++){
                                if(mUsersList.get(i).assigned_user_id.equals(userid)){
                                    mUsersList.set(0, mUsersList.get(i));
                                    mUsersList.set(i, first);
                                }
                            }
                            toDoUsersAdapter.setList(mUsersList);
                            toDoUsersAdapter.notifyDataSetChanged();
                        }

                        // The chip strip and its divider line are hidden when the response has no
                        // users.
                        if(mUsersList.size() == 0){
                            findViewById(R.id.id_recycler_view_users).setVisibility(View.GONE);
                            id_bottom_layout_line_h.setVisibility(View.GONE);
                        }else{
                            findViewById(R.id.id_recycler_view_users).setVisibility(View.VISIBLE);
                            id_bottom_layout_line_h.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception ex){
                        avlProgress.setVisibility(View.GONE);
                        Log.e("getToDoList", ex.getMessage());
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ToDoListResp> call, Throwable t) {
                // A network failure shows the no-result image over whatever rows are already in
                // the list. A non-success HTTP code only hides the spinner.
                avlProgress.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.VISIBLE);
                Log.e("getToDoList", "onFailure - " + t.getMessage());
            }
        });
    }


    /**
     * Rebuilt in every onResume, so its labels return to their layout defaults. Each selector row
     * opens the shared bottom sheet showing only its own list, which initBottomDialog must have
     * created before the first tap.
     */
    private void initFilterDialog(){
        filterDialog = new Dialog(TodoDetActivity.this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dlg_todo_filter);

        txtAssignedUser = (TextView)filterDialog.findViewById(R.id.id_assigned_user_txt);
        txtAssignedStatus = (TextView)filterDialog.findViewById(R.id.id_assigned_status_txt);
        txtAssignedType = (TextView)filterDialog.findViewById(R.id.id_assigned_type_txt);
        txtAssignedPriority = (TextView)filterDialog.findViewById(R.id.id_todo_add_priority_txt);
        txtAssignedMode = (TextView)filterDialog.findViewById(R.id.id_todo_add_mode_txt);
        txtDate = (TextView)filterDialog.findViewById(R.id.id_todo_add_date_txt);

        final CheckBox chkAssignedUser = (CheckBox)filterDialog.findViewById(R.id.id_assigned_user_check);
        final CheckBox chkCreatedUser = (CheckBox)filterDialog.findViewById(R.id.id_created_user_check);

        RelativeLayout layoutDate = (RelativeLayout)filterDialog.findViewById(R.id.id_todo_filter_date_layout);
        layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date picker. dateListener, set in onResume, writes the picked date to
                // the label and strDate.
                updateDate();
            }
        });

        RelativeLayout layoutType = (RelativeLayout)filterDialog.findViewById(R.id.id_assigned_type_layout);
        layoutType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewType.setVisibility(View.VISIBLE);
                recyclerViewUsers.setVisibility(View.GONE);
                recyclerViewStatus.setVisibility(View.GONE);
                recyclerViewPriority.setVisibility(View.GONE);
                recyclerViewMode.setVisibility(View.GONE);
                txtHeading.setText("TODO TYPE");
                bottomAddContacts.show();
            }
        });

        RelativeLayout layoutUser = (RelativeLayout)filterDialog.findViewById(R.id.id_assigned_user_layout);
        layoutUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewStatus.setVisibility(View.GONE);
                recyclerViewUsers.setVisibility(View.VISIBLE);
                recyclerViewType.setVisibility(View.GONE);
                recyclerViewPriority.setVisibility(View.GONE);
                recyclerViewMode.setVisibility(View.GONE);
                txtHeading.setText("ASSIGNED USERS");
                bottomAddContacts.show();
            }
        });

        RelativeLayout layoutStatus = (RelativeLayout)filterDialog.findViewById(R.id.id_assigned_status_layout);
        layoutStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewStatus.setVisibility(View.VISIBLE);
                recyclerViewUsers.setVisibility(View.GONE);
                recyclerViewType.setVisibility(View.GONE);
                recyclerViewPriority.setVisibility(View.GONE);
                recyclerViewMode.setVisibility(View.GONE);
                txtHeading.setText("TODO STATUS");
                bottomAddContacts.show();
            }
        });

        RelativeLayout layoutPriority = (RelativeLayout)filterDialog.findViewById(R.id.id_todo_add_priority_layout);
        layoutPriority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewStatus.setVisibility(View.GONE);
                recyclerViewUsers.setVisibility(View.GONE);
                recyclerViewType.setVisibility(View.GONE);
                recyclerViewPriority.setVisibility(View.VISIBLE);
                recyclerViewMode.setVisibility(View.GONE);
                txtHeading.setText("TODO PRIORITY");
                bottomAddContacts.show();
            }
        });

        RelativeLayout layoutMode = (RelativeLayout)filterDialog.findViewById(R.id.id_todo_add_mode_layout);
        layoutMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewStatus.setVisibility(View.GONE);
                recyclerViewUsers.setVisibility(View.GONE);
                recyclerViewType.setVisibility(View.GONE);
                recyclerViewPriority.setVisibility(View.GONE);
                recyclerViewMode.setVisibility(View.VISIBLE);
                txtHeading.setText("TODO MODE");
                bottomAddContacts.show();
            }
        });

        Button btnCancel = (Button)filterDialog.findViewById(R.id.id_filter_cancel_btn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also clears every filter and reloads from page 0.
                strAssignedUserId = "0";
                strToDoModeId = "0";
                strToDoCreatedUser = "0";
                strToDoStatusId = "0";
                strToDoTypeId = "0";
                strToDoPriorityId = "0";
                strDate = "";
                txtAssignedUser.setText("All");
                txtAssignedStatus.setText("All");
                txtAssignedType.setText("All");
                txtAssignedPriority.setText("All");
                txtAssignedMode.setText("All");
                txtDate.setText("All");
                chkCreatedUser.setChecked(false);
                // Returns the checkboxes to their defaults: assigned-user filter on and
                // created-user filter off.
                chkAssignedUser.setChecked(true);
                filterDialog.dismiss();
                intPage = 0;
                es.resetState();
                getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);
                isFilter = false;
                imgFilter.setBackgroundResource(R.drawable.ic_filter);
            }
        });

        Button btnApply = (Button)filterDialog.findViewById(R.id.id_filter_apply_btn);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Apply restarts paging before the reload so the response replaces the list.
                    intPage = 0;
                    es.resetState();
                    // With created-user ticked, the chosen user also becomes the creator filter.
                    // With assigned-user unticked, the assigned filter goes back to "0", which
                    // getToDoList then replaces with the logged-in user's id.
                    if(chkCreatedUser.isChecked()){
                        strToDoCreatedUser = strAssignedUserId;
                    }else{
                        strToDoCreatedUser = "0";
                    }
                    if(!chkAssignedUser.isChecked()){
                        strAssignedUserId = "0";
                    }
                    getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);
                    filterDialog.dismiss();
                    // The filter icon changes to show that a filter is applied; Cancel puts the
                    // plain icon back.
                    isFilter = true;
                    imgFilter.setBackgroundResource(R.drawable.ic_is_filter);
                }catch (Exception ex){
                    Log.e("btnApply", ex.getMessage());
                }
            }
        });
    }


    /**
     * One bottom sheet holds five lists, and the filter dialog shows one at a time. A tap writes
     * the label text and the id field and closes the sheet; the id only takes effect when Apply or
     * Cancel reloads the list.
     */
    private void initBottomDialog(){
        bottomAddContacts = new BottomSheetDialog(TodoDetActivity.this);
        bottomAddContacts.setContentView(R.layout.dlg_bottom_todo_filter);
        txtHeading = (TextView)bottomAddContacts.findViewById(R.id.id_heading_txt);

        recyclerViewUsers = (RecyclerView)bottomAddContacts.findViewById(R.id.id_recycler_view_users);
        recyclerViewUsers.setLayoutManager(new LinearLayoutManager(bottomAddContacts.getContext()));
        recyclerViewUsers.setHasFixedSize(true);
        recyclerViewUsers.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts empty and is replaced by getAssignedUsers. The click handler below reads this
        // field, so a position indexes the fetched list.
        assignedUsersList = new ArrayList<>();
        assignedUserAdapter = new AssignedUserAdapter(this, assignedUsersList, 0);
        recyclerViewUsers.addItemDecoration(new DividerItemDecoration(bottomAddContacts.getContext(), DividerItemDecoration.VERTICAL));
        recyclerViewUsers.setAdapter(assignedUserAdapter);
        assignedUserAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                AssignedUsers users = assignedUsersList.get(pos);
                txtAssignedUser.setText(users.full_name);
                strAssignedUserId = users.user_id;
                bottomAddContacts.dismiss();
            }
        });

        recyclerViewStatus = (RecyclerView)bottomAddContacts.findViewById(R.id.id_recycler_view_status);
        recyclerViewStatus.setLayoutManager(new LinearLayoutManager(bottomAddContacts.getContext()));
        recyclerViewStatus.setHasFixedSize(true);
        recyclerViewStatus.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts empty and is replaced by getToDoStatusList, whose appended "All" entry maps to id
        // "0".
        toDoStatusList = new ArrayList<>();
        toDoStatusAdapter = new ToDoStatusAdapter(this, toDoStatusList);
        recyclerViewStatus.addItemDecoration(new DividerItemDecoration(bottomAddContacts.getContext(), DividerItemDecoration.VERTICAL));
        recyclerViewStatus.setAdapter(toDoStatusAdapter);
        toDoStatusAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                ToDoStatus toDoStatus = toDoStatusList.get(pos);
                txtAssignedStatus.setText(toDoStatus.status_name);
                strToDoStatusId = toDoStatus.todo_status_id;
                bottomAddContacts.dismiss();
            }
        });

        recyclerViewType = (RecyclerView)bottomAddContacts.findViewById(R.id.id_recycler_view_type);
        recyclerViewType.setLayoutManager(new LinearLayoutManager(bottomAddContacts.getContext()));
        recyclerViewType.setHasFixedSize(true);
        recyclerViewType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts empty and is replaced by getToDoTypeList.
        toDoTypeList = new ArrayList<>();
        toDoTypeAdapter = new ToDoTypeAdapter(this, toDoTypeList);
        recyclerViewType.addItemDecoration(new DividerItemDecoration(bottomAddContacts.getContext(), DividerItemDecoration.VERTICAL));
        recyclerViewType.setAdapter(toDoTypeAdapter);
        toDoTypeAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                ToDoType type = toDoTypeList.get(pos);
                txtAssignedType.setText(type.type_name);
                strToDoTypeId = type.todo_type_id;
                bottomAddContacts.dismiss();
            }
        });

        recyclerViewPriority = (RecyclerView)bottomAddContacts.findViewById(R.id.id_recycler_view_priority);
        recyclerViewPriority.setLayoutManager(new LinearLayoutManager(bottomAddContacts.getContext()));
        recyclerViewPriority.setHasFixedSize(true);
        recyclerViewPriority.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts empty and is replaced by getPriorityList.
        toDoPriorityList = new ArrayList<>();
        toDoPriorityAdapter = new ToDoPriorityAdapter(this, toDoPriorityList);
        recyclerViewPriority.addItemDecoration(new DividerItemDecoration(bottomAddContacts.getContext(), DividerItemDecoration.VERTICAL));
        recyclerViewPriority.setAdapter(toDoPriorityAdapter);
        toDoPriorityAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                ToDoPriority priority = toDoPriorityList.get(pos);
                txtAssignedPriority.setText(priority.priority_name);
                strToDoPriorityId = priority.priority_id;
                bottomAddContacts.dismiss();
            }
        });

        recyclerViewMode = (RecyclerView)bottomAddContacts.findViewById(R.id.id_recycler_view_mode);
        recyclerViewMode.setLayoutManager(new LinearLayoutManager(bottomAddContacts.getContext()));
        recyclerViewMode.setHasFixedSize(true);
        recyclerViewMode.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts empty and is replaced by getModeList, which appends no "All" entry.
        toDoModeList = new ArrayList<>();
        toDoModeAdapter = new ToDoModeAdapter(this, toDoModeList);
        recyclerViewMode.addItemDecoration(new DividerItemDecoration(bottomAddContacts.getContext(), DividerItemDecoration.VERTICAL));
        recyclerViewMode.setAdapter(toDoModeAdapter);
        toDoModeAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                ToDoMode mode = toDoModeList.get(pos);
                txtAssignedMode.setText(mode.mode_name);
                strToDoModeId = mode.mode_id;
                bottomAddContacts.dismiss();
            }
        });
    }


    /**
     * Turns raw touches on a RecyclerView into click and long-click callbacks with the adapter
     * position of the child under the finger.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clickListener) {

            this.clickListener = clickListener;
            // onSingleTapUp returning true makes onTouchEvent report a tap, which
            // onInterceptTouchEvent turns into onClick. A long press is reported from onLongPress
            // directly.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes over the gesture, so the rows' own views still get the
            // events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Callback pair used by RecyclerTouchListener for a tap and a long press at an adapter
     * position.
     */
    public interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    private void getTodolistG()
    {
        avlProgress.setVisibility(View.VISIBLE);

        String url = Config.LITE_URL_DEFAULT + "GetTodoLists/" + Companyid +"/"+ Loggeduserid;
        todolist.clear();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String Response) {
                avlProgress.setVisibility(View.GONE);

                try {
                    JSONObject jobj = new JSONObject(Response);
                    JSONArray jsonarray = jobj.getJSONArray("List");
                    for(int i = 0;i<jsonarray.length();i++)
                    {
                        jobj = jsonarray.getJSONObject(i);
                        String title = jobj.getString("title");
                        String full_name = jobj.getString("full_name");
                        String todo_status_id = jobj.getString("todo_status_id");
                        String status_name = jobj.getString("status_name");
                        String todo_datetime = jobj.getString("todo_datetime");
                        String created_user_id = jobj.getString("created_user_id");
                        String todo_master_id = jobj.getString("todo_master_id");
                        String assigned_user_id = jobj.getString("assigned_user_id");


                        TodolistBean todolistBean = new TodolistBean(title, full_name,todo_datetime,status_name,todo_status_id,todo_master_id,assigned_user_id,created_user_id);
                        todolist.add(todolistBean);
                    }
                    todorecyclerview.setAdapter(todolistadapter);
                    todolistadapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    avlProgress.setVisibility(View.GONE);
                    Log.e("getTodolist", e.getMessage());
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                avlProgress.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.VISIBLE);
            }

        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }




    /**
     * Fills the status spinner from GetTodoStatus. The creator sees every status except id "2",
     * anyone else every status except id "3"; for example statuses 1, 2, 3 give the creator [1, 3]
     * and others [1, 2].
     */
    private void getStatus(final String statusidvalue,final String createduseridvalue)
    {
        avlProgress.setVisibility(View.VISIBLE);

        statusList = new ArrayList<>();


        String url = Config.LITE_URL_DEFAULT + "GetTodoStatus/" + sessionLite.getliteCompanyid();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String Response) {
                avlProgress.setVisibility(View.GONE);

                try {
                    jarryStatus = new JSONArray(Response);
                    int Status_len = jarryStatus.length();
                    if (Status_len > 0) {

                        for (int i = 0; i < Status_len; i++) {


                            if(Loggeduserid.equals(createduseridvalue)) {
                                if (!jarryStatus.getJSONObject(i).getString("todo_status_id").equals("2")){
                                    statusList.add(jarryStatus.getJSONObject(i).getString("status_name"));
                                }
                            }
                            else{
                                if (!jarryStatus.getJSONObject(i).getString("todo_status_id").equals("3")){
                                    statusList.add(jarryStatus.getJSONObject(i).getString("status_name"));
                                }
                            }

                        }

                    }


                    statusAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, statusList);
                    statusAdapter.setDropDownViewResource(R.layout.spinner_item);
                    status.setAdapter(statusAdapter);
                    statusAdapter.notifyDataSetChanged();

                    if (Status_len > 0) {

                        for (int j = 0; j < Status_len; j++) {

                            if (jarryStatus.getJSONObject(j).getString("todo_status_id").equals(statusidvalue)) {

                                status.setSelection(j+1);

                                break;
                            }
                        }
                    }




                } catch (JSONException e) {
                    avlProgress.setVisibility(View.GONE);
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                avlProgress.setVisibility(View.GONE);
            }

        });


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_todo_activity_menu, menu);
        // Links the search view to the menu's search item so the item can open the search bar.
        MenuItem item = menu.findItem(R.id.id_action_search);
        materialSearchView.setMenuItem(item);
        return true;
    }

    private void gotoNewToDo(){

        finish();
        Intent intent = new Intent(TodoDetActivity.this, TodoAddActivity.class);
        if(activity.equals("Checkin"))
        {
            intent.putExtra("pagename","fromcheckin_todolist");
            intent.putExtra("clientid",checkinclientid);
            intent.putExtra("clientname",checkinclientname);

        }
        else
            intent.putExtra("pagename","frommain_todolist");

        intent.putExtra("master_id",  "0");
        intent.putExtra("is_editable",  "0");
        intent.putExtra("function", function);
        startActivity(intent);

    }

    private void goToWhatsApp(){
        if(toDoListResp.list.size() > 0 ){
            getSupportFragmentManager().beginTransaction().add(R.id.id_activity_todo_list, new ToDoFilterFr(), "FACT_TAG").addToBackStack("FACT_TAG").commit();
        }else{
            showSnackBar(mLayoutMain, "Empty List");
        }
    }

    private void showSnackBar(final View layoutMain, final String errorMessage) {
        Snackbar mSnackBar = Snackbar.make(layoutMain, errorMessage, Snackbar.LENGTH_LONG);

        mSnackBar.setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mSnackBar.setActionTextColor(Color.YELLOW);

        // The 10 000 ms duration replaces LENGTH_LONG. The OK action does nothing beyond the
        // dismiss Snackbar performs on an action tap.
        mSnackBar.setDuration(10000);
        mSnackBar.show();
    }

    /**
     * Clears the search text and the date before showing the dialog; the other selections stay.
     * filterDialog and txtDate exist only after onResume has run.
     */
    private void goToFilter(){
        strQry = "";
        txtDate.setText("All");
        strDate = "";

        filterDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_addtodo:
                gotoNewToDo();
                return true;

            case R.id.id_action_filter:
                goToFilter();
                return true;

            case R.id.id_action_whatsapp:
                goToWhatsApp();
                return true;

            // The search item needs no action here; the search view was linked to it in
            // onCreateOptionsMenu.
            case R.id.id_action_search:

                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // Any pagename other than "main" or "frommain_todolist", such as "Checkin", returns to
        // Client_checkedin_Activity with the stored client and closes this screen.
        if(!activity.equals("main") && !activity.equals("frommain_todolist")) {
            Intent i = new Intent(this, Client_checkedin_Activity.class);
            i.putExtra("clientnameiscoming", checkinclientname);
            i.putExtra("clientidiscoming", checkinclientid);
            i.putExtra("function", function);
            startActivity(i);
            finish();
        }
        else {
            super.onBackPressed();
        }


    }

    /**
     * Loads the users available for to-dos and appends an "All" entry with id "0". Choosing it
     * resets the user filter. A failure leaves the list empty.
     */
    private void getAssignedUsers(){
        String companyid = String.valueOf(sessionLite.getliteCompanyid());
        String userid = String.valueOf(sessionLite.getliteUserid());
        apiInterface.getAssignedUsers(companyid, userid, "todo").enqueue(new Callback<List<AssignedUsers>>() {
            @Override
            public void onResponse(Call<List<AssignedUsers>> call, retrofit2.Response<List<AssignedUsers>> response) {
                if(response.isSuccessful()){
                    assignedUsersList = response.body();
                    AssignedUsers users = new AssignedUsers();
                    assignedUserAdapter.setList(assignedUsersList);

                    users.full_name = "All";
                    users.user_id = "0";
                    assignedUsersList.add(users);
                    assignedUserAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<List<AssignedUsers>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the to-do statuses and appends "All" with id "0", the no-status-filter value.
     */
    private void getToDoStatusList(){
        String companyid = String.valueOf(sessionLite.getliteCompanyid());
        apiInterface.getTodoStatus(companyid).enqueue(new Callback<List<ToDoStatus>>() {
            @Override
            public void onResponse(Call<List<ToDoStatus>> call, retrofit2.Response<List<ToDoStatus>> response) {
                if(response.isSuccessful()){
                    toDoStatusList = response.body();
                    toDoStatusAdapter.setList(toDoStatusList);
                    ToDoStatus status = new ToDoStatus();
                    status.status_name = "All";
                    status.todo_status_id = "0";
                    toDoStatusList.add(status);
                    toDoStatusAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<ToDoStatus>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the to-do types and appends "All" with id "0" before handing the list to the adapter.
     */
    private void getToDoTypeList(){
        String companyid = String.valueOf(sessionLite.getliteCompanyid());
        apiInterface.getTodoTypes(companyid).enqueue(new Callback<List<ToDoType>>() {
            @Override
            public void onResponse(Call<List<ToDoType>> call, retrofit2.Response<List<ToDoType>> response) {
                if(response.isSuccessful()){
                    toDoTypeList = response.body();
                    ToDoType todo = new ToDoType();
                    todo.type_name = "All";
                    todo.todo_type_id = "0";
                    toDoTypeList.add(todo);
                    toDoTypeAdapter.setList(toDoTypeList);
                    toDoTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<ToDoType>> call, Throwable t) {
                Log.e("getToDoTypeList", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Loads the priorities and appends "All" with id "0". A network failure is only logged.
     */
    private void getPriorityList(){

        String companyid = String.valueOf(sessionLite.getliteCompanyid());
        apiInterface.getPriority(companyid).enqueue(new Callback<List<ToDoPriority>>() {
            @Override
            public void onResponse(Call<List<ToDoPriority>> call, retrofit2.Response<List<ToDoPriority>> response) {
                // A failed response has a null body, and add would then throw on the main thread.
                if (!response.isSuccessful()) {
                    return;
                }
                toDoPriorityList = response.body();
                ToDoPriority priority = new ToDoPriority();
                priority.priority_name = "All";
                priority.priority_id = "0";
                toDoPriorityList.add(priority);
                toDoPriorityAdapter.setList(toDoPriorityList);
                toDoPriorityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<ToDoPriority>> call, Throwable t) {
                Log.e("getPriorityList", String.valueOf(t.getMessage()));
            }
        });
    }
    /**
     * Loads the modes without an "All" entry, so a picked mode is cleared only by Cancel, a tab
     * click or onResume's clearFilter.
     */
    private void getModeList(){
        String companyid = String.valueOf(sessionLite.getliteCompanyid());
        apiInterface.getModeList(companyid).enqueue(new Callback<List<ToDoMode>>() {
            @Override
            public void onResponse(Call<List<ToDoMode>> call, retrofit2.Response<List<ToDoMode>> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                toDoModeList = response.body();
                toDoModeAdapter.setList(toDoModeList);
                toDoModeAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<List<ToDoMode>> call, Throwable t) {
                Log.e("getModeList", String.valueOf(t.getMessage()));
            }
        });
    }

    private void updateDate(){
        // The picker opens on the last picked date, or today at first, since dateTime starts as
        // the current time.
        new DatePickerDialog(TodoDetActivity.this, dateListener, dateTime
                .get(Calendar.YEAR), dateTime.get(Calendar.MONTH),
                dateTime.get(Calendar.DAY_OF_MONTH)).show();
    }
    /**
     * Formats the picked date as dd-MM-yyyy in Locale.US for ASCII digits. Calendar months start
     * at 0, so month index 2 prints as "03". The same string is the label and strDate, which is
     * sent as both the from and the to date.
     */
    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtDate.setText(sdf.format(dateTime.getTime()));
        strDate = sdf.format(dateTime.getTime());
    }

    /**
     * Reports the notification id for the logged-in user; the result is only logged.
     */
    private void updateFCM() {

        apiInterface.updateFCM(Userid, Notificationid).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, retrofit2.Response<Integer> response) {
                if (response.isSuccessful()) {
                    Log.e("getUpdateFCM", "onResponse " + String.valueOf(response.body()));

                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                Log.e("getUpdateFCM", "onFailure " + t.getMessage());
            }


        });
    }


    @Override
    protected void onResume() {

        try {
            Intent intent = getIntent();
            flag = intent.getStringExtra("flag");
            // Only a launch carrying flag "0" reports its notification id.
            if(flag != null && flag.equals("0")){
                Notificationid = intent.getStringExtra("notificationid");
                updateFCM();
            }

        }catch (Exception ex){
            Log.e("onCreate", ex.getMessage());

        }


        super.onResume();

        // The filter dialog and its bottom sheet are rebuilt and their lookup lists refetched on
        // each resume, before any click can reach them.
        initFilterDialog();
        initBottomDialog();
        getAssignedUsers();
        getToDoStatusList();
        getToDoTypeList();
        getPriorityList();
        getModeList();


        listSelected = "6";
        clearFilter();
        intPage = 0;
        es.resetState();
        getToDoList(strAssignedUserId, strToDoStatusId, strToDoTypeId, listSelected);

        // Assigned after the picker code can run; the picker only opens from the filter dialog,
        // which this same onResume builds.
        dateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                dateTime.set(Calendar.YEAR, year);
                dateTime.set(Calendar.MONTH, monthOfYear);
                dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Removes earlier markers, then puts one marker and a zoom-16 camera at the last fix.
        // latitude and longitude are strings set by showLocationMap and parsed as float, which
        // keeps about seven significant digits.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(new LatLng(Float.parseFloat(latitude), Float.parseFloat(longitude))).title("Marker"));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Float.parseFloat(latitude), Float.parseFloat(longitude)), 16F));

    }


    /**
     * Returns true when permission is requested or the GPS path ran, false otherwise. Without any
     * location permission it only asks and returns. When GPS is off it opens the location settings
     * screen but still continues.
     */
    private boolean findCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    2);
            return true;
        }



        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        isGPS = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if(!isGPS)
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        isNetwork = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Nothing is requested unless the network provider is on, even when GPS is enabled. Each
        // last-known fix found refreshes the dialog; a GPS fix, when present, replaces the network
        // one.
        if(isNetwork) {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE, this);
            if (mLocationManager != null) {
                mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (mLocation != null) {
                strLocation = String.valueOf(mLocation.getLatitude() + " - " + mLocation.getLongitude());
                showLocationMap();
            }

            if (isGPS) {

                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE, this);
                if (mLocationManager != null) {
                    mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }

                if (mLocation != null) {
                    strLocation = String.valueOf(mLocation.getLatitude() + " - " + mLocation.getLongitude());
                    showLocationMap();
                }

                return true;

            }
        }



        return false;
    }

    /**
     * Stores the fix as latitude and longitude strings for the map and the check-in body,
     * reverse-geocodes the first address line, shows the dialog and asks the map fragment for its
     * map.
     */
    private void showLocationMap(){
        try{
            latitude = String.valueOf(mLocation.getLatitude());
            longitude = String.valueOf(mLocation.getLongitude());
            geocoder = new Geocoder(this, Locale.getDefault());
            try {
                addresses = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
                // If geocoding fails or finds nothing, actualaddress keeps its earlier value,
                // which is null before the first success.
                actualaddress = addresses.get(0).getAddressLine(0) + " ";
            } catch (IOException ie) {
                Log.e("mLocationCallbackie", ie.getMessage());

            }catch (Exception ex){
                Log.e("mLocationCallback", ex.getMessage());
            }

            txtlocation.setText(actualaddress);
            txtaccuracy.setText("Accuracy  : " + mLocation.getAccuracy() + " m");
            if (!locationdialog.isShowing()) {
                locationdialog.show();
            }
            // The width is set after show, since showing the dialog sets its window layout.
            locationdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentmapinsidedialogid);
            // The map arrives in onMapReady, which reads the latitude and longitude set above.
            mapFragment.getMapAsync(this);
        }catch (Exception ex){
            Log.e("showLocationMap", ex.getMessage());
        }
    }


    /**
     * Builds the location dialog once. It cannot be dismissed by Back or outside touches. Retry
     * runs the lookup again, Continue sends the check-in of type mCheckinType, and Cancel only
     * closes it.
     */
    private void intLocDialog() {
        Log.e("intLocDialog", "intLocDialog");
        try {
            locationdialog = new Dialog(this);
            locationdialog.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            locationdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
            locationdialog.setContentView(R.layout.dialog_location_result);
            locationdialog.setCancelable(false);
            Button btnalllocation = locationdialog.findViewById(R.id.btnretryid);
            btnalllocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    findCurrentLocation();
                }
            });


            Button btncontinue = locationdialog.findViewById(R.id.btncontinueid);
            btncontinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    locationdialog.dismiss();
                    sendActivitySummary(mCheckinType);

                }
            });

            Button id_cancel_btn = locationdialog.findViewById(R.id.id_cancel_btn);
            id_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationdialog.dismiss();
                }
            });

            txtaccuracy = locationdialog.findViewById(R.id.txtgpsaccuracyid);
            txtlocation = locationdialog.findViewById(R.id.txtlocationresultid);
        }catch (Exception ex){
            Log.e("intLocDialog", ex.getMessage());
        }
    }

    /**
     * Sends a Volley PUT to UpdateCheckIn with the check type, client and last fix. On a "success"
     * credencial the type decides the follow-up: "1" and "2" set duty, "3" opens a general
     * check-in, and "5" opens Client_checkedin_Activity.
     */
    public void sendActivitySummary(final String check_type_id) {
        avlProgress.setVisibility(View.VISIBLE);
        Log.e("wherearewe?", "insideactivitysummary");
        Date dateSystem = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat systemdateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time is taken when the request is built, in the device's default time zone, as
        // yyyy-MM-dd HH:mm:ss.
        final String formatteddate = systemdateformat.format(dateSystem);


        final String url = Config.LITE_URL_DEFAULT + "UpdateCheckIn";

        StringRequest postRequest = new StringRequest(Request.Method.PUT, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                avlProgress.setVisibility(View.GONE);
                Log.e("check_type_id?", check_type_id);

                try {
                    JSONObject jobj = new JSONObject(response);
                    String credence = jobj.getString("credencial");

                    if (credence.equals("success")) {
                        Log.e("check_type_id?", check_type_id);

                        if (check_type_id.equals("1")) {
                            Toast.makeText(TodoDetActivity.this, "On duty", Toast.LENGTH_SHORT).show();
                            sessionLite.setDuty(true);
                        }else if (check_type_id.equals("2")){
                            Toast.makeText(TodoDetActivity.this, "Off duty", Toast.LENGTH_SHORT).show();
                            sessionLite.setDuty(false);
                        }else if (check_type_id.equals("3")){
                            sessionLite.setgeneralcheckin(true);
                            invalidateOptionsMenu();
                            Toast.makeText(TodoDetActivity.this, "Checked In (General)", Toast.LENGTH_SHORT).show();
                        }else if (check_type_id.equals("4")){
                            Toast.makeText(TodoDetActivity.this, "Checked Out (General)", Toast.LENGTH_SHORT).show();
                        }else if(check_type_id.equals("5")){
                            // Type "5" is the client check-in started from a row. It opens the
                            // checked-in client screen, clears the saved search, marks the session
                            // as checked in from a to-do and closes this screen.
                            Intent intent = new Intent(TodoDetActivity.this, Client_checkedin_Activity.class);
                            intent.putExtra("checkouttype", "client");
                            intent.putExtra("clientidiscoming", mClentId);
                            intent.putExtra("clientnameiscoming", mClentName);
                            intent.putExtra("function", "as_clientcheckin_fromclientlistbottom");
                            startActivity(intent);
                            sessionLite.setlitesearchquery("");
                            sessionLite.setCheckInFromToDo(true);
                            finish();

                        }


                        sessionLite.setDuty(true);



                    }



                } catch (JSONException e) {
                    avlProgress.setVisibility(View.GONE);
                    // A response that is not JSON, or that lacks credencial, only shows the parse
                    // error in a toast.
                    Toast.makeText(TodoDetActivity.this, "ActivityJSON " +e.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                avlProgress.setVisibility(View.GONE);
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();



                return null;
            }

            @Override
            public byte[] getBody() {

                try {
                    // Fills the shared summary object again on each call; lat and lng are the
                    // strings stored by showLocationMap before Continue could be tapped.
                    summarybodyobject.put("company_id", sessionLite.getliteCompanyid());
                    summarybodyobject.put("client_id",mClentId);
                    summarybodyobject.put("user_id",sessionLite.getliteUserid());
                    summarybodyobject.put("visit_type_id","0");
                    summarybodyobject.put("system_date_time","");
                    summarybodyobject.put("visit_mode_id","0");
                    summarybodyobject.put("actual_date_time",formatteddate);
                    summarybodyobject.put("comments","");
                    summarybodyobject.put("check_type_id",check_type_id);
                    summarybodyobject.put("lat",latitude);
                    summarybodyobject.put("lng",longitude);
                    summarybodyobject.put("status_id",1);

                } catch (final JSONException e) {
                    e.printStackTrace();
                }

                byte[] body = null;
                try {
                    body = summarybodyobject.toString().getBytes("UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return body;
            }


        };

        AppController.getInstance().addToRequestQueue(postRequest);

    }

    private void setBackGround(LinearLayout layout, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3) {
    }

    @Override
    protected void onDestroy() {
        // Stops the location updates requested in findCurrentLocation so the destroyed activity is
        // no longer registered as a listener.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * Updates from requestLocationUpdates arrive here but are not read; the dialog shows only
     * last-known fixes.
     */
    @Override
    public void onLocationChanged(Location location) {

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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
