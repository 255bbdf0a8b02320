/*
 * Looks up an integer score in a fixed five-level table using five segmented answers, and stores
 * it as mScore, or stores -101 when any answer is missing. calculate reads each answer's value as
 * a zero-based index into one level of the table, in the order gender, age, smoking, blood
 * pressure, cholesterol. The table holds 2 × 6 × 2 × 4 × 4 = 384 entries, all from 0 to 45, so the
 * -101 marker cannot be mistaken for a table value.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

/**
 * The table is a val field built with each instance, and calculate only reads from it.
 */
class SCOREHighRiskModel internal constructor(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    // indexed by gender, age, smoking, blood pressure, cholesterol
    val matrix: Array<Array<Array<Array<IntArray>>>> = arrayOf(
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
     * Reads all five answers again on each call, so any changed answer takes effect the next time
     * this runs.
     */
    override fun calculate() {

        // The outermost level has two blocks, so this value must be 0 or 1.
        val gender = getSegmented(GENDER)
        // Each gender block holds six age blocks, giving valid indexes 0 to 5.
        val age = getSegmented(AGE)
        // Each age block holds two four-by-four grids, so 0 or 1.
        val smoking = getSegmented(SMOKING)
        // Each grid has four rows, so 0 to 3.
        val bloodPressure = getSegmented(BLOOD_PRESSURE)
        // Each row has four entries, so 0 to 3. An index beyond any level's size makes the lookup
        // throw instead of yielding -101.
        val cholesterol = getSegmented(CHOLESTEROL)

        // All five must be answered; one missing answer gives -101 whatever the others hold, and
        // no partial lookup is made.
        val result = if (gender.isAnswered && age.isAnswered && smoking.isAnswered && bloodPressure.isAnswered && cholesterol.isAnswered) {
            // Example: gender 1, age 0, smoking 1, blood pressure 0, cholesterol 3 selects the
            // second gender block, then its first age block, then the second grid, then the row
            // {33, 36, 40, 45}, and returns its last entry, 45.0. Gender 0, age 5, smoking 0,
            // blood pressure 3, cholesterol 0 gives 0.0.
            matrix[gender.value!!.toInt()][age.value!!.toInt()][smoking.value!!.toInt()][bloodPressure.value!!.toInt()][cholesterol.value!!.toInt()].toDouble()
        } else -101.0

        // mScore receives either a table value from 0.0 to 45.0 or the -101.0 marker, and anything
        // reading it has to tell these two cases apart.
        mScore = result
    }

    /**
     * These strings are passed to getSegmented to find each of the five answers.
     */
    companion object {
        const val GENDER = "gender"
        const val AGE = "age"
        const val SMOKING = "smoking"
        const val BLOOD_PRESSURE = "bloodPressure"
        const val CHOLESTEROL = "cholesterol"
    }
}
