/*
 * Binding wrapper for a TextItemModel that exposes its title, id and hidden flag and forwards
 * item-level and section-level visibility rules to the model. Only roundedCornerPosition is stored
 * here and notifies binding on change; every other setter writes to the model without a binding
 * notification.
 */
package com.tools.library.viewModel.item

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.tools.library.BR
import com.tools.library.data.model.item.ICardBackground
import com.tools.library.data.model.item.TextItemModel
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import java.util.HashMap

class TextItemViewModel(
    val context: Context,
    val model: TextItemModel
) : BaseObservable(), ICardBackground, IItemViewModel {

    override var roundedCornerPosition: ItemRoundedCornerPosition = ItemRoundedCornerPosition.NONE
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCornerPosition)
        }

    fun getItemVisibleOn() = model.itemVisibleOn

    fun getSectionVisibleOn() = model.sectionVisibleOn

    /**
     * Each rule is a map of string keys to values, and the list is handed to the model as given.
     */
    fun setItemVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        model.setItemVisibleOn(visibleOn)
    }

    fun setSectionVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        model.setSectionVisibleOn(visibleOn)
    }

    fun getTitle(): String? {
        return model.title
    }

    fun setIsHidden(isHidden: Boolean) {
        model.setIsHidden(isHidden)
    }

    override fun getId(): String {
        return model.id
    }

    override fun isHidden(): Boolean {
        return model.isHidden
    }
}
