package si.rentatro.rheumahelper.views.nextViews

import androidx.recyclerview.widget.f_2

/**
 * Once set on the parent adapter, section updates diff their items instead of fully refreshing.
 */
abstract class SectionedDiffer : f_2.b() {
    abstract var oldSection: ISection
    abstract var newSection: ISection
}
