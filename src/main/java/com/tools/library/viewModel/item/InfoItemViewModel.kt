/*
 * Backs an info row that is never hidden and whose click sends one of three Rx subject events,
 * chosen by the model's type string. The icon and title come from the model's resources. The
 * isEnabled flag gates clicks; setIsEnabled also updates the bound opacity and text color
 * resource, while setEnabled changes only the flag.
 */
package com.tools.library.viewModel.item

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.tools.library.BR
import com.tools.library.R
import com.tools.library.app.rx_subjects.CreatePDFReportSubject
import com.tools.library.app.rx_subjects.OpenToolFeedbackSubject
import com.tools.library.app.rx_subjects.OpenToolInfoSubject
import com.tools.library.app.rx_subjects.rx_objects.CreatePDFReport
import com.tools.library.app.rx_subjects.rx_objects.OpenInfo
import com.tools.library.app.rx_subjects.rx_objects.OpenToolFeedback
import com.tools.library.data.model.item.ICardBackground
import com.tools.library.data.model.item.InfoItemModel
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import androidx.appcompat.app.AppCompatActivity

class InfoItemViewModel(
    val activity: AppCompatActivity,
    val model: InfoItemModel
) : BaseObservable(), IItemViewModel, ICardBackground {

    private var isEnabled = true
    override var roundedCornerPosition: ItemRoundedCornerPosition = ItemRoundedCornerPosition.NONE
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCornerPosition)
        }

    /**
     * These hold an alpha from 0 to 255 and a color resource id. Assigning them alone does not
     * notify binding, so setIsEnabled sends both notifications itself.
     */
    @get:Bindable var viewOpacity = 255
    @get:Bindable var textColor = R.color.primary_text_color

    fun getIconDrawable(): Drawable? = ContextCompat.getDrawable(activity, model.getIconRes())

    fun getTitleRes() = model.getTitleRes()

    override fun getId(): String {
        return model.id
    }

    override fun isHidden(): Boolean {
        return false
    }

    fun isEnabled(): Boolean {
        return isEnabled
    }

    fun onClick(view: View) {
        if (isEnabled()) {
            // While disabled, a click does nothing. "pdf_report" and "tool_feedback" pick their
            // own subjects, and every other type opens tool info.
            if (model.type == "pdf_report") {
                CreatePDFReportSubject.getInstance().send(CreatePDFReport())
            } else if (model.type == "tool_feedback") {
                OpenToolFeedbackSubject.getInstance().send(OpenToolFeedback())
            } else {
                OpenToolInfoSubject.getInstance().send(OpenInfo())
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun setIsEnabled(enabled: Boolean) {
        isEnabled = enabled
        // Enabled gives full opacity 255 with the normal text color; disabled gives 127, about
        // half, with the disabled text color.
        viewOpacity = if (enabled) {
            textColor = R.color.primary_text_color
            255
        } else {
            textColor = R.color.primary_text_color_disabled
            127
        }
        notifyPropertyChanged(BR.viewOpacity)
        notifyPropertyChanged(BR.textColor)
    }
}
