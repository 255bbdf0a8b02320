/*
 * Backs a numeric question field through data binding. Typed text arrives in the value setter, is
 * parsed into a Double (comma or dot as the decimal mark), stored on the NumberQuestion model,
 * reported to the AnswerChangedListener, and then checked against the model's min and max. Every
 * limit result goes through the numberErrorText setter, which recolours the field and the unit
 * toggle and flags the error on the model. Unit switching picks the other unit from the model's
 * list, sends an analytics event and clears the answer. Crossing a limit also sends its own
 * analytics event.
 */
package com.tools.library.viewModel.question

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import com.tools.library.BR
import com.tools.library.R
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.data.model.item.Unit
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import com.tools.library.utils.ViewUtil
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.question.interfaces.IEditorAction
import com.tools.library.viewModel.question.interfaces.IUnitChangeable
import androidx.appcompat.app.AppCompatActivity
import java.text.DecimalFormatSymbols

class NumberQuestionViewModel constructor(
    val activity: AppCompatActivity,
    model: NumberQuestion,
    answerChangedListener: AnswerChangedListener
) :
    AbstractQuestionViewModel<NumberQuestion>(activity, model, answerChangedListener), IEditorAction, IUnitChangeable {

    /**
     * Selects a (background, text) colour pair in getColor; NO_INTERACTION is applied only to the
     * unit toggle when it cannot be switched.
     */
    enum class ColorState {
        DEFAULT,
        ERROR,
        NO_INTERACTION
    }

    override val preferences: SharedPreferences =
        activity.getSharedPreferences("saved_units_shared_preferences", Context.MODE_PRIVATE)

    /**
     * Any non-empty text turns the field red and marks the error as displayed on the model, which
     * lets init restore it later; null or empty text resets to the default colours.
     */
    @get:Bindable
    var numberErrorText: String? = null
        set(numberErrorText) {
            field = numberErrorText
            if (!TextUtils.isEmpty(numberErrorText)) {
                updateQuestionWithColor(ColorState.ERROR)
            } else {
                updateQuestionWithColor(ColorState.DEFAULT)
            }
            model.isErrorTextDisplayed = !TextUtils.isEmpty(numberErrorText)
            notifyPropertyChanged(BR.numberErrorText)
        }
    @get:Bindable
    override val currentUnit: Unit?
        get() = model.currentUnit

    override val units: List<Unit>?
        get() = model.units

    @get:Bindable
    var hint: String?
        get() = model.hint
        set(text) {
            model.hint = text
            notifyPropertyChanged(BR.hint)
        }

    /**
     * The getter returns an empty string when no entry is stored; the setter keeps the raw text
     * even when it does not parse.
     */
    @get:Bindable
    var value: String
        get() = model.numberEditTextEntry ?: ""
        set(newText) {
            // Blank text and unparseable text both become a null answer, so typing "abc" clears
            // the answer rather than keeping the previous one.
            val newValue = if (TextUtils.isEmpty(newText)) {
                null
            } else {
                try {
                    parseNumber(newText)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    null
                }
            }

            handleNewValue(newValue)
            model.numberEditTextEntry = newText
        }

    /**
     * When the model leaves these unset, decimal input is allowed and (isSigned below) negative
     * input is not; both feed the key listener binding adapter.
     */
    @get:Bindable
    val isDecimal: Boolean
        get() = model.isDecimal ?: true

    @get:Bindable
    val isSigned: Boolean
        get() = model.isSigned ?: false

    @Bindable
    override fun getEditorAction(): IEditorAction.EditorAction? {
        return model.editorAction
    }

    /**
     * The four colour fields start at 0 and get real values when init assigns numberErrorText.
     * They must stay declared above init, or their = 0 initializers would run afterwards and wipe
     * those colours.
     */
    @get:Bindable
    var numberTextColor: Int = 0
        set(textColor) {
            field = textColor
            notifyPropertyChanged(BR.numberTextColor)
        }
    @get:Bindable var numberBackgroundColor: Int = 0
        set(backgroundColor) {
            field = backgroundColor
            notifyPropertyChanged(BR.numberBackgroundColor)
        }
    @get:Bindable var unitBackgroundColor: Int = 0
        set(backgroundColor) {
            field = backgroundColor
            notifyPropertyChanged(BR.unitBackgroundColor)
        }

    @get:Bindable
    var unitTextColor: Int = 0
        set(textColor) {
            field = textColor
            notifyPropertyChanged(BR.unitTextColor)
        }

    init {
        // Restore the unit previously saved for this question
        if (preferences.contains(model.unitID)) {
            model.setCurrentUnitType(preferences.getString(model.unitID, null)!!)
            if (model.defaultValue != null) {
                model.setAnswer(model.defaultValue)
            }
        }
        // Restores the error state in three steps. Nothing is shown unless the model says an error
        // was showing. If one was, the question's own errorText is used when set; otherwise the
        // limit message is recomputed from the stored entry. An entry that fails to parse gives no
        // message.
        numberErrorText = if (!model.isErrorTextDisplayed) null
        else if (!TextUtils.isEmpty(model.errorText)) model.errorText
        else limitErrorText(runCatching { parseNumber(model.numberEditTextEntry) }.getOrNull())
    }

    /**
     * The generated message for a value outside the limits, null inside them. The combined
     * "outside limit" text is used only when both bounds exist.
     */
    private fun limitErrorText(value: Double?): String? {
        val min = model.minValue
        val max = model.maxValue
        // With min 0 and max 10, a value of 12 yields the combined text naming both bounds. With
        // only max 10, 12 yields the upper-limit text. A value of 5 yields null.
        return when {
            value == null -> null
            min != null && max != null && (value > max || value < min) -> activity.getString(
                R.string.number_question_outside_limit,
                StringUtil.formatDecimal(min),
                StringUtil.formatDecimal(max)
            )
            max != null && value > max -> activity.getString(
                R.string.number_question_outside_upper_limit,
                StringUtil.formatDecimal(max)
            )
            min != null && value < min -> activity.getString(
                R.string.number_question_outside_lower_limit,
                StringUtil.formatDecimal(min)
            )
            else -> null
        }
    }

    private fun formatNumber(value: Double?): String {
        val decimalSymbols = DecimalFormatSymbols.getInstance()
        val decimalSeparator = decimalSymbols.decimalSeparator
        if (value == null) {
            return ""
        } else if (value % 1 == 0.0) {
            val valueWithoutDecimals = value.toInt()
            return if (value.equals(-0.0)) "-$valueWithoutDecimals" else valueWithoutDecimals.toString()
        } else {
            return if (decimalSeparator == ',') value.toString().replace('.',',') else value.toString()
        }
    }

    private fun handleNewValue(newValue: Double?) {
        // The answer is stored and the listener is told before limits are checked, so an
        // out-of-range value is still saved as the answer.
        model.setAnswer(newValue)
        answerChangedListener.onAnswerChanged(model.id)
        // Elvis binds tighter than <, so with no minValue the value is compared with itself and
        // the result is false; the same holds for maxValue on the next line. That is why the !! on
        // the limit in each branch below cannot fail.
        val isValueBelowMin = newValue != null && newValue < model.minValue ?: newValue!!
        val isValueAboveMax = newValue != null && newValue > model.maxValue ?: newValue!!

        // Above-max is checked first, so only one limit's analytics event is sent per change. A
        // question's own errorText overrides the generated message.
        if (isValueAboveMax) {
            numberErrorText = if (TextUtils.isEmpty(model.errorText)) limitErrorText(newValue) else model.errorText
            sendLimitValueAnalytics(newValue, model.maxValue!!, model.id)
        } else if (isValueBelowMin) {
            numberErrorText = if (TextUtils.isEmpty(model.errorText)) limitErrorText(newValue) else model.errorText
            sendLimitValueAnalytics(newValue, model.minValue!!, model.id)
        } else {
            numberErrorText = null
        }
    }

    private fun parseNumber(value: String?): Double? {
        if (TextUtils.isEmpty(value)) {
            return null
        }
        return value!!.replace(',','.').toDouble()
    }

    /**
     * Sends an out-of-bounds event keyed by localized resource strings, carrying the entered
     * value, the crossed limit and the question id as strings.
     */
    private fun sendLimitValueAnalytics(
        value: Double?,
        crossedLimit: Double?,
        questionId: String
    ) {
        val map = hashMapOf(
            activity.getString(R.string.f_entered_value) to value.toString(),
            activity.getString(R.string.f_limit_value) to crossedLimit.toString(),
            activity.getString(R.string.f_question_id) to questionId
        )
        val event = SendToolAnalyticsEvent(activity.getString(R.string.f_user_out_of_bounds), map)
        ToolAnalyticsSubject.getInstance().send(event)
    }

    /**
     * Handles answers set from code rather than typed: it runs the same storage and limit checks,
     * then rewrites the stored text from the number with Formatters.formatDecimal, or clears it
     * for null.
     */
    override fun setAnswer(answer: Double?) {
        handleNewValue(answer)
        notifyPropertyChanged(BR.value)
        model.numberEditTextEntry = if (answer == null) null else Formatters.formatDecimal(answer, 0, 5)
    }

    /**
     * Moves to the first unit whose id differs from the current one, so with two units it
     * alternates between them.
     */
    override fun OnUnitChangeListener(view: View) {
        if (!isUnitSwitchable) {
            return
        }
        val currentId = currentUnit!!.id
        val nextUnit = units!!.filter { unit: Unit -> unit.id != currentId }
        switchUnit(nextUnit[0].id)
    }

    /**
     * Gaining focus wipes any existing entry so a fresh number is typed. Losing focus closes the
     * soft keyboard only when ViewUtil reports the view as not visible.
     */
    fun onFocusChange(view: View, hasFocus: Boolean) {
        val numberEntry = view.findViewById<EditText>(R.id.numberEntry)
        if (hasFocus) {
            if (!TextUtils.isEmpty(numberEntry.text.toString())) {
                numberEntry.setText("")
            }
        } else if (!ViewUtil.isViewVisible(activity, view)) {
            ViewUtil.closeSoftKeyboard(activity, view)
        }
    }

    /**
     * The number field takes the state's colours. The unit toggle follows them only when it is
     * switchable; otherwise it keeps the NO_INTERACTION colours even in the error state.
     */
    fun updateQuestionWithColor(state: ColorState) {
        val (first, second) = getColor(activity, state)
        numberBackgroundColor = first
        numberTextColor = second
        if (isUnitSwitchable) {
            unitBackgroundColor = first
            unitTextColor = second
        } else {
            val (first, second) = getColor(activity, ColorState.NO_INTERACTION)
            unitBackgroundColor = first
            unitTextColor = second
        }
    }

    /**
     * currentUnitId is the unit being switched to, and the first other unit is reported as the old
     * one. For units mg and g with mg current, OnUnitChangeListener calls switchUnit("g"), and the
     * event records new g and old mg. Afterwards the error and answer are cleared, so no value
     * entered under the previous unit survives the switch.
     */
    fun switchUnit(currentUnitId: String) {
        if (!isUnitSwitchable) {
            return
        }
        val selectedOtherUnit = units!!.filter { unit: Unit -> unit.id != currentUnitId }
        val nextId = selectedOtherUnit[0].id
        sendUnitChangedEvent(activity, currentUnitId, nextId, model.id)
        setCurrentUnitType(currentUnitId)
        numberErrorText = null
        setAnswer(null)
        answerChangedListener.onAnswerChanged(model.id)
    }

    /**
     * Each pair is (background, text); DEFAULT uses a transparent background and the primary
     * colour resolved by ViewUtil.
     */
    fun getColor(activity: Context, state: ColorState): Pair<Int, Int> {
        return when (state) {
            ColorState.DEFAULT -> Pair(
                ContextCompat.getColor(activity, android.R.color.transparent),
                ContextCompat.getColor(activity, ViewUtil.getPrimaryColor(activity))
            )
            ColorState.ERROR -> Pair(
                ContextCompat.getColor(activity, R.color.red_light),
                ContextCompat.getColor(activity, R.color.red_primary)
            )
            ColorState.NO_INTERACTION -> Pair(
                ContextCompat.getColor(activity, R.color.unit_color),
                ContextCompat.getColor(activity, R.color.unit_text_color)
            )
        }
    }

    companion object {

        /**
         * Parameters come in the order new unit, old unit, question id; switchUnit passes its
         * target unit as newUnit.
         */
        fun sendUnitChangedEvent(context: Context, newUnit: String, oldUnit: String, questionID: String) {
            val map = hashMapOf(
                context.getString(R.string.f_new_unit) to newUnit,
                context.getString(R.string.f_old_unit) to oldUnit,
                context.getString(R.string.f_question_id) to questionID
            )
            val event = SendToolAnalyticsEvent(context.getString(R.string.f_unit_changed), map)
            ToolAnalyticsSubject.getInstance().send(event)
        }
    }
}
