/*
 * Constructs ToolsManager from the application context. Through AbsToolManagerModule, the result
 * also satisfies IToolsManager<*>.
 */
package si.rentatro.rheumahelper.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import si.rentatro.rheumahelper.app.ToolsManager

@Module
@InstallIn(SingletonComponent::class)
object ToolManagerModule {
    /**
     * Unscoped, so each injection runs the ToolsManager constructor again.
     */
    @Provides
    fun providesToolsManager(@ApplicationContext context: Context): ToolsManager {
        return ToolsManager(context)
    }
}
