package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.session.SessionLite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before public void server() throws Exception { TestApp.server(); }

    static Intent route() throws Exception {
        return shadowOf(TestApp.launch(SplashActivity.class, new Intent())).getNextStartedActivity();
    }

    @Test
    public void noStoredSessionOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), route().getComponent().getClassName());
    }

    @Test
    public void storedLoginOpensHome() throws Exception {
        TestApp.signedIn("rep@demo.example", "rep123", 3);
        assertEquals(HomeActivity.class.getName(), route().getComponent().getClassName());
    }

    @Test
    public void openClientCheckInReturnsToTheClient() throws Exception {
        SessionLite s = TestApp.signedIn("rep@demo.example", "rep123", 3);
        s.setClientcheckedin(true);
        s.setCheckedinclientid("2");
        s.setCheckedinclientname("Harbour Traders");
        Intent i = route();
        assertEquals(Client_checkedin_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("clientidiscoming"));
        assertEquals("Harbour Traders", i.getStringExtra("clientnameiscoming"));
    }

    @Test
    public void focusRegainedDuringTheDelayOpensOneScreenAndBackBeforeItOpensNone() throws Exception {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup()
            .windowFocusChanged(true).windowFocusChanged(false).windowFocusChanged(true).get();
        TestApp.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());

        ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        back.get().onBackPressed();
        back.pause().stop().destroy();
        TestApp.settle();
        assertNull(shadowOf(back.get()).getNextStartedActivity());
    }
}
