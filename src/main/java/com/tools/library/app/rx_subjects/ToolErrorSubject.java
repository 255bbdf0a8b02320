/*
 * Shared error channel: senders push ToolErrorEvent values through send, and subscribers of
 * getEvents receive them through a ReplaySubject, with lazy double-checked creation in
 * getInstance.
 */
package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.ToolErrorEvent;

import rx.Observable;

import rx.subjects.ReplaySubject;

/**
 * Process-wide error channel that replays the latest event to late subscribers (a null sent after
 * an error clears it).
 */
public class ToolErrorSubject {

    private ReplaySubject<ToolErrorEvent> subject;
    private static ToolErrorSubject sToolEventSubscription;

    public static ToolErrorSubject getInstance() {
        if (sToolEventSubscription == null) {

            synchronized (ToolErrorSubject.class) {
                if (sToolEventSubscription == null) {
                    sToolEventSubscription = new ToolErrorSubject();
                }
            }

        }

        return sToolEventSubscription;
    }

    public ToolErrorSubject() {
        // Size 1 keeps only the most recent event in the buffer.
        this.subject = ReplaySubject.createWithSize(1);
    }

    public Observable<ToolErrorEvent> getEvents() {
        return subject;
    }

    public void send(ToolErrorEvent subtitleListSeekEvent) {
        // There is no observer check here, so an event sent with no subscribers is still kept for
        // the next one.
        subject.onNext(subtitleListSeekEvent);
    }

}
