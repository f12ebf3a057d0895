package com.taldalix.scsmart.History.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.activity.ClientsListActivityTest;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewHistoryActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    void visit(String type, String time, String place, String comments) {
        server.insert("checkins", "check_in_out_id", StubServer.obj("client_id", "9", "user_id", 1, "check_type_id", type,
            "actual_date_time", LocalDate.now() + " " + time, "location", place, "comments", comments));
    }

    static String text(RecyclerView r, int pos, int id) { return TestApp.text(ClientsListActivityTest.holder(r, pos), id); }

    @Test
    public void clientTimelineShowsVisitsEnquiriesAndCreationAndPages() throws Exception {
        ClientsListActivityTest.lakeside(server);
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        visit("5", "23:50:00", "Hilltown Market", "");
        visit("6", "23:55:00", "Hilltown Gate", "Met the owner");
        NewHistoryActivity a = TestApp.launch(NewHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewHistoryActivity.class)
            .putExtra("pagename", "fromclientlist").putExtra("client_id", "9").putExtra("enquiry_id", "0"));
        RecyclerView r = a.findViewById(R.id.history_primary_recycler_view_id);
        assertEquals(4, r.getAdapter().getItemCount()); // visit, new client, payment, order
        assertEquals("Client Visit", text(r, 0, R.id.history_client_visit_history_type));
        assertEquals("Asha Admin", text(r, 0, R.id.history_client_visit_created_by));
        assertEquals("Hilltown Gate", text(r, 0, R.id.client_visit_checkout_place_value));
        assertEquals("Met the owner", text(r, 0, R.id.client_visit_comment_value));
        assertEquals("Lakeside Depot", text(r, 1, R.id.history_new_client_user_name_value));
        assertEquals("1999.60", text(r, 2, R.id.history_payment_update_payment_balance_value));
        assertEquals("Closed", text(r, 3, R.id.new_enquiry_status_value));
        assertEquals("901", text(r, 3, R.id.new_enquiry_order_id_value));

        for (int i = 0; i < 20; i++) visit(i % 2 == 0 ? "5" : "6", String.format("%02d:00:00", i), "Hilltown", "");
        a = TestApp.launch(NewHistoryActivity.class, a.getIntent());
        r = a.findViewById(R.id.history_primary_recycler_view_id);
        assertEquals(10, r.getAdapter().getItemCount());
        ClientsListActivityTest.holder(r, 9);
        TestApp.settle();
        assertEquals(14, r.getAdapter().getItemCount());
        assertTrue(server.log.contains("GET /api/GetHistoryCommon/1/9/1/1"));
    }

    @Test
    public void anEnquirysDocumentLoadsFromTheServer() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        NewHistoryActivity a = TestApp.launch(NewHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewHistoryActivity.class)
            .putExtra("pagename", "fromclientlist").putExtra("client_id", "1").putExtra("enquiry_id", "0"));
        RecyclerView r = a.findViewById(R.id.history_primary_recycler_view_id);
        int pos = 0;
        while (ClientsListActivityTest.holder(r, pos).findViewById(R.id.todo_upload_type_pdf_docx_upload) == null) pos++;
        String url = shadowOf((WebView) ClientsListActivityTest.holder(r, pos).findViewById(R.id.todo_upload_type_pdf_docx_upload)).getLastLoadedUrl();
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + server.url() + "uploads/1_quote-3.pdf", url);
        try (InputStream in = new URL(url.substring(url.indexOf("url=") + 4)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("%PDF"));
        }
    }
}
