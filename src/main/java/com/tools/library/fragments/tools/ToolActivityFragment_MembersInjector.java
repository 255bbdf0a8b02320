/*
 * Injects five dependencies into a ToolActivityFragment from Dagger providers. The constructor, or
 * create, captures one provider per dependency. injectMembers then pulls a value from each
 * provider and hands it to the fragment, writing sharedPreferences as a field and passing the rest
 * through the fragment's setters. The static inject methods let other code set one dependency at a
 * time.
 */
package com.tools.library.fragments.tools;

import android.content.SharedPreferences;

import com.tools.library.app.analytics.IToolsAnalyticsManager;
import com.tools.library.data.model.ToolsSingleton;
import com.tools.library.utils.IToolsManager;
import com.tools.library.viewModel.IToolAdModel;

public final class ToolActivityFragment_MembersInjector implements dagger.MembersInjector<ToolActivityFragment> {
    private final javax.inject.Provider<IToolsAnalyticsManager> analyticsManagerProvider;

    private final javax.inject.Provider<IToolAdModel> adModelProvider;

    private final javax.inject.Provider<ToolsSingleton> singletonProvider;

    private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

    private final javax.inject.Provider<IToolsManager<?>> toolsManagerProvider;

    /**
     * The parameter order (preferences, tools manager, analytics, singleton, ad model) differs
     * from the field order, so callers must pass providers in this parameter order.
     */
    public ToolActivityFragment_MembersInjector(javax.inject.Provider<SharedPreferences> provider, javax.inject.Provider<IToolsManager<?>> toolsManagerProvider, javax.inject.Provider<IToolsAnalyticsManager> provider3, javax.inject.Provider<ToolsSingleton> provider4, javax.inject.Provider<IToolAdModel> provider5) {
        this.sharedPreferencesProvider = provider;
        this.toolsManagerProvider = toolsManagerProvider;
        this.analyticsManagerProvider = provider3;
        this.singletonProvider = provider4;
        this.adModelProvider = provider5;
    }

    /**
     * Takes its providers in the same order as the constructor.
     */
    public static dagger.MembersInjector<ToolActivityFragment> create(javax.inject.Provider<SharedPreferences> sharedPreferences, javax.inject.Provider<IToolsManager<?>> provider2, javax.inject.Provider<IToolsAnalyticsManager> provider3, javax.inject.Provider<ToolsSingleton> provider4, javax.inject.Provider<IToolAdModel> provider5) {
        return new ToolActivityFragment_MembersInjector(sharedPreferences, provider2, provider3, provider4, provider5);
    }

    public static void injectSetAdModel$tools_lib_rheumaHelperRelease(ToolActivityFragment toolActivityFragment, IToolAdModel iToolAdModel) {
        toolActivityFragment.setAdModel$tools_lib_rheumaHelperRelease(iToolAdModel);
    }

    public static void injectSetAnalyticsService$tools_lib_rheumaHelperRelease(ToolActivityFragment toolActivityFragment, IToolsAnalyticsManager iToolsAnalyticsManager) {
        toolActivityFragment.setAnalyticsService$tools_lib_rheumaHelperRelease(iToolsAnalyticsManager);
    }

    public static void injectSetToolsManager$tools_lib_rheumaHelperRelease(ToolActivityFragment toolActivityFragment, IToolsManager<?> iToolsManager) {
        toolActivityFragment.setToolsManager$tools_lib_rheumaHelperRelease(iToolsManager);
    }

    public static void injectSetToolsSingleton$tools_lib_rheumaHelperRelease(ToolActivityFragment toolActivityFragment, ToolsSingleton toolsSingleton) {
        toolActivityFragment.setToolsSingleton$tools_lib_rheumaHelperRelease(toolsSingleton);
    }

    public static void injectSharedPreferences(ToolActivityFragment toolActivityFragment, SharedPreferences sharedPreferences) {
        // Writes the field directly, so sharedPreferences must be visible within this package and
        // cannot be private.
        toolActivityFragment.sharedPreferences = sharedPreferences;
    }

    @Override
    public void injectMembers(ToolActivityFragment instance) {
        // Each provider's get runs on every injectMembers call, and the provider's scope decides
        // whether the instance is new or shared. Dependencies are set in this order: preferences,
        // tools manager, analytics, singleton, ad model.
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectSetToolsManager$tools_lib_rheumaHelperRelease(instance, toolsManagerProvider.get());
        injectSetAnalyticsService$tools_lib_rheumaHelperRelease(instance, analyticsManagerProvider.get());
        injectSetToolsSingleton$tools_lib_rheumaHelperRelease(instance, singletonProvider.get());
        injectSetAdModel$tools_lib_rheumaHelperRelease(instance, adModelProvider.get());
    }
}
