/*
 * Models a single-choice question whose answer is an index into answerArray. The starting index
 * comes from getAnswerIndex applied to defaultAnswer. The index can change through answerIndex,
 * setAnswerId, setValue or reset, and every getter reads answerArray at that index. When
 * hasPlaceholderAnswer is true, the first entry acts as the unanswered state. The nested
 * deserializer maps JSON fields onto the constructor.
 */
package com.tools.library.data.model.question

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.tools.library.data.model.item.Answer
import com.tools.library.data.model.item.ExplanationState
import com.tools.library.data.model.question.interfaces.IAnswerable
import com.tools.library.utils.DeserializeUtils
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.question.DropdownQuestionViewModel
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Type
import java.util.HashMap

class DropdownQuestion(
    id: String,
    title: String,
    explanation: String?,
    isHidden: Boolean,
    explanationState: ExplanationState,
    override val answerArray: List<Answer>,
    private val defaultAnswer: String?,
    visibleOn: List<HashMap<String, Any>>?,
    groupId: String?,
    val hasPlaceholderAnswer: Boolean,
) : AbstractQuestionModel(id, title, explanation,isHidden, explanationState, visibleOn, groupId),
    IAnswerable {

    /**
     * All answer getters index answerArray with this, so it must stay within the list's bounds.
     */
    private var selectedIndex: Int

    init {
        this.selectedIndex = getAnswerIndex(answerArray, defaultAnswer)
    }

    override var answerIndex: Int?
        get() {
            return selectedIndex
        }
        set(index) {
            // Null restores the default answer's index instead of clearing the selection.
            selectedIndex = index ?: getAnswerIndex(answerArray, defaultAnswer)
        }

    override val answerId: String get() {
        return answerArray[selectedIndex].id
    }

    /**
     * Null selects the default answer. Otherwise the given id is looked up with the same helper
     * used for the default.
     */
    fun setAnswerId(questionId: String?) {
        if (questionId == null) {
            selectedIndex = getAnswerIndex(answerArray, defaultAnswer)
        } else {
            selectedIndex = getAnswerIndex(answerArray, questionId)
        }
    }

    override val currentAnswer: Answer get() {
        return answerArray[selectedIndex]
    }

    override val answerTitle: String get() {
        return answerArray[selectedIndex].title
    }

    override fun getValue(): Double? {
        return answerArray[selectedIndex].points
    }

    override fun setValue(value: Double?) {
        // Picks the first answer whose points equal the value. With points 0.0, 1.0 and 1.0, a
        // value of 1.0 selects index 1. A null value or no match leaves the selection unchanged.
        val index = answerArray.indexOfFirst {
            value?.let { v -> it.points == v } ?: false
        }

        if (index >= 0) {
            selectedIndex = index
        }
    }

    override fun isAnswered(): Boolean {
        // With a placeholder, index 0 means nothing chosen: selecting index 0 counts as unanswered
        // and selecting index 2 counts as answered. Without a placeholder, the question is always
        // answered.
        return !hasPlaceholderAnswer || selectedIndex != 0
    }

    override fun newInstance(activity: AppCompatActivity,
                             answerChangedListener: AnswerChangedListener): IItemViewModel {
        return DropdownQuestionViewModel(activity, this, answerChangedListener)
    }

    /**
     * Equivalent to setting answerIndex to null, since both fall back to the default answer's
     * index.
     */
    override fun reset() {
        setAnswerId(defaultAnswer)
    }

    class DropdownQuestionDeserializer : JsonDeserializer<DropdownQuestion> {

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement, typeOfT: Type,
            context: JsonDeserializationContext
        ): DropdownQuestion {
            // A non-object element throws ClassCastException. A missing id, title or answers list
            // throws NullPointerException through the non-null assertions.
            val jsonObject = json as JsonObject
            val id = DeserializeUtils.getJsonString("id", jsonObject)!!
            val title = DeserializeUtils.getJsonString("title", jsonObject)!!
            val explanation = DeserializeUtils.getExplanation(jsonObject)
            val isHidden = DeserializeUtils.getJsonBoolean("isHidden", jsonObject)
            val explanationState = DeserializeUtils.getExplanationState(jsonObject)
            val answerArray = DeserializeUtils.getJsonAnswersArray(jsonObject)!!
            val defaultAnswer = DeserializeUtils.getJsonString("defaultAnswer", jsonObject)
            val visibleOn = DeserializeUtils.getJsonVisibleOn(jsonObject)
            val groupId = DeserializeUtils.getJsonString("groupID", jsonObject)
            val hasPlaceholderAnswer = DeserializeUtils.getJsonBoolean("hasPlaceholderAnswer", jsonObject)
            return DropdownQuestion(id, title, explanation, isHidden, explanationState, answerArray,
                defaultAnswer, visibleOn, groupId, hasPlaceholderAnswer)
        }
    }
}
