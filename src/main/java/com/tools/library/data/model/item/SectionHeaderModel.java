/*
 * Describes a plain section heading that also serves as its own view model, so newInstance returns
 * the same object. The item starts visible and its visibility and section fields are filled in
 * through the IItemModel setters. A header whose id is "SPONSORED_TEXT_ID" ignores setIsHidden.
 * The corner position is kept as a plain field, with no change notification.
 */
package com.tools.library.data.model.item;

import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class SectionHeaderModel implements IItemModel, IItemViewModel {

    private String mText;
    private String mId;
    private boolean mIsHidden;
    private List<HashMap<String, Object>> sectionVisibleOn;
    private List<HashMap<String, Object>> itemVisibleOn;
    private String mSectionId;

    /**
     * Section id and both visibility lists start null; only the three-argument form sets
     * itemVisibleOn.
     */
    public SectionHeaderModel(String id, String text) {
        this.mId = id;
        this.mText = text;
        this.mIsHidden = false;
    }

    public SectionHeaderModel(String id,
                              String text,
                              List<HashMap<String, Object>> itemVisibleOn) {
        this(id, text);
        this.itemVisibleOn = itemVisibleOn;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public List<HashMap<String, Object>> getItemVisibleOn() {
        return itemVisibleOn;
    }

    @Override
    public String getSectionId() {
        return mSectionId;
    }

    @Override
    public List<HashMap<String, Object>> getSectionVisibleOn() {
        return sectionVisibleOn;
    }

    public String getText() {
        return mText;
    }

    @Override
    public boolean isHidden() {
        return this.mIsHidden;
    }

    /**
     * Returns this instance itself, so the context and callback go unused.
     */
    @Override
    public IItemViewModel newInstance(AppCompatActivity context, AnswerChangedListener idpCallback) {
        return this;
    }

    @Override
    public void setIsHidden(boolean isHidden) {
        // For the "SPONSORED_TEXT_ID" header the call does nothing, so it keeps the visible state
        // set at construction. The id is compared by equals on mId, so the id must not be null
        // when this runs.
        if (!this.mId.equals("SPONSORED_TEXT_ID")) {
            this.mIsHidden = isHidden;
        }
    }

    @Override
    public void setItemVisibleOn(List<HashMap<String, Object>> visibleOn) {
        this.itemVisibleOn = visibleOn;
    }

    @Override
    public void setSectionId(String sectionId) {
        mSectionId = sectionId;
    }

    @Override
    public void setSectionVisibleOn(List<HashMap<String, Object>> visibleOn) {
        this.sectionVisibleOn = visibleOn;
    }

    // IItemViewModel's corner position; kept as set.
    private ItemRoundedCornerPosition roundedCornerPosition = ItemRoundedCornerPosition.NONE;

    @Override
    public ItemRoundedCornerPosition getRoundedCornerPosition() {
        return roundedCornerPosition;
    }

    /**
     * Nothing observes this field, so a change only appears when a view next reads
     * getRoundedCornerPosition.
     */
    @Override
    public void setRoundedCornerPosition(ItemRoundedCornerPosition position) {
        this.roundedCornerPosition = position;
    }
}
