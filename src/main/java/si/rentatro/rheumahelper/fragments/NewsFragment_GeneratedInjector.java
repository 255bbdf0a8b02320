/*
 * The contract a Hilt component implements to inject a NewsFragment's fields.
 */
package si.rentatro.rheumahelper.fragments;

public interface NewsFragment_GeneratedInjector {
    void injectNewsFragment(NewsFragment newsFragment);
}
