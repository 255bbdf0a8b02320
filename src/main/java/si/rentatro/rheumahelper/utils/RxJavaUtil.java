package si.rentatro.rheumahelper.utils;

import androidx.annotation.NonNull;

import gd.f_2;

import java.util.concurrent.TimeUnit;

import jd.e_2;

import kd.a_2;
import kd.r_2;
import kd.u_2;
import kd.z_2;

import od.g_2;
import od.i_2;
import od.k_2;

public class RxJavaUtil {

    private RxJavaUtil() {
        throw new AssertionError();
    }

    /**
     * Both arguments must be positive, or IllegalArgumentException is thrown at once. Retry n
     * waits initialDelay^n units, so initialDelay 2 with maxRetryCount 3 waits 2, 4, then 8 units.
     */
    public static jd.d_2<f_2<? extends Throwable>, f_2<?>> exponentialBackoff(final int maxRetryCount, final long initialDelay, @NonNull final TimeUnit unit) {
        if (initialDelay <= 0) {
            throw new IllegalArgumentException("initialDelay must be greater than 0");
        }
        if (maxRetryCount <= 0) {
            throw new IllegalArgumentException("maxRetryCount must be greater than 0");
        }

        return new jd.d_2<f_2<? extends Throwable>, f_2<?>>() {
            @Override
            @NonNull
            public f_2<?> call(f_2<? extends Throwable> notification) {
                // RETRY COUNT
                int start = 1;
                int count = maxRetryCount;
                if (count < 0) {
                    throw new IllegalArgumentException("Count can not be negative");
                }
                f_2 counterObservable;
                if (count == 0) {
                    counterObservable = a_2.f;
                } else {
                    // Guards against start + count − 1 overflowing an int. With start fixed at 1,
                    // this always passes.
                    if (start > Integer.MAX_VALUE - count + 1) {
                        throw new IllegalArgumentException("start + count can not exceed Integer.MAX_VALUE");
                    }
                    if (count == 1) {
                        counterObservable = new g_2<>(start);
                    } else {
                        counterObservable = f_2.h(new kd.f_2(start - 1 + count));
                    }
                }

                // PAIR EACH ERROR WITH ITS RETRY NUMBER
                e_2<Throwable, Integer, Integer> zipper = new e_2<Throwable, Integer, Integer>() {
                    @Override
                    public Integer call(Throwable throwable, Integer i) {
                        // Drops the error and keeps only the retry number, which becomes the
                        // exponent.
                        return i;
                    }
                };
                f_2[] observables = {notification, counterObservable};
                f_2 rangeObservable = new g_2(observables).a(new z_2(zipper));

                // DELAY CALCULATION EXPONENTIAL WAY
                jd.d_2<Integer, f_2<?>> delayFactory = new jd.d_2<Integer, f_2<?>>() {
                    @Override
                    @NonNull
                    public f_2<?> call(@NonNull Integer value) {
                        // The double is cast to long, and results beyond Long.MAX_VALUE clamp to
                        // it. An initialDelay of 1 gives 1 unit every time.
                        long delay = (long) Math.pow(initialDelay, value.intValue());
                        return f_2.h(new r_2(delay, unit, sd.a_2.a().a));
                    }
                };
                f_2 delays;
                if (rangeObservable.getClass() == g_2.class) {
                    delays = f_2.h(new i_2((g_2) rangeObservable, delayFactory));
                } else {
                    f_2 mapped = rangeObservable.b(delayFactory);
                    if (mapped.getClass() == g_2.class) {
                        delays = f_2.h(new i_2((g_2) mapped, k_2.INSTANCE));
                    } else {
                        delays = mapped.a(u_2.a_2.a);
                    }
                }
                return delays;
            }
        };
    }
}
