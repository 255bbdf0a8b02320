/*
 * Wraps the PDF page layout, whose root view is itself a PhotoView. Because the root and imageView
 * are one and the same object, bind only needs to cast. inflate always inflates without attaching
 * and then adds the view to parent by hand.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.tools.library.R;

public final class PdfPageItemBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView imageView;

  private PdfPageItemBinding(@NonNull PhotoView rootView, @NonNull PhotoView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public PhotoView getRootPhotoView() {
    return rootView;
  }

  @NonNull
  public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.pdf_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPageItemBinding bind(@NonNull View rootView) {
    // Rejects a null view up front with a NullPointerException that names the argument, rather
    // than failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PhotoView imageView = (PhotoView) rootView;

    return new PdfPageItemBinding((PhotoView) rootView, imageView);
  }
}
