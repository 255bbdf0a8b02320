/*
 * Lazily created shared channel that relays OpenInfo events to subscribers of getEvents through a
 * PublishSubject.
 */
package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.OpenInfo;

import rx.Observable;

import rx.subjects.PublishSubject;

public class OpenToolInfoSubject {

    private PublishSubject<OpenInfo> subject;
    private static OpenToolInfoSubject sToolEventSubscription;

    public static OpenToolInfoSubject getInstance() {
        // Double-checked lazy creation under the class lock; the inner test avoids a second
        // construction by a caller that waited.
        if (sToolEventSubscription == null) {

            synchronized (OpenToolInfoSubject.class) {
                if (sToolEventSubscription == null) {
                    sToolEventSubscription = new OpenToolInfoSubject();
                }
            }

        }

        return sToolEventSubscription;
    }

    public OpenToolInfoSubject() {
        subject = PublishSubject.create();
    }

    /**
     * Subscribing here is what makes send start forwarding, and only later events are delivered.
     */
    public Observable<OpenInfo> getEvents() {
        return subject;
    }

    public void send(OpenInfo subtitleListSeekEvent) {
        // Forwards only while subject.hasObservers() is true; otherwise the event is discarded.
        if (subject.hasObservers()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
