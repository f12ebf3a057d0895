package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionactivityTest {
    @Before public void start() throws Exception { TestApp.server(); }

    static RadioButton radio(RecyclerView r, int row, int id) {
        return r.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void rowsShowTheGrantsAndOnAsksForThePermission() throws Exception {
        Permissionactivity p = TestApp.launch(Permissionactivity.class, new Intent());
        RecyclerView r = p.findViewById(R.id.recyclerview);
        assertTrue(radio(r, 2, R.id.onradiobutton).isChecked());
        assertTrue(radio(r, 0, R.id.offradiobutton).isChecked());
        assertTrue(radio(r, 1, R.id.offradiobutton).isChecked());
        radio(r, 1, R.id.onradiobutton).performClick();
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, shadowOf(p).getLastRequestedPermission().requestedPermissions);
    }
}
