package si.rentatro.rheumahelper.utils;

import android.content.DialogInterface;

/**
 * An {@link DialogInterface.OnClickListener} implementation which dismisses the
 * dialog on click.
 *
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * Dismisses through UserUtil.dismissDialog, so this works for any DialogInterface.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserUtil.dismissDialog(dialog, which);
    }
}
