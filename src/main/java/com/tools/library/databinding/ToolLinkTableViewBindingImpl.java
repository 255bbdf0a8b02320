/*
 * Renders up to the first four Result entries of a list into a fixed table of four LinearLayout
 * cells, each holding a title TextView and a subtitle TextView. setItems stores the list, sets bit
 * 0x1 and asks for a rebind. executeBindings then reads entries 0 to 3 and shows cell k only when
 * the list has more than k entries. It takes each cell's background from
 * SummaryTableViewModel.getBackgroundForCell for the entry's activity level, and uses white text
 * when that level equals ColorUtil.BLACK's colorID and black otherwise. Nothing in the list is
 * observed, so edits to it show only after setItems or invalidateAll.
 */
package com.tools.library.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.tools.library.BR;
import com.tools.library.data.model.item.Result;
import com.tools.library.utils.ColorUtil;
import com.tools.library.view.BindingAdapters;
import com.tools.library.viewModel.tool.SummaryTableViewModel;

import java.util.List;

/**
 * Rows are positional, so a list longer than four shows only its first four entries.
 */
public class ToolLinkTableViewBindingImpl extends ToolLinkTableViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views: the root and all 12 child views are found
        // through binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Cell for items[0]; its title and subtitle are mboundView2 and mboundView3.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Cell for items[3]; its title and subtitle are mboundView11 and mboundView12.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Cell for items[1]; its title and subtitle are mboundView5 and mboundView6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Cell for items[2]; its title and subtitle are mboundView8 and mboundView9.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ToolLinkTableViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 is the root, 1, 4, 7 and 10 are the cells for items 0 to 3, and the two
        // slots after each cell are its title and subtitle views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolLinkTableViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the binding registers no observers, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each bound view's tag removes the marker mapBindings used to find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Everything starts dirty, so the first pass fills every cell.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough for a full pass, since every test in executeBindings
                // uses the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count; there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.items is accepted. The unchecked cast does not check element types, so a list
        // holding other objects fails later with ClassCastException, when an entry is read as a
        // Result.
        if (BR.items == variableId) {
            setItems((java.util.List<com.tools.library.data.model.item.Result>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(@Nullable List<Result> Items) {
        // Sets bit 0x1 on every call, even when the same list object is passed again, so calling
        // setItems after editing the list in place refreshes the table.
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local fields exist to report changes.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared together under the lock, so a setItems during the pass
        // starts a new one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable itemsOneActivityLevelGetBackgroundForCellMboundView1AndroidContextItemsTwoActivityLevelGetBackgroundForCellMboundView4AndroidContextIt = null;
        Drawable itemsTwoActivityLevelGetBackgroundForCellMboundView7AndroidContextItemsThreeActivityLevelGetBackgroundForCellMboundView10AndroidCo = null;
        Drawable itemsOneActivityLevelGetBackgroundForCellMboundView1AndroidContextItemsTwoActivityLevelGetBackgroundForCellMboundView4AndroidContextIt1 = null;
        Drawable itemsThreeActivityLevelGetBackgroundForCellMboundView10AndroidContextItemsFourActivityLevelGetBackgroundForCellMboundView13AndroidCo1 = null;
        String itemsThreeTitle = null;
        String itemsTwoTitle = null;
        String itemsOneSubtitle = null;
        String itemsTwoSubtitle = null;
        String itemsFourTitle = null;
        String itemsOneActivityLevel = null;
        String itemsFourSubtitle = null;
        String itemsThreeSubtitle = null;
        String itemsThreeActivityLevel = null;
        String itemsOneTitle = null;
        String itemsFourActivityLevel = null;
        String itemsTwoActivityLevel = null;
        String itemsFourActivityLevelColorBlackColorID = null;
        int mboundView5AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView5AndroidColorWhiteMboundView5AndroidColorBlack = 0;
        int mboundView3AndroidColorItemsOneActivityLevelColorBlackColorIDMboundView3AndroidColorWhiteMboundView3AndroidColorBlack = 0;
        int mboundView6AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView6AndroidColorWhiteMboundView6AndroidColorBlack = 0;
        int itemsThreeActivityLevelColorBlackColorIDMboundView2AndroidColorWhiteMboundView2AndroidColorBlack = 0;
        int mboundView8AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView8AndroidColorWhiteMboundView8AndroidColorBlack = 0;
        int mboundView9AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView9AndroidColorWhiteMboundView9AndroidColorBlack = 0;
        int mboundView12AndroidColorItemsFourActivityLevelColorBlackColorIDMboundView12AndroidColorWhiteMboundView12AndroidColorBlack = 0;
        int mboundView11AndroidColorItemsFourActivityLevelColorBlackColorIDMboundView11AndroidColorWhiteMboundView11AndroidColorBlack = 0;
        boolean itemsThreeActivityLevelColorBlackColorID = false;
        boolean itemsOneActivityLevelColorBlackColorID = false;
        boolean itemsTwoActivityLevelColorBlackColorID = false;
        boolean itemsFourActivityLevelColorBlackColorID1 = false;
        int itemsSizeGt0VisibleGone = 0;
        int itemsSizeGt1VisibleGone = 0;
        int itemsSizeGt2VisibleGone = 0;
        int itemsSizeGt3VisibleGone = 0;
        Result itemsOne = null;
        Result itemsTwo = null;
        Result itemsThree = null;
        Result itemsFour = null;
        int itemsSize = 0;
        // The list is read once, so all four rows come from the same list object.
        java.util.List<com.tools.library.data.model.item.Result> items = mItems;

        // One mask covers both bits, so any change rereads all four rows. The String
        // itemsFourActivityLevelColorBlackColorID, read just below, holds ColorUtil.BLACK's
        // colorID, which every activity level is compared with.
        if ((dirtyFlags & 0x3L) != 0) {


            // read ColorUtil.BLACK.colorID
            itemsFourActivityLevelColorBlackColorID = ColorUtil.BLACK.getColorID();
            // getFromList returns null for an index past the end, so with two entries items[2] and
            // items[3] read as null and their cells get null text. A null list leaves the size at
            // 0. The variables hold: itemsThree items[0], itemsOne items[1], itemsTwo items[2],
            // itemsFour items[3].
            if (items != null) {
                // read items[3]
                itemsFour = ViewDataBinding.getFromList(items, 3);
                // read items[1]
                itemsOne = ViewDataBinding.getFromList(items, 1);
                // read items[2]
                itemsTwo = ViewDataBinding.getFromList(items, 2);
                // read items[0]
                itemsThree = ViewDataBinding.getFromList(items, 0);
                // read items.size()
                itemsSize = items.size();
            }




            // Title, subtitle and activity level of items[3] stay null when that entry is absent.
            if (itemsFour != null) {
                // read items[3].title
                itemsFourTitle = itemsFour.getTitle();
                // read items[3].subtitle
                itemsFourSubtitle = itemsFour.getSubtitle();
                // read items[3].activityLevel
                itemsFourActivityLevel = itemsFour.getActivityLevel();
            }
            // Same reads for items[1], which drives the second cell.
            if (itemsOne != null) {
                // read items[1].subtitle
                itemsOneSubtitle = itemsOne.getSubtitle();
                // read items[1].title
                itemsOneTitle = itemsOne.getTitle();
                // read items[1].activityLevel
                itemsOneActivityLevel = itemsOne.getActivityLevel();
            }
            // Same reads for items[2], which drives the third cell.
            if (itemsTwo != null) {
                // read items[2].title
                itemsTwoTitle = itemsTwo.getTitle();
                // read items[2].activityLevel
                itemsTwoActivityLevel = itemsTwo.getActivityLevel();
                // read items[2].subtitle
                itemsTwoSubtitle = itemsTwo.getSubtitle();
            }
            // Same reads for items[0], which drives the first cell.
            if (itemsThree != null) {
                // read items[0].title
                itemsThreeTitle = itemsThree.getTitle();
                // read items[0].subtitle
                itemsThreeSubtitle = itemsThree.getSubtitle();
                // read items[0].activityLevel
                itemsThreeActivityLevel = itemsThree.getActivityLevel();
            }

            // read itemsSize > 3
            boolean itemsSizeGt3 = itemsSize > 3;
            // read itemsSize > 0
            boolean itemsSizeGt0 = itemsSize > 0;
            // read itemsSize > 1
            boolean itemsSizeGt1 = itemsSize > 1;
            // read itemsSize > 2
            boolean itemsSizeGt2 = itemsSize > 2;
            // The branch bits set here and below live only in the local copy for this pass. Worked
            // case: size 2 makes the >0 and >1 tests true and the >2 and >3 tests false, so the
            // first two cells become VISIBLE and the last two GONE. Size 0, including a null list,
            // hides all four.
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemsSizeGt3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemsSizeGt0) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemsSizeGt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemsSizeGt2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read itemsSize > 3 ? View.VISIBLE : View.GONE
                itemsSizeGt3VisibleGone = (itemsSizeGt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read itemsSize > 0 ? View.VISIBLE : View.GONE
                itemsSizeGt0VisibleGone = (itemsSizeGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read itemsSize > 1 ? View.VISIBLE : View.GONE
                itemsSizeGt1VisibleGone = (itemsSizeGt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read itemsSize > 2 ? View.VISIBLE : View.GONE
                itemsSizeGt2VisibleGone = (itemsSizeGt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);


            // equals is called on the level, so a null level leaves the flag false and the text
            // black. equals also returns false when the colorID is null.
            if (itemsOneActivityLevel != null) {
                // read items[1].activityLevel.equals(ColorUtil.BLACK.colorID)
                itemsOneActivityLevelColorBlackColorID = itemsOneActivityLevel.equals(itemsFourActivityLevelColorBlackColorID);

            }


            // The chosen colour branch for items[1] is recorded in the local bits only.
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemsOneActivityLevelColorBlackColorID) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400000L;
                }
            }
            // Same comparison for items[3].
            if (itemsFourActivityLevel != null) {
                // read items[3].activityLevel.equals(ColorUtil.BLACK.colorID)
                itemsFourActivityLevelColorBlackColorID1 = itemsFourActivityLevel.equals(itemsFourActivityLevelColorBlackColorID);

            }


            if ((dirtyFlags & 0x3L) != 0) {
                if(itemsFourActivityLevelColorBlackColorID1) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            // Same comparison for items[2].
            if (itemsTwoActivityLevel != null) {
                // read items[2].activityLevel.equals(ColorUtil.BLACK.colorID)
                itemsTwoActivityLevelColorBlackColorID = itemsTwoActivityLevel.equals(itemsFourActivityLevelColorBlackColorID);

            }


            if ((dirtyFlags & 0x3L) != 0) {
                if(itemsTwoActivityLevelColorBlackColorID) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            // Same comparison for items[0].
            if (itemsThreeActivityLevel != null) {
                // read items[0].activityLevel.equals(ColorUtil.BLACK.colorID)
                itemsThreeActivityLevelColorBlackColorID = itemsThreeActivityLevel.equals(itemsFourActivityLevelColorBlackColorID);

            }


            if ((dirtyFlags & 0x3L) != 0) {
                if(itemsThreeActivityLevelColorBlackColorID) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
            }


                // read SummaryTableViewModel.getBackgroundForCell(getRoot().getContext(), items[1].activityLevel)
                itemsOneActivityLevelGetBackgroundForCellMboundView1AndroidContextItemsTwoActivityLevelGetBackgroundForCellMboundView4AndroidContextIt = SummaryTableViewModel.getBackgroundForCell(getRoot().getContext(), itemsOneActivityLevel);
                // read SummaryTableViewModel.getBackgroundForCell(getRoot().getContext(), items[2].activityLevel)
                itemsTwoActivityLevelGetBackgroundForCellMboundView7AndroidContextItemsThreeActivityLevelGetBackgroundForCellMboundView10AndroidCo = SummaryTableViewModel.getBackgroundForCell(getRoot().getContext(), itemsTwoActivityLevel);
                // read SummaryTableViewModel.getBackgroundForCell(getRoot().getContext(), items[3].activityLevel)
                itemsThreeActivityLevelGetBackgroundForCellMboundView10AndroidContextItemsFourActivityLevelGetBackgroundForCellMboundView13AndroidCo1 = SummaryTableViewModel.getBackgroundForCell(getRoot().getContext(), itemsFourActivityLevel);
                // read SummaryTableViewModel.getBackgroundForCell(getRoot().getContext(), items[0].activityLevel)
                itemsOneActivityLevelGetBackgroundForCellMboundView1AndroidContextItemsTwoActivityLevelGetBackgroundForCellMboundView4AndroidContextIt1 = SummaryTableViewModel.getBackgroundForCell(getRoot().getContext(), itemsThreeActivityLevel);

                // read items[1].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
                mboundView5AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView5AndroidColorWhiteMboundView5AndroidColorBlack = itemsOneActivityLevelColorBlackColorID ? ViewDataBinding.getColorFromResource(mboundView5, android.R.color.white) : ViewDataBinding.getColorFromResource(mboundView5, android.R.color.black);
                // The second cell's subtitle uses the same items[1] flag as its title, so both
                // texts switch colour together; getColorFromResource resolves the colour through
                // the given view's context.
                mboundView6AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView6AndroidColorWhiteMboundView6AndroidColorBlack = itemsOneActivityLevelColorBlackColorID ? ViewDataBinding.getColorFromResource(mboundView6, android.R.color.white) : ViewDataBinding.getColorFromResource(mboundView6, android.R.color.black);
                // read items[2].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
                mboundView9AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView9AndroidColorWhiteMboundView9AndroidColorBlack = itemsTwoActivityLevelColorBlackColorID ? ViewDataBinding.getColorFromResource(mboundView9, android.R.color.white) : ViewDataBinding.getColorFromResource(mboundView9, android.R.color.black);
                // Third cell: mboundView9 (subtitle) above and mboundView8 (title) here both
                // follow the items[2] flag.
                mboundView8AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView8AndroidColorWhiteMboundView8AndroidColorBlack = itemsTwoActivityLevelColorBlackColorID ? ViewDataBinding.getColorFromResource(mboundView8, android.R.color.white) : ViewDataBinding.getColorFromResource(mboundView8, android.R.color.black);
                // For items[3] the choice is written as if/else, but the result matches the
                // ternary form used for the other cells: white for a level equal to the black
                // colorID, black otherwise.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(itemsFourActivityLevelColorBlackColorID1) {

                            // read items[3].activityLevel.equals(ColorUtil.BLACK.colorID)
                        mboundView11AndroidColorItemsFourActivityLevelColorBlackColorIDMboundView11AndroidColorWhiteMboundView11AndroidColorBlack = ViewDataBinding.getColorFromResource(mboundView11, android.R.color.white);
                    }
                    else {

                            // read items[3].activityLevel.equals(ColorUtil.BLACK.colorID)
                        mboundView11AndroidColorItemsFourActivityLevelColorBlackColorIDMboundView11AndroidColorWhiteMboundView11AndroidColorBlack = ViewDataBinding.getColorFromResource(mboundView11, android.R.color.black);
                    }
                }
                // Same choice for the fourth cell's subtitle.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(itemsFourActivityLevelColorBlackColorID1) {

                            // read items[3].activityLevel.equals(ColorUtil.BLACK.colorID)
                        mboundView12AndroidColorItemsFourActivityLevelColorBlackColorIDMboundView12AndroidColorWhiteMboundView12AndroidColorBlack = ViewDataBinding.getColorFromResource(mboundView12, android.R.color.white);
                    }
                    else {

                            // read items[3].activityLevel.equals(ColorUtil.BLACK.colorID)
                        mboundView12AndroidColorItemsFourActivityLevelColorBlackColorIDMboundView12AndroidColorWhiteMboundView12AndroidColorBlack = ViewDataBinding.getColorFromResource(mboundView12, android.R.color.black);
                    }
                }
                // read items[0].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
                mboundView3AndroidColorItemsOneActivityLevelColorBlackColorIDMboundView3AndroidColorWhiteMboundView3AndroidColorBlack = itemsThreeActivityLevelColorBlackColorID ? ViewDataBinding.getColorFromResource(mboundView3, android.R.color.white) : ViewDataBinding.getColorFromResource(mboundView3, android.R.color.black);
                // First cell: mboundView3 above and mboundView2 here both use the items[0] flag.
                itemsThreeActivityLevelColorBlackColorIDMboundView2AndroidColorWhiteMboundView2AndroidColorBlack = itemsThreeActivityLevelColorBlackColorID ? ViewDataBinding.getColorFromResource(mboundView2, android.R.color.white) : ViewDataBinding.getColorFromResource(mboundView2, android.R.color.black);
            }
        // All views are written in one block under the same mask, so every cell's background,
        // visibility, text colour and text are reset together. Views of absent entries receive
        // null text and are set GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // First cell: background from getBackgroundForCell with items[0]'s level, computed
            // with the root view's context. A null level is passed through as null.
            ViewBindingAdapter.setBackground(this.mboundView1, itemsOneActivityLevelGetBackgroundForCellMboundView1AndroidContextItemsTwoActivityLevelGetBackgroundForCellMboundView4AndroidContextIt1);
            this.mboundView1.setVisibility(itemsSizeGt0VisibleGone);
            // Fourth cell: items[3]'s background, visible only for more than 3 entries.
            ViewBindingAdapter.setBackground(this.mboundView10, itemsThreeActivityLevelGetBackgroundForCellMboundView10AndroidContextItemsFourActivityLevelGetBackgroundForCellMboundView13AndroidCo1);
            this.mboundView10.setVisibility(itemsSizeGt3VisibleGone);
            this.mboundView11.setTextColor(mboundView11AndroidColorItemsFourActivityLevelColorBlackColorIDMboundView11AndroidColorWhiteMboundView11AndroidColorBlack);
            // Text goes through BindingAdapters.setText rather than TextView.setText, and may be
            // null for an absent entry.
            BindingAdapters.setText(this.mboundView11, itemsFourTitle);
            this.mboundView12.setTextColor(mboundView12AndroidColorItemsFourActivityLevelColorBlackColorIDMboundView12AndroidColorWhiteMboundView12AndroidColorBlack);
            BindingAdapters.setText(this.mboundView12, itemsFourSubtitle);
            this.mboundView2.setTextColor(itemsThreeActivityLevelColorBlackColorIDMboundView2AndroidColorWhiteMboundView2AndroidColorBlack);
            BindingAdapters.setText(this.mboundView2, itemsThreeTitle);
            this.mboundView3.setTextColor(mboundView3AndroidColorItemsOneActivityLevelColorBlackColorIDMboundView3AndroidColorWhiteMboundView3AndroidColorBlack);
            BindingAdapters.setText(this.mboundView3, itemsThreeSubtitle);
            // Second cell, items[1]: visible for more than 1 entry.
            ViewBindingAdapter.setBackground(this.mboundView4, itemsOneActivityLevelGetBackgroundForCellMboundView1AndroidContextItemsTwoActivityLevelGetBackgroundForCellMboundView4AndroidContextIt);
            this.mboundView4.setVisibility(itemsSizeGt1VisibleGone);
            this.mboundView5.setTextColor(mboundView5AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView5AndroidColorWhiteMboundView5AndroidColorBlack);
            BindingAdapters.setText(this.mboundView5, itemsOneTitle);
            this.mboundView6.setTextColor(mboundView6AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView6AndroidColorWhiteMboundView6AndroidColorBlack);
            BindingAdapters.setText(this.mboundView6, itemsOneSubtitle);
            // Third cell, items[2]: visible for more than 2 entries.
            ViewBindingAdapter.setBackground(this.mboundView7, itemsTwoActivityLevelGetBackgroundForCellMboundView7AndroidContextItemsThreeActivityLevelGetBackgroundForCellMboundView10AndroidCo);
            this.mboundView7.setVisibility(itemsSizeGt2VisibleGone);
            this.mboundView8.setTextColor(mboundView8AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView8AndroidColorWhiteMboundView8AndroidColorBlack);
            BindingAdapters.setText(this.mboundView8, itemsTwoTitle);
            this.mboundView9.setTextColor(mboundView9AndroidColorItemsTwoActivityLevelColorBlackColorIDMboundView9AndroidColorWhiteMboundView9AndroidColorBlack);
            BindingAdapters.setText(this.mboundView9, itemsTwoSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): items
        flag 1 (0x2L): null
        flag 2 (0x4L): items.size() > 3 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): items.size() > 3 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): items[1].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 5 (0x20L): items[1].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 6 (0x40L): items.size() > 1 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): items.size() > 1 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): items.size() > 2 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): items.size() > 2 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): items[3].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 11 (0x800L): items[3].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 12 (0x1000L): items[0].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 13 (0x2000L): items[0].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 14 (0x4000L): items.size() > 0 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): items.size() > 0 ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): items[2].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 17 (0x20000L): items[2].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 18 (0x40000L): items[2].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 19 (0x80000L): items[2].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 20 (0x100000L): items[0].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 21 (0x200000L): items[0].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 22 (0x400000L): items[1].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 23 (0x800000L): items[1].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 24 (0x1000000L): items[3].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
        flag 25 (0x2000000L): items[3].activityLevel.equals(ColorUtil.BLACK.colorID) ? @android:color/white : @android:color/black
    flag mapping end*/
}
