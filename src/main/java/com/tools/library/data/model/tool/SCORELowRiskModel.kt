/*
 * Looks up a risk value in a fixed five-dimensional integer table from five segmented answers and
 * stores it as the tool's score. The constants name the answers. calculate() reads each answer
 * through getSegmented. When all five are answered, their values become the table indices in
 * gender, age, smoking, blood pressure, cholesterol order. The table is 2 by 6 by 2 by 4 by 4, so
 * each value must fall inside its dimension's range. If any answer is missing, mScore gets -101.0
 * instead of a table entry.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

/**
 * Subclasses AbstractToolModel, which supplies getSegmented and mScore used by calculate(); toolID
 * and sections are handed straight to its constructor.
 */
class SCORELowRiskModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    /**
     * Keys passed to getSegmented, each selecting the answer for one dimension of matrix, listed
     * here in the same order as the indices.
     */
    companion object {
        const val GENDER = "gender"
        const val AGE = "age"
        const val SMOKING = "smoking"
        const val BLOOD_PRESSURE = "bloodPressure"
        const val CHOLESTEROL = "cholesterol"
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
     * Fetches the five answers afresh on every call, so calling it again after answers change
     * recomputes mScore from the current state.
     */
    override fun calculate() {
        val gender = getSegmented(GENDER)
        val age = getSegmented(AGE)
        val smoking = getSegmented(SMOKING)
        val bloodPressure = getSegmented(BLOOD_PRESSURE)
        val cholesterol = getSegmented(CHOLESTEROL)
        // The && chain short-circuits, so the !! reads below run only when every answer reports
        // isAnswered; without this check a missing value would make !! throw NullPointerException.
        this.mScore =  if (gender.isAnswered && age.isAnswered && smoking.isAnswered && bloodPressure.isAnswered && cholesterol.isAnswered) {
         // Each value is converted to Int and used directly as an index. A value outside 0..1,
         // 0..5, 0..1, 0..3 or 0..3 for its dimension throws ArrayIndexOutOfBoundsException.
         // Example: gender 0, age 0, smoking 1, blood pressure 0, cholesterol 3 selects the row
         // (11, 11, 12, 13) and gives 13, stored as 13.0.
         matrix[gender.value!!.toInt()][age.value!!.toInt()][smoking.value!!.toInt()][bloodPressure.value!!.toInt()][cholesterol.value!!.toInt()].toDouble()
        } else
            -101.0
    }

}
