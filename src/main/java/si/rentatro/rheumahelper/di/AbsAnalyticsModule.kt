/*
 * Maps the IToolsAnalyticsManager interface to AnalyticsUtil app-wide, so injected analytics calls
 * reach the instance AnalyticsModule obtains from AnalyticsUtil.getInstance.
 */
package si.rentatro.rheumahelper.di

import com.tools.library.app.analytics.IToolsAnalyticsManager

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import si.rentatro.rheumahelper.utils.AnalyticsUtil

@Module
@InstallIn(SingletonComponent::class)
public abstract class AbsAnalyticsModule {
    @Binds
    public abstract fun bindAnalyticsUtilInterface(analyticsUtil: AnalyticsUtil): IToolsAnalyticsManager
}
