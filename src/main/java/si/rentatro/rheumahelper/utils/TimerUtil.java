/*
 * Measures whole seconds per id between startTimer and stopTimer, using a static, unsynchronized
 * map shared by all callers.
 */
package si.rentatro.rheumahelper.utils;

import java.util.HashMap;

public class TimerUtil {
    private static TimerUtil ourInstance = new TimerUtil();
    private static HashMap<String, Long> sTimers = new HashMap<>();

    private TimerUtil() {
    }

    public static TimerUtil getInstance() {
        return ourInstance;
    }

    public void startTimer(String id) {
        // Starting an id again overwrites its earlier start time.
        sTimers.put(id, System.currentTimeMillis());
    }

    public Long stopTimer(String id) {
        if (sTimers.containsKey(id)) {
            long startTime = sTimers.get(id);
            sTimers.remove(id);
            // The entry is removed, so a second stop returns null; integer division truncates, so
            // 2999 ms gives 0 and 3000 ms gives 3.
            return ((System.currentTimeMillis() - startTime) / 1000);
        } else {
            return null;
        }
    }
}
