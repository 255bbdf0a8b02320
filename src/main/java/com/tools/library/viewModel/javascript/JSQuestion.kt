/*
 * Builds JSQuestion, a flat record of one question's kind, id and current answer in the shape
 * JSInjectable declares. Each secondary constructor maps one question model to a fixed type tag
 * and copies only the fields that kind has: an answer identifier, points, a date in seconds, or
 * extra data. The IItemModel constructor uses getQuestionType to tag any item by its kind alone.
 * The Locale constructor encodes a locale's country as a question-like record.
 */
package com.tools.library.viewModel.javascript

import com.tools.library.data.model.item.ActionItemModel
import com.tools.library.data.model.item.BannerItemModel
import com.tools.library.data.model.item.EmphasisItemModel
import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.ScoreReferenceModel
import com.tools.library.data.model.item.TableItemModel
import com.tools.library.data.model.item.TextItemModel
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.item.UrlReferenceItemModel
import com.tools.library.data.model.question.BooleanGalleryQuestionModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.question.GalleryQuestionModel
import com.tools.library.data.model.question.InlineSegmentedQuestion
import com.tools.library.data.model.question.MeasurementQuestion
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.data.model.question.ToolLinkQuestion
import com.tools.library.data.model.question.YesNoQuestion

import java.util.Collections
import java.util.Locale

/**
 * All answer fields default to null, so each constructor leaves unset whatever its question kind
 * lacks; data is the only slot for extra named values.
 */
class JSQuestion(
        override var type: String,
        override var questionId: String,
        override var currentIdentifier: String? = null,
        override var currentPoints: Number? = null,
        override var currentDate: Long? = null,
        override var data: Map<String, Any?>? = null) : JSInjectable {

    /**
     * Identifier and points are copied as they are, with no answered check, so an unanswered
     * question passes on whatever the model holds.
     */
    constructor(question: YesNoQuestion) : this(
            type = "boolean",
            questionId = question.id,
            currentIdentifier = question.answerId,
            currentPoints = question.value
    ) {
    }

    /**
     * An unanswered date gives null instead of whatever localDateTimeInSeconds holds, so consumers
     * can tell no answer from a real date.
     */
    constructor(question: DateQuestion) : this(
            type = "date",
            questionId = question.id,
            currentDate = if (question.isAnswered) question.localDateTimeInSeconds else null
    ) {
    }

    /**
     * The identifier comes from the result bar answer id, not from an answerId field.
     */
    constructor(question: ToolLinkQuestion) : this(
            type = "toolLink",
            questionId = question.id,
            currentIdentifier = question.resultBarAnswerID,
            currentPoints = question.value
    ) {
    }

    /**
     * When unanswered, identifier and points both become null, but data always holds a title entry
     * with answerTitle whatever the answer state; singletonMap makes data an immutable one-entry
     * map.
     */
    constructor(question: DropdownQuestion) : this(
            type = "dropdown",
            questionId = question.id,
            currentIdentifier = if (question.isAnswered) question.answerId else EMPTY_ANSWER_IDENTIFIER,
            currentPoints = if (question.isAnswered) question.value else null,
            data = Collections.singletonMap<String, Any?>("title", question.answerTitle)
    ) {
    }

    /**
     * The identifier holds the id of the selected unit rather than an answer, and is null when no
     * unit is set.
     */
    constructor(question: NumberQuestion) : this(
            type = "number",
            questionId = question.id,
            currentIdentifier = question.currentUnit?.id,
            currentPoints = question.value
    ) {
    }

    /**
     * Unlike the dropdown, points are copied even when the question is unanswered; only the
     * identifier is cleared.
     */
    constructor(question: SegmentedQuestion) : this(
            type = "segmented",
            questionId = question.id,
            currentIdentifier = if(question.isAnswered) question.answerId else EMPTY_ANSWER_IDENTIFIER,
            currentPoints = question.value
    ) {
    }

    constructor(question: BooleanGalleryQuestionModel) : this(
            type = "booleanGallery",
            questionId = question.id,
            currentIdentifier = question.answerId,
            currentPoints = question.value
    ){

    }

    /**
     * The overload is chosen by the static type at the call site, so a question passed as
     * IItemModel gets its tag from getQuestionType but no identifier, points, date or data.
     */
    constructor(question: IItemModel) : this(
            type = getQuestionType(question),
            questionId = question.id
    ) {
    }

    /**
     * The country code is lowercased with Locale.ROOT so the result does not depend on the default
     * locale; a locale with country GB gives gb as both id and identifier.
     */
    constructor(locale: Locale) : this(
            type = "country",
            questionId = locale.country.lowercase(Locale.ROOT),
            currentIdentifier =  locale.country.lowercase(Locale.ROOT)
    ) {
    }

    companion object {
        /**
         * Set to null, so unanswered dropdown and segmented questions carry no identifier.
         */
        val EMPTY_ANSWER_IDENTIFIER = null

        /**
         * Checks run top to bottom and the first matching type wins, so the order decides the tag
         * for any item that matches more than one; an item matching none gets other.
         */
        fun getQuestionType(question: IItemModel): String {
            return when (question) {
                is YesNoQuestion -> "boolean"
                is SegmentedQuestion -> "segmented"
                is DropdownQuestion -> "dropdown"
                is NumberQuestion -> "number"
                is DateQuestion -> "date"
                is ToolLinkQuestion -> "toolLink"
                is ScoreReferenceModel -> "score"
                is TextItemModel -> "text"
                is UrlReferenceItemModel -> "url"
                is BannerItemModel -> "banner"
                is GalleryQuestionModel -> "gallery"
                is BooleanGalleryQuestionModel -> "booleanGallery"
                is ResultItemModel -> "result"
                is TimelineItemModel -> "timeline"
                is ActionItemModel -> "action"
                is InlineSegmentedQuestion -> "inlineSegmented"
                is TableItemModel -> "table"
                is MeasurementQuestion -> "measurement"
                is EmphasisItemModel -> "emphasis"
                else -> "other"
            }
        }
    }
}
