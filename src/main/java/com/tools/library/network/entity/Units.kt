/*
 * Pairs each measured quantity id with two unit types. unitExists and unitByID search the entries
 * by id, and toString gives the constant name rather than the id.
 */
package com.tools.library.network.entity

import java.io.Serializable

enum class Units(val id: String, val firstUnitType: UnitType, val secondUnitType: UnitType) :
    Serializable {
    BILIRUBIN("bilirubin", UnitType.μmolL, UnitType.mgdL),
    ALBUMIN("albumin", UnitType.gL, UnitType.gdL),
    CREATININE("creatinine", UnitType.μmolL, UnitType.mgdL),
    CRP("crp", UnitType.mgL, UnitType.mgdL),
    PAO2("pao2", UnitType.mmHg, UnitType.kPa),
    WEIGHT("weight", UnitType.kg, UnitType.lb),
    PGA("pga", UnitType.cm, UnitType.mm),
    EGA("ega", UnitType.cm, UnitType.mm),
    PPVAS("ppVAS", UnitType.cm, UnitType.mm),
    PTGAVAS("ptgaVAS", UnitType.cm, UnitType.mm),
    HB1AC("hb1Ac", UnitType.percentGlyHb, UnitType.mmolMol);

    override fun toString(): String {
        return name
    }

    companion object {
        fun unitExists(unit: String): Boolean {
            return values().any { it.id == unit }
        }

        fun unitByID(unit: String): Units? {
            // Returns null for an unknown id. The match is case-sensitive, so "ppvas" finds
            // nothing while "ppVAS" finds PPVAS.
            return values().find { it.id == unit }
        }
    }
}
