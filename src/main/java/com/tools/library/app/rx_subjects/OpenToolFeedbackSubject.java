package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.OpenToolFeedback;

import gd.f_2;

import td.c_2;

/**
 * Process-wide OpenToolFeedback event channel shared through getInstance.
 */
public class OpenToolFeedbackSubject {

    private c_2<OpenToolFeedback> subject;
    private static OpenToolFeedbackSubject sToolEventSubscription;

    public static OpenToolFeedbackSubject getInstance() {
        if (sToolEventSubscription == null) {

            synchronized (OpenToolFeedbackSubject.class) {
                // Rechecked under the lock so racing first callers still share one instance.
                if (sToolEventSubscription == null)
                    sToolEventSubscription = new OpenToolFeedbackSubject();
            }

        }

        return sToolEventSubscription;
    }

    public OpenToolFeedbackSubject() {
        subject = c_2.j();
    }

    public f_2<OpenToolFeedback> getEvents() {
        return subject;
    }

    public void send(OpenToolFeedback subtitleListSeekEvent) {
        // Events are forwarded only while subject.k() is true; others are lost.
        if (subject.k()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
