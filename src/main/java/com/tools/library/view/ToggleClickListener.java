/*
 * Forwards a toggle's click to the static BooleanGalleryQuestionViewModel.handleCheckedClick,
 * together with the question model, answer listener and toggle it was built with, so a single
 * listener object carries everything the handler needs.
 */
package com.tools.library.view;

import android.view.View;
import android.widget.ToggleButton;

import com.tools.library.data.model.question.BooleanGalleryQuestionModel;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.question.BooleanGalleryQuestionViewModel;

/**
 * Click on a boolean gallery's toggle; kind 1 flips the answer through
 * BooleanGalleryQuestionViewModel.handleCheckedClick.
 */
public final class ToggleClickListener implements View.OnClickListener {
    private final BooleanGalleryQuestionModel model;
    private final AnswerChangedListener answerChangedListener;
    private final ToggleButton toggleButton;
    /**
     * Chooses the click's behaviour; it is fixed at construction.
     */
    private final int kind;

    public ToggleClickListener(BooleanGalleryQuestionModel model, AnswerChangedListener answerChangedListener,
                               ToggleButton toggleButton, int kind) {
        this.model = model;
        this.answerChangedListener = answerChangedListener;
        this.toggleButton = toggleButton;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 makes the click do nothing.
        if (kind == 1) {
            BooleanGalleryQuestionViewModel.handleCheckedClick(model, answerChangedListener, toggleButton, view);
        }
    }
}
