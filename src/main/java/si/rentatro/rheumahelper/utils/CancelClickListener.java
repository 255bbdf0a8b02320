package si.rentatro.rheumahelper.utils;

import android.content.DialogInterface;

/**
 * An {@link DialogInterface.OnClickListener} implementation which does no operation
 * on click.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Does nothing on click; an AlertDialog button still closes its dialog afterwards.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserUtil.ignoreDialogClick(dialog, which);
    }
}
