/*
 * Converts color resources to hex strings and scales a color's alpha, with the resource overload
 * routing through the hex string form.
 */
package si.rentatro.rheumahelper.utils

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat

class ColorUtil {
    companion object {
        /**
         * Example: an opaque red resource gives "#ffff0000", or "#ff0000" when dropAlpha is true.
         */
        fun getHexaDecimalColor(context: Context, colorRes: Int, dropAlpha: Boolean = false): String {
            // toHexString drops leading zeros, so the value is padded back to 8 digits.
            val hex = Integer.toHexString(ContextCompat.getColor(context, colorRes)).padStart(8, '0')

            // An 8-digit hex value starts with the alpha byte
            return "#" + if (hex.length == 8 && dropAlpha) hex.removeRange(0, 2) else hex
        }

        fun addAlphaToColor(context: Context, colorHex: String, factor: Double): Int {
            val colorParsed = Color.parseColor(colorHex)

            // Only alpha is scaled, truncated toward zero: alpha 255 with factor 0.5 gives 127,
            // and red, green and blue are kept as they are.
            val alpha = (Color.alpha(colorParsed) * factor).toInt()
            val red = Color.red(colorParsed)
            val green = Color.green(colorParsed)
            val blue = Color.blue(colorParsed)

            return Color.argb(alpha, red, green, blue)
        }

        fun addAlphaToColor(context: Context, colorRes: Int, factor: Double): Int {
            // dropAlpha stays false, so the string keeps its alpha byte as #AARRGGBB and the
            // resource's own alpha is what gets scaled.
            val colorParsed: String = getHexaDecimalColor(context, colorRes)

            return addAlphaToColor(context, colorParsed, factor)
        }
    }
}
