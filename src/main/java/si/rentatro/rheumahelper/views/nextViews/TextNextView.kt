/*
 * Row holding a title, an optional click listener and a corner style; the four constructors cover
 * each combination, leaving corners NONE and the listener null when they are omitted.
 */
package si.rentatro.rheumahelper.views.nextViews

import android.text.Spanned
import android.view.View

import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.utils.StringUtil

class TextNextView : INextView {

    override var roundedCorners: NextViewRoundedCorners =
        NextViewRoundedCorners.NONE
    var title: String
    var onClickListener: View.OnClickListener? = null

    constructor(title: String) {
        this.title = title
    }

    constructor(title: String, roundedCorners: NextViewRoundedCorners) {
        this.title = title
        this.roundedCorners = roundedCorners
    }

    constructor(title: String, onClickListener: View.OnClickListener) {
        this.title = title
        this.onClickListener = onClickListener
    }

    constructor(
        title: String,
        roundedCorners: NextViewRoundedCorners,
        onClickListener: View.OnClickListener
    ) {
        this.title = title
        this.roundedCorners = roundedCorners
        this.onClickListener = onClickListener
    }

    fun getHtmlTitle(): Spanned {
        // The title is parsed as HTML on every call, so markup in it shows as styling and a new
        // Spanned is built each time.
        return StringUtil.fromHtml(title)
    }

    companion object {
        val layout: Int get() = R.layout.text_next_view
    }
}
