/*
 * Keeps sections in insertion order and can merge every section's objects into one map keyed by
 * item id.
 */
package com.tools.library.data.model.item

import java.io.Serializable

/**
 * Ordered collection of [Section]s keyed by section id
 */
class Sections : Serializable {

    val sections = LinkedHashMap<String, Section>()

    constructor()

    constructor(sections: LinkedHashMap<String, Section>) {
        this.sections.putAll(sections)
    }

    fun add(sections: Sections) {
        // A section whose id already exists is replaced but keeps its first position.
        this.sections.putAll(sections.sections)
    }

    fun exists(id: String): Boolean {
        return sections.containsKey(id)
    }

    fun flattenSections(): LinkedHashMap<String, IItemModel> {
        val results = LinkedHashMap<String, IItemModel>()

        // Flatten the objects of all sections into one map keyed by item id
        for (section in sections.values) {
            for (result in section.sectionObjectsMap.values) {
                // When two sections share an item id, the later object replaces the earlier one
                // but keeps the first position.
                results[result.getId()] = result
            }
        }

        return results
    }

    operator fun get(id: String): Section {
        // Throws for an unknown id, so check exists first.
        return sections[id]!!
    }

    fun getFlattenSections(): LinkedHashMap<String, IItemModel> {
        return flattenSections()
    }

    fun put(id: String, section: Section) {
        sections[id] = section
    }

    fun remove(id: String) {
        sections.remove(id)
    }

}
