package com.tools.library.app.rx_subjects;

import android.net.Uri;

import gd.f_2;

import td.c_2;

/**
 * Process-wide channel for Uri events, shared through getInstance.
 */
public class DownloadPDFSubject {

    private c_2<Uri> subject;
    private static DownloadPDFSubject sToolEventSubscription;

    public static DownloadPDFSubject getInstance() {
        if (sToolEventSubscription == null) {

            synchronized (DownloadPDFSubject.class) {
                // Rechecked under the lock so concurrent first calls create a single instance.
                if (sToolEventSubscription == null) {
                    sToolEventSubscription = new DownloadPDFSubject();
                }
            }

        }

        return sToolEventSubscription;
    }

    public DownloadPDFSubject() {
        subject = c_2.j();
    }

    public f_2<Uri> getEvents() {
        return subject;
    }

    public void send(Uri subtitleListSeekEvent) {
        // Forwards only while subject.k() is true; otherwise the Uri is dropped.
        if (subject.k()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
