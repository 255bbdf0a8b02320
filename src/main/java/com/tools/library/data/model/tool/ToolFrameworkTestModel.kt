/*
 * Sets the result and timeline texts from three score bands once the inherited calculation has
 * run: below 50, 50 through 100, and above 100.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel

class ToolFrameworkTestModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    override fun calculate() {
        // Runs the inherited calculation before the score is read for banding.
        super.calculate()

        val result = getResult("resultQuestion1")
        val timeline = getTimeline("timelinQuestion1")

        // A score of exactly 100.0 falls in the 50-100 band.
        if (score.toDouble() < 50.0) {
            // Both lower bands reset the result to its default text, and only scores above 100
            // take a keyed result text.
            result.setDefaultResultText()
            timeline.setResultTextFromHashMap("below50")
            timeline.setTitleTextFromHashMap("below50")
        } else if (score.toDouble() <= 100.0){
            result.setDefaultResultText()
            timeline.setResultTextFromHashMap("50-100")
            timeline.setTitleTextFromHashMap("50-100")
        } else if (score.toDouble() > 100.0){
            result.setResultTextFromHashMap("above100")
            timeline.setResultTextFromHashMap("above100")
            timeline.setTitleTextFromHashMap("above100")
        }
    }

}
