/*
 * Builds BaseActivity objects for the Toothpick scope it is given. createInstance calls the
 * no-argument constructor and then hands the new object to a BaseActivity__MemberInjector, which
 * fills its injected field from that same scope.
 */
package si.rentatro.rheumahelper.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseActivity__Factory implements Factory<BaseActivity> {
  private MemberInjector<BaseActivity> memberInjector = new BaseActivity__MemberInjector();

  @Override
  public BaseActivity createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so injection uses the caller's scope. Every
    // annotation query below answers false.
    scope = getTargetScope(scope);
    BaseActivity baseActivity = new BaseActivity();
    memberInjector.inject(baseActivity, scope);
    return baseActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }


  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

}
