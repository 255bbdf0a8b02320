/*
 * Process-wide singleton stream that announces a cleared story. setStoryResult() wraps a
 * ButtonStoryResult and the chosen NewsItem answer into a StoryCleared and emits it on a
 * PublishSubject, which getObservable() exposes to listeners. The instance is created lazily on
 * the first getInstance() call.
 */
package si.rentatro.rheumahelper.app.rxSubjects;

import rx.Observable;

import si.rentatro.rheumahelper.network.entity.ButtonStoryResult;
import si.rentatro.rheumahelper.network.entity.NewsItem;

import rx.subjects.PublishSubject;

public class StoryClearedSubject {
    private static StoryClearedSubject ourInstance;

    private PublishSubject<StoryCleared> toolSubject;

    private StoryClearedSubject() {
        toolSubject = PublishSubject.create();
    }

    public static StoryClearedSubject getInstance() {
        if (ourInstance == null) {
            synchronized (StoryClearedSubject.class) {
                if (ourInstance == null) {
                    ourInstance = new StoryClearedSubject();
                }
            }
        }
        return ourInstance;
    }

    public Observable<StoryCleared> getObservable() {
        return toolSubject;
    }

    /**
     * Emits only when at least one observer is subscribed; otherwise the result is discarded and
     * never delivered later, because a PublishSubject keeps no history.
     */
    public void setStoryResult(ButtonStoryResult buttonStoryResult, NewsItem.NewsBehaviour.Answer answer) {
        if (toolSubject.hasObservers()) {
            toolSubject.onNext(new StoryCleared(buttonStoryResult, answer));
        }
    }

    /**
     * Value pair handed to subscribers; either part may be null, since the constructor stores
     * whatever it receives.
     */
    public static class StoryCleared {

        private ButtonStoryResult mStoryResult;
        private NewsItem.NewsBehaviour.Answer mAnswer;

        public StoryCleared(ButtonStoryResult storyResult, NewsItem.NewsBehaviour.Answer answer) {
            mStoryResult = storyResult;
            mAnswer = answer;
        }

        public NewsItem.NewsBehaviour.Answer getAnswer() {
            return mAnswer;
        }

        public ButtonStoryResult getStoryResult() {
            return mStoryResult;
        }
    }
}
