/*
 * Tells Hilt that any request for IToolAdModel in the app-wide singleton component is served by
 * the ToolAdModelImpl instance, with no hand-written factory.
 */
package si.rentatro.rheumahelper.di

import com.tools.library.viewModel.IToolAdModel

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import si.rentatro.rheumahelper.data.model.ToolAdModelImpl

@Module
@InstallIn(SingletonComponent::class)
public abstract class AbsAdModule {
    @Binds
    public abstract fun bindToolAdModel(toolAdModel: ToolAdModelImpl): IToolAdModel
}
