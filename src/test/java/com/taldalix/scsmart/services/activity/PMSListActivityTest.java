package com.taldalix.scsmart.services.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.util.ArrayList;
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

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Client, visit status and comment of every row. */
    static List<String> rows(Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recyclerviewpmslist);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            TestApp.settle();
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            out.add(text(v, R.id.id_txt_fullname) + " " + text(v, R.id.id_txt_status) + " " + text(v, R.id.id_txt_comment));
        }
        return out;
    }

    static Dialog quickEdit(Activity a, int row) throws Exception {
        ((RecyclerView) a.findViewById(R.id.recyclerviewpmslist)).findViewHolderForAdapterPosition(row).itemView
            .findViewById(R.id.img_quickedit_userlist).performClick();
        TestApp.settle();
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
        a.findViewById(R.id.id_service_list_pending_layout).performClick();
        TestApp.settle();
        assertEquals("[Harbour Traders Fixed Noise check]", rows(a).toString());

        Dialog d = quickEdit(a, 0);
        ((TextView) d.findViewById(R.id.edcomments)).setText("Bearing ordered");
        d.findViewById(R.id.id_add_btn).performClick();
        TestApp.settle();
        JsonObject v = server.first("service_pms", "service_slave_id", "4");
        assertEquals("2 Bearing ordered", StubServer.s(v, "status_services_id") + " " + StubServer.s(v, "pscomments"));

        d = quickEdit(a, 0);
        ((Spinner) d.findViewById(R.id.statusspinnerpending)).setSelection(2);
        d.findViewById(R.id.id_add_btn).performClick();
        TestApp.settle();
        assertEquals("[]", rows(a).toString());
        a.findViewById(R.id.id_service_list_pms_layout).performClick();
        TestApp.settle();
        assertEquals("Harbour Traders Closed Bearing ordered", rows(a).get(1));
    }

    @Test
    public void theSearchSendsTheClientAndTheLastPickedStatusOnly() throws Exception {
        Activity a = open();
        shadowOf(a).clickMenuItem(R.id.advancedsearchid);
        TestApp.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.id_edt_clientname)).setText("blue");
        ((Spinner) d.findViewById(R.id.statusspinner)).setSelection(2);
        TestApp.settle();
        d.findViewById(R.id.id_add_btn).performClick();
        TestApp.settle();
        assertEquals("[Blue Hill Stores Closed Seals changed]", rows(a).toString());
    }
}
