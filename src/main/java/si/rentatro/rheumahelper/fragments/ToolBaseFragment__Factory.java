/*
 * Builds a ToolBaseFragment for Toothpick. createInstance keeps the scope it is given, constructs
 * the fragment, and has ToolBaseFragment__MemberInjector set toolManager and analyticsUtil before
 * returning it. Each annotation query returns false.
 */
package si.rentatro.rheumahelper.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ToolBaseFragment__Factory implements Factory<ToolBaseFragment> {

    private MemberInjector<ToolBaseFragment> memberInjector = new ToolBaseFragment__MemberInjector();

    @Override
    public ToolBaseFragment createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        ToolBaseFragment toolBaseFragment = new ToolBaseFragment();
        // Injection precedes the return, so both fields are set when the caller gets the fragment.
        this.memberInjector.inject(toolBaseFragment, targetScope);
        return toolBaseFragment;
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
