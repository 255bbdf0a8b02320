package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.OpenTool;

import gd.f_2;

import td.c_2;

/**
 * Process-wide OpenTool event channel shared through getInstance.
 */
public class OpenToolSubject {

    private c_2<OpenTool> subject;
    private static OpenToolSubject sToolEventSubscription;

    public static OpenToolSubject getInstance() {
        if (sToolEventSubscription == null) {

            synchronized (OpenToolSubject.class) {
                // Rechecked under the lock so two racing callers do not create two instances.
                if (sToolEventSubscription == null) {
                    sToolEventSubscription = new OpenToolSubject();
                }
            }

        }

        return sToolEventSubscription;
    }

    public OpenToolSubject() {
        subject = c_2.j();
    }

    public f_2<OpenTool> getEvents() {
        return subject;
    }

    public void send(OpenTool subtitleListSeekEvent) {
        // Forwards only while subject.k() is true; otherwise the event is dropped.
        if (subject.k()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
