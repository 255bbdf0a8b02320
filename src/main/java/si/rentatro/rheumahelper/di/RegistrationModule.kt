/*
 * Builds the injected RegistrationModel from JSON saved under saved_user_data in the default
 * shared preferences. When nothing is saved, it falls back to an empty model.
 */
package si.rentatro.rheumahelper.di

import android.content.Context
import android.text.TextUtils

import androidx.preference.PreferenceManager

import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import si.rentatro.rheumahelper.data.model.RegistrationModel

@Module
@InstallIn(SingletonComponent::class)
object RegistrationModule {
    @Provides
    fun providesRegistrationModule(@ApplicationContext context: Context): RegistrationModel {
        val registrationPrefs = PreferenceManager.getDefaultSharedPreferences(context).getString("saved_user_data", null)
        // TextUtils.isEmpty is true for both null and an empty string, so a missing key or a blank
        // value yields a new RegistrationModel.
        return if (!TextUtils.isEmpty(registrationPrefs)) {
            // Restore the saved user data
            Gson().fromJson(registrationPrefs, RegistrationModel::class.java)
        } else {
            RegistrationModel()
        }
    }
}
