package com.tools.library.view

import androidx.recyclerview.widget.DiffUtil
import com.tools.library.viewModel.item.IItemViewModel

/**
 * Tells the tool's list which items appeared or disappeared: items are the same when their ids
 * are, and a shown item's content is its own view model.
 */
class QuestionDiffCallback(
    private val oldItems: List<IItemViewModel>,
    private val newItems: List<IItemViewModel>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].getId() == newItems[newItemPosition].getId()

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] === newItems[newItemPosition]
}
