/*
 * Pairs each student field code used by the API with a string resource for its local name.
 * fromIntStudent maps a code to a constant without regard to case and falls back to OTHER, logging
 * only non-empty unknown codes. fromLocalStudent maps a displayed name back to its code, or
 * returns OTHER's code.
 */
package si.rentatro.rheumahelper.network.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;

public enum IntStudent {
    MED("MED", R.string.medicine),
    DENT("DENT", R.string.dentistry),
    PHARMA("PHARMA", R.string.pharmacy),
    VET("VET", R.string.veterinary_medicine),
    NURSE("NURSE", R.string.nursing),
    /**
     * OTHER is both a real choice and the fallback for missing or unknown values.
     */
    OTHER("OTHER", R.string.other);

    public String international;
    public int local;

    IntStudent(String international, int local) {
        this.international = international;
        this.local = local;
    }

    @NonNull
    public static IntStudent fromIntStudent(String intStudent) {
        if (TextUtils.isEmpty(intStudent)) {
            return OTHER;
        }

        for (IntStudent value : values()) {
            if (intStudent.equalsIgnoreCase(value.international)) {
                return value;
            }
        }

        CrashAnalytics.logException(new IllegalArgumentException("No user student has string value of: " + intStudent));

        return OTHER;
    }

    public static String fromLocalStudent(Context context, String student) {
        for (IntStudent value : values()) {
            String localString = context.getString(value.local);
            // student must be non-null, since equalsIgnoreCase is called on it.
            if (student.equalsIgnoreCase(localString))
                return value.international;
        }

        return OTHER.international;
    }
}
