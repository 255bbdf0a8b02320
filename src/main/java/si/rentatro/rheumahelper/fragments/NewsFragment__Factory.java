/*
 * Builds a NewsFragment through the Toothpick Factory interface. createInstance uses the scope
 * passed in, because getTargetScope returns it unchanged. It calls the no-arg constructor and then
 * lets NewsFragment__MemberInjector fill fields before returning. Each annotation query returns
 * false.
 */
package si.rentatro.rheumahelper.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsFragment__Factory implements Factory<NewsFragment> {

    private MemberInjector<NewsFragment> memberInjector = new NewsFragment__MemberInjector();

    @Override
    public NewsFragment createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        NewsFragment newsFragment = new NewsFragment();
        // Injection happens before the fragment is returned, so callers never get it with unset
        // fields.
        this.memberInjector.inject(newsFragment, targetScope);
        return newsFragment;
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
