/*
 * Keeps the six views of a result bar in step with one ResultBarModel. Setting the model, or a
 * property notification from it, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes those bits and clears them under the object's lock, then updates only the views
 * whose masks they hit. Toolbar visibility, score size and the toolbar click listener each depend
 * on two inputs, so the pass first works out extra bits that live only in its local copy of the
 * flags. mDirtyFlags is shared by the setters, the notifications and the pass, so every access to
 * it is synchronized.
 */
package com.tools.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.data.model.ResultBarModel;

public class ResultBarItemBindingImpl extends ResultBarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings fills a six-slot array, one entry per bound view. The private constructor casts
     * each entry into a superclass field: slot 0 is a Toolbar, slot 1 a plain View and the rest
     * are TextViews.
     */
    public ResultBarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the count of observable locals. It matches the single model that setResultBar
     * registers at index 0.
     */
    private ResultBarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            );
        // The tags on the views are cleared once the views have been mapped, and setRootTag then
        // records this binding on the root view.
        this.resultIcon.setTag(null);
        this.showExplanationButton.setTag(null);
        this.statusScore.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.toolbarResultbar.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass treats every view as dirty. It replaces the all-ones
        // field initializer with just the invalidate bit 0x2000.
        invalidateAll();
    }

    /**
     * 0x2000 is the invalidate bit, and every view mask tested in executeBindings includes it. One
     * pass after this call therefore refreshes all six views, even with a null model. Assigning
     * the value instead of OR-ing it is enough, because this bit alone already selects every
     * update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Stays true while any bit, including the invalidate bit, is still waiting for executeBindings
     * to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the resultBar id is accepted; any other id returns false and changes nothing. A value
     * of the wrong type fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.resultBar == variableId) {
            setResultBar((ResultBarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering at local index 0 moves the property listener from any earlier model to this one,
     * so its later notifications arrive in onFieldChange with localFieldId 0. Every view mask is
     * odd, so bit 0x1 makes the next pass refresh every view, and it does this for a null model
     * too.
     */
    public void setResultBar(@Nullable ResultBarModel ResultBar) {
        updateRegistration(0, ResultBar);
        this.mResultBar = ResultBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resultBar);
        super.requestRebind();
    }

    /**
     * Local field 0, the model, is the only one. Returning true tells the framework that a rebind
     * is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultBar((ResultBarModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each model property id gets its own bit, as in the flag mapping at the end of the class, and
     * BR._all sets the same bit as replacing the model. For example, a title notification sets
     * 0x20. Of the masks, only 0x2021 contains that bit, so only the status text is rewritten.
     * Unknown ids set nothing and return false.
     */
    private boolean onChangeResultBar(ResultBarModel ResultBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.actionTitleVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.actionTitleClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.activityLevel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.shouldTruncate) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.subtitleVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.actionTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.score) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.scoreVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.scoreSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock before any view is touched. A notification
     * that arrives during the pass then sets a fresh bit and schedules another pass instead of
     * being wiped. Every model read is null-guarded, so with no model the locals keep their
     * defaults: null, false and 0.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resultBarActionTitle = null;
        int resultBarScoreVisible = 0;
        java.lang.String resultBarTitle = null;
        int resultBarActionTitleVisible = 0;
        java.lang.String resultBarActivityLevel = null;
        android.view.View.OnClickListener resultBarActionTitleClickListener = null;
        com.tools.library.data.model.ResultBarModel resultBar = mResultBar;
        java.lang.String resultBarScore = null;
        boolean resultBarShouldTruncate = false;
        java.lang.String resultBarSubtitle = null;
        int resultBarSubtitleVisible = 0;
        float resultBarScoreSize = 0;
        int resultBarToolbarVisibility = 0;
        boolean resultBarIsNull = false;
        boolean resultBarActionTitleShown = false;
        int toolbarVisibility = 0;
        float scoreSize = 0;
        android.view.View.OnClickListener toolbarClickListener = null;

        if ((dirtyFlags & 0x2041L) != 0) {


                if (resultBar != null) {
                    // read resultBar.shouldTruncate
                    resultBarShouldTruncate = resultBar.getShouldTruncate();
                }
        }
        // 0x3009 combines the toolbar-visibility mask 0x2009 and the score-size mask 0x3001, and
        // both depend on whether the model is null. Each outcome is kept as a local-only bit:
        // 0x4000 or 0x8000 for toolbar visibility, and 0x10000 or 0x20000 for score size. The
        // later getter calls run only under the non-null bits.
        if ((dirtyFlags & 0x3009L) != 0) {

                // read resultBar == null
                resultBarIsNull = resultBar == null;
                if ((dirtyFlags & 0x2009L) != 0) {
                    if(resultBarIsNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x3001L) != 0) {
                    if(resultBarIsNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
        }
        // The action title counts as shown only when its visibility equals View.VISIBLE. That case
        // sets 0x80000, which alone gates reading the listener; otherwise 0x40000 is set. With a
        // null model the visibility stays 0, which is View.VISIBLE, so 0x80000 is set, but the
        // listener read is skipped and the toolbar gets null.
        if ((dirtyFlags & 0x2007L) != 0) {

                if (resultBar != null) {
                    // read resultBar.actionTitleVisible
                    resultBarActionTitleVisible = resultBar.getActionTitleVisible();
                }

                // read resultBar.actionTitleVisible == View.VISIBLE
                resultBarActionTitleShown = resultBarActionTitleVisible == android.view.View.VISIBLE;
                if(resultBarActionTitleShown) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
        }
        if ((dirtyFlags & 0x2101L) != 0) {


                if (resultBar != null) {
                    // read resultBar.subtitleVisible
                    resultBarSubtitleVisible = resultBar.getSubtitleVisible();
                }
        }
        if ((dirtyFlags & 0x2201L) != 0) {


                if (resultBar != null) {
                    // read resultBar.actionTitle
                    resultBarActionTitle = resultBar.getActionTitle();
                }
        }
        if ((dirtyFlags & 0x2021L) != 0) {


                if (resultBar != null) {
                    // read resultBar.title
                    resultBarTitle = resultBar.getTitle();
                }
        }
        if ((dirtyFlags & 0x2011L) != 0) {


                if (resultBar != null) {
                    // read resultBar.activityLevel
                    resultBarActivityLevel = resultBar.getActivityLevel();
                }
        }
        if ((dirtyFlags & 0x2401L) != 0) {


                if (resultBar != null) {
                    // read resultBar.score
                    resultBarScore = resultBar.getScore();
                }
        }
        if ((dirtyFlags & 0x2801L) != 0) {


                if (resultBar != null) {
                    // read resultBar.scoreVisible
                    resultBarScoreVisible = resultBar.getScoreVisible();
                }
        }
        if ((dirtyFlags & 0x2081L) != 0) {


                if (resultBar != null) {
                    // read resultBar.subtitle
                    resultBarSubtitle = resultBar.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x80000L) != 0) {


                if (resultBar != null) {
                    // read resultBar.actionTitleClickListener
                    resultBarActionTitleClickListener = resultBar.getActionTitleClickListener();
                }
        }
        if ((dirtyFlags & 0x4000L) != 0) {


                if (resultBar != null) {
                    // read resultBar.toolbarVisibility
                    resultBarToolbarVisibility = resultBar.getToolbarVisibility();
                }
        }
        if ((dirtyFlags & 0x10000L) != 0) {


                if (resultBar != null) {
                    // read resultBar.scoreSize
                    resultBarScoreSize = resultBar.getScoreSize();
                }
        }

        // With a null model, 0x2009 is dirty and resultBarIsNull is true, so the toolbar becomes
        // View.GONE. Otherwise it takes the model's toolbarVisibility.
        if((dirtyFlags & 0x2009L) != 0) {
            toolbarVisibility = resultBarIsNull ? android.view.View.GONE : resultBarToolbarVisibility;
        }
        // A null model gives a score size of 30f; otherwise the model's scoreSize passes on to
        // setScoreSize below.
        if((dirtyFlags & 0x3001L) != 0) {
            scoreSize = resultBarIsNull ? (30f) : resultBarScoreSize;
        }
        // The listener goes on toolbarResultbar itself, while showExplanationButton only receives
        // visibility and text. A hidden action title gives null, which replaces any earlier
        // listener.
        if((dirtyFlags & 0x2007L) != 0) {
            toolbarClickListener = resultBarActionTitleShown ? resultBarActionTitleClickListener : null;
        }
        // 0x2003 is narrower than the 0x2007 block that read this value. A change to the click
        // listener alone (0x4) does not reapply the button's visibility.
        if ((dirtyFlags & 0x2003L) != 0) {

            this.showExplanationButton.setVisibility(resultBarActionTitleVisible);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            com.tools.library.view.BindingAdapters.setText(this.showExplanationButton, resultBarActionTitle);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            com.tools.library.view.BindingAdapters.setText(this.statusScore, resultBarScore);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            this.statusScore.setVisibility(resultBarScoreVisible);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            com.tools.library.data.model.ResultBarModel.BindingAdapters.setScoreSize(this.statusScore, scoreSize);
        }
        // The icon image and the score colour both come from activityLevel, so one activityLevel
        // notification (0x10) updates the two views together.
        if ((dirtyFlags & 0x2011L) != 0) {

            com.tools.library.view.BindingAdapters.setResultBarImage(this.resultIcon, resultBarActivityLevel);
            com.tools.library.view.BindingAdapters.setResultBarScoreColor(this.statusScore, resultBarActivityLevel);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            com.tools.library.view.BindingAdapters.setText(this.statusText, resultBarTitle);
        }
        // shouldTruncate sets the line behaviour of both the status text and the subtitle.
        if ((dirtyFlags & 0x2041L) != 0) {

            com.tools.library.data.model.ResultBarModel.BindingAdapters.setStatusTextLines(this.statusText, resultBarShouldTruncate);
            com.tools.library.data.model.ResultBarModel.BindingAdapters.setStatusTextLines(this.subtitleText, resultBarShouldTruncate);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            com.tools.library.view.BindingAdapters.setText(this.subtitleText, resultBarSubtitle);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            this.subtitleText.setVisibility(resultBarSubtitleVisible);
        }
        if ((dirtyFlags & 0x2007L) != 0) {

            this.toolbarResultbar.setOnClickListener(toolbarClickListener);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            this.toolbarResultbar.setVisibility(toolbarVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultBar
        flag 1 (0x2L): resultBar.actionTitleVisible
        flag 2 (0x4L): resultBar.actionTitleClickListener
        flag 3 (0x8L): resultBar.toolbarVisibility
        flag 4 (0x10L): resultBar.activityLevel
        flag 5 (0x20L): resultBar.title
        flag 6 (0x40L): resultBar.shouldTruncate
        flag 7 (0x80L): resultBar.subtitle
        flag 8 (0x100L): resultBar.subtitleVisible
        flag 9 (0x200L): resultBar.actionTitle
        flag 10 (0x400L): resultBar.score
        flag 11 (0x800L): resultBar.scoreVisible
        flag 12 (0x1000L): resultBar.scoreSize
        flag 13 (0x2000L): null
        flag 14 (0x4000L): resultBar == null ? View.GONE : resultBar.toolbarVisibility
        flag 15 (0x8000L): resultBar == null ? View.GONE : resultBar.toolbarVisibility
        flag 16 (0x10000L): resultBar == null ? 30f : resultBar.scoreSize
        flag 17 (0x20000L): resultBar == null ? 30f : resultBar.scoreSize
        flag 18 (0x40000L): resultBar.actionTitleVisible == View.VISIBLE ? resultBar.actionTitleClickListener : null
        flag 19 (0x80000L): resultBar.actionTitleVisible == View.VISIBLE ? resultBar.actionTitleClickListener : null
     flag mapping end*/
}
