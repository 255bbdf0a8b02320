package si.rentatro.rheumahelper.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class RxJavaUtil {

    private RxJavaUtil() {
        throw new AssertionError();
    }

    /**
     * Both arguments must be positive, or IllegalArgumentException is thrown at once. Retry n
     * waits initialDelay^n units, so initialDelay 2 with maxRetryCount 3 waits 2, 4, then 8 units.
     * An error after the last retry is passed on.
     */
    public static Func1<Observable<? extends Throwable>, Observable<?>> exponentialBackoff(final int maxRetryCount, final long initialDelay, @NonNull final TimeUnit unit) {
        if (initialDelay <= 0) {
            throw new IllegalArgumentException("initialDelay must be greater than 0");
        }
        if (maxRetryCount <= 0) {
            throw new IllegalArgumentException("maxRetryCount must be greater than 0");
        }

        return new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            @NonNull
            public Observable<?> call(Observable<? extends Throwable> notification) {
                // RETRY COUNT
                Observable<Integer> counterObservable = Observable.range(1, maxRetryCount + 1);

                // PAIR EACH ERROR WITH ITS RETRY NUMBER
                Func2<Throwable, Integer, Integer> zipper = new Func2<Throwable, Integer, Integer>() {
                    @Override
                    public Integer call(Throwable throwable, Integer i) {
                        // Keeps only the retry number, which becomes the exponent. The error that
                        // follows the last retry ends the stream with it (a checked one wrapped).
                        if (i > maxRetryCount) {
                            throw Exceptions.propagate(throwable);
                        }
                        return i;
                    }
                };
                Observable<Integer> rangeObservable = Observable.zip(notification, counterObservable, zipper);

                // DELAY CALCULATION EXPONENTIAL WAY
                Func1<Integer, Observable<?>> delayFactory = new Func1<Integer, Observable<?>>() {
                    @Override
                    @NonNull
                    public Observable<?> call(@NonNull Integer value) {
                        // The double is cast to long, and results beyond Long.MAX_VALUE clamp to
                        // it. An initialDelay of 1 gives 1 unit every time.
                        long delay = (long) Math.pow(initialDelay, value.intValue());
                        return Observable.timer(delay, unit, Schedulers.computation());
                    }
                };
                return rangeObservable.flatMap(delayFactory);
            }
        };
    }
}
