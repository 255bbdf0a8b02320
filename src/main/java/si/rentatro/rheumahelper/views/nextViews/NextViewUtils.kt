/*
 * Assigns corner-rounding positions to next-view items so that adjacent items render as one
 * rounded group. The plain pass marks a lone item BOTH; otherwise the first item gets TOP, the
 * last BOTTOM and all between NONE. The header-aware pass cuts the list into runs bounded by
 * headline or space views and sends each run through the plain pass.
 */
package si.rentatro.rheumahelper.views.nextViews

class NextViewUtils {

    companion object {

        fun addRoundedCorners(views: List<INextView>) {
            if (views.isEmpty()) return

            val first = views[0]

            if (views.size == 1) {
                first.roundedCorners = NextViewRoundedCorners.BOTH
            } else if (views.size == 2) {
                first.roundedCorners = NextViewRoundedCorners.TOP
                views[1].roundedCorners =
                        NextViewRoundedCorners.BOTTOM
            } else {
                first.roundedCorners = NextViewRoundedCorners.TOP
                views[views.size - 1].roundedCorners = NextViewRoundedCorners.BOTTOM

                for (i in 1 until views.size - 1) {
                    views[i].roundedCorners = NextViewRoundedCorners.NONE
                }
            }
        }

        // Rounds the corners of each run of items between headline and space views.
        fun addRoundedCornersByHeaders(views: List<INextView>) {
            if (views.isEmpty()) return

            val first = views[0]

            if (views.size == 1) {
                if (first is HeadlineNextView) {
                    return
                }

                addRoundedCorners(views)
            } else if (views.size == 2 && first is HeadlineNextView) {
                views[1].roundedCorners = NextViewRoundedCorners.BOTH
            } else {
                var isSet = false
                // start is the index where the open run begins, and isSet marks a run as open; for
                // example, [Headline, A, B, Space, C] gives A TOP, B BOTTOM and C BOTH.
                var start = 0

                views.forEachIndexed { i, view ->
                    if (!isSet) {
                        start = if (view is HeadlineNextView || view is SpaceNextView) {
                            i + 1
                        } else {
                            i
                        }

                        isSet = true
                        // A run opened on the last index is closed right away below, unless that
                        // item is a separator, which pushes start past i.
                        if (i != views.size - 1 || start > i) {
                            return@forEachIndexed
                        }
                    }

                    if ((view is HeadlineNextView || view is SpaceNextView) && isSet) {
                        // Adjacent separators yield an empty sublist, which addRoundedCorners
                        // ignores.
                        addRoundedCorners(views.subList(start, i))
                        isSet = false
                    } else if (i == views.size - 1 && isSet) {
                        addRoundedCorners(views.subList(start, views.size))
                    }
                }
            }
        }

        fun addRoundedCorners(views: List<INextView>,
                              roundedCornerPosition: NextViewRoundedCorners) {
            if (views.isEmpty()) return

            for (view in views) {
                view.roundedCorners = roundedCornerPosition
            }
        }
    }
}
