/*
 * Shows a paged list of service records fetched over Retrofit, and picks the first loader from the
 * "activities" extra. Mode "1" posts a report body and fills serviceslist, while modes "2" and "3"
 * post an unfiltered body and fill servicelist. Two dialogs, a quick search and an advanced
 * search, write filter values into fields they share, and both search buttons send those values
 * through getserviceadvancedsearchlist. Picker lists for regions, users, statuses, service types
 * and eight dropdowns are fetched into adapters shown in a bottom sheet. Every list loader
 * replaces its list on page "0" and appends the later pages that a scroll listener asks for.
 */
package com.taldalix.scsmart.services.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.BottomSheetList;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.activity.HomeActivity;
import com.taldalix.scsmart.activity.UserManagementActivity;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.services.adapter.SearchRegionserviceadapter;
import com.taldalix.scsmart.services.adapter.ServiceAssignedUserPmsAdapter;
import com.taldalix.scsmart.services.adapter.ServiceListAdapter;
import com.taldalix.scsmart.services.adapter.ServiceRegionAdapter;
import com.taldalix.scsmart.services.adapter.ServiceStatusAdapter;
import com.taldalix.scsmart.services.adapter.Servicedd1adapter;
import com.taldalix.scsmart.services.adapter.Servicedd2adapter;
import com.taldalix.scsmart.services.adapter.Servicedd3adapter;
import com.taldalix.scsmart.services.adapter.Servicedd4adapter;
import com.taldalix.scsmart.services.adapter.Servicedd5adapter;
import com.taldalix.scsmart.services.adapter.Servicedd6adapter;
import com.taldalix.scsmart.services.adapter.Servicedd7adapter;
import com.taldalix.scsmart.services.adapter.Servicedd8adapter;
import com.taldalix.scsmart.services.adapter.Servicesearchassigneduseradapter;
import com.taldalix.scsmart.services.adapter.Servicesearchstatusadapter;
import com.taldalix.scsmart.services.adapter.Serviceslistadapter;
import com.taldalix.scsmart.services.adapter.ServicetypeAdapter;
import com.taldalix.scsmart.services.bean.CompanyFieldsResp;
import com.taldalix.scsmart.services.bean.Dropdownlistresp;
import com.taldalix.scsmart.services.bean.ServiceAssignedUsesPmsResp;
import com.taldalix.scsmart.services.bean.ServiceListBody;
import com.taldalix.scsmart.services.bean.ServiceListResp;
import com.taldalix.scsmart.services.bean.ServiceRegionListResp;
import com.taldalix.scsmart.services.bean.ServiceStatusListResp;
import com.taldalix.scsmart.services.bean.Servicelistreportbody;
import com.taldalix.scsmart.services.bean.Servicelistreportresp;
import com.taldalix.scsmart.services.bean.Servicetypelistresp;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnItemSelectedListener so the activity can be registered on updatespinner, but its
 * own onItemSelected and onNothingSelected are empty. The selection handling that takes effect is
 * the anonymous listener set afterwards in onCreate.
 */
public class ServiceListActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{
    RecyclerView recyclerviewservicelist;
    LinearLayoutManager linearLayoutManager;
    JSONObject jsonObject;
    ServiceListAdapter serviceListAdapter;
    Serviceslistadapter serviceslistadapter;
    SessionLite sessionLite;
    String CompanyId;
    String userid;
    /**
     * Replaced in onCreate by the session user id. Every service-list body sends it as
     * S_Login_User_ID, and the region and assigned-user fetches pass it with the company id.
     */
    String UserId = "";
    /**
     * Sent as the third argument of both status fetches, after the company id and the fixed "1".
     */
    String StatusType = "new_service";
    JSONArray enquirystatusarray;
    ImageView imgloading;
    AVLoadingIndicatorView avLoadingIndicatorView;
    JSONArray assignedarray;
    String getactivity;
    /**
     * fromdate and todate are overwritten in onCreate from the intent extras and are sent by the
     * mode "1" report loader. The search dialogs send the text of txtfromdate and txttodate
     * instead.
     */
    String fromdate = "";
    String todate = "";
    /**
     * servicelist backs serviceListAdapter for modes "2" and "3" and for every search.
     * serviceslist backs serviceslistadapter for mode "1". A page-0 response replaces the
     * reference, so each loader hands the new list to its adapter again after every response.
     */
    List<ServiceListResp.data> servicelist;
    List<Servicelistreportresp.Data> serviceslist;
    ServiceListResp.data servicelistresp;
    Servicelistreportresp.Data serviceelist;
    String serviceid;
    /**
     * The "userid" extra from the launching intent, sent as service_user_id in the report body. It
     * is separate from UserId, which comes from the session.
     */
    String gettinguserid;
    private boolean isEdit = false;
    MenuItem advancedsearch;
    MenuItem search;
    Dialog advancedsearchdialog;
    Dialog searchdialog;
    TextView txtregion;
    TextView txtsearchregion;
    String RegionId;
    JSONArray regionarray;
    TextView txtassigneduser;
    TextView txtsearchassigneduser;
    TextView txtstatus ;
    TextView txtsearchstatus;
    TextView txttodate;
    String assigneduserid;
    String searchassigneduserid;
    String statusid;
    /**
     * regionlisting, assignedlist and statuslisting are shared by both dialogs. A pick in either
     * dialog replaces the list with a single id, and the next search from either button sends
     * whatever was picked last.
     */
    List<String> regionlisting;
    List<String> searchregionlisting;
    String searchregionid;
    String searchstatusid;
    List<String> assignedlist;
    List<String> searchassignedlist;
    List<String> statuslisting;
    List<String> searchstatuslisting;
    RelativeLayout regionlayout;
    RelativeLayout searchregionlayout;
    RelativeLayout assigneduserlayout;
    RelativeLayout searchassigneduserlayout;
    RelativeLayout statuslayout;
    RelativeLayout searchstatuslayout;
    TextView txtservicetype;
    RelativeLayout testlayout;
    RelativeLayout test2layout;
    RelativeLayout test3layout;
    RelativeLayout test4layout;
    RelativeLayout test5layout;
    RelativeLayout test6layout;
    RelativeLayout test7layout;
    RelativeLayout test8layout;
    RelativeLayout dropdownlayout;
    RelativeLayout dropdownlayout2;
    RelativeLayout dropdownlayout3;
    RelativeLayout dropdownlayout4;
    RelativeLayout dropdownlayout5;
    RelativeLayout dropdownlayout6;
    RelativeLayout dropdownlayout7;
    RelativeLayout dropdownlayout8;
    EditText edttest;
    EditText edttest2;
    EditText edttest3;
    EditText edttest4;
    EditText edttest5;
    EditText edttest6;
    EditText edttest7;
    EditText edttest8;
    String gettextbox1;
    String gettextbox2;
    String gettextbox3;
    String gettextbox4;
    String gettextbox5;
    String gettextbox6;
    String gettextbox7;
    String gettextbox8;
    String getdropdown1;
    String getdropdown2;
    String getdropdown3;
    String getdropdown4;
    String getdropdown5;
    String getdropdown6;
    String getdropdown7;
    String getdropdown8;
    RelativeLayout servicetypelayout;
    /**
     * Rebuilt by every showBottomDialogue call. Picker click handlers close the sheet through this
     * field, so it always refers to the sheet opened most recently.
     */
    private BottomSheetList bottomSheetList;
    private List<ServiceRegionListResp> regionlist;
    private List<ServiceRegionListResp> searchregionlist;
    private List<ServiceAssignedUsesPmsResp> assigneduserspmslist;
    private List<ServiceAssignedUsesPmsResp> searchassigneduserspmslist;
    private List<ServiceStatusListResp> statuslist;
    private List<ServiceStatusListResp> searchstatuslist;
    private ServiceRegionAdapter regionServiceAdapter;
    private SearchRegionserviceadapter searchRegionserviceadapter;
    private ServiceAssignedUserPmsAdapter assignedUserspmsadapter;
    private Servicesearchassigneduseradapter servicesearchassigneduser;
    private ServiceStatusAdapter statusAdapter;
    private Servicesearchstatusadapter servicesearchstatusadapter;
    /**
     * Replaced when either search button runs. The old instance is detached before the new one is
     * added, so only one loader answers scrolling.
     */
    private EndlessRecyclerViewScrollListener scrollListener;
    private ServicetypeAdapter servicetypeAdapter;
    Button btnsearch;
    Button btsearch;
    List<Servicetypelistresp> servicetypelist;
    List<String> typelisting;
    String getservicetype;
    List<CompanyFieldsResp> fieldslist;
    Servicedd1adapter servicedd1adapter;
    Servicedd2adapter servicedd2adapter;
    Servicedd3adapter servicedd3adapter;
    Servicedd4adapter servicedd4adapter;
    Servicedd5adapter servicedd5adapter;
    Servicedd6adapter servicedd6adapter;
    Servicedd7adapter servicedd7adapter;
    Servicedd8adapter servicedd8adapter;
    List<Dropdownlistresp.DD1> dd1list;
    List<Dropdownlistresp.DD2> dd2list;
    List<Dropdownlistresp.DD3> dd3list;
    List<Dropdownlistresp.DD4> dd4list;
    List<Dropdownlistresp.DD5> dd5list;
    List<Dropdownlistresp.DD6> dd6list;
    List<Dropdownlistresp.DD7> dd7list;
    List<Dropdownlistresp.DD8> dd8list;
    EditText edinvoice;
    EditText edtclientname;
    TextView txtfromdate;
    RelativeLayout fromdatelayout;
    RelativeLayout todatelayout;
    RadioButton descradio;
    RadioButton ascradio;
    /**
     * The ids stay 0 until the user picks an entry, and 0 is sent as-is in the search body.
     */
    int dd1id = 0;
    int dd2id = 0;
    int dd3id = 0;
    int dd4id = 0;
    int dd5id = 0;
    int dd6id = 0;
    int dd7id = 0;
    int dd8id = 0;
    TextView txtdd1;
    TextView txtdd2;
    TextView txtdd3;
    TextView txtdd4;
    TextView txtdd5;
    TextView txtdd6;
    TextView txtdd7;
    TextView txtdd8;
    String updateid;
    Spinner servicespinner;
    Spinner updatespinner;
    String[] service = { "AMC","CAMC","PERCALL"};
    /**
     * Last page number handed to onLoadMore. It is kept as a String because every loader takes the
     * page as a String and parses it back to compare it with 0.
     */
    String mpage;
    String getviewstatus;
    String getdynamicfieldid;
    String getclientordertype;
    String lastupdateddate;
    /**
     * Changed only by the two radio buttons and sent as sort_type by the search loader. The
     * unfiltered loaders always send a fixed "desc" instead.
     */
    String sorttype = "desc";
    /**
     * Set by the date spinner: indexes 0, 1 and 2 of update give lastupdate_date,
     * lastfollow_up_date and created_date. It is read only by the search loader.
     */
    String savesearchsortcode = "lastupdate_date";
    String limit = "0";
   String getactivities;
   JSONArray  searchhwcarray;
   JSONArray dropdownarray1;
   JSONArray dropdownarray2;
   JSONArray dropdownarray3;
   JSONArray dropdownarray4;
   /**
    * Spinner labels. The listener compares the selected label's text, so renaming an entry here
    * means changing the matching branch in the listener as well.
    */
   String[] update = {"Last Update","Follow Up Date","Created Date"};
    /**
     * Wires the screen in one pass: lists, intent extras, the first page load for the chosen mode,
     * both dialogs and their pickers, and the list adapters. Retrofit on Android delivers
     * callbacks on the main thread, so the network calls started here finish only after this
     * method returns. That is why adapters created further down already exist by the time their
     * callbacks use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_service_list);
        imgloading = (ImageView)findViewById(R.id.id_no_data_found_img);
        avLoadingIndicatorView = (AVLoadingIndicatorView)findViewById(R.id.id_avi_progressbar);
        getSupportActionBar().setTitle("Services");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sessionLite = new SessionLite(this);
        // Every list starts empty and non-null, so the adapters built from them and the size
        // checks in the callbacks work before any response arrives.
        servicelist = new ArrayList<>();
        serviceslist = new ArrayList<>();
        regionlist  = new ArrayList<>();
        searchregionlist= new ArrayList<>();
        assigneduserspmslist= new ArrayList<>();
        searchassigneduserspmslist= new ArrayList<>();
        assignedlist = new ArrayList<>();
        searchassignedlist= new ArrayList<>();
        statuslisting = new ArrayList<>();
        searchstatuslisting = new ArrayList<>();
        regionlisting= new ArrayList<>();
        searchregionlisting= new ArrayList<>();
        typelisting=new ArrayList<>();
        servicetypelist= new ArrayList<>();
        fieldslist= new ArrayList<>();
        dd1list = new ArrayList<>();
        dd2list = new ArrayList<>();
        dd3list = new ArrayList<>();
        dd4list = new ArrayList<>();
        dd5list = new ArrayList<>();
        dd6list = new ArrayList<>();
        dd7list = new ArrayList<>();
        dd8list = new ArrayList<>();
        Intent intent = getIntent();
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        // getactivity is later compared with equals, so a missing "activities" extra stops
        // onCreate with an exception.
        gettinguserid = intent.getExtras().getString("userid");
        Log.d("gettinguserid", gettinguserid);
        getactivity = intent.getExtras().getString("activities");
        Log.d("getactivity",getactivity);
        // CompanyId and UserId come from the session and are sent with every request this activity
        // makes.
        CompanyId = String.valueOf(sessionLite.getliteCompanyid());
        fromdate = intent.getStringExtra("fromdate");
        Log.d("fromdate", fromdate);
        todate = intent.getStringExtra("todate");
        Log.d("todate", todate);
        getservicetype = intent.getStringExtra("servicetype");
        statuslist = new ArrayList<>();
        searchstatuslist = new ArrayList<>();
        Log.d("companyId", CompanyId);
        UserId = String.valueOf(sessionLite.getliteUserid());
        // These calls come after CompanyId is set because each request reads it. Their responses
        // touch layouts and adapters that are assigned further down, which is safe because the
        // callbacks run only after onCreate has finished.
        getCompanyFields();
        // Eight separate requests go to the same dropdown endpoint, one per list. Each callback
        // keeps only its own ddN part of the payload.
        getDropdownfields();
        getDropdownfieldsdd2();
        getDropdownfieldsdd3();
        getDropdownfieldsdd4();
        getDropdownfieldsdd5();
        getDropdownfieldsdd6();
        getDropdownfieldsdd7();
        getDropdownfieldsdd8();
        // The RecyclerView is given serviceListAdapter near the end of this method. For mode "1",
        // the first report response swaps in serviceslistadapter.
        recyclerviewservicelist = (RecyclerView)findViewById(R.id.recyclerviewservicelists);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerviewservicelist.setLayoutManager(linearLayoutManager);
        recyclerviewservicelist.setHasFixedSize(true);
        recyclerviewservicelist.setItemAnimator(new DefaultItemAnimator());
        recyclerviewservicelist.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        jsonObject = new JSONObject();
        enquirystatusarray = new JSONArray();
        assignedarray = new JSONArray();
        regionarray = new JSONArray();
        searchhwcarray = new JSONArray();
        dropdownarray1= new JSONArray();
        dropdownarray2= new JSONArray();
        dropdownarray3= new JSONArray();
        dropdownarray4= new JSONArray();
        // Mode "1" pages through the report loader using the dates from the intent. onLoadMore
        // receives the next page number, which is turned into the string the loader parses. Any
        // value other than "1", "2" or "3" loads nothing and attaches no listener until a search
        // is run.
        if (getactivity.equals("1")) {
            getServiceList(fromdate, todate, "0");
            scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    mpage = String.valueOf(page);
                    Log.d("mpage", mpage);
                    getServiceList(fromdate,todate, mpage);
                }
            };
            recyclerviewservicelist.addOnScrollListener(scrollListener);
        }
        else if(getactivity.equals("2")){
            getServicesList(UserId, fromdate, todate, "0");
            scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    mpage = String.valueOf(page);
                    Log.d("mpage", mpage);
                    getServicesList(UserId, fromdate, todate, mpage);
                }
            };
            recyclerviewservicelist.addOnScrollListener(scrollListener);
        }
        else if(getactivity.equals("3")){
            getServicesgetList(UserId, fromdate, todate, "0");
            scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    mpage = String.valueOf(page);
                    Log.d("mpage", mpage);
                    getServicesgetList(UserId, fromdate, todate, mpage);
                }
            };
            recyclerviewservicelist.addOnScrollListener(scrollListener);
        }
        // Both dialogs are built once and kept for the life of the activity. Their views are
        // looked up here, so typed text and picked labels stay between openings and are read when
        // a search runs.
        advancedsearchdialog = new Dialog(this);
        searchdialog = new Dialog(this);
        searchdialog.setContentView(R.layout.service_search_dialog);
        advancedsearchdialog.setContentView(R.layout.service_advancedsearch);
        // The same id names are looked up in both dialogs. searchdialog and advancedsearchdialog
        // each have their own region, assigned-user and status rows, and each row gets its own
        // click handler below.
        regionlayout = advancedsearchdialog.findViewById(R.id.regionlayout);
        assigneduserlayout = advancedsearchdialog.findViewById(R.id.assigneduserlayout);
        statuslayout = advancedsearchdialog.findViewById(R.id.statuslayout);
        txtassigneduser = advancedsearchdialog.findViewById(R.id.id_tv_assigneduser);
        txtsearchassigneduser = searchdialog.findViewById(R.id.id_tv_assigneduser);
        txtregion = advancedsearchdialog.findViewById(R.id.id_tv_region);
        txtsearchregion = searchdialog.findViewById(R.id.id_tv_region);
        btnsearch = advancedsearchdialog.findViewById(R.id.id_add_btn);
        txtservicetype = advancedsearchdialog.findViewById(R.id.id_tv_servicetype);
        servicetypelayout = advancedsearchdialog.findViewById(R.id.servicelayout);
        txtstatus = advancedsearchdialog.findViewById(R.id.id_tv_status);
        txtsearchstatus = searchdialog.findViewById(R.id.id_tv_status);
        testlayout = advancedsearchdialog.findViewById(R.id.testlayout);
        test2layout = advancedsearchdialog.findViewById(R.id.testlayout2);
        test3layout = advancedsearchdialog.findViewById(R.id.testlayout3);
        test4layout = advancedsearchdialog.findViewById(R.id.testlayout4);
        test5layout = advancedsearchdialog.findViewById(R.id.testlayout5);
        test6layout = advancedsearchdialog.findViewById(R.id.testlayout6);
        test7layout = advancedsearchdialog.findViewById(R.id.testlayout7);
        test8layout = advancedsearchdialog.findViewById(R.id.testlayout8);
        dropdownlayout = advancedsearchdialog.findViewById(R.id.dropdownlayout);
        dropdownlayout2 = advancedsearchdialog.findViewById(R.id.dropdownlayout2);
        dropdownlayout3 = advancedsearchdialog.findViewById(R.id.dropdownlayout3);
        dropdownlayout4 = advancedsearchdialog.findViewById(R.id.dropdownlayout4);
        dropdownlayout5 = advancedsearchdialog.findViewById(R.id.dropdownlayout5);
        dropdownlayout6 = advancedsearchdialog.findViewById(R.id.dropdownlayout6);
        dropdownlayout7 = advancedsearchdialog.findViewById(R.id.dropdownlayout7);
        dropdownlayout8 = advancedsearchdialog.findViewById(R.id.dropdownlayout8);
        txtdd1 = advancedsearchdialog.findViewById(R.id.id_tv_dropdown);
        txtdd2 = advancedsearchdialog.findViewById(R.id.id_tv_dd2);
        txtdd3 = advancedsearchdialog.findViewById(R.id.id_tv_dd3);
        txtdd4 = advancedsearchdialog.findViewById(R.id.id_tv_dd4);
        txtdd5 = advancedsearchdialog.findViewById(R.id.id_tv_dd5);
        txtdd6 = advancedsearchdialog.findViewById(R.id.id_tv_dd6);
        txtdd7 = advancedsearchdialog.findViewById(R.id.id_tv_dd7);
        txtdd8 = advancedsearchdialog.findViewById(R.id.id_tv_dd8);
        fromdatelayout = advancedsearchdialog.findViewById(R.id.fromdatelayout);
        todatelayout = advancedsearchdialog.findViewById(R.id.todatelayout);
        txtfromdate = advancedsearchdialog.findViewById(R.id.id_tv_fromdate);
        txttodate = advancedsearchdialog.findViewById(R.id.id_tv_todate);
        edttest = advancedsearchdialog.findViewById(R.id.id_edt_test);
        edttest2 = advancedsearchdialog.findViewById(R.id.id_edt_test2);
        edttest3 = advancedsearchdialog.findViewById(R.id.id_edt_test3);
        edttest4 = advancedsearchdialog.findViewById(R.id.id_edt_test4);
        edttest5 = advancedsearchdialog.findViewById(R.id.id_edt_test5);
        edttest6 = advancedsearchdialog.findViewById(R.id.id_edt_test6);
        edttest7 = advancedsearchdialog.findViewById(R.id.id_edt_test7);
        edttest8 = advancedsearchdialog.findViewById(R.id.id_edt_test8);
        btsearch = searchdialog.findViewById(R.id.btsearch);
        edtclientname = searchdialog.findViewById(R.id.id_edt_clientname);
        searchassigneduserlayout = searchdialog.findViewById(R.id.assigneduserlayout);
        searchstatuslayout = searchdialog.findViewById(R.id.statuslayout);
        searchregionlayout = searchdialog.findViewById(R.id.regionlayout);
        edinvoice = searchdialog.findViewById(R.id.edinvoice);
        // The two radio buttons are kept exclusive by hand. Each click checks its own button,
        // unchecks the other and sets sorttype, which defaults to "desc" until one is clicked.
        descradio = advancedsearchdialog.findViewById(R.id.descradiobutton);
        ascradio = advancedsearchdialog.findViewById(R.id.ascradiobutton);
        descradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descradio.setChecked(true);
                ascradio.setChecked(false);
                sorttype = "desc";
                Log.d("sorttype", sorttype);
            }
        });
        ascradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ascradio.setChecked(true);
               descradio.setChecked(false);
               sorttype = "asc";
               Log.d("sorttype", sorttype);
            }
        });
        // Date-sort spinner of the advanced dialog, filled from update through a simple
        // ArrayAdapter.
        updatespinner = (Spinner)advancedsearchdialog.findViewById(R.id.datespinner);
        updatespinner.setOnItemSelectedListener(this);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, update);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        updatespinner.setAdapter(arrayAdapter);
        // A Spinner keeps only one item-selected listener, so this one replaces the activity
        // registered just above. Android also reports position 0 when the spinner is first laid
        // out, which sets lastupdate_date, the same value as the field's default.
        updatespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                try {
                    // Picking "Follow Up Date" (index 1) skips the first branch, matches the
                    // second and sets lastfollow_up_date. A label that matches no branch leaves
                    // the previous code in place.
                    if (update[pos].equals("Last Update")) {
                        savesearchsortcode = "lastupdate_date";
                        Log.d("savesearchsortcode", savesearchsortcode);
                    } else if (update[pos].equals("Follow Up Date")) {
                        savesearchsortcode = "lastfollow_up_date";
                        Log.d("savesearchsortcode", savesearchsortcode);
                    } else if (update[pos].equals("Created Date")) {
                        savesearchsortcode = "created_date";
                        Log.d("savesearchsortcode", savesearchsortcode);
                    }

                }
                catch (Exception e){
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
       // Each dropdown adapter wraps the current ddN list, which stays empty until its fetch
       // responds and calls setList with the new list.
       servicedd1adapter = new Servicedd1adapter(this, dd1list);
        // The row is visible only if getCompanyFields finds field 31. The fixed title "DD1" is
        // passed to the sheet together with this adapter.
        dropdownlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialogue("DD1",servicedd1adapter);
            }
        });
       servicedd1adapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                // The sheet closes first, then the label and id are updated. pos indexes dd1list,
                // the same list the adapter was last given. parseInt expects the id string to hold
                // a decimal integer.
                bottomSheetList.hideDialog();
                txtdd1.setText(dd1list.get(pos).name);
                dd1id = Integer.parseInt(dd1list.get(pos).dynamic_dd_service1_id);
            }
        });
       // Dropdowns 2 to 8 follow the pattern of dropdown 1. Each has its own list, label, int id
       // field and layout, and the layouts are shown for fields 32 to 38.
       servicedd2adapter = new Servicedd2adapter(this, dd2list);
        dropdownlayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialogue("DD2",servicedd2adapter);
            }
        });
      servicedd2adapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                bottomSheetList.hideDialog();
                txtdd2.setText(dd2list.get(pos).name);
                dd2id = Integer.parseInt(dd2list.get(pos).dynamic_dd_service2_id);
            }
        });
       servicedd3adapter = new Servicedd3adapter(this, dd3list);
        dropdownlayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialogue("DD3",servicedd3adapter);
            }
        });
        servicedd3adapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                bottomSheetList.hideDialog();
                txtdd3.setText(dd3list.get(pos).name);
                dd3id = Integer.parseInt(dd3list.get(pos).dynamic_dd_service3_id);
            }
        });
       servicedd4adapter = new Servicedd4adapter(this, dd4list);
        dropdownlayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialogue("DD4",servicedd4adapter);
            }
        });
        servicedd4adapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                bottomSheetList.hideDialog();
                txtdd4.setText(dd4list.get(pos).name);
                dd4id = Integer.parseInt(dd4list.get(pos).dynamic_dd_service4_id);
            }
        });
       servicedd5adapter = new Servicedd5adapter(this, dd5list);
        dropdownlayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialogue("DD5",servicedd5adapter);
            }
        });
         servicedd5adapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                bottomSheetList.hideDialog();
                txtdd5.setText(dd5list.get(pos).name);
                dd5id = Integer.parseInt(dd5list.get(pos).dynamic_dd_service5_id);
            }
        });
       servicedd6adapter = new Servicedd6adapter(this, dd6list);
        dropdownlayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialogue("DD6",servicedd6adapter);
            }
        });
        servicedd6adapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                bottomSheetList.hideDialog();
                txtdd6.setText(dd6list.get(pos).name);
                dd6id = Integer.parseInt(dd6list.get(pos).dynamic_dd_service6_id);
            }
        });
       servicedd7adapter = new Servicedd7adapter(this, dd7list);
        dropdownlayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialogue("DD7",servicedd7adapter);
            }
        });
        servicedd7adapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                bottomSheetList.hideDialog();
                txtdd7.setText(dd7list.get(pos).name);
                dd7id = Integer.parseInt(dd7list.get(pos).dynamic_dd_service7_id);
            }
        });
       servicedd8adapter = new Servicedd8adapter(this, dd8list);
        dropdownlayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialogue("DD8",servicedd8adapter);
            }
        });
        servicedd8adapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                bottomSheetList.hideDialog();
                txtdd8.setText(dd8list.get(pos).name);
                dd8id = Integer.parseInt(dd8list.get(pos).dynamic_dd_service8_id);
            }
        });
        // Each click starts a new region fetch and opens the sheet immediately with the adapter's
        // current list. When the response arrives, the adapter gets the new list and redraws
        // inside the open sheet. The adapter field is read only at click time, so assigning it on
        // the next statement is enough.
        searchregionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getsearchRegionList();
                showBottomDialogue("Region", searchRegionserviceadapter);
            }
        });
        searchRegionserviceadapter = new SearchRegionserviceadapter(this, searchregionlist);
        searchRegionserviceadapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                // Reads from searchregionlist, which the last fetch set and also passed to this
                // adapter, so the tapped position matches the row shown.
                searchregionid = searchregionlist.get(pos).region_master_id;
                Log.d("regionid", searchregionid);
                txtsearchregion.setText(searchregionlist.get(pos).region_name);
                // The pick replaces the region filter the search sends.
                regionlisting = Arrays.asList(searchregionid);
                bottomSheetList.hideDialog();
            }
        });
        // Advanced-dialog region picker. It uses its own list and adapter, filled by getRegionList
        // rather than getsearchRegionList.
        regionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRegionList();
                showBottomDialogue("Region", regionServiceAdapter);
            }
        });
        regionServiceAdapter = new ServiceRegionAdapter(this, regionlist);
        regionServiceAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                // RegionId keeps the region_master_id of the tapped row, and region_name goes to
                // the label.
                RegionId = regionlist.get(pos).region_master_id;
                Log.d("regionid", RegionId);
                txtregion.setText(regionlist.get(pos).region_name);
                // The pick replaces the region filter, S_region of the next search.
                regionlisting = Arrays.asList(RegionId);
                bottomSheetList.hideDialog();
            }
        });
         // Each click fetches the assignable users for the company and session user again, then
         // shows the sheet with whatever the adapter currently holds.
         assigneduserlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAssignedUserspmsList();
                showBottomDialogue("Assigned User", assignedUserspmsadapter);
            }
        });
        assignedUserspmsadapter = new ServiceAssignedUserPmsAdapter(this, assigneduserspmslist);
        assignedUserspmsadapter.Setitemclicklistener(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                // full_name is shown in the label, and user_id is the value the search sends.
                txtassigneduser.setText(assigneduserspmslist.get(pos).full_name);
                assigneduserid = assigneduserspmslist.get(pos).user_id;
                // The pick replaces assignedlist, which becomes S_assigned.
                assignedlist = Arrays.asList(assigneduserid);
                bottomSheetList.hideDialog();
            }
        });
        // The quick-search user picker writes the same assignedlist as the advanced one, so a pick
        // in one dialog overrides a pick made in the other.
        searchassigneduserlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getsearchAssignedUserspmsList();
                showBottomDialogue("Assigned User", servicesearchassigneduser);
            }
        });
        servicesearchassigneduser = new Servicesearchassigneduseradapter(this, searchassigneduserspmslist);
        servicesearchassigneduser.Setitemclicklistener(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                txtsearchassigneduser.setText(searchassigneduserspmslist.get(pos).full_name);
                searchassigneduserid = searchassigneduserspmslist.get(pos).user_id;
                assignedlist = Arrays.asList(searchassigneduserid);
                bottomSheetList.hideDialog();
            }
        });
        // Status picker of the advanced dialog. It requests statuses with StatusType every time
        // the row is clicked.
        statuslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStatusList();
                showBottomDialogue("Status", statusAdapter);
            }
        });
        statusAdapter = new ServiceStatusAdapter(this, statuslist);
        statusAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                // enquiry_status_name is shown in the label, and enquiry_status_id is kept and
                // sent.
                txtstatus.setText(statuslist.get(pos).enquiry_status_name);
                statusid = statuslist.get(pos).enquiry_status_id;
                Log.d("statusid", statusid);
                // The pick replaces statuslisting, which becomes S_enquirystatus.
                statuslisting = Arrays.asList(statusid);
                bottomSheetList.hideDialog();
            }
        });
        // Quick-search status picker, with its own list and adapter filled by getsearchStatusList.
        searchstatuslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getsearchStatusList();
                showBottomDialogue("Status", servicesearchstatusadapter);
            }
        });
        servicesearchstatusadapter = new Servicesearchstatusadapter(this, searchstatuslist);
        servicesearchstatusadapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                txtsearchstatus.setText(searchstatuslist.get(pos).enquiry_status_name);
                searchstatusid = searchstatuslist.get(pos).enquiry_status_id;
                Log.d("statusid", searchstatusid);
                // Shared with the advanced dialog's status pick, so whichever pick was made last
                // is sent.
                statuslisting = Arrays.asList(searchstatusid);
                bottomSheetList.hideDialog();
            }
        });
        // The service type sheet is refreshed from getServiceTypeMethod on every click of its row.
        servicetypeAdapter = new ServicetypeAdapter(this, servicetypelist);
        servicetypelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getServiceTypeMethod();
                showBottomDialogue("Service Type", servicetypeAdapter);
            }
        });
        servicetypeAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                bottomSheetList.hideDialog();
                txtservicetype.setText(servicetypelist.get(pos).service_type_name);

            }
        });
        // Starts over at page 0 with all current filters. clearOnScrollListeners removes the
        // listener from the start-up mode or an earlier search. Without that, scrolling would keep
        // calling the old loader as well and mix its pages into the list.
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advancedsearchdialog.cancel();
                getserviceadvancedsearchlist("0");
                scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        mpage = String.valueOf(page);
                        Log.d("mpage", mpage);
                        getserviceadvancedsearchlist(mpage);
                    }
                };
                recyclerviewservicelist.clearOnScrollListeners();
                recyclerviewservicelist.addOnScrollListener(scrollListener);
            }
        });
        // The quick search goes through the same loader as the advanced search, so advanced-dialog
        // fields that are already filled are sent too.
        btsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchdialog.cancel();
                getserviceadvancedsearchlist("0");
                scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        mpage = String.valueOf(page);
                        Log.d("mpage", mpage);
                        getserviceadvancedsearchlist(mpage);
                    }
                };
                recyclerviewservicelist.clearOnScrollListeners();
                recyclerviewservicelist.addOnScrollListener(scrollListener);
            }
        });
        // The picker opens on today's date from Calendar. Calendar.MONTH is 0-based, which is also
        // what DatePickerDialog expects.
        fromdatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                DatePickerDialog picker = new DatePickerDialog(ServiceListActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Day and month are padded to two digits, and the month is shifted up from
                        // the picker's 0-based value. dayOfMonth 7 with monthOfYear 0 gives
                        // "07-01-", then the year and a trailing space. That exact text is what
                        // the search sends as S_FromDate.
                        String day = String.valueOf(dayOfMonth);
                        if (day.length() == 1) {
                            day = "0" + day;
                        }
                        String month = String.valueOf((monthOfYear + 1));
                        if (month.length() == 1) {
                            month = "0" + month;
                        }
                        txtfromdate.setText(day + "-" + month + "-" + year + " ");
                    }
                }, year, month, day);
                picker.show();
            }
        });
        // Uses the same day and month formatting as the from-date picker. The resulting text is
        // sent as S_ToDate.
        todatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                DatePickerDialog picker = new DatePickerDialog(ServiceListActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String day = String.valueOf(dayOfMonth);
                        if (day.length() == 1) {
                            day = "0" + day;
                        }
                        String month = String.valueOf((monthOfYear + 1));
                        if (month.length() == 1) {
                            month = "0" + month;
                        }
                        txttodate.setText(day + "-" + month + "-" + year + " ");
                    }
                }, year, month, day);
                picker.show();

            }
        });
        // Both adapters exist from the start, but only serviceListAdapter is attached here. The
        // report loader attaches serviceslistadapter when its response arrives.
        serviceListAdapter = new ServiceListAdapter(this, servicelist);
        serviceslistadapter = new Serviceslistadapter(this,serviceslist);
        recyclerviewservicelist.setAdapter(serviceListAdapter);
        // Only taps on the edit icon react. The record at pos is taken from servicelist, the list
        // last handed to this adapter. ServiceActivity receives that record's enquiry id, this
        // activity's name and an empty service type.
        serviceListAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                if (v.getId() == R.id.img_edit_userlist) {
                    isEdit = true;
                    servicelistresp = servicelist.get(pos);
                    Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
                    intent.putExtra("enquiryid",servicelistresp.enquiry_id);
                    intent.putExtra("activity", "ServiceListActivity");
                    intent.putExtra("servicetype", "");
                    startActivity(intent);
                }
            }
        });
        // Same as the handler above, but for mode "1" rows: it reads enquiry_id from serviceslist,
        // which backs serviceslistadapter.
        serviceslistadapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                if (v.getId() == R.id.img_edit_userlist) {
                    isEdit = true;
                    serviceelist = serviceslist.get(pos);
                    Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
                    intent.putExtra("enquiryid",serviceelist.enquiry_id);
                    intent.putExtra("activity", "ServiceListActivity");
                    intent.putExtra("servicetype", "");
                    startActivity(intent);
                }
            }
        });
    }
    //getting regionlist
    private void getRegionList() {
        // Fetches the regions for the company and user and shows the progress indicator until
        // either callback runs. On success, the body replaces regionlist and is given to
        // regionServiceAdapter, which is why the click handler indexes regionlist. An exception,
        // such as a null body reaching size(), is logged by the catch and leaves the previous list
        // in place.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceRegionListResp>> call = apiInterface.getRegion(CompanyId, UserId);
        call.enqueue(new Callback<List<ServiceRegionListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceRegionListResp>> call, retrofit2.Response<List<ServiceRegionListResp>> response) {
                Log.d("user", response.toString());
                avLoadingIndicatorView.setVisibility(View.GONE);
                try {

                    if (response.isSuccessful()) {
                        regionlist= response.body();
                        int regionsize = regionlist.size();
                        regionServiceAdapter.setList(regionlist);
                        regionServiceAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceRegionListResp>> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                Log.e("error", String.valueOf(t.getMessage()));
            }
        });
    }
    //search region list
    private void getsearchRegionList() {
        // Sends the same request as getRegionList but fills searchregionlist and the quick-search
        // adapter, so the two dialogs keep separate lists.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceRegionListResp>> call = apiInterface.getRegion(CompanyId, UserId);
        call.enqueue(new Callback<List<ServiceRegionListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceRegionListResp>> call, retrofit2.Response<List<ServiceRegionListResp>> response) {
                Log.d("user", response.toString());
                avLoadingIndicatorView.setVisibility(View.GONE);
                try {

                    if (response.isSuccessful()) {
                        searchregionlist= response.body();
                        int regionsize = searchregionlist.size();
                        searchRegionserviceadapter.setList(searchregionlist);
                        searchRegionserviceadapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<List<ServiceRegionListResp>> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }
    //getting assignedlist
    private void getAssignedUserspmsList() {
        // Fetches assignable users for the company and session user. On success the body replaces
        // assigneduserspmslist and is passed to the advanced dialog's adapter through Setlist.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceAssignedUsesPmsResp>> call = apiInterface.getAssignedUser(CompanyId, UserId);
        call.enqueue(new Callback<List<ServiceAssignedUsesPmsResp>>() {
            @Override
            public void onResponse(Call<List<ServiceAssignedUsesPmsResp>> call, retrofit2.Response<List<ServiceAssignedUsesPmsResp>> response) {
                Log.d("user", response.toString());
                avLoadingIndicatorView.setVisibility(View.GONE);
                try {

                    if (response.isSuccessful()) {
                        assigneduserspmslist= response.body();
                        assignedUserspmsadapter.Setlist(assigneduserspmslist);
                        assignedUserspmsadapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceAssignedUsesPmsResp>> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }
    //search assigneduserlist
    private void getsearchAssignedUserspmsList() {
        // Same request as getAssignedUserspmsList, but it fills searchassigneduserspmslist and the
        // quick-search adapter.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceAssignedUsesPmsResp>> call = apiInterface.getAssignedUser(CompanyId, UserId);
        call.enqueue(new Callback<List<ServiceAssignedUsesPmsResp>>() {
            @Override
            public void onResponse(Call<List<ServiceAssignedUsesPmsResp>> call, retrofit2.Response<List<ServiceAssignedUsesPmsResp>> response) {
                Log.d("user", response.toString());
                avLoadingIndicatorView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        searchassigneduserspmslist= response.body();
                        servicesearchassigneduser.Setlist(searchassigneduserspmslist);
                        servicesearchassigneduser.notifyDataSetChanged();;
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceAssignedUsesPmsResp>> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }
    //getting statuslist
    private void getStatusList() {
        // The status request passes the company id, the fixed "1" and StatusType. A successful
        // body replaces statuslist, which the advanced status click handler indexes.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceStatusListResp>> call = apiInterface.getStatus(CompanyId, "1", StatusType);
        call.enqueue(new Callback<List<ServiceStatusListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceStatusListResp>> call, retrofit2.Response<List<ServiceStatusListResp>> response) {
                Log.d("user", response.toString());
                avLoadingIndicatorView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        statuslist= response.body();
                        statusAdapter.setList(statuslist);
                        statusAdapter.notifyDataSetChanged();;
                }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceStatusListResp>> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }
    // search statuslist
    private void getsearchStatusList() {
    // Same status request as getStatusList, but it fills searchstatuslist and the quick-search
    // status adapter.
    avLoadingIndicatorView.setVisibility(View.VISIBLE);
    Call<List<ServiceStatusListResp>> call = apiInterface.getStatus(CompanyId, "1", StatusType);
        call.enqueue(new Callback<List<ServiceStatusListResp>>() {
        @Override
        public void onResponse(Call<List<ServiceStatusListResp>> call, retrofit2.Response<List<ServiceStatusListResp>> response) {
            Log.d("user", response.toString());
            avLoadingIndicatorView.setVisibility(View.GONE);
            try {
                if (response.isSuccessful()) {
                    searchstatuslist = response.body();
                    servicesearchstatusadapter.setList(searchstatuslist);
                    servicesearchstatusadapter.notifyDataSetChanged();
                }
            }
            catch (Exception e) {
                Log.e("error", e.getMessage());
            }
        }
        @Override
        public void onFailure(Call<List<ServiceStatusListResp>> call, Throwable t) {
            avLoadingIndicatorView.setVisibility(View.GONE);
        }
    });
}
    // final list using advanced search
    private void getserviceadvancedsearchlist(String page) {
        // Builds one ServiceListBody from the widgets of both dialogs and the shared filter
        // fields, then posts it for the given page. The widgets are read at call time, so later
        // pages requested by scrolling use whatever is typed then, not what was typed when the
        // search button was pressed.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServiceListBody serviceListBody = new ServiceListBody();
        // An empty client name is sent as an empty string. Any other text is sent unchanged,
        // spaces included.
        if (edtclientname.getText().toString().length() == 0){
            serviceListBody.S_CustromerCompany = "";
        }
        else{
            serviceListBody.S_CustromerCompany = edtclientname.getText().toString();
        }
        // These lists start empty. After a pick they hold one id, from whichever dialog was used
        // last.
        serviceListBody.S_enquirystatus = statuslisting;
        // Fields that neither dialog sets get fixed values: empty strings, an empty S_SearchHWC
        // list, S_DateRangeMode 5 and S_today_followup_list 1.
        serviceListBody.S_FollowUpDate = "";
        serviceListBody.S_assigned = assignedlist;
        serviceListBody.S_SearchHWC = new ArrayList<>();
        serviceListBody.S_FollowUpDate_Sort_By = "";
        serviceListBody.S_ORDERBY= "";
        serviceListBody.S_Login_User_ID= UserId;
        serviceListBody.S_Updated_Sort_By = "";
        serviceListBody.S_ClosureDate_Sort_By = "";
        // An empty label sends an empty string. Otherwise the label text is sent exactly as the
        // date picker wrote it, trailing space included.
        if (txtfromdate.getText().toString().length() == 0){
            serviceListBody.S_FromDate = "";
        }
        else{
            serviceListBody.S_FromDate = txtfromdate.getText().toString();
        }
        if (txttodate.getText().toString().length() == 0){
            serviceListBody.S_ToDate = "";
        }
        else{
            serviceListBody.S_ToDate = txttodate.getText().toString();
        }
        serviceListBody.S_DateRangeMode = 5;
        serviceListBody.S_today_followup_list = 1;
        // The invoice text from the quick-search dialog is sent as typed, with no empty check.
        serviceListBody.S_Invoice = edinvoice.getText().toString();
        serviceListBody.S_region = regionlisting;
        serviceListBody.drop_down_1 = dd1id;
        serviceListBody.drop_down_2 = dd2id;
        serviceListBody.drop_down_3 = dd3id;
        serviceListBody.drop_down_4 = dd4id;
        serviceListBody.drop_down_5 = dd5id;
        serviceListBody.drop_down_6 = dd6id;
        serviceListBody.drop_down_7 = dd7id;
        serviceListBody.drop_down_8 = dd8id;
        // The eight text boxes come from the advanced dialog. A box whose row is still hidden
        // sends whatever text it holds, normally empty.
        serviceListBody.text_box_1 = edttest.getText().toString();
        serviceListBody.text_box_2 = edttest2.getText().toString();
        serviceListBody.text_box_3 = edttest3.getText().toString();
        serviceListBody.text_box_4 = edttest4.getText().toString();
        serviceListBody.text_box_5 = edttest5.getText().toString();
        serviceListBody.text_box_6 = edttest6.getText().toString();
        serviceListBody.text_box_7 = edttest7.getText().toString();
        serviceListBody.text_box_8 = edttest8.getText().toString();
        // The sort code comes from the spinner and the direction from the radio buttons,
        // defaulting to lastupdate_date and desc.
        serviceListBody.save_search_sort_code = savesearchsortcode;
        serviceListBody.sort_type = sorttype;
        Log.d("body", new Gson().toJson(serviceListBody));
        // The page string is sent along with the company id, and the callback compares the same
        // string with 0.
        Call<ServiceListResp> call = apiInterface.getService(CompanyId,page,serviceListBody);
        call.enqueue(new Callback<ServiceListResp>() {
            @Override
            public void onResponse(Call<ServiceListResp> call, Response<ServiceListResp> response) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                try { if (response.isSuccessful()) {
                    Log.d("responseee", response.toString());
                        // Page 0 replaces the list with the response's list, and later pages are
                        // appended at the end. A first page of 10 rows followed by page 1 with 10
                        // more leaves 20 rows. A null body or null data throws and is logged by
                        // the catch, leaving the list as it was.
                        if (Integer.parseInt(page) > 0) {
                            servicelist.addAll(servicelist.size(), response.body().data);
                        } else {
                            servicelist = response.body().data;
                        }
                        serviceListAdapter.setList(servicelist);
                        // setAdapter is needed because mode "1" may have left serviceslistadapter
                        // attached. This call puts serviceListAdapter back before the redraw.
                        recyclerviewservicelist.setAdapter(serviceListAdapter);
                        serviceListAdapter.notifyDataSetChanged();
                        // The no-data image follows the list size after every page, so an empty
                        // first page shows it and any rows hide it.
                        if (servicelist.size() == 0) {
                            imgloading.setVisibility(View.VISIBLE);
                        } else {
                            imgloading.setVisibility(View.GONE);
                        }
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<ServiceListResp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                Log.d("error", String.valueOf(t.getMessage()));
            }
        });
    }
    /**
     * Builds a new BottomSheetList each time with the given title and adapter and stores it in
     * bottomSheetList, where the picker handlers call hideDialog. The trailing 0 is passed through
     * unchanged.
     */
    private void showBottomDialogue(String name, RecyclerView.Adapter adapter) {
        bottomSheetList = new BottomSheetList(this, name, adapter,0);
        bottomSheetList.showDialog();
    }
    /**
     * Loads one page of the unfiltered list for mode "2". Every filter is empty or 0 and the sort
     * is fixed to lastupdate_date desc, so picks in the dialogs have no effect on this request.
     * The login user comes from the UserId field.
     */
    public void getServicesList(String userid, String fromdate, String todate, String page){
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServiceListBody serviceListBody = new ServiceListBody();
        serviceListBody.S_CustromerCompany = "";
        serviceListBody.S_enquirystatus =new ArrayList<>();
        serviceListBody.S_FollowUpDate = "";
        serviceListBody.S_assigned =new ArrayList<>();
        serviceListBody.S_SearchHWC = new ArrayList<>();
        serviceListBody.S_FollowUpDate_Sort_By = "";
        serviceListBody.S_ORDERBY= "";
        serviceListBody.S_Login_User_ID= UserId;
        serviceListBody.S_Updated_Sort_By = "";
        serviceListBody.S_ClosureDate_Sort_By = "";
        serviceListBody.S_FromDate = "";
        serviceListBody.S_ToDate = "";
        serviceListBody.S_DateRangeMode = 5;
        serviceListBody.S_today_followup_list = 1;
        serviceListBody.S_Invoice = "";
        serviceListBody.S_region = new ArrayList<>();
        serviceListBody.drop_down_1 = 0;
        serviceListBody.drop_down_2 = 0;
        serviceListBody.drop_down_3 = 0;
        serviceListBody.drop_down_4 = 0;
        serviceListBody.drop_down_5 = 0;
        serviceListBody.drop_down_6 = 0;
        serviceListBody.drop_down_7 = 0;
        serviceListBody.drop_down_8 = 0;
        serviceListBody.text_box_1 = "";
        serviceListBody.text_box_2 = "";
        serviceListBody.text_box_3 = "";
        serviceListBody.text_box_4 = "";
        serviceListBody.text_box_5 = "";
        serviceListBody.text_box_6 = "";
        serviceListBody.text_box_7 = "";
        serviceListBody.text_box_8 = "";
        serviceListBody.save_search_sort_code = "lastupdate_date";
        serviceListBody.sort_type = "desc";
        Log.d("body", new Gson().toJson(serviceListBody));
        Call<ServiceListResp> call = apiInterface.getService(CompanyId,page,serviceListBody);
        call.enqueue(new Callback<ServiceListResp>() {
            @Override
            public void onResponse(Call<ServiceListResp> call, Response<ServiceListResp> response) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        Log.d("responseee", response.toString());
                        // Page 0 replaces servicelist, and later pages are appended. This method
                        // does not call setAdapter; it relies on serviceListAdapter having been
                        // attached in onCreate.
                        if(Integer.parseInt(page) > 0){
                            servicelist.addAll(servicelist.size(),response.body().data);
                        }
                        else{
                            servicelist = response.body().data;
                        }
                        serviceListAdapter.setList(servicelist);
                        serviceListAdapter.notifyDataSetChanged();
                        // Shows the no-data image only while the accumulated list is empty.
                        if(servicelist.size() == 0){
                            imgloading.setVisibility(View.VISIBLE);
                        }
                        else{
                            imgloading.setVisibility(View.GONE);
                        }
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<ServiceListResp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                Log.d("error", String.valueOf(t.getMessage()));
            }
        });
    }
    /**
     * Sends the same body as getServicesList and handles the response in the same way. Mode "3"
     * and its scroll listener use this method.
     */
    public void getServicesgetList(String userid, String fromdate, String todate, String page){
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServiceListBody serviceListBody = new ServiceListBody();
        serviceListBody.S_CustromerCompany = "";
        serviceListBody.S_enquirystatus =new ArrayList<>();
        serviceListBody.S_FollowUpDate = "";
        serviceListBody.S_assigned = new ArrayList<>();
        serviceListBody.S_SearchHWC = new ArrayList<>();
        serviceListBody.S_FollowUpDate_Sort_By = "";
        serviceListBody.S_ORDERBY= "";
        serviceListBody.S_Login_User_ID= UserId;
        serviceListBody.S_Updated_Sort_By = "";
        serviceListBody.S_ClosureDate_Sort_By = "";
        serviceListBody.S_FromDate = "";
        serviceListBody.S_ToDate = "";
        serviceListBody.S_DateRangeMode = 5;
        serviceListBody.S_today_followup_list = 1;
        serviceListBody.S_Invoice = "";
        serviceListBody.S_region = new ArrayList<>();
        serviceListBody.drop_down_1 = 0;
        serviceListBody.drop_down_2 = 0;
        serviceListBody.drop_down_3 = 0;
        serviceListBody.drop_down_4 = 0;
        serviceListBody.drop_down_5 = 0;
        serviceListBody.drop_down_6 = 0;
        serviceListBody.drop_down_7 = 0;
        serviceListBody.drop_down_8 = 0;
        serviceListBody.text_box_1 = "";
        serviceListBody.text_box_2 = "";
        serviceListBody.text_box_3 = "";
        serviceListBody.text_box_4 = "";
        serviceListBody.text_box_5 = "";
        serviceListBody.text_box_6 = "";
        serviceListBody.text_box_7 = "";
        serviceListBody.text_box_8 = "";
        serviceListBody.save_search_sort_code = "lastupdate_date";
        serviceListBody.sort_type = "desc";
        Log.d("body", new Gson().toJson(serviceListBody));
        Call<ServiceListResp> call = apiInterface.getService(CompanyId,page,serviceListBody);
        call.enqueue(new Callback<ServiceListResp>() {
            @Override
            public void onResponse(Call<ServiceListResp> call, Response<ServiceListResp> response) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        Log.d("responseee", response.toString());
                        // Follows the same replace-or-append rule as the other loaders: "0"
                        // replaces servicelist and any higher page appends to it.
                        if(Integer.parseInt(page) > 0){
                            servicelist.addAll(servicelist.size(),response.body().data);
                        }
                        else{
                            servicelist = response.body().data;
                        }
                        serviceListAdapter.setList(servicelist);
                        serviceListAdapter.notifyDataSetChanged();
                        if(servicelist.size() == 0){
                            imgloading.setVisibility(View.VISIBLE);
                        }
                        else{
                            imgloading.setVisibility(View.GONE);
                        }
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<ServiceListResp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                Log.d("error", String.valueOf(t.getMessage()));
            }
        });
    }
    /**
     * Loads one report page for mode "1". The body carries the company and session user, the from
     * and to dates taken from the intent, the "userid" extra as service_user_id, and a fixed
     * ass_crea_user_id of 2.
     */
    private void getServiceList(String fromdate, String todate,  String page) {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Servicelistreportbody  servicelistreportbody = new Servicelistreportbody();
        servicelistreportbody.company_id = CompanyId;
        servicelistreportbody.user_id = UserId;
        servicelistreportbody.S_FromDate = fromdate;
        servicelistreportbody.To_date = todate;
        servicelistreportbody.ass_crea_user_id = 2;
        servicelistreportbody.service_user_id = gettinguserid;
        Log.d("body", new Gson().toJson(servicelistreportbody));
        Call<Servicelistreportresp> call = apiInterface.getserviceReport(CompanyId,page,servicelistreportbody);
        call.enqueue(new Callback<Servicelistreportresp>() {
            @Override
            public void onResponse(Call<Servicelistreportresp> call, Response<Servicelistreportresp> response) {
                try {
                    if (response.isSuccessful()){
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        Log.d("getresponse", response.toString());
                        // Uses the same replace-or-append rule on serviceslist. setAdapter then
                        // swaps in serviceslistadapter, since the RecyclerView starts with
                        // serviceListAdapter attached.
                        if(Integer.parseInt(page) > 0){
                            serviceslist.addAll(serviceslist.size(),response.body().data);
                        }
                        else{
                            serviceslist = response.body().data;
                        }
                        serviceslistadapter.setList(serviceslist);
                        serviceslistadapter.notifyDataSetChanged();
                        recyclerviewservicelist.setAdapter(serviceslistadapter);
                        if(serviceslist.size()==0){
                            imgloading.setVisibility(View.VISIBLE);
                        }
                        else{
                            imgloading.setVisibility(View.GONE);
                        }
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<Servicelistreportresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                Log.e("error", String.valueOf(t.getMessage()));
                // A failed request shows the no-data image only when nothing was loaded before, so
                // a failed later page keeps the rows already on screen.
                if (serviceslist.size() == 0) {
                    imgloading.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Fetches service types for the company without showing the progress indicator. The response
     * list replaces servicetypelist and the adapter's list, and failures are ignored.
     */
    private void getServiceTypeMethod() {
        Call<List<Servicetypelistresp>> call = apiInterface.getServicetype(CompanyId);
        call.enqueue(new Callback<List<Servicetypelistresp>>() {
            @Override
            public void onResponse(Call<List<Servicetypelistresp>> call, retrofit2.Response<List<Servicetypelistresp>> response) {
                Log.d("user", response.toString());
                try {
                    if (response.isSuccessful()){
                        Log.d("response", response.toString());
                        servicetypelist= response.body();
                        int size = servicetypelist.size();
                        servicetypeAdapter.setList(servicetypelist);
                        servicetypeAdapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<List<Servicetypelistresp>> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the company's field settings and uses them to reveal the matching rows in the
     * advanced dialog. Rows for which no entry matches keep whatever visibility the layout gives
     * them.
     */
    private void getCompanyFields() {
        Call<List<CompanyFieldsResp>> call = apiInterface.getCompanyFields(CompanyId);
        call.enqueue(new Callback<List<CompanyFieldsResp>>() {
              @Override
              public void onResponse(Call<List<CompanyFieldsResp>> call, Response<List<CompanyFieldsResp>> response) {
                  try {
                      if (response.isSuccessful()){
                          Log.d("response", response.toString());
                          fieldslist = response.body();
                          int size = fieldslist.size();
                          // Every entry is checked, and only entries with client_order_type "5"
                          // and view_status "1" have an effect. dynamic_field_id 23 to 30 shows
                          // text rows 1 to 8, and 31 to 38 shows dropdown rows 1 to 8, so an entry
                          // ("5", "1", "33") shows dropdownlayout3. Rows are only ever made
                          // visible here. A null field in any entry throws, and the catch ends the
                          // loop.
                          for (int i = 0; i<size; i++){
                              getclientordertype= fieldslist.get(i).client_order_type;
                              getviewstatus = fieldslist.get(i).view_status;
                              getdynamicfieldid= fieldslist.get(i).dynamic_field_id;
                              Log.d("getclientordertype", getclientordertype);
                               if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("23")){
                                testlayout.setVisibility(View.VISIBLE);
                            }
                               else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("24")){
                                test2layout.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("25")){
                                test3layout.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("26")){
                                test4layout.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("27")){
                                test5layout.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("28")){
                                test6layout.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("29")){
                                test7layout.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("30")){
                                test8layout.setVisibility(View.VISIBLE);
                            }
                               else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("31")){
                                   dropdownlayout.setVisibility(View.VISIBLE);
                               }
                               else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("32")){
                                   dropdownlayout2.setVisibility(View.VISIBLE);
                               }
                               else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("33")){
                                   dropdownlayout3.setVisibility(View.VISIBLE);
                               }
                               else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("34")){
                                   dropdownlayout4.setVisibility(View.VISIBLE);
                               }
                               else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("35")){
                                   dropdownlayout5.setVisibility(View.VISIBLE);
                               }
                               else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("36")){
                                   dropdownlayout6.setVisibility(View.VISIBLE);
                               }
                               else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("37")){
                                   dropdownlayout7.setVisibility(View.VISIBLE);
                               }
                               else if(getclientordertype.equals("5") && getviewstatus.equals("1") && getdynamicfieldid.equals("38")){
                                   dropdownlayout8.setVisibility(View.VISIBLE);
                               }
                          }
                      }
                  }
                  catch (Exception e) {
                      Log.e("error", e.getMessage());
                  }
              }
              @Override
              public void onFailure(Call<List<CompanyFieldsResp>> call, Throwable t) {
              }
        });
    }
    /**
     * Fetches the dropdown payload and keeps only dd1, giving that list to servicedd1adapter. The
     * dropdown 1 click handler indexes the same list. Failures are ignored, so the list stays
     * empty.
     */
    private void getDropdownfields() {
        Call<Dropdownlistresp> call = apiInterface.getDropdownfields(CompanyId);
        call.enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {
                    if (response.isSuccessful()){
                        Log.d("response", response.toString());
                        dd1list = response.body().dd1;
                        int size = dd1list.size();
                        for (int i=0; i<size;i++){
                            Log.d("bbbbb", dd1list.get(i).dynamic_dd_service1_id);
                        }
                        servicedd1adapter.setList(dd1list);
                        servicedd1adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });
    }
    /**
     * This method and the six after it repeat getDropdownfields for dd2 to dd8. Each sends its own
     * request to the same endpoint and keeps only its own list.
     */
    private void getDropdownfieldsdd2() {
        Call<Dropdownlistresp> call = apiInterface.getDropdownfields(CompanyId);
        call.enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {
                    if (response.isSuccessful()){
                        Log.d("response", response.toString());
                        dd2list = response.body().dd2;
                        int size = dd2list.size();
                        for (int i=0; i<size;i++){
                            Log.d("response", dd2list.get(i).dynamic_dd_service2_id);
                        }
                        servicedd2adapter.setList(dd2list);
                        servicedd2adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });
    }
    /**
     * Keeps dd3 from the response and logs each entry's name before handing the list to
     * servicedd3adapter.
     */
    private void getDropdownfieldsdd3() {
        Call<Dropdownlistresp> call = apiInterface.getDropdownfields(CompanyId);
        call.enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {
                    if (response.isSuccessful()){
                        dd3list = response.body().dd3;
                        int size = dd3list.size();
                        for (int i=0; i<size;i++){
                            Log.d("bbbbb", dd3list.get(i).name);
                        }
                        servicedd3adapter.setList(dd3list);
                        servicedd3adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });
    }
    /**
     * Keeps dd4 only. A missing dd4 in the body throws at size() and is logged, and the earlier
     * list is kept.
     */
    private void getDropdownfieldsdd4() {
        Call<Dropdownlistresp> call = apiInterface.getDropdownfields(CompanyId);
        call.enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {
                    if (response.isSuccessful()){
                        dd4list = response.body().dd4;
                        int size = dd4list.size();
                        for (int i=0; i<size;i++){
                            Log.d("bbbbb", dd4list.get(i).name);
                        }
                        servicedd4adapter.setList(dd4list);
                        servicedd4adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });
    }
    /**
     * Keeps dd5 only and refreshes servicedd5adapter with it.
     */
    private void getDropdownfieldsdd5() {
        Call<Dropdownlistresp> call = apiInterface.getDropdownfields(CompanyId);
        call.enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {
                    if (response.isSuccessful()){
                        dd5list = response.body().dd5;
                        int size = dd5list.size();
                        for (int i=0; i<size;i++){
                            Log.d("bbbbb", dd5list.get(i).name);
                        }
                        servicedd5adapter.setList(dd5list);
                        servicedd5adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });
    }
    /**
     * Keeps dd6 only and refreshes servicedd6adapter with it.
     */
    private void getDropdownfieldsdd6() {
        Call<Dropdownlistresp> call = apiInterface.getDropdownfields(CompanyId);
        call.enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {
                    if (response.isSuccessful()){
                        dd6list = response.body().dd6;
                        int size = dd6list.size();
                        for (int i=0; i<size;i++){
                            Log.d("bbbbb", dd6list.get(i).name);
                        }
                        servicedd6adapter.setList(dd6list);
                        servicedd6adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });
    }
    /**
     * Keeps dd7 only and refreshes servicedd7adapter with it.
     */
    private void getDropdownfieldsdd7() {
        Call<Dropdownlistresp> call = apiInterface.getDropdownfields(CompanyId);
        call.enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {
                    if (response.isSuccessful()){
                        dd7list = response.body().dd7;
                        int size = dd7list.size();
                        for (int i=0; i<size;i++){
                            Log.d("bbbbb", dd7list.get(i).name);
                        }
                        servicedd7adapter.setList(dd7list);
                        servicedd7adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {
            }
        });
    }
    /**
     * Keeps dd8 only and refreshes servicedd8adapter with it. As with the others, failures are
     * ignored.
     */
    private void getDropdownfieldsdd8() {
            Call<Dropdownlistresp> call = apiInterface.getDropdownfields(CompanyId);
            call.enqueue(new Callback<Dropdownlistresp>() {
            @Override
            public void onResponse(Call<Dropdownlistresp> call, Response<Dropdownlistresp> response) {
                try {
                  if (response.isSuccessful()){
                    dd8list = response.body().dd8;
                    int size = dd8list.size();
                    for (int i=0; i<size;i++){
                    Log.d("bbbbb", dd8list.get(i).name);}
                    servicedd8adapter.setList(dd8list);
                    servicedd8adapter.notifyDataSetChanged();
                   }
                }
                 catch (Exception e) {
                  Log.e("error", e.getMessage());
                 }
                }
            @Override
            public void onFailure(Call<Dropdownlistresp> call, Throwable t) {

            }
        });
    }
    /**
     * Home calls this activity's onBackPressed, which also opens HomeActivity, and then finish.
     * The advanced dialog is set to full width each time before it is shown, while the quick
     * search dialog keeps its default size. Every case still passes on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            case R.id.advancedsearchid:
                advancedsearchdialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    advancedsearchdialog.show();
                break;
            case R.id.ordersearchitem:
                    searchdialog.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps references to both menu items. The dialogs themselves are opened by item id in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.servicesmenu, menu);
        advancedsearch = menu.findItem(R.id.advancedsearchid);
        search = menu.findItem(R.id.ordersearchitem);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Goes back through super, then starts HomeActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }
    /**
     * Empty. The date spinner's selection is handled by the anonymous listener set in onCreate.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Tap and long-press callbacks that receive the touched row's view and its adapter position.
     */
    public static interface ClickListener {
        public void onClick(View view, int position);
        public void onLongClick(View view, int position);
    }
    /**
     * Turns raw touches on a RecyclerView into row taps and long presses using a GestureDetector.
     * It takes UserManagementActivity.ClickListener, not the interface declared just above.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private UserManagementActivity.ClickListener clicklistener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final
        UserManagementActivity.ClickListener clicklistener) {
            this.clicklistener = clicklistener;
            // Returning true from onSingleTapUp makes onTouchEvent report the up event that ends a
            // tap. onInterceptTouchEvent uses that as its click signal.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported from the detector callback using the row under the
                    // press. A press on empty space finds no child and is dropped.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Because of && short-circuiting, the detector is fed only events that land on a row
            // while a listener is set. A tap on a row fires onClick with that row's adapter
            // position. Returning false means the RecyclerView and its children still receive
            // every event.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }
        /**
         * Nothing to handle here, since onInterceptTouchEvent never returns true.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }
        /**
         * Requests to stop intercepting are ignored, so the detector keeps receiving events.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
