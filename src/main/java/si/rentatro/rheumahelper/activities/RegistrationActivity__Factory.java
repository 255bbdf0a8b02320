/*
 * Builds RegistrationActivity objects. createInstance takes its scope from getTargetScope, which
 * returns the scope unchanged, calls the no-argument constructor, and lets
 * RegistrationActivity__MemberInjector fill the base analyticsUtil and the registrationModel from
 * that scope. All annotation queries report false, so this factory gives Toothpick no scope,
 * singleton or releasable marking.
 */
package si.rentatro.rheumahelper.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegistrationActivity__Factory implements Factory<RegistrationActivity> {
  private MemberInjector<RegistrationActivity> memberInjector = new RegistrationActivity__MemberInjector(
  );

  @Override
  public RegistrationActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    RegistrationActivity registrationActivity = new RegistrationActivity();
    memberInjector.inject(registrationActivity, scope);
    return registrationActivity;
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
