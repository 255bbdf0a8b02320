/*
 * Maps older unit strings, which put narrow no-break spaces around the slash, to their UnitType
 * counterparts through newValue.
 */
package com.tools.library.network.entity

import java.io.Serializable

enum class UnitTypeOld(val value: String, val newValue: UnitType ) : Serializable {
    μmolL("\u00B5mol\u202F/\u202FL", UnitType.μmolL),
    mgdL("mg\u202F/\u202FdL", UnitType.mgdL),
    mgL("mg\u202F/\u202FL", UnitType.mgL),
    gL("g\u202F/\u202FL", UnitType.gL),
    gdL("g\u202F/\u202FdL", UnitType.gdL),
    mmHg("mmHg", UnitType.mmHg),
    kPa("kPa", UnitType.kPa),
    kg("kg", UnitType.kg),
    lb("lb", UnitType.lb) ;

    override fun toString(): String {
        return value
    }

    companion object {
        fun unitExists(unitType: String): Boolean {
            // Checks against the current UnitType strings, not against this enum's own values.
            return UnitType.values().any { it.value == unitType }
        }
        fun getUnitFromID(unitID: String): UnitTypeOld? {
            // Matches the old string exactly and returns null when no entry matches.
            return values().find{ it.value == unitID}
        }
    }
}
