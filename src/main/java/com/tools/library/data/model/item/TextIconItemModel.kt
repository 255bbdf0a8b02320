/*
 * Models a list item with a title, an optional image reference and an icon-visibility flag,
 * together with the visibility and section fields shared by item models. As a BaseObservable it is
 * also its own view model: newInstance hands back this same object. Only a change to
 * roundedCornerPosition notifies bindings.
 */
package com.tools.library.data.model.item

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.tools.library.BR
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel
import androidx.appcompat.app.AppCompatActivity

/**
 * isIconVisible can be reassigned but fires no change notification, so bound views pick up a new
 * value only when they are rebound. image defaults to null.
 */
class TextIconItemModel(private val id: String,
                        val title: String,
                        val image: String? = null,
                        var isIconVisible: Boolean,
                        private var isHidden : Boolean = false,
                        private var itemVisibleOn: List<HashMap<String, Any>>?)
    : BaseObservable(), IItemModel, IItemViewModel, ICardBackground {
    private var sectionId: String? = null
    private var sectionVisibleOn: List<HashMap<String, Any>>? = null

    override fun getId(): String {
        return id
    }

    override fun isHidden(): Boolean {
        return isHidden
    }

    override fun setIsHidden(isHidden: Boolean) {
        this.isHidden = isHidden
    }

    override fun getItemVisibleOn(): List<HashMap<String, Any>>? {
        return itemVisibleOn
    }

    override fun setItemVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        itemVisibleOn = visibleOn
    }

    override fun getSectionId(): String? {
        return sectionId
    }

    override fun setSectionId(sectionId: String) {
        this.sectionId = sectionId
    }

    override fun getSectionVisibleOn(): List<HashMap<String, Any>>? {
        return sectionVisibleOn
    }

    override fun setSectionVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        sectionVisibleOn = visibleOn
    }

    override var roundedCornerPosition: ItemRoundedCornerPosition = ItemRoundedCornerPosition.NONE
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCornerPosition)
        }

    /**
     * Both arguments are ignored, including a listener that may be null, and this instance is
     * returned.
     */
    override fun newInstance(activity: AppCompatActivity, listener: AnswerChangedListener?): IItemViewModel {
        return this
    }
}
