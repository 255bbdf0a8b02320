/*
 * Fills ToolBaseFragment's toolManager with a ToolsManager and its analyticsUtil with an
 * AnalyticsUtil from the given scope, right after the factory constructs it.
 */
package si.rentatro.rheumahelper.fragments;

import toothpick.MemberInjector;
import toothpick.Scope;

import si.rentatro.rheumahelper.app.ToolsManager;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;

public final class ToolBaseFragment__MemberInjector implements MemberInjector<ToolBaseFragment> {
    @Override
    public void inject(ToolBaseFragment target, Scope scope) {
        target.toolManager = scope.getInstance(ToolsManager.class);
        target.analyticsUtil = scope.getInstance(AnalyticsUtil.class);
    }
}
