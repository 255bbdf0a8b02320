package si.rentatro.rheumahelper.utils;

import android.text.Html;
import android.text.Spanned;

import java.util.List;

/**
 * The app's text helpers: HTML text for the list rows, null-safe comparison for the list diffs,
 * and a case-insensitive list lookup for the profile form.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** The HTML source as styled text; null gives empty text. */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Whether both texts are null, or both have the same characters. */
    public static boolean compare(CharSequence first, CharSequence second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.toString().equals(second.toString());
    }

    /** Whether the list holds the value, ignoring case; a null value or list holds nothing. */
    public static boolean containsIgnoreCase(String value, List<String> list) {
        if (value == null || list == null) {
            return false;
        }
        for (String item : list) {
            if (value.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }
}
