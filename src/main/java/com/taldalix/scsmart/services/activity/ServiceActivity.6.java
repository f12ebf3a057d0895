/*
 * Loads the lookup data for a service-entry screen and feeds it into that screen's views and list
 * adapters. A client search goes out over Volley, while assigned users, PM assigned users,
 * regions, service types and company dynamic fields are fetched through Retrofit calls on
 * BaseActivity.apiInterface. Every request is asynchronous, and its callback writes into shared
 * fields such as RegionId, assigneduserid, pmassigneduserid and getservicetypeid, which later
 * requests and the UI read. clientsearch builds its URL from RegionId, so whether getRegionList
 * has already preselected a region changes which region the search targets. Views, adapters,
 * sessionLite, CompanyId and UserId must all be assigned before any of these methods runs, because
 * every callback dereferences them.
 */
package com.taldalix.scsmart.services.activity;

import android.app.Dialog;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.taldalix.scsmart.Adapters.AssignedUsersListAdapter;
import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.adapter.Clintlistsearchadapter;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.bean.ClientlistsearchBean;
import com.taldalix.scsmart.services.adapter.ServiceAssignedUserPmsAdapter;
import com.taldalix.scsmart.services.adapter.ServiceRegionAdapter;
import com.taldalix.scsmart.services.adapter.ServicetypeAdapter;
import com.taldalix.scsmart.services.bean.CompanyFieldsResp;
import com.taldalix.scsmart.services.bean.ServiceAssignedUsesPmsResp;
import com.taldalix.scsmart.services.bean.ServiceRegionListResp;
import com.taldalix.scsmart.services.bean.Servicetypelistresp;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps view references, adapters and the ids picked from each lookup in fields so the network
 * callbacks, which Volley and Retrofit deliver on the main thread, can update them directly.
 */
public class ServiceActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, AdapterView.OnItemSelectedListener {

    /**
     * The error listener in clientsearch shows client_txtnointernet and hides
     * client_txtnothingtoshow, and a successful non-empty search hides both.
     */
    private TextView client_txtnointernet, client_txtnothingtoshow;

    RecyclerView client_alertdialog_recyclerview;
    ProgressBar client_progress;
    private LinearLayout clientLoadinglayout;
    LinearLayout addlayout;
    private SessionLite sessionLite;

    private Clintlistsearchadapter clientlistadapter;

    /**
     * Both are used as path segments in the Retrofit calls. UserId is also matched against the
     * assigned-users list to preselect the current user and is sent as user_id in the client
     * search body.
     */
    private String UserId, CompanyId;

    /**
     * The same list object is reused for every search: it is cleared when a search starts and
     * refilled in the response, and a fresh adapter is then built over it.
     */
    private List<ClientlistsearchBean> clientlistArrayList = new ArrayList<>();

    /**
     * Rebuilt from scratch on every getBody call, so each request carries the current search name.
     */
    private JSONObject clientlistbodyobject;
    String activity, clientlisturl;
    private Dialog dialogaddpercall;
    private TextView txtregion, txtassigneduser, txtservicetype, txtpmassigneduser;
    /**
     * Both start as "0". RegionId changes only when getRegionList finds the session's region, and
     * until then clientsearch puts "0" in its URL. assigneduserid likewise stays "0" until a user
     * in the assigned list matches UserId.
     */
    String RegionId = "0", assigneduserid = "0";
    private List<ServiceRegionListResp> regionlist;
    private List<AssignedUsers> assigneduserslist;
    private List<ServiceAssignedUsesPmsResp> assigneduserspmslist;
    private AssignedUsersListAdapter assignedUserAdapter;
    private ServiceAssignedUserPmsAdapter assignedUserspmsadapter;
    private ServiceRegionAdapter regionServiceAdapter;
    private ServicetypeAdapter servicetypeAdapter;
    private AVLoadingIndicatorView avLoadingIndicatorView;

    List<Servicetypelistresp> servicelist;
    /**
     * Stays null unless a PM assigned user matches the session user id.
     */
    String pmassigneduserid;
    List<CompanyFieldsResp> fieldslist;
    /**
     * Overwritten on every iteration of the getCompanyFields loop, so after the loop they hold the
     * values of the last row.
     */
    String getclientordertype,getviewstatus,getdynamicfieldid;

    /**
     * Unlike the other loops, which declare their own local counter, the getCompanyFields loop
     * counts with this field.
     */
    int i;

    /**
     * getservicetype is read inside the getServicetypelist response to choose the default service
     * type. getservicetypeid receives the id of that default entry.
     */
    String getservicetype,getservicetypeid,get;

    /**
     * Each of these layouts is made visible by getCompanyFields when its dynamic field id comes
     * back as visible. Nothing in this class hides them again.
     */
    RelativeLayout test2layout,test3layout,test4layout,test5layout,test6layout,test7layout,test8layout;
    RelativeLayout testlayout,dropdownlayout,dropdownlayout2,dropdownlayout3,dropdownlayout4,dropdownlayout5,dropdownlayout6,dropdownlayout7,dropdownlayout8;

    /**
     * Parses both strings with the given format, subtracts oldDate from newDate in milliseconds
     * and converts the difference to whole days. For example, a 129,600,000 ms (36 hour) gap gives
     * 1, because TimeUnit.convert truncates. The result is negative when newDate comes first, and
     * a parse failure returns 0, the same value as two dates on one day.
     */
    public static long getDateDiff(SimpleDateFormat format, String oldDate, String newDate) {
        try {
            return TimeUnit.DAYS.convert(format.parse(newDate).getTime() - format.parse(oldDate).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Searches clients by name with a PUT request. The company and region travel in the URL path
     * and the name filter in the JSON body, and the response is expected to be a JSON array of
     * client objects that is turned into beans for the dialog's RecyclerView.
     */
    private void clientsearch(String clientname) {

        clientlisturl = Config.LITE_URL_DEFAULT + "Get_Client_Details_For_Enquiry"
                + "/" + CompanyId + "/" + RegionId;

        Log.e("clientlisturl", clientlisturl);

        // Cleared right away rather than in the response, so the list is empty while the request
        // is in flight.
        clientlistArrayList.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.PUT, clientlisturl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // A response that is not a JSON array throws JSONException, which is
                            // caught and logged, and the views keep whatever state they had.
                            JSONArray jsonarray = new JSONArray(response);
                            // With no rows, the loading layout and the no-internet text are hidden
                            // and the progress bar is shown, and no adapter is attached.
                            if (jsonarray.length() == 0) {

                                clientLoadinglayout.setVisibility(View.GONE);
                                client_txtnointernet.setVisibility(View.GONE);
                                client_progress.setVisibility(View.VISIBLE);

                            } else {
                                clientLoadinglayout.setVisibility(View.VISIBLE);
                                client_txtnothingtoshow.setVisibility(View.GONE);
                                client_txtnointernet.setVisibility(View.GONE);
                                client_progress.setVisibility(View.GONE);
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject jsonarrayobject = jsonarray.optJSONObject(i);
                                    // getString requires all five keys on every row. A missing key
                                    // throws, stops parsing at that row and ends in the catch
                                    // below, and no adapter is attached for that search.
                                    String id = jsonarrayobject.getString("client_id");
                                    String name = jsonarrayobject.getString("client_name");
                                    String number = jsonarrayobject.getString("client_mobile_number");
                                    String location = jsonarrayobject.getString("client_location");
                                    String email = jsonarrayobject.getString("client_email");


                                    // The constructor takes location before number, the reverse of
                                    // the order the keys are read above.
                                    ClientlistsearchBean bean = new ClientlistsearchBean(id, name, location, number, email);
                                    clientlistArrayList.add(bean);

                                }
                                // A new adapter is created for each search, bound to the shared
                                // list, and then set on the RecyclerView.
                                clientlistadapter = new Clintlistsearchadapter(ServiceActivity.this, clientlistArrayList);
                                clientlistadapter.notifyDataSetChanged();

                                client_alertdialog_recyclerview.setAdapter(clientlistadapter);

                            }
                        } catch (JSONException e) {
                            Log.e("clientsearch", e.getMessage());
                        } catch (Exception e) {
                            Log.e("clientsearch", e.getMessage());
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any Volley error, including a timeout after the retries run out, ends here and
                // shows the no-internet text.
                client_txtnothingtoshow.setVisibility(View.GONE);
                client_txtnointernet.setVisibility(View.VISIBLE);
                client_progress.setVisibility(View.GONE);

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                new HashMap<String, String>();
                return null;
            }

            @Override
            public byte[] getBody() {
                try {
                    clientlistbodyobject = new JSONObject();
                    clientlistbodyobject.put("company_id", String.valueOf(sessionLite.getliteCompanyid()));
                    clientlistbodyobject.put("Client_Name_For_Search", clientname);
                    clientlistbodyobject.put("limit", 0);
                    clientlistbodyobject.put("flag", 0);
                    clientlistbodyobject.put("user_id", UserId);
                } catch (JSONException jsonException) {
                    Log.e("JsonException", jsonException.toString());
                }
                byte[] body = null;
                try {
                    body = clientlistbodyobject.toString().getBytes("UTF-8");
                    Log.e("clientlist body", clientlistbodyobject.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                return body;
            }
        };


        // Queued on the app-wide Volley queue held by AppController. The policy gives a 60,000 ms
        // timeout with Volley's default retry count and backoff multiplier.
        AppController.getInstance().addToRequestQueue(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Shows the loading indicator, fetches the company's assigned users, preselects the entry
     * whose user_id equals UserId and hands the whole list to assignedUserAdapter.
     */
    private void getAssignedUsersList() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<AssignedUsers>> call = BaseActivity.apiInterface.getAssignedUsers(CompanyId, UserId);
        call.enqueue(new Callback<List<AssignedUsers>>() {
            @Override
            public void onResponse(Call<List<AssignedUsers>> call, Response<List<AssignedUsers>> response) {
                try {
                    // The indicator is hidden as soon as any HTTP response arrives, whether or not
                    // it succeeded.
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    if (response.isSuccessful()) {

                        assigneduserslist = response.body();
                        for (int i = 0; i < assigneduserslist.size(); i++) {

                            // The loop never breaks, so if several entries share the same user_id,
                            // the last one sets the text and assigneduserid.
                            if (assigneduserslist.get(i).user_id.equals(UserId)) {
                                txtassigneduser.setText(assigneduserslist.get(i).full_name);

                                assigneduserid = assigneduserslist.get(i).user_id;
                            }

                        }
                        assignedUserAdapter.Setlist(assigneduserslist);
                        assignedUserAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<AssignedUsers>> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the regions available to this user, preselects the one whose id equals the session's
     * region id and fills regionServiceAdapter.
     */
    private void getRegionList() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceRegionListResp>> call = BaseActivity.apiInterface.getRegion(CompanyId, UserId);
        call.enqueue(new Callback<List<ServiceRegionListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceRegionListResp>> call, Response<List<ServiceRegionListResp>> response) {
                try {
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    if (response.isSuccessful()) {

                        regionlist = response.body();

                        for (int i = 0; i < regionlist.size(); i++) {

                            // String.valueOf turns the session region id into a string so it can
                            // be compared with region_master_id, which is a string.
                            if (regionlist.get(i).region_master_id.equals(String.valueOf(sessionLite.getliteRegionid()))) {
                                txtregion.setText(regionlist.get(i).region_name);
                                // The region chosen here becomes part of the clientsearch URL.
                                RegionId = regionlist.get(i).region_master_id;
                            }
                        }
                        regionServiceAdapter.setList(regionlist);
                        regionServiceAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceRegionListResp>> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the company's service types and picks a default one. No loading indicator is shown
     * for this call.
     */
    private void getServicetypelist() {


        Call<List<Servicetypelistresp>> call = BaseActivity.apiInterface.getServicetype(CompanyId);
        call.enqueue(new Callback<List<Servicetypelistresp>>() {
            @Override
            public void onResponse(Call<List<Servicetypelistresp>> call, Response<List<Servicetypelistresp>> response) {
                try {
                    if (response.isSuccessful()) {

                        servicelist = response.body();
                        servicelist.size();
                        // When getservicetype is "Percall", the entry at index 2 becomes the
                        // default and the add dialog opens. Otherwise the entry at index 0 is
                        // used. With fewer than three entries the Percall branch throws
                        // IndexOutOfBoundsException, which is logged below, and the adapter is
                        // left unfilled.
                        if (getservicetype.equals("Percall")) {
                            String servicetypename = servicelist.get(2).service_type_name;
                            txtservicetype.setText(servicetypename);
                            getservicetypeid = servicelist.get(2).service_type_master_id;

                            // The window width is set to match the parent before show, so the
                            // dialog spans the screen width.
                            dialogaddpercall.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialogaddpercall.show();

                            // addlayout becomes visible only in the Percall branch.
                            addlayout.setVisibility(View.VISIBLE);
                        } else {
                            String servicetypename = servicelist.get(0).service_type_name;
                            txtservicetype.setText(servicetypename);
                            getservicetypeid = servicelist.get(0).service_type_master_id;
                        }


                        // The adapter always receives the full list, whichever entry was chosen as
                        // the default.
                        servicetypeAdapter.setList(servicelist);
                        servicetypeAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<Servicetypelistresp>> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the PM assigned users and preselects the one matching the session's user id, which
     * may differ from the UserId field used in the request path. It then fills
     * assignedUserspmsadapter.
     */
    private void getAssignedUserspmsList() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<List<ServiceAssignedUsesPmsResp>> call = BaseActivity.apiInterface.getAssignedUser(CompanyId, UserId);
        call.enqueue(new Callback<List<ServiceAssignedUsesPmsResp>>() {
            @Override
            public void onResponse(Call<List<ServiceAssignedUsesPmsResp>> call, Response<List<ServiceAssignedUsesPmsResp>> response) {
                try {
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    if (response.isSuccessful()) {

                        assigneduserspmslist = response.body();
                        for (int i = 0; i < assigneduserspmslist.size(); i++) {

                            // Matching without a break means the last matching entry sets both the
                            // text and pmassigneduserid.
                            if (assigneduserspmslist.get(i).user_id.equals(String.valueOf(sessionLite.getliteUserid()))) {
                                txtpmassigneduser.setText(assigneduserspmslist.get(i).full_name);

                                pmassigneduserid = assigneduserspmslist.get(i).user_id;
                            }

                        }
                        assignedUserspmsadapter.Setlist(assigneduserspmslist);
                        assignedUserspmsadapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceAssignedUsesPmsResp>> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the company's dynamic field settings and reveals the layout for each field that
     * applies.
     */
    private void getCompanyFields() {

        Call<List<CompanyFieldsResp>> call = BaseActivity.apiInterface.getCompanyFields(CompanyId);
        call.enqueue(new Callback<List<CompanyFieldsResp>>() {
            @Override
            public void onResponse(Call<List<CompanyFieldsResp>> call, Response<List<CompanyFieldsResp>> response) {
                try {
                    if (response.isSuccessful()) {

                        fieldslist=response.body();

                        // Show the layout of each visible dynamic field of client order type 5
                        for (i=0;i < fieldslist.size(); i++){

                            getclientordertype=fieldslist.get(i).client_order_type;
                            getviewstatus=fieldslist.get(i).view_status;
                            getdynamicfieldid=fieldslist.get(i).dynamic_field_id;

                            // Only rows with client_order_type "5" and view_status "1" count.
                            // Field ids 23 to 30 map to testlayout and then test2layout through
                            // test8layout, and ids 31 to 38 map to dropdownlayout and then
                            // dropdownlayout2 through dropdownlayout8. For example, a row with
                            // type "5", status "1" and id "32" shows dropdownlayout2. Other ids
                            // and rows leave every layout as it was.
                            if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("23")){

                                testlayout.setVisibility(View.VISIBLE);
                            }else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("24")){
                                test2layout.setVisibility(View.VISIBLE);
                            }else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("25")){
                                test3layout.setVisibility(View.VISIBLE);
                            }else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("26")){
                                test4layout.setVisibility(View.VISIBLE);
                            }else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("27")){
                                test5layout.setVisibility(View.VISIBLE);
                            }else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("28")){
                                test6layout.setVisibility(View.VISIBLE);
                            }else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("29")){
                                test7layout.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("30")){
                                test8layout.setVisibility(View.VISIBLE);
                            }else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("31")){
                                dropdownlayout.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("32")){
                                dropdownlayout2.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("33")){
                                dropdownlayout3.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("34")){
                                dropdownlayout4.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("35")){
                                dropdownlayout5.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("36")){
                                dropdownlayout6.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("37")){
                                dropdownlayout7.setVisibility(View.VISIBLE);
                            }
                            else if(getclientordertype.equals("5")&& getviewstatus.equals("1")&&getdynamicfieldid.equals("38")){
                                dropdownlayout8.setVisibility(View.VISIBLE);
                            }

                        }


                    }
                } catch (Exception e) {
                    // A null value in any of the three fields of a row throws on equals and skips
                    // all the rows after it.
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<CompanyFieldsResp>> call, Throwable t) {

            }
        });
    }

}
