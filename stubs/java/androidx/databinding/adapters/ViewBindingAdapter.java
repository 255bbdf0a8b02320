// Stand-in for androidx.databinding:databinding-adapters, which no registry here serves; written
// from what this project's generated binding classes call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View setters used by the generated bindings.
 */
public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
