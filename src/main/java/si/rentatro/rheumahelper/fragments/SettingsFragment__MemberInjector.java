/*
 * Sets SettingsFragment.analyticsUtil from the given scope; the factory calls this right after
 * constructing the fragment.
 */
package si.rentatro.rheumahelper.fragments;

import toothpick.MemberInjector;
import toothpick.Scope;

import si.rentatro.rheumahelper.utils.AnalyticsUtil;

public final class SettingsFragment__MemberInjector implements MemberInjector<SettingsFragment> {
    @Override
    public void inject(SettingsFragment target, Scope scope) {
        target.analyticsUtil = scope.getInstance(AnalyticsUtil.class);
    }
}
