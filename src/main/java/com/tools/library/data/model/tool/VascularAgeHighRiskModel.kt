/*
 * Turns five segmented answers into a risk value from a fixed 2 by 6 by 2 by 4 by 4 integer table,
 * then into a vascular age. The answers are fetched once at construction. allQuestionsAnswered()
 * gates use of calculateScoreRisk(), which indexes the table. calculateVascularAge() converts that
 * risk with a logarithmic formula whose constants depend on whether the gender answer id is male.
 * Callers must check allQuestionsAnswered() first, because the other two methods assume every
 * value is present.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import kotlin.math.roundToInt

/**
 * Has the same table shape, answer keys and methods as VascularAgeLowRiskModel, but different
 * table entries and formula constants.
 */
class VascularAgeHighRiskModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    /**
     * Keys passed to getSegmented, one per matrix dimension in index order.
     */
    companion object {
        const val GENDER = "gender"
        const val AGE = "age"
        const val SMOKING = "smoking"
        const val BLOOD_PRESSURE = "bloodPressure"
        const val CHOLESTEROL = "cholesterol"
    }

    /**
     * Answer id compared with gender.answerId in calculateVascularAge(); only an exact match
     * selects the male constants, and any other id takes the other branch.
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
            intArrayOf(12, 13, 14, 15),
            intArrayOf(10, 11, 12, 13),
            intArrayOf(8, 9, 10, 10),
            intArrayOf(7, 7, 8, 9)
        ),
        arrayOf(
            intArrayOf(17, 19, 20, 21),
            intArrayOf(14, 15, 16, 18),
            intArrayOf(12, 13, 14, 15),
            intArrayOf(10, 10, 11, 12)
        )
    ),
    arrayOf(
        arrayOf(
            intArrayOf(7, 8, 8, 9),
            intArrayOf(5, 6, 6, 7),
            intArrayOf(4, 4, 5, 5),
            intArrayOf(3, 3, 4, 4)
        ),
        arrayOf(
            intArrayOf(11, 12, 13, 15),
            intArrayOf(9, 9, 10, 11),
            intArrayOf(7, 7, 8, 9),
            intArrayOf(5, 5, 6, 7)
        )
    ),
    arrayOf(
        arrayOf(
            intArrayOf(4, 4, 5, 5),
            intArrayOf(3, 3, 3, 4),
            intArrayOf(2, 2, 2, 3),
            intArrayOf(1, 1, 2, 2)
        ),
        arrayOf(
            intArrayOf(7, 8, 9, 10),
            intArrayOf(5, 6, 6, 7),
            intArrayOf(4, 4, 4, 5),
            intArrayOf(3, 3, 3, 3)
        )
    ),
    arrayOf(
        arrayOf(
            intArrayOf(2, 2, 3, 3),
            intArrayOf(1, 2, 2, 2),
            intArrayOf(1, 1, 1, 1),
            intArrayOf(1, 1, 1, 1)
        ),
        arrayOf(
            intArrayOf(5, 5, 6, 7),
            intArrayOf(3, 3, 4, 4),
            intArrayOf(2, 2, 2, 3),
            intArrayOf(1, 1, 2, 2)
        )
    ),
    arrayOf(
        arrayOf(
            intArrayOf(1, 1, 2, 2),
            intArrayOf(1, 1, 1, 1),
            intArrayOf(0, 0, 1, 1),
            intArrayOf(0, 0, 0, 0)
        ),
        arrayOf(
            intArrayOf(3, 3, 4, 4),
            intArrayOf(2, 2, 2, 3),
            intArrayOf(1, 1, 1, 2),
            intArrayOf(1, 1, 1, 1)
        )
    ),
    arrayOf(
        arrayOf(
            intArrayOf(0, 0, 1, 1),
            intArrayOf(0, 0, 0, 0),
            intArrayOf(0, 0, 0, 0),
            intArrayOf(0, 0, 0, 0)
        ),
        arrayOf(
            intArrayOf(1, 1, 2, 2),
            intArrayOf(1, 1, 1, 1),
            intArrayOf(0, 0, 0, 1),
            intArrayOf(0, 0, 0, 0)
        )
    )
),

arrayOf(
    arrayOf(
        arrayOf(
            intArrayOf(24, 26, 30, 33),
            intArrayOf(20, 22, 25, 28),
            intArrayOf(16, 18, 21, 24),
            intArrayOf(13, 15, 17, 20)
        ),
        arrayOf(
            intArrayOf(33, 36, 40, 45),
            intArrayOf(27, 31, 34, 39),
            intArrayOf(23, 26, 29, 33),
            intArrayOf(19, 22, 25, 28)
        )
    ),
    arrayOf(
        arrayOf(
            intArrayOf(15, 17, 20, 23),
            intArrayOf(12, 14, 16, 18),
            intArrayOf(9, 11, 12, 14),
            intArrayOf(7, 8, 10, 11)
        ),
        arrayOf(
            intArrayOf(23, 26, 30, 34),
            intArrayOf(18, 21, 24, 27),
            intArrayOf(14, 16, 19, 22),
            intArrayOf(11, 13, 15, 17)
        )
    ),
    arrayOf(
        arrayOf(
            intArrayOf(10, 11, 13, 15),
            intArrayOf(7, 8, 10, 11),
            intArrayOf(5, 6, 7, 8),
            intArrayOf(4, 4, 5, 6)
        ),
        arrayOf(
            intArrayOf(16, 19, 22, 25),
            intArrayOf(12, 14, 16, 19),
            intArrayOf(9, 10, 12, 14),
            intArrayOf(6, 7, 9, 10)
        )
    ),
    arrayOf(
        arrayOf(
            intArrayOf(6, 7, 9, 10),
            intArrayOf(4, 5, 6, 7),
            intArrayOf(3, 3, 4, 5),
            intArrayOf(2, 2, 3, 3)
        ),
        arrayOf(
            intArrayOf(11, 13, 16, 18),
            intArrayOf(8, 9, 11, 13),
            intArrayOf(5, 6, 7, 9),
            intArrayOf(4, 4, 5, 6)
        )
    ),
    arrayOf(
        arrayOf(
            intArrayOf(4, 5, 6, 7),
            intArrayOf(2, 3, 3, 4),
            intArrayOf(2, 2, 2, 3),
            intArrayOf(1, 1, 1, 2)
        ),
        arrayOf(
            intArrayOf(8, 9, 11, 13),
            intArrayOf(5, 6, 7, 9),
            intArrayOf(3, 4, 5, 6),
            intArrayOf(2, 2, 3, 4)
        )
    ),
    arrayOf(
        arrayOf(
            intArrayOf(2, 2, 2, 3),
            intArrayOf(1, 1, 1, 2),
            intArrayOf(0, 1, 1, 1),
            intArrayOf(0, 0, 0, 1)
        ),
        arrayOf(
            intArrayOf(4, 4, 5, 7),
            intArrayOf(2, 2, 3, 4),
            intArrayOf(1, 1, 2, 2),
            intArrayOf(1, 1, 1, 1)
        )
    )
)
    )


    /**
     * Fetched once while the object is built, after the superclass constructor has run, and shared
     * by all three methods below.
     */
    val gender = getSegmented(GENDER)
    val age = getSegmented(AGE)
    val smoking = getSegmented(SMOKING)
    val bloodPressure = getSegmented(BLOOD_PRESSURE)
    val cholesterol = getSegmented(CHOLESTEROL)

    /**
     * True only when all five answers are present; && stops at the first unanswered one.
     */
    fun allQuestionsAnswered() =
        gender.isAnswered && age.isAnswered && smoking.isAnswered && bloodPressure.isAnswered && cholesterol.isAnswered
    /**
     * Precondition: allQuestionsAnswered() is true, since !! throws NullPointerException on a
     * missing value. Each value, converted to Int, is one index, and an out-of-range index throws
     * ArrayIndexOutOfBoundsException. Example: indices 1, 0, 1, 0, 3 select the row (33, 36, 40,
     * 45) and return 45.
     */
    fun calculateScoreRisk() = matrix[gender.value!!.toInt()][age.value!!.toInt()][smoking.value!!.toInt()][bloodPressure.value!!.toInt()][cholesterol.value!!.toInt()]

    /**
     * Inverts risk = c * e^(k * age) as age = ln(risk / c) / k, using the natural log, rounded to
     * the nearest Int, with c and k chosen by gender.
     */
    fun calculateVascularAge() : Int {
      val scoreRisk = calculateScoreRisk()
      // A risk of 0 returns 40 directly, because ln(0) is negative infinity and roundToInt would
      // turn it into Int.MIN_VALUE.
      return  if(scoreRisk == 0) {
            40
        } else {
            // Male example: risk 45 gives ln(45 / 0.0011) = ln(40909) ≈ 10.62, and dividing by
            // 0.136 gives ≈ 78.1, so 78. Other branch: risk 5 gives ln(12500) ≈ 9.43, and dividing
            // by 0.1387 gives ≈ 68.0, so 68. Dividing the Int risk by a Double is floating-point,
            // so no integer truncation happens.
            if (gender.answerId == A.male)
                (Math.log((scoreRisk / 0.0011)) / 0.136).roundToInt()
            else
                (Math.log((scoreRisk / 0.0004)) / 0.1387).roundToInt()

        }
    }

}
