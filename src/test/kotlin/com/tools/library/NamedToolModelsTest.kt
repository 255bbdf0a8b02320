/*
 * Robolectric tests that build each score or look-up model from a small inline JSON spec, fill in
 * answers, run calculate() and check the score, result text, hidden flags or table items against
 * hand-worked numbers. Every test goes through model(), which stores the spec under the tool id
 * before asking the factory for the model, so the store always happens before getModel. The
 * private builders return raw JSON text and are nested inside one another: answers go into
 * questions, questions into sections, and sections into the tool spec. Nothing is escaped, so ids
 * and titles passed to them must not contain quotes or backslashes.
 */
package com.tools.library

import android.content.Context
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.tool.BFIModel
import com.tools.library.data.model.tool.CATModel
import com.tools.library.data.model.tool.EDDGrowthCurvesModel
import com.tools.library.data.model.tool.EDDGrowthCurvesModelEN
import com.tools.library.data.model.tool.EDDPregnancyWeeksModel
import com.tools.library.data.model.tool.EDSSModel
import com.tools.library.data.model.tool.GRACEModel
import com.tools.library.data.model.tool.GlaucomaModel
import com.tools.library.data.model.tool.LungCancerGPADSGPAModel
import com.tools.library.data.model.tool.LungCancerGPALungmolGPAModel
import com.tools.library.data.model.tool.MSPrescriptionRestrictionsCZ_RRMS
import com.tools.library.data.model.tool.MeldModel
import com.tools.library.data.model.tool.MoodDisorderQuestionnaireModel
import com.tools.library.data.model.tool.NRS2002Model
import com.tools.library.data.model.tool.PESIModel
import com.tools.library.data.model.tool.PHQ9Model
import com.tools.library.data.model.tool.PulmonaryHypertensionOtherSigns
import com.tools.library.data.model.tool.SOFAModel
import com.tools.library.data.model.tool.TysabriPMLRiskModel
import com.tools.library.factory.ToolModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** The scores, indices and look-ups that have a model class of their own (not the app's own tool set). */
@RunWith(RobolectricTestRunner::class)
class NamedToolModelsTest {
    /**
     * The application context from Robolectric, shared by the spec store and the factory in
     * model().
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * T is erased at run time, so the cast below cannot be checked here; a wrong type only fails
     * with ClassCastException where the result is assigned to a typed val.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> model(toolId: String, vararg sections: String): T {
        // Sections are joined with commas inside the array, so calling with no sections stores
        // "sections":[]; an earlier spec stored under the same id is replaced only if
        // ToolSpecs.store overwrites it.
        ToolSpecs.store(context, toolId, """{"toolID":"$toolId","sections":[${sections.joinToString(",")}]}""")
        // The model comes from the factory rather than a constructor, so the test exercises the
        // same lookup by tool id that the library uses.
        return ToolModelFactory.getModel(toolId, context, null) as T
    }

    /**
     * The headerTitle key is left out entirely when header is null; with header = "Final
     * screening" the text gains "headerTitle":"Final screening", just before the questions array.
     */
    private fun section(id: String, vararg items: String, header: String? = null) =
        """{"id":"$id",${header?.let { "\"headerTitle\":\"$it\"," } ?: ""}"questions":[${items.joinToString(",")}]}"""
    /**
     * An answer object; points is a Number so fractional weights such as 4.5 or 0.5 are written as
     * they are, and it defaults to 0 for answers whose points the model never adds.
     */
    private fun a(id: String, title: String, points: Number = 0) = """{"id":"$id","title":"$title","points":$points}"""
    /**
     * A segmented question whose answers are already-built answer JSON strings from a().
     */
    private fun seg(id: String, title: String, vararg answers: String) =
        """{"type":"segmented","id":"$id","title":"$title","answers":[${answers.joinToString(",")}]}"""
    /**
     * A dropdown question; the tests that set placeholder = true also put a "choose" or
     * "placeholder" answer first in the list.
     */
    private fun drop(id: String, title: String, vararg answers: String, placeholder: Boolean = false) =
        """{"type":"dropdown","id":"$id","title":"$title","hasPlaceholderAnswer":$placeholder,"answers":[${answers.joinToString(",")}]}"""
    /**
     * The extra text is spliced straight after the title with no separator, so it must begin with
     * a comma, as the range and units strings in the tests do.
     */
    private fun num(id: String, title: String, more: String = "") = """{"type":"number","id":"$id","title":"$title"$more}"""
    /**
     * A boolean question carrying the points of a "yes"; GRACE passes 39, 28 and 14, while the
     * default of 1 suits the tests that only count answers.
     */
    private fun yesNo(id: String, title: String, points: Number = 1) = """{"type":"boolean","id":"$id","title":"$title","points":$points}"""
    private fun text(id: String, title: String) = """{"type":"text","id":"$id","title":"$title"}"""
    /**
     * defaultResult is always "regular", so a template meant to be shown by default must sit under
     * that key; the default texts of "{}" give the result no templates at all.
     */
    private fun result(id: String, texts: String = "{}") = """{"type":"result","id":"$id","resultTexts":$texts,"defaultResult":"regular"}"""
    private fun measurement(id: String, title: String) = """{"type":"measurement","id":"$id","title":"$title"}"""
    /**
     * Tables start hidden with two items per row and take the header names as their first items;
     * the growth-curve tests expect that header pair followed by centile and value pairs, and
     * expect the table shown after calculate().
     */
    private fun table(id: String, vararg header: String) =
        """{"type":"table","id":"$id","title":"","isHidden":true,"itemsPerRow":2,"items":[${header.joinToString(",") { "\"$it\"" }}]}"""
    /**
     * Each grade n becomes an answer with id, title and points all equal to n, so 0..5 yields six
     * answers "0" to "5" worth 0 to 5 points.
     */
    private fun grades(id: String, title: String, range: IntRange) =
        seg(id, title, *range.map { a("$it", "$it", it) }.toTypedArray())
    /**
     * A yes/no segmented question with separately chosen points for each answer; both default to
     * 0, so the outcome then rests on the answer ids alone.
     */
    private fun yesNoSeg(id: String, title: String, yes: Number = 0, no: Number = 0) =
        seg(id, title, a("yes", "Yes", yes), a("no", "No", no))

    /**
     * The three number questions share a 0–100 range; the values are written straight into them
     * and the mean is rounded.
     */
    @Test
    fun bfiIsTheMeanOfItsThreeScales() {
        // Starts with a comma so num() can splice it after the title.
        val range = ""","minValue":0,"maxValue":100"""
        val m: BFIModel = model("BFI", section("main",
            num("easeOfDefecation", "Ease of defecation", range),
            num("bowelEvacuation", "Feeling of incomplete bowel evacuation", range),
            num("constipation", "Personal judgement of constipation", range)))
        m.easeOfDefecation.value = 30.0
        m.bowelEvacuation.value = 61.0
        m.constipation.value = 45.0
        m.calculate()
        // (30 + 61 + 45) / 3 = 45.33, to one decimal
        assertEquals(45.3, m.score, 1e-9)
    }

    /**
     * Eight segmented items of grades 0–5; the score is read back as a plain total.
     */
    @Test
    fun catSumsItsEightItems() {
        val ids = listOf("cough", "musuc", "tightChest", "breathless", "activities", "lungCondition", "sleep", "energy")
        val m: CATModel = model("CAT", section("main", *ids.map { grades(it, it, 0..5) }.toTypedArray()))
        // Values go in by position in m.questions; since the score is a plain sum, the result does
        // not depend on how that list is ordered, only on it holding at least these eight items.
        listOf(2, 3, 1, 4, 2, 0, 5, 3).forEachIndexed { i, points -> m.questions[i].value = points.toDouble() }
        m.calculate()
        // 2 + 3 + 1 + 4 + 2 + 0 + 5 + 3
        assertEquals(20.0, m.score, 1e-9)
    }

    /**
     * Ambulation has only two answers here (0 and 4.5), and each of the eight functional systems
     * is a dropdown of grades 0–5 whose points equal the grade.
     */
    @Test
    fun edssFromTwoFunctionalSystemsAtGradeTwo() {
        val fs = listOf("pyramidal", "cerebellar", "brainstem", "sensory", "bowelBladder", "visual", "mental", "other")
        val m: EDSSModel = model("EDSS", section("main",
            drop("ambulation", "Ambulation", a("a0", "Fully ambulatory", 0), a("a45", "Walks 300 m without aid or rest", 4.5)),
            *fs.map { drop(it, it, *(0..5).map { g -> a("$g", "Grade $g", g) }.toTypedArray()) }.toTypedArray(),
            result("edssResult", """{"regular":"EDSS %s (ambulation %s, functional systems %s)","undefined":"not defined"}"""),
            result("undefinedWarning"), result("fssHigherWarning")))
        // Only two systems get a value; the rest stay unset.
        m.pyramidal.value = 2.0
        m.cerebellar.value = 2.0
        m.calculate()
        // two systems at grade 2, the others 0 -> 2.5; ambulation 0 keeps it (below the 3.5 cap)
        assertEquals("EDSS 2.5 (ambulation 0, functional systems 2.5)", m.edssResult.result)
        // With these inputs the warning item stays hidden after calculate().
        assertTrue(m.fssHigherWarning.isHidden)
    }

    /**
     * Age, heart rate, blood pressure and creatinine enter as numbers, while the boolean findings
     * and the Killip dropdown carry their points in the spec.
     */
    @Test
    fun graceAddsItsBandsAndRoundsOnce() {
        val m: GRACEModel = model("GRACE", section("main",
            num("age", "Age"), num("heartRate", "Heart rate"), num("systolicBP", "Systolic blood pressure"),
            num("creatinine", "Creatinine", ""","units":[{"id":"\u00B5mol/L","title":"µmol/L"},{"id":"mg/dL","title":"mg/dL"}]"""),
            yesNo("cardiacArrest", "Cardiac arrest at admission", 39), yesNo("STDeviation", "ST-segment deviation", 28),
            yesNo("elevatedEnzymes", "Elevated cardiac enzymes", 14),
            drop("killipClass", "Killip class", a("I", "I", 0), a("II", "II", 20), a("III", "III", 39), a("IV", "IV", 59))))
        m.age.value = 60.0
        m.heartRate.value = 72.0
        m.systolicBP.value = 125.0
        m.creatinine.value = 115.0
        // Booleans are answered by the ids "yes" and "no"; cardiac arrest answered "no" adds none
        // of its 39 points.
        m.cardiacArrest.setAnswerId("no")
        m.STDeviation.setAnswerId("yes")
        m.elevatedEnzymes.setAnswerId("yes")
        m.calculate()
        // age 36 + 5*1.8 = 45; HR 0.3*2 = 0.6; SBP 27 - 0.3*5 = 25.5; creatinine 115/88.4 = 1.3009 mg/dL
        // -> 8 + 10*0.1009 = 9.009; + 0 + 28 + 14 + Killip I 0 = 122.109 -> 122
        assertEquals(122.0, m.score, 1e-9)

        // the bands join up: HR 150–199 rises 0.24 a beat to the flat 34 at 200, SBP 130–139 falls 0.4 a mmHg to 20 at 140
        m.heartRate.value = 170.0
        m.systolicBP.value = 135.0
        m.calculate()
        // 45 + (22 + 20*0.24 = 26.8) + (24 - 0.4*5 = 22) + 9.009 + 28 + 14 = 144.809 -> 145
        assertEquals(145.0, m.score, 1e-9)
    }

    /**
     * Four result sections, resultGPA1 to resultGPA4, each holding one "GPA %s" result; the GPA
     * tests check which of them receives the score and is shown.
     */
    private fun gpaSections() = (1..4).map { section("resultGPA$it", result("gpa$it", """{"regular":"GPA %s"}""")) }.toTypedArray()

    @Test
    fun dsGpaBandsTheSumOfItsFourItems() {
        // Each answer's points hold its weight, so the model's total is the sum of the four chosen
        // answers.
        val m: LungCancerGPADSGPAModel = model("LungCancerGPA+DS-GPA",
            section("main",
                seg("age", "Age", a("under50", "Under 50", 1), a("50to60", "50–60", 0.5), a("over60", "Over 60", 0)),
                seg("performanceStatus", "Karnofsky performance status", a("kps90", "90–100", 1.5), a("kps70", "70–80", 1), a("kps0", "Under 70", 0)),
                seg("metastases", "Extracranial metastases", a("absent", "Absent", 1), a("present", "Present", 0)),
                seg("brainMetastases", "Number of brain metastases", a("one", "1", 1), a("twoThree", "2–3", 0.5), a("more", "More than 3", 0))),
            section("resultSection", text("answerAll", "Answer all questions")), *gpaSections())
        m.age.setAnswerId("50to60")
        m.performanceStatus.setAnswerId("kps90")
        m.metastases.setAnswerId("present")
        m.brainMetastases.setAnswerId("twoThree")
        m.calculate()
        // 0.5 + 1.5 + 0 + 0.5 = 2.5 -> band 2.5–3.0
        assertEquals("GPA 2.5", m.gpa3.result)
        // The section itself must be visible, not just its result filled in.
        assertEquals(false, m.resultGPA3.isHidden)
    }

    @Test
    fun lungMolGpaAddsTheGeneStatus() {
        // flatMap gives eight text items in pairs, middleSurvival1 and middleSurvivalNot1 up to
        // the pair for band 4.
        val texts = (1..4).flatMap { listOf(text("middleSurvival$it", "Median survival"), text("middleSurvivalNot$it", "Median survival")) }
        val m: LungCancerGPALungmolGPAModel = model("LungCancerGPA+Lung-molGPA",
            section("main",
                seg("age", "Age", a("under70", "Under 70", 0.5), a("over70", "70 or over", 0)),
                seg("performanceStatus", "Karnofsky performance status", a("kps90", "90–100", 1), a("kps80", "80", 0.5), a("kps70", "70 or less", 0)),
                seg("metastases", "Extracranial metastases", a("absent", "Absent", 1), a("present", "Present", 0)),
                seg("brainMetastases", "Number of brain metastases", a("oneToFour", "1–4", 0.5), a("more", "More than 4", 0)),
                seg("EGFR-ALK", "EGFR or ALK alteration", a("positive", "Positive", 1), a("negative", "Negative or unknown", 0))),
            section("resultSection", text("answerAll", "Answer all questions"), *texts.toTypedArray()), *gpaSections())
        m.age.setAnswerId("under70")
        m.performanceStatus.setAnswerId("kps80")
        m.metastases.setAnswerId("absent")
        m.brainMetastases.setAnswerId("oneToFour")
        // The spec id is "EGFR-ALK" with a hyphen, while the model property has an underscore.
        m.EGFR_ALK.setAnswerId("positive")
        m.calculate()
        // 0.5 + 0.5 + 1 + 0.5 + 1 = 3.5 -> band 3.5–4.0
        assertEquals("GPA 3.5", m.gpa4.result)
        assertEquals(false, m.resultGPA4.isHidden)
    }

    /**
     * Every answer here keeps the default 0 points, so which texts show depends only on the chosen
     * answer ids.
     */
    @Test
    fun msRestrictionsShowTheFirstLineDrugs() {
        val m: MSPrescriptionRestrictionsCZ_RRMS = model("MSPrescriptionRestrictionsCZ+RRMS",
            section("inputSection",
                seg("EDSS", "EDSS", a("lessFourFive", "Under 4.5"), a("fourFive", "4.5"), a("five", "5.0"), a("fiveFive", "5.5"), a("moreFiveFive", "Over 5.5")),
                yesNoSeg("activeForm", "Active form of RRMS"),
                seg("relapseQuantity", "Relapses in the last year", a("lessTwo", "Fewer than 2"), a("two", "2"), a("moreTwo", "More than 2")),
                yesNoSeg("relapseQuality", "Severe relapse"),
                yesNoSeg("MRILesions", "New or enlarging MRI lesions"),
                yesNoSeg("firstLine", "Failure of first-line treatment")),
            section("outputSection", text("answerAll", "Answer all questions"), text("avonex", "Interferon beta-1a"),
                text("tysabri", "Natalizumab"), text("noDrugs", "No drug is reimbursed")))
        // Each answer is set through getSegmented by id, so the order of the map entries does not
        // matter.
        mapOf("EDSS" to "fourFive", "activeForm" to "yes", "relapseQuantity" to "two", "relapseQuality" to "no",
            "MRILesions" to "no", "firstLine" to "no").forEach { (id, answer) -> m.getSegmented(id).setAnswerId(answer) }
        m.calculate()
        // active form, EDSS 4.5 and 2 relapses -> first-line drugs; no MRI activity or failed first line -> no natalizumab
        assertFalse(m.getText("avonex").isHidden)
        assertTrue(m.getText("tysabri").isHidden)
        assertTrue(m.getText("noDrugs").isHidden)
        // All six questions are answered, so the answer-all prompt stays hidden.
        assertTrue(m.getText("answerAll").isHidden)
    }

    /**
     * mg/dL is listed first this time, and the values are given in mg/dL; dialysis is left
     * unanswered.
     */
    @Test
    fun meldFromMgPerDl() {
        val units = ""","units":[{"id":"mg/dL","title":"mg/dL"},{"id":"\u00B5mol/L","title":"µmol/L"}]"""
        val m: MeldModel = model("MELD", section("main", yesNo("dialysis", "Dialysis twice in the past week"),
            num("creatinine", "Creatinine", units), num("bilirubin", "Bilirubin", units), num("inr", "INR")))
        m.getNumber("creatinine").value = 2.0
        m.getNumber("bilirubin").value = 2.0
        m.getNumber("inr").value = 1.5
        m.calculate()
        // 3.78*ln(34.2/17.1) + 11.2*ln(1.5) + 9.57*ln(176.8/88.4) + 6.43 = 2.620 + 4.541 + 6.633 + 6.43 = 20.22 -> 20
        assertEquals(20.0, m.score, 1e-9)
    }

    @Test
    fun mdqIsPositiveWithSevenSymptomsAtOnceAndProblems() {
        // answers carry 1 point where they speak against a positive screen
        val symptoms = listOf("feelHyper", "irratable", "selfConfident", "sleep", "talkative", "thoughts", "distracted",
            "energy", "active", "social", "sex", "foolish", "spending")
        val m: MoodDisorderQuestionnaireModel = model("MoodDisorderQuestionnaire",
            section("main", *symptoms.map { yesNoSeg(it, it, 0, 1) }.toTypedArray()),
            section("samePeriodSection", yesNoSeg("samePeriod", "Several of these at the same time", 0, 1)),
            section("problemsSection", drop("bipolarProblems", "How much of a problem", a("choose", "Choose", 0),
                a("none", "No problem", 1), a("minor", "Minor problem", 1), a("moderate", "Moderate problem", 0),
                a("serious", "Serious problem", 0), placeholder = true)),
            section("relativesSection", yesNoSeg("relatives", "Relatives with bipolar illness")),
            section("bipolarSection", yesNoSeg("bipolar", "Diagnosed with bipolar disorder")),
            section("results", result("negative"), result("positive")))
        // Every one of the 13 symptoms is answered "yes", worth 0 points each.
        symptoms.forEach { m.getSegmented(it).setAnswerId("yes") }
        m.samePeriod.setAnswerId("yes")
        // "moderate" carries 0 points, unlike "none" and "minor".
        m.bipolarProblems.setAnswerId("moderate")
        m.relatives.setAnswerId("no")
        m.bipolar.setAnswerId("no")
        m.calculate()
        // 13 yes (0 against), same period (0), moderate problem (0): nothing against, all answered -> positive
        assertFalse(m.positive.isHidden)
        assertTrue(m.negative.isHidden)
    }

    /**
     * The final screening section gets a header; weight and height feed the BMI shown in
     * bmiResult.
     */
    @Test
    fun nrs2002AddsNutritionDiseaseAndAge() {
        val m: NRS2002Model = model("NRS2002",
            section("main", num("weight", "Weight"), num("height", "Height"),
                result("bmiResult", """{"regular":"BMI %s kg/m²"}"""),
                yesNo("weightLoss", "Weight loss in the last 3 months"), yesNo("reducedIntake", "Reduced food intake in the last week"),
                yesNo("severeIllness", "Severely ill")),
            section("finalScreening",
                drop("weightLossSeverity", "Weight loss", a("none", "None", 0), a("w3", "> 5% in 3 months", 1),
                    a("w2", "> 5% in 2 months", 2), a("w1", "> 5% in 1 month", 3)),
                seg("reducedIntakeSeverity", "Food intake of normal requirement", a("normal", "Normal", 0),
                    a("i50", "50–75%", 1), a("i25", "25–50%", 2), a("i0", "0–25%", 3)),
                yesNo("generalStateLow", "Impaired general condition"), yesNo("generalStateMedium", "Impaired general condition"),
                yesNo("age", "Age 70 or over"),
                drop("illnessSeverity", "Severity of disease", a("none", "None", 0), a("mild", "Mild", 1),
                    a("moderate", "Moderate", 2), a("severe", "Severe", 3)), header = "Final screening"))
        // Height is in centimetres (175 gives 1.75 m in the BMI); generalStateLow and the
        // weight-loss severity are left unanswered.
        m.getNumber("weight").value = 60.0
        m.getNumber("height").value = 175.0
        m.getBoolean("weightLoss").setAnswerId("no")
        m.getBoolean("reducedIntake").setAnswerId("yes")
        m.getBoolean("severeIllness").setAnswerId("no")
        m.getSegmented("reducedIntakeSeverity").setAnswerId("i50")
        m.getBoolean("generalStateMedium").setAnswerId("yes")
        m.getBoolean("age").setAnswerId("yes")
        m.getDropdown("illnessSeverity").setAnswerId("mild")
        m.calculate()
        // BMI 60 / 1.75² = 19.59 (18.5–20.5, impaired condition -> 2); max(0, 2, intake 1) = 2, + disease 1 + age 1 = 4
        assertEquals("BMI 19.59 kg/m²", m.getResult("bmiResult").result)
        assertEquals(4.0, m.score, 1e-9)
    }

    /**
     * Age itself counts as points, added to the points of the sex answer and of each finding
     * answered "yes".
     */
    @Test
    fun pesiAddsAgeAndThePointsOfItsFindings() {
        val m: PESIModel = model("PESI", section("main", num("age", "Age", ""","minValue":18,"maxValue":120"""),
            seg("sex", "Sex", a("female", "Female", 0), a("male", "Male", 10)),
            yesNo("cancer", "History of cancer", 30), yesNo("heartRate", "Heart rate ≥ 110/min", 20),
            yesNo("oxygenSaturation", "Arterial oxygen saturation < 90%", 20)))
        m.age.value = 70.0
        m.sex.setAnswerId("male")
        m.getBoolean("cancer").setAnswerId("yes")
        m.getBoolean("heartRate").setAnswerId("yes")
        // Oxygen saturation is left unanswered and adds nothing to the total.
        m.calculate()
        // 70 years + male 10 + cancer 30 + heart rate 20 = 130 (class V)
        assertEquals(130.0, m.score, 1e-9)
    }

    /**
     * Each of the nine items is a dropdown with a placeholder "choose" first and answer ids "0" to
     * "3" worth the same number of points.
     */
    @Test
    fun phq9SumsItsNineItems() {
        val items = listOf("noInterest", "depressed", "sleep", "tiredness", "appetite", "failure", "concentration",
            "movementIssues", "deathThoughts")
        val frequency = arrayOf(a("choose", "Choose", 0), a("0", "Not at all", 0), a("1", "Several days", 1),
            a("2", "More than half the days", 2), a("3", "Nearly every day", 3))
        val m: PHQ9Model = model("PHQ9",
            section("main", *items.map { drop(it, it, *frequency, placeholder = true) }.toTypedArray()),
            section("problemsSection", drop("problemsDifficulty", "How difficult have these problems made things",
                a("choose", "Choose"), a("not", "Not difficult at all"), a("very", "Very difficult", 3), placeholder = true)),
            section("answerAllSection", text("answerAll", "Answer all questions")),
            section("resultsSection", result("result11"), result("result12"), result("result2",
                """{"regular":"%s points: %s","minimal":"minimal","mild":"mild","moderate":"moderate","moderateSevere":"moderately severe","severe":"severe"}""")))
        // The answer id is the digit itself, so each listed number is both the choice and its
        // points.
        listOf(1, 2, 1, 0, 3, 1, 2, 0, 1).forEachIndexed { i, answer -> m.getDropdown(items[i]).setAnswerId("$answer") }
        // calculate() runs once before and once after problemsDifficulty gets its 3-point answer,
        // so the asserts see the state after a recalculation.
        m.calculate()
        m.getDropdown("problemsDifficulty").setAnswerId("very")
        m.calculate()
        // 1 + 2 + 1 + 0 + 3 + 1 + 2 + 0 + 1 = 11 -> moderate (10–14), at or above 10; the difficulty question adds nothing
        assertEquals("11 points: moderate", m.result2Question.result)
        assertFalse(m.result11Question.isHidden)
        assertTrue(m.result12Question.isHidden)
    }

    /**
     * Seven boolean echo signs worth 1 each; the score counts categories, not single signs.
     */
    @Test
    fun pulmonaryHypertensionNeedsSignsFromTwoCategories() {
        val m: PulmonaryHypertensionOtherSigns = model("PulmonaryHypertension+OtherSigns", section("main",
            yesNo("sizeRatio", "RV/LV basal diameter ratio > 1.0"), yesNo("IVS", "Flattening of the interventricular septum"),
            yesNo("RVOT", "RV outflow acceleration time < 105 ms or midsystolic notching"),
            yesNo("diastolicSpeed", "Early diastolic pulmonary regurgitation velocity > 2.2 m/s"),
            yesNo("pulmoArtery", "Pulmonary artery diameter > 25 mm"),
            yesNo("venaCava", "Inferior vena cava > 21 mm with decreased inspiratory collapse"),
            yesNo("rightAtrium", "Right atrial area > 18 cm²")))
        m.sizeRatio.setAnswerId("yes")
        // The spec id is "IVS" while the property is ivs.
        m.ivs.setAnswerId("yes")
        m.pulmoArtery.setAnswerId("yes")
        m.calculate()
        // ventricles (ratio, septum: counted once) + pulmonary artery = 2 categories -> 1
        assertEquals(1.0, m.score, 1e-9)
    }

    /**
     * PaO2 can be given in mmHg or kPa; the other five organs are dropdowns with only a 0 and a 1
     * point answer.
     */
    @Test
    fun sofaConvertsKiloPascalForTheRatio() {
        val m: SOFAModel = model("SOFA", section("main",
            num("pao2", "PaO2", ""","units":[{"id":"mmHg","title":"mmHg"},{"id":"kPa","title":"kPa"}]"""),
            num("fio2", "FiO2 (%)", ""","minValue":21,"maxValue":100"""), yesNo("respiratorySupport", "Mechanical ventilation"),
            drop("platelets", "Platelets (×10³/µL)", a("p0", "≥ 150", 0), a("p1", "100–149", 1)),
            drop("bilirubin", "Bilirubin (mg/dL)", a("b0", "< 1.2", 0), a("b1", "1.2–1.9", 1)),
            drop("hypotension", "Hypotension", a("h0", "None", 0), a("h1", "MAP < 70 mmHg", 1)),
            drop("gcs", "Glasgow coma scale", a("g0", "15", 0), a("g1", "13–14", 1)),
            drop("creatinine", "Creatinine (mg/dL)", a("c0", "< 1.2", 0), a("c1", "1.2–1.9", 1))))
        // The unit is switched to kPa before the value is written.
        m.pao2.setCurrentUnitType("kPa")
        m.pao2.value = 12.0
        m.fio2.value = 40.0
        // Each of the five organ dropdowns gets the value 1.0 directly, so together they add 5.
        listOf(m.platelets, m.bilirubin, m.hypotension, m.gcs, m.creatinine).forEach { it.value = 1.0 }
        m.calculate()
        // 12 kPa * 7.500617 = 90.0 mmHg; 90.0 / 40 * 100 = 225 (200–300) -> 2; + 5 * 1 = 7
        assertEquals(7.0, m.score, 1e-9)
    }

    /**
     * Only two answers besides the placeholder are listed for each dropdown, enough to reach one
     * table cell.
     */
    @Test
    fun tysabriLooksUpTheRiskForIndexAndYears() {
        val m: TysabriPMLRiskModel = model("TysabriPMLRisk", section("main",
            drop("jcv", "Anti-JCV antibody status", a("placeholder", "Choose"), a("positiveMedium", "Positive, index 0.9–1.5"),
                a("negative", "Negative"), placeholder = true),
            drop("years", "Duration of treatment", a("placeholder", "Choose"), a("one", "1–12 months"),
                a("three", "25–36 months"), placeholder = true),
            text("answerAll", "Answer all questions"),
            result("probabilityLow", """{"regular":"%s per 1000 patients"}"""), result("probabilityMedium"), result("probabilityHigh")))
        m.jcv.setAnswerId("positiveMedium")
        m.years.setAnswerId("three")
        m.calculate()
        // index 0.9–1.5 for 25–36 months -> 0.8 per 1000, the middle band (0.6–1.0)
        assertEquals("0.8 per 1000 patients", m.probabilityMedium.result)
        assertFalse(m.probabilityMedium.isHidden)
    }

    /**
     * Four measurements plus a choice of visual-field index; only the chosen index's measurement
     * is filled in.
     */
    @Test
    fun glaucomaAddsFivePointBands() {
        val m: GlaucomaModel = model("GlaucomaRisk", section("main",
            num("age", "Age", ""","minValue":30,"maxValue":100"""),
            measurement("untreatedPressure", "Untreated intraocular pressure (mmHg)"),
            measurement("cornealThickness", "Central corneal thickness (µm)"), measurement("verticalCup", "Vertical cup-to-disc ratio"),
            seg("patternStandard", "Visual field index", a("humphrey", "Humphrey PSD"), a("octopus", "Octopus LV")),
            measurement("humphrey", "Pattern standard deviation (dB)"), measurement("octopus", "Loss variance (dB²)")))
        m.age.value = 60.0
        m.untreatedPressure.value = 25.0
        m.cornealThickness.value = 540.0
        m.verticalCup.value = 0.45
        // With "humphrey" chosen, the octopus measurement stays empty.
        m.patternStandard.setAnswerId("humphrey")
        m.humphrey.value = 2.1
        m.calculate()
        // age 55–64: 2; IOP 24–25: 2; CCT 526–550: 3; cup 0.4–0.49: 2; PSD 2.0–2.39: 2 = 11
        assertEquals(11.0, m.score, 1e-9)
    }

    @Test
    fun pregnancyWeeksCountFromTheLastPeriod() {
        // 4..42 yields 39 timeline items, week4 to week42, each with a two-date "%s – %s"
        // template.
        val weeks = (4..42).map { """{"type":"timeline","id":"week$it","resultTexts":{"regular":"%s – %s"},"defaultResult":"regular"}""" }
        val m: EDDPregnancyWeeksModel = model("EDD+PregnancyWeeks",
            section("main", """{"type":"date","id":"hiddenDate","title":"First day of the last period","isHidden":true}""",
                result("lmp"), result("od"), result("edd")),
            section("weeks", *weeks.toTypedArray()))
        // The last period is given through the hidden date question, the only date item in the
        // spec.
        m.getDate("hiddenDate").localDate = LocalDate.of(2024, 1, 1)
        m.calculate()
        // due date = LMP + 280 days; week 4 = days 28–34
        assertEquals(DateQuestion.formatLocalDate(LocalDate.of(2024, 10, 7)), m.eddResult.result)
        assertEquals(DateQuestion.formatLocalDate(LocalDate.of(2024, 1, 29)) + " – " +
            DateQuestion.formatLocalDate(LocalDate.of(2024, 2, 4)), m.getTimeline("week4").resultText)
    }

    /**
     * Single birth, boy, weight: the model should fill the weight table and show it.
     */
    @Test
    fun growthCurvesGiveTheCentilesOfTheWeek() {
        val m: EDDGrowthCurvesModel = model("EDD+GrowthCurvesAtBirth",
            section("main", num("gestationWeeks", "Gestational age (weeks)"),
                seg("pregnancyType", "Pregnancy", a("single", "Singleton"), a("twin", "Twins")),
                seg("gender", "Sex", a("male", "Boy", 0), a("female", "Girl", 1)),
                seg("measurement", "Measurement", a("weight", "Weight"), a("length", "Length"), a("headCircumference", "Head circumference"))),
            section("results", table("weightResultTable", "Centile", "Weight"), table("lengthResultTable", "Centile", "Length"),
                table("headCircumferenceResultTable", "Centile", "Head circumference"), result("resultTable"),
                result("lowAgeWarning"), result("highAgeWarningSingle"), result("highAgeWarningTwin")))
        // A fractional week is passed to check that only the whole week is used.
        m.getNumber("gestationWeeks").value = 24.5
        m.getSegmented("pregnancyType").setAnswerId("single")
        m.getSegmented("gender").setAnswerId("male")
        m.getSegmented("measurement").setAnswerId("weight")
        m.calculate()
        // week 24 (24.5 truncated), boys' birth weight row
        val table = m.getTable("weightResultTable")
        // The header pair from table() comes first, then seven centile and value pairs.
        assertEquals(listOf("Centile", "Weight", "1 %", "428 g", "3 %", "487 g", "5 %", "519 g", "10 %", "566 g",
            "50 %", "737 g", "90 %", "908 g", "95 %", "956 g"), table.items)
        assertFalse(table.isHidden)
    }

    @Test
    fun growthCurvesEnGiveThePercentilesOfTheWeek() {
        // Girls are the answer worth 1 point; the table keeps the "Percentile" header given in the
        // spec.
        val m: EDDGrowthCurvesModelEN = model("EDD+GrowthCurvesAtBirthEN",
            section("main", num("gestationWeeks", "Gestational age (weeks)"),
                seg("measurement", "Measurement", a("weight", "Weight"), a("femurLength", "Femur length"), a("headCircumference", "Head circumference")),
                seg("gender", "Sex", a("male", "Boy", 0), a("female", "Girl", 1))),
            section("results", table("weightResultTable", "Percentile", "Weight"), table("femurLengthResultTable", "Percentile", "Femur length"),
                table("headCircumferenceResultTable", "Percentile", "Head circumference"), result("resultTable"),
                result("lowAgeWarning"), result("highAgeWarning")))
        // As above, a fractional week checks that only whole weeks select the row.
        m.getNumber("gestationWeeks").value = 27.5
        m.getSegmented("measurement").setAnswerId("weight")
        m.getSegmented("gender").setAnswerId("female")
        m.calculate()
        // week 27 (row 27 - 14 = 13) of the girls' block
        assertEquals(listOf("Percentile", "Weight", "5 %", "{{846}} g", "10 %", "{{886}} g", "25 %", "{{948}} g",
            "50 %", "{{1014}} g", "75 %", "{{1090}} g", "90 %", "{{1156}} g", "95 %", "{{1210}} g"),
            m.getTable("weightResultTable").items)
    }
}
