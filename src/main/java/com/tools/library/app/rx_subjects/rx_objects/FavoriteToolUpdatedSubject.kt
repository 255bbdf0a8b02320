package com.tools.library.app.rx_subjects.rx_objects

import rx.Observable
import rx.subjects.PublishSubject

/**
 * Rx stream used to notify any pipelines that a favorite tool is updated.
 */
object FavoriteToolUpdatedSubject {

    /**
     * Call this to push the toolId through the subject stream.
     *
     * @param  toolId  The toolId to push
     */
    fun favoriteToolUpdated(toolId: String) {

        // The id is pushed only while subject.hasObservers() is true; otherwise it is dropped.
        if (subject.hasObservers())
            subject.onNext(toolId)
    }

    val observable: Observable<String> get() = subject

    /**
     * Created lazily on first access through observable or favoriteToolUpdated.
     */
    val subject: PublishSubject<String> by lazy { PublishSubject.create<String>() }
}
