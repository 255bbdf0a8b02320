/*
 * Stand-in for the Mixpanel SDK (com.mixpanel.android:mixpanel-android), which cannot run under
 * Robolectric without reaching Mixpanel's servers (its start and every flush contact them). Only
 * the members the app calls, one client per token: tracked events, timed events and super
 * properties stay in memory, flush hands the queued events over to the sent list, and opting out
 * drops what is queued and stops tracking, as the SDK's own opt-out does.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> INSTANCES = new HashMap<>();

    private final String token;
    private final List<Map.Entry<String, Map<String, Object>>> queued = new ArrayList<>();
    private final List<Map.Entry<String, Map<String, Object>>> sent = new ArrayList<>();
    private final Map<String, Object> superProperties = new LinkedHashMap<>();
    private final Map<String, Long> timedEvents = new HashMap<>();
    private boolean optedOut;

    private MixpanelAPI(String token, boolean optOutTrackingDefault) {
        this.token = token;
        this.optedOut = optOutTrackingDefault;
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token, boolean trackAutomaticEvents) {
        MixpanelAPI instance = INSTANCES.get(token);
        if (instance == null) {
            instance = new MixpanelAPI(token, false);
            INSTANCES.put(token, instance);
        }
        return instance;
    }

    public synchronized void trackMap(String eventName, Map<String, Object> properties) {
        if (optedOut) return;
        Map<String, Object> values = new LinkedHashMap<>(superProperties);
        if (properties != null) values.putAll(properties);
        Long start = timedEvents.remove(eventName);
        if (start != null) values.put("$duration", (System.currentTimeMillis() - start) / 1000.0);
        queued.add(new java.util.AbstractMap.SimpleEntry<>(eventName, values));
    }

    public synchronized void timeEvent(String eventName) {
        if (!optedOut) timedEvents.put(eventName, System.currentTimeMillis());
    }

    public synchronized void registerSuperPropertiesMap(Map<String, Object> superPropertiesMap) {
        if (!optedOut && superPropertiesMap != null) superProperties.putAll(superPropertiesMap);
    }

    public synchronized void flush() {
        sent.addAll(queued);
        queued.clear();
    }

    public synchronized void optInTracking() {
        optedOut = false;
    }

    public synchronized void optOutTracking() {
        optedOut = true;
        queued.clear();
        timedEvents.clear();
    }

    public synchronized boolean hasOptedOutTracking() {
        return optedOut;
    }

    /** Events tracked and not yet flushed. */
    public synchronized List<Map.Entry<String, Map<String, Object>>> getQueuedEvents() {
        return new ArrayList<>(queued);
    }

    /** Events handed over by flush. */
    public synchronized List<Map.Entry<String, Map<String, Object>>> getSentEvents() {
        return new ArrayList<>(sent);
    }
}
