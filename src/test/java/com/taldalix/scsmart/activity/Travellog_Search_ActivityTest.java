package com.taldalix.scsmart.activity;

import java.time.LocalDate;
import static com.taldalix.scsmart.TestApp.menu;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class Travellog_Search_ActivityTest {
    @Before public void start() throws Exception { TestApp.server(); }

    @Test
    public void searchOpensTheLogOfTheChosenUserAndDays() throws Exception {
        TestApp.home("admin@vendor.example", "admin123", 1);
        Activity s = TestApp.launch(Travellog_Search_Activity.class, new Intent());
        Spinner users = s.findViewById(R.id.txttravelcompanyuserid);
        users.setSelection(2);
        TestApp.settle();
        users.setSelection(0);
        TestApp.date(s.findViewById(R.id.txttravelfromdateid), LocalDate.of(2024, 5, 14));
        TestApp.date(s.findViewById(R.id.txttraveltodateid), LocalDate.of(2024, 5, 14));
        menu(s, R.id.searchsearchitem);

        Activity log = TestApp.next(s);
        assertEquals("1 2024-5-14", log.getIntent().getStringExtra("loggeduserid") + " " + log.getIntent().getStringExtra("todate"));
        assertEquals("[Asha Admin Check In 03.00 PM 0 Km]", TravellogactivityTest.log(log).toString());
    }
}
