// Stand-in for androidx.databinding:databinding-adapters, which no registry here serves; written
// from what this project's generated binding classes call.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

/**
 * Value conversions used by the generated bindings.
 */
public class Converters {

    private Converters() {
    }

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
