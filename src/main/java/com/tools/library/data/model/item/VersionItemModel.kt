/*
 * Holds one version entry (an id, a title and a medical-device flag) with its visibility settings,
 * and serves as its own item view model.
 */
package com.tools.library.data.model.item

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.tools.library.BR
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel

import java.util.HashMap

/**
 * id and itemVisibleOn are kept as given; itemVisibleOn can be replaced later through
 * setItemVisibleOn.
 */
class VersionItemModel(
    private val id: String,
    val title: String,
    var isMedicalDevice: Boolean,
    private var isHidden: Boolean = false,
    private var itemVisibleOn: List<HashMap<String, Any>>
) : BaseObservable(),
    IItemModel,
    IItemViewModel,
    ICardBackground {
    /**
     * This field is lateinit, like sectionId below, so reading either one before its setter has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var sectionVisibleOn: List<HashMap<String, Any>>

    override fun getId(): String = id
    override fun getItemVisibleOn(): List<HashMap<String, Any>> = itemVisibleOn
    override fun setItemVisibleOn(itemVisibleOn: List<HashMap<String, Any>>) { this.itemVisibleOn = itemVisibleOn }
    override fun getSectionVisibleOn(): List<HashMap<String, Any>> = sectionVisibleOn
    override fun setSectionVisibleOn(sectionVisibleOn: List<HashMap<String, Any>>) { this.sectionVisibleOn = sectionVisibleOn }
    override fun getSectionId(): String = sectionId
    override fun setSectionId(sectionId: String) { this.sectionId = sectionId }

    /**
     * The setter notifies BR.roundedCornerPosition so that bound views redraw, while changes
     * through setIsHidden send no notification.
     */
    @Bindable
    override var roundedCornerPosition = ItemRoundedCornerPosition.NONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCornerPosition)
        }

    private lateinit var sectionId: String

    override fun isHidden(): Boolean = isHidden

    override fun setIsHidden(isHidden: Boolean) {
        this.isHidden = isHidden
    }

    /**
     * Returns this same instance and ignores activity and listener, so the model and its view
     * model are one object.
     */
    override fun newInstance(activity: AppCompatActivity, listener: AnswerChangedListener?): IItemViewModel {
        return this
    }
}
