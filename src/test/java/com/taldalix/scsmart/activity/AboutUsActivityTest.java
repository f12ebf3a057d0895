package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    static Activity about() throws Exception {
        HomeActivity h = TestApp.home("rep@demo.example", "rep123", 3);
        shadowOf(h).clickMenuItem(R.id.aboutusmenuid);
        return TestApp.next(h);
    }

    @Test
    public void showsTheVersionAndTheUpdateLinkOnlyWhenTheServerHasANewerOne() throws Exception {
        Activity a = about();
        assertEquals("6.0.0", ((TextView) a.findViewById(R.id.id_app_version)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.id_update_version).getVisibility());

        server.first("companies", "company_id", "1").addProperty("todo_app_version_playstore", "225");
        a = about();
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_new_version_available).getVisibility());
        assertEquals("A new version is available", ((TextView) a.findViewById(R.id.id_new_version_available)).getText().toString());
        assertEquals("Update", ((TextView) a.findViewById(R.id.id_update_version)).getText().toString());
        a.findViewById(R.id.id_update_version).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
    }
}
