/*
 * Creates a plain RegistrationSingleton with its no-argument constructor. There is no member
 * injector, so the scope passed to createInstance is ignored and no fields are injected. Every
 * annotation query returns false, so no singleton or scope marking comes from here.
 */
package si.rentatro.rheumahelper.data.singletons;

import toothpick.Factory;
import toothpick.Scope;

public final class RegistrationSingleton__Factory implements Factory<RegistrationSingleton> {

  @Override
  public RegistrationSingleton createInstance(Scope scope) {
    return new RegistrationSingleton();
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
