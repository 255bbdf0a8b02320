/*
 * Checks the classification tools' models from end to end. Each test stores the tool's catalogue
 * spec, has ToolModelFactory build the model and casts it to the expected class. It then sets
 * answers by question id, calls calculate() and asserts the score or result against hand-worked
 * points. Boolean questions get "yes" through the yes helper, and segmented ones get an answer id.
 * Several tests then change one answer to show how the outcome follows it. Robolectric supplies
 * the application Context that ToolSpecs.store and the factory both take.
 */
package com.tools.library

import android.content.Context
import com.tools.library.data.model.tool.AbstractToolModel
import com.tools.library.data.model.tool.AntiphospholipidSyndromeModel
import com.tools.library.data.model.tool.DefaultToolModel
import com.tools.library.data.model.tool.Fibromyalgia2016Model
import com.tools.library.data.model.tool.IIMsModel
import com.tools.library.data.model.tool.IgG4RDModel
import com.tools.library.data.model.tool.PeripheralSpAModel
import com.tools.library.data.model.tool.PolymyalgiaRheumaticaModel
import com.tools.library.data.model.tool.PsoriaticArthritisModel
import com.tools.library.data.model.tool.RecurrentFeversCAPSModel
import com.tools.library.data.model.tool.RecurrentFeversFMFModel
import com.tools.library.data.model.tool.RecurrentFeversMKDModel
import com.tools.library.data.model.tool.RecurrentFeversPFAPAModel
import com.tools.library.data.model.tool.RecurrentFeversTRAPSModel
import com.tools.library.data.model.tool.SLE2019Model
import com.tools.library.data.model.tool.SLICCModel
import com.tools.library.data.model.tool.SScCriteriaModel
import com.tools.library.data.model.tool.Sj2016Model
import com.tools.library.data.model.tool.StillFautrelModel
import com.tools.library.data.model.tool.StillYamaguchiModel
import com.tools.library.factory.ToolModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The classification tools' models, each built by the factory from its catalogue spec. */
@RunWith(RobolectricTestRunner::class)
class ClassificationModelsTest {
    /**
     * JUnit creates a new instance of the class for each test method, so each test gets its own
     * Context reference and its own models.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The spec is stored under toolId before getModel is called with the same id. Because T is
     * reified, the cast is checked: a model of another class throws ClassCastException, and a null
     * from getModel fails the cast to the non-null T.
     */
    private inline fun <reified T : AbstractToolModel> model(toolId: String): T {
        ToolSpecs.store(context, toolId, ToolSpecs.fromCatalogue(toolId))
        return ToolModelFactory.getModel(toolId, context, null) as T
    }

    /**
     * Sets the answer id "yes" on each named boolean question in turn; called with no ids it does
     * nothing.
     */
    private fun AbstractToolModel.yes(vararg ids: String) = ids.forEach { getBoolean(it).setAnswerId("yes") }

    /**
     * Answer ids are the spec's own strings, for example "2" for a region, "present" or "absent",
     * or "lessthan", and must match the spec exactly.
     */
    private fun AbstractToolModel.answer(id: String, answerId: String) = getSegmented(id).setAnswerId(answerId)

    @Test
    fun stillYamaguchi() {
        val model = model<StillYamaguchiModel>("StillYamaguchi")
        // Exclusions is answered yes here, and a later "no" flips the outcome.
        model.yes("fever", "leukocytosis", "rash", "soreThroat", "negativeANA", "exclusions")
        model.calculate()
        // 3 major (>= 2) + 2 minor = 5 criteria (>= 5), exclusions ruled out
        assertTrue(model.hasStills())
        // No calculate() follows this change, yet the expected value flips, so hasStills reads the
        // exclusions answer when it is called rather than a value stored by calculate().
        model.exclusions.setAnswerId("no")
        assertFalse(model.hasStills())
    }

    @Test
    fun stillFautrel() {
        val model = model<StillFautrelModel>("StillFautrel")
        model.yes("fever", "arthralgia", "erythema", "rash", "leukocytes")
        model.calculate()
        // 3 major (< 4) but with 2 minor
        assertTrue(model.hasStills())
    }

    @Test
    fun antiphospholipidSyndrome() {
        val model = model<AntiphospholipidSyndromeModel>("AntiphospholipidSyndrome")
        // Two yes answers give a score of 1.0, not 2, so the score here is not a count of the
        // answers.
        model.yes("pregnancyMorbidity", "aCL")
        model.calculate()
        // a clinical criterion (pregnancy morbidity) and a laboratory one (aCL)
        assertEquals(1.0, model.score, 0.0)
    }

    @Test
    fun fibromyalgia() {
        val model = model<Fibromyalgia2016Model>("Fibromyalgia")
        model.yes("condition1", "condition2", "headaches")
        // The answer ids are numeric strings, and the sums in the comment below add them as
        // points.
        model.answer("leftUpperRegion", "2")
        model.answer("rightUpperRegion", "2")
        model.answer("axialRegion", "1")
        model.answer("fatigue", "3")
        model.answer("wakingUnrefreshed", "3")
        model.answer("cognitiveSymptoms", "2")
        model.calculate()
        // WPI 2 + 2 + 1 = 5; SSS 3 + 3 + 2 + 1 (headaches) = 9; score 14; WPI 4-6 with SSS >= 9
        assertEquals(14.0, model.score, 0.0)
        // The result is compared with the model's own constant, so the test holds whatever text
        // that constant carries.
        assertEquals(Fibromyalgia2016Model.CLASSIFIED_AS_FIBROMYALGIA, model.result)
    }

    @Test
    fun iims() {
        val model = model<IIMsModel>("IIMs")
        // The "high" age band is worth 2.2 with a biopsy and 2.1 without, as the two sums below
        // use.
        model.answer("ageOfOnset", "high")
        model.yes("muscleBiopsy", "lowerWeakness", "elevatedLevels", "vacuoles")
        model.calculate()
        // with biopsy: age >= 40 2.2 + proximal lower weakness 0.5 + elevated enzymes 1.4 + rimmed vacuoles 3.1
        assertEquals(7.2, model.score, 1e-9)
        // 1 / (1 + e^(6.49 - 7.2)) = 1 / 1.4916 = 0.670
        assertEquals(67, model.iimProbability())
        // no skin signs, rimmed vacuoles shown and positive
        assertEquals("inclusion body myositis", model.iimSubgroup())

        // Only the biopsy answer changes; the other answers stay set. calculate() must run again
        // for the score and probability to follow.
        model.muscleBiopsy.setAnswerId("no")
        model.calculate()
        // without biopsy (biopsy features hidden): 2.1 + 0.8 + 1.3
        assertEquals(4.2, model.score, 1e-9)
        // 1 / (1 + e^(5.33 - 4.2)) = 1 / 4.0957 = 0.244
        assertEquals(24, model.iimProbability())
        // With the same answers but no biopsy, the subgroup moves from inclusion body myositis to
        // polymyositis.
        assertEquals("polymyositis", model.iimSubgroup())
    }

    @Test
    fun igG4RD() {
        val model = model<IgG4RDModel>("IgG4RD")
        model.yes("entry", "chest", "paravertebral")
        // Histopathology and serum IgG4 are segmented answers set through the model's own
        // properties, while chest and paravertebral are booleans answered through yes.
        model.histopathology.setAnswerId("fibrosis")
        model.serumIgG4.setAnswerId("twoToFive")
        model.calculate()
        // histopathology 13 + serum IgG4 6 + chest max(0, 0, 10) = 29 >= 20, no exclusion
        assertEquals(29.0, model.getInclustionPoints(), 0.0)
        assertTrue(model.isCriteriaMet())
        // Fever is answered after calculate() and no recalculation follows, yet isCriteriaMet
        // turns false, so the check reads the exclusion answers at call time.
        model.yes("fever")
        assertFalse(model.isCriteriaMet())
    }

    @Test
    fun peripheralSpA() {
        val model = model<PeripheralSpAModel>("PeripheralSpA")
        // Three yes answers give a score of 1.0, so the score is not the count of answers.
        model.yes("enthesitis", "ibp", "historySpA")
        model.calculate()
        // no secondary feature, but enthesitis + IBP + family history = 3
        assertEquals(1.0, model.score, 0.0)
    }

    @Test
    fun polymyalgiaRheumatica() {
        val model = model<PolymyalgiaRheumaticaModel>("PolymyalgiaRheumatica")
        model.yes("criterion", "ultrasound", "morningStiffness", "absenceRF", "bothShoulders")
        model.calculate()
        // with ultrasound: morning stiffness 2 + absence of RF/ACPA 2 + both shoulders 1
        assertEquals(5.0, model.score, 0.0)
    }

    @Test
    fun sjogren2016() {
        val model = model<Sj2016Model>("SjS2016")
        // dryMouth adds no points of its own; the score of 4 comes only from anti-SSA and
        // Schirmer.
        model.yes("dryMouth", "antiSSA", "schirmersTest")
        model.calculate()
        // anti-SSA 3 + Schirmer 1 = 4, an inclusion criterion, no exclusion
        assertEquals(4.0, model.score, 0.0)
        assertEquals(Sj2016Model.CLASSIFIED_AS_SJOGREN, model.result)
    }

    @Test
    fun psoriaticArthritis() {
        val model = model<PsoriaticArthritisModel>("PsoriaticArthritis")
        model.yes("currentPsoriasis", "familyHistory", "negativeRF")
        model.calculate()
        // psoriasis counts once at the larger weight: max(2, 1) + negative RF 1
        assertEquals(3.0, model.score, 0.0)
    }

    @Test
    fun recurrentFeversTRAPS() {
        // Each recurrent-fever id maps to its own model class, which the reified cast checks, and
        // each reports its outcome as a result id string.
        val model = model<RecurrentFeversTRAPSModel>("RecurrentFevers+TRAPS")
        model.answer("fever", "seven")
        model.answer("rash", "present")
        model.answer("edema", "present")
        model.answer("stomatitis", "absent")
        model.answer("pharyngotonsillitis", "absent")
        model.calculate()
        // 5 of 7 criteria
        assertEquals("classifiedTRAPS", model.getResultId())
    }

    @Test
    fun recurrentFeversPFAPA() {
        val model = model<RecurrentFeversPFAPAModel>("RecurrentFevers+PFAPA")
        // Seven of the eight questions are answered. The expected classification shows that a
        // single open question does not hold back a result once the count is reached.
        listOf("pharyngotonsillitis", "duration", "lymphadenitis", "periodicity").forEach { model.answer(it, "present") }
        listOf("diarrhoea", "chestPain", "rash").forEach { model.answer(it, "absent") }
        model.calculate()
        // 4 present + 3 absent = 7 of 8, arthritis still open
        assertEquals("classifiedPFAPA", model.getResultId())
    }

    @Test
    fun recurrentFeversMKD() {
        val model = model<RecurrentFeversMKDModel>("RecurrentFevers+MKD")
        // Only two questions are answered, and "answerall" is the id the model returns while the
        // outcome can still change.
        model.answer("age", "lessthan")
        model.answer("GIT", "present")
        model.calculate()
        // 2 < 3, but 2 + 4 still open could reach 3
        assertEquals("answerall", model.getResultId())
    }

    @Test
    fun recurrentFeversFMF() {
        val model = model<RecurrentFeversFMFModel>("RecurrentFevers+FMF")
        // Five questions are answered: one present and four absent.
        model.answer("ethnicity", "present")
        listOf("duration", "chestPain", "abdominalPain", "arthritis").forEach { model.answer(it, "absent") }
        model.calculate()
        // 1 + at most 4 still open = 5 < 6
        assertEquals("notClassifiedFMF", model.getResultId())
    }

    @Test
    fun recurrentFeversCAPS() {
        val model = model<RecurrentFeversCAPSModel>("RecurrentFevers+CAPS")
        model.answer("urticarialRash", "present")
        model.answer("hearingLoss", "present")
        model.calculate()
        // 2 of 5
        assertEquals("classifiedCAPS", model.getResultId())
    }

    @Test
    fun sle2019() {
        val model = model<SLE2019Model>("SLE2019")
        // ANA adds no points to the sum in the comment below.
        model.yes("ANA", "fever", "leukopenia", "thrombocytopenia", "acuteLupus", "c3")
        model.calculate()
        // fever 2 + hematologic max(3, 4) + acute cutaneous lupus 6 + one low complement 3
        assertEquals(15.0, model.score, 0.0)
        assertTrue(model.classifiesAsSLE())
    }

    @Test
    fun slicc() {
        val model = model<SLICCModel>("SLICC")
        model.yes("biopsyProvenLupus", "antiDSDNA")
        model.calculate()
        // only 1 criterion counted, but biopsy-proven nephritis with anti-dsDNA
        assertEquals(1.0, model.score, 0.0)
    }

    @Test
    fun systemicSclerosis() {
        val model = model<SScCriteriaModel>("SSc")
        model.yes("puffyFingers", "sclerodactyl", "raynaudsPhenomenon", "antiTopoisomerase")
        model.calculate()
        // max(puffy fingers 2, sclerodactyly 4) + Raynaud 3 + antibodies 3
        assertEquals(10.0, model.score, 0.0)
    }

    @Test
    fun rheumatoidArthritisSumsTheShownAnswers() {
        // RheumatoidArthritis has no model class of its own, so the factory returns
        // DefaultToolModel, which sums the points of the answers that are shown.
        val model = model<DefaultToolModel>("RheumatoidArthritis")
        model.yes("entry")
        model.answer("joints", "fourToTenSmall")
        model.answer("serology", "lowPositive")
        model.answer("acutePhase", "abnormal")
        model.answer("duration", "short")
        model.calculate()
        // 4-10 small joints 3 + low-positive serology 2 + abnormal CRP/ESR 1 + < 6 weeks 0
        assertEquals(6.0, model.score, 0.0)
        // Only the entry question changes, and the segmented answers stay set. calculate() runs
        // again, and the score drops to 0.
        model.getBoolean("entry").setAnswerId("no")
        model.calculate()
        // the criteria are hidden without the entry criterion
        assertEquals(0.0, model.score, 0.0)
    }
}
