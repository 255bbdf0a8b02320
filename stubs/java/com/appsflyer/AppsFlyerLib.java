/*
 * Stand-in for the AppsFlyer attribution SDK (com.appsflyer:af-android-sdk), which cannot start
 * under Robolectric (its init needs optional vendor classes no registry here serves, and it reports
 * to AppsFlyer's servers). Only the members the app calls: the state (started or stopped, the
 * deep-link subscriber) and the logged events stay in memory; nothing leaves the device.
 */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private boolean started;
    private boolean stopped;
    private DeepLinkListener deepLinkListener;
    private final String uid = UUID.randomUUID().toString();
    private final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        if (devKey != null && !stopped) started = true;
    }

    /** Stops (true) or resumes (false) all reporting, as the user's data-collection choice asks. */
    public void stop(boolean shouldStop, Context context) {
        stopped = shouldStop;
        if (shouldStop) started = false;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isStarted() {
        return started;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public DeepLinkListener getDeepLinkListener() {
        return deepLinkListener;
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (stopped) return;
        Map<String, Object> values = eventValues == null ? Collections.emptyMap() : new HashMap<>(eventValues);
        events.add(new java.util.AbstractMap.SimpleEntry<>(eventName, values));
    }

    public synchronized List<Map.Entry<String, Map<String, Object>>> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }
}
