/*
 * Wraps one consent flag that Gson reads or writes under the key email_consent.
 */
package si.rentatro.rheumahelper.network.entity

import com.google.gson.annotations.SerializedName

data class EmailConsentObject(
    @SerializedName("email_consent")
    val emailConsent: Boolean
)
