/* Runs the app under Robolectric outside the tests (run-app.sh): the arguments are Tour steps. */
package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class RunApp {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("tour.steps", String.join(";", args));
        Result r = new JUnitCore().run(Tour.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
