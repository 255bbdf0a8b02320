/*
 * A Gson-mapped user record, where the annotations map snake_case JSON keys onto these properties.
 * Each property starts at an empty or zero default, which stays in place when the JSON has no such
 * key.
 */
package si.rentatro.rheumahelper.network.entity

import com.google.gson.annotations.SerializedName

class User {
    var id: Int = 0
    var name: String = ""
    var title: String = ""

    var specialization: String = ""
    @SerializedName("specialization_key")
    var specializationKey: String = ""

    @SerializedName("updated_at")
    var updatedAt: Int = 0
    @SerializedName("created_at")
    var createdAt: Int = 0

    var email: String = ""
    @SerializedName("is_md_verified")
    var isVerified: Boolean = false
    var subspecialization: String = ""
    @SerializedName("subspecialization_key")
    var subspecializationKey: String = ""
    var institution: String = ""
    var address: String = ""
    var post: String = ""
    var type: String = ""
    @SerializedName("email_consent")
    var emailConsent: Boolean? = null
    @SerializedName("international_title")
    var internationalTitle: String = ""
    @SerializedName("refresh_token")
    var refreshToken: String = ""

    var password: String = ""
    @SerializedName("md_license_number")
    var licenseNumber: String? = ""
}
