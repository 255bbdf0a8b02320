/*
 * Supplies the AdModel object and a ToolAdModelImpl, which also feeds the IToolAdModel binding in
 * AbsAdModule.
 */
package si.rentatro.rheumahelper.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import si.rentatro.rheumahelper.data.model.AdModel
import si.rentatro.rheumahelper.data.model.ToolAdModelImpl

@Module
@InstallIn(SingletonComponent::class)
object AdModule {
    @Provides
    fun providesAdModel(): AdModel {
        return AdModel
    }

    @Provides
    fun providesToolAdModelInterface(): ToolAdModelImpl {
        return ToolAdModelImpl()
    }
}
