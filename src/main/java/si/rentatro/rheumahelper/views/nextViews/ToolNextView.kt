/*
 * Observable row wrapping a Tool and exposing its fields for data binding; changing roundedCorners
 * tells bound views to refresh through BR.roundedCorners.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.network.entity.Tool

class ToolNextView @JvmOverloads constructor(
    val tool: Tool,
    roundedCorners: NextViewRoundedCorners = NextViewRoundedCorners.NONE
) : BaseObservable(), INextView {

    @Bindable
    override var roundedCorners: NextViewRoundedCorners =
        NextViewRoundedCorners.NONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCorners)
        }

    val icon: String get() = tool.icon
    val id: String get() = tool.id
    val subtitle: String? get() = tool.localizedSubtitle
    val title: String get() = tool.localizedTitle
    val isMedicalDevice: Boolean get() = tool.isMedicalDevice

    init {
        // Goes through the setter, so the constructor argument replaces the NONE default and
        // raises a change notification before any view is bound.
        this.roundedCorners = roundedCorners
    }

    companion object {
        val layout: Int get() = R.layout.tool_next_view
    }
}
