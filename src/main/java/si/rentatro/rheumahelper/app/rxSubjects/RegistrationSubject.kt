package si.rentatro.rheumahelper.app.rxSubjects

import rx.Observable
import rx.subjects.PublishSubject
import si.rentatro.rheumahelper.activities.RegistrationActivity

/**
 * Process-wide bus for the registration steps and actions (RxJava 1). RegistrationActivity
 * subscribes while resumed; the registration view models post the next step.
 */
object RegistrationSubject {
    private val subject: PublishSubject<RegistrationActivity.FragmentType> = PublishSubject.create()

    fun show(fragmentType: RegistrationActivity.FragmentType) {
        subject.onNext(fragmentType)
    }

    fun getSubject(): Observable<RegistrationActivity.FragmentType> {
        return subject
    }
}
