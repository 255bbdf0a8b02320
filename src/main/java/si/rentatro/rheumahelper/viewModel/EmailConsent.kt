/*
 * Contract for an email consent prompt: three string resource ids for its texts, plus handlers for
 * giving and for denying consent.
 */
package si.rentatro.rheumahelper.viewModel

import android.view.View
import androidx.annotation.StringRes

interface EmailConsent {
    @get:StringRes
    val consentTextRes: Int
    @get:StringRes
    val positiveTextRes: Int
    @get:StringRes
    val negativeTextRes: Int
    fun onGiveEmailConsent(view: View)
    fun onDenyEmailConsent(view: View)
}
