package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.Model.ToDoListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.session.SessionLite;
import device.DeviceLocation;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class TodoDetActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    /** The list as Home's "ToDo" tile opens it, for the rep (user 3). */
    static TodoDetActivity list(Intent extras) throws Exception {
        TestApp.signedIn("rep@demo.example", "rep123", 3);
        return TestApp.launch(TodoDetActivity.class, extras);
    }

    static Intent fromHome() { return new Intent().putExtra("pagename", "main").putExtra("function", "").putExtra("Clientid", ""); }

    static List<String> titles(TodoDetActivity a) {
        List<String> l = new ArrayList<>();
        for (ToDoListResp.CList c : a.toDoListResp.list) l.add(c.title);
        return l;
    }

    /** Taps a view of the list row showing the given title. */
    static void tapRow(TodoDetActivity a, String title, int id) throws Exception {
        int pos = titles(a).indexOf(title);
        RecyclerView rv = a.findViewById(R.id.id_recycler_view);
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        TestApp.settle();
        TestApp.click(rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id));
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void listCountsFiltersSearchesAndPages() throws Exception {
        TodoDetActivity a = list(fromHome());
        assertEquals("[Collect payment from Harbour Traders, Visit Blue Hill Stores, Carry the brochures, Send the weekly report]", titles(a).toString());
        assertEquals("4 2 1 4", text(a, R.id.id_todo_count_open) + " " + text(a, R.id.id_todo_count_today) + " "
            + text(a, R.id.id_todo_count_pending) + " " + text(a, R.id.id_todo_count_all));

        a.findViewById(R.id.id_bottom_layout_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        TestApp.pickRow(filter.findViewById(R.id.id_todo_add_mode_layout), R.id.id_recycler_view_mode, 0, R.id.id_item_list_txt);
        TestApp.click(filter.findViewById(R.id.id_filter_apply_btn));
        assertEquals("[Collect payment from Harbour Traders]", titles(a).toString());
        a.findViewById(R.id.id_bottom_layout_filter).performClick();
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.id_filter_cancel_btn));
        assertEquals(4, titles(a).size());

        for (int i = 0; i < 12; i++) server.insert("todos", "todo_master_id", StubServer.obj("company_id", "1", "title", "Call back " + i,
            "todo_datetime", "2020-01-01 09:00:00", "assigned_user_id", "3", "created_user_id", "3", "todo_status_id", "1", "status_id", "1"));
        TestApp.click(a.findViewById(R.id.id_todo_layout_pending));
        assertEquals(10, titles(a).size());
        RecyclerView rv = a.findViewById(R.id.id_recycler_view);
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(9, 0);
        TestApp.settle();
        assertEquals(13, titles(a).size());

        EditText search = (EditText) ((ViewGroup) a.findViewById(R.id.id_todo_list_search)).getChildAt(0);
        search.setText("harbour");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals("[Collect payment from Harbour Traders]", titles(a).toString());
        search.setText("nothing like this");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals(View.GONE, a.findViewById(R.id.id_recycler_view_users).getVisibility());
    }

    @Test
    public void completingRequestsClosingUnlessTheUserCreatedIt() throws Exception {
        TodoDetActivity a = list(fromHome());
        tapRow(a, "Visit Blue Hill Stores", R.id.id_list_status);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tvcomments)).setText("Met the owner");
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.dbtcomplete));
        JsonObject t = server.first("todos", "todo_master_id", "1");
        assertEquals("2", StubServer.s(t, "todo_status_id"));
        assertEquals("Met the owner", StubServer.s(t, "comments"));
        assertEquals("Requesting for Closing", a.toDoListResp.list.get(titles(a).indexOf("Visit Blue Hill Stores")).status_name);

        tapRow(a, "Send the weekly report", R.id.id_list_status);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.id_close_chk)).setChecked(true);
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.dbtcomplete));
        assertEquals("3", StubServer.s(server.first("todos", "todo_master_id", "3"), "todo_status_id"));
        assertFalse(titles(a).contains("Send the weekly report"));
        assertEquals("3", text(a, R.id.id_todo_count_open));
    }

    @Test
    public void aToDoAtNoonShowsTwelveNotZero() throws Exception {
        server.first("todos", "todo_master_id", "1").addProperty("todo_datetime", LocalDate.now() + " 12:30:00");
        TodoDetActivity a = list(fromHome());
        RecyclerView rv = a.findViewById(R.id.id_recycler_view);
        assertTrue(text(rv.findViewHolderForAdapterPosition(titles(a).indexOf("Visit Blue Hill Stores")).itemView, R.id.id_filter_created_date).endsWith(" 12:30 PM"));
    }

    @Test
    public void aReloadClosesTheOpenDetailPanel() throws Exception {
        TodoDetActivity a = list(fromHome());
        tapRow(a, "Visit Blue Hill Stores", R.id.id_item_todo_list_layout);
        RecyclerView rv = a.findViewById(R.id.id_recycler_view);
        int pos = titles(a).indexOf("Visit Blue Hill Stores");
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.id_item_todo_more_layout).getVisibility());
        TestApp.click(a.findViewById(R.id.id_todo_layout_all));
        for (int i = 0; i < rv.getChildCount(); i++)
            assertEquals(View.GONE, rv.getChildAt(i).findViewById(R.id.id_item_todo_more_layout).getVisibility());
    }

    @Test
    public void checkInAtTheClientOfAToDoUntilCheckOut() throws Exception {
        for (String p : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) DeviceLocation.fix(p, 12.97, 77.59);
        new SessionLite(RuntimeEnvironment.getApplication()).setDuty(true);
        TodoDetActivity a = list(fromHome());
        tapRow(a, "Visit Blue Hill Stores", R.id.id_list_check_in);
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.btncontinueid));
        JsonObject in = TestApp.last(server, "checkins");
        assertEquals("5 1 12.97", StubServer.s(in, "check_type_id") + " " + StubServer.s(in, "client_id") + " " + StubServer.s(in, "lat"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Client_checkedin_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Blue Hill Stores", next.getStringExtra("clientnameiscoming"));
        assertTrue(new SessionLite(a).isCheckInFromToDo());

        Checkout_summary_Activity out = TestApp.launch(Checkout_summary_Activity.class, new Intent().putExtra("checkouttype", "client")
            .putExtra("clientidiscoming", "1").putExtra("clientnameiscoming", "Blue Hill Stores").putExtra("function", ""));
        TestApp.click(out.findViewById(R.id.id_checkout_btn));
        assertFalse(new SessionLite(a).isCheckInFromToDo());
    }

    @Test
    public void sharesTheTickedToDosThroughWhatsApp() throws Exception {
        TodoDetActivity a = list(fromHome());
        a.findViewById(R.id.id_bottom_layout_whats_app).performClick();
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.id_bottom_layout_whats_app));
        RecyclerView rv = a.findViewById(R.id.id_activity_todo_list).findViewById(R.id.id_recycler_view);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_filter_check).performClick();
        a.findViewById(R.id.id_todo_filter_whats_app).performClick();
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("Sales Logics ToDo  \n" + java.time.LocalDate.now() + " : Visit Blue Hill Stores : High : In person : Asha Admin : Open\nUpdate Now \n",
            send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestApp.click(a.findViewById(R.id.id_todo_filter_whats_app));
        assertTrue(shows(a.getWindow().getDecorView(), "No WhatsApp found in your device."));
    }

    @Test
    public void historyPageComesFromTheServersRecordsOfThatToDo() throws Exception {
        TodoDetActivity a = list(fromHome());
        tapRow(a, "Visit Blue Hill Stores", R.id.id_list_status);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tvcomments)).setText("Owner away");
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.dbtcomplete));
        tapRow(a, "Visit Blue Hill Stores", R.id.id_list_history);
        String url = shadowOf((WebView) a.findViewById(R.id.id_web_view)).getLastLoadedUrl();
        assertEquals(server.url() + "ajax/mobile_todo_history.php?todo_id=1", url);
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<h3>Visit Blue Hill Stores</h3>") && page.contains("Show the new pump range")
                && page.contains("<td>Ravi Rep</td><td>Requesting for Closing</td><td>Owner away</td>"));
        }
    }

    @Test
    public void aNotificationShownEarlierDoesNotHideTheExtrasOfLaterLaunches() throws Exception {
        Utils.getInstance().setNotification(true);
        TodoDetActivity a = list(new Intent().putExtra("pagename", "Checkin").putExtra("function", "as_clientcheckin")
            .putExtra("Clientid", "1").putExtra("clientname_checkin", "Blue Hill Stores"));
        assertEquals("[Visit Blue Hill Stores, Carry the brochures]", titles(a).toString());
        tapRow(a, "Visit Blue Hill Stores", R.id.id_list_edit);
        assertEquals("as_clientcheckin", shadowOf(a).getNextStartedActivity().getStringExtra("function"));
        a.findViewById(R.id.id_bottom_layout_add_todo).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals("fromcheckin_todolist Blue Hill Stores", add.getStringExtra("pagename") + " " + add.getStringExtra("clientname"));
    }
}
