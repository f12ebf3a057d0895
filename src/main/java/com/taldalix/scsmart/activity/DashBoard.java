/*
 * Shows the activity_dash_board layout and has no logic of its own.
 */
package com.taldalix.scsmart.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taldalix.scsmart.R;

public class DashBoard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
    }
}
