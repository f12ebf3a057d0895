package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MailListActivityTest {
    @Test
    public void theDrawersMailsEntryOpensTheInboxNewestMailFirst() throws Exception {
        TestApp.server();
        MailListActivity a = (MailListActivity) TestApp.drawer(TestApp.home("admin@vendor.example", "admin123", 1), "Mails");
        RecyclerView list = a.findViewById(R.id.rvMaillistid);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("accounts@bluehill.example", text(row, R.id.txtsendernameid));
        assertEquals("Payment advice", text(row, R.id.txtemailsubjectid));
        assertEquals(LocalDate.now() + " 10:00:00", text(row, R.id.txtemaildateid));
        assertEquals("A", text(row, R.id.txtfirstletterid));
    }
}
