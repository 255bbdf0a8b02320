/*
 * Static helpers that forward custom keys, log lines and caught exceptions to Firebase
 * Crashlytics, looking up its shared instance on every call rather than holding one.
 */
package si.rentatro.rheumahelper.app.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashAnalytics {
    /**
     * Each overload passes its value with its own type to setCustomKey; reusing a label replaces
     * the earlier value in later reports.
     */
    public static void setValue(String label, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(label, value);
    }

    public static void setValue(String label, Boolean value) {
        FirebaseCrashlytics.getInstance().setCustomKey(label, value);
    }

    public static void setValue(String label, int value) {
        FirebaseCrashlytics.getInstance().setCustomKey(label, value);
    }

    public static void setValue(String label, double value) {
        FirebaseCrashlytics.getInstance().setCustomKey(label, value);
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
