package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentuploadactivityTest {
    StubServer server;

    @Before public void start() throws Exception {
        server = TestApp.server();
        OrderadvancedsearchActivityTest.seedOnly(server);
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
    }

    static Documentuploadactivity documents(String pagename) throws Exception {
        return TestApp.launch(Documentuploadactivity.class, new Intent().putExtra("pagename", pagename).putExtra("client_id", "1")
            .putExtra("enquiry_id", "3").putExtra("function", ""));
    }

    static List<String> names(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerviewdocuments);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(R.id.textviewurlid)).getText().toString());
        return l;
    }

    @Test
    public void uploadedFileIsLinkedToTheOrderAndOpens() throws Exception {
        Documentuploadactivity a = documents("orderlist");
        assertEquals("[1_quote-3.pdf]", names(a).toString());

        File photo = new File(a.getCacheDir(), "site-photo.jpg");
        Files.write(photo.toPath(), "photo".getBytes());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.cameramenuitemid));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestApp.settle();
        assertEquals("[1_quote-3.pdf, 2_site-photo.jpg]", names(a).toString());
        assertEquals("[1_quote-3.pdf, 2_site-photo.jpg]", names(documents("orderlist")).toString());

        TestApp.click(((RecyclerView) a.findViewById(R.id.recyclerviewdocuments)).getChildAt(0).findViewById(R.id.buttonviewfileid));
        File copy = new File(a.getExternalFilesDir(null), "slsmart_files/1_quote-3.pdf");
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(copy.toPath())).substring(0, 8));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/pdf", view.getAction() + " " + view.getType());
    }

    @Test
    public void backToAClientsListKeepsTheClient() throws Exception {
        Documentuploadactivity a = documents("orderlist_fromclient");
        a.onBackPressed();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals("orderlist_fromclient 1", list.getStringExtra("activity") + " " + list.getStringExtra("clientidpassed"));
        assertEquals("[Blue Hill Stores 13500.00]", OrderadvancedsearchActivityTest.rows(TestApp.launch(OrderEnquiryListActivity.class, list),
            R.id.balance).toString());
    }
}
