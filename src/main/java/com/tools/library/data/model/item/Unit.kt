/*
 * Describes a unit option with an input hint, optional bounds, a decimal flag and an error text.
 * Equality and hashing look only at id.
 */
package com.tools.library.data.model.item

import java.io.Serializable

data class Unit(val id: String,
                val title: String,
                val hint: String?,
                val maxValue: Double?,
                val minValue: Double?,
                val isDecimal: Boolean?,
                val errorText: String?) : Serializable {
    /**
     * Two Units with the same id but different titles or bounds compare equal, so sets and map
     * keys keep only one of them.
     */
    override fun equals(other: Any?) : Boolean {
        return if (other != null && other is Unit) {
            this.id == other.id
        } else {
            false
        }
    }

    /**
     * Uses the hash code of id alone, matching equals.
     */
    override fun hashCode() : Int {
        return this.id.hashCode()
    }

    override fun toString(): String {
        return "Unit(id=$id, title=$title, hint=$hint, maxValue=$maxValue, minValue=$minValue, isDecimal=$isDecimal, errorText=$errorText)"
    }
}
