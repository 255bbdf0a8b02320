/*
 * Holds the views of the answer_item layout: a LinearLayout root with an icon, a title and a
 * selected-marker image. inflate builds the layout and then calls bind, which looks up each child
 * by id. If any child is missing, bind throws a NullPointerException that names the first id it
 * could not find. There are no data variables and no rebinding.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.library.R;

import androidx.viewbinding.ViewBindings;

public final class AnswerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answerIcon;

  @NonNull
  public final TextView answerTitle;

  @NonNull
  public final ImageView selectedAnswer;

  private AnswerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView answerIcon,
      @NonNull TextView answerTitle, @NonNull ImageView selectedAnswer) {
    this.rootView = rootView;
    this.answerIcon = answerIcon;
    this.answerTitle = answerTitle;
    this.selectedAnswer = selectedAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent's layout params are applied, then adds the root by
    // hand; passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block early with the id of the first missing view.
    int id;
    // Example: if answer_title is absent, id holds R.id.answer_title when the block is left,
    // whatever the icon lookup found.
    missingId: {
      id = R.id.answer_icon;
      ImageView answerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (answerIcon == null) {
        break missingId;
      }

      id = R.id.answer_title;
      TextView answerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      id = R.id.selectedAnswer;
      ImageView selectedAnswer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedAnswer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AnswerItemBinding((LinearLayout) rootView, answerIcon, answerTitle,
          selectedAnswer);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
