package si.rentatro.rheumahelper.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import g0.a_2;

public class DrawableUtils {
    /**
     * Blocks instantiation, including through reflection.
     */
    private DrawableUtils() {
        throw new AssertionError();
    }

    /**
     * Returns the same instance that was passed in, after changing it.
     */
    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // Mutate first so the tint does not affect other users of the same drawable state
        drawable.mutate();
        a_2.a_3.g(drawable, color);

        return drawable;
    }
}
