/*
 * Corner styles for row backgrounds. Each constant pairs a string key with a background drawable
 * and a no-ripple variant. NO_BACKGROUND has 0 for both drawables.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.annotation.DrawableRes

import java.io.Serializable

import si.rentatro.rheumahelper.R

enum class NextViewRoundedCorners(var position: String, @DrawableRes val drawableRes: Int, @DrawableRes val drawableResNoRipple: Int) : Serializable {
    TOP("top", R.drawable.top_rounded_corners_background, R.drawable.top_rounded_corners_background_no_ripple),
    BOTTOM("bottom", R.drawable.bottom_rounded_corners_background, R.drawable.bottom_rounded_corners_background_no_ripple),
    BOTH("both", R.drawable.both_rounded_corners_background, R.drawable.both_rounded_corners_background_no_ripple),
    NONE("none", R.drawable.none_rounded_corners_background, R.drawable.none_rounded_corners_background_no_ripple),
    NO_BACKGROUND("no_background", 0, 0);

    companion object {
        /**
         * Finds the style whose key equals the argument: "bottom" gives BOTTOM, while null or an
         * unknown string gives null.
         */
        fun getFromPosition(position: String?): NextViewRoundedCorners? {
            return values().firstOrNull { it.position == position }
        }
    }
}
