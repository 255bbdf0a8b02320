package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.OpenInfo;

import gd.f_2;

import td.c_2;

/**
 * Process-wide OpenInfo event channel shared through getInstance.
 */
public class OpenToolInfoSubject {

    private c_2<OpenInfo> subject;
    private static OpenToolInfoSubject sToolEventSubscription;

    public static OpenToolInfoSubject getInstance() {
        if (sToolEventSubscription == null) {

            synchronized (OpenToolInfoSubject.class) {
                // Second null check under the lock keeps the instance single when callers race.
                if (sToolEventSubscription == null) {
                    sToolEventSubscription = new OpenToolInfoSubject();
                }
            }

        }

        return sToolEventSubscription;
    }

    public OpenToolInfoSubject() {
        subject = c_2.j();
    }

    public f_2<OpenInfo> getEvents() {
        return subject;
    }

    public void send(OpenInfo subtitleListSeekEvent) {
        // Forwards only while subject.k() is true; otherwise the event is discarded.
        if (subject.k()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
