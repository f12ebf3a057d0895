package com.taldalix.scsmart;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.activity.HomeActivity;
import com.taldalix.scsmart.session.SessionLite;
import device.Tour;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Test helpers: the stand-in server with fresh records, a stored session, screens and waiting. */
public final class TestApp {
    private TestApp() { }

    /** Call first in @Before, before the app reads Config: starts the server (once) and reloads its records. */
    public static StubServer server() throws Exception {
        StubServer s = StubServer.start();
        s.reset();
        // each test is a new run of the app: the Utils singleton starts fresh
        java.lang.reflect.Constructor<Utils> fresh = Utils.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        Utils u = fresh.newInstance();
        for (java.lang.reflect.Field f : Utils.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            f.set(Utils.getInstance(), f.get(u));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CALL_LOG);
        return s;
    }

    /** The session LoginActivity stores after a successful UserAuth. */
    public static SessionLite signedIn(String email, String password, int userId) {
        SessionLite s = new SessionLite(RuntimeEnvironment.getApplication());
        s.setliteloginusername(email);
        s.setliteloginpassword(password);
        s.setLogin(true);
        s.setliteUserid(userId);
        s.setliteCompanyid(1);
        return s;
    }

    public static <T extends Activity> T launch(Class<T> c, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(c, intent).setup().windowFocusChanged(true).get();
        settle();
        return a;
    }

    /** Idles the main looper until the server's answers have arrived (bounded). */
    public static void settle() throws Exception {
        Tour.waitForServer(10_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity a started, as the app would run it. */
    public static Activity next(Activity a) throws Exception {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : launch(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
    }

    /** Home for a user signed in before. */
    public static HomeActivity home(String email, String password, int userId) throws Exception {
        signedIn(email, password, userId);
        return launch(HomeActivity.class, new Intent());
    }

    public static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    public static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    /** A click and what it makes the app do. */
    public static void click(View v) throws Exception {
        v.performClick();
        settle();
    }

    public static void menu(Activity a, int id) throws Exception {
        shadowOf(a).clickMenuItem(id);
        settle();
    }

    /** Opens the date picker with opener (null: the one showing) and sets this day. */
    public static void date(View opener, LocalDate d) throws Exception {
        if (opener != null) opener.performClick();
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        p.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Opens a bottom-sheet list with opener and taps the item view of the row at pos. */
    public static void pickRow(View opener, int list, int pos, int item) throws Exception {
        click(opener);
        RecyclerView r = ShadowDialog.getLatestDialog().findViewById(list);
        click(r.findViewHolderForAdapterPosition(pos).itemView.findViewById(item));
    }

    /** Taps the drawer entry with this label and returns the screen it opened. */
    public static Activity drawer(HomeActivity h, String entry) throws Exception {
        ExpandableListView list = h.findViewById(R.id.expandable_list_view);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) for (int c = 0; c < a.getChildrenCount(g); c++)
            if (entry.equals(a.getChild(g, c))) a.getChildView(g, c, false, null, list).findViewById(R.id.child_name_id).performClick();
        return next(h);
    }

    public static List<String> groups(HomeActivity h) {
        ExpandableListAdapter a = ((ExpandableListView) h.findViewById(R.id.expandable_list_view)).getExpandableListAdapter();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.getGroupCount(); i++) l.add(String.valueOf(a.getGroup(i)));
        return l;
    }

    /** Taps the main grid's tile with this label and returns the screen it opened. */
    public static Activity tile(HomeActivity h, String label) throws Exception {
        RecyclerView grid = h.findViewById(R.id.id_recycler_view);
        for (int i = 0; ; i++) {
            if (grid.findViewHolderForAdapterPosition(i) == null) {
                grid.scrollToPosition(i);
                settle();
            }
            View v = grid.findViewHolderForAdapterPosition(i).itemView;
            if (text(v, R.id.id_main_menu_name_txt).equals(label)) {
                v.findViewById(R.id.id_main_menu_name_card).performClick();
                return next(h);
            }
        }
    }

    /** The texts of these views in each row (rows without the first skipped), scrolling through the list. */
    public static List<String> rows(RecyclerView rv, int... ids) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            settle();
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            if (v.findViewById(ids[0]) == null) continue;
            StringBuilder b = new StringBuilder();
            for (int id : ids) b.append(b.length() > 0 ? " " : "").append(text(v, id));
            out.add(b.toString());
        }
        return out;
    }

    /** Types into the login form and signs in. */
    public static void logIn(Activity login, String email, String password) throws Exception {
        ((TextView) login.findViewById(R.id.id_sign_in_email_txt)).setText(email);
        ((TextView) login.findViewById(R.id.id_sign_in_password_txt)).setText(password);
        click(login.findViewById(R.id.id_sign_in_btn));
    }

    /** The record added last to a table. */
    public static JsonObject last(StubServer s, String table) {
        List<JsonObject> l = s.rows(table, r -> true);
        return l.get(l.size() - 1);
    }
}
