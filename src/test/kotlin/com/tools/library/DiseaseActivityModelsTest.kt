/*
 * Checks the disease-activity models, each built by ToolModelFactory from its stored catalogue
 * spec and cast to its class. Tests set number questions through value, segmented ones through
 * setAnswerId and input units through setCurrentUnitType. They then call calculate() and compare
 * the score with a hand-worked formula. A 1e-9 tolerance is used where the formula gives
 * fractions. Some tests also check which questions the chosen variant hides.
 */
package com.tools.library

import android.content.Context
import com.tools.library.data.model.tool.ASDASModel
import com.tools.library.data.model.tool.AbstractToolModel
import com.tools.library.data.model.tool.BASDAIModel
import com.tools.library.data.model.tool.BVASModel
import com.tools.library.data.model.tool.CDAISDAIModel
import com.tools.library.data.model.tool.DAPSA28Model
import com.tools.library.data.model.tool.DAPSAModel
import com.tools.library.data.model.tool.DefaultToolModel
import com.tools.library.data.model.tool.ESSPRIModel
import com.tools.library.data.model.tool.PASIModel
import com.tools.library.factory.ToolModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The models of the app's disease-activity tools, each built through the factory from its catalogue spec. */
@RunWith(RobolectricTestRunner::class)
class DiseaseActivityModelsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * This follows the same store, getModel and checked-cast path as the classification tests. A
     * model of another class, or a null, fails the cast.
     */
    private inline fun <reified T : AbstractToolModel> model(toolId: String): T {
        ToolSpecs.store(context, toolId, ToolSpecs.fromCatalogue(toolId))
        return ToolModelFactory.getModel(toolId, context, null) as T
    }

    @Test
    fun asdasEsr() {
        val model = model<ASDASModel>("ASDAS")
        // Choosing "esr" selects the ESR form of the formula.
        model.type.setAnswerId("esr")
        model.spinalPain.value = 4.0
        model.morningDuration.value = 3.0
        model.pga.value = 5.0
        model.peripheralArthritis.value = 2.0
        model.esr.value = 16.0
        // The raw sum is 2.432, but the expected value is 2.43 at a 1e-9 tolerance, so the model
        // stores the score rounded to two decimals.
        model.calculate()
        // 0.079*4 + 0.069*3 + 0.113*5 + 0.086*2 + 0.293*sqrt(16) = 0.316 + 0.207 + 0.565 + 0.172 + 1.172 = 2.432
        assertEquals(2.43, model.score, 1e-9)
        // With ESR chosen, the CRP question is hidden, so only one acute-phase value enters the
        // formula.
        assertTrue(model.crp.isHidden)
    }

    @Test
    fun basdai() {
        val model = model<BASDAIModel>("BASDAI")
        model.fatigue.value = 4.0
        model.spinalPain.value = 6.0
        model.peripheralArthritis.value = 2.0
        model.enthesitis.value = 3.0
        model.intensityStiffness.value = 5.0
        model.calculate()
        // With durationStiffness still unset, calculate() leaves the score at -1 instead of a
        // partial mean.
        assertEquals(-1.0, model.score, 0.0)
        // Setting the last item and recalculating gives the full score.
        model.durationStiffness.value = 7.0
        model.calculate()
        // (4 + 6 + 2 + 3 + (5 + 7) / 2) / 5 = 21 / 5
        assertEquals(4.2, model.score, 1e-9)
    }

    @Test
    fun bvasCapsEachOrganGroupByPersistence() {
        val model = model<BVASModel>("BVAS")
        model.fever.setAnswerId("yes")
        model.weightLoss.setAnswerId("yes")
        model.peritonitis.setAnswerId("yes")
        model.bloodyDiarrhoea.setAnswerId("yes")
        model.serumCreatinine.setAnswerId("cr250")
        model.calculate()
        // New or worse: general 2 + 2 = 4, capped at 3; abdominal 9 + 9 = 18, capped at 9;
        // renal: creatinine 250-499 = 5. 3 + 9 + 5 = 17
        assertEquals(17.0, model.score, 1e-9)

        // The "persistent" answer switches the item weights and the group caps, and isPersistent
        // reflects that answer.
        model.abnormalities.setAnswerId("persistent")
        model.calculate()
        // Persistent: general 2 + 2 = 4, capped at 2; abdominal 3 + 3 = 6, capped at 4;
        // creatinine keeps its answer's 5. 2 + 4 + 5 = 11
        assertTrue(model.isPersistent)
        assertEquals(11.0, model.score, 1e-9)
    }

    @Test
    fun dapsaTakesCrpInMgPerDl() {
        val model = model<DAPSAModel>("DAPSA")
        model.tjc.value = 5.0
        model.sjc.value = 3.0
        model.pp.value = 4.0
        model.ptga.value = 6.0
        model.crp.value = 25.0
        model.calculate()
        // 5 + 3 + 4 + 6 + 25 mg/L / 10 = 20.5
        assertEquals(20.5, model.score, 1e-9)

        // The unit is switched before the new value is entered. Because the score matches the cm
        // case, the model converts mm to cm by dividing by 10.
        model.pp.setCurrentUnitType("mm")
        model.pp.value = 40.0
        model.calculate()
        // 40 mm of pain counts as 4 cm
        assertEquals(20.5, model.score, 1e-9)
    }

    @Test
    fun dapsa28WeighsJointCountsAndScalesUnits() {
        val model = model<DAPSA28Model>("DAPSA28")
        // pp is set to mm before any value, so 50 is read as mm, while ptga stays in its default
        // cm.
        model.pp.setCurrentUnitType("mm")
        model.tjc.value = 2.0
        model.sjc.value = 1.0
        model.pp.value = 50.0
        model.ptga.value = 4.0
        model.crp.value = 12.0
        model.calculate()
        // 1.6*2 + 1.6*1 + 0.1*50 mm + 4 cm + 0.1*12 mg/L = 3.2 + 1.6 + 5 + 4 + 1.2
        assertEquals(15.0, model.score, 1e-9)
    }

    @Test
    fun esspriIsTheMeanOfItsThreeItems() {
        val model = model<ESSPRIModel>("ESSPRI")
        model.dryness.value = 5.0
        model.fatigue.value = 6.0
        model.limbPain.value = 8.0
        // The exact mean is 6.333..., but 6.33 is expected at 1e-9, so this score is also rounded
        // to two decimals.
        model.calculate()
        // (5 + 6 + 8) / 3 = 6.333...
        assertEquals(6.33, model.score, 1e-9)
    }

    @Test
    fun pasiWeighsTheRegions() {
        val model = model<PASIModel>("PASI")
        model.headArea.setAnswerId("a2")
        model.headRedness.setAnswerId("moderate")
        model.headThickness.setAnswerId("moderate")
        model.headScaling.setAnswerId("moderate")
        // The arms and trunk are left unanswered, and the total is just the head and legs terms.
        model.legsArea.setAnswerId("a3")
        model.legsRedness.setAnswerId("severe")
        model.legsThickness.setAnswerId("moderate")
        model.legsScaling.setAnswerId("slight")
        model.calculate()
        // head 2 * (2 + 2 + 2) * 0.1 = 1.2; legs 3 * (3 + 2 + 1) * 0.4 = 7.2; arms and trunk at 0
        assertEquals(8.4, model.score, 1e-9)
    }

    @Test
    fun sdaiAddsCrpAndCdaiLeavesItOut() {
        val model = model<CDAISDAIModel>("CDAISDAI")
        // PGA is entered in mm while EGA stays in cm, so the formula divides only the PGA value by
        // 10.
        model.pga.setCurrentUnitType("mm")
        model.tjc28.value = 4.0
        model.sjc28.value = 3.0
        model.pga.value = 45.0
        model.ega.value = 2.0
        model.crp.value = 2.0
        // activity is not set yet, and the expected 15.5 includes CRP, so the default variant is
        // SDAI.
        model.calculate()
        // SDAI: 4 + 3 + 2 mg/dL + 45 mm / 10 + 2 cm = 15.5
        assertEquals(15.5, model.score, 1e-9)

        // Switching to "cdai" drops CRP from the sum and hides its question. All other answers
        // stay as they were.
        model.activity.setAnswerId("cdai")
        model.calculate()
        // CDAI: 4 + 3 + 4.5 + 2 = 13.5
        assertEquals(13.5, model.score, 1e-9)
        assertTrue(model.crp.isHidden)
    }

    @Test
    fun essdaiSumsTheWeightedDomainsInTheDefaultModel() {
        // ESSDAI has no class of its own and is scored by DefaultToolModel from the spec alone.
        val model = model<DefaultToolModel>("ESSDAI")
        model.getSegmented("glandular").setAnswerId("moderate")
        model.getSegmented("articular").setAnswerId("low")
        model.getSegmented("pulmonary").setAnswerId("moderate")
        model.getSegmented("biological").setAnswerId("moderate")
        model.calculate()
        // glandular 2*2 + articular 2*1 + pulmonary 5*2 + biological 1*2 = 4 + 2 + 10 + 2
        assertEquals(18.0, model.score, 0.0)
        // renal is left unanswered and adds nothing, and isAnswered stays false for it.
        assertFalse(model.getSegmented("renal").isAnswered)
    }
}
