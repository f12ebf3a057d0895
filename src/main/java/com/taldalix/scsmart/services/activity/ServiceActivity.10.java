/*
 * Collects a service entry from the form widgets into fields, builds a JSON body, and sends it as
 * a PUT to the clientserviceadd endpoint through the app's shared Volley queue. SaveNewService
 * reads the inputs and works out the discount and priority values, then queues the request. Volley
 * later calls getBody, which picks setEditBody or setAddBody by getenquiryid and serializes the
 * shared jsonObject. setAddBody fills clientobject and a fresh enquiryObject from the stored
 * fields and the widgets, then nests them with servicearray and productarray under jsonObject.
 * When the response has auth "success", the screen moves on to the service list.
 */
package com.taldalix.scsmart.services.activity;
import android.content.Intent;
import android.location.LocationListener;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.app.AppController;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared between the form-reading step and the body builders. getBody runs
 * after SaveNewService has returned and reads them at that point, so their values must already be
 * set when the request is sent.
 */
public class ServiceActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener {



    private JSONArray servicearray;
    private JSONArray productarray;
    private JSONObject clientobject;
    private JSONObject enquiryObject;
    JSONObject responseobject;
    JSONObject resobject;

    String enquiryid_fromresponse;

    /**
     * "0" marks that no existing client is chosen; setAddBody then sends a numeric 0 instead of
     * this string.
     */
    String Clientid = "0";
    String Clientname;
    String Contactnumber;
    String Clientlocation;
    String Followupdate;
    String branchid;
    String Invoiceid;
    String Salesdate;
    String Branchid;
    int Discounttype;
    /**
     * Both discount values are reassigned on every SaveNewService call, because its four branches
     * cover every radio and deduction combination.
     */
    float Discountamount = 0;
    float Discountpercentage = 0;
    String Comments = "";

    private String CompanyId;
    String RegionId = "0";
    /**
     * "3" is the only value for which SaveNewService reads the invoice id and sale date from the
     * form; any other value blanks them.
     */
    String enquirymasterid="0";
    String assigneduserid="0";
    String Priorityid;
    /**
     * Numeric copy of Priorityid that is sent as priority_id. If none of the three priority radios
     * is checked it keeps its previous value, which is 0 on a fresh instance.
     */
    int priorityid;
    int Budgetid;
    String statusid;
    String getenquiryid;
    String getservicetypeid;
    private String getactivity;
    String activity;

    RadioButton hotradiobutton, warmradiobutton,coldradiobutton;

    private TextView txtfollowupdate, txtbranch,txtperiodfrom,txtperiodto, tvgrandtotal,tvdeduction;
    private EditText edtclientname, edtmobile, edtemailid,edtlocation,edtexpodate,edtnoofpms;
    EditText edcomment,edinvoiceid,edttest,edttest2,edttest3,edttest4
            ,edttest5,edttest6,edttest7,edttest8,edinvoicedate,eddeducion;

    /**
     * Drop-down ids default to "0" and are sent as drop_down_1 to drop_down_8 unless something
     * updates them first.
     */
    String dd1id="0";
    String dd2id="0";
    String dd3id="0",dd4id="0",dd5id="0",dd6id="0",dd7id="0",dd8id="0";

    RadioButton rd1,rd2;
    JSONArray usersjson;

    private String UserId;

    int SourceId;

    /**
     * Root of the request body. setAddBody and getBody both dereference it without creating it, so
     * it has to exist before the body is built.
     */
    private JSONObject jsonObject;
    /**
     * Snapshots the form into fields, queues a PUT whose body is built lazily in getBody, and
     * routes to the service list on success. Nothing happens on a network error because the error
     * listener is empty.
     */
    private void SaveNewService() {

        Log.e("savenewservice", "savenewservice");

        Clientname = edtclientname.getText().toString();
        Contactnumber = edtmobile.getText().toString();
        Clientlocation = edtlocation.getText().toString();
        Log.d("locationssss", Clientlocation);
        Followupdate = txtfollowupdate.getText().toString();
        Comments = edcomment.getText().toString();

        if(enquirymasterid.equals("3")) {
            Invoiceid = edinvoiceid.getText().toString();
            Salesdate = edinvoicedate.getText().toString();
        }else{
            Invoiceid = "";
            Salesdate = "";
        }
        Branchid = txtbranch.getText().toString();


        // The deduction text is compared as the exact string "0". Example: rd2 checked, deduction
        // "50", eddeducion "10" gives type 2, amount 50, percentage 10. Text such as "0.0" or ""
        // falls through to the parse branches, and Float.parseFloat then throws
        // NumberFormatException, which this method does not catch, so no request is queued.
        if((rd1.isChecked() || rd2.isChecked()) && tvdeduction.getText().toString().equals("0")){
            Discounttype = 2;
            Discountamount = 0;
            Discountpercentage = 0;

        }else if(rd1.isChecked() && !tvdeduction.getText().toString().equals("0")){
            // percentage
            Discounttype = 1;
            Discountamount = Float.parseFloat(tvdeduction.getText().toString());
            Discountpercentage = Float.parseFloat(eddeducion.getText().toString());

        }else if(rd2.isChecked() && !tvdeduction.getText().toString().equals("0")){
            //flat
            Discounttype = 2;
            Discountamount = Float.parseFloat(tvdeduction.getText().toString());
            Discountpercentage = Float.parseFloat(eddeducion.getText().toString());

        }else if(!(rd1.isChecked() ||rd2.isChecked())) {
            Discounttype = 2;
            Discountamount = 0;
            Discountpercentage = 0;

        }

        // Maps the radios to priority ids hot=1, warm=2, cold=3, testing hot first, then cold,
        // then warm.
        if (hotradiobutton.isChecked()) {
            Priorityid = "1";
            priorityid = Integer.parseInt(Priorityid);

        } else if (coldradiobutton.isChecked()) {
            Priorityid = "3";
            priorityid = Integer.parseInt(Priorityid);

        } else if (warmradiobutton.isChecked()) {
            Priorityid = "2";
            priorityid = Integer.parseInt(Priorityid);

        }


        Log.e("beforegetadapterdata","savenewservice");
        // Runs before the request object exists, so whatever it sets is already in place when
        // getBody builds the body.
        getadapterdata();
        Log.e("aftergetadapterdata","savenewservice");
        final String URL_REGISTER_SERVICES = Config.LITE_URL_DEFAULT + "clientserviceadd";

        Log.d("addnewservice", URL_REGISTER_SERVICES);
        // The body comes from the getBody override below rather than from form params.
        StringRequest stringRequest = new StringRequest(Request.Method.PUT, URL_REGISTER_SERVICES,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // enquiry_id, enquiry_status_master_id and client_id are all read
                            // before auth is checked. If any of them is missing, a JSONException
                            // jumps to the catch and no navigation happens, even on a successful
                            // save.
                            responseobject = new JSONObject(response);
                            resobject = responseobject.getJSONObject("res");
                            enquiryid_fromresponse = resobject.getString("enquiry_id");
                            String enquiry_status_master_id = responseobject.getString("enquiry_status_master_id");
                            String clientid = responseobject.getString("client_id");
                            Log.d("clientid", clientid);
                            // On success this shows a toast and opens ServiceListActivity with the
                            // user id, an empty date range and activities "3".
                            if (responseobject.getString("auth").equals("success")) {
                                Toast.makeText(ServiceActivity.this, "Succesfully Updated", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), ServiceListActivity.class);
                                intent.putExtra("userid", UserId);
                                intent.putExtra("fromdate", "");
                                intent.putExtra("todate", "");
                                intent.putExtra("activities", "3");
                                startActivity(intent);

                            }else if (responseobject.getString("auth").equals("success")  &&   getactivity.equals("PMSListActivity")){

                                Intent intent = new Intent(getApplicationContext(), PMSListActivity.class);
                                startActivity(intent);

                            }else if (responseobject.getString("auth").equals("success") && getactivity.equals("Homeactivity")) {
                                Intent intent = new Intent(getApplicationContext(), ServiceListActivity.class);
                                intent.putExtra("userid", UserId);
                                startActivity(intent);
                            }



                        } catch (JSONException e) {
                            Log.e("Save Enquiry", "JSONException :   " + e.getMessage());
                    } catch (Exception e) {
                            Log.e("Save Enquiry", "Exception :   " + e.getMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return null;
            }

            // Volley calls this when the request is sent, not when it is built. For example,
            // getenquiryid "12" takes the edit path and "0" takes the add path. A negative id
            // takes neither path, so jsonObject is sent as it already stands. A null or
            // non-numeric id makes parseInt throw here.
            @Override
            public byte[] getBody() {
                if (Integer.parseInt(getenquiryid) > 0) {
                    Log.e("setaddbody", getenquiryid);
                    setEditBody();
                } else if (Integer.parseInt(getenquiryid) == 0) {
                    Log.e("seteditbody", getenquiryid);
                    setAddBody();
                }
                byte[] body = null;
                try {
                    Log.e("New Enquiry", "Body:   " + jsonObject.toString());
                    Log.d("body", jsonObject.toString());
                    // The body is serialized as UTF-8 bytes and returned as null only if that
                    // encoding is rejected.
                    body = jsonObject.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                return body;
            }

        };

        // Sending is asynchronous, so SaveNewService returns before any response arrives.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Builds the add-case body. clientobject is filled with client details, a new enquiryObject is
     * built with enquiry_id 0, and both are nested under jsonObject together with the service and
     * product arrays.
     */
    private void setAddBody() {
        getserviceaddobjectmethod();
        try {
            Log.e("New Enquiry", "setAddBody");

            // A chosen client is sent by its string id, while the "0" marker becomes the number 0.
            if (!Clientid.equals("0")) {
                clientobject.put("client_id", Clientid);
            } else {
                clientobject.put("client_id", 0);
            }

            clientobject.put("client_name", Clientname);
            clientobject.put("whatsapp_linked", "0");
            clientobject.put("client_mobile_number", Contactnumber);
            clientobject.put("client_email", edtemailid.getText().toString());
            clientobject.put("client_location", edtlocation.getText().toString());

            // created_date is taken from the follow-up date label after it passes through
            // reverseDate.
            String Createddate = txtfollowupdate.getText().toString();
            String created_date = reverseDate(Createddate);
            clientobject.put("created_date", created_date);
            clientobject.put("created_user_id", UserId);
            clientobject.put("company_id", CompanyId);
            clientobject.put("total_enq", 0);
            clientobject.put("closed_enq", 0);
            clientobject.put("client_region_id", RegionId);
            clientobject.put("assigned_user_id", assigneduserid);


            jsonObject.put("client", clientobject);

            // A fresh object on each call keeps fields from an earlier attempt from leaking into
            // this body.
            enquiryObject = new JSONObject();
            enquiryObject.put("enquiry_id", 0);
            enquiryObject.put("enq_type_id", 2);
            enquiryObject.put("priority_id", priorityid);

            // An empty follow-up date is sent as "" rather than passed through reverseDate; the
            // expected-closure date below is handled the same way.
            if (txtfollowupdate.getText().toString().equals("")) {
                enquiryObject.put("follow_up_date", "");
            } else {
                enquiryObject.put("follow_up_date", reverseDate(txtfollowupdate.getText().toString()));

            }
            enquiryObject.put("budget_id", Budgetid);
            enquiryObject.put("enquiry_status_id", statusid);
            enquiryObject.put("substatus", 0);
            enquiryObject.put("assigned_user_id", assigneduserid);
            String expfollowdate = edtexpodate.getText().toString();

            reverseDate(expfollowdate);

            if (edtexpodate.getText().toString().equals("")) {
                enquiryObject.put("expected_closure", "");
            } else {
                enquiryObject.put("expected_closure", reverseDate(edtexpodate.getText().toString()));

            }
            enquiryObject.put("source_id", SourceId);
            enquiryObject.put("text_box_1", edttest.getText().toString());
            enquiryObject.put("text_box_2", edttest2.getText().toString());
            enquiryObject.put("text_box_3", edttest3.getText().toString());
            enquiryObject.put("text_box_4", edttest4.getText().toString());
            enquiryObject.put("text_box_5", edttest5.getText().toString());
            enquiryObject.put("text_box_6", edttest6.getText().toString());
            enquiryObject.put("text_box_7", edttest7.getText().toString());
            enquiryObject.put("text_box_8", edttest8.getText().toString());

            enquiryObject.put("drop_down_1", dd1id);
            enquiryObject.put("drop_down_2", dd2id);
            enquiryObject.put("drop_down_3", dd3id);
            enquiryObject.put("drop_down_4", dd4id);
            enquiryObject.put("drop_down_5", dd5id);
            enquiryObject.put("drop_down_6", dd6id);
            enquiryObject.put("drop_down_7", dd7id);
            enquiryObject.put("drop_down_8", dd8id);
            enquiryObject.put("created_user_id", UserId);
            enquiryObject.put("company_id", CompanyId);
            // grand_total, total, balance and total_sale_value all come from the same label. If
            // that text is empty or non-numeric, Float.valueOf throws and the generic catch below
            // leaves the enquiry unattached to jsonObject.
            enquiryObject.put("grand_total", Float.valueOf(tvgrandtotal.getText().toString()));
            enquiryObject.put("advance", 0);
            enquiryObject.put("total", Float.valueOf(tvgrandtotal.getText().toString()));
            // These discount values are the ones SaveNewService derived from the radios and the
            // deduction text.
            enquiryObject.put("discount", Discountamount);
            enquiryObject.put("roundof", 0);
            enquiryObject.put("balance", Float.valueOf(tvgrandtotal.getText().toString()));
            enquiryObject.put("DiscountType", Discounttype);
            enquiryObject.put("comments", Comments);
            enquiryObject.put("comment_types_id", 0);
            enquiryObject.put("discount_percentage", Discountpercentage);

            // The sale date is read from the widget whatever enquirymasterid is, unlike the
            // Salesdate field, which is blanked for other masters.
            String date_sample = edinvoicedate.getText().toString();
            String date_s = reverseDate(date_sample);
            enquiryObject.put("sale_date", date_s);

            Random rnd = new Random();
            int number = rnd.nextInt(1000);
            Invoiceid = String.valueOf(number);

            enquiryObject.put("innvoice_id", "");
            enquiryObject.put("currency_id", "1");
            enquiryObject.put("currency_symbol","fa-inr");
            enquiryObject.put("currency_shortform", "");
            enquiryObject.put("region_id", RegionId);
            enquiryObject.put("branch_id", branchid);
            enquiryObject.put("enquiry_status_master_id", enquirymasterid);
            enquiryObject.put("last_updated_user_id", UserId);
            enquiryObject.put("tag_users_json",usersjson);
            enquiryObject.put("total_tax", 0);
            enquiryObject.put("total_sale_value", Float.valueOf(tvgrandtotal.getText().toString()));
            enquiryObject.put("notification_date_time", "");
            enquiryObject.put("service_type_id", getservicetypeid);
            enquiryObject.put("pms_edit_flag","0");

            // Service types "1" and "2" are handled identically: period start and end, number of
            // PMs, and created_date set to the period start. Any other type sends empty strings
            // for all four fields.
            if (getservicetypeid.equals("1")) {

                String periodfrom = txtperiodfrom.getText().toString();
                String period_from = reverseDate(periodfrom);
                enquiryObject.put("service_start_date", period_from);
                String periodto = txtperiodto.getText().toString();
                String period_to = reverseDate(periodto);
                enquiryObject.put("service_end_date", period_to);
                enquiryObject.put("service_no_pms",edtnoofpms.getText().toString());

                enquiryObject.put("created_date", period_from);

            } else if (getservicetypeid.equals("2")) {
                String periodfrom = txtperiodfrom.getText().toString();
                String period_from = reverseDate(periodfrom);
                enquiryObject.put("service_start_date", period_from);
                String periodto = txtperiodto.getText().toString();
                String period_to = reverseDate(periodto);
                enquiryObject.put("service_end_date", period_to);
                enquiryObject.put("service_no_pms",edtnoofpms.getText().toString());
                enquiryObject.put("created_date", period_from);
            } else {
                enquiryObject.put("service_start_date", "");
                enquiryObject.put("service_end_date", "");
                enquiryObject.put("service_no_pms","");
                enquiryObject.put("created_date", "");

            }

            enquiryObject.put("notification_date_time_zone", -330);

            // The enquiry, service_pms and products keys are added only after every enquiry field
            // has been set, so a failure above leaves them out of the body.
            jsonObject.put("enquiry", enquiryObject);
            jsonObject.put("service_pms", servicearray);
            jsonObject.put("products",productarray);

            // This top-level discount_percentage is always 0 and is separate from the one sent
            // inside the enquiry.
            jsonObject.put("discount_percentage",0);
        } catch (JSONException e) {
            Log.e("setAddBody", "JSONException" + e.toString());
            Log.d("body", jsonObject.toString());
        } catch (Exception e) {
            Log.e("setAddBody", "Exception" + e.toString());
        }
    }
}
