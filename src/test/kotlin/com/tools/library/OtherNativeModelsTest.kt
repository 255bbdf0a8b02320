/*
 * Checks that factory-built score models for several tools give the expected scores, result texts
 * and visibility for answers set in code. Each test passes a minimal JSON spec to
 * OtherNativeSpecs.model. That method stores the spec with ToolSpecs.store under the tool id, then
 * calls ToolModelFactory.getModel and casts the result to the expected class. The store has to
 * come first, because ToolModelFactoryTest shows the factory gives null for a tool without a
 * stored spec. The other OtherNativeSpecs helpers only join JSON fragments into text. Each test
 * then sets values or answer ids, calls calculate and reads score, result texts or isHidden.
 */
package com.tools.library

import android.content.Context
import com.tools.library.data.model.tool.EyeballPasiModel2
import com.tools.library.data.model.tool.LCTNMClassificationModel
import com.tools.library.data.model.tool.MaggicModel
import com.tools.library.data.model.tool.NRSforADModel
import com.tools.library.data.model.tool.OsteoporosisSCOREModel
import com.tools.library.data.model.tool.SCORADModel
import com.tools.library.data.model.tool.SKVTERiskInternalMedicineModel
import com.tools.library.data.model.tool.SKVTERiskSurgicalModel
import com.tools.library.data.model.tool.ToolFrameworkNumberModel
import com.tools.library.data.model.tool.ToolFrameworkTestModel
import com.tools.library.OtherNativeSpecs.answers
import com.tools.library.OtherNativeSpecs.dropdown
import com.tools.library.OtherNativeSpecs.item
import com.tools.library.OtherNativeSpecs.regular
import com.tools.library.OtherNativeSpecs.section
import com.tools.library.OtherNativeSpecs.texts
import com.tools.library.OtherNativeSpecs.yesNo
import com.tools.library.factory.ToolModelFactory
import com.tools.library.utils.StringUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/**
 * Score models of tools outside the app's own tool set, each built by the factory from a small
 * inline spec holding only the items the model reads (titles repeat the ids).
 */
@RunWith(RobolectricTestRunner::class)
class OtherNativeModelsTest {
    /**
     * Every spec is stored through this context, and every model is built with it.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun maggicAddsBmiPointsToTheAnswers() {
        // These fragments carry no braces, because item appends each extra field verbatim inside
        // the question object. Each one ties an age or blood-pressure dropdown to one
        // ejection-fraction band, so only the matching trio of dropdowns is visible.
        val lowEf = """"visibleOn":[{"id":"ejectionFraction","answers":["25to29"]}]"""
        val midEf = """"visibleOn":[{"id":"ejectionFraction","answers":["30to34","35to39"]}]"""
        val highEf = """"visibleOn":[{"id":"ejectionFraction","answers":["ge40"]}]"""
        // Each dropdown lists only the answers the test picks, next to the placeholder that
        // dropdown() adds. bmiResult opens on its "empty" text until weight and height give a BMI.
        val m = model<MaggicModel>("Maggic", section("s",
            item("number", "weight"), item("number", "height"),
            item("result", "bmiResult", texts("resultTexts", "regular" to "BMI %s", "empty" to "BMI"), "\"defaultResult\":\"empty\""),
            dropdown("ejectionFraction", "25to29" to 5, "ge40" to 0),
            dropdown("ageLow", "lt55" to 0, "65to69" to 4, extra = lowEf),
            dropdown("ageMid", "lt55" to 0, "65to69" to 6, extra = midEf),
            dropdown("ageHigh", "lt55" to 0, "65to69" to 7, extra = highEf),
            dropdown("bloodPressureLow", "120to129" to 3, extra = lowEf),
            dropdown("bloodPressureMid", "120to129" to 1, extra = midEf),
            dropdown("bloodPressureHigh", "120to129" to 1, extra = highEf),
            dropdown("creatinine", "110to129" to 2), dropdown("nyha", "III" to 6),
            item("segmented", "gender", answers("male" to 1, "female" to 0)),
            item("boolean", "smoker"), item("boolean", "diabetic", "\"points\":3"),
            item("boolean", "copd", "\"points\":2"), item("boolean", "heartFailure", "\"points\":2"),
            item("boolean", "betaBlocker", answers("yes" to 0, "no" to 3)),
            item("boolean", "ace", answers("yes" to 0, "no" to 1))))

        // The expected BMI of 22.9 treats these as kilograms and centimetres, because 70 / 1.75² ≈
        // 22.9.
        m.weight.value = 70.0
        m.height.value = 175.0
        m.ejectionFraction.setAnswerId("25to29")
        m.ageLow.setAnswerId("65to69")
        m.bloodPressureLow.setAnswerId("120to129")
        m.creatinine.setAnswerId("110to129")
        m.nyha.setAnswerId("III")
        m.gender.setAnswerId("male")
        // diabetic, copd and heartFailure take their yes points from a plain "points" field.
        // betaBlocker and ace list points per answer instead, which is why answering "no" to ace
        // adds 1.
        m.diabetic.setAnswerId("yes")
        m.heartFailure.setAnswerId("yes")
        m.betaBlocker.setAnswerId("yes")
        m.ace.setAnswerId("no")
        // calculate runs once, after every answer is set. score is only read after that.
        m.calculate()

        // EF 25-29 % 5 + age 65-69 at EF < 30 % 4 + SBP 120-129 at EF < 30 % 3
        // + BMI 70 / 1.75² = 22.9 (20-25) 3 + creatinine 110-129 2 + NYHA III 6 + male 1
        // + diabetes 3 + heart failure ≥ 18 months 2 + beta blocker taken 0 + no ACEi/ARB 1
        // (smoker and COPD unanswered count 0) = 30
        assertEquals(30.0, m.score, 1e-9)
        // ageHigh is visible only for EF "ge40", so the 25to29 answer must hide it.
        assertTrue(m.ageHigh.isHidden)
    }

    @Test
    fun osteoporosisScoreTakesDecadesAndPounds() {
        // The weight item offers kg and lb, but no unit is chosen. The expected total still treats
        // 70 as kilograms.
        val m = model<OsteoporosisSCOREModel>("OsteoporosisSCORE", section("s",
            item("number", "age"),
            item("number", "weight", """"units":[{"id":"kg","title":"kg"},{"id":"lb","title":"lb"}]"""),
            item("segmented", "race", answers("black" to 0, "other" to 5)),
            yesNo("ra", 4), yesNo("hip", 4), yesNo("wrist", 4), yesNo("rib", 4),
            item("segmented", "estrogen", answers("never" to 1, "ever" to 0))))

        m.age.value = 67.0
        m.weight.value = 70.0
        m.race.setAnswerId("other")
        m.ra.setAnswerId("no")
        m.hip.setAnswerId("no")
        // yesNo gives each boolean 4 points for yes, so this wrist answer is the only fracture
        // that counts.
        m.wrist.setAnswerId("yes")
        m.rib.setAnswerId("no")
        m.estrogen.setAnswerId("never")
        m.calculate()

        // 3 × 6 whole decades = 18; 70 kg = 154.3 lb → −15; not black 5; wrist fracture 4;
        // never estrogen 1: 18 − 15 + 5 + 4 + 1 = 13
        assertEquals(13.0, m.score, 1e-9)
    }

    @Test
    fun skvteSurgicalAddsAgeBmiOperationAndRisks() {
        // VTEHistory sits in a section of its own and has no typed property, so the test reaches
        // it through getBoolean by id.
        val m = model<SKVTERiskSurgicalModel>("SKVTERisk+Surgical",
            section("s", item("number", "yearOfBirth"), item("result", "age", regular("Age %s")),
                item("number", "weight"), item("number", "height"), item("result", "bmiResult", regular("BMI %s")),
                dropdown("operationType", "minor" to 0, "major" to 1)),
            section("vteSection", item("boolean", "VTEHistory")),
            section("resultSection", item("result", "answerAll", regular("Answer all")),
                item("result", "result4", regular("High risk, %s points"))))

        // Pinning currentDate makes the age derived from yearOfBirth the same on any day the test
        // runs.
        m.currentDate = LocalDate.of(2024, 6, 1)
        m.yearOfBirth.value = 1959.0
        m.weight.value = 100.0
        m.height.value = 180.0
        m.operationType.setAnswerId("major")
        m.getBoolean("VTEHistory").setAnswerId("yes")
        m.calculate()

        // age 2024 − 1959 = 65 (> 60) 2 + BMI 100 / 1.8² = 30.9 (> 30) 1 + major operation 1
        // + previous VTE 1 = 5
        assertEquals(5.0, m.sumOfPoints()!!, 1e-9)
        // The expected text is built with the same StringUtil.formatDecimal call that fills %s.
        // The check therefore holds whatever way 5.0 is rendered.
        assertEquals("High risk, ${StringUtil.formatDecimal(5.0)} points", m.result4.result)
    }

    @Test
    fun skvteInternalMedicineLowRiskGoesToResult2() {
        // The layout matches the surgical spec without operationType. Both result2 and result4 are
        // present, so the test can check that a low total lands in result2.
        val m = model<SKVTERiskInternalMedicineModel>("SKVTERisk+InternalMedicine",
            section("s", item("number", "yearOfBirth"), item("result", "age", regular("Age %s")),
                item("number", "weight"), item("number", "height"), item("result", "bmiResult", regular("BMI %s"))),
            section("vteSection", item("boolean", "malignancy")),
            section("resultSection", item("result", "answerAll", regular("Answer all")),
                item("result", "result2", regular("Low risk, %s points")),
                item("result", "result4", regular("High risk, %s points"))))

        // 2024 − 1980 gives the age of 44 that the expected single point rests on.
        m.currentDate = LocalDate.of(2024, 6, 1)
        m.yearOfBirth.value = 1980.0
        m.weight.value = 70.0
        m.height.value = 175.0
        m.getBoolean("malignancy").setAnswerId("no")
        m.calculate()

        // age 44 (40-60) 1 + BMI 22.9 (≤ 30) 0 + no malignancy 0 = 1, written into result2
        assertEquals(1.0, m.sumOfPoints()!!, 1e-9)
        assertEquals("Low risk, ${StringUtil.formatDecimal(1.0)} points", m.result2.result)
    }

    @Test
    fun nrsForAdNeedsBothRatings() {
        // Both ratings come from dropdown(), so each one opens on its placeholder answer.
        val m = model<NRSforADModel>("NRSforAD", section("s",
            dropdown("itch", "5" to 5), dropdown("sleeplessness", "3" to 3)))

        m.itch.setAnswerId("5")
        m.calculate()
        // sleeplessness still on its placeholder: −1
        assertEquals(-1.0, m.score, 1e-9)
        // The same model is answered further and recalculated without being rebuilt.
        m.sleeplessness.setAnswerId("3")
        m.calculate()
        assertEquals(0.0, m.score, 1e-9)
    }

    @Test
    fun scoradWeighsAreaIntensityAndSymptoms() {
        // Points may be fractional: answers takes Number, so 4.5 goes into the JSON as written.
        // Each area answer scores 0, 4.5 or 9, and each intensity grade scores 0 to 3.
        val part = answers("none" to 0, "half" to 4.5, "all" to 9)
        val grade = answers("0" to 0, "1" to 1, "2" to 2, "3" to 3)
        // The spread operator turns each mapped list into vararg items: eight body areas and six
        // intensity signs.
        val m = model<SCORADModel>("SCORAD", section("s",
            item("segmented", "age", answers("more2" to 0, "less2" to 0)),
            *listOf("headNeck", "upperLeft", "upperRight", "lowerLeft", "lowerRight", "trunk", "back", "genitals")
                .map { item("segmented", it, part) }.toTypedArray(),
            *listOf("erythema", "edema", "oozing", "excoriation", "lichenification", "dryness")
                .map { item("segmented", it, grade) }.toTypedArray(),
            dropdown("itch", "5" to 5), dropdown("sleeplessness", "3" to 3),
            item("text", "answerAll"),
            item("result", "mild", regular("Mild, SCORAD %s")),
            item("result", "moderate", regular("Moderate, SCORAD %s")),
            item("result", "severe", regular("Severe, SCORAD %s")),
            item("toolLink", "scoradLinkQuestion")))

        // Both age answers carry 0 points in this spec.
        m.age.setAnswerId("more2")
        // Each loop destructures question–answer-id pairs and answers them in turn.
        for ((q, a) in listOf(m.headNeck to "all", m.upperLeft to "half", m.upperRight to "half", m.lowerLeft to "none",
                m.lowerRight to "none", m.trunk to "all", m.back to "all", m.genitals to "none")) q.setAnswerId(a)
        for ((q, a) in listOf(m.erythema to "2", m.edema to "1", m.oozing to "0", m.excoriation to "1",
                m.lichenification to "2", m.dryness to "1")) q.setAnswerId(a)
        m.itch.setAnswerId("5")
        m.sleeplessness.setAnswerId("3")
        m.calculate()

        // area 9 + 4.5 + 4.5 + 0 + 0 + 9 + 9 + 0 = 36; intensity 2+1+0+1+2+1 = 7; symptoms 5 + 3 = 8
        // SCORAD = 36/5 + 7·7/2 + 8 = 7.2 + 24.5 + 8 = 39.7 → moderate (25-50)
        assertSame(m.moderate, m.currentResult)
        assertEquals("Moderate, SCORAD ${StringUtil.formatDecimal(39.7)}", m.moderate.result)
    }

    @Test
    fun lungCancerTnmStagesT2bN0M0() {
        // Every answer here carries 0 points, so the stage can only come from the chosen answer
        // ids.
        val m = model<LCTNMClassificationModel>("LCTNMClassification", section("s",
            dropdown("primaryTumor", "T1" to 0, "T2" to 0), dropdown("T1subgroups", "T1a" to 0),
            dropdown("T2subgroups", "T2a" to 0, "T2b" to 0), dropdown("lymphNodes", "N0" to 0, "N1" to 0),
            dropdown("metastasis", "M0" to 0, "M1a" to 0),
            item("result", "alwaysHiddenFormattingQuestion")))

        m.primaryTumor.setAnswerId("T2")
        m.T2subgroups.setAnswerId("T2b")
        m.lymphNodes.setAnswerId("N0")
        m.metastasis.setAnswerId("M0")
        m.calculate()

        // TNM 8th edition: T2b (> 4-5 cm) N0 M0 is stage IIA
        assertEquals("stage2a", m.getResultId())
        // The spec gives the subgroup dropdowns no visibleOn. Showing T2subgroups and hiding
        // T1subgroups for a T2 tumour therefore comes from the model itself.
        assertTrue(m.T1subgroups.isHidden)
        assertFalse(m.T2subgroups.isHidden)
    }

    @Test
    fun eyeballPasiCase1Score() {
        // The area answers are written as raw JSON because their titles differ from their ids, and
        // answers() always uses the id as the title.
        val area = """"answers":[{"id":"0","title":"0 %","points":0},{"id":"1","title":"1-9 %","points":1},{"id":"2","title":"10-29 %","points":2}]"""
        val redness = answers("none" to 0, "slight" to 1)
        // The scaling and thickness sections are empty, and functionSwitch is left unanswered.
        val m = model<EyeballPasiModel2>("EyeballPASI+Case1",
            section("case", item("segmented", "functionSwitch", answers("firstAnswer" to 0, "secondAnswer" to 0))),
            section("area", item("dropdown", "trunkArea", area), item("dropdown", "armsArea", area),
                item("dropdown", "legsArea", area)),
            section("redness", item("segmented", "trunkRedness", redness), item("segmented", "armsRedness", redness),
                item("segmented", "legsRedness", redness)),
            section("scaling"), section("thickness"))

        // These items have no typed properties here, so they are answered through the id-based
        // getters.
        for (id in listOf("trunkArea", "armsArea", "legsArea")) m.getDropdown(id).setAnswerId("2")
        for (id in listOf("trunkRedness", "armsRedness", "legsRedness")) m.getSegmented(id).setAnswerId("slight")
        m.calculate()

        // case 1 adds 1 + 1 (scaling, thickness) to each redness:
        // legs (1+2)·(2·0.4) + trunk (1+2)·(2·0.3) + arms (1+2)·(2·0.2) = 2.4 + 1.8 + 1.2 = 5.4
        assertEquals(5.4, m.score!!, 1e-9)
        // case 1 expects area index 2 and redness index 1 everywhere
        assertEquals(6, m.numberOfCorrectAnswers)
    }

    @Test
    fun toolFrameworkTestPicksTheTimelineBand() {
        // One band list serves both as timeline titles and as result texts, keyed by band id.
        val bands = arrayOf("below50" to "below 50", "50-100" to "50 to 100", "above100" to "above 100")
        // The timeline id is spelt "timelinQuestion1" both here and in the getTimeline lookup
        // below, so the two must stay identical.
        val m = model<ToolFrameworkTestModel>("ToolFrameworkTest", section("s",
            item("segmented", "q1", answers("a" to 40, "b" to 80)),
            item("segmented", "q2", answers("a" to 20, "b" to 40)),
            item("result", "resultQuestion1", texts("resultTexts", "default" to "result", "above100" to "over"),
                "\"defaultResult\":\"default\""),
            item("timeline", "timelinQuestion1", texts("titleTexts", *bands), texts("resultTexts", *bands))))

        m.getSegmented("q1").setAnswerId("a")
        m.getSegmented("q2").setAnswerId("a")
        m.calculate()

        // 40 + 20 = 60, in the 50-100 band
        assertEquals(60.0, m.score, 1e-9)
        // The title comes from the titleTexts entry of the band that holds the score.
        assertEquals("50 to 100", m.getTimeline("timelinQuestion1").title)
    }

    @Test
    fun toolFrameworkNumberShowsNumber2Above15000() {
        // The tool id is "ToolFrameworkNumberTest", not the class name. The spec is stored and
        // fetched under that id.
        val m = model<ToolFrameworkNumberModel>("ToolFrameworkNumberTest", section("s",
            item("number", "number1"), item("number", "number2")))

        // number2 is left empty. Only number1 drives the score and the visibility.
        m.number1.value = 20000.0
        m.calculate()

        // the score is number1 itself; 20000 > 15000 shows number2
        assertEquals(20000.0, m.score, 1e-9)
        assertFalse(m.number2.isHidden)
    }

    /**
     * T is reified so the cast inside OtherNativeSpecs.model checks the real class. The test's own
     * context is passed on to it.
     */
    private inline fun <reified T> model(toolId: String, vararg sections: String): T =
        OtherNativeSpecs.model(context, toolId, *sections)
}

/** Builds the small inline specs of OtherNativeModelsTest and OtherNativeDateModelsTest. */
internal object OtherNativeSpecs {
    /**
     * The function is inline with a reified T, so `as T` checks the model class. A missing model
     * or a model of another class fails the test at the cast.
     */
    inline fun <reified T> model(context: Context, toolId: String, vararg sections: String): T {
        // The tool id and the section fragments are inserted without escaping, so they must not
        // contain quotes or other JSON syntax.
        ToolSpecs.store(context, toolId, """{"toolID":"$toolId","sections":[${sections.joinToString(",")}]}""")
        return ToolModelFactory.getModel(toolId, context, null) as T
    }

    /**
     * The items are already JSON objects and are only joined with commas.
     */
    fun section(id: String, vararg items: String) = """{"id":"$id","questions":[${items.joinToString(",")}]}"""

    /**
     * The title always repeats the id. Extra fields are appended verbatim, so each one must be a
     * complete "key":value pair.
     */
    fun item(type: String, id: String, vararg fields: String) =
        (listOf("\"type\":\"$type\"", "\"id\":\"$id\"", "\"title\":\"$id\"") + fields).joinToString(",", "{", "}")

    /** "answers" with each id as its title. */
    fun answers(vararg a: Pair<String, Number>) =
        a.joinToString(",", "\"answers\":[", "]") { (id, points) -> """{"id":"$id","title":"$id","points":$points}""" }

    /**
     * Only the points field is given; which answer it applies to is left to the model.
     */
    fun yesNo(id: String, yesPoints: Int) = item("boolean", id, "\"points\":$yesPoints")

    /** A dropdown opening on a "placeholder" answer. */
    fun dropdown(id: String, vararg a: Pair<String, Number>, extra: String? = null) =
        item("dropdown", id, *listOfNotNull("\"hasPlaceholderAnswer\":true", answers("placeholder" to 0, *a), extra).toTypedArray())

    /**
     * The result is a JSON object, under the given name, that maps each key to its string.
     */
    fun texts(name: String, vararg t: Pair<String, String>) =
        t.joinToString(",", "\"$name\":{", "}") { (k, v) -> "\"$k\":\"$v\"" }

    /** A result whose default text is this one. */
    fun regular(text: String) = texts("resultTexts", "regular" to text) + ",\"defaultResult\":\"regular\""
}
