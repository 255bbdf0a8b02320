package com.tools.library.app.rx_subjects;

import com.tools.library.app.rx_subjects.rx_objects.ToolErrorEvent;

import gd.f_2;

import td.a_2;
import td.b_2;
import td.h_2;

/**
 * Process-wide error channel built on a node queue rather than c_2.
 */
public class ToolErrorSubject {

    private b_2<ToolErrorEvent> subject;
    private static ToolErrorSubject sToolEventSubscription;

    public static ToolErrorSubject getInstance() {
        if (sToolEventSubscription == null) {

            synchronized (ToolErrorSubject.class) {
                if (sToolEventSubscription == null) {
                    // Rechecked under the lock so racing first callers get the same instance.
                    sToolEventSubscription = new ToolErrorSubject();
                }
            }

        }

        return sToolEventSubscription;
    }

    public ToolErrorSubject() {
        h_2 queue = new h_2<>();
        // head and tail start on the same empty node
        queue.t = queue.s = new a_2(queue);
        // The same queue object is passed as both constructor arguments.
        this.subject = new b_2<>(queue, queue);
    }

    public f_2<ToolErrorEvent> getEvents() {
        return subject;
    }

    public void send(ToolErrorEvent subtitleListSeekEvent) {
        // Unlike the other subjects here, every event is forwarded with no k() check.
        subject.onNext(subtitleListSeekEvent);
    }

}
