/*
 * Checks dosing models against specs written inline. Small JSON builders assemble sections of
 * number, segmented, dropdown, boolean and result questions. model() stores the spec under the
 * tool id, and the factory returns the model for it. Each test enters a weight and any other
 * answers, calls calculate() and reads getResult(id).result. That text is the result's template,
 * with each %s filled by a value the model computes. The expected strings therefore show both the
 * arithmetic and how the model rounds numbers and joins ranges.
 */
package com.tools.library

import android.content.Context
import com.tools.library.data.model.tool.AbstractToolModel
import com.tools.library.factory.ToolModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The dosing tools that have a model class of their own (not the app's own tool set). */
@RunWith(RobolectricTestRunner::class)
class DosingModelsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Wraps the sections in a spec with a toolID and stores it before getModel. The !! fails the
     * test at once if the factory returns no model for the id.
     */
    private fun model(toolId: String, vararg sections: String): AbstractToolModel {
        ToolSpecs.store(context, toolId, """{"toolID":"$toolId","sections":[${sections.joinToString(",")}]}""")
        return ToolModelFactory.getModel(toolId, context, null)!!
    }

    /**
     * A section holds its items in a questions array, and result items go there too.
     */
    private fun section(id: String, vararg items: String) = """{"id":"$id","questions":[${items.joinToString(",")}]}"""
    /**
     * Points default to 0. The Erbitux and Azafalk weight answers give them the number their title
     * names.
     */
    private fun a(id: String, title: String, points: Number = 0) = """{"id":"$id","title":"$title","points":$points}"""
    private fun seg(id: String, title: String, vararg answers: String) =
        """{"type":"segmented","id":"$id","title":"$title","answers":[${answers.joinToString(",")}]}"""
    /**
     * Every number question accepts 1 to 250, which covers the weights and heights entered below.
     */
    private fun num(id: String, title: String) = """{"type":"number","id":"$id","title":"$title","minValue":1,"maxValue":250}"""
    private fun yesNo(id: String, title: String) = """{"type":"boolean","id":"$id","title":"$title"}"""
    /**
     * resultTexts and titleTexts map keys to templates, and both defaults name the key "regular".
     */
    private fun result(id: String, texts: String, titles: String = "{}") =
        """{"type":"result","id":"$id","resultTexts":$texts,"defaultResult":"regular","titleTexts":$titles,"defaultTitle":"regular"}"""

    /** Weight, age band and the result items of the pediatric amoxicillin/clavulanate suspensions. */
    private fun augmentin(toolId: String, young: String, old: String, ageUnder: String, ageOver: String, perDose: String) = model(toolId,
        section("main", num("weight", "Weight (kg)"), seg("age", "Age", a(young, ageUnder), a(old, ageOver)),
            """{"type":"text","id":"answerAll","title":"Enter the weight"}""",
            result("result11", """{"regular":"Not recommended at this age"}"""),
            result("result12", """{"regular":"Use the adult dosing"}""")),
        section("results2Section", result("result21", """{"regular":"$perDose ml every 12 hours"}""")))

    /**
     * Weight and age are set before calculate(). The same model is returned so the test can read
     * its results directly.
     */
    private fun answerAndCalculate(model: AbstractToolModel, weight: Double, age: String): AbstractToolModel {
        model.getNumber("weight").value = weight
        model.getSegmented("age").setAnswerId(age)
        model.calculate()
        return model
    }

    @Test
    fun augmentin400HighDoseSpansTwentyFiveToSeventyMgPerKg() {
        // The older age band is chosen, and only the dose in result21 is checked. Its template has
        // two %s, so the model fills in a range.
        val m = answerAndCalculate(augmentin("AugmentinDosing+400mg+HighDose", "less2", "more2",
            "Under 2 months", "2 months or older", "%s–%s"), 16.0, "more2")
        // 400 mg/5 ml = 80 mg/ml, two doses a day: 25 * 16 / 160 = 2.5 ml and 70 * 16 / 160 = 7.0 ml
        assertEquals("2.5–7.0 ml every 12 hours", m.getResult("result21").result)
    }

    @Test
    fun augmentin400LowDoseSpansTwentyFiveToFortyFiveMgPerKg() {
        // The spec and answers match the high-dose test; only the tool id changes, and with it the
        // upper mg/kg bound.
        val m = answerAndCalculate(augmentin("AugmentinDosing+400mg+LowDose", "less2", "more2",
            "Under 2 months", "2 months or older", "%s–%s"), 16.0, "more2")
        // 25 * 16 / 160 = 2.5 ml and 45 * 16 / 160 = 4.5 ml
        assertEquals("2.5–4.5 ml every 12 hours", m.getResult("result21").result)
    }

    @Test
    fun augmentin600GivesNinetyMgPerKgADay() {
        // This template has a single %s, so the model fills in one volume instead of a range.
        val m = answerAndCalculate(augmentin("AugmentinDosing+600mg+Indication", "less3", "more3",
            "Under 3 months", "3 months or older", "%s"), 16.0, "more3")
        // 600 mg/5 ml = 120 mg/ml, two doses a day: 90 * 16 / 240 = 6.0 ml
        assertEquals("6.0 ml every 12 hours", m.getResult("result21").result)
    }

    /** The weight, the two conditions and the named result items of the azathioprine dosing tools. */
    private fun azafalk(toolId: String, vararg results: String) = model(toolId, section("main",
        """{"type":"dropdown","id":"weight","title":"Weight","answers":[${a("60", "60 kg", 60)},${a("70", "70 kg", 70)}]}""",
        yesNo("liverImpairment", "Hepatic or renal impairment"),
        yesNo("simultaneousUse", "Concomitant allopurinol, oxipurinol or thiopurinol"), *results))

    /**
     * The model fills the first %s with mg/day and the second with mg/kg/day. Each is either one
     * number or a hyphen-joined range, as the expected strings show.
     */
    private val perDay = """{"regular":"%s mg/day (%s mg/kg/day)"}"""
    /**
     * Titles are keyed by condition. When simultaneousUse is yes, its title replaces the regular
     * one, as the IBD test asserts.
     */
    private val titles = """{"regular":"Recommended dose","simultaneousUse":"With allopurinol: a quarter of the dose","liverImpairment":"Impaired function: lowest dose"}"""

    /**
     * Impairment is always answered no, so only the weight and the allopurinol answer vary between
     * tests.
     */
    private fun answerAzafalk(m: AbstractToolModel, weight: String, simultaneousUse: String): AbstractToolModel {
        m.getDropdown("weight").setAnswerId(weight)
        m.getBoolean("liverImpairment").setAnswerId("no")
        m.getBoolean("simultaneousUse").setAnswerId(simultaneousUse)
        m.calculate()
        return m
    }

    @Test
    fun azafalkAutoimmuneHepatitisGivesTheSmpcAndEaslRanges() {
        // All three results share one template but get different ranges, so the model tells them
        // apart by result id.
        val m = answerAzafalk(azafalk("AzafalkDosing+AutoimmuneHepatitis", result("smpcResult", perDay),
            result("easlResult", perDay, titles), result("result", perDay)), "60", "no")
        // SmPC 1–1.5 mg/kg: 60–90 mg; EASL 1–2 mg/kg: 60–120 mg
        assertEquals("60-90 mg/day (1-1.5 mg/kg/day)", m.getResult("smpcResult").result)
        assertEquals("60-120 mg/day (1-2 mg/kg/day)", m.getResult("easlResult").result)
    }

    @Test
    fun azafalkIbdQuartersTheDoseWithAllopurinol() {
        val m = answerAzafalk(azafalk("AzafalkDosing+IBD", result("result", perDay, titles)), "70", "yes")
        // 0.25 * 2–2.5 mg/kg = 0.5–0.625 mg/kg; 70 kg: 35–43.75 -> 35–44 mg, 0.625 -> 0.63
        assertEquals("35-44 mg/day (0.5-0.63 mg/kg/day)", m.getResult("result").result)
        // The title switches to the simultaneousUse text because that question is answered yes.
        assertEquals("With allopurinol: a quarter of the dose", m.getResult("result").title)
    }

    @Test
    fun azafalkOrganTransplantGivesTheFirstDayAndMaintenanceDoses() {
        // firstResult also has a "clinical" text, but with these answers the "regular" one is
        // filled in.
        val m = answerAzafalk(azafalk("AzafalkDosing+OrganTransplant",
            result("firstResult", """{"regular":"%s mg on day 1 (%s mg/kg)","clinical":"By clinical response"}"""),
            result("continuationResult", perDay)), "60", "no")
        // day 1: 5 mg/kg * 60 = 300 mg; then 1–4 mg/kg: 60–240 mg
        assertEquals("300 mg on day 1 (5 mg/kg)", m.getResult("firstResult").result)
        assertEquals("60-240 mg/day (1-4 mg/kg/day)", m.getResult("continuationResult").result)
    }

    @Test
    fun azafalkSleQuartersTheDoseWithAllopurinol() {
        // For SLE the model gives a single dose rather than a range, so the filled text has no
        // hyphen.
        val m = answerAzafalk(azafalk("AzafalkDosing+SLE", result("result", perDay, titles)), "70", "yes")
        // 2 mg/kg / 4 = 0.5 mg/kg; 0.5 * 70 = 35 mg
        assertEquals("35 mg/day (0.5 mg/kg/day)", m.getResult("result").result)
    }

    @Test
    fun erbituxDosesByBodySurfaceArea() {
        // The result texts have only a "recommended" key, not the default "regular", and the
        // assertion shows that text is the one the model fills.
        val m = model("ErbituxDosing", section("main", num("height", "Height (cm)"), num("weight", "Weight (kg)"),
            seg("firstInfusion", "Infusion", a("yes", "Initial dose (400 mg/m²)", 400), a("no", "Weekly dose (250 mg/m²)", 250)),
            result("doseRecommended", """{"recommended":"%s mg (%s ml of the 5 mg/ml solution)"}""")))
        m.getNumber("height").value = 180.0
        m.getNumber("weight").value = 80.0
        m.getSegmented("firstInfusion").setAnswerId("yes")
        // Height, weight and the infusion answer are all set before the single calculate().
        m.calculate()
        // BSA = sqrt(180 * 80) / 60 = 2.0 m²; 2.0 * 400 = 800 mg; 800 / 5 = 160 ml
        assertEquals("800 mg (160 ml of the 5 mg/ml solution)", m.getResult("doseRecommended").result)
    }

    /**
     * The weight sits in the main section, and the results sit in a second section, step2Section,
     * that carries a footer title.
     */
    private fun hemlibra(toolId: String, vararg results: String) = model(toolId, section("main", num("weight", "Weight (kg)")),
        """{"id":"step2Section","footerTitle":"Check the factor levels","questions":[${results.joinToString(",")}]}""")

    @Test
    fun hemlibraWithoutInhibitorsDosesFactorEight() {
        // The rfAfter range takes its en dash from the template itself, unlike the hyphen ranges
        // the model joins for Azafalk.
        val m = hemlibra("Hemlibra+NoInhibitors", result("rfImmediately", """{"regular":"%s IU immediately"}"""),
            result("rfAfter", """{"regular":"%s–%s IU"}"""))
        m.getNumber("weight").value = 18.0
        m.calculate()
        // 50 IU/kg * 18 = 900 IU; then 20–25 IU/kg: 360–450 IU
        assertEquals("900 IU immediately", m.getResult("rfImmediately").result)
        assertEquals("360–450 IU", m.getResult("rfAfter").result)
    }

    @Test
    fun hemlibraWithInhibitorsDosesFactorSevenA() {
        val m = hemlibra("Hemlibra+WithInhibitors", result("nsImmediately", """{"regular":"%s mg immediately"}"""),
            result("nsAfter", """{"regular":"%s mg"}"""))
        // Only the weight is entered, and both doses follow from it.
        m.getNumber("weight").value = 20.0
        m.calculate()
        // 90 µg/kg * 20 = 1.8 mg; then 45 µg/kg * 20 = 0.9 mg
        assertEquals("1.8 mg immediately", m.getResult("nsImmediately").result)
        assertEquals("0.9 mg", m.getResult("nsAfter").result)
    }
}
