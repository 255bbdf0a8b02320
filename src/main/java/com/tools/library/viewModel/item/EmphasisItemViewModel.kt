/*
 * Exposes an EmphasisItemModel to data binding as a highlighted card. Its image visibility,
 * background tint and title color come from the model's string fields, with theme colors used when
 * those fields are unset. Color ids are resolved through ColorUtil, and setIsHidden writes
 * straight through to the model.
 */
package com.tools.library.viewModel.item

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.tools.library.BR
import com.tools.library.data.model.item.EmphasisItemModel
import com.tools.library.data.model.item.ICardBackground
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import com.tools.library.utils.ColorUtil
import com.tools.library.utils.ViewUtil

class EmphasisItemViewModel(
    val context: Context,
    val model: EmphasisItemModel
) : BaseObservable(), ICardBackground, IItemViewModel {

    override var roundedCornerPosition: ItemRoundedCornerPosition = ItemRoundedCornerPosition.NONE
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCornerPosition)
        }

    override fun isHidden(): Boolean {
        return model.isHidden
    }

    fun getImage(): String? {
        return model.image
    }

    /**
     * The literal image value "hidden" collapses the view just as a null or empty image does.
     */
    fun isVisible() =
        if(model.image.isNullOrEmpty() || model.image == "hidden") View.GONE else View.VISIBLE

    @Bindable
    fun getBackgroundColor(): Int {
        // A null, empty or NONE id gives the theme accent color, and an id ColorUtil does not
        // recognise does too; a known id gives that color with alpha 0.15 applied.
        val colorId = model.backgroundColor
        return if(colorId.isNullOrEmpty() || colorId == ColorUtil.NONE.colorID) {
            ContextCompat.getColor(context, ViewUtil.getAccentColor(context))
        } else {
            val color = ColorUtil.getEnumFromId(colorId)
            if (color != null) ColorUtil.addAlphaToColor(context,color.color,0.15)
            else ContextCompat.getColor(context, ViewUtil.getAccentColor(context))
        }
    }

    @Bindable
    fun getTitleColor(): Int {
        // Only an unset or NONE value falls back to the primary color; any other string goes to
        // ColorUtil.getColorFromString with no check here.
        val titleColor = model.titleColor
        return if(titleColor.isNullOrEmpty() || titleColor == ColorUtil.NONE.colorID) {
            ContextCompat.getColor(context, ViewUtil.getPrimaryColor(context))
        } else
            ColorUtil.getColorFromString(context, model.titleColor)
    }

    fun getTitle() = model.title

    fun setIsHidden(isHidden: Boolean) {
        model.setIsHidden(isHidden)
    }

    override fun getId(): String {
        return model.id
    }
}
