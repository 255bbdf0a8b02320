/*
 * A view binding for the fullscreen image popup layout. It holds the close button, the PhotoView
 * that shows the image, and the root RelativeLayout, which is also exposed as mainBackground.
 * inflate never lets the inflater attach the view; it adds the root to the parent itself when
 * asked. bind then looks up each required child by id and throws NullPointerException naming the
 * first one missing.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.tools.library.R;

public final class ActivityImagePopupFullScreenBinding {
  /**
   * rootView and mainBackground refer to the same view object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeFullscreenButton;

  @NonNull
  public final PhotoView imagePopupFullscreen;

  @NonNull
  public final RelativeLayout mainBackground;

  private ActivityImagePopupFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeFullscreenButton, @NonNull PhotoView imagePopupFullscreen,
      @NonNull RelativeLayout mainBackground) {
    this.rootView = rootView;
    this.closeFullscreenButton = closeFullscreenButton;
    this.imagePopupFullscreen = imagePopupFullscreen;
    this.mainBackground = mainBackground;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePopupFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePopupFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use the parent's layout params without attaching. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_popup_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePopupFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_fullscreen_button;
      // findChildViewById searches below rootView and returns null when no child has the id.
      Button closeFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (closeFullscreenButton == null) {
        break missingId;
      }

      id = R.id.image_popup_fullscreen;
      PhotoView imagePopupFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (imagePopupFullscreen == null) {
        break missingId;
      }

      // The root itself is the background, so no lookup is done; a root that is not a
      // RelativeLayout fails with ClassCastException.
      RelativeLayout mainBackground = (RelativeLayout) rootView;

      return new ActivityImagePopupFullScreenBinding((RelativeLayout) rootView,
          closeFullscreenButton, imagePopupFullscreen, mainBackground);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
