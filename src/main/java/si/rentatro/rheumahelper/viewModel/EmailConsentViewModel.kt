package si.rentatro.rheumahelper.viewModel

import android.content.Context
import android.view.View
import androidx.preference.PreferenceManager
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.activities.BaseActivity
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics
import si.rentatro.rheumahelper.app.rxSubjects.ActivityFinishSubject
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.network.entity.EmailConsentObject
import si.rentatro.rheumahelper.utils.UserUtil

/**
 * The marketing e-mail consent question (fragment_registration4, also shown by
 * EmailConsentActivity): the answer is sent with PUT v4/users and the returned user is stored; the
 * screen is then told to finish. When the request fails, the question stays pending
 * (should_ask_for_email_consent) and is asked again on a later session.
 */
open class EmailConsentViewModel : EmailConsent {

    override val consentTextRes: Int
        get() = R.string.email_consent_explanation_text
    override val positiveTextRes: Int
        get() = R.string.email_consent_give
    override val negativeTextRes: Int
        get() = R.string.email_consent_deny

    override fun onGiveEmailConsent(view: View) {
        updateEmailConsent(view.context.applicationContext, true)
    }

    override fun onDenyEmailConsent(view: View) {
        updateEmailConsent(view.context.applicationContext, false)
    }

    private fun updateEmailConsent(context: Context, emailConsent: Boolean) {
        RheumaHelperClient.getRheumaHelperApiClient(context)
            .updateEmailConsent(UserUtil.getAccessToken(context), EmailConsentObject(emailConsent))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user -> UserUtil.setUser(context, user) }, { throwable ->
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean(BaseActivity.SHOULD_ASK_FOR_EMAIL_CONSENT, true)
                    .commit()
                CrashAnalytics.logException(throwable)
            })
        ActivityFinishSubject.finish()
    }
}
