package com.taldalix.scsmart.Notification.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.Notification.bean.NotificationBroadcastsendusers;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class NotificationbroadcastActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    static NotificationbroadcastActivity open(String email, String password, int userId) throws Exception {
        return (NotificationbroadcastActivity) NotificationsActivityTest.fromDrawer(email, password, userId, "Broadcast Notification");
    }

    static List<String> titles(NotificationbroadcastActivity a) {
        List<String> l = new ArrayList<>();
        for (NotificationBroadcastsendusers b : a.sendnotificationlist) l.add(b.title);
        return l;
    }

    /** Ticks the checkbox of the named user in a picker dialog. */
    static void tick(Dialog picker, String name) throws Exception {
        RecyclerView rv = picker.findViewById(R.id.id_recycler_view);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (((TextView) h.itemView.findViewById(R.id.id_item_list_txt)).getText().toString().equals(name))
                h.itemView.findViewById(R.id.id_item_list_chk).performClick();
        }
        TestApp.settle();
    }

    static void compose(NotificationbroadcastActivity a, String title, String... users) throws Exception {
        a.findViewById(R.id.id_bottom_layout_broadcast).performClick();
        a.edttitle.setText(title);
        a.edtcontent.setText(title + " today");
        TestApp.click(a.broadcastdialog.findViewById(R.id.assigneduserandsendlayout));
        for (String u : users) tick(a.mAssignedUserDialog, u);
        a.mAssignedUserDialog.findViewById(R.id.id_add_btn).performClick();
    }

    static void search(NotificationbroadcastActivity a, String title, String... users) throws Exception {
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(R.id.search);
        a.edtitle.setText(title);
        TestApp.click(a.dialogsearch.findViewById(R.id.id_assigneduserlayout));
        for (String u : users) tick(a.msearchAssignedUserDialog, u);
        a.msearchAssignedUserDialog.findViewById(R.id.id_add_btn).performClick();
        TestApp.click(a.btnsearch);
    }

    @Test @Config(qualifiers = "w320dp-h470dp")
    public void theSentListLoadsItsNextPageOnScroll() throws Exception {
        for (int i = 1; i <= 10; i++) server.insert("broadcasts", "broadcast_id", StubServer.obj("company_id", "1", "user_id", "1",
            "title", "Notice " + i, "content", "", "created_date", "2001-01-" + (10 + i) + " 10:00:00", "users", List.of("2")));
        NotificationbroadcastActivity a = open("admin@vendor.example", "admin123", 1);
        assertEquals(10, a.sendnotificationlist.size());
        assertEquals("Team meeting", titles(a).get(0));
        RecyclerView rv = a.findViewById(R.id.recyclerviewbroadcastlist);
        rv.scrollToPosition(9);
        TestApp.settle();
        assertEquals("[Notice 2, Notice 1]", titles(a).subList(10, 12).toString());
    }

    @Test
    public void aBroadcastReachesTheChosenUsersWhoFindItInTheirNotifications() throws Exception {
        NotificationbroadcastActivity a = open("admin@vendor.example", "admin123", 1);
        compose(a, "Stock count", "Mohan Manager", "Ravi Rep", "Ravi Rep");
        TestApp.click(a.btnsend);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        JsonObject b = server.first("broadcasts", "title", "Stock count");
        assertEquals("[\"2\"]", b.get("users").toString());

        TestApp.signedIn("manager@demo.example", "manager123", 2);
        NotificationsActivity list = TestApp.launch(NotificationsActivity.class, new Intent());
        assertEquals("Stock count", NotificationsActivityTest.titles(list).get(0));
        assertEquals(NotificationbroadcastActivity.class.getName(), NotificationsActivityTest.tap(list, "Stock count"));
        assertEquals(List.of(), server.rows("notifications", n -> StubServer.s(n, "title").equals("Stock count")
            && !StubServer.s(n, "user_id").equals("2")));
    }

    @Test
    public void searchFiltersByTitleAndByEveryChosenUserWithoutTouchingTheRecipients() throws Exception {
        NotificationbroadcastActivity a = open("admin@vendor.example", "admin123", 1);
        search(a, "meeting");
        assertEquals("[Team meeting]", titles(a).toString());
        compose(a, "Visit plan", "Ravi Rep");
        search(a, "", "Mohan Manager", "Ravi Rep", "Ravi Rep");
        assertEquals("[Team meeting, Price list]", titles(a).toString());
        TestApp.click(a.btnsend);
        assertEquals("[\"3\"]", server.first("broadcasts", "title", "Visit plan").get("users").toString());
    }

    @Test
    public void withOneUserInTheCompanyTheSearchDialogNamesHim() throws Exception {
        for (JsonObject u : server.rows("users", u -> !StubServer.s(u, "user_id").equals("1"))) u.addProperty("company_id", "9");
        NotificationbroadcastActivity a = open("admin@vendor.example", "admin123", 1);
        assertEquals("Asha Admin", a.txtassigned.getText().toString());
    }

    @Test
    public void withOneUserInTheCompanyTheBroadcastGoesToHim() throws Exception {
        for (JsonObject u : server.rows("users", u -> !StubServer.s(u, "user_id").equals("1"))) u.addProperty("company_id", "9");
        NotificationbroadcastActivity a = open("admin@vendor.example", "admin123", 1);
        compose(a, "Stock count");
        TestApp.click(a.btnsend);
        assertEquals("[\"1\"]", server.first("broadcasts", "title", "Stock count").get("users").toString());
    }
}
