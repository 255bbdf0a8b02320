/*
 * Holds the state of a disclaimer item that carries nothing but an id: its section, hidden flag,
 * item and section visibility rules, and rounded-corner position. The same object serves as both
 * item model and view model, because newInstance returns itself. Only the rounded-corner position
 * is bindable, so a bound layout learns of changes to it; the other fields are plain values that
 * callers read and write.
 */
package com.tools.library.data.model.item;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.tools.library.BR;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class ToolDisclaimerItemModel extends BaseObservable implements IItemModel, IItemViewModel, ICardBackground {

    private String mId;
    private boolean mIsHiddern;
    private List<HashMap<String, Object>> itemVisibleOn;
    private List<HashMap<String, Object>> sectionVisibleOn;

    private String mSectionId;

    private ItemRoundedCornerPosition roundedCornerPosition;

    /**
     * Items start visible with no rounded corners; the section id and both visibility lists stay
     * null until their setters are called.
     */
    public ToolDisclaimerItemModel(String id) {
        mId = id;
        mIsHiddern = false;
        roundedCornerPosition = ItemRoundedCornerPosition.NONE;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getSectionId() {
        return mSectionId;
    }

    @Override
    public void setSectionId(String mSectionId) {
        this.mSectionId = mSectionId;
    }

    @Override
    public boolean isHidden() {
        return mIsHiddern;
    }

    @Override
    public void setIsHidden(boolean isHidden) {
        mIsHiddern = isHidden;
    }

    /**
     * The activity and listener are ignored and this same object is returned, so any view built
     * from the item shares its state.
     */
    @Override
    public IItemViewModel newInstance(AppCompatActivity itemContext, AnswerChangedListener listener) {
        return this;
    }

    @Override
    public void setItemVisibleOn(List<HashMap<String, Object>> itemVisibleOn) {
        this.itemVisibleOn = itemVisibleOn;
    }

    @Override
    public List<HashMap<String, Object>> getItemVisibleOn() {
        return itemVisibleOn;
    }

    @Override
    @Bindable
    public ItemRoundedCornerPosition getRoundedCornerPosition() {
        return roundedCornerPosition;
    }

    /**
     * Notifying BR.roundedCornerPosition makes data binding read the bindable getter again;
     * without it a bound card keeps its old corners.
     */
    @Override
    public void setRoundedCornerPosition(ItemRoundedCornerPosition position) {
        roundedCornerPosition = position;
        notifyPropertyChanged(BR.roundedCornerPosition);
    }

    @Override
    public void setSectionVisibleOn(List<HashMap<String, Object>> visibleOn) {
        this.sectionVisibleOn = visibleOn;
    }

    @Override
    public List<HashMap<String, Object>> getSectionVisibleOn() {
        return this.sectionVisibleOn;
    }
}
