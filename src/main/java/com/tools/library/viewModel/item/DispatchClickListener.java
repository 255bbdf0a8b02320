/*
 * A single click listener that routes a click to one of two static handlers, chosen by the
 * constructor used: text plus view model goes to ActionItemViewModel.onUriClick, activity plus
 * text goes to AdminSettingsActivity.copyPlayerId.
 */
package com.tools.library.viewModel.item;

import android.view.View;

import si.rentatro.rheumahelper.activities.AdminSettingsActivity;

final public class DispatchClickListener implements View.OnClickListener {

    /**
     * Set only by the constructors: 0 selects the view-model handler and any other value the
     * activity handler, so target's type must match it for the casts in onClick to succeed.
     */
    public final int kind;

    public final String text;
    public final Object target;

    public DispatchClickListener(String text, ActionItemViewModel target) {
        this.kind = 0;
        this.text = text;
        this.target = target;
    }

    public DispatchClickListener(AdminSettingsActivity targetView, String text) {
        this.kind = 1;
        this.target = targetView;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ActionItemViewModel.onUriClick(text, (ActionItemViewModel) target, view); break;
            default: AdminSettingsActivity.copyPlayerId((AdminSettingsActivity) target, text, view); break;
        }
    }
}
