/*
 * Lists enquiries or orders for the logged-in company from a paged server call. The list can be
 * narrowed by header tabs, a toolbar text search and an advanced-search dialog, and each row can
 * open edit, payment, upload and history screens, dial the client, or fetch a quotation or invoice
 * PDF to view or share. onCreate reads the intent's activity extra, and loadList uses it to run
 * either getEnquiryList or getOrderList. Both build a request body from shared filter fields, then
 * replace or extend enquiryList, the one list the adapter shows. Every filter change resets the
 * endless scroll listener and reloads from offset "0". The PDF path runs generateFile and then the
 * downloadfile task, whose onPostExecute uses whatTodoWiththeQuot and flagValue to open or share
 * the file.
 */
package com.taldalix.scsmart.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.taldalix.scsmart.Enquiry.EnquiryListBody;
import com.taldalix.scsmart.Enquiry.EnquiryListResp;
import com.taldalix.scsmart.History.Activity.NewHistoryActivity;
import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.Model.EnqByIdResp;
import com.taldalix.scsmart.Model.OrderAdvancedSearch;
import com.taldalix.scsmart.Model.OrderListBody;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.adapter.EnquiryListAdapter;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.session.SessionLite;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which supplies the apiInterface used by every network call here. State
 * lives in fields shared between callbacks. The filter fields feed each request, while mPos and
 * flagValue carry the tapped row and the document kind into the dialog and the download task.
 */
public class OrderadvancedsearchActivity extends BaseActivity {

    /**
     * Requested together. hasPermissions needs every entry granted, so the call action and the PDF
     * actions both wait on the storage and phone permissions alike.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE
    };
    private static final String TAG = "OrderadvancedsearchActivity";

    /**
     * One calendar is shared by both date pickers, so each picker opens on whatever day was last
     * picked for either field.
     */
    Calendar dateTime = Calendar.getInstance();
    private SessionLite sessionLite;
    private JSONObject jsonObject;
    private JSONArray jarryAssignedUser, jarrayRegion, jarrayStatus, jarraySortby;
    private Spinner regionSpinner, assignedUserSpinner, sortbySpinner, statuSpinner, savedsearchSpinner;
    private TextView tvhot, tvwarm, tvcold, tvfromdate, tvtodate;
    private ArrayAdapter<String> regionAdapter, assignedUserAdapter, sortbyAdapter, statusAdapter;
    private ArrayList<String> regionList, assignedUserList, sortbyList, statusList, sort_code, enquiryStatusId, regionMasterId;
    private RadioButton ascradiobutton, descradiobutton;
    private Dialog advancedSearchDialog;
    /**
     * from_date and to_date hold yyyy-MM-dd text, or empty for no range, and are sent as
     * S_FromDate and S_ToDate; sort_type is asc or desc.
     */
    private String assigneduserurl, from_date, to_date, fromwhere, spinnerdataurl, sort_type, Companyid, Loggeduserid;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The single backing list for the adapter. It is replaced wholesale on offset 0 and appended
     * to on later pages, so the row positions from clicks index into it.
     */
    private EnquiryListResp enquiryList;
    private OrderListBody orderListBody;
    private EnquiryListAdapter enquiryListAdapter;
    ActionBar ab;
    private AVLoadingIndicatorView avlProgress;
    private ImageView imgNoResult;
    private RelativeLayout mLayoutMain;
    private LinearLayout headingLayout;
    private String activity;
    private EnqByIdResp enqByIdResp;
    private Dialog callDialog, quotDialog;
    private ImageView calliconimage;
    private TextView callDialogNumber, callDialogueName;
    /**
     * Only one of these is true after a tap in the dialog; the apply button turns the true one
     * into code 1, 2 or 3 for S_SearchHWC.
     */
    private Boolean hotpressed = false, warmpressed = false, coldpressed = false;
    private List<AssignedUsers> assignedUsersList;
    /**
     * Raw maps filled from the dropdown response. Region and status names map to their ids, and
     * sort names map to their index in save_search_sort. With duplicate names, the last id put
     * wins.
     */
    private Map regionIdMap = new HashMap(), statusIdMap = new HashMap(), sortByMap = new HashMap();
    /**
     * Defaults until apply picks an item; assigneduserid_spinner keeps its last matched id between
     * applies.
     */
    private String assigneduserid_spinner = "0", regionid_spinner = "0", sortby_spinner = " ", savedsearch_spinner = "0", statusid_spinner = "0";
    private String function = "";
    private String DefaultBranchid = "0";
    private TextView txtAll, txtToday, txtPending, txtUpcomming;
    /**
     * Client filter sent as client_id_enq_list. It stays empty unless onCreate reads
     * clientidpassed from the intent.
     */
    private String globalclientidwegot = "";
    private boolean isEdit = false;
    /**
     * Writes the picked date into the shared calendar, then shows it in the to-date field as
     * dd-MM-yyyy.
     */
    DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            dateTime.set(Calendar.YEAR, year);
            dateTime.set(Calendar.MONTH, monthOfYear);
            dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel2();
        }
    };
    private OrderAdvancedSearch orderAdvancedSearch;
    /**
     * The action chosen for the downloaded file, one of justviewit, shareviawhatsapp,
     * shareviawhatsappbus or shareviaemail. The quotation dialog buttons set it and
     * downloadfile.onPostExecute reads it.
     */
    private String whatTodoWiththeQuot = "";
    private File fileCreated;
    /**
     * q selects the quotation file and URL flag, and i the invoice. Any other value leaves
     * generateFile without a new target file.
     */
    private String flagValue = "q";
    /**
     * Row position of the last item click, read later by the quotation dialog buttons to get the
     * enquiry id.
     */
    private int mPos = 0;
    /**
     * The sort code and S_DateRangeMode come from the chosen sort entry. lastupdate_date and 1 are
     * the defaults restored when no sort entry is picked.
     */
    private String save_search_sort_code = "";
    private String S_DateRangeMode = "1", strSearchQuery = "";
    private String strUserID;
    /**
     * Filter lists sent with each request. After an apply each holds at most one id, and an empty
     * list means no filter.
     */
    private List<String> S_region, S_assigned, S_enquirystatus, S_SearchHWC;
    DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            dateTime.set(Calendar.YEAR, year);
            dateTime.set(Calendar.MONTH, monthOfYear);
            dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel1();
        }
    };
    private MaterialSearchView materialSearchView;

    /**
     * Wires the views and listeners, picks the title and client filter from the intent, sets the
     * default filters, then loads page 0. The dialogs and the search view are built after that
     * first load starts, and before any user tap can need them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderadvancedsearch);

        avlProgress = (AVLoadingIndicatorView) findViewById(R.id.id_avi_progressbar);
        imgNoResult = (ImageView) findViewById(R.id.id_no_result_img);
        mLayoutMain = (RelativeLayout) findViewById(R.id.id_order_enq_adv_search);
        headingLayout = (LinearLayout) findViewById(R.id.id_recycler_view_layout_h);

        // The same ids also name the radio buttons in the advanced-search dialog, which
        // advancedSearchDialogCall finds separately.
        tvhot = (TextView) findViewById(R.id.tvenduser);
        tvwarm = (TextView) findViewById(R.id.tvdistributer);
        tvcold = (TextView) findViewById(R.id.tvvendor);

        // advancedSearchDialogCall replaces this field with the dialog's spinner of the same id.
        assignedUserSpinner = (Spinner) findViewById(R.id.spassigneduser);

        spinnerdataurl = Config.LITE_URL_DEFAULT + "getOrdersearchDropdowns/1";

        Intent intentsrc = getIntent();
        fromwhere = intentsrc.getStringExtra("fromwhere");
        function = getIntent().getStringExtra("function");
        //initializing session variables

        sessionLite = new SessionLite(OrderadvancedsearchActivity.this); // seesion instance
        Companyid = String.valueOf(sessionLite.getliteCompanyid());  //company id logged in user
        Loggeduserid = String.valueOf(sessionLite.getliteUserid());  //userid of logged in user


        Toolbar mToolbar = (Toolbar) findViewById(R.id.ordermaterialtoolbarid);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ab = getSupportActionBar();
        Intent intent = getIntent();
        activity = intent.getStringExtra("activity");
        function = intent.getStringExtra("function");

        // The activity extra must be present, since equals is called on it. These four values mean
        // the enquiry list; any other value, including the order sources, hides the header tabs.
        // loadList uses the same four values to pick the endpoint.
        if (activity.equals("enquirylist") || activity.equals("enquirylist_fromclient") || activity.equals("enquirylist_fromcheckin") || activity.equals("fromEditenquirypayment_fromcheckin")) {
            ab.setTitle("Enquiry List");
        } else {
            headingLayout.setVisibility(View.GONE);
            ab.setTitle("Order List");
        }
        // A pending from-client flag in the session takes the client id once and is then cleared,
        // so later openings of this screen do not inherit it.
        if (sessionLite.getisfromclient() == 1) {
            globalclientidwegot = intent.getStringExtra("clientidpassed");
            sessionLite.setisfromclient(0);
        }
        // These launch sources also pass a client id, which then restricts the list to that
        // client.
        if (activity.equals("enquirylist_fromclient") || activity.equals("orderlist_fromclient") || activity.equals("enquirylist_fromcheckin") || activity.equals("orderlist_fromcheckin") || activity.equals("fromEditorderpayment_fromcheckin") || activity.equals("fromEditenquirypayment_fromcheckin") || activity.equals("fromEditorderpayment_clientlist") || activity.equals("fromEditenquirypayment_clientlist")) {
            globalclientidwegot = intent.getStringExtra("clientidpassed");
        }
        txtAll             = (TextView) findViewById(R.id.id_h_all_txt);
        txtToday           = (TextView) findViewById(R.id.id_h_today_txt);
        txtPending         = (TextView) findViewById(R.id.id_h_pending_txt);
        txtUpcomming       = (TextView) findViewById(R.id.id_h_upcomming_txt);
        // Each header tab sets the list-type code in the shared Utils instance (All 1, Today 2,
        // Pending 4, Upcoming 3) and highlights itself. It then resets paging so the scroll
        // listener counts from the start again, and reloads page 0.
        txtAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().setEnqType("1");
                setHeadingColor(txtAll);
                scrollListener.resetState();
                loadList("0");
            }
        });
        txtToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().setEnqType("2");
                setHeadingColor(txtToday);
                scrollListener.resetState();
                loadList("0");
            }
        });
        txtPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().setEnqType("4");
                setHeadingColor(txtPending);
                scrollListener.resetState();
                loadList("0");
            }
        });
        txtUpcomming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().setEnqType("3");
                setHeadingColor(txtUpcomming);
                scrollListener.resetState();
                loadList("0");
            }
        });
        // setHasFixedSize tells RecyclerView that its own size does not depend on the adapter's
        // contents.
        RecyclerView rv = findViewById(R.id.id_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setHasFixedSize(true);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts with an empty data list so the adapter can be attached before the first response
        // arrives.
        enquiryList = new EnquiryListResp();
        enquiryList.data                  = new ArrayList<>();
        enquiryListAdapter = new EnquiryListAdapter(this, enquiryList);
        rv.setAdapter(enquiryListAdapter);
        // onLoadMore passes the page number as the offset string. Any value above 0 makes the
        // response append to enquiryList instead of replacing it.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadList(String.valueOf(page));
                enquiryListAdapter.notifyItemRangeChanged(enquiryListAdapter.getItemCount(), enquiryList.data.size() - 1);
            }
        };
        rv.addOnScrollListener(scrollListener);

        // Click positions index enquiryList.data. Any exception thrown while handling a click is
        // caught below and only logged.
        enquiryListAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                // Saved for the quotation dialog, which reads the row again when one of its
                // buttons is pressed.
                mPos = pos;
                try {
                    if (v.getId() == R.id.id_call_button) {
                        callDialogNumber.setText(enquiryList.data.get(pos).client_mobile_number);
                        callDialogueName.setText(enquiryList.data.get(pos).client_name);
                        callDialog.show();
                    }
                    // Clears the stored search query before leaving. function defaults to
                    // AdvancedSearch when the intent gave none, and that default stays for later
                    // clicks.
                    if (v.getId() == R.id.id_enq_list_edit) {
                        Intent intent = new Intent(getApplicationContext(), OrderEnquiryAddActivity.class);
                        sessionLite.setlitesearchquery("");
                        intent.putExtra("Enquiryid", enquiryList.data.get(pos).enquiry_id);
                        intent.putExtra("activity", activity);
                        intent.putExtra("clientname_checkin", enquiryList.data.get(pos).client_name);
                        if (function == null) {
                            function = "AdvancedSearch";
                        }
                        intent.putExtra("function", function);
                        startActivity(intent);
                    }
                    // Payments open only when the activity extra is exactly orderlist; for other
                    // sources this button does nothing.
                    if (v.getId() == R.id.id_enq_payments) {
                        Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);

                        if (activity.equals("orderlist")) {
                            intent.putExtra("pagename", "O");
                            intent.putExtra("Enquiryid", enquiryList.data.get(pos).enquiry_id);
                            intent.putExtra("function", function);
                            startActivity(intent);
                        }
                    }
                    // Uploads and history both pass the tapped row's client and enquiry ids;
                    // uploads also pass the activity extra as pagename.
                    if (v.getId() == R.id.id_enq_uploads) {
                        Intent intent = new Intent(getApplicationContext(), Documentuploadactivity.class);
                        sessionLite.setlitesearchquery("");
                        intent.putExtra("pagename", activity);
                        intent.putExtra("client_id", enquiryList.data.get(pos).client_id);
                        intent.putExtra("enquiry_id", enquiryList.data.get(pos).enquiry_id);
                        intent.putExtra("function", function);
                        startActivity(intent);
                    }
                    if (v.getId() == R.id.id_enq_history) {
                        Intent intent = new Intent(OrderadvancedsearchActivity.this, NewHistoryActivity.class);
                        intent.putExtra("pagename", "FromOrderEnquiryList");
                        intent.putExtra("client_id", enquiryList.data.get(pos).client_id);
                        intent.putExtra("enquiry_id", enquiryList.data.get(pos).enquiry_id);
                        startActivity(intent);

                    }
                    // Quotation and invoice share one dialog, and the flagValue set here decides
                    // which file and URL flag generateFile uses. Without every permission the
                    // dialog is not shown, and after granting the user must tap again.
                    if (v.getId() == R.id.id_enq_quot) {
                        flagValue = "q";
                        if (hasPermissions(OrderadvancedsearchActivity.this)) {
                            quotDialog.show();
                        } else {
                            requestStoragePermission();
                        }
                    }
                    if (v.getId() == R.id.id_enq_invoice) {
                        flagValue = "i";
                        if (hasPermissions(OrderadvancedsearchActivity.this)) {
                            quotDialog.show();
                        } else {
                            requestStoragePermission();
                        }
                    }
                } catch (Exception e) {
                    Log.e("onItemClick", e.getMessage());
                }
            }
        });

        /* Search Array */
        S_SearchHWC = new ArrayList<>();
        S_region = new ArrayList<>();
        S_assigned = new ArrayList<>();
        S_enquirystatus = new ArrayList<>();
        // Default filters: newest update first in descending order, no date range, and no region,
        // user, status or hot/warm/cold filter.
        save_search_sort_code = "lastupdate_date";
        sort_type = "desc";
        from_date = "";
        to_date = "";
        strUserID = String.valueOf(sessionLite.getliteUserid());
        /* Search Array */
        Utils.getInstance().setEnqType("1");
        setHeadingColor(txtAll);
        loadList("0");

        // Dialog setup comes after the first loadList call. Building the advanced-search dialog
        // also starts the assigned-user and dropdown requests.
        initCallDialog();
        initQuotDialog();
        advancedSearchDialogCall();

        materialSearchView = (MaterialSearchView) findViewById(R.id.ordermaterialsearchviewid);
        materialSearchView.closeSearch();
        materialSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query resets to the All tab and page 0 but keeps the other filters;
                // the query goes out as S_CustromerCompany.
                strSearchQuery = query;
                Utils.getInstance().setEnqType("1");
                setHeadingColor(txtAll);
                scrollListener.resetState();
                loadList("0");
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }

    /**
     * Builds the dialog with four actions. Each records its action in whatTodoWiththeQuot and
     * starts the download for the row at mPos, so the action is acted on only after the download
     * finishes.
     */
    private void initQuotDialog() {
        try {
            // Built once and reused; the dialog knows the row only through mPos.
            quotDialog = new Dialog(this);
            quotDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            quotDialog.setContentView(R.layout.quotdialog_layout);
            ImageView btnviewquot = (ImageView) quotDialog.findViewById(R.id.btnviewquotid);
            ImageView btnsharequot = (ImageView) quotDialog.findViewById(R.id.btnwhatsappquotid);
            ImageView btnsharequotbus = (ImageView) quotDialog.findViewById(R.id.id_whatsapp_business);
            ImageView btnemailquot = (ImageView) quotDialog.findViewById(R.id.btnemailquotid);
            // Default action before any button is pressed.
            whatTodoWiththeQuot = "justviewit";
            btnviewquot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    whatTodoWiththeQuot = "justviewit";
                    generateFile(enquiryList.data.get(mPos).enquiry_id);
                }
            });
            btnsharequot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    whatTodoWiththeQuot = "shareviawhatsapp";
                    generateFile(enquiryList.data.get(mPos).enquiry_id);
                }
            });
            btnsharequotbus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    whatTodoWiththeQuot = "shareviawhatsappbus";
                    generateFile(enquiryList.data.get(mPos).enquiry_id);
                }
            });
            btnemailquot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    whatTodoWiththeQuot = "shareviaemail";
                    generateFile(enquiryList.data.get(mPos).enquiry_id);
                }
            });
        } catch (Exception e) {
            Log.e("initQuotDialog", e.getMessage());
        }

    }

    /**
     * Makes sure the crmlite_files folder exists in app-specific external storage and points
     * fileCreated at the quotation or invoice PDF named for flagValue. It then starts the download
     * task with a URL carrying the enquiry id and flag. Each download of a kind writes to the same
     * file name. The dialog closes at once while the task runs on.
     */
    private void generateFile(String enquiry_id) {
        String fpath = getExternalFilesDir(null).getAbsolutePath();
        File file = new File(fpath, "crmlite_files");
        // mkdir returns false when the folder already exists; the result is not checked.
        file.mkdir();
        if (flagValue.equals("q")) {
            fileCreated = new File(file, "quotationgenerated.pdf");
        } else if (flagValue.equals("i")) {
            fileCreated = new File(file, "invoicegenerated.pdf");
        }
        // Example: enquiry id 57 with flag i gives the main API URL followed by
        // ajax/ExportQuotMobile.php?order_id=57&flag=i.
        String mURL = Config.API_URL_MAIN + "ajax/ExportQuotMobile.php?order_id=" + enquiry_id + "&flag=" + flagValue;
        try {
            // createNewFile does nothing if the file already exists; the download then overwrites
            // its contents.
            fileCreated.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        new downloadfile().execute(mURL);
        quotDialog.dismiss();
    }

    /**
     * Sends the already downloaded PDF through a content URI, restricted to one mail app package.
     * The path must match generateFile's folder and file name for the current flagValue.
     */
    public void shareviaEmail() {
        if (flagValue.equals("q")) {
            File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/crmlite_files/quotationgenerated.pdf");
            // FileProvider resolves this authority, the package name plus .fileprovider, to a
            // declared provider. It throws IllegalArgumentException if the file lies outside the
            // provider's configured paths.
            Uri uri = FileProvider.getUriForFile(OrderadvancedsearchActivity.this, getPackageName() + ".fileprovider", file);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("application/pdf");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.setPackage("com.google.android.gm");
            startActivity(sendIntent);
        } else if (flagValue.equals("i")) {
            File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/crmlite_files/invoicegenerated.pdf");
            Uri uri = FileProvider.getUriForFile(OrderadvancedsearchActivity.this, getPackageName() + ".fileprovider", file);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("application/pdf");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.setPackage("com.google.android.gm");
            startActivity(sendIntent);
        }
    }

    /**
     * Targets one messaging package directly. Any exception from starting it becomes a snackbar
     * message.
     */
    private void shareViaWhatsAppN(Uri uri) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("application/pdf");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(sendIntent);
        } catch (Exception ex) {
            showSnackBar(mLayoutMain, "No WhatsApp found in your device.");
        }
    }

    /**
     * Checks first that the business package is installed, since getPackageInfo throws
     * NameNotFoundException otherwise. It then sends through a chooser limited to that package.
     */
    private void shareViaWhatsAppBusiness(Uri uri) {
        PackageManager pacman = getPackageManager();
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("application/pdf");
            pacman.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_META_DATA);
            sendIntent.setPackage("com.whatsapp.w4b");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            showSnackBar(mLayoutMain, "No WhatsApp found in your device.");
        } catch (Exception ex) {
            showSnackBar(mLayoutMain, "No WhatsApp found in your device.");
        }
    }

    /**
     * Rebuilds the URI for the current flagValue and picks a route. shareviawhatsapp takes the
     * plain route; any other action, such as shareviawhatsappbus, takes the business route.
     */
    public void shareviaWhatsapp() {
        try {
            if (flagValue.equals("q")) {
                File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/crmlite_files/quotationgenerated.pdf");
                Uri uri = FileProvider.getUriForFile(OrderadvancedsearchActivity.this, getPackageName() + ".fileprovider", file);
                if (whatTodoWiththeQuot.equals("shareviawhatsapp")) {
                    shareViaWhatsAppN(uri);
                } else {
                    shareViaWhatsAppBusiness(uri);
                }
            } else if (flagValue.equals("i")) {
                File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/crmlite_files/invoicegenerated.pdf");
                Uri uri = FileProvider.getUriForFile(OrderadvancedsearchActivity.this, getPackageName() + ".fileprovider", file);
                if (whatTodoWiththeQuot.equals("shareviawhatsapp")) {
                    shareViaWhatsAppN(uri);
                } else {
                    shareViaWhatsAppBusiness(uri);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, "No whatsapp found in your device", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The OK action has an empty handler and only gives the snackbar a dismiss button. setDuration
     * replaces LENGTH_LONG with 10000 ms.
     */
    private void showSnackBar(View mLayoutMain, String message) {
        Snackbar snackbar = Snackbar
                .make(mLayoutMain, message, Snackbar.LENGTH_LONG);

        snackbar.setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        snackbar.setActionTextColor(Color.YELLOW);
        snackbar.setDuration(10000);
        snackbar.show();
    }

    /**
     * Opens the downloaded PDF chosen by flagValue in any viewer that accepts application/pdf.
     * When no app can handle it, a toast is shown.
     */
    public void openfile() {
        if (flagValue.equals("q")) {
            File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/crmlite_files/quotationgenerated.pdf");
            Uri uri = FileProvider.getUriForFile(OrderadvancedsearchActivity.this, getPackageName() + ".fileprovider", file);
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Without this grant the viewer could not read the app's file behind the content URI.
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            target.setDataAndType(uri, "application/pdf");
            try {
                startActivity(target);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(OrderadvancedsearchActivity.this, "No app found to open this file", Toast.LENGTH_SHORT).show();
            }
        } else if (flagValue.equals("i")) {
            File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/crmlite_files/invoicegenerated.pdf");
            Uri uri = FileProvider.getUriForFile(OrderadvancedsearchActivity.this, getPackageName() + ".fileprovider", file);
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            target.setDataAndType(uri, "application/pdf");
            try {
                startActivity(target);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(OrderadvancedsearchActivity.this, "No app found to open this file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The whole dialog layout acts as the call button and dials the number that the row click put
     * into callDialogNumber. ACTION_CALL places the call directly and needs CALL_PHONE, and
     * hasPermissions also requires the storage permissions.
     */
    private void initCallDialog() {
        callDialog = new Dialog(OrderadvancedsearchActivity.this);
        callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callDialog.setContentView(R.layout.layout_calldialog);
        callDialogNumber = (TextView) callDialog.findViewById(R.id.txtcalldialogcontactnumberid);
        calliconimage = (ImageView) callDialog.findViewById(R.id.imgcalldialogcallbuttonid);
        callDialogueName = (TextView) callDialog.findViewById(R.id.id_call_client_name);
        RelativeLayout mCallLayout = (RelativeLayout) callDialog.findViewById(R.id.id_call_main_layout);
        mCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("initCallDialog", "onClick");
                if (hasPermissions(OrderadvancedsearchActivity.this)) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + callDialogNumber.getText().toString()));
                    startActivity(callIntent);
                    callDialog.dismiss();
                } else {
                    Log.e("initCallDialog", "else");
                    requestStoragePermission();
                }
            }
        });
    }

    /**
     * Asks for all three permissions at once. Nothing continues automatically after the prompt;
     * the user repeats the tap.
     */
    private void requestStoragePermission() {
        if (hasPermissions(OrderadvancedsearchActivity.this)) {
            return;
        } // otherwise allow the user to make storage changes.
        else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 234);
        }
    }

    /**
     * Below API 23 it returns true, because permissions are granted at install; a null context
     * also gives true. One denied entry is enough for false.
     */
    private static boolean hasPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && PERMISSIONS != null) {
            for (String permission : PERMISSIONS) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Resets all four tabs to their own background colors with white text, then shows the chosen
     * tab as black on white.
     */
    private void setHeadingColor(TextView txtView1) {
        txtAll       = (TextView) findViewById(R.id.id_h_all_txt);
        txtToday           = (TextView) findViewById(R.id.id_h_today_txt);
        txtPending         = (TextView) findViewById(R.id.id_h_pending_txt);
        txtUpcomming       = (TextView) findViewById(R.id.id_h_upcomming_txt);


        txtAll.setTextColor(getResources().getColor(R.color.White));
        txtAll.setBackgroundColor(getResources().getColor(R.color.ToDoYellow));
        txtToday.setTextColor(getResources().getColor(R.color.White));
        txtToday.setBackgroundColor(getResources().getColor(R.color.ToDoBlue));
        txtPending.setTextColor(getResources().getColor(R.color.White));
        txtPending.setBackgroundColor(getResources().getColor(R.color.ToDoGreen));
        txtUpcomming.setTextColor(getResources().getColor(R.color.White));
        txtUpcomming.setBackgroundColor(getResources().getColor(R.color.ToDoRed));
        txtView1.setTextColor(getResources().getColor(R.color.Black));
        txtView1.setBackgroundColor(getResources().getColor(R.color.White));
    }

    /**
     * Shows the shared calendar's date as dd-MM-yyyy with a fixed US locale; setDate later parses
     * this text back.
     */
    private void updateLabel1() {
        String myFormat = "dd-MM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        tvfromdate.setText(sdf.format(dateTime.getTime()));
    }

    private void updateLabel2() {
        String myFormat = "dd-MM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        tvtodate.setText(sdf.format(dateTime.getTime()));
    }

    //Call the DateTime Picker Dialog
    private void updateDate1() {
        // Opens the picker on the shared calendar's date; the chosen date lands in tvfromdate
        // through fromDateListener.
        new DatePickerDialog(OrderadvancedsearchActivity.this, fromDateListener, dateTime.get(Calendar.YEAR),
                dateTime.get(Calendar.MONTH),
                dateTime.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateDate2() {
        // Same as the from-date picker, but the result goes to tvtodate through toDateListener.
        new DatePickerDialog(OrderadvancedsearchActivity.this, toDateListener, dateTime.get(Calendar.YEAR),
                dateTime.get(Calendar.MONTH),
                dateTime.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Binds the search view to the menu's search item. materialSearchView is found in
        // onCreate, which runs before the menu is built.
        getMenuInflater().inflate(R.menu.menu_lite_orders, menu);
        MenuItem item = menu.findItem(R.id.ordersearchitem);
        materialSearchView.setMenuItem(item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                onBackPressed();
                return true;
            // Shows the dialog built once in onCreate, so its selections persist between openings.
            case R.id.advancedsearchid:
                advancedSearchDialog.show();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Fills the assigned-user spinner with Select followed by each user's full_name. The response
     * list is kept so that apply can map a picked name back to its user_id. A non-success response
     * leaves the spinner without an adapter, and apply then treats it as Select.
     */
    private void getAssignedUsers() {
        // display the progress bar
        avlProgress.setVisibility(View.VISIBLE);

//Creating an array to hold users name
        assignedUserList = new ArrayList<>();

        String companyId = String.valueOf(sessionLite.getliteCompanyid());
        String br_id = String.valueOf(sessionLite.getliteUserid());

        Call<List<AssignedUsers>> apiCall = apiInterface.getAssignedUsers(companyId, br_id, "enquiry");
        apiCall.enqueue(new Callback<List<AssignedUsers>>() {

            @Override
            public void onResponse(Call<List<AssignedUsers>> call, Response<List<AssignedUsers>> response) {
                // hide the progress bar
                avlProgress.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    // The leading Select entry sits at index 0, the default selection, and means
                    // no user filter.
                    assignedUserList.add("Select");
                    assignedUsersList = response.body();
                    for (int i = 0; i < assignedUsersList.size(); i++) {
                        assignedUserList.add(assignedUsersList.get(i).full_name);
                    }
                    // Uses the platform dropdown item layout for the spinner.
                    assignedUserSpinner.setAdapter(new ArrayAdapter<String>(OrderadvancedsearchActivity.this, android.R.layout.simple_spinner_dropdown_item, assignedUserList));
                    assignedUserSpinner.setSelection(0);
                }

            }

            @Override
            public void onFailure(Call<List<AssignedUsers>> call, Throwable t) {
                Log.e("getAssignedUsers", String.valueOf(t.getMessage()));
                avlProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the enquiry request from the shared filter fields, with empty strings for the
     * comment, follow-up and ordering fields. It posts the body with the company id and offset,
     * and the response fills the list and the four header counts.
     */
    private void getEnquiryList(String offset) {
        // The progress indicator shows while the request runs, and the no-result image stays
        // hidden until a response reports an empty list.
        avlProgress.setVisibility(View.VISIBLE);
        imgNoResult.setVisibility(View.GONE);

        EnquiryListBody enquiryListBody = new EnquiryListBody();
        enquiryListBody.S_CustromerCompany = strSearchQuery;
        enquiryListBody.S_Login_User_ID = strUserID;
        enquiryListBody.S_comment = "";
        enquiryListBody.S_FollowUpDate = "";
        enquiryListBody.S_FollowUpDate_Sort_By = "";
        enquiryListBody.S_ORDERBY = "";
        enquiryListBody.S_Updated_Sort_By = "";
        enquiryListBody.S_ClosureDate_Sort_By = "";
        enquiryListBody.S_DateRangeMode = S_DateRangeMode;
        // The tab code set in Utils by the header taps goes out as S_today_followup_list.
        enquiryListBody.S_today_followup_list = Utils.getInstance().getEnqType();
        enquiryListBody.client_id_enq_list = globalclientidwegot;

        enquiryListBody.S_FromDate = from_date;
        enquiryListBody.S_ToDate = to_date;
        // Null filter lists are sent as empty lists, so the body always carries arrays.
        if (S_region != null) {
            enquiryListBody.S_region = S_region;
        } else {
            enquiryListBody.S_region = new ArrayList<>();
        }
        if (S_assigned != null) {
            enquiryListBody.S_assigned = S_assigned;
        } else {
            enquiryListBody.S_assigned = new ArrayList<>();
        }
        if (S_enquirystatus != null) {
            enquiryListBody.S_enquirystatus = S_enquirystatus;
        } else {
            enquiryListBody.S_enquirystatus = new ArrayList<>();
        }
        enquiryListBody.save_search_sort_code = save_search_sort_code;
        enquiryListBody.sort_type = sort_type;
        if (S_SearchHWC != null) {
            enquiryListBody.S_SearchHWC = S_SearchHWC;
        } else {
            enquiryListBody.S_SearchHWC = new ArrayList<>();
        }

        String companuId = String.valueOf(sessionLite.getliteCompanyid());
        // The company id and offset travel beside the body; the body carries all the filters.
        Call<EnquiryListResp> apiCall = apiInterface.getEnquiryList(companuId, offset, enquiryListBody);

        apiCall.enqueue(new Callback<EnquiryListResp>() {
            @Override
            public void onResponse(Call<EnquiryListResp> call, Response<EnquiryListResp> response) {
                try {
                    // An offset of "0" replaces the whole list with the response body, and any
                    // higher page appends to it. A null body only hides the progress indicator and
                    // keeps the current list.
                    if (response.body() == null) {
                        avlProgress.setVisibility(View.GONE);
                        return;
                    }
                    // parseInt throws on non-numeric text, and the catch below only logs it; the
                    // scroll listener passes page numbers such as 1, 2 and 3.
                    if (Integer.parseInt(offset) > 0) {
                        enquiryList.data.addAll(enquiryList.data.size(), response.body().data);
                    } else {
                        enquiryList = response.body();
                    }
                    enquiryListAdapter.setList(enquiryList);
                    // An empty result shows the no-result image, which was hidden when the request
                    // started.
                    if (enquiryList.data.size() == 0) {
                        imgNoResult.setVisibility(View.VISIBLE);
                    }
                    // false marks the rows as enquiries for the adapter; the order list passes
                    // true.
                    enquiryListAdapter.setOrder(false);
                    avlProgress.setVisibility(View.GONE);
                    // The header counts come with the enquiry response (the order list hides the
                    // header). summary must hold at least one entry when present.
                    if (enquiryList.summary != null) {
                        txtAll.setText("All - " + enquiryList.summary.get(0).summary);
                    }
                    // Example: a followups value of 3 sets the label to Today - 3. A count left
                    // null keeps its previous label.
                    if (enquiryList.followups != null) {
                        txtToday.setText("Today - " + enquiryList.followups);
                    }
                    if (enquiryList.upcoming != null) {
                        txtUpcomming.setText("Upcoming - " + enquiryList.upcoming);
                    }
                    if (enquiryList.pending != null) {
                        txtPending.setText("Pending - " + enquiryList.pending);
                    }
                } catch (Exception e) {
                    Log.e("EnquiryList", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<EnquiryListResp> call, Throwable t) {
                // A failed request clears the search text, so the next load runs without it.
                Log.e("EnquiryList", "onFailure " + t.getMessage());
                avlProgress.setVisibility(View.GONE);
                strSearchQuery = "";
            }
        });
    }

    /**
     * Works like getEnquiryList against the order endpoint. It adds an empty S_Invoice, sends no
     * comment field, and logs the JSON body and offset. The header counts in the response are not
     * read.
     */
    private void getOrderList(String offset) {
        avlProgress.setVisibility(View.VISIBLE);
        imgNoResult.setVisibility(View.GONE);

        orderListBody = new OrderListBody();
        orderListBody.S_CustromerCompany = strSearchQuery;
        orderListBody.S_Login_User_ID = strUserID;
        orderListBody.S_FollowUpDate = "";
        orderListBody.client_id_enq_list = globalclientidwegot;
        orderListBody.S_FollowUpDate_Sort_By = "";
        orderListBody.S_ORDERBY = "";
        orderListBody.S_Updated_Sort_By = "";
        orderListBody.S_ClosureDate_Sort_By = "";
        orderListBody.S_DateRangeMode = S_DateRangeMode;
        orderListBody.S_today_followup_list = Utils.getInstance().getEnqType();
        orderListBody.S_Invoice = "";
        if (S_region != null) {
            orderListBody.S_region = S_region;
        } else {
            orderListBody.S_region = new ArrayList<>();
        }
        if (S_assigned != null) {
            orderListBody.S_assigned = S_assigned;
        } else {
            orderListBody.S_assigned = new ArrayList<>();
        }
        if (S_enquirystatus != null) {
            orderListBody.S_enquirystatus = S_enquirystatus;
        } else {
            orderListBody.S_enquirystatus = new ArrayList<>();
        }
        orderListBody.S_FromDate = from_date;
        orderListBody.S_ToDate = to_date;
        orderListBody.save_search_sort_code = save_search_sort_code;
        orderListBody.sort_type = sort_type;
        // S_SearchHWC is only checked for size here; onCreate, apply and cancel each assign it a
        // new list.
        if (S_SearchHWC.size() > 0) {
            orderListBody.S_SearchHWC = S_SearchHWC;
        } else {
            orderListBody.S_SearchHWC = new ArrayList<>();
        }
        Gson gson = new Gson();
        // Logs the full request body as JSON at error level, which shows exactly what the filters
        // sent.
        Log.e("loadOrderList", gson.toJson(orderListBody));
        Log.e("offset", offset);
        String companuId = String.valueOf(sessionLite.getliteCompanyid());
        Call<EnquiryListResp> apiCall = apiInterface.getOrderList(companuId, offset, orderListBody);

        apiCall.enqueue(new Callback<EnquiryListResp>() {
            @Override
            public void onResponse(Call<EnquiryListResp> call, Response<EnquiryListResp> response) {
                try {
                    if (response.body() == null) {
                        avlProgress.setVisibility(View.GONE);
                        return;
                    }
                    if (Integer.parseInt(offset) > 0) {
                        enquiryList.data.addAll(enquiryList.data.size(), response.body().data);
                    } else {
                        // Order responses reuse EnquiryListResp and land in the same enquiryList
                        // the adapter shows.
                        enquiryList = response.body();
                    }
                    enquiryListAdapter.setList(enquiryList);
                    if (enquiryList.data.size() == 0) {
                        imgNoResult.setVisibility(View.VISIBLE);
                    }
                    // true tells the adapter that these rows are orders.
                    enquiryListAdapter.setOrder(true);
                    avlProgress.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("EnquiryList catch", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<EnquiryListResp> call, Throwable t) {
                Log.e("EnquiryList", "onFailure " + t.getMessage());
                avlProgress.setVisibility(View.GONE);
                strSearchQuery = "";
            }
        });
    }

    /**
     * Builds the advanced-search dialog once, points the spinner fields at the dialog's views, and
     * starts the two requests that fill them. Apply turns the current selections into the shared
     * filter fields and reloads page 0. Cancel clears those fields and reloads.
     */
    private void advancedSearchDialogCall() {

        //   initializing and extracting dialog view for searching order details

        advancedSearchDialog = new Dialog(OrderadvancedsearchActivity.this);
        advancedSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        advancedSearchDialog.setContentView(R.layout.dlg_advanced_search);
        // Full screen width, height fitting the content.
        advancedSearchDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        RadioButton hot = (RadioButton) advancedSearchDialog.findViewById(R.id.tvenduser);
        RadioButton warm = (RadioButton) advancedSearchDialog.findViewById(R.id.tvdistributer);
        RadioButton cold = (RadioButton) advancedSearchDialog.findViewById(R.id.tvvendor);

        hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotpressed = true;
                coldpressed = false;
                warmpressed = false;
            }
        });
        warm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotpressed = false;
                coldpressed = false;
                warmpressed = true;
            }
        });
        cold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotpressed = false;
                coldpressed = true;
                warmpressed = false;
            }
        });

        // The field now points at the dialog's spinner, replacing the one onCreate found.
        // getAssignedUsers must run after this so that it fills the dialog's spinner.
        assignedUserSpinner = (Spinner) advancedSearchDialog.findViewById(R.id.spassigneduser);
        getAssignedUsers();
        regionSpinner = (Spinner) advancedSearchDialog.findViewById(R.id.spregion);
        sortbySpinner = (Spinner) advancedSearchDialog.findViewById(R.id.spsortby);
        statuSpinner = (Spinner) advancedSearchDialog.findViewById(R.id.spstatus);
        // Fills the region, sort and status spinners asynchronously; until the response arrives
        // they have no items.
        getRegion_Status_SortBy();
        tvfromdate = (TextView) advancedSearchDialog.findViewById(R.id.tvfromdate);
        tvtodate = (TextView) advancedSearchDialog.findViewById(R.id.tvtodate);
        // Empty date fields mean no date range, because setDate returns an empty string for text
        // it cannot parse.
        tvfromdate.setText("");
        tvtodate.setText("");

        tvfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    // Hides the keyboard before the date picker opens.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                updateDate1();
            }
        });
        tvtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                updateDate2();
            }

        });

        final RadioButton ascbtn = (RadioButton) advancedSearchDialog.findViewById(R.id.ascradiobutton);
        final RadioButton descbtn = (RadioButton) advancedSearchDialog.findViewById(R.id.descradiobutton);

        // The asc and desc buttons uncheck each other by hand.
        ascbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ascbtn.setChecked(true);
                descbtn.setChecked(false);
            }
        });
        descbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descbtn.setChecked(true);
                ascbtn.setChecked(false);
            }
        });


        Button applybutton = (Button) advancedSearchDialog.findViewById(R.id.id_search_apply_btn);


        applybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionLite sessionLite;
                sessionLite = new SessionLite(OrderadvancedsearchActivity.this);
                sessionLite.setisfromadvancedsearch(1);
                // When several flags are true the later checks win, cold over warm over hot. When
                // none is pressed the code stays empty and no hot/warm/cold filter is sent.
                String S_SearchHotWarmCold = "";
                if (hotpressed) {
                    S_SearchHotWarmCold = "1";
                }
                if (warmpressed) {
                    S_SearchHotWarmCold = "2";
                }
                if (coldpressed) {
                    S_SearchHotWarmCold = "3";
                }
                String S_SortingType = "";
                // asc only when its button is checked; otherwise desc, including when neither
                // button is checked.
                if (ascbtn.isChecked()) {
                    S_SortingType = "asc";
                } else {
                    S_SortingType = "desc";
                }

                // getSelectedItem() is null until the dropdown calls have filled the spinners; an
                // unfilled spinner counts as "Select".
                String assigneduser_name = assignedUserSpinner.getSelectedItem() == null ? "Select" : assignedUserSpinner.getSelectedItem().toString();
                String region_name = regionSpinner.getSelectedItem() == null ? "Select" : regionSpinner.getSelectedItem().toString();
                String status_name = statuSpinner.getSelectedItem() == null ? "Select" : statuSpinner.getSelectedItem().toString();
                String sortby_name = sortbySpinner.getSelectedItem() == null ? "Select" : sortbySpinner.getSelectedItem().toString();
                // Converts the dd-MM-yyyy text back to yyyy-MM-dd for the request; an empty field
                // fails to parse and gives an empty string.
                String outfrom_date = setDate(tvfromdate.getText().toString());
                String out_toDate = setDate(tvtodate.getText().toString());

                S_SearchHWC = new ArrayList<>();
                if (S_SearchHotWarmCold.length() > 0) {
                    S_SearchHWC.add(S_SearchHotWarmCold);
                }
                S_region = new ArrayList<>();
                if (!region_name.equals("Select")) {
                    // Looks up the id by the displayed name; a name not in the map would add null
                    // to the list.
                    String id = (String) regionIdMap.get(region_name); //getting particular RegionID for selected order
                    S_region.add(id);
                }
                S_assigned = new ArrayList<>();
                if (!assigneduser_name.equals("Select")) {
                    // Scans for a matching full_name, and with duplicate names the last match
                    // wins. If nothing matches, the previous assigneduserid_spinner, initially 0,
                    // is sent.
                    for (int i = 0; i < assignedUsersList.size(); i++) {
                        if (assignedUsersList.get(i).full_name.equals(assigneduser_name)) {
                            assigneduserid_spinner = assignedUsersList.get(i).user_id;
                        }
                    }
                    S_assigned.add(assigneduserid_spinner);
                }
                S_enquirystatus = new ArrayList<>();
                if (!status_name.equals("Select")) {
                    statusid_spinner = (String) statusIdMap.get(status_name);
                    S_enquirystatus.add(statusid_spinner);
                }
                if (!sortby_name.equals("Select")) {
                    // sortByMap gives the entry's index in save_search_sort, which supplies both
                    // the sort code and the date-range mode. Example: the second sort name maps to
                    // index 1, so entry 1's save_search_sort_code and advanced_search_code become
                    // the request's sort code and S_DateRangeMode.
                    int searchPos = (int) sortByMap.get(sortby_name);
                    save_search_sort_code = orderAdvancedSearch.save_search_sort.get(searchPos).save_search_sort_code;
                    S_DateRangeMode = orderAdvancedSearch.save_search_sort.get(searchPos).advanced_search_code;
                } else {
                    save_search_sort_code = "lastupdate_date";
                    S_DateRangeMode = "1";
                }
                // Applying clears the text search, so text search and the advanced filters are
                // never sent together from here.
                strSearchQuery = "";
                sort_type = S_SortingType;
                from_date = outfrom_date;
                to_date = out_toDate;

                // Returns to the All tab and page 0 so the filtered results start from the top.
                Utils.getInstance().setEnqType("1");
                setHeadingColor(txtAll);
                scrollListener.resetState();
                loadList("0");
                // The dialog is dismissed after the load starts and keeps its selections for next
                // time.
                advancedSearchDialog.dismiss();

            }
        });

        Button cancelbtn = (Button) advancedSearchDialog.findViewById(R.id.id_search_cancel_btn);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel restores the onCreate defaults except S_DateRangeMode, which keeps its
                // last value. Only the assigned-user spinner is reset, so the other selections
                // stay on screen.
                S_SearchHWC = new ArrayList<>();
                S_region = new ArrayList<>();
                S_assigned = new ArrayList<>();
                S_enquirystatus = new ArrayList<>();
                save_search_sort_code = "lastupdate_date";
                sort_type = "desc";
                from_date = "";
                to_date = "";
                strSearchQuery = "";

                assignedUserSpinner.setSelection(0);
                Utils.getInstance().setEnqType("1");
                setHeadingColor(txtAll);
                scrollListener.resetState();
                loadList("0");
                advancedSearchDialog.dismiss();
            }
        });
    }


    /**
     * Parses with the device locale. On ParseException, for example for empty text, it returns an
     * empty string instead of failing.
     */
    private String setDate(String spDate) {
        String outputDate = "";
        try {
            SimpleDateFormat dfs = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date datenew = dfs.parse(spDate);
            outputDate = sdfs.format(datenew);
            Log.d("outdate", outputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * Loads the region, status and sort choices in one call. For each kind it builds a display
     * list headed by Select, an id list, and the name map used on apply. The whole response is
     * kept in orderAdvancedSearch because apply reads save_search_sort from it by index. A null
     * body or null list throws inside the try, which leaves those spinners empty.
     */
    private void getRegion_Status_SortBy() {
        // display the progress bar
        avlProgress.setVisibility(View.VISIBLE);

        String companyId = String.valueOf(sessionLite.getliteCompanyid());
        Call<OrderAdvancedSearch> apiCall = apiInterface.getOrderSearch(companyId);
        apiCall.enqueue(new Callback<OrderAdvancedSearch>() {
            @Override
            public void onResponse(Call<OrderAdvancedSearch> call, Response<OrderAdvancedSearch> response) {
                // The progress indicator hides before parsing, even when the body turns out
                // unusable.
                avlProgress.setVisibility(View.GONE);

                try {
                    orderAdvancedSearch = response.body();
                    regionList = new ArrayList<>();
                    sortbyList = new ArrayList<>();
                    statusList = new ArrayList<>();
                    regionMasterId = new ArrayList<>();
                    sort_code = new ArrayList<>();
                    enquiryStatusId = new ArrayList<>();
                    // "Select" heads the region, status and sort lists; on apply it means no
                    // filter, or the default sort.
                    regionList.add("Select");
                    statusList.add("Select");
                    sortbyList.add("Select");
                    // Each region name goes to the display list and the map. regionMasterId keeps
                    // the ids in the same order as regionList without its Select entry.
                    for (int i = 0; i < orderAdvancedSearch.client_region.size(); i++) {

                        regionList.add(orderAdvancedSearch.client_region.get(i).region_name);
                        regionMasterId.add(orderAdvancedSearch.client_region.get(i).region_master_id);
                        regionIdMap.put(orderAdvancedSearch.client_region.get(i).region_name, orderAdvancedSearch.client_region.get(i).region_master_id);

                    }

                    for (int i = 0; i < orderAdvancedSearch.enq_status.size(); i++) {

                        statusList.add(orderAdvancedSearch.enq_status.get(i).enquiry_status_name);
                        enquiryStatusId.add(orderAdvancedSearch.enq_status.get(i).enquiry_status_id);
                        statusIdMap.put(orderAdvancedSearch.enq_status.get(i).enquiry_status_name, orderAdvancedSearch.enq_status.get(i).enquiry_status_id);
                    }
                    for (int i = 0; i < orderAdvancedSearch.save_search_sort.size(); i++) {

                        sortbyList.add(orderAdvancedSearch.save_search_sort.get(i).save_search_sort_name);
                        sort_code.add(orderAdvancedSearch.save_search_sort.get(i).save_search_sort_code);
                        // Stores the index i, not a code. That entry sits at spinner position i +
                        // 1 because Select occupies position 0.
                        sortByMap.put(orderAdvancedSearch.save_search_sort.get(i).save_search_sort_name, i);
                    }

                    regionAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, regionList);
                    sortbyAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, sortbyList);
                    statusAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, statusList);
                    // The closed spinner uses the platform dropdown item layout, and the open list
                    // uses spinner_item.
                    regionAdapter.setDropDownViewResource(R.layout.spinner_item);
                    sortbyAdapter.setDropDownViewResource(R.layout.spinner_item);
                    statusAdapter.setDropDownViewResource(R.layout.spinner_item);
                    regionSpinner.setAdapter(regionAdapter);
                    sortbySpinner.setAdapter(sortbyAdapter);
                    statuSpinner.setAdapter(statusAdapter);

                } catch (Exception ex) {
                    Log.e("Error", "getRegion_Status_SortBy: " + ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<OrderAdvancedSearch> call, Throwable t) {
                // hide the progress bar
                avlProgress.setVisibility(View.GONE);
                Log.e("Error", "onResponseData: " + t);
            }
        });

    }


    /**
     * Builds year-month-day text from today without zero padding. Example: day 9 of month 7 gives
     * year-7-9 for current_day and year-4-9 for 3_months_back_day, with the same year. Any other
     * argument returns an empty string.
     */
    private String setDefaultDate(String day) {
        String date = "";
        Calendar cal = Calendar.getInstance();
        int dayofmonth = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0, hence the + 1.
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);

        String outDate = year + "-" + month + "-" + dayofmonth;
        String backThreeDate = year + "-" + (month - 3) + "-" + dayofmonth;

        if (day.equals("current_day")) {
            date = outDate;
            Log.i("setDefaultDate: ", "" + month);
        } else if (day.equals("3_months_back_day")) {
            date = backThreeDate;
        }

        return date;

    }

    /**
     * Chooses the endpoint from the activity extra, using the same four enquiry values that
     * onCreate uses for the title. Every other value loads orders and keeps the header tabs
     * hidden.
     */
    private void loadList(String offset) {
        if (activity.equals("enquirylist") || activity.equals("enquirylist_fromclient") || activity.equals("enquirylist_fromcheckin") || activity.equals("fromEditenquirypayment_fromcheckin")) {
            getEnquiryList(offset);
        } else {
            headingLayout.setVisibility(View.GONE);
            getOrderList(offset);
        }
    }

    /**
     * Downloads the PDF from the given URL into fileCreated on a background thread and reports
     * progress to a horizontal dialog. It returns yes or No to onPostExecute. It reads
     * fileCreated, whatTodoWiththeQuot and flagValue from the activity, so these must not change
     * before it finishes.
     */
    private class downloadfile extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        public downloadfile() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the work starts. Because it is cancelable, the user
            // can close it while the download carries on.
            progressDialog = new ProgressDialog(OrderadvancedsearchActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {

            OutputStream output = null;
            InputStream input = null;
            try {
                int count = 0;
                // Fixed steps from 10 to 60 move the bar during setup, before the byte-based
                // progress starts.
                publishProgress("10");
                // The output file is opened before connecting, so a failed download still leaves
                // the file emptied; the streams are closed in the finally block.
                output = new FileOutputStream(fileCreated);
                URL url = new URL(aurl[0]);

                URLConnection conexion = url.openConnection();
                conexion.connect();
                publishProgress("20");
                // progress is measured against the content length reported by the server
                int lenghtOfFile = conexion.getContentLength();
                publishProgress("30");
                // The stream comes from a second openStream on the URL, separate from the
                // connection used to read the length.
                input = new BufferedInputStream(url.openStream(), 8192);
                publishProgress("40");
                // Reads in 1 KB chunks over an 8 KB buffered stream.
                byte data[] = new byte[1024];
                publishProgress("50");
                long total = 0;
                publishProgress("60");
                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = input.read(data)) > 0) {
                    total += count;
                    output.write(data, 0, count);
                    // Example: 512 of 2048 bytes publishes 25. When the server reports no length,
                    // getContentLength returns -1.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }
                publishProgress("80");
                output.flush();
                output.close();
                input.close();
                publishProgress("90");
                // Reached only after the whole body has been written and both streams closed; any
                // caught exception falls through to No.
                return "yes";
            } catch (MalformedURLException e) {
                Log.e("downloadfile", "MalformedURLException " + e.getMessage());
            } catch (IOException e) {
                Log.e("downloadfile", "IOException " + e.getMessage());
            } finally {
                // closeQuietly ignores null and already closed streams, so it also covers failures
                // that happen before a stream was opened.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
            }
            return "No";
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Every string published from doInBackground is a whole number, so parseInt succeeds.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // The dialog is dismissed on both paths. On success, the action chosen in the
            // quotation dialog decides whether the file is opened or shared, and with which app.
            if (unused.equals("yes")) {
                progressDialog.dismiss();
                if (whatTodoWiththeQuot.equals("justviewit")) {
                    openfile();
                } else if (whatTodoWiththeQuot.equals("shareviawhatsapp") || whatTodoWiththeQuot.equals("shareviawhatsappbus")) {
                    shareviaWhatsapp();
                } else if (whatTodoWiththeQuot.equals("shareviaemail")) {
                    shareviaEmail();
                }
            } else {
                progressDialog.dismiss();
                Toast.makeText(OrderadvancedsearchActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
