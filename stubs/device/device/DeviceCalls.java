/*
 * Stand-in for the device's call log (the system's CallLog provider, which Robolectric lacks): a content provider
 * on CallLog.AUTHORITY that keeps the rows inserted through the content resolver and answers queries as the
 * system's provider does. Tests and run-app (Tour) install it and add calls.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.CallLog;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DeviceCalls extends ContentProvider {
    SQLiteDatabase db;

    @Override public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER, date INTEGER, duration INTEGER)");
        return true;
    }
    /** As the system's provider: its columns only, strict grammar (no limit inside the sort order), the limit from the URI's parameter. */
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String order) {
        SQLiteQueryBuilder q = new SQLiteQueryBuilder();
        q.setTables("calls");
        q.setStrictGrammar(true);
        Map<String, String> columns = new HashMap<>();
        for (String c : new String[] {"_id", "number", "name", "type", "date", "duration"}) columns.put(c, c);
        q.setProjectionMap(columns);
        return q.query(db, p, s, a, null, null, order, u.getQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY));
    }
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
