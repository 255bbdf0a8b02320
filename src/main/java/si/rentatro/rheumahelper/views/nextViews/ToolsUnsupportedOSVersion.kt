/*
 * Row with no data and corners rounded at both ends, shown through its own layout.
 */
package si.rentatro.rheumahelper.views.nextViews

import si.rentatro.rheumahelper.R

class ToolsUnsupportedOSVersion : INextView {
    override var roundedCorners: NextViewRoundedCorners =
        NextViewRoundedCorners.BOTH

    companion object {
        val layout: Int get() = R.layout.tools_unsupported_os_version
    }
}
