/*
 * Observable model for a row with an icon, a title, an optional subtitle and an optional click
 * listener. Title and subtitle are stored as strings and run through StringUtil.fromHtml each time
 * data binding reads them. Their setters notify BR.title and BR.subtitle so bound views refresh.
 * The secondary constructors resolve string resources through a Context and default the corners to
 * NONE, except one that takes corners explicitly. roundedCorners is a plain property and sends no
 * notifications.
 */
package si.rentatro.rheumahelper.views.nextViews

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.utils.StringUtil

class IconTextNextView(
        private var title: String,
        @DrawableRes var icon: Int,
        roundedCorners: NextViewRoundedCorners,
        var onClickListener: View.OnClickListener? = null
) : BaseObservable(), INextView {

    companion object {
        val layout: Int get() = R.layout.icon_text_next_view
    }

    constructor(title: String, @DrawableRes icon: Int, onClickListener: View.OnClickListener)
            : this(title, icon, NextViewRoundedCorners.NONE, onClickListener)

    constructor(context: Context, @StringRes title: Int, @DrawableRes icon: Int)
            : this(context.getString(title), icon, NextViewRoundedCorners.NONE, null)

    constructor(context: Context, @StringRes title: Int, @DrawableRes icon: Int, onClickListener: View.OnClickListener)
            : this(context.getString(title), icon, NextViewRoundedCorners.NONE, onClickListener)

    constructor(context: Context, @StringRes title: Int, @DrawableRes icon: Int, roundedCorners: NextViewRoundedCorners, onClickListener: View.OnClickListener)
            : this(context.getString(title), icon, roundedCorners, onClickListener)

    /**
     * Stays null until setSubtitle is called, so getSubtitle returns an empty SpannedString until
     * then.
     */
    private var subtitle: String? = null

    override var roundedCorners: NextViewRoundedCorners = roundedCorners

    @Bindable
    fun getSubtitle(): Spanned {
        // Null and empty text both give an empty Spanned, so the !! is reached only with non-empty
        // text.
        return if (!TextUtils.isEmpty(subtitle)) StringUtil.fromHtml(subtitle!!)
        else SpannedString("")
    }

    fun setSubtitle(text: String) {
        subtitle = text
        notifyPropertyChanged(BR.subtitle)
    }

    @Bindable
    fun getTitle(): Spanned {
        return StringUtil.fromHtml(title)
    }

    fun setTitle(text: String) {
        title = text
        notifyPropertyChanged(BR.title)
    }
}
