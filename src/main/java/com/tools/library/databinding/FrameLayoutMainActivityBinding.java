/*
 * Holds the views of a layout whose root is a single FrameLayout, so container2 and the root are
 * the same object. The binding is built only through bind, which each inflate overload calls after
 * inflating the layout.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.library.R;

/**
 * A view binding class for the frame_layout_main_activity.xml layout resource file.
 */
public final class FrameLayoutMainActivityBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container2;

    private FrameLayoutMainActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container2) {
        this.rootView = rootView;
        this.container2 = container2;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }
    @NonNull
    public static FrameLayoutMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FrameLayoutMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view itself. parent must be non-null when
        // attachToParent is true, or the addView call fails.
        View root = inflater.inflate(R.layout.frame_layout_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FrameLayoutMainActivityBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the container, so a root that is not a FrameLayout fails this
        // cast with a ClassCastException.
        FrameLayout container2 = (FrameLayout) rootView;

        return new FrameLayoutMainActivityBinding((FrameLayout) rootView, container2);
    }
}
