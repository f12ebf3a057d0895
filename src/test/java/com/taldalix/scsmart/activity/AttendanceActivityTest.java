package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {
    @Before public void server() throws Exception { TestApp.server(); }

    @Test
    public void unreachableServerShowsNoInternetState() throws Exception {
        String url = Config.LITE_URL_DEFAULT;
        Config.LITE_URL_DEFAULT = "http://127.0.0.1:1/api/";
        try {
            check();
        } finally {
            Config.LITE_URL_DEFAULT = url;
        }
    }

    void check() throws Exception {
        AttendanceActivity a = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        assertEquals("Attendance", a.getSupportActionBar().getTitle().toString());
        View noInternet = a.findViewById(R.id.txtnointernetid);
        long end = System.currentTimeMillis() + 10_000;
        while (noInternet.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.attendanceprogressid).getVisibility());
    }
}
