/*
 * Maps a news category string to a drawable resource. forValue compares the input against the
 * lowercase constant names and returns DEFAULT when nothing matches, including for null input.
 */
package si.rentatro.rheumahelper.network;

import java.util.Locale;

import si.rentatro.rheumahelper.R;

public enum NewsCategoryIcon {
    DRUG(R.drawable.ic_newsfeed_drug), CALC(R.drawable.ic_newsfeed_calculator), MEMO(R.drawable.ic_newsfeed_memo),
    ALERT(R.drawable.ic_newsfeed_alert), POLL(R.drawable.ic_newsfeed_poll), UPDATE(R.drawable.ic_newsfeed_update),
    /**
     * DEFAULT reuses the drug icon, so an unknown category shows the same icon as DRUG.
     */
    MAIL(R.drawable.ic_newsfeed_feedback), VIDEO(R.drawable.ic_newsfeed_video), DEFAULT(R.drawable.ic_newsfeed_drug);

    private int mIconRes;

    NewsCategoryIcon(int iconRes) {
        mIconRes = iconRes;
    }

    public static NewsCategoryIcon forValue(String value) {
        for (NewsCategoryIcon icon : values()) {
            if (icon.toString().equals(value)) {
                return icon;
            }
        }
        return DEFAULT;
    }

    public int getIconRes() {
        return mIconRes;
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the lowercase form the same on every device locale, and forValue
        // depends on that form; for example, CALC becomes "calc".
        return super.toString().toLowerCase(Locale.ROOT);
    }
}
