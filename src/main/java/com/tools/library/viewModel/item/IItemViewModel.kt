package com.tools.library.viewModel.item

import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition

/**
 * What the tool's list shows for one item: its id, whether it is hidden, and which corners of its
 * card are rounded.
 */
interface IItemViewModel {
    fun getId(): String

    fun isHidden(): Boolean

    var roundedCornerPosition: ItemRoundedCornerPosition
}
