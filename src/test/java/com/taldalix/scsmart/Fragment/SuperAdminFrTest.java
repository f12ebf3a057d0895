package com.taldalix.scsmart.Fragment;

import static com.taldalix.scsmart.TestApp.groups;
import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.activity.HomeActivity;
import com.taldalix.scsmart.session.SessionLite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SuperAdminFrTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    static HomeActivity panel(String email, String password, int userId) throws Exception {
        HomeActivity h = TestApp.home(email, password, userId);
        h.findViewById(R.id.onofflinearLayout).performLongClick();
        TestApp.settle();
        return h;
    }

    static void pick(View f, int opener, int position) throws Exception {
        TestApp.pickRow(f.findViewById(opener), R.id.id_recycler_view_client, position, R.id.id_department_name);
    }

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

        TestApp.click(f.findViewById(R.id.id_su_admin_btn));
        assertNull(h.getSupportFragmentManager().findFragmentById(R.id.id_home_drawer_layout));
        assertEquals(8, ((RecyclerView) h.findViewById(R.id.id_recycler_view)).getAdapter().getItemCount());
        assertEquals("[Client, Enquiry, Report, Settings, Notifications]", groups(h).toString());
        assertEquals("Hi, Ravi Rep", text(h, R.id.id_user_name));
        assertEquals("Ravi Rep", text(h, R.id.txtFullName));
        assertTrue(server.log.contains("GET /api/getcounts/1/3/4"));
        assertEquals(3, new SessionLite(h).getliteUserid());
        assertEquals("rep@demo.example", new SessionLite(h).getliteloginusername());
    }

    @Test
    public void otherUsersGetNoPanel() throws Exception {
        assertNull(panel("manager@demo.example", "manager123", 2).getSupportFragmentManager().findFragmentById(R.id.id_home_drawer_layout));
    }
}
