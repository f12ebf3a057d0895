package com.taldalix.scsmart.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.activity.HomeActivity;
import com.taldalix.scsmart.session.SessionLite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SuperAdminFrTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    static HomeActivity panel(String email, String password, int userId) throws Exception {
        TestApp.signedIn(email, password, userId);
        HomeActivity h = TestApp.launch(HomeActivity.class, new Intent());
        h.findViewById(R.id.onofflinearLayout).performLongClick();
        TestApp.settle();
        return h;
    }

    static void pick(View f, int opener, int position) throws Exception {
        f.findViewById(opener).performClick();
        RecyclerView r = ShadowDialog.getLatestDialog().findViewById(R.id.id_recycler_view_client);
        TestApp.settle();
        r.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.id_department_name).performClick();
        TestApp.settle();
    }

    static String text(View f, int id) { return ((TextView) f.findViewById(id)).getText().toString(); }

    @Test
    public void superAdminSeesAUsersDetailsAndLogsInAsThatUser() throws Exception {
        HomeActivity h = panel("admin@vendor.example", "admin123", 1);
        View f = h.getSupportFragmentManager().findFragmentById(R.id.id_home_drawer_layout).getView();
        f.findViewById(R.id.id_su_admin_btn).performClick();
        assertFalse(server.log.toString().contains("SuperAdmin"));
        pick(f, R.id.id_su_admin_company_layout, 0);
        assertEquals("Northwind Field Sales", text(f, R.id.id_su_admin_company_txt));
        pick(f, R.id.id_su_admin_user_layout, 2);
        assertEquals("Ravi Rep", text(f, R.id.id_txt_username));
        assertEquals("Sales Executive", text(f, R.id.id_txt_userrole));
        assertEquals("Bayside - 2", text(f, R.id.id_txt_branch));
        assertEquals("rep123", text(f, R.id.id_txt_password));
        assertEquals(1, new SessionLite(h).getliteUserid());

        f.findViewById(R.id.id_su_admin_btn).performClick();
        TestApp.settle();
        assertNull(h.getSupportFragmentManager().findFragmentById(R.id.id_home_drawer_layout));
        assertEquals(8, ((RecyclerView) h.findViewById(R.id.id_recycler_view)).getAdapter().getItemCount());
        assertFalse(groups(h).contains("Order"));
        assertEquals(3, new SessionLite(h).getliteUserid());
        assertEquals("rep@demo.example", new SessionLite(h).getliteloginusername());
    }

    static String groups(HomeActivity h) {
        android.widget.ExpandableListAdapter a = ((android.widget.ExpandableListView) h.findViewById(R.id.expandable_list_view)).getExpandableListAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.getGroupCount(); i++) b.append(a.getGroup(i)).append(',');
        return b.toString();
    }

    @Test
    public void otherUsersGetNoPanel() throws Exception {
        assertNull(panel("manager@demo.example", "manager123", 2).getSupportFragmentManager().findFragmentById(R.id.id_home_drawer_layout));
    }
}
