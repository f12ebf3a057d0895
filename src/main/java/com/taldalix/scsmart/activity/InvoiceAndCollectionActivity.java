/*
 * Shows a user's quarterly target figures for the current year in two tabs, invoice and
 * collection, fetched from the target API. onCreate reads the user and company ids from
 * SessionLite, binds the forty quarter TextViews and loads the invoice figures. Each tab click
 * calls getTargetMethod with its index, highlights its own header and shows only its own layout.
 * getTargetMethod sends the request, and its callback copies quarters one to four of the list
 * element at that index into both sets of TextViews. A loading indicator covers the wait, and
 * errors end in a toast.
 */
package com.taldalix.scsmart.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.taldalix.scsmart.Model.TargetResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceAndCollectionActivity extends AppCompatActivity {
    /**
     * UserId and CompanyId are filled once from SessionLite in onCreate, while Year and Type are
     * set again on every getTargetMethod call.
     */
    String UserId,CompanyId, CId,Type;
    String  Year,Currentyear;
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Replaced by the response body on each successful call; the element at index calltype is the
     * one that feeds the screen.
     */
    public List<TargetResp> TargetList;
    LinearLayout linearlayoutinvoice,linearlayoutcollection,invoicelayout,collectionlayout;
    /**
     * The txtq and txtcq sets each hold the target, achieved, A, B and C values for the four
     * quarters, and getTargetMethod writes both sets from the same list element.
     */
    TextView txtq1target,txtq1achieve,txtq1a,txtq1b,txtq1c,txtq2target,txtq2achieve,txtq2a,txtq2b,txtq2c,txtq3target,txtq3achieve,txtq3a,txtq3b,txtq3c,txtq4target,txtq4achieve,txtq4a,txtq4b,txtq4c
            ,txtcq1target,txtcq1achieve,txtcq1a,txtcq1b,txtcq1c,txtcq2target,txtcq2achieve,txtcq2a,txtcq2b,txtcq2c,txtcq3target,txtcq3achieve,txtcq3a,txtcq3b,txtcq3c
    ,txtcq4target,txtcq4achieve,txtcq4a,txtcq4b,txtcq4c;
    SessionLite sessionLite;
    String targetTypeLabel;
    /**
     * These are list indexes, not codes sent to the server: 0 picks the first element of the
     * response and 1 picks the second.
     */
    int invoiceCallType = 0;
    int collectionCallType = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_and_collection);
        avLoadingIndicatorView = (AVLoadingIndicatorView)findViewById(R.id.id_avi_progressbar);
        getSupportActionBar().setTitle("Target");

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Formatting today's date with yyyy-MM-dd puts the year in the first four characters,
        // which getTargetMethod cuts out, so 2025-01-09 gives 2025.
        Date c = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);

        // Holds a full date such as "2024-03-15"; its year is sent with each request.
        Currentyear = formattedDate;
        Log.d("currentyear",Currentyear);

        // The ids come from the stored session and are turned into strings with String.valueOf so
        // they can be passed as request parameters.
        sessionLite = new SessionLite(this);
        UserId = String.valueOf(sessionLite.getliteUserid());
        Log.d("Userid", UserId);


        // Starts empty so the field is not null before the first response arrives.
        TargetList = new ArrayList<>();
        CompanyId = String.valueOf(sessionLite.getliteCompanyid());

        Log.d("Companyid", CompanyId);

        linearlayoutinvoice = (LinearLayout) findViewById(R.id.linearlayoutinvoice);
        linearlayoutcollection = (LinearLayout) findViewById(R.id.linearlayoutcollection);
        invoicelayout = (LinearLayout) findViewById(R.id.invoicelayout);
        collectionlayout = (LinearLayout) findViewById(R.id.collectionlayout);

        // Each findViewById result is cast to its widget type; each id must exist in
        // activity_invoice_and_collection, or the later setText calls fail inside the callback.
        txtq1target = (TextView) findViewById(R.id.txt_q1target);
        txtq1achieve = (TextView) findViewById(R.id.txt_q1achieve);
        txtq1a = (TextView) findViewById(R.id.txt_q1a);
        txtq1b = (TextView) findViewById(R.id.txt_q1b);
        txtq1c = (TextView) findViewById(R.id.txt_q1c);

        txtq2target = (TextView) findViewById(R.id.txt_q2target);
        txtq2achieve = (TextView) findViewById(R.id.txt_q2achieve);
        txtq2a = (TextView) findViewById(R.id.txt_q2a);
        txtq2b = (TextView) findViewById(R.id.txt_q2b);
        txtq2c = (TextView) findViewById(R.id.txt_q2c);

        txtq3target = (TextView) findViewById(R.id.txt_q3target);
        txtq3achieve = (TextView) findViewById(R.id.txt_q3achieve);
        txtq3a = (TextView) findViewById(R.id.txt_q3a);
        txtq3b = (TextView) findViewById(R.id.txt_q3b);
        txtq3c = (TextView) findViewById(R.id.txt_q3c);

        txtq4target = (TextView) findViewById(R.id.txt_q4target);
        txtq4achieve = (TextView) findViewById(R.id.txt_q4achieve);
        txtq4a = (TextView) findViewById(R.id.txt_q4a);
        txtq4b = (TextView) findViewById(R.id.txt_q4b);
        txtq4c = (TextView) findViewById(R.id.txt_q4c);

        txtcq1target = (TextView) findViewById(R.id.txtc_q1target);
        txtcq1achieve = (TextView) findViewById(R.id.txtc_q1achieve);
        txtcq1a = (TextView) findViewById(R.id.txtc_q1a);
        txtcq1b = (TextView) findViewById(R.id.txtc_q1b);
        txtcq1c = (TextView) findViewById(R.id.txtc_q1c);

        txtcq2target = (TextView) findViewById(R.id.txtc_q2target);
        txtcq2achieve = (TextView) findViewById(R.id.txtc_q2achieve);
        txtcq2a = (TextView) findViewById(R.id.txtc_q2a);
        txtcq2b = (TextView) findViewById(R.id.txtc_q2b);
        txtcq2c = (TextView) findViewById(R.id.txtc_q2c);

        txtcq3target = (TextView) findViewById(R.id.txtc_q3target);
        txtcq3achieve = (TextView) findViewById(R.id.txtc_q3achieve);
        txtcq3a = (TextView) findViewById(R.id.txtc_q3a);
        txtcq3b = (TextView) findViewById(R.id.txtc_q3b);
        txtcq3c = (TextView) findViewById(R.id.txtc_q3c);

        txtcq4target = (TextView) findViewById(R.id.txtc_q4target);
        txtcq4achieve = (TextView) findViewById(R.id.txtc_q4achieve);
        txtcq4a = (TextView) findViewById(R.id.txtc_q4a);
        txtcq4b = (TextView) findViewById(R.id.txtc_q4b);
        txtcq4c = (TextView) findViewById(R.id.txtc_q4c);
        // The first load asks for the invoice element, to match the invoice header highlighted
        // just below.
        getTargetMethod(invoiceCallType);

        linearlayoutinvoice.setBackgroundColor(getResources().getColor(R.color.crm));

        linearlayoutinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request instead of reusing TargetList, then gives its own
                // header the crm color, resets the other header to colorPrimary and shows only its
                // own layout.
                getTargetMethod(invoiceCallType);
                linearlayoutinvoice.setBackgroundColor(getResources().getColor(R.color.crm));
                linearlayoutcollection.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                invoicelayout.setVisibility(View.VISIBLE);
                collectionlayout.setVisibility(View.GONE);
            }
        });

        linearlayoutcollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same steps as the invoice tab but with index 1, so collection
                // figures appear only when the response holds at least two elements.
                getTargetMethod(collectionCallType);
                linearlayoutcollection.setBackgroundColor(getResources().getColor(R.color.crm));
                linearlayoutinvoice.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                collectionlayout.setVisibility(View.VISIBLE);
                invoicelayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * calltype is final because the anonymous callback reads it after this method has returned, so
     * each response fills the views from the element for the tab that was tapped when its request
     * was sent.
     */
    public void getTargetMethod(final int calltype) {

        // The request sends the current year and Type "1", whatever tab or calltype is passed,
        // so calltype only picks which element to show.
        Year = Currentyear.substring(0, 4);
        Type = "1";

            // The indicator is hidden once a response or a failure arrives.
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        // The call is queued and runs in the background; Retrofit delivers onResponse and
        // onFailure later on the Android main thread, which is why the views can be set inside
        // them.
        BaseActivity.apiInterface.getTargetList(UserId, CompanyId, Year, Type).enqueue(new Callback<List<TargetResp>>() {
            @Override
            public void onResponse(Call<List<TargetResp>> call, Response<List<TargetResp>> response) {
                Log.d("response", response.toString());
                try {
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    // An unsuccessful status leaves TargetList and the figures already on screen
                    // unchanged.
                    if (response.isSuccessful()) {
                        TargetList = response.body();
                        // Guards the index: with calltype 1 and a one-element list, 1 + 1 = 2 is
                        // more than the size of 1, so nothing is shown, while a two-element list
                        // lets either tab be filled.
                        if(TargetList.size() >=  (calltype +1)) {
                            Log.d("s1",TargetList.get(calltype).target_type_id);

                            // The txtq and txtcq sets are both written from the same element, so
                            // whichever layout is visible shows this tab's values.
                            txtq1target.setText(String.valueOf(TargetList.get(calltype).q1_target));
                            txtq1achieve.setText(String.valueOf(TargetList.get(calltype).q1_achiv));
                            txtq1a.setText(String.valueOf(TargetList.get(calltype).q1_A));
                            txtq1b.setText(String.valueOf(TargetList.get(calltype).q1_B));
                            txtq1c.setText(String.valueOf(TargetList.get(calltype).q1_C));

                            txtq2target.setText(String.valueOf(TargetList.get(calltype).q2_target));
                            txtq2achieve.setText(String.valueOf(TargetList.get(calltype).q2_achiv));
                            txtq2a.setText(String.valueOf(TargetList.get(calltype).q2_A));
                            txtq2b.setText(String.valueOf(TargetList.get(calltype).q2_B));
                            txtq2c.setText(String.valueOf(TargetList.get(calltype).q2_C));

                            txtq3target.setText(String.valueOf(TargetList.get(calltype).q3_target));
                            txtq3achieve.setText(String.valueOf(TargetList.get(calltype).q3_achiv));
                            txtq3a.setText(String.valueOf(TargetList.get(calltype).q3_A));
                            txtq3b.setText(String.valueOf(TargetList.get(calltype).q3_B));
                            txtq3c.setText(String.valueOf(TargetList.get(calltype).q3_C));

                            txtq4target.setText(String.valueOf(TargetList.get(calltype).q4_target));
                            txtq4achieve.setText(String.valueOf(TargetList.get(calltype).q4_achiv));
                            txtq4a.setText(String.valueOf(TargetList.get(calltype).q4_A));
                            txtq4b.setText(String.valueOf(TargetList.get(calltype).q4_B));
                            txtq4c.setText(String.valueOf(TargetList.get(calltype).q4_C));



                            txtcq1target.setText(String.valueOf(TargetList.get(calltype).q1_target));
                            txtcq1achieve.setText(String.valueOf(TargetList.get(calltype).q1_achiv));
                            txtcq1a.setText(String.valueOf(TargetList.get(calltype).q1_A));
                            txtcq1b.setText(String.valueOf(TargetList.get(calltype).q1_B));
                            txtcq1c.setText(String.valueOf(TargetList.get(calltype).q1_C));

                            txtcq2target.setText(String.valueOf(TargetList.get(calltype).q2_target));
                            txtcq2achieve.setText(String.valueOf(TargetList.get(calltype).q2_achiv));
                            txtcq2a.setText(String.valueOf(TargetList.get(calltype).q2_A));
                            txtcq2b.setText(String.valueOf(TargetList.get(calltype).q2_B));
                            txtcq2c.setText(String.valueOf(TargetList.get(calltype).q2_C));

                            txtcq3target.setText(String.valueOf(TargetList.get(calltype).q3_target));
                            txtcq3achieve.setText(String.valueOf(TargetList.get(calltype).q3_achiv));
                            txtcq3a.setText(String.valueOf(TargetList.get(calltype).q3_A));
                            txtcq3b.setText(String.valueOf(TargetList.get(calltype).q3_B));
                            txtcq3c.setText(String.valueOf(TargetList.get(calltype).q3_C));

                            txtcq4target.setText(String.valueOf(TargetList.get(calltype).q4_target));
                            txtcq4achieve.setText(String.valueOf(TargetList.get(calltype).q4_achiv));
                            txtcq4a.setText(String.valueOf(TargetList.get(calltype).q4_A));
                            txtcq4b.setText(String.valueOf(TargetList.get(calltype).q4_B));
                            txtcq4c.setText(String.valueOf(TargetList.get(calltype).q4_C));

                        }

                    }

                }catch (Exception e) {
                    // Any exception while reading the body lands here and is shown as a toast with
                    // its message, including the one raised by calling size() on a null body.
                    Log.d("e",e.toString());
                    Toast.makeText(InvoiceAndCollectionActivity.this , e.getMessage() , Toast.LENGTH_SHORT).show();
                }
            }
            // Network failures hide the indicator and show a short toast, leaving earlier values in
            // place.
            @Override
            public void onFailure(Call<List<TargetResp>> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                Log.d("e",t.toString());
                Toast.makeText(InvoiceAndCollectionActivity.this , t.getMessage() , Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up goes through onBackPressed, back to the report below.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Up also falls through to the default handling, and that handling's result is returned
        // for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // The default back handling finishes this screen with no extra navigation.
        super.onBackPressed();
    }
}
