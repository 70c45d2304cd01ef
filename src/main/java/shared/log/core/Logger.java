package shared.log.core;

import android.content.Context;
import android.util.Log;

/**
 * The app's log setup: a tag for the app's log lines and whether debug lines are written.
 */
public final class Logger {

    /**
     * Stays "app" until init runs.
     */
    private static String tag = "app";
    private static boolean debug;

    private Logger() {
    }

    public static void init(Context context, String logTag, boolean debugEnabled) {
        // A null or empty tag falls back to the package name.
        tag = logTag == null || logTag.isEmpty() ? context.getPackageName() : logTag;
        debug = debugEnabled;
        Log.i(tag, "logging started, debug " + debug);
    }
}
