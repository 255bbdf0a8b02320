/*
 * Item base class parameterized by binding type B. It forwards the layout and optional variable id
 * unchanged, and @JvmOverloads lets Java callers omit the variable.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

abstract class AbsItem<B : ViewDataBinding> @JvmOverloads constructor(@LayoutRes layout: Int,
                                            @IdRes variable: Int? = null) : BaseItemType(layout, variable)
