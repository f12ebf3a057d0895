package com.taldalix.scsmart.Notification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.activity.AddleaveActivity;
import com.taldalix.scsmart.activity.ClientsListActivity;
import com.taldalix.scsmart.activity.HomeActivity;
import com.taldalix.scsmart.activity.LoginActivity;
import com.taldalix.scsmart.activity.OrderEnquiryListActivity;
import com.taldalix.scsmart.activity.TodoDetActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class NotificationsActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    /** Signs the user in, opens Home and taps the entry of the drawer's Notifications group. */
    static Activity fromDrawer(String email, String password, int userId, String entry) throws Exception {
        HomeActivity h = TestApp.home(email, password, userId);
        ExpandableListView list = h.findViewById(R.id.expandable_list_view);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        int g = a.getGroupCount() - 1;
        assertEquals("Notifications", a.getGroup(g));
        return TestApp.drawer(h, entry);
    }

    static List<String> titles(NotificationsActivity a) {
        RecyclerView rv = a.findViewById(R.id.id_recycler_view);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            l.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.notification_title)).getText().toString());
        return l;
    }

    /** Taps the row with this title; returns the class of the screen it opened (null for none). */
    static String tap(NotificationsActivity a, String title) throws Exception {
        RecyclerView rv = a.findViewById(R.id.id_recycler_view);
        TestApp.click(rv.findViewHolderForAdapterPosition(titles(a).indexOf(title)).itemView);
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    String status(String id) { return StubServer.s(server.first("notifications", "notification_id", id), "view_status_id"); }

    @Test
    public void listShowsTheUsersNotificationsAndAnUnreadOneIsMarkedReadAndOpensItsScreen() throws Exception {
        NotificationsActivity a = (NotificationsActivity) fromDrawer("manager@demo.example", "manager123", 2, "Notifications");
        assertEquals("[New to-do, Enquiry assigned, New client, Leave request, Price list]", titles(a).toString());
        assertEquals(TodoDetActivity.class.getName(), tap(a, "New to-do"));
        assertEquals("1", status("11"));
    }

    @Test
    public void eachModuleOpensItsScreenAndOnlyUnreadRowsAreReported() throws Exception {
        server.insert("notifications", "notification_id", StubServer.obj("company_id", "1", "user_id", "2", "module_id", "5",
            "title", "Other", "created_date", "2000-01-01 10:00:00", "view_status_id", "0", "notified", "1"));
        TestApp.signedIn("manager@demo.example", "manager123", 2);
        NotificationsActivity a = TestApp.launch(NotificationsActivity.class, new Intent());
        assertEquals(OrderEnquiryListActivity.class.getName(), tap(a, "Enquiry assigned"));
        assertEquals(AddleaveActivity.class.getName(), tap(a, "Leave request"));
        assertEquals(ClientsListActivity.class.getName(), tap(a, "New client"));
        assertEquals(NotificationbroadcastActivity.class.getName(), tap(a, "Price list"));
        assertNull(tap(a, "Other"));
        assertEquals("[1, 1, 1]", List.of(status("12"), status("14"), status("17")).toString());
        assertFalse(server.log.contains("GET /api/updateNotification/13"));
        assertFalse(server.log.contains("GET /api/updateNotification/15"));
    }

    static void signIn(String email, String password) throws Exception {
        TestApp.logIn(TestApp.launch(LoginActivity.class, new Intent()), email, password);
    }

    @Test
    public void signingInPostsTheCountOnceAndItOpensTheList() throws Exception {
        signIn("rep@demo.example", "rep123");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertTrue(server.log.contains("GET /api/notificationCountUpdate/3/1"));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("[New to-do, Price list]", titles(TestApp.launch(NotificationsActivity.class, open)).toString());

        signIn("rep@demo.example", "rep123");
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
