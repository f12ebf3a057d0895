/*
 * Collects client search filters on one screen and passes them as intent extras to
 * ClientsListActivity. On creation it reads the company id from SessionLite and sends one Volley
 * PUT request; the JSON reply fills the assigned-user, region and sort-by spinners. Toggles, radio
 * buttons, date pickers and spinner listeners only write into fields of this activity, and the
 * spinner listeners turn a chosen row back into an id from the cached JSON arrays. The save menu
 * action reads all of that state, builds JSON-array strings and the date texts, starts the list
 * screen and closes this one. The fromwhere extra received at start decides which fromwhere value
 * the list screen gets, both on save and on back.
 */
package com.taldalix.scsmart.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.session.SessionLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listeners set up in onCreate write into these fields, and onOptionsItemSelected reads them
 * back when the save item is pressed.
 */
public class AdvancedsearchActivity extends AppCompatActivity {
    private Spinner assignedUserSpinner,regionSpinner,sortbySpinner,savedsearchSpinner;
    SessionLite sessionLite;
    String Companyid,spinnerdataurl,fromwhere;
    JSONObject jsonObject;
    /**
     * Raw arrays from the dropdown reply, kept so a spinner position can be mapped back to its id;
     * spinner row n is element n-1 here because row 0 is the Select placeholder.
     */
    JSONArray jarryAssignedUser,jarrayRegion,jarraySortby;
    ArrayList<String> assignedUserList,regionList,sortbyList;
    ArrayAdapter<String> assignedUserAdapter,regionAdapter,sortbyAdapter;
    int pendingCount;
    TextView tvenduser,tvdistributer,tvvendor,tvclientcompany,tvothers,tvfromdate,tvtodate;
    ActionBar actionBar;
    RadioButton ascradiobutton,descradiobutton;
    /**
     * One flag per client-type toggle; each starts false and flips on every tap. It decides both
     * the toggle's look and whether its type code is sent on save.
     */
    Boolean enduserpressed=false,distributerpressed=false,vendorpressed=false,clientcompanyrpressed=false,otherspressed=false;
    /**
     * Last ids picked in the spinners. They change only when a non-placeholder row is chosen, so
     * they keep the previous value if the user goes back to Select; the save action therefore
     * checks the spinner text, not these fields.
     */
    String assigneduserid_spinner="0",regionid_spinner="0",sortby_spinner=" ",savedsearch_spinner="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advancedsearch);
        tvenduser = (TextView) findViewById(R.id.tvenduser);
        tvdistributer = (TextView) findViewById(R.id.tvdistributer);
        tvvendor = (TextView) findViewById(R.id.tvvendor);
        tvclientcompany = (TextView) findViewById(R.id.tvclientcompany);
        tvothers = (TextView) findViewById(R.id.tvothers);
        assignedUserSpinner = (Spinner) findViewById(R.id.spassigneduser);
        regionSpinner = (Spinner) findViewById(R.id.spregion);
        sortbySpinner =  (Spinner) findViewById(R.id.spsortby);
        savedsearchSpinner =  (Spinner) findViewById(R.id.spsavedsearch);
        ascradiobutton = (RadioButton) findViewById(R.id.ascradiobutton);
        descradiobutton = (RadioButton) findViewById(R.id.descradiobutton);
        tvfromdate = (TextView) findViewById(R.id.tvfromdate);
        tvtodate = (TextView) findViewById(R.id.tvtodate);
        sessionLite =new SessionLite(this);
        // Concatenating with an empty string turns whatever the session getter returns into text
        // for the URL.
        Companyid = ""+sessionLite.getliteCompanyid();
        // The company id ends the path, so the dropdown reply is for that company.
        spinnerdataurl = Config.LITE_URL_DEFAULT+"getOrdersearchDropdowns/"+Companyid;
        // Read once here and consulted again on save and on back to choose the fromwhere value
        // passed on to ClientsListActivity.
        fromwhere= getIntent().getStringExtra("fromwhere");
        // Ascending is the default, so save sends asc unless the user picks descending.
        ascradiobutton.setChecked(true);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        actionBar.setTitle("Advanced Search");
        // Starts the asynchronous fetch. The spinners have no adapters until the reply arrives,
        // and by then the listeners below are already attached.
        loadspinnerdata();
        // The two radio buttons are kept mutually exclusive by hand: each click checks itself and
        // unchecks the other, so exactly one order is checked at save time.
        ascradiobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ascradiobutton.setChecked(true);
                descradiobutton.setChecked(false);
            }
        });
        descradiobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descradiobutton.setChecked(true);
                ascradiobutton.setChecked(false);
            }
        });
        // Hides the soft keyboard before the date dialog opens; the from and to handlers differ
        // only in which picker they show.
        tvfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                updateDate1();
            }
        });
        tvtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                updateDate2();
            }
        });
        // Each client-type label works as a toggle. The first tap switches to the red clicked
        // background with white text and sets its flag; the next tap restores the grey border and
        // grey text and clears the flag. The four handlers below follow the same pattern, each
        // with its own flag.
        tvenduser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enduserpressed){
                    tvenduser.setBackgroundResource(R.drawable.greyborderbackground);
                    tvenduser.setTextColor(Color.parseColor("#999999"));
                    enduserpressed=false;
                }else {
                    tvenduser.setBackgroundResource(R.drawable.buttonredbackgroundclicked);
                    tvenduser.setTextColor(Color.parseColor("#ffffff"));
                    enduserpressed = true;
                }
            }
        });
        tvdistributer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (distributerpressed){
                    tvdistributer.setBackgroundResource(R.drawable.greyborderbackground);
                    tvdistributer.setTextColor(Color.parseColor("#999999"));
                    distributerpressed=false;
                }else {
                    tvdistributer.setBackgroundResource(R.drawable.buttonredbackgroundclicked);
                    tvdistributer.setTextColor(Color.parseColor("#ffffff"));
                    distributerpressed=true;
                }
            }
        });
        tvvendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vendorpressed){
                    tvvendor.setBackgroundResource(R.drawable.greyborderbackground);
                    tvvendor.setTextColor(Color.parseColor("#999999"));
                    vendorpressed=false;
                }else {
                    tvvendor.setBackgroundResource(R.drawable.buttonredbackgroundclicked);
                    tvvendor.setTextColor(Color.parseColor("#ffffff"));
                    vendorpressed=true;
                }
            }
        });
        tvclientcompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clientcompanyrpressed){
                    tvclientcompany.setBackgroundResource(R.drawable.greyborderbackground);
                    tvclientcompany.setTextColor(Color.parseColor("#999999"));
                    clientcompanyrpressed=false;
                }else {
                    tvclientcompany.setBackgroundResource(R.drawable.buttonredbackgroundclicked);
                    tvclientcompany.setTextColor(Color.parseColor("#ffffff"));
                    clientcompanyrpressed=true;
                }
            }
        });
        tvothers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherspressed){
                    tvothers.setBackgroundResource(R.drawable.greyborderbackground);
                    tvothers.setTextColor(Color.parseColor("#999999"));
                    otherspressed=false;
                }else {
                    tvothers.setBackgroundResource(R.drawable.buttonredbackgroundclicked);
                    tvothers.setTextColor(Color.parseColor("#ffffff"));
                    otherspressed=true;
                }
            }
        });
        // Maps the chosen row to a user_id: picking row 3 reads jarryAssignedUser element 2.
        // Android also calls this with position 0 when the adapter is set, and that empty branch
        // leaves the previous id in place. A JSON error is only printed, so the id keeps its old
        // value.
        assignedUserSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id){
                if(position==0){

                }else {
                    try {
                        // position 0 is the "Select" placeholder, so data is offset by one
                        JSONObject json_data = jarryAssignedUser.getJSONObject(position-1);
                        assigneduserid_spinner = json_data.getString("user_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            public void onNothingSelected(AdapterView<?> parentView){}});
        // Same mapping for regions, storing region_master_id from the element one below the row.
        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id){
                if(position==0){

                }else {
                    try {
                        JSONObject json_data = jarrayRegion.getJSONObject(position-1);
                        regionid_spinner = json_data.getString("region_master_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            public void onNothingSelected(AdapterView<?> parentView){}});
        // Same mapping for the sort options, storing save_search_sort_code.
        sortbySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id){
                if(position==0){

                }else {
                    try {
                        JSONObject json_data = jarraySortby.getJSONObject(position-1);
                        sortby_spinner = json_data.getString("save_search_sort_code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            public void onNothingSelected(AdapterView<?> parentView){}});
    }

    /**
     * Builds the three spinner lists and asks the server for their contents. Each list begins with
     * Select, so row 0 is a placeholder and the listeners subtract one to find the JSON element.
     */
    private void loadspinnerdata() {
        assignedUserList = new ArrayList<>();
        regionList = new ArrayList<>();
        sortbyList = new ArrayList<>();
        assignedUserList.add("Select");
        regionList.add("Select");
        sortbyList.add("Select");
        // The reply is a JSON object with users, client_region and save_search_sort arrays. Volley
        // runs these callbacks on the main thread, so the spinners can be updated directly.
        StringRequest strReq = new StringRequest(Request.Method.PUT,spinnerdataurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The three arrays are read in order. A missing key or field throws before any
                    // adapter is set, which leaves the spinners empty even if some lists already
                    // hold entries.
                    jsonObject = new JSONObject(response);
                    jarryAssignedUser = jsonObject.getJSONArray("users");
                    int lenArray = jarryAssignedUser.length();
                    // The length check only skips the loop for an empty array; that list then
                    // holds just Select.
                    if(lenArray > 0) {
                        for(int jIndex = 0; jIndex < lenArray; jIndex++) {
                            JSONObject json_data = jarryAssignedUser.getJSONObject(jIndex);
                            assignedUserList.add(json_data.getString("full_name"));
                        }
                    }
                    jarrayRegion = jsonObject.getJSONArray("client_region");
                    lenArray = jarrayRegion.length();
                    if(lenArray > 0) {
                        for(int jIndex = 0; jIndex < lenArray; jIndex++) {
                            JSONObject json_data = jarrayRegion.getJSONObject(jIndex);
                            regionList.add(json_data.getString("region_name"));
                        }
                    }
                    jarraySortby = jsonObject.getJSONArray("save_search_sort");
                    lenArray = jarraySortby.length();
                    if(lenArray > 0) {
                        for(int jIndex = 0; jIndex < lenArray; jIndex++) {
                            JSONObject json_data = jarraySortby.getJSONObject(jIndex);
                            sortbyList.add(json_data.getString("save_search_sort_name"));
                        }
                    }
                    // Adapters are created only after all three lists are complete. The closed
                    // spinner uses spinner_customized_layout and the open dropdown uses
                    // spinner_item.
                    assignedUserAdapter= new ArrayAdapter<>(getApplicationContext(),R.layout.spinner_customized_layout,assignedUserList);
                    regionAdapter= new ArrayAdapter<>(getApplicationContext(),R.layout.spinner_customized_layout,regionList);
                    sortbyAdapter= new ArrayAdapter<>(getApplicationContext(),R.layout.spinner_customized_layout,sortbyList);
                    assignedUserAdapter.setDropDownViewResource(R.layout.spinner_item);
                    regionAdapter.setDropDownViewResource(R.layout.spinner_item);
                    sortbyAdapter.setDropDownViewResource(R.layout.spinner_item);
                    // Setting an adapter selects row 0 in its spinner, which the listeners ignore.
                    assignedUserSpinner.setAdapter(assignedUserAdapter);
                    regionSpinner.setAdapter(regionAdapter);
                    sortbySpinner.setAdapter(sortbyAdapter);
                    assignedUserAdapter.notifyDataSetChanged();
                    regionAdapter.notifyDataSetChanged();
                    sortbyAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A parse failure is shown to the user as the exception text, and the spinners
                    // stay without adapters.
                    Toast.makeText(AdvancedsearchActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are shown only in a toast, and the spinners stay empty.
                Toast.makeText(AdvancedsearchActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,"req_login");
    }
    /**
     * Inflates search_menu, whose action_save item triggers the search in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    /**
     * On action_save, turns the recorded filter state into intent extras and opens
     * ClientsListActivity. On the up arrow, closes this screen and goes through onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            String fromdate="",todate="";
            JSONArray clienttypearrayjson = new JSONArray();
            JSONArray regionarrayjson = new JSONArray();
            JSONArray assignedperssonarrayjson = new JSONArray();
            // Codes are added in the fixed order of the toggles, so pressing distributer and
            // others gives ["2","5"]. With no toggle pressed the extra is [].
            if(enduserpressed){
                clienttypearrayjson.put("1");
            }
            if(distributerpressed){
                clienttypearrayjson.put("2");
            }
            if(vendorpressed){
                clienttypearrayjson.put("3");
            }
            if(clientcompanyrpressed){
                clienttypearrayjson.put("4");
            }
            if(otherspressed){
                clienttypearrayjson.put("5");
            }
            // The region and user arrays carry at most one id each. They are empty when the
            // spinner shows Select, which also covers the case where an earlier id is still
            // stored. Comparing against the Select text works because the adapter items are plain
            // strings.
            if(regionSpinner.getSelectedItem()!=null && !regionSpinner.getSelectedItem().equals("Select")){
                regionarrayjson.put(regionid_spinner);
            }
            if(assignedUserSpinner.getSelectedItem()!=null && !assignedUserSpinner.getSelectedItem().equals("Select")){
                assignedperssonarrayjson.put(assigneduserid_spinner);
            }
            String sortbycode;
            // An empty sort code is sent when no sort option is chosen, rather than the field's
            // initial single space.
            if(sortbySpinner.getSelectedItem()!=null && !sortbySpinner.getSelectedItem().equals("Select")){
                sortbycode=sortby_spinner;
            }else {
                sortbycode="";
            }
            // The click handlers keep exactly one button checked, so asc being unchecked means
            // desc.
            String order = "asc";
            if(ascradiobutton.isChecked()){
                order="asc";
            }else {
                order="desc";
            }
            // Dates are taken as displayed: yyyy-MM-dd after a pick, otherwise whatever text the
            // layout gave the label.
            fromdate=tvfromdate.getText().toString();
            todate=tvtodate.getText().toString();
            Intent myintent = new Intent(this, ClientsListActivity.class);
            myintent.putExtra("clienttypearray",clienttypearrayjson.toString());
            myintent.putExtra("assigneduserarray",assignedperssonarrayjson.toString());
            myintent.putExtra("regionarray",regionarrayjson.toString());
            myintent.putExtra("savesearchsortcode",sortbycode);
            myintent.putExtra("order",order);
            // clientscard and advancedsearchclients both lead to advancedsearchclients, and
            // checkinmenu leads to advancedsearchcheckin. Any other origin adds no fromwhere
            // extra.
            if(fromwhere.equals("clientscard")||fromwhere.equals("advancedsearchclients")){
                myintent.putExtra("fromwhere","advancedsearchclients");
            }else if(fromwhere.equals("checkinmenu")){
                myintent.putExtra("fromwhere","advancedsearchcheckin");
            }
            myintent.putExtra("fromdate",fromdate);
            myintent.putExtra("todate",todate);
            // This screen finishes after starting the list, so back from the list does not return
            // here.
            startActivity(myintent);
            finish();
            return true;
        }else if (id == android.R.id.home) {
            finish();
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Replaces normal back navigation: instead of only popping this screen, it finishes it and
     * starts a new ClientsListActivity. clientscard and advancedsearchclients map back to
     * clientscard, and every other origin maps to checkinmenu.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent myintent = new Intent(getApplicationContext(), ClientsListActivity.class);
        if(fromwhere.equals("clientscard")||fromwhere.equals("advancedsearchclients")){
            myintent.putExtra("fromwhere","clientscard");
        }else{
            myintent.putExtra("fromwhere","checkinmenu");
        }
        startActivity(myintent);
    }
    /**
     * One Calendar backs both date pickers. Each dialog opens on the date last picked in either
     * one, starting from the current date.
     */
    Calendar dateTime = Calendar.getInstance();
    /**
     * Writes the picked day into the shared calendar and then shows it in the from label. The
     * month arrives zero-based, which is what Calendar.MONTH expects.
     */
    DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            dateTime.set(Calendar.YEAR, year);
            dateTime.set(Calendar.MONTH, monthOfYear);
            dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel1();
        }

    };

    /**
     * Same as the from listener but fills the to label.
     */
    DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            dateTime.set(Calendar.YEAR, year);
            dateTime.set(Calendar.MONTH, monthOfYear);
            dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel2();
        }

    };

    /**
     * Formats with Locale.US so the output stays yyyy-MM-dd with Western digits whatever the
     * device language. A one-digit month or day is padded to two digits.
     */
    private void updateLabel1() {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        tvfromdate.setText(sdf.format(dateTime.getTime()));
    }

    private void updateLabel2() {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        tvtodate.setText(sdf.format(dateTime.getTime()));
    }
    /**
     * Opens the picker on the shared calendar's date; the chosen date reaches the from label only
     * through fromDateListener.
     */
    private void updateDate1() {
        new DatePickerDialog(this, fromDateListener, dateTime.get(Calendar.YEAR), dateTime.get(Calendar.MONTH), dateTime.get(Calendar.DAY_OF_MONTH)).show();
    }
    /**
     * Same as updateDate1, but the result goes through toDateListener to the to label.
     */
    private void updateDate2() {
        new DatePickerDialog(this, toDateListener, dateTime.get(Calendar.YEAR), dateTime.get(Calendar.MONTH), dateTime.get(Calendar.DAY_OF_MONTH)).show();
    }
}
