// Stand-in for androidx.databinding:databinding-adapters, which no registry here serves; written
// from what this project's generated binding classes call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image view setters used by the generated bindings.
 */
public class ImageViewBindingAdapter {

    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
