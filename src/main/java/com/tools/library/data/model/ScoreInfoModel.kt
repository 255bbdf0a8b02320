package com.tools.library.data.model

import com.tools.library.data.model.item.Section
import com.tools.library.data.model.item.Sections
import java.io.Serializable

/**
 * The sections of the tool's score explanation screen, by id in their order.
 */
class ScoreInfoModel(sections: Sections) : Serializable {
    val sections: LinkedHashMap<String, Section> = sections.sections
}
