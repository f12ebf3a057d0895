/*
 * Records a customer payment: the screen loads the client's invoice totals, invoice list, cheque
 * statuses and banks from a REST backend with Volley, checks the entered amount and payment mode,
 * and sends one PUT request describing the payment. onCreate reads the session ids and the
 * pagename extra. For the "C" and "Checkin" pages the client id comes straight from the intent;
 * otherwise an enquiry is fetched first, and its client id starts the same two loads. Spinner
 * listeners copy the chosen invoice, cheque status and bank ids into String fields, which getBody
 * reads when the request is sent. The amount fields stay null until getamountlist answers, so the
 * submit handler checks Balance first.
 */
package com.taldalix.scsmart.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.session.SessionLite;

import dmax.dialog.SpotsDialog;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in fields shared by onCreate, the view listeners and the Volley callbacks;
 * Volley delivers its callbacks on the main thread, so these fields are only touched from that
 * thread.
 */
public class PaymentActivity extends AppCompatActivity {

    Spinner invoicespinner, paymentmodespinner, statusspinner, bankspinner;
    Button btpayment;
    ArrayList<String> invoicelist, paymentmodes_stringlist, statuslist, banklist;
    ArrayAdapter<String> invoiceAdapter, paymentmodeAdapter, statusAdapter,bankAdapter;
    ConstraintLayout chequedetailslayout;
    /**
     * Clientid comes from the intent or, on enquiry pages, from the enquiry response;
     * Companyidvalue comes from the session and is the company id used in URLs and in the request
     * body.
     */
    String Clientid, Companyid, Enquiryid, Companyidvalue;
    /**
     * Totals arrive from the server as strings and are parsed only at submit. The spinner id
     * fields start at "0", which getBody treats as no invoice chosen.
     */
    String Grand_Total, Advance, Balance, checkinclientname, Pagename, Paymentoptionid, Amount, Comment, Paymentdate,
            ChequeDate, Chequeno, Currentdate, Loggeduserid, invoiceslaveid_fromspinner = "0",
            invoicedate_fromspinner, invoiceno_fromspinner, enquiryidfrom_spinner = "0",
            chequestatusid_fromspinner = "0", bankid_fromspinner = "0", function = "";
    EditText edchequeno, edamount, edcomment;
    TextView tvgrandtotal, tvpaid, tvbalance, tvpaymentdate, tvchequedate, tvchequedetails, txtTrnNo, tvchequeno;
    int paymentamount;

    AlertDialog progressBar;
    JSONObject paymentobj, json_object, jsoninnerobj, jsonobject1;
    JSONArray jsonArray, jsonArrayinvoice, jsonArraystatus,jsonArraybank;
    String Sale_date, Innvoice_id, Client_id;
    SessionLite sessionLite;

    /**
     * One Calendar backs both date pickers, so each picker opens on whichever date was last picked
     * in either one.
     */
    Calendar dateTime = Calendar.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Any exception during setup is caught at the bottom and only logged, so a failure
        // part-way leaves the later listeners unregistered.
        try {
            progressBar = new SpotsDialog(this);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            tvgrandtotal = findViewById(R.id.tvtotal);
            tvpaid = findViewById(R.id.tvpaid);
            tvbalance = findViewById(R.id.tvbalance);
            edamount = findViewById(R.id.edamount);
            edcomment = findViewById(R.id.edcomment);
            tvpaymentdate = findViewById(R.id.edpaymentdate);
            paymentmodespinner = findViewById(R.id.sppaymentspinner);
            invoicespinner = findViewById(R.id.spinvoicespinner);
            statusspinner = findViewById(R.id.spstatus);
            bankspinner = findViewById(R.id.spbank);
            btpayment = findViewById(R.id.paymentbutton);
            chequedetailslayout = findViewById(R.id.constraintLayout3);
            tvchequedetails = findViewById(R.id.textView43);
            edchequeno = findViewById(R.id.edchequeno);
            tvchequedate = findViewById(R.id.textView39);
            txtTrnNo = findViewById(R.id.id_tr_number);


            // String.valueOf turns the session values into the text that is concatenated into URLs
            // and placed in the payment body.
            sessionLite = new SessionLite(PaymentActivity.this);
            Loggeduserid = String.valueOf(sessionLite.getliteUserid());
            Companyidvalue = String.valueOf(sessionLite.getliteCompanyid());


            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            // Both date fields start at today in dd-MM-yyyy, the pattern setReverseDate expects
            // when the payment is sent.
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Currentdate = df.format(date);
            tvpaymentdate.setText(Currentdate);
            tvchequedate.setText(Currentdate);

            Intent i = getIntent();
            Pagename = i.getStringExtra("pagename");
            function = i.getStringExtra("function");

            // The pagename extra must be present, since a null here throws and the outer catch
            // ends setup; for these check-in pages the client name extra is also kept.
            if (Pagename.equals("Checkin") || Pagename.equals("E_fromcheckin") || Pagename.equals("O_fromcheckin") || Pagename.equals("Editorder_checkin") || Pagename.equals("Editenquiry_checkin") || Pagename.equals("Editenquirypayment_checkin") || Pagename.equals("Editorderpayment_checkin") || Pagename.equals("fromeditenquirycheckin")) {
                checkinclientname = i.getStringExtra("clientname_checkin");
            }
            // These two edit-payment pages read the client id from their own extra and show it in
            // a toast; they also take the enquiry branch below, whose response later replaces
            // Clientid.
            if (Pagename.equals("Editenquirypayment_checkin") || Pagename.equals("Editorderpayment_checkin")) {
                Clientid = i.getStringExtra("Clientid_fromedit");
                Toast.makeText(this, Clientid, Toast.LENGTH_SHORT).show();
            }

            // Client pages already know the client id and load invoices and totals at once. Every
            // other page first fetches the enquiry, whose callback starts the same two loads with
            // the enquiry's client id. Either way the three loads below run alongside them.
            if (Pagename.equals("C") || Pagename.equals("Checkin")) {
                Clientid = i.getStringExtra("Clientid");
                loadinvoicelisttospinner(Clientid);
                getamountlist(Clientid);
            } else {
                Enquiryid = i.getStringExtra("Enquiryid");
                getInvoicedata_byID();
            }
            // Payment modes are a fixed list set at once; the status and bank spinners fill in
            // only when their requests return.
            loadpaymentmodespinner();
            loadstatusspinner();
            loadbankspinner();


            invoicespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        try {
                            // Spinner position 0 is the "Auto" placeholder, so entry N of the
                            // invoice array sits at position N+1; the lookup subtracts one.
                            // Choosing "Auto" again resets the ids to "0".
                            JSONObject jsonobject = jsonArrayinvoice.getJSONObject(position - 1);
                            invoiceslaveid_fromspinner = jsonobject.getString("invoice_slave_id");
                            invoicedate_fromspinner = jsonobject.getString("invoice_date");
                            invoiceno_fromspinner = jsonobject.getString("invoiceno");
                            enquiryidfrom_spinner = jsonobject.getString("leadid");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Auto resets only the slave id and the enquiry id; the stale invoice
                        // number and date do not matter because getBody checks the slave id first.
                        invoiceslaveid_fromspinner = "0";
                        enquiryidfrom_spinner = "0";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            tvpaymentdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the soft keyboard so it does not cover the date picker dialog.
                    if (v != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                    updateDate();
                }
            });

            tvchequedate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                    updateDates();
                }
            });

            btpayment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Balance stays null until getamountlist succeeds, so a submit made earlier,
                    // or after a failed load, is refused.
                    if (Balance == null) {
                        Toast.makeText(PaymentActivity.this, "Amount details not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Balance is compared as text here, so only the exact string "0" counts as
                    // paid in full.
                    if (Balance.equals("0")) {

                        Toast.makeText(PaymentActivity.this, "Payment Already Completed !", Toast.LENGTH_SHORT).show();
                    } else {

                        // The checks run in order and stop at the first failure, so the user sees
                        // one error at a time.
                        if (paymentmodespinner.getSelectedItem().toString().equals("SELECT")) {
                            TextView errorText = (TextView) paymentmodespinner.getSelectedView();
                            errorText.setError("Paymentmode is required!");
                        } else if (edamount.getText().length() == 0) {
                            edamount.setError("Amount is required !");
                        } else if (Advance.equals("0") && Float.parseFloat(edamount.getText().toString()) > Float.parseFloat(Grand_Total)) {
                            edamount.setError("Enter valid Amount");
                        } else if (!Advance.equals("0") && Float.parseFloat(edamount.getText().toString()) > Float.parseFloat(Balance)) {
                            edamount.setError("Enter valid Amount");
                        } else if (paymentmodespinner.getSelectedItem().toString().equals("Cheque") && edchequeno.getText().toString().length() == 0) {

                            edchequeno.setError("Cheque no is required !");
                        } else if (paymentmodespinner.getSelectedItem().toString().equals("Cheque") && statusspinner.getSelectedItem().toString().equals("SELECT")) {

                            Toast.makeText(PaymentActivity.this, "Select Cheque Status", Toast.LENGTH_SHORT).show();
                        } else if (paymentmodespinner.getSelectedItem().toString().equals("Cheque") && bankspinner.getSelectedItem().toString().equals("SELECT")) {

                            Toast.makeText(PaymentActivity.this, "Select Bank", Toast.LENGTH_SHORT).show();
                        } else {

                            // The dialog stays up until one of Payment's response callbacks
                            // dismisses it.
                            progressBar.show();
                            Toast.makeText(PaymentActivity.this, "Payment", Toast.LENGTH_SHORT).show();
                            Payment();
                        }
                    }
                }
            });

            // Status entries use the same layout as the invoice spinner, with SELECT at position
            // 0. Choosing SELECT again keeps the earlier id, but submit rejects SELECT in cheque
            // mode.
            statusspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        try {
                            JSONObject jsonobject = jsonArraystatus.getJSONObject(position - 1);
                            chequestatusid_fromspinner = jsonobject.getString("cheque_status_id");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Same mapping as the status spinner: the position minus one indexes the bank array,
            // and the bank_id is read from that entry.
            bankspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        try {
                            JSONObject jsonobject = jsonArraybank.getJSONObject(position - 1);
                            bankid_fromspinner = jsonobject.getString("bank_id");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            paymentmodespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 (SELECT) leaves the cheque section as it was; any other mode
                    // shows the section only for Cheque.
                    if (position != 0) {
                        try {
                            // position 2 is "Cheque"
                            if (position == 2) {
                                chequedetailslayout.setVisibility(View.VISIBLE);
                                tvchequedetails.setVisibility(View.VISIBLE);

                            } else {
                                chequedetailslayout.setVisibility(View.GONE);
                                tvchequedetails.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception e) {
            Log.e("Payment", e.getMessage());
        }
    }

    /**
     * Fetches the company's banks and lists their names after a SELECT entry. It keeps the JSON
     * array so the bank listener can map a position back to its bank_id.
     */
    private void loadbankspinner() {

        banklist = new ArrayList<>();
        banklist.add("SELECT");
        String loadbankspinnerurl = (Config.LITE_URL_DEFAULT + "GetBankList/" + Companyidvalue);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, loadbankspinnerurl,
                response -> {

                    try {
                        jsonArraybank = new JSONArray(response);
                        int length = jsonArraybank.length();

                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonobject = jsonArraybank.getJSONObject(i);
                                String bankName = jsonobject.getString("bank_name");
                                banklist.add(bankName);
                            }
                        }

                        bankAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, banklist);
                        bankAdapter.setDropDownViewResource(R.layout.spinner_item);
                        bankspinner.setAdapter(bankAdapter);
                        bankAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        Toast.makeText(PaymentActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }, error -> {
            // On a network error the spinner still gets an adapter holding only SELECT, so a
            // cheque payment keeps asking for a bank.
            bankAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, banklist);
            bankAdapter.setDropDownViewResource(R.layout.spinner_item);
            bankspinner.setAdapter(bankAdapter);
        });
        // The request runs asynchronously through the app-wide queue under the given tag, and the
        // lambdas above run when it completes.
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");

    }

    /**
     * Same pattern as loadbankspinner, for cheque statuses; this URL carries no company id.
     */
    private void loadstatusspinner() {

        statuslist = new ArrayList<>();
        statuslist.add("SELECT");
        String loadstatusspinnerurl = (Config.LITE_URL_DEFAULT + "GetChequeStatus");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, loadstatusspinnerurl,
                response -> {

                    try {
                        jsonArraystatus = new JSONArray(response);
                        int length = jsonArraystatus.length();

                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonobject = jsonArraystatus.getJSONObject(i);
                                String ChequeStatusName = jsonobject.getString("status_name");
                                statuslist.add(ChequeStatusName);
                            }
                        }

                        statusAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, statuslist);
                        statusAdapter.setDropDownViewResource(R.layout.spinner_item);
                        statusspinner.setAdapter(statusAdapter);
                        statusAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        Toast.makeText(PaymentActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }, error -> {
            statusAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, statuslist);
            statusAdapter.setDropDownViewResource(R.layout.spinner_item);
            statusspinner.setAdapter(statusAdapter);
        });
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");

    }

    /**
     * Order matters: Payment maps these labels to option ids 1 to 3 by their text, and the mode
     * listener treats position 2 as Cheque.
     */
    private void loadpaymentmodespinner() {
        paymentmodes_stringlist = new ArrayList<>();
        paymentmodes_stringlist.add("SELECT");
        paymentmodes_stringlist.add("Cash");
        paymentmodes_stringlist.add("Cheque");
        paymentmodes_stringlist.add("Online");

        paymentmodeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, paymentmodes_stringlist);
        paymentmodeAdapter.setDropDownViewResource(R.layout.spinner_item);
        paymentmodespinner.setAdapter(paymentmodeAdapter);
        paymentmodeAdapter.notifyDataSetChanged();

    }

    /**
     * Copies the form into fields, picks the option id and queues a PUT. The JSON body is built
     * later, in getBody, when Volley sends the request, from those fields and the spinner ids.
     */
    private void Payment() {

        Amount = edamount.getText().toString();
        Comment = edcomment.getText().toString();
        Paymentdate = tvpaymentdate.getText().toString();
        ChequeDate = tvchequedate.getText().toString();
        Chequeno = edchequeno.getText().toString();

        // SELECT never reaches this point because submit rejects it, so one of the three branches
        // sets Paymentoptionid.
        if (paymentmodespinner.getSelectedItem().toString().equals("Cash")) {
            Paymentoptionid = "1";
        } else if (paymentmodespinner.getSelectedItem().toString().equals("Cheque")) {
            Paymentoptionid = "2";
        } else if (paymentmodespinner.getSelectedItem().toString().equals("Online")) {
            Paymentoptionid = "3";
        }

        String url = (Config.LITE_URL_DEFAULT + "insertPayment/" + Loggeduserid);

        StringRequest stringRequest = new StringRequest(Request.Method.PUT, url,
                response -> {
                    Log.e("urlandbodyresponse", response);

                    try {
                        JSONObject json_object = new JSONObject(response);

                        // Any non-empty JSON object counts as success and an empty object as
                        // failure; both outcomes close the screen.
                        if (json_object.length() != 0) {

                            Toast.makeText(PaymentActivity.this, "Payment done", Toast.LENGTH_SHORT).show();

                            if (progressBar.isShowing()) {
                                progressBar.dismiss();
                            }
                            finish();

                        } else {
                            if (progressBar.isShowing()) {
                                progressBar.dismiss();
                            }
                            Toast.makeText(PaymentActivity.this, "Payment failed", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (progressBar.isShowing()) {
                            progressBar.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "jsonError: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }, error -> {
            // Network and server errors also keep the screen open after dismissing the dialog.
            if (progressBar.isShowing()) {
                progressBar.dismiss();
            }
            Toast.makeText(PaymentActivity.this, "Payment failed", Toast.LENGTH_SHORT).show();
        }) {
            // getBody is overridden, so Volley does not build the body from these params;
            // returning null adds no form fields.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringStringMap = new HashMap<>();
                return null;
            }

            @Override
            public byte[] getBody() {
                try {
                    // A new object is built on each call, from the field values current at that
                    // moment.
                    paymentobj = new JSONObject();

                    paymentobj.put("payment_master_id", 0);
                    paymentobj.put("client_id", Clientid);
                    paymentobj.put("received_user_id", Loggeduserid);
                    paymentobj.put("payment_option_id", Paymentoptionid);
                    // Both dates are shown as dd-MM-yyyy and converted to yyyy-MM-dd here.
                    paymentobj.put("payment_date", setReverseDate(Paymentdate));
                    paymentobj.put("amount", Amount);
                    paymentobj.put("description", Comment);
                    paymentobj.put("company_id", Companyidvalue);
                    paymentobj.put("status_id", 1);
                    paymentobj.put("type", 1);

                    // Non-cheque modes still send every cheque key, with an empty number, zero ids
                    // and a constant date.
                    if (paymentmodespinner.getSelectedItem().toString().equals("Cheque")) {

                        paymentobj.put("cheque_no", Chequeno);
                        paymentobj.put("cheque_date", setReverseDate(ChequeDate));
                        paymentobj.put("cheque_status", chequestatusid_fromspinner);
                        paymentobj.put("bank_id", bankid_fromspinner);
                    } else {

                        paymentobj.put("cheque_no", "");
                        paymentobj.put("cheque_date", "2019-10-10");
                        paymentobj.put("cheque_status", 0);
                        paymentobj.put("bank_id", 0);
                    }
                    // A slave id of "0" means Auto: no invoice is named and the enquiry_id key is
                    // left out. With a chosen invoice, its number, date and enquiry id are all
                    // sent.
                    if (invoiceslaveid_fromspinner.equals("0")) {
                        paymentobj.put("invoice_slave_id", 0);
                        paymentobj.put("invoiceno", "");
                        paymentobj.put("invoice_date", "");
                    } else {
                        paymentobj.put("invoice_slave_id", invoiceslaveid_fromspinner);
                        paymentobj.put("invoiceno", invoiceno_fromspinner);
                        paymentobj.put("invoice_date", invoicedate_fromspinner);
                        paymentobj.put("enquiry_id", enquiryidfrom_spinner);
                    }
                    paymentobj.put("temp_no", txtTrnNo.getText().toString());

                } catch (JSONException e) {
                    Log.e("JsonException", e.toString());
                    Toast.makeText(PaymentActivity.this, "error is here", Toast.LENGTH_SHORT).show();
                }
                byte[] body = null;
                try {
                    body = paymentobj.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return body;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
        // With one retry and multiplier 1.0, Volley adds the current timeout again, so the retry
        // waits up to 120 seconds after a first attempt of 60.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
    }

    /**
     * Turns dd-MM-yyyy text into yyyy-MM-dd for the server. If parsing fails, it logs the error
     * and returns an empty string, which is then sent as the date. SimpleDateFormat is lenient by
     * default, so an out-of-range day rolls into the next month rather than failing.
     */
    private String setReverseDate(String date) {
        String new_date_str = "";
        try {
            SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
            Date dt = format1.parse(date);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            new_date_str = format2.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new_date_str;
    }

    /**
     * Fetches the client's orders and labels each one as "invoiceno/ amount (invoice_date)" after
     * an Auto entry. It keeps jsonArrayinvoice so the invoice listener can map a position back to
     * its entry. A failed request does nothing, so the spinner keeps whatever it had.
     */
    private void loadinvoicelisttospinner(String clientId) {

        invoicelist = new ArrayList<>();
        invoicelist.add("Auto");
        String loadinvoicelisturl = (Config.LITE_URL_DEFAULT + "getOrderList/" + clientId);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, loadinvoicelisturl,
                response -> {

                    try {
                        jsonArrayinvoice = new JSONArray(response);
                        int length = jsonArrayinvoice.length();

                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                String s = jsonArrayinvoice.getJSONObject(i).getString("invoiceno") + "/ " + jsonArrayinvoice.getJSONObject(i).getString("amount") + " (" + jsonArrayinvoice.getJSONObject(i).getString("invoice_date") + ")";
                                invoicelist.add(s);
                            }
                        }
                        invoiceAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_customized_layout, invoicelist);
                        invoiceAdapter.setDropDownViewResource(R.layout.spinner_item);
                        invoicespinner.setAdapter(invoiceAdapter);
                        invoiceAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        Toast.makeText(PaymentActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }, error -> {
        });
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");

    }

    /**
     * Used on enquiry pages: the enquiry's client id becomes Clientid, which getBody sends, and
     * then starts the invoice and amount loads. If this request fails, nothing else loads and
     * submit stays blocked on Balance.
     */
    private void getInvoicedata_byID() {

        String getinvoicedataurl = (Config.LITE_URL_DEFAULT + "GetEnquiryByID/" + Enquiryid);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, getinvoicedataurl,
                response -> {

                    try {
                        json_object = new JSONObject(response);
                        jsoninnerobj = json_object.getJSONObject("enquiry");
                        Sale_date = jsoninnerobj.getString("sale_date");
                        Innvoice_id = jsoninnerobj.getString("innvoice_id");
                        Clientid = jsoninnerobj.getString("client_id");
                        Companyid = jsoninnerobj.getString("company_id");
                        Client_id = Clientid;
                        loadinvoicelisttospinner(Client_id);
                        getamountlist(Client_id);

                    } catch (JSONException e) {
                        Toast.makeText(PaymentActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }, error -> {
        });
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");

    }

    /**
     * Only the first array element is read, so an empty array raises a JSONException whose message
     * is shown, and Balance stays null. The balance is also placed in the amount box as the
     * default payment.
     */
    private void getamountlist(String clientId) {

        String getamountlisturl = (Config.LITE_URL_DEFAULT + "getAllAmountList/" + Companyidvalue + "/" + clientId);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, getamountlisturl,
                response -> {

                    try {
                        jsonArray = new JSONArray(response);
                        jsonobject1 = jsonArray.getJSONObject(0);
                        Grand_Total = jsonobject1.getString("inv_amount");
                        Advance = jsonobject1.getString("collected");
                        Balance = jsonobject1.getString("balance");

                        tvgrandtotal.setText(Grand_Total);
                        tvpaid.setText(Advance);
                        tvbalance.setText(Balance);
                        edamount.setText(Balance);

                    } catch (JSONException e) {
                        Toast.makeText(PaymentActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }, error -> {
        });
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");
    }

    /**
     * Payment-date listener: it writes the picked day into the shared Calendar, then refreshes the
     * payment date text.
     */
    DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            dateTime.set(Calendar.YEAR, year);
            dateTime.set(Calendar.MONTH, month);
            dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    /**
     * Cheque-date counterpart of d: it writes into the same Calendar, then refreshes the cheque
     * date text instead.
     */
    DatePickerDialog.OnDateSetListener dd = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            dateTime.set(Calendar.YEAR, year);
            dateTime.set(Calendar.MONTH, month);
            dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabels();
        }
    };

    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        tvpaymentdate.setText(sdf.format(dateTime.getTime()));
    }

    /**
     * Keeps the cheque date in dd-MM-yyyy, as onCreate fills it.
     */
    private void updateLabels() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        tvchequedate.setText(sdf.format(dateTime.getTime()));
    }

    /**
     * Opens the picker on the shared Calendar's date, not on the text currently shown in the
     * payment date field.
     */
    private void updateDate() {
        new DatePickerDialog(this, d, dateTime.get(Calendar.YEAR), dateTime.get(Calendar.MONTH), dateTime.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateDates() {
        new DatePickerDialog(this, dd, dateTime.get(Calendar.YEAR), dateTime.get(Calendar.MONTH), dateTime.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Delegates to the default back handling; the action-bar up arrow below calls it too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * android.R.id.home is the up arrow enabled in onCreate; it closes the screen the same way
     * Back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
