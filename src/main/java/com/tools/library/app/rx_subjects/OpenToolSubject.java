/*
 * Lazily created shared PublishSubject channel carrying OpenTool events from send to whoever
 * currently subscribes through getEvents.
 */
package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.OpenTool;

import rx.Observable;

import rx.subjects.PublishSubject;

public class OpenToolSubject {

    private PublishSubject<OpenTool> subject;
    private static OpenToolSubject sToolEventSubscription;

    public static OpenToolSubject getInstance() {
        // The lock is entered only while the field is null, and the null test is repeated inside
        // it before constructing.
        if (sToolEventSubscription == null) {

            synchronized (OpenToolSubject.class) {
                if (sToolEventSubscription == null) {
                    sToolEventSubscription = new OpenToolSubject();
                }
            }

        }

        return sToolEventSubscription;
    }

    public OpenToolSubject() {
        subject = PublishSubject.create();
    }

    /**
     * Events sent before a subscription are gone; nothing is buffered.
     */
    public Observable<OpenTool> getEvents() {
        return subject;
    }

    public void send(OpenTool subtitleListSeekEvent) {
        // Forwards only while subject.hasObservers() is true; otherwise the event is dropped.
        if (subject.hasObservers()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
