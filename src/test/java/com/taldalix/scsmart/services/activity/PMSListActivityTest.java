package com.taldalix.scsmart.services.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PMSListActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    /** The list as Home's "Service PMS" opens it for the administrator. */
    static Activity open() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        return TestApp.launch(PMSListActivity.class, new Intent().putExtra("activities", "1").putExtra("fromdate", "").putExtra("todate", "")
            .putExtra("userid", "").putExtra("listtype", ""));
    }

    /** Client, visit status and comment of every row. */
    static List<String> rows(Activity a) throws Exception {
        return TestApp.rows(a.findViewById(R.id.recyclerviewpmslist), R.id.id_txt_fullname, R.id.id_txt_status, R.id.id_txt_comment);
    }

    static Dialog quickEdit(Activity a, int row) throws Exception {
        TestApp.click(((RecyclerView) a.findViewById(R.id.recyclerviewpmslist)).findViewHolderForAdapterPosition(row).itemView
            .findViewById(R.id.img_quickedit_userlist));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void visitsAreCountedAndListedPerTabAndAQuickUpdateKeepsOrChangesTheStatus() throws Exception {
        Activity a = open();
        assertEquals("4 1 2 1", text(a.getWindow().getDecorView(), R.id.id_service_list_pms) + " " + text(a.getWindow().getDecorView(),
            R.id.id_service_list_followup) + " " + text(a.getWindow().getDecorView(), R.id.id_service_list_active) + " "
            + text(a.getWindow().getDecorView(), R.id.id_service_list_pending));
        assertEquals("[Blue Hill Stores Closed Seals changed, Harbour Traders Fixed Noise check, Blue Hill Stores Open Second visit, "
            + "Blue Hill Stores Open Third visit]", rows(a).toString());
        TestApp.click(a.findViewById(R.id.id_service_list_pending_layout));
        assertEquals("[Harbour Traders Fixed Noise check]", rows(a).toString());

        Dialog d = quickEdit(a, 0);
        ((TextView) d.findViewById(R.id.edcomments)).setText("Bearing ordered");
        TestApp.click(d.findViewById(R.id.id_add_btn));
        JsonObject v = server.first("service_pms", "service_slave_id", "4");
        assertEquals("2 Bearing ordered", StubServer.s(v, "status_services_id") + " " + StubServer.s(v, "pscomments"));

        d = quickEdit(a, 0);
        ((Spinner) d.findViewById(R.id.statusspinnerpending)).setSelection(2);
        TestApp.click(d.findViewById(R.id.id_add_btn));
        assertEquals("[]", rows(a).toString());
        TestApp.click(a.findViewById(R.id.id_service_list_pms_layout));
        assertEquals("Harbour Traders Closed Bearing ordered", rows(a).get(1));
    }

    @Test
    public void theSearchSendsTheClientAndTheLastPickedStatusOnly() throws Exception {
        Activity a = open();
        TestApp.menu(a, R.id.advancedsearchid);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.id_edt_clientname)).setText("blue");
        ((Spinner) d.findViewById(R.id.statusspinner)).setSelection(2);
        TestApp.settle();
        TestApp.click(d.findViewById(R.id.id_add_btn));
        assertEquals("[Blue Hill Stores Closed Seals changed]", rows(a).toString());
    }
}
