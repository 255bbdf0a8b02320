/*
 * Tests ToolModelFactory. The DAS28 model is built from its catalogue spec and checked for both
 * formulas, for visibility and for unit conversion. A fixed minimal spec shows that the tool id
 * alone selects the model class. A tool with no stored spec yields null.
 */
package com.tools.library

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.tools.library.data.model.tool.DAS28Model
import com.tools.library.data.model.tool.DefaultToolModel
import com.tools.library.data.model.tool.JavaScriptCoreModel
import com.tools.library.factory.ToolModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolModelFactoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun das28ComputesFromItsSpec() {
        // The real DAS28 spec is copied from the catalogue and stored before the factory reads it.
        ToolSpecs.store(context, "DAS28", ToolSpecs.fromCatalogue("DAS28"))
        val model = ToolModelFactory.getModel("DAS28", context, null) as DAS28Model

        model.tjc.value = 4.0
        model.sjc.value = 1.0
        model.crp.value = 9.0
        model.pga.value = 30.0
        model.calculate()

        // CRP formula: 0.56*sqrt(4) + 0.28*sqrt(1) + 0.36*ln(9 + 1) + 0.14*(30 mm / 10) + 0.96
        assertEquals(3.61, model.score, 1e-9)
        // With the default type, only the CRP field is shown.
        assertTrue(model.esr.isHidden)
        assertFalse(model.crp.isHidden)

        // Switching the type to esr reuses the same model and its counts and PGA. It also swaps
        // which lab field is visible.
        model.type.setAnswerId("esr")
        model.esr.value = 20.0
        model.calculate()
        // ESR formula: 0.56*sqrt(4) + 0.28*sqrt(1) + 0.70*ln(20) + 0.14*3
        assertEquals(3.92, model.score, 1e-9)
        assertFalse(model.esr.isHidden)
        assertTrue(model.crp.isHidden)
    }

    @Test
    fun unitsConvertBeforeTheFormula() {
        ToolSpecs.store(context, "DAS28", ToolSpecs.fromCatalogue("DAS28"))
        val model = ToolModelFactory.getModel("DAS28", context, null) as DAS28Model
        // Units are chosen before values are set. 3 cm is 30 mm and 0.9 mg/dL is 9 mg/L, so the
        // result must match the first CRP score of 3.61.
        model.pga.setCurrentUnitType("cm")
        model.crp.setCurrentUnitType("mg/dL")
        model.tjc.value = 4.0
        model.sjc.value = 1.0
        model.crp.value = 0.9
        model.pga.value = 3.0
        model.calculate()
        assertEquals(3.61, model.score, 1e-9)
    }

    @Test
    fun toolIdPicksTheModelClass() {
        // The same spec is stored under both ids, so only the id can pick the class.
        val spec = """{"sections":[{"id":"s","questions":[{"type":"boolean","id":"q","title":"Q"}]}]}"""
        ToolSpecs.store(context, "IBP", spec)
        ToolSpecs.store(context, "StillCush", spec)
        assertTrue(ToolModelFactory.getModel("IBP", context, null) is JavaScriptCoreModel)
        assertTrue(ToolModelFactory.getModel("StillCush", context, null) is DefaultToolModel)
    }

    @Test
    fun missingSpecGivesNoModel() {
        // Nothing is stored in this test, and getModel returns null instead of throwing.
        assertNull(ToolModelFactory.getModel("DAS28", context, null))
    }
}
