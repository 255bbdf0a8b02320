/*
 * Lazily created shared channel passing Uri values from send to subscribers of getEvents through a
 * PublishSubject, with no replay for late subscribers.
 */
package com.tools.library.app.rx_subjects;

import android.net.Uri;

import rx.Observable;

import rx.subjects.PublishSubject;

public class DownloadPDFSubject {

    private PublishSubject<Uri> subject;
    private static DownloadPDFSubject sToolEventSubscription;

    public static DownloadPDFSubject getInstance() {
        // The inner null check means a caller that waited on the lock reuses the instance created
        // before it.
        if (sToolEventSubscription == null) {

            synchronized (DownloadPDFSubject.class) {
                if (sToolEventSubscription == null) {
                    sToolEventSubscription = new DownloadPDFSubject();
                }
            }

        }

        return sToolEventSubscription;
    }

    public DownloadPDFSubject() {
        subject = PublishSubject.create();
    }

    public Observable<Uri> getEvents() {
        return subject;
    }

    public void send(Uri subtitleListSeekEvent) {
        // Forwards only while subject.hasObservers() is true; otherwise the Uri is dropped.
        if (subject.hasObservers()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
