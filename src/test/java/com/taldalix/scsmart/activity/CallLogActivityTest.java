package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallLogActivityTest {
    /** The device's call log: rows inserted through the content resolver, answered as the system's provider does. */
    public static class DeviceCalls extends ContentProvider {
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER, date INTEGER, duration INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String order) { return db.query("calls", p, s, a, null, null, order); }
        @Override public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, db.insert("calls", null, v)); }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }

        public static void install() { Robolectric.setupContentProvider(DeviceCalls.class, CallLog.AUTHORITY); }

        /** A call on the phone that ended secondsAgo seconds ago. */
        public static void add(String number, String name, int type, int duration, int secondsAgo) {
            ContentValues v = new ContentValues();
            v.put(CallLog.Calls.NUMBER, number);
            v.put(CallLog.Calls.CACHED_NAME, name);
            v.put(CallLog.Calls.TYPE, type);
            v.put(CallLog.Calls.DURATION, duration);
            v.put(CallLog.Calls.DATE, System.currentTimeMillis() - secondsAgo * 1000L);
            RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
        }
    }

    @Before public void start() throws Exception {
        TestApp.server();
        DeviceCalls.install();
    }

    static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    @Test
    public void phoneCallsListNewestFirstAndOpenANewClientOrEnquiryForTheNumber() throws Exception {
        DeviceCalls.add("9811122233", "Kiran", CallLog.Calls.OUTGOING_TYPE, 3725, 600);
        DeviceCalls.add("9100000001", null, CallLog.Calls.INCOMING_TYPE, 65, 60);
        CallLogActivity a = TestApp.launch(CallLogActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.my_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("00:01:05", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.id_item_duration_txt));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("9811122233", text(row, R.id.id_item_no_txt));
        assertEquals("01:02:05", text(row, R.id.id_item_duration_txt));

        row.findViewById(R.id.id_item_add_client_layout).performClick();
        Intent client = shadowOf(a).getNextStartedActivity();
        assertEquals(ClientEditActivity.class.getName(), client.getComponent().getClassName());
        assertEquals("call_log", client.getStringExtra("activity"));
        assertEquals("9811122233", client.getStringExtra("client_no"));
        assertEquals("Kiran", client.getStringExtra("contact_name"));

        row.findViewById(R.id.id_item_add_enquiry_layout).performClick();
        Intent enquiry = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderEnquiryAddActivity.class.getName(), enquiry.getComponent().getClassName());
        assertEquals("0", enquiry.getStringExtra("Enquiryid"));
        assertEquals("call_log", enquiry.getStringExtra("function"));
        assertEquals("9811122233", enquiry.getStringExtra("client_no"));
    }
}
