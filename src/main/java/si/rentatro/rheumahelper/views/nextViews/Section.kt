/*
 * Builds a list section by mutating the given list: a headline, or a space when the title is null
 * or empty, goes at index 0, and a footer is appended when present.
 */
package si.rentatro.rheumahelper.views.nextViews

import android.text.TextUtils

data class Section(override val id: String, override val list: MutableList<Any>,
                   val title: String? = null,
                   val footer: String? = null) : ISection {
    @Transient override lateinit var sectionDelegate: SectionDelegate

    init {
        // This runs before the header and footer are inserted.
        setBackground(list)

        if (!TextUtils.isEmpty(title)) {
            list.add(0, HeadlineNextView(title!!))
        } else {
            list.add(0, SpaceNextView())
        }

        if (!TextUtils.isEmpty(footer)) {
            list.add(FooterNextView(footer!!))
        }
    }
}
