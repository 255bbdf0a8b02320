/*
 * Checks score rules of the tool models and of a result bar directly, without a screen. Each test
 * stores a tool's catalogue spec, gets its model from ToolModelFactory, sets answers on the
 * question objects and calls calculate before reading score. The result-bar test instead gives
 * scores straight to a result bar built from the ESSDAI spec.
 */
package com.tools.library

import android.content.Context
import com.tools.library.data.model.tool.ASDASModel
import com.tools.library.data.model.tool.AbstractToolModel
import com.tools.library.data.model.tool.ESSPRIModel
import com.tools.library.factory.ToolModelFactory
import com.tools.library.utils.ToolJsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules the tool models share, shown through the disease-activity tools of the catalogue. */
@RunWith(RobolectricTestRunner::class)
class ToolModelRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun model(toolId: String): AbstractToolModel {
        // The spec is stored first so the library finds it under toolId when getModel builds the
        // model.
        ToolSpecs.store(context, toolId, ToolSpecs.fromCatalogue(toolId))
        // The !! turns a missing model into a test failure.
        return ToolModelFactory.getModel(toolId, context, null)!!
    }

    @Test
    fun aHiddenQuestionLeavesTheDefaultScore() {
        val model = model("FiveFactorScore")
        model.getSegmented("diagnosis").setAnswerId("gpa")
        model.getBoolean("age").setAnswerId("yes")
        model.getBoolean("ent").setAnswerId("no")
        model.calculate()
        // age > 65 (1) + no ENT manifestations in GPA (1)
        assertEquals(2.0, model.score, 0.0)

        // Only the diagnosis changes and the ENT answer stays "no", yet the score drops from 2 to
        // 1, leaving just the age point.
        model.getSegmented("diagnosis").setAnswerId("mpa")
        model.calculate()
        // The ENT question only applies to GPA/EGPA: hidden, its answer no longer counts
        assertTrue(model.getBoolean("ent").isHidden)
        assertEquals(1.0, model.score, 0.0)
    }

    @Test
    fun anUnansweredSegmentedQuestionAddsNothing() {
        val model = model("SLEDAI")
        model.getBoolean("seizure").setAnswerId("yes")
        model.getBoolean("vasculitis").setAnswerId("no")
        model.calculate()
        // Only seizure (8) counts; the 22 unanswered items, whose first answer ("yes") is worth 1-8, add 0
        assertFalse(model.getBoolean("psychosis").isAnswered)
        assertEquals(8.0, model.score, 0.0)
    }

    @Test
    fun aNumberOutsideItsRangeReadsAsUnanswered() {
        val model = model("ESSPRI") as ESSPRIModel
        model.dryness.value = 12.0
        model.fatigue.value = 6.0
        model.limbPain.value = 8.0
        model.calculate()
        // 12 is above the 0-10 scale: no value, so the model gives its "answer all" -1
        assertNull(model.dryness.value)
        assertEquals(-1.0, model.score, 0.0)

        model.dryness.value = 10.0
        model.calculate()
        // The maximum itself is valid: (10 + 6 + 8) / 3
        assertEquals(8.0, model.score, 1e-9)
    }

    @Test
    fun asdasCrpGivesTheSameScoreInMgPerDl() {
        val model = model("ASDAS") as ASDASModel
        model.spinalPain.value = 4.0
        model.morningDuration.value = 3.0
        model.pga.value = 5.0
        model.peripheralArthritis.value = 2.0
        // The raw sum is 2.6872, but 2.69 is expected within 1e-9, so the model rounds the score
        // to two decimals.
        model.crp.value = 9.0
        model.calculate()
        // 0.121*4 + 0.058*3 + 0.11*5 + 0.073*2 + 0.579*ln(9 + 1) = 0.484 + 0.174 + 0.55 + 0.146 + 1.3332 = 2.6872
        assertEquals(2.69, model.score, 1e-9)

        // 0.9 mg/dL is 9 mg/L (1 mg/dL = 10 mg/L), so the same 2.69 comes back only if the model
        // converts to mg/L before taking ln(CRP + 1).
        model.crp.setCurrentUnitType("mg/dL")
        model.crp.value = 0.9
        model.calculate()
        assertEquals(2.69, model.score, 1e-9)
    }

    @Test
    fun aResultRangeStartsExactlyAtItsPointsFrom() {
        ToolSpecs.store(context, "ESSDAI", ToolSpecs.fromCatalogue("ESSDAI"))
        val resultBar = ToolJsonParser.instantiateResultBar(context, "ESSDAI")!!
        // pointsFrom is inclusive: exactly 5 already reads moderate while 4.99 stays low, and 14
        // lies in the high range.
        resultBar.setScore(5.0)
        assertEquals("moderate", resultBar.id)
        resultBar.setScore(4.99)
        assertEquals("low", resultBar.id)
        resultBar.setScore(14.0)
        assertEquals("high", resultBar.id)
    }
}
