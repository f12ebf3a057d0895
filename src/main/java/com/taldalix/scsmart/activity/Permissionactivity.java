/*
 * Shows a fixed list of five permission names in a vertical list with dividers, each row drawn by
 * PermissionAdapter. The list is built once in onCreate and is not changed afterwards in this
 * class. The Up arrow in the action bar acts as back.
 */
package com.taldalix.scsmart.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.adapter.PermissionAdapter;
import com.taldalix.scsmart.bean.Permissionbean;

import java.util.ArrayList;
import java.util.List;

public class Permissionactivity extends AppCompatActivity {

    RecyclerView recyclerview;
    List<Permissionbean> list;
    String getpermissions;
    RadioButton radiobuttonon,radiobuttonoff;
    PermissionAdapter permissionadapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissionactivity);
        // getSupportActionBar is used without a null check, so the activity theme must provide an
        // action bar.
        getSupportActionBar().setTitle("Permission");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        radiobuttonon = (RadioButton)findViewById(R.id.onradiobutton);
        radiobuttonoff = (RadioButton)findViewById(R.id.offradiobutton);
        list=new ArrayList<>();

        // The order added here is the order of the rows on screen.
        list.add(new Permissionbean("Camera"));
        list.add(new Permissionbean("Contacts"));
        list.add(new Permissionbean("Location"));
        list.add(new Permissionbean("Phone"));
        list.add(new Permissionbean("Storage"));

        permissionadapter=new PermissionAdapter(Permissionactivity.this,list);
        recyclerview.setLayoutManager(new LinearLayoutManager(Permissionactivity.this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new DividerItemDecoration(Permissionactivity.this, DividerItemDecoration.VERTICAL));


        recyclerview.setAdapter(permissionadapter);
        permissionadapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

        @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no return after onBackPressed, so the selection still reaches the superclass
        // and its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
