/*
 * Lets the user pick a company user and a from/to date range, then opens Travellogactivity with
 * those values as extras. onCreate starts getAssignedUsers, which loads asynchronously. It fills
 * the spinner names and a position-to-user-id map, and the spinner listener reads that map into
 * selectedcompanyuserid. The date fields start as the first of the current month and today, and
 * date pickers overwrite them with "year-month-dd" text. The search menu action reads both fields
 * and the chosen id; while the id is still "0" it substitutes the session's own user id.
 */
package com.taldalix.scsmart.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.session.SessionLite;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class Travellog_Search_Activity extends AppCompatActivity {

    /**
     * Spinner display names, index-aligned with the keys of leaveUserIdMapPos; getAssignedUsers
     * replaces this list with a new one.
     */
    ArrayList<String> companyuserslist;

    Spinner spcmpnyusers;
    JSONArray cmpnyusers;
    String userid, selectedcompanyuser;
    /**
     * "0" means no user has been chosen yet; the search action replaces it with the session user
     * id.
     */
    String selectedcompanyuserid = "0";
    SessionLite sessionLite;
    TextView txttodate, txtfromdate;
    List<AssignedUsers> assignedUsersList;
    String currentdate, fromdatetosend, todatetosend;
    /**
     * Spinner position (Integer key) to user_id string; the raw types make get return Object,
     * which is why callers wrap it in String.valueOf.
     */
    Map leaveUserIdMapPos = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travellog__search_);
        spcmpnyusers = findViewById(R.id.txttravelcompanyuserid);
        sessionLite = new SessionLite(this);
        txtfromdate = findViewById(R.id.txttravelfromdateid);
        txttodate = findViewById(R.id.txttraveltodateid);


        companyuserslist = new ArrayList<>();

        // The call is asynchronous, so the spinner has no adapter until the response arrives; the
        // listener below is attached before any items exist.
        getAssignedUsers();

        spcmpnyusers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // If the map has no entry for i, String.valueOf turns the null into the text "null".
                try {
                    selectedcompanyuserid = String.valueOf(leaveUserIdMapPos.get(i));
                } catch (Exception e) {
                    Log.e("spcmpnyusers", e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // back arrow enable
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //GEt current Date and Time
        Calendar calinstance = Calendar.getInstance();
        int year = calinstance.get(Calendar.YEAR);
        int day = calinstance.get(Calendar.DAY_OF_MONTH);
        int month = calinstance.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, hence the +1. Only the day is zero-padded, so month 3, day
        // 5 gives "...-3-05" and month 11, day 20 gives "...-11-20".
        month = month + 1;
        String day2 = String.valueOf(day);
        if (day2.length() == 1) {
            day2 = "0" + day2;
        }
        currentdate = year + "-" + month + "-" + day2;

        // The from-date default is day 01 of the current month, with the same unpadded month
        // format.
        String currentdate1 = year + "-" + month + "-" + "01";

        txtfromdate.setText(currentdate1);
        txttodate.setText(currentdate);


        //calender for onclick: from
        txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //for calender
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int tmonth = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(Travellog_Search_Activity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayofmonth) {

                        // The picker's month is zero-based too, and this builds the same format as
                        // the defaults so both fields read alike.
                        month = month + 1;
                        String days = String.valueOf(dayofmonth);
                        if (days.length() == 1) {
                            days = "0" + days;
                        }
                        String tempdate1 = year + "-" + month + "-" + days;
                        txtfromdate.setText(tempdate1);

                    }
                }, year, tmonth, day);
                datePickerDialog.show();
            }

        });


        //calender for onclick: to
        txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //for calender
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(Travellog_Search_Activity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayofmonth) {

                        // Same conversion as the from-date picker: the month is shifted by one and
                        // only the day is padded.
                        month = month + 1;
                        String days = String.valueOf(dayofmonth);
                        if (days.length() == 1) {
                            days = "0" + days;
                        }
                        String tempdate1 = year + "-" + month + "-" + days;

                        txttodate.setText(tempdate1);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.travellog_search_text_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.searchsearchitem:
                Intent i = new Intent(this, Travellogactivity.class);
                // Covers the cases where no user was picked or the user list never loaded; the
                // logged-in user's id is then sent and also kept in userid.
                if (selectedcompanyuserid.equals("0")) {
                    sessionLite = new SessionLite(this);
                    selectedcompanyuserid = userid = String.valueOf(sessionLite.getliteUserid());
                }
                i.putExtra("loggeduserid", selectedcompanyuserid);
                // The dates are sent exactly as the fields display them, in the "year-month-dd"
                // form built above.
                i.putExtra("fromdate", txtfromdate.getText().toString());
                i.putExtra("todate", txttodate.getText().toString());
                startActivity(i);
                // finish removes this screen, so going back from the results does not return here.
                finish();

                return true;

            case android.R.id.home:
                // This finishes the screen and then starts a fresh Travellogactivity with the
                // session user and today as both from and to, discarding any choice made here.
                onBackPressed();
                sessionLite = new SessionLite(this);
                userid = String.valueOf(sessionLite.getliteUserid());
                Intent intent = new Intent(getApplicationContext(), Travellogactivity.class);
                intent.putExtra("loggeduserid", userid);
                intent.putExtra("fromdate", currentdate);
                intent.putExtra("todate", currentdate);
                startActivity(intent);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks the shared BaseActivity.apiInterface for the users assigned to the session user,
     * passing the company id and "user". Results arrive on the Retrofit callback.
     */
    private void getAssignedUsers() {
        // A new list is made so that repeat calls do not append to old names; leaveUserIdMapPos is
        // not cleared, but keys 0..n-1 are overwritten.
        companyuserslist = new ArrayList<>();
        String companyid = String.valueOf(sessionLite.getliteCompanyid());
        String userid = String.valueOf(sessionLite.getliteUserid());
        retrofit2.Call<List<AssignedUsers>> call = BaseActivity.apiInterface.getAssignedUsers(companyid, userid, "user");
        call.enqueue(new Callback<List<AssignedUsers>>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<List<AssignedUsers>> call, @NonNull Response<List<AssignedUsers>> response) {
                try {
                    if (response.isSuccessful()) {
                        assignedUsersList = response.body();
                        int pos = 0;
                        for (int i = 0; i < assignedUsersList.size(); i++) {
                            companyuserslist.add(assignedUsersList.get(i).full_name);
                            // Preselects the logged-in user when present, and the last match wins.
                            // For example, session id "7" at index 2 sets pos to 2 and
                            // selectedcompanyuserid to "7".
                            if (assignedUsersList.get(i).user_id.equals(String.valueOf(sessionLite.getliteUserid()))) {
                                pos = i;
                                selectedcompanyuserid = assignedUsersList.get(i).user_id;
                            }
                            leaveUserIdMapPos.put(i, assignedUsersList.get(i).user_id);
                        }

                        ArrayAdapter cmpnycusrslstadapter = new ArrayAdapter(Travellog_Search_Activity.this, android.R.layout.simple_spinner_dropdown_item, companyuserslist);
                        spcmpnyusers.setAdapter(cmpnycusrslstadapter);
                        // setSelection triggers onItemSelected for pos, which re-reads the same id
                        // from the map.
                        spcmpnyusers.setSelection(pos);

                    }

                } catch (Exception e) {
                    // A null body or a null user_id throws inside the loop and is only logged,
                    // which can leave the spinner without an adapter.
                    Log.e("getAssignedUsers", e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<List<AssignedUsers>> call, @NonNull Throwable t) {
                // A network failure is only logged; selectedcompanyuserid stays "0", so search
                // falls back to the session user.
                Log.e("getAssignedUsers", String.valueOf(t.getMessage()));
            }
        });
    }

    //get userlist
    public void getUserlist() {

        // Appends a leading "Select" entry and then every company user's full_name to the existing
        // list without clearing it. Unlike getAssignedUsers, this fills no position-to-id map.
        companyuserslist.add("Select");
        String ULRtemp = Config.LITE_URL_DEFAULT + "getCompanyUsers/" + sessionLite.getliteCompanyid() + "/" + "0";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ULRtemp, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    cmpnyusers = new JSONArray(response);
                    for (int i = 0; i < cmpnyusers.length(); i++) {

                        JSONObject comusers = cmpnyusers.getJSONObject(i);
                        String companyuserfullname = comusers.getString("full_name");
                        companyuserslist.add(companyuserfullname);

                    }
                    ArrayAdapter cmpnycusrslstadapter = new ArrayAdapter(Travellog_Search_Activity.this, android.R.layout.simple_spinner_dropdown_item, companyuserslist);
                    spcmpnyusers.setAdapter(cmpnycusrslstadapter);


                } catch (JSONException e) {
                    Log.e("getUserlist", e.getMessage());
                }

            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The request runs on the app-wide Volley queue, and the empty error listener discards
        // failures.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

}
