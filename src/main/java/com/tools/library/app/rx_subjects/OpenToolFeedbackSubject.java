/*
 * Lazily created shared PublishSubject channel that relays OpenToolFeedback events from send to
 * current subscribers of getEvents.
 */
package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.OpenToolFeedback;

import rx.Observable;

import rx.subjects.PublishSubject;

public class OpenToolFeedbackSubject {

    private PublishSubject<OpenToolFeedback> subject;
    private static OpenToolFeedbackSubject sToolEventSubscription;

    public static OpenToolFeedbackSubject getInstance() {
        // The lock is only taken while no instance exists; inside it the check is repeated before
        // constructing.
        if (sToolEventSubscription == null) {

            synchronized (OpenToolFeedbackSubject.class) {
                if (sToolEventSubscription == null)
                    sToolEventSubscription = new OpenToolFeedbackSubject();
            }

        }

        return sToolEventSubscription;
    }

    /**
     * The constructor is public, so an instance built directly has its own separate stream, not
     * the one getInstance hands out.
     */
    public OpenToolFeedbackSubject() {
        subject = PublishSubject.create();
    }

    public Observable<OpenToolFeedback> getEvents() {
        return subject;
    }

    public void send(OpenToolFeedback subtitleListSeekEvent) {
        // Events are forwarded only while subject.hasObservers() is true; others are lost.
        if (subject.hasObservers()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
