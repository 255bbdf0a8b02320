/*
 * Maps each tool type to a drawable resource and a string id, and converts back from either a
 * drawable or a lowercased constant name. Both lookups scan values() in declaration order and fall
 * back to GUIDELINE, so neither returns null.
 */
package com.tools.library.data;

import com.tools.library.R;

import java.util.Locale;

public enum ToolIcon {
    GUIDELINE(R.drawable.ic_tool_type_guidelines, "guideline"),
    CALCULATOR(R.drawable.ic_tool_type_formula, "calculator"),
    DOSING(R.drawable.ic_tool_type_dosing, "dosing"),
    ALGORITHM(R.drawable.ic_tool_type_algorithm, "algorithm"),
    DIAGNOSIS(R.drawable.ic_tool_type_diagnosis, "diagnosis"),
    DISEASE_ACTIVITY(R.drawable.ic_tool_type_disease_activity, "disease_activity"),
    PROGNOSTIC(R.drawable.ic_tool_type_prognostic, "prognostic"),
    ATC(R.drawable.ic_tool_atc_icon, "atc"),
    RHEUMAHELPER(R.drawable.ic_tool_rh_icon, "rheumahelper"),
    PROPOSE_TOOL(R.drawable.ic_tool_propose_icon, "propose_tool");

    private int mIconRes;
    private String mIconId;

    ToolIcon(int iconRes, String iconId) {
        mIconRes = iconRes;
        mIconId = iconId;
    }

    public static ToolIcon fromIconRes(int iconRes) {
        for (ToolIcon item : ToolIcon.values()) {
            if (item.getIconRes() == iconRes) {
                return item;
            }
        }

        // Unknown drawables, including 0, resolve to GUIDELINE rather than null.
        return GUIDELINE;
    }

    public String getIconId() {
        return mIconId;
    }

    public int getIconRes() {
        return mIconRes;
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the lowercasing independent of the device locale; under a Turkish
        // default locale, DIAGNOSIS would lowercase with a dotless i and no longer match
        // "diagnosis" in getIconRes(String). For every constant, this result equals its mIconId.
        return super.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * Matches against toString(), the constant name lowercased with the root locale, not
     * against mIconId. A null or unknown id yields GUIDELINE's drawable.
     */
    public static int getIconRes(String mIconId) {
        for (ToolIcon item : ToolIcon.values()) {
            if (item.toString().equals(mIconId)) {
                return item.getIconRes();
            }
        }
        return GUIDELINE.getIconRes();
    }
}
