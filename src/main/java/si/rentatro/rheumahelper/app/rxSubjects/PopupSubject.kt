package si.rentatro.rheumahelper.app.rxSubjects

import rx.Observable
import rx.subjects.PublishSubject
import si.rentatro.rheumahelper.activities.RegistrationActivity

/**
 * Process-wide bus for the registration dialogs (RxJava 1). RegistrationActivity subscribes while
 * resumed and shows the requested popup.
 */
object PopupSubject {
    private val subject: PublishSubject<RegistrationActivity.PopupType> = PublishSubject.create()

    fun show(popupType: RegistrationActivity.PopupType) {
        subject.onNext(popupType)
    }

    fun getSubject(): Observable<RegistrationActivity.PopupType> {
        return subject
    }
}
