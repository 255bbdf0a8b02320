/*
 * Maps color names found in data to Android color and drawable resources. Each entry holds a color
 * resource id, a name matched without regard to case, and a drawable resource id. The companion
 * lookups scan the entries in declaration order and compare names. The color lookup falls back to
 * NONE, while the drawable and enum lookups return null. The alpha helpers turn a color resource
 * into a "#aarrggbb" string, parse it back and scale its alpha by a fraction.
 */
package com.tools.library.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes

import com.tools.library.R

import androidx.core.content.ContextCompat

import java.io.Serializable


/**
 * The properties are var, so reassigning one on an entry changes what every later lookup returns
 * for that entry.
 */
enum class ColorUtil(var color: Int, var colorID: String, var drawable: Int) : Serializable {
    WHITE(android.R.color.white, "white", R.drawable.activitylevelwhite),
    BLACK(android.R.color.black, "black", R.drawable.activitylevelblack),
    NONE(R.color.gray_light, "none", R.drawable.activitylevelgray),
    /**
     * NONE and GRAY share both resources, so "none" and "gray" resolve to identical color and
     * drawable.
     */
    GRAY(R.color.gray_light, "gray", R.drawable.activitylevelgray),
    ALMOST_GREEN(R.color.almost_green, "almostGreen", R.drawable.activitylevelalmostgreen),
    GREEN(R.color.green_primary, "green", R.drawable.activitylevelgreen),
    GREEN_LIGHT(R.color.green_light, "greenLight", R.drawable.activitylevelgreenlight),
    YELLOW(R.color.yellow_primary, "yellow", R.drawable.activitylevelyellow),
    YELLOW_LIGHT(R.color.yellow_light, "yellowLight", R.drawable.activitylevelyellowlight),
    ORANGE(R.color.orange_primary, "orange", R.drawable.activitylevelorange),
    ORANGE_LIGHT(R.color.orange_light, "orangeLight", R.drawable.activitylevelorangelight),
    RED(R.color.red_primary, "red", R.drawable.activitylevelred),
    RED_LIGHT(R.color.red_light, "redLight", R.drawable.activitylevelredlight),
    DEEP_RED(R.color.red_dark, "deepRed", R.drawable.activityleveldeepred),
    DARK_PINK(R.color.pink_dark, "darkPink", R.drawable.activityleveldarkpink),
    LIGHT_PINK(R.color.pink_light, "lightPink", R.drawable.activitylevellightpink),
    DARK_GREEN(R.color.green_dark_table, "darkGreen", R.drawable.activityleveldarkgreen),
    LIGHT_GREEN(R.color.green_light_table, "lightGreen", R.drawable.activitylevellightgreen),
    /**
     * CRITICAL_DARK_RED, DANGER_RED, PROBLEM_ORANGE, SUCCESS_GREEN and WARNING_YELLOW reuse the
     * resources of DEEP_RED, RED, ORANGE, GREEN and YELLOW, so only their ids tell them apart.
     */
    CRITICAL_DARK_RED(R.color.red_dark, "criticalDarkRed", R.drawable.activityleveldeepred),
    DANGER_RED(R.color.red_primary, "dangerRed", R.drawable.activitylevelred),
    HEALTHY_BLUE(R.color.healthy_blue, "healthyBlue", R.drawable.activitylevelbluehealthy),
    PROBLEM_ORANGE(R.color.orange_primary, "problemOrange", R.drawable.activitylevelorange),
    SUCCESS_GREEN(R.color.green_primary, "successGreen", R.drawable.activitylevelgreen),
    WARNING_YELLOW(R.color.yellow_primary, "warningYellow", R.drawable.activitylevelyellow);

    companion object {
        @JvmStatic
        fun getColorFromString(context: Context, colorName: String?): Int {
            // Entries are checked in declaration order and the first one whose id equals (ignoring case)
            // colorName wins. A null or unmatched name falls back to NONE's color.
            for (color in ColorUtil.values()) {
                if (color.colorID.equals(colorName, ignoreCase = true)) {
                    return ContextCompat.getColor(context, color.color)
                }
            }
            return ContextCompat.getColor(context, NONE.color)
        }

        /**
         * Same case-insensitive scan as getColorFromString, but a null or unmatched name yields
         * null instead of a fallback, so callers must handle a missing drawable.
         */
        @JvmStatic
        fun getDrawableFromString(context: Context, colorName: String?): Drawable? {
            for (color in ColorUtil.values()) {
                if (color.colorID.equals(colorName, ignoreCase = true)) {
                    return ContextCompat.getDrawable(context, color.drawable)
                }
            }
            return null
        }

        /**
         * All ids differ even ignoring case, so at most one entry can match; a null or unknown
         * name returns null.
         */
        @JvmStatic
        fun getEnumFromId(colorName: String?): ColorUtil? {
            for (color in ColorUtil.values()) {
                if (color.colorID.equals(colorName, ignoreCase = true)) {
                    return color
                }

            }
            return null
        }

        /**
         * Resolves the resource to a hex string with getHexaDecimalColor and delegates to the
         * string overload, so the resource's own alpha is scaled as well.
         */
        @JvmStatic
        fun addAlphaToColor(context: Context, color: Int, fraction: Double): Int {
            return addAlphaToColor(context, getHexaDecimalColor(context, color), fraction)
        }

        @JvmStatic
        fun addAlphaToColor(context: Context, colorHex: String, fraction: Double): Int {
            // parseColor accepts #RRGGBB, which it treats as alpha 255, and #AARRGGBB; it throws
            // IllegalArgumentException for text it cannot parse.
            val originalColor = Color.parseColor(colorHex)
            // The existing alpha is multiplied rather than replaced, and then truncated: with
            // fraction 0.5, an opaque 255 becomes 127 and a half-transparent 128 becomes 64.
            val alpha = (Color.alpha(originalColor) * fraction).toInt()
            val red = Color.red(originalColor)
            val green = Color.green(originalColor)
            val blue = Color.blue(originalColor)
            return Color.argb(alpha, red, green, blue)
        }

        @JvmStatic
        fun getHexaDecimalColor(context: Context, @ColorRes colorResID: Int): String {
            // The whole ARGB int is written as eight hex digits, so opaque red 0xFFFF0000 becomes
            // "#ffff0000".
            return String.format("#%08x", ContextCompat.getColor(context, colorResID))
        }
    }
}
