/*
 * Makes the default SharedPreferences, resolved from the application context, injectable. This is
 * the same file RegistrationModule reads saved_user_data from.
 */
package si.rentatro.rheumahelper.di

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object SingletonModule {

    /**
     * Using the application context keeps the provided preferences independent of any activity
     * lifecycle.
     */
    @Provides
    fun provideDefaultSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

}
