package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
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

    static void pick(Dialog d, int opener, int item, int position) throws Exception {
        d.findViewById(opener).performClick();
        RecyclerView r = ShadowDialog.getLatestDialog().findViewById(R.id.id_recycler_view_client);
        TestApp.settle();
        r.findViewHolderForAdapterPosition(position).itemView.findViewById(item).performClick();
        TestApp.settle();
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    @Test
    public void listsTheCompanysUsersAndAnEditShowsInTheList() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        HomeActivity h = TestApp.launch(HomeActivity.class, new Intent());
        ExpandableListView l = h.findViewById(R.id.expandable_list_view);
        ExpandableListAdapter a = l.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) for (int c = 0; c < a.getChildrenCount(g); c++) {
            if (a.getChild(g, c).equals("User Management")) a.getChildView(g, c, false, null, l).findViewById(R.id.child_name_id).performClick();
        }
        UserManagementActivity u = (UserManagementActivity) TestApp.next(h);
        RecyclerView list = u.findViewById(R.id.id_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View rep = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Ravi Rep|Field Executive|Bayside|South", text(rep, R.id.id_txt_fullname) + "|" + text(rep, R.id.id_txt_designation)
            + "|" + text(rep, R.id.id_txt_branch) + "|" + text(rep, R.id.id_txt_region));

        rep.findViewById(R.id.img_edit_userlist).performClick();
        TestApp.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Sales Executive", text(d.getWindow().getDecorView(), R.id.id_update_role_txt));
        pick(d, R.id.id_update_role_txt, R.id.role_name, 1);
        pick(d, R.id.id_update_region_txt, R.id.region_name, 0);
        pick(d, R.id.id_update_branch_txt, R.id.branch_name, 0);
        pick(d, R.id.id_update_designation_txt, R.id.designation_name, 1);
        d.findViewById(R.id.id_update_user_btn).performClick();
        TestApp.settle();
        rep = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Area Manager|Hilltown|North", text(rep, R.id.id_txt_designation) + "|" + text(rep, R.id.id_txt_branch)
            + "|" + text(rep, R.id.id_txt_region));
        JsonObject row = server.first("users", "user_id", "3");
        assertEquals("2|1|1|2", StubServer.s(row, "role") + "|" + StubServer.s(row, "region_id") + "|" + StubServer.s(row, "branch_id")
            + "|" + StubServer.s(row, "designation_id"));
    }
}
