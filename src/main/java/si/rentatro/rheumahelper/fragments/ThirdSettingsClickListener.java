/*
 * One listener class serves two settings actions: the mode given at construction picks which
 * static SettingsFragment method runs, passing it the fragment and the clicked view.
 */
package si.rentatro.rheumahelper.fragments;

import android.view.View;

public final class ThirdSettingsClickListener implements android.view.View.OnClickListener {
    public final SettingsFragment fragment;
    public final int mode;

    public ThirdSettingsClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SettingsFragment.openLogin(fragment, view); break;
            // Any mode other than 0 opens Twitter.
            default:
                SettingsFragment.openTwitter(fragment, view); break;
        }
    }
}
