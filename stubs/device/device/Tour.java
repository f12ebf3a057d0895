/*
 * Stand-in for the device's screen and finger: drives the app under Robolectric (outside the tests,
 * through RunApp / run-app.sh) against the stand-in server, following the steps in system property
 * "tour.steps" (separated by ';'):
 *   click:ID  long:ID  text:LABEL[#N]  type:ID=TEXT  search:ID  pick:ID=POSITION  menu:ID  file:NAME  drawer
 *   gps:LAT,LNG[=PLACE]  notification  receiver:CLASS  call:NUMBER=NAME,SECONDS  phone:NUMBER
 *   back  wait  shot:NAME  dump
 * call adds an outgoing call of that length, just ended, to the device's call log (DeviceCalls, installed at the
 * start); phone sends the phone-state broadcasts of a call with that number (off-hook, then idle, each followed
 * by 3 s of the device's time) to the receivers the app registered.
 * text:LABEL#2 takes the second view showing LABEL, and text: scrolls lists to find the label; search presses
 * the keyboard's search key on a field (a search view's field is searchTextView); pick works on a Spinner or
 * taps that entry of an AutoCompleteTextView's drop-down; file answers the pending file picker with a small
 * file NAME made in the app's cache dir; drawer opens the screen's navigation drawer with every
 * group of its list expanded; gps gives the device a location fix on its GPS and network providers (and the
 * geocoder the place there, when named); notification opens the newest posted
 * notification; receiver:CLASS delivers a broadcast to that receiver of the app, as the host's alarm would;
 * back closes the showing dialog, else presses back and returns to the screen below when the current one
 * finishes. The person answers the app's permission requests with "allow". With -Dtour.signup=true the app's
 * sign-up flag (Config.APP_SIGN_UP) is on.
 * Screenshots go to $tour.out (default target/tour). After each step the main looper is idled, a toast the
 * app showed is printed as "[tour] toast ..." and an activity the app started becomes the current screen.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Tour {
    Activity current;
    Context ctx;
    int toasts;
    final java.util.ArrayDeque<Activity> below = new java.util.ArrayDeque<>();

    @Test public void run() throws Exception {
        StubServer.start();
        if (Boolean.getBoolean("tour.signup")) com.taldalix.scsmart.Utility.Config.APP_SIGN_UP = true;
        ctx = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_CALL_LOG,
            android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.CAMERA);
        DeviceCalls.install();
        // the device's alarm sound (6 s), which the app's alarm reminder plays
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(ctx,
            android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_ALARM)),
            new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(6000, 0));
        start(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
        for (String step : System.getProperty("tour.steps", "wait;shot:start;dump").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
            System.out.println("[tour] " + step);
            if (step.startsWith("click:")) view(key).performClick();
            else if (step.startsWith("long:")) view(key).performLongClick();
            else if (step.startsWith("text:")) {
                String label = arg.replaceAll("#\\d+$", "");
                int nth = arg.equals(label) ? 1 : Integer.parseInt(arg.substring(label.length() + 1));
                View v = findScrolling(root(), label);
                for (int n = 1; n < nth && v != null; n++) v = findAfter(root(), label, v);
                if (v == null) throw new AssertionError("no view showing '" + arg + "'");
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
            } else if (step.startsWith("type:")) ((TextView) view(key)).setText(value);
            else if (step.startsWith("search:")) ((TextView) view(key)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            else if (step.startsWith("pick:") && view(key) instanceof android.widget.AutoCompleteTextView) {
                android.widget.AutoCompleteTextView a = (android.widget.AutoCompleteTextView) view(key);
                a.showDropDown();
                android.widget.ListPopupWindow popup = org.robolectric.util.ReflectionHelpers.getField(a, "mPopup");
                popup.getListView().setSelection(Integer.parseInt(value)); // scrolled to the entry and laid out, as on screen
                shadowOf(Looper.getMainLooper()).idle();
                popup.performItemClick(Integer.parseInt(value));
            } else if (step.startsWith("file:")) {
                org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(current).getNextStartedActivityForResult();
                if (pick == null || !Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction())) throw new AssertionError("no file picker open");
                File f = new File(current.getCacheDir(), arg);
                java.nio.file.Files.write(f.toPath(), ("made on the device: " + arg).getBytes());
                shadowOf(current).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
            } else if (step.startsWith("pick:")) ((Spinner) view(key)).setSelection(Integer.parseInt(value));
            else if (step.startsWith("gps:")) {
                double lat = Double.parseDouble(key.split(",")[0]), lng = Double.parseDouble(key.split(",")[1]);
                if (!value.isEmpty()) DeviceLocation.place(lat, lng, value);
                DeviceLocation.fix(android.location.LocationManager.GPS_PROVIDER, lat, lng);
                DeviceLocation.fix(android.location.LocationManager.NETWORK_PROVIDER, lat, lng);
            }
            else if (step.startsWith("menu:")) shadowOf(current).clickMenuItem(id(key));
            else if (step.startsWith("shot:")) shot(arg);
            else if (step.equals("dump")) dump(root(), "");
            else if (step.equals("drawer")) drawer(current.getWindow().getDecorView());
            else if (step.equals("notification")) {
                android.app.NotificationManager nm = (android.app.NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                java.util.List<android.app.Notification> all = shadowOf(nm).getAllNotifications();
                Intent i = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
                start(i);
            } else if (step.startsWith("receiver:"))
                ctx.sendBroadcast(new Intent().setClassName(ctx, ctx.getPackageName() + "." + arg));
            else if (step.startsWith("call:"))
                DeviceCalls.add(key, value.substring(0, value.lastIndexOf(',')), android.provider.CallLog.Calls.OUTGOING_TYPE,
                    Integer.parseInt(value.substring(value.lastIndexOf(',') + 1)), 0);
            else if (step.startsWith("phone:"))
                for (String state : new String[] {android.telephony.TelephonyManager.EXTRA_STATE_OFFHOOK, android.telephony.TelephonyManager.EXTRA_STATE_IDLE}) {
                    ctx.sendBroadcast(new Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                        .putExtra(android.telephony.TelephonyManager.EXTRA_STATE, state).putExtra(android.telephony.TelephonyManager.EXTRA_INCOMING_NUMBER, arg));
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
                }
            else if (step.equals("back") && root() != current.getWindow().getDecorView()) {
                java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
                for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) { shown.get(i).onBackPressed(); break; }
            } else if (step.equals("back")) {
                current.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
                if (current.isFinishing() && shadowOf(current).peekNextStartedActivity() == null && !below.isEmpty()) {
                    current = below.pop();
                    System.out.println("[tour] back on " + current.getClass().getSimpleName());
                }
            }
            else if (step.equals("wait")) waitForServer(10_000);
            else throw new IllegalArgumentException(step);
            settle();
        }
    }

    int id(String name) { return ctx.getResources().getIdentifier(name, "id", ctx.getPackageName()); }

    /** The window of the dialog shown last and still showing, else the current screen's. */
    View root() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        return current.getWindow().getDecorView();
    }

    /** findText, scrolling each list of the screen through its rows until the label shows. */
    static View findScrolling(View root, String text) {
        View v = findText(root, text);
        java.util.List<View> lists = new java.util.ArrayList<>();
        collectLists(root, lists);
        for (View l : lists) {
            int n = l instanceof android.widget.AbsListView ? ((android.widget.AbsListView) l).getCount()
                : ((androidx.recyclerview.widget.RecyclerView) l).getAdapter() == null ? 0
                : ((androidx.recyclerview.widget.RecyclerView) l).getAdapter().getItemCount();
            for (int i = 0; i < n && v == null; i++) {
                if (l instanceof android.widget.AbsListView) ((android.widget.AbsListView) l).setSelection(i);
                else ((androidx.recyclerview.widget.RecyclerView) l).scrollToPosition(i);
                l.measure(View.MeasureSpec.makeMeasureSpec(l.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(l.getHeight(), View.MeasureSpec.EXACTLY));
                l.layout(l.getLeft(), l.getTop(), l.getRight(), l.getBottom());
                v = findText(root, text);
            }
        }
        return v;
    }

    static void collectLists(View v, java.util.List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.AbsListView || v instanceof androidx.recyclerview.widget.RecyclerView) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectLists(((ViewGroup) v).getChildAt(i), out);
    }

    View view(String name) {
        View v = root().findViewById(id(name));
        if (v == null) v = current.findViewById(id(name));
        if (v == null) throw new AssertionError("no view with id " + name + " on " + current);
        return v;
    }

    static void drawer(View v) {
        if (v instanceof androidx.drawerlayout.widget.DrawerLayout)
            ((androidx.drawerlayout.widget.DrawerLayout) v).openDrawer(androidx.core.view.GravityCompat.START, false);
        if (v instanceof android.widget.ExpandableListView) {
            android.widget.ExpandableListView e = (android.widget.ExpandableListView) v;
            for (int i = 0; i < e.getExpandableListAdapter().getGroupCount(); i++) e.expandGroup(i);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) drawer(((ViewGroup) v).getChildAt(i));
    }

    void start(Intent intent) throws Exception {
        if (current != null && !current.isFinishing()) below.push(current);
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(c, intent).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[tour] now on " + c.getSimpleName());
    }

    void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("[tour] toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
        }
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) start(next);
    }

    /** Idles the main looper until the server has had no new request for a while (bounded). */
    public static void waitForServer(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms, quietSince = System.currentTimeMillis();
        int seen = -1, rounds = 0;
        // at least 1.5 s of the app's clock, so its own short delays (the splash's) have run too
        while (System.currentTimeMillis() < end && (rounds++ < 30 || System.currentTimeMillis() - quietSince < 400)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
            int n = StubServer.start().log.size();
            if (n != seen) { seen = n; quietSince = System.currentTimeMillis(); }
        }
    }

    void shot(String name) throws Exception {
        View root = root();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("tour.out", "target/tour"));
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("[tour] wrote " + f.getAbsolutePath());
    }

    /** The next view showing text after the given one, in tree order. */
    static View findAfter(View root, String text, View after) {
        java.util.List<View> all = new java.util.ArrayList<>();
        collectText(root, text, all);
        int i = all.indexOf(after);
        return i >= 0 && i + 1 < all.size() ? all.get(i + 1) : null;
    }

    static void collectText(View v, String text, java.util.List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), text, out);
    }

    static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findText(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("[tour] " + indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
