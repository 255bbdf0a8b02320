/*
 * Keeps a list of up to 20 dated PSA measurements and reports a doubling time in months and years.
 * It gets that time from a least-squares line fitted through the natural log of PSA against time.
 * addMeasurement and deleteMeasurement change the list. Each then calls setMeasurementsToResults,
 * which rewrites the numbered measurement rows in date order, and calculate, which updates
 * visibility and the result text. addedMeasurements stays in insertion order, and every display
 * and the regression work on a date-sorted copy from sortArray.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil

import org.apache.commons.math3.stat.regression.SimpleRegression

import java.io.Serializable
import java.time.LocalDate
import java.util.Locale

class PsaDoublingTimeModel internal constructor(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    /**
     * Insertion order, not date order; deleteMeasurement removes the last element, so this order
     * decides which measurement a delete takes away.
     */
    val addedMeasurements = ArrayList<Measurement>()
    val measurementSection = getSection(S.measurementSection)
    val resultsSection = getSection(S.resultsSection)
    val date = getDate(Q.date)
    val psaValue = getNumber(Q.psaValue)
    val addMeasurement = getAction(Q.addMeasurement)
    val dateError = getResult(Q.dateWarning)
    val deleteMeasurement = getAction(Q.deleteMeasurement)
    val resultsInfo = getText(Q.resultsInfo)
    val result1 = getResult(Q.result1)

    fun addMeasurement() {
        // Caps the list at 20 entries. The !! reads expect the add action to be shown only when
        // both inputs are answered, which setAddMeasurementVisibility arranges.
        if (addedMeasurements.size <= 19) {
            addedMeasurements.add(Measurement(date.localDate!!, psaValue.value!!))
            setMeasurementsToResults()
            calculate()
        }
    }

    public override fun calculate() {
        if (addedMeasurements.isNotEmpty()) {
            measurementSection.setIsHidden(false)
            resultsSection.setIsHidden(false)
            measurementSection.setSectionTitleIsHidden(false)
            resultsSection.setSectionTitleIsHidden(false)
            deleteMeasurement.setIsHidden(false)
            // One point cannot define a slope, so with a single measurement the info text shows in
            // place of the result.
            if (addedMeasurements.size >= 2) {
                resultsInfo.setIsHidden(true)
                result1.setIsHidden(false)
            } else {
                resultsInfo.setIsHidden(false)
                result1.setIsHidden(true)
            }
        } else {
            measurementSection.setIsHidden(true)
            resultsSection.setIsHidden(true)
            deleteMeasurement.setIsHidden(true)
        }

        //check if there are 20 added measurements, if so. allow no more measurements to be added, else set available to add more measurements again.
        if (addedMeasurements.size >= 20) {
            addMeasurement.setIsHidden(true)
        } else {
            setAddMeasurementVisibility()
        }
        if (addedMeasurements.size >= 2) {
            // Time is days since the epoch divided by 365.25 for years or by 30.4375 for months,
            // which is a twelfth of 365.25, so the months figure is twelve times the years figure.
            // Example: PSA 2.0, then 4.0 exactly 365.25 days later, gives a slope of ln 2 per
            // year, so 1 year and 12 months. A falling PSA gives a negative time.
            val doublingTimeInYears: Double = calculateDoublingTime(sortArray(addedMeasurements).map { doubleArrayOf(it.localDate.toEpochDay() / 365.25, Math.log(it.psaValue.toDouble())) })
            val doublingTimeInMonths: Double = calculateDoublingTime(sortArray(addedMeasurements).map { doubleArrayOf(it.localDate.toEpochDay() / 30.4375, Math.log(it.psaValue.toDouble())) })
            // Equal PSA values give slope 0 and an infinite doubling time, which falls into
            // over100 or underNeg100 by its sign. A NaN matches neither branch, so result1 keeps
            // its previous text.
            if (!isDoublingTimeValid(doublingTimeInMonths) || Math.abs(doublingTimeInMonths) > 1200 || !isDoublingTimeValid(doublingTimeInYears) || Math.abs(doublingTimeInYears) > 100) {
                if (doublingTimeInMonths > 1200 && doublingTimeInYears > 100) {
                    result1.setResultTextFromHashMap(R.over100)
                } else if (doublingTimeInMonths < -1200 && doublingTimeInYears < -100) {
                    result1.setResultTextFromHashMap(R.underNeg100)
                }
            } else {
                // defaultResultText receives months as its first argument and years as its second.
                result1.setResult(String.format(Locale.getDefault(), result1.defaultResultText,StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(doublingTimeInMonths),1,1),
                    StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(doublingTimeInYears),1,1)))
            }
        }
    }

    fun setMeasurementsToResults() {
        // Slot n shows the n-th earliest measurement, so adding an earlier date shifts the later
        // ones down one slot.
        for ((index, measurement) in sortArray(addedMeasurements).withIndex()) {
            val resultItemModel = getResult("measurement${index + 1}")
            resultItemModel.setIsHidden(false)
            resultItemModel.setTitle(String.format(Locale.getDefault(), resultItemModel.defaultTitleText, DateQuestion.formatLocalDate(measurement.localDate)))
            resultItemModel.setResult(String.format(Locale.getDefault(), resultItemModel.defaultResultText, StringUtil.formatDecimal(measurement.psaValue,1,6)))
        }
    }

    /**
     * Copies before sorting so that addedMeasurements keeps its insertion order; sortBy is stable.
     */
    fun sortArray(arrayList: java.util.ArrayList<Measurement>): ArrayList<Measurement>{
        val sortedArray = ArrayList(arrayList)
        if (sortedArray.size > 1){
            sortedArray.sortBy { it.localDate }
        }
        return sortedArray
    }

    // doubling time = ln 2 / growth rate of log(PSA) over time
    private fun calculateDoublingTime(list: List<DoubleArray>): Double {
        val regression = SimpleRegression()
        regression.addData(list.toTypedArray())
        val doublingRate : Double = regression.getSlope()
        return Math.log(2.0) / doublingRate
    }
    private fun isDoublingTimeValid(doublingTime: Double): Boolean{
        return !doublingTime.isNaN() && !doublingTime.isInfinite()
    }



    fun deleteMeasurement() {
        if (addedMeasurements.isNotEmpty()) {
            addedMeasurements.removeAt(addedMeasurements.size - 1)
            // Only the first size slots are rewritten afterwards, so the old last slot is hidden
            // here. For example, deleting from 3 measurements leaves 2 and hides measurement3.
            getResult("measurement${addedMeasurements.size + 1}").setIsHidden(true)
            measurementSection.setSectionTitleIsHidden(false)
            setMeasurementsToResults()
            calculate()
        }
    }

    fun setAddMeasurementVisibility() {
        // A second measurement on an existing date is refused: the warning shows and the add
        // action stays hidden until the date changes.
        if (addedMeasurements.firstOrNull { it.localDate == date.localDate } != null) {
            dateError.setIsHidden(false)
            addMeasurement.setIsHidden(true)
        } else {
            dateError.setIsHidden(true)
            addMeasurement.setIsHidden(!date.isAnswered() || !psaValue.isAnswered())
        }
    }

    object S{
        const val measurementSection = "measurementSection"
        const val resultsSection = "resultsSection"
    }
    object Q{
        const val date = "date"
        const val psaValue = "psaValue"
        const val addMeasurement = "addMeasurement"
        const val info = "info"
        const val dateWarning = "dateWarning"
        const val deleteMeasurement = "deleteMeasurement"
        const val resultsInfo = "resultsInfo"
        const val result1 = "result1"
    }
    object R{
        const val over100 = "over100"
        const val underNeg100 = "underNeg100"
    }

    data class Measurement(val localDate: LocalDate, val psaValue: Double) : Serializable
}
