/*
 * Read-only binding wrapper that passes a ScoreReferenceModel's id, score string, title, color
 * string and hidden flag through unchanged. Only the rounded corner position is held here, and
 * binding is notified whenever it is set.
 */
package com.tools.library.viewModel.item

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.tools.library.BR
import com.tools.library.data.model.item.ICardBackground
import com.tools.library.data.model.item.ScoreReferenceModel
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition

class ScoreReferenceViewModel(
    private val mModel: ScoreReferenceModel
) : BaseObservable(), IItemViewModel, ICardBackground {

    override var roundedCornerPosition: ItemRoundedCornerPosition = ItemRoundedCornerPosition.NONE
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCornerPosition)
        }

    override fun getId(): String {
        return mModel.id
    }

    fun getScoreString() = mModel.scoreString

    fun getTitle(): String = mModel.title

    /**
     * The color is returned as the model's raw string, left for the binding layer to interpret.
     */
    fun getColor(): String {
        return mModel.color
    }

    override fun isHidden(): Boolean {
        return mModel.isHidden
    }
}
