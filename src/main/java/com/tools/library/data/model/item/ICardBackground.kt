package com.tools.library.data.model.item

import androidx.databinding.Bindable
import androidx.databinding.Observable

import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition

/**
 * Used to have backgrounds of items that go together as rounded cards
 */
interface ICardBackground: Observable {

    /**
     * Bindable getter; implementations must notify this property's change for bound views to
     * refresh.
     */
    @get:Bindable
    /**
     * Indicates the position of the item among the items it is grouped with
     */
    var roundedCornerPosition: ItemRoundedCornerPosition

}
