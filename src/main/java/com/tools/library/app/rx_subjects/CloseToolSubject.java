package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.CloseTool;

import gd.f_2;

import td.c_2;

/**
 * Process-wide CloseTool event channel shared through getInstance.
 */
public class CloseToolSubject {

    private c_2<CloseTool> subject;
    private static CloseToolSubject sToolEventSubscription;

    public static CloseToolSubject getInstance() {
        if (sToolEventSubscription == null) {

            synchronized (CloseToolSubject.class) {
                // Second check inside the lock stops two threads that both saw null from creating
                // two instances.
                if (sToolEventSubscription == null) {
                    sToolEventSubscription = new CloseToolSubject();
                }
            }

        }

        return sToolEventSubscription;
    }

    public CloseToolSubject() {
        subject = c_2.j();
    }

    public f_2<CloseTool> getEvents() {
        return subject;
    }

    public void send(CloseTool subtitleListSeekEvent) {
        // Events are passed on only while subject.k() is true; otherwise they are dropped.
        if (subject.k()) {
            subject.onNext(subtitleListSeekEvent);
        }
    }

}
