package si.rentatro.rheumahelper.activities;

import android.content.Context;
import android.content.DialogInterface;

import si.rentatro.rheumahelper.utils.UserUtil;

/**
 * Dialog button listener that hands the click on by kind: kind 1 opens the login screen
 * (UserUtil.startLoginActivity), as the trial end dialog's "log in" button does.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final int kind;

    public DialogChoiceListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                UserUtil.startLoginActivity(context, dialog, which);
                break;
            default:
                UserUtil.dismissDialog(dialog, which);
        }
    }
}
