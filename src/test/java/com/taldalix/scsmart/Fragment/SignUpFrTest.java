package com.taldalix.scsmart.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.activity.SplashActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpFrTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    @After public void off() { Config.APP_SIGN_UP = false; }

    static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    /** The sign-up form from the login screen, filled in but for the mobile number. */
    static Activity form(String email) throws Exception {
        Config.APP_SIGN_UP = true;
        Activity login = TestApp.next(TestApp.launch(SplashActivity.class, new Intent()));
        TestApp.click(login.findViewById(R.id.id_sign_up_txt));
        type(login, R.id.id_sign_up_company_txt, "Harbor Works");
        type(login, R.id.id_sign_up_location_txt, "Portside");
        type(login, R.id.id_sign_up_user_txt, "Priya Owner");
        type(login, R.id.id_sign_up_email_txt, email);
        type(login, R.id.id_sign_up_password_txt, "priya123");
        return login;
    }

    @Test
    public void signUpMarksAnEmptyFieldAndCreatesACompanyWhoseUserCanLogIn() throws Exception {
        Activity login = form("priya@harbor.example");
        login.findViewById(R.id.id_sign_up_btn).performClick();
        assertEquals("Empty", String.valueOf(((TextView) login.findViewById(R.id.id_sign_up_mob_txt)).getError()));
        assertFalse(server.log.toString().contains("SignUp"));

        type(login, R.id.id_sign_up_mob_txt, "9000000009");
        TestApp.click(login.findViewById(R.id.id_sign_up_btn));
        assertNull(login.findViewById(R.id.id_sign_up_btn));
        TestApp.logIn(login, "priya@harbor.example", "priya123");
        Activity home = TestApp.next(login);
        assertEquals("Harbor Works", ((TextView) home.findViewById(R.id.id_nav_company_name)).getText().toString());
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.id_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void signUpWithAUsedLoginShowsTheServersMessage() throws Exception {
        Activity login = form("rep@demo.example");
        type(login, R.id.id_sign_up_mob_txt, "9000000009");
        TestApp.click(login.findViewById(R.id.id_sign_up_btn));
        assertEquals("This login is already used", ShadowToast.getTextOfLatestToast());
        assertNotNull(login.findViewById(R.id.id_sign_up_btn));
    }

    @Test
    public void anAnswerArrivingAfterTheFormWasLeftDoesNotCrash() throws Exception {
        Activity login = form("priya@harbor.example");
        type(login, R.id.id_sign_up_mob_txt, "9000000009");
        login.findViewById(R.id.id_sign_up_btn).performClick();
        login.onBackPressed();
        TestApp.settle();
        assertEquals("Harbor Works", TestApp.last(server, "companies").get("company_full_name").getAsString());
    }
}
