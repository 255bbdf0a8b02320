/*
 * Fills a MainActivity from a Toothpick scope. The BaseActivity injector sets the inherited
 * analyticsUtil first, and then toolManager is resolved as a ToolsManager from the same scope.
 */
package si.rentatro.rheumahelper.activities;

import toothpick.MemberInjector;
import toothpick.Scope;

import si.rentatro.rheumahelper.app.ToolsManager;

public final class MainActivity__MemberInjector implements MemberInjector<MainActivity> {
  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @Override
  public void inject(MainActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.toolManager = scope.getInstance(ToolsManager.class);

  }
}
