/*
 * Holds a date answer as a LocalDateTime in the system default time zone, alongside optional lower
 * and upper bounds. The constructor and reset choose the starting value the same way: the
 * dateMilis instant if given, otherwise the current time when there is no placeholder, otherwise
 * null, and then shift it by defaultDateOffset. The view model created by newInstance works with
 * the mutable localDateTime and its date, millisecond and second views. The companion converts
 * between epoch values and local dates in the system zone and formats them for display, and the
 * nested deserializer builds instances from JSON.
 */
package com.tools.library.data.model.question

import android.text.TextUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tools.library.data.model.item.ExplanationState
import com.tools.library.data.model.item.IAnswered
import com.tools.library.utils.DeserializeUtils
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.question.DateQuestionViewModel
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Type
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.HashMap
import java.util.Locale

class DateQuestion(
    id: String,
    title: String,
    explanation: String?,
    isHidden: Boolean,
    explanationState: ExplanationState,
    val dateMilis: Long?,
    visibleOn: List<HashMap<String, Any>>?,
    groupId: String?,
    val placeholder: String?,
    minDate: Long?,
    maxDate: Long?,
    val defaultDateOffset: Long?,
    val actionResolver: String?
) : AbstractQuestionModel(
    id,
    title,
    explanation,
    isHidden,
    explanationState,
    visibleOn,
    groupId,
), IAnswered {
    /**
     * The current answer. It is null only when a placeholder is set and no dateMilis was given, or
     * after a setter stores null.
     */
    var localDateTime: LocalDateTime? = null
    var minLocalDateTime: LocalDateTime? = null
    var maxLocalDateTime: LocalDateTime? = null

    /**
     * The same starting logic is repeated in reset; keep the two in step.
     */
    init {
        if (dateMilis != null) {
            localDateTime = createLocalDateTimeFromMilis(dateMilis)
        } else if (TextUtils.isEmpty(placeholder)) {
            localDateTime = LocalDateTime.now()
        }

        defaultDateOffset?.let {
            // The offset only applies when a value exists, so with a placeholder and no dateMilis
            // it has no effect. For example, an offset of 86400000 moves the value one day later.
            localDateTime = localDateTime?.plus(it, ChronoUnit.MILLIS)
        }

        minLocalDateTime = minDate?.let {
            // A bound of 0 means the current time, so the epoch instant itself cannot be a bound.
            // Either bound is fixed when the object is built, and reset does not recompute it.
            if (it == 0L) {
                LocalDateTime.now()
            } else {
                createLocalDateTimeFromMilis(it)
            }
        }

        maxLocalDateTime = maxDate?.let {
            if (it == 0L) {
                LocalDateTime.now()
            } else {
                createLocalDateTimeFromMilis(it)
            }
        }
    }

    fun formatLocalDate(): String? {
        return localDateTime?.let { formatLocalDate(it.toLocalDate()) }
    }

    var localDate: LocalDate?
        get() = localDateTime?.toLocalDate()
        set(date) {
            // A date set this way loses its time of day and becomes midnight. Null clears the
            // answer.
            localDateTime = date?.atStartOfDay()
        }

    val localDateTimeInMilis: Long?
        get() = localDateTime?.let { getLocalDateTimeMilis(it) }

    val localDateTimeInSeconds: Long?
        get() = localDateTime?.let { getLocalDateTimeSeconds(it) }

    /**
     * Dates carry no numeric score, so the value is always null and setValue ignores its input.
     */
    override fun getValue(): Double? {
        return null
    }

    override fun setValue(value: Double?) {
        // no-op
    }

    override fun isAnswered(): Boolean {
        // Without a placeholder the question counts as answered whatever the value. With one, it
        // needs a date.
        return TextUtils.isEmpty(placeholder) || localDateTime != null
    }

    override fun newInstance(
        activity: AppCompatActivity,
        answerChangedListener: AnswerChangedListener
    ): IItemViewModel {
        return DateQuestionViewModel(activity, this, answerChangedListener)
    }

    override fun reset() {
        localDateTime = if (dateMilis != null) {
            createLocalDateTimeFromMilis(dateMilis)
        } else if (TextUtils.isEmpty(placeholder)) {
            LocalDateTime.now()
        } else {
            null
        }
        defaultDateOffset?.let {
            localDateTime = localDateTime?.plus(it, ChronoUnit.MILLIS)
        }
    }

    /**
     * Unlike reset, null here gives the current time rather than clearing the answer, and no
     * offset is added.
     */
    fun setLocalDateTimeFromMilis(milis: Long?) {
        localDateTime = if(milis != null) {
            createLocalDateTimeFromMilis(milis)
        } else {
            LocalDateTime.now()
        }
    }

    class DateQuestionDeserializer : JsonDeserializer<DateQuestion> {

        override fun deserialize(
            json: JsonElement?, typeOfT: Type?,
            context: JsonDeserializationContext?
        ): DateQuestion {
            // A non-object element throws ClassCastException. A missing id or title throws
            // NullPointerException through the non-null assertions.
            val jsonObject = json as JsonObject
            val id = DeserializeUtils.getJsonString("id", jsonObject)!!
            val title = DeserializeUtils.getJsonString("title", jsonObject)!!
            val explanation = DeserializeUtils.getExplanation(jsonObject)
            val isHidden = DeserializeUtils.getJsonBoolean("isHidden", jsonObject)
            val explanationState = DeserializeUtils.getExplanationState(jsonObject)
            val dateMilis = DeserializeUtils.getJsonDateMilis("defaultDate", jsonObject)
            val visibleOn = DeserializeUtils.getJsonVisibleOn(jsonObject)
            val groupId = DeserializeUtils.getJsonString("groupID", jsonObject)
            val placeholder = DeserializeUtils.getJsonString("placeholder", jsonObject)
            val minDate = DeserializeUtils.getJsonDateMilis("minDate", jsonObject)
            val maxDate = DeserializeUtils.getJsonDateMilis("maxDate", jsonObject)
            val actionResolver = DeserializeUtils.getJsonString("actionResolver", jsonObject)
            // The offset is read with the same helper as the dates, so it arrives as a millisecond
            // count.
            val defaultDateOffset = DeserializeUtils.getJsonDateMilis("defaultDateOffset", jsonObject)

            return DateQuestion(
                id,
                title,
                explanation,
                isHidden,
                explanationState,
                dateMilis,
                visibleOn,
                groupId,
                placeholder,
                minDate,
                maxDate,
                defaultDateOffset,
                actionResolver
            )
        }
    }


    companion object {
        private val currentEpochDate: Long
            get() {
                return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
            }

        private val currentEpochDateTime: Long
            get() {
                return LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            }

        fun createLocalDateFromMilis(dateMilis: Long): LocalDate =
            createLocalDateTimeFromMilis(dateMilis).toLocalDate()

        fun createLocalDateTimeFromMilis(dateMilis: Long): LocalDateTime {
            // Interprets the epoch milliseconds in the device's current zone, so the same input
            // can give different wall times on devices in different zones.
            return LocalDateTime.ofInstant(
                Instant.ofEpochMilli(dateMilis),
                ZoneId.systemDefault()
            )
        }

        /**
         * Uses the medium localized style and the locale current at call time, so the text changes
         * with the device locale.
         */
        fun formatLocalDate(localDate: LocalDate): String {
            return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                .withLocale(Locale.getDefault())
                .format(localDate)
        }

        fun getLocalDateMilis(localDate: LocalDate): Long? =
            localDate.atStartOfDay(ZoneId.systemDefault())?.toEpochSecond()?.times(1000)

        /**
         * Goes through whole epoch seconds, so milliseconds are dropped: a time ending in .750
         * seconds comes back ending in 000.
         */
        fun getLocalDateTimeMilis(localDateTime: LocalDateTime): Long? =
            localDateTime.atZone(ZoneId.systemDefault())?.toEpochSecond()?.times(1000)

        fun getLocalDateTimeSeconds(localDateTime: LocalDateTime): Long? =
            localDateTime.atZone(ZoneId.systemDefault())?.toEpochSecond()

        /**
         * Builds a new LocalDate with the same year, month and day, which compares equal to the
         * input.
         */
        fun newLocalDate(localDate: LocalDate): LocalDate =
            LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)

        /**
         * Accepts only a two-digit day, two-digit month and four-digit year separated by dots. Any
         * other shape throws DateTimeParseException.
         */
        fun parseDate(dateString: String): LocalDate =
            LocalDate.parse(dateString, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
    }
}
