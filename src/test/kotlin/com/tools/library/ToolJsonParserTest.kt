/*
 * Covers ToolJsonParser on specs written with ToolSpecs.store: section order and flags, units,
 * skipped broken items, result-bar ranges and a missing spec. Parse problems come back as null
 * results, with messages published on ToolErrorSubject. errorsAbout collects those messages,
 * filtered by tool id.
 */
package com.tools.library

import android.content.Context
import com.tools.library.app.rx_subjects.ToolErrorSubject
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.utils.ToolJsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToolJsonParserTest {
    /**
     * All specs are stored through this context, and the parser reads them with it.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The method subscribes, takes up to 1000 events and unsubscribes at once. It therefore only
     * gathers events the subject delivers during subscribe. A null message is collected as an
     * empty string. Only messages that name the tool in quotes, or as ": id ", are kept.
     */
    private fun errorsAbout(toolId: String): List<String> {
        val messages = ArrayList<String>()
        ToolErrorSubject.getInstance().events.take(1000)
            .subscribe { messages.add(it.throwable.message ?: "") }
            .unsubscribe()
        return messages.filter { it.contains("'$toolId'") || it.contains(": $toolId ") }
    }

    @Test
    fun sectionsKeepOrderFlagsAndUnitsAndSkipABrokenItem() {
        // The first section is hidden and visible on mode = b. The second section holds an item of
        // unknown type and a weight item that defaults to lb.
        ToolSpecs.store(context, "ParserTool", """
            {"sections": [
              {"id": "first", "headerTitle": "First", "isHidden": true,
               "visibleOn": [{"id": "mode", "answers": ["b"]}],
               "questions": [{"type": "segmented", "id": "mode", "title": "Mode",
                              "answers": [{"id": "a", "title": "A", "points": 0}, {"id": "b", "title": "B", "points": 2}]}]},
              {"id": "second", "footerTitle": "Note",
               "questions": [{"type": "unknown", "id": "broken", "title": "Broken"},
                             {"type": "number", "id": "weight", "title": "Weight", "defaultUnitID": "lb",
                              "units": [{"id": "kg", "title": "kg", "maxValue": 300}, {"id": "lb", "title": "lb", "maxValue": 660}]}]}
            ],
             "additionalInfo": [{"type": "text", "id": "about", "title": "About"}],
             "infoSections": []}""")

        val sections = ToolJsonParser.instantiateQuestionSection(context, "ParserTool")!!

        // The spec's sections keep their order, and tool_info_section is added after them.
        assertEquals(listOf("first", "second", "tool_info_section"), sections.sections.keys.toList())
        val mode = sections["first"].sectionQuestionsMap["mode"] as SegmentedQuestion
        assertTrue(mode.isHidden)
        // The section's visibleOn is copied onto its question as sectionVisibleOn.
        assertEquals("b", (mode.sectionVisibleOn!![0]["answers"] as List<*>)[0])
        assertNull(mode.answerId)

        val second = sections["second"]
        // The unknown item is dropped rather than failing the whole tool, and an "Error 8" message
        // is published.
        assertEquals(listOf("weight"), second.sectionQuestionsMap.keys.toList())
        assertNotNull(second.footerModel)
        val weight = second.sectionQuestionsMap["weight"] as NumberQuestion
        assertEquals("lb", weight.currentUnit!!.id)
        // maxValue follows the default unit: 660 for lb, not 300 for kg.
        assertEquals(660.0, weight.maxValue!!, 0.0)
        assertTrue(errorsAbout("ParserTool").any { it.startsWith("Error 8") })

        val info = sections["tool_info_section"].sectionQuestionsMap.keys
        // The info section holds the additionalInfo item plus the parser's own text question.
        assertTrue(info.containsAll(listOf("about", ToolJsonParser.TOOL_INFO_TEXT_QUESTION)))
    }

    @Test
    fun resultBarReadsRangesAndRejectsAnEmptyTitle() {
        ToolSpecs.store(context, "RangeTool", """
            {"sections": [], "result": {"defaultResult": "mid", "showsScoreView": false, "resultRanges": [
              {"id": "low", "title": "Low", "pointsFrom": 0},
              {"id": "mid", "title": "Mid", "pointsFrom": 3},
              {"id": "high", "title": "High", "pointsFrom": 6}]}}""")
        val bar = ToolJsonParser.instantiateResultBar(context, "RangeTool")!!
        assertEquals(listOf("low", "mid", "high"), bar.results.map { it.id })
        // Before any score is set, the title comes from the defaultResult range.
        assertEquals("Mid", bar.title)
        assertFalse(bar.showResultBar)
        // pointsFrom is an inclusive lower bound: 5.99 stays in mid, and 6.0 moves to high.
        bar.setScore(5.99)
        assertEquals("mid", bar.id)
        bar.setScore(6.0)
        assertEquals("high", bar.id)

        ToolSpecs.store(context, "BadRangeTool", """
            {"sections": [], "result": {"resultRanges": [{"id": "low", "title": "", "pointsFrom": 0}]}}""")
        // A single range with an empty title rejects the whole bar, which also publishes "Error
        // 4".
        assertNull(ToolJsonParser.instantiateResultBar(context, "BadRangeTool"))
        assertTrue(errorsAbout("BadRangeTool").any { it.startsWith("Error 4") })
    }

    @Test
    fun aMissingSpecIsReportedNotThrown() {
        // The missing spec yields null and an error event instead of an exception.
        assertNull(ToolJsonParser.instantiateQuestionSection(context, "NoSuchTool"))
        assertTrue(errorsAbout("NoSuchTool").isNotEmpty())
    }
}
