/*
 * Shows the app's version and, when a newer build is known, a blinking notice with an underlined
 * link to the app's Google Play page. The decision rests on two values held in the Utils
 * singleton, so they must be set before this screen opens to have any effect.
 */
package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Utils;

public class AboutUsActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        TextView updateTV = findViewById(R.id.id_update_version);
        // ORs the underline flag into the existing paint flags so the other flags are kept.
        updateTV.setPaintFlags(updateTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        TextView newVersionTV = findViewById(R.id.id_new_version_available);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);


        // Both views start hidden, and only the two checks below can reveal them.
        updateTV.setVisibility(View.GONE);
        newVersionTV.setVisibility(View.GONE);

        TextView appVersionName = findViewById(R.id.id_app_version);
        appVersionName.setText("6.0.0");


        // Hard-coded build number. With a stored Play Store code of 225, the test 224 < 225 shows
        // the notice; a stored code of 224 or less leaves it hidden.
        int appVersionCode = 224;

        if (appVersionCode < Utils.getInstance().getTodoAppVersionPlayStore()) {
            updateTV.setVisibility(View.VISIBLE);
            newVersionTV.setVisibility(View.VISIBLE);
            newVersionTV.startAnimation(animation);
        }

        // This check is independent of the version comparison. If both are true, the views are
        // shown again and the blink restarts, with the same visible result.
        if (Utils.getInstance().isVersionChanged()) {
            updateTV.setVisibility(View.VISIBLE);
            newVersionTV.setVisibility(View.VISIBLE);
            newVersionTV.startAnimation(animation);
        }

        updateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the store details address from getPackageName(), so it points at whatever
                // package this build runs as.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework the Up press was handled after the screen finished.
        finish();
        return true;
    }


}
