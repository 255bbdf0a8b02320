/*
 * The contract a Hilt component implements to inject a ToolBaseFragment's fields.
 */
package si.rentatro.rheumahelper.fragments;

public interface ToolBaseFragment_GeneratedInjector {
    void injectToolBaseFragment(ToolBaseFragment toolBaseFragment);
}
