/*
 * Headline row model with a fixed title. Its roundedCorners is a plain property that sends no
 * change notifications.
 */
package si.rentatro.rheumahelper.views.nextViews

import si.rentatro.rheumahelper.R

class HeadlineNextView(val title: String) : INextView {

    companion object {
        val layout: Int get() = R.layout.headline_next_view
    }

    override var roundedCorners: NextViewRoundedCorners = NextViewRoundedCorners.NONE
}
