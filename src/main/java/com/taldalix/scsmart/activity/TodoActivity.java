package com.taldalix.scsmart.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.adapter.Clintlistsearchadapter;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.bean.ClientlistsearchBean;
import com.taldalix.scsmart.session.SessionLite;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all form state in fields shared between the network callbacks, the spinner listeners and
 * the save path, so the listeners depend on the arrays that the responses fill in first.
 */
public class TodoActivity extends AppCompatActivity {
    EditText edtitle, edcomments;
    Spinner sptype, sppriority, spmode, spassigneduser,spstatus,spclient;
    /**
     * Endpoint URLs are built once in onCreate from Config.LITE_URL_DEFAULT and the session
     * company id, and read later by the fetch methods.
     */
    String Loggeduserid, Companyid,assigneduserurl,typeurl,modeurl,statusurl;
    SessionLite sessionLite;
    LinearLayout taglinearlayout,clientLoadinglayout;
    TextView tvdate, tvtime,tvclient,tvclientname,tvclientid, tvtype,tvpriority,tvmode,tvstatus,tvadd,tvcancel;
    /**
     * Each list holds "SELECT" at index 0 followed by one display name per element of the matching
     * JSON array, in the same order.
     */
    ArrayList<String> assignedUserList,typeList,modeList,statusList;
    DatePickerDialog datePickerDialog;
    String currentdate, currenttime, activity, checkinclientid, checkinclientname,dateselected,timeselected;
    /**
     * Raw server arrays kept so that a spinner position can be mapped back to the element's id;
     * each stays null until its response arrives.
     */
    JSONArray jarryAssignedUser,jarryType,jarryMode,jarryStatus,jarryPriority,todopriorityresponsearray;
    ArrayAdapter<String> assignedUserAdapter,typeAdapter,modeAdapter,statusAdapter,priorityAdapter;
    CheckBox checkBox;
    TextView txtclientid,client_txtnointernet,client_txtnothingtoshow;
    ArrayList<String> todoprioritylist = new ArrayList<String>();
    /**
     * i is the next write index into the assigned-user id array; addtoreminder is 1 while the
     * reminder checkbox is ticked and 0 otherwise, and is sent as is.
     */
    int i=0,addtoreminder=0;
    int masterId;
    /**
     * Ids default to "0" (or "" for priority) until a non-placeholder item is picked; getBody
     * sends whatever value is current.
     */
    String priorityidselected="",prioritynameselected="",assigneduserid_spinner="0",typeid_spinner="0",modeid_spinner="0",statusid_spinner="0";
    ImageView clientsearchicon;
    EditText clientsearchname;
    private Clintlistsearchadapter clientlistadapter;
    Dialog client_alertdialog;
    RecyclerView client_alertdialog_recyclerview;
    ProgressBar client_progress;
    private List<ClientlistsearchBean> clientlistArrayList = new ArrayList<>();
    JSONObject todolistobject;
    JSONArray array = new JSONArray();
    ConstraintLayout clientOopslayout;
    final TextView[] myTextViews = new TextView[20]; // create an empty array...
    /**
     * Wires views, starts the lookups, reads the launch extras, seeds the date and time labels
     * with now, and attaches every listener; the fetches run asynchronously, so the spinners stay
     * empty until their responses arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo);
        taglinearlayout = (LinearLayout) findViewById(R.id.linearLayout35);
        tvdate = findViewById(R.id.tvdate);
        tvtime = findViewById(R.id.tvtime);
        tvclient = (TextView) findViewById(R.id.tvclient);
        tvclientid = (TextView)findViewById( R.id.tvhiddenclientid);
        tvtype = findViewById(R.id.tvtype);
        tvmode = findViewById(R.id.tvmode);
        tvstatus = findViewById(R.id.tvstatus);
        tvpriority = findViewById(R.id.tvpriority);
        edtitle = findViewById(R.id.edtitle);
        edcomments = findViewById(R.id.edcomment);
        sptype = findViewById(R.id.spttypespinner);
        sppriority = findViewById(R.id.sppriorityspinner);
        spmode = findViewById(R.id.spmodespinner);
        spassigneduser = findViewById(R.id.spassigneduser);
        spstatus = findViewById(R.id.spstatus);
        checkBox = findViewById(R.id.checkBox);
        sessionLite = new SessionLite(TodoActivity.this);
        // Stored as strings; the URLs below call the session getters again instead of using these
        // values.
        Loggeduserid = String.valueOf(sessionLite.getliteUserid());
        Companyid = String.valueOf(sessionLite.getliteCompanyid());
        assigneduserurl = Config.LITE_URL_DEFAULT+"GetAssignedusers/"+ sessionLite.getliteCompanyid();
        typeurl = Config.LITE_URL_DEFAULT+"GetTodoTypes/"+ sessionLite.getliteCompanyid();
        modeurl = Config.LITE_URL_DEFAULT+"GetTodomode/"+ sessionLite.getliteCompanyid();
        statusurl = Config.LITE_URL_DEFAULT+"GetTodoStatus/"+ sessionLite.getliteCompanyid();
        txtclientid = (TextView)findViewById( R.id.txtclientidid);

        // Sets the title first; the null check guards only the back-arrow call below it.
        getSupportActionBar().setTitle("Add Todo");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //client search dialog
        client_alertdialog = new Dialog(TodoActivity.this);
        // The client picker dialog and its RecyclerView are created once here and reused; each tap
        // on the client label only reloads its contents.
        client_alertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        client_alertdialog.setContentView(R.layout.client_alertdialogue_recyclerview);
        client_alertdialog_recyclerview = (RecyclerView) client_alertdialog.findViewById(R.id.clientrecyclerinsidedialogid);
        clientLoadinglayout = (LinearLayout) client_alertdialog.findViewById(R.id.loadingLayout2);
        clientOopslayout = (ConstraintLayout) client_alertdialog.findViewById(R.id.oopsLayout);
        clientsearchicon = (ImageView) client_alertdialog.findViewById(R.id.imsearchicon);
        clientsearchname = (EditText) client_alertdialog.findViewById(R.id.edsearchname);
        client_txtnointernet = (TextView) client_alertdialog.findViewById(R.id.ctxtnointernetid);
        client_txtnothingtoshow = (TextView) client_alertdialog.findViewById(R.id.ctxtnothingtoshow);
        client_progress = (ProgressBar) client_alertdialog.findViewById(R.id.cprogressid);
        // Fixed size, vertical list, default animations and a divider between rows.
        client_alertdialog_recyclerview.setHasFixedSize(true);
        client_alertdialog_recyclerview.setLayoutManager(new LinearLayoutManager(TodoActivity.this));
        client_alertdialog_recyclerview.setItemAnimator(new DefaultItemAnimator());
        client_alertdialog_recyclerview.addItemDecoration(new DividerItemDecoration(TodoActivity.this, DividerItemDecoration.VERTICAL));

        // All five lookups are queued together and can complete in any order; each response fills
        // only its own spinner.
        getassigneduser();
        getTodotypes();
        getMode();
        getStatus();
        getTodoPriority();

        //getting intent
        Intent intent = getIntent();
        // pagename picks where save and back return to; only "fromcheckin_todolist" also carries
        // the client id and name that get passed back.
        activity = intent.getStringExtra("pagename");
           if (activity.equals("fromcheckin_todolist")){
            checkinclientid = intent.getStringExtra("clientid");
            checkinclientname = intent.getStringExtra("clientname");

           }
        //to get current date and time
        Date c = Calendar.getInstance().getTime();
        // dd-MM-yyyy matches the format setReverseDate parses, and hh:mm a matches the format
        // Addtodo parses, so the default labels can be submitted unchanged.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        currentdate = df.format(c);

        SimpleDateFormat utime= new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        currenttime=utime.format(c);

        tvdate.setText(currentdate);
        tvtime.setText(currenttime);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag follows the checkbox state directly and is read only when the request
                // body is built.
                if(isChecked){
                    addtoreminder=1;

                }else{
                    addtoreminder=0;
                }
            }
        });
        //priority spinner select listener
        sppriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //index 0 holds the "SELECT" placeholder, so it is skipped
                if(position !=0){
                    try {
                        // The priority id is found by matching the displayed name against
                        // priority_name in the stored response; with duplicate names the last
                        // match wins, and with no match the previous id stays.
                        prioritynameselected = sppriority.getSelectedItem().toString();
                        for(int k=0;k<todopriorityresponsearray.length();k++){

                            if(todopriorityresponsearray.getJSONObject(k).getString("priority_name").equals(prioritynameselected)){
                                priorityidselected = todopriorityresponsearray.getJSONObject(k).getString("priority_id");

                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Select Client
        tvclient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts reloading the client list before showing the dialog, so the dialog may
                // open with the previous rows until the response replaces the adapter.
                clientsearch();

                // The size is set on every open so the dialog fills the screen instead of wrapping
                // its content.
                client_alertdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                client_alertdialog.show();

            }
        });
        //Select Clientrecyclerview item Selectlistener
        client_alertdialog_recyclerview.addOnItemTouchListener(new RecyclerTouchListener(this,
                client_alertdialog_recyclerview, new ClickListener() {
            // Reads the tapped row's name and id views and copies them into the form; the hidden
            // txtclientid supplies client_id in the request body.
            @Override
            public void onClick(View view, final int position) {
                //to clear the selected client id
                txtclientid.setText("");
                // Reassigns the tvclientid field from the layout view to a view inside the tapped
                // row.
                tvclientname = (TextView) view.findViewById(R.id.name);
                tvclientid = (TextView)view.findViewById( R.id.clientid);
                String name = tvclientname.getText().toString();
                String Clientid = tvclientid.getText().toString();
                // to update the selected client
                txtclientid.setText(Clientid);
                tvclient.setText(name);

                client_alertdialog.dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        //select Date
        tvdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard left open by the text fields before the picker dialog
                // appears.
                if (v != null) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                //to update date
                updateDate();
            }
        });
        //select Time
        tvtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                //to update time
                updateTime();

            }
        });
        // Each non-placeholder pick adds the user's name as a new tag TextView and appends the
        // user_id to array; picking the same user twice adds two tags and two ids, and nothing
        // removes them.
        spassigneduser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position !=0) {
                    try {
                        // Index 0 of the spinner is "SELECT", so position 3 maps to
                        // jarryAssignedUser element 2; setAdapter fires a position-0 callback, and
                        // the position check skips it.
                        JSONObject object = jarryAssignedUser.getJSONObject(position-1);
                        assigneduserid_spinner = object.getString("user_id");
                        String assigneduserName = object.getString("full_name");
                        taglinearlayout.setVisibility(View.VISIBLE);
                        TextView myTextView = new TextView(getApplicationContext());
                        myTextView.setText(assigneduserName);
                        taglinearlayout.addView(myTextView);
                        // Writes at index i and then advances it, so after picks at spinner
                        // positions 2 and 5 array holds those two user ids at indices 0 and 1.
                        array.put(i,object.getString("user_id"));
                        i++;


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position !=0) {
                    try {
                        JSONObject object = jarryType.getJSONObject(position - 1);
                        typeid_spinner = object.getString("todo_type_id");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Position n selects jarryMode element n - 1 and keeps its mode_id.
        spmode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position !=0) {
                    try {
                        JSONObject object = jarryMode.getJSONObject(position - 1);
                        modeid_spinner = object.getString("mode_id");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position !=0) {
                    try {
                        JSONObject object = jarryStatus.getJSONObject(position - 1);
                        statusid_spinner = object.getString("todo_status_id");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    //for recyclerview onclick listener
    public interface ClickListener {
        /**
         * Callbacks receive the row view under the touch and its adapter position, taken from
         * RecyclerTouchListener.
         */
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
    ////clientsearchrecyclerview
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Turns raw touch events on a RecyclerView into row click and long-click callbacks, using
         * a GestureDetector to tell a tap from a long press.
         */
        private GestureDetector gestureDetector;
        private ClickListener clicklistener;

        /**
         * The detector is created with the RecyclerView captured, so the long-press callback can
         * find the row under the press.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {
            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes gestureDetector.onTouchEvent report true for the
                    // up event of a single tap, which is what onInterceptTouchEvent checks.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are delivered from inside the detector, since
                    // onInterceptTouchEvent reports only taps.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Every event is fed to the detector, but a click is sent only when a child is under
            // the touch and the detector recognised a single tap.
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Always returns false, so the RecyclerView and its rows still get every event,
            // including scrolling.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
    //to get the assigned user
    private void getassigneduser() {
        // The list is recreated with only the placeholder before the request, so any previous
        // names are dropped.
        assignedUserList= new ArrayList<String>();
        assignedUserList.add("SELECT");
        StringRequest strReq = new StringRequest(Request.Method.GET,
                assigneduserurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    jarryAssignedUser = new JSONArray(response);
                    int responsesize = jarryAssignedUser.length();
                    // With an empty array only "SELECT" is shown, and saving stops at the "Select
                    // Assigned User" check.
                    if (responsesize>0) {
                        for(int i=0; i<responsesize; i++) {
                            assignedUserList.add(jarryAssignedUser.getJSONObject(i).getString("full_name"));
                        }
                    }

                    // The adapter is created only after the response is parsed, using the custom
                    // closed and drop-down row layouts.
                    assignedUserAdapter = new ArrayAdapter<String>(TodoActivity.this.getApplicationContext(),  R.layout.spinner_customized_layout, assignedUserList);
                    assignedUserAdapter.setDropDownViewResource(R.layout.spinner_item);
                    spassigneduser.setAdapter(assignedUserAdapter);
                    assignedUserAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A malformed response shows the exception text and leaves the spinner without
                    // an adapter.
                    Toast.makeText(TodoActivity.this, e.toString(), Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            // Network errors show a message and the spinner stays without items.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TodoActivity.this, "Unable to load the list, please try again", Toast.LENGTH_SHORT).show();
            }
        }) ;

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");

    }
    //to get the todo type
    private void getTodotypes() {
        // Same flow as getassigneduser: placeholder first, then one type_name per array element,
        // then a new adapter.
        typeList= new ArrayList<String>();
        typeList.add("SELECT");
        StringRequest strReq = new StringRequest(Request.Method.GET,
                typeurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    jarryType = new JSONArray(response);
                    int responsesize = jarryType.length();
                    if (responsesize>0) {
                        for(int i=0; i<responsesize; i++) {
                            typeList.add(jarryType.getJSONObject(i).getString("type_name"));
                        }
                    }

                    typeAdapter = new ArrayAdapter<String>(TodoActivity.this.getApplicationContext(),  R.layout.spinner_customized_layout, typeList);
                    typeAdapter.setDropDownViewResource(R.layout.spinner_item);
                    sptype.setAdapter(typeAdapter);
                    typeAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Toast.makeText(TodoActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TodoActivity.this, "Unable to load the list, please try again", Toast.LENGTH_SHORT).show();
            }
        }) ;

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }
    //to get the todo mode
    private void getMode() {
        // Fills modeList from mode_name values in response order after the "SELECT" placeholder.
        modeList= new ArrayList<String>();
        modeList.add("SELECT");
        StringRequest strReq = new StringRequest(Request.Method.GET,
                modeurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    jarryMode = new JSONArray(response);
                    int responsesize = jarryMode.length();
                    if (responsesize>0) {
                        for(int i=0; i<responsesize; i++) {
                            modeList.add(jarryMode.getJSONObject(i).getString("mode_name"));
                        }
                    }

                    modeAdapter = new ArrayAdapter<String>(TodoActivity.this.getApplicationContext(),  R.layout.spinner_customized_layout, modeList);
                    modeAdapter.setDropDownViewResource(R.layout.spinner_item);
                    spmode.setAdapter(modeAdapter);
                    modeAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Toast.makeText(TodoActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TodoActivity.this, "Unable to load the list, please try again", Toast.LENGTH_SHORT).show();
            }
        }) ;

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }
    //to get todostatus
    private void getStatus() {
        // Fills statusList from status_name values in response order after the "SELECT"
        // placeholder.
        statusList= new ArrayList<String>();
        statusList.add("SELECT");
        StringRequest strReq = new StringRequest(Request.Method.GET,
                statusurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    jarryStatus = new JSONArray(response);
                    int responsesize = jarryStatus.length();
                    if (responsesize>0) {
                        for(int i=0; i<responsesize; i++) {
                            statusList.add(jarryStatus.getJSONObject(i).getString("status_name"));
                        }
                    }

                    statusAdapter= new ArrayAdapter<String>(TodoActivity.this.getApplicationContext(),  R.layout.spinner_customized_layout, statusList);
                    statusAdapter.setDropDownViewResource(R.layout.spinner_item);
                    spstatus.setAdapter(statusAdapter);
                    statusAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Toast.makeText(TodoActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TodoActivity.this, "Unable to load the list, please try again", Toast.LENGTH_SHORT).show();
            }
        }) ;

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }
    // to search client
    private void clientsearch() {
        // Loads every client for this company and user; the search field and icon in the dialog
        // are not read here.
        String clientsearchurl = Config.LITE_URL_DEFAULT+"Getclients/"+ sessionLite.getliteCompanyid() + "/" + sessionLite.getliteUserid();

        // Emptied before the request, so a response builds its adapter from the new rows only.
        clientlistArrayList.clear();


        StringRequest strReq = new StringRequest(Request.Method.GET,
                clientsearchurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    int totallead_count=jsonArray.length();
                    // An empty array shows the "nothing to show" text and hides the loading layout
                    // and progress bar.
                    if(totallead_count==0){
                        clientLoadinglayout.setVisibility(View.GONE);
                        client_txtnothingtoshow.setVisibility(View.VISIBLE);
                        client_txtnointernet.setVisibility(View.GONE);
                        client_progress.setVisibility(View.GONE);



                    }
                    else {
                        // With rows, the list container is shown and both message views hidden.
                        clientLoadinglayout.setVisibility(View.VISIBLE);
                        client_txtnothingtoshow.setVisibility(View.GONE);
                        client_txtnointernet.setVisibility(View.GONE);
                        client_progress.setVisibility(View.GONE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject yields null for a non-object element, and getString
                            // throws JSONException for a missing client_id or client_name, which
                            // ends the loop in the catch below.
                            JSONObject object = jsonArray.optJSONObject(i);
                            String clientid = object.getString("client_id");
                            String Clientname = object.getString("client_name");

                            // Only the id and name are known here, so the three remaining fields
                            // are passed as empty strings.
                            ClientlistsearchBean b = new ClientlistsearchBean(clientid, Clientname, "", "", "");
                            clientlistArrayList.add(b);
                        }
                        // A new adapter is attached on every load instead of updating the old one.
                        clientlistadapter = new Clintlistsearchadapter(TodoActivity.this,clientlistArrayList);
                        clientlistadapter.notifyDataSetChanged();
                        client_alertdialog_recyclerview.setAdapter(clientlistadapter);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "jsonError: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the "no internet" text is shown in place of the list.
                client_txtnothingtoshow.setVisibility(View.GONE);
                client_txtnointernet.setVisibility(View.VISIBLE);
                client_progress.setVisibility(View.GONE);
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
        // Gives this request a 60-second initial timeout with Volley's default retry count and
        // backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


        //select date alert
    private void updateDate() {
        // The picker opens at the date held in dateTime, which starts as the time the activity was
        // created and then follows the last pick.
        DatePickerDialog dpDialog=new DatePickerDialog(this, dateSetListener,
                dateTime.get(Calendar.YEAR),
                dateTime.get(Calendar.MONTH),
                dateTime.get(Calendar.DAY_OF_MONTH));
        dpDialog.show();
    }
        //select time alert
    private void updateTime() {

        // The final false makes the picker use 12-hour mode, matching the hh:mm a label.
        TimePickerDialog tpDialog=new TimePickerDialog(this, timeSetListener,
                dateTime.get(Calendar.HOUR_OF_DAY), dateTime.get(Calendar.MINUTE),false);

        tpDialog.show();
    }

    //set date alert
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Only the date fields of the shared Calendar change, so a time picked earlier is
            // kept.
            dateTime.set(Calendar.YEAR, year);
            dateTime.set(Calendar.MONTH, monthOfYear);
            dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };
    //set time alert
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Only hour and minute change, so the picked date is kept.
            dateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            dateTime.set(Calendar.MINUTE, minute);

            // updateTimePlace parses its own output back, so a parse error here is only logged.
            try {
                updateTimePlace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    };
    //global declaration
    Calendar dateTime =  Calendar.getInstance();

    // date and time format
    private void updateLabel() {
        SimpleDateFormat my_date_format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        tvdate.setText(my_date_format.format(dateTime.getTime()));
    }

    @SuppressLint("SetTextI18n")
    private void updateTimePlace() throws ParseException {

        // Locale.ENGLISH fixes the AM/PM marker, so 14:05 shows as "02:05 PM".
        SimpleDateFormat my_date_format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        String time = my_date_format.format(dateTime.getTime());
        tvtime.setText(time);
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat sdfTime1 = new SimpleDateFormat("hh:mm a");
        // Parses the label text back with the default-locale pattern and stores it as 24-hour
        // HH:mm:ss, so "02:05 PM" becomes "14:05:00"; Addtodo later overwrites timeselected from
        // the label.
        Date myTime = sdfTime1.parse(time);
        timeselected = sdfTime.format(myTime);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_lead_activity_menu, menu);
        // Returning true makes the inflated menu, which includes action_save, visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_save:
                if (sptype.getSelectedItem() == null || sppriority.getSelectedItem() == null || spmode.getSelectedItem() == null || spstatus.getSelectedItem() == null || spassigneduser.getSelectedItem() == null) {
                    Toast.makeText(this, "Please fill the mandatory fields", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Only when all four of type, priority, mode and status are unselected are the
                // inline errors set on their labels; otherwise the first missing field in that
                // order gets its own toast.
                if(sptype.getSelectedItem().toString().equals("SELECT") && sppriority.getSelectedItem().toString().equals("SELECT") && spmode.getSelectedItem().toString().equals("SELECT") && spstatus.getSelectedItem().toString().equals("SELECT")){
                    tvtype.setError("Type is required");
                    tvpriority.setError("Priority is required");
                    tvmode.setError("Mode is required");
                    tvstatus.setError("Status is required");
                    Toast.makeText(this, "Please fill the mandatory fields", Toast.LENGTH_SHORT).show();
                }
                else if(sptype.getSelectedItem().toString().equals("SELECT")) {
                    // Each branch stops at one message, so the user fixes one missing field per
                    // save attempt.
                    Toast.makeText(this, "Select Type", Toast.LENGTH_SHORT).show();

                }
                else if(sppriority.getSelectedItem().toString().equals("SELECT")) {
                    Toast.makeText(this, "Select Priority", Toast.LENGTH_SHORT).show();

                }
                else if(spmode.getSelectedItem().toString().equals("SELECT")) {
                    Toast.makeText(this, "Select Mode", Toast.LENGTH_SHORT).show();

                }
                else if(spstatus.getSelectedItem().toString().equals("SELECT")) {
                    Toast.makeText(this, "Select Status", Toast.LENGTH_SHORT).show();

                }
                else if(spassigneduser.getSelectedItem().toString().equals("SELECT")) {
                    // The assigned-user spinner is checked last, and only its current item;
                    // earlier picks already stored in array are not checked.
                    Toast.makeText(this, "Select Assigned User", Toast.LENGTH_SHORT).show();

                }
                else {
                    // Reached only when every spinner has a non-placeholder item, so the chosen
                    // ids are no longer at their "0" defaults.
                    Addtodo();
                }
                    break;

            case android.R.id.home:
                finish();
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //to send the Todo to the server
    private void Addtodo() {
        // The date and time are taken from the visible labels, so both the defaults set in
        // onCreate and any picker changes are covered.
        dateselected = tvdate.getText().toString();
        timeselected = tvtime.getText().toString();
        String parsedtime;
        try {
            // the label shows 12-hour time; the server gets it as 24-hour time
            parsedtime = new SimpleDateFormat("HH:mm:ss").format(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(timeselected));
        } catch (ParseException e) {
            e.printStackTrace();
            // When parsing fails the first five characters of the label are kept and seconds
            // appended, so a label starting with "09:30" gives "09:30:00"; a label shorter than
            // five characters makes substring throw.
            parsedtime = timeselected.substring(0, 5) + ":00";
        }
        final String selectedtime = parsedtime;




        String todoaddurl =Config.LITE_URL_DEFAULT+"TodoUpdate/"+ sessionLite.getliteCompanyid()+"/"+ sessionLite.getliteUserid();

        // PUT with a JSON body; the listener below decides the navigation from the response.
        StringRequest strReq = new StringRequest(Request.Method.PUT,
                todoaddurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    // An empty response does nothing, so the form stays open; a non-empty one must
                    // parse as a JSON object before success is shown, or the catch shows the parse
                    // error and the form stays.
                    if (!response.isEmpty()) {
                        new JSONObject(response);
                        Toast.makeText(TodoActivity.this, "Todo Added", Toast.LENGTH_SHORT).show();
                        //finsh the activity after posting values
                        finish();
                        // The list page is reopened with extras that depend on how this page was
                        // entered; the check-in path passes back the client id and name it
                        // received.
                        if (activity.equals("fromcheckin_todolist")) {
                            Intent i = new Intent(TodoActivity.this, TodolistActivity.class);
                            i.putExtra("pagename", "Checkin");
                            i.putExtra("Clientid", checkinclientid);
                            i.putExtra("clientname_checkin", checkinclientname);
                            startActivity(i);
                        }else {
                            Intent i = new Intent(TodoActivity.this, TodolistActivity.class);
                            i.putExtra("pagename", "frommain_todolist");
                            startActivity(i);
                        }
                    }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "jsonError: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }


                    }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or server error keeps the form open and shows a message, so the
                // entry can be saved again.
                Toast.makeText(TodoActivity.this, "Unable to save the todo, please try again", Toast.LENGTH_LONG).show();


            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Form parameters are not used, because the payload is written by getBody.
                new HashMap<String, String>();
                return null;
            }
            @Override
            public byte[] getBody() {

                try {
                    // Rebuilt from the current fields on every call, so it reflects the form as it
                    // is when Volley asks for the body.
                    todolistobject  = new JSONObject();
                    todolistobject.put("todo_master_id", masterId);
                    todolistobject.put("todo_type_id", typeid_spinner);
                    // The client label still reading "SELECT" sends client_id 0; otherwise the id
                    // copied from the tapped row is sent as a string.
                    if(tvclient.getText().toString().equals("SELECT")){
                        todolistobject.put("client_id", 0);
                    }else
                    todolistobject.put("client_id", txtclientid.getText().toString());
                    todolistobject.put("prority_id", priorityidselected);
                    todolistobject.put("title", edtitle.getText().toString());
                    // Combines the reversed date with the 24-hour time, so a label of 07-04-yyyy
                    // and 2:05 PM gives "yyyy-04-07 14:05:00"; if the date fails to parse the
                    // value starts with a single space.
                    todolistobject.put("todo_datetime", setReverseDate(tvdate.getText().toString()) + " " + selectedtime);
                    todolistobject.put("todo_mode_id", modeid_spinner);
                    todolistobject.put("assigned_user_id", 0);
                    // Sends every assigned-user id collected by the spinner listener, duplicates
                    // included, while assigned_user_id is fixed at 0.
                    todolistobject.put("assigned_users", array);
                    todolistobject.put("todo_status_id", statusid_spinner);
                    todolistobject.put("comments", edcomments.getText().toString());
                    todolistobject.put("status_id", 1);
                    todolistobject.put("add_to_reminder", addtoreminder);


                } catch (JSONException e) {
                    // On a JSON error the object built so far is still serialised and sent.
                    Log.e("JsonException",e.toString());
                    Toast.makeText(TodoActivity.this, "error is here", Toast.LENGTH_SHORT).show();
                }

                // The body is encoded as UTF-8 JSON text.
                return todolistobject.toString().getBytes(StandardCharsets.UTF_8);
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
        // Same 60-second initial timeout and default retry settings as the client search request.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    //date format
    private String setReverseDate(String date) {
        // Turns dd-MM-yyyy into yyyy-MM-dd by parsing and reformatting; on a parse failure it
        // returns the empty string.
        String reverseDate = "";
        try {
            SimpleDateFormat fromUser = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            reverseDate = myFormat.format(fromUser.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return reverseDate;
    }

    //back press
    @Override
    public void onBackPressed() {
        finish();
        if (activity.equals("fromcheckin_todolist")) {
            Intent i = new Intent(TodoActivity.this, TodolistActivity.class);
            i.putExtra("pagename", "Checkin");
            i.putExtra("Clientid", checkinclientid);
            i.putExtra("clientname_checkin", checkinclientname);
            startActivity(i);
        }else {
            Intent i = new Intent(TodoActivity.this, TodolistActivity.class);
            i.putExtra("pagename", "frommain_todolist");
            startActivity(i);
        }
    }

    //To get todo priority List
    public void getTodoPriority() {
        todoprioritylist.add("SELECT");
        String gettodopriorityurl = Config.LITE_URL_DEFAULT+"GetPriority/"+ sessionLite.getliteCompanyid();

        StringRequest strReq = new StringRequest(Request.Method.GET,
                gettodopriorityurl , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The whole response is kept so the selection listener can look up priority_id
                    // by name.
                    todopriorityresponsearray = new JSONArray(response);
                    for(int a=0;a<todopriorityresponsearray.length();a++){
                        String priorityname = todopriorityresponsearray.getJSONObject(a).getString("priority_name");
                        todoprioritylist.add(priorityname);
                        // A fresh adapter is set after every name is added, so the one left at the
                        // end holds the placeholder and every priority name; each setAdapter can
                        // fire a position-0 selection, which the listener skips.
                        sppriority.setAdapter(new ArrayAdapter<String>(TodoActivity.this, android.R.layout.simple_spinner_dropdown_item, todoprioritylist));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            // Network failures show a message, leaving no adapter on the priority spinner.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TodoActivity.this, "Unable to load the list, please try again", Toast.LENGTH_SHORT).show();
            }
        }) ;

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");

    }


}
