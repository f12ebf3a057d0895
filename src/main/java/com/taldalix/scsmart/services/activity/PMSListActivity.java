/*
 * Shows PMS records in a single RecyclerView and lets the user filter them, page through them and
 * quick-edit them. onCreate reads the launch extras, builds two search dialogs and five edit
 * dialogs once, and starts the first fetch: the main list when "activities" is "1", or a report
 * list bounded by the passed dates when it is "2". The four tab layouts switch the same
 * RecyclerView to other lists by setting flag, which every list and search body sends as
 * SearchType. Each fetch takes a page string: "0" replaces the backing list and any larger page
 * appends to it, driven by an EndlessRecyclerViewScrollListener that is rebuilt whenever the kind
 * of list changes. Tapping a row's quick-edit icon copies that row into the shared get* fields and
 * one edit dialog; the dialog's button posts those fields with the dialog's dates and status
 * through apiInterface.getupdate and then fetches a list again. Dates are shown as dd-MM-yyyy, and
 * getDate and reverseDate convert them to and from yyyy-MM-dd.
 */
package com.taldalix.scsmart.services.activity;

import android.app.ActionBar;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.BottomSheetList;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.activity.UserManagementActivity;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.services.adapter.ServiceActivelistadapter;
import com.taldalix.scsmart.services.adapter.ServiceAdvancedlistadapter;
import com.taldalix.scsmart.services.adapter.ServiceAssignedUserPmsAdapter;
import com.taldalix.scsmart.services.adapter.ServiceFollowuplistadapter;
import com.taldalix.scsmart.services.adapter.ServicePMSListAdapter;
import com.taldalix.scsmart.services.adapter.ServicePendinglistAdapter;
import com.taldalix.scsmart.services.adapter.ServicePmsreportlistadapter;
import com.taldalix.scsmart.services.adapter.ServiceRegionAdapter;
import com.taldalix.scsmart.services.adapter.ServicetypeAdapter;
import com.taldalix.scsmart.services.bean.ServiceAdvancedlistresp;
import com.taldalix.scsmart.services.bean.ServiceAssignedUsesPmsResp;
import com.taldalix.scsmart.services.bean.ServiceFollowuplistresp;
import com.taldalix.scsmart.services.bean.ServiceGetpmslistbody;
import com.taldalix.scsmart.services.bean.ServicePMSListResp;
import com.taldalix.scsmart.services.bean.ServicePmslistReportresp;
import com.taldalix.scsmart.services.bean.ServicePmslistbodyresp;
import com.taldalix.scsmart.services.bean.ServicePmsupdatelistresp;
import com.taldalix.scsmart.services.bean.ServiceRegionListResp;
import com.taldalix.scsmart.services.bean.ServiceUpdatepmsbody;
import com.taldalix.scsmart.services.bean.Servicetypelistresp;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** @noinspection CanBeFinal*/
public class PMSListActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * The only list view on screen. Each fetch method installs its own adapter on it when a
     * response arrives, so the response that lands last decides which list is shown.
     */
    RecyclerView recyclerviewpmslist;
    /**
     * This is the id_no_data_found_img view. The list callbacks show it when the list they just
     * loaded is empty and hide it otherwise.
     */
    ImageView imgloading;
    /**
     * Made visible when most requests start and hidden again in their callbacks;
     * getServiceTypeMethod never touches it.
     */
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Created in onCreate and read once there for the company and user ids.
     */
    SessionLite sessionLite;
    /**
     * Companyid is the session company id as a string and goes into every request. RegionId holds
     * the last region picked in the advanced search sheet. mpage holds the last page number a
     * scroll listener asked for, as a string.
     */
    String Companyid,RegionId,mpage;
    /**
     * Session user id as a string, sent with the list, search, region and assigned-user requests.
     */
    String Userid;
    /**
     * Id of the service type last picked in the advanced search sheet; it is also copied into
     * typelisting.
     */
    String Servicemasterid;
    String serviceid;
    /**
     * Copied from the row whose quick-edit icon was tapped last, whichever of the five adapters it
     * came from. All four update methods and getpmsadvancedlist read these to fill the update
     * body, so they must be set by a quick-edit tap before an edit dialog's button is pressed.
     */
    String getclientid,getenquirystatusid ,
            getclientname,getenquiryid, getpmsstatusid, getpmsstatus,getsttatusid,getserviceslaveid;

    /**
     * Labels for the five edit-dialog status spinners. A label's index plus one is the status id
     * that is sent, so "Closed" at index 2 goes out as "3"; the order must match the server's ids.
     */
    String[] status={"Open", "Fixed", "Closed"};
    /**
     * Labels for the status spinner in the advanced search dialog, in the same order as status,
     * mapped by label to pmsstatusid "1" to "3".
     */
    String[] pmsstatus={"Open", "Fixed", "Closed"};
    String[] service={"AMC", "CAMC", "PERCALL"};
    /**
     * Labels for the date-kind spinner in the search dialog; its listener maps them to updateid
     * "1", "2" and "3".
     */
    String[] update={"Last Update", "Action Date", "Close Date"};

    TextView tvpmsstatus;
    Spinner servicespinner;
    /**
     * One status spinner per edit dialog, in the order pms, follow-up, active, pending, advanced.
     * Each is found in its own dialog's layout.
     */
    Spinner statusspinner,statusspinnerfollowup,statusspinneractive,statusspinnerpending,statusspinneradvanced;
    /**
     * The three date TextViews (start, action, close) of each of the five edit dialogs, plus the
     * advanced ones. Their text is kept in dd-MM-yyyy form, either from getDate or from a date
     * picker.
     */
    TextView txtpmsdate,txtpmsactiondate,txtpmsclosuredate,followuptxtpmsdate,followuptxtpmsactiondate, followuptxtpmsclosuredate, activetxtpmsdate,activetxtpmsactiondate,activetxtpmsclosuredate,
            pendingtxtpmsdate,pendingtxtpmsactiondate,pendingtxtpmsclosuredate,txtadvanceddate,txtadvancedclosuredate,txtadvancedactiondate;

    /**
     * Clickable rows. The first fifteen open a date picker for the matching TextView above.
     * assigneduserlayout, regionlayout and servicetypelayout open a bottom sheet in the advanced
     * search dialog.
     */
    RelativeLayout addpmsdatelayout,pmsactiondatelayout,pmsclosuredatelayout,
            addfolowuppmsdatelayout,followuppmsactiondatelayout,folowuppmsclosuredatelayout,
            addactivepmsdatelayout,activepmsactiondatelayout,activepmsclosuredatelayout,
            addpendingpmsdatelayout,pendingpmsactiondatelayout,pendingpmsclosuredatelayout,
            addadvanceddatelayout,advancedactiondatelayout,advancedclosuredatelayout,assigneduserlayout,regionlayout,servicetypelayout;

    /**
     * btnadd, btnaddfollowup, btnaddactive, btnaddpending and btnaddadvanced submit their edit
     * dialogs. btnsearch sits in the advanced search dialog and btsearch in the plain search
     * dialog; both run the same search.
     */
    Button btnadd,btnaddfollowup,btnaddactive,btnaddpending,btnaddadvanced,btnsearch,btsearch;

    /**
     * statusserviceid is written by all five edit-dialog status spinners. assigneduserid is the
     * user picked last in the assigned-user sheet.
     */
    String statusserviceid,assigneduserid;
    /**
     * pmsstatusid comes from the advanced search status spinner and updateid from the date-kind
     * spinner of the search dialog.
     */
    String pmsstatusid,updateid;
    /**
     * Launch extras read in onCreate: "activities", "fromdate", "todate", "userid" and "listtype".
     * getactivity picks which list the PMS tab and the PMS edit dialog reload; the other four feed
     * getPMSreportlist.
     */
    String getactivity,getfromdate,gettodate,getuserid,getlisttype;

    /**
     * The four tab areas above the list. Tapping one sets flag and loads that tab's list from page
     * "0".
     */
    LinearLayout servicelistpmslayout, servicelistfollowuplayout, servicelistactivelayout, servicelistpendinglayout;
    /**
     * txtpms, txtfollowup, txtactive and txtpending show the four counts returned with the main
     * list, the report list and the search results. The other three are the labels of the advanced
     * search dialog's picks.
     */
    TextView txtpms,txtfollowup,txtactive,txtpending,txtassigneduser,txtregion,txtservicetype;

    /**
     * Menu items found in onCreateOptionsMenu. onOptionsItemSelected compares ids, not these
     * references.
     */
    MenuItem search,advancedsearch;
    MenuItem newpercall;
    /**
     * One layout manager shared by the RecyclerView and every scroll listener built in this class,
     * since the listener reads scroll position from it.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * The scroll listener currently attached. It is replaced whenever a different list is loaded,
     * so paging always calls the fetch method for the list on screen.
     */
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Starts at 0 and is set to 1 to 4 by the PMS, follow-up, active and pending tabs. Every list
     * and search body sends it as SearchType, so a search reflects the tab tapped last.
     */
    int flag;

    /**
     * The bottom sheet shown last. showBottomDialogue replaces it each time, and the region, user
     * and type click handlers call hideDialog on it.
     */
    private BottomSheetList bottomSheetList;
    /**
     * Backing lists for the two pick sheets. The response callbacks replace them and hand the new
     * lists to their adapters, so a tapped position indexes the same list the sheet shows.
     */
    private List<ServiceAssignedUsesPmsResp>assigneduserspmslist;
    private List<ServiceRegionListResp>regionlist;
    /**
     * Adapters for the three pick sheets. They are built once in onCreate and refilled by
     * getAssignedUserspmsList, getRegionList and getServiceTypeMethod.
     */
    private ServiceAssignedUserPmsAdapter assignedUserspmsadapter;
    private ServiceRegionAdapter regionServiceAdapter;
    private ServicetypeAdapter servicetypeAdapter;
    /**
     * Adapter and backing list of the main list. getPMSList replaces or extends pmsListResps and
     * hands it to the adapter.
     */
    ServicePMSListAdapter pmsListAdapter;
    List<ServicePMSListResp.Data> pmsListResps;
    /**
     * Backing list and adapter of the report list loaded when "activities" is "2".
     */
    List<ServicePmslistReportresp.Data>pmslistReportresps;
    ServicePmsreportlistadapter pmsreportlistadapter;
    ServicePMSListResp.Data Pmslistresp;
    ServicePmsupdatelistresp Pmsupdatelistresp;
    private boolean isEdit=false;
    /**
     * Search dialogs shown from the menu. Their views are looked up once in onCreate and keep
     * their entries between openings.
     */
    Dialog advancedsearchdialog,searchdialog;

    ServiceFollowuplistadapter followuplistadapter;
    /**
     * Shared by the follow-up, active and pending adapters. It holds whichever of those three
     * lists was fetched last, which is also the list those adapters' click handlers read.
     */
    List<ServiceFollowuplistresp.Data>followuplistresps;

    ServicePendinglistAdapter pendinglistadapter;

    ServiceActivelistadapter activelistadapter;

    /**
     * One edit dialog per list kind. Each is filled from the tapped row and submitted by its own
     * button.
     */
    Dialog editpmsdialogue,editfollowupdialogue,editactivedialogue,editpendingdialogue,editadvanceddialogue;
    /**
     * Comment boxes of the pms, follow-up, active, pending and advanced edit dialogs; each update
     * sends its own box's text.
     */
    EditText edcomments,followupedcomments,activeedcomments,pendingedcomments,edadvancecomments;
    /**
     * edadvancedcomments and edtclientname belong to the advanced search dialog. Their text, or ""
     * when empty, goes into S_comment and S_CustromerCompany.
     */
    EditText edadvancedcomments,edtclientname;

    /**
     * Backing list and adapter for search results, filled by getAdvancedsearchlist.
     */
    List<ServiceAdvancedlistresp.Data> advancedlist;
    ServiceAdvancedlistadapter advancedlistadapter;

    /**
     * Search filters. They start as empty lists; each pick replaces a filter with a one-element
     * list, so a search sends at most one id per filter.
     */
    List<String>assignedlist,regionlisting,statuslisting,typelisting;

    /**
     * Backing list of the service-type sheet, replaced by getServiceTypeMethod's response.
     */
    List<Servicetypelistresp>servicetypelist;

    /**
     * Views of the plain search dialog: the from-date and to-date rows and their labels.
     * statuslayout is not looked up here.
     */
    RelativeLayout fromdatelayout,todatelayout,statuslayout;
    TextView txtfromdate,txttodate;
    /**
     * pmsstatusspinner sits in the advanced search dialog and updatespinner in the plain search
     * dialog.
     */
    Spinner pmsstatusspinner,updatespinner;

    /**
     * Builds every view, dialog and listener once and starts the first fetch. getPMSList or
     * getPMSreportlist is called before the adapters further down exist; their responses arrive in
     * enqueue callbacks, which Retrofit delivers on the main thread after onCreate has returned,
     * so the adapters are ready by then. Each dialog's content view has to be set before its child
     * views are looked up, because the lookups go through the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_p_m_s_list);
        getSupportActionBar().setTitle("PMS List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent is expected to carry "activities". Values other than "1" and "2"
        // load no list at start and leave the tabs and the search as the only way to fill the
        // screen.
        final Intent bundle=getIntent();
        getactivity=bundle.getStringExtra("activities");
        getfromdate=bundle.getStringExtra("fromdate");
        gettodate=bundle.getStringExtra("todate");
        getuserid=bundle.getStringExtra("userid");
        getlisttype=bundle.getStringExtra("listtype");

        // Created early because the report list may be requested before the report adapter is
        // built.
        pmslistReportresps = new ArrayList<>();

        // Both search dialogs are built once and reused, so a reopened dialog still shows the
        // previous entries and picks.
        advancedsearchdialog=new Dialog(PMSListActivity.this);
        searchdialog=new Dialog(PMSListActivity.this);

        // The advanced search dialog holds the region, assigned-user and service-type pickers,
        // client name, comments, status spinner and btnsearch.
        advancedsearchdialog.setContentView(R.layout.service_pmsadvancedsearchdialog);//dialog box
        regionlayout=advancedsearchdialog.findViewById(R.id.regionlayout);
        edtclientname=advancedsearchdialog.findViewById(R.id.id_edt_clientname);
        assigneduserlayout=advancedsearchdialog.findViewById(R.id.assigneduserlayout);
        txtassigneduser=advancedsearchdialog.findViewById(R.id.id_tv_assigneduser);
        txtregion=advancedsearchdialog.findViewById(R.id.id_tv_region);
        edadvancedcomments=advancedsearchdialog.findViewById(R.id.edcomments);
        btnsearch=advancedsearchdialog.findViewById(R.id.id_add_btn);
        servicetypelayout=advancedsearchdialog.findViewById(R.id.servicelayout);
        txtservicetype=advancedsearchdialog.findViewById(R.id.id_tv_service);

        // The plain search dialog holds the from and to dates, the date-kind spinner and btsearch.
        searchdialog.setContentView(R.layout.service_searchdialog);
        fromdatelayout=searchdialog.findViewById(R.id.fromdatelayout);
        todatelayout=searchdialog.findViewById(R.id.todatelayout);
        txtfromdate=searchdialog.findViewById(R.id.id_tv_fromdate);
        txttodate=searchdialog.findViewById(R.id.id_tv_todate);
        btsearch=searchdialog.findViewById(R.id.btsearch);
        updatespinner = searchdialog.findViewById(R.id.datespinner);

        // Empty filters are sent as empty lists until the user picks something in the advanced
        // search dialog.
        assignedlist = new ArrayList<>();
        regionlisting= new ArrayList<>();
        statuslisting = new ArrayList<>();
        typelisting = new ArrayList<>();

        // Placeholders that the response callbacks replace; the adapters built later start out
        // with these.
        assigneduserspmslist= new ArrayList<>();
        regionlist= new ArrayList<>();
        advancedlist = new ArrayList<>();
        servicetypelist=new ArrayList<>();

        // Each edit dialog is a separate Dialog, so the five forms keep separate dates, comments
        // and status selections.
        sessionLite = new SessionLite(this);
        editpmsdialogue = new Dialog(this);
        editfollowupdialogue  = new Dialog(this);
        editactivedialogue  = new Dialog(this);
        editpendingdialogue = new Dialog(this);
        editadvanceddialogue = new Dialog(this);

        // The edit layouts reuse the same view ids (id_add_btn, addpmsdatelayout, id_tv_pmsdate
        // and so on), so each lookup must go through its own dialog to get that dialog's views.
        editadvanceddialogue.setContentView(R.layout.service_editadvanceddialogue);
        btnaddadvanced=editadvanceddialogue.findViewById(R.id.id_add_btn);
        addadvanceddatelayout=editadvanceddialogue.findViewById(R.id.addpmsdatelayout);
        advancedactiondatelayout=editadvanceddialogue.findViewById(R.id.pmsactiondatelayout);
        advancedclosuredatelayout=editadvanceddialogue.findViewById(R.id.pmsclosuredatelayout);
        txtadvanceddate=editadvanceddialogue.findViewById(R.id.id_tv_pmsdate);
        edadvancecomments=editadvanceddialogue.findViewById(R.id.edcomments);
        txtadvancedactiondate=editadvanceddialogue.findViewById(R.id.id_tv_pmsactiondate);
        txtadvancedclosuredate=editadvanceddialogue.findViewById(R.id.id_tv_pmsclosuredate);

        // Views of the PMS edit dialog, which both the main list and the report list fill.
        editpmsdialogue.setContentView(R.layout.service_editdialoguepms);
        btnadd=editpmsdialogue.findViewById(R.id.id_add_btn);
        addpmsdatelayout=editpmsdialogue.findViewById(R.id.addpmsdatelayout);
        pmsactiondatelayout=editpmsdialogue.findViewById(R.id.pmsactiondatelayout);
        pmsclosuredatelayout=editpmsdialogue.findViewById(R.id.pmsclosuredatelayout);
        txtpmsdate=editpmsdialogue.findViewById(R.id.id_tv_pmsdate);
        edcomments = editpmsdialogue.findViewById(R.id.edcomments);
        txtpmsactiondate=editpmsdialogue.findViewById(R.id.id_tv_pmsactiondate);
        txtpmsclosuredate=editpmsdialogue.findViewById(R.id.id_tv_pmsclosuredate);

        // Views of the follow-up edit dialog.
        editfollowupdialogue.setContentView(R.layout.service_editfollowupdialogue);
        btnaddfollowup=editfollowupdialogue.findViewById(R.id.id_add_btn);
        addfolowuppmsdatelayout=editfollowupdialogue.findViewById(R.id.addpmsdatelayout);
        followuppmsactiondatelayout=editfollowupdialogue.findViewById(R.id.pmsactiondatelayout);
        folowuppmsclosuredatelayout=editfollowupdialogue.findViewById(R.id.pmsclosuredatelayout);
        followuptxtpmsdate=editfollowupdialogue.findViewById(R.id.id_tv_pmsdate);
        followupedcomments = editfollowupdialogue.findViewById(R.id.edcomments);
        followuptxtpmsactiondate=editfollowupdialogue.findViewById(R.id.id_tv_pmsactiondate);
        followuptxtpmsclosuredate=editfollowupdialogue.findViewById(R.id.id_tv_pmsclosuredate);

        // Views of the active edit dialog.
        editactivedialogue.setContentView(R.layout.service_editactivedialogue);
        btnaddactive=editactivedialogue.findViewById(R.id.id_add_btn);
        addactivepmsdatelayout=editactivedialogue.findViewById(R.id.addpmsdatelayout);
        activepmsactiondatelayout=editactivedialogue.findViewById(R.id.pmsactiondatelayout);
        activepmsclosuredatelayout=editactivedialogue.findViewById(R.id.pmsclosuredatelayout);
        activetxtpmsdate=editactivedialogue.findViewById(R.id.id_tv_pmsdate);
        activeedcomments = editactivedialogue.findViewById(R.id.edcomments);
        activetxtpmsactiondate=editactivedialogue.findViewById(R.id.id_tv_pmsactiondate);
        activetxtpmsclosuredate=editactivedialogue.findViewById(R.id.id_tv_pmsclosuredate);

        // Views of the pending edit dialog.
        editpendingdialogue.setContentView(R.layout.service_editpendingdialogue);
        btnaddpending=editpendingdialogue.findViewById(R.id.id_add_btn);
        addpendingpmsdatelayout=editpendingdialogue.findViewById(R.id.addpmsdatelayout);
        pendingpmsactiondatelayout=editpendingdialogue.findViewById(R.id.pmsactiondatelayout);
        pendingpmsclosuredatelayout=editpendingdialogue.findViewById(R.id.pmsclosuredatelayout);
        pendingtxtpmsdate=editpendingdialogue.findViewById(R.id.id_tv_pmsdate);
        pendingedcomments = editpendingdialogue.findViewById(R.id.edcomments);
        pendingtxtpmsactiondate=editpendingdialogue.findViewById(R.id.id_tv_pmsactiondate);
        pendingtxtpmsclosuredate=editpendingdialogue.findViewById(R.id.id_tv_pmsclosuredate);


        // Tab areas; their click listeners are set further down.
        servicelistpmslayout = findViewById(R.id.id_service_list_pms_layout);
        servicelistfollowuplayout = findViewById(R.id.id_service_list_followup_layout);
        servicelistactivelayout = findViewById(R.id.id_service_list_active_layout);
        servicelistpendinglayout = findViewById(R.id.id_service_list_pending_layout);

        // Count labels, filled from pmsreportcount in the list and search responses.
        txtpms=findViewById(R.id.id_service_list_pms);
        txtfollowup=findViewById(R.id.id_service_list_followup);
        txtactive=findViewById(R.id.id_service_list_active);
        txtpending=findViewById(R.id.id_service_list_pending);

        // Read once; a change of session while this screen is open is not picked up.
        Companyid=String.valueOf(sessionLite.getliteCompanyid());
        Userid=String.valueOf(sessionLite.getliteUserid());

        // The RecyclerView, the no-data image and the loading indicator on the main layout.
        recyclerviewpmslist = (RecyclerView) findViewById(R.id.recyclerviewpmslist);
        imgloading = findViewById(R.id.id_no_data_found_img);
        avLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.id_avi_progressbar);

        // Both lists start empty. The follow-up, active and pending adapters are built over
        // followuplistresps, so it must exist before them.
        pmsListResps = new ArrayList<>();
        followuplistresps=new ArrayList<>();

        // The same layout manager instance is later passed to every
        // EndlessRecyclerViewScrollListener.
        linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerviewpmslist.setLayoutManager(linearLayoutManager);//vertical scrolling
        recyclerviewpmslist.setHasFixedSize(true);
        recyclerviewpmslist.setItemAnimator(new DefaultItemAnimator());
        recyclerviewpmslist.addItemDecoration(new DividerItemDecoration(PMSListActivity.this,DividerItemDecoration.VERTICAL));

        // "1" loads the main list and "2" the report list bounded by the passed dates; the same
        // choice is repeated by the PMS tab and after a PMS edit is saved.
        if (getactivity.equals("1")){
            getPMSList("0");
            // Every branch that reloads a list builds a fresh listener, which replaces any listener
            // attached earlier.
            scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // The page number from the listener is turned into the string that getPMSList
                    // parses; any page above 0 appends.
                    mpage=String.valueOf(page);
                    getPMSList(mpage);
                }
            };

            // Adds the scroll listener to RecyclerView
            recyclerviewpmslist.clearOnScrollListeners();
            recyclerviewpmslist.addOnScrollListener(scrollListener);

        }else if (getactivity.equals("2")){
            // The report request uses the extras read above, with page "0" so the report list is
            // replaced.
            getPMSreportlist(getfromdate,gettodate,getlisttype,"0");

            // Paging the report list keeps the same dates and list type and only advances the
            // page.
            scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    mpage=String.valueOf(page);
                    getPMSreportlist(getfromdate,gettodate,getlisttype,mpage);
                }
            };
            recyclerviewpmslist.clearOnScrollListeners();
            recyclerviewpmslist.addOnScrollListener(scrollListener);
        }


        // Starts the region fetch and opens the sheet at once. The sheet shows the adapter's
        // current contents until the response calls setList and notifyDataSetChanged.
        regionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRegionList();
                showBottomDialogue("Region",regionServiceAdapter);
            }
        });

        // Created before any click so that the sheet and the response callback both work on this
        // single adapter.
        regionServiceAdapter=new ServiceRegionAdapter(this,regionlist);
        regionServiceAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {

                // Each pick replaces the shown region and the region filter.
                RegionId=regionlist.get(position).region_master_id;
                // The name is shown in the dialog; the id goes into the search as the only region
                // filter.
                txtregion.setText(regionlist.get(position).region_name);
                regionlisting = Arrays.asList(RegionId);
                bottomSheetList.hideDialog();
            }
        });

        // Same flow as regions: fetch, show the sheet right away and let the response refresh it.
        assigneduserlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAssignedUserspmsList();
                showBottomDialogue("Assigned User",assignedUserspmsadapter);
            }
        });

        // Built over the empty placeholder list; the response swaps in the real list with Setlist.
        assignedUserspmsadapter=new ServiceAssignedUserPmsAdapter(this,assigneduserspmslist);
        assignedUserspmsadapter.Setitemclicklistener(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                // Reads from assigneduserspmslist, the same list given to the adapter, so the
                // tapped position matches the row shown.
                txtassigneduser.setText(assigneduserspmslist.get(position).full_name);
                // As with regions, the pick replaces the label and assignedlist.
                assigneduserid = assigneduserspmslist.get(position).user_id;
                assignedlist = Arrays.asList(assigneduserid);
                bottomSheetList.hideDialog();
            }
        });


        // Built before the click listener below so that showBottomDialogue gets a ready adapter.
        servicetypeAdapter=new ServicetypeAdapter(this,servicetypelist);
        servicetypelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fetch does not show the loading indicator; the sheet opens while the request
                // is still running.
                getServiceTypeMethod();
                showBottomDialogue("Service Type",servicetypeAdapter);
            }
        });

        servicetypeAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                // The sheet is hidden first. The id of the chosen type then replaces typelisting.
                bottomSheetList.hideDialog();
                txtservicetype.setText(servicetypelist.get(position).service_type_name);
                // Servicemasterid keeps the picked id and typelisting sends it as the only type
                // filter.
                Servicemasterid=servicetypelist.get(position).service_type_master_id;
                typelisting = Arrays.asList(Servicemasterid);
            }
        });

        // Status filter of the advanced search dialog.
        pmsstatusspinner = (Spinner) advancedsearchdialog.findViewById(R.id.statusspinner);
        // This listener is replaced by the anonymous one set a few lines below, because a Spinner
        // keeps only one listener.
        pmsstatusspinner.setOnItemSelectedListener(this);
        ArrayAdapter ad = new ArrayAdapter(PMSListActivity.this, android.R.layout.simple_spinner_item, pmsstatus);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Once laid out, the spinner reports position 0, so statuslisting becomes ["1"] even if
        // the user never touches it.
        pmsstatusspinner.setAdapter(ad);

        // As with the status spinner, this is replaced by the listener set below.
        updatespinner.setOnItemSelectedListener(this);
        ArrayAdapter adapter1 = new ArrayAdapter(PMSListActivity.this, android.R.layout.simple_spinner_item, update);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        updatespinner.setAdapter(adapter1);

        // Maps the label at the selected index to an id, so index 1, "Fixed", gives pmsstatusid
        // "2".
        pmsstatusspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (pmsstatus[i].equals("Open")){
                        pmsstatusid="1";
                    }else if (pmsstatus[i].equals("Fixed")){
                        pmsstatusid="2";
                    }else if (pmsstatus[i].equals("Closed")){
                        pmsstatusid="3";
                    }
                    // Every selection replaces statuslisting, including the selection a Spinner
                    // reports when its adapter is first laid out.
                    statuslisting = Arrays.asList(pmsstatusid);
                } catch (Exception e) {
                    // Only logs; statuslisting keeps its previous value if the mapping throws.
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Maps the date-kind label to updateid: index 0 "Last Update" gives "1" and index 2 "Close
        // Date" gives "3".
        updatespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (update[i].equals("Last Update")){
                        updateid="1";
                    }else if (update[i].equals("Action Date")){
                        updateid="2";
                    }else if (update[i].equals("Close Date")){
                        updateid="3";
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Runs the search from page "0" with the values of both search dialogs, switches paging to
        // search results and closes the dialog.
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page "0" replaces advancedlist instead of appending to it.
                getAdvancedsearchlist("0");
                scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        mpage=String.valueOf(page);
                        getAdvancedsearchlist(mpage);
                    }
                };

                // Adds the scroll listener to RecyclerView
                recyclerviewpmslist.clearOnScrollListeners();
                recyclerviewpmslist.addOnScrollListener(scrollListener);
                // cancel closes the dialog but keeps its views and entries for the next opening.
                advancedsearchdialog.cancel();

            }
        });

        // Same steps as btnsearch, started from the plain search dialog.
        btsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The search body also reads the advanced dialog's client name, comments and
                // picks, so leftovers from there still apply.
                getAdvancedsearchlist("0");

                scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        mpage=String.valueOf(page);
                        getAdvancedsearchlist(mpage);
                    }
                };

                // Adds the scroll listener to RecyclerView
                recyclerviewpmslist.clearOnScrollListeners();
                recyclerviewpmslist.addOnScrollListener(scrollListener);
                // Closes the plain search dialog after the request has been sent.
                searchdialog.cancel();
            }
        });
        // Opens a date picker preset to today and writes the chosen day into txtfromdate.
        fromdatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Day and month are padded to two digits. DatePicker months start
                                // at 0, so monthOfYear 0 with dayOfMonth 7 becomes "07-01-"
                                // followed by the year and a space.
                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear+ 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                // The text ends with a space. getAdvancedsearchlist sends this
                                // text as it is, in dd-MM-yyyy form.
                                txtfromdate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });
        // Same picker for the to-date, writing into txttodate.
        todatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Same two-digit padding as the from-date picker: dayOfMonth 9
                                // becomes "09" and monthOfYear 10 becomes "11".
                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                txttodate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });



        // One adapter per list kind. The active and pending adapters are built over
        // followuplistresps as well, and the fetch callbacks later hand each of them the list they
        // loaded.
        pmsListAdapter = new ServicePMSListAdapter(this,pmsListResps);
        advancedlistadapter = new ServiceAdvancedlistadapter(this,advancedlist);
        pmsreportlistadapter = new ServicePmsreportlistadapter(this,pmslistReportresps);
        followuplistadapter=new ServiceFollowuplistadapter(this,followuplistresps);
        activelistadapter = new ServiceActivelistadapter(this,followuplistresps);
        pendinglistadapter = new ServicePendinglistAdapter(this,followuplistresps);

        // Initial adapter; each fetch callback installs the adapter for the list it loaded.
        recyclerviewpmslist.setAdapter(pmsListAdapter);

        // Handles the two icons in a main-list row: quick-edit fills and shows the PMS edit
        // dialog, edit opens ServiceActivity for that enquiry.
        pmsListAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    // Copies the tapped row into the shared get* fields, which getPmsUpdateList
                    // reads when btnadd is pressed.
                    if (v.getId() == R.id.img_quickedit_userlist) {
                        String pmsdate = pmsListResps.get(position).pms_date;
                        String pmsactiondate = pmsListResps.get(position).pms_action_date;
                        String pmsclosuredate = pmsListResps.get(position).pms_close_date;
                        String pmsstatus = pmsListResps.get(position).pms_status;
                        String comments = pmsListResps.get(position).comments;
                        getclientid = pmsListResps.get(position).client_id;
                        getclientname = pmsListResps.get(position).client_name;
                        getenquiryid = pmsListResps.get(position).enquiry_id;
                        getpmsstatusid = pmsListResps.get(position).pms_status_id;
                        getpmsstatus = pmsListResps.get(position).pms_status;
                        getenquirystatusid = pmsListResps.get(position).enquiry_status_id;
                        getsttatusid = pmsListResps.get(position).status_id;
                        getserviceslaveid = pmsListResps.get(position).service_slave_id;

                        // getDate turns a yyyy-MM-dd value into dd-MM-yyyy; a missing or
                        // unparsable value shows as empty text.
                        txtpmsdate.setText(getDate(pmsdate));
                        // Status ids are 1-based and spinner positions 0-based, so pms_status_id
                        // "3" selects position 2, "Closed". A non-numeric id throws, the catch
                        // only logs it and the dialog is not shown.
                        statusspinner.setSelection(Integer.parseInt(getpmsstatusid) - 1);
                        txtpmsactiondate.setText(getDate(pmsactiondate));
                        txtpmsclosuredate.setText(getDate(pmsclosuredate));
                        edcomments.setText(comments);

                        // Makes the dialog as wide as the screen and only as tall as its content.
                        editpmsdialogue.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        editpmsdialogue.show();

                    } else if (v.getId() == R.id.img_edit_userlist) {

                        // Opens the full service form for the row's enquiry; "activity" names this
                        // screen as the caller.
                        isEdit = true;
                        final String id = pmsListResps.get(position).enquiry_id;
                        Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
                        intent.putExtra("enquiryid", id);
                        intent.putExtra("activity","PMSListActivity");
                        intent.putExtra("servicetype", "");
                        startActivity(intent);
                    }
                }catch(Exception e){
                    Log.e("error",e.getMessage());
                }
            }
        });

        // Same handling as the main list, for report rows. It fills the same PMS edit dialog, so
        // saving reloads the list chosen by getactivity.
        pmsreportlistadapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    if (v.getId() == R.id.img_quickedit_userlist) {
                        String pmsdate = pmslistReportresps.get(position).pms_date;
                        String pmsactiondate = pmslistReportresps.get(position).pms_action_date;
                        String pmsclosuredate = pmslistReportresps.get(position).pms_close_date;
                        String pmsstatus = pmslistReportresps.get(position).pms_status;
                        String comments = pmslistReportresps.get(position).comments;
                        getclientid = pmslistReportresps.get(position).client_id;
                        getclientname = pmslistReportresps.get(position).client_name;
                        getenquiryid = pmslistReportresps.get(position).enquiry_id;
                        getpmsstatusid = pmslistReportresps.get(position).pms_status_id;
                        getpmsstatus = pmslistReportresps.get(position).pms_status;
                        getenquirystatusid = pmslistReportresps.get(position).enquiry_status_id;
                        getsttatusid = pmslistReportresps.get(position).status_id;
                        getserviceslaveid = pmslistReportresps.get(position).service_slave_id;

                        txtpmsdate.setText(getDate(pmsdate));
                        // Same 1-based to 0-based shift as in the main list handler.
                        statusspinner.setSelection(Integer.parseInt(getpmsstatusid) - 1);
                        txtpmsactiondate.setText(getDate(pmsactiondate));
                        txtpmsclosuredate.setText(getDate(pmsclosuredate));
                        edcomments.setText(comments);

                        editpmsdialogue.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        editpmsdialogue.show();
                    } else if (v.getId() == R.id.img_edit_userlist) {

                        // Opens ServiceActivity for the report row's enquiry, with the same extras
                        // as the main list.
                        isEdit = true;
                        final String id = pmslistReportresps.get(position).enquiry_id;
                        Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
                        intent.putExtra("enquiryid", id);
                        intent.putExtra("servicetype", "");
                        intent.putExtra("activity","PMSListActivity");
                        startActivity(intent);
                    }
                }catch(Exception e){
                    Log.e("error",e.getMessage());
                }
            }
        });

        // Follow-up rows: reads followuplistresps, which holds the follow-up list while this
        // adapter is on screen, and fills the follow-up edit dialog.
        followuplistadapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    if (v.getId() == R.id.img_quickedit_userlist) {
                        String pmsdate = followuplistresps.get(position).pms_date;
                        String pmsactiondate = followuplistresps.get(position).pms_action_date;
                        String pmsclosuredate = followuplistresps.get(position).pms_close_date;
                        String pmsstatus = followuplistresps.get(position).pms_status;
                        String comments = followuplistresps.get(position).comments;
                        getclientid = followuplistresps.get(position).client_id;
                        getclientname = followuplistresps.get(position).client_name;
                        getenquiryid = followuplistresps.get(position).enquiry_id;
                        getpmsstatusid = followuplistresps.get(position).pms_status_id;
                        getpmsstatus = followuplistresps.get(position).pms_status;
                        getenquirystatusid = followuplistresps.get(position).enquiry_status_id;
                        getsttatusid = followuplistresps.get(position).status_id;
                        getserviceslaveid = followuplistresps.get(position).service_slave_id;

                        followuptxtpmsdate.setText(getDate(pmsdate));
                        // pms_status_id "1" selects position 0, "Open"; the selection also sets
                        // statusserviceid through the spinner's listener.
                        statusspinnerfollowup.setSelection(Integer.parseInt(getpmsstatusid) - 1);
                        followuptxtpmsactiondate.setText(getDate(pmsactiondate));
                        followuptxtpmsclosuredate.setText(getDate(pmsclosuredate));
                        followupedcomments.setText(comments);

                        editfollowupdialogue.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        editfollowupdialogue.show();
                    } else if (v.getId() == R.id.img_edit_userlist) {

                        // Opens ServiceActivity for the follow-up row's enquiry.
                        isEdit = true;
                        final String id = followuplistresps.get(position).enquiry_id;
                        Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
                        intent.putExtra("enquiryid", id);
                        intent.putExtra("activity","PMSListActivity");
                        intent.putExtra("servicetype", "");
                        startActivity(intent);
                    }
                }catch(Exception e){
                    Log.e("error",e.getMessage());
                }
            }
        });

        // Active rows. getPMSActivelist stores its result in followuplistresps, so this handler
        // reads that list and fills the active edit dialog.
        activelistadapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    if (v.getId() == R.id.img_quickedit_userlist) {
                        String pmsdate = followuplistresps.get(position).pms_date;
                        String pmsactiondate = followuplistresps.get(position).pms_action_date;
                        String pmsclosuredate = followuplistresps.get(position).pms_close_date;
                        String pmsstatus = followuplistresps.get(position).pms_status;
                        String comments = followuplistresps.get(position).comments;
                        getclientid = followuplistresps.get(position).client_id;
                        getclientname = followuplistresps.get(position).client_name;
                        getenquiryid = followuplistresps.get(position).enquiry_id;
                        getpmsstatusid = followuplistresps.get(position).pms_status_id;
                        getpmsstatus = followuplistresps.get(position).pms_status;
                        getenquirystatusid = followuplistresps.get(position).enquiry_status_id;
                        getsttatusid = followuplistresps.get(position).status_id;
                        getserviceslaveid = followuplistresps.get(position).service_slave_id;

                        activetxtpmsdate.setText(getDate(pmsdate));
                        // Preselects the row's status in the active dialog, with the same shift
                        // from id to position.
                        statusspinneractive.setSelection(Integer.parseInt(getpmsstatusid) - 1);
                        activetxtpmsactiondate.setText(getDate(pmsactiondate));
                        activetxtpmsclosuredate.setText(getDate(pmsclosuredate));
                        activeedcomments.setText(comments);

                        editactivedialogue.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        editactivedialogue.show();
                    } else if (v.getId() == R.id.img_edit_userlist) {

                        // Opens ServiceActivity for the active row's enquiry.
                        isEdit = true;
                        final String id = followuplistresps.get(position).enquiry_id;
                        Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
                        intent.putExtra("enquiryid", id);
                        intent.putExtra("activity","PMSListActivity");
                        intent.putExtra("servicetype", "");
                        startActivity(intent);
                    }
                }catch(Exception e){
                    Log.e("error",e.getMessage());
                }
            }
        });

        // Pending rows, also read from followuplistresps, filling the pending edit dialog.
        pendinglistadapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    if (v.getId() == R.id.img_quickedit_userlist) {
                        String pmsdate = followuplistresps.get(position).pms_date;
                        String pmsactiondate = followuplistresps.get(position).pms_action_date;
                        String pmsclosuredate = followuplistresps.get(position).pms_close_date;
                        String pmsstatus = followuplistresps.get(position).pms_status;
                        String comments = followuplistresps.get(position).comments;
                        getclientid = followuplistresps.get(position).client_id;
                        getclientname = followuplistresps.get(position).client_name;
                        getenquiryid = followuplistresps.get(position).enquiry_id;
                        getpmsstatusid = followuplistresps.get(position).pms_status_id;
                        getpmsstatus = followuplistresps.get(position).pms_status;
                        getenquirystatusid = followuplistresps.get(position).enquiry_status_id;
                        getsttatusid = followuplistresps.get(position).status_id;
                        getserviceslaveid = followuplistresps.get(position).service_slave_id;

                        pendingtxtpmsdate.setText(getDate(pmsdate));
                        // Preselects the row's status in the pending dialog, with the same shift
                        // from id to position.
                        statusspinnerpending.setSelection(Integer.parseInt(getpmsstatusid) - 1);
                        pendingtxtpmsactiondate.setText(getDate(pmsactiondate));
                        pendingtxtpmsclosuredate.setText(getDate(pmsclosuredate));
                        pendingedcomments.setText(comments);

                        editpendingdialogue.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        editpendingdialogue.show();
                    } else if (v.getId() == R.id.img_edit_userlist) {

                        // Opens ServiceActivity for the pending row's enquiry.
                        isEdit = true;
                        final String id = followuplistresps.get(position).enquiry_id;
                        Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
                        intent.putExtra("enquiryid", id);
                        intent.putExtra("activity","PMSListActivity");
                        intent.putExtra("servicetype", "");
                        startActivity(intent);
                    }
                }catch(Exception e){
                    Log.e("error",e.getMessage());
                }
            }
        });

        // Search result rows, read from advancedlist, filling the advanced edit dialog that
        // getpmsadvancedlist submits.
        advancedlistadapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    if (v.getId() == R.id.img_quickedit_userlist) {
                        String pmsdate = advancedlist.get(position).pms_date;
                        String pmsactiondate = advancedlist.get(position).pms_action_date;
                        String pmsclosuredate = advancedlist.get(position).pms_close_date;
                        String pmsstatus = advancedlist.get(position).pms_status;
                        String comments = advancedlist.get(position).comments;
                        getclientid = advancedlist.get(position).client_id;
                        getclientname = advancedlist.get(position).client_name;
                        getenquiryid = advancedlist.get(position).enquiry_id;
                        getpmsstatusid = advancedlist.get(position).pms_status_id;
                        getpmsstatus = advancedlist.get(position).pms_status;
                        getenquirystatusid = advancedlist.get(position).enquiry_status_id;
                        getsttatusid = advancedlist.get(position).status_id;
                        getserviceslaveid = advancedlist.get(position).service_slave_id;

                        txtadvanceddate.setText(getDate(pmsdate));
                        // Preselects the row's status in the advanced dialog, with the same shift
                        // from id to position.
                        statusspinneradvanced.setSelection(Integer.parseInt(getpmsstatusid) - 1);
                        txtadvancedactiondate.setText(getDate(pmsactiondate));
                        txtadvancedclosuredate.setText(getDate(pmsclosuredate));
                        edadvancecomments.setText(comments);

                        editadvanceddialogue.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        editadvanceddialogue.show();
                    } else if (v.getId() == R.id.img_edit_userlist) {

                        // Opens ServiceActivity for the search result's enquiry.
                        isEdit = true;
                        final String id = advancedlist.get(position).enquiry_id;
                        Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
                        intent.putExtra("enquiryid", id);
                        intent.putExtra("activity","PMSListActivity");
                        intent.putExtra("servicetype", "");
                        startActivity(intent);
                    }
                }catch(Exception e){
                    Log.e("error",e.getMessage());
                }
            }
        });


        // PMS tab: sets flag to 1 and reloads page "0" of the list chosen by getactivity, with
        // matching paging.
        servicelistpmslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // flag is set before the fetch so the body built inside getPMSList already
                    // carries SearchType 1.
                    flag=1;
                    if (getactivity.equals("1")){
                        getPMSList("0");
                        scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                            @Override
                            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                mpage=String.valueOf(page);
                                getPMSList(mpage);
                            }
                        };

                        // Adds the scroll listener to RecyclerView
                        recyclerviewpmslist.clearOnScrollListeners();
                        recyclerviewpmslist.addOnScrollListener(scrollListener);

                    }else if (getactivity.equals("2")){
                        // With "activities" "2" the PMS tab reloads the report list with the
                        // launch dates; flag does not enter the report body.
                        getPMSreportlist(getfromdate,gettodate,getlisttype,"0");

                        scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                            @Override
                            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                mpage=String.valueOf(page);
                                getPMSreportlist(getfromdate,gettodate,getlisttype,mpage);
                            }
                        };
                        recyclerviewpmslist.clearOnScrollListeners();
                        recyclerviewpmslist.addOnScrollListener(scrollListener);
                    }
                }catch(Exception e){
                    Log.e("error",e.getMessage());
                }
            }
        });

        // Follow-up tab: flag 2, the first page of the follow-up list, then paging for it.
        servicelistfollowuplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    flag = 2;
                    // The fetch reads flag, so it must follow the assignment above.
                    getPMSfollowuplist("0");
                    scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                            mpage=String.valueOf(page);
                            getPMSfollowuplist(mpage);
                        }
                    };

                    // The listener is replaced so that scrolling now pages the follow-up list.
                    recyclerviewpmslist.clearOnScrollListeners();

                    recyclerviewpmslist.addOnScrollListener(scrollListener);
                }catch(Exception e){
                    Log.e("error",e.getMessage());
                }
            }
        });

        // Active tab: flag 3, the first page of the active list, then paging for it.
        servicelistactivelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    flag = 3;
                    getPMSActivelist("0");
                    scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                            mpage=String.valueOf(page);
                            getPMSActivelist(mpage);
                        }
                    };

                    // Adds the scroll listener to RecyclerView
                    recyclerviewpmslist.clearOnScrollListeners();
                    recyclerviewpmslist.addOnScrollListener(scrollListener);
                }catch(Exception e){
                    Log.e("error",e.getMessage());
                }
            }
        });

        // Pending tab: flag 4, the first page of the pending list, then paging for it.
        servicelistpendinglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    flag = 4;
                    getPMSpendinglist("0");
                    scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                            mpage=String.valueOf(page);
                            getPMSpendinglist(mpage);
                        }
                    };

                    // Adds the scroll listener to RecyclerView
                    recyclerviewpmslist.clearOnScrollListeners();
                    recyclerviewpmslist.addOnScrollListener(scrollListener);
                }catch(Exception e){
                    Log.e("error",e.getMessage());
                }
            }
        });

        // Saves the PMS edit dialog; used for rows from both the main list and the report list.
        btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPmsUpdateList();
        }
        });

        // Saves the advanced edit dialog and reruns the search.
        btnaddadvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpmsadvancedlist();

            }
        });

        // Saves the follow-up edit dialog.
        btnaddfollowup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpmsfollowupupdatelist();

            }
        });

        // Saves the active edit dialog.
        btnaddactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpmsactiveupdatelist();

            }
        });

        // Saves the pending edit dialog.
        btnaddpending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpmspendingupdatelist();

            }
        });

        // Each status spinner has its own id within its dialog's layout, so each is looked up in
        // its own dialog.
        statusspinner = (Spinner) editpmsdialogue.findViewById(R.id.statusspinner);
        statusspinnerfollowup = (Spinner) editfollowupdialogue.findViewById(R.id.statusspinnerfollowup);
        statusspinneractive = (Spinner) editactivedialogue.findViewById(R.id.statusspinneractive);
        statusspinnerpending = (Spinner) editpendingdialogue.findViewById(R.id.statusspinnerpending);
        statusspinneradvanced = (Spinner) editadvanceddialogue.findViewById(R.id.statusspinneradvanced);
        // These five registrations are replaced by the anonymous listeners set below.
        statusspinner.setOnItemSelectedListener(this);
        statusspinnerfollowup.setOnItemSelectedListener(this);
        statusspinneractive.setOnItemSelectedListener(this);
        statusspinnerpending.setOnItemSelectedListener(this);
        statusspinneradvanced.setOnItemSelectedListener(this);
        // One ArrayAdapter over status backs all five spinners; each spinner still keeps its own
        // selection.
        ArrayAdapter aa = new ArrayAdapter(PMSListActivity.this, android.R.layout.simple_spinner_item, status);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusspinner.setAdapter(aa);
        statusspinnerfollowup.setAdapter(aa);
        statusspinneractive.setAdapter(aa);
        statusspinnerpending.setAdapter(aa);
        statusspinneradvanced.setAdapter(aa);

        // All five status spinners write the same statusserviceid field; each update sends its own
        // dialog's selection. Any label other than Open or Fixed maps to "3".
        statusspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (status[i].equals("Open")){
                        statusserviceid="1";
                    }else if (status[i].equals("Fixed")){
                        statusserviceid="2";
                    }else {
                        statusserviceid="3";
                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Same mapping for the pending dialog's spinner.
        statusspinnerpending.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (status[i].equals("Open")){
                        statusserviceid="1";
                    }else if (status[i].equals("Fixed")){
                        statusserviceid="2";
                    }else {
                        statusserviceid="3";
                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Same mapping for the follow-up dialog's spinner.
        statusspinnerfollowup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (status[i].equals("Open")){
                        statusserviceid="1";
                    }else if (status[i].equals("Fixed")){
                        statusserviceid="2";
                    }else {
                        statusserviceid="3";
                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Same mapping for the active dialog's spinner.
        statusspinneractive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (status[i].equals("Open")){
                        statusserviceid="1";
                    }else if (status[i].equals("Fixed")){
                        statusserviceid="2";
                    }else {
                        statusserviceid="3";
                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Same mapping for the advanced dialog's spinner.
        statusspinneradvanced.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (status[i].equals("Open")){
                        statusserviceid="1";
                    }else if (status[i].equals("Fixed")){
                        statusserviceid="2";
                    }else {
                        statusserviceid="3";
                    }

                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Picks the start date of the PMS edit dialog, preset to today rather than to the date
        // shown.
        addpmsdatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Padding example: dayOfMonth 3 and monthOfYear 8 give "03-09-"
                                // followed by the year and a space.
                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                // getPmsUpdateList later parses this with reverseDate; the
                                // trailing space does not stop the parse.
                                txtpmsdate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the start date of the follow-up edit dialog.
        addfolowuppmsdatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                // Read back by getpmsfollowupupdatelist as pms_start_date.
                                followuptxtpmsdate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the start date of the active edit dialog.
        addactivepmsdatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                // Read back by getpmsactiveupdatelist as pms_start_date.
                                activetxtpmsdate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the start date of the pending edit dialog.
        addpendingpmsdatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);

                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);

                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }

                                // Read back by getpmspendingupdatelist as pms_start_date.
                                pendingtxtpmsdate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the start date of the advanced edit dialog.
        addadvanceddatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }

                                // Read back by getpmsadvancedlist as pms_start_date.
                                txtadvanceddate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });


        // Picks the action date of the PMS edit dialog.
        pmsactiondatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }

                                // Sent as pms_action_date after reverseDate.
                                txtpmsactiondate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the action date of the follow-up edit dialog.
        followuppmsactiondatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                // Sent as pms_action_date by getpmsfollowupupdatelist.
                                followuptxtpmsactiondate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the action date of the active edit dialog.
        activepmsactiondatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                // Sent as pms_action_date by getpmsactiveupdatelist.
                                activetxtpmsactiondate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the action date of the pending edit dialog.
        pendingpmsactiondatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                // Sent as pms_action_date by getpmspendingupdatelist.
                                pendingtxtpmsactiondate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the action date of the advanced edit dialog.
        advancedactiondatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }

                                // Sent as pms_action_date by getpmsadvancedlist.
                                txtadvancedactiondate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the close date of the PMS edit dialog.
        pmsclosuredatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }

                                // Sent as pms_close_date after reverseDate.
                                txtpmsclosuredate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the close date of the follow-up edit dialog.
        folowuppmsclosuredatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                // Sent as pms_close_date by getpmsfollowupupdatelist.
                                followuptxtpmsclosuredate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the close date of the active edit dialog.
        activepmsclosuredatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                // Sent as pms_close_date by getpmsactiveupdatelist.
                                activetxtpmsclosuredate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the close date of the pending edit dialog.
        pendingpmsclosuredatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }
                                // Sent as pms_close_date by getpmspendingupdatelist.
                                pendingtxtpmsclosuredate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Picks the close date of the advanced edit dialog.
        advancedclosuredatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PMSListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayname = String.valueOf(dayOfMonth);
                                if (dayname.length()==1){
                                    dayname = "0" + dayname;
                                }
                                String monthname = String.valueOf(monthOfYear + 1);
                                if (monthname.length()==1){
                                    monthname = "0"+ monthname;
                                }

                                // Sent as pms_close_date by getpmsadvancedlist.
                                txtadvancedclosuredate.setText(dayname + "-" + (monthname)
                                        + "-" + year + " ");

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });



    }

    /**
     * Fetches the users for the assigned-user sheet for this company and user and refreshes the
     * sheet's adapter when they arrive. The sheet is already open when this runs, so the rows
     * appear only once the response comes back.
     */
    private void getAssignedUserspmsList() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceAssignedUsesPmsResp>> usespmslistrespCall = apiInterface.getAssignedUser(Companyid,Userid);

        usespmslistrespCall.enqueue(new Callback<List<ServiceAssignedUsesPmsResp>>() {
            @Override
            public void onResponse(Call<List<ServiceAssignedUsesPmsResp>> call, Response<List<ServiceAssignedUsesPmsResp>> response) {
                try {
                    // Hidden on any response, successful or not, before the body is read.
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // The field is replaced and the same list is given to the adapter, so item
                        // clicks index the list shown. If the body is null, the size call throws
                        // and the catch only logs it.
                        assigneduserspmslist = response.body();
                        assigneduserspmslist.size();
                        assignedUserspmsadapter.Setlist(assigneduserspmslist);
                        assignedUserspmsadapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceAssignedUsesPmsResp>> call, Throwable t) {
                // A failed request only hides the indicator; the sheet keeps whatever rows it had.
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Same pattern as the assigned-user fetch, for regions, except that a failure hides the
     * indicator and shows a message.
     */
    private void getRegionList() {
        // Indicator on while the region request runs.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceRegionListResp>> serviceRegionListRespCall = apiInterface.getRegion(Companyid,Userid);

        serviceRegionListRespCall.enqueue(new Callback<List<ServiceRegionListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceRegionListResp>> call, Response<List<ServiceRegionListResp>> response) {
                try {
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // Same replace-then-setList step as for users, so a tapped position reads
                        // regionlist directly.
                        regionlist = response.body();
                        regionlist.size();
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
                Toast.makeText(PMSListActivity.this, "Unable to load regions", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates a new sheet each time and keeps it in bottomSheetList so the item click handlers can
     * close the sheet that is open.
     */
    private void showBottomDialogue(String title,RecyclerView.Adapter adapter) {
        bottomSheetList = new BottomSheetList(this,title,adapter,0);
        bottomSheetList.showDialog();
    }


    /**
     * Sends the PMS edit dialog as an update, then reloads page "0" of the list chosen by
     * getactivity. The ids come from the row tapped last.
     */
    private void getPmsUpdateList() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServiceUpdatepmsbody updatepmsbody = new ServiceUpdatepmsbody();

        // Values copied from the row by the quick-edit handler of the main or report list.
        updatepmsbody.service_slave_id=getserviceslaveid;
        updatepmsbody.client_id=getclientid;
        updatepmsbody.client_name=getclientname;
        updatepmsbody.enquiry_id=getenquiryid;
        // The id and the label both come from this dialog's own spinner.
        updatepmsbody.pms_status_id=String.valueOf(statusspinner.getSelectedItemPosition() + 1);
        updatepmsbody.pms_status=statusspinner.getSelectedItem().toString();
        updatepmsbody.enquiry_status_id=getenquirystatusid;
        // The three dates go from dd-MM-yyyy on screen to yyyy-MM-dd; an empty or unparsable field
        // is sent as "".
        updatepmsbody.pms_start_date=reverseDate(txtpmsdate.getText().toString());
        updatepmsbody.pms_action_date=reverseDate(txtpmsactiondate.getText().toString());
        updatepmsbody.pms_close_date=reverseDate(txtpmsclosuredate.getText().toString());
        // Comments are sent as typed, empty text included.
        updatepmsbody.comments=edcomments.getText().toString();
        updatepmsbody.status_id=getsttatusid;
        Gson gpd=new Gson();
        String data = gpd.toJson(updatepmsbody);
        // Every edit dialog posts through this same getupdate call; they differ only in which
        // views they read.
        Call<ServicePmsupdatelistresp> listrespCall = apiInterface.getupdate(updatepmsbody);

        listrespCall.enqueue(new Callback<ServicePmsupdatelistresp>() {
            @Override
            public void onResponse(Call<ServicePmsupdatelistresp> call, Response<ServicePmsupdatelistresp> response) {
                try {
                    if (response.isSuccessful()) {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        // The dialog closes only on success. On a non-2xx response it stays open
                        // and the indicator stays visible.
                        editpmsdialogue.cancel();
                        // Reloads the same list that the PMS tab would load, so the edited row is
                        // shown with the saved values.
                        if (getactivity.equals("1")){
                            getPMSList("0");
                            scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                    mpage=String.valueOf(page);
                                    getPMSList(mpage);
                                }
                            };

                            // Adds the scroll listener to RecyclerView
                            recyclerviewpmslist.clearOnScrollListeners();
                            recyclerviewpmslist.addOnScrollListener(scrollListener);

                        }else if (getactivity.equals("2")){
                            // The report list is reloaded with the launch dates and list type.
                            getPMSreportlist(getfromdate,gettodate,getlisttype,"0");

                            scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                    mpage=String.valueOf(page);
                                    getPMSreportlist(getfromdate,gettodate,getlisttype,mpage);
                                }
                            };
                            recyclerviewpmslist.clearOnScrollListeners();
                            recyclerviewpmslist.addOnScrollListener(scrollListener);
                        }
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServicePmsupdatelistresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                // On a network failure the dialog stays open with the user's entries, so the save
                // can be retried.
                Toast.makeText(PMSListActivity.this, "Update was not saved", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs the search with whatever the two search dialogs currently hold. Empty text fields
     * become empty strings, and the picked ids go out as they are.
     */
    private void getAdvancedsearchlist(String strpage) {
        // The search body takes its values from both search dialogs and the four filter lists.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServicePmslistbodyresp body = new ServicePmslistbodyresp();

        // S_DateRangeMode is fixed at 1 in every body built in this class.
        body.S_DateRangeMode=1;
        // An empty label gives ""; otherwise the dd-MM-yyyy text is sent as shown, with its
        // trailing space.
        if (txtfromdate.getText().toString().length()==0){
            body.S_FromDate="";
        }else {
            body.S_FromDate = txtfromdate.getText().toString();
        }

        if (txttodate.getText().toString().length()==0){
            body.S_ToDate="" ;
        }else {
            body.S_ToDate = txttodate.getText().toString();
        }

        // Client name typed in the advanced dialog, or "" when empty.
        if (edtclientname.getText().toString().length()==0){
            body.S_CustromerCompany="";
        }else {
            body.S_CustromerCompany = edtclientname.getText().toString();
        }
        // The assigned, status, region and type lists hold the latest pick in the dialogs.
        body.S_assigned=assignedlist;
        body.S_pmsstatus=statuslisting;
        body.S_region=regionlisting;
        body.S_Type=typelisting;
        if (edadvancedcomments.getText().toString().length()==0){
            body.S_comment="";
        }else {
            body.S_comment = edadvancedcomments.getText().toString();
        }
        // SearchType is the tab flag, 0 until a tab has been tapped.
        body.SearchType=flag;
        Gson gpd=new Gson();
        String data = gpd.toJson(body);
        Log.d("body", data);
        // The page string goes into the request, so the server returns that page of the filtered
        // result.
        Call<ServiceAdvancedlistresp> serviceAdvancedlistresp = apiInterface.getadvancedsearch(Companyid,Userid,strpage,body);

        serviceAdvancedlistresp.enqueue(new Callback<ServiceAdvancedlistresp>() {
            @Override
            public void onResponse(Call<ServiceAdvancedlistresp> call, Response<ServiceAdvancedlistresp> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("responsee",response.toString());
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        // Page "0" replaces advancedlist with the response list; a later page
                        // appends to it, keeping earlier rows.
                        if (Integer.parseInt(strpage)>0) {
                            advancedlist.addAll(advancedlist.size(), response.body().data);
                        } else {
                            advancedlist = response.body().data;
                        }
                        // The four counts are refreshed from each search response, page by page.
                        String pmscount = response.body().pmsreportcount.pms_count;
                        txtpms.setText(pmscount);
                        String todaystfollowup = response.body().pmsreportcount.todays_follow_up;
                        txtfollowup.setText(todaystfollowup);
                        String activepms = response.body().pmsreportcount.active_pms;
                        txtactive.setText(activepms);
                        String pendingpms = response.body().pmsreportcount.pending_pms;
                        txtpending.setText(pendingpms);
                        // The adapter is given the current list and installed, replacing whatever
                        // list was on screen.
                        advancedlistadapter.setList(advancedlist);
                        recyclerviewpmslist.setAdapter(advancedlistadapter);
                        advancedlistadapter.notifyDataSetChanged();
                        // The no-data image follows the size of the whole accumulated list, not of
                        // the last page.
                        if (advancedlist.size() == 0) {
                            imgloading.setVisibility(View.VISIBLE);
                        } else {
                            imgloading.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServiceAdvancedlistresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the follow-up edit dialog as an update, then reloads the follow-up list from page "0".
     */
    private void getpmsfollowupupdatelist() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServiceUpdatepmsbody updatepmsbody = new ServiceUpdatepmsbody();

        updatepmsbody.service_slave_id=getserviceslaveid;
        updatepmsbody.client_id=getclientid;
        updatepmsbody.client_name=getclientname;
        updatepmsbody.enquiry_id=getenquiryid;
        // Position plus one gives the status id: "Fixed" at position 1 is sent as "2", next to its
        // label.
        updatepmsbody.pms_status_id=String.valueOf(statusspinnerfollowup.getSelectedItemPosition() + 1);
        updatepmsbody.pms_status=statusspinnerfollowup.getSelectedItem().toString();
        updatepmsbody.enquiry_status_id=getenquirystatusid;
        // Dates and comments come from the follow-up dialog's own views.
        updatepmsbody.pms_start_date=reverseDate(followuptxtpmsdate.getText().toString());
        updatepmsbody.pms_action_date=reverseDate(followuptxtpmsactiondate.getText().toString());
        updatepmsbody.pms_close_date=reverseDate(followuptxtpmsclosuredate.getText().toString());
        updatepmsbody.comments=followupedcomments.getText().toString();
        updatepmsbody.status_id=getsttatusid;

        Gson gpd=new Gson();
        String data = gpd.toJson(updatepmsbody);
        Call<ServicePmsupdatelistresp> listrespCall = apiInterface.getupdate(updatepmsbody);

        listrespCall.enqueue(new Callback<ServicePmsupdatelistresp>() {
            @Override
            public void onResponse(Call<ServicePmsupdatelistresp> call, Response<ServicePmsupdatelistresp> response) {
                try {
                    if (response.isSuccessful()) {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        // Closes the dialog before reloading so the refreshed list is visible.
                        editfollowupdialogue.cancel();
                        // flag still holds the value of the tab tapped last and is sent again in
                        // the reload.
                        getPMSfollowuplist("0");
                        scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                            @Override
                            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                mpage=String.valueOf(page);
                                getPMSfollowuplist(mpage);
                            }
                        };

                        // Adds the scroll listener to RecyclerView
                        recyclerviewpmslist.clearOnScrollListeners();
                        recyclerviewpmslist.addOnScrollListener(scrollListener);
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServicePmsupdatelistresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the advanced edit dialog as an update through getupdate, then reruns the search from
     * page "0" with the current search dialogs.
     */
    private void getpmsadvancedlist() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServiceUpdatepmsbody updatepmsbody = new ServiceUpdatepmsbody();

        updatepmsbody.service_slave_id=getserviceslaveid;
        updatepmsbody.client_id=getclientid;
        updatepmsbody.client_name=getclientname;
        updatepmsbody.enquiry_id=getenquiryid;
        // Status id and label from the advanced dialog's own spinner.
        updatepmsbody.pms_status_id=String.valueOf(statusspinneradvanced.getSelectedItemPosition() + 1);
        updatepmsbody.pms_status=statusspinneradvanced.getSelectedItem().toString();
        updatepmsbody.enquiry_status_id=getenquirystatusid;
        // The advanced dialog's dates converted to yyyy-MM-dd.
        updatepmsbody.pms_start_date=reverseDate(txtadvanceddate.getText().toString());
        updatepmsbody.pms_action_date=reverseDate(txtadvancedactiondate.getText().toString());
        updatepmsbody.pms_close_date=reverseDate(txtadvancedclosuredate.getText().toString());
        updatepmsbody.comments=edadvancecomments.getText().toString();
        updatepmsbody.status_id=getsttatusid;

        Gson gpd=new Gson();
        String data = gpd.toJson(updatepmsbody);
        Call<ServicePmsupdatelistresp> listrespCall = apiInterface.getupdate(updatepmsbody);

        listrespCall.enqueue(new Callback<ServicePmsupdatelistresp>() {
            @Override
            public void onResponse(Call<ServicePmsupdatelistresp> call, Response<ServicePmsupdatelistresp> response) {
                try {
                    if (response.isSuccessful()) {
                        String str=response.toString();
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        // Closed only when the response is successful.
                        editadvanceddialogue.cancel();
                        // Reruns the current search so the updated row shows its saved values.
                        getAdvancedsearchlist("0");
                        scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                            @Override
                            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                mpage=String.valueOf(page);
                                getAdvancedsearchlist(mpage);
                            }
                        };

                        // Adds the scroll listener to RecyclerView
                        recyclerviewpmslist.clearOnScrollListeners();
                        recyclerviewpmslist.addOnScrollListener(scrollListener);
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServicePmsupdatelistresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the active edit dialog as an update, then reloads the active list from page "0".
     */
    private void getpmsactiveupdatelist() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServiceUpdatepmsbody updatepmsbody = new ServiceUpdatepmsbody();

        updatepmsbody.service_slave_id=getserviceslaveid;
        updatepmsbody.client_id=getclientid;
        updatepmsbody.client_name=getclientname;
        updatepmsbody.enquiry_id=getenquiryid;
        // Status taken from the active dialog's own spinner.
        updatepmsbody.pms_status_id=String.valueOf(statusspinneractive.getSelectedItemPosition() + 1);
        updatepmsbody.pms_status=statusspinneractive.getSelectedItem().toString();
        updatepmsbody.enquiry_status_id=getenquirystatusid;
        // The active dialog's dates converted to yyyy-MM-dd.
        updatepmsbody.pms_start_date=reverseDate(activetxtpmsdate.getText().toString());
        updatepmsbody.pms_action_date=reverseDate(activetxtpmsactiondate.getText().toString());
        updatepmsbody.pms_close_date=reverseDate(activetxtpmsclosuredate.getText().toString());
        updatepmsbody.comments=activeedcomments.getText().toString();
        updatepmsbody.status_id=getsttatusid;

        Gson gpd=new Gson();
        String data = gpd.toJson(updatepmsbody);
        Call<ServicePmsupdatelistresp> listrespCall = apiInterface.getupdate(updatepmsbody);

        listrespCall.enqueue(new Callback<ServicePmsupdatelistresp>() {
            @Override
            public void onResponse(Call<ServicePmsupdatelistresp> call, Response<ServicePmsupdatelistresp> response) {
                try {
                    if (response.isSuccessful()) {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        // Closes the active dialog on success only.
                        editactivedialogue.cancel();
                        // Reloads the active list into followuplistresps, with flag unchanged.
                        getPMSActivelist("0");
                        scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                            @Override
                            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                mpage=String.valueOf(page);
                                getPMSActivelist(mpage);
                            }
                        };

                        // Adds the scroll listener to RecyclerView
                        recyclerviewpmslist.clearOnScrollListeners();
                        recyclerviewpmslist.addOnScrollListener(scrollListener);
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServicePmsupdatelistresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the pending edit dialog as an update, then fetches the first page of the pending list.
     */
    private void getpmspendingupdatelist() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServiceUpdatepmsbody updatepmsbody = new ServiceUpdatepmsbody();

        updatepmsbody.service_slave_id=getserviceslaveid;
        updatepmsbody.client_id=getclientid;
        updatepmsbody.client_name=getclientname;
        updatepmsbody.enquiry_id=getenquiryid;
        // Status taken from the pending dialog's own spinner.
        updatepmsbody.pms_status_id=String.valueOf(statusspinnerpending.getSelectedItemPosition() + 1);
        updatepmsbody.pms_status=statusspinnerpending.getSelectedItem().toString();

        updatepmsbody.enquiry_status_id=getenquirystatusid;
        // The pending dialog's dates converted to yyyy-MM-dd.
        updatepmsbody.pms_start_date=reverseDate(pendingtxtpmsdate.getText().toString());
        updatepmsbody.pms_action_date=reverseDate(pendingtxtpmsactiondate.getText().toString());
        updatepmsbody.pms_close_date=reverseDate(pendingtxtpmsclosuredate.getText().toString());
        updatepmsbody.comments=pendingedcomments.getText().toString();
        updatepmsbody.status_id=getsttatusid;

        Gson gpd=new Gson();
        String data = gpd.toJson(updatepmsbody);
        Call<ServicePmsupdatelistresp> listrespCall = apiInterface.getupdate(updatepmsbody);

        listrespCall.enqueue(new Callback<ServicePmsupdatelistresp>() {
            @Override
            public void onResponse(Call<ServicePmsupdatelistresp> call, Response<ServicePmsupdatelistresp> response) {
                try {
                    if (response.isSuccessful()) {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        // Closes the pending dialog on success only.
                        editpendingdialogue.cancel();

                        // After the dialog closes, page "0" of the pending list is fetched again
                        // into followuplistresps.
                        getPMSpendinglist("0");
                        scrollListener=new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                            @Override
                            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                mpage=String.valueOf(page);
                                getPMSpendinglist(mpage);
                            }
                        };


                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServicePmsupdatelistresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns dd-MM-yyyy screen text into yyyy-MM-dd for the server: day 07, month 01 and a year Y
     * become Y-01-07. parse reads only the leading date, so the picker's trailing space is
     * ignored.
     */
    private String reverseDate(String date) {

        // Returned as is when parsing fails, so empty or malformed text is sent as "".
        String convertedDate = "";
        try {
            // The formats are lenient by default, so an out-of-range day such as 32 rolls into the
            // next month instead of failing.
            SimpleDateFormat convertdate1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date date1 = convertdate1.parse(date);
            SimpleDateFormat requiredFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            convertedDate = requiredFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            Log.e("reverseDate ",e.getMessage());
        }

        return convertedDate;
    }

    /**
     * Loads one page of the follow-up list into followuplistresps and shows it with the follow-up
     * adapter. The body has no filters; only SearchType, from flag, varies.
     */
    private void getPMSfollowuplist(String strpage) {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServicePmslistbodyresp body = new ServicePmslistbodyresp();

        body.S_DateRangeMode=1;
        // No date range, client, filter or comment is sent for this list.
        body.S_FromDate="" ;
        body.S_ToDate="" ;

        body.S_CustromerCompany="";
        body.S_assigned=new ArrayList<>();
        body.S_pmsstatus=new ArrayList<>();
        body.S_region=new ArrayList<>();
        body.S_Type=new ArrayList<>();
        body.S_comment="";
        body.SearchType=flag;

        Gson gpd=new Gson();
        String data = gpd.toJson(body);
        // The company, user and page go into the request and the body carries the empty filters.
        Call<ServiceFollowuplistresp> listrespCall = apiInterface.getpmsfollowplist(Companyid,Userid,strpage,body);

        listrespCall.enqueue(new Callback<ServiceFollowuplistresp>() {
            @Override
            public void onResponse(Call<ServiceFollowuplistresp> call, Response<ServiceFollowuplistresp> response) {
                try {
                    if (response.isSuccessful()) {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        String str=response.toString();
                        // Page "0" replaces the shared list and later pages append, so switching
                        // tabs discards rows of the list shown before.
                        if (Integer.parseInt(strpage)>0){
                            followuplistresps.addAll(followuplistresps.size(),response.body().data);
                        } else {
                            followuplistresps = response.body().data;
                        }

                        // Installing this adapter also makes the follow-up click handler the one
                        // that receives taps.
                        followuplistadapter.setList(followuplistresps);
                        recyclerviewpmslist.setAdapter(followuplistadapter);
                        followuplistadapter.notifyDataSetChanged();
                        if(followuplistresps.size() == 0){
                            imgloading.setVisibility(View.VISIBLE);
                        } else {
                            imgloading.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServiceFollowuplistresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads one page of the active list into the shared followuplistresps and shows it with the
     * active adapter.
     */
    private void getPMSActivelist(String strpage) {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServicePmslistbodyresp body = new ServicePmslistbodyresp();

        body.S_DateRangeMode=1;
        body.S_FromDate="";
        body.S_ToDate="";
        body.S_CustromerCompany="";
        body.S_assigned=new ArrayList<>();
        body.S_pmsstatus=new ArrayList<>();
        body.S_region=new ArrayList<>();
        body.S_Type=new ArrayList<>();
        body.S_comment="";
        body.SearchType=flag;

        Gson gpd=new Gson();
        String data = gpd.toJson(body);
        // Same unfiltered body as the follow-up list, sent to getpmsactivelist.
        Call<ServiceFollowuplistresp> listrespCall = apiInterface.getpmsactivelist(Companyid,Userid,strpage,body);

        listrespCall.enqueue(new Callback<ServiceFollowuplistresp>() {
            @Override
            public void onResponse(Call<ServiceFollowuplistresp> call, Response<ServiceFollowuplistresp> response) {
                try {
                    if (response.isSuccessful()) {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        String str=response.toString();
                        // Replace on page "0", append on later pages, as in the other list
                        // fetches.
                        if (Integer.parseInt(strpage)>0) {
                            followuplistresps.addAll(followuplistresps.size(),response.body().data);
                        }else {
                            followuplistresps = response.body().data;
                        }

                        // The active adapter now shows the shared list, and its click handler
                        // reads the same list.
                        activelistadapter.setList(followuplistresps);
                        recyclerviewpmslist.setAdapter(activelistadapter);
                        activelistadapter.notifyDataSetChanged();
                        if(followuplistresps.size() == 0){
                            imgloading.setVisibility(View.VISIBLE);
                        } else {
                            imgloading.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServiceFollowuplistresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads one page of the pending list into the shared followuplistresps and shows it with the
     * pending adapter.
     */
    private void getPMSpendinglist(String strpage) {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServicePmslistbodyresp body = new ServicePmslistbodyresp();

        body.S_DateRangeMode=1;
        body.S_FromDate="" ;
        body.S_ToDate="" ;
        body.S_CustromerCompany="";
        body.S_assigned=new ArrayList<>();
        body.S_pmsstatus=new ArrayList<>();
        body.S_region=new ArrayList<>();
        body.S_Type=new ArrayList<>();
        body.S_comment="";
        body.SearchType=flag;

        Gson gpd=new Gson();
        String data = gpd.toJson(body);
        // Same unfiltered body, sent to getpmspendinglist.
        Call<ServiceFollowuplistresp> listrespCall = apiInterface.getpmspendinglist(Companyid,Userid,strpage,body);

        listrespCall.enqueue(new Callback<ServiceFollowuplistresp>() {
            @Override
            public void onResponse(Call<ServiceFollowuplistresp> call, Response<ServiceFollowuplistresp> response) {
                try {
                    if (response.isSuccessful()) {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        String str=response.toString();
                        // Replace on page "0", append on later pages.
                        if (Integer.parseInt(strpage)>0) {
                            followuplistresps.addAll(followuplistresps.size(),response.body().data);
                        }else {
                            followuplistresps = response.body().data;
                        }

                        // The pending adapter is installed with the list that was just loaded.
                        pendinglistadapter.setList(followuplistresps);
                        recyclerviewpmslist.setAdapter(pendinglistadapter);
                        pendinglistadapter.notifyDataSetChanged();
                        if(followuplistresps.size() == 0){
                            imgloading.setVisibility(View.VISIBLE);
                        } else {
                            imgloading.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServiceFollowuplistresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Fetches the company's service types for the type sheet. It shows no loading indicator, and a
     * failed request changes nothing.
     */
    private void getServiceTypeMethod() {

        Call<List<Servicetypelistresp>> listCall = apiInterface.getServicetype(Companyid);

        listCall.enqueue(new Callback<List<Servicetypelistresp>>() {
            @Override
            public void onResponse(Call<List<Servicetypelistresp>> call, Response<List<Servicetypelistresp>> response) {
                try{
                    if (response.isSuccessful()){
                        // Replaces the list and hands it to the adapter, so a tapped position
                        // reads servicetypelist directly.
                        servicetypelist=response.body();
                        servicetypelist.size();
                        servicetypeAdapter.setList(servicetypelist);
                        servicetypeAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    Log.e("error",e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<Servicetypelistresp>> call, Throwable t) {

            }
        });
    }

    /**
     * Turns a server date in yyyy-MM-dd form into dd-MM-yyyy for display: Y-01-07 becomes 07-01-Y.
     * Any text after the date, such as a time, is ignored by parse.
     */
    private String getDate(String date) {

        // Stays "" when the input is null or cannot be parsed, so the dialog then shows an empty
        // date.
        String convertedDate = "";
        try {
            SimpleDateFormat convertdate1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date1 = convertdate1.parse(date);
            SimpleDateFormat requiredFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            convertedDate = requiredFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            // A null input ends up here because parse throws on null.
            Log.e("reverseDate ",e.getMessage());
        }

        return convertedDate;
    }

    /**
     * Loads one page of the main list with no filters, updates the four counts and shows the
     * result with pmsListAdapter.
     */
    private void getPMSList(String strpage) {

        avLoadingIndicatorView.setVisibility(View.VISIBLE);

        ServicePmslistbodyresp body = new ServicePmslistbodyresp();

        // Only SearchType varies between calls; the date range, client, filters and comment are
        // always empty.
        body.S_DateRangeMode=1;
        body.S_FromDate="" ;
        body.S_ToDate="" ;

        body.S_CustromerCompany="";
        body.S_assigned=new ArrayList<>();
        body.S_pmsstatus=new ArrayList<>();
        body.S_region=new ArrayList<>();
        body.S_Type=new ArrayList<>();
        body.S_comment="";
        body.SearchType=flag;

        Gson gpd=new Gson();
        String data = gpd.toJson(body);
        Log.d("getbody", data);
        // The page string travels with the company and user ids; the body is the same for every
        // page.
        Call<ServicePMSListResp> listrespCall = apiInterface.getpmslist(Companyid,Userid,strpage,body);

        listrespCall.enqueue(new Callback<ServicePMSListResp>() {
            @Override
            public void onResponse(Call<ServicePMSListResp> call, Response<ServicePMSListResp> response) {
                Log.d("responseee", response.toString());
                try {
                    // The loading indicator is hidden here only on a successful response. A
                    // non-2xx response leaves it visible.
                    if (response.isSuccessful()) {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        // Page "0" replaces pmsListResps with the response list; any later page
                        // appends to it.
                        if (Integer.parseInt(strpage)>0){
                            pmsListResps.addAll(pmsListResps.size(),response.body().data);
                        } else {
                            pmsListResps = response.body().data;
                        }
                        // Counts come with every page and overwrite the four tab labels.
                        String pmscount = response.body().pmsreportcount.pms_count;
                        txtpms.setText(pmscount);
                        String todaystfollowup = response.body().pmsreportcount.todays_follow_up;
                        txtfollowup.setText(todaystfollowup);
                        String activepms = response.body().pmsreportcount.active_pms;
                        txtactive.setText(activepms);
                        String pendingpms = response.body().pmsreportcount.pending_pms;
                        txtpending.setText(pendingpms);

                        pmsListAdapter.setList(pmsListResps);
                        // Reinstalling the adapter switches the screen back to the main list if
                        // another list was showing.
                        recyclerviewpmslist.setAdapter(pmsListAdapter);
                        pmsListAdapter.notifyDataSetChanged();
                        if(pmsListResps.size() == 0){
                            imgloading.setVisibility(View.VISIBLE);
                        } else {
                            imgloading.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServicePMSListResp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                // A network failure shows a short message; the list on screen stays as it was.
                Toast.makeText(PMSListActivity.this, "Unable to load PMS list", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflates the menu and keeps references to the three items; the handler below matches items
     * by id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.service_pmsmenu,menu);
        advancedsearch=menu.findItem(R.id.advancedsearchid);
        search = menu.findItem(R.id.ordersearchitem);
        newpercall=menu.findItem(R.id.newpercall);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Loads one page of the report list for the given dates, user and list type. The parameters
     * share names with the fields, and every caller passes those fields.
     */
    private void getPMSreportlist(String getfromdate, String gettodate, String getlisttype,String strpage) {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ServiceGetpmslistbody body = new ServiceGetpmslistbody();

        // The report body carries the company and user ids itself, unlike the list bodies.
        body.company_id=Companyid;
        body.user_id=Userid;
        body.S_FromDate=getfromdate;
        body.To_date=gettodate;
        // Set to the same fixed value 2 in every report request.
        body.ass_crea_user_id=2;
        body.service_user_id=getuserid;
        body.list_type=getlisttype;

        Gson gpd=new Gson();
        String data = gpd.toJson(body);
        // Only the company id and page go into the request; the user ids travel in the body.
        Call<ServicePmslistReportresp> listrespCall = apiInterface.getpmsreport(Companyid,strpage,body);

        listrespCall.enqueue(new Callback<ServicePmslistReportresp>() {
            @Override
            public void onResponse(Call<ServicePmslistReportresp> call, Response<ServicePmslistReportresp> response) {
                try {
                    if (response.isSuccessful()) {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        String str=response.toString();

                        // Page "0" replaces pmslistReportresps and later pages append, as in the
                        // other lists.
                        if (Integer.parseInt(strpage) > 0) {
                            pmslistReportresps.addAll(pmslistReportresps.size(), response.body().data);
                        } else {
                            pmslistReportresps = response.body().data;
                        }

                        // The report response carries the same four counts as the main list and
                        // overwrites the tab labels.
                        String pmscount = response.body().pmsreportcount.pms_count;
                        txtpms.setText(pmscount);
                        String todaystfollowup = response.body().pmsreportcount.todays_follow_up;
                        txtfollowup.setText(todaystfollowup);
                        String activepms = response.body().pmsreportcount.active_pms;
                        txtactive.setText(activepms);
                        String pendingpms = response.body().pmsreportcount.pending_pms;
                        txtpending.setText(pendingpms);

                        pmsreportlistadapter.setList(pmslistReportresps);
                        // Switches the screen to the report adapter, whose click handler fills the
                        // PMS edit dialog.
                        recyclerviewpmslist.setAdapter(pmsreportlistadapter);
                        pmsreportlistadapter.notifyDataSetChanged();
                        if (pmslistReportresps.size() == 0) {
                            imgloading.setVisibility(View.VISIBLE);
                        } else {
                            imgloading.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ServicePmslistReportresp> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Handles the toolbar items. There is no early return, so every item also reaches super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow behaves like back; finish is called after onBackPressed as well.
        if (id == android.R.id.home){
            onBackPressed();
            finish();
        }

        // Opens the advanced search dialog with its previous entries still in place.
        if (id == R.id.advancedsearchid){
            advancedsearchdialog.show();
        }

        // Opens the plain search dialog for the date range.
        if (id == R.id.ordersearchitem){
            searchdialog.show();
        }

        // Starts ServiceActivity for a new record: enquiry id "0" and service type "Percall". No
        // "activity" extra is set here, unlike the row edit icons.
        if (id==R.id.newpercall){
            Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
            intent.putExtra("enquiryid","0");
            intent.putExtra("servicetype","Percall");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Defers to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Required by the implemented interface. Every spinner that is given this activity as its
     * listener in onCreate gets its own listener right afterwards, so no spinner reaches this
     * method.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Empty for the same reason as onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Tap and long-press callbacks for a list row, given the row view and its adapter position.
     * RecyclerTouchListener below takes UserManagementActivity.ClickListener instead.
     */
    public interface ClickListener {

        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on a RecyclerView into row taps and long presses by passing them through a
     * GestureDetector and finding the child view under the touch point.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Receives the clicks; may be null, in which case no callback is made.
         */
        private UserManagementActivity.ClickListener clicklistener;
        private GestureDetector gestureDetector;

        /**
         * The GestureDetector is built here with a listener that captures recycleView, so long
         * presses are resolved against the view passed in.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final UserManagementActivity.ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {

                    // Returning true marks a finished single tap, which makes
                    // gestureDetector.onTouchEvent return true in onInterceptTouchEvent for that
                    // up event.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {

                    // Finds the row under the press. The adapter position can be
                    // RecyclerView.NO_POSITION while rows are changing.
                    View child = recycleView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        /**
         * Every touch event goes through here and is fed to the GestureDetector, which also lets
         * it detect long presses.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // onClick fires only for a completed tap that lands on a row while a listener is set.
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {

                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }

            // Returning false never takes over the touch stream, so scrolling and the row's own
            // child views still receive events.
            return false;
        }

        /**
         * Not called, since onInterceptTouchEvent never claims the gesture.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        /**
         * Disallow requests from child views need no handling here.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowintercept) {

        }
    }

}
