package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvancedsearchActivityTest {
    @Before public void start() throws Exception { TestApp.server(); }

    @Test
    public void filterFromTheClientListNarrowsIt() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        ClientsListActivity list = TestApp.launch(ClientsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClientsListActivity.class)
            .putExtra("fromwhere", "clientscard").putExtra("function", ""));
        shadowOf(list).clickMenuItem(R.id.advancedsearchid);
        Activity search = TestApp.next(list);
        Spinner users = search.findViewById(R.id.spassigneduser), regions = search.findViewById(R.id.spregion);
        assertEquals(3, regions.getCount()); // Select, North, South
        search.findViewById(R.id.tvenduser).performClick(); // client type 1
        regions.setSelection(1); // North
        users.setSelection(3); // Ravi Rep
        TestApp.settle();
        shadowOf(search).clickMenuItem(R.id.action_save);
        Intent i = shadowOf(search).getNextStartedActivity();
        assertEquals("advancedsearchclients", i.getStringExtra("fromwhere"));
        assertEquals("[\"1\"]", i.getStringExtra("clienttypearray"));
        RecyclerView rows = TestApp.launch(ClientsListActivity.class, i).findViewById(R.id.id_recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Blue Hill Stores", TestApp.text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.id_client_name));
    }
}
