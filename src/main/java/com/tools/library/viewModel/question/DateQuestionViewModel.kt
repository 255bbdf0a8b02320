/*
 * Drives a date question: a tap opens a Material date picker limited to the model's min and max,
 * and a confirmed pick is written back to the model and reported to the answer listener. The
 * picker's days and bounds and the stored LocalDateTime values are converted to and from epoch
 * milliseconds in UTC, so the day the picker shows matches the day stored. The bound date text
 * shows the formatted stored date or the placeholder, and it is re-notified whenever the answer
 * changes.
 */
package com.tools.library.viewModel.question

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Bindable

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.tools.library.BR
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.viewModel.AnswerChangedListener

import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

class DateQuestionViewModel(
    val activity: AppCompatActivity,
    model: DateQuestion,
    answerChangedListener: AnswerChangedListener
) : AbstractQuestionViewModel<DateQuestion>(activity, model, answerChangedListener) {

    /**
     * A new picker is built on each tap; it is kept so a later tap can check whether it is still
     * showing.
     */
    lateinit var materialDatePickerDialog: MaterialDatePicker<Long>

    override fun setAnswer(answer: Double?) {
        // The answer is read as epoch milliseconds, so any fraction is dropped by toLong, and a
        // null answer is passed on as null.
        model.setLocalDateTimeFromMilis(answer?.toLong())
        notifyPropertyChanged(BR.date)
    }

    fun setLocalDateTime(time: LocalDateTime?) {
        model.localDateTime = time
        notifyPropertyChanged(BR.date)
    }

    fun dateOnclickListener(view: View) {
        // Stops a second picker from stacking on one that is visible; the isInitialized check
        // covers the first tap, before any picker exists.
        if (this::materialDatePickerDialog.isInitialized && materialDatePickerDialog.isVisible) {
            return
        }
        val defaultDate: LocalDateTime = if (model.localDateTime != null) {
            model.localDateTime!!
        } else {
            var date = LocalDateTime.now()
            // The offset is added to now in milliseconds, so an offset of 86400000 opens the
            // picker one day ahead.
            if (model.defaultDateOffset != null) {
                date =
                    date.plus(model.defaultDateOffset!!.toLong(), ChronoUnit.MILLIS)
            }
            date
        }
        // The local date-time is treated as UTC, which matches how the positive-button handler
        // reads the selection back.
        val selection =
            defaultDate.atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli()

        // Build constraints.
        val constraintsBuilderBuilder = CalendarConstraints.Builder()
        constraintsBuilderBuilder.setOpenAt(selection)

        var startMilis: Long? = null
        if (model.minLocalDateTime != null) {
            startMilis = model.minLocalDateTime!!.atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
                .toInstant().toEpochMilli()
            constraintsBuilderBuilder.setStart(startMilis)
        }

        var endMilis: Long? = null
        if (model.maxLocalDateTime != null) {
            endMilis = model.maxLocalDateTime!!.atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
                .toInstant().toEpochMilli()
            constraintsBuilderBuilder.setEnd(endMilis)
        }

        // The bounds are applied twice: setStart and setEnd limit which months the picker shows,
        // while the validator decides which days can be picked.
        constraintsBuilderBuilder.setValidator(
            DateValidatorRange.setMinMaxDates(
                startMilis,
                endMilis
            )
        )

        val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
        datePickerBuilder.setSelection(selection)
        datePickerBuilder.setCalendarConstraints(constraintsBuilderBuilder.build())

        materialDatePickerDialog = datePickerBuilder.build()
        materialDatePickerDialog.addOnPositiveButtonClickListener { selection ->
            if (selection != null) {
                // Only the picked day is kept; its time of day is replaced with the current local
                // time.
                val localDateTime = Instant.ofEpochMilli(selection)
                    .atZone(ZoneOffset.UTC)
                    .toLocalDate()
                    .atTime(LocalTime.now())
                setLocalDateTime(localDateTime)

                answerChangedListener.onAnswerChanged(model.id)
            }
        }
        if (!materialDatePickerDialog.isVisible) {
            materialDatePickerDialog.show(
                activity.supportFragmentManager,
                materialDatePickerDialog.toString()
            )
        }
    }

    @get:Bindable
    val date: String?
        get() =
            if (model.localDate == null) {
                model.placeholder
            } else {
                DateQuestion.formatLocalDate(model.localDate!!)
            }
}
