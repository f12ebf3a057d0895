/*
 * Loads one saved service enquiry from the server and fills this screen's edit form with it.
 * getEditMethod sends the request; its callback copies the enquiry header into fields and widgets.
 * Then, by service type, it builds either the PMS rows or the per-call rows, and finally appends
 * the enquiry's products to the item list. The text views, lists and adapters must already be set
 * up before the response arrives. Many String fields keep the last loaded values after the
 * callback, so other code on this screen can read them.
 */
package com.taldalix.scsmart.services.activity;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.adapter.AdditemAdapter;
import com.taldalix.scsmart.bean.AdditemBean;
import com.taldalix.scsmart.services.adapter.ServiceAdapter;
import com.taldalix.scsmart.services.adapter.ServicePercallAdapter;
import com.taldalix.scsmart.services.bean.Dropdownlistresp;
import com.taldalix.scsmart.services.bean.ServiceEditListResp;
import com.taldalix.scsmart.services.bean.ServiceListClass;
import com.taldalix.scsmart.services.bean.ServicePrecallBean;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the location, Google API client and spinner-selection listener interfaces so the
 * screen can register itself as each of them. Those callbacks are not part of the loading code
 * below.
 */
public class ServiceActivity extends AppCompatActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, AdapterView.OnItemSelectedListener {

    /**
     * Rows shown by recyclerviewpms for service types "1" and "2". The edit callback only appends
     * to it, so it must be non-null first, and loading twice would repeat the rows.
     */
    List<ServiceListClass> serviceListResp;
    ServiceListClass serviceListClass;
    private RecyclerView recyclerviewpms;
    private ServiceAdapter adapter;
    private AdditemAdapter additemAdapter;
    private TextView txtperiodfrom, txtperiodto, txtservicetype, txtstatus, txtfollowupdate, txtassigneduser, txtbranch, txtregion, txtsource, txtbudget;
    String get,activity;
    int i;
    /**
     * Starts as "0" until the edit response overwrites it from enquiry_status_master_id. Only the
     * value "3" reveals the invoice date and invoice id inputs.
     */
    String enquirymasterid = "0";
    EditText eddeducion,edcomment,edinvoiceid,edinvoicedate;

    /**
     * Option lists for the eight custom dropdowns. The edit callback reads only index 0 or 1, so
     * each list needs at least two entries before the response arrives.
     */
    List<Dropdownlistresp.DD1> dd1list;
    List<Dropdownlistresp.DD2> dd2list;
    List<Dropdownlistresp.DD3> dd3list;
    List<Dropdownlistresp.DD4> dd4list;
    List<Dropdownlistresp.DD5> dd5list;
    List<Dropdownlistresp.DD6> dd6list;
    List<Dropdownlistresp.DD7> dd7list;
    List<Dropdownlistresp.DD8> dd8list;

    TextView txtdd1,txtdd2,txtdd3,txtdd4,txtdd5,txtdd6,txtdd7,txtdd8;
    EditText edttest,edttest2,edttest3,edttest4,edttest5,edttest6,edttest7,edttest8;
    /**
     * Holds "0" until a loaded enquiry supplies assigned_user_id.
     */
    String assigneduserid="0";
    // marks how far the product parsing got
    String  strEpos="0";

    LinearLayout addlayout, grandtotallayout;
    private LinearLayout periodtimelayout, pmslayout, recyclerviewlayout, invoicedateandinvoicelayout;

    RadioButton rd1, rd2,hotradiobutton,warmradiobutton,coldradiobutton;


    ImageView imgaddbutton;
    /**
     * Working copies of the loaded enquiry's values. RegionId and Clientid start at "0" and
     * getpmseditflag at "0". The rest stay null until the edit response fills them.
     */
    String RegionId="0",branchid, statusid, getenquiryid, getfullname, getenquirystatusname,
            getdiscountype, getdiscountpercentage, getservicetypeid, getstartdate, getenddate, getnopms,
            getpmsdate, getpmsactiondate, getpmsclosuredate, getcommentsfrompercall, getassignedusername,
            getstatusservice,Salesdate,Invoiceid,getpriorityid,getclientname,getfollowupdate,getclientlocation,getclientmobilenumber,
            getclientemail,getexpodate,getsourcename,Clientid="0",getComments,gettingfilenamefrom,getpmspercalldate,getpmspercallactiondate,getpmspercallclosuredate,
            getstatusfrompercall,txtpercallassigneduserid,getservicepercallslaveid,
            getdropdownid1,getdropdownid2,getdropdownid3,getdropdownid4,getdropdownid5,getdropdownid6,getdropdownid7,getdropdownid8, getpmseditflag="0",getbudgetvalue,
            getbranchname,getregionname,getgrandtotal;
    /**
     * Only ever 0 in the code shown. So a discount type of "2" always takes the branch that clears
     * both radio buttons.
     */
    float Discountamount = 0;
    /**
     * Labels for the three service types, in the same order as service type ids "1", "2" and "3".
     */
    String[] service = {"AMC", "CAMC", "PERCALL"};
    ServicePercallAdapter percallAdapter;
    /**
     * Rows for the per-call list. They are handed to percallAdapter with setList, so it must be
     * non-null before a type "3" enquiry is loaded.
     */
    List<ServicePrecallBean> list;
    /**
     * Product rows behind additemAdapter. The edit callback appends to it and then reports its
     * size as the item count.
     */
    private List<AdditemBean> addItemList;
    private TextView tvgrandtotal, tvtotalitems;

    /**
     * Slave id passed into every AMC/CAMC row. It is assigned inside the service_pms loop, so
     * after that loop it holds the id of the last entry.
     */
    String getserviceslaveid = "0";
    private EditText edtclientname,edtlocation,edtmobile,edtemailid,edtexpodate,edtnoofpms ;

     RecyclerView recyclerviewpercall;
    /**
     * Last successful edit response. It is kept as a field, so it can still be read after the
     * callback returns.
     */
    private ServiceEditListResp serviceEditListResp;

    /**
     * Asks the server for the enquiry whose id is in getenquiryid and fills the form when the
     * reply comes back. The call returns at once, and all work happens later in the callback. The
     * outer catch only covers problems while building or queuing the request.
     */
    private void getEditMethod() {
        try {
            // enqueue runs the call in the background. On Android, Retrofit delivers onResponse
            // and onFailure on the main thread, so the callback may touch views directly.
            BaseActivity.apiInterface.getDetails(getenquiryid).enqueue(new Callback<ServiceEditListResp>() {


                // Fills the form in a fixed order: header, dropdowns, dates, status and priority,
                // discount, service schedule, then products. Everything runs in one try block. Any
                // exception, such as a null id, a missing list or an unparsable number, stops the
                // remaining steps and leaves the form partly filled.
                @Override
                public void onResponse(Call<ServiceEditListResp> call, Response<ServiceEditListResp> response) {
                    try {
                        // A non-2xx reply skips everything, so the form stays as it was and
                        // nothing is logged.
                        if (response.isSuccessful()) {
                            Log.d("responsee", response.toString());
                            // If the body is null, the next field access throws, and the catch
                            // below logs it.
                            serviceEditListResp = response.body();
                            // The add-item row and its button are revealed before any field is
                            // read. So they stay visible even if a later step fails.
                            addlayout.setVisibility(View.VISIBLE);
                            imgaddbutton.setVisibility(View.VISIBLE);
                            // Each value is kept in a field and also shown in its widget, so other
                            // code can read the loaded value without parsing the view.
                            getclientname = serviceEditListResp.enquiry.client_name;
                            edtclientname.setText(getclientname);
                            getclientlocation = serviceEditListResp.enquiry.client_location;
                            edtlocation.setText(getclientlocation);
                            getclientmobilenumber = serviceEditListResp.enquiry.client_mobile_number;
                            edtmobile.setText(getclientmobilenumber);
                            getclientemail = serviceEditListResp.enquiry.client_email;
                            edtemailid.setText(getclientemail);
                            getregionname = serviceEditListResp.enquiry.region_name;
                            txtregion.setText(getregionname);
                            getbranchname = serviceEditListResp.enquiry.branch_name;
                            getsourcename = serviceEditListResp.enquiry.source_name;
                            getbudgetvalue = serviceEditListResp.enquiry.budget_value;
                            txtsource.setText(getsourcename);
                            txtbudget.setText(getbudgetvalue);
                            // The eight free-text service fields are copied straight from the
                            // enquiry, with no checks.
                            edttest.setText(serviceEditListResp.enquiry.text_box_service_1);
                            edttest2.setText(serviceEditListResp.enquiry.text_box_service_2);
                            edttest3.setText(serviceEditListResp.enquiry.text_box_service_3);
                            edttest4.setText(serviceEditListResp.enquiry.text_box_service_4);
                            edttest5.setText(serviceEditListResp.enquiry.text_box_service_5);
                            edttest6.setText(serviceEditListResp.enquiry.text_box_service_6);
                            edttest7.setText(serviceEditListResp.enquiry.text_box_service_7);
                            edttest8.setText(serviceEditListResp.enquiry.text_box_service_8);

                            // Saved choices for the eight dropdowns arrive as id strings. Only "1"
                            // and "2" are turned into labels below.
                            getdropdownid1 = serviceEditListResp.enquiry.drop_down_service_1;
                            getdropdownid2 = serviceEditListResp.enquiry.drop_down_service_2;
                            getdropdownid3 = serviceEditListResp.enquiry.drop_down_service_3;
                            getdropdownid4 = serviceEditListResp.enquiry.drop_down_service_4;
                            getdropdownid5 = serviceEditListResp.enquiry.drop_down_service_5;
                            getdropdownid6 = serviceEditListResp.enquiry.drop_down_service_6;
                            getdropdownid7 = serviceEditListResp.enquiry.drop_down_service_7;
                            getdropdownid8 = serviceEditListResp.enquiry.drop_down_service_8;

                            // The id is used as a one-based position in the option list. For
                            // example, "2" shows dd1list.get(1).name. Any other id leaves the
                            // label unchanged, and a null id throws here.
                            if(getdropdownid1.equals("1")){
                                txtdd1.setText(dd1list.get(0).name);
                            }else if(getdropdownid1.equals("2")){
                                txtdd1.setText(dd1list.get(1).name);
                            }

                            if(getdropdownid2.equals("1")){
                                txtdd2.setText(dd2list.get(0).name);
                            }else if(getdropdownid2.equals("2")){
                                txtdd2.setText(dd2list.get(1).name);
                            }

                            if(getdropdownid3.equals("1")){
                                txtdd3.setText(dd3list.get(0).name);
                            }else if(getdropdownid3.equals("2")){
                                txtdd3.setText(dd3list.get(1).name);
                            }
                            if(getdropdownid4.equals("1")){
                                txtdd4.setText(dd4list.get(0).name);
                            }else if(getdropdownid4.equals("2")){
                                txtdd4.setText(dd4list.get(1).name);
                            }
                            if(getdropdownid5.equals("1")){
                                txtdd5.setText(dd5list.get(0).name);
                            }else if(getdropdownid5.equals("2")){
                                txtdd5.setText(dd5list.get(1).name);
                            }
                            if(getdropdownid6.equals("1")){
                                txtdd6.setText(dd6list.get(0).name);
                            }else if(getdropdownid6.equals("2")){
                                txtdd6.setText(dd6list.get(1).name);
                            }
                            if(getdropdownid7.equals("1")){
                                txtdd7.setText(dd7list.get(0).name);
                            }else if(getdropdownid7.equals("2")){
                                txtdd7.setText(dd7list.get(1).name);
                            }
                            if(getdropdownid8.equals("1")){
                                txtdd8.setText(dd8list.get(0).name);
                            }else if(getdropdownid8.equals("2")){
                                txtdd8.setText(dd8list.get(1).name);
                            }


                            // Stored only; no step in this callback reads it.
                            getpmseditflag = serviceEditListResp.enquiry.pms_edit_flag;
                            getComments = serviceEditListResp.enquiry.comments;
                            edcomment.setText(getComments);

                            txtbranch.setText(getbranchname);
                            getexpodate = serviceEditListResp.enquiry.expected_closure;
                            // Keeps the text before the first space, so a value with a time part
                            // becomes just its date part. A value without a space is kept whole.
                            String[] testdate = getexpodate.split(" ");
                            String date = testdate[0];
                            Log.d("getddd", date);
                            // The check runs against the full value, not the split part. Only the
                            // exact date-only zero value clears the field. A zero value with a
                            // time part would still be passed to getDate.
                            if(getexpodate.equals("0000-00-00")){
                                edtexpodate.setText("");
                            }else{
                                edtexpodate.setText(getDate(date));
                            }

                            Clientid=serviceEditListResp.enquiry.client_id;
                            assigneduserid=serviceEditListResp.enquiry.assigned_user_id;
                            statusid=serviceEditListResp.enquiry.enquiry_status_id;
                            enquirymasterid=serviceEditListResp.enquiry.enquiry_status_master_id;
                            // Only this status master id loads and shows the sale date and invoice
                            // id. For other ids, the invoice layout keeps whatever visibility it
                            // already had.
                            if(enquirymasterid.equals("3"))
                            {
                                invoicedateandinvoicelayout.setVisibility(View.VISIBLE);
                                Salesdate=serviceEditListResp.enquiry.sale_date;
                                edinvoicedate.setText(getDate(Salesdate));
                                // The response field is spelled innvoice_id. The code reads it
                                // under that exact name.
                                Invoiceid=serviceEditListResp.enquiry.innvoice_id;
                                edinvoiceid.setText(Invoiceid);
                            }
                            RegionId=serviceEditListResp.enquiry.region_id;
                            branchid=serviceEditListResp.enquiry.branch_id;
                            getpriorityid=serviceEditListResp.enquiry.priority_id;
                            // Priority "1" checks hot and "2" checks warm. Every other value,
                            // including an unknown one, checks cold. In each case the other two
                            // buttons are cleared explicitly.
                            if(getpriorityid.equals("1"))
                            {
                                hotradiobutton.setChecked(true);
                                warmradiobutton.setChecked(false);
                                coldradiobutton.setChecked(false);
                            }
                            else if(getpriorityid.equals("2"))
                            {
                                hotradiobutton.setChecked(false);
                                warmradiobutton.setChecked(true);
                                coldradiobutton.setChecked(false);
                            }
                            else {
                                hotradiobutton.setChecked(false);
                                warmradiobutton.setChecked(false);
                                coldradiobutton.setChecked(true);
                            }
                            getfullname = serviceEditListResp.enquiry.full_name;
                            txtassigneduser.setText(getfullname);
                            getenquirystatusname = serviceEditListResp.enquiry.enquiry_status_name;
                            txtstatus.setText(getenquirystatusname);
                            // The grand total is shown exactly as the server sent it. The
                            // setNetamount call after the products are loaded may change it.
                            getgrandtotal = serviceEditListResp.enquiry.grand_total;
                            tvgrandtotal.setText(getgrandtotal);
                            getfollowupdate=serviceEditListResp.enquiry.follow_up_date;
                            String[] testdate1 = getfollowupdate.split(" ");
                            String date1 = testdate1[0];
                            Log.d("getddd", date1);

                            // Unlike the expected closure date, the follow-up date is checked
                            // against the zero value with a time part. A match shows a single
                            // space rather than an empty string.
                            if(getfollowupdate.equals("0000-00-00 00:00:00")){
                                txtfollowupdate.setText(" ");
                            }else{
                                txtfollowupdate.setText(getDate(date1));
                            }
                            getdiscountype = serviceEditListResp.enquiry.DiscountType;
                            getdiscountpercentage = serviceEditListResp.enquiry.discount_percentage;


                            // The service-type branch below is nested inside this null check. So
                            // when DiscountType is null, no PMS or per-call rows are built at all.
                            if (getdiscountype != null) {
                                // Type "1" checks rd1 and puts the percentage into the deduction
                                // box. It leaves the box untouched when the percentage is null.
                                if (getdiscountype.equals("1")) {
                                    rd1.setChecked(true);
                                    rd2.setChecked(false);
                                    if (getdiscountpercentage != null) {
                                        eddeducion.setText(getdiscountpercentage);
                                    }
                                } else if (getdiscountype.equals("2")) {
                                    // With Discountamount still 0, type "2" clears both discount
                                    // radio buttons instead of selecting rd2.
                                    if (Discountamount == 0) {
                                        rd1.setChecked(false);
                                        rd2.setChecked(false);

                                    } else {
                                        eddeducion.setText(String.valueOf(Discountamount));
                                        rd1.setChecked(false);
                                        rd2.setChecked(true);
                                    }

                                }

                                // Service type, period and PMS count are read here and used by the
                                // branch on getservicetypeid below.
                                getservicetypeid = serviceEditListResp.enquiry.service_type_id;
                                getstartdate = serviceEditListResp.enquiry.service_start_date;
                                getenddate = serviceEditListResp.enquiry.service_end_date;
                                getnopms = serviceEditListResp.enquiry.service_no_pms;

                                // Walks every service_pms entry but overwrites the same fields
                                // each time. After the loop they hold the last entry's slave id,
                                // dates, comment and assigned user. With an empty list they keep
                                // their earlier values.
                                if(serviceEditListResp.service_pms!=null){
                                for (int i = 0; i < serviceEditListResp.service_pms.size(); i++) {
                                  ServiceEditListResp.Service  service=serviceEditListResp.service_pms.get(i);
                                     getserviceslaveid = service.service_slave_id;
                                    getpmsdate = getDate(service.pms_date);
                                     getpmsactiondate = getDate(service.pms_action_date);
                                    getpmsclosuredate = getDate(service.pms_close_date);
                                    getcommentsfrompercall = service.pscomments;
                                    txtpercallassigneduserid=service.pms_assigned_user_id;

                                }}

                               // "1" and "2" both build PMS rows for recyclerviewpms and differ
                               // only in the label. "3" builds per-call rows and hides the period
                               // and PMS sections. Any other id shows no schedule.
                               if (getservicetypeid.equals("1")) {

                                    txtservicetype.setText("AMC1");
                                    txtperiodfrom.setText(getDate(getstartdate));
                                    txtperiodto.setText(getDate(getenddate));
                                    edtnoofpms.setText(getnopms);
                                    // Reads the PMS count back from the field. Text that is not a
                                    // plain integer throws NumberFormatException and ends the
                                    // whole fill here.
                                    int pmstext = Integer.parseInt(edtnoofpms.getText().toString());


                                    // This loop does not check service_pms for null, unlike the
                                    // loop above. A null list throws, and the catch skips the
                                    // products section.
                                    for (int i = 0; i < serviceEditListResp.service_pms.size(); i++) {

                                        String getpmsdate = getDate(serviceEditListResp.service_pms.get(i).pms_date);
                                        String getpmsactiondate = getDate(serviceEditListResp.service_pms.get(i).pms_action_date);
                                        String getpmsclousuredate = getDate(serviceEditListResp.service_pms.get(i).pms_close_date);
                                        String getstatusserviceid = serviceEditListResp.service_pms.get(i).status_id;
                                        String getassignedintouser = serviceEditListResp.service_pms.get(i).pms_assigned_user_id;
                                        String getassignedusercomment = serviceEditListResp.service_pms.get(i).pscomments;
                                        String getstatus=serviceEditListResp.service_pms.get(i).status_services_id;
                                        getassignedusername = serviceEditListResp.service_pms.get(i).assigned_user_name;
                                        gettingfilenamefrom= serviceEditListResp.service_pms.get(i).uploads;

                                        // Maps the status to a label: "1" is Open, "2" is Fixed,
                                        // "3" is Closed. Any other value keeps the label from the
                                        // previous row, or from before the loop.
                                        if (getstatus.equals("1")) {
                                            getstatusservice = "Open";
                                        } else if (getstatus.equals("2")) {
                                            getstatusservice = "Fixed";
                                        } else if (getstatus.equals("3")) {
                                            getstatusservice = "Closed";
                                        }

                                        // Every row gets the same getserviceslaveid, which is the
                                        // last entry's id from the earlier loop. The literal
                                        // arguments and the final 1 are passed unchanged.
                                        serviceListClass = new ServiceListClass("", "", "", getpmsdate, getpmsactiondate, getpmsclousuredate, getstatusservice, getassignedusername,
                                                getassignedusercomment, getassignedintouser, getserviceslaveid,getstatus,gettingfilenamefrom,1);


                                        // A new ServiceAdapter is built over the shared list on
                                        // every pass. After the last pass, the adapter that
                                        // remains shows all rows.
                                        serviceListResp.add(serviceListClass);
                                        adapter = new ServiceAdapter(getApplicationContext(), serviceListResp);
                                        recyclerviewpms.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        recyclerviewlayout.setVisibility(View.VISIBLE);
                                        recyclerviewpms.setVisibility(View.VISIBLE);


                                    }

                                } else if (getservicetypeid.equals("2")) {

                                    // Same row building as type "1", shown under the label CAMC1.
                                    txtservicetype.setText("CAMC1");
                                    txtperiodfrom.setText(getDate(getstartdate));
                                    txtperiodto.setText(getDate(getenddate));
                                    edtnoofpms.setText(getnopms);
                                    int pmstext = Integer.parseInt(edtnoofpms.getText().toString());
                                    for (int i = 0; i < serviceEditListResp.service_pms.size(); i++) {

                                        String getpmsdate = getDate(serviceEditListResp.service_pms.get(i).pms_date);
                                        String getpmsactiondate = getDate(serviceEditListResp.service_pms.get(i).pms_action_date);
                                        String getpmsclousuredate = getDate(serviceEditListResp.service_pms.get(i).pms_close_date);
                                        String getstatusserviceid = serviceEditListResp.service_pms.get(i).status_id;
                                        String getassignedintouser = serviceEditListResp.service_pms.get(i).pms_assigned_user_id;
                                        String getassignedusercomment = serviceEditListResp.service_pms.get(i).pscomments;
                                        String getstatus=serviceEditListResp.service_pms.get(i).status_services_id;
                                        gettingfilenamefrom=serviceEditListResp.service_pms.get(i).uploads;



                                        if (getstatus.equals("1")) {
                                            getstatusservice = "Open";
                                        } else if (getstatus.equals("2")) {
                                            getstatusservice = "Fixed";
                                        } else if (getstatus.equals("3")) {
                                            getstatusservice = "Closed";
                                        }

                                        getassignedusername = serviceEditListResp.service_pms.get(i).assigned_user_name;

                                        serviceListClass = new ServiceListClass("", "", "", getpmsdate, getpmsactiondate, getpmsclousuredate, getstatusservice, getassignedusername,
                                                getassignedusercomment, getassignedintouser, getserviceslaveid,getstatus,gettingfilenamefrom,1);


                                        serviceListResp.add(serviceListClass);
                                        adapter = new ServiceAdapter(getApplicationContext(), serviceListResp);
                                        recyclerviewpms.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        recyclerviewlayout.setVisibility(View.VISIBLE);
                                        recyclerviewpms.setVisibility(View.VISIBLE);


                                    }
                                } else if (getservicetypeid.equals("3")) {

                                    // Per-call rows use each entry's own service_slave_id, unlike
                                    // the AMC/CAMC rows. The slave id, status and assigned user
                                    // are also left in fields for later use.
                                    for (int i = 0; i < serviceEditListResp.service_pms.size(); i++) {

                                        getpmspercalldate = getDate(serviceEditListResp.service_pms.get(i).pms_date);
                                        getpmspercallactiondate = getDate(serviceEditListResp.service_pms.get(i).pms_action_date);
                                        getpmspercallclosuredate = getDate(serviceEditListResp.service_pms.get(i).pms_close_date);
                                        getcommentsfrompercall = serviceEditListResp.service_pms.get(i).pscomments;
                                        txtpercallassigneduserid = serviceEditListResp.service_pms.get(i).pms_assigned_user_id;
                                        getservicepercallslaveid = serviceEditListResp.service_pms.get(i).service_slave_id;
                                        getstatusfrompercall=serviceEditListResp.service_pms.get(i).status_services_id;
                                        gettingfilenamefrom=serviceEditListResp.service_pms.get(i).uploads;
                                        if (getstatusfrompercall.equals("1")) {
                                            getstatusservice = "Open";
                                        } else if (getstatusfrompercall.equals("2")) {
                                            getstatusservice = "Fixed";
                                        } else if (getstatusfrompercall.equals("3")) {
                                            getstatusservice = "Closed";
                                        }
                                        getassignedusername = serviceEditListResp.service_pms.get(i).assigned_user_name;

                                        // The two empty strings are passed as they stand. The file
                                        // names from uploads go in the tenth position.
                                        ServicePrecallBean serpercallbean = new ServicePrecallBean(getpmspercalldate, getpmspercallactiondate, getpmspercallclosuredate,
                                                getstatusservice, getassignedusername, getcommentsfrompercall, txtpercallassigneduserid,
                                                getservicepercallslaveid, "", gettingfilenamefrom, "");

                                        // Rows are added to the existing list and the same list is
                                        // handed back to percallAdapter. So rows from an earlier
                                        // load stay in it.
                                        list.add(serpercallbean);
                                        percallAdapter.setList(list);
                                        recyclerviewpercall.setAdapter(percallAdapter);

                                        percallAdapter.notifyDataSetChanged();
                                        recyclerviewpercall.setVisibility(View.VISIBLE);
                                        percallAdapter.notifyDataSetChanged();
                                        // Setting the label and hiding the period, PMS and
                                        // PMS-list views inside the loop means they change only
                                        // when there is at least one per-call entry.
                                        txtservicetype.setText("PERCALL1");
                                        periodtimelayout.setVisibility(View.GONE);
                                        pmslayout.setVisibility(View.GONE);
                                        recyclerviewpms.setVisibility(View.GONE);
                                    }
                                }

                            }

                            // Products are loaded whether or not the service section above ran.
                            // With a null products list, both the item count and the call to
                            // setNetamount are skipped.
                            if(serviceEditListResp.products!=null) {
                                for (int i = 0; i < serviceEditListResp.products.size(); i++) {
                                    // With i equal to 2, this records "412" before reading the
                                    // entry and "422" before building the bean. The value left
                                    // after a failure shows which step and which row it reached.
                                    strEpos="41"+i;
                                    ServiceEditListResp.Product dataList = serviceEditListResp.products.get(i);

                                    strEpos="42"+i;
                                    // Every product is created with enquiry id "0". It keeps the
                                    // server's enquiry_products_id, product id, rate and tax
                                    // fields.
                                    AdditemBean additemDetails = new AdditemBean("0");
                                    additemDetails.setEnquiryid("0");
                                    additemDetails.setEnquiryproductsid(dataList.enquiry_products_id);
                                    additemDetails.setProductid(dataList.product_id);
                                    additemDetails.setProductname(dataList.product);
                                    additemDetails.setQuantity(dataList.quantity);
                                    additemDetails.setDefaultprize(dataList.rate);
                                    // sale_value must parse as a float. Null or non-numeric text
                                    // throws here. Rows added before it stay in addItemList, but
                                    // the count and the setNetamount call never run.
                                    additemDetails.setTotalprize(Float.parseFloat(dataList.sale_value));
                                    additemDetails.setTaxamount(dataList.TaxAmount);
                                    additemDetails.setTaxincludedexcluded(dataList.tax_mode);
                                    // The percentage defaults to "0" and is replaced only when
                                    // taxamountvalue is present.
                                    additemDetails.setTaxpercentage("0");
                                    if (dataList.taxamountvalue != null) {
                                        additemDetails.setTaxpercentage(dataList.taxamountvalue);
                                    }

                                    additemDetails.setTaxexclusiveamount(dataList.price);
                                    additemDetails.setTaxvalueid(dataList.tax);
                                    // The serial number is stored as the short description.
                                    additemDetails.setShortdescription(dataList.serial_num);
                                    additemDetails.setLongdescription(dataList.long_description);


                                    addItemList.add(additemDetails);
                                    // The adapter is told the data changed after each append, so
                                    // the list is refreshed once per product.
                                    additemAdapter.notifyDataSetChanged();
                                }
                                strEpos="43";
                                // For three products, this shows "( 3 items )". The count covers
                                // the whole addItemList, including rows added before this load.
                                String strItems = "( " + addItemList.size() + " items )";
                                tvtotalitems.setText(strItems);
                                // setNetamount is called after all rows are appended and before
                                // the total layout is shown. strEpos is set to "44" only if it
                                // returns normally.
                                setNetamount();
                                strEpos="44";

                                // The total section is shown only when this response has at least
                                // one product. An empty list leaves its visibility unchanged.
                                if (serviceEditListResp.products.size() > 0) {
                                    grandtotallayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {

                        // Every failure inside the response handler ends up here. It is logged
                        // only by its message, and the views filled so far stay as they are.
                        Log.e("error", e.getMessage());
                    }
                }

                // A network or conversion failure is ignored. Nothing is shown, logged or reset,
                // so the form keeps its previous contents.
                @Override
                public void onFailure(Call<ServiceEditListResp> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

}
