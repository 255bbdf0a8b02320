/*
 * Singleton holder of the current UserType as a BehaviorSubject, seeded from
 * UserUtil.getUserType() when the first getInstance() call creates it; the Context passed on later
 * calls is ignored.
 */
package si.rentatro.rheumahelper.app.rxSubjects;

import android.content.Context;

import si.rentatro.rheumahelper.network.entity.UserType;
import si.rentatro.rheumahelper.utils.UserUtil;

import rx.subjects.BehaviorSubject;

public class UserTypeSubject {
    private static UserTypeSubject ourInstance;

    private BehaviorSubject<UserType> subject;

    private UserTypeSubject(Context context) {
        subject = BehaviorSubject.create(UserUtil.getUserType(context));
    }

    public static UserTypeSubject getInstance(Context context) {
        if (ourInstance == null) {
            synchronized (UserTypeSubject.class) {
                if (ourInstance == null) {
                    ourInstance = new UserTypeSubject(context);
                }
            }
        }
        return ourInstance;
    }

    /**
     * Returns the subject itself, so callers can both subscribe and push values; a new subscriber
     * receives the latest user type at once.
     */
    public BehaviorSubject<UserType> getObservable() {
        return subject;

    }

    /**
     * Emits without checking for observers, unlike the publish-based subjects, so the value is
     * kept for subscribers that arrive later.
     */
    public void userTypeUpdated(UserType userType) {
        subject.onNext(userType);
    }
}
