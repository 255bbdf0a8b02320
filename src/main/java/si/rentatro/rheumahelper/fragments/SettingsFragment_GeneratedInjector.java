/*
 * The contract a Hilt component implements to inject a SettingsFragment's fields.
 */
package si.rentatro.rheumahelper.fragments;

public interface SettingsFragment_GeneratedInjector {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
