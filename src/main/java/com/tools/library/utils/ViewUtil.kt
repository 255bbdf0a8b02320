package com.tools.library.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.tools.library.R

/**
 * Sizes, theme colours and the soft keyboard for the tool views.
 */
object ViewUtil {
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun convertDpToPixel(dp: Int, context: Context): Float = convertDpToPixel(dp.toFloat(), context)

    /** dp to whole pixels at the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

    /** The colour resource of the app's primary colour. */
    @JvmStatic
    fun getPrimaryColor(context: Context): Int = R.color.colorPrimary

    /** The colour resource of the app's accent colour. */
    @JvmStatic
    fun getAccentColor(context: Context): Int = R.color.colorAccent

    /** Whether the view shows on the activity's window. */
    @JvmStatic
    fun isViewVisible(activity: Activity, view: View): Boolean {
        val window = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(window)
        return view.isShown && view.getLocalVisibleRect(Rect())
    }

    @JvmStatic
    fun closeSoftKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
