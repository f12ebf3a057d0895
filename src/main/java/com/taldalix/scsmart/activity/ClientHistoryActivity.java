/*
 * Loads history entries for the client and enquiry ids passed in the intent through
 * apiInterface.getHistoryData. It shows one of three states: the list, a nothing-to-show text for
 * an empty list or an HTTP error, or a no-internet text when the request fails. The progress bar
 * shows from creation until a reply or failure arrives, and each outcome hides it.
 */
package com.taldalix.scsmart.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Adapters.HistoryAdapter;
import com.taldalix.scsmart.Model.HistoryResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.adapter.ClientHistoryAdapter;
import com.taldalix.scsmart.bean.ClientHistoryBean;
import com.taldalix.scsmart.session.SessionLite;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientHistoryActivity extends AppCompatActivity {
    RecyclerView clienthistoryrecycler;
    ArrayList<ClientHistoryBean> clienthistorylist = new ArrayList<>();
    ClientHistoryAdapter    clientHistoryAdapter;
    ClientHistoryBean clientHistoryBean;
    HistoryAdapter historyAdapter;
    SessionLite sessionLite;
    String company_id,user_id,enquiry_id,client_id,pagename;
    TextView txtnointernet,txtnothingtoshow;
    ProgressBar historyprogress;
    /**
     * Starts empty for the adapter and is replaced by the reply body on success.
     */
    List<HistoryResp> historyRespList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_history);
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("History");
        }


         clienthistoryrecycler=(RecyclerView)findViewById(R.id.recyclerclienthistoryid);
         txtnointernet=(TextView)findViewById(R.id.nointernetforhistoryid);
         txtnothingtoshow=(TextView)findViewById(R.id.nohistorydatafoundid);
         historyprogress=(ProgressBar) findViewById(R.id.progressclienthistoryid);
        clienthistoryrecycler.setHasFixedSize(true);
        clienthistoryrecycler.setLayoutManager(new LinearLayoutManager(this));

        historyAdapter=new HistoryAdapter(this,historyRespList);
        clienthistoryrecycler.setAdapter(historyAdapter);
        sessionLite=new SessionLite(ClientHistoryActivity.this);
        // company_id and user_id come from the session. client_id and enquiry_id come from intent
        // extras and are null when an extra is missing, since getStringExtra returns null for
        // absent keys.
        company_id= String.valueOf(sessionLite.getliteCompanyid());
         user_id= String.valueOf(sessionLite.getliteUserid());
        client_id=getIntent().getStringExtra("client_id");
        enquiry_id=getIntent().getStringExtra("enquiry_id");
        pagename=getIntent().getStringExtra("pagename");
        // The request is enqueued before these visibility calls. Retrofit on Android delivers
        // callbacks on the main thread, which is busy running onCreate, so the loading state is
        // set before any reply changes it.
        getHistoryData();
        clienthistoryrecycler.setVisibility(View.GONE);
        txtnointernet.setVisibility(View.GONE);
        txtnothingtoshow.setVisibility(View.GONE);
        historyprogress.setVisibility(View.VISIBLE);

    }
    private void getHistoryData()
    {
        // The session's company_id goes in the second position; the client id and enquiry id from
        // the intent fill the first and third.
        Call<List<HistoryResp>> call=BaseActivity.apiInterface.getHistoryData(client_id,company_id,enquiry_id,"0");
        call.enqueue(new Callback<List<HistoryResp>>() {
            @Override
            public void onResponse(Call<List<HistoryResp>> call, Response<List<HistoryResp>> response) {
                if(response.isSuccessful())
                {
                    // The reply list replaces the field and is handed to the adapter through
                    // setList before the refresh. An empty reply takes the nothing-to-show branch.
                    historyRespList=response.body();
                    if(historyRespList.size()>0)
                    {
                        historyAdapter.setList(historyRespList);
                        historyAdapter.notifyDataSetChanged();
                        clienthistoryrecycler.setVisibility(View.VISIBLE);
                        txtnointernet.setVisibility(View.GONE);
                        txtnothingtoshow.setVisibility(View.GONE);
                    }
                    else {
                        clienthistoryrecycler.setVisibility(View.GONE);
                        txtnointernet.setVisibility(View.GONE);
                        txtnothingtoshow.setVisibility(View.VISIBLE);
                    }

                    // The progress bar is hidden here on success; an HTTP error or a failure hides
                    // it in its own branch with a message.
                    historyprogress.setVisibility(View.GONE);
                }
                else {
                    clienthistoryrecycler.setVisibility(View.GONE);
                    txtnointernet.setVisibility(View.GONE);
                    txtnothingtoshow.setVisibility(View.VISIBLE);
                    historyprogress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<HistoryResp>> call, Throwable t) {
                // A transport failure shows the no-internet text, unlike an HTTP error, which
                // shows the nothing-to-show text.
                clienthistoryrecycler.setVisibility(View.GONE);
                txtnothingtoshow.setVisibility(View.GONE);
                txtnointernet.setVisibility(View.VISIBLE);
                historyprogress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish runs after the default back handling, so the activity is finished on back.
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow is routed through onBackPressed, and then the superclass
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
