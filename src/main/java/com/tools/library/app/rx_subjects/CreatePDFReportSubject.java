/*
 * Lazily created shared channel that carries CreatePDFReport requests from send to whoever
 * subscribes through getEvents, backed by a PublishSubject.
 */
package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.CreatePDFReport;

import rx.Observable;

import rx.subjects.PublishSubject;

public class CreatePDFReportSubject {

    private PublishSubject<CreatePDFReport> subject;
    private static CreatePDFReportSubject sToolEventSubscription;

    public static CreatePDFReportSubject getInstance() {
        // The outer check skips the lock once an instance exists; the inner one avoids building a
        // second instance when two callers reach the lock together.
        if (sToolEventSubscription == null) {

            synchronized (CreatePDFReportSubject.class) {
                if (sToolEventSubscription == null)
                    sToolEventSubscription = new CreatePDFReportSubject();
            }

        }

        return sToolEventSubscription;
    }

    public CreatePDFReportSubject() {
        subject = PublishSubject.create();
    }

    /**
     * Late subscribers miss earlier reports; nothing is replayed.
     */
    public Observable<CreatePDFReport> getEvents() {
        return subject;
    }

    public void send(CreatePDFReport subtitleListSeekEvent) {
        // Forwards only while subject.hasObservers() is true; any other report is silently discarded.
        if (subject.hasObservers()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
