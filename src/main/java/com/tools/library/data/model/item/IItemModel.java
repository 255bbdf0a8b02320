package com.tools.library.data.model.item;

import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Interface which extends serializable interface and represents necessary implementations.
 */
public interface IItemModel extends Serializable {
    /**
     * Extends Serializable, so for serialization to succeed, every non-transient field of an
     * implementing class must itself be serializable.
     */
    String getId();

    /**
     * May return null; the banner models always do.
     */
    List<HashMap<String, Object>> getItemVisibleOn();

    void setItemVisibleOn(List<HashMap<String, Object>> itemVisibleOn);

    String getSectionId();

    void setSectionId(String sectionId);

    List<HashMap<String, Object>> getSectionVisibleOn();

    void setSectionVisibleOn(List<HashMap<String, Object>> sectionVisibleOn);

    boolean isHidden();

    void setIsHidden(boolean isHidden);

    /** The setter that pairs with isHidden(), so Kotlin can write {@code item.isHidden = ...}. */
    default void setHidden(boolean isHidden) {
        setIsHidden(isHidden);
    }

    /**
     * Implementations shown return themselves, ignoring both arguments.
     */
    IItemViewModel newInstance(AppCompatActivity mContext, AnswerChangedListener mOnAnswerChangedListener);
}
