package com.taldalix.scsmart;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.session.SessionLite;
import device.Tour;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
}
