/*
 * Pairs each subspecialization code used by the API with a string resource for its local name, and
 * converts between them. fromIntSubSpec matches codes without regard to case and returns NOSUBSPEC
 * for empty or unknown input, logging only the unknown case. fromLocalSubSpec compares a display
 * name with each resolved resource and returns the matching code or NOSUBSPEC's.
 */
package si.rentatro.rheumahelper.network.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;

public enum IntSubSpec {
    NOSUBSPEC("NOSUBSPEC", R.string.no_subspecialization),
    /**
     * Several codes and resources repeat those in IntSpec, such as CARDIO, but each enum is looked
     * up on its own.
     */
    ALLERG("ALLERG", R.string.allergy_and_immunology),
    ENDOCR("ENDOCR", R.string.endocrinology),
    GASTRO("GASTRO", R.string.gastroenterology),
    GERIAT("GERIAT", R.string.geriatric_medicine),
    HEMAT("HEMAT", R.string.hematology),
    CARDIO("CARDIO", R.string.cardiology),
    NEPHRO("NEPHRO", R.string.nephrology),
    ONCO("ONCO", R.string.oncology),
    PULMO("PULMO", R.string.pulmology),
    RHEUMA("RHEUMA", R.string.rheumatology);

    public String international;
    public int local;

    IntSubSpec(String international, int local) {
        this.international = international;
        this.local = local;
    }

    @NonNull
    public static IntSubSpec fromIntSubSpec(String intSubSpec) {
        if (TextUtils.isEmpty(intSubSpec)) {
            return NOSUBSPEC;
        }

        for (IntSubSpec value : values()) {
            if (intSubSpec.equalsIgnoreCase(value.international)) {
                return value;
            }
        }

        CrashAnalytics.logException(new IllegalArgumentException("No user subspecialization has string value of: " + intSubSpec));

        return NOSUBSPEC;
    }

    public static String fromLocalSubSpec(Context context, String subSpec) {
        for (IntSubSpec value : values()) {
            // Each call resolves every resource through the Context, and subSpec must be non-null.
            String localString = context.getString(value.local);
            if (subSpec.equalsIgnoreCase(localString))
                return value.international;
        }

        return NOSUBSPEC.international;
    }
}
