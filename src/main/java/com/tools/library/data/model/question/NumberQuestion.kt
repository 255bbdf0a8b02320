/*
 * Models a numeric-answer question whose allowed range, hint, decimal flag and error text can be
 * overridden by the selected unit, and builds it from JSON. The constructor first stores the
 * question-level settings. It then selects a unit, which copies that unit's settings over them,
 * and finally seeds the answer and editor text from the default value. Entered numbers are held in
 * points, and the range checks read minValue and maxValue, so they follow whichever unit was
 * selected last. The nested deserializer reads the JSON fields, fills defaults for isDecimal and
 * isSigned, and passes defaultUnitID in as the starting unit.
 */
package com.tools.library.data.model.question

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.tools.library.data.model.item.ExplanationState
import com.tools.library.data.model.item.IAnswered
import com.tools.library.data.model.item.Unit
import com.tools.library.utils.DeserializeUtils.Companion.getExplanation
import com.tools.library.utils.DeserializeUtils.Companion.getExplanationState
import com.tools.library.utils.DeserializeUtils.Companion.getJsonBoolean
import com.tools.library.utils.DeserializeUtils.Companion.getJsonDouble
import com.tools.library.utils.DeserializeUtils.Companion.getJsonString
import com.tools.library.utils.DeserializeUtils.Companion.getJsonUnitArray
import com.tools.library.utils.DeserializeUtils.Companion.getJsonVisibleOn
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.question.NumberQuestionViewModel
import com.tools.library.viewModel.question.interfaces.IEditorAction
import java.lang.reflect.Type

class NumberQuestion(id: String, title: String, explanationText: String?,
                              isHidden: Boolean, explanationState: ExplanationState?,
                              private val questionHint: String?, questionMinValue: Double?,
                              questionMaxValue: Double?, private val questionIsDecimal: Boolean?, private val questionIsSigned: Boolean, val defaultValue: Double?, visibleOn: List<HashMap<String, Any>>?,
                              groupID: String?, val unitID: String?, val units: List<Unit>?,
                              private var currentUnitType: String?, questionErrorText: String?) : AbstractQuestionModel(id, title, explanationText, isHidden, explanationState, visibleOn, groupID), IAnswered {
    /**
     * Restores the default answer and rebuilds the editor text from it; with no default the text
     * stays null.
     */
    override fun reset() {
        value = defaultValue
        numberEditTextEntry = null
        defaultValue?.let {
            numberEditTextEntry = Formatters.formatDecimal(it)
        }
    }

    var isDecimal: Boolean?

    var isSigned: Boolean?

    var isErrorTextDisplayed: Boolean = false
    var points: Double? = null

    var numberEditTextEntry: String? = null

    var errorText: String?

    var minValue: Double?

    var maxValue: Double?

    var hint: String?

    val currentUnit: Unit?
        get() {
            return getUnitFromID(currentUnitType)
        }

    /**
     * Returns the unit with a matching id, or the first unit when none matches; only a null or
     * empty unit list yields null.
     */
    fun getUnitFromID(unitId: String?): Unit? {
        if(units == null || units.isEmpty()) return null
        for (unit: Unit in units) {
            if (unit.id.equals(unitId)) return unit
        }
        return units[0]
    }

    var editorAction: IEditorAction.EditorAction? = null

    fun setAnswer(points: Double?) {
        this.points = points
    }

    /**
     * Each unit setting that is present wins, otherwise the question-level value is used. Because
     * getUnitFromID falls back to the first unit, unit is null only when there are no units. The
     * answer is always cleared afterwards.
     */
    fun setCurrentUnitType(nextUnitType: String) {
        currentUnitType = nextUnitType

        //update settings to the new unit
        val unit = getUnitFromID(nextUnitType)
        if (unit != null) {
            //override global settings with unit specific settings.
            minValue = if (unit.minValue != null) {
                unit.minValue
            } else {
                questionMinValue
            }
            maxValue = if (unit.maxValue != null) {
                unit.maxValue
            } else {
                questionMaxValue
            }
            if (!unit.hint.isNullOrEmpty()) {
                hint = unit.hint
            } else if (!questionHint.isNullOrEmpty()) {
                hint = questionHint
            } else {
                // Built from the minValue and maxValue assigned just above, so this branch must
                // stay after them; if both are null, hint keeps its previous value.
                createHint()
            }
            // A null unit flag falls back to the question flag, which the deserializer sets to
            // true when the JSON omits it.
            isDecimal = unit.isDecimal ?: questionIsDecimal
            errorText = if (!unit.errorText.isNullOrEmpty()) {
                unit.errorText
            } else {
                questionErrorText
            }
        }
        setAnswer(null)
    }

    /**
     * A null points value or a null bound counts as in range. Both bounds are inclusive: with min
     * 0 and max 10, 10 passes and 10.5 fails.
     */
    fun hasValidPoints(): Boolean {
        val belowMaxValue = if(points != null && maxValue != null) {
            points!! <= maxValue!!
        } else {
            true
        }
        val aboveMinimumValue = if(points != null && minValue != null) {
            points!! >= minValue!!
        } else {
            true
        }
        return belowMaxValue && aboveMinimumValue
    }

    /**
     * True only for a non-null value that lies inside the range.
     */
    override fun isAnswered(): Boolean {
        return hasValidPoints() && points != null
    }

    /**
     * Out-of-range entries read back as null, although points still holds them.
     */
    override fun getValue(): Double?
        = points?.takeIf { hasValidPoints() }
    override fun setValue(newValue: Double?) {
            points = newValue
        }

    override fun newInstance(activity: AppCompatActivity, answerChangedListener: AnswerChangedListener): IItemViewModel {
        return NumberQuestionViewModel(activity, this, answerChangedListener)
    }

    /**
     * Question-level fallbacks read by setCurrentUnitType. They are declared before init, so their
     * null initializers run first and the init block then overwrites them from the constructor
     * parameters of the same name.
     */
    private var questionErrorText: String? = null
    private var questionMinValue: Double? = null
    private var questionMaxValue: Double? = null

    /**
     * Inside this block the bare names questionErrorText, questionMinValue and questionMaxValue
     * refer to the constructor parameters, which shadow the properties.
     */
    init {
        this.errorText = questionErrorText
        this.minValue = questionMinValue
        this.maxValue = questionMaxValue
        this.questionErrorText = questionErrorText
        this.questionMinValue = questionMinValue
        this.questionMaxValue = questionMaxValue
        this.isDecimal = questionIsDecimal
        this.isSigned = questionIsSigned
        this.hint = questionHint

        // The fallback properties are assigned above, so the unit selection here can read them. A
        // non-empty currentUnitType selects that unit, or the first unit if no id matches;
        // otherwise the first unit is used.
        if (units != null && units.isNotEmpty()) {
            if (!currentUnitType.isNullOrEmpty()) {
                setCurrentUnitType(currentUnitType!!)
            } else {
                setCurrentUnitType(units[0].id)
            }
        }

        // Covers questions that have no units and no hint; with units, setCurrentUnitType may
        // already have built one.
        if (this.hint.isNullOrEmpty()) {
            createHint()
        }

        // setCurrentUnitType cleared points, so the default has to be applied again after it.
        setAnswer(defaultValue)

        defaultValue?.let {
            numberEditTextEntry = Formatters.formatDecimal(it)
        }
    }

    /**
     * Joins the two bounds with an en dash when both exist, prefixes '≥' when only a minimum
     * exists and '≤' when only a maximum exists; with no bounds, hint is left as it was.
     */
    fun createHint() {
        if (minValue != null && maxValue != null) {
            hint = "${StringUtil.formatDecimal(minValue!!)}–${StringUtil.formatDecimal(maxValue!!)}"
        } else if (minValue != null && maxValue == null) {
            hint = "≥${StringUtil.formatDecimal(minValue!!)}"
        } else if (maxValue != null && minValue == null) {
            hint = "≤${StringUtil.formatDecimal(maxValue!!)}"
        }
    }

    class NumberInputQuestionDeserializer : JsonDeserializer<NumberQuestion> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NumberQuestion {
            // Throws ClassCastException when the element is not a JSON object.
            val jsonObject = json as JsonObject

            val id = getJsonString("id", jsonObject)
            val title = getJsonString("title", jsonObject)
            val explanation = getExplanation(jsonObject)
            val isHidden = getJsonBoolean("isHidden", jsonObject)
            val explanationState = getExplanationState(jsonObject)

            //get remaining question fields for this specific question
            val hint = getJsonString("hint", jsonObject)
            val defaultValue = getJsonDouble("defaultValue", jsonObject)
            val minValue = getJsonDouble("minValue", jsonObject)
            val maxValue = getJsonDouble("maxValue", jsonObject)
            val visibleOn = getJsonVisibleOn(jsonObject)
            val groupingID = getJsonString("groupID", jsonObject)
            val unitID = getJsonString("unitID", jsonObject)
            // Becomes the initially selected unit (currentUnitType), while unitID is kept
            // separately on the model.
            val defaultUnitID = getJsonString("defaultUnitID", jsonObject)
            val units = getJsonUnitArray(jsonObject)
            val errorText = getJsonString("errorText", jsonObject)
            // An absent isDecimal means decimals are allowed, and an absent isSigned below means
            // unsigned.
            val isDecimal = if (jsonObject.has("isDecimal")) {
                getJsonBoolean("isDecimal", jsonObject)
            } else {
                true
            }
            val isSigned = if(jsonObject.has("isSigned")){
                getJsonBoolean("isSigned", jsonObject)
            }else{
                false
            }

            // If id or title comes back null, the !! throws NullPointerException rather than
            // JsonParseException.
            return NumberQuestion(id!!, title!!, explanation,
                    isHidden, explanationState, hint, minValue,
                    maxValue, isDecimal, isSigned, defaultValue, visibleOn, groupingID, unitID, units, defaultUnitID,
                    errorText)
        }
    }

}
