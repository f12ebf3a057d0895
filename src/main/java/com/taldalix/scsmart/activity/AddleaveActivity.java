/*
 * Shows a user's leave requests as a paged, filterable list and turns the same screen into a form
 * to add or edit one. onCreate loads the dropdown choices and users, then wires the tiles, date
 * pickers, spinners and row clicks; most paths end in getLeaveHistory, which fetches one page plus
 * tile counts and either replaces or extends the list. Spinner listeners copy the chosen ids into
 * string fields, and the save item reads those fields with the text boxes and bEdit to send an add
 * or update over Retrofit or, in standard app mode, Volley. Visibility of the list, the form and
 * the menu items serves as the screen state.
 */
package com.taldalix.scsmart.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.taldalix.scsmart.Adapters.AssignedUserAdapter;
import com.taldalix.scsmart.Adapters.LeaveHistoryAdapter;
import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.Model.LeaveHistoryBody;
import com.taldalix.scsmart.Model.LeaveHistoryResp;
import com.taldalix.scsmart.Model.LeaveReqBody;
import com.taldalix.scsmart.Model.LogErrorBody;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity holds both the history list and the entry form, and its fields carry state between
 * the Retrofit and Volley callbacks, which both deliver on the main thread.
 */
public class AddleaveActivity extends AppCompatActivity {

    /**
     * Used as the log tag and as the module prefix that errorLog sends.
     */
    private static final String TAG = AddleaveActivity.class.getSimpleName();

    private LinearLayout layoutWaiting, layoutApproved, layoutRejected, layoutAll;
    private TextView txtWaitingH, txtApprovedH, txtRejectedH, txtAllH, id_todo_heading_all_h, id_todo_heading_approved_h, id_todo_heading_rejected_h, id_todo_heading_waiting_h;
    /**
     * Userid is the session user id as text; updateFCM sends it with Notificationid, which
     * onResume reads from the launching intent.
     */
    private String Userid, Notificationid;
    private String flag;

    /**
     * Sent as user_id in every history query. It stays "0" until a user is picked in the
     * assigned-user dialog, and getAllMethod and the tile clicks put it back to "0" when it no
     * longer matches mstruserid.
     */
    private String mStrUserId = "0";
    /**
     * Sent as search_grid. The tiles set it to "1" for waiting, "2" for approved, "3" for rejected
     * and "0" for all; onPostResume and getAllMethod use "1", the dialog uses "0".
     */
    private String mStrSearchGrid = "0";

    /**
     * Set only by the assigned-user dialog, to the same string object as mStrUserId, so the tiles
     * can tell with == whether the dialog's pick is still the active filter.
     */
    private String mstruserid;
    private Spinner spuserspinner, sptypespinner, sptostatusspinner, spfromstatusspinner, spleavestatusspinner;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    private ConstraintLayout leaveAddLayout;
    private LinearLayout leaveHistoryLaout, leaveStatusLayout;
    private LeaveHistoryAdapter leaveHistoryAdapter;
    /**
     * The row chosen for editing; UpdateLeaveNew takes the master id and user id from it, so it
     * must be set before save runs with bEdit true.
     */
    private LeaveHistoryResp.Datum leaveHistoryResp;
    /**
     * The list the adapter shows and the row click indexes into. A page-0 response replaces the
     * reference, later pages append to it.
     */
    private List<LeaveHistoryResp.Datum> historyRespList;
    private Dialog mAssignedUserDialog;
    private AssignedUserAdapter assignedUserAdapter;
    private MenuItem cMenuItemAdd, cMenuItemSave, cmenuitemall, cmenuitemsearch;
    private ImageView imgNoResult;
    /**
     * Holds the last parsed GetLeaveDDs response; the arrays below are read out of it.
     */
    private JSONObject jsonObject, jsonObject1;

    private ArrayList<String> fromstatusList, userList, tostatusList, typeList, leavestatusList;
    private ArrayAdapter<String> fromstatusAdapter, typeAdapter, tostatusAdapter, userAdapter, leavestatusAdapter;
    private TextView tvfromdate, tvtodate, textview57, tvtotaldays;
    private EditText edreason, edcomments;
    private LinearLayout commentslayout;
    /**
     * Kept after loading so each spinner listener can fetch the id at the chosen position;
     * positions match array indexes because the display lists are built in array order.
     */
    private JSONArray fromstatusarray, typearray, tostatusarray, userarray, leavestatusarray;
    /**
     * Ids taken from the spinners and sent with add and update requests. All start at "0" except
     * the leave status id, which starts at "1".
     */
    private String currentdate, userid_spinner = "0", typeid_spinner = "0", fromstatusid_spinner = "0",
            tostatusid_spinner = "0", leaverequestid_spinner = "1";
    private SessionLite sessionLite;
    /**
     * Last total computed by setTotalDays; the value sent to the server is read back from
     * tvtotaldays instead.
     */
    private double differencedate;

    /**
     * Starts empty and is replaced by the getAssignedUsers response. In standard mode it stays
     * empty, which keeps the search item from opening the dialog.
     */
    private List<AssignedUsers> assignedUsersList = new ArrayList<>();

    /**
     * Decides on save whether UpdateLeaveNew runs (true, set by a row's edit button) or an add
     * runs (false, set by the add item).
     */
    private boolean bEdit = false;
    /**
     * These five raw maps turn an id string into its spinner position, so the edit path can move
     * each spinner to the record's value. The first four are filled by loadspinnerdata.
     */
    private Map typeMapPos = new HashMap();
    private Map fromStatusMapPos = new HashMap();
    private Map toStatusMapPos = new HashMap();
    private Map leaveReqIdMapPos = new HashMap();
    /**
     * Filled only by getAssignedUsers, so it is empty in standard mode.
     */
    private Map leaveUserIdMapPos = new HashMap();

    /**
     * One calendar shared by both date pickers, so each picker opens on the last date picked in
     * either field, starting at today.
     */
    private Calendar dateTime = Calendar.getInstance();
    /**
     * Drives paging of the history list; every path that restarts from page 0 calls resetState on
     * it alongside setting mPage to 0.
     */
    private EndlessRecyclerViewScrollListener mScroll;
    /**
     * Page number sent with the next history request; onLoadMore sets it to the page the scroll
     * listener asks for.
     */
    private int mPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addleave);
        try {
            sessionLite = new SessionLite(this);
            // Turns on errorLog for everything after this, including the failures caught in
            // onCreate itself.
            Utils.getInstance().setErrorLog(true);
            Userid = String.valueOf(sessionLite.getliteUserid());


            Toolbar toolbar = findViewById(R.id.id_add_leave_toolbar);
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar was just given the
            // toolbar.
            getSupportActionBar().setTitle("Leaves");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            avLoadingIndicatorView = findViewById(R.id.id_avi_progressbar);
            tvfromdate = findViewById(R.id.tvfromdate);
            tvtodate = findViewById(R.id.tvtodate);
            edreason = findViewById(R.id.edreason);
            edcomments = findViewById(R.id.edcomments);

            imgNoResult = findViewById(R.id.id_no_result_img);

            txtWaitingH = findViewById(R.id.id_todo_heading_waiting);
            txtApprovedH = findViewById(R.id.id_todo_heading_approved);
            txtRejectedH = findViewById(R.id.id_todo_heading_rejected);
            txtAllH = findViewById(R.id.id_todo_heading_all);
            layoutWaiting = findViewById(R.id.id_todo_layout_waiting);
            layoutApproved = findViewById(R.id.id_todo_layout_approved);
            layoutRejected = findViewById(R.id.id_todo_layout_rejected);
            layoutAll = findViewById(R.id.id_todo_layout_all);

            id_todo_heading_waiting_h = findViewById(R.id.id_todo_heading_waiting_h);
            id_todo_heading_approved_h = findViewById(R.id.id_todo_heading_approved_h);
            id_todo_heading_rejected_h = findViewById(R.id.id_todo_heading_rejected_h);
            id_todo_heading_all_h = findViewById(R.id.id_todo_heading_all_h);

            // Each tile highlights itself, restarts paging at page 0 and reloads with its own
            // search grid value.
            layoutWaiting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setHeadingColor(layoutWaiting, id_todo_heading_waiting_h, txtWaitingH);
                    mScroll.resetState();
                    mPage = 0;

                    // == compares references. It holds only while mStrUserId is the very string
                    // the dialog stored in mstruserid, so a dialog pick stays the filter;
                    // otherwise, for example after getAllMethod set "0", the user filter is reset
                    // to "0".
                    if (mStrUserId == mstruserid) {
                        mStrSearchGrid = "1";
                        getLeaveHistory();
                    } else {
                        mStrUserId = "0";
                        mStrSearchGrid = "1";
                        getLeaveHistory();
                    }

                }
            });
            // Same flow as the waiting tile, with search grid "2".
            layoutApproved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setHeadingColor(layoutApproved, id_todo_heading_approved_h, txtApprovedH);
                    mScroll.resetState();
                    mPage = 0;

                    if (mStrUserId == mstruserid) {
                        mStrSearchGrid = "2";
                        getLeaveHistory();
                    } else {
                        mStrUserId = "0";
                        mStrSearchGrid = "2";
                        getLeaveHistory();
                    }

                }
            });
            // Same flow as the waiting tile, with search grid "3".
            layoutRejected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setHeadingColor(layoutRejected, id_todo_heading_rejected_h, txtRejectedH);
                    mScroll.resetState();
                    mPage = 0;

                    if (mStrUserId == mstruserid) {
                        mStrSearchGrid = "3";
                        getLeaveHistory();
                    } else {
                        mStrUserId = "0";
                        mStrSearchGrid = "3";
                        getLeaveHistory();
                    }

                }
            });
            // Same flow as the waiting tile, with search grid "0".
            layoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setHeadingColor(layoutAll, id_todo_heading_all_h, txtAllH);
                    mScroll.resetState();
                    mPage = 0;
                    if (mStrUserId == mstruserid) {
                        mStrSearchGrid = "0";
                        getLeaveHistory();
                    } else {
                        mStrUserId = "0";
                        mStrSearchGrid = "0";
                        getLeaveHistory();
                    }
                }
            });

            tvtotaldays = findViewById(R.id.tvtotaldays);

            spuserspinner = findViewById(R.id.spuserspinner);
            sptypespinner = findViewById(R.id.sptypespinner);
            sptostatusspinner = findViewById(R.id.sptostatusspinner);
            spfromstatusspinner = findViewById(R.id.spfromstatusspinner);
            spleavestatusspinner = findViewById(R.id.spleavestatusspinner);

            leaveStatusLayout = findViewById(R.id.linearLayout62);
            leaveHistoryLaout = findViewById(R.id.id_leave_history_layout);
            leaveAddLayout = findViewById(R.id.id_leave_add_layout);

            // Today in yyyy-MM-dd, the format reverseDate expects; the add item later reuses
            // currentdate to reset both dates.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            currentdate = df.format(c);
            tvfromdate.setText(reverseDate(currentdate));
            tvtodate.setText(reverseDate(currentdate));

            // Must run before userlistdata: it creates userList synchronously, and userlistdata's
            // response appends names to that list.
            loadspinnerdata();

            // In standard mode the user spinner is filled from getusersList. Otherwise the dialog
            // is built first because the getAssignedUsers response calls
            // assignedUserAdapter.setList.
            if (Utils.getInstance().isStandaredApp())
                userlistdata();
            else {
                initAssignedUserDialog();
                getAssignedUsers();
            }

            // Hides any open soft keyboard, then opens the from-date picker.
            tvfromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    updateDate();
                }
            });

            // Same as the from-date click, but opens the to-date picker.
            tvtodate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    updateDates();
                }
            });

            // Keeps userid_spinner in step with the user spinner; the Volley add path sends it as
            // user_id.
            spuserspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (Utils.getInstance().isStandaredApp()) {
                        // Position 0 is skipped, so userid_spinner keeps its previous value ("0"
                        // at first) when the first entry is chosen.
                        if (position != 0) {
                            try {
                                // userList was filled from userarray in the same order, so the
                                // spinner position is also the array index.
                                JSONObject jsonObject = userarray.getJSONObject(position);
                                userid_spinner = jsonObject.getString("user_id");
                            } catch (JSONException e) {
                                errorLog("spuserspinner", "JsonException " + e.toString());
                            }
                        }
                    } else {
                        // Looks the name up in the assigned users; if two users share a full name,
                        // the last match wins.
                        for (int i = 0; i < assignedUsersList.size(); i++) {
                            if (assignedUsersList.get(i).full_name.equals(String.valueOf(spuserspinner.getSelectedItem())))
                                userid_spinner = assignedUsersList.get(i).user_id;
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            sptypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The spinner position is the index into typearray, because typeList was built
                    // from it in order.
                    try {
                        JSONObject jsonObject = typearray.getJSONObject(position);
                        typeid_spinner = jsonObject.getString("leave_request_type_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorLog("sptypespinner", "JsonException " + e.toString());
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spfromstatusspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {

                    try {
                        JSONObject jsonObject = fromstatusarray.getJSONObject(position);
                        // The total days is recomputed because the half-day deduction in
                        // setTotalDays depends on this id.
                        fromstatusid_spinner = jsonObject.getString("leave_from_date_status_id");
                        setTotalDays(tvfromdate.getText().toString(), tvtodate.getText().toString());
                    } catch (JSONException ex) {
                        Log.e("spfromstatusspinner", ex.toString());
                        errorLog("spfromstatusspinner", "Exception " + ex.toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            sptostatusspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                    try {
                        JSONObject jsonObject = tostatusarray.getJSONObject(position);
                        // Recomputed here too, since the to-status id also changes the total.
                        tostatusid_spinner = jsonObject.getString("leave_to_date_status_id");
                        setTotalDays(tvfromdate.getText().toString(), tvtodate.getText().toString());
                    } catch (JSONException ex) {
                        Log.e("sptostatusspinner", ex.toString());
                        errorLog("sptostatusspinner", "Exception " + ex.toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            spleavestatusspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    try {
                        // The position indexes leavestatusarray directly; the id is sent as
                        // leave_request_status_id.
                        JSONObject jsonObject = leavestatusarray.getJSONObject(position);
                        leaverequestid_spinner = jsonObject.getString("leave_request_status_id");
                    } catch (JSONException e) {
                        Log.e(TAG, "spleavestatusspinner: ", e);
                        errorLog("spleavestatusspinner", "JsonException " + e.toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            RecyclerView mRecyclerView = findViewById(R.id.id_recycler_view);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            mRecyclerView.addItemDecoration(dividerItemDecoration);

            // Specify an adapter
            historyRespList = new ArrayList<>();
            // The adapter starts with an empty list; getLeaveHistory later hands it the loaded
            // list through setList.
            leaveHistoryAdapter = new LeaveHistoryAdapter(this, historyRespList);
            mRecyclerView.setAdapter(leaveHistoryAdapter);

            // onLoadMore stores the requested page and fetches it; the response checks that page
            // against mPage, so it is dropped if paging restarted meanwhile.
            mScroll = new EndlessRecyclerViewScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    mPage = page;
                    getLeaveHistory();
                    // This runs before the request completes; the response notifies the adapter
                    // again once the rows have arrived.
                    leaveHistoryAdapter.notifyDataSetChanged();
                }
            };
            mRecyclerView.addOnScrollListener(mScroll);

            // Only the edit button of a row acts; other clicks fall through with no effect.
            leaveHistoryAdapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int pos) {
                    try {
                        if (v.getId() == R.id.id_leave_list_edit) {
                            // Marks the form as an edit, so save sends UpdateLeaveNew for this
                            // row.
                            bEdit = true;
                            leaveHistoryResp = historyRespList.get(pos);
                            // The leave status spinner is shown only when the app allows leave
                            // approval.
                            if (Utils.getInstance().isLeaveApprove())
                                leaveStatusLayout.setVisibility(View.VISIBLE);
                            else
                                leaveStatusLayout.setVisibility(View.GONE);

                            leaveHistoryLaout.setVisibility(View.GONE);
                            leaveAddLayout.setVisibility(View.VISIBLE);
                            cMenuItemAdd.setVisible(false);
                            cMenuItemSave.setVisible(true);
                            cmenuitemall.setVisible(false);
                            cmenuitemsearch.setVisible(false);

                            edreason.setText(leaveHistoryResp.reason);
                            edcomments.setText(leaveHistoryResp.comment);
                            // from_date and to_date arrive as yyyy-MM-dd and are shown as
                            // dd-MM-yyyy, the format setTotalDays and checkDate parse.
                            tvfromdate.setText(reverseDate(leaveHistoryResp.from_date));
                            tvtodate.setText(reverseDate(leaveHistoryResp.to_date));
                            // Computed with the status ids held before the spinners below move;
                            // the status listeners recompute when their selection changes.
                            setTotalDays(tvfromdate.getText().toString(), tvtodate.getText().toString());

                            spuserspinner = findViewById(R.id.spuserspinner);
                            // If a record's id is missing from a map, get returns null and the int
                            // cast throws; the catch below logs it and the remaining spinners keep
                            // their old positions.
                            int typeselPos = (int) typeMapPos.get(leaveHistoryResp.leave_request_type_id);
                            sptypespinner.setSelection(typeselPos);
                            int tostatusPos = (int) toStatusMapPos.get(leaveHistoryResp.leave_to_date_status_id);
                            sptostatusspinner.setSelection(tostatusPos);
                            int fromstatusPos = (int) fromStatusMapPos.get(leaveHistoryResp.leave_from_date_status_id);
                            spfromstatusspinner.setSelection(fromstatusPos);
                            int leaveReqPos = (int) leaveReqIdMapPos.get(leaveHistoryResp.leave_request_status_id);
                            spleavestatusspinner.setSelection(leaveReqPos);

                            // leaveUserIdMapPos is filled only by getAssignedUsers, so in standard
                            // mode this lookup finds nothing.
                            int lPos = (int) leaveUserIdMapPos.get(leaveHistoryResp.user_id);
                            spuserspinner.setSelection(lPos);
                        }
                    } catch (Exception e) {
                        Log.e("onItemClick", e.toString());
                        errorLog("leaveHistoryAdapter item click", "Exception " + e.toString());
                    }
                }
            });

        } catch (Exception e) {
            errorLog("OnCreate", e.toString());
            Log.e(TAG, "OnCreate: ", e);
        }
    }

    /**
     * Looks up the view with the same id as v and paints it crm when i is 0, colorPrimaryDark
     * otherwise.
     */
    private void changeColor(View v, int i) {
        LinearLayout mBox = findViewById(v.getId());
        if (i == 0) {
            mBox.setBackgroundColor(getResources().getColor(R.color.crm));
        } else {
            mBox.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mStrSearchGrid = "1";
        mScroll.resetState();
        mPage = 0;
        getLeaveHistory();
    }

    /**
     * Both dates are parsed as dd-MM-yyyy; Math.abs makes the count the same whichever date is
     * later, and checkDate rejects a reversed range on save.
     */
    private void setTotalDays(String stringFromDate, String stringToDate) {
        try {
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date d1 = df.parse(stringFromDate);
            Date d2 = df.parse(stringToDate);
            long diff = Math.abs(d1.getTime() - d2.getTime());
            // Rounding to whole days before the +1 absorbs a daylight-saving hour, so the range is inclusive:
            // from 01-03-2024 to 03-03-2024 gives 2 whole days apart plus 1, so 3.0 days.
            differencedate = (Math.round(diff / (1000.0 * 60 * 60 * 24)) + 1);
            // A from-status id other than "1" takes off half a day: 01-03-2024 to 03-03-2024 with
            // from status "2" gives 3.0 - 0.5 = 2.5.
            if (!fromstatusid_spinner.equals("1")) {
                differencedate = (double) differencedate - 0.5;
            }
            // The to-status deduction applies only while the total is above 1. One day with both
            // statuses not "1" goes 1.0 to 0.5 and stops; two days go 2.0 to 1.5 to 1.0.
            if (!tostatusid_spinner.equals("1")) {
                if (differencedate > 1)
                    differencedate = (double) differencedate - 0.5;
            }
            // Shown as the double's text, such as "2.5"; add and update send this text trimmed as
            // Difference_In_Days.
            tvtotaldays.setText(String.valueOf(differencedate));
        } catch (ParseException e) {
            // On a parse failure tvtotaldays and differencedate keep their previous values.
            Log.e("setTotalDays", e.toString());
            errorLog("setTotalDays", "Exception " + e.toString());
        }
    }

    @Override
    protected void onResume() {
        // getIntent keeps returning the launching intent, so every resume with flag "0" sends
        // updateFCM again for the same notification id.
        try {
            Intent in = getIntent();
            flag = in.getStringExtra("flag");
            if (flag != null)
                if (flag.equals("0")) {
                    Notificationid = in.getStringExtra("notificationid");
                    updateFCM();
                }
        } catch (Exception e) {
            Log.e("onCreate", e.getMessage());
        }
        super.onResume();
    }
    private void updateFCM() {
        // Sends the session user id and the notification id; the response is only logged and
        // changes no screen state.
        Call<Integer> call = BaseActivity.apiInterface.updateFCM(Userid, Notificationid);
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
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
    /**
     * Turns yyyy-MM-dd into dd-MM-yyyy, for example "2018-08-30" into "30-08-2018"; on a parse
     * failure it logs and returns an empty string.
     */
    private String reverseDate(String leaveDate) {

        String retDate = "";
        //Expected Input - 2018-08-30
        try {
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            DateFormat reverseDF = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            retDate = reverseDF.format(f.parse(leaveDate));
        } catch (ParseException e) {
            Log.e(TAG, "reverseDate: ", e);
            errorLog("reverseDate", "Exception " + e.toString());
        }
        return retDate;
    }

    /**
     * Shows the spinner, posts one page request and fills the list and tile counts from the reply;
     * every caller sets mPage, mStrUserId and mStrSearchGrid first.
     */
    private void getLeaveHistory() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);

        LeaveHistoryBody leaveHistoryBody = new LeaveHistoryBody();
        // Dates, type and status filters are always empty or "0"; only the user and the search
        // grid change between calls.
        leaveHistoryBody.from_date = "";
        leaveHistoryBody.to_date = "";
        leaveHistoryBody.user_id = mStrUserId;
        leaveHistoryBody.leave_request_type_id = "0";
        leaveHistoryBody.leave_request_status_id = "0";
        leaveHistoryBody.search_grid = mStrSearchGrid;

        String companyId = String.valueOf(sessionLite.getliteCompanyid());
        String user_Id = String.valueOf(sessionLite.getliteUserid());

        // The page is captured now, so the callback can compare it with whatever mPage holds when
        // the reply arrives.
        final int page = mPage;
        Call<LeaveHistoryResp> call = BaseActivity.apiInterface.getLeaveHistory(companyId, user_Id, String.valueOf(mPage), leaveHistoryBody);
        call.enqueue(new Callback<LeaveHistoryResp>() {
            @Override
            public void onResponse(Call<LeaveHistoryResp> call, Response<LeaveHistoryResp> response) {
                avLoadingIndicatorView.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {
                        // The page this request asked for decides: page 0 replaces the whole list
                        // with the response, and later pages append to it.
                        if (page > 0) {
                            // A later page is dropped if a reset or another load moved mPage on
                            // while it was in flight.
                            if (page != mPage)
                                return;
                            historyRespList.addAll(response.body().data);
                        } else {
                            // The field now points at the response list, and setList hands the
                            // same list to the adapter, so row clicks and the display index the
                            // same rows.
                            historyRespList = response.body().data;
                        }

                        leaveHistoryAdapter.setList(historyRespList);
                        leaveHistoryAdapter.notifyDataSetChanged();

                        // Counts come from the first grid_summery element; if that list is empty,
                        // get(0) throws after the rows are already shown, and the catch logs it.
                        txtWaitingH.setText(response.body().grid_summery.get(0).Waitlist);
                        txtApprovedH.setText(response.body().grid_summery.get(0).Approved);
                        txtRejectedH.setText(response.body().grid_summery.get(0).Rejected);
                        txtAllH.setText(response.body().grid_summery.get(0).All_count);

                        // The no-result image shows only when the list is empty after this page is
                        // applied.
                        if (historyRespList.size() > 0) {
                            imgNoResult.setVisibility(View.GONE);
                            avLoadingIndicatorView.setVisibility(View.GONE);
                        } else {
                            imgNoResult.setVisibility(View.VISIBLE);
                        }
                    }


                } catch (Exception e) {
                    Log.e(TAG, "getLeaveHistory: ", e);
                    errorLog("getLeaveHistory", "Exception " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<LeaveHistoryResp> call, Throwable t) {
                // On failure the list keeps its previous rows and only a short toast is shown.
                avLoadingIndicatorView.setVisibility(View.GONE);
                Toast.makeText(AddleaveActivity.this, "Unable to load leave history", Toast.LENGTH_SHORT).show();
                errorLog("getLeaveHistory onFailure", "Exception " + t.toString());
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The four menu items are stored here; the visibility changes elsewhere need them, so they
        // assume the menu has already been created.
        getMenuInflater().inflate(R.menu.add_leave_activity_menu, menu);
        cMenuItemAdd = menu.findItem(R.id.action_add);
        cMenuItemSave = menu.findItem(R.id.action_save);
        cmenuitemall = menu.findItem(R.id.id_action_all);
        cmenuitemsearch = menu.findItem(R.id.id_action_search);
        return true;
    }

    /**
     * Spinner position of the session user, set by getAssignedUsers; it stays 0 in standard mode
     * and is used by the add item to preselect the user.
     */
    int lPos = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        cmenuitemsearch.setVisible(true);
        cmenuitemall.setVisible(false);

        int id = item.getItemId();


        // In standard mode assignedUsersList stays empty, so this check also keeps the never-built
        // dialog from being shown.
        if (id == R.id.id_action_search) {
            if (assignedUsersList.size() > 1)
                mAssignedUserDialog.show();
        }
        cmenuitemsearch.setVisible(false);
        cmenuitemall.setVisible(true);

        // Opens an empty form: hides the list and the status spinner, swaps add for save and
        // resets every field to its first entry and today's date.
        if (id == R.id.action_add) {
            try {
                imgNoResult.setVisibility(View.GONE);
                leaveStatusLayout.setVisibility(View.GONE);
                leaveHistoryLaout.setVisibility(View.GONE);
                leaveAddLayout.setVisibility(View.VISIBLE);
                cMenuItemAdd.setVisible(false);
                cMenuItemSave.setVisible(true);
                cmenuitemall.setVisible(false);
                cmenuitemsearch.setVisible(false);
                // The ids are set straight to "1"; a spinner whose selection changes to 0 then
                // replaces its id with the id at position 0.
                tostatusid_spinner = "1";
                fromstatusid_spinner = "1";
                typeid_spinner = "1";
                spuserspinner.setSelection(lPos);
                sptypespinner.setSelection(0);
                sptostatusspinner.setSelection(0);
                spfromstatusspinner.setSelection(0);
                spleavestatusspinner.setSelection(0);
                tvfromdate.setText(reverseDate(currentdate));
                tvtodate.setText(reverseDate(currentdate));
                // With both dates today and both status ids "1", this shows 1.0.
                setTotalDays(tvfromdate.getText().toString(), tvtodate.getText().toString());
                edcomments.setText("");
                edreason.setText("");
                // Clears the edit flag so save adds instead of updating.
                bEdit = false;
            } catch (Exception e) {
                Log.e(TAG, "onOptionsItemSelected: ", e);
                errorLog("onOptionsItemSelected- action_add", "Exception " + e.toString());
            }
        }
        if (id == R.id.id_action_all) {
            getAllMethod();
        }

        if (id == R.id.action_save) {

            try {
                // This branch runs only when every field is empty or "0" at once; otherwise the
                // checks below report the first missing field.
                if (edreason.getText().toString().length() == 0 && edcomments.getText().toString().length() == 0 && typeid_spinner.equals("0") && userid_spinner.equals("0") && fromstatusid_spinner.equals("0") && tostatusid_spinner.equals("0")) {
                    edreason.setError("Reason is required");
                    edcomments.setError("Comment is required");
                    // getSelectedView is cast to TextView, so the spinner item layout must have a
                    // TextView root; anything else throws into the catch below.
                    TextView errorText = (TextView) spuserspinner.getSelectedView();
                    errorText.setError("User is required");
                    errorText = (TextView) sptypespinner.getSelectedView();
                    errorText.setError("Leave Type is required");
                    errorText = (TextView) spfromstatusspinner.getSelectedView();
                    errorText.setError("FromStatus is required");
                    errorText = (TextView) sptostatusspinner.getSelectedView();
                    errorText.setError("ToStatus is required");
                    Toast.makeText(AddleaveActivity.this, "Please fill the mandatory fields", Toast.LENGTH_SHORT).show();
                } else if (edreason.getText().toString().length() == 0) {
                    edreason.setError("Reason is required");
                    Toast.makeText(AddleaveActivity.this, "Please Select Leave Status ", Toast.LENGTH_SHORT).show();
                } else if (spuserspinner.getSelectedItem().toString().equals("SELECT")) {
                    Toast.makeText(AddleaveActivity.this, "Please Select User", Toast.LENGTH_SHORT).show();
                } else if (sptypespinner.getSelectedItem().toString().equals("SELECT")) {
                    Toast.makeText(AddleaveActivity.this, "Please Select Leave Type", Toast.LENGTH_SHORT).show();
                } else if (spfromstatusspinner.getSelectedItem().toString().equals("SELECT")) {
                    Toast.makeText(AddleaveActivity.this, "Please Select From Status", Toast.LENGTH_SHORT).show();
                } else if (sptostatusspinner.getSelectedItem().toString().equals("SELECT")) {
                    Toast.makeText(AddleaveActivity.this, "Please Select To Status", Toast.LENGTH_SHORT).show();
                } else if (checkDate()) {
                    // An edit always goes through UpdateLeaveNew; a new leave uses the Volley path
                    // in standard mode and Retrofit otherwise.
                    if (bEdit)
                        UpdateLeaveNew();
                    else if (Utils.getInstance().isStandaredApp())
                        Addleave();
                    else
                        AddLeaveNew();
                } else {
                    Toast.makeText(AddleaveActivity.this, "From Date Less Than To Date ", Toast.LENGTH_SHORT).show();
                }
                cmenuitemsearch.setVisible(false);
                cmenuitemall.setVisible(false);

            } catch (Exception e) {
                Log.e(TAG, "onOptionsItemSelected: ", e);
                errorLog("onOptionsItemSelected- action_save ", "Exception " + e.toString());
            }

        } else if (id == android.R.id.home) {
            // onBackPressed closes the form if it is open, then the search item is shown again.
            onBackPressed();
            cmenuitemsearch.setVisible(true);
            cmenuitemall.setVisible(false);
            return true;
        }


        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the user filter, reloads from page 0 with search grid "1" and shows search instead of
     * all.
     */
    public void getAllMethod() {
        cmenuitemsearch.setVisible(true);
        cmenuitemall.setVisible(false);
        mStrUserId = "0";
        mStrSearchGrid = "1";
        mScroll.resetState();
        mPage = 0;
        getLeaveHistory();
    }

    @Override
    public void onBackPressed() {
        // A visible save item means the form is open, so back returns to the list instead of
        // leaving the activity.
        if (cMenuItemSave.isVisible()) {
            leaveHistoryLaout.setVisibility(View.VISIBLE);
            leaveAddLayout.setVisibility(View.GONE);
            cMenuItemAdd.setVisible(true);
            cmenuitemall.setVisible(false);
            cmenuitemsearch.setVisible(true);
            cMenuItemSave.setVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns false only when the to-date is strictly before the from-date; equal dates and parse
     * failures return true.
     */
    private boolean checkDate() {

        boolean retVal = true;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date fromDate = sdf.parse(tvfromdate.getText().toString());
            Date toDate = sdf.parse(tvtodate.getText().toString());

            if (toDate.before(fromDate)) {
                retVal = false;
            }
        } catch (ParseException e) {
            Log.e(TAG, "checkDate: ", e);
            errorLog("checkDate", "Exception " + e.toString());
        }

        return retVal;

    }

    /**
     * Sends a new leave with master id "0"; the user is always the session user, not the spinner's
     * choice.
     */
    private void AddLeaveNew() {

        String companyId = String.valueOf(sessionLite.getliteCompanyid());
        String user_Id = String.valueOf(sessionLite.getliteUserid());

        LeaveReqBody leaveReqBody = new LeaveReqBody();
        leaveReqBody.leave_request_master_id = "0";
        leaveReqBody.user_id = user_Id;
        leaveReqBody.leave_request_type_id = typeid_spinner;
        leaveReqBody.reason = edreason.getText().toString();
        // Dates are sent in the dd-MM-yyyy text shown on screen.
        leaveReqBody.from_date = tvfromdate.getText().toString();
        leaveReqBody.leave_from_date_status_id = fromstatusid_spinner;
        leaveReqBody.comment = edcomments.getText().toString();
        leaveReqBody.to_date = tvtodate.getText().toString();
        leaveReqBody.leave_to_date_status_id = tostatusid_spinner;
        leaveReqBody.leave_request_status_id = leaverequestid_spinner;
        leaveReqBody.company_id = companyId;
        leaveReqBody.status_id = "1";
        leaveReqBody.Difference_In_Days = tvtotaldays.getText().toString().trim();

        Call<LeaveReqBody> call = BaseActivity.apiInterface.setLeaveRequest(leaveReqBody);
        call.enqueue(new Callback<LeaveReqBody>() {
            @Override
            public void onResponse(Call<LeaveReqBody> call, Response<LeaveReqBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The toast shows only when the returned id is above 0; a non-numeric id
                        // throws, and the catch then skips the reload and the return to the list.
                        if (Integer.parseInt(response.body().leave_request_master_id) > 0) {
                            Toast.makeText(AddleaveActivity.this, "Leave Request Added", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The list is reloaded from page 0 and the form closed whether or not the
                    // response was successful.
                    mScroll.resetState();
                    mPage = 0;
                    getLeaveHistory();

                    leaveHistoryLaout.setVisibility(View.VISIBLE);
                    leaveAddLayout.setVisibility(View.GONE);
                    cMenuItemAdd.setVisible(true);
                    cMenuItemSave.setVisible(false);
                    cmenuitemsearch.setVisible(true);

                } catch (Exception e) {
                    errorLog("AddLeaveNew", "Exception " + e.toString());
                    Log.e(TAG, "AddLeaveNew: ", e);
                }
            }

            @Override
            public void onFailure(Call<LeaveReqBody> call, Throwable t) {
                // On failure only a log is sent; the form stays open with its values.
                errorLog("AddLeaveNew onFailure", "Exception " + t.toString());
            }
        });

    }

    /**
     * Updates the record chosen by the edit click: ids and user come from that row, fields from
     * the form, and created_user_id from the session.
     */
    private void UpdateLeaveNew() {

        String companyId = String.valueOf(sessionLite.getliteCompanyid());
        String user_Id = String.valueOf(leaveHistoryResp.user_id);

        LeaveReqBody leaveReqBody = new LeaveReqBody();
        leaveReqBody.leave_request_master_id = leaveHistoryResp.leave_request_master_id;
        // lid carries the same value as leave_request_master_id.
        leaveReqBody.lid = leaveHistoryResp.leave_request_master_id;
        leaveReqBody.user_id = user_Id;
        leaveReqBody.leave_request_type_id = typeid_spinner;
        leaveReqBody.reason = edreason.getText().toString();
        leaveReqBody.from_date = tvfromdate.getText().toString();
        leaveReqBody.leave_from_date_status_id = fromstatusid_spinner;
        leaveReqBody.comment = edcomments.getText().toString();
        leaveReqBody.to_date = tvtodate.getText().toString();
        leaveReqBody.leave_to_date_status_id = tostatusid_spinner;
        leaveReqBody.leave_request_status_id = leaverequestid_spinner;
        leaveReqBody.company_id = companyId;
        leaveReqBody.status_id = "1";
        leaveReqBody.Difference_In_Days = tvtotaldays.getText().toString().trim();
        leaveReqBody.created_user_id = String.valueOf(sessionLite.getliteUserid());

        // The serialized body is only written to the log; Retrofit builds the request body itself.
        Gson gson = new Gson();
        String strBody = gson.toJson(leaveReqBody);
        Log.e("strBody", strBody);
        Log.e("strBody", String.valueOf(sessionLite.getliteUserid()));

        // On success or not, the response handler reloads page 0 and returns to the list.
        Call<LeaveReqBody> call = BaseActivity.apiInterface.updateLeaveRequest(leaveReqBody);
        call.enqueue(new Callback<LeaveReqBody>() {
            @Override
            public void onResponse(Call<LeaveReqBody> call, Response<LeaveReqBody> response) {
                try {
                    if (response.isSuccessful()) {
                        Toast.makeText(AddleaveActivity.this, "Leave Request Updated", Toast.LENGTH_SHORT).show();
                    }

                    mScroll.resetState();
                    mPage = 0;
                    getLeaveHistory();

                    leaveHistoryLaout.setVisibility(View.VISIBLE);
                    leaveAddLayout.setVisibility(View.GONE);
                    cMenuItemAdd.setVisible(true);
                    cMenuItemSave.setVisible(false);
                    cmenuitemsearch.setVisible(true);

                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    errorLog("UpdateLeaveNew", "Exception " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<LeaveReqBody> call, Throwable t) {
                errorLog("UpdateLeaveNew onFailure", "Exception " + t.toString());
            }
        });

    }

    /**
     * Standard-mode add: a Volley PUT to insertLeaveRequest whose JSON body is built from the form
     * when Volley requests it.
     */
    private void Addleave() {

        String url = Config.LITE_URL_DEFAULT + "insertLeaveRequest";

        StringRequest strReq = new StringRequest(Request.Method.PUT, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // Any non-empty reply counts as added; an empty reply leaves the form open and
                    // shows nothing.
                    if (response.length() != 0) {
                        Toast.makeText(AddleaveActivity.this, "Leave Request Added", Toast.LENGTH_SHORT).show();

                        mScroll.resetState();
                        mPage = 0;
                        getLeaveHistory();

                        leaveHistoryLaout.setVisibility(View.VISIBLE);
                        leaveAddLayout.setVisibility(View.GONE);
                        cMenuItemAdd.setVisible(true);
                        cMenuItemSave.setVisible(false);
                        cmenuitemsearch.setVisible(true);
                    }
                } catch (Exception esqlite) {
                    Log.e(TAG, "Addleave: ", esqlite);
                    errorLog("Addleave", "Exception " + esqlite.toString());
                }
            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                errorLog("Addleave VolleyError", "Exception " + error.toString());
                Log.e(TAG, "Addleave VolleyError: ", error);
            }
        })

        {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return null;
            }

            @Override
            public byte[] getBody() {

                JSONObject jsonObject = new JSONObject();
                try {
                    // The body is written into a fresh jsonObject that holds only these leave
                    // fields.
                    jsonObject.put("user_id", userid_spinner);
                    jsonObject.put("leave_request_type_id", typeid_spinner);
                    jsonObject.put("reason", edreason.getText().toString());
                    jsonObject.put("from_date", tvfromdate.getText().toString());
                    jsonObject.put("leave_from_date_status_id", fromstatusid_spinner);
                    jsonObject.put("comment", edcomments.getText().toString());
                    jsonObject.put("to_date", tvtodate.getText().toString());
                    jsonObject.put("leave_to_date_status_id", tostatusid_spinner);
                    jsonObject.put("leave_request_status_id", leaverequestid_spinner);
                    jsonObject.put("company_id", sessionLite.getliteCompanyid());
                    // status_id is the number 1 here, and this body has no Difference_In_Days,
                    // unlike the Retrofit add and update.
                    jsonObject.put("status_id", 1);
                } catch (JSONException e) {
                    errorLog("Addleave getbody json error", "JsonException " + e.toString());
                    Log.e(TAG, "Addleave getBody Json error: ", e);
                }

                try {
                    // The JSON text is sent as UTF-8 bytes; the UnsupportedEncodingException catch
                    // ends in returning null.
                    return jsonObject.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Addleave getBody: ", e);
                    errorLog("Addleave getbody", "JsonException " + e.toString());
                }
                return null;
            }

        };
        // Queued without a tag, unlike the two GET requests below.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Loads the users assigned to the session user, fills and locks the user spinner and gives the
     * list to the search dialog.
     */
    private void getAssignedUsers() {
        // A new userList replaces the one loadspinnerdata created, which in this mode is never
        // filled.
        userList = new ArrayList<String>();
        String companyId = String.valueOf(sessionLite.getliteCompanyid());
        String user_Id = String.valueOf(sessionLite.getliteUserid());

        Call<List<AssignedUsers>> call = BaseActivity.apiInterface.getAssignedUsers(companyId, user_Id, "user");
        call.enqueue(new Callback<List<AssignedUsers>>() {
            @Override
            public void onResponse(Call<List<AssignedUsers>> call, Response<List<AssignedUsers>> response) {
                try {
                    if (response.isSuccessful()) {
                        assignedUsersList = response.body();
                        for (int i = 0; i < assignedUsersList.size(); i++) {
                            userList.add(assignedUsersList.get(i).full_name);
                            // The session user's index becomes lPos and their id becomes
                            // userid_spinner.
                            if (assignedUsersList.get(i).user_id.equals(String.valueOf(sessionLite.getliteUserid()))) {
                                lPos = i;
                                userid_spinner = assignedUsersList.get(i).user_id;
                            }
                            // Maps each user id to its spinner position for the edit path.
                            leaveUserIdMapPos.put(assignedUsersList.get(i).user_id, i);
                        }
                        AddleaveActivity.this.spuserspinner.setAdapter(new ArrayAdapter(AddleaveActivity.this, android.R.layout.simple_spinner_dropdown_item, userList));
                        AddleaveActivity.this.spuserspinner.setSelection(lPos);
                        // Disabled, so the form always shows the session user; the search dialog
                        // is how another user's history is viewed.
                        spuserspinner.setEnabled(false);

                        // The dialog adapter gets the same list object that assignedUsersList now
                        // holds, which its click handler indexes into.
                        assignedUserAdapter.setList(assignedUsersList);
                        assignedUserAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    Log.e(TAG, "getAssignedUsers else: ", e);
                    errorLog("getAssignedUsers else", "Exception " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<AssignedUsers>> call, Throwable t) {
                Log.e("getAssignedUsers", t.toString());
                errorLog("getAssignedUsers onFailure", "Exception " + t.toString());
            }
        });
    }

    /**
     * Standard mode: loads the company's users and shows their full names in the user spinner.
     */
    private void userlistdata() {

        String orgID = String.valueOf(sessionLite.getliteCompanyid());
        String Org = Config.LITE_URL_DEFAULT + "getusersList/";
        String requrl = Org + orgID;

        StringRequest strReq = new StringRequest(Request.Method.GET, requrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    userarray = new JSONArray(response);
                    int t = userarray.length();

                    if (t > 0) {
                        for (int j = 0; j < t; j++) {
                            String full_user_name = userarray.getJSONObject(j).getString("full_name");
                            // Names go into the userList created by loadspinnerdata, in array
                            // order, which the user spinner listener relies on.
                            userList.add(full_user_name);
                        }

                    }
                    // The application context is used for the adapter; the item and dropdown
                    // layouts match the other spinners.
                    userAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, userList);
                    userAdapter.setDropDownViewResource(R.layout.spinner_item);
                    spuserspinner.setAdapter(userAdapter);
                    userAdapter.notifyDataSetChanged();

                } catch (JSONException ex) {
                    Toast.makeText(AddleaveActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                    errorLog("userlistdata", "Exception " + ex.toString());
                    ex.printStackTrace();
                }

            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "userlistdata VolleyError: ", error);
                errorLog("userlistdata VolleyError", "Exception " + error.toString());
            }
        });
        // Queued with the tag "req_login", the same tag loadspinnerdata uses.
        AppController.getInstance().addToRequestQueue(strReq, "req_login");

    }

    /**
     * Fetches type, from-status, to-status and leave-status choices for the company and fills the
     * four spinners.
     */
    private void loadspinnerdata() {

        String companyId = String.valueOf(sessionLite.getliteCompanyid());
        String Org = Config.LITE_URL_DEFAULT + "GetLeaveDDs/";
        String requrl = Org + companyId;
        // userList is created here, before the request is queued, so userlistdata can later append
        // to it.
        userList = new ArrayList<String>();
        typeList = new ArrayList<String>();

        fromstatusList = new ArrayList<String>();
        tostatusList = new ArrayList<String>();
        leavestatusList = new ArrayList<String>();

        StringRequest strReq = new StringRequest(Request.Method.GET, requrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    jsonObject = new JSONObject(response);
                    typearray = jsonObject.getJSONArray("Leave_request_type");
                    int t = typearray.length();
                    if (t > 0) {
                        for (int j = 0; j < t; j++) {
                            // Each id is mapped to its index, which is also its spinner position;
                            // a repeated id keeps the later index.
                            String key = typearray.getJSONObject(j).getString("leave_request_type_id");
                            String value = typearray.getJSONObject(j).getString("leave_request_type_name");
                            typeList.add(value);
                            typeMapPos.put(key, j);
                        }
                    }
                    fromstatusarray = jsonObject.getJSONArray("from_date_status");
                    int y = fromstatusarray.length();
                    if (y > 0) {
                        for (int j = 0; j < y; j++) {
                            String fromkey = fromstatusarray.getJSONObject(j).getString("leave_from_date_status_id");
                            String fromvalue = fromstatusarray.getJSONObject(j).getString("from_date_status_name");
                            fromstatusList.add(fromvalue);
                            fromStatusMapPos.put(fromkey, j);
                        }
                    }

                    tostatusarray = jsonObject.getJSONArray("to_date_status");
                    int z = tostatusarray.length();
                    if (z > 0) {
                        for (int j = 0; j < z; j++) {
                            String tokey = tostatusarray.getJSONObject(j).getString("leave_to_date_status_id");
                            String tovalue = tostatusarray.getJSONObject(j).getString("to_date_status_name");
                            tostatusList.add(tovalue);
                            toStatusMapPos.put(tokey, j);
                        }
                    }

                    leavestatusarray = jsonObject.getJSONArray("leave_request_status");
                    int k = leavestatusarray.length();
                    if (k > 0) {
                        for (int j = 0; j < k; j++) {
                            String leavestatuskey = leavestatusarray.getJSONObject(j).getString("leave_request_status_id");
                            String leavestatusvalue = leavestatusarray.getJSONObject(j).getString("leave_request_status_name");
                            leavestatusList.add(leavestatusvalue);
                            leaveReqIdMapPos.put(leavestatuskey, j);
                        }
                    }

                    // Adapters are created only after all four arrays parse, so a JSON error
                    // leaves every spinner without items.
                    typeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, typeList);
                    fromstatusAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, fromstatusList);
                    tostatusAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, tostatusList);
                    leavestatusAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, leavestatusList);

                    typeAdapter.setDropDownViewResource(R.layout.spinner_item);
                    fromstatusAdapter.setDropDownViewResource(R.layout.spinner_item);
                    tostatusAdapter.setDropDownViewResource(R.layout.spinner_item);
                    leavestatusAdapter.setDropDownViewResource(R.layout.spinner_item);

                    sptypespinner.setAdapter(typeAdapter);
                    spfromstatusspinner.setAdapter(fromstatusAdapter);
                    sptostatusspinner.setAdapter(tostatusAdapter);
                    spleavestatusspinner.setAdapter(leavestatusAdapter);

                    typeAdapter.notifyDataSetChanged();
                    fromstatusAdapter.notifyDataSetChanged();
                    tostatusAdapter.notifyDataSetChanged();
                    leavestatusAdapter.notifyDataSetChanged();

                } catch (JSONException ex) {
                    // Arrays parsed before the failing one stay stored in their fields even though
                    // no adapter is set.
                    Log.e("LoadSpinner", ex.toString());
                    errorLog("strReq", "JsonException " + ex.toString());
                    ex.printStackTrace();
                } catch (Exception ex) {
                    Log.e("LoadSpinner", ex.toString());
                    errorLog("strReq", "Exception " + ex.toString());
                    ex.printStackTrace();
                }

            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "loadspinnerdata VolleyError: ", error);
                errorLog("loadspinnerdata VolleyError", "Exception " + error.toString());
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "req_login");


    }

    /**
     * Writes the picked date into the shared calendar and then into the from-date field.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // DatePicker and Calendar both count months from 0, so the month passes through
            // unchanged.
            dateTime.set(Calendar.YEAR, year);
            dateTime.set(Calendar.MONTH, monthOfYear);
            dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    /**
     * Uses Locale.US for the from-date text, while setTotalDays and reverseDate use the default
     * locale.
     */
    private void updateLabel() {


        tvfromdate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(dateTime.getTime()));
        setTotalDays(tvfromdate.getText().toString(), tvtodate.getText().toString());

    }

    /**
     * Same as dateSetListener, but ends in updateLabels, which writes the to-date field.
     */
    DatePickerDialog.OnDateSetListener dforinvoice = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            dateTime.set(Calendar.YEAR, year);
            dateTime.set(Calendar.MONTH, monthOfYear);
            dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabels();
        }
    };

    private void updateLabels() {

        // Formats the to-date and recomputes the total with the current from-date.
        tvtodate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(dateTime.getTime()));
        setTotalDays(tvfromdate.getText().toString(), tvtodate.getText().toString());
    }


    /**
     * Opens the from-date picker on the shared calendar's date.
     */
    private void updateDate() {
        new DatePickerDialog(this,
                dateSetListener,
                dateTime.get(Calendar.YEAR),
                dateTime.get(Calendar.MONTH),
                dateTime.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Opens the to-date picker on the same shared date.
     */
    private void updateDates() {

        new DatePickerDialog(this,
                dforinvoice,
                dateTime.get(Calendar.YEAR),
                dateTime.get(Calendar.MONTH),
                dateTime.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Builds the untitled search dialog whose list picks the user for the history filter; the
     * dialog's add button is hidden.
     */
    private void initAssignedUserDialog() {

        mAssignedUserDialog = new Dialog(this);
        mAssignedUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAssignedUserDialog.setContentView(R.layout.dlg_assigned_users);

        RecyclerView mRecyclerView = mAssignedUserDialog.findViewById(R.id.id_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mAssignedUserDialog.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // The adapter starts with the empty initial list; getAssignedUsers later swaps in the
        // loaded users with setList.
        assignedUserAdapter = new AssignedUserAdapter(this, assignedUsersList, 0);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(assignedUserAdapter);

        Button mAddBtn = mAssignedUserDialog.findViewById(R.id.id_add_btn);
        mAddBtn.setVisibility(View.GONE);

        assignedUserAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                try {
                    // Both fields get the same string object, so the tiles' == test keeps this
                    // user as the filter.
                    mStrUserId = assignedUsersList.get(pos).user_id;
                    Log.d("mstruserid", mStrUserId);
                    mstruserid = assignedUsersList.get(pos).user_id;
                    Log.d("mstruserid", mstruserid);
                    // Search grid "0" loads all statuses, but the tile highlight is left as it
                    // was.
                    mStrSearchGrid = "0";
                    mScroll.resetState();
                    mPage = 0;
                    getLeaveHistory();
                    mAssignedUserDialog.dismiss();
                } catch (Exception e) {
                    errorLog("initAssignedUserDialog", "Exception " + e.toString());
                    Log.e(TAG, "initAssignedUserDialog: ", e);
                }

            }
        });

    }

    /**
     * Repaints all four tiles in their own colors with white text, then marks the chosen tile with
     * a white background and black text.
     */
    private void setHeadingColor(LinearLayout mLayout, TextView mheadHeading, TextView msubHeading) {
        layoutAll.setBackgroundColor(getResources().getColor(R.color.ToDoYellow));
        layoutApproved.setBackgroundColor(getResources().getColor(R.color.ToDoBlue));
        layoutWaiting.setBackgroundColor(getResources().getColor(R.color.ToDoGreen));
        layoutRejected.setBackgroundColor(getResources().getColor(R.color.ToDoRed));

        id_todo_heading_waiting_h.setTextColor(getResources().getColor(R.color.White));
        id_todo_heading_approved_h.setTextColor(getResources().getColor(R.color.White));
        id_todo_heading_rejected_h.setTextColor(getResources().getColor(R.color.White));
        id_todo_heading_all_h.setTextColor(getResources().getColor(R.color.White));
        txtWaitingH.setTextColor(getResources().getColor(R.color.White));
        txtApprovedH.setTextColor(getResources().getColor(R.color.White));
        txtRejectedH.setTextColor(getResources().getColor(R.color.White));
        txtAllH.setTextColor(getResources().getColor(R.color.White));

        mheadHeading.setTextColor(getResources().getColor(R.color.Black));
        msubHeading.setTextColor(getResources().getColor(R.color.Black));
        mLayout.setBackgroundColor(getResources().getColor(R.color.White));

    }

    /**
     * Sends a failure report to the server when error logging is on; onCreate turns it on.
     */
    private void errorLog(String method, String message) {
        if (!Utils.getInstance().isErrorLog()) {
            return;
        }

        LogErrorBody logErrorBody = new LogErrorBody();
        logErrorBody.company = sessionLite.getliteCompanyName();
        // The username is the session user's full name with a fixed suffix.
        logErrorBody.username = sessionLite.getliteuserfullname() + " - 224";
        // The module is the class name plus the method label passed in, such as "AddleaveActivity
        // setTotalDays".
        logErrorBody.module = TAG + " " + method;
        logErrorBody.message = message;

        Gson gson = new Gson();
        String sAuthBody = gson.toJson(logErrorBody);
        Log.e(TAG, "body - " + sAuthBody);
        // The server reply and any failure are only logged; a report is never retried.
        BaseActivity.apiInterface.logError(logErrorBody).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e(TAG, "getMobileUserLoginXXX ");
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "getMobileUserLoginXXX " + t.toString());
            }
        });
    }

}
