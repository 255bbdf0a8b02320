/*
 * Supplies a bindable settings row that shows either a login prompt or the signed-in user's name
 * and specialty, along with a click handler. updateUser reads the user through UserUtil, fills
 * title, subtitle and onClickListener, then notifies data binding. The constructor runs updateUser
 * once, and callers may run it again to refresh the row. Each click starts LoginActivity or
 * ProfilePageActivity and sends a settings-link event tagged with its section.
 */
package si.rentatro.rheumahelper.views.nextViews

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.activities.LoginActivity
import si.rentatro.rheumahelper.activities.ProfilePageActivity
import si.rentatro.rheumahelper.network.entity.User
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.utils.UserUtil

class UserInfoNextView @JvmOverloads constructor(
    var context: Context,
    var analytics: AnalyticsUtil,
    roundedCorners: NextViewRoundedCorners = NextViewRoundedCorners.NONE
) : BaseObservable(), INextView {

    @Bindable
    lateinit var title: String

    @Bindable
    var subtitle: String? = null

    @Bindable
    lateinit var onClickListener: View.OnClickListener

    override var roundedCorners = NextViewRoundedCorners.NONE

    init {
        // The constructor parameter shadows the property, so the explicit this. is needed to store
        // it.
        this.roundedCorners = roundedCorners
        // This call must run here because title and onClickListener are lateinit, so reading them
        // before it would throw.
        updateUser()
    }

    // region public methods

    @Bindable
    fun getIcon(): Drawable {
        // The !! throws if the drawable resource cannot be loaded.
        return ContextCompat.getDrawable(context, R.drawable.ic_settings_login_icon)!!
    }

    fun updateUser() {
        val user: User = UserUtil.getUser(context)

        if (!UserUtil.isRegistered(context)) {
            title = context.getString(R.string.log_in)
            // Cleared so that a refresh after logout drops the old specialty text.
            subtitle = null
            onClickListener = View.OnClickListener {
                val i = Intent(context, LoginActivity::class.java)
                context.startActivity(i)

                val extras = hashMapOf(
                    context.getString(R.string.f_section) to
                            context.getString(R.string.f_login)
                )
                // Both branches send the same event name, and only the section extra separates
                // login taps from profile taps.
                analytics.sendEvent(
                    context.getString(R.string.f_settings_link_tapped),
                    extras
                )
            }
        } else {
            // A null or empty name falls back to the generic account label.
            title = if (TextUtils.isEmpty(user.name)) {
                context.getString(R.string.account)
            } else {
                user.name
            }
            subtitle = UserUtil.getUserDisplaySpecialty(context)

            onClickListener = View.OnClickListener {
                val i = Intent(context, ProfilePageActivity::class.java)
                context.startActivity(i)

                val extras = hashMapOf(
                    context.getString(R.string.f_section) to
                            context.getString(R.string.f_profile)
                )
                analytics.sendEvent(
                    context.getString(R.string.f_settings_link_tapped),
                    extras
                )
            }
        }

        // generated data binding property ids
        notifyPropertyChanged(66)
        notifyPropertyChanged(64)
        notifyPropertyChanged(41)
        notifyPropertyChanged(47)
    }

    // endregion

    companion object {
        fun getLayout(): Int {
            return R.layout.user_info_next_view
        }
    }
}
