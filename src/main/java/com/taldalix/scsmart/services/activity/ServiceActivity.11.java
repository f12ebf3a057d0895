/*
 * Builds the JSON body for saving a service enquiry. ServiceObjectMethod turns the visit rows held
 * in serviceListResp or list into servicearray. setEditBody copies form fields and state fields
 * into enquiryObject and clientobject, then nests them with productarray, enquiry_docs and
 * servicearray under jsonObject. ServiceObjectMethod must run before setEditBody, because
 * setEditBody stores whatever servicearray holds at that moment. jsonObject, enquiryObject and
 * clientobject must already exist when setEditBody runs, since it only puts into them and never
 * creates them.
 */
package com.taldalix.scsmart.services.activity;

import android.location.LocationListener;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.taldalix.scsmart.services.bean.ServiceEditListResp;
import com.taldalix.scsmart.services.bean.ServiceListClass;
import com.taldalix.scsmart.services.bean.ServicePrecallBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener {
    /**
     * Parsed with Integer.parseInt in ServiceObjectMethod, so it must hold digits. "0" selects the
     * new-enquiry rows and a positive value selects the existing-enquiry rows.
     */
    String getenquiryid;
    String Invoiceid;
    EditText edinvoicedate, edttest,
            edttest2,
            edttest3,
            edttest4,
            edttest5,
            edttest6,
            edttest7,
            edttest8;
    String statusid;
    String Priorityid;
    int Budgetid, SourceId, Discounttype;
    private String UserId;
    private String CompanyId;
    private TextView txtperiodfrom, tvgrandtotal, txtperiodto, txtfollowupdate, txtstatus, txtsource, txtassigneduser, txtregion, txtbranch, txtbudget;
    private EditText edtnoofpms, edtexpodate, edtlocation, edtemailid;
    String gettingperiodfrom, Clientname, Contactnumber;
    /**
     * Rows used for any service type other than "1" and "2". Each item supplies visit dates,
     * assignee, comments and, when editing, its own slave id.
     */
    List<ServicePrecallBean> list;
    /**
     * Rows used for service types "1" and "2". They are read by index through the getposition
     * field.
     */
    List<ServiceListClass> serviceListResp;
    String branchid;
    int getposition;
    String servicetypeid, statusserviceid, statusserviceidpercall;
    /**
     * "0" means no client has been picked. Every client_id put below checks this value and then
     * writes either the id or a literal zero.
     */
    String Clientid = "0";
    String RegionId = "0";
    String[] service = {"AMC", "CAMC", "PERCALL"};
    String getservicetypeid;
    int i;
    private ServiceEditListResp serviceEditListResp;
    private JSONArray servicearray;
    private JSONArray productarray;
    private JSONObject serviceobject;
    private JSONObject clientobject;
    /**
     * Filled from the loaded edit response's service_pms so each edited row can take a saved slave
     * id by position. It must be non-null before the edit branch runs.
     */
    ArrayList<String> slaveidarray;

    /**
     * These defaults are sent unchanged when nothing sets them.
     */
    String enquirymasterid = "0";
    String assigneduserid = "0";
    float Discountamount = 0, Discountpercentage = 0;
    String Comments = "";
    private JSONObject jsonObject;
    private JSONObject enquiryObject;
    private JSONArray enquiry_docs;
    /**
     * dd1id to dd8id are copied one to one into drop_down_1 to drop_down_8. Each stays "0" when no
     * choice was made.
     */
    String dd1id = "0";
    String dd2id = "0";
    String dd3id = "0";
    String dd4id = "0";
    String dd5id = "0";
    String dd6id = "0";
    String dd7id = "0";
    String dd8id = "0";
    /**
     * Fills the nested request in a fixed order: enquiry fields, then the enquiry under "enquiry",
     * then client fields under "client", then the three arrays. If any put throws JSONException,
     * the remaining puts are skipped and the partly built jsonObject is logged.
     */
    private void setEditBody() {
        getserviceeditobjectmethod();
        // A fresh empty array is made on every call, so enquiry_docs is always sent with no
        // entries from here.
        enquiry_docs = new JSONArray();
        try {
            enquiryObject.put("enquiry_id", getenquiryid);
            if (!Clientid.equals("0")) {
                enquiryObject.put("client_id", Clientid);

            } else {
                enquiryObject.put("client_id", "0");
            }
            Log.d("clientid", Clientid);
            enquiryObject.put("client_name", Clientname);
            enquiryObject.put("client_location", edtlocation.getText().toString());
            enquiryObject.put("company_id", CompanyId);
            // The follow-up date text, after reverseDate, serves as created_date and
            // last_updated_date here, and also as the client's created_date further down.
            String s = reverseDate(txtfollowupdate.getText().toString());
            enquiryObject.put("created_date", s);
            enquiryObject.put("created_user_id", "0");
            enquiryObject.put("last_updated_date", s);
            enquiryObject.put("last_updated_date_left", "0");
            enquiryObject.put("last_updated_user_id", assigneduserid);
            enquiryObject.put("updated_user", txtassigneduser.getText().toString());
            // An empty follow-up date is sent as "" directly instead of being passed through
            // reverseDate.
            if (txtfollowupdate.getText().toString().equals("")) {
                enquiryObject.put("follow_up_date", "");
            } else {
                enquiryObject.put("follow_up_date", reverseDate(txtfollowupdate.getText().toString()));
            }
            enquiryObject.put("follow_up_date_left", "");
            enquiryObject.put("budget_id", Budgetid);
            enquiryObject.put("budget_value", txtbudget.getText().toString());
            enquiryObject.put("priority_id", Priorityid);
            enquiryObject.put("enquiry_status_id", statusid);
            enquiryObject.put("enquiry_status_name", txtstatus.getText().toString());
            enquiryObject.put("enquiry_status_master_id", enquirymasterid);
            // sale_date follows the same rule: empty invoice date text gives "", otherwise the
            // text goes through reverseDate.
            if (edinvoicedate.getText().toString().length() == 0) {
                enquiryObject.put("sale_date", "");
            } else {
                String s1 = reverseDate(edinvoicedate.getText().toString());
                enquiryObject.put("sale_date", s1);
            }
            enquiryObject.put("sale_date_left", "0");
            Random random = new Random();
            Invoiceid = String.valueOf(random.nextInt(1000));
            enquiryObject.put("innvoice_id", "");
            enquiryObject.put("substatus", "0");
            // With org.json, putting a null value removes the key instead of storing JSON null.
            // Keys set this way, such as substatus_name, are therefore absent from the body.
            enquiryObject.put("substatus_name", null);
            enquiryObject.put("assigned_user_id", assigneduserid);
            enquiryObject.put("full_name", txtassigneduser.getText().toString());
            if (edtexpodate.getText().toString().equals("")) {
                enquiryObject.put("expected_closure", "");
            } else {
                enquiryObject.put("expected_closure", reverseDate(edtexpodate.getText().toString()));
            }
            enquiryObject.put("expected_closure_left", null);
            enquiryObject.put("aging_date_left", null);
            enquiryObject.put("source_id", SourceId);
            enquiryObject.put("source_name", txtsource.getText().toString());
            enquiryObject.put("total_products", "");
            // The grand total label must hold text that Float.valueOf accepts, for example
            // "1250.50" giving 1250.5. Empty or non-numeric text throws NumberFormatException,
            // which the JSONException handler does not catch. The same parsed value is reused for
            // total, balance, total_sale_value and the client's grand_total.
            enquiryObject.put("grand_total", Float.valueOf(tvgrandtotal.getText().toString()));
            enquiryObject.put("advance", 0);
            enquiryObject.put("total", Float.valueOf(tvgrandtotal.getText().toString()));
            // The float discount fields are widened to double by JSONObject.put, so 12.5f is sent
            // as 12.5.
            enquiryObject.put("discount", Discountamount);
            enquiryObject.put("roundof", 0);
            enquiryObject.put("DiscountType", Discounttype);
            enquiryObject.put("discount_percentage", Discountpercentage);
            enquiryObject.put("balance", Float.valueOf(tvgrandtotal.getText().toString()));
            enquiryObject.put("comments", Comments);
            enquiryObject.put("comment_types_id", 0);
            enquiryObject.put("comment_name", null);
            enquiryObject.put("Unopened_enquiry", "0");
            enquiryObject.put("status_id", "1");
            enquiryObject.put("client_mobile_number", Contactnumber);
            enquiryObject.put("client_email", edtemailid.getText().toString());
            enquiryObject.put("whatsapp_linked", "0");
            enquiryObject.put("total_enq", "");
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
            enquiryObject.put("currency_symbol", "fa-inr");
            enquiryObject.put("currency_id", "1");
            enquiryObject.put("currency_shortform", "");
            enquiryObject.put("returned", "0");
            enquiryObject.put("region_id", RegionId);
            enquiryObject.put("region_name", txtregion.getText().toString());
            enquiryObject.put("branch_id", branchid);
            enquiryObject.put("branch_name", txtbranch.getText().toString());
            enquiryObject.put("tag_users_json", null);
            enquiryObject.put("in_quot_count", null);
            enquiryObject.put("total_tax", 0);
            enquiryObject.put("total_sale_value", Float.valueOf(tvgrandtotal.getText().toString()));
            enquiryObject.put("enq_type_id", "2");
            // Service types "1" and "2" send the period dates and the PMS count from the form. Any
            // other value sends empty strings for all three. getservicetypeid must be non-null
            // here, or equals throws NullPointerException.
            if (getservicetypeid.equals("1")) {
                String s1 = reverseDate(txtperiodfrom.getText().toString());
                enquiryObject.put("service_start_date", s1);
                String s2 = reverseDate(txtperiodto.getText().toString());
                enquiryObject.put("service_end_date", s2);
                enquiryObject.put("service_no_pms", edtnoofpms.getText().toString());
            } else if (getservicetypeid.equals("2")) {
                String s1 = reverseDate(txtperiodfrom.getText().toString());
                enquiryObject.put("service_start_date", s1);
                String s2 = reverseDate(txtperiodto.getText().toString());
                enquiryObject.put("service_end_date", s2);
                enquiryObject.put("service_no_pms", edtnoofpms.getText().toString());
            } else {
                enquiryObject.put("service_start_date", "");
                reverseDate(txtperiodto.getText().toString());
                enquiryObject.put("service_end_date", "");
                enquiryObject.put("service_no_pms", "");
            }
            enquiryObject.put("service_type_id", getservicetypeid);
            enquiryObject.put("pms_edit_flag", "0");
            enquiryObject.put("notification_date_time_zone", -330);
            // enquiryObject is nested by reference, so later puts to it would still show in
            // jsonObject.
            jsonObject.put("enquiry", enquiryObject);
            jsonObject.put("comment", "");
            // The client part repeats the enquiry's client id rule and location, so both parts
            // describe the same client.
            if (!Clientid.equals("0")) {
                clientobject.put("client_id", Clientid);
            } else {
                clientobject.put("client_id", "0");
            }
            clientobject.put("client_type_id", "4");
            clientobject.put("company_id", CompanyId);
            clientobject.put("created_date", s);
            clientobject.put("created_user_id", UserId);
            clientobject.put("client_mobile_number", Contactnumber);
            clientobject.put("whatsapp_linked", "0");
            clientobject.put("client_name", Clientname);
            clientobject.put("client_email", edtemailid.getText().toString());
            clientobject.put("client_location", edtlocation.getText().toString());
            clientobject.put("total_enq", 0);
            clientobject.put("closed_enq", 0);
            clientobject.put("lost_enq", "0");
            clientobject.put("total_prodts", "");
            clientobject.put("closed_prodts", null);
            clientobject.put("lost_prodts", null);
            clientobject.put("lastfollow_up_date", "");
            clientobject.put("lastupdate_date", "");
            clientobject.put("lastupdated_user_id", null);
            clientobject.put("grand_total", Float.valueOf(tvgrandtotal.getText().toString()));
            clientobject.put("advance", 0);
            clientobject.put("comments", Comments);
            clientobject.put("status_id", "1");
            clientobject.put("AddContact", "0");
            clientobject.put("assigned_user_id", assigneduserid);
            clientobject.put("client_region_id", RegionId);
            clientobject.put("client_branch", txtbranch.getText().toString());
            clientobject.put("opening_balance", null);
            clientobject.put("drop_down_1", null);
            clientobject.put("drop_down_2", null);
            clientobject.put("text_box_1", null);
            clientobject.put("text_box_2", null);
            clientobject.put("last_check_in", null);
            jsonObject.put("client", clientobject);
            // All three arrays are stored as they stand. If servicearray is still null, org.json
            // drops the service_pms key instead of sending an empty list.
            jsonObject.put("products", productarray);
            jsonObject.put("enquiry_docs", enquiry_docs);
            jsonObject.put("service_pms", servicearray);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("seteditbody", jsonObject.toString());
            Log.d("body", jsonObject.toString());
        }
    }

    // Builds servicearray from the service visits, for a new enquiry (id 0) or an existing one.
    private void ServiceObjectMethod() {
        if (Integer.parseInt(getenquiryid) == 0) {
            // For a new enquiry, the choice reads servicetypeid, while the existing-enquiry branch
            // below reads getservicetypeid. Types "1" and "2" take rows from serviceListResp.
            // Every other value, not only "3", takes rows from list.
            if (servicetypeid.equals("1") || servicetypeid.equals("2")) {
                servicearray = new JSONArray();
                // getposition is a field, not a local. After the loop it equals
                // serviceListResp.size(), which any other reader of getposition will see.
                for (getposition = 0; getposition < serviceListResp.size(); getposition++) {
                    try {
                        serviceobject = new JSONObject();
                        // No enquiry exists yet, so service_slave_id and enquiry_id are sent as
                        // the number 0 here. The per-call branch sends them as strings instead.
                        serviceobject.put("service_slave_id", 0);
                        serviceobject.put("company_id", CompanyId);
                        if (!Clientid.equals("0")) {
                            serviceobject.put("client_id", Clientid);
                        } else {
                            serviceobject.put("client_id", 0);
                        }
                        serviceobject.put("enquiry_id", 0);
                        serviceobject.put("pms_date", reverseDate(serviceListResp.get(getposition).getPmsdate()));
                        serviceobject.put("pms_action_date", reverseDate(serviceListResp.get(getposition).getPmsactiondate()));
                        serviceobject.put("pms_close_date", reverseDate(serviceListResp.get(getposition).getPmsclosuredate()));
                        serviceobject.put("status_services_id", statusserviceid);
                        serviceobject.put("pms_assigned_user_id", serviceListResp.get(getposition).getPmassigneduserid());
                        serviceobject.put("pscomments", serviceListResp.get(getposition).getPmscomments());
                        serviceobject.put("status_id", 1);
                        // Unlike the pms dates, created_date takes gettingperiodfrom as stored,
                        // without reverseDate.
                        serviceobject.put("created_date", gettingperiodfrom);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The index always equals the current array length, since getposition
                        // starts at 0 and every pass stores one row. Each put therefore appends,
                        // and for 3 rows the indexes are 0, 1 and 2.
                        servicearray.put(getposition, serviceobject);
                        Log.d("servicearrayaad", servicearray.toString());
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }

            } else {
                // Per-call rows use statusserviceidpercall rather than statusserviceid, and they
                // send an empty created_date.
                servicearray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    try {
                        Log.d("list", list.toString());
                        serviceobject = new JSONObject();
                        serviceobject.put("service_master_id", "0");
                        serviceobject.put("updated_date", "");

                        serviceobject.put("service_slave_id", "0");
                        serviceobject.put("company_id", CompanyId);
                        Log.d("companyidadd", CompanyId);
                        if (!Clientid.equals("0")) {
                            serviceobject.put("client_id", Clientid);
                        } else {
                            serviceobject.put("client_id", 0);
                        }
                        // In this branch getenquiryid parses as 0, so the row carries that id as
                        // its original string.
                        serviceobject.put("enquiry_id", getenquiryid);
                        serviceobject.put("pms_date", reverseDate(list.get(i).getPmsdate()));
                        serviceobject.put("pms_action_date", reverseDate(list.get(i).getActiondate()));
                        serviceobject.put("pms_close_date", reverseDate(list.get(i).getClosuredate()));
                        serviceobject.put("status_services_id", statusserviceidpercall);
                        serviceobject.put("pms_assigned_user_id", list.get(i).getAssigneduserid());
                        serviceobject.put("pscomments", list.get(i).getComments());
                        serviceobject.put("status_id", 1);
                        serviceobject.put("created_date", "");
                    } catch (JSONException exc) {

                    }
                    try {
                        servicearray.put(serviceobject);
                        Log.d("serviceaarrray", servicearray.toString());
                    } catch (Exception exc) {

                    }
                }

            }
        } else if (Integer.parseInt(getenquiryid) > 0) {

            // For an existing enquiry, "1" and "2" rebuild rows from serviceListResp and "3"
            // rebuilds them from list. Any other type leaves servicearray as it was.
            if (getservicetypeid.equals("1") || getservicetypeid.equals("2")) {
                servicearray = new JSONArray();
                for (getposition = 0; getposition < serviceListResp.size(); getposition++) {
                    try {
                        serviceobject = new JSONObject();
                        serviceobject.put("service_master_id", "0");
                        serviceobject.put("updated_date", "");
                        // When the loaded edit response has service_pms, its slave ids go into
                        // slaveidarray, and the entry at this row's position becomes
                        // service_slave_id, so form rows pair with saved visits by index. When
                        // service_pms is null, the row has no service_slave_id key.
                        if (serviceEditListResp.service_pms != null) {
                            for (int j=0; j<serviceEditListResp.service_pms.size(); j++) {
                                ServiceEditListResp.Service service2 = serviceEditListResp.service_pms.get(j);
                                slaveidarray.add(j, service2.service_slave_id);
                                serviceobject.put("service_slave_id", slaveidarray.get(getposition));

                            }
                        }

                        serviceobject.put("company_id", CompanyId);
                        if (!Clientid.equals("0")) {
                            serviceobject.put("client_id", Clientid);
                        } else {
                            serviceobject.put("client_id", 0);
                        }
                        serviceobject.put("enquiry_id", getenquiryid);
                        serviceobject.put("pms_date", reverseDate(serviceListResp.get(getposition).getPmsdate()));
                        serviceobject.put("pms_action_date", reverseDate(serviceListResp.get(getposition).getPmsactiondate()));
                        serviceobject.put("pms_close_date", reverseDate(serviceListResp.get(getposition).getPmsclosuredate()));
                        serviceobject.put("status_services_id", statusserviceid);
                        serviceobject.put("pms_assigned_user_id", serviceListResp.get(getposition).getPmassigneduserid());
                        serviceobject.put("pscomments", serviceListResp.get(getposition).getPmscomments());
                        serviceobject.put("status_id", 1);
                        // Apart from the slave id and the real enquiry id, each row is built the
                        // same way as in the new-enquiry branch.
                        serviceobject.put("created_date", gettingperiodfrom);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // As in the new-enquiry loop, the index matches the array length, so rows
                        // are appended in serviceListResp order.
                        servicearray.put(getposition, serviceobject);
                        Log.d("servicearray", servicearray.toString());
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }

            } else if (getservicetypeid.equals("3")) {
                servicearray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    try {
                        Log.d("list", list.toString());
                        serviceobject = new JSONObject();
                        serviceobject.put("service_master_id", "0");
                        serviceobject.put("updated_date", "");

                        // Per-call rows take their slave id from each list item's
                        // getservicesslaveid field instead of from slaveidarray.
                        serviceobject.put("service_slave_id", list.get(i).getservicesslaveid);
                        serviceobject.put("company_id", CompanyId);
                        Log.d("companyidedit", CompanyId);
                        if (!Clientid.equals("0")) {
                            serviceobject.put("client_id", Clientid);
                        } else {
                            serviceobject.put("client_id", 0);
                        }
                        serviceobject.put("enquiry_id", getenquiryid);
                        serviceobject.put("pms_date", reverseDate(list.get(i).getPmsdate()));
                        serviceobject.put("pms_action_date", reverseDate(list.get(i).getActiondate()));
                        serviceobject.put("pms_close_date", reverseDate(list.get(i).getClosuredate()));
                        // Per-call rows here also use statusserviceidpercall and an empty
                        // created_date, matching the per-call rows built for a new enquiry.
                        serviceobject.put("status_services_id", statusserviceidpercall);
                        serviceobject.put("pms_assigned_user_id", list.get(i).getAssigneduserid());
                        serviceobject.put("pscomments", list.get(i).getComments());
                        serviceobject.put("status_id", 1);
                        serviceobject.put("created_date", "");
                    } catch (JSONException exc) {

                    }
                    try {
                        servicearray.put(serviceobject);
                        Log.d("serviceaarrrayedit", servicearray.toString());
                    } catch (Exception exc) {

                    }
                }
            }
        }

    }
}
