/*
 * Builds the add-or-edit screen for a service record: client details, bottom-sheet pickers for
 * region, branch, source, budget, status, service type and eight extra dropdowns, a product list
 * with tax, deduction and grand-total figures, and a schedule of PMS or per-call entries edited in
 * two dialogs. onCreate binds every view, builds the dialogs and adapters, starts the list loads
 * and wires all listeners. A positive "enquiryid" extra puts the screen in edit mode. Line-item
 * changes go through setNetamount into tvnetamount, whose watcher recomputes deduction and grand
 * total. Fields such as flag2, flagvalue, flagclick, getposition and getpmseditflag pass state
 * between listeners, so the order of user taps decides which branch a button runs.
 */
package com.taldalix.scsmart.services.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.taldalix.scsmart.Adapters.AssignedUsersListAdapter;
import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.BottomSheetList;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.activity.HomeActivity;
import com.taldalix.scsmart.adapter.AdditemAdapter;
import com.taldalix.scsmart.adapter.Productlistsearchadapter;
import com.taldalix.scsmart.bean.AdditemBean;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.services.adapter.ServiceAdapter;
import com.taldalix.scsmart.services.adapter.ServiceAssignedUserPmsAdapter;
import com.taldalix.scsmart.services.adapter.ServiceAssigneduserpercalladapter;
import com.taldalix.scsmart.services.adapter.ServiceBranchAdapter;
import com.taldalix.scsmart.services.adapter.ServiceBudgetAdapter;
import com.taldalix.scsmart.services.adapter.ServicePercallAdapter;
import com.taldalix.scsmart.services.adapter.ServiceRegionAdapter;
import com.taldalix.scsmart.services.adapter.ServiceSourceAdapter;
import com.taldalix.scsmart.services.adapter.ServiceStatusAdapter;
import com.taldalix.scsmart.services.adapter.Servicedd1adapter;
import com.taldalix.scsmart.services.adapter.Servicedd2adapter;
import com.taldalix.scsmart.services.adapter.Servicedd3adapter;
import com.taldalix.scsmart.services.adapter.Servicedd4adapter;
import com.taldalix.scsmart.services.adapter.Servicedd5adapter;
import com.taldalix.scsmart.services.adapter.Servicedd6adapter;
import com.taldalix.scsmart.services.adapter.Servicedd7adapter;
import com.taldalix.scsmart.services.adapter.Servicedd8adapter;
import com.taldalix.scsmart.services.adapter.ServicetypeAdapter;
import com.taldalix.scsmart.services.bean.CompanyFieldsResp;
import com.taldalix.scsmart.services.bean.Dropdownlistresp;
import com.taldalix.scsmart.services.bean.ServiceAssignedUsesPmsResp;
import com.taldalix.scsmart.services.bean.ServiceAssigneduserpercallResp;
import com.taldalix.scsmart.services.bean.ServiceBranchServiceListResp;
import com.taldalix.scsmart.services.bean.ServiceBudgetListResp;
import com.taldalix.scsmart.services.bean.ServiceEditListResp;
import com.taldalix.scsmart.services.bean.ServiceListClass;
import com.taldalix.scsmart.session.SessionLite;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides being the screen, the activity registers itself as the item-selected listener of both
 * status spinners. onCreate then replaces that with anonymous listeners, so the spinner mapping
 * lives in those listeners. The Google API and location interfaces back buildGoogleApiClient and
 * startLocationUpdates, which the location button uses.
 */
public class ServiceActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener {

    /**
     * Shows the chosen product lines. It is bound to additemAdapter over addItemList, and each
     * change to a line is followed by setNetamount so the totals stay in step with the list.
     */
    RecyclerView addedProductrecyclerView;
    /**
     * btnadd and btndeletepms are looked up inside dialogaddpms, and btnaddpercall and btndelete
     * inside dialogaddpercall. The two dialogs use the same ids, so each button must be found in
     * its own dialog. btngenerate sits on the main layout and builds the PMS rows.
     */
    private Button btnadd, btndeletepms, btnaddpercall, btndelete, btngenerate;
    /**
     * Set only by the generate handler, over serviceListResp. The PMS delete handler calls
     * notifyDataSetChanged on it, so that path depends on the rows having been generated first.
     */
    private ServiceAdapter adapter;
    /**
     * Product lines shown in the main list. New picks go in at index 0. The quantity buttons
     * change an entry in place and then call setNetamount.
     */
    private List<AdditemBean> addItemList;
    ImageView imgclientname,imguploadpercall;
    private LinearLayout clientLoadinglayout;
    /**
     * Starts as an empty JSON object in onCreate. No code shown here fills it.
     */
    private JSONObject clientobject;
    /**
     * Client name, email, mobile and location are filled from the client picker row. edtnoofpms
     * holds the PMS count that the add button increments, the delete button decrements and
     * generate parses.
     */
    private EditText edtclientname, edtemailid, edtmobile, edtlocation,edtnoofpms,edtexpodate;
    private RelativeLayout assigneduserlayout, branchlayout, budgetlayout, expolayout, addservicelayout;
    /**
     * getservicetypeid is set by the service-type picker and picks the mode: "1" or "2" is the PMS
     * schedule, "3" is per-call. getperiodfrom and getperiodto are captured from the period fields
     * when rows are generated.
     */
    String getservicetypeid, getperiodfrom, getperiodto;
    ImageButton imglocation;
    RadioButton hotradiobutton, coldradiobutton;
    /**
     * Company and user ids are read from SessionLite and kept as strings, ready to be passed on as
     * text.
     */
    private String CompanyId;
    private String UserId;
    RecyclerView client_alertdialog_recyclerview;
    private ServiceAssignedUserPmsAdapter assignedUserspmsadapter;
    private ServiceAssigneduserpercalladapter assigneduserpercalladapter;
    RelativeLayout generatelayout;
    EditText edttest, edttest2,edttest3,edttest4,edttest5,edttest6,edttest7,edttest8;
    /**
     * Set to "1" whenever a PMS or per-call entry is deleted in edit mode. It is a marker that a
     * deletion happened.
     */
    String flagdet;
    EditText edcomments, edpercallcomments;
    private AssignedUsersListAdapter assignedUserAdapter;
    private ServiceBranchAdapter branchServiceAdapter;
    private ServiceBudgetAdapter budgetAdapter;
    /**
     * Each list backs one of the eight dropdown adapters. Its matching getDropdownfields call
     * fills it, and the picker stores the chosen entry's dynamic id.
     */
    List<Dropdownlistresp.DD1> dd1list;
    List<Dropdownlistresp.DD2> dd2list;
    List<Dropdownlistresp.DD3> dd3list;
    List<Dropdownlistresp.DD4> dd4list;
    List<Dropdownlistresp.DD5> dd5list;
    List<Dropdownlistresp.DD6> dd6list;
    List<Dropdownlistresp.DD7> dd7list;
    List<Dropdownlistresp.DD8> dd8list;
    List<CompanyFieldsResp> fieldslist;
    /**
     * Raw list-of-lists holder. It is only initialised in the code shown here.
     */
    List<ArrayList> gettingslaveid;
    private List<AssignedUsers> assigneduserslist;
    private List<ServiceAssigneduserpercallResp> assigneduserpercallRespList;
    private List<ServiceBranchServiceListResp> branchlist;
    private List<ServiceBudgetListResp> budgetlist;
    /**
     * Created empty in onCreate beside addItemList and not read elsewhere in this listing.
     */
    private List<AdditemBean> deletedItemList;
    /**
     * Users offered in the PMS dialog's assigned-user sheet. The pick stores both full_name and
     * user_id.
     */
    private List<ServiceAssignedUsesPmsResp> assigneduserspmslist;
    AlertDialog.Builder builder;
    private BottomSheetList bottomSheetList;
    /**
     * Three dialogs built once in onCreate and reused: the client search list, the PMS entry
     * editor and the per-call entry editor. They are shown and dismissed, never rebuilt, so their
     * fields keep old values unless a handler clears them.
     */
    private Dialog client_alertdialog,dialogaddpms,dialogaddpercall;
    private RelativeLayout datelayout, addpmsdatelayout, addpercalldatelayout;
    private JSONObject enquiryObject;
    /**
     * Client fields are copied from the picked client row. branchid and budgetid come from their
     * sheets. getservicepercallslaveid is the slave id of the per-call entry opened in edit mode.
     */
    String clientphonenumber,getservicepercallslaveid, clientemail, clientname, clientlocation, budgetid, branchid, assigneduser, defaultprize, getpercalluser, get, n, Currentdate;
    /**
     * getposition is the PMS row last tapped, and the PMS delete handler uses it. getpositionview
     * plays the same role for per-call rows. flag is set to 0 when the add button starts, 2 for a
     * PMS add and 1 when a per-call row opens in edit mode.
     */
    int SourceId, Budgetid, flag, getposition, getpositionview, i;
    LinearLayout addlayout, grandtotallayout;
    /**
     * getenquiryid comes from the intent and is parsed as an int wherever it is used. Zero means a
     * new record and any positive value means edit.
     */
    String getservicetype, getenquiryid, getpmsstatusid;
    /**
     * Filter values passed in by the caller through the intent. They are stored here but not read
     * again in onCreate.
     */
    private String getfromdate, gettodate, getuserid, getactivities;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    RelativeLayout dropdownlayout, dd2layout, dd3layout, dd4layout, dd5layout, dd6layout, dd7layout, dd8layout;
    RelativeLayout dropdownlayout2,dropdownlayout3,dropdownlayout4,dropdownlayout5,dropdownlayout6,dropdownlayout7,dropdownlayout8;
    EditText edcomment, edinvoiceid, edinvoicedate;
    ImageView imguploadpms, imguploadfilepms,imguploadfilepercall, imgaddbutton;
    /**
     * Deduction input. It is read as a percentage of the net amount when rd1 is checked and as a
     * fixed amount when rd2 is checked.
     */
    EditText eddeducion;
    ProgressBar client_progress;
    private TextView client_txtnointernet, client_txtnothingtoshow;
    ImageView clientsearchicon;
    EditText clientsearchname;
    /**
     * Quantity and unit price of the product edit dialog. Text watchers are attached to them later
     * in onCreate, so both must already be bound by the time onCreate reaches that point.
     */
    private TextView edquantity1;
    private TextView eddefaultprize1;
    private AdditemAdapter additemAdapter;
    /**
     * Extra intent values. "Enquiryid" is a separate key from the lowercase "enquiryid" that
     * drives edit mode.
     */
    String activity, function, Enquiryid;
        /**
         * Builds the whole screen in one pass. It binds views, creates the dialogs and adapters,
         * starts every list load, attaches all listeners and finally loads the edit data.
         * Listeners that read adapter fields fetch them when clicked, so an adapter assigned later
         * in onCreate is still the one they see.
         */
        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_service2);
            addservicelayout=(RelativeLayout)findViewById(R.id.add_user_layout);
            builder = new AlertDialog.Builder(this);
            gettingslaveid=new ArrayList<>();
            slaveidarray=new ArrayList<>();
            imgaddbutton = (ImageView) findViewById(R.id.imgaddbutton);
            serviceListResp = new ArrayList<>();
            generatelayout=(RelativeLayout)findViewById(R.id.generatelayout);
            sessionLite = new SessionLite(ServiceActivity.this);
            txtadd=(TextView)findViewById(R.id.txtadd);
            Intent intent = getIntent();
            getservicetype=intent.getStringExtra("servicetype");
            addlayout=(LinearLayout) findViewById(R.id.addlayout);
            uploadaaray = new JSONArray();
            uploadresponseobject = new JSONObject();
            uploadobject = new JSONObject();
            // Integer.parseInt throws if the extra is absent or not numeric. A caller must always
            // send "enquiryid", using "0" for a new record. For example, "12" turns on edit mode
            // and "0" keeps add mode.
            getenquiryid = intent.getStringExtra("enquiryid");
            if(Integer.parseInt(getenquiryid)>0)
            {
                isEdit=true;
            }
            // The title reflects the same test. "12" gives "Edit" and "0" gives "Add Service".
            // Both branches turn on the up arrow.
            if(Integer.parseInt(getenquiryid)>0)
            {
                getSupportActionBar().setTitle("Edit");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            else
            {
                getSupportActionBar().setTitle("Add Service");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            getfromdate = intent.getStringExtra("fromdate");
            gettodate = intent.getStringExtra("todate");
            getuserid = intent.getStringExtra("userid");
            getactivities = intent.getStringExtra("activities");
            // dd2layout through dd8layout are found by the same ids as dropdownlayout2 through
            // dropdownlayout8, so each pair refers to one view. A click listener set through
            // either name is the same listener.
            dropdownlayout = (RelativeLayout) findViewById(R.id.dropdownlayout);
            dd2layout = (RelativeLayout) findViewById(R.id.dropdownlayout2);
            dd3layout = (RelativeLayout) findViewById(R.id.dropdownlayout3);
            dd4layout = (RelativeLayout) findViewById(R.id.dropdownlayout4);
            dd5layout = (RelativeLayout) findViewById(R.id.dropdownlayout5);
            dd6layout = (RelativeLayout) findViewById(R.id.dropdownlayout6);
            dd7layout = (RelativeLayout) findViewById(R.id.dropdownlayout7);
            dd8layout = (RelativeLayout) findViewById(R.id.dropdownlayout8);
            txtdd1 = (TextView) findViewById(R.id.id_tv_dropdown);
            txtdd2 = (TextView) findViewById(R.id.id_tv_dd2);
            txtdd3 = (TextView) findViewById(R.id.id_tv_dd3);
            txtdd4 = (TextView) findViewById(R.id.id_tv_dd4);
            txtdd5 = (TextView) findViewById(R.id.id_tv_dd5);
            txtdd6 = (TextView) findViewById(R.id.id_tv_dd6);
            txtdd7 = (TextView) findViewById(R.id.id_tv_dd7);
            txtdd8 = (TextView) findViewById(R.id.id_tv_dd8);

            testlayout = (RelativeLayout) findViewById(R.id.testlayout);
            edttest = (EditText) findViewById(R.id.id_edt_test);
            edttest2 = (EditText) findViewById(R.id.id_edt_test2);
            edttest3 = (EditText) findViewById(R.id.id_edt_test3);
            edttest4 = (EditText) findViewById(R.id.id_edt_test4);
            edttest5 = (EditText) findViewById(R.id.id_edt_test5);
            edttest6 = (EditText) findViewById(R.id.id_edt_test6);
            edttest7 = (EditText) findViewById(R.id.id_edt_test7);
            edttest8 = (EditText) findViewById(R.id.id_edt_test8);
            testanddropdownlayout = (LinearLayout)findViewById(R.id.testanddropdownlayout);
            test2anddd2layout = (LinearLayout)findViewById(R.id.test2anddd2layout);
            test3anddd3layout = (LinearLayout)findViewById(R.id.test3anddropdown3layout);
            test4anddd4layout = (LinearLayout)findViewById(R.id.test4anddropdown4layout);
            test5anddd5layout = (LinearLayout)findViewById(R.id.test5anddropdown5layout);
            test6anddd6layout = (LinearLayout)findViewById(R.id.test6anddropdown6layout);
            test7anddd7layout = (LinearLayout)findViewById(R.id.test7anddropdown7layout);
            test8anddd8layout = (LinearLayout)findViewById(R.id.test8anddropdown8layout);
            test2layout = (RelativeLayout) findViewById(R.id.testlayout2);
            dropdownlayout2 = (RelativeLayout)findViewById(R.id.dropdownlayout2);
            test3layout = (RelativeLayout) findViewById(R.id.testlayout3);
            dropdownlayout3 = (RelativeLayout)findViewById(R.id.dropdownlayout3);
            test4layout = (RelativeLayout) findViewById(R.id.testlayout4);
            dropdownlayout4 = (RelativeLayout)findViewById(R.id.dropdownlayout4);
            test5layout = (RelativeLayout) findViewById(R.id.testlayout5);
            dropdownlayout5 = (RelativeLayout)findViewById(R.id.dropdownlayout5);
            test6layout = (RelativeLayout) findViewById(R.id.testlayout6);
            dropdownlayout6 = (RelativeLayout)findViewById(R.id.dropdownlayout6);
            test7layout = (RelativeLayout) findViewById(R.id.testlayout7);
            dropdownlayout7 = (RelativeLayout)findViewById(R.id.dropdownlayout7);
            test8layout = (RelativeLayout) findViewById(R.id.testlayout8);
            dropdownlayout8 = (RelativeLayout)findViewById(R.id.dropdownlayout8);

            fieldslist=new ArrayList<>();
            searchlinearlayout= (LinearLayout)findViewById(R.id.linearLayout12);
            tvnetamount = (TextView) findViewById(R.id.tvnetamount);
            tvtotalitems = (TextView) findViewById(R.id.tvtotalitems);
            tvhiddencount = (TextView) findViewById(R.id.tvhiddencount);
            grandtotallayout = (LinearLayout) findViewById(R.id.grandtotal);

            // rd1 and rd2 pick how the deduction input is read. Their click listeners uncheck each
            // other, so only one mode is active at a time.
            rd1 = (RadioButton) findViewById(R.id.rd1);
            rd2 = (RadioButton) findViewById(R.id.rd2);
            eddeducion = (EditText) findViewById(R.id.eddeductamount);
            edcomment = (EditText) findViewById(R.id.comment);

            // JSON containers for user data are created empty here and filled by code outside this
            // listing.
            usersjson = new JSONArray();
            usersjsonlist = new ArrayList<>();
            jsonObject = new JSONObject();
            clientobject = new JSONObject();
            enquiryObject = new JSONObject();

            tvdeduction = (TextView) findViewById(R.id.tvdeduction);
            tvgrandtotal = (TextView) findViewById(R.id.tvgrandtotal);

            // The adapter is built twice. The instance created after intEditProductDialog, over
            // the second addItemList, is the one attached to the list and used by every later
            // handler.
            addItemList = new ArrayList<>();
            additemAdapter = new AdditemAdapter(ServiceActivity.this, addItemList);
            addedProductrecyclerView = (RecyclerView) findViewById(R.id.recyclerView2);
            addedProductrecyclerView.setNestedScrollingEnabled(false);
            addedProductrecyclerView.setHasFixedSize(true);
            addedProductrecyclerView.setLayoutManager(new LinearLayoutManager(ServiceActivity.this));
            addedProductrecyclerView.addItemDecoration(new DividerItemDecoration(ServiceActivity.this,
                    LinearLayoutManager.VERTICAL));

            Intent intent2 = getIntent();
            activity = intent2.getStringExtra("activity");
            function = intent2.getStringExtra("function");
            Enquiryid = intent2.getStringExtra("Enquiryid");

            intEditProductDialog();

            addItemList = new ArrayList<>();
            deletedItemList = new ArrayList<>();
            additemAdapter = new AdditemAdapter(ServiceActivity.this, addItemList);
            addedProductrecyclerView.setAdapter(additemAdapter);
            // The row id picks the action. Tapping the product name opens the edit dialog for that
            // position, and the minus and plus controls change the quantity by one and reprice the
            // line. Any parse failure is caught and logged, which leaves the row unchanged.
            additemAdapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int position) {
                    try {
                        if (v.getId() == R.id.productnamelinearid) {

                            showProductEditDialog(position);
                        }
                        if (v.getId() == R.id.tvdec) {

                            // The new quantity must not drop below zero. A row already at 0 stays
                            // at 0, because the guard skips the update when the result is -1.
                            int liveQty = Integer.parseInt(addItemList.get(position).getQuantity()) - 1;
                            if (liveQty >= 0) {
                                // The line total uses the tax-inclusive default price. When
                                // taxincludedexcluded is "0" it uses the tax-exclusive amount
                                // instead. For example, quantity 2 to 1 with price 118 gives 118,
                                // or 100 when the exclusive amount is 100 and the flag is "0".
                                float amount = Float.parseFloat(liveQty + "") * Float.parseFloat(addItemList.get(position).getDefaultprize());
                                if(addItemList.get(position).getTaxincludedexcluded().equals("0")) {
                                    amount = Float.parseFloat(liveQty + "") * Float.parseFloat(addItemList.get(position).getTaxexclusiveamount());
                                }
                                addItemList.get(position).setQuantity(liveQty + "");
                                addItemList.get(position).setTotalprize(amount);

                                // The adapter is refreshed before setNetamount. setNetamount
                                // rewrites tvnetamount, and that text change runs the watcher that
                                // recomputes deduction and grand total.
                                additemAdapter.notifyDataSetChanged();
                                setNetamount();

                            }
                        }
                        if (v.getId() == R.id.tvinc) {
                            // Same repricing as the decrement, one unit up. For example, quantity
                            // 1 to 2 at price 118 gives 236.
                            int liveQty = Integer.parseInt(addItemList.get(position).getQuantity()) + 1;
                            if (liveQty >= 0) {
                                float amount = Float.parseFloat(liveQty + "") * Float.parseFloat(addItemList.get(position).getDefaultprize());
                                if(addItemList.get(position).getTaxincludedexcluded().equals("0")) {
                                    amount = Float.parseFloat(liveQty + "") * Float.parseFloat(addItemList.get(position).getTaxexclusiveamount());
                                }
                                addItemList.get(position).setQuantity(liveQty + "");
                                addItemList.get(position).setTotalprize(amount);
                                additemAdapter.notifyDataSetChanged();
                                setNetamount();

                            }
                        }
                    } catch (Exception ex) {
                        Log.e("setItemClickListner",ex.getMessage());
                    }
                }
            });

            // Switching to percentage mode recomputes only when fixed mode was on and a deduction
            // is already shown. For example, with hundred at 100, net 1000 and input 10, the
            // deduction becomes 100 and the grand total 900.
            rd1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rd2.isChecked()) {
                        rd2.setChecked(false);
                        if (!tvdeduction.getText().toString().equals("0")) {
                            float getdeduction = (Float.parseFloat(tvnetamount.getText().toString()) * Float.valueOf(eddeducion.getText().toString()) / hundred);

                            tvdeduction.setText(setDecimalPoint(getdeduction));
                            float getgrandtotal = Float.parseFloat(tvnetamount.getText().toString()) - Float.parseFloat(tvdeduction.getText().toString());
                            tvgrandtotal.setText(setDecimalPoint(getgrandtotal));
                        }
                    }
                }
            });

            // Switching to fixed-amount mode takes the input as the deduction itself. For example,
            // net 1000 and input 50 give a deduction of 50 and a grand total of 950.
            rd2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rd1.isChecked()) {
                        rd1.setChecked(false);
                        if (!tvdeduction.getText().toString().equals("0")) {
                            float getdeductionamount = (Float.parseFloat(eddeducion.getText().toString()));
                            tvdeduction.setText(setDecimalPoint(getdeductionamount));
                            float getgrandtotal = Float.parseFloat(tvnetamount.getText().toString()) - Float.parseFloat(eddeducion.getText().toString());
                            tvgrandtotal.setText(setDecimalPoint(getgrandtotal));
                        }


                    }
                }
            });


            // Reprices the edit dialog's line when the quantity changes. It computes total, then
            // tax, then grand total, and each step reads the text the previous step wrote. Empty
            // text is skipped so that parseInt never sees "".
            edquantity1.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                    if (p1.toString().length() != 0) {
                        int getqty = Integer.parseInt(p1.toString());
                        float total = getqty * (Float.parseFloat(eddefaultprize1.getText().toString()));
                        tvtotalitemprize1.setText(setDecimalPoint(total));
                        tvtotalitems1.setText("(" + getqty + ")");

                        // A taxid_spinner value of "0" means no tax applies, so the tax field is
                        // left as it is and the grand total equals the line total.
                        if (taxid_spinner.equals("0")) {
                            // no tax selected
                        } else {
                            if (swtaxincludeexcluded1.isChecked()) {
                                float gettotalitemprize1value = Float.parseFloat(tvtotalitemprize1.getText().toString());
                                // For a tax-inclusive price the tax is taken back out of the
                                // total. For example, total 118 at 18 percent gives 118 − 118/1.18
                                // = 18.
                                float gettaxamt = (gettotalitemprize1value - (gettotalitemprize1value / ((Float.parseFloat(taxpercentage) / 100) + 1)));
                                // The tax is rounded to two places by formatting and parsing
                                // again, so 17.999 shows as 18.0.
                                float ensuretaxamount = Float.valueOf(String.format("%.2f", gettaxamt));
                                tvtaxamount1.setText(ensuretaxamount + "");
                            } else {
                                float gettotalitemprize1value = Float.parseFloat(tvtotalitemprize1.getText().toString());
                                // For a tax-exclusive price the tax is a plain percentage of the
                                // total. For example, 100 at 18 percent gives 18.
                                float gettaxamt = ((((Float.parseFloat(taxpercentage)) * gettotalitemprize1value) / 100));
                                float ensuretaxamount = Float.valueOf(String.format("%.2f", gettaxamt));
                                tvtaxamount1.setText(ensuretaxamount + "");

                            }
                        }

                        if (taxid_spinner.equals("0")) {
                            float grandvalueamount = total;
                            tvgrandtotal1.setText(grandvalueamount + "");

                        } else {
                            if (swtaxincludeexcluded1.isChecked()) {
                                float grandvalueamount = total;
                                tvgrandtotal1.setText(grandvalueamount + "");
                            } else {

                                // Only the exclusive case adds tax on top, using the rounded value
                                // just written. For example, 100 plus 18 gives a grand total of
                                // 118. The inclusive case keeps the total as it is.
                                float gettaxamt = Float.parseFloat(tvtaxamount1.getText().toString());
                                float grandvalueamount = total + gettaxamt;
                                tvgrandtotal1.setText(grandvalueamount + "");

                            }

                        }

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
                }

                @Override
                public void afterTextChanged(Editable p1) {
                }

            });
            // Mirrors the quantity watcher for price edits. It multiplies the new price by the
            // current quantity text. For example, price 50 with quantity 3 gives 150, and at 18
            // percent exclusive that is tax 27 and grand 177.
            eddefaultprize1.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                    if (p1.toString().length() != 0) {
                        float totalprize1 = Float.parseFloat(p1.toString()) * Float.parseFloat(edquantity1.getText().toString());
                        tvtotalitemprize1.setText(setDecimalPoint(totalprize1));

                        if (taxid_spinner.equals("0")) {
                            // no tax selected
                        } else {
                            if (swtaxincludeexcluded1.isChecked()) {
                                float gettotalitemprize1value = Float.parseFloat(tvtotalitemprize1.getText().toString());
                                float gettaxamt = (gettotalitemprize1value - (gettotalitemprize1value / ((Float.parseFloat(taxpercentage) / 100) + 1)));
                                float ensuretaxamount = Float.valueOf(String.format("%.2f", gettaxamt));
                                tvtaxamount1.setText(ensuretaxamount + "");
                            } else {
                                float gettotalitemprize1value = Float.parseFloat(tvtotalitemprize1.getText().toString());
                                float gettaxamt = ((((Float.parseFloat(taxpercentage)) * gettotalitemprize1value) / 100));
                                float ensuretaxamount = Float.valueOf(String.format("%.2f", gettaxamt));
                                tvtaxamount1.setText(ensuretaxamount + "");

                            }
                        }

                        if (taxid_spinner.equals("0")) {
                            // Unlike the quantity watcher, this branch reads the total back from
                            // tvtotalitemprize1, so it uses the formatted value setDecimalPoint
                            // produced.
                            float grandvalueamount = Float.parseFloat(tvtotalitemprize1.getText().toString());
                            tvgrandtotal1.setText(grandvalueamount + "");

                        } else {
                            if (swtaxincludeexcluded1.isChecked()) {
                                float grandvalueamount = Float.parseFloat(tvtotalitemprize1.getText().toString());
                                tvgrandtotal1.setText(grandvalueamount + "");
                            } else {

                                float gettaxamt = Float.parseFloat(tvtaxamount1.getText().toString());
                                float grandvalueamount = Float.parseFloat(tvtotalitemprize1.getText().toString()) + gettaxamt;
                                tvgrandtotal1.setText(grandvalueamount + "");

                            }

                        }

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
                }

                @Override
                public void afterTextChanged(Editable p1) {
                }

            });

            // Each new net amount sets the grand total from the current deduction mode. An empty
            // deduction input makes the grand total equal the net amount and leaves tvdeduction as
            // it was.
            tvnetamount.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                    if (p1.toString().length() != 0) {
                        String gettotal = p1.toString();
                        if (rd1.isChecked()) {
                            if (eddeducion.getText().toString().isEmpty()) {
                                tvgrandtotal.setText(setDecimalPoint(Float.valueOf(gettotal)));
                            } else {
                                // Percentage mode. For example, with hundred at 100, net 2000 and
                                // input 5 give a deduction of 100 and a grand total of 1900.
                                float getdeduction = (Float.parseFloat(gettotal) * Float.valueOf(eddeducion.getText().toString()) / hundred);

                                tvdeduction.setText(setDecimalPoint(getdeduction));
                                float getgrandtotal = Float.parseFloat(gettotal) - getdeduction;
                                tvgrandtotal.setText(setDecimalPoint(getgrandtotal));
                            }
                        } else {
                            if (eddeducion.getText().toString().isEmpty()) {
                                tvgrandtotal.setText(setDecimalPoint(Float.valueOf(gettotal)));
                            } else {
                                // Fixed mode subtracts the input directly. For example, net 2000
                                // and input 150 give a grand total of 1850.
                                String getdeductionamount = eddeducion.getText().toString();
                                float ensuregetdeductionamount = Float.parseFloat(getdeductionamount);
                                tvdeduction.setText(setDecimalPoint(ensuregetdeductionamount));
                                float getgrandtotal = Float.parseFloat(gettotal) - ensuregetdeductionamount;
                                tvgrandtotal.setText(setDecimalPoint(getgrandtotal));
                            }
                        }
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
                }

                @Override
                public void afterTextChanged(Editable p1) {
                }

            });

            // Recomputes as the deduction is typed, but only when there is at least one product
            // line and the text is not empty. Clearing the field therefore leaves the last
            // deduction and grand total on screen.
            eddeducion.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence input, int p2, int p3, int p4) {
                    if (!input.equals("")) {
                        String deductamount = input.toString();
                        if (rd1.isChecked() && !addItemList.isEmpty() && !deductamount.isEmpty()) {
                            // The typed value is a percentage here. For example, with hundred at
                            // 100, input 10 on a net of 500 gives a deduction of 50 and a grand
                            // total of 450.
                            float gettotal = Float.valueOf(deductamount);
                            float getdeduction = (Float.parseFloat(tvnetamount.getText().toString()) * gettotal / hundred);

                            tvdeduction.setText(setDecimalPoint(getdeduction));
                            float getgrandtotal = Float.parseFloat(tvnetamount.getText().toString()) - getdeduction;
                            tvgrandtotal.setText(setDecimalPoint(getgrandtotal));
                        } else if (rd2.isChecked() && !addItemList.isEmpty() && !deductamount.isEmpty()) {
                            // The typed value is the amount here. For example, input 40 on a net
                            // of 500 gives a grand total of 460.
                            float getdeductionamount = Float.valueOf(deductamount);
                            tvdeduction.setText(setDecimalPoint(getdeductionamount));
                            float getgrandtotal = Float.parseFloat(tvnetamount.getText().toString()) - getdeductionamount;
                            tvgrandtotal.setText(setDecimalPoint(getgrandtotal));
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

                }

                @Override
                public void afterTextChanged(Editable p1) {

                }
            });

            // The client search dialog is built once. Its list, loading, empty and no-internet
            // views are found inside the dialog and filled by clientsearch.
            client_alertdialog = new Dialog(this);
            client_alertdialog.setContentView(R.layout.client_alertdialogue_recyclerview);
            clientsearchicon = client_alertdialog.findViewById(R.id.imsearchicon);
            clientsearchname = client_alertdialog.findViewById(R.id.edsearchname);
            clientLoadinglayout = client_alertdialog.findViewById(R.id.loadingLayout2);
            client_txtnothingtoshow = client_alertdialog.findViewById(R.id.ctxtnothingtoshow);
            client_txtnointernet = client_alertdialog.findViewById(R.id.ctxtnointernetid);
            client_progress = client_alertdialog.findViewById(R.id.cprogressid);
            client_alertdialog_recyclerview = client_alertdialog.findViewById(R.id.clientrecyclerinsidedialogid);
            client_alertdialog_recyclerview.setHasFixedSize(true);
            client_alertdialog_recyclerview.setLayoutManager(new LinearLayoutManager(ServiceActivity.this));
            client_alertdialog_recyclerview.setItemAnimator(new DefaultItemAnimator());
            client_alertdialog_recyclerview.addItemDecoration(new DividerItemDecoration(ServiceActivity.this, DividerItemDecoration.VERTICAL));
            // A tapped client row is read from its own TextViews, not from a data list. The row
            // layout must therefore contain the name, location, phone, client id and email views.
            // The values are copied into the form and the dialog closes.
            client_alertdialog_recyclerview.addOnItemTouchListener(new RecyclerTouchListener(ServiceActivity.this, client_alertdialog_recyclerview, new ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    tvclientname = view.findViewById(R.id.name);
                    tvclientlocation = view.findViewById(R.id.location);
                    tvclientphonenumber = view.findViewById(R.id.phonenumber);
                    TextView txtClientId = view.findViewById(R.id.clientid);
                    tvemailid = view.findViewById(R.id.emailid);
                    // The client id comes from the row's clientid view, trimmed of surrounding
                    // whitespace.
                    Clientid = txtClientId.getText().toString().trim();
                    clientname = tvclientname.getText().toString();
                    clientlocation = tvclientlocation.getText().toString();
                    clientphonenumber = tvclientphonenumber.getText().toString();
                    clientemail = tvemailid.getText().toString();

                    edtclientname.setText(clientname);
                    edtlocation.setText(clientlocation);
                    edtmobile.setText(clientphonenumber);
                    edtemailid.setText(clientemail);

                    client_alertdialog.dismiss();
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));

            // List of generated PMS rows. Its adapter is only set when btngenerate builds rows.
            recyclerviewpms = (RecyclerView) findViewById(R.id.recyclerviewpms);
            recyclerviewpms.setLayoutManager(new LinearLayoutManager(ServiceActivity.this));
            recyclerviewpms.setHasFixedSize(true);
            recyclerviewpms.setItemAnimator(new DefaultItemAnimator());
            recyclerviewpms.addItemDecoration(new DividerItemDecoration(ServiceActivity.this, DividerItemDecoration.VERTICAL));

            // The product search dialog is also built once and reused. Opening it clears the
            // result list and restarts paging from page 0.
            product_alertdialog = new Dialog(this);
            product_alertdialog.requestWindowFeature(1);
            product_alertdialog.setContentView(R.layout.product_alertdialogue_recyclerview);
            product_alertdialog_recyclerview = product_alertdialog.findViewById(R.id.productrecyclerinsidedialogid);
            productLoadinglayout = product_alertdialog.findViewById(R.id.loadingLayout2);
            productoopslayout = product_alertdialog.findViewById(R.id.oopsLayout);
            productsearchicon = product_alertdialog.findViewById(R.id.imsearchicon);
            productsearchname = product_alertdialog.findViewById(R.id.edsearchname);
            product_txtnointernet = product_alertdialog.findViewById(R.id.ptxtnointernetid);
            product_txtnothingtoshow = product_alertdialog.findViewById(R.id.ptxtnothingtoshow);
            product_progress = product_alertdialog.findViewById(R.id.pprogressid);
            product_alertdialog_recyclerview.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(product_alertdialog.getContext());
            product_alertdialog_recyclerview.setLayoutManager(new LinearLayoutManager(ServiceActivity.this));
            product_alertdialog_recyclerview.setItemAnimator(new DefaultItemAnimator());
            product_alertdialog_recyclerview.addItemDecoration(new DividerItemDecoration(ServiceActivity.this, DividerItemDecoration.VERTICAL));

            productlistadapter = new Productlistsearchadapter(ServiceActivity.this, productlistArrayListR);

            // Infinite scroll for product search. Each load-more stores the page in mPage and
            // searches again with the current term. productsearch reads mPage for the next batch.
            mScroll = new EndlessRecyclerViewScrollListener(manager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    mPage = page;
                    Log.e("mPageA: ", String.valueOf(mPage));
                    productsearch(searchproductname);
                    productlistadapter.notifyItemRangeInserted(productlistadapter.getItemCount(), productlistArrayListR.size() - 1);
                }
            };
            product_alertdialog_recyclerview.addOnScrollListener(mScroll);



            // Opening the picker always starts a fresh search with no term. The scroll state and
            // page are reset and the old results cleared before productsearch runs, so the first
            // batch is not appended to stale rows.
            searchlinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchproductname = "";
                    productsearchname.setText(searchproductname);
                    mScroll.resetState();
                    mPage = 0;
                    productlistArrayListR.clear();
                    productlistadapter.notifyDataSetChanged();
                    productsearch(searchproductname);
                    product_alertdialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    product_alertdialog.show();

                }
            });


            // The checkbox only changes the hint between searching by ID and by name. The search
            // code decides which mode to apply.
            productChk = (CheckBox) product_alertdialog.findViewById(R.id.id_product_id_chk);
            productChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (productChk.isChecked()) {
                        productsearchname.setHint("Search by ID");
                    }
                    else
                    {
                        productsearchname.setHint("Search by Name");
                    }

                }
            });

            // Any editor action, such as pressing search or done, starts a new search with the
            // typed text. Returning true consumes the event.
            productsearchname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                    searchproductname = productsearchname.getText().toString();
                    mScroll.resetState();
                    mPage = 0;
                    productlistArrayListR.clear();
                    productlistadapter.notifyDataSetChanged();
                    productsearch(searchproductname);


                    return true;
                }
            });

            // The search icon repeats the editor-action search: new term, reset paging, clear
            // results, search.
            productsearchicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchproductname = productsearchname.getText().toString();
                    mScroll.resetState();
                    mPage = 0;
                    productlistArrayListR.clear();
                    productlistadapter.notifyDataSetChanged();
                    productsearch(searchproductname);
                }
            });

            // A tapped product is read from the hidden views of its row: price, id, tax settings,
            // amounts and descriptions. It becomes a new line at the top of the list with quantity
            // "1", and its starting total is the price including any tax.
            product_alertdialog_recyclerview.addOnItemTouchListener(new RecyclerTouchListener(ServiceActivity.this, product_alertdialog_recyclerview, new ClickListener() {
                @Override
                public void onClick(View view, int position) {

                    Log.e("ProductCC","product_alertdialog_recyclerview click");

                    tvproductname = view.findViewById(R.id.productname);
                    tvdefaultprize = view.findViewById(R.id.unitprize);
                    tvproductid = view.findViewById(R.id.productid);
                    tvtaxvalueid = view.findViewById(R.id.tvtax);
                    tvtaxincludedexcluded = view.findViewById(R.id.tvtaxincluded_excluded);
                    tvtaxpercentage = view.findViewById(R.id.tvtaxpercentage);
                    tvtaxamount = view.findViewById(R.id.tvtaxamount);
                    tvtaxexclusiveamount = view.findViewById(R.id.tvtaxexclusiveamount);
                    tvshortdescription = view.findViewById(R.id.tvshortdescription);
                    tvlongdescription = view.findViewById(R.id.tvlongdescription);
                    productname = tvproductname.getText().toString();
                    defaultprize = tvdefaultprize.getText().toString();
                    productid = tvproductid.getText().toString();
                    taxvalueid = tvtaxvalueid.getText().toString();
                    taxincludedexcluded = tvtaxincludedexcluded.getText().toString();
                    taxpercentage = tvtaxpercentage.getText().toString();
                    taxamount = tvtaxamount.getText().toString();
                    taxexclusiveamount = tvtaxexclusiveamount.getText().toString();
                    shortdescrip = tvshortdescription.getText().toString();
                    longdescrip = tvlongdescription.getText().toString();
                    float getdefaultprize = 0;
                    // A taxvalueid of "0" means untaxed, so the line total is the default price. A
                    // taxincludedexcluded of "0" adds the rounded tax to the price, so 100 at 18
                    // percent becomes 118. Otherwise the price already includes tax.
                    if (taxvalueid.equals("0")) {
                        getdefaultprize = Float.parseFloat(defaultprize);
                    } else {
                        if (taxincludedexcluded.equals("0")) {
                            float gettaxexclamount = Float.parseFloat(tvdefaultprize.getText().toString());
                            float gettaxamt = ((((Float.parseFloat(taxpercentage)) * gettaxexclamount) / 100));
                            float ensuretaxamount = Float.valueOf(String.format("%.2f", gettaxamt));
                            getdefaultprize = gettaxexclamount + ensuretaxamount;

                        } else {
                            getdefaultprize = Float.parseFloat(defaultprize);
                        }
                    }
                    // Inserting at index 0 keeps the newest product at the top. The id fields
                    // start as "0", and quantity "1" is what the plus and minus buttons adjust
                    // later.
                    addItemList.add(0, new AdditemBean("0", "0", productname, defaultprize, "1", getdefaultprize, productid, taxvalueid, taxincludedexcluded, shortdescrip, longdescrip, taxpercentage, taxamount, taxexclusiveamount));
                    addedProductrecyclerView.setAdapter(additemAdapter);
                    additemAdapter.notifyDataSetChanged();
                    product_alertdialog.dismiss();
                    positionvalue++;
                    // getnetamount is the old net plus this line, taken before setNetamount
                    // rewrites tvnetamount. It feeds the immediate grand-total update below.
                    float getnetamount = getdefaultprize + Float.parseFloat(tvnetamount.getText().toString());
                    setNetamount();
                    // The item count is shown as "( 3 items )" for three lines and also stored as
                    // bare text in the hidden counter. The totals block is made visible once a
                    // line exists.
                    int counts = addItemList.size();
                    String str = "( " + counts + " items )";
                    tvtotalitems.setText(str);
                    tvhiddencount.setText(counts + "");
                    grandtotallayout.setVisibility(View.VISIBLE);
                    // Applies the current deduction mode to the new net. For example, in
                    // percentage mode with hundred at 100, an old net of 200 plus a 118 line gives
                    // 318, a 10 percent deduction of 31.8 and a grand total of 286.2. A deduction
                    // input of exactly "0" skips the deduction.
                    if (rd1.isChecked()) {
                        if (eddeducion.getText().toString().equals("0")) {
                            tvgrandtotal.setText(setDecimalPoint(getnetamount));
                        } else {
                            deductionamount = Float.valueOf(eddeducion.getText().toString()) * getnetamount / hundred;

                            tvdeduction.setText(setDecimalPoint(deductionamount));
                            grandtotal = getnetamount - deductionamount;
                            tvgrandtotal.setText(setDecimalPoint(grandtotal));
                        }
                    } else {
                        if (eddeducion.getText().toString().equals("0")) {
                            tvgrandtotal.setText(setDecimalPoint(getnetamount));
                        } else {
                            deductionamount = Float.valueOf(eddeducion.getText().toString());
                            tvdeduction.setText(setDecimalPoint(deductionamount));
                            grandtotal = getnetamount - deductionamount;
                            tvgrandtotal.setText(setDecimalPoint(grandtotal));
                        }
                    }

                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));


            recyclerviewlayout = (LinearLayout) findViewById(R.id.recyclerviewlayout);
            datelayout = (RelativeLayout) findViewById(R.id.datelayout);
            txtfollowupdate = (TextView) findViewById(R.id.id_tv_date);
            expolayout = (RelativeLayout) findViewById(R.id.expolayout);
            edtexpodate = (EditText) findViewById(R.id.id_edt_expo);
            periodfromlayout = (RelativeLayout) findViewById(R.id.periodfromlayout);
            txtperiodfrom = (TextView) findViewById(R.id.id_tv_periodfrom);
            periodtolayout = (RelativeLayout) findViewById(R.id.periodtolayout);
            txtperiodto = (TextView) findViewById(R.id.id_tv_periodto);
            btngenerate = (Button) findViewById(R.id.btngenerate);
            productnameText=(TextView)findViewById(R.id.productnameText);
            avLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.id_avi_progressbar);
            edtnoofpms=(EditText)findViewById(R.id.edtpms);
            // Today's date as "dd-MM-yyyy", kept in Currentdate.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Currentdate=df.format(c);
            // Both entry dialogs are created once. Their views are looked up inside each dialog,
            // and they share ids, so PMS and per-call controls stay separate only because each
            // lookup is scoped to its own dialog.
            dialogaddpms = new Dialog(ServiceActivity.this);
            dialogaddpercall=new Dialog(ServiceActivity.this);

            dialogaddpms.setContentView(R.layout.service_dialogueaddpms);
            dialogaddpercall.setContentView(R.layout.service_dialogaddpercall);
            uploadlayout = (LinearLayout) dialogaddpms.findViewById(R.id.uploadlayout);
            uploadlayoutpercall = (LinearLayout) dialogaddpercall.findViewById(R.id.uploadlayout);

            btnadd = (Button) dialogaddpms.findViewById(R.id.id_add_btn);
            btndeletepms = (Button) dialogaddpms.findViewById(R.id.id_det_btn);


            tvslaveid = (TextView) dialogaddpms.findViewById((R.id.tvslaveid));
            txtpmassigneduser = (TextView) dialogaddpms.findViewById(R.id.assigneduser);
            addpmsdatelayout = (RelativeLayout) dialogaddpms.findViewById(R.id.addpmsdatelayout);
            pmsactiondatelayout = (RelativeLayout) dialogaddpms.findViewById(R.id.pmsactiondatelayout);
            pmsclosuredatelayout = (RelativeLayout) dialogaddpms.findViewById(R.id.pmsclosuredatelayout);
            txtpmsdate = dialogaddpms.findViewById(R.id.id_tv_pmsdate);
            edcomments = dialogaddpms.findViewById(R.id.edcomments);
            txtpmsactiondate = dialogaddpms.findViewById(R.id.id_tv_pmsactiondate);
            txtpmsclosuredate = dialogaddpms.findViewById(R.id.id_tv_pmsclosuredate);
            pmassigneduserlayout = (RelativeLayout) dialogaddpms.findViewById(R.id.pmsassigneduserlayout);
            tvpmsstatus = dialogaddpms.findViewById((R.id.id_tv_status));


            imguploadpms = (ImageView) dialogaddpms.findViewById((R.id.id_img_upload));
            txtfile = (TextView) dialogaddpms.findViewById(R.id.fileid);
            imguploadfilepms = (ImageView) dialogaddpms.findViewById(R.id.id_upload_file_img);
            imguploadfilepercall = (ImageView) dialogaddpercall.findViewById(R.id.id_upload_file_img);
            // Picking an attachment sets flag2 to 1 before the permission check, so the next add
            // uses the upload path even if permission is then refused. With permission granted it
            // opens the file chooser. Otherwise it explains and requests with code 200, requests
            // directly the first time, or tells the user to use settings.
            imguploadpms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        flag2 = 1;
                        if (ContextCompat.checkSelfPermission(ServiceActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(ServiceActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceActivity.this);
                                builder.setTitle("Need Permissions");
                                builder.setMessage("We need External Storage Permissions to continue");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions(ServiceActivity.this,
                                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();

                            } else if (HomeActivity.isPermissionFirstTime(ServiceActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ActivityCompat.requestPermissions(ServiceActivity.this,
                                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 200);

                                HomeActivity.permissionFirstTime(ServiceActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE, false);
                            } else {
                                Toast.makeText(ServiceActivity.this, "You have requested to never ask for this permission, Please grant the permission in settings", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showFileChooser();
                        }


                    } catch (Exception ex) {
                        Log.e("error", ex.getMessage());


                    }
                }
            });


            btnaddpercall = (Button) dialogaddpercall.findViewById(R.id.id_add_btn);
            btndelete = (Button) dialogaddpercall.findViewById(R.id.id_det_btn);

            txtpercallassigneduser = (TextView) dialogaddpercall.findViewById(R.id.assigneduser);
            addpercalldatelayout = (RelativeLayout) dialogaddpercall.findViewById(R.id.addpmsdatelayout);
            percallactiondatelayout = (RelativeLayout) dialogaddpercall.findViewById(R.id.pmsactiondatelayout);
            percallclosuredatelayout = (RelativeLayout) dialogaddpercall.findViewById(R.id.pmsclosuredatelayout);
            txtpercalldate = dialogaddpercall.findViewById(R.id.id_tv_pmsdate);
            txtpercallactiondate = dialogaddpercall.findViewById(R.id.id_tv_pmsactiondate);
            txtpercallclosuredate = dialogaddpercall.findViewById(R.id.id_tv_pmsclosuredate);
            edpercallcomments = dialogaddpercall.findViewById(R.id.edcomments);
            percallassigneduserlayout = (RelativeLayout) dialogaddpercall.findViewById(R.id.pmsassigneduserlayout);
            percallstatuslayout = (RelativeLayout) dialogaddpercall.findViewById(R.id.pmsstatuslayout);
            tvpercallstatus = dialogaddpercall.findViewById((R.id.id_tv_status));

            imguploadpercall = (ImageView) dialogaddpercall.findViewById((R.id.id_img_upload));
            // Same permission flow for the per-call dialog. flag2 is shared with the PMS dialog,
            // so an attachment picked in one dialog also steers the next add in the other.
            imguploadpercall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        flag2 = 1;
                        if (ContextCompat.checkSelfPermission(ServiceActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(ServiceActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceActivity.this);
                                builder.setTitle("Need Permissions");
                                builder.setMessage("We need External Storage Permissions to continue");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions(ServiceActivity.this,
                                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();

                            } else if (HomeActivity.isPermissionFirstTime(ServiceActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ActivityCompat.requestPermissions(ServiceActivity.this,
                                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 200);

                                HomeActivity.permissionFirstTime(ServiceActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE, false);
                            } else {
                                Toast.makeText(ServiceActivity.this, "You have requested to never ask for this permission, Please grant the permission in settings", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showFileChooser();
                        }


                    } catch (Exception ex) {
                        Log.e("error", ex.getMessage());


                    }
                }
            });

            // The list fields start empty, and the service-type adapter wraps servicelist, which
            // getServicetypelist fills.
            servicetypelayout = (RelativeLayout) findViewById(R.id.servicetypelayout);
            servicelist = new ArrayList<>();
            dd1list = new ArrayList<>();
            dd2list = new ArrayList<>();
            dd3list = new ArrayList<>();
            dd4list = new ArrayList<>();
            dd5list = new ArrayList<>();
            dd6list = new ArrayList<>();
            dd7list = new ArrayList<>();
            dd8list = new ArrayList<>();
            servicetypeAdapter = new ServicetypeAdapter(ServiceActivity.this, servicelist);

            assigneduserlayout = (RelativeLayout) findViewById(R.id.assigneduserlayout);
            txtassigneduser = (TextView) findViewById(R.id.id_tv_assigneduser);

            regionlayout = (RelativeLayout) findViewById(R.id.regionlayout);
            txtregion = (TextView) findViewById(R.id.id_tv_region);

            branchlayout = (RelativeLayout) findViewById(R.id.branchlayout);
            txtbranch = (TextView) findViewById(R.id.id_tv_branch);

            statuslayout = (RelativeLayout) findViewById(R.id.statuslayout);
            txtstatus = (TextView) findViewById(R.id.id_tv_status);

            sourcelayout = (RelativeLayout) findViewById(R.id.sourcelayout);
            txtsource = (TextView) findViewById(R.id.id_tv_source);

            budgetlayout = (RelativeLayout) findViewById(R.id.budgetlayout);
            txtbudget = (TextView) findViewById(R.id.id_tv_budget);

            txtservicetype = (TextView) findViewById(R.id.id_tv_servicetype);

            // Session ids are converted to strings once here for later use.
            CompanyId = String.valueOf(sessionLite.getliteCompanyid());
            UserId = String.valueOf(sessionLite.getliteUserid());

            edtmobile = (EditText) findViewById(R.id.id_edt_mobile);
            edtlocation = (EditText) findViewById(R.id.id_edt_location);
            edtclientname = (EditText) findViewById(R.id.id_edt_clientname);
            edtemailid = (EditText) findViewById(R.id.id_edt_emailid);
            hotradiobutton = (RadioButton) findViewById(R.id.hotradiobutton);
            warmradiobutton = (RadioButton) findViewById(R.id.warmradiobutton);
            coldradiobutton = (RadioButton) findViewById(R.id.coldradiobutton);
            imglocation = (ImageButton) findViewById(R.id.id_img_location);


            periodtimelayout = (LinearLayout) findViewById(R.id.periodtimelayout);
            pmslayout = (LinearLayout) findViewById(R.id.pmslayout);
            recyclerviewpercall = (RecyclerView) findViewById(R.id.recyclerviewprecall);
            imgclientname = (ImageView) findViewById(R.id.id_img_clientname);
            invoicedateandinvoicelayout = (LinearLayout) findViewById(R.id.invoicedateandinvoicelayout);
            edinvoicedate = (EditText) findViewById(R.id.edinvoicedate);
            edinvoiceid = (EditText) findViewById(R.id.edinvoiceid);
            invoicedate = (RelativeLayout) findViewById(R.id.invoicedate);
            list = new ArrayList<>();
            percallAdapter = new ServicePercallAdapter(ServiceActivity.this, list);
            assigneduserslist = new ArrayList<>();
            regionlist = new ArrayList<>();
            branchlist = new ArrayList<>();
            sourcelist = new ArrayList<>();
            assigneduserspmslist = new ArrayList<>();
            budgetlist = new ArrayList<>();
            statuslist = new ArrayList<>();
            assigneduserpercallRespList = new ArrayList<>();

            // Both status spinners show fixed label arrays. The listener set to the activity is
            // replaced right after by the anonymous listeners below.
            statusspinner = (Spinner) dialogaddpms.findViewById(R.id.statusspinner);
            statusspinnerpercall = (Spinner) dialogaddpercall.findViewById(R.id.statusspinnerpercall);
            statusspinner.setOnItemSelectedListener(this);
            statusspinnerpercall.setOnItemSelectedListener(this);
            ArrayAdapter aaa = new ArrayAdapter(ServiceActivity.this, android.R.layout.simple_spinner_item, status);
            aaa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            statusspinner.setAdapter(aaa);

            ArrayAdapter aaaa = new ArrayAdapter(ServiceActivity.this, android.R.layout.simple_spinner_item, statuspercall);
            aaaa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            statusspinnerpercall.setAdapter(aaaa);

            // Maps the PMS status label to its id: "Open" to "1", "Fixed" to "2" and "Closed" to
            // "3". Any other label leaves statusserviceid unchanged.
            statusspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        if (status[position].equals("Open")) {
                            statusserviceid = "1";
                        } else if (status[position].equals("Fixed")) {
                            statusserviceid = "2";
                        } else if (status[position].equals("Closed")) {
                            statusserviceid = "3";
                        }
                    } catch (Exception activitye) {
                        Log.e("error", activitye.getMessage());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The per-call spinner reads the label from status at the same position, so its
            // mapping depends on statuspercall listing entries in the same order. Any label that
            // is not "Open" or "Fixed" maps to "3".
            statusspinnerpercall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        if (status[position].equals("Open")) {
                            statusserviceidpercall = "1";
                        } else if (status[position].equals("Fixed")) {
                            statusserviceidpercall = "2";
                        } else {
                            statusserviceidpercall = "3";
                        }
                    } catch (Exception activitye) {
                        Log.e("error", activitye.getMessage());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });



            // Starts loading every list the pickers use: users, region, branch, source, budget,
            // status, service types, per-call and PMS users, company fields and the eight
            // dropdowns. The adapters built below wrap the same list objects these calls fill.
            getAssignedUsersList();

            getRegionList();
            getBranchList();
            getSourceLIst();
            getBudgetList();
            getStatusList();
            getServicetypelist();
            getAssignedUserspercallList();
            getAssignedUserspmsList();
            getCompanyFields();
            getDropdownfields();
            getDropdownfieldsdd2();
            getDropdownfieldsdd3();
            getDropdownfieldsdd4();
            getDropdownfieldsdd5();
            getDropdownfieldsdd6();
            getDropdownfieldsdd7();
            getDropdownfieldsdd8();





            // The three temperature radios are made exclusive by hand. Each click checks itself
            // and clears the other two.
            coldradiobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coldradiobutton.setChecked(true);

                    warmradiobutton.setChecked(false);
                    hotradiobutton.setChecked(false);
                }
            });
            hotradiobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotradiobutton.setChecked(true);

                    warmradiobutton.setChecked(false);
                    coldradiobutton.setChecked(false);


                }
            });
            warmradiobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    warmradiobutton.setChecked(true);

                    hotradiobutton.setChecked(false);
                    coldradiobutton.setChecked(false);
                }
            });
            // The sheet reads regionServiceAdapter at click time, so it gets the adapter assigned
            // just after this listener is set.
            regionlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomDialogue("Region", regionServiceAdapter);


                }
            });
            regionServiceAdapter = new ServiceRegionAdapter(ServiceActivity.this, regionlist);
            regionServiceAdapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int pos) {
                    // The pick stores the region id and shows its name. The sheet closes only
                    // after both are set.
                    RegionId = regionlist.get(pos).region_master_id;
                    txtregion.setText(regionlist.get(pos).region_name);
                    bottomSheetList.hideDialog();

                }
            });
            assigneduserlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomDialogue("Assigned User", assignedUserAdapter);


                }
            });
            // Assigned-user pick shows the full name and keeps user_id in assigneduserid.
            assignedUserAdapter = new AssignedUsersListAdapter(ServiceActivity.this, assigneduserslist);
            assignedUserAdapter.Setitemclicklistener(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int pos) {
                    txtassigneduser.setText(assigneduserslist.get(pos).full_name);
                    assigneduserid = assigneduserslist.get(pos).user_id;

                    bottomSheetList.hideDialog();


                }
            });

            branchlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomDialogue("Branch", branchServiceAdapter);


                }
            });
            // Branch pick shows the name and keeps branch_master_id in branchid.
            branchServiceAdapter = new ServiceBranchAdapter(ServiceActivity.this, branchlist);
            branchServiceAdapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int pos) {
                    txtbranch.setText(branchlist.get(pos).branch_name);
                    branchid = branchlist.get(pos).branch_master_id;

                    bottomSheetList.hideDialog();


                }
            });

            sourcelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomDialogue("Source", sourceServiceAdapter);


                }
            });
            // Source pick keeps the id both as text and as an int. parseInt throws if source_id is
            // not numeric.
            sourceServiceAdapter = new ServiceSourceAdapter(ServiceActivity.this, sourcelist);
            sourceServiceAdapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int pos) {
                    txtsource.setText(sourcelist.get(pos).source_name);
                    sourceid = sourcelist.get(pos).source_id;
                    SourceId = Integer.parseInt(sourceid);
                    bottomSheetList.hideDialog();


                }
            });
            servicetypelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomDialogue("Service Type", servicetypeAdapter);
                }
            });
            // The picked service type sets the layout. "1" and "2" show the period inputs and the
            // PMS list. "3" on a new record opens the per-call dialog at once and shows the add
            // row; on an existing record it hides the PMS sections.
            servicetypeAdapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int pos) {
                    try {
                        bottomSheetList.hideDialog();
                        getservicetypeid = servicelist.get(pos).service_type_master_id;
                        txtservicetype.setText(servicelist.get(pos).service_type_name);
                        if (getservicetypeid.equals("1")) {
                            periodtimelayout.setVisibility(View.VISIBLE);
                            pmslayout.setVisibility(View.VISIBLE);
                            recyclerviewpercall.setVisibility(View.GONE);
                            recyclerviewpms.setVisibility(View.VISIBLE);
                        } else if (getservicetypeid.equals("2")) {
                            periodtimelayout.setVisibility(View.VISIBLE);
                            pmslayout.setVisibility(View.VISIBLE);
                            recyclerviewpercall.setVisibility(View.GONE);
                            recyclerviewpms.setVisibility(View.VISIBLE);
                        } else if (getservicetypeid.equals("3")) {

                            if (Integer.parseInt(getenquiryid) == 0) {
                                dialogaddpercall.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                dialogaddpercall.show();
                                addlayout.setVisibility(View.VISIBLE);
                            } else {
                                periodtimelayout.setVisibility(View.GONE);
                                pmslayout.setVisibility(View.GONE);
                                recyclerviewpms.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception activitye) {
                        Log.e("error", activitye.getMessage());
                    }
                }
            });

            // The eight dropdown pickers follow one pattern: the layout opens its adapter in the
            // bottom sheet, and a pick closes the sheet, shows the name and stores that list's
            // dynamic id in its dd id field.
            servicedd1adapter = new Servicedd1adapter(ServiceActivity.this, dd1list);
            dropdownlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomDialogue("DD1", servicedd1adapter);
                }
            });
            servicedd1adapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View view, int pos) {
                    bottomSheetList.hideDialog();
                    txtdd1.setText(dd1list.get(pos).name);
                    dd1id = dd1list.get(pos).dynamic_dd_service1_id;
                }
            });
            servicedd2adapter = new Servicedd2adapter(ServiceActivity.this,dd2list);
            dd2layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { showBottomDialogue("DD2", servicedd2adapter); }
            });
            servicedd2adapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View view, int pos) {
                    bottomSheetList.hideDialog();
                    txtdd2.setText(dd2list.get(pos).name);
                    dd2id =dd2list.get(pos).dynamic_dd_service2_id;
                }
            });

            servicedd3adapter = new Servicedd3adapter(ServiceActivity.this,dd3list);
            dd3layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { showBottomDialogue("DD3", servicedd3adapter); }
            });
            servicedd3adapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View view, int pos) {
                    bottomSheetList.hideDialog();
                    txtdd3.setText(dd3list.get(pos).name);
                    dd3id =dd3list.get(pos).dynamic_dd_service3_id;
                }
            });

            servicedd4adapter = new Servicedd4adapter(ServiceActivity.this,dd4list);
            dd4layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { showBottomDialogue("DD4", servicedd4adapter); }
            });
            servicedd4adapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View view, int pos) {
                    bottomSheetList.hideDialog();
                    txtdd4.setText(dd4list.get(pos).name);
                    dd4id =dd4list.get(pos).dynamic_dd_service4_id;
                }
            });

            servicedd5adapter = new Servicedd5adapter(ServiceActivity.this,dd5list);
            dd5layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { showBottomDialogue("DD5", servicedd5adapter); }
            });
            servicedd5adapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View view, int pos) {
                    bottomSheetList.hideDialog();
                    txtdd5.setText(dd5list.get(pos).name);
                    dd5id =dd5list.get(pos).dynamic_dd_service5_id;
                }
            });

            servicedd6adapter = new Servicedd6adapter(ServiceActivity.this,dd6list);
            dd6layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { showBottomDialogue("DD6", servicedd6adapter); }
            });
            servicedd6adapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View view, int pos) {
                    bottomSheetList.hideDialog();
                    txtdd6.setText(dd6list.get(pos).name);
                    dd6id =dd6list.get(pos).dynamic_dd_service6_id;
                }
            });

            servicedd7adapter = new Servicedd7adapter(ServiceActivity.this,dd7list);
            dd7layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { showBottomDialogue("DD7", servicedd7adapter); }
            });
            servicedd7adapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View view, int pos) {
                    bottomSheetList.hideDialog();
                    txtdd7.setText(dd7list.get(pos).name);
                    dd7id =dd7list.get(pos).dynamic_dd_service7_id;
                }
            });

            servicedd8adapter = new Servicedd8adapter(ServiceActivity.this,dd8list);
            dd8layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { showBottomDialogue("DD8", servicedd8adapter); }
            });
            servicedd8adapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View view, int pos) {
                    bottomSheetList.hideDialog();
                    txtdd8.setText(dd8list.get(pos).name);
                    dd8id =dd8list.get(pos).dynamic_dd_service8_id;
                }
            });

            // The add button needs a service type first, because a null getservicetypeid throws
            // and is only logged. Type "3" clears and opens the per-call dialog with no upload
            // section. Types "1" and "2" add one PMS slot and open a blank PMS dialog.
            imgaddbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        flag = 0;
                        if (getservicetypeid.equals("3")) {
                            txtpercalldate.setText("");
                            txtpercallactiondate.setText("");
                            txtpercallclosuredate.setText("");
                            edpercallcomments.setText("");
                            dialogaddpercall.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                            uploadlayoutpercall.setVisibility(View.GONE);
                            dialogaddpercall.show();
                            periodtimelayout.setVisibility(View.GONE);
                            pmslayout.setVisibility(View.GONE);
                            recyclerviewpms.setVisibility(View.GONE);


                        } else if (getservicetypeid.equals("1") || getservicetypeid.equals("2")) {
                            // flagclick "5" marks the PMS dialog as opened from the add button.
                            // The delete handler then only closes it and takes back the added
                            // slot.
                            flagclick = "5";
                            Log.d("flagclick", flagclick);
                            // The count in edtnoofpms goes up by one, so "4" becomes "5". An empty
                            // field makes parseInt throw, which is caught, and nothing opens.
                            int initialvalue = Integer.parseInt(edtnoofpms.getText().toString()) + 1;
                            String newvalue = String.valueOf(initialvalue);
                            edtnoofpms.setText(newvalue);

                            flag = 2;
                            Log.d("bbb", String.valueOf(flag));

                            txtpmsdate.setText("");
                            txtpmsactiondate.setText("");
                            txtpmsclosuredate.setText("");
                            edcomments.setText("");
                            uploadlayout.setVisibility(View.GONE);
                            dialogaddpms.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                            dialogaddpms.show();
                        }
                    } catch (Exception activitye) {
                        Log.e("error", activitye.getMessage());
                    }
                }
            });
            pmassigneduserlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomDialogue("Assigned User", assignedUserspmsadapter);


                }
            });
            assignedUserspmsadapter = new ServiceAssignedUserPmsAdapter(ServiceActivity.this, assigneduserspmslist);
            assignedUserspmsadapter.Setitemclicklistener(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int pos) {
                    txtpmassigneduser.setText(assigneduserspmslist.get(pos).full_name);
                    pmassigneduser = assigneduserspmslist.get(pos).full_name;
                    pmassigneduserid = assigneduserspmslist.get(pos).user_id;
                    bottomSheetList.hideDialog();
                }
            });
            // The per-call user list is reloaded each time the sheet opens, then shown through its
            // adapter.
            percallassigneduserlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getAssignedUserspercallList();
                    showBottomDialogue("Assigned User", assigneduserpercalladapter);


                }
            });
            // A per-call user pick keeps the id, shows the name and copies that name into
            // getpercalluser.
            assigneduserpercalladapter = new ServiceAssigneduserpercalladapter(ServiceActivity.this, assigneduserpercallRespList);
            assigneduserpercalladapter.Setitemclicklistener(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int pos) {
                    txtpercallassigneduserid = assigneduserpercallRespList.get(pos).user_id;
                    txtpercallassigneduser.setText(assigneduserpercallRespList.get(pos).full_name);
                    getpercalluser = txtpercallassigneduser.getText().toString();
                    bottomSheetList.hideDialog();
                }
            });

            // Opens the client picker, searching with the last term entered in the dialog.
            imgclientname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    clientsearch(searchclientname);
                    client_alertdialog.getWindow().setLayout(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
                    client_alertdialog.show();

                }
            });
            budgetlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomDialogue("Budget", budgetAdapter);


                }
            });
            // Budget pick shows the value and keeps the id as text and as an int. parseInt throws
            // on a non-numeric id.
            budgetAdapter = new ServiceBudgetAdapter(ServiceActivity.this, budgetlist);
            budgetAdapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int pos) {
                    txtbudget.setText(budgetlist.get(pos).budget_value);
                    budgetid = budgetlist.get(pos).budget_id;
                    Budgetid = Integer.parseInt(budgetid);
                    bottomSheetList.hideDialog();


                }
            });
            statuslayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomDialogue("Status", statusAdapter);


                }
            });
            // A status pick whose enquiry_master_id is "3" shows the invoice fields and fills the
            // invoice date from the follow-up date. Any other status hides them.
            statusAdapter = new ServiceStatusAdapter(ServiceActivity.this, statuslist);
            statusAdapter.setItemClickListner(new ItemClickListner() {
                @Override
                public void onItemClick(View v, int pos) {
                    try {
                        txtstatus.setText(statuslist.get(pos).enquiry_status_name);
                        statusid = statuslist.get(pos).enquiry_status_id;
                        enquirymasterid = statuslist.get(pos).enquiry_master_id;
                        if (enquirymasterid.equals("3")) {
                            invoicedateandinvoicelayout.setVisibility(View.VISIBLE);
                            edinvoicedate.setText(txtfollowupdate.getText().toString());

                        } else {
                            invoicedateandinvoicelayout.setVisibility(View.GONE);
                        }

                        bottomSheetList.hideDialog();
                    } catch (Exception activitye) {
                        Log.e("error", activitye.getMessage());
                    }
                }
            });

            clientsearchicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchclientname = clientsearchname.getText().toString();
                    clientsearch(searchclientname);
                }
            });
            // Opening a PMS row depends on mode. When editing with the PMS edit flag at 1, the
            // dialog is filled from the loaded record at the same position, including its
            // attachment. When editing with the flag at 0, it is filled only if rows were not
            // regenerated. A new record always opens blank.
            recyclerviewpms.addOnItemTouchListener(new RecyclerTouchListener(ServiceActivity.this, recyclerviewpms, new ClickListener() {

                @Override
                public void onClick(View view, int position) {

                    getposition = position;


                    try {
                        if (Integer.parseInt(getenquiryid) > 0 && Integer.parseInt(getpmseditflag) == 1) {
                            // The row position indexes serviceEditListResp.service_pms directly,
                            // so the list order must match the loaded record's PMS order.
                            ServiceEditListResp.Service serviceEditListRespe = serviceEditListResp.service_pms.get(position);
                            String getdate = serviceEditListRespe.pms_action_date;
                            String getassigneduserid = serviceEditListRespe.pms_assigned_user_id;
                            txtpmsactiondate.setText(getDate(getdate));
                            String getcloseddate = serviceEditListRespe.pms_close_date;
                            txtpmsclosuredate.setText(getDate(getcloseddate));
                            txtpmassigneduser.setText(serviceEditListRespe.assigned_user_name);
                            String getcomments = serviceEditListRespe.pscomments;
                            edcomments.setText(getcomments);
                            getserviceslaveid = serviceEditListRespe.service_slave_id;
                            String getstatusserviceid = serviceEditListRespe.status_services_id;
                            // The stored status id picks the spinner label: "1" is Open, "2" is
                            // Fixed and "3" is Closed. Any other id leaves the spinner where it
                            // was.
                            if (getstatusserviceid.equals("1")) {
                                statusspinner.setSelection(aaa.getPosition("Open"));
                            } else if (getstatusserviceid.equals("2")) {
                                statusspinner.setSelection(aaa.getPosition("Fixed"));
                            } else if (getstatusserviceid.equals("3")) {
                                statusspinner.setSelection(aaa.getPosition("Closed"));
                            }
                            TextView pmsdate = view.findViewById(R.id.id_txtperiodfrom);
                            String txtdate = pmsdate.getText().toString();

                            textView1 = view.findViewById(R.id.tvslaveid);
                            textView1.setText(getserviceslaveid);
                            dialogaddpms.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                            txtpmsdate.setText(txtdate);
                            uploadlayout.setVisibility(View.VISIBLE);
                            String pmsfilename = serviceEditListRespe.uploads;
                            Log.d("getfilename", pmsfilename);
                            // A non-empty upload name is shown as a thumbnail loaded from the
                            // service upload base URL plus the file name, and kept in getfilename.
                            // An empty name hides the thumbnail and clears getfilename.
                            if (pmsfilename.length() > 0) {
                                imguploadfilepms. setVisibility(View.VISIBLE);
                                String imageurl = Config.IMAGE_URL_UPLOADS_SERVICE + pmsfilename;
                                Log.d("imgurl", imageurl);
                                Picasso.with(ServiceActivity.this)
                                        .load(imageurl)
                                        .into(imguploadfilepms);
                                getfilename = pmsfilename;
                            } else {
                                imguploadfilepms. setVisibility(View.GONE);
                                getfilename = "";
                            }
                            dialogaddpms.show();
                        }else if (Integer.parseInt(getenquiryid) > 0 && Integer.parseInt(getpmseditflag) == 0) {
                            // flagvalue is 0 until generate sets it to 5. Before regeneration the
                            // loaded entry is shown, with flag2 reset so the add button takes the
                            // plain path. After regeneration the row opens blank with only its
                            // period date.
                            if(flagvalue == 0) {
                                getfilename = "";
                                ServiceEditListResp.Service serviceEditListRespe = serviceEditListResp.service_pms.get(position);
                                String getdate = serviceEditListRespe.pms_action_date;
                                String getassigneduserid = serviceEditListRespe.pms_assigned_user_id;
                                txtpmsactiondate.setText(getDate(getdate));
                                String getcloseddate = serviceEditListRespe.pms_close_date;
                                txtpmsclosuredate.setText(getDate(getcloseddate));
                                txtpmassigneduser.setText(serviceEditListRespe.assigned_user_name);
                                String getcomments = serviceEditListRespe.pscomments;
                                edcomments.setText(getcomments);
                                getserviceslaveid = serviceEditListRespe.service_slave_id;
                                String getstatusserviceid = serviceEditListRespe.status_services_id;
                                if (getstatusserviceid.equals("1")) {
                                    statusspinner.setSelection(aaa.getPosition("Open"));
                                } else if (getstatusserviceid.equals("2")) {
                                    statusspinner.setSelection(aaa.getPosition("Fixed"));
                                } else if (getstatusserviceid.equals("3")) {
                                    statusspinner.setSelection(aaa.getPosition("Closed"));
                                }
                                TextView pmsdate = view.findViewById(R.id.id_txtperiodfrom);
                                String txtdate = pmsdate.getText().toString();

                                textView1 = view.findViewById(R.id.tvslaveid);
                                textView1.setText(getserviceslaveid);
                                dialogaddpms.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                                txtpmsdate.setText(txtdate);
                                flag2 = 0;
                                imguploadfilepms. setVisibility(View.GONE);
                                dialogaddpms.show();
                            }
                            else
                            {
                                TextView pmsdate = view.findViewById(R.id.id_txtperiodfrom);
                                String txtdate = pmsdate.getText().toString();

                                dialogaddpms.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                                txtpmsdate.setText(txtdate);
                                txtpmsactiondate.setText("");
                                txtpmsclosuredate.setText("");
                                edcomments.setText("");
                                dialogaddpms.show();
                            }
                        } else if (Integer.parseInt(getenquiryid) == 0) {
                            TextView pmsdate = view.findViewById(R.id.id_txtperiodfrom);
                            String txtdate = pmsdate.getText().toString();

                            dialogaddpms.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                            txtpmsdate.setText(txtdate);
                            txtpmsactiondate.setText("");
                            txtpmsclosuredate.setText("");
                            edcomments.setText("");
                            uploadlayout.setVisibility(View.GONE);
                            dialogaddpms.show();

                            // On a new record, tapping the last row shows the add button again.
                            // With n at "4", row position 3 does this.
                            if (position == (Integer.parseInt(n) - 1)) {
                                imgaddbutton.setVisibility(View.VISIBLE);
                            }


                        }
                    } catch (Exception activitye) {
                        Log.d("error", activitye.getMessage());


                    }
                }

                @Override
                public void onLongClick(View view, int position) {


                }
            }));

            // flag2 chooses the save path: 1 uploads the picked file first, 0 saves directly.
            // Picking a file sets flag2 to 1 and opening an unchanged entry in edit mode sets it
            // to 0.
            btnadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (flag2 == 1) {

                            getUploadingMethod();
                        } else if (flag2 == 0) {

                            getAddMethod();
                        }
                    } catch (Exception activitye) {
                        Log.e("error", activitye.getMessage());

                    }


                }
            });


            // Deleting a PMS entry takes one off the count each time. In edit mode, unless the
            // dialog came from the add button, the dialog's current values are copied into the row
            // before marking it -1, so the row still carries its slave id, status, user and file.
            btndeletepms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isEdit == false) {
                            dialogaddpms.cancel();
                            serviceListResp.get(getposition).setDetstatus(-1);
                            adapter.notifyDataSetChanged();
                            int n1 = Integer.parseInt(edtnoofpms.getText().toString()) - 1;
                            String getn3 = String.valueOf(n1);
                            Log.d("getn3", getn3);
                            edtnoofpms.setText(getn3);
                        } else if (isEdit == true && !flagclick.equals("5")) {
                            flagdet = "1";
                            dialogaddpms.cancel();

                            serviceListResp.get(getposition).setPmsdate(txtpmsactiondate.getText().toString());
                            serviceListResp.get(getposition).setPmsactiondate(txtpmsactiondate.getText().toString());
                            serviceListResp.get(getposition).setPmsclosuredate(txtpmsclosuredate.getText().toString());
                            serviceListResp.get(getposition).setPmsstatus(statusspinner.getSelectedItem().toString());
                            serviceListResp.get(getposition).setPmsstatusid(getpmsstatusid);
                            serviceListResp.get(getposition).setPmsassigneduser(txtpmassigneduser.getText().toString());
                            serviceListResp.get(getposition).setPmscomments(edcomments.getText().toString());
                            serviceListResp.get(getposition).setPmassigneduserid(pmassigneduserid);
                            serviceListResp.get(getposition).setServiceslaveid(getserviceslaveid);
                            serviceListResp.get(getposition).setFilename(getfilename);

                            serviceListResp.get(getposition).setDetstatus(-1);
                            adapter.notifyDataSetChanged();

                            int n2 = Integer.parseInt(edtnoofpms.getText().toString()) - 1;
                            String getn3 = String.valueOf(n2);
                            Log.d("getn3", getn3);
                            edtnoofpms.setText(getn3);

                        } else if (flagclick.equals("5")) {

                            dialogaddpms.cancel();
                            int n2 = Integer.parseInt(edtnoofpms.getText().toString()) - 1;
                            String getn3 = String.valueOf(n2);
                            Log.d("getn3", getn3);
                            edtnoofpms.setText(getn3);
                        }

                    } catch (Exception activitye) {
                        Log.e("error", activitye.getMessage());

                    }
                }
            });
            // Per-call entries use the same row layout setup as the PMS list, bound to
            // percallAdapter over list.
            recyclerviewpercall.setLayoutManager(new LinearLayoutManager(ServiceActivity.this));
            recyclerviewpercall.setHasFixedSize(true);
            recyclerviewpercall.setItemAnimator(new DefaultItemAnimator());
            recyclerviewpercall.addItemDecoration(new DividerItemDecoration(ServiceActivity.this, DividerItemDecoration.VERTICAL));
            // Per-call rows only open on an existing record. The dialog is filled from
            // serviceEditListResp.service_pms at the tapped position, the same list the PMS rows
            // use, and flag is set to 1.
            recyclerviewpercall.addOnItemTouchListener(new RecyclerTouchListener(ServiceActivity.this, recyclerviewpercall, new ClickListener() {

                @Override
                public void onClick(View v, int position) {
                    try {
                        getpositionview = position;
                        if (Integer.parseInt(getenquiryid) > 0) {
                            flag = 1;
                            txtpercalldate.setText(getDate(serviceEditListResp.service_pms.get(position).pms_date));
                            txtpercallactiondate.setText(getDate(serviceEditListResp.service_pms.get(position).pms_action_date));
                            txtpercallclosuredate.setText(getDate(serviceEditListResp.service_pms.get(position).pms_close_date));
                            edpercallcomments.setText(serviceEditListResp.service_pms.get(position).pscomments);
                            txtpercallassigneduser.setText(serviceEditListResp.service_pms.get(position).assigned_user_name);
                            getservicepercallslaveid = serviceEditListResp.service_pms.get(position).service_slave_id;
                            String getassigneduserid = serviceEditListResp.service_pms.get(position).pms_assigned_user_id;
                            String getstatusserviceid = serviceEditListResp.service_pms.get(position).status_services_id;
                            if (getstatusserviceid.equals("1")) {
                                statusspinnerpercall.setSelection(aaaa.getPosition("Open"));
                            } else if (getstatusserviceid.equals("2")) {
                                statusspinnerpercall.setSelection(aaaa.getPosition("Fixed"));
                            } else if (getstatusserviceid.equals("3")) {
                                statusspinnerpercall.setSelection(aaaa.getPosition("Closed"));
                            }
                            dialogaddpercall.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                            uploadlayoutpercall.setVisibility(View.VISIBLE);
                            imguploadfilepercall.setVisibility(View.GONE);
                            percallAdapter.notifyDataSetChanged();

                            String percallfilename = serviceEditListResp.service_pms.get(position).uploads;
                            Log.d("getfilename", percallfilename);
                            // The attachment thumbnail follows the PMS rule, but getfilename is
                            // only overwritten when a file exists. An entry without one keeps the
                            // name from the previous entry opened.
                            if (percallfilename.length() > 0) {
                                imguploadfilepercall. setVisibility(View.VISIBLE);
                                String imageurl = Config.IMAGE_URL_UPLOADS_SERVICE + percallfilename;
                                Log.d("imgurl", imageurl);
                                Picasso.with(ServiceActivity.this)
                                        .load(imageurl)
                                        .into(imguploadfilepercall);
                                getfilename = percallfilename;
                            } else {
                                imguploadfilepercall. setVisibility(View.GONE);
                            }


                            dialogaddpercall.show();


                        }


                    } catch (Exception activitye) {
                        Log.e("error", activitye.getMessage());


                    }
                }

                @Override
                public void onLongClick(View view, int position) {


                }
            }));

            buildGoogleApiClient();

            // The same flag2 switch as the PMS add: 1 uploads first through the per-call upload
            // method, 0 adds directly.
            btnaddpercall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (flag2 == 1) {
                            getPercallUploadingMethod();
                        } else if (flag2 == 0) {
                            getAddpercallMethod();

                        }

                    } catch (Exception activitye) {
                        Log.e("error", activitye.getMessage());

                    }


                }
            });

            // On a new record, delete closes the dialog and hides the period and PMS sections. In
            // edit mode it marks the tapped per-call entry with getdetstatus "-1" and refreshes
            // the list.
            btndelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (isEdit == false) {


                            dialogaddpercall.cancel();
                            periodtimelayout.setVisibility(View.GONE);
                            pmslayout.setVisibility(View.GONE);
                            recyclerviewpms.setVisibility(View.GONE);

                        } else if (isEdit == true) {
                            flagdet = "1";

                            dialogaddpercall.cancel();
                            list.get(getpositionview).getdetstatus = "-1";
                            percallAdapter.notifyDataSetChanged();


                        }

                    } catch (Exception activitye) {
                        Log.e("error", activitye.getMessage());

                    }

                }
            });


            // Generate sets flagvalue to 5 first, so even a rejected attempt makes later edit-mode
            // row taps open blank. It refuses when the PMS list was already edited, then checks
            // the count and both period dates in order.
            btngenerate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        addlayout.setVisibility(View.VISIBLE);
                        flagvalue =5;

                        if (getpmseditflag.equals("1"))
                        {
                            Toast.makeText(ServiceActivity.this, "Cant generate new pms list,Pms is already edited", Toast.LENGTH_SHORT).show();
                        }

                       else
                        if (edtnoofpms.getText().toString().length() == 0) {
                            Toast.makeText(ServiceActivity.this, "Please enter the No Of PMS", Toast.LENGTH_SHORT).show();

                        } else if (txtperiodfrom.getText().toString().length() == 0) {
                            Toast.makeText(ServiceActivity.this, "Please select period from date", Toast.LENGTH_SHORT).show();

                        } else if (txtperiodto.getText().toString().length() == 0) {
                            Toast.makeText(ServiceActivity.this, "Please select period to date", Toast.LENGTH_SHORT).show();

                        } else {
                            n = edtnoofpms.getText().toString();
                            int getnofpms = Integer.parseInt(n);
                            getperiodfrom = txtperiodfrom.getText().toString();
                            getperiodto = txtperiodto.getText().toString();
                            // Picker dates end in a space, which SimpleDateFormat.parse ignores
                            // because it stops at the end of the pattern. getDateDiff must return
                            // the span as a number that can be compared with the PMS count.
                            int datedifference = (int) getDateDiff(new SimpleDateFormat("dd-MM-yyyy"), getperiodfrom,
                                    getperiodto);

                            Log.e("datedifference", String.valueOf(datedifference));
                            // The count may not exceed the date difference. If getDateDiff returns
                            // 30, then 4 PMS rows pass and 40 fail with "Invalid Date Selection".
                            if (getnofpms > datedifference) {
                                Toast.makeText(ServiceActivity.this, "Invalid Date Selection", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    // The old rows are cleared and n new rows are added. Each row
                                    // carries the period bounds and the count, leaves the other
                                    // fields blank and gets status 1, which the delete handler
                                    // later sets to -1.
                                    serviceListResp.clear();
                                    for (int rowcount = 0; rowcount < Integer.parseInt(n); rowcount++) {


                                        serviceListClass = new ServiceListClass(getperiodfrom, getperiodto, n, "", "", "", "", "", "", "", "", "", "", 1);
                                        serviceListResp.add(serviceListClass);
                                        adapter = new ServiceAdapter(getApplicationContext(), serviceListResp);
                                        recyclerviewpms.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        recyclerviewlayout.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception activitye) {
                                    Log.e("error", activitye.getMessage());

                                }

                            }

                        }
                    } catch (Exception ex) {
                        Log.e("error", ex.getMessage());
                    }
                }
            });

            // isEdit is set to true here for every record, just before getEditMethod runs. The
            // delete handlers read it after this point.
            isEdit = true;
            getEditMethod();
            imglocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Location is fetched only when both internet and GPS are on. Without GPS,
                    // isfromaclick is set to 1 before SettingRequest asks the user to enable
                    // location.
                    if (checkInternetConnection() && checkGPSConnection()) {
                        startLocationUpdates();
                    } else if (!checkInternetConnection()) {
                        Toast.makeText(ServiceActivity.this, "Please enable your internet", Toast.LENGTH_SHORT).show();
                    } else if (!checkGPSConnection()) {
                        Toast.makeText(ServiceActivity.this, "Please enable location services", Toast.LENGTH_SHORT).show();
                        isfromaclick = 1;
                        SettingRequest();
                    }

                }
            });


            // Every date picker opens on today and writes "dd-MM-yyyy " with a trailing space. Day
            // and month are zero-padded, and the zero-based month is shifted by one, so day 5 with
            // month index 2 becomes "05" and "03".
            datelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            txtfollowupdate.setText(d + "-" + m + "-" + year + " ");


                        }
                    }, year, month, day);
                    datePickerDialog.show();


                }

            });


            // The invoice date uses the same format. The status picker may also have filled it
            // from the follow-up date.
            edinvoicedate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            edinvoicedate.setText(d + "-" + m + "-" + year + " ");


                        }
                    }, year, month, day);
                    datePickerDialog.show();


                }

            });
            // The expo date is written into its EditText in the same padded format.
            edtexpodate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            edtexpodate.setText(d + "-" + m + "-" + year + " ");


                        }
                    }, year, month, day);
                    datePickerDialog.show();


                }

            });
            // The period-from date is read later by the generate handler as the start of the range
            // it passes to getDateDiff.
            periodfromlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day


                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            txtperiodfrom.setText(d + "-" + m + "-" + year + " ");


                        }
                    }, year, month, day);


                    datePickerDialog.show();


                }
            });

            // The period-to date is the end of the range that the generate handler checks against
            // the PMS count.
            periodtolayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            txtperiodto.setText(d + "-" + m + "-" + year + " ");
                        }
                    }, year, month, day);

                    datePickerDialog.show();
                }
            });

            // Sets the date shown in the PMS dialog. Opening a row also pre-fills it with that
            // row's period date.
            addpmsdatelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            txtpmsdate.setText(d + "-" + m + "-" + year + " ");
                        }
                    }, year, month, day);

                    datePickerDialog.show();
                }
            });
            // Sets the per-call dialog's date. The add button clears it before the dialog opens.
            addpercalldatelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            txtpercalldate.setText(d + "-" + m + "-" + year + " ");
                        }
                    }, year, month, day);

                    datePickerDialog.show();
                }
            });
            // Sets the PMS action date. Rows opened in edit mode pre-fill it through getDate.
            pmsactiondatelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            txtpmsactiondate.setText(d + "-" + m + "-" + year + " ");
                        }
                    }, year, month, day);

                    datePickerDialog.show();
                }
            });
            // Sets the per-call action date, also pre-filled through getDate in edit mode.
            percallactiondatelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            txtpercallactiondate.setText(d + "-" + m + "-" + year + " ");
                        }
                    }, year, month, day);

                    datePickerDialog.show();
                }
            });

            // Sets the PMS closure date. Both the add button and blank row openings clear it
            // first.
            pmsclosuredatelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            txtpmsclosuredate.setText(d + "-" + m + "-" + year + " ");
                        }
                    }, year, month, day);

                    datePickerDialog.show();
                }
            });
            // Sets the per-call closure date, which is pre-filled from the loaded entry when a
            // per-call row opens in edit mode.
            percallclosuredatelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); //Current Year
                    int month = calendar.get(Calendar.MONTH); //Current Month
                    int day = calendar.get(Calendar.DAY_OF_MONTH); //Current Day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            String mon = String.valueOf(dayOfMonth);
                            String d = "";
                            if (mon.length() == 1) {
                                d = "0" + mon;
                            } else {
                                d = mon;
                            }
                            String mont = String.valueOf((month + 1));
                            String m = "";
                            if (mont.length() == 1) {
                                m = "0" + mont;
                            } else {
                                m = mont;
                            }
                            txtpercallclosuredate.setText(d + "-" + m + "-" + year + " ");
                        }
                    }, year, month, day);

                    datePickerDialog.show();
                }
            });

        }

}
