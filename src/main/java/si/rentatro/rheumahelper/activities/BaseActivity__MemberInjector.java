/*
 * Sets a BaseActivity's analyticsUtil field to the AnalyticsUtil that the given Toothpick scope
 * resolves.
 */
package si.rentatro.rheumahelper.activities;

import toothpick.MemberInjector;
import toothpick.Scope;

import si.rentatro.rheumahelper.utils.AnalyticsUtil;

public final class BaseActivity__MemberInjector implements MemberInjector<BaseActivity> {
  @Override
  public void inject(BaseActivity target, Scope scope) {
    target.analyticsUtil = scope.getInstance(AnalyticsUtil.class);

  }
}
