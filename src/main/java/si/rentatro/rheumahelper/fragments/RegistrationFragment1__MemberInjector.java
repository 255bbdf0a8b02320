package si.rentatro.rheumahelper.fragments;

import toothpick.MemberInjector;
import toothpick.Scope;

import si.rentatro.rheumahelper.data.model.RegistrationModel;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;

/**
 * Fills registrationModel and analyticsUtil from the scope. The factory calls this right after
 * construction, so both are set before the fragment is returned.
 */
public final class RegistrationFragment1__MemberInjector implements MemberInjector<RegistrationFragment1> {
    @Override
    public void inject(RegistrationFragment1 target, Scope scope) {
        target.registrationModel = scope.getInstance(RegistrationModel.class);
        target.analyticsUtil = scope.getInstance(AnalyticsUtil.class);
    }
}
