/*
 * Pairs each professional title sent to the API with a string resource for its local name.
 * fromIntTitle matches titles without regard to case, so "mag. pharm." yields MAG_PHARM. It falls
 * back to GENERAL for empty or unknown input, logging the unknown case. fromLocalTitle turns a
 * display name back into its API string, or returns GENERAL's.
 */
package si.rentatro.rheumahelper.network.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;

public enum IntTitle {
    MD("MD", R.string.doctor_of_medicine),
    DMD("DMD", R.string.doctor_of_dental_medicine),
    DVM("DVM", R.string.veterinary_doctor),
    /**
     * Some API strings contain spaces and periods and differ from the constant names, so matching
     * uses the international field.
     */
    MAG_PHARM("Mag. Pharm.", R.string.mag_pharm),
    OTHER_HCP("Other HCP", R.string.other_hcp),
    STUDENT("Student", R.string.med_student),
    GENERAL("General", R.string.general_user);

    public String international;
    public int local;

    IntTitle(String international, int local) {
        this.international = international;
        this.local = local;
    }

    @NonNull
    public static IntTitle fromIntTitle(String intTitle) {
        if (TextUtils.isEmpty(intTitle)) {
            return GENERAL;
        }

        for (IntTitle title : values()) {
            if (intTitle.equalsIgnoreCase(title.international)) {
                return title;
            }
        }

        CrashAnalytics.logException(new IllegalArgumentException("No user title has string value of: " + intTitle));

        return GENERAL;
    }

    public static String fromLocalTitle(Context context, String title) {
        for (IntTitle value : values()) {
            // title must be non-null, since equalsIgnoreCase is called on it.
            String localString = context.getString(value.local);
            if (title.equalsIgnoreCase(localString))
                return value.international;
        }

        return GENERAL.international;
    }
}
