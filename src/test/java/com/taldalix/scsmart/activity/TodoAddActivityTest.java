package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.activity.TodoDetActivityTest.fromHome;
import static com.taldalix.scsmart.activity.TodoDetActivityTest.list;
import static com.taldalix.scsmart.activity.TodoDetActivityTest.tapRow;
import static com.taldalix.scsmart.activity.TodoDetActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.Utility.Utils;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class TodoAddActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    static void pick(TodoAddActivity a, int spinner, int position) throws Exception {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        TestApp.settle();
    }

    static TodoAddActivity save(TodoAddActivity a, String title) throws Exception {
        ((EditText) a.findViewById(R.id.edtitle)).setText(title);
        TestApp.menu(a, R.id.action_save);
        return a;
    }

    @Test
    public void anAddedToDoShowsInTheListAndNotifiesTheOtherAssignee() throws Exception {
        TodoDetActivity l = list(fromHome());
        l.findViewById(R.id.id_bottom_layout_add_todo).performClick();
        TodoAddActivity a = (TodoAddActivity) TestApp.next(l);
        pick(a, R.id.spttypespinner, 2);
        pick(a, R.id.sppriorityspinner, 1);
        pick(a, R.id.spmodespinner, 1);
        pick(a, R.id.spstatus, 1);
        pick(a, R.id.spassigneduser, 3);
        pick(a, R.id.spassigneduser, 2);
        TodoDetActivity back = (TodoDetActivity) TestApp.next(save(a, "Quote for Harbour Traders"));
        assertTrue(titles(back).contains("Quote for Harbour Traders"));
        List<JsonObject> saved = server.rows("todos", t -> StubServer.s(t, "title").equals("Quote for Harbour Traders"));
        assertEquals("3 2", StubServer.s(saved.get(0), "assigned_user_id") + " " + StubServer.s(saved.get(1), "assigned_user_id"));
        List<JsonObject> n = server.rows("notifications", t -> StubServer.s(t, "message").equals("Quote for Harbour Traders"));
        assertEquals("1 2 8", n.size() + " " + StubServer.s(n.get(0), "user_id") + " " + StubServer.s(n.get(0), "module_id"));
    }

    @Test
    public void editingChangesTheToDoAndShowsSubToDosWhereTheUserMay() throws Exception {
        Utils.getInstance().setSubToDo(true);
        TodoDetActivity l = list(fromHome());
        tapRow(l, "Visit Blue Hill Stores", R.id.id_list_edit);
        TodoAddActivity a = (TodoAddActivity) TestApp.next(l);
        assertEquals("Visit Blue Hill Stores", ((EditText) a.findViewById(R.id.edtitle)).getText().toString());
        RecyclerView subs = a.findViewById(R.id.id_recycler_view_sub_todo);
        assertEquals(View.VISIBLE, subs.getVisibility());
        assertEquals(1, subs.getAdapter().getItemCount());
        TodoDetActivity back = (TodoDetActivity) TestApp.next(save(a, "Visit Blue Hill Stores with samples"));
        assertTrue(titles(back).contains("Visit Blue Hill Stores with samples"));
        JsonObject t = server.first("todos", "todo_master_id", "1");
        assertEquals("Visit Blue Hill Stores with samples 3 1", StubServer.s(t, "title") + " " + StubServer.s(t, "assigned_user_id")
            + " " + StubServer.s(t, "todo_status_id"));
        assertEquals(6, server.rows("todos", r -> true).size());

        Utils.getInstance().setSubToDo(false);
        tapRow(back, "Visit Blue Hill Stores with samples", R.id.id_list_edit);
        assertEquals(View.GONE, TestApp.next(back).findViewById(R.id.id_recycler_view_sub_todo).getVisibility());
    }

    @Test
    public void aPickedAfternoonTimeIsSentAs24HourTimeInAnyLanguage() throws Exception {
        Locale was = Locale.getDefault();
        Locale.setDefault(Locale.KOREA);
        try {
            TodoDetActivity l = list(fromHome());
            tapRow(l, "Visit Blue Hill Stores", R.id.id_list_edit);
            TodoAddActivity a = (TodoAddActivity) TestApp.next(l);
            a.findViewById(R.id.tvtime).performClick();
            TimePickerDialog p = (TimePickerDialog) ShadowDialog.getLatestDialog();
            p.updateTime(14, 5);
            p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            save(a, "Visit Blue Hill Stores");
            assertTrue(StubServer.s(server.first("todos", "todo_master_id", "1"), "todo_datetime").endsWith(" 14:05:00"));
        } finally {
            Locale.setDefault(was);
        }
    }

    @Test
    public void aFailedSaveKeepsTheFormOpen() throws Exception {
        TodoDetActivity l = list(fromHome());
        tapRow(l, "Visit Blue Hill Stores", R.id.id_list_edit);
        TodoAddActivity a = (TodoAddActivity) TestApp.next(l);
        server.table("todos").remove(server.first("todos", "todo_master_id", "1"));
        save(a, "Visit Blue Hill Stores with samples");
        assertFalse(a.isFinishing());
        assertEquals("Visit Blue Hill Stores with samples", ((EditText) a.findViewById(R.id.edtitle)).getText().toString());
    }
}
