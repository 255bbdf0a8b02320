/*
 * Pairs each medical specialization code used by the API with a string resource for its local
 * name, and converts in both directions. fromIntSpec turns an API code into a constant, matching
 * without regard to case. It falls back to NOSPEC for null, empty or unknown input, and logs only
 * the unknown case to CrashAnalytics. fromLocalSpec turns a local display name back into the API
 * code by resolving each resource through the Context.
 */
package si.rentatro.rheumahelper.network.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;

public enum IntSpec {
    NOSPEC("NOSPEC", R.string.no_specialization),
    ABDSURG("ABDSURG", R.string.abdominal_surgery),
    ALLERG("ALLERG", R.string.allergy_and_immunology),
    ANAESTH("ANAESTH", R.string.anaesthesiology),
    ANGIOL("ANGIOL", R.string.angiology),
    CARDIO("CARDIO", R.string.cardiology),
    CARDSURG("CARDSURG", R.string.cardiac_surgery),
    DERMVEN("DERMVEN", R.string.dermatology_and_venerology),
    DIABET("DIABET", R.string.diabetology),
    EMERG("EMERG", R.string.emergency_medicine),
    ENDOCR("ENDOCR", R.string.endocrinology),
    EPIDEM("EPIDEM", R.string.epidemiology),
    GASTRO("GASTRO", R.string.gastroenterology),
    GENET("GENET", R.string.genetics),
    GENSURG("GENSURG", R.string.general_surgery),
    GERIAT("GERIAT", R.string.geriatric_medicine),
    GP("GP", R.string.family_medicine),
    HEMAT("HEMAT", R.string.hematology),
    IMMUNO("IMMUNO", R.string.immunology),
    INFECT("INFECT", R.string.infectious_disease),
    INTENSIV("INTENSIV", R.string.intensive_care),
    INTERN("INTERN", R.string.internal_medicine),
    LAWMED("LAWMED", R.string.legal_medicine),
    MAXFAC("MAXFAC", R.string.oral_and_maxillofacial_surgery),
    MICROB("MICROB", R.string.microbiology),
    NEPHRO("NEPHRO", R.string.nephrology),
    NEURO("NEURO", R.string.neurology),
    NEURSURG("NEURSURG", R.string.neurosurgery),
    NUCLMED("NUCLMED", R.string.nuclear_medicine),
    OBGYN("OBGYN", R.string.obstetrics_and_gynecology),
    OCCUP("OCCUP", R.string.occupational_medicine),
    ONCO("ONCO", R.string.oncology),
    OPHTALM("OPHTALM", R.string.ophthalmology),
    ORL("ORL", R.string.otorhinolaryngology),
    ORTHOP("ORTHOP", R.string.orthopedics),
    OTHER("OTHER", R.string.other),
    PAEDIAT("PAEDIAT", R.string.pediatrics),
    PATHO("PATHO", R.string.pathology),
    PHARMAC("PHARMAC", R.string.pharmacology),
    PLASTSURG("PLASTSURG", R.string.plastic_surgery),
    PSYCH("PSYCH", R.string.psychiatry),
    PUBHEALTH("PUBHEALTH", R.string.public_health),
    PULMO("PULMO", R.string.pulmology),
    RADIO("RADIO", R.string.radiology),
    RADONC("RADONC", R.string.radiation_oncology),
    REHAB("REHAB", R.string.rehabilitation_medicine),
    RHEUMA("RHEUMA", R.string.rheumatology),
    THORAC("THORAC", R.string.thoracic_surgery),
    TRANSF("TRANSF", R.string.transfusion_medicine),
    TRAUMA("TRAUMA", R.string.traumatology),
    UROL("UROL", R.string.urology),
    VASCSURG("VASCSURG", R.string.vascular_surgery);

    /**
     * international is the code that lookups compare against and that goes to the API; local is a
     * string resource id, readable only through a Context.
     */
    public String international;
    public int local;

    IntSpec(String international, int local) {
        this.international = international;
        this.local = local;
    }

    @NonNull
    public static IntSpec fromIntSpec(String intSpec) {
        // Empty and null input both count as no specialization and are not logged.
        if (TextUtils.isEmpty(intSpec)) {
            return NOSPEC;
        }

        // The codes are distinct, so at most one constant matches; a lowercase "cardio" still
        // yields CARDIO.
        for (IntSpec value : values()) {
            if (intSpec.equalsIgnoreCase(value.international)) {
                return value;
            }
        }
        CrashAnalytics.logException(new IllegalArgumentException("No user specialization has string value of: " + intSpec));

        return NOSPEC;
    }

    public static String fromLocalSpec(Context context, String spec) {

        for (IntSpec value : values()) {
            // Every resource is resolved in declaration order on each call. The first local name
            // that matches without regard to case wins, so if two resources translate to the same
            // text, the earlier constant is chosen.
            String localString = context.getString(value.local);
            // spec must be non-null, since equalsIgnoreCase is called on it.
            if (spec.equalsIgnoreCase(localString))
                return value.international;
        }

        // An unmatched name returns NOSPEC's code rather than null, and nothing is logged.
        return NOSPEC.international;
    }
}
