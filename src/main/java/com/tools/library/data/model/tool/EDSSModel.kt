/*
 * Computes an EDSS result text from dropdown answers. fss() scores the eight dropdowns in
 * fssSection (every dropdown except ambulation) through an ordered rule chain and returns a
 * numeric score paired with display text. calculate() stores that pair in fssPair, fssLow and
 * fssString, then merges it with the ambulation value into the result template and toggles two
 * warnings. Every dropdown must hold a value before calculate() runs, because the helpers and
 * calculate() unwrap values with !!.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil

import java.util.Locale

class EDSSModel(
    toolId: String,
    sections: Sections
) : AbstractToolModel(toolId, sections) {

    val ambulation = getDropdown(AMBULATION)
    val pyramidal = getDropdown(PYRAMIDAL)
    val cerebellar = getDropdown(CEREBELLAR)
    val sensory = getDropdown(SENSORY)
    val brainstem = getDropdown(BRAINSTEM)
    val bowelBladder = getDropdown(BOWEL_BLADDER)
    val visual = getDropdown(VISUAL)
    val mental = getDropdown(MENTAL)
    val other = getDropdown(OTHER)
    val edssResult = getResult(EDSS_RESULT)
    val undefinedWarning = getResult(UNDEFINED_WARNING)
    val fssHigherWarning = getResult(FSSHIGHER_WARNING)

    /**
     * fssLow and fssString are reassigned only when fss() matches a rule, so after a null result
     * they keep the previous calculation's values.
     */
    var fssLow: Double? = null
    var fssString: String? = null
    var fssPair: Pair<Double, String>? = null

    /**
     * Order here does not matter, because the helpers only count elements or test all of them.
     */
    val fssSection = arrayOf(pyramidal, cerebellar, brainstem, sensory, bowelBladder, visual, mental, other)



    override fun calculate() {

        fssPair = fss()
        // The REGULAR template takes three arguments: the lower bound, the ambulation value, and
        // either the score text or the UNDEFINED text.
        var string = edssResult.getResultFromHashMap(REGULAR)
        var valueUndefined = edssResult.getResultFromHashMap(UNDEFINED)
        val lower: String

        if (fssPair != null) {
            fssLow = fssPair?.first
            fssString = fssPair?.second

            // With a positive ambulation value, that value is the lower bound, and the warning
            // flags only a score above it; for example, a score of 6.0 with ambulation 4.0 shows
            // it.
            if (ambulation.value!! > 0) {
                lower = StringUtil.formatDecimal(ambulation.value!!)
                if (fssLow!! > ambulation.value!!) {
                    fssHigherWarning.isHidden = false
                } else {
                    fssHigherWarning.isHidden = true
                }
            } else {
                // Without ambulation the score is capped at 3.5, and the warning shows when the
                // cap applies: a score of 4.0 yields "3.5" with the warning visible, while 3.0
                // yields the formatted 3.0 with it hidden.
                if (fssLow!! > 3.5) {
                    lower = StringUtil.formatDecimal(3.5)
                    fssHigherWarning.isHidden = false
                } else {
                    lower = (StringUtil.formatDecimal(fssLow!!))
                    fssHigherWarning.isHidden = true
                }
            }
            valueUndefined = fssString
            undefinedWarning.isHidden = true
        } else {
            // No rule matched, so the lower bound falls back to the ambulation value and the
            // UNDEFINED text stays as the third argument; the higher-score warning shows only when
            // ambulation is exactly 0.0.
            lower = StringUtil.formatDecimal(ambulation.value!!)
            undefinedWarning.isHidden = false

            if (ambulation.value == 0.0) {
                fssHigherWarning.isHidden = false
            } else {
                fssHigherWarning.isHidden = true
            }

        }

        edssResult.result = String.format(
            Locale.getDefault(),
            string,
            lower,
            StringUtil.formatDecimal(ambulation.value!!),
            valueUndefined
        )
    }

    /**
     * Formatter for different EDSS scores.
     * @param fssLow First value
     * @param fssHigh Second value
     * @return Returns String representation of EDSS score according to given values
     */
    fun format(fssLow: Double, fssHigh: Double? = null): String {
        var formattedString = ""
        // With a second value, both values are rounded by singlePrecisionFormatter and joined by
        // an en dash as a range; otherwise the single rounded value is formatted alone.
        if (fssHigh != null) {
            val lowAmbulation: Double = Formatters.singlePrecisionFormatter(fssLow)
            val highAmbulation: Double = Formatters.singlePrecisionFormatter(fssHigh)
            formattedString = String.format(
                Locale.getDefault(),
                "%s\u2013%s",
                StringUtil.formatDecimal(lowAmbulation),
                StringUtil.formatDecimal(highAmbulation)
            )
        } else {
            val roundedAmbulation = Formatters.singlePrecisionFormatter(fssLow)
            formattedString = StringUtil.formatDecimal(roundedAmbulation)
        }
        return formattedString
    }

    /**
     * Fss calculation
     *
     */
    fun fss(): Pair<Double, String>? {

        // Rules are tried top to bottom and the first match wins, so counts of grades at or above
        // 4.0 are checked before the finer patterns. For example, pyramidal 3.0, cerebellar 2.0
        // and all others 0.0 fail every earlier test and reach the rule yielding 3.5. If no rule
        // matches, the result is null.
        return when {
            numberOfHigherGrades(4.0) >= 5 -> {
                Pair(9.5, format(9.5))
            }
            numberOfHigherGrades(4.0) >= 4 -> {
                Pair(9.0, format(9.0))
            }
            numberOfHigherGrades(4.0) >= 3 -> {
                Pair(8.0, format(8.0, 8.5))
            }
            numberOfHigherGrades(4.0) >= 2 -> {
                Pair(7.0, format(7.0, 7.5))
            }

            // Once fewer than two grades reach 4.0, a pyramidal grade of 5.0 alone yields 7.0.
            pyramidal.value == 5.0 -> {
                Pair(7.0, format(7.0))}
            numberOfHigherGrades(3.0) > 2 -> {
                Pair(6.0, format(6.0, 6.5))
            }
            numberOfGrade(5.0) == 1 && noHigherGrade(5.0) && noLowerGrade(5.0) -> {
                Pair(5.0, format(5.0, 5.5))
            }
            numberOfGrade(4.0) > 1 && noHigherGrade(5.0) -> {
                Pair(5.5, format(5.0, 5.5))
            }
            numberOfGrade(4.0) == 1 && noHigherGrade(5.0) && !noLowerGrade(4.0) -> {
                Pair(5.0, format(5.0, 5.5))
            }
            numberOfGrade(4.0) == 1 && noHigherGrade(4.0) && noLowerGrade(4.0) -> {
                Pair(4.0, format(4.0, 4.5))
            }
            numberOfGrade(3.0) >= 1 && numberOfGrade(2.0) > 2 && noHigherGrade(4.0) -> {
                Pair(4.0, format(4.0, 4.5))

            }
            numberOfGrade(3.0) >= 2 && numberOfGrade(2.0) >= 1 && noHigherGrade(4.0) -> {
                Pair(4.0, format(4.0, 4.5))
            }
            numberOfGrade(3.0) > 2 && noHigherGrade(4.0) -> {
                Pair(4.0, format(4.0, 4.5))
            }
            numberOfGrade(2.0) > 5 && noHigherGrade(4.0) -> {
                Pair(4.0, format(4.0, 4.5))
            }
            numberOfGrade(3.0) == 1 && (numberOfGrade(2.0) == 2 || numberOfGrade(2.0) == 1) && noHigherGrade(3.0) -> {
                Pair(3.5, format(3.5))

            }
            numberOfGrade(3.0) == 2 && noHigherGrade(3.0) && noLowerGrade(3.0) -> {
                Pair(3.5, format(3.5))

            }
            numberOfGrade(2.0) == 5 && noHigherGrade(2.0) -> {
                Pair(3.5, format(3.5))
            }
            numberOfGrade(3.0) == 1 && noHigherGrade(3.0) && noLowerGrade(3.0) -> {
                Pair(3.0, format(3.0))
            }
            (numberOfGrade(2.0) == 3 || numberOfGrade(2.0) == 4) && noHigherGrade(2.0) -> {
                Pair(3.0, format(3.0))

            }
            numberOfGrade(2.0) == 2 && noHigherGrade(2.0) -> {
                Pair(2.5, format(2.5))
            }
            numberOfGrade(2.0) == 1 && noHigherGrade(2.0) -> {
                Pair(2.0, format(2.0))
            }
            numberOfGrade(1.0) > 1 && noHigherGrade(1.0) -> {
                Pair(1.5, format(1.5))
            }
            numberOfGrade(1.0) == 1 && noHigherGrade(1.0) -> {
                Pair(1.0, format(1.0))
            }
            noHigherGrade(0.0) -> {
                Pair(0.0, format(0.0))
            }
            else -> null
        }

    }

    /**
     * True only if every section is at or below grade; an unset value throws at the !! unwrap.
     */
    fun noHigherGrade(grade: Double): Boolean = fssSection.all { it.value!! <= grade }

    /**
     * Grades of 0 or 1 never count as lower, so with grade 3.0 the values 3, 4, 0 and 1 pass while
     * a 2 fails.
     */
    fun noLowerGrade(grade: Double): Boolean =
        fssSection.all { it.value!! >= grade || it.value!! <= 1 }

    fun numberOfGrade(grade: Double): Int = fssSection.asSequence().filter { it.value!! == grade }.count()

    /**
     * The count is inclusive: with grade 4.0, sections at 4.0 or 5.0 are both counted.
     */
    fun numberOfHigherGrades(grade: Double): Int = fssSection.asSequence().filter { it.value!! >= grade }.count()

    /**
     * Each ID names an item fetched by the getDropdown and getResult lookups above.
     */
    companion object {
        // Answer ID's
        const val AMBULATION = "ambulation"
        const val PYRAMIDAL = "pyramidal"
        const val CEREBELLAR = "cerebellar"
        const val SENSORY = "sensory"
        const val BRAINSTEM = "brainstem"
        const val BOWEL_BLADDER = "bowelBladder"
        const val VISUAL = "visual"
        const val MENTAL = "mental"
        const val OTHER = "other"
        const val EDSS_RESULT = "edssResult"

        // Edss result keys
        const val UNDEFINED = "undefined"
        const val REGULAR = "regular"

        // Warnings
        const val UNDEFINED_WARNING = "undefinedWarning"
        const val FSSHIGHER_WARNING = "fssHigherWarning"

    }
}
