/*
 * Wraps a layout whose root is a single ImageView, so placeholder and the root are the same
 * object. inflate inflates without attaching, adds the view to parent when asked, and then calls
 * bind, which casts the root.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.library.R;

/**
 * A view binding class for the image_view_placeholder.xml layout resource file.
 */
public final class ImageViewPlaceholderBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView placeholder;

    private ImageViewPlaceholderBinding(@NonNull ImageView rootView,
            @NonNull ImageView placeholder) {
        this.rootView = rootView;
        this.placeholder = placeholder;
    }

    @NonNull
    public View getRoot() {
        return getRootImageView();
    }

    @NonNull
    public ImageView getRootImageView() {
        return rootView;
    }
    @NonNull
    public static ImageViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ImageViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.image_view_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ImageViewPlaceholderBinding bind(@NonNull View rootView) {
        // The explicit check fails fast with a NullPointerException named after the parameter,
        // even though the parameter is annotated @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView placeholder = (ImageView) rootView;

        return new ImageViewPlaceholderBinding((ImageView) rootView, placeholder);
    }
}
