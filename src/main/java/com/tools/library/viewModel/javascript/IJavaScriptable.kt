/*
 * Connects a tool's question and item models to a Rhino JavaScript engine, using the shared
 * rhinoJSContext and globalScope. initJavaScript evaluates the helper scripts, the tool's own
 * script and an optional lookup dictionary into one scope, then mirrors every question into a JS
 * "inputs" object. After an answer changes, runJavaScript writes it into inputs, runs any action
 * resolver, repeats section and question visibility passes until they settle, then reads the
 * score, formatted texts and export-button state from global JS functions named in the companion
 * object. Calls into JS go through function(), which reports a missing function or an evaluator
 * error to ToolErrorSubject instead of throwing. inputs must exist, via updateJSQuestions, before
 * updateJSQuestion, addLocaleQuestion or toolExportAnswers are used.
 */
package com.tools.library.viewModel.javascript

import android.text.TextUtils
import android.util.Log

import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.ToolErrorSubject
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.app.rx_subjects.rx_objects.ToolErrorEvent
import com.tools.library.data.model.item.ActionItemModel
import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.data.model.question.BooleanGalleryQuestionModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.data.model.question.ToolLinkQuestion
import com.tools.library.data.model.question.YesNoQuestion
import com.tools.library.retrofit.ExportResultCalculation
import com.tools.library.utils.Formatters
import com.tools.library.utils.ToolJsonParser
import com.tools.library.viewModel.item.InfoItemViewModel
import com.tools.library.viewModel.question.AbstractQuestionViewModel
import com.tools.library.viewModel.question.DateQuestionViewModel
import com.tools.library.viewModel.question.DropdownQuestionViewModel
import com.tools.library.viewModel.question.NumberQuestionViewModel
import com.tools.library.viewModel.question.SegmentedQuestionViewModel
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel
import com.tools.library.viewModel.question.YesNoQuestionViewModel
import com.tools.library.viewModel.tool.AbstractToolViewModel2

import java.util.Locale

import org.mozilla.javascript.ConsString
import org.mozilla.javascript.Context
import org.mozilla.javascript.EvaluatorException
import org.mozilla.javascript.Function
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeFunction
import org.mozilla.javascript.NativeObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

/**
 * Implementers supply the Rhino Context and the scope; both must be set before initJavaScript
 * runs, because every default method here reads them.
 */
interface IJavaScriptable {
    var rhinoJSContext: Context
    var globalScope: Scriptable

    /**
     * Resolves to the implementer itself only when it is an AbstractToolViewModel2; methods that
     * need the tool model return early on null, so any other implementer gets no model updates.
     */
    val viewModel: AbstractToolViewModel2<*>?
        get() {
            if (this is AbstractToolViewModel2<*>) {
                return this
            }
            return null
        }

    /**
     * Reads the "inputs" object that updateJSQuestions installs; before that the property is
     * Scriptable.NOT_FOUND and the cast fails.
     */
    val toolExportAnswers: NativeObject
        get() {
            return ScriptableObject.getProperty(globalScope, "inputs") as NativeObject
        }

    /**
     * Returns values for result and result by id of export results calculation
     */
    fun getToolExportCalculation(): ExportResultCalculation {
        // Takes the ut_formatTexts object when that function exists and returns an object; a
        // missing function or a null return leaves interResults null, so the score branch below
        // decides the result.
        val interResults = (if (isJSObjectAvailable(formatTexts)) function(
            formatTexts
        ) as NativeObject? else null)?.toMap()

        // Without a formatTexts result, ut_toolScore decides. An object with a "result" key yields
        // that value, otherwise the whole object, and "resultById" is read only when present.
        // Anything else, such as a number, becomes the result with no id. Example: {result: {...},
        // resultById: "high"} gives (the result object, "high"), and 12.0 gives (12.0, null).
        val (result, resultById) = if (interResults == null && isJSObjectAvailable(toolScore)) {
            val interInterResults = function(toolScore)

            if (interInterResults == null || interInterResults is NativeObject) {
                val interResultsTemp = interInterResults as NativeObject?
                if (interResultsTemp?.containsKey(FormattingParamsConst.result) == true) {
                    interResultsTemp[FormattingParamsConst.result]
                } else {
                    interInterResults
                } to if (interResultsTemp?.containsKey(FormattingParamsConst.resultById) == true) {
                    interResultsTemp[FormattingParamsConst.resultById]
                } else {
                    null
                }
            } else {
                interInterResults to null
            }
        } else {
            interResults to null
        }


        // Needs both ut_visibleQuestions and ut_visibleSections to be defined and to return
        // objects, since their results are cast here without a null check.
        val questions = (function(visibleQuestions) as NativeObject).toMap()
        val sections = (function(visibleSections) as NativeObject).toMap()
        return ExportResultCalculation(result, resultById, questions as Map<Any, Any>, sections as Map<Any, Any>)
    }

    /**
     * @return true if button Export Results to PDF should be enabled, false otherwise.
     */
    fun isExportResultsEnabled(): Boolean {
        // Requires ut_exportResultsEnabled to return a JS boolean; setExportResultButtonState
        // catches any exception raised by this cast.
        return function(exportResultsEnabled) as Boolean
    }

    /**
     * Common function to get Actions on result question be connected on Click.
     */
    fun actionResolver(actionResolver: String?, vararg parameters: Any) {
        // A null or empty resolver name means the item has no action, so nothing is sent to JS.
        if (TextUtils.isEmpty(actionResolver)) {
            return
        }

        val viewModel = viewModel ?: return

        // Both a resolver name and the global ut_actionResolver function are needed before
        // anything runs.
        if (isJSObjectAvailable(IJavaScriptable.actionResolver)) {

            // Collect function arguments
            val functionArgs = mutableListOf<Any>()
            // The resolver name is always the first JS argument, followed by the extra parameters
            // in order; for a date question runJavaScript passes its seconds value, giving JS
            // ("resolverName", seconds).
            functionArgs.add(actionResolver!!)
            if (parameters.isNotEmpty()) {
                functionArgs.addAll(parameters)
            }

            // JS returns a map from question id to a new answer object. Entries whose value is
            // already a JSQuestion are filtered out below, so only plain answer objects are
            // applied.
            val nativeObject =
                function(IJavaScriptable.actionResolver, functionArgs.toTypedArray()) as NativeObject?

            val questions = nativeObject?.filter { it.value !is JSQuestion }

            // Each applied id is looked up among the view models; ids without a question view
            // model are skipped.
            questions?.forEach { (id, answerObj) ->

                val viewModelQuestion = viewModel.itemViewModelsHashMap[id]

                if (viewModelQuestion is AbstractQuestionViewModel<*>) {

                    val answer = answerObj as NativeObject
                    // An answer object may carry currentIdentifier (an option id or a unit),
                    // currentPoints (a numeric value) and currentDate (seconds); missing keys read
                    // as null.
                    var currentId = answer["currentIdentifier"] as String?
                    val currentPoints = answer["currentPoints"] as Double?
                    val currentDate = answer["currentDate"] as Double?
                    if (!TextUtils.isEmpty(currentId)) {
                        // The sentinel "emptyAnswerIdentifier" lets JS clear a selection by
                        // turning it into a null id.
                        if (currentId == "emptyAnswerIdentifier") {
                            currentId = null
                        }
                    }

                    when (viewModelQuestion) {
                        is DateQuestionViewModel -> {
                            // JS dates are in seconds and are multiplied by 1000 before
                            // conversion, so 86400.0 becomes 86400000 ms. A missing date clears
                            // the question's value.
                            if (currentDate != null) {
                                viewModelQuestion.setLocalDateTime(
                                    DateQuestion.createLocalDateTimeFromMilis(currentDate.toLong() * 1000))
                            } else {
                                viewModelQuestion.setLocalDateTime(null)
                            }
                        }

                        is SegmentedQuestionViewModel -> viewModelQuestion.setAnswer(currentId)
                        is DropdownQuestionViewModel -> viewModelQuestion.setAnswer(currentId)
                        is NumberQuestionViewModel -> {
                            // For number questions currentPoints is the value, and a non-empty
                            // currentId switches the unit; an empty id keeps the current unit.
                            viewModelQuestion.setAnswer(currentPoints)

                            if (!TextUtils.isEmpty(currentId)) {
                                viewModelQuestion.setCurrentUnitType(currentId!!)
                            }
                        }

                        is YesNoQuestionViewModel -> viewModelQuestion.setAnswer(currentId)
                        is ToolLinkQuestionViewModel -> {
                            // Tool link questions get the id and value written straight onto the
                            // model, then refresh visibility themselves because the action may
                            // change what is shown.
                            viewModelQuestion.model.resultBarAnswerID = currentId
                            viewModelQuestion.model.value = currentPoints

                            /**
                             * If action was performed any visibility might change
                             */
                            viewModelQuestion.updateAllVisibility()
                        }
                    }

                    // Writes the new answer back into JS inputs so later score, text and
                    // visibility calls see it.
                    updateJSQuestion(viewModelQuestion.model)
                }
            }
        }
    }

    /**
     * Exposed to scripts as the global console object; the JS side can call log and assert on it.
     */
    class Console {
        /**
         * The one-argument assert passes a false condition to error with a fixed message about the
         * polyfill script.
         */
        @Suppress("unused")
        fun assert(bool: Boolean) {
            if (!bool) {
                error("Error in Polyfill.js file.")
            }
        }

        /**
         * Writes script output to the Android log at warning level under the tag "RhinoJs log"; a
         * null message is logged as the text "null".
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun log(string: String?) {
            Log.w("RhinoJs log", string.toString())
        }

        /**
         * The two-argument assert passes the caller's message to error when the condition is
         * false.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun assert(bool: Boolean, string: String?) {
            if (!bool) {
                error(string)
            }
        }

        fun error(string: String?) {

        }
    }

    /**
     * Inits the tool JS code, helper JS plugins like JavaScriptMath and the lookup dictionaries
     */
    fun initJavaScript(context: android.content.Context) {
        // Nothing happens without a tool model. All scripts are evaluated into the same
        // globalScope in this order, so each later script can use whatever earlier ones defined at
        // top level.
        viewModel?.model?.let { tool ->
            with(rhinoJSContext) {
                // Make automatic type conversion
                wrapFactory.isJavaPrimitiveWrap = false

                // Run scripts in interpreted mode
                optimizationLevel = -1

                /**
                 * Prepares our tool JavaScript
                 * If we want to use functions like require(..) or exports.(..), it is necessary to do this
                 */
                globalScope.apply {

                    /**
                     * Add js console.
                     *
                     * To add js messages to logger use
                     * console.assert(void: Boolean, void: String)
                     */
                    ScriptableObject.putProperty(this, "console", Console())

                    // Interface to expose functions and objects to the JavaScript
                    ScriptableObject.putProperty(this, "exports", NativeObject())

                    /**
                     * Stub of require(..) in the JS scope
                     */
                    ScriptableObject.putProperty(
                        this, "require",
                        @Suppress("IdentifierName")
                        object : NativeFunction() {
                            // This anonymous NativeFunction makes the global require resolve to a
                            // function object with no parameters and no variables, so scripts that
                            // reference require at top level find it defined.
                            override fun getParamOrVarName(index: Int): String? {
                                return ""
                            }

                            override fun getParamCount(): Int {
                                return 0
                            }

                            override fun getLanguageVersion(): Int {
                                return 0
                            }

                            override fun getParamAndVarCount(): Int {
                                return 0
                            }
                        })


                }

                // Implement modules and helping functions
                run {
                    // Each helper is loaded by asset name through ToolJsonParser and evaluated
                    // under the source name "JavaScript"; the fourth argument is Rhino's starting
                    // line number for error messages, here set to the script's line count.
                    val polyFill = ToolJsonParser.getJavaScript(context, "Polyfill")
                    evaluateString(
                        globalScope, polyFill,
                        "JavaScript", polyFill.lines().size, null
                    )
                }

                run {
                    val helperJavaScript = ToolJsonParser.getJavaScript(context, "JavaScriptHelper")
                    evaluateString(
                        globalScope, helperJavaScript,
                        "JavaScript", helperJavaScript.lines().size, null
                    )
                }

                run {
                    val mathJavaScript = ToolJsonParser.getJavaScript(context, "JavaScriptMath")
                    evaluateString(
                        globalScope, mathJavaScript,
                        "JavaScript", mathJavaScript.lines().size, null
                    )
                }

                run {
                    val roundJavaScript = ToolJsonParser.getJavaScript(context, "JavaScriptRound")
                    evaluateString(
                        globalScope, roundJavaScript,
                        "JavaScript", roundJavaScript.lines().size, null
                    )
                }
                run {
                    val roundingModesJavaScript = ToolJsonParser.getJavaScript(context, "JavaScriptRoundingModes")
                    evaluateString(
                        globalScope, roundingModesJavaScript,
                        "JavaScript", roundingModesJavaScript.lines().size, null
                    )
                }
                run {
                    val unitJavaScript = ToolJsonParser.getJavaScript(context, "JavaScriptUnits")
                    evaluateString(
                        globalScope, unitJavaScript,
                        "JavaScript", unitJavaScript.lines().size, null
                    )
                }

                // Tool script
                val toolJavaScript = ToolJsonParser.getJavaScript(context, tool.toolId)
                // The tool script is chosen by tool.toolId and is evaluated after every helper, so
                // its top-level code can already use them.
                evaluateString(
                    globalScope, toolJavaScript, "JavaScript", toolJavaScript.lines().size, null
                )

                // inputs is created only here, after the tool script ran, and then filled from
                // every question model.
                updateJSQuestions()

                /**
                 * Adds device locale to JS inputs
                 */
                addLocaleQuestion(Locale.getDefault())

                /**
                 * Implement lookup dictionaries
                 */
                val lookupDictionary =
                    ToolJsonParser.getLookupDictionaries(context, tool.toolId)

                // The lookup dictionary is optional; an empty result skips it. Otherwise it is
                // evaluated as a JS expression, and its value becomes the global "dictionary" that
                // tool functions can read.
                if (!TextUtils.isEmpty(lookupDictionary)) {

                    // Evaluate String as JS code and return result !
                    val lookupDic = evaluateString(
                        globalScope, lookupDictionary,
                        "JSON", toolJavaScript.lines().size, null
                    )

                    /**
                     * Put lookup json to globalScope
                     */
                    ScriptableObject.putProperty(globalScope, "dictionary", lookupDic)


                }
            }
        }
    }

    fun addLocaleQuestion(locale: Locale) {

        // The device locale is wrapped as a JSQuestion so scripts read it like any other input.
        val country = JSQuestion(locale)

        val answers = ScriptableObject.getProperty(globalScope, "inputs") as NativeObject

        // Stored under the fixed key "_countryCode"; defining it again for a new locale replaces
        // the earlier value.
        answers.defineProperty(
            "_countryCode",
            country,
            ScriptableObject.EMPTY
        )
    }

    /**
     * Writes the question into the JS inputs object
     */
    fun updateJSQuestion(question: IItemModel?) {
        // A null item, for example an id that getItem did not find, leaves inputs unchanged.
        if (question == null) {
            return
        }

        val jsQuestion = createJSQuestion(question)

        // Needs inputs to exist already; updateJSQuestions creates it.
        val answers = ScriptableObject.getProperty(globalScope, "inputs") as NativeObject

        // With ScriptableObject.EMPTY the property is writable, enumerable and deletable, so a
        // later call for the same question id replaces the earlier snapshot.
        answers.defineProperty(
            jsQuestion.questionId,
            jsQuestion,
            ScriptableObject.EMPTY
        )
    }

    /**
     * Refresh all questions in the JS inputs object
     */
    fun updateJSQuestions() {

        val tool = viewModel?.model ?: return

        // A fresh object replaces the old inputs, which drops entries for questions no longer in
        // the model and also drops "_countryCode"; initJavaScript adds that key only after this
        // call.
        val jsObject = NativeObject()

        /**
         * Resets NativeObject inputs to be empty object
         */
        ScriptableObject.putProperty(globalScope, "inputs", jsObject)

        // Every question item of the tool is written, so JS sees the complete current state,
        // unanswered questions included.
        tool.questionItems.values.forEach { question ->

            updateJSQuestion(question)
        }
    }

    /**
     * Shows and hides questions by the JS visibility calculation
     * return array of questions which became hidden
     */
    fun updateQuestionVisibility(): ArrayList<AbstractQuestionModel>? {

        // null means there is no tool model; an empty list means ut_visibleQuestions is undefined
        // or returned null.
        val tool = viewModel?.model ?: return null

        val changed = ArrayList<AbstractQuestionModel>()
        if (isJSObjectAvailable(visibleQuestions)) {

            // JS returns an object mapping each question id to true (show) or false (hide).
            val visibleQuestions = function(visibleQuestions) ?: return changed

            // Get Entry from visibility calculation
            (visibleQuestions as NativeObject).forEach { (questionId, visibility) ->

                try {
                    // A missing item or section shows up as a NullPointerException, is reported
                    // with the whole visibility map, and the loop goes on with the next id.
                    tool.getItem(questionId as String).let { item ->

                        val itemHidden = tool.getSection(item.sectionId).isHidden
                        // itemShown records the state from before this pass, so the comparison
                        // below detects transitions.
                        val itemShown = item.isHidden.not()

                        val canShow = visibility as Boolean

                        // If item section was hidden, item stays hidden
                        if (itemHidden == true) {

                            // Saves changed questions
                            if ((item is AbstractQuestionModel) && itemShown && canShow.not()) {
                                // A question is collected only when it goes from shown to hidden.
                                // Example: a shown question with visibility false is added; a
                                // hidden question with visibility true is not.
                                changed.add(item)
                            }

                            // A hidden section keeps its items hidden whatever JS says for the
                            // item.
                            item.setIsHidden(true)
                        } else {
                            // Saves changed questions
                            if ((item is AbstractQuestionModel) && itemShown && canShow.not()) {
                                changed.add(item)
                            }

                            // In a visible section the JS value decides: true shows the item,
                            // false hides it.
                            item.setIsHidden(canShow.not())
                        }

                        (visibleQuestions as Map<*, *>).map { "${it.key}: ${it.value}" }
                            .toString()

                    }

                } catch (throwable: NullPointerException) {

                    // Catch missing question or section
                    val id = questionId as String
                    // The error lists every "id: visibility" pair so the failing id can be found
                    // in context.
                    val results = (visibleQuestions as Map<*, *>).map { "${it.key}: ${it.value}" }

                    ToolErrorSubject.getInstance().send(
                        ToolErrorEvent(Exception("No question with id '$id'. Function '${IJavaScriptable.visibleQuestions}'. \n Results: '$results' \n"))
                    )
                }
            }
        }
        return changed
    }

    /**
     * Shows and hides sections by the JS visibility calculation
     * return array of questions which became hidden
     */
    fun updateSectionVisibility(): ArrayList<AbstractQuestionModel>? {

        // null means there is no tool model; an empty list means ut_visibleSections is undefined
        // or returned null.
        val tool = viewModel?.model ?: return null

        val changed = ArrayList<AbstractQuestionModel>()

        if (isJSObjectAvailable(visibleSections)) {

            // JS returns an object mapping each section id to true (show) or false (hide).
            val visibleSections = function(visibleSections) ?: return changed

            // Get Entry from visibility calculation
            (visibleSections as NativeObject).forEach { (sectionId, visibleObjects) ->

                try {
                    // An unknown section id raises a NullPointerException that is reported below,
                    // and the loop goes on.
                    tool.getSection(sectionId as String).let { section ->

                        val sectionHidden = section.isHidden
                        val canShow = visibleObjects as Boolean

                        /**
                         * Collects the visible questions of a section which becomes hidden
                         */
                        if (sectionHidden == false && canShow.not()) {
                            // When a shown section becomes hidden, every question in it that is
                            // still shown counts as changed, although the questions' own hidden
                            // flags are not touched here.
                            for (sectionObject in section.sectionObjectsMap.values.filterIsInstance<AbstractQuestionModel>()) {
                                if (sectionObject.isHidden.not() && canShow.not()) {
                                    changed.add(sectionObject)
                                }
                            }
                        }

                        // The section flag is set on every pass, including when the value does not
                        // change.
                        section.setIsHidden(canShow.not())


                        (visibleSections as Map<*, *>).map { "${it.key}: ${it.value}" }
                            .toString()

                    }

                } catch (throwable: NullPointerException) {

                    // Catch missing section
                    val id = sectionId as String
                    // The error lists every "id: visibility" pair returned by ut_visibleSections.
                    val results = (visibleSections as Map<*, *>).map { "${it.key}: ${it.value}" }

                    ToolErrorSubject.getInstance().send(
                        ToolErrorEvent(Exception("No section with id '$id'. Function '${IJavaScriptable.visibleSections}'. \n Results: '$results' \n"))
                    )
                }
            }
        }
        return changed
    }

    /**
     * Re-evaluates section and question visibility until the changed questions stay the same.
     * Questions which became hidden are reset.
     */
    fun updateVisibility(previousChanges: List<AbstractQuestionModel>? = null, depth: Int = 0): List<AbstractQuestionModel>? {

        // Sections are updated before questions in every pass, because the question pass reads
        // each item's section isHidden flag.
        val changed = ArrayList<AbstractQuestionModel>()

        // From depth 10 on, each pass is sent to analytics. The hard stop is three passes per
        // question, or 300 when the model is missing. Example: a tool with 20 questions stops at
        // depth 60, while one with 2 questions stops at depth 10, the first depth checked.
        if (depth >= 10) {
            ToolAnalyticsSubject.getInstance().send(
                SendToolAnalyticsEvent(
                    "Question visibility recursion depth",
                    hashMapOf("Recursion depth" to depth.toString())
                )
            )

            val questionCount =
                viewModel?.model?.questionItems?.values?.filterIsInstance<AbstractQuestionModel>()?.size ?: 100

            if (depth >= questionCount * 3) {
                ToolErrorSubject.getInstance().send(
                    ToolErrorEvent(Exception("Question visibility recursion depth: $depth"), true)
                )
                return null
            }
        }

        // A null from either updater, meaning no tool model, adds nothing to this pass.
        updateSectionVisibility()?.let { changed.addAll(it) }
        updateQuestionVisibility()?.let { changed.addAll(it) }

        // A question reported by both the section and question passes is kept once, at its first
        // position.
        val distinctChanged = changed.distinctBy { it.id }

        // The recursion ends when this pass hid exactly the same questions in the same order as
        // the previous pass.
        if (areQuestionArraysTheSame(previousChanges, distinctChanged)) {
            return null
        }

        if (distinctChanged.isNotEmpty()) {
            for (question in distinctChanged) {
                // Newly hidden questions lose their answers, and the cleared values go into
                // inputs, because other visibility formulas may depend on them; the next pass runs
                // on those cleared inputs.
                question.reset()
                updateJSQuestion(question)
            }
            return updateVisibility(distinctChanged, depth + 1)
        }

        // Every path returns null, so callers rely only on the side effects on the models and on
        // inputs.
        return null
    }

    /**
     * Compares ids in order; a null list never matches, so the first call, whose previousChanges
     * is null, always goes on to the reset step.
     */
    private fun areQuestionArraysTheSame(
        first: List<AbstractQuestionModel>?,
        second: List<AbstractQuestionModel>?
    ): Boolean {
        if (first == null || second == null) {
            return false
        }

        if (first.size != second.size) {
            return false
        }

        first.forEachIndexed { index, question ->
            if (question.id != second[index].id) {
                return false
            }
        }

        return true
    }

    /**
     * Each branch calls JSQuestion with the smart-cast type, so the constructor resolved for that
     * narrower type is chosen at compile time; other items use the one taking IItemModel.
     */
    fun createJSQuestion(question: IItemModel): JSQuestion {
        return when (question) {
            is DateQuestion -> JSQuestion(question)
            is NumberQuestion -> JSQuestion(question)
            is SegmentedQuestion -> JSQuestion(question)
            is YesNoQuestion -> JSQuestion(question)
            is DropdownQuestion -> JSQuestion(question)
            is ToolLinkQuestion -> JSQuestion(question)
            is BooleanGalleryQuestionModel -> JSQuestion(question)
            else -> JSQuestion(question)
        }
    }

    /**
     * Creates formatted arguments from formatting params.
     * Returns null if any value is null.
     */
    fun createListOfArgumentsFromFormattingParams(formatingParameters: ArrayList<FormattingParams>): ArrayList<String>? {

        // Builds one string per parameter, in order, to become String.format arguments for a text
        // template.
        val result = ArrayList<String>()

        for (formattingParam in formatingParameters) {

            // A single null value makes the whole result null, and the caller then keeps the
            // existing text.
            val value = formattingParam.value ?: return null

            when (formattingParam.type) {
                // JS numbers usually arrive as Double; Int and Long are widened. With both
                // fraction bounds the min and max overload is used, with only a max the max
                // overload, and with only a min the default. Example: 3.14159 with min 1 and max 2
                // calls formatDecimal(3.14159, 1, 2).
                FormattingParamsConst.number -> {
                    // Double by default, otherwise cast it

                    val doubleValue = when (value) {
                        is Int -> value.toDouble()
                        is Long -> value.toDouble()
                        is Double -> value
                        else -> value as Double
                    }

                    when {
                        formattingParam.minFractions != null && formattingParam.maxFractions != null -> result.add(
                            Formatters.formatDecimal(
                                doubleValue,
                                formattingParam.minFractions!!.toInt(),
                                formattingParam.maxFractions!!.toInt()
                            )
                        )
                        formattingParam.maxFractions != null -> result.add(
                            Formatters.formatDecimal(
                                doubleValue,
                                formattingParam.maxFractions!!.toInt()
                            )
                        )
                        else -> result.add(Formatters.formatDecimal(doubleValue))
                    }
                }
                // Date values are seconds, converted to milliseconds; a Double is truncated first,
                // so 90061.9 becomes 90061 and then 90061000 ms.
                FormattingParamsConst.date -> {

                    // Seconds to milliseconds
                    val newLocalDateTimeMillis = when (value) {
                        is Int -> value.toLong()
                        is Long -> value
                        is Double -> value.toLong()
                        else -> value as Long
                    } * 1000

                    // convert to LocalDate, then format it
                    val date = DateQuestion.createLocalDateFromMilis(newLocalDateTimeMillis)

                    // Only the local date part is formatted; the time of day is dropped.
                    result.add(DateQuestion.formatLocalDate(date))
                }
                // String values are passed through as they are; a type outside date, number and
                // string adds no argument.
                FormattingParamsConst.string -> result.add(value as String)
                else -> {

                }
            }
        }

        return result
    }

    /**
     * ({name} : {{title: {..., tParams: {..}}, result: {..., rParams: {..}} }, ..., {..} }
     */
    fun formatTexts() {

        // Runs only when ut_formatTexts exists; a null return ends it without changing any text.
        if (isJSObjectAvailable(formatTexts)) {

            val formattingParams =
                function(formatTexts) ?: return

            try {
                // Any parse or formatting exception, such as a failed cast inside the JS
                // structure, is caught and reported instead of stopping runJavaScript.
                val hashMap = (formattingParams as NativeObject).convertJSFormatters()

                resultFormatter(formattingParameters = hashMap)

                hashMap.toString()
            } catch (ex: Exception) {
                ToolErrorSubject.getInstance().send(
                    ToolErrorEvent(Exception("Function '$formatTexts'. " + "\n Exception: '${ex.message}' \n"))
                )
            }
        }
    }

    /**
     * @param formattingParameters: Hashmap of resultItems to be format
     */
    fun resultFormatter(formattingParameters: HashMap<String, QuestionParams>) {

        // Each entry is matched to an item by its qID; only result and timeline items are updated,
        // and other item types are ignored.
        val tool = viewModel?.model ?: return

        formattingParameters.forEach { (id, arguments) ->

            val item = tool.getItem(id)

            when (item) {
                is ResultItemModel -> {
                    // A title selector picks a stored template. With parameters the template is
                    // filled through String.format, for example "Score %s of %s" with ["7", "10"]
                    // gives "Score 7 of 10"; without parameters the selector alone picks a stored
                    // title.
                    if (!TextUtils.isEmpty(arguments.titleTextSelector)) {

                        // With no parameters the ResultItemModel picks the stored title directly,
                        // but only when its titleTextsMap is non-empty.
                        if (arguments.titleFormatingParams.isNotEmpty()) {

                            val title = item.getTitleFromHashMap(arguments.titleTextSelector)

                            // Get all computed arguments from JS
                            val argument =
                                createListOfArgumentsFromFormattingParams(formatingParameters = arguments.titleFormatingParams)

                            // A null argument list, which means some JS value was null, leaves the
                            // current title in place.
                            if (argument != null) {
                                val formattedTitle =
                                    String.format(title, *argument.toTypedArray())

                                item.title = formattedTitle
                            }
                        } else {
                            // Get object from json dictionary hashmap by key = textSelector
                            if (item.titleTextsMap.isNotEmpty()) {
                                item.setTitleTextFromHashMap(arguments.titleTextSelector)
                            }
                        }
                    }

                    // The result text follows the same rules as the title, with its own selector
                    // and rParams list.
                    if (!TextUtils.isEmpty(arguments.resultTextSelector)) {

                        if (arguments.resultFormatingParams.isNotEmpty()) {
                            val resultText = item.getResultFromHashMap(arguments.resultTextSelector)


                            // Get all computed arguments from JS
                            val argument =
                                createListOfArgumentsFromFormattingParams(formatingParameters = arguments.resultFormatingParams)

                            if (argument != null) {
                                val formattedResult =
                                    String.format(resultText, *argument.toTypedArray())

                                item.result = formattedResult
                            }
                        } else {

                            if (item.resultTextsMap.isNotEmpty()) {
                                item.setResultTextFromHashMap(arguments.resultTextSelector)
                            }
                        }
                    }

                    // A non-empty image name from JS replaces the result image; an empty or
                    // missing one keeps the current image.
                    if (!TextUtils.isEmpty(arguments.image)) {
                        item.resultImage = arguments.image
                    }
                }
                is TimelineItemModel -> {

                    // Timeline items use the same selector and formatting rules, stored in
                    // titleText and resultText.
                    if (!TextUtils.isEmpty(arguments.titleTextSelector)) {

                        if (arguments.titleFormatingParams.isNotEmpty()) {

                            val title = item.getTitleTextFromHashMap(arguments.titleTextSelector)

                            // Get all computed arguments from JS
                            val argument =
                                createListOfArgumentsFromFormattingParams(formatingParameters = arguments.titleFormatingParams)

                            if (argument != null) {
                                val formattedTitle =
                                    String.format(title, *argument.toTypedArray())

                                item.titleText = formattedTitle
                            }
                        } else {
                            // Get title from json dictionary by key = textSelector
                            if (item.titleTextsMap.isNotEmpty()) {
                                item.setTitleTextFromHashMap(arguments.titleTextSelector)
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(arguments.resultTextSelector)) {

                        if (arguments.resultFormatingParams.isNotEmpty()) {
                            val resultText = item.getResultTextFromHashMap(arguments.resultTextSelector)

                            // Get all computed arguments from JS
                            val argument =
                                createListOfArgumentsFromFormattingParams(formatingParameters = arguments.resultFormatingParams)

                            if (argument != null) {
                                val formattedTitle =
                                    String.format(resultText, *argument.toTypedArray())

                                item.resultText = formattedTitle
                            }
                        } else {

                            if (item.resultTextsMap.isNotEmpty()) {
                                item.setResultTextFromHashMap(arguments.resultTextSelector)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun flattenJSArray(array: NativeArray): ArrayList<String> {
        val arguments: ArrayList<String> = arrayListOf()
        array.forEach { if (it is ConsString) arguments.add(it.toString()) else arguments.add(it.toString()) }
        val results = array.map { if (it is ConsString) arguments.add(it.toString()) else arguments.add(it.toString()) }
        return arguments
    }

    /**
     * Parses Hashmap From JS to native class structure
     */
    private fun NativeObject.convertJSFormatters(): HashMap<String, QuestionParams> {

        // The outer keys of the JS object are ignored; each value object is keyed by its own qID,
        // and values that are not objects are skipped. Shape: {any: {qID: "q1", titleTexts: "a",
        // tParams: [{type: "number", value: 2.5, maxFractions: 1}]}}.
        val results = HashMap<String, QuestionParams>()

        this.entries.forEach {

            // A non-object value returns from this lambda only, skipping that one entry.
            val question = it.value as? NativeObject ?: return@forEach

            // qID must be a string in every object entry; a missing or non-string one fails the
            // cast, which formatTexts reports.
            val questionId = question[FormattingParamsConst.questionId] as String

            var titleFormatingParams: ArrayList<FormattingParams>? = null

            val tParams = question[FormattingParamsConst.titleFormatingParams] as NativeArray?

            if (tParams != null) {

                // Each tParams element must be an object with a string type. JS numbers arrive as
                // Double, so the fraction bounds are truncated to Int, and 2.0 becomes 2.
                for (param in tParams) {

                    param as NativeObject

                    if (titleFormatingParams == null) {
                        titleFormatingParams = ArrayList()
                    }

                    titleFormatingParams.add(
                        FormattingParams(
                            type = param[FormattingParamsConst.type] as String,
                            value = param[FormattingParamsConst.value],
                            minFractions = (param[FormattingParamsConst.minFractions] as Double?)?.toInt(),
                            maxFractions = (param[FormattingParamsConst.maxFractions] as Double?)?.toInt()
                        )
                    )
                }
            }

            var resultFormatingParams: ArrayList<FormattingParams>? = null

            val rParams = question[FormattingParamsConst.resultFormatingParams] as NativeArray?

            if (rParams != null) {

                for (param in rParams) {

                    param as NativeObject

                    if (resultFormatingParams == null) {
                        resultFormatingParams = ArrayList()
                    }

                    resultFormatingParams.add(
                        FormattingParams(
                            type = param[FormattingParamsConst.type] as String,
                            value = param[FormattingParamsConst.value],
                            minFractions = (param[FormattingParamsConst.minFractions] as Double?)?.toInt(),
                            maxFractions = (param[FormattingParamsConst.maxFractions] as Double?)?.toInt()
                        )
                    )
                }
            }

            // image, titleTexts and resultTexts are optional strings and stay null when absent.
            val image = question[FormattingParamsConst.image] as String?
            val titleText = question[FormattingParamsConst.titleTextSelector] as String?
            val resultText = question[FormattingParamsConst.resultTextSelector] as String?

            results[questionId] =
                QuestionParams(
                    questionId = questionId,
                    image = image,
                    titleTextSelector = titleText,
                    resultTextSelector = resultText,
                    titleFormatingParams = when {
                        // Missing tParams or rParams become empty lists, which resultFormatter
                        // treats as "select a stored text without formatting".
                        titleFormatingParams == null -> arrayListOf()
                        else -> titleFormatingParams
                    },
                    resultFormatingParams = when {
                        resultFormatingParams == null -> arrayListOf()
                        else -> resultFormatingParams
                    }

                )
        }

        return results
    }

    /**
     * Parsed formatting parameters of one item
     */
    data class QuestionParams(
        val questionId: String,
        val image: String?,
        val titleTextSelector: String?,
        val resultTextSelector: String?,
        val titleFormatingParams: ArrayList<FormattingParams>,
        val resultFormatingParams: ArrayList<FormattingParams>,
    ) {
        /**
         * Shows only the selectors and their parameter lists; questionId and image are left out.
         */
        override fun toString(): String {
            return "[\n" + "$titleTextSelector - $titleFormatingParams\n" +
                    "$resultTextSelector - $resultFormatingParams\n]\n"
        }
    }

    /**
     * One format argument: type is the date, string or number constant, value is the raw JS value,
     * and the fraction bounds apply only to numbers.
     */
    data class FormattingParams(
        val type: String,
        val value: Any?,
        val minFractions: Int?,
        val maxFractions: Int?,
    ) {
        /**
         * Shows every field with its value in quotes.
         */
        override fun toString(): String {
            return "(type: '$type', value: '$value', minFractions: '$minFractions', maxFractions: '$maxFractions')"
        }
    }

    /**
     * Property names and type names read from the objects that tool scripts return; they must
     * match the names those scripts use.
     */
    object FormattingParamsConst {

        /**
         * These three are the type values that createListOfArgumentsFromFormattingParams turns
         * into arguments.
         */
        const val date = "date"
        const val string = "string"
        const val number = "number"

        /** Question id of JS scope
         *
         */
        const val questionId = "qID"

        // All params available for title or result
        const val type = "type"
        const val value = "value"
        const val minFractions = "minFractions"
        const val maxFractions = "maxFractions"

        // Text selector from JS dictionary
        const val titleTextSelector = "titleTexts"
        const val resultTextSelector = "resultTexts"

        // Formatting arguments
        const val titleFormatingParams = "tParams"
        const val resultFormatingParams = "rParams"

        // Fixed image
        const val image = "image"

        const val name = "name"

        // ToolExportCalculation values
        const val resultById = "resultById"
        const val result = "result"

        const val subtitle = "subtitle"
        const val title = "title"

        // Result range for result bar
        const val range = "range"
    }

    /**
     * Calls a global JS function by name, with globalScope as both the scope and this.
     */
    fun function(functionName: String, parameters: Array<Any>? = null): Any? {

        val function = try {
            // A missing global, or one that is not a function, fails this cast; the failure is
            // reported and null is returned.
            globalScope[functionName, globalScope] as Function
        } catch (ex: Exception) {
            ToolErrorSubject.getInstance().send(
                ToolErrorEvent(Exception("JS Method '$functionName' does not exist. Parameters: '${parameters?.contentToString()}'"))
            )
            return null
        }

        return try {
            // A null parameter array becomes an empty argument list.
            function.call(rhinoJSContext, globalScope, globalScope, parameters ?: arrayOf())
        } catch (ex: EvaluatorException) {

            ToolErrorSubject.getInstance().send(
                ToolErrorEvent(Exception("Method call '$functionName' error. Parameters: ${parameters?.contentToString()}\n${ex.message}"))
            )

            // After an EvaluatorException the error is reported and Unit is returned instead of
            // null; other Rhino exceptions, such as a JavaScriptException from a script's throw,
            // are not caught here.
            Unit
        }
    }


    fun isJSObjectAvailable(name: String): Boolean {
        // True for any defined global, including one that is not a function.
        return globalScope[name, globalScope] != Scriptable.NOT_FOUND
    }

    /**
     * Entry point after an answer changes; the steps run in a fixed order so that each step reads
     * the state the earlier ones produced.
     */
    fun runJavaScript(questionId: String) {

        viewModel?.model?.let { tool ->

            val questionText = tool.getItem(questionId)

            // The item is written to inputs first, so the action resolver and the visibility
            // functions see the new answer.
            updateJSQuestion(questionText)

            // Action items run their resolver with no extra arguments.
            if (questionText is ActionItemModel) {
                actionResolver(actionResolver = questionText.actionResolver)
            }

            /**
             * Date question passes its value to its action
             */
            if (questionText is DateQuestion) {
                // Date questions pass their value in seconds as the resolver's second argument;
                // the !! requires the date to be set.
                actionResolver(
                    questionText.actionResolver,
                    questionText.localDateTimeInSeconds!!
                )
            }

            /**
             * Re-evaluates section and question visibility
             */
            updateVisibility()

            /**
             * Evaluates score and texts from JS
             * ! Order of calculations is important !
             */
            toolScore()
            formatTexts()

            setExportResultButtonState()
        }
    }

    /**
     * Sets Export report button to enable or disable state
     */
    fun setExportResultButtonState() {
        // Runs only when ut_exportResultsEnabled exists, and any exception from the call or the
        // cast is reported instead of thrown.
        if (isJSObjectAvailable(exportResultsEnabled)) {

            try {
                val enabled = isExportResultsEnabled()

                val viewModel = viewModel ?: return

                // The export control is the item with the fixed id "tool_pdf_report_question";
                // when that item is missing or is not an InfoItemViewModel, nothing changes.
                val infoItem =
                    viewModel.itemViewModelsHashMap["tool_pdf_report_question"] as? InfoItemViewModel

                infoItem?.setIsEnabled(enabled)

            } catch (ex: Exception) {
                ToolErrorSubject.getInstance().send(
                    ToolErrorEvent(Exception("Function '$exportResultsEnabled'. " + "\n Exception: '${ex.message}' \n"))
                )
            }
        }
    }

    /**
     * Reads the tool score from JS: either a number, or an object with
     * "result" (title, subtitle, range, number) and "resultById"
     */
    fun toolScore() {

        // ut_toolScore may return null, a number, or an object with result and resultById.
        val viewModel = viewModel ?: return

        if (isJSObjectAvailable(IJavaScriptable.toolScore)) {

            val score = function(IJavaScriptable.toolScore)

            // A number is stored as the model score; a null leaves the model score unchanged.
            // Either value is passed to the result bar.
            if (score == null || score is Double) {

                if (score != null) {
                    viewModel.model.score = score as Double
                }

                val resultBar = viewModel.resultBarModel
                resultBar?.setScoreJS(score as Double?)
            } else if (score is NativeObject) {
                // In the object form, "result" may hold range, number, title and subtitle, while
                // "resultById" names a result directly.
                val result = score[FormattingParamsConst.result] as NativeObject?
                var resultById = score[FormattingParamsConst.resultById] as String?

                if (TextUtils.isEmpty(resultById)) {
                    // An empty id string counts as no id.
                    resultById = null
                }

                // Result by id takes precedence over result by range
                if (resultById != null) {
                    // A result id takes priority; only without one does result.range choose the
                    // result by index.
                    viewModel.resultBarModel?.setResultFromID(resultById)
                } else if (resultById == null && result != null) {

                    val rangeIndex = result[FormattingParamsConst.range] as Double?

                    viewModel.resultBarModel?.setScoreJS(rangeIndex)
                }

                // Update the displayed score when it differs
                if (result != null) {
                    (result[FormattingParamsConst.number] as Double?)?.let { newScore ->
                        viewModel.model.score = newScore

                        // result.number replaces the model score. The !! requires a resultBarModel
                        // whenever a number is returned.
                        val resultStr = viewModel.resultBarModel?.formatScore(newScore)
                        val displayScore = viewModel.resultBarModel?.formatWithDisplayFormat(
                            resultStr!!
                        )

                        // The result bar's score is set only when its current display differs from
                        // the newly formatted value.
                        if (viewModel.resultBarModel?.getScore() != displayScore) {
                            viewModel.resultBarModel?.setScore(resultStr)
                        }
                    }
                }

                // The result object is read again with a safe cast, so a non-object "result" skips
                // the title and subtitle step.
                val complexResult =
                    score[FormattingParamsConst.result] as? NativeObject

                if (complexResult != null) {

                    val selectedResult = viewModel.resultBarModel?.currentResult

                    // Array values fill the current result's title template; Doubles go through
                    // formatDecimal and the rest through toString. For example, [12.0, "kg"] gives
                    // the arguments formatDecimal(12.0) and "kg".
                    val string = (complexResult[FormattingParamsConst.title] as NativeArray?)

                    if (string != null) {
                        viewModel.resultBarModel?.title =
                            String.format(
                                selectedResult!!.title,
                                *string.map {
                                    when (it) {
                                        is Double -> Formatters.formatDecimal(it)
                                        else -> it.toString()
                                    }
                                }.toTypedArray())
                    }

                    // The subtitle is formatted only when the selected result has a non-empty
                    // subtitle template.
                    if (TextUtils.isEmpty(selectedResult?.subtitle).not()) {

                        val stringSub = (complexResult[FormattingParamsConst.subtitle] as NativeArray?)

                        if (stringSub != null) {
                            viewModel.resultBarModel?.subtitle =
                                String.format(
                                    selectedResult!!.subtitle!!,
                                    *stringSub.map {
                                        when (it) {
                                            is Double -> Formatters.formatDecimal(it)
                                            else -> it.toString()
                                        }
                                    }.toTypedArray())
                        }


                    }
                }
            }

            score.toString()
        }
    }

    /**
     * Names of the global JS functions that tool scripts may define; most steps check first
     * whether their function is present.
     */
    companion object {
        const val actionResolver = "ut_actionResolver"
        const val exportResultsEnabled = "ut_exportResultsEnabled"
        const val formatTexts = "ut_formatTexts"
        const val toolScore = "ut_toolScore"
        const val visibleQuestions = "ut_visibleQuestions"
        const val visibleSections = "ut_visibleSections"
    }
}
