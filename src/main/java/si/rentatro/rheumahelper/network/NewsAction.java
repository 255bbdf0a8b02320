package si.rentatro.rheumahelper.network;

import androidx.annotation.Nullable;

import java.util.Locale;

import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;

public enum NewsAction {
    LINK_STORY, DETAIL_STORY, BUTTON_STORY;

    /**
     * Returns the {@link NewsAction} value that matches the
     * value returned by {@link NewsAction#toString()}
     *
     * @param value the action whose {@link NewsAction} value we
     *              are looking.
     * @return the relevant {@link NewsAction} value.
     */
    @Nullable
    public static NewsAction forValue(String value) {
        // Matching goes through toString, so value must be the lowercase form, e.g. "link_story".
        // "LINK_STORY" does not match. A null value throws NullPointerException at the first
        // comparison.
        for (NewsAction val : values()) {
            if (value.equals(val.toString())) {
                return val;
            }
        }

        // An unknown value is logged rather than thrown, and the caller gets null.
        CrashAnalytics.logException(new Throwable("No news action matches: " + value));
        return null;
    }

    @Override
    public String toString() {
        // Lowercases with a locale-independent mapping. forValue relies on this form.
        return super.toString().toLowerCase(Locale.ROOT);
    }
}
