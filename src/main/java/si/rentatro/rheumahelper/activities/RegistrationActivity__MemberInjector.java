package si.rentatro.rheumahelper.activities;

import toothpick.MemberInjector;
import toothpick.Scope;

import si.rentatro.rheumahelper.data.model.RegistrationModel;

public final class RegistrationActivity__MemberInjector implements MemberInjector<RegistrationActivity> {
  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @Override
  public void inject(RegistrationActivity target, Scope scope) {
    // The base fields go first, so analyticsUtil is set before registrationModel. Both come
    // from the same scope the factory passed in.
    this.superMemberInjector.inject(target, scope);
    target.registrationModel = scope.getInstance(RegistrationModel.class);

  }
}
