/*
 * Carries a gallery's image list, its maximum height and the title of its close control, and takes
 * no answer: getValue is always null, and setValue and reset do nothing.
 */
package com.tools.library.data.model.question;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.library.data.model.item.ExplanationState;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;
import com.tools.library.viewModel.question.GalleryQuestionViewModel;

import java.util.HashMap;
import java.util.List;

/** A row of images (URLs or drawable names) that opens full screen on a tap; it has no answer. */
public class GalleryQuestionModel extends AbstractQuestionModel {
    private final List<String> images;
    private final Integer maxHeight;
    private final String closeTitle;

    public GalleryQuestionModel(String id, String title, String explanation, boolean isHidden,
                                ExplanationState explanationState, List<HashMap<String, Object>> visibleOn,
                                String groupId, List<String> images, Integer maxHeight, String closeTitle) {
        super(id, title, explanation, isHidden, explanationState, visibleOn, groupId);
        this.images = images;
        this.maxHeight = maxHeight;
        this.closeTitle = closeTitle;
    }

    public List<String> getImages() {
        return images;
    }

    public Integer getMaxHeight() {
        return maxHeight;
    }

    public String getCloseTitle() {
        return closeTitle;
    }

    @Override
    public Double getValue() {
        return null;
    }

    @Override
    public void setValue(Double value) {
    }

    @Override
    public boolean isAnswered() {
        // Always true, in place of the base class's test for a non-null value, so an answerless
        // gallery never keeps a tool from counting as answered.
        return true;
    }

    @Override
    public void reset() {
    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity context, AnswerChangedListener answerChangedListener) {
        // Each call builds a fresh view model around this same model and the given listener.
        return new GalleryQuestionViewModel<>(context, this, answerChangedListener);
    }
}
