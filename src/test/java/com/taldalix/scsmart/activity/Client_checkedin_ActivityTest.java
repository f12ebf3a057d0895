package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.taldalix.scsmart.History.Activity.NewHistoryActivity;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.services.activity.ServiceActivity;
import com.taldalix.scsmart.session.SessionLite;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Client_checkedin_ActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    static Client_checkedin_Activity dashboard(String client, String function) throws Exception {
        return TestApp.launch(Client_checkedin_Activity.class, new Intent(RuntimeEnvironment.getApplication(), Client_checkedin_Activity.class)
            .putExtra("checkouttype", "client").putExtra("clientidiscoming", client).putExtra("clientnameiscoming", "Lakeside Depot")
            .putExtra("function", function));
    }

    @Test
    public void viewShowsTheClientsTotalsWithDecimalAmounts() throws Exception {
        ClientsListActivityTest.lakeside(server);
        SessionLite s = TestApp.signedIn("admin@vendor.example", "admin123", 1);
        Client_checkedin_Activity a = dashboard("9", "as_clientview");
        assertEquals("1", text(a, R.id.tvtotalenquiries));
        assertEquals("1", text(a, R.id.tvclosedenquiries));
        assertEquals("6,000", text(a, R.id.tvtotalamount));
        assertEquals("4,000", text(a, R.id.tvpaidamount));
        assertEquals("2,000", text(a, R.id.tvbalanceamount));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(a, R.id.tvcreateddate));
        assertFalse(s.getClientcheckedin());
    }

    @Test
    public void checkedInCardsOpenTheClientsScreensAndBackIsRefused() throws Exception {
        ClientsListActivityTest.lakeside(server);
        TestApp.signedIn("admin@vendor.example", "admin123", 1).setDuty(true);
        Client_checkedin_Activity a = dashboard("9", "as_clientcheckin_fromclientlistbottom");
        a.findViewById(R.id.enquiriescardid).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("enquirylist_fromcheckin", i.getStringExtra("activity"));
        assertEquals("9", i.getStringExtra("clientidpassed"));
        a.findViewById(R.id.orderlistcardid).performClick();
        assertEquals("orderlist_fromcheckin", shadowOf(a).getNextStartedActivity().getStringExtra("activity"));
        a.findViewById(R.id.clientscardid).performClick();
        assertEquals(NewHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.todocardid).performClick();
        assertEquals(TodoDetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.documentcardid).performClick();
        assertEquals(ServiceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onBackPressed();
        assertEquals("Please check-out to go back", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(new SessionLite(a).getClientcheckedin());
    }

    @Test
    public void offDutyCheckedInModeGoesHome() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1).setDuty(false);
        Client_checkedin_Activity a = dashboard("9", "");
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SessionLite(a).getClientcheckedin());
    }
}
