/*
 * DiffUtil callback given the old and new section to compare.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.recyclerview.widget.DiffUtil

abstract class SectionedDiffer : DiffUtil.Callback() {
    abstract var oldSection: ISection
    abstract var newSection: ISection
}
