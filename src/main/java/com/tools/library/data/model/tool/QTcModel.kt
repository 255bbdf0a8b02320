/*
 * Computes a corrected QT as QT divided by the cube root of 60 over heart rate, rounded, storing
 * -1 when either input is unanswered.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class QTcModel internal constructor(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    override fun calculate() {
        val qtInt = getNumber(QT_INTERVAL)
        val heartrate = getNumber(HEART_RATE)
        var score = -1.0
        if (qtInt.isAnswered && heartrate.isAnswered) {
            // Example: QT 400 at rate 120 gives 400 / 0.7937, which rounds to 504.
            score = Math.round(qtInt.value!! / Math.pow(60.0 / heartrate.value!!, 1.0 / 3.0)).toDouble()
        }
        mScore = score
    }

    companion object {
        val QT_INTERVAL = "qtInterval"
        val HEART_RATE = "heartRate"
    }
}
