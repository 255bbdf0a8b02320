/*
 * Holds typed references to the views of the bottom_sheet layout, whose root LinearLayout doubles
 * as dialogLayout. inflate builds the view tree and hands it to bind. bind looks up each child by
 * id and throws with the resource name of the first child it cannot find.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.tools.library.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetBinding {
  private final LinearLayout rootView;

  public final TextView dialogFooter;

  public final LinearLayout dialogItemListContainer;

  public final LinearLayout dialogLayout;

  public final TextView dialogTitle;

  public final BottomSheetDragHandleView dragHandle;

  private BottomSheetBinding(LinearLayout rootView, TextView dialogFooter,
      LinearLayout dialogItemListContainer, LinearLayout dialogLayout,
      TextView dialogTitle, BottomSheetDragHandleView dragHandle) {
    this.rootView = rootView;
    this.dialogFooter = dialogFooter;
    this.dialogItemListContainer = dialogItemListContainer;
    this.dialogLayout = dialogLayout;
    this.dialogTitle = dialogTitle;
    this.dragHandle = dragHandle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. When attachToParent
    // is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the id of the
    // missing view for the message below.
    missingId: {
      id = R.id.dialog_footer;
      TextView dialogFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      id = R.id.dialog_item_list_container;
      LinearLayout dialogItemListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogItemListContainer == null) {
        break missingId;
      }

      // The root itself serves as dialogLayout, so this cast fails if the root is not a
      // LinearLayout.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      return new BottomSheetBinding((LinearLayout) rootView, dialogFooter, dialogItemListContainer,
          dialogLayout, dialogTitle, dragHandle);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
