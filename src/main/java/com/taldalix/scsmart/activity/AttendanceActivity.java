/*
 * Shows the attendance records for one day in a list, fetched as JSON by a Volley GET request.
 * onCreate stores today's date in globalyearandmonth and globalday and issues the first load
 * through attendancemethod. The calendar menu item later overwrites those two fields and reloads
 * through the same method. attendancemethod clears attendancelist, then rebuilds it and a fresh
 * AttendanceAdapter from the response, toggling the list, empty image, no-internet text and
 * progress bar. getAssignedUsers and getUserlist fill the spinner from the network, set
 * selectedcompanyuserid from the chosen name and reload through attendancemethod.
 */
package com.taldalix.scsmart.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.adapter.AttendanceAdapter;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.bean.AttendanceBean;
import com.taldalix.scsmart.session.SessionLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class AttendanceActivity extends AppCompatActivity{

    RecyclerView recycleriew;
    List<AttendanceBean> attendancelist;
    AttendanceBean attendancebean;
    JSONArray cmpnyusers;
    SessionLite sessionLite;
    TextView txtnointernet;
    ImageView txtnoattendancedata;
    ProgressBar attendanceprogress;
    /**
     * Overwritten for every row parsed in attendancemethod, so after a load they hold the values
     * of the last row only.
     */
    String fullname, designationname, checkintime, checkouttime, checkinlocation, checkoutlocation, checkinoutdifference;
    AttendanceAdapter adapter;
    Spinner spcmpnyusers;
    /**
     * selectedcompanyuserid starts as "0" and is set by the spinner listeners, with "0" also
     * standing for the "Select" entry in getUserlist.
     */
    String selectedcompanyuser, selectedcompanyuserid;
    ArrayList<String> companyuserslist;

    String Month, Year, Day;
    DatePickerDialog datePickerDialog;
    /**
     * globalyearandmonth ("yyyy-MM") and globalday are the date pieces that attendancemethod reads
     * each time it builds its URL.
     */
    String globalyearandmonth, globalday, getdate, todaystring;
    List<AssignedUsers> assignedUsersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        sessionLite = new SessionLite(this);

        getSupportActionBar().setTitle("Attendance");
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        attendancelist = new ArrayList<>();
        selectedcompanyuserid = "0";
        companyuserslist = new ArrayList<>();
        spcmpnyusers = findViewById(R.id.spassignedusersid);
        txtnointernet = findViewById(R.id.txtnointernetid);
        txtnoattendancedata = findViewById(R.id.id_no_result_img);
        attendanceprogress = findViewById(R.id.attendanceprogressid);

        Date c = Calendar.getInstance().getTime();

        // The underscore pattern makes the split below yield exactly three parts: year, two-digit
        // month and two-digit day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
        todaystring = df.format(c);

        String[] s = todaystring.split("_");
        String yearformated = s[0];
        String monthformated = s[1];
        String dayformatted = s[2];

        //Current year and Month Initializer
        globalyearandmonth = yearformated + "-" + monthformated;
        globalday = dayformatted;


        recycleriew = (RecyclerView) findViewById(R.id.recyclerview);
        recycleriew.setHasFixedSize(true);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getApplicationContext());
        recycleriew.setLayoutManager(layoutmanager);
        recycleriew.setItemAnimator(new DefaultItemAnimator());
        recycleriew.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // The request completes asynchronously, so the visibility lines below run first and show
        // the loading state until a listener replaces it.
        attendancemethod();



        recycleriew.setVisibility(View.GONE);
        txtnoattendancedata.setVisibility(View.GONE);
        txtnointernet.setVisibility(View.GONE);
        attendanceprogress.setVisibility(View.VISIBLE);



    }

    public void attendancemethod() {

        // Path segments in order: company id, year-month, a literal 0, the session user id, a
        // literal 1, then the day.
        String attendenceurl = Config.LITE_URL_DEFAULT + "ShowDailyReport/" + sessionLite.getliteCompanyid() + "/" + globalyearandmonth + "/0/" + sessionLite.getliteUserid() + "/1/" + globalday;
        Log.e("mmm",attendenceurl);


        // Clearing and notifying first keeps the old rows from showing while the new request is in
        // flight.
        attendancelist.clear();
        if (recycleriew.getAdapter() != null) {
            recycleriew.getAdapter().notifyDataSetChanged();
        }

        StringRequest attendenceRequest = new StringRequest(Request.Method.GET, attendenceurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");

                    // An empty "result" array shows the no-data image instead of the list; a
                    // missing "result" key throws JSONException and goes to the catch below.
                    if(jsonArray.length()==0)
                    {
                        recycleriew.setVisibility(View.GONE);
                        txtnoattendancedata.setVisibility(View.VISIBLE);
                        txtnointernet.setVisibility(View.GONE);
                        attendanceprogress.setVisibility(View.GONE);
                    }
                    else {
                        recycleriew.setVisibility(View.VISIBLE);
                        txtnoattendancedata.setVisibility(View.GONE);
                        txtnointernet.setVisibility(View.GONE);
                        attendanceprogress.setVisibility(View.GONE);

                        // Cleared again here because another load started in the meantime may
                        // already have added rows to the shared list.
                        attendancelist.clear();
                        for (int j = 0; j < jsonArray.length(); j++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(j);

                            fullname = jsonObject1.getString("full_name");
                            designationname = jsonObject1.getString("designation_name");
                            checkintime = jsonObject1.getString("check_in_time");
                            checkouttime = jsonObject1.getString("check_out_time");
                            checkinlocation = jsonObject1.getString("check_in_location");
                            checkoutlocation = jsonObject1.getString("check_out_location");
                            checkinoutdifference = jsonObject1.getString("chech_in_out_diff");

                            // Each getString throws if its key is absent, which aborts the whole
                            // loop, so one incomplete row leaves the list partly filled and shows
                            // the exception text.
                            attendancebean = new AttendanceBean(fullname, designationname, checkintime, checkouttime, checkinlocation, checkoutlocation, checkinoutdifference, "");
                            attendancelist.add(attendancebean);
                        }
                        // A new adapter is built and attached on every successful load rather than
                        // reusing the previous one.
                        adapter = new AttendanceAdapter(AttendanceActivity.this, attendancelist);
                        recycleriew.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AttendanceActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any Volley error, not only a lost connection, shows the no-internet text and
                // hides the progress bar.
                recycleriew.setVisibility(View.GONE);
                txtnoattendancedata.setVisibility(View.GONE);
                txtnointernet.setVisibility(View.VISIBLE);
                attendanceprogress.setVisibility(View.GONE);

            }
        });

        AppController.getInstance().addToRequestQueue(attendenceRequest);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.showcalendarmenu, menu);
        MenuItem addleavemenu = menu.findItem(R.id.addleave);
        // The add-leave item is hidden when Utils reports the standard app variant.
        if (Utils.getInstance().isStandaredApp()) {
            addleavemenu.setVisible(false);
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {

                onBackPressed();
                break;
            }

            case R.id.calendar: {
                // The picker opens on today's date, not on the date currently shown.
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);


                datePickerDialog = new DatePickerDialog(
                        // date picker dialog
                        AttendanceActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int yeardatepicker, int monthofyear, int dayofmonth) {

                        Year = String.valueOf(yeardatepicker);
                        // DatePicker months are zero-based, so 2 becomes "3", which is then padded
                        // to "03" for the "yyyy-MM" form.
                        Month = String.valueOf(monthofyear + 1);
                        Day = String.valueOf(dayofmonth);

                        if (Month.length() == 1) {
                            Month = "0" + Month;
                        }

                        getdate = Year + "-" + Month;

                        globalyearandmonth = getdate;
                        Log.e("ggg",globalyearandmonth);
                        // Day is not zero-padded, so day 7 is sent as "7", while onCreate sends
                        // "07" from the formatter.
                        globalday = Day;

                        // Reloads with the new date fields; the adapter built on the next line is
                        // not attached to the RecyclerView.
                        attendancemethod();
                        adapter = new AttendanceAdapter(AttendanceActivity.this, attendancelist);
                        adapter.notifyDataSetChanged();

                    }
                }, year, month, day);
                datePickerDialog.show();
                break;
            }

            case R.id.addleave: {
                Intent addleave = new Intent(AttendanceActivity.this, AddleaveActivity.class);
                startActivity(addleave);

                break;
            }


        }


        // Handled items still return the superclass result instead of returning true themselves.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void getAssignedUsers() {
        String company_id = String.valueOf(sessionLite.getliteCompanyid());
        String user_id = String.valueOf(sessionLite.getliteUserid());
        String apptype ="user";

        // apiInterface is static and is assigned in BaseActivity.onCreate, so this call needs a
        // BaseActivity to have been created earlier in the process.
        Call<List<AssignedUsers>> call = BaseActivity.apiInterface.getAssignedUsers(company_id,user_id,apptype);
        call.enqueue(new Callback<List<AssignedUsers>>() {
            @Override
            public void onResponse(Call<List<AssignedUsers>> call, retrofit2.Response<List<AssignedUsers>> response) {
                int selcetedindex = 0;
                if (response.isSuccessful()) {
                    assignedUsersList = response.body();

                    // Names are appended to companyuserslist without clearing it, so a second call
                    // adds them again.
                    for (int i = 0; i < assignedUsersList.size(); i++) {
                        companyuserslist.add(assignedUsersList.get(i).full_name);
                        // If several entries carry the session user's id, the last one wins; if
                        // none match, index 0 is selected and selectedcompanyuserid keeps its
                        // previous value.
                        if (assignedUsersList.get(i).user_id.equals(String.valueOf(sessionLite.getliteUserid()))) {
                            selcetedindex = i;
                            selectedcompanyuserid = assignedUsersList.get(i).user_id;

                        }
                    }


                    spcmpnyusers.setAdapter(new ArrayAdapter(AttendanceActivity.this, android.R.layout.simple_spinner_dropdown_item, companyuserslist));

                    // Preselecting the session user's entry means the spinner starts on that user
                    // rather than the first name.
                    spcmpnyusers.setSelection(selcetedindex);
                    spcmpnyusers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            for (int i1 = 0; i1 < assignedUsersList.size(); i1++) {

                                // The id is looked up by matching the display name, so duplicate
                                // full names resolve to the last matching user.
                                if (assignedUsersList.get(i1).full_name.equals(String.valueOf(spcmpnyusers.getSelectedItem()))) {
                                    selectedcompanyuserid = assignedUsersList.get(i1).user_id;
                                }

                            }
                            attendancemethod();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }

                    });

                }
            }

            @Override
            public void onFailure(Call<List<AssignedUsers>> call, Throwable t) {
                Log.e("getAssignedUsers",String.valueOf(t.getMessage()));
            }
        });
    }

    public void getUserlist() {

        // "Select" sits at index 0, so spinner positions are offset by one from the indexes of
        // cmpnyusers.
        companyuserslist.add("Select");

        String userurl = Config.LITE_URL_DEFAULT + "getCompanyUsers/" + sessionLite.getliteCompanyid() + "/0";
        StringRequest getrequest = new StringRequest(userurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The response must be a bare JSON array of user objects; anything else throws
                    // and shows the exception as a toast.
                    cmpnyusers = new JSONArray(response);
                    for (int i = 0; i < cmpnyusers.length(); i++) {

                        String companyusername = cmpnyusers.getJSONObject(i).getString("full_name");
                        companyuserslist.add(companyusername);

                    }

                    spcmpnyusers.setAdapter(new ArrayAdapter(AttendanceActivity.this, android.R.layout.simple_spinner_dropdown_item, companyuserslist));

                    spcmpnyusers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            attendancelist.clear();
                            int userattendance = i;
                            // Position 0 is the "Select" placeholder; any other position is a real
                            // user whose id is found by name.
                            if (userattendance != 0) {
                                try {
                                    selectedcompanyuser = spcmpnyusers.getSelectedItem().toString();

                                    for (int j = 0; j < cmpnyusers.length(); j++) {
                                        if (cmpnyusers.getJSONObject(j).getString("full_name").equals(selectedcompanyuser)) {
                                            selectedcompanyuserid = cmpnyusers.getJSONObject(j).getString("user_id");
                                        }
                                    }

                                    attendancelist.clear();
                                    attendancemethod();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                attendancelist.clear();
                                // Choosing "Select" resets the id to "0" and reloads after a 500
                                // ms delay on the main thread, while a real user reloads at once.
                                selectedcompanyuserid = "0";

                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        attendancemethod();
                                    }
                                }, 500);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AttendanceActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(getrequest);

    }


}
