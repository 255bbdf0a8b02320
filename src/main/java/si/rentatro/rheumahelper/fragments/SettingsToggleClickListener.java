/*
 * Routes clicks on SettingsFragment toggles to one of its static handlers. The int given at
 * construction picks the handler, which receives the fragment and the clicked view.
 */
package si.rentatro.rheumahelper.fragments;

import android.view.View;

public final class SettingsToggleClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    /**
     * The listener holds the fragment reference for as long as the listener lives.
     */
    public SettingsToggleClickListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    // Dispatches the click to the fragment handler selected by the action index
    @Override
    public final void onClick(View v) {
        int action = this.action;
        SettingsFragment settingsFragment = this.fragment;
        switch (action) {
            case 0:
                SettingsFragment.handleFirstToggleClick(settingsFragment, v);
                return;
            case 1:
                SettingsFragment.handleSecondToggleClick(settingsFragment, v);
                return;
            // Any action besides 0 and 1, such as 5 or -3, goes to handleOtherToggleClick.
            default:
                SettingsFragment.handleOtherToggleClick(settingsFragment, v);
                return;
        }
    }
}
