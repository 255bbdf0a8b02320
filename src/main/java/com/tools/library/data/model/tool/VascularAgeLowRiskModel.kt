/*
 * Computes a vascular age from five segmented answers. It first reads a risk value from a fixed 2
 * by 6 by 2 by 4 by 4 integer table, then inverts a per-gender exponential curve. The answers are
 * fetched once at construction into five properties that every method shares.
 * allQuestionsAnswered() must be true before calculateScoreRisk() or calculateVascularAge() is
 * called, since both dereference every answer value with !!. calculateVascularAge() calls
 * calculateScoreRisk() itself, so a caller needs only the check and that one call.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import kotlin.math.roundToInt

/**
 * Mirrors VascularAgeHighRiskModel in shape, keys and methods; only the table entries and the four
 * formula constants differ. Its table entries are identical to those in SCORELowRiskModel, but
 * each class holds its own copy, so editing one table leaves the others unchanged.
 */
class VascularAgeLowRiskModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    /**
     * Keys given to getSegmented, listed in the matrix's dimension order with gender outermost and
     * cholesterol innermost.
     */
    companion object {
        const val GENDER = "gender"
        const val AGE = "age"
        const val SMOKING = "smoking"
        const val BLOOD_PRESSURE = "bloodPressure"
        const val CHOLESTEROL = "cholesterol"
    }

    /**
     * Answer id checked against gender.answerId in calculateVascularAge(); only an exact match
     * selects the male constants 0.003 and 0.1109.
     */
    object A {
        const val male = "male"

    }

    object R {
        const val none = "none"
        const val result1 = "result"
    }
    // Indexed as [gender][age][smoking][bloodPressure][cholesterol]
    val matrix = arrayOf(
            arrayOf(
                    arrayOf(
                            arrayOf(
                                    intArrayOf(7, 8, 8, 9),
                                    intArrayOf(6, 6, 7, 7),
                                    intArrayOf(5, 5, 6, 6),
                                    intArrayOf(4, 4, 5, 5)
                            ),
                            arrayOf(
                                    intArrayOf(11, 11, 12, 13),
                                    intArrayOf(9, 9, 10, 11),
                                    intArrayOf(7, 8, 8, 9),
                                    intArrayOf(6, 6, 7, 7)
                            )
                    ),
                    arrayOf(
                            arrayOf(
                                    intArrayOf(4, 4, 5, 5),
                                    intArrayOf(3, 3, 4, 4),
                                    intArrayOf(2, 3, 3, 3),
                                    intArrayOf(2, 2, 2, 2)
                            ),
                            arrayOf(
                                    intArrayOf(7, 7, 8, 9),
                                    intArrayOf(5, 6, 6, 7),
                                    intArrayOf(4, 4, 5, 5),
                                    intArrayOf(3, 3, 3, 4)
                            )
                    ),
                    arrayOf(
                            arrayOf(
                                    intArrayOf(2, 3, 3, 3),
                                    intArrayOf(2, 2, 2, 2),
                                    intArrayOf(1, 1, 1, 2),
                                    intArrayOf(1, 1, 1, 1)
                            ),
                            arrayOf(
                                    intArrayOf(4, 5, 5, 6),
                                    intArrayOf(3, 3, 4, 4),
                                    intArrayOf(2, 2, 3, 3),
                                    intArrayOf(2, 2, 2, 2)
                            )
                    ),
                    arrayOf(
                            arrayOf(
                                    intArrayOf(1, 1, 2, 2),
                                    intArrayOf(1, 1, 1, 1),
                                    intArrayOf(1, 1, 1, 1),
                                    intArrayOf(0, 0, 0, 1)
                            ),
                            arrayOf(
                                    intArrayOf(3, 3, 3, 4),
                                    intArrayOf(2, 2, 2, 3),
                                    intArrayOf(1, 1, 1, 2),
                                    intArrayOf(1, 1, 1, 1)
                            )
                    ),
                    arrayOf(
                            arrayOf(
                                    intArrayOf(1, 1, 1, 1),
                                    intArrayOf(0, 0, 1, 1),
                                    intArrayOf(0, 0, 0, 0),
                                    intArrayOf(0, 0, 0, 0)
                            ),
                            arrayOf(
                                    intArrayOf(2, 2, 2, 3),
                                    intArrayOf(1, 1, 1, 2),
                                    intArrayOf(1, 1, 1, 1),
                                    intArrayOf(0, 0, 0, 1)
                            )
                    ),
                    arrayOf(
                            arrayOf(
                                    intArrayOf(0, 0, 0, 0),
                                    intArrayOf(0, 0, 0, 0),
                                    intArrayOf(0, 0, 0, 0),
                                    intArrayOf(0, 0, 0, 0)
                            ),
                            arrayOf(
                                    intArrayOf(1, 1, 1, 1),
                                    intArrayOf(0, 0, 0, 1),
                                    intArrayOf(0, 0, 0, 0),
                                    intArrayOf(0, 0, 0, 0)
                            )
                    )
            ),
            arrayOf(
                    arrayOf(
                            arrayOf(
                                    intArrayOf(12, 14, 15, 17),
                                    intArrayOf(10, 11, 13, 14),
                                    intArrayOf(8, 9, 10, 12),
                                    intArrayOf(7, 8, 9, 10)
                            ),
                            arrayOf(
                                    intArrayOf(18, 20, 22, 24),
                                    intArrayOf(15, 16, 18, 20),
                                    intArrayOf(12, 13, 15, 17),
                                    intArrayOf(10, 11, 12, 14)
                            )
                    ),
                    arrayOf(
                            arrayOf(
                                    intArrayOf(8, 9, 10, 12),
                                    intArrayOf(6, 7, 8, 9),
                                    intArrayOf(5, 5, 6, 7),
                                    intArrayOf(3, 4, 5, 5)
                            ),
                            arrayOf(
                                    intArrayOf(12, 14, 16, 18),
                                    intArrayOf(9, 11, 12, 14),
                                    intArrayOf(7, 8, 9, 11),
                                    intArrayOf(5, 6, 7, 8)
                            )
                    ),
                    arrayOf(
                            arrayOf(
                                    intArrayOf(5, 6, 7, 8),
                                    intArrayOf(4, 4, 5, 5),
                                    intArrayOf(3, 3, 3, 4),
                                    intArrayOf(2, 2, 2, 3)
                            ),
                            arrayOf(
                                    intArrayOf(8, 10, 11, 13),
                                    intArrayOf(6, 7, 8, 9),
                                    intArrayOf(4, 5, 6, 7),
                                    intArrayOf(3, 4, 4, 5)
                            )
                    ),
                    arrayOf(
                            arrayOf(
                                    intArrayOf(3, 4, 4, 5),
                                    intArrayOf(2, 2, 3, 3),
                                    intArrayOf(1, 2, 2, 2),
                                    intArrayOf(1, 1, 1, 2)
                            ),
                            arrayOf(
                                    intArrayOf(6, 7, 8, 9),
                                    intArrayOf(4, 4, 5, 6),
                                    intArrayOf(3, 3, 3, 4),
                                    intArrayOf(2, 2, 2, 3)
                            )
                    ),
                    arrayOf(
                            arrayOf(
                                    intArrayOf(2, 2, 3, 3),
                                    intArrayOf(1, 1, 2, 2),
                                    intArrayOf(1, 1, 1, 1),
                                    intArrayOf(0, 1, 1, 1)
                            ),
                            arrayOf(
                                    intArrayOf(4, 5, 5, 6),
                                    intArrayOf(2, 3, 3, 4),
                                    intArrayOf(1, 2, 2, 3),
                                    intArrayOf(1, 1, 1, 2)
                            )
                    ),
                    arrayOf(
                            arrayOf(
                                    intArrayOf(1, 1, 1, 1),
                                    intArrayOf(0, 0, 1, 1),
                                    intArrayOf(0, 0, 0, 0),
                                    intArrayOf(0, 0, 0, 0)
                            ),
                            arrayOf(
                                    intArrayOf(2, 2, 3, 3),
                                    intArrayOf(1, 1, 1, 2),
                                    intArrayOf(1, 1, 1, 1),
                                    intArrayOf(0, 0, 0, 1)
                            )
                    )
            )
    )


    /**
     * Initialized in declaration order after matrix and after AbstractToolModel's constructor has
     * run, so getSegmented is called once per key per instance rather than on each calculation.
     * The gender value indexes the table, while gender.answerId picks the formula, so both come
     * from this same answer object.
     */
    val gender = getSegmented(GENDER)
    val age = getSegmented(AGE)
    val smoking = getSegmented(SMOKING)
    val bloodPressure = getSegmented(BLOOD_PRESSURE)
    val cholesterol = getSegmented(CHOLESTEROL)

    /**
     * Returns false as soon as one answer is unanswered, because && short-circuits. It reads only
     * isAnswered, so it is the check to run before the two methods below.
     */
    fun allQuestionsAnswered() =
            gender.isAnswered && age.isAnswered && smoking.isAnswered && bloodPressure.isAnswered && cholesterol.isAnswered
    /**
     * Returns the raw Int table entry with no bounds or null checks. A missing value makes !!
     * throw NullPointerException, and a converted index outside 0..1, 0..5, 0..1, 0..3, 0..3 for
     * its dimension throws ArrayIndexOutOfBoundsException. Example: indices 1, 0, 1, 0, 3 select
     * the row (18, 20, 22, 24) and return 24, the largest entry in the table; indices 0, 5, 0 with
     * any last two indices return 0.
     */
    fun calculateScoreRisk() = matrix[gender.value!!.toInt()][age.value!!.toInt()][smoking.value!!.toInt()][bloodPressure.value!!.toInt()][cholesterol.value!!.toInt()]

    /**
     * Computes age = ln(risk / c) / k with the natural log. This is the age at which c * e^(k *
     * age) equals the risk. The result is then rounded to the nearest Int, with ties going upward.
     */
    fun calculateVascularAge() : Int {
      val scoreRisk = calculateScoreRisk()
      // Risk 0 short-circuits to 40, because ln(0) is negative infinity and roundToInt would map
      // it to Int.MIN_VALUE. Every other table entry is at least 1, so the logarithm below always
      // gets a positive argument. With the male constants risk 1 maps to 52, so results step from
      // 40 to 52 between risk 0 and risk 1.
      return  if(scoreRisk == 0) {
            40
        } else {
            // Male example: risk 5 gives 5 / 0.003 ≈ 1666.7, whose ln ≈ 7.419, and dividing by
            // 0.1109 gives ≈ 66.9, rounded to 67. The table maximum of 24 gives ln(8000) ≈ 8.987,
            // and 8.987 / 0.1109 ≈ 81.0, so 81. Other branch: risk 1 gives 1 / 0.0002 = 5000,
            // whose ln ≈ 8.517, and dividing by 0.1386 gives ≈ 61.5, rounded to 61.
            if (gender.answerId == A.male)
                (Math.log((scoreRisk / 0.003)) / 0.1109).roundToInt()
            else
                (Math.log((scoreRisk / 0.0002)) / 0.1386).roundToInt()

        }
    }

}
