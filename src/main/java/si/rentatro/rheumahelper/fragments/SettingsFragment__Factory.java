/*
 * Builds a SettingsFragment for Toothpick. createInstance keeps the scope it is given, since
 * getTargetScope returns it unchanged, constructs the fragment and has
 * SettingsFragment__MemberInjector set analyticsUtil before returning it. Each annotation query
 * returns false.
 */
package si.rentatro.rheumahelper.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsFragment__Factory implements Factory<SettingsFragment> {

    private MemberInjector<SettingsFragment> memberInjector = new SettingsFragment__MemberInjector();

    @Override
    public SettingsFragment createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        SettingsFragment settingsFragment = new SettingsFragment();
        // Injection precedes the return, so analyticsUtil is already set when the caller gets the
        // fragment.
        this.memberInjector.inject(settingsFragment, targetScope);
        return settingsFragment;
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
