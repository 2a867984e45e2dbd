// Stand-in for the kit's start-up, which this project does not hold: it keeps the application for the
// kit calls that get no context, and begins this process's kit state (started SDKs, A/B data).
package kittask;

import android.app.Application;

import com.meevii.abtest.AbTestManager;

import java.util.HashSet;
import java.util.Set;

public class KitStartup {
    private static Application application;
    private static final Set<String> STARTED = new HashSet<>();

    public static void init(Application app) {
        application = app;
        STARTED.clear();
        AbTestManager.init();
    }

    public static Application getApplication() {
        return application;
    }

    public static void setStarted(String sdk) {
        STARTED.add(sdk);
    }

    public static boolean isStarted(String sdk) {
        return STARTED.contains(sdk);
    }
}
