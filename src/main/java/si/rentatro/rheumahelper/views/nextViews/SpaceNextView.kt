/*
 * Spacer row with no rounded corners whose height is stored in dp, 24 by default, and converted
 * when read.
 */
package si.rentatro.rheumahelper.views.nextViews

import com.tools.library.utils.ViewUtil

import si.rentatro.rheumahelper.R

class SpaceNextView() : INextView {

    override var roundedCorners: NextViewRoundedCorners =
        NextViewRoundedCorners.NONE
    private var heightInDP: Int = 24

    constructor(heightInDP: Int) : this() {
        this.heightInDP = heightInDP
    }

    /**
     * Returns pixels, not dp, since ViewUtil.dpToPx converts the stored value.
     */
    fun getHeightInDP() = ViewUtil.dpToPx(heightInDP)

    fun setHeightInDP(heightInDP: Int) {
        this.heightInDP = heightInDP
    }

    companion object {
        val layout: Int get() = R.layout.space_next_view
    }
}
