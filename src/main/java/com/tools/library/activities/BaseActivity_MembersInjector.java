/*
 * Sets BaseActivity.toolManager from a Provider. injectMembers fetches a value from the provider
 * on every call and hands it to the static injectToolManager, which writes the field directly and
 * can also be used without a Provider.
 */
package com.tools.library.activities;

import com.tools.library.utils.IToolsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<IToolsManager<?>> toolManagerProvider;

  public BaseActivity_MembersInjector(Provider<IToolsManager<?>> toolManagerProvider) {
    this.toolManagerProvider = toolManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<IToolsManager<?>> toolManagerProvider) {
    return new BaseActivity_MembersInjector(toolManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectToolManager(instance, toolManagerProvider.get());
  }

  public static void injectToolManager(BaseActivity instance, IToolsManager<?> toolManager) {
    instance.toolManager = toolManager;
  }
}
