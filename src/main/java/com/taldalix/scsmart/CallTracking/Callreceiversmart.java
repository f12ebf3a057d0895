package com.taldalix.scsmart.CallTracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.taldalix.scsmart.db.SQLiteHandler_Smart;
import com.taldalix.scsmart.session.SessionLite;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * When a call ends, keeps the newest device call-log entry in the local call table and sends the table.
 */
public class Callreceiversmart extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            return;
        }
        final PendingResult pendingResult = goAsync();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                keepNewestCall(context);
                new SendCallDetailsFromDb(context).sendDetails();
                pendingResult.finish();
            }
        }, 2000);
    }

    private void keepNewestCall(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI.buildUpon().appendQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY, "1").build(), null, null,
                null, CallLog.Calls.DATE + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            SessionLite sessionLite = new SessionLite(context);
            String callKey = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
            if (callKey.equals(sessionLite.getRandomcallkey())) {
                return;
            }
            int callType = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
            int duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
            new SQLiteHandler_Smart(context).addCalldetails(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)))),
                    cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)),
                    callType == CallLog.Calls.INCOMING_TYPE ? "1" : callType == CallLog.Calls.OUTGOING_TYPE ? "2" : "3",
                    duration > 0 ? "1" : "0",
                    callKey,
                    String.format(Locale.ENGLISH, "%02d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60));
            sessionLite.setRandomcallkey(callKey);
        } catch (Exception e) {
            Log.e("Callreceiversmart", "keepNewestCall: " + e);
        }
    }
}
