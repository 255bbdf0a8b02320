package si.rentatro.rheumahelper.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Class providing various static utility methods for views.
 * Cannot be constructed, therefore no asserts necessary inside the methods.
 *
 */

public class ViewUtil {

    /**
     * Counter for generateViewId. It runs from 1 to 0x00FFFFFF and is shared by all threads.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private ViewUtil() {
        throw new AssertionError();
    }

    /**
     * Hide keyboard.
     *
     * @param view     View within current activity
     * @param activity Activity that is currently in focus
     */
    public static void closeSoftKeyboard(View view, Activity activity) {
        // Without a window token the view is not attached, so there is no keyboard to hide.
        if (view.getApplicationWindowToken() != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Retries when another thread changes the counter between get and compareAndSet. Example:
        // once 0x00FFFFFF is returned, the next call returns 1.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

}
