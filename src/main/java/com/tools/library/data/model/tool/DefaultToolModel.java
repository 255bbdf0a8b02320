package com.tools.library.data.model.tool;

import com.tools.library.data.model.item.Sections;

/**
 * A point-based tool with no model of its own: questions shown by their visibleOn rules, and the
 * score the sum of the shown answers (AbstractToolModel.calculate).
 */
public class DefaultToolModel extends AbstractToolModel {
    public DefaultToolModel(String toolID, Sections sections) {
        super(toolID, sections);
    }
}
