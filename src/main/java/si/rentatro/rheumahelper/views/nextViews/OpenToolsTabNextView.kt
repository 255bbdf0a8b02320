/*
 * Holds a deep link and title for a data-bound list item, whose corner setter notifies data
 * binding so the layout redraws when rounding changes.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R

class OpenToolsTabNextView(val deeplink: String, val title: String) : BaseObservable(), INextView {

    @Bindable
    override var roundedCorners = NextViewRoundedCorners.NONE
        set(roundedCorners) {
            field = roundedCorners
            notifyPropertyChanged(BR.roundedCorners)
        }

    companion object {
        val layout: Int
            get() = R.layout.open_tools_tab_next_view
    }
}
