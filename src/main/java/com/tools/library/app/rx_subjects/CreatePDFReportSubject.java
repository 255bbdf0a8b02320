package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.CreatePDFReport;

import gd.f_2;

import td.c_2;

/**
 * Process-wide CreatePDFReport event channel shared through getInstance.
 */
public class CreatePDFReportSubject {

    private c_2<CreatePDFReport> subject;
    private static CreatePDFReportSubject sToolEventSubscription;

    public static CreatePDFReportSubject getInstance() {
        if (sToolEventSubscription == null) {

            synchronized (CreatePDFReportSubject.class) {
                // Rechecked under the lock so racing callers still end up with one shared
                // instance.
                if (sToolEventSubscription == null)
                    sToolEventSubscription = new CreatePDFReportSubject();
            }

        }

        return sToolEventSubscription;
    }

    public CreatePDFReportSubject() {
        subject = c_2.j();
    }

    public f_2<CreatePDFReport> getEvents() {
        return subject;
    }

    public void send(CreatePDFReport subtitleListSeekEvent) {
        // Forwards only while subject.k() is true; any other report is silently discarded.
        if (subject.k()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
