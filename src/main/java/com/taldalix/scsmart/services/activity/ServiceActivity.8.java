/*
 * Collects service entries from two dialogs and keeps them in in-memory lists shown by
 * RecyclerViews: scheduled (PMS) rows live in serviceListResp behind adapter, and per-call rows
 * live in list behind percallAdapter. getAddMethod and getAddpercallMethod read the dialog widgets
 * and check the required fields in a fixed order. Depending on getenquiryid and flag, they then
 * either overwrite the row at a stored position or append a new row. Both turn the spinner text
 * into a status id and mark each touched row with a detail status of 1.
 * getAssignedUserspercallList loads the assignable users asynchronously and preselects the session
 * user for the per-call dialog, so the two add methods depend on shared fields that other code
 * must set before they run.
 */
package com.taldalix.scsmart.services.activity;
import android.app.Dialog;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.services.adapter.ServiceAdapter;
import com.taldalix.scsmart.services.adapter.ServiceAssigneduserpercalladapter;
import com.taldalix.scsmart.services.adapter.ServicePercallAdapter;
import com.taldalix.scsmart.services.bean.ServiceAssigneduserpercallResp;
import com.taldalix.scsmart.services.bean.ServiceListClass;
import com.taldalix.scsmart.services.bean.ServicePrecallBean;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the location-client connection callbacks, LocationListener and spinner item
 * selection lets the activity itself be registered as the listener for all of those events.
 */
public class ServiceActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,AdapterView.OnItemSelectedListener{
    /**
     * Supplies the logged-in user id that getAssignedUserspercallList compares with each user_id
     * to preselect the assignee.
     */
    private SessionLite sessionLite;
    /**
     * The text of these labels is the value that gets validated and copied into rows; an empty
     * label counts as nothing selected.
     */
    private TextView txtpmsdate,txtpmsactiondate,txtpmsclosuredate,txtpmassigneduser,txtpercalldate,txtpercallclosuredate,txtpercallactiondate,txtpercallassigneduser;
    /**
     * Cancelled only after every required field passes, so a failed check leaves the dialog open
     * with its toast.
     */
    private Dialog dialogaddpms;
    ImageView imgaddbutton;
    private Dialog dialogaddpercall;
    String activity;
    /**
     * Once a per-call row is appended, pmslayout, periodtimelayout and recyclerviewpms are hidden;
     * appending a PMS row shows recyclerviewlayout.
     */
    private LinearLayout pmslayout,periodtimelayout,recyclerviewlayout;
    private RecyclerView recyclerviewpms;
    /**
     * Replaced by a new ServiceAdapter on every PMS append, so only the newest instance is the one
     * attached to recyclerviewpms.
     */
    private ServiceAdapter adapter;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    private String CompanyId,UserId;
    /**
     * Filled from the assigned-user response and also handed to assigneduserpercalladapter, so
     * both refer to the same list.
     */
    private List<ServiceAssigneduserpercallResp> assigneduserpercallRespList;
    private ServiceAssigneduserpercalladapter assigneduserpercalladapter;
    private TextView txtperiodfrom;
    private TextView txtperiodto;
    EditText edpercallcomments;
    Spinner statusspinner, statusspinnerpercall;
    EditText edcomments;
    /**
     * Snapshot of the PMS dialog taken on a successful save; getpmsstatusid is also written by the
     * per-call path, so it holds whichever status was saved last.
     */
    String getpmsstatus,getpmsstatusid,getpmsdate,getpmsactiondate,getpmsclosuredate,getpmassigneduser,getComments;
    ServiceListClass serviceListClass;
    ServicePrecallBean precallBean;
    /**
     * Backing list for percallAdapter; the per-call edit path changes the element at
     * getpositionview in place, and the append paths add to the end.
     */
    List<ServicePrecallBean> list;
    ServicePercallAdapter percallAdapter;
    /**
     * Backing list for adapter; the PMS edit paths overwrite the element at getposition, and the
     * append paths add to the end.
     */
    List<ServiceListClass> serviceListResp;
    RecyclerView recyclerviewpercall;
    String gettingperiodfrom,gettingperiodto,getcommentsfrompercall;
    /**
     * In getAddMethod, 2 means append and any other value means edit the row at getposition. In
     * getAddpercallMethod with a positive enquiry id, 1 means edit and 0 means append. With an
     * enquiry id of 0, the per-call path ignores flag.
     */
    int flag;
    /**
     * Indices of the rows being edited. They must fall inside serviceListResp and list
     * respectively; otherwise get throws, the catch blocks log the error and the row stays
     * untouched.
     */
    int getposition,getpositionview;
    int i;
    /**
     * Parsed as a decimal integer before any branch is chosen. Null or non-numeric text throws
     * NumberFormatException, which is only logged, so nothing is saved.
     */
    String getenquiryid;
    /**
     * Starts empty and is copied unchanged into rows saved by the edit paths.
     */
    String getfilename="";
    String gettingfilename;
    /**
     * Starts at "0"; the PMS append paths reset it to "0", and the first edit branch copies its
     * current value into the row.
     */
    String getserviceslaveid="0";
    String flagdet;
    String pmassigneduserid;
    String getservicepercallslaveid;
    private TextView txtfile;
    String get;
    private EditText edtnoofpms;
    /**
     * Set only when the session user appears in the assigned-user response; otherwise per-call
     * rows receive whatever it held before, null at first.
     */
    String txtpercallassigneduserid;
    /**
     * Saves the PMS dialog into serviceListResp through four branches keyed on the sign of the
     * enquiry id and whether flag is 2. With id > 0 and flag not 2, the row at getposition is
     * edited and keeps getserviceslaveid. With id 0 and flag not 2, the same row is edited but its
     * slave id is forced to "0". With flag 2, a new row is appended whichever of 0 or > 0 the id
     * is. A negative id matches no branch, so nothing happens. Example: getenquiryid "0" with flag
     * 2 reaches the third branch.
     */
    private void getAddMethod(){
        try {
            if (Integer.parseInt(getenquiryid) > 0 && flag != 2) {
                // The first empty field among PMS date, action date, assigned user and comments
                // shows its toast, and nothing else changes. The closure date is never checked and
                // may be saved empty.
                if (txtpmsdate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select PMS Date", Toast.LENGTH_SHORT).show();
                }
                else if (txtpmsactiondate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select Action Date", Toast.LENGTH_SHORT).show();
                }
                else if (txtpmassigneduser.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select the Assigned User", Toast.LENGTH_SHORT).show();
                }
                else if(edcomments.getText().toString().length()==0){
                    Toast.makeText(ServiceActivity.this, "Enter the Comments", Toast.LENGTH_SHORT).show();
                }
                else {
                    dialogaddpms.cancel();
                    gettingperiodfrom = txtperiodfrom.getText().toString();
                    gettingperiodto = txtperiodto.getText().toString();
                    getpmsdate = txtpmsdate.getText().toString();
                    getpmsactiondate = txtpmsactiondate.getText().toString();
                    getpmsclosuredate = txtpmsclosuredate.getText().toString();
                    getpmsstatus = statusspinner.getSelectedItem().toString();
                    // "Open" becomes "1", "Fixed" becomes "2" and "Closed" becomes "3". Any other
                    // spinner text leaves getpmsstatusid at its previous value, or null before the
                    // first save.
                    if (getpmsstatus.equals("Open")) {
                        getpmsstatusid = "1";
                    } else if (getpmsstatus.equals("Fixed")) {
                        getpmsstatusid = "2";
                    } else if (getpmsstatus.equals("Closed")) {
                        getpmsstatusid = "3";
                    }
                    getpmassigneduser = txtpmassigneduser.getText().toString();
                    getComments = edcomments.getText().toString();
                    // Every setter targets the existing row at getposition, so the edit works only
                    // if getposition was set to that row beforehand.
                    serviceListResp.get(getposition).setPmsdate(txtpmsdate.getText().toString());
                    serviceListResp.get(getposition).setPmsactiondate(txtpmsactiondate.getText().toString());
                    serviceListResp.get(getposition).setPmsclosuredate(txtpmsclosuredate.getText().toString());
                    serviceListResp.get(getposition).setPmsstatus(statusspinner.getSelectedItem().toString());
                    serviceListResp.get(getposition).setPmsstatusid(getpmsstatusid);
                    serviceListResp.get(getposition).setPmsassigneduser(txtpmassigneduser.getText().toString());
                    serviceListResp.get(getposition).setPmscomments(edcomments.getText().toString());
                    serviceListResp.get(getposition).setPmassigneduserid(pmassigneduserid);
                    serviceListResp.get(getposition).setServiceslaveid(getserviceslaveid);
                    // Both arms store the same value; an empty file name stays empty.
                    if (getfilename.equals("")) {
                        serviceListResp.get(getposition).setFilename("");
                    } else {
                        serviceListResp.get(getposition).setFilename(getfilename);
                    }
                    // Each saved row is marked with detstatus 1, whether it was edited or
                    // appended.
                    serviceListResp.get(getposition).setDetstatus(1);
                    // The adapter already holds serviceListResp, so a notify is enough to redraw
                    // the changed row.
                    adapter.notifyDataSetChanged();
                }
            } else if (Integer.parseInt(getenquiryid) == 0 && flag != 2) {
                // Copies the file name before validation, so it changes even when a check then
                // fails.
                gettingfilename=getfilename;
                if (txtpmsdate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select PMS Date", Toast.LENGTH_SHORT).show();
                }
                else if (txtpmsactiondate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select Action Date", Toast.LENGTH_SHORT).show();
                }
                else if (txtpmassigneduser.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select the Assigned User", Toast.LENGTH_SHORT).show();
                }
                else if(edcomments.getText().toString().length()==0){
                    Toast.makeText(ServiceActivity.this, "Enter the Comments", Toast.LENGTH_SHORT).show();
                }
                else {
                    dialogaddpms.cancel();
                    gettingperiodfrom = txtperiodfrom.getText().toString();
                    gettingperiodto = txtperiodto.getText().toString();
                    getpmsdate = txtpmsdate.getText().toString();
                    getpmsactiondate = txtpmsactiondate.getText().toString();
                    getpmsclosuredate = txtpmsclosuredate.getText().toString();
                    getpmsstatus = statusspinner.getSelectedItem().toString();
                    if (getpmsstatus.equals("Open")) {
                        getpmsstatusid = "1";
                    } else if (getpmsstatus.equals("Fixed")) {
                        getpmsstatusid = "2";
                    } else if (getpmsstatus.equals("Closed")) {
                        getpmsstatusid = "3";
                    }
                    getpmassigneduser = txtpmassigneduser.getText().toString();
                    getComments = edcomments.getText().toString();
                    serviceListResp.get(getposition).setPmsdate(txtpmsdate.getText().toString());
                    serviceListResp.get(getposition).setPmsactiondate(txtpmsactiondate.getText().toString());
                    serviceListResp.get(getposition).setPmsclosuredate(txtpmsclosuredate.getText().toString());
                    serviceListResp.get(getposition).setPmsstatus(statusspinner.getSelectedItem().toString());
                    serviceListResp.get(getposition).setPmsstatusid(getpmsstatusid);
                    serviceListResp.get(getposition).setPmsassigneduser(txtpmassigneduser.getText().toString());
                    serviceListResp.get(getposition).setPmassigneduserid(pmassigneduserid);
                    serviceListResp.get(getposition).setPmscomments(edcomments.getText().toString());
                    // Unlike the first branch, the row's slave id is forced to "0" while the
                    // getserviceslaveid field keeps its value.
                    serviceListResp.get(getposition).setServiceslaveid("0");
                    serviceListResp.get(getposition).setFilename(getfilename);
                    serviceListResp.get(getposition).setDetstatus(1);
                    Log.d("getfile", getfilename);
                    adapter.notifyDataSetChanged();
                }
            } else if (Integer.parseInt(getenquiryid) == 0 && flag == 2) {
                if (txtpmsdate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select PMS Date", Toast.LENGTH_SHORT).show();
                }
                else if (txtpmsactiondate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select Action Date", Toast.LENGTH_SHORT).show();
                }
                else if (txtpmassigneduser.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select the Assigned User", Toast.LENGTH_SHORT).show();
                }
                else if(edcomments.getText().toString().length()==0){
                    Toast.makeText(ServiceActivity.this, "Enter the Comments", Toast.LENGTH_SHORT).show();
                }
                else {
                    dialogaddpms.cancel();
                    gettingperiodfrom = txtperiodfrom.getText().toString();
                    gettingperiodto = txtperiodto.getText().toString();
                    getpmsdate = txtpmsdate.getText().toString();
                    getpmsactiondate = txtpmsactiondate.getText().toString();
                    getpmsclosuredate = txtpmsclosuredate.getText().toString();
                    getpmsstatus = statusspinner.getSelectedItem().toString();
                    if (getpmsstatus.equals("Open")) {
                        getpmsstatusid = "1";
                    } else if (getpmsstatus.equals("Fixed")) {
                        getpmsstatusid = "2";
                    } else if (getpmsstatus.equals("Closed")) {
                        getpmsstatusid = "3";
                    }
                    getpmassigneduser = txtpmassigneduser.getText().toString();
                    getComments = edcomments.getText().toString();
                    // Writing "0" to the field as well means a later save through the first edit
                    // branch also stores "0", unless another assignment happens in between.
                    getserviceslaveid = "0";
                    edtnoofpms.getText().toString();
                    // Takes the file name from the txtfile label rather than from getfilename.
                    gettingfilename = txtfile.getText().toString();
                    // The three leading arguments and the second-to-last are empty strings. The
                    // dialog values fill the middle slots in the same order the locals above were
                    // read, and the final argument is 1.
                    serviceListClass = new ServiceListClass("", "", "", getpmsdate, getpmsactiondate,
                            getpmsclosuredate, getpmsstatus, getpmassigneduser,
                            getComments, pmassigneduserid, getserviceslaveid, getpmsstatusid, "", 1);
                    serviceListResp.add(serviceListClass);
                    // The list is pushed to the old adapter and then handed to a fresh one, which
                    // is the instance attached below. recyclerviewlayout is made visible because
                    // the appended row may be the first the list shows.
                    adapter.setList(serviceListResp);
                    adapter = new ServiceAdapter(getApplicationContext(), serviceListResp);
                    recyclerviewpms.setAdapter(adapter);
                    recyclerviewlayout.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } else if (Integer.parseInt(getenquiryid) > 0 && flag == 2) {
                if (txtpmsdate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select PMS Date", Toast.LENGTH_SHORT).show();
                }
                else if (txtpmsactiondate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select Action Date", Toast.LENGTH_SHORT).show();
                }
                else if (txtpmassigneduser.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select the Assigned User", Toast.LENGTH_SHORT).show();
                }
                else if(edcomments.getText().toString().length()==0){
                    Toast.makeText(ServiceActivity.this, "Enter the Comments", Toast.LENGTH_SHORT).show();
                }
                else {
                    dialogaddpms.cancel();
                    gettingperiodfrom = txtperiodfrom.getText().toString();
                    gettingperiodto = txtperiodto.getText().toString();
                    getpmsdate = txtpmsdate.getText().toString();
                    getpmsactiondate = txtpmsactiondate.getText().toString();
                    getpmsclosuredate = txtpmsclosuredate.getText().toString();
                    getpmsstatus = statusspinner.getSelectedItem().toString();
                    if (getpmsstatus.equals("Open")) {
                        getpmsstatusid = "1";
                    } else if (getpmsstatus.equals("Fixed")) {
                        getpmsstatusid = "2";
                    } else if (getpmsstatus.equals("Closed")) {
                        getpmsstatusid = "3";
                    }
                    getpmassigneduser = txtpmassigneduser.getText().toString();
                    getComments = edcomments.getText().toString();
                    getserviceslaveid = "0";
                    edtnoofpms.getText().toString();
                    gettingfilename = txtfile.getText().toString();
                    serviceListClass = new ServiceListClass("", "", "", getpmsdate, getpmsactiondate,
                            getpmsclosuredate, getpmsstatus, getpmassigneduser,
                            getComments, pmassigneduserid, getserviceslaveid, getpmsstatusid, "", 1);
                    serviceListResp.add(serviceListClass);
                    adapter.setList(serviceListResp);
                    adapter = new ServiceAdapter(getApplicationContext(), serviceListResp);
                    recyclerviewpms.setAdapter(adapter);
                    recyclerviewlayout.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            Log.e("error",e.getMessage());
        }
    }
    /**
     * Saves the per-call dialog into list. An enquiry id of 0 always appends; a positive id
     * appends when flag is 0 and edits the row at getpositionview when flag is 1. Any other flag
     * with a positive id, or a negative id, saves nothing.
     */
    private void getAddpercallMethod(){
        try {
            // Runs before validation and branching, so the add button becomes visible even when
            // the save fails or no branch matches.
            imgaddbutton.setVisibility(View.VISIBLE);
            if (Integer.parseInt(getenquiryid) == 0){
                    if (txtpercalldate.getText().toString().length() == 0){
                        Toast.makeText(ServiceActivity.this, "Please Select Percall Date  ", Toast.LENGTH_SHORT).show();
                    }
                    else if (txtpercallactiondate.getText().toString().length() == 0){
                        Toast.makeText(ServiceActivity.this, "Please Select Action Date  ", Toast.LENGTH_SHORT).show();
                    }
                    else if (txtpercallassigneduser.getText().toString().length() == 0){
                        Toast.makeText(ServiceActivity.this, "Please Select Assigned user  ", Toast.LENGTH_SHORT).show();
                    }
                    else if (edpercallcomments.getText().toString().length() == 0){
                        Toast.makeText(ServiceActivity.this, "Please Enter the Comments  ", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        dialogaddpercall.cancel();
                        String getpercalldate = txtpercalldate.getText().toString();
                        String getpercallclosuredate = txtpercallclosuredate.getText().toString();
                        String getpercallactiondate = txtpercallactiondate.getText().toString();
                        String getpercallassigneduser = txtpercallassigneduser.getText().toString();
                        String getpercallstatus = statusspinnerpercall.getSelectedItem().toString();
                        getcommentsfrompercall = edpercallcomments.getText().toString();
                        // New per-call rows always start with slave id "0", and the field keeps
                        // that value for later edits.
                        getservicepercallslaveid = "0";
                        // Same status mapping as the PMS path, writing the shared getpmsstatusid,
                        // so a per-call save replaces the last PMS status id held there.
                        if (getpercallstatus.equals("Open")) {
                            getpmsstatusid = "1";
                        } else if (getpercallstatus.equals("Fixed")) {
                            getpmsstatusid = "2";
                        } else if (getpercallstatus.equals("Closed")) {
                            getpmsstatusid = "3";
                        }
                        // The second-to-last argument is "0" here, but an empty string in the
                        // positive-id append branch; both branches pass "1" as the last argument.
                        precallBean = new ServicePrecallBean(getpercalldate, getpercallactiondate, getpercallclosuredate,
                                getpercallstatus, getpercallassigneduser, getcommentsfrompercall, txtpercallassigneduserid, getservicepercallslaveid,
                                getpmsstatusid, "0", "1");
                        list.add(precallBean);
                        // setAdapter is called again on each append, so the per-call list is bound
                        // even if this is its first row.
                        percallAdapter.setList(list);
                        recyclerviewpercall.setAdapter(percallAdapter);
                        recyclerviewpercall.setVisibility(View.VISIBLE);
                        percallAdapter.notifyDataSetChanged();
                        // After a per-call row is added, the PMS period, form and list are hidden
                        // so that only the per-call list stays on screen.
                        periodtimelayout.setVisibility(View.GONE);
                        pmslayout.setVisibility(View.GONE);
                        recyclerviewpms.setVisibility(View.GONE);
                    }
            }
            else if(Integer.parseInt(getenquiryid)>0 && flag==1){
                // Set only on this edit path; the other branches leave flagdet unchanged.
                flagdet="0";
                Log.d("flagdet","0");
                if (txtpercalldate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select Percall Date  ", Toast.LENGTH_SHORT).show();
                }
                else if (txtpercallactiondate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select Action Date  ", Toast.LENGTH_SHORT).show();
                }
                else if (txtpercallassigneduser.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select Assigned user  ", Toast.LENGTH_SHORT).show();
                }
                else if (edpercallcomments.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Enter the Comments  ", Toast.LENGTH_SHORT).show();
                }
                else {
                    dialogaddpercall.cancel();
                    // The row is edited through its public fields rather than replaced, so the
                    // adapter keeps showing the same object.
                    list.get(getpositionview).pmsdate = txtpercalldate.getText().toString();
                    list.get(getpositionview).actiondate = txtpercallactiondate.getText().toString();
                    list.get(getpositionview).closuredate = txtpercallclosuredate.getText().toString();
                    list.get(getpositionview).status = statusspinnerpercall.getSelectedItem().toString();
                    list.get(getpositionview).assigneduser = txtpercallassigneduser.getText().toString();
                    list.get(getpositionview).assigneduserid = txtpercallassigneduserid;
                    // Stores the current getservicepercallslaveid, which every per-call append
                    // sets to "0".
                    list.get(getpositionview).getservicesslaveid = getservicepercallslaveid;
                    list.get(getpositionview).comments = edpercallcomments.getText().toString();
                    list.get(getpositionview).getfilename = getfilename;
                    // Per-call rows keep detstatus as the string "1", whereas PMS rows use the
                    // integer 1.
                    list.get(getpositionview).getdetstatus = "1";
                    // The status id is worked out after the other fields and stored at the end.
                    // Unknown spinner text reuses the previous getpmsstatusid.
                    String getpercallstatus=statusspinnerpercall.getSelectedItem().toString();
                    if (getpercallstatus.equals("Open")) {
                        getpmsstatusid = "1";
                    } else if (getpercallstatus.equals("Fixed")) {
                        getpmsstatusid = "2";
                    } else if (getpercallstatus.equals("Closed")) {
                        getpmsstatusid = "3";
                    }
                    list.get(getpositionview).statusid = getpmsstatusid;
                    for(int j=0;j<list.size();j++) {}
                    // Only notifies, relying on percallAdapter already holding list from an
                    // earlier setList.
                    percallAdapter.notifyDataSetChanged();
                }
            }
            else if(Integer.parseInt(getenquiryid)>0 && flag==0){
                if (txtpercalldate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select Percall Date  ", Toast.LENGTH_SHORT).show();
                }
                else if (txtpercallactiondate.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select Action Date  ", Toast.LENGTH_SHORT).show();
                }
                else if (txtpercallassigneduser.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Select Assigned user  ", Toast.LENGTH_SHORT).show();
                }
                else if (edpercallcomments.getText().toString().length() == 0){
                    Toast.makeText(ServiceActivity.this, "Please Enter the Comments  ", Toast.LENGTH_SHORT).show();
                }
                else {
                    dialogaddpercall.cancel();
                    String getpercalldate = txtpercalldate.getText().toString();
                    String getpercallclosuredate = txtpercallclosuredate.getText().toString();
                    String getpercallactiondate = txtpercallactiondate.getText().toString();
                    String getpercallassigneduser = txtpercallassigneduser.getText().toString();
                    String getpercallstatus = statusspinnerpercall.getSelectedItem().toString();
                    getcommentsfrompercall = edpercallcomments.getText().toString();
                    getservicepercallslaveid = "0";
                    if (getpercallstatus.equals("Open")) {
                        getpmsstatusid = "1";
                    } else if (getpercallstatus.equals("Fixed")) {
                        getpmsstatusid = "2";
                    } else if (getpercallstatus.equals("Closed")) {
                        getpmsstatusid = "3";
                    }
                    // Passes an empty string in the second-to-last slot, where the id 0 append
                    // passes "0".
                    precallBean = new ServicePrecallBean(getpercalldate, getpercallactiondate, getpercallclosuredate,
                            getpercallstatus, getpercallassigneduser, getcommentsfrompercall, txtpercallassigneduserid, getservicepercallslaveid,
                            getpmsstatusid, "", "1");
                    list.add(precallBean);
                    for (int i=0;i<list.size();i++){

                    }
                    percallAdapter.setList(list);
                    recyclerviewpercall.setAdapter(percallAdapter);
                    recyclerviewpercall.setVisibility(View.VISIBLE);
                    percallAdapter.notifyDataSetChanged();
                    periodtimelayout.setVisibility(View.GONE);
                    pmslayout.setVisibility(View.GONE);
                    recyclerviewpms.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            Log.e("error",e.getMessage());
        }
    }
    /**
     * Shows the loading indicator and queues an asynchronous Retrofit request for the users of
     * CompanyId and UserId. The callback later fills the per-call assignee list and preselects the
     * session user.
     */
    private void getAssignedUserspercallList(){
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceAssigneduserpercallResp>> getassigned = BaseActivity.apiInterface.getAssigned(CompanyId, UserId);
        getassigned.enqueue(new Callback<List<ServiceAssigneduserpercallResp>>() {
            @Override
            public void onResponse(Call<List<ServiceAssigneduserpercallResp>> call, Response<List<ServiceAssigneduserpercallResp>> response) {
                try {
                    // Hidden before the success check, so the indicator also clears for
                    // unsuccessful responses.
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // A null body makes size() throw. The catch logs it, and the adapter keeps
                        // its old list.
                        assigneduserpercallRespList = response.body();
                        int getassigneduserslengh = assigneduserpercallRespList.size();
                        for (int i = 0; i < assigneduserpercallRespList.size(); i++) {
                            // The comparison is on strings: a session id of 7 matches user_id "7"
                            // but not "07". If several users match, the last one wins; if none
                            // matches, the label and id keep their earlier values.
                            if (assigneduserpercallRespList.get(i).user_id.equals(String.valueOf(sessionLite.getliteUserid()))) {
                                txtpercallassigneduser.setText(assigneduserpercallRespList.get(i).full_name);
                                txtpercallassigneduserid = assigneduserpercallRespList.get(i).user_id;
                            }
                        }
                        // The adapter gets the whole list, including the preselected user, so the
                        // per-call dialog can offer every user for selection.
                        assigneduserpercalladapter.Setlist(assigneduserpercallRespList);
                        assigneduserpercalladapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    Log.e("error",e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceAssigneduserpercallResp>> call, Throwable t) {

            }
        });
    }
}
