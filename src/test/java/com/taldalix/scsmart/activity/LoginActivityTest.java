package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.session.SessionLite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    StubServer server;
    LoginActivity login;

    @Before public void start() throws Exception {
        server = TestApp.server();
        login = TestApp.launch(LoginActivity.class, new Intent());
    }

    @Test
    public void signInStoresTheSessionOpensHomeAndCountsTheUsersNotifications() throws Exception {
        TestApp.logIn(login, "rep@demo.example", "rep123");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        SessionLite s = new SessionLite(login);
        assertTrue(s.isLoggedin());
        assertEquals(3, s.getliteUserid());
        assertEquals(1, s.getliteCompanyid());
        assertTrue(server.log.toString(), server.log.contains("GET /api/notificationCount/3/1"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertTrue(String.valueOf(shadowOf(n).getContentText()).contains("received 1 notifications"));
    }

    @Test
    public void wrongPasswordShowsItsMessage() throws Exception {
        TestApp.logIn(login, "rep@demo.example", "nope");
        TextView invalid = login.findViewById(R.id.invalidtextView);
        assertEquals(View.VISIBLE, invalid.getVisibility());
        assertEquals("Please Check Username or Password then Try again.", invalid.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new SessionLite(login).isLoggedin());
    }

    @Test
    public void emptyFieldIsMarkedAndNothingIsSent() throws Exception {
        TestApp.logIn(login, "rep@demo.example", "");
        assertEquals(View.VISIBLE, login.findViewById(R.id.invalidtextView).getVisibility());
        assertTrue(server.log.isEmpty());
    }
}
