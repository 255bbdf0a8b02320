/*
 * Describes a spacer row whose size is given in dp and which doubles as its own view model. A
 * data-binding adapter turns the size into a pixel height on the bound view and makes its
 * background transparent. Visibility rules can hide the row, except for the two sponsored ids,
 * whose setIsHidden calls are ignored.
 */
package com.tools.library.data.model.item;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.tools.library.utils.ViewUtil;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class DividerModel implements IItemModel, IItemViewModel {

    private String mId;
    private int mSize;
    private boolean mIsHidden;
    private String mSectionId;

    private List<HashMap<String, Object>> itemVisibleOn;
    private List<HashMap<String, Object>> sectionVisibleOn;

    /**
     * With this constructor both visibility lists stay null; the three-argument form sets only the
     * item rules.
     */
    public DividerModel(String id, int size) {
        this.mId = id;
        this.mIsHidden = false;

        this.mSize = size;
    }

    public DividerModel(String id, int size, List<HashMap<String, Object>> itemVisibleOn) {
        this(id, size);
        this.itemVisibleOn = itemVisibleOn;
    }

    @BindingAdapter("dividerView")
    public static void setupDividerView(View view, DividerModel dividerModel) {
        Context mContext = view.getContext();
        // The cast truncates the converted value, so a fractional result such as 8.75 px becomes 8
        // px.
        int viewSizeInPx = (int) ViewUtil.convertDpToPixel(dividerModel.getSize(), mContext);

        // This writes into the view's existing layout params, so getLayoutParams() must return
        // non-null here, as it does for a view inflated inside a parent.
        view.getLayoutParams().height = viewSizeInPx;
        // The background is transparent, so the divider only adds vertical space.
        view.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
    }

    /**
     * Returns itself so a layout can reach the model through a getter.
     */
    public DividerModel getModel() {
        return this;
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
        // The sponsored text and separator keep their current hidden state. The flag starts false,
        // and only other ids can change it.
        if (mId.equals("SPONSORED_TEXT_ID") || mId.equals("SPONSORED_SEPARATOR_ID")) {
            // Don't hide these views
            return;
        }
        this.mIsHidden = isHidden;
    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity mContext, AnswerChangedListener mOnAnswerChangedListener) {
        // The same object acts as its view model; the arguments are unused.
        return this;
    }
    //endregion

    public int getSize() {
        return mSize;
    }

    // IItemViewModel's corner position; kept as set.
    private ItemRoundedCornerPosition roundedCornerPosition = ItemRoundedCornerPosition.NONE;

    @Override
    public ItemRoundedCornerPosition getRoundedCornerPosition() {
        return roundedCornerPosition;
    }

    @Override
    public void setRoundedCornerPosition(ItemRoundedCornerPosition position) {
        this.roundedCornerPosition = position;
    }
}
