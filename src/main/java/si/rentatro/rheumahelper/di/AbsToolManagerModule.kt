/*
 * Binds the star-projected IToolsManager interface to ToolsManager, so code asking for
 * IToolsManager<*> receives the object ToolManagerModule constructs from the application context.
 */
package si.rentatro.rheumahelper.di

import com.tools.library.utils.IToolsManager

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import si.rentatro.rheumahelper.app.ToolsManager

@Module
@InstallIn(SingletonComponent::class)
public abstract class AbsToolManagerModule {
    @Binds
    public abstract fun bindToolsManagerInterface(toolsManager: ToolsManager): IToolsManager<*>
}
