package si.rentatro.rheumahelper.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import androidx.core.graphics.drawable.DrawableCompat;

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
        DrawableCompat.setTint(drawable, color);

        return drawable;
    }
}
