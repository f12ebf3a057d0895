/*
 * Shows a static enquiry form layout with an up arrow and a menu. Its two spinners each get a
 * one-entry adapter, so the only entry acts as the field's visible label.
 */
package com.taldalix.scsmart.activity;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.taldalix.scsmart.R;

public class Demodesignactivity extends AppCompatActivity {

    Spinner spgender,spscheme;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demodesignactivity);
        spgender = (Spinner) findViewById(R.id.spgenderid);
        spscheme = (Spinner) findViewById(R.id.txtspinnerid);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Enquiry");

        // The adapter holds a single string, so the spinner shows "Gender" and offers no other
        // choice. The scheme spinner below works the same way.
        ArrayAdapter<String> morningAdapter = new ArrayAdapter<String>(this,
               android.R.layout.simple_spinner_dropdown_item, new String[]{"Gender"});
        spgender.setAdapter(morningAdapter);

        ArrayAdapter<String> morningAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, new String[]{"Scheme"});
        spscheme.setAdapter(morningAdapter1);




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The demo menu is only inflated; selecting its items is left to the default handling.
        getMenuInflater().inflate(R.menu.demoactivitymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
