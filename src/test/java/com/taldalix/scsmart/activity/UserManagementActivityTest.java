package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserManagementActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    @Test
    public void listsTheCompanysUsersAndAnEditShowsInTheList() throws Exception {
        UserManagementActivity u = (UserManagementActivity) TestApp.drawer(TestApp.home("admin@vendor.example", "admin123", 1), "User Management");
        RecyclerView list = u.findViewById(R.id.id_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View rep = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Ravi Rep|Field Executive|Bayside|South", text(rep, R.id.id_txt_fullname) + "|" + text(rep, R.id.id_txt_designation)
            + "|" + text(rep, R.id.id_txt_branch) + "|" + text(rep, R.id.id_txt_region));

        TestApp.click(rep.findViewById(R.id.img_edit_userlist));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Sales Executive", text(d.getWindow().getDecorView(), R.id.id_update_role_txt));
        TestApp.pickRow(d.findViewById(R.id.id_update_role_txt), R.id.id_recycler_view_client, 1, R.id.role_name);
        TestApp.pickRow(d.findViewById(R.id.id_update_region_txt), R.id.id_recycler_view_client, 0, R.id.region_name);
        TestApp.pickRow(d.findViewById(R.id.id_update_branch_txt), R.id.id_recycler_view_client, 0, R.id.branch_name);
        TestApp.pickRow(d.findViewById(R.id.id_update_designation_txt), R.id.id_recycler_view_client, 1, R.id.designation_name);
        TestApp.click(d.findViewById(R.id.id_update_user_btn));
        rep = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Area Manager|Hilltown|North", text(rep, R.id.id_txt_designation) + "|" + text(rep, R.id.id_txt_branch)
            + "|" + text(rep, R.id.id_txt_region));
        JsonObject row = server.first("users", "user_id", "3");
        assertEquals("2|1|1|2", StubServer.s(row, "role") + "|" + StubServer.s(row, "region_id") + "|" + StubServer.s(row, "branch_id")
            + "|" + StubServer.s(row, "designation_id"));
    }
}
