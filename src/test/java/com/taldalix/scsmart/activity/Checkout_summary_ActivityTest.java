package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.session.SessionLite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Checkout_summary_ActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    @Test
    public void clientCheckOutPostsTheVisitEndClearsTheFlagsAndGoesHome() throws Exception {
        ClientsListActivityTest.lakeside(server);
        SessionLite s = TestApp.signedIn("admin@vendor.example", "admin123", 1);
        s.setDuty(true);
        s.setCheckInFromToDo(true);
        Client_checkedin_Activity d = Client_checkedin_ActivityTest.dashboard("9", "as_clientcheckin_fromclientlistbottom");
        shadowOf(d).clickMenuItem(R.id.menuitemcheckoutbuttonid);
        Activity a = TestApp.next(d);
        ((EditText) a.findViewById(R.id.id_checkout_comments)).setText("Order promised");
        TestApp.click(a.findViewById(R.id.id_checkout_btn));
        JsonObject out = server.rows("checkins", c -> StubServer.s(c, "check_type_id").equals("6") && StubServer.s(c, "client_id").equals("9")).get(0);
        assertEquals("Order promised", StubServer.s(out, "comments"));
        assertFalse(s.getClientcheckedin());
        assertFalse(s.isCheckInFromToDo());
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
