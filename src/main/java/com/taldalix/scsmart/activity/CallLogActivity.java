/*
 * Reads up to the 100 most recent device call-log entries and lists them. A tap on a row's
 * add-client or add-enquiry area opens an edit screen prefilled with that call's number and cached
 * name. onCreate builds the RecyclerView and adapter around callInfoList, then checkPermission
 * picks the route: with READ_CALL_LOG granted it goes straight to getCallDetails through
 * proceedAfterPermission; otherwise it shows a rationale dialog or asks directly.
 * onRequestPermissionsResult resumes the same path when the permission is granted. getCallDetails
 * turns each cursor row into a CallInfo with a formatted date, an hh:mm:ss duration and a type
 * code, then hands the filled list to the adapter.
 */
package com.taldalix.scsmart.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.adapter.CallLogAdapter;
import com.taldalix.scsmart.adapter.CallReportAdapter;
import com.taldalix.scsmart.bean.CallInfo;
import com.taldalix.scsmart.bean.CallLogBean;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CallLogActivity extends AppCompatActivity {

    private CallReportAdapter callReportAdapter;
    private static final String TAG = "CallLogActivity";
    private List<CallInfo> callInfoList;
    private List<CallLogBean> callLogBeanList = new ArrayList<>();
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the
     * READ_CALL_LOG request.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    private CallLogAdapter cAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_log);

        // Guarded because getSupportActionBar returns null when the theme provides no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Call Log");
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        callInfoList = new ArrayList<>();
        callReportAdapter = new CallReportAdapter(this, callInfoList);
        // The listener receives the tapped child view, and the switch acts on its id. Only the two
        // add layouts react; any other id falls through with no action.
        callReportAdapter.setOnItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.id_item_add_client_layout:
                        Intent intent = new Intent(CallLogActivity.this, ClientEditActivity.class);
                        intent.putExtra("activity", "call_log");
                        intent.putExtra("function", "");
                        // The row's number and cached name are passed as extras. The cached name
                        // can be null when the call log holds no contact name for the number.
                        intent.putExtra("client_no", callInfoList.get(position).call_number);
                        intent.putExtra("contact_name", callInfoList.get(position).user_name);
                        startActivity(intent);
                        break;
                    case R.id.id_item_add_enquiry_layout:
                        // Clears the shared order-selected flag before opening the enquiry form
                        // with Enquiryid "0".
                        Utils.getInstance().setOrderSelected(false);
                        Intent ai = new Intent(getApplicationContext(), OrderEnquiryAddActivity.class);
                        ai.putExtra("Enquiryid", "0");
                        ai.putExtra("activity", "enquiry");
                        ai.putExtra("function", "call_log");
                        ai.putExtra("client_no", callInfoList.get(position).call_number);
                        ai.putExtra("contact_name", callInfoList.get(position).user_name);
                        startActivity(ai);
                        break;
                }
            }
        });
        recyclerView.setAdapter(callReportAdapter);

        // Permission is checked last, after the adapter is attached, so rows loaded on an
        // immediate grant have somewhere to go.
        checkPermission();
    }

    private void checkPermission() {
        // There are three outcomes. If granted, loading starts at once. If denied before and a
        // rationale may be shown, an explanation dialog comes first. Otherwise the system prompt
        // appears directly.
        if (ActivityCompat.checkSelfPermission(CallLogActivity.this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(CallLogActivity.this, Manifest.permission.READ_CALL_LOG)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(CallLogActivity.this);
                // Not cancelable, so the user must choose Grant, which asks again, or Cancel,
                // which closes the screen.
                builder.setCancelable(false);
                builder.setTitle("Need Permission");
                builder.setMessage("This app need permission to access call log.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(CallLogActivity.this, new String[]{Manifest.permission.READ_CALL_LOG}, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                builder.show();

            } else {

                ActivityCompat.requestPermissions(CallLogActivity.this, new String[]{Manifest.permission.READ_CALL_LOG}, PERMISSION_CALLBACK_CONSTANT);
            }
        } else {
            proceedAfterPermission();
        }
    }

    private void proceedAfterPermission() {

        ContentResolver cr = getContentResolver();
        getCallDetails(cr);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CALLBACK_CONSTANT: {
                // Starts false, so an empty result array, which Android delivers when the request
                // is interrupted, counts as not granted. Any single denied entry resets the flag
                // and stops the loop.
                boolean allgranted = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allgranted = true;
                    } else {
                        allgranted = false;
                        break;
                    }
                }

                if (allgranted) {

                    proceedAfterPermission();

                } else {
                    // If a rationale can still be shown, the user is asked again through a dialog.
                    // If not, as after "don't ask again", a toast appears and the screen closes.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALL_LOG)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CallLogActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle("Allow Permissions");
                        builder.setMessage("This app needs all these permissions for proper funtioning.");
                        builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                ActivityCompat.requestPermissions(CallLogActivity.this, new String[]{Manifest.permission.READ_CALL_LOG}, PERMISSION_CALLBACK_CONSTANT);
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void getCallDetails(ContentResolver cr) {
        Uri contacts = CallLog.Calls.CONTENT_URI;
        // Rechecked here because the query throws SecurityException without the permission.
        // Returning early leaves the list empty.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        try {
            // The limit goes in the URI's limit parameter, so the provider returns at most the 100
            // most recent calls; newer providers reject a limit inside the sort order.
            Cursor managedCursor = cr.query(contacts.buildUpon().appendQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY, "100").build(), null, null,
                    null, CallLog.Calls.DATE + " DESC");

            // starts a new query and returns a Cursor object
            int numbercount = managedCursor == null ? 0 : managedCursor.getCount();

            // A null cursor counts as zero rows, so nothing is added and the adapter is not
            // touched.
            if (numbercount > 0) {

                // Column indexes are looked up once, before the loop, and reused for every row.
                int nameIndex = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
                int numberIndex = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                int callTypeIndex = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
                int dateIndex = managedCursor.getColumnIndex(CallLog.Calls.DATE);
                int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);

                while (managedCursor.moveToNext()) {

                    String userName = managedCursor.getString(nameIndex);
                    String callnumber = managedCursor.getString(numberIndex);
                    String callType = managedCursor.getString(callTypeIndex);
                    String callDate = managedCursor.getString(dateIndex);

                    // DATE holds epoch milliseconds, read as a string and parsed to a long.
                    Date callDayTime = new Date(Long.valueOf(callDate));

                    // English locale with a 12-hour clock and AM/PM, giving weekday abbreviation,
                    // day, month abbreviation, year, then time.
                    String dateString = new SimpleDateFormat("EEE dd MMM yyyy hh:mm a", Locale.ENGLISH).format(callDayTime);
                    String callDuration = managedCursor.getString(durationIndex);
                    String dir = null;
                    // DURATION is in seconds and is multiplied by 1000 for TimeUnit, so 3725 s gives
                    // "01:02:05". The int multiplication overflows above about 2147483 seconds.
                    String durationHhmmss = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(Integer.parseInt(callDuration) * 1000),
                            TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(callDuration) * 1000) % 60,

                            TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(callDuration) * 1000) -

                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Integer.parseInt(callDuration) * 1000)), Locale.ENGLISH);

                    // TYPE is parsed as an int. Types other than the three matched here leave dir
                    // null.
                    int dircode = Integer.parseInt(callType);

                    switch (dircode) {
                        case CallLog.Calls.OUTGOING_TYPE:
                            dir = "Outgoing";
                            break;

                        case CallLog.Calls.INCOMING_TYPE:
                            dir = "Incoming";
                            break;

                        case CallLog.Calls.MISSED_TYPE:
                            dir = "Missed";
                            break;
                    }

                    CallInfo callInfo = new CallInfo();
                    callInfo.call_number = callnumber;
                    callInfo.user_name = userName;
                    // other call types (rejected, blocked, voicemail) fall back to "3"
                    callInfo.call_type_id = "Incoming".equals(dir) ? "1" : "Outgoing".equals(dir) ? "2" : "3";
                    callInfo.call_duration = durationHhmmss;
                    callInfo.call_date_time = dateString;
                    // Rows accumulate in callInfoList and reach the adapter only after the loop,
                    // through addAll.
                    callInfoList.add(callInfo);
                }

                managedCursor.close();
                // The whole list is handed over once after the loop, so all rows arrive with a
                // single notifyDataSetChanged.
                callReportAdapter.addAll(callInfoList);
                callReportAdapter.notifyDataSetChanged();
            }
        } catch (SecurityException e) {
            // A SecurityException is caught and logged on its own, and no rows are handed to the
            // adapter.
            Log.e("Security Exception", "User denied call log permission");
        } catch (Exception e) {
            // Any other exception inside the loop, such as a value that does not parse as a
            // number, skips addAll and the redraw, and is only logged.
            Log.e("Exception", "User denied call log permission");
        }
    }
}
