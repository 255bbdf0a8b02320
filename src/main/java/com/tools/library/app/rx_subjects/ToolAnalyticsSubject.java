/*
 * Lazily created shared channel that relays SendToolAnalyticsEvent objects from send to
 * subscribers of getEvents through a PublishSubject.
 */
package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent;

import rx.Observable;

import rx.subjects.PublishSubject;

public class ToolAnalyticsSubject {

    private PublishSubject<SendToolAnalyticsEvent> subject;
    private static ToolAnalyticsSubject sToolAnalyticsSubject;

    public static ToolAnalyticsSubject getInstance() {
        // Double-checked creation: the lock is taken only on first use, and the repeated null test
        // inside it skips construction if another caller got there first.
        if (sToolAnalyticsSubject == null) {
            synchronized (ToolAnalyticsSubject.class) {
                if (sToolAnalyticsSubject == null) {
                    sToolAnalyticsSubject = new ToolAnalyticsSubject();
                }
            }
        }

        return sToolAnalyticsSubject;
    }

    public ToolAnalyticsSubject() {
        subject = PublishSubject.create();
    }

    /**
     * Analytics events sent while no one subscribes are lost, and late subscribers see only newer
     * ones.
     */
    public Observable<SendToolAnalyticsEvent> getEvents() {
        return subject;
    }

    public void send(SendToolAnalyticsEvent subtitleListSeekEvent) {
        // Forwards only while subject.hasObservers() is true; otherwise the event is silently dropped.
        if (subject.hasObservers()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
