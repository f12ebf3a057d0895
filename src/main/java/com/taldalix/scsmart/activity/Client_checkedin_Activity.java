/*
 * Shows a summary dashboard for one client and routes taps on its cards to the order, enquiry,
 * edit, history, to-do, report and service screens, passing the client id and name along. The
 * launching intent's "function" extra picks the mode, and onCreate, onCreateOptionsMenu and
 * onBackPressed all branch on it. In the two view modes the checked-in flag is cleared, the duty
 * label and checkout menu item are hidden, and back works normally. In checked-in mode the user
 * must be on duty or is sent home, and back is refused until checkout is done from the menu. Every
 * onResume refetches the client's totals over Volley and fills the text views from the JSON reply.
 */
package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldalix.scsmart.History.Activity.NewHistoryActivity;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.Utility.GpsLocation;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.services.activity.ServiceActivity;
import com.taldalix.scsmart.session.SessionLite;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Client_checkedin_Activity extends BaseActivity {
    /**
     * Cards that each open another screen when tapped; all listeners are set in onCreate.
     */
    CardView editclient, addenquiry, addorder, orderlist, enquirylist, payment, todo,document,attendancecard;
    TextView tvtotalenquiries, tvclosedenquiries, tvcreateddate, tvtotalamount, tvpaidamount, tvbalanceamount,tvdutystatus;
    /**
     * Replaced on every successful response from getClientdata, so they always hold the latest
     * reply.
     */
    JSONObject outerobject, clientdetailsobject;
    /**
     * Read once from the launching intent. The listeners, the menu and back handling all reuse
     * them, so function must be set by every caller.
     */
    String clientid, clientname, function;
    Intent intent;
    SessionLite sessionLite;
    ImageView imtodoopencount;
    /**
     * Created in onCreate, which asks for a location once per creation of the screen.
     */
    private GpsLocation gpsLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_checkedin_);
        sessionLite = new SessionLite(this);
        // Set to true first; the mode check below clears it again for view modes or when the user
        // is off duty.
        sessionLite.setClientcheckedin(true);

        editclient = (CardView) findViewById(R.id.addclientcardid);
        addenquiry = (CardView) findViewById(R.id.addenquirycardid);
        addorder = (CardView) findViewById(R.id.addordercardid);
        orderlist = (CardView) findViewById(R.id.orderlistcardid);
        enquirylist = (CardView) findViewById(R.id.enquiriescardid);
        payment = (CardView) findViewById(R.id.clientscardid);
        todo = (CardView) findViewById(R.id.todocardid);
        document = (CardView) findViewById(R.id.documentcardid);
        attendancecard = (CardView) findViewById(R.id.attendancecardid);

        tvtotalenquiries = (TextView) findViewById(R.id.tvtotalenquiries);
        tvclosedenquiries = (TextView) findViewById(R.id.tvclosedenquiries);
        tvcreateddate = (TextView) findViewById(R.id.tvcreateddate);
        tvtotalamount = (TextView) findViewById(R.id.tvtotalamount);
        tvpaidamount = (TextView) findViewById(R.id.tvpaidamount);
        tvbalanceamount = (TextView) findViewById(R.id.tvbalanceamount);
        imtodoopencount = (ImageView) findViewById(R.id.imtodoopencount);
        tvdutystatus = (TextView) findViewById(R.id.dutystatustextid55);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar = getSupportActionBar();

         intent = getIntent();
        clientid = intent.getStringExtra("clientidiscoming");
         clientname = intent.getStringExtra("clientnameiscoming");
         function = intent.getStringExtra("function");

        // Stored before the mode check, so even a plain client view overwrites the session's
        // checked-in client id and name.
        sessionLite.setCheckedinclientid(clientid);
        sessionLite.setCheckedinclientname(clientname);
        actionBar.setTitle(clientname);
        // Both view modes are only for browsing, so they must not leave the session marked as
        // checked in.
        if(function.equals("as_clientview") ||  function.equals("as_clientview_fromcallreport")){
            sessionLite.setClientcheckedin(false);
            tvdutystatus.setVisibility(View.GONE);
        }
        else {
            tvdutystatus.setVisibility(View.VISIBLE);
            // When off duty, checked-in mode is not allowed, so the user goes back home. onCreate
            // still runs to the end, registering the listeners on a finishing screen.
            if (!sessionLite.getDuty()) {
                sessionLite.setClientcheckedin(false);
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        }

        addorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enquiryid "0" marks a new record rather than an existing one. finish() below
                // removes this dashboard from the back stack.
                Utils.getInstance().setOrderSelected(true);
                Intent addorder = new Intent(getApplicationContext(), OrderEnquiryAddActivity.class);
                addorder.putExtra("activity", "addorderfrom_checkin");
                addorder.putExtra("clientid_checkin", clientid);
                addorder.putExtra("clientname_checkin", clientname);
                addorder.putExtra("function", function);
                addorder.putExtra("Enquiryid", "0");
                startActivity(addorder);
                finish();
            }
        });

        addenquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared order flag for the enquiry flow; the add-order and order list
                // cards set it to true.
                Utils.getInstance().setOrderSelected(false);
                Intent addenquiry = new Intent(getApplicationContext(), OrderEnquiryAddActivity.class);
                addenquiry.putExtra("activity", "addenquiryfrom_checkin");
                addenquiry.putExtra("clientid_checkin", clientid);
                addenquiry.putExtra("clientname_checkin", clientname);
                addenquiry.putExtra("function", function);
                addenquiry.putExtra("Enquiryid", "0");
                startActivity(addenquiry);
                finish();
            }
        });

        // Unlike the add and edit cards, the list cards do not finish, so back returns here and
        // onResume refreshes the totals.
        orderlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getInstance().setOrderSelected(true);
                Intent addenquiry = new Intent(getApplicationContext(), OrderadvancedsearchActivity.class);
                addenquiry.putExtra("activity", "orderlist_fromcheckin");
                addenquiry.putExtra("clientidpassed", clientid);
                addenquiry.putExtra("clientname_checkin", clientname);
                addenquiry.putExtra("function", function);
                startActivity(addenquiry);

            }
        });

        enquirylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addenquiry = new Intent(getApplicationContext(), OrderadvancedsearchActivity.class);
                addenquiry.putExtra("activity", "enquirylist_fromcheckin");
                addenquiry.putExtra("clientidpassed", clientid);
                addenquiry.putExtra("clientname_checkin", clientname);
                addenquiry.putExtra("function", function);
                startActivity(addenquiry);

            }
        });

        editclient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addenquiry = new Intent(getApplicationContext(), ClientEditActivity.class);
                addenquiry.putExtra("activity", "editclientfrom_checkin");
                addenquiry.putExtra("clientid_checkin", clientid);
                addenquiry.putExtra("clientname_checkin", clientname);
                addenquiry.putExtra("function", function);
                addenquiry.putExtra("is_edit", true);
                startActivity(addenquiry);
                finish();
            }
        });

        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen for this client, passing the session's company id as a
                // string and enquiry id "0".
                Intent addclient = new Intent(Client_checkedin_Activity.this, NewHistoryActivity.class);
                addclient.putExtra("pagename", "Checkin");
                addclient.putExtra("function", function);
                addclient.putExtra("client_id", clientid);
                addclient.putExtra("enquiry_id", "0");
                addclient.putExtra("company_id", String.valueOf(sessionLite.getliteCompanyid()));
                startActivity(addclient);
            }
        });

        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty function and Clientid, so the to-do screen is opened without
                // reference to this client.
                Intent addclient = new Intent(Client_checkedin_Activity.this, TodoDetActivity.class);
                addclient.putExtra("pagename", "main");
                addclient.putExtra("function", "");
                addclient.putExtra("Clientid", "");
                startActivity(addclient);
            }
        });

        attendancecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addclient = new Intent(Client_checkedin_Activity.this, ReportActivity.class);
                startActivity(addclient);
            }
        });
        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service screen with the session user id, "activities" set to "2" and
                // an empty date range and service type.
                Intent addclient = new Intent(Client_checkedin_Activity.this, ServiceActivity.class);
                addclient.putExtra("enquiryid","0");
                addclient.putExtra("activity","Homeactivity");
                addclient.putExtra("userid", String.valueOf(sessionLite.getliteUserid()));
                addclient.putExtra("activities", "2");
                addclient.putExtra("fromdate", "");
                addclient.putExtra("todate", "");
                addclient.putExtra("servicetype", "");
                startActivity(addclient);
            }
        });

        gpsLocation = new GpsLocation(this);
        gpsLocation.requestLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume keeps the figures current after returning from a list or
        // history screen.
        getClientdata();
    }

    /**
     * Takes a color resource id, not a color value. The status bar is only tinted on Lollipop and
     * later, because setStatusBarColor exists from API 21; the action bar is tinted on every
     * version.
     */
    public void changeColor(int color) {
        //change color on action bar and status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(color)));
    }

    public void getClientdata() {
        // The request path is the base URL followed by the client id and a literal "/null"
        // segment.
        String Url = Config.CLIENT_DATA_URL + clientid + "/null";
        StringRequest strReq = new StringRequest(Request.Method.GET, Url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Expects an object whose "clients" object holds total_enq, closed_enq,
                    // grand_total, advance and created_date. A missing key throws JSONException,
                    // which is handled by the toast below.
                    outerobject = new JSONObject(response);
                    clientdetailsobject = outerobject.getJSONObject("clients");

                    String total_enquiries = clientdetailsobject.getString("total_enq");
                    String closed_enquiries = clientdetailsobject.getString("closed_enq");
                    String tvtotalamount1 = clientdetailsobject.getString("grand_total");
                    String tvpaidamount1 = clientdetailsobject.getString("advance");
                    String tvcreateddate1 = clientdetailsobject.getString("created_date");

                    // Keeps only the date before the first space. For example, "2018-03-05
                    // 10:20:00" becomes "2018-03-05" and is shown as "05-03-2018".
                    String[] temp = tvcreateddate1.split(" ");
                    String datefromdatabase = temp[0];
                    String tvcreateddate1final = "";
                    // An all-zero date cannot be shown as a real day, so the field is left empty.
                    if (datefromdatabase.equals("0000-00-00")) {
                        tvcreateddate1final = "";
                    } else {
                        //convert 2018-01-01 to 01-01-2018
                        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
                        // A ParseException jumps to the catch below, where it is only printed. The
                        // text views set after this point then keep their previous values.
                        Date date = spf.parse(datefromdatabase);
                        spf = new SimpleDateFormat("dd-MM-yyyy");
                        tvcreateddate1final = spf.format(date);
                    }
                    tvcreateddate.setText(tvcreateddate1final);


                    // DecimalFormat uses the interval after the last comma, so this groups by
                    // threes. For example, 1234567 is shown as "1,234,567".
                    DecimalFormat decimalFormat1 = new DecimalFormat("##,##,##0");
                    tvtotalenquiries.setText("" + total_enquiries);
                    tvclosedenquiries.setText(closed_enquiries);

                    // A JSON null amount comes back from getString as the text "null" and is shown
                    // as "0".
                    if (tvtotalamount1.equals("null")) {
                        tvtotalamount.setText("0");
                    } else {
                        double tvtotalamount1long = Double.parseDouble(tvtotalamount1);
                        tvtotalamount.setText("" + decimalFormat1.format(tvtotalamount1long));
                    }

                    if (tvpaidamount1.equals("null")) {
                        tvpaidamount.setText("0");
                    } else {
                        double tvpaidamount1long = Double.parseDouble(tvpaidamount1);
                        tvpaidamount.setText("" + decimalFormat1.format(tvpaidamount1long));
                    }

                    // The balance is only computed when both amounts are present. For example,
                    // total 5000 and paid 1500 give 3500, shown as "3,500".
                    if (tvtotalamount1.equals("null") || tvpaidamount1.equals("null")) {
                        tvbalanceamount.setText("0");
                    } else {
                        double balance = Double.parseDouble(tvtotalamount1) - Double.parseDouble(tvpaidamount1);
                        tvbalanceamount.setText("" + decimalFormat1.format(balance));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Client_checkedin_Activity.this, "json" + e.toString(), Toast.LENGTH_SHORT).show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            // On error the user is told, and the screen keeps whatever figures it last showed.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Client_checkedin_Activity.this, "Could not load client details", Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_client_checkedin, menu);
        MenuItem menuItem = menu.findItem(R.id.menuitemcheckoutbuttonid);
        // Checkout only makes sense while checked in, so the item is hidden in both view modes.
        if(function.equals("as_clientview") ||  function.equals("as_clientview_fromcallreport")){
            menuItem.setVisible(false);
        }
        else {
            menuItem.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menuitemcheckoutbuttonid:
                // Hands the same client and mode to the checkout summary, then finishes. This is
                // the only exit from checked-in mode besides the card actions that finish the
                // screen.
                Intent intent7 = new Intent(this, Checkout_summary_Activity.class);
                intent7.putExtra("checkouttype", "client");
                intent7.putExtra("clientidiscoming", clientid);
                intent7.putExtra("clientnameiscoming", clientname);
                intent7.putExtra("function", function);
                startActivity(intent7);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // A plain view goes back normally. A view opened from the call report restarts that screen
        // instead. Checked-in mode refuses to leave.
        if (function.equals("as_clientview")) {
            super.onBackPressed();
        }
        else if (function.equals("as_clientview_fromcallreport")) {
            // Reopens the call report screen with "clientscard" as its origin and finishes this
            // one, instead of relying on the back stack.
            Intent intent = new Intent(this, CallReportActivity.class);
            intent.putExtra("fromwhere", "clientscard");
            intent.putExtra("activity", "");
            startActivity(intent);
            finish();
        }
        else {
            // The user stays here until checking out from the menu.
            Toast.makeText(this, "Please check-out to go back", Toast.LENGTH_SHORT).show();
        }
    }
}
