/*
 * Lists unit types with their display strings. toString returns that string, and unitExists
 * matches a given string exactly, so "mg/dL" matches but "mgdL" does not.
 */
package com.tools.library.network.entity

import java.io.Serializable

enum class UnitType(val value: String) : Serializable {
    μmolL("\u00B5mol/L"),
    mgdL("mg/dL"),
    mgL("mg/L"),
    gL("g/L"),
    gdL("g/dL"),
    mmHg("mmHg"),
    kPa("kPa"),
    kg("kg"),
    lb("lb"),
    mm("mm"),
    cm("cm"),
    percentGlyHb("percentGlyHb"),
    mmolMol("mmolMol"),
    mmolL("mmol/L") ;

    override fun toString(): String {
        return value
    }

    companion object {
        fun unitExists(unitType: String): Boolean {
            return values().any { it.value == unitType }
        }
    }
}
