/*
 * Contract for analytics back ends: send named events with attributes, time events and identify
 * users.
 */
package si.rentatro.rheumahelper.app.analytics;

import java.util.HashMap;

public interface Analytics {
    void sendEvent(String event, boolean authorized, HashMap<String, String> attributes);

    void startTimingEvent(String event);

    void identify(HashMap<String, String> userData);
}
