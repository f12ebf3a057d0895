/*
 * Shows the enquiry history screen with an up arrow and the title "History", and sends the user to
 * a list screen when they leave. The caller's "pagename" extra, read in onCreate, picks that
 * screen in onBackPressed, so the up arrow and the back key end in the same place.
 */
package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.taldalix.scsmart.R;

public class EnquiryHistoryActivity extends AppCompatActivity {

    String page,Enquiryid;
    ActionBar ab;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_history);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ab = getSupportActionBar();
        ab.setTitle("History");

        // Must be present, because onBackPressed compares it with equals; a value matching none of
        // the five names only finishes this screen.
        page = getIntent().getStringExtra("pagename");

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_lead_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Up is routed through onBackPressed so it opens the same list screen that the back key
        // does.
        this.finish();
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed(){
        // The activity is finished before the next screen is started, so this screen leaves the
        // back stack whichever branch runs.
        EnquiryHistoryActivity.this.finish();

        if (page.equals("fromclientlist")){
            Intent intent = new Intent(getApplicationContext(), ClientsListActivity.class);
            // ClientsListActivity is told it was reached from the client card, while the other
            // four branches open OrderEnquiryListActivity and pass page on unchanged as its
            // "activity" extra.
            intent.putExtra("fromwhere","clientscard");
            startActivity(intent);
        }
        else if (page.equals("enquirylist_fromclient")){
            Intent intent = new Intent(getApplicationContext(), OrderEnquiryListActivity.class);
            intent.putExtra("activity","enquirylist_fromclient");
            startActivity(intent);
        }
        else if (page.equals("orderlist_fromclient")){
            Intent intent = new Intent(getApplicationContext(), OrderEnquiryListActivity.class);
            intent.putExtra("activity","orderlist_fromclient");
            startActivity(intent);
        }

        else if (page.equals("orderlist")){
            Intent intent = new Intent(getApplicationContext(), OrderEnquiryListActivity.class);
            intent.putExtra("activity","orderlist");
            startActivity(intent);
        }
        else if (page.equals("enquirylist")){
            Intent intent = new Intent(getApplicationContext(), OrderEnquiryListActivity.class);
            intent.putExtra("activity","enquirylist");
            startActivity(intent);
        }
    }
}
