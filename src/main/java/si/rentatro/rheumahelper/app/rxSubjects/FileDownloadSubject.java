/*
 * Process-wide singleton that relays file URLs to subscribers through an RxJava PublishSubject.
 * getInstance() creates it lazily, getObservable() exposes the stream and setFileUrl() pushes a
 * URL.
 */
package si.rentatro.rheumahelper.app.rxSubjects;

import rx.Observable;

import rx.subjects.PublishSubject;

public class FileDownloadSubject {
    private static FileDownloadSubject ourInstance;

    private PublishSubject<String> subject;

    private FileDownloadSubject() {
        subject = PublishSubject.create();
    }

    public static FileDownloadSubject getInstance() {
        if (ourInstance == null) {
            synchronized (FileDownloadSubject.class) {
                if (ourInstance == null) {
                    ourInstance = new FileDownloadSubject();
                }
            }
        }
        return ourInstance;
    }

    public Observable<String> getObservable() {
        return subject;
    }

    /**
     * URLs sent while nobody is subscribed are dropped, and a PublishSubject never replays, so a
     * subscriber sees only URLs sent after it subscribed.
     */
    public void setFileUrl(String fileUrl) {
        if (subject.hasObservers()) {
            subject.onNext(fileUrl);
        }
    }
}
