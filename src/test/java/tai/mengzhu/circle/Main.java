package tai.mengzhu.circle;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The app's start here: boots the launcher activity under Robolectric (see Boot). */
public class Main {
    public static void main(String[] args) {
        // This runs only Boot. The exit code is 0 when it passes and 1 when it fails, for use from
        // scripts.
        Result result = JUnitCore.runClasses(Boot.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
