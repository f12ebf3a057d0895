/*
 * Shows a list of mails fetched by one Volley GET request to Config.GET_MAIL_LIST when the screen
 * is created. onCreate builds the list view, shows only the progress bar and starts loadmaillist.
 * The response or error listener then decides which one of the four views stays visible: the
 * progress bar, the no-connection text, the no-mails text or the list. Each JSON object in the
 * reply becomes an EmaillistBean in emaillist, which a new Maillist_Adapter then displays. The Up
 * arrow in the action bar is routed through onBackPressed, which closes the activity.
 */
package com.taldalix.scsmart.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.adapter.Maillist_Adapter;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.bean.EmaillistBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MailListActivity extends AppCompatActivity {

    /**
     * Backs the adapter. onCreate creates it empty, and each successful reply appends its items to
     * it.
     */
    List<EmaillistBean> emaillist;
    RecyclerView recycleremaillist;
    ProgressBar progressmaillist;
    TextView nointernet,nomailsyet;
    JSONArray responsearray;
    Maillist_Adapter maillist_adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_list);
        emaillist=new ArrayList<>();

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("Mails");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recycleremaillist = (RecyclerView) findViewById(R.id.rvMaillistid);
        progressmaillist = (ProgressBar) findViewById(R.id.progressmaillistid);
        nointernet = (TextView) findViewById(R.id.txtnointernetid);
        nomailsyet = (TextView) findViewById(R.id.txtnomailsid);
        recycleremaillist.setHasFixedSize(true);
        recycleremaillist.setLayoutManager(new LinearLayoutManager(this));
        recycleremaillist.setItemAnimator(new DefaultItemAnimator());
        recycleremaillist.addItemDecoration(new DividerItemDecoration(MailListActivity.this, DividerItemDecoration.VERTICAL));

        String urldata = Config.GET_MAIL_LIST;
        // Only the progress bar is visible until a listener in loadmaillist decides which view
        // replaces it.
        progressmaillist.setVisibility(View.VISIBLE);
        nointernet.setVisibility(View.GONE);
        nomailsyet.setVisibility(View.GONE);
        recycleremaillist.setVisibility(View.GONE);
        loadmaillist(urldata);
    }

/**
 * Adds the request to the app-wide queue held by AppController and returns at once; the result
 * arrives later in one of the two listeners. The reply must be a JSON array of objects, each with
 * from_id, subject and mail_date_time as strings.
 */
public void loadmaillist(String url)
{
    StringRequest strReq = new StringRequest(Request.Method.GET, url,
            new Response.Listener<String>() {

                @Override
                public void onResponse(String response){
                    try{
                        responsearray = new JSONArray(response);
                        // An empty array shows the no-mails text. Otherwise the list view is made
                        // visible before it is filled, and its adapter is only set after the loop.
                        if(responsearray.length()==0)
                        {
                            progressmaillist.setVisibility(View.GONE);
                            nointernet.setVisibility(View.GONE);
                            nomailsyet.setVisibility(View.VISIBLE);
                            recycleremaillist.setVisibility(View.GONE);
                        }
                        else {
                            progressmaillist.setVisibility(View.GONE);
                            nointernet.setVisibility(View.GONE);
                            nomailsyet.setVisibility(View.GONE);
                            recycleremaillist.setVisibility(View.VISIBLE);
                        }
                        // Items keep reply order, so an array of three objects adds three beans in
                        // that order.
                        for (int i = 0; i < responsearray.length(); i++) {
                            String fromid = responsearray.getJSONObject(i).getString("from_id");
                            String subject = responsearray.getJSONObject(i).getString("subject");
                            String date = responsearray.getJSONObject(i).getString("mail_date_time");
                            EmaillistBean emaillistBean=new EmaillistBean(fromid,subject,date);
                            emaillist.add(emaillistBean);
                        }
                            // A new adapter is created and set on every reply, so the list shows
                            // all of emaillist at that point.
                            maillist_adapter = new Maillist_Adapter(MailListActivity.this,emaillist);
                            maillist_adapter.notifyDataSetChanged();
                            recycleremaillist.setAdapter(maillist_adapter);

                    } catch (JSONException e) {
                        // A reply that is not a JSON array, or an object missing one of the three
                        // keys, ends here and shows the parser message in a long toast.
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }

                }
            }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Any Volley error ends here, whether a network failure, a timeout or an HTTP error
            // status, and each one shows the no-connection text.
            progressmaillist.setVisibility(View.GONE);
            nointernet.setVisibility(View.VISIBLE);
            nomailsyet.setVisibility(View.GONE);
            recycleremaillist.setVisibility(View.GONE);
        }
    });
    AppController.getInstance().addToRequestQueue(strReq);
}
 @Override
    public void onBackPressed() {
        super.onBackPressed();
//self destroy
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {

            // The Up arrow enabled in onCreate behaves like the back button, and the event is
            // reported as consumed.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
