/*
 * Sets up a vertical, divided list for documents, sets the title and up arrow, and stores the
 * caller's "pagename" extra. onBackPressed uses pagename to decide which list screen to reopen
 * after closing. The menu's camera item either asks for the camera permission or, once it is
 * granted, starts the system image capture. The up arrow goes through the same back handling as
 * the hardware back key.
 */
package com.taldalix.scsmart.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentsActivity extends AppCompatActivity {

    public static final int EXTERNAL_STORAGE_PERMISSION_CALLBACK_CONSTANT = 200;

    RecyclerView recyclerView;

    JSONArray uploadarray;
    JSONObject uploadobject1, uploadobject, uploadobject2, uploadobject3;
    String extstring,encodestring;

    String page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.documentlistactivity);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // This list view is the one that receives the layout manager, animator and divider below.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewdocuments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size means changes to the list's contents do not make the RecyclerView re-measure
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Documents");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
/*extracting data*/
        Intent intent = getIntent();
        // Read here and compared in onBackPressed, so every caller is expected to supply pagename.
        page = intent.getStringExtra("pagename");

    }

    @Override
    public void onBackPressed() {
       // The screen is closed first and the matching list screen is started afterwards. An
       // unmatched pagename just closes the screen.
       super.onBackPressed();
        finish();

        // Clients list callers are sent back with fromwhere "clientscard".
        if(page.equals("fromclientlist")){
            Intent addorder1 = new Intent(getApplicationContext(), ClientsListActivity.class);
            addorder1.putExtra("fromwhere", "clientscard");
            startActivity(addorder1);
        }
        else if(page.equals("enquirylist_fromclient")){
            // The four order and enquiry values each reopen OrderEnquiryListActivity, passing the
            // same string as its "activity" extra. For example, "orderlist" produces activity
            // "orderlist".
            Intent intenq = new Intent(getApplicationContext(), OrderEnquiryListActivity.class);
            intenq.putExtra("activity", "enquirylist_fromclient");
            intenq.putExtra("clientidpassed", getIntent().getStringExtra("client_id"));
            startActivity(intenq);


        }
        else if(page.equals("orderlist_fromclient")){
            Intent orderlist = new Intent(getApplicationContext(), OrderEnquiryListActivity.class);
            orderlist.putExtra("activity", "orderlist_fromclient");
            orderlist.putExtra("clientidpassed", getIntent().getStringExtra("client_id"));
            startActivity(orderlist);


        }
        else if(page.equals("orderlist")){
            Intent orderlist = new Intent(getApplicationContext(), OrderEnquiryListActivity.class);
            orderlist.putExtra("activity", "orderlist");
            startActivity(orderlist);

        }
        else if(page.equals("enquirylist")){
            Intent enqlist = new Intent(getApplicationContext(), OrderEnquiryListActivity.class);
            enqlist.putExtra("activity", "enquirylist");
            startActivity(enqlist);

        }




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_documents, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the up arrow through the same pagename-based navigation as the back key.
                onBackPressed();
                return true;
            case R.id.cameramenuitemid:
                /****runtime camera permission**********/
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission, this branch only makes the request under code 522.
                    // The camera opens on a later tap, once the permission has been granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 522);
                }

                else{
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Starts the system camera under request code 8595.
                    startActivityForResult(takePictureIntent, 8595);
                }
                return true;


            default:

                // Returning true consumes every other item without passing it to the superclass.
                return true;
        }
    }
 }
