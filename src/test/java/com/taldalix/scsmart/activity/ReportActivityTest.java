package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static stubserver.StubServer.obj;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    StubServer server;

    @Before public void start() throws Exception {
        server = TestApp.server();
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
    }

    static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void activityOfThePickedUserInTheChosenDays() throws Exception {
        String today = LocalDate.now() + " 10:00:00", before = LocalDate.now().minusDays(3) + " 10:00:00";
        server.insert("users", "user_id", obj("user_id", "30", "company_id", "1", "full_name", "Tara Temp", "role", "3", "reporting_user_id", "3"));
        server.insert("clients", "client_id", obj("company_id", "1", "client_name", "Tara Client", "created_user_id", "30", "created_date", before));
        server.insert("enquiries", "enquiry_id", obj("company_id", "1", "user_id", "30", "is_order", "0", "created_date", today, "grand_total", "100"));
        server.insert("enquiries", "enquiry_id", obj("company_id", "1", "user_id", "30", "is_order", "1", "created_date", before, "grand_total", "900"));
        server.insert("payments", "payment_id", obj("company_id", "1", "user_id", "30", "amount", "2500", "payment_date", today));
        ReportActivity a = TestApp.launch(ReportActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerviewreporterslist);
        assertEquals("Asha Admin", text(list, R.id.reporter_name));
        assertEquals("2", text(list, R.id.txtcalllogtoday));

        TestApp.click(a.findViewById(R.id.assignedusers_layout));
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.id_recycler_view_client);
        int tara = users.getAdapter().getItemCount() - 1;
        users.scrollToPosition(tara);
        TestApp.settle();
        TestApp.click(users.findViewHolderForAdapterPosition(tara).itemView.findViewById(R.id.id_item_list_txt));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tara Temp", text(list, R.id.reporter_name));
        assertEquals("1", text(list, R.id.txtenquiry_count));
        assertEquals("0", text(list, R.id.txtnewordercount));
        assertEquals("2500", text(list, R.id.txtpaymentsum));

        TestApp.date(a.findViewById(R.id.fromdate_layout), LocalDate.now().minusDays(5));
        assertEquals("1", text(list, R.id.txt_clientcount));
        assertEquals("1", text(list, R.id.txtnewordercount));
    }
}
