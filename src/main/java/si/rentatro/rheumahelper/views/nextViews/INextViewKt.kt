/*
 * Binding adapter for roundedCornersPosition that sets the view background to the enum's drawable.
 * NO_BACKGROUND leaves the background untouched, so its 0 resource is never applied.
 */
@file:JvmName("INextViewKt")

package si.rentatro.rheumahelper.views.nextViews

import android.view.View

import androidx.databinding.BindingAdapter

@BindingAdapter("roundedCornersPosition")
fun setRoundedCorner(
        view: View,
        roundedCorners: NextViewRoundedCorners
) {
    if (roundedCorners != NextViewRoundedCorners.NO_BACKGROUND)
        view.setBackgroundResource(roundedCorners.drawableRes)
}
