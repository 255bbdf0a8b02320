/*
 * Holds an item's layout resource and optional binding variable id.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

open class BaseItemType(@LayoutRes open val layout: Int, @IdRes open val variable: Int? = null)
