/*
 * Observable model for a footer row. The title and roundedCorners setters call
 * notifyPropertyChanged with their BR ids, so data-bound views refresh when either changes. The
 * layout id is exposed through the companion object.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R

class FooterNextView(title: String) : BaseObservable(), INextView {

    companion object {
        val layout: Int get() = R.layout.footer_next_view
    }

    @get:Bindable
    var title: String = title
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }

    @get:Bindable
    override var roundedCorners: NextViewRoundedCorners = NextViewRoundedCorners.NONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCorners)
        }
}
