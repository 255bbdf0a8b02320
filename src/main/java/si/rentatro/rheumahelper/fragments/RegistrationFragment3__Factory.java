/*
 * Creates a RegistrationFragment3 for Toothpick. It resolves the target scope (the given scope,
 * returned unchanged), constructs the fragment, then runs RegistrationFragment3__MemberInjector,
 * which sets registrationModel and analyticsUtil. Each annotation query returns false.
 */
package si.rentatro.rheumahelper.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegistrationFragment3__Factory implements Factory<RegistrationFragment3> {

    private MemberInjector<RegistrationFragment3> memberInjector = new RegistrationFragment3__MemberInjector();

    @Override
    public RegistrationFragment3 createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        RegistrationFragment3 registrationFragment = new RegistrationFragment3();
        // The injector runs on the new object before the return, so both injected fields are set
        // when a caller receives it.
        this.memberInjector.inject(registrationFragment, targetScope);
        return registrationFragment;
    }

    @Override
    public Scope getTargetScope(Scope scope) { return scope; }

    @Override
    public boolean hasReleasableAnnotation() { return false; }

    @Override
    public boolean hasProvidesSingletonAnnotation() { return false; }

    @Override
    public boolean hasProvidesReleasableAnnotation() { return false; }

    @Override
    public boolean hasScopeAnnotation() { return false; }

    @Override
    public boolean hasSingletonAnnotation() { return false; }
}
