/*
 * Hands out AnalyticsUtil and AppsFlyerLib by calling their static getInstance factories, so
 * Dagger never constructs either class itself.
 */
package si.rentatro.rheumahelper.di

import android.content.Context

import com.appsflyer.AppsFlyerLib

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import si.rentatro.rheumahelper.utils.AnalyticsUtil

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {
    @Provides
    fun providesAnalyticsUtil(@ApplicationContext context: Context): AnalyticsUtil {
        // AnalyticsUtil receives the application context rather than an activity, so the returned
        // instance holds no activity reference.
        return AnalyticsUtil.getInstance(context)
    }

    @Provides
    fun providesAppsflyer(@ApplicationContext context: Context): AppsFlyerLib {
        return AppsFlyerLib.getInstance()
    }
}
