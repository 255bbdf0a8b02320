package si.rentatro.rheumahelper.app.rxSubjects

import rx.Observable
import rx.subjects.PublishSubject

/**
 * Process-wide signal (RxJava 1) that the e-mail consent answer is done: EmailConsentActivity
 * finishes when it arrives.
 */
object ActivityFinishSubject {
    private val subject: PublishSubject<Boolean> = PublishSubject.create()

    val observable: Observable<Boolean>
        get() = subject

    fun finish() {
        subject.onNext(true)
    }
}
