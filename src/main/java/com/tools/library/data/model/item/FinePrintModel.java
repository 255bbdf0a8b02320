/*
 * Holds a fine-print text for a section and acts as its own view model, with no data-binding
 * notifications. The hidden state and the visibility rules are plain fields that callers set and
 * read back.
 */
package com.tools.library.data.model.item;

import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class FinePrintModel implements IItemModel, IItemViewModel {

    private String mId;
    private String mText;
    private boolean mIsHidden;
    private String mSectionId;

    private List<HashMap<String, Object>> itemVisibleOn;
    private List<HashMap<String, Object>> sectionVisibleOn;

    /**
     * The item starts visible. The visibility lists are not constructor inputs and stay null until
     * their setters run.
     */
    public FinePrintModel(String id, String text) {
        this.mId = id;
        this.mText = text;
        this.mIsHidden = false;
    }

    //region Implementation of IItemModel
    @Override
    public String getId() {
        return mId;
    }

    @Override
    public List<HashMap<String, Object>> getItemVisibleOn() {
        return itemVisibleOn;
    }

    @Override
    public void setItemVisibleOn(List<HashMap<String, Object>> itemVisibleOn) {
        this.itemVisibleOn = itemVisibleOn;
    }

    @Override
    public String getSectionId() {
        return mSectionId;
    }

    @Override
    public void setSectionId(String sectionId) {
        this.mSectionId = sectionId;
    }

    @Override
    public List<HashMap<String, Object>> getSectionVisibleOn() {
        return sectionVisibleOn;
    }

    @Override
    public void setSectionVisibleOn(List<HashMap<String, Object>> sectionVisibleOn) {
        this.sectionVisibleOn = sectionVisibleOn;
    }

    @Override
    public boolean isHidden() {
        return mIsHidden;
    }

    @Override
    public void setIsHidden(boolean isHidden) {
        // Applies to every id, unlike DividerModel, which refuses to hide its two sponsored ids.
        this.mIsHidden = isHidden;
    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity mContext, AnswerChangedListener mOnAnswerChangedListener) {
        // Returns this; the activity and listener are unused, so nothing is created per call.
        return this;
    }
    //endregion

    public String getText() {
        return mText;
    }

    // IItemViewModel's corner position; kept as set.
    private ItemRoundedCornerPosition roundedCornerPosition = ItemRoundedCornerPosition.NONE;

    @Override
    public ItemRoundedCornerPosition getRoundedCornerPosition() {
        return roundedCornerPosition;
    }

    @Override
    public void setRoundedCornerPosition(ItemRoundedCornerPosition position) {
        // Unlike the banner items, this setter raises no property change, since the class is not
        // observable.
        this.roundedCornerPosition = position;
    }
}
