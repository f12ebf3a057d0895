package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StubServer.obj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InvoiceAndCollectionActivityTest {
    static String text(Activity a, String id) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText().toString();
    }

    @Test
    public void thisYearsTargetsAndAchievementsPerTabThenBackToTheReport() throws Exception {
        StubServer server = TestApp.server();
        String now = LocalDate.now() + " 10:00:00";
        int q = (LocalDate.now().getMonthValue() + 2) / 3;
        server.insert("users", "user_id", obj("user_id", "30", "company_id", "1", "full_name", "Tara Temp", "role", "3", "reporting_user_id", "3"));
        server.insert("targets", "target_id", obj("company_id", "1", "user_id", "30", "target_year", now, "target_type_id", "1", "q" + q + "_target", "60000"));
        server.insert("targets", "target_id", obj("company_id", "1", "user_id", "30", "target_year", now, "target_type_id", "2", "q" + q + "_target", "45000"));
        server.insert("enquiries", "enquiry_id", obj("company_id", "1", "user_id", "30", "is_order", "1", "created_date", now, "grand_total", "7000"));
        server.insert("payments", "payment_id", obj("company_id", "1", "user_id", "30", "amount", "2500", "payment_date", now));
        TestApp.signedIn("tara@demo.example", "tara123", 30);
        ReportActivity report = TestApp.launch(ReportActivity.class, new Intent());
        report.findViewById(R.id.linearlayouttarget).performClick();
        InvoiceAndCollectionActivity a = (InvoiceAndCollectionActivity) TestApp.next(report);
        assertEquals("60000", text(a, "txt_q" + q + "target"));
        assertEquals("7000", text(a, "txt_q" + q + "achieve"));

        TestApp.click(a.findViewById(R.id.linearlayoutcollection));
        assertEquals(View.GONE, a.findViewById(R.id.invoicelayout).getVisibility());
        assertEquals("45000", text(a, "txtc_q" + q + "target"));
        assertEquals("2500", text(a, "txtc_q" + q + "achieve"));

        shadowOf(a).clickMenuItem(android.R.id.home);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.recyclerviewreporterslist)).getAdapter().getItemCount());
    }
}
