/*
 * One click listener type serves several SettingsFragment actions. The int fixed at construction
 * picks which static handler on the fragment receives the click and the clicked view.
 */
package si.rentatro.rheumahelper.fragments;

import android.view.View;

public final class SettingsActionClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    /**
     * The fragment reference is held for the listener's whole life, so the listener keeps the
     * fragment reachable.
     */
    public SettingsActionClickListener(SettingsFragment settingsFragment, int action) {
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
                SettingsFragment.handleFirstActionClick(settingsFragment, v);
                return;
            case 1:
                SettingsFragment.handleSecondActionClick(settingsFragment, v);
                return;
            // Every value other than 0 or 1, negatives included, falls through to
            // handleOtherActionClick. For example, action 2 or -1 both land here.
            default:
                SettingsFragment.handleOtherActionClick(settingsFragment, v);
                return;
        }
    }
}
