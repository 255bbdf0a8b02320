package com.tools.library

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.tools.library.app.rx_subjects.ToolErrorSubject
import com.tools.library.app.rx_subjects.rx_objects.ToolErrorEvent
import com.tools.library.factory.ToolModelFactory
import com.tools.library.factory.ToolViewModelFactory
import com.tools.library.viewModel.javascript.JavaScriptCoreViewModel
import com.tools.library.viewModel.question.SegmentedQuestionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.javascript.ScriptableObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rx.Subscription

/**
 * The JavaScript tools of the app's set, run by Rhino through JavaScriptCoreViewModel: the model
 * from the factory (catalogue spec), the view model from ToolViewModelFactory, answers through the
 * question view models, and the score, result and visibility the tool's script computes.
 */
@RunWith(RobolectricTestRunner::class)
class JavaScriptToolsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val errors = mutableListOf<ToolErrorEvent>()
    private lateinit var subscription: Subscription

    @Before
    fun collectErrors() {
        subscription = ToolErrorSubject.getInstance().events.subscribe { event -> event?.let { errors.add(it) } }
        // The subject replays every earlier event to a new subscriber.
        errors.clear()
    }

    @After
    fun stopCollecting() = subscription.unsubscribe()

    private fun viewModel(toolId: String, spec: String = ToolSpecs.fromCatalogue(toolId)): JavaScriptCoreViewModel {
        ToolSpecs.store(activity, toolId, spec)
        val model = ToolModelFactory.getModel(toolId, activity, null)!!
        return ToolViewModelFactory.getViewModel(toolId, activity, model, null) as JavaScriptCoreViewModel
    }

    /** Picks an answer as the question's radio buttons do. */
    private fun JavaScriptCoreViewModel.answer(questionId: String, answerId: String) {
        val question = itemViewModelsHashMap[questionId] as SegmentedQuestionViewModel
        question.setAnswer(answerId)
        question.answerChangedListener.onAnswerChanged(questionId)
    }

    private fun JavaScriptCoreViewModel.yes(vararg questionIds: String) = questionIds.forEach { answer(it, "yes") }

    private fun JavaScriptCoreViewModel.hidden(questionId: String) = itemViewModelsHashMap[questionId]!!.isHidden()

    private val JavaScriptCoreViewModel.resultId get() = resultBarModel!!.id

    @Test
    fun scriptComputesTheScore() {
        val ibp = viewModel("IBP")
        assertEquals("noIBP", ibp.resultId)

        ibp.yes("ageAtOnset", "insidiousOnset", "exerciseImprovement", "nightPain")
        // 4 of 5 parameters: inflammatory back pain
        assertEquals(4.0, ibp.model.score!!, 0.0)
        assertEquals("ibp", ibp.resultId)
        assertEquals("Inflammatory back pain", ibp.resultBarModel!!.title)
        assertEquals("4", ibp.resultBarModel!!.getScore())

        ibp.answer("nightPain", "no")
        assertEquals(3.0, ibp.model.score!!, 0.0)
        assertEquals("noIBP", ibp.resultId)
        assertTrue(errors.toString(), errors.isEmpty())
    }

    @Test
    fun anAnswerHidesAndShowsQuestions() {
        val mctd = viewModel("MCTDCriteria")
        // The clinical criteria are asked once anti-RNP is positive.
        assertTrue(mctd.hidden("synovitis"))
        assertFalse(mctd.getVisibleViewModels().any { it.getId() == "synovitis" })

        mctd.answer("antiRNP", "yes")
        assertFalse(mctd.hidden("synovitis"))
        assertTrue(mctd.getVisibleViewModels().any { it.getId() == "synovitis" })
        mctd.yes("handEdema", "raynaud", "synovitis")
        assertEquals("mctd", mctd.resultId)

        // Hiding the clinical criteria again clears their answers.
        mctd.answer("antiRNP", "no")
        assertTrue(mctd.hidden("synovitis"))
        assertNull(mctd.model.getSegmented("synovitis").answerId)
        assertEquals("notMCTD", mctd.resultId)
        assertTrue(errors.toString(), errors.isEmpty())
    }

    @Test
    fun brokenScriptsReachToolErrorSubject() {
        // A spec whose jsFileName names another tool's script: its visibleQuestions names
        // questions this tool does not have.
        val spec = JsonParser.parseString(ToolSpecs.fromCatalogue("IBP")).asJsonObject
        spec.addProperty("jsFileName", "SSSQ")
        viewModel("IBP", spec.toString())
        assertTrue(errors.toString(), errors.any { it.showCorruptToolDialog && "No question with id 'dryEyes'" in it.throwable.message!! })

        // A script whose ut_toolScore is not a function.
        errors.clear()
        val ibp = viewModel("IBP")
        ScriptableObject.putProperty(ibp.globalScope, "ut_toolScore", "not a function")
        ibp.yes("ageAtOnset")
        assertTrue(errors.toString(), errors.any { it.showCorruptToolDialog && "JS Method 'ut_toolScore' does not exist" in it.throwable.message!! })
    }

    @Test
    fun eachToolComputesItsHandWorkedResult() {
        // 2 ocular + 1 oral symptom: screening positive
        viewModel("SSSQ").run {
            yes("dryEyes", "tearSubstitutes", "frequentDrink")
            assertEquals(3.0, model.score!!, 0.0)
            assertEquals("positive", resultId)
        }
        // 4 of 10: PAN (>= 3)
        viewModel("PANCriteria1990").run {
            yes("weightLoss", "livedo", "hepatitisB", "biopsy")
            assertEquals(4.0, model.score!!, 0.0)
            assertEquals("pan", resultId)
        }
        // 3 tender sites of 6
        viewModel("LeedsEnthesitisIndex").run {
            yes("lateralEpicondyleLeft", "achillesLeft", "achillesRight")
            assertEquals(3.0, model.score!!, 0.0)
            assertEquals("enthesitis", resultId)
        }
        viewModel("IBP").run {
            yes("ageAtOnset", "insidiousOnset", "exerciseImprovement", "noRestImprovement", "nightPain")
            assertEquals(5.0, model.score!!, 0.0)
            assertEquals("ibp", resultId)
        }
        // Anti-RNP with oedema of the hands, Raynaud's and acrosclerosis only: not MCTD until
        // myositis is added.
        viewModel("MCTDCriteria").run {
            answer("antiRNP", "yes")
            yes("handEdema", "raynaud", "acrosclerosis")
            assertEquals("notMCTD", resultId)
            yes("myositis")
            assertEquals("mctd", resultId)
        }
        // Both major criteria and 2 minor ones, but both clinical: not iMCD until a laboratory
        // one; an exclusion rules it out again.
        viewModel("IMCDDiagnosis").run {
            yes("histopathology", "lymphNodes", "constitutional", "fluidAccumulation")
            assertEquals("notIMCD", resultId)
            yes("anemia")
            assertEquals("imcd", resultId)
            yes("autoimmune")
            assertEquals("notIMCD", resultId)
        }
        assertTrue(errors.toString(), errors.isEmpty())
    }
}
