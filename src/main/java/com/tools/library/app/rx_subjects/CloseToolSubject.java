/*
 * Lazily created shared event bus that forwards CloseTool events from senders to subscribers of
 * getEvents, using an RxJava PublishSubject.
 */
package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.CloseTool;

import rx.Observable;

import rx.subjects.PublishSubject;

public class CloseToolSubject {

    private PublishSubject<CloseTool> subject;
    private static volatile CloseToolSubject sToolEventSubscription;

    public static CloseToolSubject getInstance() {
        // The second null test inside the lock keeps a thread that waited on the lock from
        // replacing an instance another thread just created.
        if (sToolEventSubscription == null) {

            synchronized (CloseToolSubject.class) {
                if (sToolEventSubscription == null) {
                    sToolEventSubscription = new CloseToolSubject();
                }
            }

        }

        return sToolEventSubscription;
    }

    public CloseToolSubject() {
        subject = PublishSubject.create();
    }

    /**
     * Subscribers receive only events sent after they subscribe, since a PublishSubject keeps no
     * history.
     */
    public Observable<CloseTool> getEvents() {
        return subject;
    }

    public void send(CloseTool subtitleListSeekEvent) {
        // Events are passed on only while subject.hasObservers() is true; otherwise they are dropped.
        if (subject.hasObservers()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
