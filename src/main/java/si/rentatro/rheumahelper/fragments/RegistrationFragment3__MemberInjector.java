package si.rentatro.rheumahelper.fragments;

import toothpick.MemberInjector;
import toothpick.Scope;

import si.rentatro.rheumahelper.data.singletons.RegistrationSingleton;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;

/**
 * Fills registrationSingleton and analyticsUtil from the scope. The factory calls this right after
 * construction, so both are set before the fragment is returned.
 */
public final class RegistrationFragment3__MemberInjector implements MemberInjector<RegistrationFragment3> {
    @Override
    public void inject(RegistrationFragment3 target, Scope scope) {
        target.registrationSingleton = scope.getInstance(RegistrationSingleton.class);
        target.analyticsUtil = scope.getInstance(AnalyticsUtil.class);
    }
}
